package zallavo.IDTE.studi2018.libreria.gerico;

import java.util.Arrays;

/**
 * Elenchi dei codici studio che questo programma distingue.
 */
public class CodiciStudio {

	/** Studi i cui alert aggiungono il coefficiente delle prestazioni fuori dal Servizio Sanitario Nazionale */
	public static final String[] CODICI_STUDIO_ALERT_2013_COEFF_PRIV_I = { "YK19U", "YK20U", "YK21U", "YK22U", "YG48U" };

	/** Studi del lavoro autonomo (quadro contabile G) */
	public static final String[] CODICI_STUDIO_LAVORO_AUTONOMO = { "YK01U", "YK02U", "YK03U", "YK04U", "YK05U", "YK19U", "YK20U", "YK21U", "YK22U" };

	/** Studi che possono compilare l'uno o l'altro quadro contabile */
	public static final String[] CODICI_STUDIO_DOPPIO_QUADRO_CONTABILE = { "YG34U", "YG48U" };

	public static class CodiciStudioService {

		public static boolean ricercaCodStudio(String codiceStudio, String[] lista) {
			return Arrays.asList(lista).contains(codiceStudio);
		}

		public static boolean isLavoroAutonomo(String codiceStudio) {
			return ricercaCodStudio(codiceStudio, CODICI_STUDIO_LAVORO_AUTONOMO);
		}

		public static boolean hasDoppioQuadroContabile(String codiceStudio) {
			return ricercaCodStudio(codiceStudio, CODICI_STUDIO_DOPPIO_QUADRO_CONTABILE);
		}
	}
}
