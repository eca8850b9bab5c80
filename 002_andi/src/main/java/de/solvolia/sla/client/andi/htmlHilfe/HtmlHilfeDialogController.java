/*
 * Non-modal help window with two table-of-contents panes that navigate two content panes. The
 * dialog size follows the main application frame. RuntimeUtils.setHelpOpen tracks whether the
 * window is open: it is set on open and cleared on close. A hyperlink activated in a contents pane
 * is turned into a HierarchicalReference from its description. The matching content pane then
 * scrolls to that reference, main help text for one pane and sketch pages for the other. The
 * constructor styles the dialog before attaching listeners.
 */
package de.solvolia.sla.client.andi.htmlHilfe;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.gui.swing.components.HierarchicalReference;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class HtmlHilfeDialogController extends
        EditorDialogGuiController<AntragsdatenAndiGui, HtmlHilfeDialogEditor> {

    /**
     * Read once from RuntimeUtils at construction; later changes there do not restyle an existing
     * dialog.
     */
    private final Color backColor = RuntimeUtils.backgroundColor;

    private final Font zeichensatz = RuntimeUtils.zeichensatz;

    public HtmlHilfeDialogController() {
        super(TexteAllgemein.COMMON_TITLE_HILFE.getText(), new HtmlHilfeDialogEditor(),
                AntragsdatenAndiGui.class, null, new JButton[0]);

        initializeGui();

        createListeners();
    }

    public void initializeGui() {
        // Non-modal, so the user can keep working in the main window while the help stays open.
        getDialogGui().setModal(false);

        getDialogGui().getCancelBtn().getParent().setBackground(backColor);
        getDialogGui().getCancelBtn().setBackground(backColor);
        getDialogGui().getCancelBtn().setFont(zeichensatz);

        getDialogGui().getCancelBtn().setText("Fenster schließen");
        getDialogGui().getCancelBtn()
                .setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_EXIT.getImagePath()));


        getDialogGui().getOkBtn().setEnabled(false);
        getDialogGui().getOkBtn().setVisible(false);

        // Sized 150 pixels smaller than the main frame in each direction. For a 1280x1024 frame
        // the preferred size is 1130x874. The 600x600 minimum still applies if the frame is
        // smaller than 750 in either direction.
        int widthMain =
                SLAGuiApplicationManager.getInstance().getAppMainFrame().getWidth() - 150;
        int heightMain =
                SLAGuiApplicationManager.getInstance().getAppMainFrame().getHeight() - 150;

        getDialogGui().setPreferredSize(new Dimension(widthMain, heightMain));
        getDialogGui().setMinimumSize(new Dimension(600, 600));
    }

    private void createListeners() {
        // Listener für das Öffnen und Schließen des Fensters
        getDialogGui().addWindowListener(new WindowAdapter() {

            @Override
            public void windowOpened(WindowEvent e) {
                // Fires only the first time the window is made visible.
                RuntimeUtils.setHelpOpen(true);
            }


            // windowClosing reports only a close request from the window itself, such as its close
            // button. It does not fire for programmatic closes, hence the separate Cancel listener
            // below.
            @Override
            public void windowClosing(WindowEvent e) {
                RuntimeUtils.setHelpOpen(false);

            }
        });

        // Clears the flag for the Cancel button as well, since closing the dialog through the
        // button does not pass through windowClosing.
        getDialogGui().getCancelBtn().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                RuntimeUtils.setHelpOpen(false);

            }
        });

        // Listener für die Navigation über das Inhaltsverzeichnis
        getGui().getjTextPaneInhaltsverzeichnis().addHyperlinkListener(
                new HyperlinkListener() {

                    @Override
                    public void hyperlinkUpdate(final HyperlinkEvent event) {

                        HyperlinkEvent.EventType typ = event.getEventType();

                        // ENTERED and EXITED events from mouse hovering are ignored; only a click
                        // on a link scrolls.
                        if (typ == HyperlinkEvent.EventType.ACTIVATED) {

                            // The scroll is deferred to a later event-queue turn, after the
                            // current hyperlink event has finished.
                            SwingUtilities.invokeLater(new Runnable() {

                                @Override
                                public void run() {

                                    getGui().getTextPaneHilfe()
                                            .scrollToHierachicalReference(
                                                    new HierarchicalReference(event
                                                            .getDescription()));

                                }
                            });

                        }

                    }
                });


        // Same pattern for the sketch contents, but scrolling the separate sketch pane instead of
        // the main help text.
        getGui().getjTextPaneInhaltsverzeichnisSchlagskizzen()
                .addHyperlinkListener(new HyperlinkListener() {

                    @Override
                    public void hyperlinkUpdate(final HyperlinkEvent event) {

                        HyperlinkEvent.EventType typ = event.getEventType();

                        if (typ == HyperlinkEvent.EventType.ACTIVATED) {

                            SwingUtilities.invokeLater(new Runnable() {

                                @Override
                                public void run() {

                                    getGui()
                                            .getTextPaneSkizzieren()
                                            .scrollToHierachicalReference(
                                                    new HierarchicalReference(event
                                                            .getDescription()));

                                }
                            });

                        }

                    }
                });


    }

}
