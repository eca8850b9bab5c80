/*
 * Builds the Swing form for sending an error report to the hotline. It holds a registration-number
 * combo box, phone and e-mail fields, a "no e-mail" check box, a subject combo box, an optional
 * problem description with a reset button, and a send button beside a zip-open button. Below these
 * sits a titled grid of check buttons, view buttons and status labels for the log, work, project,
 * system-info and directory-info files and for the internet connection. The constructor does all
 * the work: it lays out each section with its own FolderPanelBuilder, stacks the sections in an
 * inner panel and wraps that panel in a scroll pane. It attaches no listeners and puts no items in
 * the combo boxes, so all behaviour and content must be added through the accessors.
 */
package de.solvolia.sla.client.andi.upload.logging;

import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamBetreffFehlerbericht;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils.AndiImages;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * The panel is itself the outer frame: the constructor places the two heading rows and the scroll
 * pane that holds every section directly on this instance.
 */
public class LogUploadDialogEditor extends JPanel{

    /**
     * Component fields that the constructor fills in and the accessors expose. Setters only swap
     * the reference: a component placed in the layout by the constructor stays on screen even if a
     * setter later stores a different one.
     */
    private JTextArea _infoTextField;
    private JButton _infoTextReset;
    private JButton _checkLogFile;
    private JButton _showPathLogFile;
    private JButton _checkSystemInfo;
    private JButton _showSystemInfo;
    private JButton _checkDirInfo;
    private JButton _showDirInfo;
    private JButton _sendLogfile;
    private final JComboBox<String> _fieldVerfuegbareMandanten;
    private JTextField _clientEMail;
    private JCheckBox _clientNoEMail;
    private JComboBox<ParamBetreffFehlerbericht> auswahlBetreff;
    private JLabel _infoContactOptional;
    private JTextField _clientPhone;
    private final JLabel _pflichtfeldClientPhone;
    private JButton _checkWorkFile;
    private JButton _checkConnection;
    private JButton _showConnection;
    private JButton _zipFileOpen;
    private JButton _checkProjectFile;

    /**
     * Status labels start with a non-breaking space, so each reserves a text line in its row
     * before any status text is written into it.
     */
    private JLabel _statusLogFile;
    private JLabel _statusSysinfoFile;
    private JLabel _statusDirInfoFile;
    private JLabel _statusWorkFile;
    private JLabel _statusProjectFile;
    private JLabel _statusConnection;
    private JLabel _statusAll;

    /**
     * These fields are initialised before the constructor body runs, so every component built
     * there can use the shared background colour and fonts from RuntimeUtils.
     */
    private final Color backColor = RuntimeUtils.backgroundColor;

    private final Font zeichensatz = RuntimeUtils.zeichensatz;
    private final Font zeichensatzFett = RuntimeUtils.zeichensatzFett;
    /**
     * A throwaway JLabel supplies the default label font family, which is then used plain at 11
     * points for the grey hint texts.
     */
    private final Font zeichensatzSmall = new Font(new JLabel().getFont().getName(), Font.PLAIN, 11);

    public LogUploadDialogEditor()
    {

        setBackground(backColor);
        // Lays out this panel: two heading rows first, and finally the scroll pane holding all
        // inner sections.
        FolderPanelBuilder outerFrame = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        JPanel buildPanelInner = new JPanel();
        buildPanelInner.setBackground(backColor);
        // Lays out the inner panel, which takes four section panels in this order: common data,
        // problem description, send, and file checks.
        FolderPanelBuilder innerFrame = new FolderPanelBuilder(buildPanelInner, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        // Width in pixels of the spacer labels; innerFrames is the preferred width that each
        // section panel is given.
        int spaceSmallWidth = 5; // Abstand-Label
        int innerFrames = 350;

        JLabel labelTitle = new JLabel("<html><b>Verwenden Sie den Assistenten, um Ihr Fehlerprotokoll an die Hotline zu senden.</b></html>");
        labelTitle.setFont(zeichensatz);
        labelTitle.setBackground(backColor);
        outerFrame.addNonBaselineRow(labelTitle);
        
        JLabel labelSubTitle = new JLabel("<html>(Nach dem Senden erhalten Sie einen Statusbericht)</html>");
        labelSubTitle.setFont(zeichensatzSmall);
        labelSubTitle.setForeground(Color.GRAY);
        outerFrame.addNonBaselineRow(labelSubTitle);
        
        outerFrame.addNonBaselineRow(new JLabel(""));
        
        JPanel buildPanelCommon = new JPanel();
        buildPanelCommon.setBackground(backColor);
        FolderPanelBuilder frameCommon = new FolderPanelBuilder(buildPanelCommon, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
        
        JLabel clientRegNr = new JLabel("Registriernummer");
        clientRegNr.setFont(zeichensatz);
        clientRegNr.setBackground(backColor);
        
        // The field is final, so it must be assigned here in the constructor. The combo box starts
        // with no entries and is filled only through getFieldVerfuegbareMandanten().
        _fieldVerfuegbareMandanten = new JComboBox<>();
        _fieldVerfuegbareMandanten.setName("Registriernummer");
        _fieldVerfuegbareMandanten.setFont(zeichensatzFett);
        _fieldVerfuegbareMandanten.setToolTipText("Liste mit verfügbaren Betrieben");
        // The combo box has not been laid out yet, so getHeight() returns 0 here. Only the
        // preferred width of 150 px carries a real value.
        _fieldVerfuegbareMandanten.setPreferredSize(new Dimension(150, _fieldVerfuegbareMandanten.getHeight()));
        // The maximum height is the point size of this panel's font, and the width is capped at
        // the same 150 px as the preferred width.
        _fieldVerfuegbareMandanten.setMaximumSize(new Dimension(150, this.getFont().getSize()));		
        _fieldVerfuegbareMandanten.setBackground(backColor);
        
        JLabel clientRegNrZus = new JLabel(" (Pflichtangabe)");
        clientRegNrZus.setFont(zeichensatzSmall);
        clientRegNrZus.setForeground(Color.GRAY);
        clientRegNrZus.setBackground(backColor);
        
        // Spacer with fixed 5 px width, holding a non-breaking space so it is not an empty label.
        JLabel spaceSmall = new JLabel("<html>&nbsp;</html>");
        spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
        spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));
        
        // One row: caption, spacer, combo box, and the grey "(Pflichtangabe)" hint.
        frameCommon.addRow(true, new FolderPanelBuilder.Split(clientRegNr, spaceSmall, getFieldVerfuegbareMandanten(), clientRegNrZus));  
            
        JLabel infoContact = new JLabel("<html>Bitte tragen Sie Ihre Kontaktdaten ein. Geben Sie zusätzliche Angaben zur Erreichbarkeit in der<br>Problembeschreibung an.</html>");
        infoContact.setFont(zeichensatz); 	
        infoContact.setBackground(backColor);
        
        frameCommon.addRow(true, infoContact);
        
        JLabel eMail = new JLabel("E-Mail");
        eMail.setPreferredSize(new Dimension(10, 20));
        eMail.setMaximumSize(new Dimension(10, 20)); 		
        eMail.setBackground(backColor);
        
        JLabel phone = new JLabel("Telefon ");
        phone.setFont(zeichensatz);
        phone.setPreferredSize(new Dimension(10, 20));
        phone.setMaximumSize(new Dimension(10, 20)); 		
        phone.setBackground(backColor);
            
        // The field is set through the setter and read back through the getter. The setter call
        // must come first, otherwise every getClientPhone() call below would return null.
        setClientPhone(new JTextField()); 		 		
        getClientPhone().setFont(zeichensatz);
        getClientPhone().setName("Telefon");
        // The width cap is 35 times the width of 'M' in the panel font; for example, a 9 px 'M'
        // allows 315 px. The height cap is the font's point size. The e-mail field and the subject
        // box use the same formula.
        getClientPhone().setMaximumSize(new Dimension(getFontMetrics(this.getFont()).charWidth('M') * 35, this.getFont().getSize())); 
        getClientPhone().setBackground(backColor);
      
        // Unlike the other hint labels, this one and _infoContactOptional are kept in fields and
        // returned by public getters, so their text or visibility can be changed after
        // construction.
        _pflichtfeldClientPhone = new JLabel(" (Pflichtangabe)");
        _pflichtfeldClientPhone.setFont(zeichensatzSmall);
        _pflichtfeldClientPhone.setForeground(Color.GRAY);
        _pflichtfeldClientPhone.setBackground(backColor);
        
        // The phone row comes before the e-mail row, and each row places its hint label in the
        // trailing cell.
        frameCommon.addRow(phone, getClientPhone(), _pflichtfeldClientPhone);
        
        _infoContactOptional = new JLabel(" (Pflichtangabe)");
        _infoContactOptional.setFont(zeichensatzSmall);
        _infoContactOptional.setForeground(Color.GRAY);
        _infoContactOptional.setBackground(backColor);
        
        JLabel clientEMail = new JLabel("E-Mail ");
        clientEMail.setFont(zeichensatz);
        clientEMail.setBackground(backColor);
            
        setClientEMail(new JTextField()); 
        getClientEMail().setFont(zeichensatz);
        getClientEMail().setName("E-Mail");
        getClientEMail().setMaximumSize(new Dimension(getFontMetrics(this.getFont()).charWidth('M') * 35, this.getFont().getSize())); 
        getClientEMail().setBackground(backColor);
        
        frameCommon.addRow(clientEMail, getClientEMail(), _infoContactOptional);
        
        // A two-space caption fills the label position of the row, so the check box sits in the
        // input column below the e-mail field.
        JLabel clientNoEMail = new JLabel("  ");
        clientNoEMail.setFont(zeichensatz);
        clientNoEMail.setBackground(backColor);
        
        setClientNoEMail(new JCheckBox("Keine E-Mail-Adresse vorhanden")); 
        getClientNoEMail().setFont(zeichensatz);
        getClientNoEMail().setName("Keine E-Mail-Adresse");
        getClientNoEMail().setBackground(backColor);
        
        frameCommon.addRow(clientNoEMail, getClientNoEMail());
        
        JLabel auswahlBetreffTitel = new JLabel("Betreff");
        auswahlBetreffTitel.setFont(zeichensatz);
        auswahlBetreffTitel.setBackground(backColor);
            
        // The combo box is typed to ParamBetreffFehlerbericht but starts empty; items must be
        // added through getAuswahlBetreff().
        auswahlBetreff = new JComboBox<>(); 
        auswahlBetreff.setFont(zeichensatz);
        auswahlBetreff.setBackground(backColor);
        auswahlBetreff.setName("Betreff");
        auswahlBetreff.setMaximumSize(new Dimension(getFontMetrics(this.getFont()).charWidth('M') * 35, this.getFont().getSize())); 
        
        JLabel infoBetreff = new JLabel(" (Pflichtangabe)");
        infoBetreff.setFont(zeichensatzSmall);
        infoBetreff.setForeground(Color.GRAY);
        infoBetreff.setBackground(backColor);
        
        frameCommon.addRow(auswahlBetreffTitel, auswahlBetreff, infoBetreff);
        
        buildPanelCommon.setPreferredSize(new Dimension(innerFrames, 50));
        buildPanelCommon.setMaximumSize(new Dimension(1000, 10));
        buildPanelCommon.setBorder(BorderFactory.createEmptyBorder());
        
        // The common-data section becomes the first row of the inner panel.
        innerFrame.addRow(buildPanelCommon);
        
        JPanel buildPanelInfo = new JPanel();
        buildPanelInfo.setBackground(backColor);
        FolderPanelBuilder frameInfo = new FolderPanelBuilder(buildPanelInfo, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        JLabel infoText = new JLabel("<html>Problembeschreibung (optional)</html>");
        infoText.setFont(zeichensatz); 	
        infoText.setBackground(backColor);
        
        frameInfo.addNonBaselineRow(infoText);
            
        setInfoTextField(new JTextArea()); 
        // Three visible rows with line wrapping at word boundaries. With wrapping on, the text
        // area tracks the viewport width, so the horizontal scrollbar policy below has no
        // practical effect.
        getInfoTextField().setRows(3);
        getInfoTextField().setFont(zeichensatz);
        getInfoTextField().setLineWrap(true);
        getInfoTextField().setWrapStyleWord(true);
        getInfoTextField().setBackground(backColor);

        JScrollPane scrollInfo = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollInfo.setViewportView(getInfoTextField());
        scrollInfo.setPreferredSize(new Dimension(100,50));
        // The minimum and maximum heights are both 70 px, so the description box keeps a fixed
        // height, while its width may range from 200 to 600 px.
        scrollInfo.setMinimumSize(new Dimension(200,70));
        scrollInfo.setMaximumSize(new Dimension(600,70));
        scrollInfo.setBorder(BorderFactory.createEtchedBorder());
        scrollInfo.setBackground(backColor);
        
        frameInfo.addRow(scrollInfo);
        
        // The reset button only gets its caption, tooltip and icon here; clearing the text has to
        // be wired up through getInfoTextReset().
        setInfoTextReset(new JButton("zurücksetzen"));
        getInfoTextReset().setFont(zeichensatz);
        getInfoTextReset().setToolTipText("den eingegebenen Text zurücksetzen");
        getInfoTextReset().setIcon(GuiUtils.createIcon(AndiImages.IMG_DELETE.getImagePath()));
        getInfoTextReset().setBackground(backColor);	
        
        frameInfo.addRow(getInfoTextReset());
        
        buildPanelInfo.setPreferredSize(new Dimension(innerFrames, 50));
        buildPanelInfo.setMaximumSize(new Dimension(1000, 50));
        buildPanelInfo.setBorder(BorderFactory.createEmptyBorder());
        
        innerFrame.addRow(buildPanelInfo);

        JPanel buildPanelSend = new JPanel();
        buildPanelSend.setBackground(backColor);
        FolderPanelBuilder frameSend = new FolderPanelBuilder(buildPanelSend, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        // The caption text comes from the shared TexteAllgemein text constants rather than a
        // literal.
        JLabel sendLogging = new JLabel(TexteAllgemein.FEHLERBERICHT.getText());
        sendLogging.setFont(zeichensatz);	
        
        setSendLogfile(new JButton("senden"));
        getSendLogfile().setFont(zeichensatz);
        getSendLogfile().setToolTipText("Fehlerbericht senden");
        getSendLogfile().setIcon(GuiUtils.createIcon(AndiImages.IMG_SEND.getImagePath()));
        // The send button is pinned to 100 x 20 px through equal preferred and maximum sizes.
        getSendLogfile().setPreferredSize(new Dimension(100, 20));
        getSendLogfile().setMaximumSize(new Dimension(100, 20));
        getSendLogfile().setBackground(backColor);
        
        _zipFileOpen = new JButton();
        _zipFileOpen.setFont(zeichensatz);
        _zipFileOpen.setToolTipText("Zip-Datei öffnen");
        _zipFileOpen.setIcon(GuiUtils.createIcon(AndiImages.IMG_FOLDER_OPEN.getImagePath()));
        // The zip button starts disabled and the constructor never enables it, so it stays
        // inactive until enabled through getZipFileOpen().
        _zipFileOpen.setEnabled(false);
        _zipFileOpen.setBackground(backColor);
        
        // A new spacer is needed because a Swing component can have only one parent; adding the
        // first spacer again would remove it from the common-data section.
        spaceSmall = new JLabel("<html>&nbsp;</html>");
        spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
        spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

        // The leading non-breaking-space label indents the send row by one cell.
        frameSend.addRow(new JLabel("<html>&nbsp;</html>"), sendLogging, spaceSmall, getSendLogfile(), _zipFileOpen);
                
        JLabel infoRueckmeldung = new JLabel(TexteAllgemein.LOGUPLOAD_EINE_FEHLERMELDUNG_ZUM_FEHLERBERICHT_ERFOLGT_SCHNELLSTMOEGLICH.getText());
        infoRueckmeldung.setFont(zeichensatz);
        infoRueckmeldung.setBackground(backColor);
        
        // The feedback note below the send button also comes from TexteAllgemein.
        frameSend.addRow(true, infoRueckmeldung);

        buildPanelSend.setPreferredSize(new Dimension(innerFrames, 100));
        buildPanelSend.setBorder(BorderFactory.createEmptyBorder());
        
        innerFrame.addRow(buildPanelSend);

        JPanel buildPanelPath = new JPanel();
        buildPanelPath.setBackground(backColor);
        FolderPanelBuilder framePath = new FolderPanelBuilder(buildPanelPath, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
            
        // The check grid built below has three rows of seven cells each. The left half of each row
        // holds a caption, a check button, a view button and a status label; the right half holds
        // a caption, a check button and a status label, with no view button.
        JLabel pathLogging = new JLabel("Loggingdatei");		
        pathLogging.setFont(zeichensatz);

        // Logfile prüfen:
        _checkLogFile = new JButton("prüfen");
        _checkLogFile.setFont(zeichensatz);
        _checkLogFile.setToolTipText("prüfen ob die Datei vorhanden ist");
        _checkLogFile.setIcon(GuiUtils.createIcon(AndiImages.IMG_CHECK.getImagePath()));
        _checkLogFile.setBackground(backColor);

        // Logfile öffnen:
        _showPathLogFile = new JButton();
        _showPathLogFile.setFont(zeichensatz);
        _showPathLogFile.setToolTipText("Inhalt der Loggingdatei anzeigen");
        _showPathLogFile.setIcon(GuiUtils.createIcon(AndiImages.IMG_FOLDER_OPEN.getImagePath()));
        _showPathLogFile.setBackground(backColor);
        
        // Status nach Logfile öffnen:
        _statusLogFile = new JLabel("<html>&nbsp;</html>");
        _statusLogFile.setFont(zeichensatz);
        _statusLogFile.setBackground(backColor);

        JLabel workFile = new JLabel("Work-Datei");		
        workFile.setFont(zeichensatz);
        workFile.setBackground(backColor);

        // Work-Datei prüfen:
        _checkWorkFile = new JButton("prüfen");
        _checkWorkFile.setFont(zeichensatz);
        _checkWorkFile.setToolTipText("prüfen ob die Datei vorhanden ist");
        _checkWorkFile.setIcon(GuiUtils.createIcon(AndiImages.IMG_CHECK.getImagePath()));
        _checkWorkFile.setBackground(backColor);

        // Status nach Work-Datei öffnen:
        _statusWorkFile = new JLabel("<html>&nbsp;</html>");
        _statusWorkFile.setFont(zeichensatz);
        _statusWorkFile.setBackground(backColor);
        // Of the status labels, only the work-file status gets a minimum size, 30 x 20 px, which
        // keeps its cell from collapsing in the grid.
        _statusWorkFile.setMinimumSize(new Dimension(30, 20));

        // erste Zeile:
        framePath.addRow(pathLogging, _checkLogFile, _showPathLogFile, _statusLogFile, workFile, _checkWorkFile, _statusWorkFile);
        
        JLabel systemInfo = new JLabel("Systeminformationen");		
        systemInfo.setFont(zeichensatz);
        
        // Systeminformations - Datei prüfen
        _checkSystemInfo = new JButton("prüfen");
        _checkSystemInfo.setFont(zeichensatz);
        _checkSystemInfo.setToolTipText("prüfen ob die Datei vorhanden ist");
        _checkSystemInfo.setIcon(GuiUtils.createIcon(AndiImages.IMG_CHECK.getImagePath()));
        _checkSystemInfo.setBackground(backColor);

        // Systeminformations- Datei öffnen
        _showSystemInfo = new JButton();
        _showSystemInfo.setFont(zeichensatz);
        _showSystemInfo.setToolTipText("Systeminformationen anzeigen");
        _showSystemInfo.setIcon(GuiUtils.createIcon(AndiImages.IMG_FOLDER_OPEN.getImagePath()));
        _showSystemInfo.setBackground(backColor);
        
        // Status Systeminformationsdatei
        _statusSysinfoFile = new JLabel("<html>&nbsp;</html>");
        _statusSysinfoFile.setFont(zeichensatz);
        _statusSysinfoFile.setBackground(backColor);
        
        // Projektdatei
        JLabel projectFile = new JLabel("Projektdatei");		
        projectFile.setFont(zeichensatz);
        projectFile.setBackground(backColor);

        // Projektdatei prüfen:
        _checkProjectFile = new JButton("prüfen");
        _checkProjectFile.setFont(zeichensatz);
        _checkProjectFile.setToolTipText("prüfen ob die Datei vorhanden ist");
        _checkProjectFile.setIcon(GuiUtils.createIcon(AndiImages.IMG_CHECK.getImagePath()));
        _checkProjectFile.setBackground(backColor);

        // Status nach Projektdatei öffnen:
        _statusProjectFile = new JLabel("<html>&nbsp;</html>");
        _statusProjectFile.setFont(zeichensatz);
        _statusProjectFile.setBackground(backColor);
        
        // zweite Zeile:
        framePath.addRow(systemInfo, _checkSystemInfo, _showSystemInfo, _statusSysinfoFile, projectFile, _checkProjectFile, _statusProjectFile);
        
        JLabel dirInfo = new JLabel("Verzeichnisinformationen");
        dirInfo.setFont(zeichensatz);
        dirInfo.setBackground(backColor);
        
        // Verzeichnisinformations - Datei prüfen
        setCheckDirInfo(new JButton("prüfen"));
        getCheckDirInfo().setFont(zeichensatz);
        getCheckDirInfo().setToolTipText("prüfen ob die Datei vorhanden ist");
        getCheckDirInfo().setIcon(GuiUtils.createIcon(AndiImages.IMG_CHECK.getImagePath()));
        getCheckDirInfo().setBackground(backColor);

        // Verzeichnisinformations- Datei öffnen
        _showDirInfo = new JButton();
        _showDirInfo.setFont(zeichensatz);
        _showDirInfo.setToolTipText("Verzeichnisinformationen anzeigen");
        _showDirInfo.setIcon(GuiUtils.createIcon(AndiImages.IMG_FOLDER_OPEN.getImagePath()));
        _showDirInfo.setBackground(backColor);
        
        // Status Verzeichnisinformationsdatei
        setStatusDirInfoFile(new JLabel("<html>&nbsp;</html>"));
        getStatusDirInfoFile().setFont(zeichensatz);
        getStatusDirInfoFile().setBackground(backColor);


        // Internetverbindung prüfen
        JLabel connection = new JLabel("Internetverbindung");		
        connection.setFont(zeichensatz);
        connection.setBackground(backColor);

        // The connection entry occupies the right half of the third grid row; like the other
        // right-hand entries it has no view button.
        setCheckConnection(new JButton("prüfen"));
        getCheckConnection().setFont(zeichensatz);
        getCheckConnection().setToolTipText("Internetverbindung prüfen");
        getCheckConnection().setIcon(GuiUtils.createIcon(AndiImages.IMG_CHECK_CONNECTION.getImagePath()));
        getCheckConnection().setBackground(backColor);
        
        // Status Internetverbindung
        setStatusConnection(new JLabel("<html>&nbsp;</html>"));
        getStatusConnection().setFont(zeichensatz);
        getStatusConnection().setBackground(backColor);


        // dritte Zeile:
        framePath.addRow(dirInfo, getCheckDirInfo(), _showDirInfo, getStatusDirInfoFile(), connection, getCheckConnection(), getStatusConnection());

        // Unlike the other sections, the check grid gets a titled border.
        buildPanelPath.setPreferredSize(new Dimension(innerFrames, 50));
        buildPanelPath.setMaximumSize(new Dimension(1000, 50));
        TitledBorder titledBorderProxy = BorderFactory.createTitledBorder(" Einstellungen und Dateien prüfen ");
        buildPanelPath.setBorder(titledBorderProxy);

        innerFrame.addRow(buildPanelPath);
        
        //SpeicherLabel zwischen den Panels
        innerFrame.addRow(new JLabel("<html>&nbsp;</html>"));
        
        // The preferred size is the section width plus 120 px (350 + 120 = 470) by 400 px;
        // anything larger than the visible area scrolls inside the outer scroll pane.
        buildPanelInner.setPreferredSize(new Dimension(innerFrames + 120, 400));
        buildPanelInner.setMaximumSize(new Dimension(1000, 1000));
        buildPanelInner.setBorder(BorderFactory.createEmptyBorder());
        
        // The whole inner panel is wrapped here, so in a small dialog all sections scroll together
        // while the two heading rows stay fixed above.
        JScrollPane scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setName("logUploadDialogJScrollPane");
        scrollPane.setViewportView(buildPanelInner);
        // The preferred height of 1000 px lets the scroll pane claim most of the vertical space in
        // the outer layout.
        scrollPane.setPreferredSize(new Dimension(100,1000));
        scrollPane.setMaximumSize(new Dimension(2000,2000));
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        
        outerFrame.addRow(true, scrollPane);
    }

    /**
     * The accessors below return or replace the stored references without checks. A getter returns
     * whatever the constructor or a later setter stored, which may differ from the component
     * actually shown.
     */
    protected JTextArea getInfoTextField() {
            return _infoTextField;
    }

    protected void setInfoTextField(JTextArea infoTextField) {
            _infoTextField = infoTextField;
    }

    protected JButton getInfoTextReset() {
            return _infoTextReset;
    }

    protected void setInfoTextReset(JButton infoTextReset) {
            _infoTextReset = infoTextReset;
    }

    protected JButton getShowSystemInfo() {
            return _showSystemInfo;
    }

    protected void setShowSystemInfo(JButton showSystemInfo) {
            _showSystemInfo = showSystemInfo;
    }

    protected JButton getShowDirInfo() {
        return _showDirInfo;
    }

    protected void setShowDirInfo(JButton showDirInfo) {
        _showDirInfo = showDirInfo;
    }
    
    protected JButton getSendLogfile() {
            return _sendLogfile;
    }

    protected void setSendLogfile(JButton sendLogfile) {
            _sendLogfile = sendLogfile;
    }

    protected JButton getShowPathLogFile() {
            return _showPathLogFile;
    }

    protected void setShowPathLogFile(JButton showPathLogFile) {
            _showPathLogFile = showPathLogFile;
    }

    protected JButton getCheckLogFile() {
            return _checkLogFile;
    }

    protected void setCheckLogFile(JButton checkLogFile) {
            _checkLogFile = checkLogFile;
    }	

    protected JButton getZipFileOpen() {
        return _zipFileOpen;
    }
    
    protected void setZipFileOpen(JButton zipFileOpen) {
        _zipFileOpen = zipFileOpen;
    }
    
    protected JButton getCheckSystemInfo() {
            return _checkSystemInfo;
    }

    protected void setCheckSystemInfo(JButton checkSystemInfo) {
            _checkSystemInfo = checkSystemInfo;
    }
    
    protected JButton getCheckDirInfo() {
        return _checkDirInfo;
    }

    protected void setCheckDirInfo(JButton checkDirInfo) {
        _checkDirInfo = checkDirInfo;
    }

    protected JTextField getClientEMail() {
        return _clientEMail;
    }

    protected void setClientEMail(JTextField clientEMail) {
        _clientEMail = clientEMail;
    }

	/**
	 * Public, unlike most accessors here, so code outside the package and its subclasses can read
	 * the no-e-mail check box.
	 */
	public JCheckBox getClientNoEMail() {
		return _clientNoEMail;
	}
	
	public void setClientNoEMail(JCheckBox noMail) {
		_clientNoEMail = noMail;
	}

    protected JTextField getClientPhone() {
        return _clientPhone;
    }

    protected void setClientPhone(JTextField clientPhone) {
        _clientPhone = clientPhone;
    }
    
    protected JButton getCheckWorkFile() {
      return _checkWorkFile;
    }
    
    /**
     * Public getters for the project-file check button and status label; there is no matching
     * setter for either.
     */
    public JButton getCheckProjectFile() {
        return _checkProjectFile;
      }
    
    public JLabel getStatusProjectFile() {
      return _statusProjectFile;
    }

    
    protected void setCheckWorkFile(JButton checkWorkFile) {
        _checkWorkFile = checkWorkFile;
    }

    protected JButton getCheckConnection() {
        return _checkConnection;
    }    
    
     protected void setCheckConnection(JButton checkConnection) {
        _checkConnection = checkConnection;
    }

    protected JButton getShowConnection() {
    return _showConnection;
  }

  protected void setShowConnection(JButton showConnection) {
        _showConnection = showConnection;
  }

    protected JLabel getStatusLogFile() {
        return _statusLogFile;
    }

    protected void setStatusLogFile(JLabel statusLogFile) {
        _statusLogFile = statusLogFile;
    }
    
    protected JLabel getStatusSysinfoFile() {
        return _statusSysinfoFile;
    }

    protected void setStatusSysinfoFile(JLabel statusSysinfoFile) {
        _statusSysinfoFile = statusSysinfoFile;
    }
  
    protected JLabel getStatusDirInfoFile() {
        return _statusDirInfoFile;
    }

    protected void setStatusDirInfoFile(JLabel statusDirInfoFile) {
        _statusDirInfoFile = statusDirInfoFile;
    }

    protected JLabel getStatusWorkFile() {
        return _statusWorkFile;
    }

    protected void setStatusWorkFile(JLabel statusWorkFile) {
        _statusWorkFile = statusWorkFile;
    }
  
    protected JLabel getStatusConnection() {
        return _statusConnection;
    }

    protected void setStatusConnection(JLabel statusConnection) {
        _statusConnection = statusConnection;
    }
    
    
    protected JLabel getStatusAll() {
        return _statusAll;
    }

    protected void setStatusAll(JLabel statusAll) {
        _statusAll = statusAll;
    }

    /**
     * No setter exists because the field is final; the returned combo box is the same instance
     * that the constructor placed in the first row.
     */
    public JComboBox<String> getFieldVerfuegbareMandanten() {
        return _fieldVerfuegbareMandanten;
    }

	/**
	 * The field is final and set once in the constructor, so this always returns the hint label
	 * shown beside the phone field.
	 */
	public JLabel getPflichtfeldClientPhone() {
		return _pflichtfeldClientPhone;
	}

	/**
	 * The setter only replaces the field reference; the label already placed beside the e-mail
	 * field stays in the layout.
	 */
	public JLabel getInfoContactOptional() {
		return _infoContactOptional;
	}

	public void setInfoContactOptional(JLabel infoContactOptional) {
		this._infoContactOptional = infoContactOptional;
	}

	/**
	 * There is no setter; callers fill and read the subject list through this single combo box
	 * instance.
	 */
	public JComboBox<ParamBetreffFehlerbericht> getAuswahlBetreff() {
		return auswahlBetreff;
	}
}
