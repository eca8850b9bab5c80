/*
 * Builds the panel shown in the About dialog. It contains the program name with its icon, the
 * version, operating system and Java details, a logo, a framed internet-connection area with a
 * test button and a status label, and a system info button. Everything is laid out once in the
 * constructor with FolderPanelBuilder: the rows are stacked in an inner panel, and that panel sits
 * in a scroll pane added to this panel. The fields keep the components so the controller can
 * attach listeners to the two buttons and write test results into the status label.
 */
package de.solvolia.sla.client.andi.about;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

public class AboutDialogEditor extends JPanel
{
    private JLabel _meldungTitel;
    private JLabel _meldungVersion;
    private JLabel _meldungLogo;
    private JLabel _meldungBetriebssystem;
    private JLabel _meldungJava;
    private JLabel _proxyStatus;
    private JButton _connectionTest;
    private JButton _systemInfo;
    /**
     * The colour and fonts come from shared RuntimeUtils fields, the same ones the controller uses
     * to style the dialog buttons.
     */
    private final Color backColor = RuntimeUtils.backgroundColor;
    private final Font zeichensatz = RuntimeUtils.zeichensatz;
    private final Font zeichensatzBold = RuntimeUtils.zeichensatzFett;

    /**
     * 
     * Konstruktor für AboutDialogEditor. Erzeugt die Dialog-Box sofort
     * 
     */
    public AboutDialogEditor( )
    {
        // Every field is assigned in createDataPanel, so the getters return non-null components
        // once the constructor has returned.
        createDataPanel(); //Dialog-Box wird erzeugt
    }
    
    private void createDataPanel()
    {
        // Two builders are used. outerFrame lays out this panel and only gets an empty top row and
        // the scroll pane. innerFrame fills buildPanelInner with every visible row.
        FolderPanelBuilder outerFrame = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
        
        // Hintergrundfarbe festlegen
        setBackground(backColor);
        
        // Inner Panel
        JPanel buildPanelInner = new JPanel();
        FolderPanelBuilder innerFrame = new FolderPanelBuilder(buildPanelInner, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
       
        // leer
        @SuppressWarnings("unused")
        int spaceSmallWidth = 5;
        // This empty label row adds a gap above the scroll pane.
        outerFrame.addNonBaselineRow(new JComponent[] { new JLabel("") });
        
        // Programmname
        String valueTitle = CommonUtilsCommon.getApplicationName();
        _meldungTitel = new JLabel(valueTitle);
        _meldungTitel.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_PROGRAMMICON.getImagePath()));
        // The title keeps the shared font's family but uses plain style at size 30, which makes it
        // larger than every other label.
        _meldungTitel.setFont(new Font( zeichensatz.getName(), Font.PLAIN, 30));
        _meldungTitel.setFocusable(false);
        // The Split puts the title between two spacer labels. These spacers, like the others in
        // this panel, hold an HTML non-breaking space so each one takes up a text line.
        innerFrame.addRow(true, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] {
                new JLabel("<html>&nbsp;</html>"), _meldungTitel, new JLabel("<html>&nbsp;</html>") }) });
        
        // leer
        innerFrame.addRow(true,  new JComponent[] { new JLabel("<html>&nbsp;</html>") });
        
        // Programm-Version
        JLabel version = new JLabel("Programm-Version: ");
        version.setFont(zeichensatzBold);
        String valueVersion = CommonUtilsCommon.getApplicationVersion();
        _meldungVersion = new JLabel(valueVersion);
        _meldungVersion.setFont(zeichensatz);
        innerFrame.addRow(new JComponent[] { version,  _meldungVersion, new JLabel("<html>&nbsp;</html>") } );
        
        // Betriebssystem
        JLabel systemTitle = new JLabel("Betriebssystem: ");
        systemTitle.setFont(zeichensatzBold);
        // Each system property falls back to an empty string when missing. For example, os.name X
        // and os.arch Y with no patch level give "X Y " with a trailing space.
        String betriebssystem = System.getProperty("os.name", "") + " " + System.getProperty("os.arch", "") + " "
                + System.getProperty("sun.os.patch.level", "");
        _meldungBetriebssystem = new JLabel(betriebssystem);
        _meldungBetriebssystem.setFont(zeichensatz);
        innerFrame.addRow(new JComponent[] { systemTitle,  _meldungBetriebssystem, new JLabel("<html>&nbsp;</html>") } );
        
        // Java
        JLabel javaTitle = new JLabel("Java Virtual Machine: ");
        javaTitle.setFont(zeichensatzBold);
        // The Java version and vendor are joined by one space, and each defaults to an empty
        // string.
        String javaversion = System.getProperty("java.version", "") + " " + System.getProperty("java.vendor", "");
        _meldungJava = new JLabel(javaversion);
        _meldungJava.setFont(zeichensatz);
        innerFrame.addRow(new JComponent[] { javaTitle, _meldungJava, new JLabel("<html>&nbsp;</html>") } );
        
        // leer
        innerFrame.addRow(true,  new JComponent[] { new JLabel("<html>&nbsp;</html>") });
        
        // Logo
        _meldungLogo = new JLabel();
        // The small logo is centred the same way as the title, with a spacer label on each side
        // inside a Split.
        _meldungLogo.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_LOGO_SLA_SMALL.getImagePath()));
        innerFrame.addRow(true, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] {
                new JLabel("<html>&nbsp;</html>"), _meldungLogo, new JLabel("<html>&nbsp;</html>") }) });
        
        // leer
        innerFrame.addRow(true,  new JComponent[] { new JLabel("<html>&nbsp;</html>") });
        
        // Rahmen für die Internetabfrage
        JPanel buildPanelProxy = new JPanel();
        // alle Informationen zum Überprüfen, ob ein Internetzugang besteht, werden in einer Group zusammengefasst
        FolderPanelBuilder frameProxy = new FolderPanelBuilder(buildPanelProxy, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
        JLabel connectionTest = new JLabel("Internetverbindung: ");
        connectionTest.setFont(zeichensatzBold);
        // Button "testen", der Überprüft ob eine Internetverbindung besteht
        _connectionTest = new JButton("testen");
        _connectionTest.setFont(zeichensatz);
        _connectionTest.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_CHECK_CONNECTION.getImagePath()));
        _connectionTest.setToolTipText("Testen der Internetverbindung");
        _connectionTest.setBackground(backColor);
        // Labels werden mit Abstand gefüllt
        JLabel spaceSmall = new JLabel("<html>&nbsp;</html>");
        // Minimum and maximum sizes of 5 by 10 keep this spacer narrow between the caption and the
        // test button.
        spaceSmall.setMinimumSize(new Dimension(5, 10));
        spaceSmall.setMaximumSize(new Dimension(5, 10));
        frameProxy.addRow(new JComponent[] { connectionTest, spaceSmall, _connectionTest });
        // Überschrift "status"
        JLabel connectionStatus = new JLabel("Status: ");
        connectionStatus.setFont(zeichensatzBold);
        // Informationen über den durchgeführten Test
        _proxyStatus = new JLabel("<html>&nbsp;</html>");
        _proxyStatus.setFont(zeichensatz);
        // Labels werden mit Abstand gefüllt
        spaceSmall = new JLabel("<html>&nbsp;</html>");
        spaceSmall.setMinimumSize(new Dimension(5, 10));
        spaceSmall.setMaximumSize(new Dimension(5, 10));
        frameProxy.addRow(new JComponent[] { connectionStatus,  spaceSmall, _proxyStatus });
        // Box wird bezeichnet und in ihrer Größe begrenzt
        buildPanelProxy.setPreferredSize(new Dimension(50, 50));
        // The maximum height of 85 keeps the framed connection area from stretching when the inner
        // panel grows, while the width may go up to 1000.
        buildPanelProxy.setMaximumSize(new Dimension(1000, 85));
        TitledBorder titledBorderProxy = BorderFactory.createTitledBorder(" Internetverbindung ");
        titledBorderProxy.setTitleFont(zeichensatz);
        buildPanelProxy.setBorder(titledBorderProxy);
        buildPanelProxy.setBackground(backColor);
        // The framed panel goes in as a single row of innerFrame, so its two inner rows stay
        // grouped under the titled border.
        innerFrame.addRow(true, new JComponent[] { buildPanelProxy });
        
        // Button um Informationen zum Benutzersystem anzuzeigen
        _systemInfo = new JButton("Systeminformationen");
        _systemInfo.setToolTipText("Systeminformationen anzeigen");
        _systemInfo.setFont(zeichensatz);
        _systemInfo.setBackground(backColor);
        // The controller attaches the listener that opens the system info dialog to this button.
        innerFrame.addRow(true, new JComponent[] {  _systemInfo });
        
        // JScrollPane enthält das inner Panel
        buildPanelInner.setBorder(BorderFactory.createEmptyBorder());
        buildPanelInner.setBackground(backColor);
        // Scroll bars appear only when the inner content outgrows the viewport, whose preferred
        // size is set to 380 by 380 below.
        JScrollPane scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setName("aboutDialogJScrollPane");
        scrollPane.setViewportView(buildPanelInner);
        scrollPane.setPreferredSize(new Dimension(380, 380));
        scrollPane.setMaximumSize(new Dimension(1000, 1000) );
        // Both the inner panel and the scroll pane get empty borders, so no frame is drawn around
        // the content.
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        outerFrame.addRow(true, new JComponent[] { scrollPane });
    }

    /**
     * Getter-Methoden für die Informationen im Dialog-Fenster
     */
    protected JButton getSystemInfo()
    {
        return _systemInfo;
    }
    protected JLabel getMeldungTitel()
    {
        return _meldungTitel;
    }
    protected JLabel getMeldungVersion()
    {
        return _meldungVersion;
    }
    protected JLabel getMeldungLogo()
    {
        return _meldungLogo;
    }
    protected JLabel getMeldungBetriebssystem()
    {
        return _meldungBetriebssystem;
    }
    protected JLabel getMeldungJava()
    {
        return _meldungJava;
    }
    protected JLabel getProxyStatus()
    {
        return _proxyStatus;
    }
    
    /**
     * These protected getters are reachable from AboutDialogController because it sits in the same
     * package.
     */
    protected JButton getConnectionTest(){
        return _connectionTest;
    }
}
