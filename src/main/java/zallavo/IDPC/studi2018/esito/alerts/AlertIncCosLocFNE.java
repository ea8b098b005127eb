/*
 * Builds the user-facing alert for a finance-lease cost incidence index that is not coherent.
 * impostaAlert assembles an HTML breakdown table and stores it in the shared dettagli map under a
 * fixed key. It then reveals an error label and the matching error button on the FrmEsito form.
 * Rows A to E are always present. The remaining rows, and the letter of the final result, depend
 * on the study code and on which interfaces the Calcolo instance implements.
 */
package zallavo.IDPC.studi2018.esito.alerts;

import zallavo.IDPC.studi2018.modelSession.Esito;
import zallavo.IDPC.studi2018.viewWin.FrmEsito;
import zallavo.IDTE.studi2018.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2018.libreria.gerico.CodiciStudio;
import zallavo.IDTE.studi2018.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2018.motore.calcolo.interfacce.IPesoSSN;
import zallavo.IDTE.studi2018.motore.calcolo.interfacce.IStudioConFCCostruzioni;
import zallavo.IDTE.studi2018.motore.calcolo.normalita.IncCosLocFNE;
import zallavo.IDTE.studi2018.motore.calcolo.normalita.IndiceNE;
import zallavo.IDTE.studi2018.motore.common.CalcoliUtili;

import java.text.NumberFormat;
import java.util.Hashtable;

import javax.swing.JButton;

public class AlertIncCosLocFNE {
	/**
	 * Does nothing unless the index is not coherent and getMaggiorRicavo is strictly positive. A
	 * zero or negative extra revenue leaves dettagli and the form untouched.
	 */
	public void impostaAlert(Hashtable posizione, IndiceNE indiceNE, FrmEsito myMP, Esito es, Hashtable dettagli) throws Exception{
		// The same key both stores the HTML in dettagli and looks up the button in
		// getErrorButtonHash, so both uses must agree.
		String detailKeyBeniStrumentali = "ValBeniStrumFin"; //Il dettaglio contenuto in DetailKeyBeniStrumentali va pescato nei dettagli per questo indice
		if(!indiceNE.isCoerente() && indiceNE.getMaggiorRicavo()>0){
			// numberFormat prints between 2 and 3 fraction digits in the default locale. nf4 and
			// nf5 set a minimum above the default maximum of 3, which raises the maximum too, so
			// they print exactly 4 and 5 digits; for example, 0.5 becomes 0.5000 with nf4.
			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setMinimumFractionDigits(2);
			NumberFormat nf5 = NumberFormat.getInstance();
			nf5.setMinimumFractionDigits(5);
			NumberFormat nf4 = NumberFormat.getInstance();
			nf4.setMinimumFractionDigits(4);
			Calcolo calcolo = es.getIstanzaCalcolo();
			String codiceStudio = calcolo.getCodiceStudio();
			String nomeIndicatore = indiceNE.getDescrizione();
			
			String dettaglio = 	"<html><body>" +
			         "<p>" +
			         "È stato calcolato l'indicatore \"" + nomeIndicatore + "\", che si è<br>rilevato essere superiore ai valori normali riscontrabili per il modello organizzativo (cluster) di appartenenza." +
			         " La parte di detti costi eccedente rispetto al valore<br>considerato normale viene utilizzata ai fini della stima dei ricavi teorici di riferimento.</p>" +
			         "<table style=\"width:900px;\">"+
			         "<tr><td>" +
			         "- Incidenza dei costi per beni mobili acquisiti in dipendenza di contratti di locazione finanziaria rispetto al valore degli stessi (valore calcolato)" +
			            "\t\t\t\t</td><td>(A)\t\t</td><td> " + numberFormat.format(indiceNE.getValoreCalcolato()) + " %</td></tr>" +
			         "<tr><td>" +
			         "- Incidenza dei costi per beni mobili acquisiti in dipendenza di contratti di locazione finanziaria rispetto al valore degli stessi (soglia massima)" +
			             "\t\t\t\t\t</td><td>(B)\t\t</td><td> " + numberFormat.format(indiceNE.getSogliaRiferimento()) + " %</td></tr>" +
			         "<tr><td>";
	        // Row E subtracts the normal value from the declared fees, the same figure used later
	        // in the label message. For example, 12000 declared and 9000 normal give 3000, shown
	        // with two decimals in the locale's format.
	        dettaglio +=
			         "- Canoni per beni mobili acquisiti in dipendenza di contratti di locazione finanziaria, ad esclusione dei canoni fiscalmente deducibili oltre il periodo di durata del contratto (valore dichiarato)" +
			         			"\t\t\t\t\t\t\t</td><td>(C)\t\t</td><td>€ " + numberFormat.format(CalcoliUtili.getCostoGodBeniLocFin(posizione)) + "</td></tr>" + 
			         "<tr><td>" +
			         "- Canoni per beni mobili acquisiti in dipendenza di contratti di locazione finanziaria, ad esclusione dei canoni fiscalmente deducibili oltre il periodo di durata del contratto (valore normale)" +
			         						"\t\t\t                    </td><td>(D)\t\t</td><td>€ " + numberFormat.format(indiceNE.getValoreNormale()) + "</td></tr>" +
			         "<tr><td>" +
			         "- Canoni per beni mobili acquisiti in dipendenza di contratti di locazione finanziaria, ad esclusione dei canoni fiscalmente deducibili oltre il periodo di durata del contratto (valore eccedente)" +
			         					"\t\t\t                </td><td>(E)=(C-D)\t</td><td>€ " + numberFormat.format(CalcoliUtili.getCostoGodBeniLocFin(posizione) - indiceNE.getValoreNormale()) + "</td></tr>";
	        
	        // Records whether the branch below has already appended the closing table and html
	        // tags, so the fallback branch adds them only when needed.
	        boolean dettaglioChiusoPrecedentemente = false;
	        // A study code listed in CODICI_STUDIO_ALERT_2013_COEFF_PRIV_I, or any Calcolo
	        // implementing IPesoSSN, gets the extra coefficient row F. The cast to IncCosLocFNE
	        // then requires indiceNE to be that subclass, otherwise a ClassCastException is
	        // thrown.
	        if(CodiciStudio.CodiciStudioService.ricercaCodStudio(codiceStudio, CodiciStudio.CODICI_STUDIO_ALERT_2013_COEFF_PRIV_I) || calcolo instanceof IPesoSSN){
		        dettaglio += "<tr><td>- Coefficiente di determinazione dell'incidenza delle prestazioni effettuate non in regime di accreditamento/convenzione con il Servizio Sanitario Nazionale " +
		        "</td><td>(F)</td><td>" + numberFormat.format(((IncCosLocFNE)indiceNE).getCoeffPRIV()) + "</td></tr>";
		        
		        dettaglio +=    "<tr><td>- Coefficiente di determinazione del maggior ricavo" +
		        				"</td><td>(G)\t\t</td><td>  "+nf4.format(indiceNE.getCoeff())+" </td></tr>";

		        dettaglio += "<tr><td>- Maggiori ricavi da normalità economica";
		        // Only a KFCOCA value of exactly "1" appends the cash-correction wording; null or
		        // any other String leaves the label plain.
		        String KFCOCA = (String)posizione.get("KFCOCA");
		        if(KFCOCA != null && KFCOCA.equals("1")){
		         dettaglio += " determinati applicando i correttivi di cassa";
		        }
		        dettaglio +=    "            \t\t</td><td>(H)=(E*F*G)</td><td>€ " + numberFormat.format(indiceNE.getMaggiorRicavo()) +"</td></tr>" +
				 "</table>" + 
				 "</body>" + 
				 "</html>";
		        dettaglioChiusoPrecedentemente = true;
	        }
	        
	        
	       
	        // Without the extra coefficient row, the coefficient becomes row F and every later row
	        // letter shifts back by one.
	        if(!dettaglioChiusoPrecedentemente){
		        	
		        	dettaglio +=    "<tr><td>- Coefficiente di determinazione del maggior ricavo" +
		        				"            \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t</td><td>(F)\t\t</td><td>  "+nf4.format(indiceNE.getCoeff())+"</td></tr>";
		        
		        	// A Calcolo implementing IStudioConFCCostruzioni adds two reduction-factor
		        	// rows and ends with I=(E*F*H). Any other Calcolo ends directly with G=(E*F).
		        	if (calcolo instanceof IStudioConFCCostruzioni) {

		        		// Any exception while reading KNFCDI or KNFCNO is swallowed and leaves the
		        		// factor at -1, printed as -1.00000, so the alert is still built. Values
		        		// read are divided by 100000; for example, 85000 becomes 0.85000.
		        		double FC_DICH=-1;
		        		try {
		        			FC_DICH = CalcoliUtili.getDoubleValue("KNFCDI", posizione)/100000;
		        		} catch (Exception e) {}
		        		
		        		double FC_NEW=-1;
		        		try {
		        			FC_NEW = CalcoliUtili.getDoubleValue("KNFCNO", posizione)/100000;
		        		} catch (Exception e) {}
				        dettaglio += 
				        			 "<tr><td>- Fattore di abbattimento (calcolato sui dati dichiarati)" +
				        			     		"       \t\t\t\t</td><td>(G)\t\t\t</td><td>  "+ nf5.format(FC_DICH) +"</td></tr>" +
				        			 "<tr><td>- Fattore di abbattimento (calcolato sui dati normalizzati)" +
			        		 			 	 	   	"     \t\t\t\t</td><td>(H)\t\t\t</td><td>  "+ nf5.format(FC_NEW) +"</td></tr>";
				        
				        
				        dettaglio += "<tr><td>- Maggiori ricavi da normalità economica";
				        String KFCOCA = (String)posizione.get("KFCOCA");
				        if(KFCOCA != null && KFCOCA.equals("1")){
				        	dettaglio += " determinati applicando i correttivi di cassa";
				        }
				        dettaglio +=    "             \t\t\t\t\t\t</td><td>(I)=(E*F*H)\t</td><td>€ " + numberFormat.format(indiceNE.getMaggiorRicavo()) +"</td></tr>" +
						 "</table>" + 
						 "</body>" + 
						 "</html>";
		        		
		        	} else {	
		        	
				        dettaglio += "<tr><td>- Maggiori ricavi da normalità economica";
				        String KFCOCA = (String)posizione.get("KFCOCA");
				        if(KFCOCA != null && KFCOCA.equals("1")){
				         dettaglio += " determinati applicando i correttivi di cassa";
				        }
						dettaglio +=    "\t\t\t            \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t</td><td>(G)=(E*F)\t</td><td>€ " + numberFormat.format(indiceNE.getMaggiorRicavo()) +"</td></tr>" +
						 "</table>" + 
						 "</body>" + 
						 "</html>";
		        	}
	        	
	        }
					         
					         
			// Hashtable.put replaces any earlier detail stored under this key.
			dettagli.put(detailKeyBeniStrumentali,dettaglio);
			myMP.getJLabelValBeniStrumError2().setVisible(true);
			// The excess repeats the row E subtraction, so the label matches the table. The text
			// is wrapped by spezzaStringaPerJLabel with width argument 60 before being set.
			String errTmp = "I canoni per beni mobili in dipendenza di contratti di locazione finanziaria sono al di sopra del valore di normalità per € " + numberFormat.format(CalcoliUtili.getCostoGodBeniLocFin(posizione)-indiceNE.getValoreNormale()) + ".";
			errTmp = MetodiUtili.spezzaStringaPerJLabel(errTmp, 60);
			myMP.getJLabelValBeniStrumError2().setText(errTmp);
			((JButton) myMP.getErrorButtonHash().get(detailKeyBeniStrumentali)).setVisible(true);
		}
	}
}
