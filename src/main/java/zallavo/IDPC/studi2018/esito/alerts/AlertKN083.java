/*
 * Shows the fuel spend and fuel quantity on FrmEsito and, when the fuel-cost-per-litre index is
 * not coherent, builds its alert. The incoming IndiceNE is cast to KN083, so a different subtype
 * fails with ClassCastException. The two value labels are set on every call. The HTML rows A to H,
 * the error label and the button only appear when the index is incoherent. The detail text is
 * stored in dettagli under "CostoCarb", the same key used to find the button.
 */
package zallavo.IDPC.studi2018.esito.alerts;

import zallavo.IDPC.studi2018.modelSession.Esito;
import zallavo.IDPC.studi2018.viewWin.FrmEsito;
import zallavo.IDTE.studi2018.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2018.motore.calcolo.normalita.IndiceNE;
import zallavo.IDTE.studi2018.motore.calcolo.normalita.KN083;
import zallavo.IDTE.studi2018.motore.common.CalcoliUtili;

import java.text.NumberFormat;
import java.util.Hashtable;

import javax.swing.JButton;

/**
 * Classe che imposta l'alert dell'indice KN083 (costo del carburante al
 * litro)
 */

public class AlertKN083 {

	/**
	 * Metodo che, a partire dal risultato del calcolo dell'indice, imposta le
	 * label nella videata di esito
	 **/

	public void impostaAlert(Hashtable posizione, IndiceNE indiceNE,
			FrmEsito myMP, Esito es, Hashtable dettagli) throws Exception {
		// One formatter with at least 2 decimals, in the default locale, serves euros and litres
		// alike.
		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMinimumFractionDigits(2);
		KN083 costoCarbNE = (KN083) indiceNE;
		
		// Set before the coherence check, so spend and quantity are shown even when no alert is
		// raised.
		myMP.getJLabelSpeseCarbVal().setText("€ " + numberFormat.format(costoCarbNE.getSpesePerCarburante()));
		myMP.getJLabelQuantitaCarbVal().setText("litri " + numberFormat.format(costoCarbNE.getQuantitaCarburante()));

		if (indiceNE.isCoerente() == false) {
			String nomeIndicatore = indiceNE.getDescrizione();
			StringBuffer sbDettaglio = new StringBuffer();

			sbDettaglio.append("<html><body><p>È stato calcolato l'indicatore \"");
			sbDettaglio.append(nomeIndicatore);
			sbDettaglio.append("\", che si è rilevato essere superiore ai valori normali riscontrabili per il modello<br>");
			sbDettaglio.append("organizzativo (cluster) di appartenenza. L’elevato livello di tale indicatore può essere attribuito al ridotto valore dichiarato della<br>");
			sbDettaglio.append("quantità di carburante consumato nel corso dell'anno al netto delle quantità di benzina.");
			sbDettaglio.append("</p><table style=\"width:900px;\">");
			sbDettaglio.append("<tr><td>- Costo del carburante al litro (valore calcolato)" + "</td><td>(A)" + "</td><td>");
			sbDettaglio.append(numberFormat.format(costoCarbNE.getValoreCalcolato()));
			sbDettaglio.append(" €</td></tr>");
			
			sbDettaglio.append("<tr><td>- Costo del carburante al litro (soglia massima)" + "</td><td>(B)" + "</td><td>");
			sbDettaglio.append(numberFormat.format(costoCarbNE.getSogliaRiferimento()));
			sbDettaglio.append(" €</td></tr>");
			
			// C is the declared quantity, net of petrol, as reported by the KN083 object.
			double quantitaCarburanteCostoCarbNE = costoCarbNE.getQuantitaCarburante();
			sbDettaglio.append("<tr><td>- Quantità di carburante consumato nel corso dell'anno al netto delle quantità di benzina (valore dichiarato)" + "</td><td>(C)" + "</td><td>");
			sbDettaglio.append(numberFormat.format(quantitaCarburanteCostoCarbNE));
			sbDettaglio.append(" litri</td></tr>");
			
			// D is the quantity the index treats as normal for the cluster.
			double valoreNormaleCostoCarbNE = costoCarbNE.getValoreNormale();
			sbDettaglio.append("<tr><td>- Quantità di carburante consumato nel corso dell'anno al netto delle quantità di benzina (valore normale)" + "</td><td>(D)" + "</td><td>");
			sbDettaglio.append(numberFormat.format(valoreNormaleCostoCarbNE));
			sbDettaglio.append(" litri</td></tr>");
			
			// Here the anomaly is a shortfall, so E = D - C: D = 8,000 litres and C = 5,000 litres
			// give E = 3,000 litres. The same value is reused in the short error message.
			double maggiorQuantitaCarbCostoCarbNE = valoreNormaleCostoCarbNE - quantitaCarburanteCostoCarbNE;
			sbDettaglio.append("<tr><td>- Maggior quantità di carburante" + "</td><td>(E)=(D-C)" + "</td><td>");
			sbDettaglio.append(numberFormat.format(maggiorQuantitaCarbCostoCarbNE));
			sbDettaglio.append(" litri</td></tr>");
			
			// F is read from posizione under "KGRIST" through getDoubleValue; it is the
			// theoretical revenue with the declared quantity.
			double ricavoTeoricoQtaCarbDichCostoCarbNE = CalcoliUtili.getDoubleValue("KGRIST", posizione);
			sbDettaglio.append("<tr><td>- Ricavo teorico calcolato senza le maggiori quantità di carburante" + "</td><td>(F)" + "</td><td>");
			sbDettaglio.append(numberFormat.format(ricavoTeoricoQtaCarbDichCostoCarbNE));
			sbDettaglio.append(" €</td></tr>");
			
			// G is the theoretical revenue recalculated by the index with the normal quantity.
			double ricavoTeoricoQtaCarbNormCostoCarbNE = costoCarbNE.getRicavoNormalizzato();
			sbDettaglio.append("<tr><td>- Ricavo teorico calcolato con le maggiori quantità di carburante" + "</td><td>(G)" + "</td><td>");
			sbDettaglio.append(numberFormat.format(ricavoTeoricoQtaCarbNormCostoCarbNE));
			sbDettaglio.append(" €</td></tr>");
			
			sbDettaglio.append("<tr><td>- Maggiori ricavi da normalità economica");
			// The value "1" adds the cash-correction wording to row H; null or any other value
			// leaves it out.
			String KFCOCA = (String)posizione.get("KFCOCA");
			if (null != KFCOCA && KFCOCA.equals("1"))
			{
				sbDettaglio.append(" determinati applicando i correttivi di cassa");
			}
			// The label says H = G - F, but the figure shown is getMaggiorRicavo, not a difference
			// computed in this method.
			sbDettaglio.append("</td><td>(H)=(G-F)" + "</td><td>");
			sbDettaglio.append(numberFormat.format(costoCarbNE.getMaggiorRicavo()));
			sbDettaglio.append(" €</td></tr>");
			
			String dettaglio = sbDettaglio.toString();

			// The "CostoCarb" key ties this detail text to the button shown below.
			dettagli.put("CostoCarb", dettaglio);

			myMP.getJLabelQuantitaCarbError().setVisible(true);

			// The message states the missing litres (E) and is wrapped at 60 characters before
			// being placed on the quantity error label.
			StringBuffer sbErrTmp = new StringBuffer();
			sbErrTmp.append("La quantità di carburante è al di sotto del valore di normalità per litri ");
			sbErrTmp.append(numberFormat.format(maggiorQuantitaCarbCostoCarbNE));
			String errTmp = MetodiUtili.spezzaStringaPerJLabel(sbErrTmp.toString(), 60);
			myMP.getJLabelQuantitaCarbError().setText(errTmp);

			((JButton) myMP.getErrorButtonHash().get("CostoCarb")).setVisible(true);
		}
	}
}
