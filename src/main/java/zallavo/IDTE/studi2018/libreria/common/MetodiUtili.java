package zallavo.IDTE.studi2018.libreria.common;

public class MetodiUtili {

	/**
	 * Spezza il testo, tra una parola e l'altra, in righe di al piu' n caratteri (una parola piu'
	 * lunga resta intera su una riga sua) e lo restituisce come HTML che una JLabel mostra su piu'
	 * righe: "<html>riga<br>riga</html>".
	 */
	public static String spezzaStringaPerJLabel(String testo, int n) {
		StringBuilder html = new StringBuilder("<html>");
		int lunghezzaRiga = 0;
		for (String parola : testo.split(" ")) {
			if (lunghezzaRiga > 0 && lunghezzaRiga + 1 + parola.length() > n) {
				html.append("<br>");
				lunghezzaRiga = 0;
			} else if (lunghezzaRiga > 0) {
				html.append(' ');
				lunghezzaRiga++;
			}
			html.append(parola);
			lunghezzaRiga += parola.length();
		}
		return html.append("</html>").toString();
	}
}
