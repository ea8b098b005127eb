/*
 * Tests apriEsito end to end, first on the example position file and then on small positions built
 * from key=value pairs. Each test checks which dettagli keys the alerts fill and that the buttons
 * are visible for exactly those keys.
 */
package zallavo.IDPC.studi2018;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

import zallavo.IDPC.studi2018.viewWin.FrmEsito;

class AvvioTest {

	@Test
	void apreLEsitoDellaPosizioneDiEsempio() throws Exception {
		Hashtable dettagli = new Hashtable();
		FrmEsito myMP = Avvio.apriEsito(Avvio.caricaPosizione("esempi/posizione.properties"), dettagli);
		// IncOnDivRicNE e' coerente; RendOraNE di uno studio per imprese va sotto CostiCarb
		assertEquals(Set.of("VbsNE", "ValBeniStrumFin", "CostiCarb"), dettagli.keySet());
		// Every registered button must be visible exactly when dettagli holds its key.
		for (Object chiave : myMP.getErrorButtonHash().keySet())
			assertEquals(dettagli.containsKey(chiave), ((JButton) myMP.getErrorButtonHash().get(chiave)).isVisible(), (String) chiave);
	}

	/**
	 * Builds the position by splitting each pair on "=", so values must not contain "=", and
	 * returns only the dettagli that the alerts filled.
	 */
	private Hashtable esegui(String... coppie) throws Exception {
		Hashtable posizione = new Hashtable();
		for (String coppia : coppie)
			posizione.put(coppia.split("=")[0], coppia.split("=")[1]);
		Hashtable dettagli = new Hashtable();
		Avvio.apriEsito(posizione, dettagli);
		return dettagli;
	}

	@Test
	void posizioneDelleCostruzioniHaIFattoriDiAbbattimento() throws Exception {
		// The presence of KNFCNO makes apriEsito choose CalcoloCostruzioni.
		Hashtable dettagli = esegui("codiceStudio=YG69U", "tipoReddito=1", "indici=IncCosLocFNE", "KNFCNO=90000",
				"IncCosLocFNE.coerente=false", "IncCosLocFNE.maggiorRicavo=100");
		assertTrue(((String) dettagli.get("ValBeniStrumFin")).contains("Fattore di abbattimento (calcolato sui dati normalizzati)"));
	}

	@Test
	void quadroGPerLavoroAutonomoEDoppioQuadroConTipoReddito2() throws Exception {
		// Maps study code and income type to the key RendOraNE is expected to use: both quadro G
		// cases go to NumeroOre, and YG34U with type 1 goes to CostiCarb.
		Map<String, String> chiavi = Map.of("YK01U=1", "NumeroOre", "YG34U=2", "NumeroOre", "YG34U=1", "CostiCarb");
		for (String studio : chiavi.keySet()) {
			Hashtable dettagli = esegui("codiceStudio=" + studio.split("=")[0], "tipoReddito=" + studio.split("=")[1],
					"indici=VbsNE, RendOraNE", "KGRIST=1000", "KNNADD=100", "VbsNE.coerente=false", "RendOraNE.coerente=false");
			assertEquals(Set.of("VbsNE", chiavi.get(studio)), dettagli.keySet(), studio);
			// The VbsNE detail is expected to mention compensi only in the quadro G cases.
			assertEquals(chiavi.get(studio).equals("NumeroOre"), ((String) dettagli.get("VbsNE")).contains("compensi"), studio);
		}
	}
}
