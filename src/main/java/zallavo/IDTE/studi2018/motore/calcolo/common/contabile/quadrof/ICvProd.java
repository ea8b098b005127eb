package zallavo.IDTE.studi2018.motore.calcolo.common.contabile.quadrof;

/** Il costo del venduto e per la produzione di servizi di un calcolo. */
public interface ICvProd {
	public double getCvProdSerEsito() throws Exception;
}
