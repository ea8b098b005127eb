package zallavo.IDTE.studi2018.motore.calcolo.interfacce;

/** Segna il calcolo di uno studio delle costruzioni, con i fattori di abbattimento. */
public interface IStudioConFCCostruzioni {
}
