/*
 * Builds the panel for downloading application data. It is a horizontal split pane with the help
 * document on the left and a scrollable form on the right. The form holds a title, two radio
 * buttons choosing the kind of download, a registration-number field, a connection-test button
 * with its status label, a download button and a titled result area. The constructor only creates
 * and lays out components; the only listener it adds is a hover hint on the divider. The getters
 * return those instances, and the radio buttons and their ButtonSet are public while the rest is
 * protected.
 */
package de.solvolia.sla.client.andi.download.antragsdaten;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.CommonUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.utils.IOUtils;
import de.solvolia.sla.common.restriction.ButtonSet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * Nesting: this panel holds the split pane; its right side is a scroll pane around contentPanel,
 * which stacks the title rows, selectPanel with the radio buttons, and innerPanel with the input
 * and result rows.
 */
public class AntragsdatenDialogEditor extends JPanel {

    private JSplitPane _splitPane;
    private ScaledTextPane _scaledTextPane;

    /**
     * The two download choices; both are registered in _downloadSet below.
     */
    private JRadioButton _downloadAst;
    private JRadioButton _downloadNeuAst;
    private ButtonSet _downloadSet;
    private JTextField _clientRegNr;
    private JButton _connectionTest;
    private JLabel _connectionStatus;
    private JButton _downloadStart;
    private JLabel _downloadStatus;

    /**
     * Copied from the static RuntimeUtils values at instance creation, before the constructor body
     * runs, so later reassignment of the statics does not reach an existing panel.
     */
    private final Color backColor = RuntimeUtils.backgroundColor;
    private final Font zeichensatz = RuntimeUtils.zeichensatz;

    public AntragsdatenDialogEditor() {

        this.setBackground(backColor);
        // dpb lays out this panel; its only row, added last, is the split pane.
        FolderPanelBuilder dpb = new FolderPanelBuilder(this,
                FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        JPanel contentPanel = new JPanel();
        contentPanel.setBackground(backColor);
        contentPanel.setBorder(BorderFactory.createEmptyBorder());
        contentPanel.setOpaque(true);

        // dpb2 fills contentPanel in add order: empty label, title, empty label, selectPanel,
        // innerPanel.
        FolderPanelBuilder dpb2 = new FolderPanelBuilder(contentPanel,
                FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        _splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        _splitPane.setOneTouchExpandable(true);
        _splitPane.setBorder(null);
        // Resizing shares width 10 to 90, e.g. 100 px more width gives the help side 10 px and the
        // form side 90 px.
        _splitPane.setResizeWeight(0.1);

        // The cast requires the look-and-feel to provide a BasicSplitPaneUI.
        BasicSplitPaneDivider divider = ((BasicSplitPaneUI) _splitPane
                .getUI()).getDivider();
        divider.setBorder(null);
        divider.setDividerSize(10);
        // Entering shows the split hint in the status bar and leaving clears it, so the hint is
        // visible only while the pointer is on the divider.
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

        // Remains null only when building the help pane throws, which rethrows before
        // setLeftComponent runs.
        JScrollPane jScrollPane = null;
        try {
            _scaledTextPane = new ScaledTextPane();
            _scaledTextPane.setMargin(new Insets(0,0,0,0));
            // Passes the full help document and the text of the download help ID.
            _scaledTextPane.setContentAndScroll(IOUtils.getHelpFileAsDoc(ClientApplicationContext.instance().getHelpContext().getHelpFileName()), ContextHelpIDs.ACTION_ANTRAGSDATEN_DOWNLOAD.getText());
            _scaledTextPane.setFont(zeichensatz);
            _scaledTextPane.setBackground(backColor);

            jScrollPane = new JScrollPane(_scaledTextPane);
            jScrollPane.setFont(zeichensatz);
            jScrollPane.setBackground(backColor);
            // The split pane honours the 200 px minimum while the divider is dragged, so the help
            // side starts at 230 px and can be dragged down to 200 px.
            jScrollPane.setPreferredSize(new Dimension(230, 200));
            jScrollPane.setMinimumSize(new Dimension(200, 200));
            jScrollPane.setBorder(BorderFactory.createLineBorder(Color.GRAY));

        } catch (IOException e) {
            // A failure reading the help file aborts construction of the whole panel.
            throw new RuntimeException("Fehler beim Aufbau der Hilfe", e);
        }
        _splitPane.setLeftComponent(jScrollPane);

        // Used as both minimum and maximum width of every spacer, pinning each spacer to 15x10.
        int spaceSmallWidth = 15;

        JLabel labelTitle = new JLabel("<html><b>Verwenden Sie den Assistenten zum Herunterladen ihrer Antragsdaten.</b></html>");
        labelTitle.setFont(zeichensatz);
        labelTitle.setBackground(backColor);
        // Empty-text labels surround the title as separator rows.
        dpb2.addRow(new JLabel(""));
        dpb2.addRow(labelTitle);
        dpb2.addRow(new JLabel(""));

        JPanel selectPanel = new JPanel();
        selectPanel.setBackground(backColor);

        FolderPanelBuilder dpb6 = new FolderPanelBuilder(selectPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        JLabel labelSelect = new JLabel("Für welchen Vorgang möchten Sie Ihre Antragsdaten herunterladen?");
        labelSelect.setFont(zeichensatz);
        labelSelect.setBackground(backColor);
        dpb6.addRow(labelSelect);

        // The year from RuntimeUtilsCommon.JAHR is joined into the HTML text once, at
        // construction, so the label does not follow later changes.
        _downloadAst = new JRadioButton("<html><b>Sammelantrag " + RuntimeUtilsCommon.JAHR + "</b><br>" +
                "Sollten Sie im Vorjahr einen Sammelantrag abgegeben haben, stehen Ihnen Ihre Antragsdaten des Vorjahres zur Verfügung. " +
                "Geben Sie dazu Ihre <b>12-stellige Registriernummer</b> und anschließend Ihre <b>ZID-Pin</b> für den Download ein. " +
                "Als Neuantragsteller werden Ihnen mit dieser Option Ihre Stammdaten zur Verfügung gestellt..</html>");
        _downloadAst.setFont(zeichensatz);
        _downloadAst.setBackground(backColor);
        // The name set here is readable through getName and is independent of the displayed HTML
        // text.
        _downloadAst.setName("Sammelantrag");
        // The height is fixed at 80 px for the multi-line HTML text, while the width may grow from
        // 500 up to 1000 px.
        _downloadAst.setPreferredSize(new Dimension(500, 80));
        _downloadAst.setMaximumSize(new Dimension(1000, 80));
        // Moves the text from its default centred position to the top relative to the selection
        // indicator, so the indicator lines up with the bold heading.
        _downloadAst.setVerticalTextPosition(AbstractButton.TOP);

        _downloadNeuAst = new JRadioButton("<html><b>Vorab-Gegenkontrolle " + RuntimeUtilsCommon.JAHR + "</b><br>" +
                "Ihnen werden für die Teilnahme an der Vorab-Gegenkontrolle (VAG) die Daten des von Ihnen in diesem Jahr " +
                "eingereichten Sammelantrags zur Verfügung gestellt. Es werden die Antragsdaten heruntergeladen, " +
                "für die zuletzt ein gültiger Datenbegleitschein erfasst wurde.</html>");
        _downloadNeuAst.setFont(zeichensatz);
        _downloadNeuAst.setBackground(backColor);
        _downloadNeuAst.setName("Vorab-Gegenkontrolle");
        _downloadNeuAst.setPreferredSize(new Dimension(500, 80));
        _downloadNeuAst.setMaximumSize(new Dimension(1000, 80));
        _downloadNeuAst.setVerticalTextPosition(AbstractButton.TOP);

        // Both radio buttons are added to the ButtonSet, which also gets the panel font and
        // background; it is exposed through getDownloadSet.
        _downloadSet = new ButtonSet();
        _downloadSet.add(_downloadAst);
        _downloadSet.add(_downloadNeuAst);
        _downloadSet.setFont(zeichensatz);
        _downloadSet.setBackground(backColor);

        dpb6.addRow(_downloadAst);
        dpb6.addRow(_downloadNeuAst);

        JLabel labelInfo = new JLabel();
        labelInfo.setText("<html>Die Option \"Vorab-Gegenkontrolle\" ist nur während der VAG-Phase auswählbar.<br><br>" +
                "Geben Sie Ihre <b>12-stellige Registriernummer</b> ein und betätigen Sie die Schaltfläche \"Download\".</html>");
        labelInfo.setFont(zeichensatz);
        labelInfo.setBackground(backColor);
        // Preferred height 20 but maximum 50, leaving room for the two-line text with the blank
        // line between them.
        labelInfo.setPreferredSize(new Dimension(500, 20));
        labelInfo.setMaximumSize(new Dimension(1000, 50));
        dpb6.addNonBaselineRow(labelInfo);

        dpb2.addRow(selectPanel);

        JPanel innerPanel = new JPanel();
        innerPanel.setBackground(backColor);

        // dpb7 fills innerPanel in this order: registration-number row, connection row, download
        // row, result area.
        FolderPanelBuilder dpb7 = new FolderPanelBuilder(innerPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        JLabel clientRegNr = new JLabel("Registriernummer");
        clientRegNr.setFont(zeichensatz);
        clientRegNr.setBackground(backColor);

        _clientRegNr = new JTextField();
        _clientRegNr.setFont(zeichensatz);
        _clientRegNr.setBackground(backColor);
        _clientRegNr.setName("Registriernummer");
        _clientRegNr.setPreferredSize(new Dimension(200, 20));
        // Maximum size derives from this panel's font, not zeichensatz: if 'M' is 10 px wide and
        // the font size is 12, the field is capped at 150x12.
        _clientRegNr.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('M') * 15, getFont().getSize()));

        // Label, fixed-width spacer and input field share one row.
        JLabel spaceSmall = new JLabel("<html>&nbsp;</html>");
        spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
        spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

        dpb7.addRow(clientRegNr, spaceSmall, _clientRegNr);

        JLabel connectionTest = new JLabel("Internetverbindung");
        connectionTest.setFont(zeichensatz);
        connectionTest.setBackground(backColor);

        _connectionTest = new JButton("prüfen");
        _connectionTest.setFont(zeichensatz);
        _connectionTest.setBackground(backColor);
        _connectionTest.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_CHECK_CONNECTION.getImagePath()));
        _connectionTest.setToolTipText("Internetverbindung prüfen");
        _connectionTest.setPreferredSize(new Dimension(110, 20));
        _connectionTest.setMaximumSize(new Dimension(110, 20));

        _connectionStatus = new JLabel("");
        _connectionStatus.setFont(zeichensatz);
        _connectionStatus.setBackground(backColor);
        _connectionStatus.setPreferredSize(new Dimension(200, 20));
        _connectionStatus.setMaximumSize(new Dimension(400, 20));

        // A new spacer is needed per row, because adding a Swing component to a second container
        // removes it from the first.
        spaceSmall = new JLabel("<html>&nbsp;</html>");
        spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
        spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));
        // The connection status label sits right of the test button and starts empty.
        dpb7.addRow(connectionTest, spaceSmall, _connectionTest, _connectionStatus);

        JLabel downloadStart = new JLabel("Antragsdaten laden");
        downloadStart.setFont(zeichensatz);
        downloadStart.setBackground(backColor);

        _downloadStart = new JButton("Download");
        _downloadStart.setFont(zeichensatz);
        _downloadStart.setBackground(backColor);
        _downloadStart.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_DOWNLOAD_FILE.getImagePath()));
        _downloadStart.setToolTipText("Download der Antragsdaten starten");
        _downloadStart.setPreferredSize(new Dimension(110, 20));
        // Preferred and maximum sizes match, so the download button stays 110x20 like the test
        // button above it.
        _downloadStart.setMaximumSize(new Dimension(110, 20));

        spaceSmall = new JLabel("<html>&nbsp;</html>");
        spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
        spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));
        dpb7.addRow(downloadStart, spaceSmall, _downloadStart);

        _downloadStatus = new JLabel();
        _downloadStatus.setFont(zeichensatz);
        _downloadStatus.setBackground(backColor);

        JPanel ergebnisPanel = new JPanel();
        ergebnisPanel.setBackground(backColor);

        FolderPanelBuilder dpb4 = new FolderPanelBuilder(ergebnisPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
        // _downloadStatus is the only row of the result area and starts with no text.
        dpb4.addNonBaselineRow(_downloadStatus);

        // The result area asks for 500x100 and may grow to 1000x1000.
        ergebnisPanel.setPreferredSize(new Dimension(500, 100));
        ergebnisPanel.setMaximumSize(new Dimension(1000, 1000));

        TitledBorder titledBorder1 = BorderFactory.createTitledBorder(" Ergebnis ");
        titledBorder1.setTitleFont(zeichensatz);
        titledBorder1.setTitleColor(Color.GRAY);
        titledBorder1.setTitleJustification(TitledBorder.LEFT);
        ergebnisPanel.setBorder(titledBorder1);

        // Unlike the earlier rows, the result area is added with true as the first argument.
        dpb7.addRow(true, ergebnisPanel);

        dpb2.addRow(innerPanel);

        JScrollPane scrollPane = new JScrollPane(
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setViewportView(contentPanel);
        scrollPane.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        scrollPane.setFont(zeichensatz);
        scrollPane.setBackground(backColor);

        _splitPane.setRightComponent(scrollPane);

        // The split pane is added with addNonBaselineRow as the only row of this panel.
        dpb.addNonBaselineRow(_splitPane);
    }

    /**
     * Each getter returns the instance created in the constructor, so changes through it show in
     * this panel.
     */
    protected JTextField getClientRegNr() { return _clientRegNr; }

    protected JButton getConnectionTest() {
        return _connectionTest;
    }

    protected JLabel getConnectionStatus() {
        return _connectionStatus;
    }

    protected JButton getDownloadStart() {
        return _downloadStart;
    }

    protected JLabel getDownloadStatus() {
        return _downloadStatus;
    }

    protected JSplitPane getSplitPane() {
        return _splitPane;
    }

    protected ScaledTextPane getScaledTextPane() {
        return _scaledTextPane;
    }

    /**
     * These three getters are public, so code in any package can read the radio buttons and their
     * ButtonSet.
     */
    public JRadioButton getDownloadAst() { return _downloadAst; }

    public JRadioButton getDownloadNeuAst() { return _downloadNeuAst; }

    public ButtonSet getDownloadSet() { return _downloadSet; }

}
