/*
 * Lays out the search dialog. The top has the shared search toolbar, the caller's criteria panel
 * and a hits-per-page combo box. The centre has the result table, and the bottom has a label for
 * the hit count. SearchContext builds this panel, reads the hits-per-page model to size its pages
 * and fills the table and the count label after each search.
 */
package de.solvolia.sla.client.gui.swing.search;

import de.solvolia.sla.client.gui.swing.components.ObjectComboBoxModel;
import de.solvolia.sla.client.gui.swing.edit.TableEditor;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel zum Anzeigen der Suchergebnisse.<br>
 * 
 */
public class SearchDialogPanel extends JPanel {
	private final TableEditor _tableEditor;
	private final JLabel _searchResultCountJLabel;
	private final JPanel _topPanel;
	private final JComboBox _hitsPerPageComboBox;
	private final ObjectComboBoxModel<HitsPerPageEnum> _hitsPerPageComboboxModel;

	/**
	 * @param searchCriteriaPanel
	 * @param tableEditor
	 */
	public SearchDialogPanel(final JComponent searchCriteriaPanel, final TableEditor tableEditor) {
		super(new BorderLayout());
		_tableEditor = tableEditor;
		_searchResultCountJLabel = new JLabel();
		// The model offers every HitsPerPageEnum choice. SearchContext preselects "Optimal", which
		// derives the page size from the table height.
		_hitsPerPageComboboxModel = GuiUtils.createEnumComboBoxModel(HitsPerPageEnum.values(), HitsPerPageEnum.class,
				true, false, true);
		_topPanel = new JPanel(new BorderLayout());
		_topPanel.add(searchCriteriaPanel, BorderLayout.CENTER);
		// The toolbar is a single shared component, so SearchContext.startSearch adds it again to
		// whichever dialog is currently shown.
		_topPanel.add(SLAGuiApplicationManager.getInstance().getSearchToolBar(), BorderLayout.NORTH);
		// fuer die maximale Anzahl an Suchtreffern pro Seite
		JPanel hitsPerPagePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		hitsPerPagePanel.add(new JLabel("Treffer pro Seite: "));
		_hitsPerPageComboBox = new JComboBox<HitsPerPageEnum>(_hitsPerPageComboboxModel);
		_hitsPerPageComboBox.setPreferredSize(new Dimension(150, 20));
		_hitsPerPageComboBox.setMaximumSize(new Dimension(150, 20));
		hitsPerPagePanel.add(_hitsPerPageComboBox);
		_topPanel.add(hitsPerPagePanel, BorderLayout.SOUTH);
		// Because the top panel sits in the north region, the result table in the centre region
		// gets all the remaining height. The "Optimal" page size is computed from that height.
		this.add(_topPanel, BorderLayout.NORTH);
		this.add(tableEditor, BorderLayout.CENTER);
		this.add(_searchResultCountJLabel, BorderLayout.SOUTH);
	}

	public TableEditor getTableEditor() {
		return _tableEditor;
	}

	public JLabel getSearchResultCountJLabel() {
		return _searchResultCountJLabel;
	}

	public JPanel getTopPanel() {
		return _topPanel;
	}

	public JComboBox getHitsPerPageComboBox() {
		return _hitsPerPageComboBox;
	}
	
	public ObjectComboBoxModel<HitsPerPageEnum> getHitsPerPageComboboxModel() {
		return _hitsPerPageComboboxModel;
	}
}
