/*
 * Reads the IncCvProdNE results, including stimatoCongruitaConMaggiorRicaviParziali and
 * ricavoNormalizzato, from position keys prefixed "IncCvProdNE."; absent values count as zero.
 */
package zallavo.IDTE.studi2018.motore.calcolo.normalita;

import java.util.Hashtable;

public class IncCvProdNE extends IndiceNormalitaNE {

	public IncCvProdNE(Hashtable posizione) {
		super("IncCvProdNE", posizione);
	}

	public double getStimatoCongruitaConMaggiorRicaviParziali() {
		return getValore("stimatoCongruitaConMaggiorRicaviParziali");
	}

	public double getRicavoNormalizzato() {
		return getValore("ricavoNormalizzato");
	}
}
