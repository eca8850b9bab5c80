/*
 * Builds the Swing panel for the culture-code search. A FolderPanelBuilder stacks rows, top to
 * bottom, for the headline with a magnifier icon, the search field with a hint, the scrollable
 * list, the selected code and name labels, and the Add/Cancel buttons. The panel holds no
 * behaviour of its own: KulturcodeSearchDialogController fetches the components through the
 * getters and attaches listeners, the list model and the renderer. Component names are set last so
 * that tests can find the components by name.
 */
package de.solvolia.sla.client.andi.flaechen.kulturcodesuche;

import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamKulturart;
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

/**
 *<p>Title: KulturcodeSearchDialogEditor</p>
 *<p>Description: Oberflaeche der Kulturcodesuche</p>
 *<p>
 */
public class KulturcodeSearchDialogEditor extends JPanel
{
	private final Color backColor = RuntimeUtils.backgroundColor;
	private final Font zeichensatz = RuntimeUtils.zeichensatz;
	private final Font zeichensatzBold = RuntimeUtils.zeichensatzFett;
	
	/**
	 * Created once in the constructor and handed out by the getters; the controller fills the list
	 * and labels.
	 */
	private JTextField	_searchfield;
	private JList<ParamKulturart> _searchList;
	private JScrollPane	_searchScrollPane;
	private JLabel		_selectionCode;
	private JLabel		_selectionName;

	private JButton _btnCancel;
	private JButton _btnAdd;

	/**************************************************************************************************
	 * 
	 * @information Konstruktor
	 *
	 **************************************************************************************************/
	public KulturcodeSearchDialogEditor() {
		super();
		setBackground(backColor);
		setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1));
		// Rows appear top to bottom in the order of the addRow calls below.
		FolderPanelBuilder builder = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
				
		//--------------------------------------------------
		//Ueberschrift
		JLabel headline = new JLabel("Kulturcodesuche");
		headline.setFont(zeichensatzBold);
		
		// A non-breaking space gives this spacer label real width and height, which an empty label
		// would not have.
		JLabel headlineSpace = new JLabel("<html>&nbsp;</html>");
		headlineSpace.setFont(zeichensatz);

		JLabel headlineSearch = new JLabel();
		headlineSearch.setFont(zeichensatz);
		headlineSearch.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_LUPE.getImagePath()));
		builder.addRow(false, new FolderPanelBuilder.Split(headline, headlineSpace, headlineSearch));
		
		// An empty label row adds vertical space below the headline.
		builder.addRow(false, new FolderPanelBuilder.Split(new JLabel("")));
		
		//--------------------------------------------------
		//Suchfeld
		//Label: Suche
		_searchfield = new JFormattedTextField();
		_searchfield.setFont(zeichensatz);
        // The height follows the panel's own font size, not zeichensatz.
        _searchfield.setPreferredSize(new Dimension(300, getFont().getSize()));
        _searchfield.setMaximumSize(new Dimension(300, getFont().getSize()));

		JLabel labelZusatz = new JLabel(" (Kulturcode oder -bezeichnung eingeben) ");
		labelZusatz.setFont(zeichensatz);
		labelZusatz.setForeground(SystemColor.textHighlight);
		
        builder.addRow(false, new FolderPanelBuilder.Split(_searchfield, labelZusatz));
        
        //--------------------------------------------------
        //Liste
		_searchList = new JList<ParamKulturart>();
	    _searchList.setFont(zeichensatz);
	    // The controller's searchInList multiplies the row index by this height to scroll to a
	    // match, so it must stay fixed; without it getFixedCellHeight returns -1.
	    _searchList.setFixedCellHeight(16);
		
		// The vertical scrollbar is always shown, so the viewport width stays the same whether or
		// not the list overflows.
		_searchScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	    _searchScrollPane.setPreferredSize(new Dimension(480, 170));
	    _searchScrollPane.setMinimumSize(new Dimension(220, 170));
	    _searchScrollPane.setMaximumSize(new Dimension(480, 1000));
		_searchScrollPane.setViewportView(_searchList);

        builder.addRow(false, new FolderPanelBuilder.Split(_searchScrollPane));
		
        //--------------------------------------------------
        //Selektion
		JLabel labelSelNr = new JLabel("Kulturcode: ");
		labelSelNr.setFont(zeichensatz);
		labelSelNr.setPreferredSize(new Dimension(80, getFont().getSize()));
		labelSelNr.setMaximumSize(new Dimension(80, getFont().getSize()));
		
		JLabel labelSelBez = new JLabel("Bezeichnung: ");
		labelSelBez.setFont(zeichensatz);
		labelSelBez.setPreferredSize(new Dimension(80, getFont().getSize()));
		labelSelBez.setMaximumSize(new Dimension(80, getFont().getSize()));
		
		// The controller's selection listener fills this label with the chosen code, or with " - "
		// when nothing is selected.
		_selectionCode = new JLabel();
		_selectionCode.setFont(zeichensatz);
		_selectionCode.setPreferredSize(new Dimension(50, getFont().getSize()));
		_selectionCode.setMaximumSize(new Dimension(50, getFont().getSize()));
		
		builder.addRow(false, new FolderPanelBuilder.Split(labelSelNr, _selectionCode));
		
		_selectionName = new JLabel();
		_selectionName.setFont(zeichensatz);
		_selectionName.setPreferredSize(new Dimension(280, getFont().getSize()));
		_selectionName.setMaximumSize(new Dimension(280, getFont().getSize()));

        builder.addRow(false, new FolderPanelBuilder.Split(labelSelBez, _selectionName));

        //--------------------------------------------------
		//Buttons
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
		
        builder.addRow(false, new FolderPanelBuilder.Split(labelSpacer, _btnAdd, _btnCancel));
        
		builder.addRow(false, new FolderPanelBuilder.Split(new JLabel("")));

        //===========================================================
		//Namen setzen fuer Tests
		setElementNames();
		
	}

	/**************************************************************************************************
	 * 
	 * @information Namen fuer die GUI Elemente vergeben (fuer Tests)
	 *
	 **************************************************************************************************/
	private void setElementNames() {
		_searchfield.setName("KulturcodeSearchField");
		_searchList.setName("KulturcodeSearchList");
		_searchScrollPane.setName("KulturcodeSearchScrollPane");
		_selectionCode.setName("KulturcodeSelectionCode");
		_selectionName.setName("KulturcodeSelectionName");

		// These names are the keys tests use to look up the buttons.
		_btnCancel.setName("bankBtnCancel");
		_btnAdd.setName("bankBtnAdd");
	}

	/**************************************************************************************************
	 * 
	 * @information Getter
	 *
	 **************************************************************************************************/
	public JTextField getSearchfield() {
		return _searchfield;
	}

	public JList<ParamKulturart> getSearchList() {
		return _searchList;
	}

	public JScrollPane getSearchScrollPane() {
		return _searchScrollPane;
	}

	public JLabel getSelectionCode() {
		return _selectionCode;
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
