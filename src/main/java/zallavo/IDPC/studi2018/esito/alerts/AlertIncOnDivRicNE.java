/*
 * Builds the on-screen alert for the ratio of other operating charges to revenue, but only when
 * the IndiceNE result is flagged as not coherent. The declared charges are taken from the
 * posizione hashtable before the coherence check. When the index is not coherent, an HTML detail
 * table with rows A to G is stored in dettagli under "OneriDiversi". The error label and the
 * button registered under the same key on FrmEsito are then made visible, with a short wrapped
 * message.
 */
package zallavo.IDPC.studi2018.esito.alerts;

import zallavo.IDPC.studi2018.modelSession.Esito;
import zallavo.IDPC.studi2018.viewWin.FrmEsito;
import zallavo.IDTE.studi2018.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2018.motore.calcolo.normalita.IndiceNE;
import zallavo.IDTE.studi2018.motore.common.CalcoliUtili;

import java.text.NumberFormat;
import java.util.Hashtable;

import javax.swing.JButton;

/**
 *
 * Classe che imposta l'alert dell'indice di incidenza degli oneri diversi di
 * gestione sui ricavi
 *
 */

public class AlertIncOnDivRicNE {
	
	/**
	 * 
	 * Metodo che, a partire dal risultato del calcolo dell'indice, imposta le
	 * label nella videata di esito
	 * 
	 **/
	
	public void impostaAlert(Hashtable posizione,
			IndiceNE indiceNE, FrmEsito myMP,
			Esito es, Hashtable dettagli) throws Exception {
		
		// Declared charges (C) are the CalcoliUtili total minus getOneriGiornaliOmaggio from the
		// same posizione data.
		double oneriDiversi = CalcoliUtili.getOneriDiversi(posizione) - CalcoliUtili.getOneriGiornaliOmaggio(posizione);
		// A negative difference is clamped to zero, so 1,000 minus 1,500 gives C = 0 rather than
		// -500.
		oneriDiversi = Math.max(oneriDiversi, 0);

		if (indiceNE.isCoerente() == false) {
			// Two formatters use the default locale: at least 2 decimals for percentages and
			// euros, and at least 4 decimals for coefficient F.
			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setMinimumFractionDigits(2);
			NumberFormat nf4 = NumberFormat.getInstance();
			nf4.setMinimumFractionDigits(4);

			String nomeIndicatore = indiceNE.getDescrizione();

			String dettaglio = "<html><body><p>È stato calcolato l'indicatore "
					+ "\"" + nomeIndicatore + "\", che si è rilevato essere <br>"
					+ "superiore ai valori normali riscontrabili per il modello organizzativo (cluster) "
					+ "di appartenenza. La parte di detti<br>"
					+ "costi (oneri diversi di gestione) eccedente rispetto al valore considerato normale viene<br>"
					+ "utilizzata ai fini dei ricavi teorici di riferimento." + "</p>";
			// The excess E is computed here as C minus the normal value D, so C = 12,000 and D =
			// 10,000 shows E = 2,000. Row G is not recomputed as E*F; it is read from
			// getMaggiorRicavo.
			dettaglio += "<table style=\"width:900px;\">"
					+ "<tr><td>- Incidenza degli oneri diversi di gestione sui ricavi (valore calcolato)\t\t"
					+ "</td><td>(A)\t\t</td><td> " + numberFormat.format(indiceNE.getValoreCalcolato()) + " %</td></tr>"
					+ "<tr><td>- Incidenza degli oneri diversi di gestione sui ricavi (soglia massima)\t\t"
					+ "</td><td>(B)\t\t</td><td> " + numberFormat.format(indiceNE.getSogliaRiferimento()) + " %</td></tr>"
					+ "<tr><td>- Oneri diversi di gestione (valore dichiarato)\t\t\t\t\t\t\t\t"
					+ "</td><td>(C)\t\t</td><td>€ " + numberFormat.format(oneriDiversi)
					+ "</td></tr>"
					+ "<tr><td>- Oneri diversi di gestione (valore normale)\t\t\t                   \t\t"
					+ "</td><td>(D)\t\t</td><td>€ " + numberFormat.format(indiceNE.getValoreNormale())
					+ "</td></tr>"
					+ "<tr><td>- Oneri diversi di gestione (valore eccedente)\t\t\t                \t\t"
					+ "</td><td>(E)=(C-D)\t</td><td>€ " + numberFormat.format(oneriDiversi - indiceNE.getValoreNormale())
					+ "</td></tr>"
					+ "<tr><td>- Coefficiente di determinazione del maggior ricavo            \t\t\t\t"
					+ "</td><td>(F)\t\t</td><td>  " + nf4.format(indiceNE.getCoeff())
					+ "</td></tr>";

			dettaglio += "<tr><td>- Maggiori ricavi da normalità economica";
			// Only the value "1" adds the cash-correction wording; a null or other value leaves
			// the label plain, and the null test runs before equals.
			String KFCOCA = (String)posizione.get("KFCOCA");
			if (null != KFCOCA && KFCOCA.equals("1"))
			{
				dettaglio += " determinati applicando i correttivi di cassa";
			}
			dettaglio += "\t\t\t            \t\t\t\t"
					+ "</td><td>(G)=(E*F)\t</td><td>€ " + numberFormat.format(indiceNE.getMaggiorRicavo())
					+ "</td></tr>";

			// Closing the table, body and html tags completes the string that is stored next.
			dettaglio += "</table>" + "</body>" + "</html>";

			// put replaces any earlier detail under "OneriDiversi"; the key matches the button
			// looked up at the end of the method.
			dettagli.put("OneriDiversi", dettaglio);

			myMP.getJLabelOneriDiversiError().setVisible(true);

			// The short message repeats the excess E, then is wrapped at 60 characters for the
			// label.
			String errTmp = "Gli oneri diversi sono al di sopra del valore di normalità per € "
					+ numberFormat.format(oneriDiversi - indiceNE.getValoreNormale()) + ".";
			errTmp = MetodiUtili.spezzaStringaPerJLabel(errTmp, 60);
			myMP.getJLabelOneriDiversiError().setText(errTmp);

			((JButton) myMP.getErrorButtonHash().get("OneriDiversi")).setVisible(true);
		}
	}

}
