/*
 * Starts the result viewer. main reads a position from a properties file, and apriEsito builds the
 * calculation, its Esito and an FrmEsito. apriEsito then runs one alert for each indicator code in
 * the comma-separated "indici" value, in list order. Every alert gets the same position, frame,
 * Esito and shared dettagli table, which the frame reads when a detail button is pressed. Codes
 * without a case of their own go to the RendOraNE alert with a generic indicator object. Tests
 * call apriEsito directly with their own tables, so main only adds the argument check and the
 * window display.
 */
package zallavo.IDPC.studi2018;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Properties;

import zallavo.IDPC.studi2018.esito.alerts.AlertIncCosLocFNE;
import zallavo.IDPC.studi2018.esito.alerts.AlertIncCosLocNFNE;
import zallavo.IDPC.studi2018.esito.alerts.AlertIncCvProdNE;
import zallavo.IDPC.studi2018.esito.alerts.AlertIncOnDivRicNE;
import zallavo.IDPC.studi2018.esito.alerts.AlertKN083;
import zallavo.IDPC.studi2018.esito.alerts.AlertPercGiorNE;
import zallavo.IDPC.studi2018.esito.alerts.AlertRendOraNE;
import zallavo.IDPC.studi2018.esito.alerts.AlertResaConsumiNE;
import zallavo.IDPC.studi2018.esito.alerts.AlertVbsNE;
import zallavo.IDPC.studi2018.modelSession.Esito;
import zallavo.IDPC.studi2018.viewWin.FrmEsito;
import zallavo.IDTE.studi2018.libreria.gerico.CodiciStudio;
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

/**
 * Avvio del programma: legge la posizione da un file di proprieta' e apre la videata di esito con
 * gli alert degli indicatori che la posizione elenca in "indici", in ordine di applicazione.
 */
public class Avvio {

	/**
	 * Exactly one argument, the position file, is required; any other count prints the usage line
	 * and exits with status 1 before anything is loaded.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("Uso: java -jar studi2018-esito-1.0.jar <file della posizione>");
			System.exit(1);
		}
		// A fresh empty dettagli table is passed in; the alerts fill it and the frame's detail
		// buttons read from it, then pack sizes the window to its rows before it is centred and
		// shown.
		FrmEsito myMP = apriEsito(caricaPosizione(args[0]), new Hashtable());
		myMP.pack();
		myMP.setLocationRelativeTo(null);
		myMP.setVisible(true);
	}

	/**
	 * Reads the file through a UTF-8 reader, so accented text can be written as-is rather than
	 * escaped; try-with-resources closes the stream even when load fails, and the IOException
	 * reaches the caller.
	 */
	public static Properties caricaPosizione(String file) throws IOException {
		Properties posizione = new Properties();
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			posizione.load(reader);
		}
		return posizione;
	}

	/** Il calcolo, l'esito e la videata della posizione, con l'alert di ogni indicatore elencato. */
	public static FrmEsito apriEsito(Hashtable posizione, Hashtable dettagli) throws Exception {
		// The position must hold codiceStudio, tipoReddito and indici: a missing tipoReddito makes
		// parseInt throw NumberFormatException, and a missing indici fails at the split below.
		String codiceStudio = (String) posizione.get("codiceStudio");
		int tipoReddito = Integer.parseInt((String) posizione.get("tipoReddito"));
		Calcolo calcolo;
		// The mere presence of either key, whatever its value, selects CalcoloCostruzioni; the
		// tests expect abatement-factor rows in the details only in that case.
		if (posizione.containsKey("KNFCDI") || posizione.containsKey("KNFCNO"))
			calcolo = new CalcoloCostruzioni(codiceStudio, tipoReddito, posizione);
		else
			calcolo = new Calcolo(codiceStudio, tipoReddito, posizione);
		Esito es = new Esito(calcolo);
		FrmEsito myMP = new FrmEsito(dettagli);
		// Computed once and passed only to the VbsNE alert and the default branch. Example: YK01U
		// gives true for any tipoReddito, while YG34U gives true with tipoReddito 2 and false with
		// 1.
		boolean isQuadroG = CodiciStudio.CodiciStudioService.isLavoroAutonomo(codiceStudio)
				|| (CodiciStudio.CodiciStudioService.hasDoppioQuadroContabile(codiceStudio) && tipoReddito == 2);

		// Codes are trimmed, so "VbsNE, RendOraNE" still matches after the space; a code listed
		// twice runs its alert twice.
		for (String codiceIndice : ((String) posizione.get("indici")).split(",")) {
			codiceIndice = codiceIndice.trim();
			switch (codiceIndice) {
			case "IncCosLocFNE":
				new AlertIncCosLocFNE().impostaAlert(posizione, new IncCosLocFNE(posizione), myMP, es, dettagli);
				break;
			case "IncCosLocNFNE":
				new AlertIncCosLocNFNE().impostaAlert(posizione, new IncCosLocNFNE(posizione), myMP, es, dettagli);
				break;
			case "IncCvProdNE":
				new AlertIncCvProdNE().impostaAlert(posizione, new IncCvProdNE(posizione), myMP, es, dettagli);
				break;
			case "IncOnDivRicNE":
				// This code has no dedicated class, so the generic indicator is built with the
				// code string itself.
				new AlertIncOnDivRicNE().impostaAlert(posizione, new IndiceNormalitaNE(codiceIndice, posizione), myMP, es, dettagli);
				break;
			case "KN083":
				new AlertKN083().impostaAlert(posizione, new KN083(posizione), myMP, es, dettagli);
				break;
			case "PercGiorNE":
				new AlertPercGiorNE().impostaAlert(posizione, new PercGiorNE(posizione), myMP, es, dettagli);
				break;
			case "ResaConsumiNE":
				new AlertResaConsumiNE().impostaAlert(posizione, new ResaConsumiNE(posizione), myMP, es, dettagli);
				break;
			case "VbsNE":
				new AlertVbsNE().impostaAlert(posizione, new VbsNE(posizione), myMP, es, dettagli, isQuadroG);
				break;
			// Any code not matched above lands here, and the alert learns which one through the
			// indicator object.
			default:
				// RendOraNE e gli altri indicatori sulle ore
				new AlertRendOraNE().impostaAlert(posizione, new IndiceNormalitaNE(codiceIndice, posizione), myMP, es, dettagli, isQuadroG);
			}
		}
		// The frame comes back neither packed nor visible; the caller decides whether to display
		// it.
		return myMP;
	}
}
