package zallavo.IDPC.studi2018.modelSession;

import zallavo.IDTE.studi2018.motore.calcolo.adreg.Calcolo;

/** L'esito di un calcolo, che la videata di esito mostra. */
public class Esito {
	private Calcolo istanzaCalcolo;

	public Esito(Calcolo istanzaCalcolo) {
		this.istanzaCalcolo = istanzaCalcolo;
	}

	public Calcolo getIstanzaCalcolo() {
		return istanzaCalcolo;
	}
}
