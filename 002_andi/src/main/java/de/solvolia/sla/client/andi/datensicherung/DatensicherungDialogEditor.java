/*
 * Builds the panel for the assistant that copies or backs up application data. It is a horizontal
 * split pane with the help document on the left and a scrollable form on the right. The form holds
 * a read-only source path, a read-only target path with a folder button, a save button and a
 * titled status area. The constructor only creates and lays out components; the only listener it
 * attaches is a hover hint on the split divider. The protected getters return the same instances,
 * so code reaching them can fill the fields, react to the buttons and write the status.
 */
package de.solvolia.sla.client.andi.datensicherung;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.CommonUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.andi.utils.SammelAntragUtils;
import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.utils.IOUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * Nesting: this panel holds the split pane; its right side is a scroll pane around contentPanel,
 * which holds selectPanel with the form rows, the last of which is ergebnisPanel around
 * _saveStatus.
 */
public class DatensicherungDialogEditor extends JPanel {

    /**
     * Copied from the static RuntimeUtils values when the instance is created. Field initializers
     * run before the constructor body, so both are set by the time the constructor uses them, and
     * a later reassignment of the static values does not reach an existing panel.
     */
    private final Color backColor = RuntimeUtils.backgroundColor;
    private final Font zeichensatz = RuntimeUtils.zeichensatz;

    private JSplitPane _splitPane;
    private ScaledTextPane _scaledTextPane;
    private JTextField _sourcePath;
    private JTextField _targetPath;
    private JButton _targetSelect;
    private JButton _saveData;
    private JLabel _saveStatus;

    public DatensicherungDialogEditor() {

        this.setBackground(backColor);
        // dpb lays out this panel itself; its single row, added at the very end, is the split
        // pane.
        FolderPanelBuilder dpb = new FolderPanelBuilder(this,
                FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        JPanel contentPanel = new JPanel();
        contentPanel.setBackground(backColor);
        contentPanel.setBorder(BorderFactory.createEmptyBorder());
        contentPanel.setOpaque(true);

        // dpb2 fills contentPanel, which later becomes the viewport of the right-hand scroll pane.
        FolderPanelBuilder dpb2 = new FolderPanelBuilder(contentPanel,
                FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        _splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        _splitPane.setOneTouchExpandable(true);
        _splitPane.setBorder(null);
        // Extra or lost width is split 10 to 90 between the sides, e.g. widening the pane by 100
        // px gives the help side 10 px and the form side 90 px.
        _splitPane.setResizeWeight(0.1);

        // The cast requires the installed look-and-feel to supply a BasicSplitPaneUI for the split
        // pane.
        BasicSplitPaneDivider divider = ((BasicSplitPaneUI) _splitPane
                .getUI()).getDivider();
        divider.setBorder(null);
        divider.setDividerSize(10);
        // The enter/exit pair keeps the split hint in the status bar only while the pointer is
        // over the divider.
        divider.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                CommonUtils.clearStatusText();
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                CommonUtils.setStatusText(TexteAllgemein.HINWEIS_SPLIT.getText(), ImageUtils.AndiImages.IMG_INFO);
            }
        });

        // Stays null only if building the help pane throws, and then the RuntimeException leaves
        // the constructor before setLeftComponent runs.
        JScrollPane jScrollPane = null;
        try {
            _scaledTextPane = new ScaledTextPane();
            _scaledTextPane.setMargin(new Insets(0,0,0,0));
            // Loads the whole help file named by the application's help context and passes it
            // together with the text of the copy-data help ID.
            _scaledTextPane.setContentAndScroll(IOUtils.getHelpFileAsDoc(ClientApplicationContext.instance().getHelpContext().getHelpFileName()), ContextHelpIDs.ACTION_ANTRAGSDATEN_KOPIEREN.getText());
            _scaledTextPane.setFont(zeichensatz);
            _scaledTextPane.setBackground(backColor);

            jScrollPane = new JScrollPane(_scaledTextPane);
            jScrollPane.setFont(zeichensatz);
            jScrollPane.setBackground(backColor);
            jScrollPane.setPreferredSize(new Dimension(200, 200));
            jScrollPane.setMinimumSize(new Dimension(200, 200));
            jScrollPane.setBorder(BorderFactory.createLineBorder(Color.GRAY));

        } catch (IOException e) {
            // Any failure reading the help file aborts construction of the whole panel, not just
            // the help side.
            throw new RuntimeException("Fehler beim Aufbau der Hilfe", e);
        }
        _splitPane.setLeftComponent(jScrollPane);

        JPanel selectPanel = new JPanel();
        selectPanel.setBackground(backColor);

        // dpb3 fills selectPanel; rows appear top to bottom in the order they are added.
        FolderPanelBuilder dpb3 = new FolderPanelBuilder(selectPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        JLabel labelTitle = SammelAntragUtils.addLongLabelField(
                "<html><b>Verwenden Sie den Assistenten zum Kopieren Ihrer Antragsdaten<br>bzw. zur Datensicherung.</b></html>");
        labelTitle.setFont(zeichensatz);
        dpb3.addRow(labelTitle);
        // A label whose HTML text is a non-breaking space still occupies one text line, so it
        // works as a vertical gap.
        dpb3.addRow(false, new JLabel("<html>&nbsp;</html>"));

        JLabel labelSource = new JLabel("Ihr Quellverzeichnis:");
        labelSource.setFont(zeichensatz);
        labelSource.setBackground(backColor);
        dpb3.addRow(false, labelSource);

        _sourcePath = new JTextField();
        _sourcePath.setBackground(backColor);
        _sourcePath.setFont(zeichensatz);
        _sourcePath.setPreferredSize(new Dimension(400, 20));
        // Both path fields are non-editable, so their text changes only through setText, e.g. via
        // getSourcePath or getTargetPath.
        _sourcePath.setEditable(false);
        dpb3.addRow(false, _sourcePath);

        dpb3.addRow(false, new JLabel("<html>&nbsp;</html>"));

        JLabel labelSelect = new JLabel("<html>Bitte wählen Sie ein leeres Verzeichnis für die Ablage Ihrer ANDI-Daten:</html>");
        labelSelect.setFont(zeichensatz);
        labelSelect.setBackground(backColor);
        dpb3.addRow(false, labelSelect);

        _targetPath = new JTextField();
        _targetPath.setBackground(backColor);
        _targetPath.setFont(zeichensatz);
        _targetPath.setPreferredSize(new Dimension(400, 20));
        _targetPath.setEditable(false);

        _targetSelect = new JButton();
        _targetSelect.setBackground(backColor);
        _targetSelect.setFont(zeichensatz);
        _targetSelect.setToolTipText("Zielverzeichnis wählen");
        _targetSelect.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_FOLDER_OPEN.getImagePath()));

        // The target path field and the folder button share one row.
        dpb3.addRow(false, new FolderPanelBuilder.Split(_targetPath, _targetSelect));

        dpb3.addRow(false, new JLabel("<html>&nbsp;</html>"));

        JLabel labelSave = new JLabel("ANDI-Daten im ausgewählten Zielverzeichnis ablegen bzw. sichern");
        labelSave.setFont(zeichensatz);
        labelSave.setBackground(backColor);

        _saveData = new JButton();
        _saveData.setBackground(backColor);
        _saveData.setFont(zeichensatz);
        _saveData.setToolTipText("Datensicherung erstellen");
        _saveData.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_SAVE.getImagePath()));

        // Text, a spacer label and the save button are placed in one row.
        dpb3.addRow(false, new FolderPanelBuilder.Split(labelSave, new JLabel("<html>&nbsp;</html>"), _saveData));

        dpb3.addRow(false, new JLabel("<html>&nbsp;</html>"));

        _saveStatus = new JLabel();
        _saveStatus.setFont(zeichensatz);
        _saveStatus.setBackground(backColor);

        JPanel ergebnisPanel = new JPanel();
        ergebnisPanel.setBackground(backColor);
        ergebnisPanel.setFont(zeichensatz);

        FolderPanelBuilder dpb4 = new FolderPanelBuilder(ergebnisPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
        dpb4.addNonBaselineRow(_saveStatus);

        // The status area asks for 400x400 but may shrink to 400x100 in height.
        ergebnisPanel.setPreferredSize(new Dimension(400, 400));
        ergebnisPanel.setMinimumSize(new Dimension(400, 100));

        TitledBorder titledBorder1 = BorderFactory.createTitledBorder(" Status ");
        titledBorder1.setTitleFont(zeichensatz);
        titledBorder1.setTitleColor(Color.GRAY);
        titledBorder1.setTitleJustification(TitledBorder.LEFT);
        ergebnisPanel.setBorder(titledBorder1);

        // The status panel is the last form row; _saveStatus starts with no text.
        dpb3.addRow(false, new FolderPanelBuilder.Split(ergebnisPanel));

        dpb2.addRow(selectPanel);


        JScrollPane scrollPane = new JScrollPane(
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setViewportView(contentPanel);
        scrollPane.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        scrollPane.setFont(zeichensatz);
        scrollPane.setBackground(backColor);

        _splitPane.setRightComponent(scrollPane);

        dpb.addRow(false, _splitPane);
    }

    /**
     * Each getter returns the component instance created in the constructor, so changes made
     * through it show in this panel.
     */
    protected JSplitPane getSplitPane() {
        return _splitPane;
    }

    protected ScaledTextPane getScaledTextPane() {
        return _scaledTextPane;
    }

    protected JTextField getTargetPath() { return _targetPath; }

    protected JButton getTargetSelect() {
        return _targetSelect;
    }

    protected JButton getSaveData() {
        return _saveData;
    }

    protected JLabel getSaveStatus() {
        return _saveStatus;
    }

    protected JTextField getSourcePath() {
        return _sourcePath;
    }

}
