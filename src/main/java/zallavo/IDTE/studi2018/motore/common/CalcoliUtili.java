package zallavo.IDTE.studi2018.motore.common;

import java.util.Hashtable;

/**
 * Letture dei campi della posizione. I valori sono testo con il punto decimale, es. "1234.56".
 */
public class CalcoliUtili {

	/** Il valore del campo; eccezione se manca o non e' un numero. */
	public static double getDoubleValue(String campo, Hashtable posizione) throws Exception {
		String valore = (String) posizione.get(campo);
		if (valore == null)
			throw new Exception("Campo " + campo + " assente nella posizione");
		return getDoubleValueOppureZero(campo, posizione);
	}

	/** Il valore del campo; un campo non compilato vale zero. */
	public static double getDoubleValueOppureZero(String campo, Hashtable posizione) {
		String valore = (String) posizione.get(campo);
		return valore == null ? 0 : Double.parseDouble(valore.trim());
	}

	/** Canoni per beni mobili in locazione finanziaria */
	public static double getCostoGodBeniLocFin(Hashtable posizione) throws Exception {
		return getDoubleValueOppureZero("KNCLFI", posizione);
	}

	/** Canoni per beni mobili in locazione non finanziaria */
	public static double getCostoGodBeniTerLocazione(Hashtable posizione) throws Exception {
		return getDoubleValueOppureZero("KNCLNF", posizione);
	}

	/** Valore dei beni strumentali mobili in locazione non finanziaria */
	public static double getValBeniStrumMobLocazione(Hashtable posizione) throws Exception {
		return getDoubleValueOppureZero("KNVBLN", posizione);
	}

	/** Oneri diversi di gestione */
	public static double getOneriDiversi(Hashtable posizione) throws Exception {
		return getDoubleValueOppureZero("KNONDI", posizione);
	}

	/** Oneri per giornali e omaggi, compresi negli oneri diversi */
	public static double getOneriGiornaliOmaggio(Hashtable posizione) throws Exception {
		return getDoubleValueOppureZero("KNONGO", posizione);
	}
}
