/*
 * Reads the PercGiorNE results, including percAnnua, numeroTurni and ricavoNormalizzato, from
 * position keys prefixed "PercGiorNE."; an absent value reads as zero.
 */
package zallavo.IDTE.studi2018.motore.calcolo.normalita;

import java.util.Hashtable;

public class PercGiorNE extends IndiceNormalitaNE {

	public PercGiorNE(Hashtable posizione) {
		super("PercGiorNE", posizione);
	}

	public double getPercAnnua() {
		return getValore("percAnnua");
	}

	public double getNumeroTurni() {
		return getValore("numeroTurni");
	}

	public double getRicavoNormalizzato() {
		return getValore("ricavoNormalizzato");
	}
}
