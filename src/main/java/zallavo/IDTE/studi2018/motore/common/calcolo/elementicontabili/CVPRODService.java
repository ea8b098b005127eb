/*
 * Computes the declared cost of goods sold from four position fields, each read as zero when
 * absent. The position is either the wrapped Calcolo's posizione or a table passed in.
 */
package zallavo.IDTE.studi2018.motore.common.calcolo.elementicontabili;

import java.util.Hashtable;

import zallavo.IDTE.studi2018.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2018.motore.calcolo.common.contabile.quadrof.ICvProd;
import zallavo.IDTE.studi2018.motore.common.CalcoliUtili;

/**
 * Costo del venduto e per la produzione di servizi dichiarato: esistenze iniziali + acquisti +
 * servizi acquistati - rimanenze finali.
 */
public class CVPRODService implements ICvProd {
	private Calcolo calcolo;

	public CVPRODService(Calcolo calcolo) {
		this.calcolo = calcolo;
	}

	public double getCvProdSerEsito() throws Exception {
		return getCvProdSerEsito(calcolo.posizione);
	}

	/**
	 * Example from the tests: KNESIN 100 + KNACQU 1000 + KNSERV 200 - KNRIFI 300 = 1000; a value
	 * that is present but not numeric throws NumberFormatException.
	 */
	public double getCvProdSerEsito(Hashtable posizione) throws Exception {
		return CalcoliUtili.getDoubleValueOppureZero("KNESIN", posizione) + CalcoliUtili.getDoubleValueOppureZero("KNACQU", posizione)
				+ CalcoliUtili.getDoubleValueOppureZero("KNSERV", posizione) - CalcoliUtili.getDoubleValueOppureZero("KNRIFI", posizione);
	}
}
