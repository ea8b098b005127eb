/*
 * Reads the IncCosLocNFNE results, including ricavoTeoricoCanoni and ricavoTeoricoVal, from
 * position keys prefixed "IncCosLocNFNE."; absent values read as zero.
 */
package zallavo.IDTE.studi2018.motore.calcolo.normalita;

import java.util.Hashtable;

public class IncCosLocNFNE extends IndiceNormalitaNE {

	public IncCosLocNFNE(Hashtable posizione) {
		super("IncCosLocNFNE", posizione);
	}

	public double getRicavoTeoricoCanoni() {
		return getValore("ricavoTeoricoCanoni");
	}

	public double getRicavoTeoricoVal() {
		return getValore("ricavoTeoricoVal");
	}
}
