/*
 * Content panel of the VAG notice. It stacks a fixed explanatory label, a clickable label naming
 * the FAQ URL, a "do not show again" checkbox and a blank filler row. The link label opens the URL
 * in the default browser when clicked. The controller reads and listens to the checkbox through
 * getStay to store whether the notice appears again.
 */
package de.solvolia.sla.client.andi.help;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.utils.SammelAntragUtils;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlItems;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlManager;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class VagInfoDialogEditor extends JPanel {

    private final Color backColor = RuntimeUtils.backgroundColor;
    private final Font zeichensatz = RuntimeUtils.zeichensatz;

    /**
     * Package-visible and exposed through getStay; the controller attaches its save listener to
     * this box.
     */
    JCheckBox _stay;

    public VagInfoDialogEditor() {
        super();
        this.setBackground(backColor);

        FolderPanelBuilder panelBuilder =
                new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);


        // addLongLabelField builds the label for the long notice text, which is then given the
        // shared font.
        JLabel labelInfo =
                SammelAntragUtils
                        .addLongLabelField("Änderungen im Bereich des Sammelantrags sind in der Phase der Vorab-Gegenkontrolle nur über einen Änderungsantrag möglich.");
        labelInfo.setFont(zeichensatz);
        panelBuilder.addNonBaselineRow(new JComponent[] {labelInfo});

        JLabel labelInfoUrl =
                SammelAntragUtils
                        .addLongLabelField("Weitere Informationen finden Sie im Internet unter: <a href=\"#\">"
                                + AndiUrlManager
                                        .getUrlForFunctionByName(AndiUrlItems.URL_CONNECTION_FAQ)
                                + "</a>");
        labelInfoUrl.setFont(zeichensatz);
        labelInfoUrl.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

        labelInfoUrl.setToolTipText("Link zur offiziellen ANDI-Homepage");
        // Listens on the whole label, so a click anywhere on it, not only on the URL text, opens
        // the browser.
        labelInfoUrl.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // The URL is looked up again at click time rather than reusing the one put into
                // the label text.
                CommonUtilsCommon.openUriInDefaultBrowser(AndiUrlManager
                        .getUrlForFunctionByName(AndiUrlItems.URL_CONNECTION_FAQ));
            }

        });

        panelBuilder.addNonBaselineRow(new JComponent[] {labelInfoUrl});

        _stay = new JCheckBox("Diese Meldung nicht mehr anzeigen");
        _stay.setBackground(backColor);
        _stay.setFont(zeichensatz);
        // Starts unchecked, so the stored value stays "1" (show again) until the user ticks the
        // box.
        _stay.setSelected(false);

        panelBuilder.addRow(new JComponent[] {_stay});

        // Blank filler row below the checkbox.
        panelBuilder.addRow(new JComponent[] {SammelAntragUtils.addBlankLabel()});


    }


    public JCheckBox getStay() {
        return _stay;
    }

}
