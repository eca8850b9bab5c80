/*
 * Runs a search dialog over the crop types (ParamKulturart) from the persisted parameter export.
 * The constructor stores the preselected text, lays out the embedded KulturcodeSearchDialogEditor,
 * fills and sorts its list, then wires the listeners. Typing in or focusing the search field calls
 * searchInList, which selects the first matching row. That selection fires
 * MyListSelectionListener, which copies code and name into the labels and into
 * _kulturCode/_kulturBezeichnung and enables the Add button. Add or a double click goes through
 * addChangesOrCancel and Cancel clears both values; in each case the dialog is disposed and the
 * outcome is read through the getters.
 */
package de.solvolia.sla.client.andi.flaechen.kulturcodesuche;

import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamKulturart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *<p>Title: KulturcodeSearchDialogController</p>
 *<p>Description: Kulturcodesuche</p>
 *<p>
 */
public class KulturcodeSearchDialogController extends EditorDialogGuiController<Fachobjekt, KulturcodeSearchDialogEditor>
{
	private final Color backColor = RuntimeUtils.backgroundColor;
	/**
	 * Chosen code and name. They are set on each list selection, reset to null by Cancel or by
	 * declining the confirmation, and read afterwards through the getters.
	 */
	private String _kulturCode;
	private String _kulturBezeichnung;
	/**
	 * Starting text of the search field. addChangesOrCancel compares it with "code name" taken
	 * from the labels, so it is expected in that form and must not be null when Add or a double
	 * click is used.
	 */
	private String _preSelection;

	public KulturcodeSearchDialogController(String preSelection) {
		// No extra dialog buttons are passed; the editor panel supplies its own Add and Cancel
		// buttons.
		super("Kulturcodesuche", new KulturcodeSearchDialogEditor(), Fachobjekt.class, null, new JButton[0]);
		setEditActive(true, false);
		// Must be assigned before initializeGui, which copies it into the search field.
		_preSelection = preSelection;
		initializeGui();
		fillKulturartList();
	    createListeners();
	}

	public void initializeGui() {
		// The base dialog's OK and Cancel buttons are hidden because the editor's own buttons
		// close the dialog.
		getDialogGui().getOkBtn().getParent().setBackground(backColor);
		getDialogGui().getOkBtn().setVisible(false);
		getDialogGui().getCancelBtn().setVisible(false);

		// Minimum and maximum are both 500 x 350, which pins the dialog to that size.
		getDialogGui().setMinimumSize(new Dimension(500, 350));
		getDialogGui().setMaximumSize(new Dimension(500, 350));
		
		getDialogGui().setUndecorated(false);
		
		//--------------------------------------------------
		//Inhalte setzen
		getGui().getBtnAdd().setEnabled(false);
		getGui().getSearchList().setEnabled(true);
		getGui().getSearchScrollPane().setEnabled(true);
		getGui().getSearchfield().setEditable(true);
		
		getGui().getSearchfield().setText(_preSelection);

		// With a preselection, its trimmed length is highlighted so that the next keystroke
		// replaces it; otherwise focus starts in the list.
		if ( getGui().getSearchfield().getText() != null && getGui().getSearchfield().getText().trim().length() > 0 ) {
			getGui().getSearchfield().setSelectionStart(0);
			getGui().getSearchfield().setSelectionEnd(getGui().getSearchfield().getText().trim().length());
			getGui().getSearchfield().requestFocus();
		}
		else
			getGui().getSearchList().requestFocus();
		
		getGui().getSelectionCode().setEnabled(true);
		getGui().getSelectionName().setEnabled(true);
	}

	private void createListeners() {
		//--------------------------------------------------
		//Cancel-Button
		getGui().getBtnCancel().addActionListener(new ActionListener() { 
			@Override
			public void actionPerformed(ActionEvent e) {
				// Clearing both values before disposing tells the caller that nothing was chosen.
				setKulturCode(null);
				setKulturBezeichnung(null);
				getDialogGui().dispose();
			} 			
		});
		
		//--------------------------------------------------
		//Add-Button
		getGui().getBtnAdd().addActionListener(new ActionListener() { 
			@Override
			public void actionPerformed(ActionEvent e) {
				addChangesOrCancel();
			}
		});

		//--------------------------------------------------
		//Doppelter Mausklick
		getGui().getSearchList().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A single click only selects a row (via the selection listener); the second click
				// of a double click confirms it.
				if (e.getClickCount() == 2)
					addChangesOrCancel();
			}
		});

		//--------------------------------------------------
		//Feldeingaben werden in der Liste gesucht
		getGui().getSearchfield().addKeyListener(new KeyAdapter() {
		      @Override
		      public void keyReleased(KeyEvent e) {
		    	  // keyReleased runs after the field's text has changed, so the search sees the
		    	  // text including the new keystroke.
		    	  searchInList(getGui().getSearchfield().getText(), getGui().getSearchScrollPane(), getGui().getSearchList());
		      }
		});
		
		getGui().getSearchfield().addFocusListener(new FocusAdapter() {
			@Override
		    public void focusGained(FocusEvent e) {
		    	// Re-running the search on focus selects the match for text already in the field,
		    	// such as the preselection.
		    	searchInList(getGui().getSearchfield().getText(), getGui().getSearchScrollPane(), getGui().getSearchList());
			}
		});
	}
	
	void addChangesOrCancel() {
		boolean hasChanges = false;
		// The current choice is rebuilt as trimmed code + space + trimmed name, e.g. "K1" and
		// "Roggen" give "K1 Roggen". If this equals the preselection ignoring case, nothing
		// changed and the dialog closes without asking.
		hasChanges = !_preSelection.equalsIgnoreCase(getGui().getSelectionCode().getText().trim() + " " + getGui().getSelectionName().getText().trim());
		
		if ( hasChanges ) {
			Object[] options = { "Bestätigen", "Abbrechen" };
			int choice = JOptionPane.showOptionDialog( SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.KULTURCODE_BEIM_BESTAETIGEN_WIRD_DIE_ÄNDERUNG_UEBERNOMMEN.getText(), "Kulturcode", 
					    JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0] );
			// Index 0 is "Bestätigen" and keeps the values set by the selection listener.
			// "Abbrechen", or closing the prompt (which returns -1), clears them.
			if ( choice == 0 )
				getDialogGui().dispose();
			else {
				setKulturCode(null);
				setKulturBezeichnung(null);
				getDialogGui().dispose();
			}
		}
		else
			getDialogGui().dispose();
	}

	/**************************************************************************************************
	 * 
	 * @information Belegen der Kulturartenliste
	 *
	 **************************************************************************************************/
	private void fillKulturartList() {
		Parameterexport _parameter = PersistenceManager.instance().getParameter();
		// The Vector copy is sorted here, so the parameter export's own list keeps its order.
		Vector<ParamKulturart> paramFA = new Vector<ParamKulturart>(_parameter.getParamKulturartListe().getParamKulturart());
		
		// Codes are Strings compared lexicographically, so "100" sorts before "20".
		Collections.sort(paramFA, new Comparator<ParamKulturart>() {
			public int compare(ParamKulturart compare1, ParamKulturart compare2) {
				return compare1.getKulturartFachCode().compareTo(compare2.getKulturartFachCode());
			} 
		});
		
		// DefaultComboBoxModel serves here as the JList's ListModel.
		DefaultComboBoxModel<ParamKulturart> boxModel = new DefaultComboBoxModel<>(paramFA);
		
		getGui().getSearchList().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getGui().getSearchList().setModel(boxModel);
		
		getGui().getSearchList().addListSelectionListener(new MyListSelectionListener());
		
		DefaultListCellRenderer renderer = new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				if (value instanceof ParamKulturart) {
					ParamKulturart entry4show = (ParamKulturart) value;
					// Rows display "code bezeichnung", the same form that addChangesOrCancel
					// builds. searchInList instead matches against the element's toString.
					return super.getListCellRendererComponent(list, entry4show.getKulturartFachCode() + " " + entry4show.getKulturBez(), index, isSelected, cellHasFocus);
				}
				return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);	
			}
		};	
		getGui().getSearchList().setCellRenderer(renderer);
	}

	/**************************************************************************************************
	 * 
	 * @information gefundene Zeile markieren und ScrollPanePosition anpassen
	 *
	 **************************************************************************************************/
	@SuppressWarnings({ "unchecked" })
	void searchInList(String value, JScrollPane scrollPane, JList<ParamKulturart> table) {
		// maxPosi is the largest valid viewport y. rowHeight relies on the fixed cell height of 16
		// that the editor sets; JList returns -1 if none is set.
		int paneHeight = scrollPane.getHeight();		//Hoehe der Anzeige-Palette
		int tabHeight = table.getHeight();				//Hoehe des Inhalts
		
		int intPosi; 
		int maxPosi = tabHeight - paneHeight;			// maximale Scoll-Position	
		int rowHeight = getGui().getSearchList().getFixedCellHeight(); //Hoehe einer Zeile (Konstant)
		
		String valueForSearch = value.trim();

		String compareWith;
		for (int rowCounter = 0; rowCounter <= table.getModel().getSize() - 1; rowCounter++) {
			// String.valueOf uses ParamKulturart's toString, not the renderer's code-plus-name
			// text.
			compareWith = String.valueOf(table.getModel().getElementAt(rowCounter)).toString();
			// Rows are tested in order and the first match wins. An empty search, or one longer
			// than the row text, matches nothing, so every row is deselected and the selection
			// listener resets the labels.
			if ( valueForSearch.length() <= compareWith.length() && !valueForSearch.equalsIgnoreCase("")) {
				if ( (compareWith.toUpperCase().contains(valueForSearch.toUpperCase())) ) {
					// Selecting the row fires MyListSelectionListener, which updates the labels,
					// the result values and the Add button.
					table.setSelectionInterval(rowCounter, rowCounter);
					if ( tabHeight > paneHeight ) {
						// Example: row 30 at 16 px starts at y 480. With a 2000 px list in a 170
						// px pane, maxPosi is 1830, so row 120 (y 1920) is clamped to 1830 to keep
						// the viewport inside the list.
						intPosi = (rowCounter) * rowHeight;
						if ( intPosi > maxPosi) intPosi = maxPosi;
						Point pntPosi = new Point(0, intPosi);
						scrollPane.getViewport().setViewPosition(pntPosi);
					}	
					return;
				}
				// Rows before the match are deselected one by one, which clears an earlier match.
				table.removeSelectionInterval(rowCounter, rowCounter);
			}
			else
				table.removeSelectionInterval(rowCounter, rowCounter);
		}					
	}

	/**************************************************************************************************
	 * 
	 * @information Getter- und Setter-Methoden
	 *
	 **************************************************************************************************/
	public String getKulturCode() {
		return _kulturCode;
	}
	public void setKulturCode(String value) {
		this._kulturCode = value;
	}
	public String getKulturBezeichnung() {
		return _kulturBezeichnung;
	}
	public void setKulturBezeichnung(String value) {
		this._kulturBezeichnung = value;
	}

	/**************************************************************************************************
	 * 
	 * @information Auswahl in der Liste uebernehmen
	 *
	 **************************************************************************************************/
	class MyListSelectionListener implements ListSelectionListener {
		@SuppressWarnings({ "unlikely-arg-type" })
		@Override
		public void valueChanged(ListSelectionEvent evt) {
			// Intermediate events fired while the selection is still changing, such as during a
			// mouse drag, are skipped.
			if (!evt.getValueIsAdjusting()) {
				@SuppressWarnings("unchecked")	
				JList<ParamKulturart> list = (JList<ParamKulturart>) evt.getSource();
				List<ParamKulturart> selected = list.getSelectedValuesList();
				// Single-selection mode allows at most one element; the first ParamKulturart is
				// taken and the loop stops.
				for(Object sel : selected) {
					if (!(sel instanceof ParamKulturart) ) {
						continue;
					}
					ParamKulturart kulturart = (ParamKulturart) sel;
					getGui().getSelectionCode().setText(kulturart.getKulturartFachCode().toString());
					getGui().getSelectionName().setText(kulturart.getKulturBez());
					
					setKulturCode(kulturart.getKulturartFachCode());
					setKulturBezeichnung(kulturart.getKulturBez());
					getGui().getBtnAdd().setEnabled(true);
					break;
				}
				// With no selection only the labels and the Add button are reset; _kulturCode and
				// _kulturBezeichnung keep the last chosen values.
				if ( selected.size() == 0) {
					getGui().getSelectionCode().setText(" - ");
					getGui().getSelectionName().setText(" - ");
					getGui().getBtnAdd().setEnabled(false);
				}
			}
		}
	}
}
