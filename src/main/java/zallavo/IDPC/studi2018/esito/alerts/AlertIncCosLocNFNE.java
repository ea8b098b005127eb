/*
 * Builds the alert for a non-finance-lease cost incidence index that is not coherent and has a
 * non-zero extra revenue. impostaAlert assembles an HTML table of rows A to F and stores it in
 * dettagli under ValBeniStrumNFin. It then makes the third error label and the key's error button
 * on FrmEsito visible. The final row prints the index's extra revenue, labelled as E minus D,
 * without recomputing it here.
 */
package zallavo.IDPC.studi2018.esito.alerts;

import zallavo.IDPC.studi2018.modelSession.Esito;
import zallavo.IDPC.studi2018.viewWin.FrmEsito;
import zallavo.IDTE.studi2018.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2018.motore.calcolo.normalita.IncCosLocNFNE;
import zallavo.IDTE.studi2018.motore.calcolo.normalita.IndiceNE;
import zallavo.IDTE.studi2018.motore.common.CalcoliUtili;

import java.text.NumberFormat;
import java.util.Hashtable;

import javax.swing.JButton;

public class AlertIncCosLocNFNE {
	/**
	 * The guard is != 0 rather than > 0 as in the finance-lease alert, so a negative extra revenue
	 * also produces the alert.
	 */
	public void impostaAlert(Hashtable posizione, IndiceNE indiceNE, FrmEsito myMP, Esito es, Hashtable dettagli)throws Exception{
		String detailKeyBeniStrumentali = "ValBeniStrumNFin"; //Il dettaglio contenuto in DetailKeyBeniStrumentali va pescato nei dettagli per questo indice
		if(!indiceNE.isCoerente() && indiceNE.getMaggiorRicavo()!=0){
			
			// indiceNE must be an IncCosLocNFNE; otherwise the cast throws ClassCastException
			// before anything is shown.
			IncCosLocNFNE incCosLocNFNE = (IncCosLocNFNE)indiceNE;
			
			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setMinimumFractionDigits(2);
			String nomeIndicatore = indiceNE.getDescrizione();
			String dettaglio = 	"<html><body>" +
								"<p>" +
								"È stato calcolato l'indicatore \"" + nomeIndicatore + "\", che si è<br>rilevato essere nullo e quindi non normale. In assenza di detti costi, il relativo valore dei beni strumentali mobili" +
								" viene utilizzato ai fini dei ricavi teorici di riferimento." +
								"</p>"+
								"<table style=\"width:900px;\">"+
								"<tr><td>" +
								"- Incidenza dei costi per beni mobili acquisiti in dipendenza di contratti di locazione non finanziaria (valore calcolato)" +
								"\t\t\t\t\t\t\t</td><td>(A)\t\t</td><td> " + numberFormat.format(incCosLocNFNE.getValoreCalcolato()) + " %</td></tr>" +
								"<tr><td>" +
								"- Canoni per beni mobili acquisiti in dipendenza di contratti di locazione non finanziaria (valore dichiarato)" +
								"\t\t\t\t\t\t\t\t\t\t</td><td>(B)\t\t</td><td>€ " + numberFormat.format(CalcoliUtili.getCostoGodBeniTerLocazione(posizione)) + "</td></tr>" +
								"<tr><td>" +
								"- Valore beni strumentali mobili acquisiti in dipendenza di contratti di locazione non finanziaria (valore dichiarato)" +
								"\t\t\t        \t\t\t</td><td>(C)\t\t</td><td>€ " + numberFormat.format(CalcoliUtili.getValBeniStrumMobLocazione(posizione)) + "</td></tr>" +
								"<tr><td>" +
								"- Ricavo teorico calcolato sulla base dei canoni per beni mobili acquisiti in dipendenza di contratti di locazione non finanziaria" +
								"\t\t\t\t\t</td><td>(D)\t\t</td><td>€ " + numberFormat.format(incCosLocNFNE.getRicavoTeoricoCanoni()) +"</td></tr>" +
								"<tr><td>" +
								"- Ricavo teorico calcolato sulla base del valore per beni strumentali mobili acquisiti in dipendenza di contratti di locazione non finanziaria     " +
								"</td><td>(E)\t\t</td><td>€ " + numberFormat.format(incCosLocNFNE.getRicavoTeoricoVal()) +   "</td></tr>" ;
		        
		              dettaglio += "<tr><td>- Maggiori ricavi da normalità economica";
			          // Only a KFCOCA value of exactly "1" appends the cash-correction wording;
			          // null or other values keep the plain label.
			          String KFCOCA = (String)posizione.get("KFCOCA");
			          if(KFCOCA != null && KFCOCA.equals("1")){
			           dettaglio += " determinati applicando i correttivi di cassa";
			          }
			          dettaglio +=    "\t\t\t            \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t</td><td>(F)=(E-D)\t</td><td>€ " ;
		        
									         
					     dettaglio +=numberFormat.format(incCosLocNFNE.getMaggiorRicavo()) + "</td></tr>"+
								         "</table>" + 
								         "</body>" + 
								         "</html>";
					         
			// Any earlier detail for this key is replaced. The button looked up with the same key
			// must exist in getErrorButtonHash, because the cast result is used without a null
			// check.
			dettagli.put(detailKeyBeniStrumentali,dettaglio);
			myMP.getJLabelValBeniStrumError3().setVisible(true);
			// The message is fixed text with no amounts. It is wrapped by spezzaStringaPerJLabel
			// at width 60 before display.
			String errTmp = "I canoni per beni mobili in dipendenza di contratti di locazione non finanziaria sono nulli.";
			errTmp = MetodiUtili.spezzaStringaPerJLabel(errTmp, 60);
			myMP.getJLabelValBeniStrumError3().setText(errTmp);
			((JButton) myMP.getErrorButtonHash().get(detailKeyBeniStrumentali)).setVisible(true);
		}
	}
}
