/*
 * IncCosLocFNE indicator; every value comes from position keys prefixed "IncCosLocFNE.".
 */
package zallavo.IDTE.studi2018.motore.calcolo.normalita;

import java.util.Hashtable;

public class IncCosLocFNE extends IndiceNormalitaNE {

	public IncCosLocFNE(Hashtable posizione) {
		super("IncCosLocFNE", posizione);
	}
}
