/*
 * Builds the panel for the system info dialog: a bold title row, an empty spacer row and a
 * scrollable read-only text area, laid out with a FolderPanelBuilder on this panel. The text area
 * starts empty; SystemInfoDialogController reaches it through the protected getContentSysInfos,
 * which it can access from the same package, and appends the content there.
 */
package de.solvolia.sla.client.andi.settings;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.util.FolderPanelBuilder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class SystemInfoDialogEditor extends JPanel {

    private JTextArea _contentSysInfos;

    private final Color backColor = RuntimeUtils.backgroundColor;
    private final Font zeichensatz = RuntimeUtils.zeichensatz;

    public SystemInfoDialogEditor() {
        FolderPanelBuilder outerFrame = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
        this.setBackground(backColor);

        JLabel labelTitle = new JLabel("<html><b>Ihre Systeminformationen</b></html>");
        labelTitle.setFont(zeichensatz);
        outerFrame.addNonBaselineRow(new JComponent[] { labelTitle });
        outerFrame.addNonBaselineRow(new JComponent[] { new JLabel("") });

        // The area has to be stored through the setter before the getter calls below, which would
        // otherwise return null.
        setContentSysInfos(new JTextArea());
        getContentSysInfos().setFont(zeichensatz);
        getContentSysInfos().setEditable(false);
        // Without wrapping, long info lines stay on one line and the horizontal scrollbar appears
        // when one is needed.
        getContentSysInfos().setLineWrap(false);
        getContentSysInfos().setCaretPosition(0);

        // ScrollPane für Infos
        JScrollPane scrollInfo = new JScrollPane(
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollInfo.setViewportView(getContentSysInfos());
        // Preferred and maximum size are both 1000 x 1000, larger than the 500 x 540 the
        // controller sets for the dialog.
        scrollInfo.setPreferredSize(new Dimension(1000, 1000));
        scrollInfo.setMaximumSize(new Dimension(1000, 1000));
        scrollInfo.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
        scrollInfo.setBackground(backColor);
        outerFrame.addRow(true, new JComponent[] { scrollInfo });
    }

    protected JTextArea getContentSysInfos() {
        return _contentSysInfos;
    }

    protected void setContentSysInfos(JTextArea contentSysInfos) {
        this._contentSysInfos = contentSysInfos;
    }
}
