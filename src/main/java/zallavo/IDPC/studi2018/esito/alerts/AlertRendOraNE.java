/*
 * Shows the alert for the hours-worked normality indicator on the result form. The alert fires
 * only when the indicator is calculable and not coherent. In that case it builds an HTML detail
 * table with rows A–G: the computed indicator, its maximum threshold, the declared and normal
 * hours, the theoretical revenue with declared and with normalized hours, and their difference.
 * The table text is stored in the shared dettagli map under a key chosen from the indicator code
 * and isQuadroG. The form label for that same key is then shown with a short wrapped message, and
 * the matching error button is made visible. The wording switches between business terms
 * ("ricavi", non-employee staff) and professional terms ("compensi", the professional) depending
 * on the study code and income type.
 */
package zallavo.IDPC.studi2018.esito.alerts;

import zallavo.IDPC.studi2018.modelSession.Esito;
import zallavo.IDPC.studi2018.viewWin.FrmEsito;
import zallavo.IDTE.studi2018.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2018.libreria.gerico.CodiciStudio;
import zallavo.IDTE.studi2018.motore.calcolo.normalita.IndiceNE;

import java.text.NumberFormat;
import java.util.Hashtable;

import javax.swing.JButton;

/**
 * Has no fields, so nothing carries over between calls; all output goes into the dettagli map and
 * the form passed in.
 */
public class AlertRendOraNE {
	/**
	 * posizione maps field codes to String values: KFCOCA is optional, while KGRIST must be
	 * present and parse as a double whenever the alert fires. Otherwise Double.parseDouble throws
	 * and the exception propagates to the caller.
	 */
	public void impostaAlert(Hashtable posizione, IndiceNE indiceNE,
			FrmEsito myMP, Esito es, Hashtable dettagli, boolean isQuadroG)
			throws Exception {

		String codiceStudio = es.getIstanzaCalcolo().getCodiceStudio();
		int tipoReddito = es.getIstanzaCalcolo().tipoReddito;
		// Business wording applies unless the study is self-employment, or the study has a double
		// accounting frame and tipoReddito is 2. For example, a double-frame study with
		// tipoReddito 2 gets the professional wording.
		boolean isImpresa = !CodiciStudio.CodiciStudioService.isLavoroAutonomo(codiceStudio)
				&& !(CodiciStudio.CodiciStudioService
						.hasDoppioQuadroContabile(codiceStudio) && tipoReddito == 2);

		// The fragments carry their own leading and trailing spaces so they can be concatenated
		// directly. ore.toLowerCase() yields " ore ", so "delle" + " ore " + "annue" reads
		// correctly.
		String ore = " Ore ";
		String soggettoLavoratore = " dal professionista";
		// Read before the alert check because it feeds both row C and the gap reported in the
		// label message.
		double oreDichiarate = indiceNE.getNumOreNonAzzerate();
		String ricavoCompenso = "Compenso ";
		String ricaviCompensi = " compensi ";
		// Stays empty for professionals. Only businesses with KFCOCA equal to "1" get the
		// cash-correctives phrase appended to the row G label.
		String cassa = "";

		if (isImpresa) {
			soggettoLavoratore = " dagli addetti non dipendenti";
			ricavoCompenso = "Ricavo ";
			ricaviCompensi = " ricavi ";
			String KFCOCA = (String) posizione.get("KFCOCA");
			if (KFCOCA != null && KFCOCA.equals("1"))
				cassa = " determinati applicando i correttivi di cassa";
		}

		// When the indicator is coherent or not calculable, nothing is written: dettagli and the
		// form are left exactly as they were.
		if ((!indiceNE.isCoerente()) && indiceNE.isCalcolabile()) {
			// Uses the default locale with at least two decimals. In an Italian locale, 1234.5
			// prints as "1.234,50".
			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setMinimumFractionDigits(2);

			String nomeIndicatore = indiceNE.getDescrizione();
			String codiceIndicatore = indiceNE.getCodiceIndice();
			StringBuilder sbDettaglio = new StringBuilder();
			sbDettaglio.append("<html><body>");
			sbDettaglio
					.append("<p> \u00c8 stato calcolato l'indicatore \"" + nomeIndicatore + "\", che si \u00e8 rilevato essere superiore ai valori normali riscontrabili ");
			sbDettaglio
					.append("per il modello organizzativo (cluster) di appartenenza.<BR>");
			sbDettaglio
					.append("L'elevato livello di tale indicatore pu\u00f2 essere attribuito al ridotto numero di ore annue lavorate");
			sbDettaglio.append(soggettoLavoratore);
			sbDettaglio
					.append(", dichiarato nel modello studi di settore.<BR>");
			sbDettaglio.append("Il valore normalizzato delle");
			sbDettaglio.append(ore.toLowerCase());
			sbDettaglio.append("annue lavorate");
			sbDettaglio.append(soggettoLavoratore);
			sbDettaglio.append(" viene utilizzato ai fini della stima dei");
			sbDettaglio.append(ricaviCompensi);
			sbDettaglio.append("teorici di riferimento.");
			sbDettaglio.append("</p>");
			sbDettaglio.append("<table style=\"width:900px;\">");
			sbDettaglio.append("<tr>");
			sbDettaglio.append("<td>-");
			sbDettaglio.append(" " + nomeIndicatore + " (valore calcolato)");
			sbDettaglio.append("                      \t");
			sbDettaglio.append("</td><td>(A)");
			sbDettaglio.append("\t\t");
			sbDettaglio.append("</td>");
			sbDettaglio.append("<td>");
			sbDettaglio.append("\u20ac ");
			sbDettaglio
					.append(numberFormat.format(indiceNE.getValoreCalcolato()));
			sbDettaglio.append("</td>");
			sbDettaglio.append("</tr>");
			sbDettaglio.append("<tr>");
			sbDettaglio.append("<td>-");
			sbDettaglio.append(" " + nomeIndicatore + " (soglia massima)");
			sbDettaglio.append("                      \t\t");
			sbDettaglio.append("</td><td>(B)");
			sbDettaglio.append("\t\t");
			sbDettaglio.append("</td>");
			sbDettaglio.append("<td>");
			sbDettaglio.append("\u20ac ");
			sbDettaglio.append(numberFormat
					.format(indiceNE.getSogliaRiferimento()));
			sbDettaglio.append("</td>");
			sbDettaglio.append("</tr>");
			sbDettaglio.append("<tr>");
			sbDettaglio.append("<td>-");
			sbDettaglio.append(ore);
			sbDettaglio.append("annue lavorate");
			sbDettaglio.append(soggettoLavoratore);
			sbDettaglio.append(" (valore dichiarato)");
			sbDettaglio.append("\t");
			sbDettaglio.append("</td><td>(C)");
			sbDettaglio.append("\t\t");
			sbDettaglio.append("</td>");
			sbDettaglio.append("<td>");
			sbDettaglio.append("  ");
			// Hours are rounded to whole numbers with Math.round, while money rows keep two
			// decimals.
			sbDettaglio.append(Math.round(oreDichiarate));
			sbDettaglio.append("</td>");
			sbDettaglio.append("</tr>");
			sbDettaglio.append("<tr>");
			sbDettaglio.append("<td>-");
			sbDettaglio.append(ore);
			sbDettaglio.append("annue lavorate");
			sbDettaglio.append(soggettoLavoratore);
			sbDettaglio.append(" (valore normale)");
			sbDettaglio.append(" \t");
			sbDettaglio.append("</td><td>(D)");
			sbDettaglio.append("\t\t");
			sbDettaglio.append("</td>");
			sbDettaglio.append("<td>");
			sbDettaglio.append("  ");
			sbDettaglio
					.append(Math.round(indiceNE.getValoreNormale()));
			sbDettaglio.append("</td>");
			sbDettaglio.append("</tr>");
			sbDettaglio.append("<tr>");
			sbDettaglio.append("<td>");
			sbDettaglio.append("-  ");
			sbDettaglio.append(ricavoCompenso);
			sbDettaglio.append("Teorico con le");
			sbDettaglio.append(ore.toLowerCase());
			sbDettaglio.append("dichiarate");
			sbDettaglio.append("\t\t\t\t\t");
			sbDettaglio.append("</td><td>(E)");
			sbDettaglio.append("\t\t");
			sbDettaglio.append("</td>");
			sbDettaglio.append("<td>");
			sbDettaglio.append("\u20ac ");
			// Row E is KGRIST parsed from its string. Row F adds getMaggiorRicavo, so the G = F -
			// E row shows exactly getMaggiorRicavo. With KGRIST "100000" and a maggiorRicavo of
			// 5000, E is 100.000,00, F is 105.000,00 and G is 5.000,00.
			sbDettaglio
					.append(numberFormat.format(Double.parseDouble(
							(String) posizione.get("KGRIST"))));
			sbDettaglio.append("</td>");
			sbDettaglio.append("</tr>");
			sbDettaglio.append("<tr>");
			sbDettaglio.append("<td>");
			sbDettaglio.append("-  ");
			sbDettaglio.append(ricavoCompenso);
			sbDettaglio.append("Teorico con le");
			sbDettaglio.append(ore.toLowerCase());
			sbDettaglio.append("normalizzate");
			sbDettaglio.append("\t\t\t\t\t");
			sbDettaglio.append("</td><td>(F)");
			sbDettaglio.append("\t\t");
			sbDettaglio.append("</td>");
			sbDettaglio.append("<td>");
			sbDettaglio.append("\u20ac ");
			sbDettaglio.append(numberFormat.format(Double.parseDouble(
					(String) posizione.get("KGRIST"))
					+ indiceNE.getMaggiorRicavo()));
			sbDettaglio.append("</td>");
			sbDettaglio.append("</tr>");
			sbDettaglio.append("<tr>");
			sbDettaglio.append("<td>");
			sbDettaglio.append("- Maggiori");
			sbDettaglio.append(ricaviCompensi);
			sbDettaglio.append("da normalit\u00e0 economica");
			sbDettaglio.append(cassa);
			sbDettaglio.append("                 \t");
			sbDettaglio.append("</td><td>(G)=(F-E)");
			sbDettaglio.append("\t");
			sbDettaglio.append("</td>");
			sbDettaglio.append("<td>");
			sbDettaglio.append("\u20ac ");
			sbDettaglio
					.append(numberFormat.format(indiceNE.getMaggiorRicavo()));
			sbDettaglio.append("</td>");
			sbDettaglio.append("</tr>");
			sbDettaglio.append("</table>");
			sbDettaglio.append("</body>");
			sbDettaglio.append("</html>");
			String dettaglio = sbDettaglio.toString();

			// The code "RendOraNE" is matched case-insensitively and is routed by isQuadroG. Any
			// other indicator code goes to the "NumeroGiorni" slot. The same detail HTML is used
			// in every case and replaces any earlier value under that key.
			if (codiceIndicatore.equalsIgnoreCase("RendOraNE")) {
				String key = null;

				if (isQuadroG) {
					key = "NumeroOre";
					/** inserisco dettaglio nella chiave ore (quadro G) */
					dettagli.put(key, dettaglio);

					// The message reports the gap round(normal - declared); for example, normal
					// 1800 and declared 1200 give "per 600 ore.". It is wrapped at 50 characters.
					// The errorButtonHash must hold a JButton under the same key, or the lookup
					// that follows fails.
					myMP.getJLabelNumeroOreError().setVisible(true);
					myMP.getJLabelNumeroOreError()
							.setText(
									MetodiUtili
											.spezzaStringaPerJLabel(
													new StringBuilder(
															"Il numero delle")
															.append(
																	ore
																			.toLowerCase())
															.append(
																	"lavorate \u00e8 al di sotto del valore di normalit\u00e0 per ")
															.append(
																	Math
																			.round(indiceNE
																					.getValoreNormale() - oreDichiarate))
															.append(" ")
															.append(
																	ore
																			.toLowerCase())
															.append(".")
															.toString(), 50));
					((JButton) myMP.getErrorButtonHash().get(key))
							.setVisible(true);
				} else {
					// Outside quadro G, the hours detail and message are placed in the fuel-cost
					// slot of the form.
					key = "CostiCarb";
					/**
					 * inserisco dettaglio nella chiave costi carburante
					 * (quadro B)
					 */
					dettagli.put(key, dettaglio);

					myMP.getJLabelCostiCarbError().setVisible(true);
					myMP.getJLabelCostiCarbError()
							.setText(
									MetodiUtili
											.spezzaStringaPerJLabel(
													new StringBuilder(
															"Il numero delle")
															.append(
																	ore
																			.toLowerCase())
															.append(
																	"lavorate \u00e8 al di sotto del valore di normalit\u00e0 per ")
															.append(
																	Math
																			.round(indiceNE
																					.getValoreNormale() - oreDichiarate))
															.append(" ")
															.append(
																	ore
																			.toLowerCase())
															.append(".")
															.toString(), 50));
					((JButton) myMP.getErrorButtonHash().get(key))
							.setVisible(true);
				}

			} else {
				// Covers any indicator code other than RendOraNE, with the same hours-based
				// message as the other branches.
				String key = "NumeroGiorni";
				dettagli.put(key, dettaglio);
				myMP.getJLabelNumeroGiorniError().setVisible(true);
				myMP.getJLabelNumeroGiorniError()
						.setText(
								MetodiUtili
										.spezzaStringaPerJLabel(
												new StringBuilder(
														"Il numero delle")
														.append(
																ore
																		.toLowerCase())
														.append(
																"lavorate \u00e8 al di sotto del valore di normalit\u00e0 per  ")
														.append(
																Math
																		.round(indiceNE
																				.getValoreNormale() - oreDichiarate))
														.append(" ")
														.append(
																ore
																		.toLowerCase())
														.append(".")
														.toString(), 50));
				((JButton) myMP.getErrorButtonHash().get(key)).setVisible(true);
			}
		}
	}
}
