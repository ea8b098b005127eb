package zallavo.IDTE.studi2018.motore.calcolo.normalita;

import java.util.Hashtable;

import zallavo.IDTE.studi2018.motore.common.CalcoliUtili;

/**
 * Il risultato di un indicatore di normalita' economica per una posizione. Il calcolo che lo
 * produce sta fuori da questo programma: ogni valore si legge dalla posizione sotto il codice
 * dell'indicatore, es. "VbsNE.coerente=false" o "VbsNE.maggiorRicavo=12500". Un valore assente
 * vale zero; coerente e calcolabile valgono true se non sono "false".
 */
public abstract class IndiceNE {
	private String codiceIndice;
	private Hashtable posizione;

	protected IndiceNE(String codiceIndice, Hashtable posizione) {
		this.codiceIndice = codiceIndice;
		this.posizione = posizione;
	}

	protected String getTesto(String nome) {
		return (String) posizione.get(codiceIndice + "." + nome);
	}

	protected double getValore(String nome) {
		return CalcoliUtili.getDoubleValueOppureZero(codiceIndice + "." + nome, posizione);
	}

	public boolean isCoerente() {
		return !"false".equals(getTesto("coerente"));
	}

	public boolean isCalcolabile() {
		return !"false".equals(getTesto("calcolabile"));
	}

	public String getCodiceIndice() {
		return codiceIndice;
	}

	public String getDescrizione() {
		String descrizione = getTesto("descrizione");
		return descrizione == null ? codiceIndice : descrizione;
	}

	public double getValoreCalcolato() {
		return getValore("valoreCalcolato");
	}

	public double getSogliaRiferimento() {
		return getValore("sogliaRiferimento");
	}

	public double getValoreNormale() {
		return getValore("valoreNormale");
	}

	public double getCoeff() {
		return getValore("coeff");
	}

	public double getMaggiorRicavo() {
		return getValore("maggiorRicavo");
	}

	public double getConsumi() {
		return getValore("consumi");
	}

	public double getNumOreNonAzzerate() {
		return getValore("numOreNonAzzerate");
	}
}
