/*
 * Drives the page-six editor that covers hemp, secondary crops and KUP plots, and moves its values
 * between the form and the application data. initialize fills the variety box from the loaded
 * parameters, attaches the restrictions and installs the listeners, in that order. putDataToGui
 * copies the Zusatzantraege values into the fields, and readDataFromGui writes them back, creating
 * any missing containers on the way. While the form is being edited, the listeners keep variety
 * and sowing rate enabled only while either yes button is selected. They also keep the KUP buttons
 * and the table of the separate KupEditor in step with the KUP yes/no choice.
 */
package de.solvolia.sla.client.andi.sammelantrag.page06;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Hanf;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Zusatzantraege;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamHanfsorte;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.client.andi.GuiControllerWithRestrictionSupport;
import de.solvolia.sla.client.andi.help.InfoAction;
import de.solvolia.sla.client.andi.sammelantrag.page06.kup.KupDPController;
import de.solvolia.sla.client.andi.sammelantrag.page06.kup.KupEditor;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.FieldCheckUtils;
import de.solvolia.sla.client.andi.utils.help.JavaHelpUtils;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.ControllerUtils;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Controller für die EDITOR-Komponente der Andi-Seite 6 entsprechend dem
 * DATENPARN-Vorgehen.
 */
public class SammelAntragPage06Teil01EditorDPController extends GuiControllerWithRestrictionSupport<SammelAntragPage06Teil01Editor>  implements ActionListener {

	/**
	 * Set by every constructor call, so getInstance returns the most recently built controller, or
	 * null if none has been built yet.
	 */
	private static SammelAntragPage06Teil01EditorDPController _instance; // Singleton
	/**
	 * Source name passed with each restriction connected in setRestrictions, so that their results
	 * are attributed to this page.
	 */
	final String _source = GuiPanelNames.SEITE06.getDescription(); // Hanf &KUP
	/**
	 * Editor that owns the KUP table; this controller enables, disables and focuses that table but
	 * does not fill it.
	 */
	KupEditor kupEditor;
	
	/* ****************************************
	 * Konstruktoren und getInstance. 
	 * ****************************************/
	
	public SammelAntragPage06Teil01EditorDPController(SammelAntragPage06Teil01Editor gui, KupEditor kupEditor) {
		super(gui);
		_instance = this; // Singleton
		this.setKupEditor(kupEditor);
	}
	
	public static SammelAntragPage06Teil01EditorDPController getInstance() {
		return _instance;
	}
	
	/* ****************************************
	 * Methoden zur Visualisierung (setEditActive). 
	 * ****************************************/
	
	/**
	 * Setzt die Editierbarkeit entsprechend der Laufzeit- bzw. Daten-seitigen Voraussetzungen.
	 * <p>
	 * Hier muss der Zusatzantrag hinsichtlich Hanf entsprechend aktiviert/deaktiviert werden.
	 */
	@Override
	public void setEditActive(boolean isEditActive, boolean hasData) {

		// In this runtime mode every component of the page and the KUP table are switched off, and
		// nothing in this method turns them back on.
		if (RuntimeUtilsCommon.isVagVersion()) {
			PlausibilitySammelantrag.disableCompsInComp(getGui().getComponents());
			getKupEditor().getTable().setEnabled(false);
		}
		else {
			// Without loaded data the field states are left unchanged.
			if (getData() != null) {
				boolean isHanfSelected = getGui().getHanfJa().isSelected();
				boolean isNebenSelected = getGui().getNebenkulturJa().isSelected();
				getGui().getSorte().setEnabled(isHanfSelected || isNebenSelected);
				getGui().getAussaatstaerke().setEnabled(isHanfSelected || isNebenSelected);
				// If neither hemp nor secondary crop is answered yes, the variety selection and
				// sowing-rate text are cleared, so no stale values are read back later.
				if (!isHanfSelected && !isNebenSelected) {
					getGui().getSorte().setSelectedIndex(-1);
					getGui().getAussaatstaerke().setText("");
				}
				//KUP
				getGui().getKupAddSchlag().setEnabled(getGui().getKupVorhandenJa().isSelected());
				// Both KUP buttons follow the KUP yes button, the same rule the KUP listeners
				// apply.
				getGui().getKupSearchSchlag().setEnabled(getGui().getKupVorhandenJa().isSelected());
			}
		}
	}
	
	/**
	 * Startet die Registrierung und Initialisierung. 
	 * Dies umfasst insbesondere die initiale Verknüpfung der Felder
	 * mit dem Restriction-Support.
	 */
	@Override
	public void initialize() {
		super.initialize();
		
		// The variety box must hold its model before the restrictions are connected to it and the
		// restrictions recalculated.
		fillHanfsortenBox();
		setRestrictions();
		createListeners();
		
		bindContextHelp();
		
	}
	
	/**
	 * Sortiert und baut die dropdown-Box Sorte entsprechend auf.
	 */
	private void fillHanfsortenBox() {
		// Builds a sorted copy of the parameter list and installs it as the combo model, so the
		// parameter data itself is not reordered.
		JComboBox<ParamHanfsorte> sorte = getGui().getSorte();
		
		Parameterexport parameter = PersistenceManager.instance().getParameter();
		Vector<ParamHanfsorte> hanfList = new Vector<ParamHanfsorte>(parameter.getParamHanfsorteListe().getParamHanfsorte());
		// Sorts by variety name using String.compareTo, which is case-sensitive and orders by
		// character code.
		Collections.sort(hanfList, new Comparator<ParamHanfsorte>() {
			@Override
			public int compare(ParamHanfsorte compare1, ParamHanfsorte compare2) {
				return compare1.getSorteBez().compareTo(compare2.getSorteBez());
			}
		});		
		
		DefaultComboBoxModel<ParamHanfsorte> boxModel = new DefaultComboBoxModel<ParamHanfsorte>(hanfList);
		sorte.setModel(boxModel);
		// Renders each ParamHanfsorte by its name rather than by toString; any other value, such
		// as null for an empty selection, is drawn unchanged.
		sorte.setRenderer(new DefaultListCellRenderer() {
            @Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            	if (value instanceof ParamHanfsorte ) {
            		ParamHanfsorte hanfSorte = (ParamHanfsorte) value;
            		return super.getListCellRendererComponent(list, hanfSorte.getSorteBez(), index, isSelected, cellHasFocus);
            	} else {
            		return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            	}
            }
        });
	}
	
	/**
	 * Bindet die Kontexthilfen für diese GUI.
	 */
	private void bindContextHelp() {
		// HELP
		JavaHelpUtils.bindContextHelp(getGui().getHanfJa(), ContextHelpIDs.SEITE06_HANF.getText());
		// All hemp and secondary-crop controls share one help ID, so help opens at the same topic
		// for each of them.
		JavaHelpUtils.bindContextHelp(getGui().getHanfNein(), ContextHelpIDs.SEITE06_HANF.getText());
		JavaHelpUtils.bindContextHelp(getGui().getNebenkulturJa(), ContextHelpIDs.SEITE06_HANF.getText());
		JavaHelpUtils.bindContextHelp(getGui().getNebenkulturNein(), ContextHelpIDs.SEITE06_HANF.getText());
		JavaHelpUtils.bindContextHelp(getGui().getSorte(), ContextHelpIDs.SEITE06_HANF.getText());
		JavaHelpUtils.bindContextHelp(getGui().getAussaatstaerke(), ContextHelpIDs.SEITE06_HANF.getText());
		// KUP
		JavaHelpUtils.bindContextHelp(getGui().getKupVorhandenJa(), ContextHelpIDs.SEITE06_KUP.getText());
		// The two KUP answer buttons point to the KUP help topic.
		JavaHelpUtils.bindContextHelp(getGui().getKupVorhandenNein(), ContextHelpIDs.SEITE06_KUP.getText());
	}	
	
	/**
	 * Setzt die Restrictions für die Felder dieser GUI.
	 */
	private void setRestrictions() {		
		// Hanf & Kup
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_AUSSAAT, getGui().getAussaatstaerke(), _source);	
		// Sowing rate, variety and the three yes/no groups are mandatory fields, each checked
		// through its named restriction.
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_COMBOBOX, getGui().getSorte(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_OPTION_BUTTON, getGui().getHanfSet(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_OPTION_BUTTON, getGui().getNebenkulturSet(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_OPTION_BUTTON, getGui().getKupVorhandenSet(), _source);

		// Super Methode zur Berechnung der Gesamtsituation aufrufen lassen
		revalidateRestrictions((JPanel) getGui());
	}
	
	/**
	 * Baut die Listener für diese GUI auf.
	 */
	@SuppressWarnings("serial")
	private final void createListeners() {
		
		// Info Buttons
		getGui().getBtnInfoHanf().setAction(new InfoAction("/resources/hilfe/Besondere_Erklaerungen.htm",ContextHelpIDs.SEITE06_BTNINFO_HANF.getText()));
		// Hanf
		createHanfListeners();
	}
	
	/** Setzt die Aussaat zurück. Wird nur bei Hanf und Neben gebraucht.
	 */
	void resetAussat() {
		// Used by both "no" buttons: fields are disabled and cleared only once both questions are
		// answered no, so choosing no for one while the other is yes leaves them active.
		boolean isHanfSelected = getGui().getHanfJa().isSelected();
		boolean isNebenSelected = getGui().getNebenkulturJa().isSelected();
		if (!isHanfSelected && !isNebenSelected) {
			getGui().getSorte().setEnabled(false);
			getGui().getAussaatstaerke().setEnabled(false);
			getGui().getSorte().setSelectedIndex(-1);
			getGui().getAussaatstaerke().setText("");
		}
	}
	
	/**
	 * Baut die Listeners für die Hanf-&-Nebenkultur-Felder auf.
	 */
	@SuppressWarnings("serial")
	public final void createHanfListeners() {

		// Hanfsorte
		getGui().getHanfJa().addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// Any yes answer unlocks variety and sowing rate; the previous values are kept.
				getGui().getSorte().setEnabled(true);
				getGui().getAussaatstaerke().setEnabled(true);
			}
		});
		getGui().getHanfNein().addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				resetAussat();
			}
		});
		
		// Nebenkulturen
		getGui().getNebenkulturJa().addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				getGui().getSorte().setEnabled(true);
				getGui().getAussaatstaerke().setEnabled(true);
			}
		});
		getGui().getNebenkulturNein().addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				resetAussat();
			}
		});	
		
		// Aussaatstärke
		getGui().getAussaatstaerke().addKeyListener(new KeyListener() {
			// Key code from the most recent press or release, needed because keyTyped events carry
			// only a character, not a key code.
			int _intActKeyCode = 0;
	        @Override
	        public void keyPressed(KeyEvent e) {
	        	_intActKeyCode = e.getKeyCode();
	        }
			@Override
			public void keyReleased(java.awt.event.KeyEvent e) {
				_intActKeyCode = e.getKeyCode();
				String textAussaat = getGui().getAussaatstaerke().getText();
				// Swaps typed dots for the German decimal comma, e.g. "2.5" becomes "2,5". The
				// length is unchanged, so restoring the old caret position keeps the cursor in
				// place.
				if (textAussaat.contains(".")) {
					int caret = getGui().getAussaatstaerke().getCaretPosition();
					getGui().getAussaatstaerke().setText(textAussaat.replace(".", ","));
					getGui().getAussaatstaerke().setCaretPosition(caret);
				}
			}
			@Override
			public void keyTyped(java.awt.event.KeyEvent e) {
				// Characters other than digits, dot or comma keys are replaced by char 0, so
				// nothing is inserted.
				if (   !FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode) 
					&& !FieldCheckUtils.keyCodeIsDot(_intActKeyCode)
					&& !FieldCheckUtils.keyCodeIsKomma(_intActKeyCode)
					&& !FieldCheckUtils.keyCodeIsKommaNum(_intActKeyCode)) {
					e.setKeyChar((char) 0);
				} else {
					// Length limit counts the selected text as already gone, since typing replaces
					// it. With a maximum of 5, text "12,34" and two characters selected, 5 - 2 = 3
					// < 5, so the key is accepted.
					int selectedLength = getGui().getAussaatstaerke().getSelectionEnd() - getGui().getAussaatstaerke().getSelectionStart();
					if (getGui().getAussaatstaerke().getText().length() - selectedLength >= getGui().getMaxLengthAussaat()) {
						e.consume();
					}
				}
			}
		});
				
		getGui().getAussaatstaerke().addFocusListener(new FocusListener() {
			@Override
			public void focusGained(FocusEvent e) {
				// Selecting the whole text on focus lets the next keystroke overwrite the old
				// value.
				getGui().getAussaatstaerke().setSelectionStart(0);
				getGui().getAussaatstaerke().setSelectionEnd(getGui().getAussaatstaerke().getText().length());				
			}
			@Override
			public void focusLost(FocusEvent e) {
			}
		});
		
		// Vorhandene Kup/Hanfsschläge
		getGui().getKupVorhandenJa().addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// Only a real selection enables the KUP controls and moves focus to the table.
				if (getGui().getKupVorhandenJa().isSelected()) {
					getGui().getKupAddSchlag().setEnabled(true);
					getGui().getKupSearchSchlag().setEnabled(true);
					getKupEditor().getTable().setEnabled(true);
					getKupEditor().getTable().requestFocus(); //bringt Cursor auf Tabelle
				}
			}
		});
		getGui().getKupVorhandenNein().addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// A no answer locks the KUP controls and table first; any existing rows are then
				// either deleted or the yes answer is restored.
				getGui().getKupAddSchlag().setEnabled(false);
				getGui().getKupSearchSchlag().setEnabled(false);
				getKupEditor().getTable().setEnabled(false);
				//Tabelle nicht leer?
				if (getKupEditor().getTable().getRowCount() > 0) {
					int countNull = 0;
					for (int i=0;i<getKupEditor().getTable().getModel().getRowCount();i++ ) { 
						countNull += 1;
					}
					if (countNull > 0) {
						//dialogfrage					
						Object [] options = {"Ja","Nein"};
						// Option index 0 is "Ja" and the preselected default is "Nein". Closing
						// the dialog returns -1 and is handled like "Nein".
						int choice = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), "Wollen Sie alle bestehenden Einträge löschen?" ,
								"Einträge löschen", JOptionPane.OK_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE,null,options,options[1]);
						if (choice == 0) {
							//Löschen der Einträge
							KupDPController.resetTableEntries();
						} else {
							// Keeping the rows means undoing the no answer: yes is reselected and
							// the KUP controls and table are enabled again.
							getGui().getKupVorhandenJa().setSelected(true); //wählt Button Ja an
							getGui().getKupAddSchlag().setEnabled(true);
							getGui().getKupSearchSchlag().setEnabled(true);
							getKupEditor().getTable().setEnabled(true);
							getKupEditor().getTable().requestFocus(); //bringt Cursor auf Tabelle
						}
					} else {
						KupDPController.resetTableEntries();
					}					
				}
			}
		});
		
		// Kup-Schlagzeile (Add-Button)
		//Ruft Kup Add Dialog auf
		getGui().getKupAddSchlag().addActionListener(KupDPController.getActionAdd());
		// Add and search actions come from KupDPController, which handles the KUP dialogs and
		// table entries.
		getGui().getKupSearchSchlag().addActionListener(KupDPController.getActionSearch()); 
	}

	/* ****************************************
	 * Methoden zum Datenaustausch (putDataToGui, readDataFromGui).
	 * ****************************************/
	
	/**
	 * Überträgt (Put) die Daten aus dem Objektmodell ins GUI
	 *  entsprechend den Regeln des DatenParn-Vorgehens.
	 *  @param antragsdaten Das zu übertragende AntragsdatenAndiGui zur weiteren Auswertung.
	 */
	@Override
	public void putDataToGui(final AntragsdatenAndiGui antragsdaten) {
		// The field updates run later on the Swing event thread, so they are not yet applied when
		// this method returns.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// The KUP table starts locked; putDataToGuiKup unlocks it only for a KUP answer of
				// true.
				getKupEditor().getTable().setEnabled(false); //Tabelle der Kup zunächst sperren

				WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();
				if (weitereDaten != null) {
					Zusatzantraege zusatzantraege = weitereDaten.getZusatzantraege();
					if (zusatzantraege != null) {
						// Without WeitereDaten or Zusatzantraege, the hemp and KUP fields keep
						// their current contents.
						putDataToGuiHanf(zusatzantraege);
						putDataToGuiKup(zusatzantraege);
					}
				}
			}
		});
	}

	/**
	 * Speziell zum "Put" für Hanf-Daten.
	 * @param zusatzantraege
	 */
	void putDataToGuiHanf(Zusatzantraege zusatzantraege) {
		// HanfJn...
		ControllerUtils.fillJn(zusatzantraege.getHanfJn(), getGui().getHanfJa(), getGui().getHanfNein());
		// Nebenkultur
		ControllerUtils.fillJn(zusatzantraege.getNebenkulturJn(), getGui().getNebenkulturJa(), getGui().getNebenkulturNein());
		// Variety and sowing rate are filled only when at least one of the two questions was
		// loaded as yes.
		boolean isHanfSelected = getGui().getHanfJa().isSelected();
		boolean isNebenSelected = getGui().getNebenkulturJa().isSelected();
		if (isHanfSelected || isNebenSelected) {
			Hanf hanf = zusatzantraege.getHanf();
			getGui().getSorte().setEnabled(true);
			getGui().getAussaatstaerke().setEnabled(true);
			// Hanf und Aussaatstärke
			if (hanf != null) {
				// Matches the stored variety by name. If no entry matches, the selection is left
				// as it was; if several match, the last one is selected.
				for(int listCount = 0; listCount < getGui().getSorte().getModel().getSize(); listCount++) {
					String valueInList = getGui().getSorte().getModel().getElementAt(listCount).getSorteBez();
					if (valueInList.equals(hanf.getSorte())) {
						getGui().getSorte().setSelectedIndex(listCount);
					}
				}
				if (hanf.getAussaatstaerke() != null) {
					// BigDecimal.toString uses a dot, which is replaced by the comma the field
					// expects, e.g. 2.50 becomes "2,50".
					String aussaatstaerke = hanf.getAussaatstaerke().toString().replace(".", ",");
					getGui().getAussaatstaerke().setText(aussaatstaerke);
				}		
			}
		}
	}
	
	/**
	 * Speziell zum "Put" für Kup-Daten.
	 * @param zusatzantraege
	 */
	void putDataToGuiKup(Zusatzantraege zusatzantraege) {
		// The yes/no buttons are set from the stored KUP flag; what a null flag does depends on
		// ControllerUtils.fillJn.
		ControllerUtils.fillJn(zusatzantraege.getKupJn(), getGui().getKupVorhandenJa(), getGui().getKupVorhandenNein());

		//Tabelle nur beschreibbar, wenn KupJn gesetzt und true ist
		getKupEditor().getTable().setEnabled(zusatzantraege.getKupJn() != null && zusatzantraege.getKupJn());
		getGui().getKupAddSchlag().setEnabled(getGui().getKupVorhandenJa().isSelected());
		getGui().getKupSearchSchlag().setEnabled(getGui().getKupVorhandenJa().isSelected());
	}

	/**
	 * Überträgt (GET) die Daten der Controller-GUI in das Datenmodell
	 * entsprechend den Regeln des DatenParn-Vorgehens.
	 * @param antragsdaten Der <code>AntragsdatenAndiGui</code> Container inkl. eingeladener Daten <b>expected not null</b>.
	 */
	@Override
	public AntragsdatenAndiGui readDataFromGui(AntragsdatenAndiGui antragsdaten) {
		
		// Creates missing containers and attaches them to antragsdaten, so the returned object
		// always carries a WeitereDaten.
		WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();
		
		if (weitereDaten == null) {
			weitereDaten = new WeitereDaten();
			antragsdaten.setWeitereDaten(weitereDaten);
		}
		readDataFromGuiWeitereDaten(weitereDaten);
		return antragsdaten;
	}
	
	/**
	 * Liest die Daten für das Objektmodell <code>Zusatzantraege</code> aus dem GUI.
	 */
	private void readDataFromGuiWeitereDaten(WeitereDaten weitereDaten) {
		Zusatzantraege zusatzantraege = weitereDaten.getZusatzantraege();
		if (zusatzantraege == null) {
			zusatzantraege = new Zusatzantraege();
			weitereDaten.setZusatzantraege(zusatzantraege);
		}
		zusatzantraege.setHanfJn(ControllerUtils.calcJn(getGui().getHanfJa(), getGui().getHanfNein()));
		zusatzantraege.setNebenkulturJn(ControllerUtils.calcJn(getGui().getNebenkulturJa(), getGui().getNebenkulturNein()));
		// A fresh Hanf replaces any earlier one, so a variety or sowing rate left empty in the
		// form ends up unset rather than keeping its old value.
		zusatzantraege.setHanf(new Hanf());
		
		// Index -1 means no selection; the variety name and its id are copied only for a real
		// entry.
		if (getGui().getSorte().getSelectedIndex() > -1) {
			String sorte = getGui().getSorte().getModel().getElementAt(getGui().getSorte().getSelectedIndex()).getSorteBez();
			String sorteId = getGui().getSorte().getModel().getElementAt(getGui().getSorte().getSelectedIndex()).getKulturartsorte_id();
			zusatzantraege.getHanf().setSorte(sorte);
			zusatzantraege.getHanf().setKulturartsorte_id(sorteId);
		}

		// An empty field leaves the sowing rate unset on the new Hanf object.
		if (getGui().getAussaatstaerke().getText().length() > 0) {
			AbstractRestriction registeredRestriction = AndiRestrictions.PFLICHTFELD_AUSSAAT.getRestriction();
			// The same mandatory-field restriction is run again here. A violation stores null, and
			// only a passing value is parsed.
			registeredRestriction.validateCriteria(getGui().getAussaatstaerke().getText().trim());
			if (!registeredRestriction.isRestrictionViolation()) {
				// "Reservecheck", parsen...
				try {
					String valueAussat = getGui().getAussaatstaerke().getText();
					// Parsed with German symbols, where the comma is the decimal separator, so
					// "2,5" yields the BigDecimal 2.5.
					DecimalFormat format = new DecimalFormat("0,00", new DecimalFormatSymbols(Locale.GERMANY));
					format.setParseBigDecimal(true);
					BigDecimal bigd = (BigDecimal) format.parse(valueAussat);
					zusatzantraege.getHanf().setAussaatstaerke(bigd);
				} catch (ParseException e) {
					// A value that cannot be parsed here is reported as an IllegalStateException.
					throw new IllegalStateException("Ungültiger Wert zur Aussaatstärke! Es kann nicht konvertiert werden!");
				}
			} else {
				zusatzantraege.getHanf().setAussaatstaerke(null);
			}
		}
		
		// The KUP answer is saved here; the table rows are handled by the KUP editor's own
		// controller.
		zusatzantraege.setKupJn(ControllerUtils.calcJn(getGui().getKupVorhandenJa(), getGui().getKupVorhandenNein()));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
	}

	public KupEditor getKupEditor() {
		return kupEditor;
	}

	public void setKupEditor(KupEditor kupEditor) {
		this.kupEditor = kupEditor;
	}
}
