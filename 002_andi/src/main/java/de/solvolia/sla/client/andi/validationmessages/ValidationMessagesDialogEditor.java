/*
 * Builds the Swing panel that shows validation messages. From top to bottom it holds a heading row
 * with a label that callers fill in, an info note, a sortable table in a scroll pane, and a legend
 * row with the error and warning icons and a print button. The constructor adds every row through
 * FolderPanelBuilder in call order. The table starts without a real model, and the print button
 * has no action, so the owning code supplies both through the getters. `_seitenBezeichner` is
 * static and so is shared by all instances.
 */
package de.solvolia.sla.client.andi.validationmessages;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.andi.utils.SammelAntragUtils;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.GuiUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 *
 * Die View zum Anzeigen der Fehlermeldungen
 *
 */
public class ValidationMessagesDialogEditor extends JPanel {


       /**
        * The only data view. It starts with an empty default model, so rows appear only after the
        * owner sets a model through getTable().
        */
       private JTable _table;
       /**
        * Stays empty here. The owner fills it through getTitelZusatz(), e.g. with the name of the
        * dialog being checked.
        */
       private JLabel _titelZusatz;
       private JButton _printOverview;
       
       
       
       /**
        * Static, so one value is shared by every instance and is kept between dialogs. It is
        * public, so code can also write it without the setter.
        */
       public static String _seitenBezeichner;
      
       private final Color backColor = RuntimeUtils.backgroundColor;
       /**
        * Uses a fresh JLabel's font name and size, so the panel follows the look-and-feel's label
        * font, always in plain style.
        */
       private final Font zeichensatz = new Font(new JLabel().getFont().getName(), Font.PLAIN, new JLabel().getFont().getSize());
       /**
        * One point below the base font, e.g. 11 for a 12-point default. It is used for the info
        * note and the legend texts.
        */
       private final Font zeichensatzSmall = new Font(new JLabel().getFont().getName(), Font.PLAIN, new JLabel().getFont().getSize() -1);
             
	  /**
     	 * initialisieren des Panels
     	 */
	public ValidationMessagesDialogEditor() {
		/*Layout + Abstände*/
		
		setBackground(backColor);
		// The builder appends rows to this panel in the order of the add calls below, and that
		// order fixes the vertical layout.
		FolderPanelBuilder builder = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
		
			/* Titel 
			 * bekommt von außen evt. den Namen des anzeigenden Dialogs übergeben */		
		JLabel label = new JLabel("Es gibt folgende Fehler, Warnungen und Hinweise im Bereich:");
		// Two points above the base font, e.g. 14 for a 12-point default.
		label.setFont(new Font(zeichensatz.getName(), Font.PLAIN, zeichensatz.getSize()+ 2));
		_titelZusatz = new JLabel();       
		_titelZusatz.setFont(new Font(zeichensatz.getName(), Font.PLAIN, zeichensatz.getSize()+ 2));
		
		builder.addNonBaselineRow(
  	    		new FolderPanelBuilder.Split(new JComponent[] {label, _titelZusatz}));
		      
 		
		JLabel info = SammelAntragUtils.addLongLabelField("Eine Aktualisierung der Fehlermeldungen bei geöffnetem Fenster ist nicht möglich, bitte schließen sie das Meldungsfenster und betätigen Sie erneut die Fehlerprüfung."); 
		info.setFont(zeichensatzSmall);
		info.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_INFO.getImagePath()));
		// A width of 9999 lets the note stretch across the panel, while the height is capped at 40
		// pixels.
		info.setMaximumSize(new Dimension(9999,40));
		builder.addNonBaselineRow(info);
		
		/*
		 * 	1.) Definieren der Tabelle
		 * 	- Table
		 */
		_table = new JTable(null);
		_table.setFont(zeichensatz);
		// When a column border is dragged, only the column to its right gives or takes the width.
		_table.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
		_table.getTableHeader().setReorderingAllowed(false);
		// The sorter is built for whatever model is set later. After sorting, view rows differ
		// from model rows, so selections must be mapped with convertRowIndexToModel.
		_table.setAutoCreateRowSorter(true); /*Sortierbar durch klick auf die Spaltentitel*/
        _table.setDragEnabled(false);
        _table.setRowHeight(20);
        _table.setFocusable(false);
        
		
		 /*Jetzt wird die Tabelle mit einem JScrollpane verbunden */
		 JScrollPane scrollPane = new JScrollPane();
		 // Showing the vertical bar at all times stops the column widths from jumping when the row
		 // count crosses the visible height.
		 scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		 scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		 scrollPane.setViewportView(_table); 
		 scrollPane.setBackground(backColor);
		 // An opaque viewport paints the empty area below the last row in the panel color.
		 scrollPane.getViewport().setOpaque(true);
		 scrollPane.getViewport().setBackground(backColor);
		 scrollPane.setFocusable(false);
		 builder.addRow(scrollPane);
		 JLabel imageError = new JLabel(); 
		 imageError.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_DELETE.getImagePath())); 
		 // The legend uses the same images as the table model: IMG_DELETE marks errors and
		 // IMG_ACHTUNG marks warnings.
		 JLabel error = SammelAntragUtils.addLongLabelField(": Fehler (nicht speicherbar)");
		 error.setMaximumSize(new Dimension(140,20));
		 error.setFont(zeichensatzSmall);
		 JLabel imageWarning = new JLabel();
		 imageWarning.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ACHTUNG.getImagePath()));
		 JLabel warning = SammelAntragUtils.addLongLabelField(": Warnung/Hinweis (die Eingabe ist unvollständig oder nicht plausibel)");
		 warning.setFont(zeichensatzSmall);
		 warning.setMaximumSize(new Dimension(330,20));
		
		// No listener is attached here. The owner gets the button through getPrintOverview() and
		// adds the print action.
		_printOverview = new JButton();
	    _printOverview.setFont(zeichensatz);
	    _printOverview.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_PRINT.getImagePath()));
	    _printOverview.setSize(20,20);
	    _printOverview.setToolTipText("Meldungsliste drucken");
	    _printOverview.setBackground(backColor);
	    Insets margin = new Insets(3, 3, 3, 3);
	    _printOverview.setMargin(margin);
	    _printOverview.setFocusable(false);
	    
	    
        // The label holding only a non-breaking space adds a gap between the legend and the print
        // button.
        builder.addNonBaselineRow(new FolderPanelBuilder.Split(new JComponent[] {imageError, error, imageWarning, warning,new JLabel("<html>&nbsp;</html>"), _printOverview}));
	    
	
    
	 }
	       
     public JTable getTable() {
		return _table;
	}
     public static String getSeitenBezeichner() {
 		return _seitenBezeichner;
 	}

 	public static void setSeitenBezeichner(String seitenBezeichner) {
 	   _seitenBezeichner = seitenBezeichner;
 	}
 	public JLabel getTitelZusatz() {
    	return _titelZusatz;
    }	   	
 	public JButton getPrintOverview() {
		return this._printOverview;
		
	}
 	
 	
}
