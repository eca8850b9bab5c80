/*
 * Builds the search dialog's panel: a headline with a magnifier icon, a search field with a hint,
 * and a scrollable list of Schlag entries. Below these come three label rows for the selected
 * number, designation and culture code, and the Übernehmen/Abbrechen buttons. Every row goes
 * through one FolderPanelBuilder, so the order of the addRow calls is the order on screen. The
 * panel holds no behaviour: the controller reaches each component through the getters, attaches
 * all listeners and writes the label texts.
 */
package de.solvolia.sla.client.andi.sammelantrag.page06.schlagsuche;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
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

public class SchlagSearchDialogEditor extends JPanel
{
    /**
     * Background Color.
     */
    final private Color        backColor       = RuntimeUtils.backgroundColor;

    /**
     * Font.
     */
    final private Font         zeichensatz     = RuntimeUtils.zeichensatz;

    /**
     * Fettdruck-Font.
     */
    final private Font         zeichensatzBold = RuntimeUtils.zeichensatzFett;


    /**
     * Only components the controller needs are kept as fields; labels and spacers used just for
     * layout stay local to the constructor.
     */
    private JTextField         _searchfield;
    private JList<Schlag>      _searchList;
    private JScrollPane        _searchScrollPane;

    private JLabel             _selectionSchlagNr;
    private JLabel             _selectionBezeichnung;
    private JLabel             _selectionKulturcode;

    private JButton            _btnCancel;
    private JButton            _btnAdd;

    /**
     * Konstruktor
     */
    public SchlagSearchDialogEditor()
    {
        // Background and a one-pixel light gray border frame the panel inside the dialog.
        this.setBackground(backColor);
        this.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1));


        // Untergeordneten Builder anlegen
        FolderPanelBuilder builder = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);


        // Überschrift
        JLabel headline = new JLabel("Schlagsuche");
        headline.setFont(zeichensatzBold);

        // A label holding only a non-breaking space acts as a spacer; a plain space inside HTML
        // would collapse to nothing.
        JLabel headlineSpace = new JLabel("<html>&nbsp;</html>");
        headlineSpace.setFont(zeichensatz);

        JLabel headlineSearch = new JLabel();
        headlineSearch.setFont(zeichensatz);
        headlineSearch.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_LUPE.getImagePath()));

        builder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { headline, headlineSpace, headlineSearch }) });
        // A row with one empty label serves as a vertical gap.
        builder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { new JLabel("") }) });

        // Suchfeld
        this._searchfield = new JFormattedTextField();
        this._searchfield.setName("schlagSearchField");
        this._searchfield.setFont(zeichensatz);
        // The width is fixed at 150 pixels. The height follows the point size of the panel's own
        // font, not the zeichensatz font set on the field.
        this._searchfield.setPreferredSize(new Dimension(150, getFont().getSize()));

        JLabel labelZusatz = new JLabel(" (FLIK, Schlagnr. oder -bezeichnung eingeben) ");
        labelZusatz.setFont(zeichensatz);
        labelZusatz.setForeground(SystemColor.textHighlight);

        // The field and its hint share one row, with the hint drawn in the system highlight
        // colour.
        builder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { this._searchfield, labelZusatz }) });

        // Auswahlliste
        this._searchList = new JList<Schlag>();
        this._searchList.setFont(zeichensatz);

        // The controller reads this fixed height back as the row height when it scrolls a match
        // into view. With 16 pixels, row 10 sits at offset 160.
        this._searchList.setFixedCellHeight(16);
        this._searchList.setName("schlagSearchList");

        // The vertical scrollbar is always shown; the horizontal one appears only when an entry is
        // wider than the view.
        this._searchScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        this._searchScrollPane.setName("schlagSearchScrollPane");
        this._searchScrollPane.setPreferredSize(new Dimension(220, 170));
        this._searchScrollPane.setMinimumSize(new Dimension(220, 170));
        // The list is the viewport's view, so the controller's setViewPosition calls scroll the
        // list.
        this._searchScrollPane.setViewportView(this._searchList);

        builder.addRow(false,new JComponent[] {new FolderPanelBuilder.Split(new JComponent[] { this._searchScrollPane })});

        // Auswahl
        JLabel labelSelNr = new JLabel("Schlagnummer: ");
        labelSelNr.setFont(zeichensatz);
        labelSelNr.setPreferredSize(new Dimension(120, getFont().getSize()));
        labelSelNr.setMaximumSize(new Dimension(120, getFont().getSize()));

        // The controller writes the selected number here, and addChangesOrCancel reads it back to
        // parse and check for duplicates.
        this._selectionSchlagNr = new JLabel();
        this._selectionSchlagNr.setName("schlagSelectionBic");
        this._selectionSchlagNr.setFont(zeichensatz);
        this._selectionSchlagNr.setPreferredSize(new Dimension(50, getFont().getSize()));
        this._selectionSchlagNr.setMaximumSize(new Dimension(50, getFont().getSize()));

        builder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { labelSelNr, this._selectionSchlagNr }) });

        // Auswahl
        JLabel labelSelBez = new JLabel("Schlagbezeichnung: ");
        labelSelBez.setFont(zeichensatz);
        labelSelBez.setPreferredSize(new Dimension(120, getFont().getSize()));
        labelSelBez.setMaximumSize(new Dimension(120, getFont().getSize()));

        // This label has no size limits, so long designations widen it.
        this._selectionBezeichnung = new JLabel();
        this._selectionBezeichnung.setName("schlagSelectionName");
        this._selectionBezeichnung.setFont(zeichensatz);

        builder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { labelSelBez, this._selectionBezeichnung }) });

        // Auswahl Kulturcode
        JLabel labelSelKc = new JLabel("Kulturcode: ");
        labelSelKc.setFont(zeichensatz);
        labelSelKc.setPreferredSize(new Dimension(120, getFont().getSize()));
        labelSelKc.setMaximumSize(new Dimension(120, getFont().getSize()));

        this._selectionKulturcode = new JLabel();
        this._selectionKulturcode.setName("schlagSelectionName");
        this._selectionKulturcode.setFont(zeichensatz);
        // Limited to 100 pixels wide. The controller shortens long culture names to 53 characters
        // before writing them here.
        this._selectionKulturcode.setPreferredSize(new Dimension(100, getFont().getSize()));
        this._selectionKulturcode.setMaximumSize(new Dimension(100, getFont().getSize()));

        builder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { labelSelKc, this._selectionKulturcode }) });

        // Button Add
        this._btnAdd = new JButton("Übernehmen");
        this._btnAdd.setName("schlagBtnAdd");
        this._btnAdd.setFont(zeichensatz);
        this._btnAdd.setBackground(backColor);
        this._btnAdd.setToolTipText("Auswahl übernehmen");

        // Button cancel
        this._btnCancel = new JButton("Abbrechen");
        this._btnCancel.setName("schlagBtnCancel");
        this._btnCancel.setFont(zeichensatz);
        this._btnCancel.setBackground(backColor);
        this._btnCancel.setToolTipText("Vorgang abbrechen");

        JLabel labelSpacer = new JLabel("<html>&nbsp;</html>");
        labelSpacer.setFont(zeichensatz);

        // The spacer, Add and Cancel share one row. The controller disables Add until something is
        // selected.
        builder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { labelSpacer, this._btnAdd, this._btnCancel }) });

        // Abstand nach unten
        builder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { new JLabel("") }) });
    }

    /*------------------------------------
     *
     * getter / setter
     *
     *------------------------------------*/

    /**
     * @return the _searchfield
     */
    public JTextField getSearchfield()
    {
        return _searchfield;
    }

    /**
     * @return the _searchList
     */
    public JList<Schlag> getSearchList()
    {
        return _searchList;
    }

    /**
     * @return the _searchScrollPane
     */
    public JScrollPane getSearchScrollPane()
    {
        return _searchScrollPane;
    }

    /**
     * @return the _selectionSchlagNr
     */
    public JLabel getSelectionSchlagNr()
    {
        return _selectionSchlagNr;
    }

    /**
     * @return the _selectionBezeichnung
     */
    public JLabel getSelectionBezeichnung()
    {
        return _selectionBezeichnung;
    }

    /**
     * @return the _selectionKulturcode
     */
    protected JLabel getSelectionKulturcode()
    {
        return _selectionKulturcode;
    }

    /**
     * @param selectionKulturcode the _selectionKulturcode to set
     */
    protected void setSelectionKulturcode(JLabel selectionKulturcode)
    {
        // Only the field is replaced. The label already added to the panel stays on screen, while
        // later getter calls return the new label.
        this._selectionKulturcode = selectionKulturcode;
    }

    /**
     * @return the _btnCancel
     */
    public JButton getBtnCancel()
    {
        return _btnCancel;
    }

    /**
     * @return the _btnAdd
     */
    public JButton getBtnAdd()
    {
        return _btnAdd;
    }

}
