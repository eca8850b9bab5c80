/*
 * Builds a Swing panel for searching a tax office: a headline with a magnifier icon, a text field
 * for a number or name, a scrollable list of ParamFinanzamt entries, two labels for the chosen
 * entry's number and name, and accept and cancel buttons. Each addRow call on FolderPanelBuilder
 * adds one row in the order written, so the statement order is the on-screen order. The panel
 * registers no listeners and fills no data itself. It only lays out the components, gives each a
 * fixed name and hands them out through getters.
 */
package de.solvolia.sla.client.andi.sammelantrag.page01.finanzamt;

import de.solvolia.sla.andi.schnittstellen.params.ParamFinanzamt;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.FolderPanelBuilder.Split;
import de.solvolia.sla.client.util.GuiUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class FinanzamtSearchDialogEditor extends JPanel
{
	/**
	 * Read once when the panel is created, so later reassignment of these RuntimeUtils fields does
	 * not reach an existing panel.
	 */
	private final Color backColor = RuntimeUtils.backgroundColor;
	private final Font  zeichensatz = RuntimeUtils.zeichensatz;
	private final Font  zeichensatzBold = RuntimeUtils.zeichensatzFett;

	private JTextField _faSearchfield;
	private JList<ParamFinanzamt> _faList;
	private JScrollPane _faScrollPane;
	// Ausgewählte FA Elemente
	private JLabel  _faSelectionNummer;
	private JLabel  _faSelectionBezeichnung;

	private JButton _btnCancel;
	private JButton _btnAdd;


	public FinanzamtSearchDialogEditor()
	{
		setBackground(backColor);
		setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1));

		FolderPanelBuilder builder = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

		// Headline
		JLabel headline = new JLabel("Finanzamtsuche");
		headline.setFont(zeichensatzBold);
		// A label holding an HTML non-breaking space serves as a spacer between the headline text
		// and the icon.
		JLabel headlineSpace = new JLabel("<html>&nbsp;</html>");
		headlineSpace.setFont(zeichensatz);
		JLabel headlineSearch = new JLabel();
		headlineSearch.setFont(zeichensatz);
		headlineSearch.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_LUPE.getImagePath()));

		// Zeile 1
		builder.addRow(false,
			new JComponent[]{new Split(new JComponent[]{headline, headlineSpace, headlineSearch})});

		// A row with only an empty label acts as a vertical gap below the headline; the same
		// pattern closes the panel after the buttons.
		builder.addRow(false,
			new JComponent[]{new Split(new JComponent[]{new JLabel("")})});

		// Zeile 2 - FA Eingabefeld
		_faSearchfield = new JFormattedTextField();
		_faSearchfield.setFont(zeichensatz);
		// The height comes from the panel's own font rather than zeichensatz, so a 12-point panel
		// font gives a preferred size of 150 by 12.
		_faSearchfield.setPreferredSize(new Dimension(150, getFont().getSize()));

		JLabel labelZusatz = new JLabel(" (Nummer oder Bezeichnung eingeben) ");
		labelZusatz.setFont(zeichensatz);
		labelZusatz.setForeground(SystemColor.textHighlight);


		builder.addRow(false,
			new JComponent[]{new Split(new JComponent[]{_faSearchfield, labelZusatz})});


		// FA-Liste
		_faList = new JList<>();
		_faList.setFont(zeichensatz);
		// A fixed cell height spares the list from measuring every cell; at 16 pixels, the
		// 170-pixel viewport shows roughly ten entries.
		_faList.setFixedCellHeight(16);

		// The vertical scrollbar is always shown, so the viewport width stays the same whether the
		// list fits or overflows.
		_faScrollPane = new JScrollPane(
			JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
			JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		_faScrollPane.setPreferredSize(new Dimension(220, 170));
		// Setting the minimum equal to the preferred size keeps the list from being squeezed below
		// 220 by 170 by layouts that respect minimums.
		_faScrollPane.setMinimumSize(new Dimension(220, 170));
		_faScrollPane.setViewportView(_faList);

		builder.addRow(false,
			new JComponent[]{new Split(new JComponent[]{_faScrollPane})});

		// Zeile 3 - Selektions-Felder

		// Labels
		JLabel labelSelNr = new JLabel("FA-Nummer: ");
		labelSelNr.setFont(zeichensatz);
		labelSelNr.setPreferredSize(new Dimension(100, getFont().getSize()));
		labelSelNr.setMaximumSize(new Dimension(100, getFont().getSize()));

		JLabel labelSelBez = new JLabel("FA-Bezeichnung: ");
		labelSelBez.setFont(zeichensatz);
		labelSelBez.setPreferredSize(new Dimension(100, getFont().getSize()));
		labelSelBez.setMaximumSize(new Dimension(100, getFont().getSize()));

		// Ausgewählte Elemente
		_faSelectionNummer = new JLabel();
		_faSelectionNummer.setFont(zeichensatz);
		// Only the number label gets a width of 50; the name label gets no size limit, so longer
		// names can use the remaining row width.
		_faSelectionNummer.setPreferredSize(new Dimension(50, getFont().getSize()));
		_faSelectionNummer.setMaximumSize(new Dimension(50, getFont().getSize()));

		builder.addRow(false,
			new JComponent[]{new Split(new JComponent[]{labelSelNr, _faSelectionNummer})});


		_faSelectionBezeichnung = new JLabel();
		_faSelectionBezeichnung.setFont(zeichensatz);

		builder.addRow(false,
			new JComponent[]{new Split(new JComponent[]{labelSelBez, _faSelectionBezeichnung})});


		// Buttons
		_btnAdd = new JButton("Übernehmen");
		_btnAdd.setFont(zeichensatz);
		_btnAdd.setBackground(backColor);
		_btnAdd.setToolTipText("Auswahl übernehmen");

		_btnCancel = new JButton("Abbrechen");
		_btnCancel.setFont(zeichensatz);
		_btnCancel.setBackground(backColor);
		_btnCancel.setToolTipText("Vorgang abbrechen");

		JLabel labelSpacer = new JLabel("<html>&nbsp;</html>");
		labelSpacer.setFont(zeichensatz);

		builder.addRow(false,
			new JComponent[]{new Split(new JComponent[]{labelSpacer, _btnAdd, _btnCancel})});

		builder.addRow(false,
			new JComponent[]{new Split(new JComponent[]{new JLabel("")})});

		// Must run last, because it dereferences every component field, and a field not yet
		// assigned would throw a NullPointerException.
		setElementNames();
	}

	private void setElementNames()
	{
		_faSearchfield.setName("faSearchfield");
		_faList.setName("faList");
		_faScrollPane.setName("faScrollPane");
		_faSelectionNummer.setName("faSelectionNummer");
		_faSelectionBezeichnung.setName("faSelectionBezeichnung");
		_btnCancel.setName("faBtnCancel");
		_btnAdd.setName("faBtnAdd");

	}

	/**
	 * Each getter returns the live component, so anything done through it changes what this panel
	 * displays.
	 */
	public JTextField getFaSearchfield()
	{
		return _faSearchfield;
	}

	public JList<ParamFinanzamt> getFaList()
	{
		return _faList;
	}

	public JScrollPane getFaScrollPane()
	{
		return _faScrollPane;
	}

	public JLabel getFaSelectionNummer()
	{
		return _faSelectionNummer;
	}

	public JLabel getFaSelectionBezeichnung()
	{
		return _faSelectionBezeichnung;
	}

	public JButton getBtnCancel()
	{
		return _btnCancel;
	}

	public JButton getBtnAdd()
	{
		return _btnAdd;
	}

}
