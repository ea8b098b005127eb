/*
 * Holds the study code, income type and position of one calculation. getDoubleValue reads a
 * required numeric field and throws when it is absent, while getCvProd wraps this calculation in a
 * new CVPRODService that reads the public posizione field at call time.
 */
package zallavo.IDTE.studi2018.motore.calcolo.adreg;

import java.util.Hashtable;

import zallavo.IDTE.studi2018.motore.calcolo.common.contabile.quadrof.ICvProd;
import zallavo.IDTE.studi2018.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2018.motore.common.calcolo.elementicontabili.CVPRODService;

/**
 * Il calcolo di uno studio per una posizione.
 */
public class Calcolo {
	private String codiceStudio;
	public int tipoReddito;
	public Hashtable posizione;

	public Calcolo(String codiceStudio, int tipoReddito, Hashtable posizione) {
		this.codiceStudio = codiceStudio;
		this.tipoReddito = tipoReddito;
		this.posizione = posizione;
	}

	public String getCodiceStudio() {
		return codiceStudio;
	}

	public double getDoubleValue(String campo) throws Exception {
		return CalcoliUtili.getDoubleValue(campo, posizione);
	}

	public ICvProd getCvProd() {
		return new CVPRODService(this);
	}
}
