/*
 * Builds the result window as a GridBagLayout grid with one row per item. Each row has a title and
 * a value label; rows with a key also get a red error label and a Dettaglio button, both hidden at
 * first. Alerts fill values, show errors and reveal buttons through the label getters and
 * errorButtonHash. Pressing a button opens a warning dialog with whatever the shared dettagli
 * table holds under that row's key at click time, so details written after construction still
 * appear.
 */
package zallavo.IDPC.studi2018.viewWin;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * La videata di esito: una riga per voce, con il valore, l'etichetta di errore e il bottone che
 * mostra il dettaglio che gli alert mettono in dettagli sotto la chiave del bottone. Etichette di
 * errore e bottoni partono nascosti.
 */
public class FrmEsito extends JFrame {
	/**
	 * The same table the caller passes in, not a copy; alerts write into it and the button
	 * listeners read it on each click.
	 */
	private Hashtable dettagli;
	/**
	 * Maps each row key, such as "CostoCarb", to its detail button; aggiungiRiga fills it in
	 * constructor order.
	 */
	private Hashtable errorButtonHash = new Hashtable();
	/**
	 * Next free grid row, incremented by each aggiungiRiga so rows stack in call order.
	 */
	private int righe = 0;

	private JLabel jLabelValBeniStrumError2 = new JLabel();
	private JLabel jLabelValBeniStrumError3 = new JLabel();
	private JLabel jLabelCostoDelVendutoError = new JLabel();
	private JLabel jLabelOneriDiversiError = new JLabel();
	private JLabel jLabelSpeseCarbVal = new JLabel();
	private JLabel jLabelQuantitaCarbVal = new JLabel();
	private JLabel jLabelQuantitaCarbError = new JLabel();
	/**
	 * The only title label held in a field, so its text can be replaced; the tests expect
	 * PercGiorNE to retitle it.
	 */
	private JLabel jLabelCostiCarb = new JLabel("COSTI PER CARBURANTE");
	private JLabel jLabelCostiCarbVal = new JLabel();
	private JLabel jLabelCostiCarbError = new JLabel();
	private JLabel jLabelNumeroOreError = new JLabel();
	private JLabel jLabelNumeroGiorniError = new JLabel();
	private JLabel jLabelConsumiEnergVal = new JLabel();
	private JLabel jLabelConsumiEnergError = new JLabel();
	private JLabel jLabelVbsNEError = new JLabel();

	public FrmEsito(Hashtable dettagli) {
		super("Esito");
		this.dettagli = dettagli;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new GridBagLayout());
		// The call order here is the on-screen order; each key must be unique, because a repeated
		// key would replace the earlier button in errorButtonHash.
		aggiungiRiga(new JLabel("CANONI DI LOCAZIONE FINANZIARIA"), new JLabel(), jLabelValBeniStrumError2, "ValBeniStrumFin");
		aggiungiRiga(new JLabel("CANONI DI LOCAZIONE NON FINANZIARIA"), new JLabel(), jLabelValBeniStrumError3, "ValBeniStrumNFin");
		aggiungiRiga(new JLabel("COSTO DEL VENDUTO"), new JLabel(), jLabelCostoDelVendutoError, "CostoDelVenduto");
		aggiungiRiga(new JLabel("ONERI DIVERSI DI GESTIONE"), new JLabel(), jLabelOneriDiversiError, "OneriDiversi");
		// No key, so this row gets no error label or button and the null errore is never touched.
		aggiungiRiga(new JLabel("SPESE PER CARBURANTE"), jLabelSpeseCarbVal, null, null);
		// The two fuel rows use different keys, "CostoCarb" and "CostiCarb"; an alert must use the
		// one whose label it changes.
		aggiungiRiga(new JLabel("QUANTIT\u00c0 DI CARBURANTE"), jLabelQuantitaCarbVal, jLabelQuantitaCarbError, "CostoCarb");
		aggiungiRiga(jLabelCostiCarb, jLabelCostiCarbVal, jLabelCostiCarbError, "CostiCarb");
		aggiungiRiga(new JLabel("ORE LAVORATE"), new JLabel(), jLabelNumeroOreError, "NumeroOre");
		aggiungiRiga(new JLabel("GIORNI LAVORATI"), new JLabel(), jLabelNumeroGiorniError, "NumeroGiorni");
		aggiungiRiga(new JLabel("CONSUMI DI ENERGIA ELETTRICA"), jLabelConsumiEnergVal, jLabelConsumiEnergError, "ConsumiEnerg");
		aggiungiRiga(new JLabel("VALORE DEI BENI STRUMENTALI"), new JLabel(), jLabelVbsNEError, "VbsNE");
	}

	/** Titolo e valore; se c'e' una chiave, anche l'etichetta di errore e il bottone del dettaglio, nascosti. */
	private void aggiungiRiga(JLabel titolo, JLabel valore, JLabel errore, final String chiave) {
		GridBagConstraints c = new GridBagConstraints();
		// All components of a row share gridy while gridx stays RELATIVE, so each add places the
		// next component to the right of the previous one.
		c.gridy = righe++;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(4, 8, 4, 8);
		getContentPane().add(titolo, c);
		getContentPane().add(valore, c);
		// Rows without a key stop after title and value and so hold two cells instead of four.
		if (chiave == null)
			return;
		errore.setForeground(Color.RED);
		// Hidden until an alert shows it; the tests expect the label and button of a key to become
		// visible only once an alert writes a detail under that key.
		errore.setVisible(false);
		getContentPane().add(errore, c);
		JButton bottone = new JButton("Dettaglio");
		bottone.setVisible(false);
		// The anonymous listener captures the final chiave and reads dettagli on each click, not
		// at construction.
		bottone.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JOptionPane.showMessageDialog(FrmEsito.this, dettagli.get(chiave), "Dettaglio", JOptionPane.WARNING_MESSAGE);
			}
		});
		getContentPane().add(bottone, c);
		// Registered under its key so that alerts and tests can find the button later.
		errorButtonHash.put(chiave, bottone);
	}

	/**
	 * Returns the live map, so callers change button visibility through it.
	 */
	public Hashtable getErrorButtonHash() {
		return errorButtonHash;
	}

	public JLabel getJLabelValBeniStrumError2() {
		return jLabelValBeniStrumError2;
	}

	public JLabel getJLabelValBeniStrumError3() {
		return jLabelValBeniStrumError3;
	}

	public JLabel getJLabelCostoDelVendutoError() {
		return jLabelCostoDelVendutoError;
	}

	public JLabel getJLabelOneriDiversiError() {
		return jLabelOneriDiversiError;
	}

	public JLabel getJLabelSpeseCarbVal() {
		return jLabelSpeseCarbVal;
	}

	public JLabel getJLabelQuantitaCarbVal() {
		return jLabelQuantitaCarbVal;
	}

	public JLabel getJLabelQuantitaCarbError() {
		return jLabelQuantitaCarbError;
	}

	public JLabel getJLabelCostiCarb() {
		return jLabelCostiCarb;
	}

	public JLabel getJLabelCostiCarbVal() {
		return jLabelCostiCarbVal;
	}

	public JLabel getJLabelCostiCarbError() {
		return jLabelCostiCarbError;
	}

	public JLabel getJLabelNumeroOreError() {
		return jLabelNumeroOreError;
	}

	public JLabel getJLabelNumeroGiorniError() {
		return jLabelNumeroGiorniError;
	}

	public JLabel getJLabelConsumiEnergVal() {
		return jLabelConsumiEnergVal;
	}

	public JLabel getJLabelConsumiEnergError() {
		return jLabelConsumiEnergError;
	}

	public JLabel getjLabelVbsNEError() {
		return jLabelVbsNEError;
	}
}
