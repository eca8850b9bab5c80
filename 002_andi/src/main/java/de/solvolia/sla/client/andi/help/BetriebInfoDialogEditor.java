/*
 * Builds the content panel for the farm-location information dialog. It holds a justified notice,
 * a clickable label that opens a web page in the default browser, a checkbox that starts
 * unselected, and a blank spacer row at the bottom. The panel keeps no data.
 * BetriebInfoDialogController reaches the checkbox through getStay and turns its state into a
 * stored setting.
 */
package de.solvolia.sla.client.andi.help;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.utils.SammelAntragUtils;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Editor
 *
 */
public class BetriebInfoDialogEditor extends JPanel {

	private final Color backColor = RuntimeUtils.backgroundColor;
	private final Font zeichensatz = RuntimeUtils.zeichensatz;
	/**
	 * Package-private and read by the controller on each toggle; its state is the only input this
	 * panel gives back.
	 */
	JCheckBox _stay;


	public BetriebInfoDialogEditor(){
		super();
		this.setBackground(backColor);
		final FolderPanelBuilder b = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);	
		final JLabel labelInfo =	SammelAntragUtils.addLongLabelFieldJustify("Für Betriebe mit Betriebssitz außerhalb Niedersachsen/Bremen, "
				+ "die in NI/HB nur Flächen für Direktzahlungen anmelden, sind ein Großteil der Angaben im Sammelantrag nicht erforderlich "
				+ "und daher inaktiv oder mit \"Nein\" vorbelegt. Bitte beantworten Sie Punkt 2 unter \"Allgemeine Angaben zur Antragstellerin/"
				+ "zum Antragsteller\" und Punkt 7.1, 7.2 und 8 unter \"Hanf / Kurzumtriebsplantagen / Erstaufforstung\".");

		// Capping the label at 380 by 150 keeps the notice inside the 400-pixel-wide,
		// non-resizable dialog that the controller sets up.
		labelInfo.setMaximumSize(new Dimension(380, 150));
		labelInfo.setFont(zeichensatz);
		b.addNonBaselineRow(new JComponent[]{labelInfo});

		// Swing does not follow the anchor in the label's HTML; opening the page is done only by
		// the mouse listener added below.
		final JLabel labelInfoUrl =	SammelAntragUtils.addLongLabelField("Weitere Informationen finden Sie im Internet unter: <a href=\"#\">https://www.zi-daten.de</a>");
		labelInfoUrl.setFont(zeichensatz);
		// The hand cursor and the tooltip mark the whole label as clickable, because the listener
		// reacts to clicks anywhere on it.
		labelInfoUrl.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		labelInfoUrl.setToolTipText("Link zur Homepage der ZID");
				
		labelInfoUrl.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) 
			{
				// Each click hands a fixed address to CommonUtilsCommon, which opens it in the
				// system's default browser.
				CommonUtilsCommon.openUriInDefaultBrowser("https://www.zi-daten.de/gsaa-adress.html");
				
			}
		});
		
		
		b.addNonBaselineRow(new JComponent[]{labelInfoUrl});
		
		_stay = new JCheckBox("Diese Meldung nicht mehr anzeigen");
		_stay.setBackground(backColor);
		_stay.setFont(zeichensatz);
		// Unselected at start; in the controller's mapping an unchecked box corresponds to the
		// stored value "1".
		_stay.setSelected(false);
		b.addRow(new JComponent[]{_stay});

		// A blank label as the last row leaves empty space below the checkbox.
		b.addRow(new JComponent[]{SammelAntragUtils.addBlankLabel()});		
	}

	public JCheckBox getStay() {
		return _stay;
	}

}
