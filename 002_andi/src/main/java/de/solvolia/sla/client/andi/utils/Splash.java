/*
 * Builds an undecorated startup window showing a logo with a loading line beneath it, centred on
 * the screen at 450 by 360 pixels. Right-clicking the logo opens a popup whose single item shows a
 * message and then ends the JVM with System.exit(-1). The static main(String, int) is a plain
 * method rather than a JVM entry point: it builds the window and calls the private
 * showSplashForTime. That method shows the window, blocks the calling thread for the given number
 * of milliseconds and then hides it.
 */
package de.solvolia.sla.client.andi.utils;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Splash Bildschirm beim Programmstart
 */

public class Splash extends JWindow
{
    /**
     * Used only to log the exceptions that the timed display catches.
     */
    private static final Logger _logger = LoggerFactory.getLogger(Splash.class);

    /**
     * 
     * Test-MAIN
     * 
     * @param logoPath
     *            Pfad zum Logo
     * @param timeForShow
     *            Anzeigedauer
     */
    public static void main(String logoPath, int timeForShow)
    {
        // The only public route to the private timed display, which blocks the calling thread
        // until it has finished.
        Splash intro = new Splash(logoPath);
        intro.showSplashForTime(timeForShow);
    }

    /**
     * 
     * Konstruktor
     * 
     * @param logoPath
     *            Pfad zum Logo
     */
    public Splash(String logoPath)
    {
        // Erzeugen des Screens
        JPanel contentPane = new JPanel();
        // BorderLayout puts the logo in the centre and the loading text in the south strip.
        contentPane.setLayout(new BorderLayout());

        // Rand drum
        contentPane.setBackground(RuntimeUtils.backgroundColor);
        Border borderOut = BorderFactory.createLineBorder(Color.GRAY, 1);
        Border borderIn = BorderFactory.createEmptyBorder(2, 2, 2, 2);
        // Compound border: a 1-pixel gray line on the outside and 2 pixels of empty padding inside
        // it.
        contentPane.setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));

        // Text unterm Bild
        JLabel labelLoad = new JLabel();
        // The caption is built from the application name and version, for example "Name (1.0) wird
        // gestartet", in bold between blank lines.
        labelLoad.setText("<html><br><b>" + CommonUtilsCommon.getApplicationName() + " (" + CommonUtilsCommon.getApplicationVersion() + ") wird gestartet" + "</b><br><br></html>");
        labelLoad.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_LOAD.getImagePath()));
        labelLoad.setHorizontalAlignment(SwingConstants.CENTER);
        // In the SOUTH position BorderLayout uses only the preferred height, so the 20 fixes the
        // height of the strip and the width of 10 is stretched to the full panel width.
        labelLoad.setPreferredSize(new Dimension(10, 20));

        // Photo
        JLabel labelPic = new JLabel();
        labelPic.setIcon(GuiUtils.createIcon(logoPath));
        labelPic.setHorizontalAlignment(SwingConstants.CENTER);

        // dem Panel zufuegen
        contentPane.add(labelPic, BorderLayout.CENTER);
        contentPane.add(labelLoad, BorderLayout.SOUTH);
        setContentPane(contentPane);

        // Ausrichten auf den Schirm
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        int splashWidth = 450;
        int splashHeigth = 360;
        // Centres the window on the screen. On a 1920 by 1080 screen it lands at x = 960 - 225 =
        // 735 and y = 540 - 180 = 360.
        setLocation(dim.width / 2 - (splashWidth / 2), dim.height / 2 - (splashHeigth / 2));
        setSize(splashWidth, splashHeigth);
        
        // pop Menue um das Startup doch noch abzubrechen
        final JPopupMenu jpMenue = new JPopupMenu();
        
        // init menues
        final JMenuItem mnuCancel = new JMenuItem();
        mnuCancel.setText("Startvorgang abbrechen");
        mnuCancel.setToolTipText("Startvorgang abbrechen");
        mnuCancel.setEnabled(true);
        mnuCancel.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ACHTUNG.getImagePath()));
        mnuCancel.addActionListener(new ActionListener()
        {
            
            @Override
            public void actionPerformed(ActionEvent ae2)
            {
           	 // The message dialog is modal, so System.exit runs only after the user has dismissed
           	 // it.
           	 JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.STARTVORGANG_ABGEBROCHEN.getText());
       		 System.exit(-1);
           }
        });
        
        // Menue zufuegen
        jpMenue.add(mnuCancel);

        // Popup Menue fuer die Rechte Maustaste handeln
        labelPic.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                // Bei rechter Taste Menue anzeigen
                if (e.getButton() == MouseEvent.BUTTON3)
                {
                    // Only clicks on the logo label open the menu; clicks on the caption strip do
                    // nothing.
                    jpMenue.show(e.getComponent(), e.getX(), e.getY());
                }
            }
        });

    }// Constructor

    /**
     * 
     * Anzeigen des Splashscreens fuer eine gewisse Zeit
     * 
     * @param timeForShow
     *            Anzeigedauer
     */
    private void showSplashForTime(int timeForShow)
    {
        setVisible(true);

        try
        {
            // Blocks whichever thread calls this method for timeForShow milliseconds. A negative
            // value makes sleep throw IllegalArgumentException, which is caught below.
            Thread.sleep(timeForShow);
        }
        catch (InterruptedException e)
        {
            _logger.error("Splashscreen für die Dauer der Übertragung: {}", e.toString());
        }
        catch (IllegalArgumentException e)
        {
            _logger.error("Splashscreen für die Dauer der Übertragung: {}", e.toString());
        }
        finally
        {
            // The finally block hides the window even when the sleep is interrupted or given an
            // invalid time.
            if (isVisible())
            {
                setVisible(false);
            }
        }

        setVisible(false);
    }// showSplashForTime

}// class
