/*
 * Drives a Swing dialog that exports an application's field data (Schläge with their Teilschläge
 * and LE-Teilschläge) together with the applicant, contact and bank data. On construction it loads
 * the current Antragsdaten from the PersistenceManager, builds two selectable lists (Kulturcodes
 * and Förderarten found in the Schläge, matched against the parameter export), copies the
 * applicant and bank data into display fields and wires the listeners. Starting the export checks
 * the selection, builds an FlExpFlaechenexport tree filtered by the chosen mode and hands it to
 * RuntimeUtils.flaechenExport. After that, a background worker writes three shapefile themes from
 * the H2 database into the returned directory. The three Schluessel sets are shared state: each
 * export recreates them, fills them while collecting, and the public getters expose them.
 */
package de.solvolia.sla.client.andi.flaechenexport;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.akteur.Bankverbindung;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.LeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.MassnahmeBank;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.MassnahmeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.MassnahmenBank;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlaege;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamFoerderart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamKulturart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.utils.AndiControllerUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.gui.swing.DataActionType;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.fachobjekt.flaechenexport.FlExpAbsender;
import de.solvolia.sla.common.andi.fachobjekt.flaechenexport.FlExpBetrieb;
import de.solvolia.sla.common.andi.fachobjekt.flaechenexport.FlExpFlaechenexport;
import de.solvolia.sla.common.andi.fachobjekt.flaechenexport.FlExpFlikDe;
import de.solvolia.sla.common.andi.fachobjekt.flaechenexport.FlExpFlikDeni;
import de.solvolia.sla.common.andi.fachobjekt.flaechenexport.FlExpFoerderart;
import de.solvolia.sla.common.andi.fachobjekt.flaechenexport.FlExpFoerderarten;
import de.solvolia.sla.common.andi.fachobjekt.flaechenexport.FlExpLeTeilschlaege;
import de.solvolia.sla.common.andi.fachobjekt.flaechenexport.FlExpLeTeilschlag;
import de.solvolia.sla.common.andi.fachobjekt.flaechenexport.FlExpSchlaege;
import de.solvolia.sla.common.andi.fachobjekt.flaechenexport.FlExpSchlag;
import de.solvolia.sla.common.andi.fachobjekt.flaechenexport.FlExpTeilschlaege;
import de.solvolia.sla.common.andi.fachobjekt.flaechenexport.FlExpTeilschlag;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.utils.AkteurUtils;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.db.h2db.H2DBController;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.AUMSchlagSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.GFNSchlagSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.Schluessel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingWorker;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Controller for the export dialog. The content components are reached through getGui(), while the
 * dialog frame with its OK and cancel buttons is reached through getDialogGui().
 */
public class FlaechenExportDialogController extends EditorDialogGuiController<AntragsdatenAndiGui, FlaechenExportDialogEditor> {
	
	/**
	 * Shared look from RuntimeUtils. initializeGui applies it to the cancel button and to that
	 * button's parent.
	 */
	private final Color backColor = RuntimeUtils.backgroundColor;
	private final Font zeichensatz = RuntimeUtils.zeichensatz;
	
	/**
	 * Replaced in initializeGui by the persisted current Antragsdaten. The list fillers call
	 * getSchlaege() on it directly, so it must be non-null by then. fillAntragsdatenToGui does
	 * check it for null.
	 */
	AntragsdatenAndiGui _antragsdaten = new AntragsdatenAndiGui();
	/**
	 * Keys of exported Schläge, filled by schlagMitAllenUmweltschlaegen and by the measure filter
	 * in datenSammelnFuerExport. Recreated at the start of each export and set to null after a
	 * successful write if it stayed empty.
	 */
	Set<Schluessel> _auswahlGFNSchlagSchluesselSet = new HashSet<Schluessel>();
	/**
	 * Keys of exported Teilschläge, built from the Teilschlag object id, FLIK text, RegNr, year,
	 * Schlag number and Teilschlag name. Same lifecycle as the GFN set above.
	 */
	Set<Schluessel> _auswahlAUMSchlagSchluesselSet = new HashSet<Schluessel>();
	/**
	 * Recreated at each export and set to null when empty after a successful write, like the other
	 * two sets.
	 */
	Set<Schluessel> _auswahlLeTeilschlagSchluesselSet = new HashSet<Schluessel>();

	/**
	 * Passes the title, a new editor, the data class, null and an empty extra-button array to the
	 * base class. initializeGui runs only after super.initialize(), so it works on the initialized
	 * dialog.
	 */
	public FlaechenExportDialogController() {
		super("Flächenexport", new FlaechenExportDialogEditor(), AntragsdatenAndiGui.class, null, new JButton[0]);
		super.initialize();
		initializeGui();
	}

	/**
	 * The order matters. The lists get their models before setEnabled clears their selections.
	 * createListeners runs after setEnabled, so the preset check states fire no listeners. The
	 * display fields are filled last.
	 */
	private void initializeGui(){

		// Hintergrundfarbe
		this.getDialogGui().getCancelBtn().getParent().setBackground(backColor);
		
		// Abbruch-Button
		this.getDialogGui().getCancelBtn().setText("Fenster schließen");
		// The cancel button doubles as the only close action, because the OK button is hidden
		// below.
		this.getDialogGui().getCancelBtn().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_EXIT.getImagePath()));
		this.getDialogGui().getCancelBtn().setBackground(backColor);
		this.getDialogGui().getCancelBtn().setFont(zeichensatz);
		
		// OK-Button
		this.getDialogGui().getOkBtn().setEnabled(false);
		// The export is started with the editor's own export button. The hidden OK button still
		// gets the same action listener in createListeners.
		this.getDialogGui().getOkBtn().setVisible(false);
		
		// Grösse des Dialogs festlegen
		this.getDialogGui().setPreferredSize(new Dimension(800, 770));
		// The same 800x770 size is used as both preferred and minimum, so the dialog cannot shrink
		// below its layout.
		this.getDialogGui().setMinimumSize(new Dimension(800, 770));

		// Daten aus der Persistenzschicht holen
		_antragsdaten = PersistenceManager.instance().getCurrentAntragsdaten();

		// Both fillers read _antragsdaten and the parameter export independently, so their order
		// does not matter.
		fillKulturcodeList();				
		fillMassnahmenList();				
		
		//Regionale Restriktionen
		this.setRestrictions();

		// Enablen der Elemente
		this.setEnabled();

		//Listeners einbinden
		this.createListeners();
		
		this.fillAntragsdatenToGui();
		

	}

	/**
	 * Copies the applicant, contact and bank data into display fields. The bank fields matter for
	 * the export: datenSammelnFuerExport reads the IBAN, BIC and account names back from these
	 * fields, not from the Akteur, so what is written here is what gets exported.
	 */
	private void fillAntragsdatenToGui(){
		if (_antragsdaten != null) {
			// RegNr
			this.getGui().getRegNrAntragsteller().setText("<html><b>"+ RuntimeUtilsCommon.getRegNr12Digits() + "</html></b>");
			AkteurSla akteur = _antragsdaten.getAkteurSla();
			WeitereDaten weitereDaten = _antragsdaten.getWeitereDaten();
			if (akteur != null) {
				this.getGui().getNachNameAntragsteller().setText(akteur.getName());
				this.getGui().getVorNameAntragsteller().setText(akteur.getVorname());
				this.getGui().getOrtsteilAntragsteller().setText(akteur.getAdrOrtsteil());
				this.getGui().getStrasseAntragsteller().setText(akteur.getAdrStrasse());
				this.getGui().getOrtAntragsteller().setText(akteur.getAdrOrt());
				this.getGui().getHausnummerAntragsteller().setText(akteur.getAdrHausnr());
				this.getGui().getNationAntragsteller().setText(akteur.getAdrNationBez());
				this.getGui().getPlzAntragsteller().setText(akteur.getAdrPLZ());
				this.getGui().getTelefon().setText(akteur.getBetrTelefon());
				this.getGui().getTelefax().setText(akteur.getBetrFax());
				this.getGui().getEMail().setText(akteur.getBetrEMail());
				this.getGui().getMobil().setText(akteur.getBetrHandy());

				// When AkteurUtils finds no default account, all four bank fields keep their
				// initial text.
				Bankverbindung bankverbindung = AkteurUtils.getDefaultKontoForKonten(akteur.getBankverbindung()); 
				if (bankverbindung != null) {

					// With the Aki flag set, the Aki values are preferred and the Akteur name or
					// the plain IBAN/BIC serve as fallbacks. Example: an AkiName of only blanks
					// trims to length 0, so the Akteur's name is shown instead.
					if (bankverbindung.isAkiKz()) {
						if (bankverbindung.getAkiName() != null && bankverbindung.getAkiName().trim().length() > 0) {
							this.getGui().getBankNachname().setText(bankverbindung.getAkiName());
						} else {
							this.getGui().getBankNachname().setText(akteur.getName());
						}
						if (bankverbindung.getAkiName() != null && bankverbindung.getAkiName().trim().length() > 0) {
							this.getGui().getBankVorname().setText(bankverbindung.getAkiVorname());
						} else {
							this.getGui().getBankVorname().setText(akteur.getVorname());
						}
						// The IBAN is trimmed before display. If both the Aki IBAN and the plain
						// IBAN are null, the field is left unchanged.
						if (bankverbindung.getAkiIban() != null) {
							this.getGui().getBankIban().setText(bankverbindung.getAkiIban().trim());
						} else if (bankverbindung.getIban() != null) {
							this.getGui().getBankIban().setText(bankverbindung.getIban().trim());
						}
						if (bankverbindung.getAkiBic() != null) {
							this.getGui().getBankBic().setText(bankverbindung.getAkiBic());
						} else {
							this.getGui().getBankBic().setText(bankverbindung.getBic());
						}
					} else {
						// Without the Aki flag, the account holder shown is always the Akteur.
						this.getGui().getBankNachname().setText(akteur.getName());
						this.getGui().getBankVorname().setText(akteur.getVorname());
						if (bankverbindung.getIban() != null) {
							this.getGui().getBankIban().setText(bankverbindung.getIban().trim());
						}
						if (bankverbindung.getBic() != null) {
							this.getGui().getBankBic().setText(bankverbindung.getBic());
						}
					}
				} 
				
				List<Bankverbindung> konten = akteur.getBankverbindung();
				// The alternate account is looked up separately from the default one. Each of its
				// fields is set only when the value is non-null, so a null leaves the field's
				// previous text.
				Bankverbindung abwKonto = AkteurUtils.getAbwKontoForKonten(konten);
				if (abwKonto != null) {
					if (abwKonto.getAkiName() != null) {
						this.getGui().getAbwBankNachname().setText(abwKonto.getAkiName());
					}
					if (abwKonto.getAkiVorname() != null) {
						this.getGui().getAbwBankVorname().setText(abwKonto.getAkiVorname());
					}
					if (abwKonto.getIban() != null) {
						this.getGui().getAbwBankIban().setText(abwKonto.getIban());
					}
					if (abwKonto.getBic() != null) {
						this.getGui().getAbwBankBic().setText(abwKonto.getBic());
					}

					// The measure list for the alternate account is filled only when an alternate
					// account exists and WeitereDaten is present; otherwise the field is not
					// touched.
					if (weitereDaten != null) {
						MassnahmenBank foerderartenBankList = weitereDaten.getMassnahmenBank();
						if (foerderartenBankList != null && !foerderartenBankList.getMassnahmeBank().isEmpty() && foerderartenBankList.getMassnahmeBank().size() > 0) {
							String listeFM = "";
							
							for (MassnahmeBank foerderartBank : foerderartenBankList.getMassnahmeBank()) {
								// Codes are joined with a trailing blank each. Example: measures A
								// and B give "A B ". The export later copies this text unchanged.
								listeFM += foerderartBank.getMassnahme() + " ";
							}
							
							this.getGui().getAbwBankListFM().setText(listeFM);
						} else {
							// A dash marks an alternate account without assigned measures.
							this.getGui().getAbwBankListFM().setText("-");
						}
					}
				}
			}
		}
	}
	
	/**
	 * Setzt die grundlegenden Enabled-Zustände für alle Komponenten
	 */
	private void setEnabled() {
		// Export
		this.getGui().getAlleFlaechen().setEnabled(true);
		// "Alle Flächen" is the starting mode. The two filter options stay disabled until it is
		// unchecked (see addAuswExpFlaechenAlleFlaechenListener).
		this.getGui().getAlleFlaechen().setSelected(true);
		this.getGui().getFlaechenBestKultCodes().setEnabled(false);
		this.getGui().getFlaechenBestFM().setEnabled(false);
		this.getGui().getKulturcodesListe().clearSelection();
		this.getGui().getKulturcodesListe().setEnabled(false);
		this.getGui().getMassnahmenListe().clearSelection();
		this.getGui().getMassnahmenListe().setEnabled(false);

		// Daten
		this.getGui().getAntragstellerdaten().setSelected(true);
		// All data categories start checked, so an untouched dialog exports every category.
		// datenSammelnFuerExport reads these check states.
		this.getGui().getKontaktdaten().setSelected(true);
		this.getGui().getMobilfunkdaten().setSelected(true);
		this.getGui().getBankDaten().setSelected(true);
		this.getGui().getAbwBankDaten().setSelected(true);

		this.getGui().getBtnExportStarten().setEnabled(true);
	}

	/**
	 * Lists only the Förderarten that actually occur on a Teilschlag of this application. Codes
	 * are collected from all Teilschläge, matched against the parameter list, de-duplicated by
	 * code and sorted by code.
	 */
	private void fillMassnahmenList() {
		// Maßnahmenliste
		JList<ParamFoerderart> massnahmenListe = this.getGui().getMassnahmenListe();		
		// Used as a set of Förderart codes; key and value are the same string.
		Map<String, String> massnahmenListMap = new HashMap<String, String>();

		if (_antragsdaten.getSchlaege() != null) {

			// Maßnahmenliste
			for (Schlag schlag :  _antragsdaten.getSchlaege().getSchlag()) {				

				// Liste der Teilschläge iterieren
				if (schlag.getTeilschlaege() != null) {
					for (Teilschlag teilschlag : schlag.getTeilschlaege().getTeilschlag()) {
						// Skips Teilschläge without a measure container or with an empty measure
						// list.
						if (teilschlag.getMassnahmeTeilschlaege() != null && teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag().size() > 0) {	// Maßnahme = FoerderartMap
							for (MassnahmeTeilschlag foerderart : teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag()) {
								if (!massnahmenListMap.containsKey(foerderart.getFoerderart())) {
									massnahmenListMap.put(foerderart.getFoerderart(), foerderart.getFoerderart());
								}
							}
						}

					}
				}
			}
		}

		// Parameterliste holen 
		Parameterexport parameter = PersistenceManager.instance().getParameter();
		// The parameter list may hold several entries with the same FachCode.
		Vector<ParamFoerderart> paramFoerderartaumListMitDupletten = new Vector<ParamFoerderart>(parameter.getParamFoerderartListe().getParamFoerderart());
		// Dupletten aussortieren
		Map<String, ParamFoerderart> paramFoerderartaumMap = new HashMap<String, ParamFoerderart>();
		for (ParamFoerderart paramFoerderartaum : paramFoerderartaumListMitDupletten) {
			// Keeps only codes present in the application. When codes repeat, the later parameter
			// entry overwrites the earlier one, so each code appears once.
			if (massnahmenListMap.containsKey(paramFoerderartaum.getFoerderartFachCode())) {
				paramFoerderartaumMap.put(paramFoerderartaum.getFoerderartFachCode(), paramFoerderartaum);
			}
		}

		// Sortieren der Maßnahmenliste
		Vector<ParamFoerderart> paramFoerderartaumList = new Vector<ParamFoerderart>(paramFoerderartaumMap.values());
		// The codes are compared as strings. Example: "10" sorts before "9", because '1' < '9'.
		Collections.sort(paramFoerderartaumList, new Comparator<ParamFoerderart>() {
			@Override
			public int compare(ParamFoerderart compare1, ParamFoerderart compare2) {
				return compare1.getFoerderartFachCode().compareTo(compare2.getFoerderartFachCode());
			}

		});

		// DefaultComboBoxModel is also a ListModel, so it can back the JList directly.
		DefaultComboBoxModel<ParamFoerderart> boxModel = new DefaultComboBoxModel<ParamFoerderart>(paramFoerderartaumList);

		massnahmenListe.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// A plain click calls setSelectionInterval. Here that call toggles the clicked row instead
		// of replacing the selection, so users can pick several rows without modifier keys.
		// Example: clicking rows 2, 5 and then 2 again leaves only row 5 selected.
		massnahmenListe.setSelectionModel(new DefaultListSelectionModel() {
			@Override
			public void setSelectionInterval(int index0, int index1) {
				if(isSelectedIndex(index0)) {
					super.removeSelectionInterval(index0, index1);
				} else {
					super.addSelectionInterval(index0, index1);
				}
			}
		});
		massnahmenListe.setModel(boxModel);
		// Mirrors each finished selection change into the read-only Auswahl list next to it.
		massnahmenListe.addListSelectionListener(new MassnahmenSelectionListener(this.getGui().getMassnahmenAuswahl()));
		// Shows "code: Bezeichnung" for parameter entries and falls back to the default rendering
		// for anything else.
		massnahmenListe.setCellRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				if (value instanceof ParamFoerderart) {
					ParamFoerderart param = (ParamFoerderart) value;
					return super.getListCellRendererComponent(list, param.getFoerderartFachCode() + ": " + param.getFoerderartBez(), index, isSelected, cellHasFocus);
				} else {
					return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				}
			}
		});
	}

	/**
	 * Builds the Kulturcode list the same way as the measure list, but from
	 * Schlag.getKulturCode(). It offers only the parameter entries whose FachCode occurs on a
	 * Schlag.
	 */
	private void fillKulturcodeList() {
		// Kulturcodesliste
		JList<ParamKulturart> kulturcodeListe = this.getGui().getKulturcodesListe();		
		Map<String, String> kcListMap = new HashMap<String, String>();

		if (_antragsdaten.getSchlaege() != null) {

			// Kulturcodeliste
			for (Schlag schlag :  _antragsdaten.getSchlaege().getSchlag()) {				

				// Each distinct Kulturcode string is recorded once.
				if (!kcListMap.containsKey(schlag.getKulturCode())) {
					kcListMap.put(schlag.getKulturCode(), schlag.getKulturCode());
				}
			}
		}

		// Parameterliste holen 
		Parameterexport parameter = PersistenceManager.instance().getParameter();
		Vector<ParamKulturart> paramKulturcodeListAlle = new Vector<ParamKulturart>(parameter.getParamKulturartListe().getParamKulturart());
		// Dupletten aussortieren
		Map<String, ParamKulturart> paramKulturMap = new HashMap<String, ParamKulturart>();
		for (ParamKulturart paramKultur : paramKulturcodeListAlle) {
			// Matching uses the exact string. A parameter code that is written differently from
			// the Schlag's code is not offered.
			if (kcListMap.containsKey(paramKultur.getKulturartFachCode())) {
				paramKulturMap.put(paramKultur.getKulturartFachCode(), paramKultur);
			}
		}

		// Sortieren der Kulturcodesliste
		Vector<ParamKulturart> paramKulturcodeList = new Vector<ParamKulturart>(paramKulturMap.values());
		Collections.sort(paramKulturcodeList, new Comparator<ParamKulturart>() {
			@Override
			public int compare(ParamKulturart compare1, ParamKulturart compare2) {
				// String order, so a shorter code with a larger first digit sorts after a longer
				// one, for example "9" after "10".
				return compare1.getKulturartFachCode().compareTo(compare2.getKulturartFachCode());
			}

		});

		DefaultComboBoxModel<ParamKulturart> boxModel = new DefaultComboBoxModel<ParamKulturart>(paramKulturcodeList);

		kulturcodeListe.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Same click-to-toggle selection as the measure list.
		kulturcodeListe.setSelectionModel(new DefaultListSelectionModel() {
			@Override
			public void setSelectionInterval(int index0, int index1) {
				if(isSelectedIndex(index0)) {
					super.removeSelectionInterval(index0, index1);
				} else {
					super.addSelectionInterval(index0, index1);
				}
			}
		});
		kulturcodeListe.setModel(boxModel);
		// Keeps the Kulturcode Auswahl list in step with the selection.
		kulturcodeListe.addListSelectionListener(new KulturCodesSelectionListener(this.getGui().getKulturcodesAuswahl()));
		kulturcodeListe.setCellRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				if (value instanceof ParamKulturart) {
					ParamKulturart param = (ParamKulturart) value;
					return super.getListCellRendererComponent(list, param.getKulturartFachCode() + ": " + param.getKulturBez(), index, isSelected, cellHasFocus);
				} else {
					return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				}
			}
		});
	}

	private void createListeners() {

		//Export starten
		getDialogGui().getOkBtn().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				addExportFlaechenListener();
			}
		});

		//Export starten
		getGui().getBtnExportStarten().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				addExportFlaechenListener();
			}
		});

		//Flächen bestimmter Kulturcodes
		this.getGui().getFlaechenBestKultCodes().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				addAuswExpFlaechenBestKulturCodesListener();
			}
		});
		
		//Alle Flächen
		this.getGui().getAlleFlaechen().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				addAuswExpFlaechenAlleFlaechenListener();
			}
		});

		//Flächen bestimmter Maßnahmen
		this.getGui().getFlaechenBestFM().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				addAuswExpFlaechenBestMassnahmenListener();
			}
		});

		//Sämtliche Daten im Bereich "Antragstellerdaten" 1 Bereich (mit Untermenü-Optionen)
		this.getGui().getAntragstellerdaten().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				boolean isSel = getGui().getAntragstellerdaten().isSelected();
				getGui().getNachNameAntragsteller().setEnabled(isSel);
				getGui().getVorNameAntragsteller().setEnabled(isSel);
				getGui().getStrasseAntragsteller().setEnabled(isSel);
				getGui().getPlzAntragsteller().setEnabled(isSel);
				getGui().getOrtAntragsteller().setEnabled(isSel);
				getGui().getOrtsteilAntragsteller().setEnabled(isSel);
				getGui().getHausnummerAntragsteller().setEnabled(isSel);
				getGui().getNationAntragsteller().setEnabled(isSel);

			}
		});

		//Sämtliche Daten im Bereich "Kontaktdaten" 1 Bereich (mit Untermenü-Optionen)
		this.getGui().getKontaktdaten().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				boolean isSel = getGui().getKontaktdaten().isSelected();
				getGui().getTelefax().setEnabled(isSel);
				getGui().getTelefon().setEnabled(isSel);
				getGui().getEMail().setEnabled(isSel);

			}
		});

		//Sämtliche Daten im Bereich "Mobilfunkdaten" 1 Bereich (mit Untermenü-Optionen)
		this.getGui().getMobilfunkdaten().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				boolean isSel = getGui().getMobilfunkdaten().isSelected();
				getGui().getMobil().setEnabled(isSel);

			}
		});

	}

	/**
	 * Validates the selection, collects the export tree, writes it with
	 * RuntimeUtils.flaechenExport and, if a directory comes back, starts the shapefile export in
	 * the background. Every failure path ends in a warning dialog.
	 */
	void addExportFlaechenListener() {
		
		if (!auswahlGetroffen()) {
			JOptionPane.showMessageDialog(
					SLAGuiApplicationManager.getInstance().getAppMainFrame(), 
					TexteAllgemein.FLAECHENEXPORT_MASKE_UNVOLLSTAENDIG.getText(), "Flächenexport",
					JOptionPane.WARNING_MESSAGE);
		} else {
	
			FlExpFlaechenexport flExport = new FlExpFlaechenexport();
			// The sets are recreated before collecting, so they hold only the keys of this run.
			this._auswahlGFNSchlagSchluesselSet = new HashSet<Schluessel>();
			this._auswahlAUMSchlagSchluesselSet = new HashSet<Schluessel>();
			this._auswahlLeTeilschlagSchluesselSet = new HashSet<Schluessel>();
			
			// Daten sammeln
			flExport = datenSammelnFuerExport();

			//Exportieren ins eingestellte Verzeichnis des Nutzers und Abschlussmeldung ausgeben
			if (flExport != null) {
				// The written export uses the plain RegNr, not the 12-digit form shown in the
				// dialog.
				String regNr = RuntimeUtilsCommon.getRegNr();
				final File verzeichnis = RuntimeUtils.flaechenExport(regNr, flExport);
				// A null directory means the data export failed; in that case no shapefiles are
				// written.
				if (verzeichnis == null) {
					JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.FLAECHENDATEN_KOPIEREN_FEHLER.getText(), "Flächenexport", JOptionPane.WARNING_MESSAGE);
				} else {
					// Empty sets become null, so the getters return null for a category with no
					// keys. The next export recreates the sets at the top.
					if(this._auswahlGFNSchlagSchluesselSet.isEmpty()) {
						this._auswahlGFNSchlagSchluesselSet = null;
					}
					if(this._auswahlAUMSchlagSchluesselSet.isEmpty()) {
						this._auswahlAUMSchlagSchluesselSet = null;
					}
					if(this._auswahlLeTeilschlagSchluesselSet.isEmpty()) {
						this._auswahlLeTeilschlagSchluesselSet = null;
					}
					
					// The worker and its options are handed to
					// AndiControllerUtils.executeActionLTO, together with the main frame as
					// parent.
					AndiControllerUtils.executeActionLTO( new SwingWorker<Boolean, Integer>() {
						@Override
						public Boolean doInBackground()  {
							try {
								// The shapefiles go into the subfolder "antragsgeometrien" of the
								// export directory.
								File antragsabgabeDir = new File(verzeichnis.getAbsolutePath() + File.separator + "antragsgeometrien");
								// The themes are exported in order. The first failure throws and
								// skips the rest.
								exportedDbShpFileForPackage(antragsabgabeDir, "gfn_schlaege");
								exportedDbShpFileForPackage(antragsabgabeDir, "teilschlaege");
								exportedDbShpFileForPackage(antragsabgabeDir, "teilschlaege_le");
								return true;
							} catch(Exception e) {
								// Signals DONE before rethrowing. SwingWorker then calls done(),
								// where get() rethrows the failure wrapped in an
								// ExecutionException.
								super.firePropertyChange("state", null, StateValue.DONE);
								throw new RuntimeException(e.getMessage(), e);
							}
						}
						@Override
						protected void done() {
							// done() runs on the event dispatch thread after doInBackground has
							// returned or thrown.
							super.firePropertyChange("state", null, StateValue.DONE);
							try {
								// On success get() yields true, so the success message, with the
								// directory path between its two text parts, is shown.
								if (get() != null) {
									String message = TexteAllgemein.FLAECHENDATEN_KOPIEREN_ERFOLGREICH1.getText() + "\n" + verzeichnis.toString() + "\n" + TexteAllgemein.FLAECHENDATEN_KOPIEREN_ERFOLGREICH2.getText();
									JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
											message, "Flächenexport", JOptionPane.INFORMATION_MESSAGE);
								}
							} catch(Throwable th) {
								// Any failure, including the wrapped exception from get(), is
								// logged and passed to the default uncaught-exception handler.
								getLogger().error("[Flächenexport] Fehler beim Speichern.");
								Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
							}						
						}
					}, DataActionType.Lesen, "Flächenexport", true, SLAGuiApplicationManager.getInstance().getAppMainFrame());
				}
			} else {
				JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.FLAECHENDATEN_KOPIEREN_FEHLER.getText(), "Flächenexport", JOptionPane.WARNING_MESSAGE);
			}
		}
	}
	
	/**
	 * Writes one theme from the grafic H2 database to "<dir>/<theme>.shp". Example: dir
	 * ".../antragsgeometrien" and theme "gfn_schlaege" give
	 * ".../antragsgeometrien/gfn_schlaege.shp". Any failure is wrapped together with the theme
	 * name.
	 */
	static void exportedDbShpFileForPackage(File antragsabgabeDir, String grafikThema) {
		File tmpShp = new File(antragsabgabeDir + File.separator + grafikThema + ".shp");
		try {
			H2DBController controller = PlausibilityGrafik.getDbController();
			controller.exportGrafikdatenAsSHP(grafikThema, tmpShp);
		} catch(Exception e) {
			throw new RuntimeException("Fehler beim Export der DB-Daten für " + grafikThema, e);
		}
	}

	/**
	 * Builds the export tree and the protocol text. The Kulturcode filter wins when its option is
	 * checked and its list has a selection; next comes the measure filter. Otherwise every Schlag
	 * is exported. The three Schluessel sets are filled on the way.
	 */
	protected FlExpFlaechenexport datenSammelnFuerExport() {
		
		Schlaege alleSchlaege = _antragsdaten.getSchlaege();
		List<FlExpSchlag> auswahlSchlaegeList = new ArrayList<FlExpSchlag>();
		FlExpAbsender flexpAbsender = new FlExpAbsender(); 
		FlExpBetrieb betriebsdaten = new FlExpBetrieb();
		FlExpSchlaege auswahlSchlaege = new FlExpSchlaege();
		FlExpFlaechenexport flaechenexport = new FlExpFlaechenexport();

		// Daten zum Protokoll des Exports
		String _zeitstempel = new String();
		// Collects the protocol line stored as Auswahlkriterien: the filter mode, then one suffix
		// for each checked data category.
		String _auswahlkriterien = new String();
		
		if (alleSchlaege != null) {
		
			// Schlaege filtern ...
			if (this.getGui().getFlaechenBestKultCodes().isSelected() &&
					!this.getGui().getKulturcodesListe().isSelectionEmpty()) {

				// Kulturcodes
				Map<Short, Short> kulturCodesAuswahlMap = new HashMap<Short, Short>();
				for (Object value : this.getGui().getKulturcodesListe().getSelectedValuesList()) {
					if (value instanceof ParamKulturart) {
						ParamKulturart kulturcode = (ParamKulturart) value;
						// new Short parses the code string. A non-numeric code, or one outside the
						// Short range, throws NumberFormatException here.
						kulturCodesAuswahlMap.put(new Short(kulturcode.getKulturartFachCode()), new Short(kulturcode.getKulturartFachCode()));
					} 
				}

				for (Schlag schlag : alleSchlaege.getSchlag()) {
					// Schläge without a Kulturcode are skipped. Short keys compare by value, so a
					// Schlag code "07" matches a selected "7".
					if (schlag.getKulturCode() != null && kulturCodesAuswahlMap.containsKey(new Short(schlag.getKulturCode()))) {
						schlagMitAllenUmweltschlaegen(auswahlSchlaegeList, schlag);
					}
				}
				
				// Kriterien der Auswahl (für Protokoll)
				_auswahlkriterien += "Flächen bestimmter Kulturcodes: ";
				
				// The codes are joined with ", " in the iteration order of the HashMap. Example:
				// with 411 and 422 selected, this gives "Flächen bestimmter Kulturcodes: 411,
				// 422", in either order.
				int _zaehler = 0;
				for(Short kcode:kulturCodesAuswahlMap.values()) {
					_auswahlkriterien += _zaehler == 0 ? kcode + "": ", " + kcode;
					_zaehler++;
				}

			} else if (this.getGui().getFlaechenBestFM().isSelected() &&
					!this.getGui().getMassnahmenListe().isSelectionEmpty()) {
				

				// Maßnahmen
				Map<String, String> massnahmenAuswahlMap = new HashMap<String, String>();
				// The selected Förderart codes, used as a set.
				for (Object value : this.getGui().getMassnahmenListe().getSelectedValuesList()) {
					if (value instanceof ParamFoerderart) {
						ParamFoerderart fm = (ParamFoerderart) value;
						massnahmenAuswahlMap.put(fm.getFoerderartFachCode(), fm.getFoerderartFachCode());
					} 
				}

				Map<String, String> flExpUmweltSchlagMap = new HashMap<String, String>();
				for (Schlag schlag : alleSchlaege.getSchlag()) {
					
					// A fresh map for each Schlag, holding the names of its Teilschläge that carry
					// a selected measure.
					flExpUmweltSchlagMap = new HashMap<String, String>();
					
					// Marks that the current Teilschlag matched. It is reset after the AUM key is
					// added, so the next Teilschlag starts unmatched.
					boolean bVorhanden = false;

					// Liste der Teilschläge iterieren
					if (schlag.getTeilschlaege() != null) {
						for (Teilschlag teilschlag : schlag.getTeilschlaege().getTeilschlag()) {
							if (teilschlag.getMassnahmeTeilschlaege() != null && teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag().size() > 0) {	// Maßnahme = FoerderartMap
								for (MassnahmeTeilschlag foerderart : teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag()) {
									// The name check keeps a Teilschlag from being recorded twice
									// when several of its measures are selected.
									if (massnahmenAuswahlMap.containsKey(foerderart.getFoerderart()) &&
											!flExpUmweltSchlagMap.containsKey(teilschlag.getTeilschlagBezeichnung().trim())) {
										flExpUmweltSchlagMap.put(teilschlag.getTeilschlagBezeichnung(), teilschlag.getTeilschlagBezeichnung());
										bVorhanden = true;
									}
								}
							}
							if(bVorhanden) {
								// One AUM key for each matching Teilschlag.
								this._auswahlAUMSchlagSchluesselSet.add(new AUMSchlagSchluessel(teilschlag.getObjectIdTeilschlag(), schlag.getFlikText(),RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlag.getSchlagNr(),teilschlag.getTeilschlagBezeichnung()));
								bVorhanden = false;
							}
						}
					}

					// A Schlag is exported only if at least one Teilschlag matched. Both maps are
					// passed on, so only the matching Teilschläge and only the selected
					// Förderarten appear under it.
					if (!flExpUmweltSchlagMap.isEmpty()) {
						FlExpSchlag flExpSchlag = new FlExpSchlag();
						flExpSchlag = expFlaechenExpSchlag(schlag, flExpUmweltSchlagMap, massnahmenAuswahlMap);
						auswahlSchlaegeList.add(flExpSchlag);
						this._auswahlGFNSchlagSchluesselSet.add(new GFNSchlagSchluessel(schlag.getObjectIdSchlag(),schlag.getFlikText(),RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlag.getSchlagNr()));
					}

				}
				
				// Kriterien der Auswahl (für Protokoll)
				_auswahlkriterien += "Flächen bestimmter Maßnahmen: ";

				// The selected codes are joined like the Kulturcodes above, in HashMap order.
				int _zaehler = 0;
				for(String fm:massnahmenAuswahlMap.values()) {
					_auswahlkriterien += _zaehler == 0 ? fm + "": ", " + fm;
					_zaehler++;
				}

			} else {	// Alle Schläge werden ausgegeben
				// In this mode every Schlag is exported with all of its Teilschläge and
				// Förderarten.
				for (Schlag schlag : alleSchlaege.getSchlag()) {
					schlagMitAllenUmweltschlaegen(auswahlSchlaegeList, schlag);
				}
				
				// Kriterien der Auswahl (für Protokoll)
				_auswahlkriterien += "Alle Flächen";
			}	
		}
		
		// Without an Akteur, none of the header, Betrieb, Absender, Schläge, timestamp or criteria
		// are set.
		AkteurSla akteur = _antragsdaten.getAkteurSla();
		
		if (akteur != null) {
			

			flaechenexport.setAntragsjahr(RuntimeUtilsCommon.JAHR.toString());
			flaechenexport.setRegistriernummer(RuntimeUtilsCommon.getRegNr());

			// Each checked category appends a suffix. With the default choices the result is "Alle
			// Flächen - Adressdaten - Kontaktdaten - Bankdaten - abw. Bankdaten - Mobilfunkdaten".
			_auswahlkriterien += this.getGui().getAntragstellerdaten().isSelected() ? " - Adressdaten" : "";
			// An unchecked address category exports empty strings; only the nation gets null
			// instead.
			betriebsdaten.setNachname(this.getGui().getAntragstellerdaten().isSelected() ? akteur.getName() : "");
			betriebsdaten.setVorname(this.getGui().getAntragstellerdaten().isSelected() ? akteur.getVorname() : "");
			betriebsdaten.setOrtsteil(this.getGui().getAntragstellerdaten().isSelected() ? akteur.getAdrOrtsteil() : "");
			betriebsdaten.setStrasse(this.getGui().getAntragstellerdaten().isSelected() ? akteur.getAdrStrasse() : "");
			betriebsdaten.setOrtsname(this.getGui().getAntragstellerdaten().isSelected() ? akteur.getAdrOrt() : "");
			betriebsdaten.setHausNr(this.getGui().getAntragstellerdaten().isSelected() ? akteur.getAdrHausnr() : "");
			betriebsdaten.setNation(this.getGui().getAntragstellerdaten().isSelected() ? akteur.getAdrNationBez() : null);
			betriebsdaten.setPlz(this.getGui().getAntragstellerdaten().isSelected() ? akteur.getAdrPLZ() : "");
			// A null generation or title always exports as an empty string, whatever the check
			// state.
			if (akteur.getGeneration() != null) {
				betriebsdaten.setGeneration(this.getGui().getAntragstellerdaten().isSelected() ? akteur.getGeneration().toString() : "");
			} else {
				betriebsdaten.setGeneration("");
			}
			if (akteur.getTitel() != null) {
				betriebsdaten.setTitel(this.getGui().getAntragstellerdaten().isSelected() ? akteur.getTitel().toString() : "");
			} else {
				betriebsdaten.setTitel("");
			}

			_auswahlkriterien += this.getGui().getKontaktdaten().isSelected() ? " - Kontaktdaten" : "";
			// Contact values are exported only when the category is checked and the value is
			// non-null; otherwise they become an empty string.
			betriebsdaten.setTelefon(this.getGui().getKontaktdaten().isSelected() && akteur.getBetrTelefon() != null ? akteur.getBetrTelefon() : "");
			betriebsdaten.setTelefax(this.getGui().getKontaktdaten().isSelected() && akteur.getBetrFax() != null ? akteur.getBetrFax() : "");
			betriebsdaten.setEmail(this.getGui().getKontaktdaten().isSelected() && akteur.getBetrEMail() != null ? akteur.getBetrEMail() : "");
			flaechenexport.setBetrieb(betriebsdaten);

			// The bank values come from the dialog fields filled by fillAntragsdatenToGui. When
			// the category is unchecked, the bank setters are not called at all, unlike the
			// address fields, which get empty strings.
			if (this.getGui().getBankDaten().isSelected()) {
				_auswahlkriterien += " - Bankdaten";
				betriebsdaten.setIban(this.getGui().getBankIban().getText() != null && this.getGui().getBankIban().getText().length() > 0 ? this.getGui().getBankIban().getText() : "");
				betriebsdaten.setBic(this.getGui().getBankBic().getText() != null && this.getGui().getBankBic().getText().length() > 0 ? this.getGui().getBankBic().getText() : "");
				betriebsdaten.setKontonachname(this.getGui().getBankNachname().getText() != null && this.getGui().getBankNachname().getText().length() > 0 ? this.getGui().getBankNachname().getText() : "");
				betriebsdaten.setKontovorname(this.getGui().getBankVorname().getText() != null && this.getGui().getBankVorname().getText().length() > 0 ? this.getGui().getBankVorname().getText() : "");
			}

			// The alternate-bank block also exports the space-joined measure list, or the dash,
			// from the dialog field.
			if (this.getGui().getAbwBankDaten().isSelected()) {
				_auswahlkriterien += " - abw. Bankdaten";
				betriebsdaten.setAbwiban(this.getGui().getAbwBankIban().getText() != null && this.getGui().getAbwBankIban().getText().length() > 0 ? this.getGui().getAbwBankIban().getText() : "");
				betriebsdaten.setAbwbic(this.getGui().getAbwBankBic().getText() != null && this.getGui().getAbwBankBic().getText().length() > 0 ? this.getGui().getAbwBankBic().getText() : "");
				betriebsdaten.setAbwkontonachname(this.getGui().getAbwBankNachname().getText() != null && this.getGui().getAbwBankNachname().getText().length() > 0 ? this.getGui().getAbwBankNachname().getText() : "");
				betriebsdaten.setAbwkontovorname(this.getGui().getAbwBankVorname().getText() != null && this.getGui().getAbwBankVorname().getText().length() > 0 ? this.getGui().getAbwBankVorname().getText() : "");
				betriebsdaten.setAbwkontolistefm(this.getGui().getAbwBankListFM().getText() != null && this.getGui().getAbwBankListFM().getText().length() > 0 ? this.getGui().getAbwBankListFM().getText() : "");
			}
			_auswahlkriterien += this.getGui().getMobilfunkdaten().isSelected() ? " - Mobilfunkdaten" : "";
			betriebsdaten.setMobil(this.getGui().getMobilfunkdaten().isSelected() && akteur.getBetrHandy() != null ? akteur.getBetrHandy() : "");

			// The Absender is read from _antragsdaten without a null check, so getAbsender() must
			// return a value here.
			flexpAbsender.setNachname(_antragsdaten.getAbsender().getName());
			flexpAbsender.setStrasse(_antragsdaten.getAbsender().getStrasse());
			flexpAbsender.setOrt(_antragsdaten.getAbsender().getOrt());
			flexpAbsender.setPlz(_antragsdaten.getAbsender().getPlz());
			flaechenexport.setAbsender(flexpAbsender);

			// In the filtered modes the list can be empty when nothing matched; it is still set.
			auswahlSchlaege.setSchlag(auswahlSchlaegeList);
			flaechenexport.setSchlaege(auswahlSchlaege);
			
			// The timestamp uses day.month.year and a 24-hour clock with seconds.
			_zeitstempel = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(new Date());
			flaechenexport.setZeitstempel(_zeitstempel);
			flaechenexport.setAuswahlkriterien(_auswahlkriterien);
		}

		// The object is returned even when the Akteur is null. It then carries none of the data
		// set above.
		return flaechenexport;
	}

	/**
	 * Adds a Schlag with all Teilschläge and Förderarten (null maps), one GFN key for the Schlag
	 * and one AUM key for each of its Teilschläge.
	 */
	private void schlagMitAllenUmweltschlaegen(List<FlExpSchlag> auswahlSchlaegeList, Schlag schlag) {
		FlExpSchlag flExpSchlag = new FlExpSchlag();
		flExpSchlag = expFlaechenExpSchlag(schlag, null, null);
		auswahlSchlaegeList.add(flExpSchlag);
		this._auswahlGFNSchlagSchluesselSet.add(new GFNSchlagSchluessel(schlag.getObjectIdSchlag(),schlag.getFlikText(),RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlag.getSchlagNr()));
		if(schlag.getTeilschlaege()!=null) {
			for (Teilschlag teilschlag : schlag.getTeilschlaege().getTeilschlag()) {
				this._auswahlAUMSchlagSchluesselSet.add(new AUMSchlagSchluessel(teilschlag.getObjectIdTeilschlag(), schlag.getFlikText(),RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlag.getSchlagNr(), teilschlag.getTeilschlagBezeichnung()));
			}
		}
	}

	/**
	 * A null name map selects every Teilschlag. Otherwise only Teilschläge whose name is an exact
	 * key of the map are kept.
	 */
	private static List<FlExpTeilschlag> expFlaechenExpUmweltschlaege(Schlag schlag, Map<String, String> flExpUmweltSchlagMap, Map<String, String> massnahmenAuswahlMap) {
		List<FlExpTeilschlag> flExpUmweltschlaegeList = new ArrayList<FlExpTeilschlag>();
		if (flExpUmweltSchlagMap == null) { // alle Umweltschlaege
			if (schlag.getTeilschlaege() != null) {
				for (Teilschlag teilschlag : schlag.getTeilschlaege().getTeilschlag()) {

					expFlaechenExpUmweltschlag(flExpUmweltschlaegeList, teilschlag, massnahmenAuswahlMap);
				}
			}


		} else {	// Nur Umweltschlaege aus Liste
			if (schlag.getTeilschlaege() != null) {
				for (Teilschlag teilschlag : schlag.getTeilschlaege().getTeilschlag()) {
					if (flExpUmweltSchlagMap.containsKey(teilschlag.getTeilschlagBezeichnung())) {
						expFlaechenExpUmweltschlag(flExpUmweltschlaegeList, teilschlag, massnahmenAuswahlMap);
					}
				}
			}

		}
		return flExpUmweltschlaegeList;
	}

	/**
	 * Converts one Teilschlag and appends it to the given list. The requested area is recomputed
	 * by PlausibilityGrafik from the sketch, while the previous year's area is copied as stored.
	 */
	private static void expFlaechenExpUmweltschlag(List<FlExpTeilschlag> flExpUmweltschlaegeList,
			Teilschlag teilschlag, Map<String, String> massnahmenAuswahlMap) {
		FlExpTeilschlag flExpUmweltSchlag = new FlExpTeilschlag();
		FlExpFoerderarten flExpFoerderarten = new FlExpFoerderarten();
		List<FlExpFoerderart> flExpFoerderartenList = new ArrayList<FlExpFoerderart>();
		flExpUmweltSchlag.setBeantragteFlaeche(PlausibilityGrafik.getGroesseSkizzeFromKsForTeilschlag(teilschlag, false,null));
		flExpUmweltSchlag.setBeantragteFlaecheVorjahr(teilschlag.getTeilschlagGroesseVorjahr());
		flExpUmweltSchlag.setMoorbodenJn(teilschlag.getMoorbodenJn());
		flExpUmweltSchlag.setSchutzgebietsNr(teilschlag.getSchutzgebietsNr());
		flExpUmweltSchlag.setTeilschlagBezeichnung(teilschlag.getTeilschlagBezeichnung());
		flExpUmweltSchlag.setOekoVorrangflaecheFachId(teilschlag.getOekoVorrangflaecheFachCode());
		flExpUmweltSchlag.setOekoVorrangflaecheBezeichnung(teilschlag.getOekoVorrangflaecheBezeichnung());
		flExpUmweltSchlag.setAnteilOeffentlicheHand(teilschlag.getAnteilOeffentlicheHand());
		flExpUmweltSchlag.setAnteilStiftungen(teilschlag.getAnteilStiftungen());

		// A null measure map exports every Förderart with its status.
		if (massnahmenAuswahlMap == null) {
			// Förderarten 
			if (teilschlag.getMassnahmeTeilschlaege() != null && teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag().size() > 0) {
				for (MassnahmeTeilschlag foerderart : teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag()) {
					FlExpFoerderart flExpFoerderart = new FlExpFoerderart();
					flExpFoerderart.setFmStatus(foerderart.getFmStatus());
					flExpFoerderart.setFoerderart(foerderart.getFoerderart());
					flExpFoerderartenList.add(flExpFoerderart);
				}

			}
		} else {
			// With a measure map, only Förderarten whose code is a key of the map are exported.
			for (MassnahmeTeilschlag foerderart : teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag()) {
				
		
				// Förderarten 
				if (teilschlag.getMassnahmeTeilschlaege() != null 
						&& teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag().size() > 0 
						&& massnahmenAuswahlMap.containsKey(foerderart.getFoerderart())) {

					FlExpFoerderart flExpFoerderart = new FlExpFoerderart();
					flExpFoerderart.setFmStatus(foerderart.getFmStatus());
					flExpFoerderart.setFoerderart(foerderart.getFoerderart());
					flExpFoerderartenList.add(flExpFoerderart);
				}
			}
		}
		// The Förderarten container is set even when the list is empty.
		flExpFoerderarten.setFoerderart(flExpFoerderartenList);
		flExpUmweltSchlag.setFoerderarten(flExpFoerderarten);
		flExpUmweltschlaegeList.add(flExpUmweltSchlag);
	}

	/**
	 * Copies one LE-Teilschlag. The area is recomputed from the sketch, and both LE types are set
	 * only when non-null.
	 */
	private static FlExpLeTeilschlag expFlaechenLeTeilschlag(LeTeilschlag leteilschlag) {
		FlExpLeTeilschlag flExpLeTeilschlag = new FlExpLeTeilschlag();
		flExpLeTeilschlag.setBeantragteFlaeche(PlausibilityGrafik.getGroesseSkizzeFromKsForLe(leteilschlag, false));
		flExpLeTeilschlag.setFlekText(leteilschlag.getFlekText());
		flExpLeTeilschlag.setLeGroesseVorjahr(leteilschlag.getLeGroesseVorjahr());
		flExpLeTeilschlag.setNrLe(leteilschlag.getNrLe());
		flExpLeTeilschlag.setObjectIdLeTeilschlag(leteilschlag.getObjectIdLeTeilschlag());
		if (leteilschlag.getTypLe() != null) {
			flExpLeTeilschlag.setTypLe(leteilschlag.getTypLe());
		}
		if (leteilschlag.getTypLeNichtNihb() != null) {
			flExpLeTeilschlag.setTypLeNichtNihb(leteilschlag.getTypLeNichtNihb());
		}
		return flExpLeTeilschlag;
	}

	/**
	 * Assembles one exported Schlag: the filtered Teilschläge, all LE-Teilschläge and both FLIK
	 * parts, each copied when present.
	 */
	private static FlExpSchlag expFlaechenExpSchlag(Schlag schlag,
			Map<String, String> flExpUmweltSchlagMap, Map<String, String> massnahmenAuswahlMap) {
		FlExpSchlag flExpSchlag = new FlExpSchlag();
		FlExpFlikDeni flExpFlikDeni = new FlExpFlikDeni();
		FlExpFlikDe flExpFlikDe = new FlExpFlikDe();
		FlExpTeilschlaege flExpUmweltSchlaege = new FlExpTeilschlaege();
		// Both maps are passed through unchanged; null means no filtering.
		List<FlExpTeilschlag> flExpUmweltschlaegeList = expFlaechenExpUmweltschlaege(schlag, flExpUmweltSchlagMap, massnahmenAuswahlMap);
		flExpUmweltSchlaege.setUmweltschlag(flExpUmweltschlaegeList);
		flExpSchlag.setUmweltschlaege(flExpUmweltSchlaege);
		// LE-Teilschläge are exported only when both the container and its list are non-null.
		// Otherwise the Schlag gets no LE container.
		if (schlag.getLeTeilschlaege() != null && schlag.getLeTeilschlaege().getLeTeilschlag() != null) {
			FlExpLeTeilschlaege flExpLeTeilschlaege = new FlExpLeTeilschlaege();
			List<FlExpLeTeilschlag> leTeilschlagListe = new ArrayList<FlExpLeTeilschlag>();
			for (LeTeilschlag leTeilschlag : schlag.getLeTeilschlaege().getLeTeilschlag()) {
				FlExpLeTeilschlag flExpLeTeilschlag = expFlaechenLeTeilschlag(leTeilschlag);
				leTeilschlagListe.add(flExpLeTeilschlag);
			}
			flExpLeTeilschlaege.setLeTeilschlag(leTeilschlagListe);
			flExpSchlag.setLeTeilschlaege(flExpLeTeilschlaege);
		}
		if (schlag.getFlikDeni() != null) {
			flExpFlikDeni.setGemarkung(schlag.getFlikDeni().getGemarkung());
			flExpFlikDeni.setJahr(schlag.getFlikDeni().getJahr());
			flExpFlikDeni.setLand(schlag.getFlikDeni().getLand());
			flExpFlikDeni.setLfdnr(schlag.getFlikDeni().getLfdnr());
			flExpFlikDeni.setLiHb(schlag.getFlikDeni().getLiHb());
			flExpFlikDeni.setNation(schlag.getFlikDeni().getNation());
		} else {
			// A missing FLIK part is exported as null rather than as an empty object.
			flExpFlikDeni =  null;
		}
		if (schlag.getFlikDe() != null) {
			flExpFlikDe.setLand(schlag.getFlikDe().getLand());
			flExpFlikDe.setLi(schlag.getFlikDe().getLi());
			flExpFlikDe.setNation(schlag.getFlikDe().getNation());
			flExpFlikDe.setRest(schlag.getFlikDe().getRest());
		} else {
			flExpFlikDe = null;
		}
		flExpSchlag.setFlikDeni(flExpFlikDeni);
		flExpSchlag.setFlikDe(flExpFlikDe);
		flExpSchlag.setKulturCodeVorjahr(schlag.getKulturCodeVorjahr());
		flExpSchlag.setSchlagGroesseVorjahr(schlag.getSchlagGroesseVorjahr());
		// A missing Grünland type becomes an empty string.
		flExpSchlag.setGruenlandArt(schlag.getGruenlandArt() != null ? schlag.getGruenlandArt() : "");
		flExpSchlag.setKulturBezeichnung(schlag.getKulturBezeichnung());
		// The Kulturcode is converted to Short only when present. In the "all" and measure
		// paths, a non-numeric code throws and stops the whole export.
		if (schlag.getKulturCode() != null) {
			flExpSchlag.setKulturCode(new Short(schlag.getKulturCode()));
		}
		flExpSchlag.setLfdNr(schlag.getLfdNr());
		flExpSchlag.setSchlagBezeichnung(schlag.getSchlagBezeichnung());
		// The Schlag size is recomputed from the sketch, like the Teilschlag areas.
		flExpSchlag.setSchlagGroesse(PlausibilityGrafik.getGroesseSkizzeFromKsForSchlag(schlag, false, null));
		flExpSchlag.setSchlagNr(schlag.getSchlagNr());
		return flExpSchlag;
	}

	/**
	 * Checking "Alle Flächen" disables both filters and clears their lists. Unchecking it enables
	 * each filter only when its list has a visible row; getLastVisibleIndex returns -1 for an
	 * empty list, so a filter with no entries stays disabled.
	 */
	void addAuswExpFlaechenAlleFlaechenListener() {
		if(this.getGui().getAlleFlaechen().isSelected()) {
			this.getGui().getFlaechenBestKultCodes().setEnabled(false);
			this.getGui().getFlaechenBestFM().setEnabled(false);
			this.getGui().getKulturcodesListe().clearSelection();
			this.getGui().getKulturcodesListe().setEnabled(false);
			this.getGui().getMassnahmenListe().clearSelection();
			this.getGui().getMassnahmenListe().setEnabled(false);
		} else {
			this.getGui().getFlaechenBestKultCodes().setEnabled(this.getGui().getKulturcodesListe().getLastVisibleIndex() > -1);
			this.getGui().getFlaechenBestFM().setEnabled(this.getGui().getMassnahmenListe().getLastVisibleIndex() > -1);
		}
	}

	/**
	 * The modes are kept apart by enabling and disabling: checking the Kulturcode filter locks the
	 * other two options and clears the measure selection.
	 */
	void addAuswExpFlaechenBestKulturCodesListener() {
		if(this.getGui().getFlaechenBestKultCodes().isSelected()) {
			this.getGui().getAlleFlaechen().setEnabled(false);
			this.getGui().getFlaechenBestFM().setEnabled(false);
			this.getGui().getKulturcodesListe().setEnabled(true);
			this.getGui().getMassnahmenListe().clearSelection();
			this.getGui().getMassnahmenListe().setEnabled(false);
		} else {
			this.getGui().getAlleFlaechen().setEnabled(true);
			this.getGui().getFlaechenBestFM().setEnabled(this.getGui().getMassnahmenListe().getLastVisibleIndex() > -1);
			this.getGui().getKulturcodesListe().clearSelection();
			this.getGui().getKulturcodesListe().setEnabled(false);
		}
	}
	
	/**
	 * Works like the Kulturcode handler, with the roles of the two lists swapped.
	 */
	void addAuswExpFlaechenBestMassnahmenListener() {
		if(this.getGui().getFlaechenBestFM().isSelected()) {
			this.getGui().getAlleFlaechen().setEnabled(false);
			this.getGui().getFlaechenBestKultCodes().setEnabled(false);
			this.getGui().getKulturcodesListe().clearSelection();
			this.getGui().getKulturcodesListe().setEnabled(false);
			this.getGui().getMassnahmenListe().setEnabled(true);
		} else {
			this.getGui().getAlleFlaechen().setEnabled(true);
			this.getGui().getFlaechenBestKultCodes().setEnabled(this.getGui().getKulturcodesListe().getLastVisibleIndex() > -1);
			this.getGui().getMassnahmenListe().clearSelection();
			this.getGui().getMassnahmenListe().setEnabled(false);
		}		
	}
	/**
	 * Prüfung, ob die Pflichtfelder gefüllt sind
	 * 
	 * @return true/false
	 */
	protected boolean auswahlGetroffen() {
		// Auswahl getroffen?
		if (!this.getGui().getAlleFlaechen().isSelected() &&
				!this.getGui().getFlaechenBestKultCodes().isSelected() &&
				!this.getGui().getFlaechenBestFM().isSelected()
				) {
			// All three options can be unchecked when the user clears "Alle Flächen" without
			// choosing a filter.
			return false;
		}

		// Auswahl von Kulturcodes, aber es wurden keine gewählt?
		if (this.getGui().getFlaechenBestKultCodes().isSelected() && this.getGui().getKulturcodesListe().isSelectionEmpty()) {
			// A filter counts only with at least one selected entry. This also keeps
			// datenSammelnFuerExport from silently falling back to the export of all Flächen.
			return false;
		}
		// Auswahl von Maßnahmen, aber es wurden keine gewählt?
		if (this.getGui().getFlaechenBestFM().isSelected() && this.getGui().getMassnahmenListe().isSelectionEmpty()) {
			return false;
		}
		return true;
	}
	
	/**
	 * Regionale Restriktionen; derzeit ohne Wirkung.
	 */
	private void setRestrictions() {
	}

	/**
	 * Shows the selected Förderarten as "code: Bezeichnung" in a separate JList, or "keine" when
	 * nothing is selected.
	 */
	class MassnahmenSelectionListener implements ListSelectionListener {
		final JList<String> _listLabel;

		MassnahmenSelectionListener(JList<String> jlist) {
			this._listLabel = jlist;
		}

		/**
		 * One model per listener. It is cleared and refilled on each event, then set on the
		 * display list again.
		 */
		final DefaultListModel<String> _foerdermassnahmenListe = new DefaultListModel<String>();
		@Override
		public void valueChanged(ListSelectionEvent evt) {
			// Skips the intermediate events sent while a selection is still changing, so the
			// display is rebuilt only once.
			if (!evt.getValueIsAdjusting()) {
				@SuppressWarnings("unchecked")
				JList<ParamFoerderart> list = (JList<ParamFoerderart>)evt.getSource();
				List<ParamFoerderart> selected = list.getSelectedValuesList();
				_foerdermassnahmenListe.clear();
				for (ParamFoerderart sel:selected) {
					ParamFoerderart param = sel;
					String massnahme = param.getFoerderartFachCode() + ": " + param.getFoerderartBez();
					_foerdermassnahmenListe.addElement(massnahme);
				}
				// An empty selection shows "keine" instead of an empty list.
				if (selected.size() == 0) {
					_foerdermassnahmenListe.addElement("keine");
				}
				this._listLabel.setModel(_foerdermassnahmenListe);
			}
		}
	}

	/**
	 * Works like MassnahmenSelectionListener, but shows the selected Kulturcodes.
	 */
	class KulturCodesSelectionListener implements ListSelectionListener {
		final JList<String> _listLabel;

		KulturCodesSelectionListener(JList<String> jlist) {
			this._listLabel = jlist;
		}

		final DefaultListModel<String> _kulturcodesListe = new DefaultListModel<String>();
		@Override
		public void valueChanged(ListSelectionEvent evt) {
			if (!evt.getValueIsAdjusting()) {
				JList<ParamKulturart> list = (JList<ParamKulturart>)evt.getSource();
				List<ParamKulturart> selected = list.getSelectedValuesList();
				_kulturcodesListe.clear();
				for (ParamKulturart sel:selected) {
					String kulturcode = sel.getKulturartFachCode() + ": " + sel.getKulturBez();
					_kulturcodesListe.addElement(kulturcode);
				}
				if (selected.size() == 0) {
					_kulturcodesListe.addElement("keine");
				}
				this._listLabel.setModel(_kulturcodesListe);
			}
		}
	}

	/**
	 * Returns the set from the most recent export. It is null when a successful export produced no
	 * key of this kind.
	 */
	public Set<Schluessel> getAuswahlGFNSchlagSchluesselSet() {
		return _auswahlGFNSchlagSchluesselSet;
	}

	public Set<Schluessel> getAuswahlAUMSchlagSchluesselSet() {
		return _auswahlAUMSchlagSchluesselSet;
	}

	public Set<Schluessel> getAuswahlLeTeilschlagSchluesselSet() {
		return _auswahlLeTeilschlagSchluesselSet;
	}

}
