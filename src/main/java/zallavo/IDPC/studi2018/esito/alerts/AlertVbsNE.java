/*
 * Shows the alert for the instrumental-goods value indicator. It fires when structural data
 * declares instrumental goods but the accounting data gives no value for them. In that case the
 * normal value is used to estimate revenue, and an HTML table explaining how it is derived is
 * stored in dettagli under "VbsNE". The matching label and error button are then shown. The table
 * ends either with a single extra-revenue row or with an extra coefficient row followed by the
 * extra revenue, depending on the study code and the calculation type.
 */
package zallavo.IDPC.studi2018.esito.alerts;

import zallavo.IDPC.studi2018.modelSession.Esito;
import zallavo.IDPC.studi2018.viewWin.FrmEsito;
import zallavo.IDTE.studi2018.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2018.libreria.gerico.CodiciStudio;
import zallavo.IDTE.studi2018.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2018.motore.calcolo.interfacce.IPesoSSN;
import zallavo.IDTE.studi2018.motore.calcolo.normalita.IndiceNE;
import zallavo.IDTE.studi2018.motore.calcolo.normalita.IndiceNormalitaNE;
import zallavo.IDTE.studi2018.motore.calcolo.normalita.VbsNE;
import zallavo.IDTE.studi2018.motore.common.CalcoliUtili;

import java.text.NumberFormat;
import java.util.Hashtable;

import javax.swing.JButton;

public class AlertVbsNE {
	public void impostaAlert(Hashtable posizione, IndiceNE indiceNE, FrmEsito myMP, Esito es, Hashtable dettagli, boolean isQuadroG) throws Exception {

		String ricavoCompenso = "ricavo";
		String ricaviCompensi = "ricavi";
		String cassa = "";
		// The cash-correctives phrase is prepared when KFCOCA is "1". Quadro G then overrides it:
		// it switches to "compenso/compensi" and clears the phrase, so quadro G never shows it.
		String KFCOCA = (String) posizione.get("KFCOCA");
		if (KFCOCA != null && KFCOCA.equals("1"))
			cassa = " determinati applicando i correttivi di cassa";
		if (isQuadroG)
		{
			ricavoCompenso = "compenso";
			ricaviCompensi = "compensi";
			cassa = "";
		}
		
		if (!indiceNE.isCoerente()) 	
		{
			// The cast to VbsNE happens only inside the incoherent branch, so other indicator
			// types pass through silently when coherent.
			VbsNE vbsNE = (VbsNE) indiceNE;
			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setMinimumFractionDigits(2);
		 
			Calcolo calcolo = es.getIstanzaCalcolo();
			String codiceStudio = calcolo.getCodiceStudio();
				
			StringBuffer sbDettaglio = new StringBuffer();
			sbDettaglio.append("<html><body><p>\u00c8 stata riscontrata una incoerenza dovuta alla dichiarazione di uno o pi\u00f9 ");
			sbDettaglio.append("beni strumentali tra i dati strutturali e alla mancata indicazione del valore dei beni strumentali tra i dati contabili.<br>");
			sbDettaglio.append("In presenza di tale anomalia, il valore dei beni strumentali \u00e8 determinato sulla base dei valori ");
			sbDettaglio.append("normali riscontrabili per il modello organizzativo (cluster) di appartenenza <br>e tale valore viene utilizzato ai fini della stima dei ");
			sbDettaglio.append(ricaviCompensi);
			sbDettaglio.append(" teorici di riferimento.<br>");
			sbDettaglio.append("</p><table style=\"width:900px;\">");

			// Row A is labelled as the declared value but is read from getValoreCalcolato. Row B,
			// the per-worker reference value, comes from getSogliaRiferimento.
			double valoreDeiBeniStrumentaliDichiarato = vbsNE.getValoreCalcolato();
			sbDettaglio.append("<tr><td>- Valore dei beni strumentali (valore dichiarato)</td><td>(A)</td><td>");
			sbDettaglio.append(numberFormat.format(valoreDeiBeniStrumentaliDichiarato));
			sbDettaglio.append(" \u20ac</td></tr>");

			double valoreDeiBeniStrumentaliPerAddetto = vbsNE.getSogliaRiferimento(); 
			sbDettaglio.append("<tr><td>- Valore dei beni strumentali per addetto (valore di riferimento)</td><td>(B)</td><td>");
			sbDettaglio.append(numberFormat.format(valoreDeiBeniStrumentaliPerAddetto));
			sbDettaglio.append(" \u20ac</td></tr>");
		
			// KNNADD is read through CalcoliUtili and shown divided by 100; a stored 250 prints as
			// 2,50.
			double numeroAddetti = CalcoliUtili.getDoubleValue("KNNADD",posizione);
			sbDettaglio.append("<tr><td>- Numero di addetti (valore dichiarato)</td><td>(C)</td><td>");
			sbDettaglio.append(numberFormat.format(numeroAddetti/100));
			sbDettaglio.append(" </td></tr>");
			
			double valoreDeiBeniStrumentaliNormale = vbsNE.getValoreNormale(); 
			// The label states (D)=(B*C), but the figure shown is taken from getValoreNormale
			// rather than computed here.
			sbDettaglio.append("<tr><td>- Valore dei beni strumentali (valore normale)</td><td>(D)=(B*C)</td><td>");
			sbDettaglio.append(numberFormat.format(valoreDeiBeniStrumentaliNormale)); 
			sbDettaglio.append(" \u20ac</td></tr>");
			
			double coefficienteDiDeterminazione = vbsNE.getCoeff();  
			// The coefficient gets its own formatter with at least four decimals, so small values
			// such as 0.0125 keep their precision.
			NumberFormat nf4 = NumberFormat.getInstance();
			nf4.setMinimumFractionDigits(4);
			sbDettaglio.append(new StringBuilder("<tr><td>- Coefficiente di determinazione del maggior ").append(ricavoCompenso).append(" </td><td>(E)</td><td>").toString());
			sbDettaglio.append(nf4.format(coefficienteDiDeterminazione));
			sbDettaglio.append(" </td></tr>");
	  
			// The single (F)=(D*E) row applies only when the study code is outside the COEFF_PRIV
			// list and the calculation does not implement IPesoSSN. Otherwise an extra coefficient
			// row F is added and the result becomes G = D*E*F. That path requires indiceNE to also
			// be an IndiceNormalitaNE.
			if ( (!CodiciStudio.CodiciStudioService.ricercaCodStudio(codiceStudio, CodiciStudio.CODICI_STUDIO_ALERT_2013_COEFF_PRIV_I))
					&& !(calcolo instanceof IPesoSSN)) {
				double maggioriRicavi = vbsNE.getMaggiorRicavo();
				sbDettaglio.append("<tr><td>- Maggiori ");
				sbDettaglio.append(ricaviCompensi);
				sbDettaglio.append(" da normalit\u00e0 economica");
				sbDettaglio.append(cassa);
				sbDettaglio.append("            \t\t</td><td>(F)=(D*E)</td><td>");
				sbDettaglio.append(numberFormat.format(maggioriRicavi)); 
				sbDettaglio.append(" </td></tr>"); 
			}  
			else { 
				//Coeff_priv
				sbDettaglio.append("<tr><td>- Coefficiente di determinazione dell'incidenza delle prestazioni effettuate ");
				sbDettaglio.append("non in regime di accreditamento/convenzione con il Servizio Sanitario Nazionale </td><td>(F)</td><td>");
				sbDettaglio.append(numberFormat.format(((IndiceNormalitaNE)indiceNE).getCoeffPRIV())); 
				sbDettaglio.append("</td></tr>");
				sbDettaglio.append("<tr><td>- Maggiori ");
				sbDettaglio.append(ricaviCompensi);
				sbDettaglio.append(" da normalit\u00e0 economica");
				sbDettaglio.append(cassa);
				sbDettaglio.append("            \t\t</td><td>(G)=(D*E*F)</td><td>\u20ac ");
				sbDettaglio.append(numberFormat.format(indiceNE.getMaggiorRicavo())); 
				sbDettaglio.append("</td></tr>");			
			} 
			

			String dettaglio = sbDettaglio.toString();
			String key = "VbsNE";
			dettagli.put(key, dettaglio);
			myMP.getjLabelVbsNEError().setVisible(true);
			
			String errTmp = "\u00c8 stata riscontrata una incoerenza dovuta alla dichiarazione di uno o pi\u00f9 beni strumentali tra i dati strutturali e alla contestuale mancata indicazione del valore dei beni strumentali tra i dati contabili.";
	
			// The summary message is wrapped at 60 characters, wider than the 50 used by the other
			// alerts.
			errTmp = MetodiUtili.spezzaStringaPerJLabel(errTmp,60);
			myMP.getjLabelVbsNEError().setText(errTmp);
			((JButton)myMP.getErrorButtonHash().get(key)).setVisible(true);
		}
	}
}
