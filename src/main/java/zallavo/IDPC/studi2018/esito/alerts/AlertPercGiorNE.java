/*
 * Shows annual taxi mileage on FrmEsito and, when the daily mileage index falls below its minimum,
 * builds the related alert. The label pair normally used for fuel costs is retitled and filled
 * with the mileage on every call. Only when the index is not coherent is an HTML table with rows A
 * to H stored in dettagli under "CostiCarb". In that case the error label and the button
 * registered under that key are also shown.
 */
package zallavo.IDPC.studi2018.esito.alerts;

import zallavo.IDPC.studi2018.modelSession.Esito;
import zallavo.IDPC.studi2018.viewWin.FrmEsito;
import zallavo.IDTE.studi2018.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2018.motore.calcolo.normalita.IndiceNE;
import zallavo.IDTE.studi2018.motore.calcolo.normalita.PercGiorNE;
import zallavo.IDTE.studi2018.motore.common.CalcoliUtili;

import java.text.NumberFormat;
import java.util.Hashtable;

import javax.swing.JButton;

/**
 * 
 * Classe che imposta l'alert dell'indice di percorrenza giornaliera per
 * l'attività di taxi
 *
 */
public class AlertPercGiorNE {

	/**
	 * 
	 * Metodo che, a partire dal risultato del calcolo dell'indice, imposta le
	 * label nella videata di esito
	 * 
	 **/

	public void impostaAlert(Hashtable posizione, IndiceNE indiceNE,
			FrmEsito myMP, Esito es, Hashtable dettagli) throws Exception {
		// At least 2 decimals in the default locale are used for kilometres and euros.
		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMinimumFractionDigits(2);

		// The cast requires a PercGiorNE instance; the label text is overwritten before the
		// coherence check, regardless of the result.
		PercGiorNE percGiorNE = (PercGiorNE) indiceNE;
		myMP.getJLabelCostiCarb().setText("PERCORRENZA CHILOMETRICA ANNUA");
		myMP.getJLabelCostiCarbVal().setText(
				numberFormat.format(percGiorNE.getPercAnnua()) + " Km");
		
		if (indiceNE.isCoerente() == false) {
			// The working-day count is formatted without forced decimals.
			NumberFormat nf0 = NumberFormat.getInstance();
			nf0.setMinimumFractionDigits(0);
			
			// Row E is computed inline as (B - A) * D: a minimum of 150 km, a calculated 120 km
			// and 250 days give 7,500 km. F comes from posizione key "KGRIST", and G from
			// getRicavoNormalizzato.
			String dettaglio = "<html><body><p>È stato calcolato l'indicatore "
					+ "\"Percorrenza giornaliera per l'attività di taxi\", che si è rilevato essere inferiore ai valori minimi di coerenza riscontrabili per il modello<br>"
					+ "organizzativo (cluster) di appartenenza. In presenza di tale anomalia, la percorrenza chilometrica annua viene stimata sulla base dei valori normali riscontrabili<br>"
					+ "per il modello organizzativo (cluster) di appartenenza e tale valore viene utilizzato ai fini della stima dei ricavi teorici di riferimento.</p>"
					+ "<table style=\"width:900px;\"><tr><td>- Percorrenza giornaliera per l'attività di taxi (valore calcolato)\t\t\t\t\t"
					+ "</td><td>(A)\t\t\t</td><td> " + numberFormat.format(percGiorNE.getValoreCalcolato())
					+ "</td></tr>"
					+ "<tr><td>- Percorrenza giornaliera per l'attività di taxi (soglia minima)\t\t\t\t\t\t"
					+ "</td><td>(B)\t\t\t</td><td> " + numberFormat.format(percGiorNE.getSogliaRiferimento())
					+ "</td></tr>"
					+ "<tr><td>- Percorrenza chilometrica annua (valore dichiarato)\t\t\t\t\t\t\t\t\t"
					+ "</td><td>(C)\t\t\t</td><td> " + numberFormat.format(percGiorNE.getPercAnnua())
					+ "</td></tr>"
					+ "<tr><td>- Numero di giorni lavorativi (valore dichiarato) \t\t\t                    \t\t\t\t"
					+ "</td><td>(D)\t\t\t</td><td> " + nf0.format(percGiorNE.getNumeroTurni())
					+ "</td></tr>"
					+ "<tr><td>- Maggiore percorrenza chilometrica annua\t                    \t\t\t\t\t\t"
					+ "</td><td>(E=(B-A)*D)\t</td><td> " + numberFormat.format((percGiorNE.getSogliaRiferimento() - percGiorNE.getValoreCalcolato())
							* percGiorNE.getNumeroTurni()) + "</td></tr>"
					+ "<tr><td>- Ricavo teorico con percorrenza chilometrica annua dichiarata\t                \t\t"
					+ "</td><td>(F)\t\t\t</td><td>€ " + numberFormat.format(CalcoliUtili.getDoubleValue("KGRIST", posizione))
					+ "</td></tr>"
					+ "<tr><td>- Ricavo teorico con percorrenza chilometrica annua normalizzata  \t\t\t\t\t\t"
					+ "</td><td>(G)\t\t\t</td><td>€ " + numberFormat.format(percGiorNE.getRicavoNormalizzato())
					+ "</td></tr>";

			// The value "1" under KFCOCA adds the cash-correction wording; a null or other value
			// leaves the label plain.
			dettaglio += "<tr><td>- Maggiori ricavi da normalità economica";
			String KFCOCA = (String)posizione.get("KFCOCA");
			if (null != KFCOCA && KFCOCA.equals("1"))
			{
				dettaglio += " determinati applicando i correttivi di cassa";
			}
			dettaglio += "\t\t\t            \t\t\t\t\t\t"
					+ "</td><td>(H=G-F)\t\t</td><td>€ " + numberFormat.format(percGiorNE.getMaggiorRicavo())
					+ "</td></tr>";
			
			// Closing tags finish the HTML before it is stored.
			dettaglio += "</table>" + "</body>" + "</html>";

			// The detail goes under "CostiCarb", the key also used to fetch the error button.
			dettagli.put("CostiCarb", dettaglio);

			myMP.getJLabelCostiCarbError().setVisible(true);

			// A fixed message with no figures, wrapped at 60 characters for the label.
			String errTmp = "La percorrenza chilometrica non rispetta le condizioni di normalità.";
			
			errTmp = MetodiUtili.spezzaStringaPerJLabel(errTmp, 60);
			myMP.getJLabelCostiCarbError().setText(errTmp);

			((JButton) myMP.getErrorButtonHash().get("CostiCarb")).setVisible(true);
		}
	}
	
}
