/*
 * Lays out the bank search panel row by row with FolderPanelBuilder. The rows are a heading with a
 * magnifier icon, the search field with a hint, the scrollable bank list, BIC and name labels for
 * the selection, and the Add and Cancel buttons. The panel holds no behaviour of its own; the
 * dialog controller fetches each component through the getters and attaches all listeners and
 * content.
 */
package de.solvolia.sla.client.andi.sammelantrag.page01.bank;

import de.solvolia.sla.andi.schnittstellen.params.ParamBank;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.util.FolderPanelBuilder;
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

public class BankSearchDialogEditor extends JPanel {

	private final Color backColor = RuntimeUtils.backgroundColor;

	private final Font zeichensatz = RuntimeUtils.zeichensatz;

	private final Font zeichensatzBold = RuntimeUtils.zeichensatzFett;

	/**
	 * Built as a JFormattedTextField but exposed as a JTextField, which is all the controller
	 * needs.
	 */
	private JTextField _searchfield;

	/**
	 * Filled and listened to by the controller; its model and renderer are set there.
	 */
	private JList<ParamBank> _searchList;

	private JScrollPane _searchScrollPane;

	private JLabel _selectionBic;

	private JLabel _selectionName;

	private JButton _btnCancel;

	/**
	 * Stays disabled until the controller sees a selected bank.
	 */
	private JButton _btnAdd;

	public BankSearchDialogEditor() {
		super();

		this.setBackground(backColor);
		this.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1));

		// Each addRow call appends one row below the previous one, so the order of the calls below
		// is the top-to-bottom layout.
		FolderPanelBuilder builder = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

		JLabel headline = new JLabel("Banksuche");
		headline.setFont(zeichensatzBold);
		// A label holding a non-breaking space keeps a visible gap, because an empty label can
		// collapse to zero width.
		JLabel headlineSpace = new JLabel("<html>&nbsp;</html>");
		headlineSpace.setFont(zeichensatz);
		JLabel headlineSearch = new JLabel();
		headlineSearch.setFont(zeichensatz);
		headlineSearch.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_LUPE.getImagePath()));
		builder.addRow(false, new JComponent[]{new FolderPanelBuilder.Split(new JComponent[]{headline, headlineSpace, headlineSearch})});
		builder.addRow(false, new JComponent[]{new FolderPanelBuilder.Split(new JComponent[]{new JLabel("")})});

		_searchfield = new JFormattedTextField();
		_searchfield.setFont(zeichensatz);
		// The height comes from the panel's own font size, not from the field's font set just
		// above.
		_searchfield.setPreferredSize(new Dimension(150, getFont().getSize()));
		JLabel labelZusatz = new JLabel(" (BIC oder Bankname eingeben) ");
		labelZusatz.setFont(zeichensatz);
		labelZusatz.setForeground(SystemColor.textHighlight);
		builder.addRow(false, new JComponent[]{new FolderPanelBuilder.Split(new JComponent[]{_searchfield, labelZusatz})});

		_searchList = new JList<>();
		_searchList.setFont(zeichensatz);
		// The controller multiplies a row index by this fixed height to compute the scroll offset,
		// so changing it moves where a match scrolls to.
		_searchList.setFixedCellHeight(16);
		// The vertical scrollbar is always shown, which keeps the list width the same whether or
		// not it scrolls.
		_searchScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		_searchScrollPane.setPreferredSize(new Dimension(220, 170));
		_searchScrollPane.setMinimumSize(new Dimension(220, 170));
		_searchScrollPane.setViewportView(_searchList);
		builder.addRow(false, new JComponent[]{new FolderPanelBuilder.Split(new JComponent[]{_searchScrollPane})});

		JLabel labelSelNr = new JLabel("BIC: ");
		labelSelNr.setFont(zeichensatz);
		labelSelNr.setPreferredSize(new Dimension(100, getFont().getSize()));
		labelSelNr.setMaximumSize(new Dimension(100, getFont().getSize()));

		JLabel labelSelBez = new JLabel("Bankname: ");
		labelSelBez.setFont(zeichensatz);
		labelSelBez.setPreferredSize(new Dimension(100, getFont().getSize()));
		labelSelBez.setMaximumSize(new Dimension(100, getFont().getSize()));

		_selectionBic = new JLabel();
		_selectionBic.setFont(zeichensatz);
		// Width of 50 px; longer BIC text depends on how the builder row sizes the label.
		_selectionBic.setPreferredSize(new Dimension(50, getFont().getSize()));
		_selectionBic.setMaximumSize(new Dimension(50, getFont().getSize()));

		builder.addRow(false, new JComponent[]{new FolderPanelBuilder.Split(new JComponent[]{labelSelNr, _selectionBic})});

		// No size limit here, unlike the BIC label, so long bank names can take the rest of the
		// row.
		_selectionName = new JLabel();
		_selectionName.setFont(zeichensatz);

		builder.addRow(false, new JComponent[]{new FolderPanelBuilder.Split(new JComponent[]{labelSelBez, _selectionName})});

		_btnAdd = new JButton("Übernehmen");
		_btnAdd.setFont(zeichensatz);
		_btnAdd.setBackground(backColor);
		_btnAdd.setToolTipText("Auswahl übernehmen");

		_btnCancel = new JButton("Abbrechen");
		_btnCancel.setFont(zeichensatz);
		_btnCancel.setBackground(backColor);
		_btnCancel.setToolTipText("Vorgang abbrechen");

		// Blank leading cell that pushes the two buttons away from the row start.
		JLabel labelSpacer = new JLabel("<html>&nbsp;</html>");
		labelSpacer.setFont(zeichensatz);

		builder.addRow(false, new JComponent[]{new FolderPanelBuilder.Split(new JComponent[]{labelSpacer, _btnAdd, _btnCancel})});
		builder.addRow(false, new JComponent[]{new FolderPanelBuilder.Split(new JComponent[]{new JLabel("")})});

		setElementNames();
	}

	/**
	 * Gives each interactive component a fixed name, so code can find it by getName.
	 */
	private void setElementNames() {
		_searchfield.setName("bankSearchField");
		_searchList.setName("bankSearchList");
		_searchScrollPane.setName("bankSearchScrollPane");
		_selectionBic.setName("bankSelectionBic");
		_selectionName.setName("bankSelectionName");
		_btnCancel.setName("bankBtnCancel");
		_btnAdd.setName("bankBtnAdd");
	}

	public JTextField getSearchfield() {
		return _searchfield;
	}

	public JList<ParamBank> getSearchList() {
		return _searchList;
	}

	public JScrollPane getSearchScrollPane() {
		return _searchScrollPane;
	}

	public JLabel getSelectionBic() {
		return _selectionBic;
	}

	public JLabel getSelectionName() {
		return _selectionName;
	}

	public JButton getBtnCancel() {
		return _btnCancel;
	}

	public JButton getBtnAdd() {
		return _btnAdd;
	}
}
