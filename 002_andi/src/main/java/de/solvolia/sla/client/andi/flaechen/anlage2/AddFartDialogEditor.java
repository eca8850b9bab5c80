/*
 * Builds the panel for picking Fördermaßnahmen (funding measures) in two tabs. The first tab lists
 * the measures already applied for in the SA, and the second lists all measures of the application
 * year. Each tab holds a single-selection JList of FartItem, drawn by FartListCellRenderer, and a
 * counter row reading "Anzahl Einträge: selected / total". The lists start empty and the counters
 * start as "-" and blank; the getters hand out each list and its two counter labels so other code
 * can fill and update them.
 */
package de.solvolia.sla.client.andi.flaechen.anlage2;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.GuiUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * Editor-Komponente für den Dialog (Panel) zur Auswahl von Fördermaßnahmen.
 */
public class AddFartDialogEditor extends JPanel {
	
	
	private final Color backColor = RuntimeUtils.backgroundColor;	
	final Font zeichensatz = RuntimeUtils.zeichensatz;
	private final Font zeichensatzFett = RuntimeUtils.zeichensatzFett;	
		
	private JList<FartItem> _listFArtAll;//Liste aller Fördermaßnahmen
	private JList<FartItem> _listFArtExist;//Liste der im SA beantragten Fördermaßnahmen
	private JLabel _countEntriesExist;//Anz. der Einträge in der Liste der im SA beantragten Fördermaßnahmen
	private JLabel _countEntriesExistSel;//Anz. der selektierten Einträge in der Liste der im SA beantragten Fördermaßnahmen
	private JLabel _countEntriesAll;//Anz. der Einträge in der Liste aller Fördermaßnahmen
	private JLabel _countEntriesAllSel;//Anz. der selektierten Einträge in der Liste aller Fördermaßnahmen
	
	
	public AddFartDialogEditor() {
		setBackground(backColor);
						
		// The builder is given this panel and receives the tab pane as its only row, added at the
		// end of the constructor.
		FolderPanelBuilder builder = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
		// Building an editor sets the shared help context's current ID to the ANLAGE02_ADDFART
		// text, and this happens again for every new instance.
		ClientApplicationContext.instance().getHelpContext().setCurrentID(ContextHelpIDs.ANLAGE02_ADDFART.getText());

		JTabbedPane tabpane = new JTabbedPane(JTabbedPane.TOP,JTabbedPane.SCROLL_TAB_LAYOUT);
		tabpane.setBackground(backColor);
		tabpane.setFont(zeichensatzFett);	
		// Both tab builders run here, inside the constructor, so the list and counter fields are
		// assigned before any getter can be called on a finished object.
		tabpane.addTab("Beantragte Fördermaßnahmen", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ROW_INSERT.getImagePath()), getPanelFartExisting(), "Liste aller im SA beantragten Fördermaßnahmen (AUM 9.1 und/oder 9.2, EA)");
		tabpane.addTab("Alle Fördermaßnahmen", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ROW_INSERT.getImagePath()), getPanelFartAll(), "Alle Fördermaßnahmen");

		// The UI has to be installed before overrideContentOfUI runs. Installing a
		// BasicTabbedPaneUI loads darkShadow, shadow, lightHighlight and textIconGap from the
		// look-and-feel defaults, which would overwrite values set earlier.
		SettingsTabbedPaneUI uiTab = new SettingsTabbedPaneUI();
		tabpane.setUI(uiTab);
		uiTab.overrideContentOfUI();

		builder.addRow(new JComponent[]{tabpane});

	}
	
	/**
	 * Builds the first tab from an info label, the scrollable list of measures applied for, and
	 * its counter row. As a side effect it assigns _listFArtExist, _countEntriesExistSel and
	 * _countEntriesExist.
	 */
	private JPanel getPanelFartExisting() {
		
		JPanel buildPanel = new JPanel();
		buildPanel.setBorder(BorderFactory.createEmptyBorder());
		buildPanel.setBackground(backColor);
		
		FolderPanelBuilder framePanel = new FolderPanelBuilder(buildPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
		
		JLabel labelInfo = new JLabel("Liste aller im Sammelantrag beantragten Fördermaßnahmen (AUM 9.1 und/oder 9.2, EA)");
		labelInfo.setFont(zeichensatz);
		framePanel.addRow(new JComponent[]{labelInfo});
		
		_listFArtExist = new JList<FartItem>();
		_listFArtExist.setFocusable(false);
		_listFArtExist.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		_listFArtExist.setFont(zeichensatz);
		_listFArtExist.setBackground(backColor);
		// A fixed row height of 18 lets the list size its rows without asking the renderer for
		// each cell's preferred height.
		_listFArtExist.setFixedCellHeight(18);
		_listFArtExist.setToolTipText("Doppelklick auf Eintrag zum Übernehmen auf Anlage 2");
		_listFArtExist.setCellRenderer(new FartListCellRenderer());
		
		JScrollPane scrollPane = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setViewportView(_listFArtExist);
		scrollPane.setBackground(backColor);
		framePanel.addRow(new JComponent[]{scrollPane});
		
		//Zähleranzeige
		JLabel spacer = new JLabel("<html>&nbsp;</html>");
		spacer.setFont(zeichensatz);
		JLabel title = new JLabel("Anzahl Einträge: ");
		title.setFont(zeichensatz);
		// The selected count starts as "-" and the total as empty text, so the row reads "Anzahl
		// Einträge: - / " until a caller sets the labels.
		_countEntriesExistSel = new JLabel("-");
		_countEntriesExistSel.setFont(zeichensatz);
		JLabel spacer2 = new JLabel(" / ");
		spacer2.setFont(zeichensatz);
		_countEntriesExist = new JLabel();
		_countEntriesExist.setFont(zeichensatz);

		framePanel.addRow(false, new JComponent[]{new FolderPanelBuilder.Split(new JComponent[]{spacer, title, _countEntriesExistSel, spacer2, _countEntriesExist})});		

		return buildPanel;
	}
	
	/**
	 * Builds the second tab the same way as getPanelFartExisting, but for the list of all measures
	 * and without a tooltip on the list itself. It assigns _listFArtAll and the two counter labels
	 * for that list.
	 */
	private JPanel getPanelFartAll() {
		
		JPanel buildPanel = new JPanel();
		buildPanel.setBorder(BorderFactory.createEmptyBorder());
		buildPanel.setBackground(backColor);
		
		FolderPanelBuilder framePanel = new FolderPanelBuilder(buildPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
		
		JLabel labelInfo = new JLabel("Liste aller im Antragsjahr verfügbaren Fördermaßnahmen");
		labelInfo.setFont(zeichensatz);
		framePanel.addRow(new JComponent[]{labelInfo});
		
		_listFArtAll = new JList<FartItem>();
		_listFArtAll.setFocusable(false);
		_listFArtAll.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		_listFArtAll.setFont(zeichensatz);
		_listFArtAll.setBackground(backColor);
		_listFArtAll.setFixedCellHeight(18);
		_listFArtAll.setCellRenderer(new FartListCellRenderer());
		
		JScrollPane scrollPane = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setViewportView(_listFArtAll);
		scrollPane.setBackground(backColor);
		framePanel.addRow(new JComponent[]{scrollPane});
		
		//Zähleranzeige
		JLabel spacer = new JLabel("<html>&nbsp;</html>");
		spacer.setFont(zeichensatz);
		JLabel title = new JLabel("Anzahl Einträge: ");
		title.setFont(zeichensatz);
		_countEntriesAllSel = new JLabel("-");
		_countEntriesAllSel.setFont(zeichensatz);
		JLabel spacer2 = new JLabel(" / ");
		spacer2.setFont(zeichensatz);
		_countEntriesAll = new JLabel();
		_countEntriesAll.setFont(zeichensatz);

		framePanel.addRow(false, new JComponent[]{new FolderPanelBuilder.Split(new JComponent[]{spacer, title, _countEntriesAllSel, spacer2, _countEntriesAll})});		
		
		return buildPanel;
	}
	
	/**
	 * Returns the list of all measures; it is non-null once the constructor has finished.
	 */
	public JList<FartItem> getListFArtAll() {
		return _listFArtAll;
	}

	public JList<FartItem> getListFArtExist() {
		return _listFArtExist;
	}
	
	public JLabel getCountEntriesExist() {
		return _countEntriesExist;		
	}
	
	public JLabel getCountEntriesExistSel() {
		return _countEntriesExistSel;		
	}	
	
	public JLabel getCountEntriesAll() {
		return _countEntriesAll;		
	}
	
	public JLabel getCountEntriesAllSel() {
		return _countEntriesAllSel;		
	}	
	

	/**
	 * Tab pane UI with its own border colours and a 5-pixel gap between tab icon and text;
	 * overrideContentOfUI only has an effect when called after the UI is installed.
	 */
	class SettingsTabbedPaneUI extends BasicTabbedPaneUI {
		public void overrideContentOfUI() {
			darkShadow = Color.LIGHT_GRAY;
			shadow = RuntimeUtils.backgroundColor;
			lightHighlight = Color.LIGHT_GRAY;
			textIconGap = 5;
		}
	}

	/**
	 * ListCellRenderer für die Fördermaßnahmen-Listen.
	 */
	class FartListCellRenderer extends JLabel implements ListCellRenderer<FartItem> {
		
		/**
		 * One JLabel is reused for every cell, so each call must set icon, text, enabled state,
		 * tooltip and background, or the previous row's value would carry over. Opaque is required
		 * so the background colour is actually painted.
		 */
		public FartListCellRenderer() {
			setOpaque(true);
			setIconTextGap(5);			
		}

		@Override
		public Component getListCellRendererComponent(JList<? extends FartItem> list, FartItem value, int index,
				boolean isSelected, boolean cellHasFocus) {
			
			setFont(zeichensatz);				
			 
			FartItem item = value;
			
			// Checked items get the white bullet, are drawn disabled, and carry a tooltip giving
			// the reason. Unchecked items get the add bullet and a tooltip inviting a
			// double-click.
			if (item.isChecked()) {
				setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_BULLET_WHITE.getImagePath()));
			} else {
				setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_BULLET_ADD.getImagePath()));
			}
			
			if (item.isChecked()) {
				this.setEnabled(false);
				// A checked item with ID "0" is a placeholder row: only its short name is shown,
				// with the tooltip "Keine Einträge vorhanden!".
				if (!item.getFartID().equalsIgnoreCase("0")) {
					this.setText(item.getFartID() + ": " + item.getBezKurz());
					// "BV2" gets its own message saying it cannot be added to Anlage 2, while any
					// other checked ID is reported as already added. The comparison ignores case,
					// so "bv2" matches too.
					if (item.getFartID().equalsIgnoreCase("BV2")) {
						this.setToolTipText("Die Fördermaßnahme " + item.getFartID() + " kann der Anlage 2 nicht hinzugefügt werden!");
					} else {
						this.setToolTipText("Die Fördermaßnahme " + item.getFartID() + " wurde der Anlage 2 bereits hinzugefügt!");
					}
				} else {
					this.setText(item.getBezKurz());
					this.setToolTipText("Keine Einträge vorhanden!");
				}
			} else {
				this.setEnabled(true);
				// Unchecked items always show ID and short name; for example, ID "X1" with short
				// name "Wiese" renders as "X1: Wiese".
				this.setText(item.getFartID() + ": " + item.getBezKurz());
				this.setToolTipText("Doppelklick auf Eintrag zum Übernehmen der Fördermaßnahme " + item.getFartID() + " auf Anlage 2");				
			}
			
			// Selection is shown only through the background: control shadow for the selected row,
			// a brighter control colour otherwise.
			if (isSelected) {
				this.setBackground(SystemColor.controlShadow);
			} else {
				this.setBackground(SystemColor.control.brighter());
			}
			
			return this;
		}	
	}
	
}
