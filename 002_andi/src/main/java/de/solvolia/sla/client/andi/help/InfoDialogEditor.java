/*
 * Panel that shows one HTML help document in a scrollable ScaledTextPane. The constructor loads
 * the document into the pane and scrolls to the given help ID. It styles the pane with the shared
 * background and font and adds it as a single row. The controller and InfoAction reach the pane
 * through getTextPane to clear it after the dialog closes.
 */
package de.solvolia.sla.client.andi.help;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;
import de.solvolia.sla.client.util.FolderPanelBuilder;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.html.HTMLDocument;

public class InfoDialogEditor extends JPanel {

    ScaledTextPane _textPane;
    private final Color backColor = RuntimeUtils.backgroundColor;
    private final Font zeichensatz = RuntimeUtils.zeichensatz;

    public InfoDialogEditor(HTMLDocument helpFileAsDoc, String helpIdString) {
        super();
        this.setBackground(backColor);

        FolderPanelBuilder panelBuilder =
                new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        try {
            _textPane = new ScaledTextPane();
            _textPane.setMargin(new Insets(0, 0, 0, 0));
            // Loads the document and jumps to helpIdString in one step. An IOException here aborts
            // construction as a RuntimeException, so no half-built editor is returned.
            _textPane.setContentAndScroll(helpFileAsDoc, helpIdString);
            _textPane.setBackground(backColor);
            _textPane.setFont(zeichensatz);

            panelBuilder.addRow(new JComponent[] {new JScrollPane(_textPane)});

        } catch (IOException e) {
            throw new RuntimeException("Fehler beim Initialieren des Infofensters", e);
        }
    }

    public ScaledTextPane getTextPane() {
        return _textPane;
    }

    /**
     * Only replaces the reference returned by getTextPane; the pane already placed in the scroll
     * pane stays on screen.
     */
    public void setTextPane(ScaledTextPane textPane) {
        _textPane = textPane;
    }

}
