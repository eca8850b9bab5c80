/*
 * Builds a Swing panel where the user collects FLIK entries in a read-only list, pastes or clears
 * that list, starts a reload and reads a status text. The constructor lays out every component
 * once through two FolderPanelBuilder instances. The outer one fills this panel with a title, a
 * spacer row and a scroll pane. The inner panel inside that scroll pane stacks the input, list,
 * button and status rows. No listeners are attached here; the protected accessors hand the
 * components to other code, which wires up the buttons and fills the two text areas.
 */
package de.solvolia.sla.client.andi.download.feldblock;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.GuiUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

/**
 * Panel that only holds and arranges the components of the Feldblock reload dialog; it keeps no
 * data of its own beyond references to them.
 */
public class FeldblockDialogEditor extends JPanel {
    private JFormattedTextField _flikEingabefeld;
    private JButton _addFlik;
    private JTextArea _listFlik;
    private JScrollPane _scrollFlikList;
    private JButton _pasteFlikList;
    private JButton _clearFlikList;
    private JButton _startLoading;
    private JTextArea _statusDownload;

    /**
     * Instance initializers run after super() and before the constructor body, so these colour and
     * font values are already set when createDataPanel reads them.
     */
    private final Color backColor = RuntimeUtils.backgroundColor;
    private final Font zeichensatz = RuntimeUtils.zeichensatz;
    private final Font zeichensatzFett = RuntimeUtils.zeichensatzFett;

    /**
     * Konstruktor, initialiserter Oberflaechenaufbau
     */
    public FeldblockDialogEditor() {
        super();
        
        // Builds the whole layout and, as a side effect, sets the application's current context
        // help ID to the Feldblock download entry.
        createDataPanel();
    }

    /**
     * Erzeugen der Oberflaechenbaustein
     */
    private void createDataPanel() {
        setBackground(backColor);

        // The outer builder places rows directly on this panel, while the inner builder fills
        // buildPanelInner, which is only added to the panel at the end, wrapped in a scroll pane.
        FolderPanelBuilder outerFrame = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        JPanel buildPanelInner = new JPanel();

        FolderPanelBuilder innerFrame = new FolderPanelBuilder(buildPanelInner,
            FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        // Kontexthilfe
        ClientApplicationContext.instance().getHelpContext().setCurrentID(
            ContextHelpIDs.ACTION_FELBLOCKDOWNLOAD.getText());

        JLabel labelTitle = new JLabel(
            "<html><b>Verwenden Sie den Assistenten, um Feldblöcke nachzuladen.</b></html>");
        labelTitle.setFont(zeichensatz);
        labelTitle.setBackground(backColor);
        outerFrame.addNonBaselineRow(new JComponent[] { labelTitle });
        // An empty label adds a blank spacer row between the title and the framed input area.
        outerFrame.addNonBaselineRow(new JComponent[] { new JLabel("") });

        JLabel label = new JLabel("FLIK:");
          label.setFont(zeichensatzFett);
        label.setBackground(backColor);
        // The boolean first argument of addRow is true only for the FLIK list row and the outer
        // scroll pane row; every other row passes false.
        innerFrame.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { label }) });

        _flikEingabefeld = new JFormattedTextField();
        _flikEingabefeld.setFont(zeichensatzFett);
        _flikEingabefeld.setPreferredSize(new Dimension(100, 20));
        // The input field starts with this text rather than empty, so the user edits from it.
        _flikEingabefeld.setText("DENILI");
        // The minimum size comes from this panel's font, not from the bold field font: 25 times
        // the width of 'M' by the font's point size. For example, 'M' at 10 px and size 12 gives
        // 250 x 12.
        _flikEingabefeld.setMinimumSize(new Dimension(25
            * getFontMetrics(getFont()).charWidth('M'), getFont().getSize()));
        _flikEingabefeld.setEditable(true);
        _flikEingabefeld.setBackground(backColor);

        _addFlik = new JButton("hinzufügen");
        _addFlik.setToolTipText("FLIK zur Liste hinzufügen");
          _addFlik.setFont(zeichensatz);
        // AbstractButton fires no further action event for clicks within 1000 ms of the previous
        // one, so a quick double click triggers the action once.
        _addFlik.setMultiClickThreshhold(1000);
        _addFlik.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ADD.getImagePath()));
        _addFlik.setBackground(backColor);

        innerFrame.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] {
            _flikEingabefeld, _addFlik }) });

        _listFlik = new JTextArea();
        _listFlik.setFont(zeichensatz);
        _listFlik.append("");
        // The user cannot type into the list; it changes only through code that obtains it via
        // getListFlik.
        _listFlik.setEditable(false);
        _listFlik.setLineWrap(true);
        _listFlik.setBackground(backColor);
        _scrollFlikList = new JScrollPane(_listFlik, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        _scrollFlikList.setBorder(BorderFactory.createEtchedBorder());
        _scrollFlikList.setFont(zeichensatz);
        _scrollFlikList.setPreferredSize(new Dimension(100, 100));
        _scrollFlikList.setBackground(backColor);

        // The list sits inside its own scroll pane; getScrollFlikList returns that wrapper, not
        // the text area.
        innerFrame.addRow(true, new JComponent[] { _scrollFlikList });

        _pasteFlikList = new JButton("Liste einfügen");
          _pasteFlikList.setFont(zeichensatz);
        _pasteFlikList.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ROW_INSERT.getImagePath()));
        _pasteFlikList.setToolTipText("Liste mit FLIK einfügen");
        _pasteFlikList.setBackground(backColor);

        _clearFlikList = new JButton("Liste löschen");
          _clearFlikList.setFont(zeichensatz);
        _clearFlikList.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ROW_REMOVE.getImagePath()));
        _clearFlikList.setToolTipText("Liste mit FLIK löschen");
        _clearFlikList.setBackground(backColor);

        innerFrame.addRow(
            false,
            new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { new JLabel("<html>&nbsp;</html>"),
                _pasteFlikList, _clearFlikList }) });

        _startLoading = new JButton("Nachladen starten");
        _startLoading.setToolTipText("Nachladen starten");
        _startLoading.setFont(zeichensatzFett);
        _startLoading.setMultiClickThreshhold(1000);
        _startLoading.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_CHECK.getImagePath()));
        _startLoading.setBackground(backColor);

        innerFrame.addRow(
            false,
            new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] {
                new JLabel("<html>&nbsp;</html>"), _startLoading }) });

        // Read-only status output, written by whatever code obtains it through getStatusDownload.
        _statusDownload = new JTextArea();
        _statusDownload.setFont(zeichensatz);
          _statusDownload.setEditable(false);
        _statusDownload.setLineWrap(true);
          _statusDownload.setBackground(backColor);
        JScrollPane scrStatus = new JScrollPane(_statusDownload,
            JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrStatus.setBorder(BorderFactory.createEtchedBorder());
          scrStatus.setFont(zeichensatz);
          scrStatus.setPreferredSize(new Dimension(100, 100));
          scrStatus.setBackground(backColor);

        innerFrame.addRow(false, new JComponent[] { scrStatus });

        // Bounds the framed inner panel so that the outer scroll pane shows scroll bars once its
        // content is larger than the viewport.
        buildPanelInner.setPreferredSize(new Dimension(400, 100));
        buildPanelInner.setMaximumSize(new Dimension(600, 200));

        // Rand des Segments
        TitledBorder titledBorder = BorderFactory
                .createTitledBorder(" Feldblock eingeben und Vorgang starten ");
        titledBorder.setTitleFont(zeichensatz);
        buildPanelInner.setBorder(titledBorder);

        buildPanelInner.setBackground(backColor);

        // erzeugen des GUI-Bausteins
        JScrollPane scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // A fixed component name, so this scroll pane can be found by name in the component tree.
        scrollPane.setName("feldblockDialogJScrollPane");

        scrollPane.setViewportView(buildPanelInner);
        scrollPane.setPreferredSize(new Dimension(400, 400));
        scrollPane.setMaximumSize(new Dimension(600, 500));
        scrollPane.setBorder(BorderFactory.createEmptyBorder());

        scrollPane.setBackground(backColor);

        // Only the outer scroll pane is added to this panel; all inner components reach the screen
        // through it.
        outerFrame.addRow(true, new JComponent[] { scrollPane });
    }

    /**
     * Each setter below only replaces the stored reference. The component added by createDataPanel
     * stays in the layout, so after a setter call the getter returns a component that is not the
     * one on screen.
     */
    protected JButton getStartLoading() {
        return _startLoading;
    }

    protected void setStartLoading(JButton loadButton) {
        this._startLoading = loadButton;
    }

    protected JFormattedTextField getFlikEingabefeld() {
        return _flikEingabefeld;
    }

    protected void setFlikEingabefeld(JFormattedTextField eingabefeld) {
        this._flikEingabefeld = eingabefeld;
    }

    protected JTextArea getStatusDownload() {
        return _statusDownload;
    }

    protected void setStatusDownload(JTextArea statusDownload) {
        this._statusDownload = statusDownload;
    }

    protected JButton getAddFlik() {
        return _addFlik;
    }

    protected void setAddFlik(JButton addButton) {
        this._addFlik = addButton;
    }

    protected JTextArea getListFlik() {
        return _listFlik;
    }

    protected void setListFlik(JTextArea list) {
        this._listFlik = list;
    }

    protected JScrollPane getScrollFlikList() {
        return _scrollFlikList;
    }

    protected void setScrollFlikList(JScrollPane scrollList) {
        this._scrollFlikList = scrollList;
    }

    protected JButton getPasteFlikList() {
        return _pasteFlikList;
    }

    protected void setPasteFlikList(JButton pasteButton) {
        this._pasteFlikList = pasteButton;
    }

    protected JButton getClearFlikList() {
        return _clearFlikList;
    }

    protected void setClearFlikList(JButton clearButton) {
        this._clearFlikList = clearButton;
    }
}
