/*
 * Concrete error panel that sends the base layout into a padded panel inside a scroll pane, puts
 * that pane in the centre, and sets fonts on the title, the product name and the caption labels.
 */
package de.solvolia.sla.client.gui.swing.error;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ErrorGui extends ErrorGuiBase {

	private final JButton _copyToClipboardJButton = new JButton("in Zwischenablage kopieren");

	private JScrollPane _contentPane;

	private JPanel _view;

	/**
	 * Erstellt die Fehleranzeige
	 */
	public ErrorGui() {

		this.setLayout(new BorderLayout());

		// _contentPane is already set here: the base constructor called getContentPane, and
		// because this field has no initializer, that value survives.
		add(_contentPane, BorderLayout.CENTER);

		// config Controls
		setLabelFont();

	}

	private void setLabelFont() {
		// set special fonts
		Font f = new JLabel().getFont();
		// The title is bold at 1.25 times the default size, e.g. 12 becomes 15 points; the product
		// name is plain at 20 points; captions are bold.
		getTitelJLabel().setFont(f.deriveFont(Font.BOLD, f.getSize2D() * 1.25f));
		getErrorTimeVorlabelJLabel().setFont(f.deriveFont(Font.BOLD));
		getProduktNameJLabel().setFont(f.deriveFont(Font.PLAIN, 20f));
		getProduktVersionVorlabelJLabel().setFont(f.deriveFont(Font.BOLD));
		getProduktStageVorlabelJLabel().setFont(f.deriveFont(Font.BOLD));
		getProduktApplikationVorlabelJLabel().setFont(f.deriveFont(Font.BOLD));
		getProduktApplikationDataVorlabelJLabel().setFont(f.deriveFont(Font.BOLD));
		getUserVorlabelJLabel().setFont(f.deriveFont(Font.BOLD));
		getUserClientVorlabelJLabel().setFont(f.deriveFont(Font.BOLD));
	}

	// Button

	public JButton getCopyToClipboardJButton() {
		return _copyToClipboardJButton;
	}

	/**
	 * Liefert den Inhaltsframe der Gui
	 * 
	 * @return - der Inhaltsframe
	 */
	@Override
	protected JPanel getContentPane() {
		// Built lazily because the base constructor calls it first; it returns the inner panel, so
		// the rows go inside the scroll pane with a 10-pixel empty border.
		if (_contentPane == null) {
			_view = new JPanel();
			_contentPane = new JScrollPane(_view);
			_view.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		}

		return _view;
	}
}
