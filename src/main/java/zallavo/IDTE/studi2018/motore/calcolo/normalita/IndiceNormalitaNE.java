package zallavo.IDTE.studi2018.motore.calcolo.normalita;

import java.util.Hashtable;

/** Un indicatore di normalita' economica, anche senza una classe sua (es. RendOraNE, IncOnDivRicNE). */
public class IndiceNormalitaNE extends IndiceNE {

	public IndiceNormalitaNE(String codiceIndice, Hashtable posizione) {
		super(codiceIndice, posizione);
	}

	/** Coefficiente delle prestazioni fuori dal Servizio Sanitario Nazionale */
	public double getCoeffPRIV() {
		return getValore("coeffPRIV");
	}
}
