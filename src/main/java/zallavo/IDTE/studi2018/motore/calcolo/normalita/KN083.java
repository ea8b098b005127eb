/*
 * Reads the KN083 results, including spesePerCarburante, quantitaCarburante and
 * ricavoNormalizzato, from position keys prefixed "KN083."; any absent value reads as zero.
 */
package zallavo.IDTE.studi2018.motore.calcolo.normalita;

import java.util.Hashtable;

public class KN083 extends IndiceNormalitaNE {

	public KN083(Hashtable posizione) {
		super("KN083", posizione);
	}

	public double getSpesePerCarburante() {
		return getValore("spesePerCarburante");
	}

	public double getQuantitaCarburante() {
		return getValore("quantitaCarburante");
	}

	public double getRicavoNormalizzato() {
		return getValore("ricavoNormalizzato");
	}
}
