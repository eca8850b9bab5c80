/*
 * Controller for a dialog that lets the user pick one Förderart to add to Anlage 2. The
 * constructor styles the buttons, fills two lists and then attaches listeners. One list holds
 * every non-parent type from the parameter export; the other holds the types named in the
 * application's additional requests, with parent types expanded to their children. Items already
 * shown in the Anlage 2 table model, and BV2, are marked checked and cannot be chosen. Selecting
 * an unchecked item stores its ID in _nummer and enables OK, and the caller reads the result
 * through getNummer, which is null after cancel or when nothing valid was chosen.
 */
package de.solvolia.sla.client.andi.flaechen.anlage2;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.FoerderartAum;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.FoerderartenAumBestehend;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.FoerderartenAumNeu;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.FoerderartenAumVerpflichtung;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Zusatzantraege;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamFoerderart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.texte.TexteAnlage2;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AddFartDialogController extends EditorDialogGuiController<Fachobjekt, AddFartDialogEditor> {

	/**
	 * Colour and font are read from RuntimeUtils once, when the controller is created, and
	 * initializeGui applies them to the dialog buttons.
	 */
	private final Color backColor = RuntimeUtils.backgroundColor;
	private final Font	 zeichensatz = RuntimeUtils.zeichensatz;
	/**
	 * Application data read by dataToGui; it must be set before dataToGui runs, and the
	 * constructor assigns it first.
	 */
	AntragsdatenAndiGui _antragsdaten	 = null;
	protected Anlage2TableModel _anlage2TableModel;
	
	/**
	 * Default Konstruktor.
	 * 
	 * @param tableModel
	 * @param antragsdaten
	 */

	public AddFartDialogController(Anlage2TableModel tableModel, AntragsdatenAndiGui antragsdaten) {
		// The dialog title is the new-Förderart action text, and an empty array of extra buttons
		// is passed.
		super(TexteAnlage2.ACTIONTEXTNEUEFOERDERART.getText(), 
				new AddFartDialogEditor(), 
				Fachobjekt.class, null, new JButton[0]);
		setEditActive(true, false);

		_antragsdaten = antragsdaten;
		// Order matters: OK is disabled before the lists are filled, and the listeners are added
		// only after both list models are set, so filling the lists never passes through
		// setSelectedValueList.
		this.initializeGui();
		this.dataToGui(tableModel);
		this.createListeners();
	}
	
	public void initializeGui() {
		
		getDialogGui().getOkBtn().getParent().setBackground(backColor);
		
		getDialogGui().getOkBtn().setText("Übernehmen");
		getDialogGui().getOkBtn().setBackground(backColor);
		getDialogGui().getOkBtn().setFont(zeichensatz);
		getDialogGui().getOkBtn().setToolTipText("Ausgewählten Eintrag in Anlage 2 übernehmen");
		// OK stays disabled until setSelectedValueList accepts an unchecked item.
		getDialogGui().getOkBtn().setEnabled(false);
		
		getDialogGui().getCancelBtn().setBackground(backColor);
		getDialogGui().getCancelBtn().setFont(zeichensatz);
		getDialogGui().getCancelBtn().setToolTipText("Vorgang abbrechen");
		
		getDialogGui().setPreferredSize(new Dimension(600,550));
		getDialogGui().setMinimumSize(new Dimension(550,500));
	}

	private void createListeners() {
		
		getDialogGui().getCancelBtn().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {				
				// Clears the choice so that getNummer returns null after cancelling, even if an
				// item had been selected before.
				_nummer = null;
			}
		});
	
	getGui().getListFArtAll().addListSelectionListener(new ListSelectionListener() {
		
		@Override
		public void valueChanged(ListSelectionEvent e) {
			// A single selection only stores the ID and enables OK; the dialog stays open.
			setSelectedValueList(getGui().getListFArtAll(), false);
		}
	});

	getGui().getListFArtAll().addMouseListener(new MouseAdapter() {
		
		@Override
		public void mouseClicked(MouseEvent e) {
			// A double click on an unchecked item also closes the dialog; the size check ignores
			// clicks on an empty list.
			if (getGui().getListFArtAll().getModel().getSize()>0) {
				if (e.getClickCount() == 2) {
					setSelectedValueList(getGui().getListFArtAll(), true);
				}
			}
		}
	});
	
	getGui().getListFArtExist().addListSelectionListener(new ListSelectionListener() {
		
		@Override
		public void valueChanged(ListSelectionEvent e) {
			setSelectedValueList(getGui().getListFArtExist(), false);
			
		}
	});

	getGui().getListFArtExist().addMouseListener(new MouseAdapter() {
		
		@Override
		public void mouseClicked(MouseEvent e) {
			if (getGui().getListFArtExist().getModel().getSize()>0) {
				if (e.getClickCount() == 2) {
					setSelectedValueList(getGui().getListFArtExist(), true);
				}
			}
		}
	});
		
	}

	/**
	 * ID of the chosen Förderart, or null when nothing valid is selected or the dialog was
	 * cancelled.
	 */
	String _nummer;
	/**
	 * Übernehme die Daten aus der Auswahl des Dialoges.
	 * 
	 * @param listForSelection
	 * @param doubleClick
	 */
	void setSelectedValueList(JList<FartItem> listForSelection, boolean doubleClick) {
		
		String meldungstext = "";
		FartItem selItem = listForSelection.getSelectedValue();
		
		if (selItem != null) {
			// Checked items are already in Anlage 2 or are BV2. The placeholder with ID "0" is
			// also checked, but it gets no message.
			if (selItem.isChecked() == true) {
				if (!selItem.getFartID().equalsIgnoreCase("0")) {
				meldungstext = "Die Förderart \"" + selItem.getFartID() + " - " + selItem.getBezKurz() + "\"\nwurde der Anlage 2 bereits hinzugefügt!";
				// Both fill methods always mark BV2 as checked, so it reaches this branch and gets
				// the "cannot be added" text instead.
				if (selItem.getFartID().equalsIgnoreCase("BV2")) meldungstext = "Die Förderart \"" + selItem.getFartID() + " - " + selItem.getBezKurz() + "\"\nkann der Anlage 2 nicht hinzugefügt werden!";
				JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), meldungstext, "Förderart hinzufügen", JOptionPane.INFORMATION_MESSAGE);
				}
				// clearSelection fires valueChanged again; with no selected value, that second
				// call does nothing.
				listForSelection.clearSelection();
				_nummer = null;
				getDialogGui().getOkBtn().setEnabled(false);
			} else {
				_nummer = selItem.getFartID();
				getDialogGui().getOkBtn().setEnabled(true);
				// Disposing leaves _nummer set, so getNummer returns the chosen ID.
				if (doubleClick == true) this.getDialogGui().dispose();
			}
		}
	}

	/**
	 * Verteilt die Daten auf die GUI.
	 * 
	 * @param tableModel
	 */
		public void dataToGui(Anlage2TableModel tableModel) {
		/** Zusatzantraege **/
		WeitereDaten weitereDaten = _antragsdaten.getWeitereDaten();
		// If weitereDaten or its Zusatzantraege is null, the existing list starts empty and ends
		// up with only EA and AGZ, if the parameter map knows them.
		Zusatzantraege zusatzantraege = null;
		Vector<String> listFartExisting = new Vector<String>();

		Parameterexport parameter = PersistenceManager.instance().getParameter();
		if (weitereDaten != null) {
			zusatzantraege = weitereDaten.getZusatzantraege();
			if (zusatzantraege != null) {

				FoerderartenAumBestehend foerderartenAumBestehend = zusatzantraege.getFoerderartenAumBestehend();
				
				if (foerderartenAumBestehend != null) {
					if (foerderartenAumBestehend.getFoerderartAum().size() > 0) {
						// A parent ID is replaced by all of its child IDs, and any other ID is
						// taken as is. Duplicates are skipped: for example, parent P with children
						// A and B, followed by a plain entry A, yields [A, B].
						List<String> foerderartenParentsList = parameter.getParamFoerdGruppeListe().getParamFoerderartaumParentsList();
						for (FoerderartAum f : foerderartenAumBestehend.getFoerderartAum()) {
							if (foerderartenParentsList.contains(f.getFoerderart())) { // Parent Förderart gefunden
								for (String entryInList:parameter.getParamFoerdGruppeListe().getAllChildsByParent(f.getFoerderart())) {
									if (!listFartExisting.contains(entryInList)) { // ist noch nicht in Auswahlliste eingetragen
										listFartExisting.add(entryInList);
									}
								}
							} else if (!listFartExisting.contains(f.getFoerderart())) { // ist noch nicht in Auswahlliste eingetragen
								listFartExisting.add(f.getFoerderart());
							}
						}
					}
				}

				// New and committed requests are merged the same way, but here the duplicate check
				// on the ID itself comes before the parent lookup.
				FoerderartenAumNeu foerderartenAumNeu = zusatzantraege.getFoerderartenAumNeu();
				
				if (foerderartenAumNeu != null) {
					if (foerderartenAumNeu.getFoerderartAum().size() > 0) {
						for (FoerderartAum f : foerderartenAumNeu.getFoerderartAum()) {	
							if (!listFartExisting.contains(f.getFoerderart())) { // ist noch nicht in Auswahlliste eingetragen
								List<String> foerderartenParentsList = parameter.getParamFoerdGruppeListe().getParamFoerderartaumParentsList();
								if (foerderartenParentsList.contains(f.getFoerderart())) { // Parent Förderart gefunden
									for (String entryInList:parameter.getParamFoerdGruppeListe().getAllChildsByParent(f.getFoerderart())) {
										if (!listFartExisting.contains(entryInList)) { // ist noch nicht in Auswahlliste eingetragen
											listFartExisting.add(entryInList);
										}
									}
								} else {
									listFartExisting.add(f.getFoerderart());
								}
							}

						}
					}
				}
				
				FoerderartenAumVerpflichtung foerderartenAumVerpflichtung = zusatzantraege.getFoerderartenAumVerpflichtung();
				if (foerderartenAumVerpflichtung != null) {

					if (foerderartenAumVerpflichtung.getFoerderartAum().size() > 0) {
						for (FoerderartAum f : foerderartenAumVerpflichtung.getFoerderartAum()) {	
							if (!listFartExisting.contains(f.getFoerderart())) { // ist noch nicht in Auswahlliste eingetragen
								List<String> foerderartenParentsList = parameter.getParamFoerdGruppeListe().getParamFoerderartaumParentsList();
								if (foerderartenParentsList.contains(f.getFoerderart())) { // Parent Förderart gefunden
									for (String entryInList:parameter.getParamFoerdGruppeListe().getAllChildsByParent(f.getFoerderart())) {
										if (!listFartExisting.contains(entryInList)) { // ist noch nicht in Auswahlliste eingetragen
											listFartExisting.add(entryInList);
										}
									}
								} else {
									listFartExisting.add(f.getFoerderart());
								}
							}
						}
					}
				}
			}
		}
		// Sorting happens before fillListExist appends "EA" and "AGZ", so those two come last
		// unless the application already lists them.
		Collections.sort(listFartExisting);
		/* Liste aller verfügbaren Förderarten laden */
		fillListAll(tableModel);
		/* Liste der vorhandenen Förderarten laden, bereits in Anlage 2 enthaltene als ausgewählt markieren (checked -> true) */
		fillListExist(tableModel, listFartExisting);			
	}

	/**
	 * Uses the IDs in the given order and appends EA and AGZ to the caller's list itself when they
	 * are missing. IDs without an entry in the parameter map are left out.
	 */
	private void fillListExist(Anlage2TableModel tableModel, List<String> massnahmenListExist) {
		Parameterexport parameter = PersistenceManager.instance().getParameter();

		Map<String, ParamFoerderart> paramFoerderartaumMap = parameter.getParamFoerderartListe().getParamFoerderartMap();

		List<String> angezeigteFoerderarten = new ArrayList<String>();

		// The values of the table model's fart list are the Förderarten already shown in Anlage 2,
		// and they decide the checked flag.
		if (tableModel.getFartList() != null && !tableModel.getFartList().isEmpty()) {
			for (Map.Entry<Integer, String> e : tableModel.getFartList().entrySet()) {
				angezeigteFoerderarten.add(e.getValue());
			}
		}
		
		Vector<FartItem> fartListForModel = new Vector<>();
		
		if (!massnahmenListExist.contains("EA")) massnahmenListExist.add("EA");
		if (!massnahmenListExist.contains("AGZ")) massnahmenListExist.add("AGZ");
		
		if (massnahmenListExist.size()>0) {
		for (String inList : massnahmenListExist) {
			if (paramFoerderartaumMap.get(inList) != null) {
				boolean isChecked = false;
				String fartID = null;
				String fartBezKurz = null;
				String fartBez = null;
				fartID = inList;
				fartBez =  paramFoerderartaumMap.get(inList).getFoerderartBez();
				fartBezKurz = paramFoerderartaumMap.get(inList).getFoerderartKurz();
				
				// BV2 is always checked; other IDs are checked only if Anlage 2 already shows
				// them.
				if (inList.equalsIgnoreCase("BV2")) {
					isChecked = true;
				} else {
					if (!angezeigteFoerderarten.isEmpty()) {
						isChecked = angezeigteFoerderarten.contains(inList);
					}
				}
				FartItem newItem = new FartItem(isChecked, fartID, fartBezKurz, fartBez);
				fartListForModel.add(newItem);
			}
		  }
		} else {
			FartItem newItem = new FartItem(true, "0", "keine Einträge vorhanden!", null);
			fartListForModel.add(newItem);
		}
		DefaultComboBoxModel<FartItem> boxModel = new DefaultComboBoxModel<FartItem>(fartListForModel);
		// Setting a new model replaces any earlier entries and clears the selection.
		getGui().getListFArtExist().setModel(boxModel);
		
		// The labels show the number of checked entries and the total; for example, 5 items of
		// which 2 are already in Anlage 2 give 2 and 5.
		getGui().getCountEntriesExistSel().setText("" + countItemsSel(getGui().getListFArtExist()));
		getGui().getCountEntriesExist().setText("" + fartListForModel.size());
	}	

/**
 * Counts items whose checked flag is set; positions for which the model returns null are skipped.
 */
int countItemsSel(JList<FartItem> list) {

	int countEntries = 0;
	for (Integer lfdNr = 0; lfdNr<=list.getModel().getSize();lfdNr++) {
		if (list.getModel().getElementAt(lfdNr) != null) {
			if (list.getModel().getElementAt(lfdNr).isChecked()) countEntries++;
		}
	}
	return countEntries;
}

	/**
	 * Lists every Förderart key from the parameter export, sorted by ID. Parent IDs from the group
	 * list are removed first, so only child and ungrouped types can be picked.
	 */
	private void fillListAll(Anlage2TableModel tableModel) {

		Parameterexport parameter = PersistenceManager.instance().getParameter();
		Map<String, ParamFoerderart> paramFoerderartaumMap = parameter.getParamFoerderartListe().getParamFoerderartMap(); // HashMap mit Einträgen aus der Map
		Vector<String> foerderarten = new Vector<String>(paramFoerderartaumMap.keySet()); // alle möglichen Förderarten laden
		List<String> angezeigteFoerderarten = new ArrayList<String>();
		Vector<String> removeFoerderarten = new Vector<String>();
		
		List<String> parentFart = parameter.getParamFoerdGruppeListe().getParamFoerderartaumParentsList();
		
		Collections.sort(foerderarten);
		if (tableModel.getFartList() != null && !tableModel.getFartList().isEmpty()) {
			for (Map.Entry<Integer, String> e : tableModel.getFartList().entrySet()) {
				angezeigteFoerderarten.add(e.getValue());
			}
		}
		
		Vector<FartItem> fartListForModel = new Vector<>();
		
		for (String fartToRemove:foerderarten) {
		    if (parentFart.contains(fartToRemove)) { // Parent Förderart gefunden
		        removeFoerderarten.add(fartToRemove);
		    }
		}
		foerderarten.removeAll(removeFoerderarten);
		
		for (String fartToCompare : foerderarten) {

			FartItem newItem = null;
		    if (!parentFart.contains(fartToCompare)) {
				if (fartToCompare.equalsIgnoreCase("BV2")) {
					newItem = new FartItem(true, fartToCompare, 
							paramFoerderartaumMap.get(fartToCompare).getFoerderartKurz(), 
							paramFoerderartaumMap.get(fartToCompare).getFoerderartBez());
				} else {
						newItem = new FartItem(angezeigteFoerderarten.contains(fartToCompare), fartToCompare, 
								paramFoerderartaumMap.get(fartToCompare).getFoerderartKurz(), 
								paramFoerderartaumMap.get(fartToCompare).getFoerderartBez());
				}
			}
			// Adds each item once, with duplicates judged by FartItem's equals.
			if (!fartListForModel.contains(newItem)) fartListForModel.add(newItem);
		}
		DefaultComboBoxModel<FartItem> boxModel = new DefaultComboBoxModel<FartItem>(fartListForModel);
		getGui().getListFArtAll().setModel(boxModel);

		getGui().getCountEntriesAllSel().setText("" + countItemsSel(getGui().getListFArtAll()));
		getGui().getCountEntriesAll().setText("" + fartListForModel.size());
}		

	/**
	 * Result of the dialog for the caller: the chosen ID, or null.
	 */
	public String getNummer() {
		
		return _nummer;
	}
	
	/**
	 * The dialog's data goes through the constructor and getNummer, and this override is empty.
	 */
	@Override
	public void putDataToGui(Fachobjekt data) {
			
		
	}

	@Override
	public Fachobjekt readDataFromGui(Fachobjekt data) {
		// Always returns null; the chosen ID is not passed back through here.
		return null;
	}
}
