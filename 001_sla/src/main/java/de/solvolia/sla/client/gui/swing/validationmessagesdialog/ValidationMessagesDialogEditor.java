package de.solvolia.sla.client.gui.swing.validationmessagesdialog;

import de.solvolia.sla.client.util.DefaultIcons;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.GuiUtils;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class ValidationMessagesDialogEditor extends JPanel
{
	/** Der Table zur Darstellung der Fehlerausgabe. */
	private JTable					_table;

	/** Das Label für den variablen Text */
	private JLabel					_labelForMessage;

	/**
	 * This field is static, so one value is shared by every editor instance.
	 */
	public static String			_seitenBezeichner;

	/**
	 * Konstruktor: Erzeugt die Gui für Tabelle.
	 */
	public ValidationMessagesDialogEditor()
	{
		super();
		final Dimension preferredSize = new Dimension(780, 550);
		setPreferredSize(preferredSize);

		final FolderPanelBuilder builder = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

		final JLabel topLabel = new JLabel("<html><b>Es gibt folgende Fehler, Warnungen und Hinweise</b></html>");
		topLabel.setVerticalAlignment(SwingConstants.CENTER);
		builder.addNonBaselineRow(topLabel);

		// A null model makes JTable create its own empty default model. The controller later
		// replaces it with the real message model.
		setTable(new JTable(null));
		final JScrollPane scrollPane = new JScrollPane();
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setViewportView(getTable());
		builder.addRow(new JComponent[] { scrollPane });

		setLabelForMessage(new JLabel());
		// This label stays empty until the controller sets the hint text.
		builder.addNonBaselineRow(new FolderPanelBuilder.Split(getLabelForMessage()));

		/**
		 * JLabels vorbereiten.
		 */
		final JLabel txtStatusRed = new JLabel();
		// The legend uses the same status images that the table model shows for errors and
		// warnings.
		txtStatusRed.setIcon(GuiUtils.createIcon(DefaultIcons.IMG_STATUS_NICHT_OK.getBezeichnungLang()));

		final JLabel txtFehler = new JLabel("<html>: Fehler (nicht speicherbar)</html>");

		builder.addRow(true, new JComponent[] { new FolderPanelBuilder.Split(txtStatusRed, txtFehler) });

		final JLabel txtStatusYellow = new JLabel();
		txtStatusYellow.setIcon(GuiUtils.createIcon(DefaultIcons.IMG_STATUS_WARNUNG.getBezeichnungLang()));

		final JLabel txtWarnung = new JLabel("<html>: Warnung/Hinweis (die Eingabe ist unvollständig oder nicht plausibel)</html>");

		builder.addNonBaselineRow(new FolderPanelBuilder.Split(txtStatusYellow, txtWarnung));

	}

	/**
	 * @return Liefert die View, also den Table an dem das Model hängt.
	 */
	public JTable getTable()
	{
		return this._table;
	}

	/**
	 * Setzt die View, also den Table an dem das Model hängt.
	 *
	 * @param table
	 *            Der Table als View.
	 */
	private void setTable(final JTable table)
	{
		this._table = table;
	}

	/**
	 * @return Liefert das Label für weitere Hinweise/Meldungen.
	 */
	public JLabel getLabelForMessage()
	{
		return this._labelForMessage;
	}

	/**
	 * Setzt das Label für weitere Hinweise/Meldungen.
	 * 
	 * @param labelForMessage
	 *            Das Label.
	 */
	private void setLabelForMessage(final JLabel labelForMessage)
	{
		this._labelForMessage = labelForMessage;
	}



	/**
	 * @return Seitenbezeichner
	 */
	public static String getSeitenBezeichner()
	{
		return (_seitenBezeichner);
	}


	/**
	 * @param seitenBezeichner
	 */
	public static void setSeitenBezeichner(final String seitenBezeichner)
	{
		ValidationMessagesDialogEditor._seitenBezeichner = seitenBezeichner;
	}
}
