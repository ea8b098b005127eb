/*
 * Always shows the declared electricity consumption on the form. When the consumption-yield
 * indicator is not coherent, it also builds an HTML detail table with rows A–H comparing declared
 * and normal consumption and the resulting extra revenue. That table is stored in dettagli under
 * "ConsumiEnerg", and the matching error label and button are shown.
 */
package zallavo.IDPC.studi2018.esito.alerts;

import zallavo.IDPC.studi2018.modelSession.Esito;
import zallavo.IDPC.studi2018.viewWin.FrmEsito;
import zallavo.IDTE.studi2018.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2018.motore.calcolo.normalita.IndiceNE;
import zallavo.IDTE.studi2018.motore.calcolo.normalita.ResaConsumiNE;

import java.text.NumberFormat;
import java.util.Hashtable;

import javax.swing.JButton;

public class AlertResaConsumiNE {
	/**
	 * indiceNE must actually be a ResaConsumiNE. The cast runs before the coherence check, so a
	 * different type fails even when no alert would be raised.
	 */
	public void impostaAlert(Hashtable posizione, IndiceNE indiceNE,FrmEsito myMP, Esito es, Hashtable dettagli) throws Exception {
		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMinimumFractionDigits(2);
		ResaConsumiNE resaConsumiNE = (ResaConsumiNE) indiceNE;
		// Formats the consumption and drops the last three characters, which with two fraction
		// digits are the decimal separator and both decimals. For example, 12345.0 becomes
		// "12.345,00", then "12.345 kwh".
		myMP.getJLabelConsumiEnergVal().setText(numberFormat.format(resaConsumiNE.getConsumi()).substring(0, numberFormat.format(resaConsumiNE.getConsumi()).length()-3) + " kwh");
		
		// When the indicator is coherent, only the consumption value above is updated.
		if (!indiceNE.isCoerente()) {
			String nomeIndicatore = indiceNE.getDescrizione();

			String dettaglio = "<html><body><p>";
			dettaglio = dettaglio + "\u00c8 stato calcolato l'indicatore \""+ nomeIndicatore +"\", che si \u00e8 rilevato essere superiore ai valori normali riscontrabili per il modello organizzativo (cluster) di appartenenza.<BR> L'elevato livello di tale indicatore pu\u00f2 essere attribuito al ridotto valore dichiarato dei consumi di energia elettrica. Il valore normalizzato dei consumi di energia elettrica <BR>viene utilizzato ai fini della stima dei ricavi teorici di riferimento.</p>";
			dettaglio = dettaglio + "<table style=\"width:900px;\">";
			dettaglio = dettaglio + "<tr><td>";
			dettaglio = dettaglio + "- Resa dei consumi di energia elettrica (valore calcolato)                 </td><td>(A)\t\t</td><td>  ";
			dettaglio = dettaglio + numberFormat.format(indiceNE.getValoreCalcolato()) + "</td></tr>";
			dettaglio = dettaglio + "<tr><td>- Resa dei consumi di energia elettrica (soglia massima)                   </td><td>(B)\t\t</td><td>  ";
			dettaglio = dettaglio + numberFormat.format(indiceNE.getSogliaRiferimento()) + "</td></tr>";
			dettaglio = dettaglio +  "<tr><td>- Consumi di energia elettrica (valore dichiarato)                      \t</td><td>(C)\t\t</td><td>  ";
			dettaglio = dettaglio + Math.round(indiceNE.getConsumi()) + " kwh</td></tr>";
			dettaglio = dettaglio + "<tr><td>- Consumi di energia elettrica (valore normale)                        \t</td><td>(D)\t\t</td><td>  ";
			dettaglio = dettaglio + Math.round(indiceNE.getValoreNormale()) + " kwh</td></tr>";
			dettaglio = dettaglio + "<tr><td>- Maggiori consumi di energia elettrica                         \t\t\t</td><td>(E)=(D-C)\t</td>";
			// Row E is the rounded gap between normal and declared consumption; normal 20000 and
			// declared 15000 give "5000 kwh".
			dettaglio = dettaglio + "<td>  " + Math.round(indiceNE.getValoreNormale() - indiceNE.getConsumi()) +" kwh</td></tr>";
			dettaglio = dettaglio + "<tr><td>- Ricavo teorico calcolato senza i maggiori consumi di energia elettrica\t</td><td>(F)\t\t</td><td>\u20ac ";
			// Row F is KGRIST parsed and row G adds getMaggiorRicavo, so H = G - F equals
			// getMaggiorRicavo. KGRIST must be present and numeric here.
			dettaglio = dettaglio + numberFormat.format(Double.parseDouble((String) posizione.get("KGRIST"))) + "</td></tr>";
			dettaglio = dettaglio + "<tr><td>- Ricavo teorico calcolato con i maggiori consumi di energia elettrica\t\t</td><td>(G)\t\t</td>";
			dettaglio = dettaglio + "<td>\u20ac " + numberFormat.format(Double.parseDouble((String) posizione.get("KGRIST"))+ indiceNE.getMaggiorRicavo()) + "</td></tr>";
			dettaglio = dettaglio +  "<tr><td>- Maggiori ricavi da normalit\u00e0 economica";
						
			// The cash-correctives phrase is appended to the row H label only when KFCOCA is "1".
			String KFCOCA = (String) posizione.get("KFCOCA");
			if (KFCOCA != null && KFCOCA.equals("1"))
				dettaglio = dettaglio + " determinati applicando i correttivi di cassa";
			
			dettaglio = dettaglio + " \t\t\t\t\t\t\t\t\t</td><td>(H)=(G-F)\t</td>";
			dettaglio = dettaglio + "<td>\u20ac " + numberFormat.format(indiceNE.getMaggiorRicavo()) + "</td></tr>";
			dettaglio = dettaglio +  "</table></body></html>";

			// This key ties together the detail entry and the error button looked up in
			// errorButtonHash.
			String key = "ConsumiEnerg";
			dettagli.put(key, dettaglio);
		
			myMP.getJLabelConsumiEnergError().setVisible(true);
			myMP.getJLabelConsumiEnergError().setText(MetodiUtili.spezzaStringaPerJLabel("I consumi di energia elettrica non rispettano le condizioni di normalit\u00e0.",50));
			((JButton)myMP.getErrorButtonHash().get(key)).setVisible(true);
		}
	}
}
