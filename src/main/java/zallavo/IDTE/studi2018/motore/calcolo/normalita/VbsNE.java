/*
 * VbsNE indicator; all values come from position keys prefixed "VbsNE.".
 */
package zallavo.IDTE.studi2018.motore.calcolo.normalita;

import java.util.Hashtable;

public class VbsNE extends IndiceNormalitaNE {

	public VbsNE(Hashtable posizione) {
		super("VbsNE", posizione);
	}
}
