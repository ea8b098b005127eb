package zallavo.IDTE.studi2018.motore.calcolo.interfacce;

/** Segna il calcolo di uno studio che pesa le prestazioni fuori dal Servizio Sanitario Nazionale. */
public interface IPesoSSN {
}
