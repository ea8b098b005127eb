/*
 * ResaConsumiNE indicator; all values come from position keys prefixed "ResaConsumiNE.".
 */
package zallavo.IDTE.studi2018.motore.calcolo.normalita;

import java.util.Hashtable;

public class ResaConsumiNE extends IndiceNormalitaNE {

	public ResaConsumiNE(Hashtable posizione) {
		super("ResaConsumiNE", posizione);
	}
}
