/*
 * Builds the Swing panel for copying Vorbewirtschafter data from a directory: a horizontal split
 * pane with a help text on the left and, on the right, a scrollable form holding a read-only
 * source path field, a folder button, a save button, a titled status area and a hint label. All
 * components are created and laid out in the constructor, in nested FolderPanelBuilder frames
 * (outer panel, content panel, select panel, status and info panels). The constructor registers no
 * action on either button; the getters hand out the path field, buttons and labels so that the
 * code holding the panel can react to clicks and write the path and the status text.
 */
package de.solvolia.sla.client.andi.vorbewirtschafter;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.CommonUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.andi.utils.SammelAntragUtils;
import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.PersistenceManager;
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
 * Diese Klasse baut die Elemente für den Vorbewirtschafter-Editor auf.
 */
public class VorbewirtschafterDialogEditor extends JPanel {
    /**
     * Colour and font are copied from RuntimeUtils when the instance is created and applied to
     * every component built here, so reassigning those static values afterwards does not restyle
     * an existing panel.
     */
    private final Color backColor = RuntimeUtils.backgroundColor;
    private final Font zeichensatz = RuntimeUtils.zeichensatz;

    private JSplitPane _splitPane;

    private ScaledTextPane _scaledTextPane;
    private JLabel _labelSelect;
    private JTextField _sourcePath;
    private JButton _sourceSelect;
    private JButton _saveData;
    private JLabel _saveStatus;
    private JLabel _infoField;

    /**
     * Baut die Elemente für den Vorbewirtschafter-Editor auf.
     */
    public VorbewirtschafterDialogEditor() {
        setBackground(backColor);
        // The outer frame wraps this panel itself and receives only the split pane, in the
        // constructor's final step, after both sides of the split have been assembled.
        FolderPanelBuilder outerFrame = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
        JPanel contentPanel = new JPanel();
        contentPanel.setBackground(backColor);
        contentPanel.setBorder(BorderFactory.createEmptyBorder());
        contentPanel.setOpaque(true);
        FolderPanelBuilder contentFrame = new FolderPanelBuilder(contentPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        _splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        _splitPane.setOneTouchExpandable(true);
        _splitPane.setBorder(null);
        // With a resize weight of 0.1 the left help side gets a tenth of any extra width and the
        // form nine tenths; for example, widening the window by 100 px adds 10 px to the help and
        // 90 px to the form.
        _splitPane.setResizeWeight(0.1);

        // The cast requires the installed look and feel to use a BasicSplitPaneUI; with any other
        // split pane UI delegate this line throws a ClassCastException and the panel is not built.
        BasicSplitPaneDivider divider = ((BasicSplitPaneUI) _splitPane.getUI()).getDivider();
        divider.setBorder(null);
        divider.setDividerSize(10);
        // Hovering over the divider shows a split-pane hint in the status line, and leaving it
        // clears the status text again.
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

        // Declared outside the try so it can be set as the left component afterwards; it is never
        // used while still null, because a failure inside the try ends the constructor with an
        // exception.
        JScrollPane jScrollPane = null;

        try {
            _scaledTextPane = new ScaledTextPane();
            _scaledTextPane.setMargin(new Insets(0, 0, 0, 0));
            // The help document is read from the file named by the application's help context, and
            // the context-help ID of the copy-from-directory action is passed as the second
            // argument.
            _scaledTextPane.setContentAndScroll(IOUtils.getHelpFileAsDoc(ClientApplicationContext.instance().getHelpContext().getHelpFileName()), ContextHelpIDs.ACTION_VORBEWIRTSCHAFTERVONCD.getText());
            _scaledTextPane.setFont(zeichensatz);
            _scaledTextPane.setBackground(backColor);
            jScrollPane = new JScrollPane(_scaledTextPane);
            jScrollPane.setFont(zeichensatz);
            jScrollPane.setBackground(backColor);
            // A minimum of 200 by 200 px keeps dragging the divider from squeezing the help text
            // below that size.
            jScrollPane.setPreferredSize(new Dimension(200, 200));
            jScrollPane.setMinimumSize(new Dimension(200, 200));
            jScrollPane.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        } catch (IOException e) {
            // The IOException is wrapped unchecked so the constructor declares no checked
            // exception; a missing or unreadable help file therefore aborts building the whole
            // panel.
            throw new RuntimeException("Fehler beim Aufbau der Hilfe", e);
        }

        _splitPane.setLeftComponent(jScrollPane);

        JPanel selectPanel = new JPanel();
        selectPanel.setBackground(backColor);
        FolderPanelBuilder selectFrame = new FolderPanelBuilder(selectPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        JLabel labelTitle = SammelAntragUtils.addLongLabelField("<html><b>Verwenden Sie den Assistenten zum Kopieren von Vorbewirtschafterdaten<br>aus einem Verzeichnis.</b>.</html>");
        labelTitle.setFont(zeichensatz);
        selectFrame.addRow(labelTitle);

        selectFrame.addRow(false, new JLabel("<html>&nbsp;</html>"));

        _labelSelect = new JLabel("<html>Quellverzeichnis für Vorbewirtschafterdaten:</html>");
        _labelSelect.setFont(zeichensatz);
        _labelSelect.setBackground(backColor);
        selectFrame.addRow(false, _labelSelect);

        _sourcePath = new JTextField();
        _sourcePath.setBackground(backColor);
        _sourcePath.setFont(zeichensatz);
        _sourcePath.setPreferredSize(new Dimension(400, 20));
        // Not editable, so the path can only be filled in programmatically through getSourcePath,
        // not typed by the user.
        _sourcePath.setEditable(false);

        _sourceSelect = new JButton();
        _sourceSelect.setBackground(backColor);
        _sourceSelect.setFont(zeichensatz);
        _sourceSelect.setToolTipText("Quellverzeichnis wählen");
        _sourceSelect.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_FOLDER_OPEN.getImagePath()));

        // Path field and folder button share one row.
        selectFrame.addRow(false, new FolderPanelBuilder.Split(_sourcePath, _sourceSelect));

        selectFrame.addRow(false, new JLabel("<html>&nbsp;</html>"));

        JLabel labelSave = new JLabel("Vorbewirtschafterdaten zum geladenen Antragsteller hinzufügen");
        labelSave.setFont(zeichensatz);
        labelSave.setBackground(backColor);

        _saveData = new JButton();
        _saveData.setBackground(backColor);
        _saveData.setFont(zeichensatz);
        _saveData.setToolTipText("Vorbewirtschafterdaten hinzufügen");
        _saveData.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_SAVE.getImagePath()));

        // The empty HTML label sits as a spacer between the description and the save button in the
        // same row.
        selectFrame.addRow(false, new FolderPanelBuilder.Split(labelSave, new JLabel("<html>&nbsp;</html>"), _saveData));

        _saveStatus = new JLabel();
        _saveStatus.setFont(zeichensatz);
        _saveStatus.setBackground(backColor);

        JPanel ergebnisPanel = new JPanel();
        ergebnisPanel.setBackground(backColor);
        ergebnisPanel.setFont(zeichensatz);
        FolderPanelBuilder ergebnisFrame = new FolderPanelBuilder(ergebnisPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        // The status label is the only row of its own panel, so the panel's titled border frames
        // exactly this label.
        ergebnisFrame.addNonBaselineRow(_saveStatus);

        ergebnisPanel.setPreferredSize(new Dimension(400, 400));
        // Preferred height 400 px but minimum 100 px, so the status area may shrink to a quarter
        // of its preferred height when space is short.
        ergebnisPanel.setMinimumSize(new Dimension(400, 100));
        TitledBorder titledBorder = BorderFactory.createTitledBorder(" Status ");
        titledBorder.setTitleFont(zeichensatz);
        titledBorder.setTitleColor(Color.GRAY);
        titledBorder.setTitleJustification(TitledBorder.LEFT);
        ergebnisPanel.setBorder(titledBorder);

        selectFrame.addRow(false, new FolderPanelBuilder.Split(ergebnisPanel));

        // The default source directory is inserted into the hint text once, at construction; if
        // PersistenceManager later reports a different directory, the label only changes when
        // updated through getInfoField.
        _infoField = new JLabel("<html><b>Hinweis zum Laden aus einem Verzeichnis</b><br><br>- das Quellverzeichnis muss im Antragstellerverzeichnis vorhanden sein<br>  (Standard: " + PersistenceManager.getXmlSourceDir() + ")<br>" +
                "- bitte laden Sie den Betrieb, welchen Sie nachladen wollen, einmal initial in ANDI und führen die Funktion erneut aus</html>");
        _infoField.setFont(zeichensatz);
        _infoField.setBackground(backColor);

        JPanel infoPanel = new JPanel();
        infoPanel.setBackground(backColor);
        infoPanel.setFont(zeichensatz);
        FolderPanelBuilder infoFrame = new FolderPanelBuilder(infoPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        infoFrame.addNonBaselineRow(_infoField);

        infoPanel.setPreferredSize(new Dimension(400, 400));
        // The info panel may shrink to 50 px in height, below the status panel's 100 px minimum.
        infoPanel.setMinimumSize(new Dimension(400, 50));

        selectFrame.addRow(false, new FolderPanelBuilder.Split(infoPanel));

        // The select panel is the only row of the content panel, and the content panel becomes the
        // viewport of the right-hand scroll pane, so the whole form scrolls as one unit.
        contentFrame.addRow(selectPanel);

        JScrollPane scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setViewportView(contentPanel);
        scrollPane.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        scrollPane.setFont(zeichensatz);
        scrollPane.setBackground(backColor);
        _splitPane.setRightComponent(scrollPane);

        outerFrame.addRow(false, _splitPane);
    }

    /**
     * Returns the same field instance the constructor built; each getter here hands out a live
     * component, so changes made by the caller appear directly in this panel.
     */
    public JTextField getSourcePath() {
        return _sourcePath;
    }

    public JButton getSourceSelect() {
        return _sourceSelect;
    }

    public JButton getSaveData() {
        return _saveData;
    }

    public JLabel getSaveStatus() {
        return _saveStatus;
    }

    public JLabel getInfoField() {
        return _infoField;
    }

    public JLabel getLabelSelect() {
        return _labelSelect;
    }
}
