/*
 * Builds the alert for a cost-of-sales incidence index that is not coherent, but only when the
 * calculation's KNNUCV value is positive. impostaAlert first obtains the declared cost of sales,
 * then writes an HTML table of rows A to H into dettagli under CostoDelVenduto. Finally it shows
 * the cost-of-sales error label and button on FrmEsito. The declared amount comes from the
 * calculation's ICvProd formulas, or from CVPRODService when those formulas throw
 * UnsupportedOperationException.
 */
package zallavo.IDPC.studi2018.esito.alerts;

import zallavo.IDPC.studi2018.modelSession.Esito;
import zallavo.IDPC.studi2018.viewWin.FrmEsito;
import zallavo.IDTE.studi2018.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2018.motore.calcolo.common.contabile.quadrof.ICvProd;
import zallavo.IDTE.studi2018.motore.calcolo.normalita.IncCvProdNE;
import zallavo.IDTE.studi2018.motore.calcolo.normalita.IndiceNE;
import zallavo.IDTE.studi2018.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2018.motore.common.calcolo.elementicontabili.CVPRODService;

import java.text.NumberFormat;
import java.util.Hashtable;

import javax.swing.JButton;

public class AlertIncCvProdNE {
	/**
	 * The trigger reads KNNUCV from the Calcolo instance instead of checking getMaggiorRicavo, so
	 * the alert can appear even when the extra revenue is zero.
	 */
	public void impostaAlert(Hashtable posizione, IndiceNE indiceNE, FrmEsito myMP, Esito es, Hashtable dettagli) throws Exception{
		String detailKeyCostoDelVenduto = "CostoDelVenduto";
		//Il dettaglio contenuto in detailKeyCostoDelVenduto va pescato nei dettagli per questo indice
		if(!indiceNE.isCoerente() && es.getIstanzaCalcolo().getDoubleValue("KNNUCV")>0){

			// indiceNE must be an IncCvProdNE; otherwise the cast throws ClassCastException before
			// any output.
			IncCvProdNE incCvProd = (IncCvProdNE)indiceNE;
			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setMinimumFractionDigits(2);
			String nomeIndicatore = indiceNE.getDescrizione();
			
			double cvProd=0;
			// If getCvProd or getCvProdSerEsito throws UnsupportedOperationException, a
			// CVPRODService built on the same Calcolo computes the value from posizione instead.
			// Any other exception propagates to the caller.
			try{
				ICvProd formuleCvProd = es.getIstanzaCalcolo().getCvProd();
				cvProd = formuleCvProd.getCvProdSerEsito();
			} catch (UnsupportedOperationException e){
				CVPRODService cvProdServiceStudiAnte2016 = new CVPRODService(es.getIstanzaCalcolo());
				cvProd = cvProdServiceStudiAnte2016.getCvProdSerEsito(posizione);
			}
			
			
			String dettaglio = "<html><body>";
			dettaglio += "<p>È stato calcolato l'indicatore \"" + nomeIndicatore + "\", che si è rilevato essere <br>non positivo e, quindi, non normale." +
					" In presenza di tale anomalia, il valore del costo del venduto e " +
					"per la produzione <br>di servizi viene stimato sulla base dei valori normali riscontrabili per il modello " +
					"organizzativo (cluster) di appartenenza<br>e tale valore viene utilizzato ai fini della stima dei ricavi teorici di riferimento.<br>" +
					"</p>"+
					"<table style=\"width:900px;\">"+
					"<tr><td>- " + nomeIndicatore + " (valore calcolato)\t</td><td>(A)\t\t</td><td> " + numberFormat.format(incCvProd.getValoreCalcolato()) + " %</td></tr>";
			
			dettaglio += "<tr><td>- Costo del venduto e per la produzione di servizi (valore dichiarato)</td><td>(B)\t\t</td><td>€ " + numberFormat.format(cvProd)+ " </td></tr>"+
					"<tr><td>- Ricavi da congruità (comprensivi della normalità economica, ad eccezione delle risultanze del presente indicatore e<br>" +
					"di quelli successivi in ordine di applicazione, v. schermata Esito)</td><td>(C) "+
					"</td><td>€ " + numberFormat.format(incCvProd.getStimatoCongruitaConMaggiorRicaviParziali()) + "</td></tr>" ;
			
			// Row F is read directly from posizione through KGRIST, while G and the result come
			// from the index. The labelled H=(G-F) is therefore shown, not recomputed here.
			dettaglio +="<tr><td>- " + nomeIndicatore + " (valore normale)\t\t</td><td>(D)\t\t</td><td> " + numberFormat.format(incCvProd.getCoeff())+ " %</td></tr>"+
					"<tr><td>- Costo del venduto e per la produzione di servizi (valore normale)\t\t\t                \t</td><td>(E)=(C*D)\t</td><td>€ " + numberFormat.format(incCvProd.getValoreNormale())+ "</td></tr>" +
					"<tr><td>- Ricavo teorico con costo del venduto e per la produzione di servizi dichiarato            \t\t</td><td>(F)\t\t</td><td>€ " + numberFormat.format(CalcoliUtili.getDoubleValue("KGRIST", posizione))+ "</td></tr>" +
					"<tr><td>- Ricavo teorico con costo del venduto e per la produzione di servizi normalizzato\t\t\t    </td><td>(G)\t\t</td><td>€ " + numberFormat.format(incCvProd.getRicavoNormalizzato())+ "</td></tr>" ;
			
			
	        		dettaglio += "<tr><td>- Maggiori ricavi da normalità economica";
	        		// Only a KFCOCA value of exactly "1" appends the cash-correction wording; null
	        		// or other values keep the plain label.
	        		String KFCOCA = (String)posizione.get("KFCOCA");
	        		if(KFCOCA != null && KFCOCA.equals("1")){
	        				dettaglio += " determinati applicando i correttivi di cassa";
	        		}
	        		dettaglio +=    "\t\t\t            \t\t\t\t\t\t\t\t\t\t\t</td><td>(H)=(G-F)\t</td><td>€ ";
	        		
			
			dettaglio +=numberFormat.format(incCvProd.getMaggiorRicavo()) + "</td></tr>" +
					"</table>" + 
					"</body>" + 
					"</html>";
			
			dettagli.put(detailKeyCostoDelVenduto,dettaglio);
			myMP.getJLabelCostoDelVendutoError().setVisible(true);
			
			// The message amount is getValoreNormale rounded to a whole number with Math.round,
			// unlike the decimal figures in the table; for example, 1234.5 becomes 1235. The text
			// is wrapped at width 60 by spezzaStringaPerJLabel.
			String errTmp = "Il costo del venduto è al di sotto del valore di normalità per € " + Math.round(incCvProd.getValoreNormale()) + ".";
			errTmp = MetodiUtili.spezzaStringaPerJLabel(errTmp, 60);
			myMP.getJLabelCostoDelVendutoError().setText(errTmp);
			((JButton) myMP.getErrorButtonHash().get(detailKeyCostoDelVenduto)).setVisible(true);
		}
	}
}
