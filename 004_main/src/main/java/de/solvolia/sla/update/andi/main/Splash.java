/*
 * Shows an undecorated 450×400 window centred on the screen, with a logo above an animated loading
 * icon, for a fixed number of milliseconds. The static main(String,int) builds the window and
 * calls showSplashForTime, which makes it visible, blocks the calling thread by sleeping, and then
 * hides it. A right click on the logo opens a popup whose single item asks whether to cancel the
 * update and ends the process if confirmed. Both icons are loaded through Utils.createIcon, so a
 * missing resource path makes the constructor throw an IllegalStateException.
 */
package de.solvolia.sla.update.andi.main;

import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;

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

public class Splash extends JWindow {

    /**
     * This is not the JVM entry point: it takes a logo resource path and a display time in
     * milliseconds, and returns only after the splash has been hidden again.
     */
    public static void main(String logoPath, int timeForShow) {
        Splash intro = new Splash(logoPath);
        intro.showSplashForTime(timeForShow);
    }
    
    public Splash(String logoPath) {
        
        final JPanel contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout());
        contentPane.setBackground(Color.WHITE); // Hintergrundfarbe setzen

        Border borderOut = BorderFactory.createLineBorder(Color.GRAY, 1);
        Border borderIn = BorderFactory.createEmptyBorder(2, 2, 2, 2);

        contentPane.setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));

        
        // Inhalt (Text, Bilder) wird definiert
        _labelRefresh = new JLabel();
        // The field is assigned here, before getLabelRefresh() is called below, so the getter
        // returns this label when it is added to the centre.
        _labelRefresh.setIcon(Utils.createIcon("resources/icons/loading.gif"));
        _labelRefresh.setHorizontalAlignment(SwingConstants.LEFT);
        _labelRefresh.setVerticalAlignment(SwingConstants.TOP);
        
        final JLabel labelPic = new JLabel();
        labelPic.setIcon(Utils.createIcon(logoPath));
        labelPic.setHorizontalAlignment(SwingConstants.CENTER);
        contentPane.add(labelPic, BorderLayout.NORTH);
     
        contentPane.add(getLabelRefresh(), BorderLayout.CENTER);

        
        setContentPane(contentPane); // Inhalt zum Inhaltsbereich hinzufügen

        // Bildschirmgröße berechnen
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

        // Centring example: on a 1920×1080 screen the top-left corner lands at (960-225, 540-200)
        // = (735, 340).
        int splashWidth = 450;
        int splashHeigth = 400;
        
        // Fenster zentrieren
        setLocation(dim.width / 2 - splashWidth / 2, dim.height / 2 - splashHeigth / 2);

        // Fenstergröße definieren
        setSize(splashWidth, splashHeigth);

        // Kontext-Menu via rechte Maustaste (Abbrechen)
        final JPopupMenu jpMenue = new JPopupMenu();
        final JMenuItem mnuCancel = new JMenuItem();
        mnuCancel.setText("Update abbrechen");
        mnuCancel.setToolTipText("Update abbrechen");
        mnuCancel.setEnabled(true);
        mnuCancel.setIcon(Utils.createIcon("resources/icons/error.png"));
        mnuCancel.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                // Only a confirmed question ends the process, with status -1; any other answer lets
                // the update go on.
                if (JOptionPane.showConfirmDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), "Update abbrechen?",
                        "Update abbrechen", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    System.exit(-1);
                }
            }
        });
        jpMenue.add(mnuCancel);
        // The menu can only be opened from the logo label, so clicks on the loading icon area do
        // nothing.
        labelPic.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {

                if (e.getButton() == MouseEvent.BUTTON3) {
                    jpMenue.show(e.getComponent(), e.getX(), e.getY());
                }
            }
        });
    }

    private void showSplashForTime(int timeForShow) {
        setVisible(true);

        try {
            // A negative time makes sleep throw IllegalArgumentException, which is only logged, so
            // the window is shown and hidden at once.
            Thread.sleep(timeForShow);
        } catch (InterruptedException e) {
            System.err.println("Splashscreen für die Dauer der Übertragung " + e.toString());
        } catch (IllegalArgumentException ex) {
            System.err.println("Splashscreen für die Dauer der Übertragung " + ex.toString());
        } finally {
            if (this.isVisible()) {
                setVisible(false);
            }
        }
        setVisible(false);
    }
    /**
     * Callers can reach the loading label through these accessors, but setting a new label after
     * construction does not change what is displayed, because the content pane still holds the
     * original one.
     */
    private JLabel _labelRefresh;

    public JLabel getLabelRefresh() {
        return _labelRefresh;
    }

    public void setLabelRefresh(JLabel labelRefresh) {
        this._labelRefresh = labelRefresh;
    }
}
