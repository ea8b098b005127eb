/*
 * Tests each alert class on the same incoherent position, checking the detail text it writes into
 * dettagli, the frame label it fills or reveals and the visibility of its button. The numbers in
 * INCOERENTI let each expected figure be traced by hand. The Italian default locale fixes
 * separators in strings like "€ 1.000,00". Further tests change single fields to cover the cases
 * where nothing is shown, the cash-adjustment wording, the quadro G wording, the extra coefficient
 * for listed studies, the choice of key by RendOraNE and the abatement factors of construction
 * calculations.
 */
package zallavo.IDPC.studi2018.esito.alerts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import zallavo.IDPC.studi2018.modelSession.Esito;
import zallavo.IDPC.studi2018.viewWin.FrmEsito;
import zallavo.IDTE.studi2018.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2018.motore.calcolo.adreg.CalcoloCostruzioni;
import zallavo.IDTE.studi2018.motore.calcolo.normalita.IncCosLocFNE;
import zallavo.IDTE.studi2018.motore.calcolo.normalita.IncCosLocNFNE;
import zallavo.IDTE.studi2018.motore.calcolo.normalita.IncCvProdNE;
import zallavo.IDTE.studi2018.motore.calcolo.normalita.IndiceNormalitaNE;
import zallavo.IDTE.studi2018.motore.calcolo.normalita.KN083;
import zallavo.IDTE.studi2018.motore.calcolo.normalita.PercGiorNE;
import zallavo.IDTE.studi2018.motore.calcolo.normalita.ResaConsumiNE;
import zallavo.IDTE.studi2018.motore.calcolo.normalita.VbsNE;

class AlertsTest {
	/**
	 * Shared position in which every indicator is incoherent; each test reloads it, and tests
	 * overwrite or remove single keys to reach other cases.
	 */
	private static final String INCOERENTI = """
			KGRIST=100000
			KNCLFI=1000
			KNCLNF=0
			KNVBLN=20000
			KNNUCV=1
			KNESIN=100
			KNACQU=1000
			KNSERV=200
			KNRIFI=300
			KNONDI=5000
			KNONGO=1000
			KNNADD=250
			IncCosLocFNE.coerente=false
			IncCosLocFNE.valoreNormale=600
			IncCosLocFNE.coeff=10
			IncCosLocFNE.coeffPRIV=0.5
			IncCosLocFNE.maggiorRicavo=4000
			IncCosLocNFNE.coerente=false
			IncCosLocNFNE.maggiorRicavo=-300
			IncCvProdNE.coerente=false
			IncCvProdNE.valoreNormale=1234.56
			IncCvProdNE.maggiorRicavo=3000
			IncOnDivRicNE.coerente=false
			IncOnDivRicNE.valoreNormale=3000
			KN083.coerente=false
			KN083.spesePerCarburante=2000
			KN083.quantitaCarburante=9500
			KN083.valoreNormale=12000
			PercGiorNE.coerente=false
			PercGiorNE.percAnnua=40000
			PercGiorNE.valoreCalcolato=120
			PercGiorNE.sogliaRiferimento=150
			PercGiorNE.numeroTurni=220
			RendOraNE.coerente=false
			RendOraNE.numOreNonAzzerate=1200.4
			RendOraNE.valoreNormale=1800
			RendOraNE.maggiorRicavo=5000
			RendGiorNE.coerente=false
			ResaConsumiNE.coerente=false
			ResaConsumiNE.consumi=1234
			ResaConsumiNE.valoreNormale=2000
			VbsNE.coerente=false
			VbsNE.coeffPRIV=0.5
			VbsNE.maggiorRicavo=12500
			""";
	/**
	 * The machine's default locale, restored after all tests so that other test classes are
	 * unaffected.
	 */
	private static Locale localeMacchina;
	private Properties posizione = new Properties();
	private Hashtable dettagli = new Hashtable();
	private FrmEsito myMP;
	private Esito es;

	/**
	 * Expected strings use Italian formatting, with dots for thousands and commas for decimals, so
	 * the default locale is switched before any test runs.
	 */
	@BeforeAll
	static void inItaliano() {
		localeMacchina = Locale.getDefault();
		Locale.setDefault(Locale.ITALY);
	}

	@AfterAll
	static void ripristinaLocale() {
		Locale.setDefault(localeMacchina);
	}

	/**
	 * JUnit creates a new instance for each test, so posizione, dettagli and the frame start
	 * fresh; the default calculation is a plain Calcolo for YG69U with income type 1.
	 */
	@BeforeEach
	void apriEsito() throws Exception {
		posizione.load(new StringReader(INCOERENTI));
		myMP = new FrmEsito(dettagli);
		studio("YG69U", 1);
	}

	/**
	 * Replaces only the Esito; the frame, dettagli and position stay, so later alerts in the same
	 * test write over the same keys.
	 */
	private void studio(String codiceStudio, int tipoReddito) {
		es = new Esito(new Calcolo(codiceStudio, tipoReddito, posizione));
	}

	private String dettaglio(String chiave) {
		return (String) dettagli.get(chiave);
	}

	private boolean bottoneVisibile(String chiave) {
		return ((JButton) myMP.getErrorButtonHash().get(chiave)).isVisible();
	}

	/** Dettaglio, etichetta e bottone della chiave; l'etichetta e' il messaggio spezzato in righe di al piu' 60 caratteri. */
	private void assertAlert(String chiave, JLabel etichetta, String messaggio, String... nelDettaglio) {
		for (String testo : nelDettaglio)
			assertTrue(dettaglio(chiave).contains(testo), testo + " in " + dettaglio(chiave));
		assertTrue(etichetta.isVisible());
		String html = etichetta.getText();
		assertTrue(html.startsWith("<html>") && html.endsWith("</html>"), html);
		// Strips "<html>" (6 chars) and "</html>" (7 chars) and splits on "<br>". Rejoining with
		// single spaces gives the message back in the format of MetodiUtili.spezzaStringaPerJLabel
		// with n = 60, where each break stands for exactly one space.
		String[] righe = html.substring(6, html.length() - 7).split("<br>");
		for (String riga : righe)
			assertTrue(riga.length() <= 60, riga);
		assertEquals(messaggio, String.join(" ", righe));
		assertTrue(bottoneVisibile(chiave));
	}

	@Test
	void incCosLocFNE() throws Exception {
		new AlertIncCosLocFNE().impostaAlert(posizione, new IncCosLocFNE(posizione), myMP, es, dettagli);
		// Declared KNCLFI 1000 minus valoreNormale 600 gives E = 400; times coeff 10 this gives G
		// = 4000, equal to maggiorRicavo.
		assertAlert("ValBeniStrumFin", myMP.getJLabelValBeniStrumError2(),
				"I canoni per beni mobili in dipendenza di contratti di locazione finanziaria sono al di sopra del valore di normalità per € 400,00.",
				"€ 1.000,00", "(E)=(C-D)\t</td><td>€ 400,00", "10,0000", "(G)=(E*F)\t</td><td>€ 4.000,00</td></tr></table></body></html>");
	}

	@Test
	void incCosLocNFNE() throws Exception {
		new AlertIncCosLocNFNE().impostaAlert(posizione, new IncCosLocNFNE(posizione), myMP, es, dettagli);
		// KNCLNF 0 yields the "nulli" message; KNVBLN 20000 appears as a value and F matches
		// maggiorRicavo -300.
		assertAlert("ValBeniStrumNFin", myMP.getJLabelValBeniStrumError3(),
				"I canoni per beni mobili in dipendenza di contratti di locazione non finanziaria sono nulli.",
				"€ 20.000,00", "(F)=(E-D)\t</td><td>€ -300,00");
	}

	@Test
	void incCvProdNE() throws Exception {
		new AlertIncCvProdNE().impostaAlert(posizione, new IncCvProdNE(posizione), myMP, es, dettagli);
		// Declared B is 100 + 1000 + 200 - 300 = 1000, as CVPRODService computes it. KGRIST 100000
		// also appears, the message shows valoreNormale 1234.56 as 1235 without separators, and H
		// equals maggiorRicavo 3000.
		assertAlert("CostoDelVenduto", myMP.getJLabelCostoDelVendutoError(),
				"Il costo del venduto è al di sotto del valore di normalità per € 1235.",
				"(valore dichiarato)</td><td>(B)\t\t</td><td>€ 1.000,00", "€ 100.000,00", "(H)=(G-F)\t</td><td>€ 3.000,00");
	}

	@Test
	void incOnDivRicNE() throws Exception {
		new AlertIncOnDivRicNE().impostaAlert(posizione, new IndiceNormalitaNE("IncOnDivRicNE", posizione), myMP, es, dettagli);
		// C is KNONDI 5000 minus KNONGO 1000, which is 4000; minus valoreNormale 3000 this gives E
		// = 1000.
		assertAlert("OneriDiversi", myMP.getJLabelOneriDiversiError(),
				"Gli oneri diversi sono al di sopra del valore di normalità per € 1.000,00.",
				"(C)\t\t</td><td>€ 4.000,00", "(E)=(C-D)\t</td><td>€ 1.000,00");
	}

	@Test
	void kn083() throws Exception {
		new AlertKN083().impostaAlert(posizione, new KN083(posizione), myMP, es, dettagli);
		// The value labels are expected to show spesePerCarburante and quantitaCarburante;
		// valoreNormale 12000 minus 9500 litres gives the 2500-litre shortfall.
		assertEquals("€ 2.000,00", myMP.getJLabelSpeseCarbVal().getText());
		assertEquals("litri 9.500,00", myMP.getJLabelQuantitaCarbVal().getText());
		assertAlert("CostoCarb", myMP.getJLabelQuantitaCarbError(),
				"La quantità di carburante è al di sotto del valore di normalità per litri 2.500,00",
				"(E)=(D-C)</td><td>2.500,00 litri", "100.000,00 €");
	}

	@Test
	void percGiorNE() throws Exception {
		new AlertPercGiorNE().impostaAlert(posizione, new PercGiorNE(posizione), myMP, es, dettagli);
		// PercGiorNE is expected to retitle the fuel-costs row and fill its value with percAnnua
		// 40000.
		assertEquals("PERCORRENZA CHILOMETRICA ANNUA", myMP.getJLabelCostiCarb().getText());
		assertEquals("40.000,00 Km", myMP.getJLabelCostiCarbVal().getText());
		// Threshold 150 minus computed value 120 is 30, and times numeroTurni 220 that gives 6600.
		assertAlert("CostiCarb", myMP.getJLabelCostiCarbError(),
				"La percorrenza chilometrica non rispetta le condizioni di normalità.",
				"(D)\t\t\t</td><td> 220</td>", "(E=(B-A)*D)\t</td><td> 6.600,00");
	}

	@Test
	void rendOraNE() throws Exception {
		// Passing true selects the NumeroOre row. numOreNonAzzerate 1200.4 appears as 1200, and
		// valoreNormale 1800 minus 1200 gives the 600-hour gap. F, 105000, is KGRIST 100000 plus
		// maggiorRicavo 5000, so G is 5000.
		new AlertRendOraNE().impostaAlert(posizione, new IndiceNormalitaNE("RendOraNE", posizione), myMP, es, dettagli, true);
		assertAlert("NumeroOre", myMP.getJLabelNumeroOreError(),
				"Il numero delle ore lavorate è al di sotto del valore di normalità per 600  ore .",
				"(C)\t\t</td><td>  1200</td>", "(F)\t\t</td><td>€ 105.000,00", "(G)=(F-E)\t</td><td>€ 5.000,00");
	}

	@Test
	void resaConsumiNE() throws Exception {
		new AlertResaConsumiNE().impostaAlert(posizione, new ResaConsumiNE(posizione), myMP, es, dettagli);
		// consumi 1234 shows as "1.234 kwh"; valoreNormale 2000 minus 1234 gives E = 766.
		assertEquals("1.234 kwh", myMP.getJLabelConsumiEnergVal().getText());
		assertAlert("ConsumiEnerg", myMP.getJLabelConsumiEnergError(),
				"I consumi di energia elettrica non rispettano le condizioni di normalità.",
				"(E)=(D-C)\t</td><td>  766 kwh");
	}

	@Test
	void vbsNE() throws Exception {
		// With false the wording stays on ricavi, and F is expected to equal maggiorRicavo 12500.
		new AlertVbsNE().impostaAlert(posizione, new VbsNE(posizione), myMP, es, dettagli, false);
		assertAlert("VbsNE", myMP.getjLabelVbsNEError(),
				"È stata riscontrata una incoerenza dovuta alla dichiarazione di uno o più beni strumentali tra i dati strutturali e alla contestuale mancata indicazione del valore dei beni strumentali tra i dati contabili.",
				"(C)</td><td>2,50", "maggior ricavo", "(F)=(D*E)</td><td>12.500,00");
	}

	/** Tutti gli alert su una posizione con i valori dati, con la videata di un calcolo per imprese. */
	private void tuttiGliAlert() throws Exception {
		new AlertIncCosLocFNE().impostaAlert(posizione, new IncCosLocFNE(posizione), myMP, es, dettagli);
		new AlertIncCosLocNFNE().impostaAlert(posizione, new IncCosLocNFNE(posizione), myMP, es, dettagli);
		new AlertIncCvProdNE().impostaAlert(posizione, new IncCvProdNE(posizione), myMP, es, dettagli);
		new AlertIncOnDivRicNE().impostaAlert(posizione, new IndiceNormalitaNE("IncOnDivRicNE", posizione), myMP, es, dettagli);
		new AlertKN083().impostaAlert(posizione, new KN083(posizione), myMP, es, dettagli);
		new AlertPercGiorNE().impostaAlert(posizione, new PercGiorNE(posizione), myMP, es, dettagli);
		new AlertRendOraNE().impostaAlert(posizione, new IndiceNormalitaNE("RendOraNE", posizione), myMP, es, dettagli, false);
		new AlertResaConsumiNE().impostaAlert(posizione, new ResaConsumiNE(posizione), myMP, es, dettagli);
		new AlertVbsNE().impostaAlert(posizione, new VbsNE(posizione), myMP, es, dettagli, false);
	}

	@Test
	void senzaIncoerenzaNienteCambia() throws Exception {
		// With an empty position every indicator reads as coherent and calculable, since an absent
		// coerente or calcolabile means true.
		posizione.clear();
		tuttiGliAlert();
		posizione.load(new StringReader(INCOERENTI));
		// incoerenti, ma senza maggior ricavo, senza KNNUCV positivo, o non calcolabile
		posizione.remove("IncCosLocFNE.maggiorRicavo");
		posizione.remove("IncCosLocNFNE.maggiorRicavo");
		posizione.put("KNNUCV", "0");
		posizione.put("RendOraNE.calcolabile", "false");
		new AlertIncCosLocFNE().impostaAlert(posizione, new IncCosLocFNE(posizione), myMP, es, dettagli);
		new AlertIncCosLocNFNE().impostaAlert(posizione, new IncCosLocNFNE(posizione), myMP, es, dettagli);
		new AlertIncCvProdNE().impostaAlert(posizione, new IncCvProdNE(posizione), myMP, es, dettagli);
		new AlertRendOraNE().impostaAlert(posizione, new IndiceNormalitaNE("RendOraNE", posizione), myMP, es, dettagli, true);
		// None of these cases may write a detail, show a button or reveal the checked error
		// labels.
		assertTrue(dettagli.isEmpty());
		for (Object chiave : myMP.getErrorButtonHash().keySet())
			assertFalse(bottoneVisibile((String) chiave), (String) chiave);
		assertFalse(myMP.getJLabelValBeniStrumError2().isVisible() || myMP.getJLabelNumeroOreError().isVisible()
				|| myMP.getjLabelVbsNEError().isVisible());
	}

	@Test
	void correttiviDiCassaSoloConKFCOCAUno() throws Exception {
		// Any KFCOCA other than "1" must keep the cash-adjustment wording out of every detail.
		posizione.put("KFCOCA", "2");
		tuttiGliAlert();
		for (Object chiave : dettagli.keySet())
			assertFalse(dettaglio((String) chiave).contains("correttivi di cassa"), (String) chiave);
		posizione.put("KFCOCA", "1");
		// Cleared so that the count and text checks below see only the second run.
		dettagli.clear();
		tuttiGliAlert();
		assertEquals(8, dettagli.size()); // RendOraNE e PercGiorNE sotto CostiCarb
		for (Object chiave : dettagli.keySet())
			assertTrue(dettaglio((String) chiave).contains("da normalità economica determinati applicando i correttivi di cassa"), (String) chiave);
	}

	@Test
	void quadroGParlaDiCompensiSenzaCassa() throws Exception {
		// Passing true for quadro G is expected to replace the cash-adjustment wording with
		// compensi, even with KFCOCA 1.
		posizione.put("KFCOCA", "1");
		new AlertVbsNE().impostaAlert(posizione, new VbsNE(posizione), myMP, es, dettagli, true);
		assertTrue(dettaglio("VbsNE").contains("Maggiori compensi da normalità economica            \t\t</td>"));
		assertTrue(dettaglio("VbsNE").contains("maggior compenso"));
		// Both quadro G studies are expected to get the professional-hours wording from RendOraNE.
		for (String[] studio : new String[][] { { "YK01U", "1" }, { "YG34U", "2" } }) {
			studio(studio[0], Integer.parseInt(studio[1]));
			new AlertRendOraNE().impostaAlert(posizione, new IndiceNormalitaNE("RendOraNE", posizione), myMP, es, dettagli, true);
			assertTrue(dettaglio("NumeroOre").contains("annue lavorate dal professionista"), studio[0]);
			assertTrue(dettaglio("NumeroOre").contains("Maggiori compensi da normalità economica                 \t</td>"), studio[0]);
		}
		// YG34U with income type 1 is not quadro G by the study lists. True is passed again, yet
		// the expected text goes back to ricavi with cash adjustments, so the alert is expected to
		// look at the study in es as well.
		studio("YG34U", 1);
		new AlertRendOraNE().impostaAlert(posizione, new IndiceNormalitaNE("RendOraNE", posizione), myMP, es, dettagli, true);
		assertTrue(dettaglio("NumeroOre").contains("Maggiori ricavi da normalità economica determinati applicando i correttivi di cassa"));
	}

	@Test
	void studioNellElencoPrivAggiungeIlCoefficiente() throws Exception {
		// YK19U is in CODICI_STUDIO_ALERT_2013_COEFF_PRIV_I, so both tables are expected to add
		// coeffPRIV 0.5 as one more factor in their final product.
		studio("YK19U", 1);
		new AlertIncCosLocFNE().impostaAlert(posizione, new IncCosLocFNE(posizione), myMP, es, dettagli);
		new AlertVbsNE().impostaAlert(posizione, new VbsNE(posizione), myMP, es, dettagli, true);
		assertTrue(dettaglio("ValBeniStrumFin").contains("Servizio Sanitario Nazionale </td><td>(F)</td><td>0,50</td></tr><tr><td>"));
		assertTrue(dettaglio("ValBeniStrumFin").contains("(H)=(E*F*G)</td><td>€ 4.000,00"));
		assertTrue(dettaglio("VbsNE").contains("Servizio Sanitario Nazionale </td><td>(F)</td><td>0,50</td></tr><tr><td>"));
		assertTrue(dettaglio("VbsNE").contains("(G)=(D*E*F)</td><td>€ 12.500,00"));
	}

	@Test
	void rendOraNEScegliLaChiave() throws Exception {
		// RendOraNE with false goes to CostiCarb and RendGiorNE with true goes to NumeroGiorni,
		// while NumeroOre stays hidden, so the key depends on both the code and the flag.
		new AlertRendOraNE().impostaAlert(posizione, new IndiceNormalitaNE("RendOraNE", posizione), myMP, es, dettagli, false);
		new AlertRendOraNE().impostaAlert(posizione, new IndiceNormalitaNE("RendGiorNE", posizione), myMP, es, dettagli, true);
		assertEquals(2, dettagli.size());
		assertTrue(dettaglio("CostiCarb").contains("annue lavorate dagli addetti non dipendenti"));
		assertTrue(myMP.getJLabelCostiCarbError().isVisible() && bottoneVisibile("CostiCarb"));
		assertTrue(dettaglio("NumeroGiorni").contains("\"RendGiorNE\""));
		assertTrue(myMP.getJLabelNumeroGiorniError().isVisible() && bottoneVisibile("NumeroGiorni"));
		assertFalse(bottoneVisibile("NumeroOre"));
	}

	@Test
	void calcoloDelleCostruzioniMostraIFattoriDiAbbattimento() throws Exception {
		// With KNFCDI 85000 and KGRIST 100000, a CalcoloCostruzioni is expected to show a declared
		// factor of 0,85000 and a normalised factor of -1,00000.
		posizione.put("KNFCDI", "85000");
		es = new Esito(new CalcoloCostruzioni("YG69U", 1, posizione));
		new AlertIncCosLocFNE().impostaAlert(posizione, new IncCosLocFNE(posizione), myMP, es, dettagli);
		assertTrue(dettaglio("ValBeniStrumFin").contains("(calcolato sui dati dichiarati)       \t\t\t\t</td><td>(G)\t\t\t</td><td>  0,85000"));
		assertTrue(dettaglio("ValBeniStrumFin").contains("(calcolato sui dati normalizzati)     \t\t\t\t</td><td>(H)\t\t\t</td><td>  -1,00000"));
		assertTrue(dettaglio("ValBeniStrumFin").contains("(I)=(E*F*H)\t</td><td>€ 4.000,00"));
	}
}
