package zallavo.IDTE.studi2018.motore.calcolo.adreg;

import java.util.Hashtable;

import zallavo.IDTE.studi2018.motore.calcolo.interfacce.IStudioConFCCostruzioni;

/**
 * Il calcolo degli studi delle costruzioni, con i fattori di abbattimento.
 */
public class CalcoloCostruzioni extends Calcolo implements IStudioConFCCostruzioni {

	public CalcoloCostruzioni(String codiceStudio, int tipoReddito, Hashtable posizione) {
		super(codiceStudio, tipoReddito, posizione);
	}
}
