/*
 * Builds the Swing panel for reviewing inconsistencies in graphics objects. From top to bottom it
 * holds a heading with an extra title label beside it, a justified explanatory text, a row with
 * the correction and print buttons, a sortable table in a scroll pane, a select-all checkbox and a
 * message label. The constructor only creates and lays out these components and attaches no
 * listeners and no table data. The getters hand the components out so that other code can fill the
 * table, set the labels and react to the buttons and the checkbox.
 */
package de.solvolia.sla.client.andi.graphicadmin;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.GuiUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

/**
 * Dialog zur Korrektur
 */
public class GraphicAdminDialogEditor extends JPanel {

	/**
	 * Created with a null model, which makes JTable fall back to its default empty model, so rows
	 * appear only after a caller sets a real model.
	 */
	private JTable _table;
	private JLabel _labelForMessage;
	/**
	 * Starts empty and sits beside the heading in the same enlarged font, so callers can append
	 * context to the title at runtime.
	 */
	private JLabel _titelZusatz;
	private JButton _save;
	private JButton _printOverview;
	private JCheckBox _selectAll;
	
	/**
	 * Colour and font are read from RuntimeUtils once per instance, and every component in this
	 * panel is styled with them.
	 */
	private final Color backColor = RuntimeUtils.backgroundColor;
	private final Font zeichensatz = RuntimeUtils.zeichensatz;
	
	public GraphicAdminDialogEditor() {
		
		super();
		
		this.setBackground(backColor);
		
		// The builder stacks rows in the order they are added, so the order of the addRow calls
		// below is the visual order.
		final FolderPanelBuilder b = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
		
		final JLabel label = new JLabel("Es gibt folgende Unstimmigkeiten bei den Grafikobjekten");
		// Two points larger than the base font; for example a 12-point base font gives a 14-point
		// heading.
		label.setFont(new Font(zeichensatz.getName(), Font.PLAIN, zeichensatz.getSize() + 2));

		// zusaetzlicher Titel
		_titelZusatz = new JLabel();
		_titelZusatz.setFont(new Font(zeichensatz.getName(), Font.PLAIN, zeichensatz.getSize() + 2));
		
		b.addRow(false, new JComponent[]{new FolderPanelBuilder.Split(new JComponent[]{label, _titelZusatz})});
		
		final String textForShowAll =
				"Bei den unten aufgeführten Grafikobjekten kommt es zu Unstimmigkeiten. Die angegebene Objekt-ID entspricht der betroffenen Schlagnummer (im Fall eines Teilschlags ist an die Schlagnummer noch „000“ angehängt). Sollten Sie die Korrektur durchführen, kontrollieren Sie bitte in der Flächenbearbeitung, ob noch alle Angaben vorhanden und stimmig sind. Ggf. müssen gelöschte Schläge oder Geometrien neu erfasst werden.";
		// Starts with a space so that, once concatenated, the last sentence of the first text and
		// this one do not run together.
		final String textForShowNormal = " Sofern sich die Unstimmigkeiten nicht in der Flächenbearbeitung beheben lassen, "
					+ "wenden Sie sich bitte mit einem Fehlerprotokoll (Menü \"Hilfe\" -> \"Fehlerbericht senden\") an die Hotline.";
		final String textForShow = textForShowAll + textForShowNormal;
		
		// Wrapping the text in an HTML paragraph lets the JLabel break it across lines and justify
		// it, which plain label text would not do.
		final JLabel labelInfo = new JLabel(
				"<html><p style=\"text-align: justify;\">"
				+ textForShow
				+ "</p></html>");
		labelInfo.setFont(zeichensatz);
		// The large maximum size lets the layout stretch the label beyond its preferred size, so
		// the wrapped text can use the full width.
		labelInfo.setMaximumSize(new Dimension(9999, 9999));
		b.addNonBaselineRow(new JComponent[]{labelInfo});
		
		_save = new JButton("Korrektur durchführen");
		_save.setFont(zeichensatz);
		_save.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_SAVE.getImagePath()));
		_save.setSize(new Dimension(100,20));
		_save.setToolTipText("Korrektur der Grafikobjekte durchführen");
		_save.setBackground(backColor);
		// The button starts disabled, and nothing in this class enables it; that is left to
		// whoever obtains it through getSave.
		_save.setEnabled(false);
		
		_printOverview = new JButton();
		_printOverview.setFont(zeichensatz);
		_printOverview.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_PRINT.getImagePath()));
		_printOverview.setSize(20,20);
		_printOverview.setToolTipText("Übersicht drucken");
		_printOverview.setBackground(backColor);

		// An empty HTML label fills the first split cell, with the two buttons placed after it in
		// the same row.
		b.addRow(false, new JComponent[]{new FolderPanelBuilder.Split(new JComponent[]{new JLabel("<html></html>"), _save, _printOverview})});		
		
		// Tabelle anlegen
		_table = new JTable(null);
		_table.setFont(zeichensatz);
		// Dragging a column border moves width only between that column and its right neighbour,
		// so the other column widths stay unchanged.
		_table.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
        // Columns cannot be reordered, so view column indices keep matching the model's column
        // order.
        _table.getTableHeader().setReorderingAllowed(false);
		// Because of the automatic row sorter, sorting reorders the view rows; a selected view row
		// must go through convertRowIndexToModel before it is used to index the model's data.
		_table.setAutoCreateRowSorter(true);
		_table.setDragEnabled(false);
		_table.setRowHeight(20);

		JScrollPane scrollPane = new JScrollPane();
		// The vertical bar is always shown, so the table width does not jump when the row count
		// passes the viewport height.
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		scrollPane.setViewportView(_table);
		scrollPane.setBackground(backColor);
		// An opaque, coloured viewport paints the area below the last row in the panel colour
		// rather than the default background.
		scrollPane.getViewport().setOpaque(true);
		scrollPane.getViewport().setBackground(backColor);
		
		b.addRow(new JComponent[]{scrollPane});	
		
		_selectAll = new JCheckBox("alle Einträge auswählen");
		_selectAll.setFont(zeichensatz);
		_selectAll.setToolTipText("alle Einträge in der Tabelle auswählen");
		_selectAll.setBackground(backColor);
		b.addRow(false, new JComponent[]{new FolderPanelBuilder.Split(new JComponent[]{new JLabel("<html></html>"), _selectAll})});				

		_labelForMessage = new JLabel();
		_labelForMessage.setFont(zeichensatz);
		b.addRow(false, new JComponent[]{new FolderPanelBuilder.Split(new JComponent[]{_labelForMessage})});
		
	}

//------------------------------------------------------------
//Getter methods for gui components
//------------------------------------------------------------
	public JTable getTable() {
		return _table;
	}

	public JLabel getLabelForMessage() {
		return _labelForMessage;
	}

	public JLabel getTitelZusatz() {
		return _titelZusatz;
	}
	public JButton getSave() {
		return _save;
	}

	public JButton getPrintOverview() {
		return _printOverview;
	}

	public JCheckBox getSelectAll() {
		return _selectAll;
	}

}
