/*
 * Drives page 7 of the collective application form. It fills the page's Ja/Nein radio groups and
 * three multi-select measure lists from the application data, keeps dependent controls enabled or
 * cleared as the user answers, and writes the selections back into the same data structure.
 * initialize is expected to run before data is shown, since it builds the Neu and Verpflichtung
 * lists, connects required-field restrictions and registers the button listeners. putDataToGui
 * rebuilds the Bestehend list from the previous-year applications on each load and then restores
 * selections, while readDataFromGui rebuilds the measure containers from the current selections.
 * The website question stays usable only while checkHasAuswahlForWebsite finds one of five Ja
 * buttons selected, and each Nein listener that can unselect one of them runs that check again.
 */
package de.solvolia.sla.client.andi.sammelantrag.page07;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.AntragAumVj;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Erschwernisausgleich;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.FoerderartAum;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.FoerderartenAumBestehend;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.FoerderartenAumNeu;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.FoerderartenAumVerpflichtung;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Zusatzantraege;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamFoerderart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.client.andi.GuiControllerWithRestrictionSupport;
import de.solvolia.sla.client.andi.help.InfoAction;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.help.JavaHelpUtils;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.ControllerUtils;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteSammelantrag;
import de.solvolia.sla.common.andi.utils.ParamFoerderartUtils;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SammelAntragPage07EditorDPController extends GuiControllerWithRestrictionSupport<SammelAntragPage07Editor> implements ActionListener {

	/**
	 * Page name passed as the source whenever setRestrictions connects a required-field
	 * restriction to a control.
	 */
	final String _source = GuiPanelNames.SEITE07.getDescription();

	/**
	 * Holds the most recently constructed controller; each constructor call overwrites it, and
	 * getInstance returns null until one has been built.
	 */
	static SammelAntragPage07EditorDPController _instance;

	public SammelAntragPage07EditorDPController(SammelAntragPage07Editor riveditor) {
		super(riveditor);
		_instance = this;
	}
	
	/**
	 * Lets other classes reach the controller without holding a reference, returning whatever the
	 * last constructor stored.
	 */
	public static SammelAntragPage07EditorDPController getInstance(){
		return _instance;
	}
	
	/**
	 * Reapplies the enabled state of the dependent controls from the current radio selections;
	 * neither parameter is read here. In the VAG version every component on the page is disabled
	 * instead, and the three lists are disabled explicitly as well. With no data loaded nothing
	 * changes.
	 */
	@Override
	public void setEditActive(boolean active, boolean restrictionsActive) {
		if(RuntimeUtilsCommon.isVagVersion()){
			PlausibilitySammelantrag.disableCompsInComp(getGui().getComponents());
			getGui().getMassnahmenBestehendListe().setEnabled(false);
			getGui().getMassnahmenNeuListe().setEnabled(false);
			getGui().getMassnahmenVerpflichtungListe().setEnabled(false);
		} else if(getData()!=null){
			// Each setter clears its list's selection when the matching Ja button is not selected,
			// then reruns the required-field check on that list.
			setMassnahmenBestehendEnabledStatus(getGui().getTeilnahmeAumBestehendJa().isSelected());
			setMassnahmenNeuEnabledStatus(getGui().getTeilnahmeAumNeuJa().isSelected());
			setMassnahmenVerpflichtungEnabledStatus(getGui().getUebernahmeAumVerpflichtungJa().isSelected());
		
			// The three Erschwernisausgleich follow-ups are enabled only after Ja on the main
			// question; unlike the Nein listener, this step does not clear existing answers.
			boolean isErschwernisausgleichSelected = getGui().getErschwernisausgleichJa().isSelected();
			getGui().getMitteilungErschwLiegtbeiSet().setEnabled(isErschwernisausgleichSelected);
			getGui().getErschwernisausgleichEntschaedigungSet().setEnabled(isErschwernisausgleichSelected);
			getGui().getErschwernisausgleichEigentumSet().setEnabled(isErschwernisausgleichSelected);
			getGui().getTrinkwasserschutzUebermittlungSet().setEnabled(getGui().getTrinkwasserschutzJa().isSelected());
			
			// The four Auszahlung and four Antragstellung sub-questions follow their own main Ja
			// button, matching what the listeners in addTierwohlListener do on a click.
			boolean isAuszahlung = getGui().getAuszahlungJa().isSelected();
			 getGui().getAuszahlungT1Set().setEnabled(isAuszahlung);
			 getGui().getAuszahlungT2Set().setEnabled(isAuszahlung);
			 getGui().getAuszahlungT3Set().setEnabled(isAuszahlung);
			 getGui().getAuszahlungT4Set().setEnabled(isAuszahlung);
			
			boolean isAntrag = getGui().getAntragstellungJa().isSelected();
			 getGui().getAntragstellungT1Set().setEnabled(isAntrag);
			 getGui().getAntragstellungT2Set().setEnabled(isAntrag);
			 getGui().getAntragstellungT3Set().setEnabled(isAntrag);
			 getGui().getAntragstellungT4Set().setEnabled(isAntrag);
			
			 // With none of the five trigger buttons selected, the website answer is cleared and
			 // its group locked.
			 if(!checkHasAuswahlForWebsite()){
				 getGui().getWebsiteElerSet().clearSelection();
				 getGui().getWebsiteElerSet().setEnabled(false);
			 }
			
			 // Each link of the chain is null-checked, so the declaration is cleared and locked
			 // only when the eco-farm flag is explicitly false; a missing flag leaves it as it is.
			 if(getData().getWeitereDaten()!=null&&getData().getWeitereDaten().getOekoBetrieb()!=null&&getData().getWeitereDaten().getOekoBetrieb().getOekoBetrieb()!=null&&!getData().getWeitereDaten().getOekoBetrieb().getOekoBetrieb()) {
					getGui().getFreiwilligeErklaerungSet().clearSelection();
					getGui().getFreiwilligeErklaerungSet().setEnabled(false);
			 }
		}
	}

	/**
	 * Runs once after the superclass setup. The two parameter-based lists get their models and
	 * toggle selection models first, so putDataToGui can later match stored codes against their
	 * rows.
	 */
	@Override
	public void initialize() {
		super.initialize();
		// The Bestehend list is not built here because its rows come from the loaded application's
		// previous-year data; putDataToGui builds it.
		fillMassnahmenNeuList(getGui().getMassnahmenNeuListe());
		fillMassnahmenVerpflichtungList(getGui().getMassnahmenVerpflichtungListe());
		setRestrictions();
		createListeners();
		bindContextHelp();
	}

	/**
	 * Weist Bedienelementen Context Help zu
	 */
	private void bindContextHelp() {
		// The Ja and Nein buttons of one question share the same help ID, so both lead to the same
		// help topic.
		JavaHelpUtils.bindContextHelp(getGui().getTeilnahmeAumNeuJa(), ContextHelpIDs.SEITE07_TEILNAHME_AUM_NEU.getText());
		JavaHelpUtils.bindContextHelp(getGui().getTeilnahmeAumNeuNein(), ContextHelpIDs.SEITE07_TEILNAHME_AUM_NEU.getText());
		
		JavaHelpUtils.bindContextHelp(getGui().getUebernahmeAumVerpflichtungJa(), ContextHelpIDs.SEITE07_UEBERNAHME_AUM_VERPFLICHTUNG.getText());
		JavaHelpUtils.bindContextHelp(getGui().getUebernahmeAumVerpflichtungNein(), ContextHelpIDs.SEITE07_UEBERNAHME_AUM_VERPFLICHTUNG.getText());
		
		JavaHelpUtils.bindContextHelp(getGui().getErschwernisausgleichJa(), ContextHelpIDs.SEITE07_ERSCHWERNISAUSGLEICH.getText());
		JavaHelpUtils.bindContextHelp(getGui().getErschwernisausgleichNein(), ContextHelpIDs.SEITE07_ERSCHWERNISAUSGLEICH.getText());
		
		// The Eigentum and Mitteilung follow-ups reuse the Erschwernisausgleich topic instead of
		// having IDs of their own.
		JavaHelpUtils.bindContextHelp(getGui().getErschwernisausgleichEigentumJa(), ContextHelpIDs.SEITE07_ERSCHWERNISAUSGLEICH.getText());
		JavaHelpUtils.bindContextHelp(getGui().getErschwernisausgleichEigentumNein(), ContextHelpIDs.SEITE07_ERSCHWERNISAUSGLEICH.getText());
		
		JavaHelpUtils.bindContextHelp(getGui().getMitteilungErschwLiegtbeiJa(), ContextHelpIDs.SEITE07_ERSCHWERNISAUSGLEICH.getText());
		JavaHelpUtils.bindContextHelp(getGui().getMitteilungErschwLiegtbeiNein(), ContextHelpIDs.SEITE07_ERSCHWERNISAUSGLEICH.getText());
		
		JavaHelpUtils.bindContextHelp(getGui().getTrinkwasserschutzJa(), ContextHelpIDs.SEITE07_TRINKWASSERSCHUTZ.getText());
		JavaHelpUtils.bindContextHelp(getGui().getTrinkwasserschutzNein(), ContextHelpIDs.SEITE07_TRINKWASSERSCHUTZ.getText());
		JavaHelpUtils.bindContextHelp(getGui().getTrinkwasserschutzUebermittlungJa(), ContextHelpIDs.SEITE07_TRINKWASSERSCHUTZ.getText());
		JavaHelpUtils.bindContextHelp(getGui().getTrinkwasserschutzUebermittlungNein(), ContextHelpIDs.SEITE07_TRINKWASSERSCHUTZ.getText());
		
		// All Tierwohl controls, main questions and T1 to T4 sub-questions alike, point to the
		// single Tierwohl topic.
		JavaHelpUtils.bindContextHelp(getGui().getAuszahlungJa(), ContextHelpIDs.SEITE07_TIERWOHL.getText());
		JavaHelpUtils.bindContextHelp(getGui().getAuszahlungNein(), ContextHelpIDs.SEITE07_TIERWOHL.getText());
		JavaHelpUtils.bindContextHelp(getGui().getAuszahlungT1Ja(), ContextHelpIDs.SEITE07_TIERWOHL.getText());
		JavaHelpUtils.bindContextHelp(getGui().getAuszahlungT1Nein(), ContextHelpIDs.SEITE07_TIERWOHL.getText());
		JavaHelpUtils.bindContextHelp(getGui().getAuszahlungT2Ja(), ContextHelpIDs.SEITE07_TIERWOHL.getText());
		JavaHelpUtils.bindContextHelp(getGui().getAuszahlungT2Nein(), ContextHelpIDs.SEITE07_TIERWOHL.getText());
		JavaHelpUtils.bindContextHelp(getGui().getAuszahlungT3Ja(), ContextHelpIDs.SEITE07_TIERWOHL.getText());
		JavaHelpUtils.bindContextHelp(getGui().getAuszahlungT3Nein(), ContextHelpIDs.SEITE07_TIERWOHL.getText());
		JavaHelpUtils.bindContextHelp(getGui().getAuszahlungT4Ja(), ContextHelpIDs.SEITE07_TIERWOHL.getText());
		JavaHelpUtils.bindContextHelp(getGui().getAuszahlungT4Nein(), ContextHelpIDs.SEITE07_TIERWOHL.getText());
		
		JavaHelpUtils.bindContextHelp(getGui().getAntragstellungJa(), ContextHelpIDs.SEITE07_TIERWOHL.getText());
		JavaHelpUtils.bindContextHelp(getGui().getAntragstellungNein(), ContextHelpIDs.SEITE07_TIERWOHL.getText());
		JavaHelpUtils.bindContextHelp(getGui().getAntragstellungT1Ja(), ContextHelpIDs.SEITE07_TIERWOHL.getText());
		JavaHelpUtils.bindContextHelp(getGui().getAntragstellungT1Nein(), ContextHelpIDs.SEITE07_TIERWOHL.getText());
		JavaHelpUtils.bindContextHelp(getGui().getAntragstellungT2Ja(), ContextHelpIDs.SEITE07_TIERWOHL.getText());
		JavaHelpUtils.bindContextHelp(getGui().getAntragstellungT2Nein(), ContextHelpIDs.SEITE07_TIERWOHL.getText());
		JavaHelpUtils.bindContextHelp(getGui().getAntragstellungT3Ja(), ContextHelpIDs.SEITE07_TIERWOHL.getText());
		JavaHelpUtils.bindContextHelp(getGui().getAntragstellungT3Nein(), ContextHelpIDs.SEITE07_TIERWOHL.getText());
		JavaHelpUtils.bindContextHelp(getGui().getAntragstellungT4Ja(), ContextHelpIDs.SEITE07_TIERWOHL.getText());
		JavaHelpUtils.bindContextHelp(getGui().getAntragstellungT4Nein(), ContextHelpIDs.SEITE07_TIERWOHL.getText());
		
		
		// The voluntary declaration has its own topic for eco farms, matching the oeko check in
		// setEditActive.
		JavaHelpUtils.bindContextHelp(getGui().getFreiwilligeErklaerungJa(), ContextHelpIDs.SEITE07_FREIW_ERKLAERUNG_OEKO_BETRIEBE.getText());
		JavaHelpUtils.bindContextHelp(getGui().getFreiwilligeErklaerungNein(), ContextHelpIDs.SEITE07_FREIW_ERKLAERUNG_OEKO_BETRIEBE.getText());
		
	}

	/**
	 * Marks each radio group of the page as a required field under this page's name. The three
	 * measure lists are not connected here; their required state is checked through
	 * PlausibilitySammelantrag.checkJListIsPflichtfeld instead.
	 */
	private void setRestrictions() {

		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getTeilnahmeAumBestehendSet(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getTeilnahmeAumNeuSet(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getUebernahmeAumVerpflichtungSet(), _source);
		
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getErschwernisausgleichSet(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getErschwernisausgleichEntschaedigungSet(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getMitteilungErschwLiegtbeiSet(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getErschwernisausgleichEigentumSet(), _source);
		
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getTrinkwasserschutzSet(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getTrinkwasserschutzUebermittlungSet(), _source);

		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getAuszahlungSet(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getAuszahlungT1Set(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getAuszahlungT2Set(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getAuszahlungT3Set(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getAuszahlungT4Set(), _source);
		
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getAntragstellungSet(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getAntragstellungT1Set(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getAntragstellungT2Set(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getAntragstellungT3Set(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getAntragstellungT4Set(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getWebsiteElerSet(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getFreiwilligeErklaerungSet(), _source);

		// Revalidates over the editor panel as a whole once all groups are connected.
		revalidateRestrictions((JPanel)getGui());
	}
	
	/**
	 * Registers the radio listeners and points each info button at its help topic. It is called
	 * only from initialize; calling it again would add a second copy of every listener, since
	 * addActionListener does not replace earlier ones.
	 */
	private final void createListeners() {
		addErschwernisausgleichListener();
		addTrinkwasserschutzListener();
		addMassnahmenBestehendListener();
		addMassnahmenNeuListener();
		addMassnahmenVerpflichtungListener();
		addTierwohlListener();
		
		// All five info buttons open the same HTML resource and differ only in the help ID passed
		// as second argument.
		getGui().getBtnInfoTeilnahmeAUM().setAction(new InfoAction("/resources/hilfe/Besondere_Erklaerungen.htm", ContextHelpIDs.SEITE07_BTNINFO_TEILNAHMEAUM.getText()));
		getGui().getBtnInfoVerpflichtung().setAction(new InfoAction("/resources/hilfe/Besondere_Erklaerungen.htm", ContextHelpIDs.SEITE07_BTNINFO_VERPFLICHTUNG.getText()));
		getGui().getBtnInfoErschwernisausgleich().setAction(new InfoAction("/resources/hilfe/Besondere_Erklaerungen.htm", ContextHelpIDs.SEITE07_BTNINFO_ERSCHWERNISAUSGLEICH.getText()));
		getGui().getBtnInfoTrinkwasserschutz().setAction(new InfoAction("/resources/hilfe/Besondere_Erklaerungen.htm", ContextHelpIDs.SEITE07_BTNINFO_TRINKWASSERSCHUTZ.getText()));
		getGui().getBtnInfoTierwohl().setAction(new InfoAction("/resources/hilfe/Besondere_Erklaerungen.htm", ContextHelpIDs.SEITE07_BTNINFO_TIERWOHL.getText()));
	}

	/**
	 * All three wrappers delegate to the same required-field check; the enabled-status setters and
	 * MassnahmenSelectionListener call them after any change to a list's enabled state or
	 * selection.
	 */
	void checkListBestehendSelected(@SuppressWarnings("rawtypes") JList liste) {

		PlausibilitySammelantrag.checkJListIsPflichtfeld(liste);

	}

	void checkListNeuSelected(@SuppressWarnings("rawtypes") JList liste) {

		PlausibilitySammelantrag.checkJListIsPflichtfeld(liste);

	}
	
	void checkListVerpflichtungSelected(@SuppressWarnings("rawtypes") JList liste) {

		PlausibilitySammelantrag.checkJListIsPflichtfeld(liste);

	}
	
	/**
	 * Ja enables the three follow-up groups and shows an information dialog on every click,
	 * including a click on a Ja that is already selected.
	 */
	private void addErschwernisausgleichListener() {
		getGui().getErschwernisausgleichJa().addActionListener(
				new ActionListener() {
					@Override public void actionPerformed(ActionEvent e) {
						getGui().getErschwernisausgleichEntschaedigungSet().setEnabled(true);
						getGui().getMitteilungErschwLiegtbeiSet().setEnabled(true);
						getGui().getErschwernisausgleichEigentumSet().setEnabled(true);
						JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteSammelantrag.AUM_ERSCHWERNISAUSGLEICH_JA.getText(), "Sammelantrag", JOptionPane.INFORMATION_MESSAGE);
					}
				});

		// Nein disables the follow-ups and also clears them, so no earlier answer remains on the
		// page to be read back.
		getGui().getErschwernisausgleichNein().addActionListener(
				new ActionListener() {
					@Override public void actionPerformed(ActionEvent e) {
						getGui().getErschwernisausgleichEntschaedigungSet().setEnabled(false);
						getGui().getMitteilungErschwLiegtbeiSet().setEnabled(false);
						getGui().getErschwernisausgleichEigentumSet().setEnabled(false);
						getGui().getErschwernisausgleichEntschaedigungSet().clearSelection();
						getGui().getMitteilungErschwLiegtbeiSet().clearSelection();
						getGui().getErschwernisausgleichEigentumSet().clearSelection();
					}
				});
	}

	/**
	 * Ja or Nein on Trinkwasserschutz switches the transmission question on or off; Nein also
	 * clears its answer.
	 */
	private void addTrinkwasserschutzListener() {
		getGui().getTrinkwasserschutzJa().addActionListener(
				new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						getGui().getTrinkwasserschutzUebermittlungSet().setEnabled(true);
					}
				});

		getGui().getTrinkwasserschutzNein().addActionListener(
				new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
					    getGui().getTrinkwasserschutzUebermittlungSet().setEnabled(false);
					    getGui().getTrinkwasserschutzUebermittlungSet().clearSelection();

					}
				});
		
		// Choosing Nein on the transmission question shows a warning dialog but changes no state.
		getGui().getTrinkwasserschutzUebermittlungNein().addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteSammelantrag.TRINKWASSERSCHUTZUEBERMITTLUNGNEIN.getText(), "Sammelantrag", JOptionPane.WARNING_MESSAGE);
					}
				});
		
	}
	
	/**
	 * Both Tierwohl questions unlock their T1 to T4 sub-questions and the website question on Ja.
	 * On Nein they clear and lock the sub-questions, and lock the website question only if no
	 * other trigger is still selected.
	 */
	private void addTierwohlListener(){
		getGui().getAuszahlungJa().addActionListener(
				new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						getGui().getAuszahlungT1Set().setEnabled(true);
						getGui().getAuszahlungT2Set().setEnabled(true);
						getGui().getAuszahlungT3Set().setEnabled(true);
						getGui().getAuszahlungT4Set().setEnabled(true);
						getGui().getWebsiteElerSet().setEnabled(true);
					}
				});

		getGui().getAuszahlungNein().addActionListener(
				new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
					    getGui().getAuszahlungT1Set().setEnabled(false);
					    getGui().getAuszahlungT1Set().clearSelection();
					    getGui().getAuszahlungT2Set().setEnabled(false);
					    getGui().getAuszahlungT2Set().clearSelection();
					    getGui().getAuszahlungT3Set().setEnabled(false);
					    getGui().getAuszahlungT3Set().clearSelection();
					    getGui().getAuszahlungT4Set().setEnabled(false);
					    getGui().getAuszahlungT4Set().clearSelection();
					    
					    // Example: with TeilnahmeAumNeu still on Ja, switching Auszahlung to Nein
					    // keeps the website answer, because checkHasAuswahlForWebsite still
					    // returns true.
					    if(!checkHasAuswahlForWebsite()){
					    	getGui().getWebsiteElerSet().clearSelection();
					    	getGui().getWebsiteElerSet().setEnabled(false);
					    }

					}
				});
		
		getGui().getAntragstellungJa().addActionListener(
				new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						getGui().getAntragstellungT1Set().setEnabled(true);
						getGui().getAntragstellungT2Set().setEnabled(true);
						getGui().getAntragstellungT3Set().setEnabled(true);
						getGui().getAntragstellungT4Set().setEnabled(true);
						getGui().getWebsiteElerSet().setEnabled(true);
					}
				});

		getGui().getAntragstellungNein().addActionListener(
				new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
					    getGui().getAntragstellungT1Set().clearSelection();
					    getGui().getAntragstellungT1Set().setEnabled(false);
					    getGui().getAntragstellungT2Set().clearSelection();
					    getGui().getAntragstellungT2Set().setEnabled(false);
					    getGui().getAntragstellungT3Set().clearSelection();
					    getGui().getAntragstellungT3Set().setEnabled(false);
					    getGui().getAntragstellungT4Set().clearSelection();
					    getGui().getAntragstellungT4Set().setEnabled(false);
					    
					    if(!checkHasAuswahlForWebsite()){
					    	getGui().getWebsiteElerSet().clearSelection();
					    	getGui().getWebsiteElerSet().setEnabled(false);
					    }
					    
					}
				});
	}

	/**
	 * Same pattern for the three AUM questions: Ja enables the matching measure list and the
	 * website question, and Nein disables and empties the list and locks the website question when
	 * no trigger is left.
	 */
	private void addMassnahmenBestehendListener() {
		getGui().getTeilnahmeAumBestehendJa().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				setMassnahmenBestehendEnabledStatus(true);
				getGui().getWebsiteElerSet().setEnabled(true);
			}
		});

		getGui().getTeilnahmeAumBestehendNein().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				setMassnahmenBestehendEnabledStatus(false);
				
				// Any trigger other than this Nein still selected keeps the website answer intact.
				if(!checkHasAuswahlForWebsite()){
			    	getGui().getWebsiteElerSet().clearSelection();
			    	getGui().getWebsiteElerSet().setEnabled(false);
			    }
			}
		});

	}

	private void addMassnahmenNeuListener() {
		getGui().getTeilnahmeAumNeuJa().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				setMassnahmenNeuEnabledStatus(true);
				getGui().getWebsiteElerSet().setEnabled(true);
			}
		});

		getGui().getTeilnahmeAumNeuNein().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				setMassnahmenNeuEnabledStatus(false);
				if(!checkHasAuswahlForWebsite()){
			    	getGui().getWebsiteElerSet().clearSelection();
			    	getGui().getWebsiteElerSet().setEnabled(false);
			    }
			}
		});

	}
	
	private void addMassnahmenVerpflichtungListener() {
		getGui().getUebernahmeAumVerpflichtungJa().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setMassnahmenVerpflichtungEnabledStatus(true);
				getGui().getWebsiteElerSet().setEnabled(true);
			}
		});

		getGui().getUebernahmeAumVerpflichtungNein().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setMassnahmenVerpflichtungEnabledStatus(false);
				if(!checkHasAuswahlForWebsite()){
			    	getGui().getWebsiteElerSet().clearSelection();
			    	getGui().getWebsiteElerSet().setEnabled(false);
			    }
			}
		});

	}
	
	/**
	 * Enables or disables one measure list. Disabling also clears its selection, which notifies
	 * MassnahmenSelectionListener if rows were selected, so the summary falls back to 'keine'.
	 */
	void setMassnahmenBestehendEnabledStatus(boolean enabled) {
		getGui().getMassnahmenBestehendListe().setEnabled(enabled);
		if (!enabled) {
			getGui().getMassnahmenBestehendListe().clearSelection();
		}
		// Rechecks after the change so the required-field marking follows the new enabled state.
		checkListBestehendSelected(getGui().getMassnahmenBestehendListe());
	}

	
	void setMassnahmenNeuEnabledStatus(boolean enabled) {
		getGui().getMassnahmenNeuListe().setEnabled(enabled);
		if (!enabled) {
			getGui().getMassnahmenNeuListe().clearSelection();
		}
		checkListNeuSelected(getGui().getMassnahmenNeuListe());
	}
	
	void setMassnahmenVerpflichtungEnabledStatus(boolean enabled) {
		getGui().getMassnahmenVerpflichtungListe().setEnabled(enabled);
		if (!enabled) {
			getGui().getMassnahmenVerpflichtungListe().clearSelection();
		}
		checkListVerpflichtungSelected(getGui().getMassnahmenVerpflichtungListe());
	}
	
	/**
	 * Returns true as soon as any of five Ja buttons is selected: the three AUM questions and the
	 * two Tierwohl main questions. The website question depends on this in setEditActive, in the
	 * Nein listeners, in putDataToGui and in readDataFromGui.
	 */
	boolean checkHasAuswahlForWebsite() {
	    if (getGui().getTeilnahmeAumBestehendJa().isSelected()) {
	    	return true;
	    }
	    if (getGui().getTeilnahmeAumNeuJa().isSelected()) {
	    	return true;
	    }
	    if (getGui().getUebernahmeAumVerpflichtungJa().isSelected()) {
	    	return true;
	    }
	    if (getGui().getAuszahlungJa().isSelected()) {
	    	return true;
	    }
	    if (getGui().getAntragstellungJa().isSelected()) {
	    	return true;
	    }
		return false;
	}

	// SETTING OF THE INPUT DATA FOR THE PAGE

	@Override
	public void putDataToGui(final AntragsdatenAndiGui antragsdaten) {
		// All widget updates are posted to the Swing event thread and run only after the current
		// event finishes; antragsdaten is final because the Runnable captures it.
		SwingUtilities.invokeLater(new Runnable() {
			@Override public void run() {
				WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();
				if (weitereDaten != null) {
					// Rebuilt on every load from this application's previous-year data; the
					// rebuild installs a new selection model, so the list starts with nothing
					// selected.
					fillMassnahmenBestehendList(getGui().getMassnahmenBestehendListe(), weitereDaten);
					Zusatzantraege zusatzantraege = weitereDaten.getZusatzantraege();
					if (zusatzantraege != null) {

						// The AUM answers are filled first so their Ja buttons are already set
						// when checkHasAuswahlForWebsite is evaluated below.
						putDataToGuiAgrarUmweltmassnahmen(zusatzantraege);

						Erschwernisausgleich erschwernisausgleich = zusatzantraege.getErschwernisausgleich();
						if (erschwernisausgleich != null) {
							putDataToGuiErschwernisausgleich(erschwernisausgleich);
						}

						putDataToGuiTrinkwasserschutz(zusatzantraege);
						putDataToGuiTierwohl(zusatzantraege);

						// The website answer is filled only when a trigger is selected after
						// filling; otherwise the group keeps the enabled state it already had.
						if(checkHasAuswahlForWebsite()){
							getGui().getWebsiteElerSet().setEnabled(true);
							ControllerUtils.fillJn(zusatzantraege.getWebsiteEler(), getGui().getWebsiteElerJa(), getGui().getWebsiteElerNein());
						}
						// The voluntary declaration is filled in every case; setEditActive decides
						// separately whether it stays enabled.
						ControllerUtils.fillJn(zusatzantraege.getFreiwilligeErklaerung(), getGui().getFreiwilligeErklaerungJa(), getGui().getFreiwilligeErklaerungNein());
					}
				}
			}
		});
	}

	/**
	 * For each AUM question it sets the radio pair, and only for an explicit true enables the list
	 * and restores its measures; false or null leaves the list as it was.
	 */
	void putDataToGuiAgrarUmweltmassnahmen(Zusatzantraege zusatzantraege) {
		ControllerUtils.fillJn(zusatzantraege.getTeilnahmeAumBestehendJn(), getGui().getTeilnahmeAumBestehendJa(), getGui().getTeilnahmeAumBestehendNein());
		if (zusatzantraege.getTeilnahmeAumBestehendJn() != null&&zusatzantraege.getTeilnahmeAumBestehendJn()){
			setMassnahmenBestehendEnabledStatus(true);
			putDataToGuiFoerderartAumBestehend(zusatzantraege);
		}
		ControllerUtils.fillJn(zusatzantraege.getTeilnahmeAumNeuJn(), getGui().getTeilnahmeAumNeuJa(), getGui().getTeilnahmeAumNeuNein());
		if (zusatzantraege.getTeilnahmeAumNeuJn() != null&&zusatzantraege.getTeilnahmeAumNeuJn()){
			setMassnahmenNeuEnabledStatus(true);
			putDataToGuiFoerderartAumNeu(zusatzantraege);
		}
		ControllerUtils.fillJn(zusatzantraege.getUebernahmeAumVerpflichtungJn(), getGui().getUebernahmeAumVerpflichtungJa(), getGui().getUebernahmeAumVerpflichtungNein());
		if (zusatzantraege.getUebernahmeAumVerpflichtungJn() != null&&zusatzantraege.getUebernahmeAumVerpflichtungJn()){
			setMassnahmenVerpflichtungEnabledStatus(true);
			putDataToGuiFoerderartAumVerpflichtung(zusatzantraege);
		}
		ControllerUtils.fillJn(zusatzantraege.getErschwernisausgleichJn(), getGui().getErschwernisausgleichJa(), getGui().getErschwernisausgleichNein());
	}

	/**
	 * Selects every row whose code matches a stored measure code, ignoring case. The selection is
	 * not cleared first; it starts empty because putDataToGui rebuilt the list with a new
	 * selection model just before.
	 */
	private void putDataToGuiFoerderartAumBestehend(Zusatzantraege zusatzantraege) {
		FoerderartenAumBestehend foerderartenAumBestehend = zusatzantraege.getFoerderartenAumBestehend();
		if (foerderartenAumBestehend!= null && foerderartenAumBestehend.getFoerderartAum().size() > 0) {
			List<String> massnahmenList = new ArrayList<String>();
			for (FoerderartAum f : foerderartenAumBestehend.getFoerderartAum()) {
				massnahmenList.add(f.getFoerderart());
			}

			// Each stored code is compared with every row. Since selection toggles, a code stored
			// twice ends up unselected: for codes [A, A] the first pass selects A and the second
			// removes it.
			if (massnahmenList.size() > 0) {
				  for (String massnahme : massnahmenList) {
					  for (int listCount = 0; listCount < getGui().getMassnahmenBestehendListe().getModel().getSize(); listCount++) {
						  String massnahmeInList = getGui().getMassnahmenBestehendListe().getModel().getElementAt(listCount).getFoerderartFachCode();
						  if (massnahme.equalsIgnoreCase(massnahmeInList)) {
							  getGui().getMassnahmenBestehendListe().setSelectedIndex(listCount);
						  }
					  }
				  }
			}
		}
	}
	
	/**
	 * Restores the Neu selection like the Bestehend variant, but also skips null codes on either
	 * side of the comparison.
	 */
	private void putDataToGuiFoerderartAumNeu(Zusatzantraege zusatzantraege) {
		getGui().getMassnahmenNeuListe().clearSelection();
		FoerderartenAumNeu foerderartenAumNeu = zusatzantraege.getFoerderartenAumNeu();
		if (foerderartenAumNeu!= null && foerderartenAumNeu.getFoerderartAum().size() > 0) {
			List<String> massnahmenList = new ArrayList<String>();
			for (FoerderartAum f : foerderartenAumNeu.getFoerderartAum()) {
				massnahmenList.add(f.getFoerderart());
			}

			if (massnahmenList.size() > 0) {
				  for (String massnahme : massnahmenList) {
					  for (int listCount = 0; listCount < getGui().getMassnahmenNeuListe().getModel().getSize(); listCount++) {
						  String massnahmeInList = getGui().getMassnahmenNeuListe().getModel().getElementAt(listCount).getFoerderartFachCode();
						  if (massnahmeInList != null && massnahme != null && massnahme.equalsIgnoreCase(massnahmeInList)) {
							  // Also toggles. This list is built once in initialize, so its
							  // selection is cleared at the start of this method.
							  getGui().getMassnahmenNeuListe().setSelectedIndex(listCount);
						  }
					  }
				  }
			}
		}
	}
	
	/**
	 * Same restoration for the Verpflichtung list; that list keeps its rows across loads, so the
	 * old selection is cleared before the toggling setSelectedIndex calls.
	 */
	private void putDataToGuiFoerderartAumVerpflichtung(Zusatzantraege zusatzantraege) {
		getGui().getMassnahmenVerpflichtungListe().clearSelection();
		FoerderartenAumVerpflichtung foerderartenAumVerpflichtung = zusatzantraege.getFoerderartenAumVerpflichtung();
		if (foerderartenAumVerpflichtung!= null && foerderartenAumVerpflichtung.getFoerderartAum().size() > 0) {
			List<String> massnahmenList = new ArrayList<String>();
			for (FoerderartAum f : foerderartenAumVerpflichtung.getFoerderartAum()) {
				massnahmenList.add(f.getFoerderart());
			}

			if (massnahmenList.size() > 0) {
				  for (String massnahme : massnahmenList) {
					  for (int listCount = 0; listCount < getGui().getMassnahmenVerpflichtungListe().getModel().getSize(); listCount++) {
						  String massnahmeInList = getGui().getMassnahmenVerpflichtungListe().getModel().getElementAt(listCount).getFoerderartFachCode();
						  if (massnahme.equalsIgnoreCase(massnahmeInList)) {
							  getGui().getMassnahmenVerpflichtungListe().setSelectedIndex(listCount);
						  }
					  }
				  }
			}
		}
	}
	
	/**
	 * Fills the three follow-up answers, then enables them from the main Erschwernisausgleich
	 * button, which putDataToGuiAgrarUmweltmassnahmen has already set.
	 */
	void putDataToGuiErschwernisausgleich(Erschwernisausgleich erschwernisausgleich) {
		ControllerUtils.fillJn(erschwernisausgleich.getErschwernisausgleichEntschaedigungJn(), getGui().getErschwernisausgleichEntschaedigungJa(), getGui().getErschwernisausgleichEntschaedigungNein());
		ControllerUtils.fillJn(erschwernisausgleich.getMitteilungErschwLiegtbeiJn(), getGui().getMitteilungErschwLiegtbeiJa(), getGui().getMitteilungErschwLiegtbeiNein());
		ControllerUtils.fillJn(erschwernisausgleich.getErschwernisausgleichEigentumJn(), getGui().getErschwernisausgleichEigentumJa(), getGui().getErschwernisausgleichEigentumNein());
		boolean isErschwernisausgleichSelected = getGui().getErschwernisausgleichJa().isSelected();
		getGui().getMitteilungErschwLiegtbeiSet().setEnabled(isErschwernisausgleichSelected);
		getGui().getErschwernisausgleichEntschaedigungSet().setEnabled(isErschwernisausgleichSelected);
		getGui().getErschwernisausgleichEigentumSet().setEnabled(isErschwernisausgleichSelected);
	}
	
	/**
	 * The transmission answer is restored only when the stored Trinkwasserschutz flag is true,
	 * while its enabled state follows the radio button as it now stands.
	 */
	void putDataToGuiTrinkwasserschutz(Zusatzantraege zusatzantraege) {
		ControllerUtils.fillJn(zusatzantraege.getTrinkwasserschutzJn(), getGui().getTrinkwasserschutzJa(), getGui().getTrinkwasserschutzNein());
		if(zusatzantraege.getTrinkwasserschutzJn()!=null&&zusatzantraege.getTrinkwasserschutzJn()){
			ControllerUtils.fillJn(zusatzantraege.getTrinkwasserschutzUebermittlungJn(), getGui().getTrinkwasserschutzUebermittlungJa(), getGui().getTrinkwasserschutzUebermittlungNein());
		}
		getGui().getTrinkwasserschutzUebermittlungSet().setEnabled(getGui().getTrinkwasserschutzJa().isSelected());
	}
	
	/**
	 * Each block of sub-questions is restored only when its main flag is true, then enabled from
	 * the main Ja button. Example: TierwohlAuszahlung false leaves T1 to T4 unfilled and disabled.
	 */
	void putDataToGuiTierwohl(Zusatzantraege zusatzantraege) {
		ControllerUtils.fillJn(zusatzantraege.getTierwohlAuszahlung(), getGui().getAuszahlungJa(), getGui().getAuszahlungNein());
		if(zusatzantraege.getTierwohlAuszahlung()!=null&&zusatzantraege.getTierwohlAuszahlung()){
			ControllerUtils.fillJn(zusatzantraege.getTierwohlAuszahlungT1(),   getGui().getAuszahlungT1Ja(),   getGui().getAuszahlungT1Nein());
			ControllerUtils.fillJn(zusatzantraege.getTierwohlAuszahlungT2(),   getGui().getAuszahlungT2Ja(),   getGui().getAuszahlungT2Nein());
			ControllerUtils.fillJn(zusatzantraege.getTierwohlAuszahlungT3(),   getGui().getAuszahlungT3Ja(),   getGui().getAuszahlungT3Nein());
			ControllerUtils.fillJn(zusatzantraege.getTierwohlAuszahlungT4(),   getGui().getAuszahlungT4Ja(),   getGui().getAuszahlungT4Nein());
		}
		getGui().getAuszahlungT1Set().setEnabled(getGui().getAuszahlungJa().isSelected());
		getGui().getAuszahlungT2Set().setEnabled(getGui().getAuszahlungJa().isSelected());
		getGui().getAuszahlungT3Set().setEnabled(getGui().getAuszahlungJa().isSelected());
		getGui().getAuszahlungT4Set().setEnabled(getGui().getAuszahlungJa().isSelected());
		
		// Antragstellung follows the same rule, with its own flag and its own four sub-questions.
		ControllerUtils.fillJn(zusatzantraege.getTierwohlAntrag(), getGui().getAntragstellungJa(), getGui().getAntragstellungNein());
		if(zusatzantraege.getTierwohlAntrag()!=null&&zusatzantraege.getTierwohlAntrag()){
			ControllerUtils.fillJn(zusatzantraege.getTierwohlAntragT1(),   getGui().getAntragstellungT1Ja(),   getGui().getAntragstellungT1Nein());
			ControllerUtils.fillJn(zusatzantraege.getTierwohlAntragT2(),   getGui().getAntragstellungT2Ja(),   getGui().getAntragstellungT2Nein());
			ControllerUtils.fillJn(zusatzantraege.getTierwohlAntragT3(),   getGui().getAntragstellungT3Ja(),   getGui().getAntragstellungT3Nein());
			ControllerUtils.fillJn(zusatzantraege.getTierwohlAntragT4(),   getGui().getAntragstellungT4Ja(),   getGui().getAntragstellungT4Nein());
		}
		getGui().getAntragstellungT1Set().setEnabled(getGui().getAntragstellungJa().isSelected());
		getGui().getAntragstellungT2Set().setEnabled(getGui().getAntragstellungJa().isSelected());
		getGui().getAntragstellungT3Set().setEnabled(getGui().getAntragstellungJa().isSelected());
		getGui().getAntragstellungT4Set().setEnabled(getGui().getAntragstellungJa().isSelected());
		
	}
	
	// SETTING OF THE OUTPUT DATA FOR THE SERVER

	@Override
	public AntragsdatenAndiGui readDataFromGui(AntragsdatenAndiGui antragsdaten) {

		// Missing containers are created and attached, so reading also works on a freshly created
		// application object; the same object that was passed in is returned.
		WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();
		if (weitereDaten == null) {
			weitereDaten = new WeitereDaten();
			antragsdaten.setWeitereDaten(weitereDaten);
		}
		readDataFromGuiWeitereDaten(weitereDaten);

		return antragsdaten;
	}

	/**
	 * Writes every answer on the page into Zusatzantraege, creating and attaching it when absent.
	 */
	private void readDataFromGuiWeitereDaten(WeitereDaten weitereDaten) {

		Zusatzantraege zusatzantraege = weitereDaten.getZusatzantraege();
		if (zusatzantraege == null) {
			zusatzantraege = new Zusatzantraege();
			weitereDaten.setZusatzantraege(zusatzantraege);
		}

		// Each flag is written before its measure list is read, because the
		// readDataFromGuiFoerderart methods test the flag just stored on zusatzantraege.
		zusatzantraege.setTeilnahmeAumBestehendJn(ControllerUtils.calcJn(getGui().getTeilnahmeAumBestehendJa(), getGui().getTeilnahmeAumBestehendNein()));
		readDataFromGuiFoerderartAumBestehend(zusatzantraege);
		zusatzantraege.setTeilnahmeAumNeuJn(ControllerUtils.calcJn(getGui().getTeilnahmeAumNeuJa(), getGui().getTeilnahmeAumNeuNein()));
		readDataFromGuiFoerderartAumNeu(zusatzantraege);
		zusatzantraege.setUebernahmeAumVerpflichtungJn(ControllerUtils.calcJn(getGui().getUebernahmeAumVerpflichtungJa(), getGui().getUebernahmeAumVerpflichtungNein()));
		readDataFromGuiFoerderartAumVerpflichtung(zusatzantraege);
		zusatzantraege.setErschwernisausgleichJn(ControllerUtils.calcJn(getGui().getErschwernisausgleichJa(), getGui().getErschwernisausgleichNein()));

		// Created only when missing; the new object is linked in both directions, back to
		// zusatzantraege and from it.
		Erschwernisausgleich erschwernisausgleich = zusatzantraege.getErschwernisausgleich();
		if (erschwernisausgleich == null) {
			erschwernisausgleich = new Erschwernisausgleich();

			erschwernisausgleich.setZusatzantraege(zusatzantraege);
			zusatzantraege.setErschwernisausgleich(erschwernisausgleich);
		}

		erschwernisausgleich.setErschwernisausgleichEntschaedigungJn(ControllerUtils.calcJn(getGui().getErschwernisausgleichEntschaedigungJa(), getGui().getErschwernisausgleichEntschaedigungNein()));
		erschwernisausgleich.setMitteilungErschwLiegtbeiJn(ControllerUtils.calcJn(getGui().getMitteilungErschwLiegtbeiJa(), getGui().getMitteilungErschwLiegtbeiNein()));
		erschwernisausgleich.setErschwernisausgleichEigentumJn(ControllerUtils.calcJn(getGui().getErschwernisausgleichEigentumJa(), getGui().getErschwernisausgleichEigentumNein()));
		zusatzantraege.setTrinkwasserschutzJn(ControllerUtils.calcJn(getGui().getTrinkwasserschutzJa(), getGui().getTrinkwasserschutzNein()));
		// The transmission answer is read whatever Trinkwasserschutz shows; the page keeps it
		// cleared while Trinkwasserschutz is Nein.
		zusatzantraege.setTrinkwasserschutzUebermittlungJn(ControllerUtils.calcJn(getGui().getTrinkwasserschutzUebermittlungJa(), getGui().getTrinkwasserschutzUebermittlungNein()));
		
		zusatzantraege.setTierwohlAuszahlung(ControllerUtils.calcJn(getGui().getAuszahlungJa(), getGui().getAuszahlungNein()));
		zusatzantraege.setTierwohlAuszahlungT1(ControllerUtils.calcJn(getGui().getAuszahlungT1Ja(), getGui().getAuszahlungT1Nein()));
		zusatzantraege.setTierwohlAuszahlungT2(ControllerUtils.calcJn(getGui().getAuszahlungT2Ja(), getGui().getAuszahlungT2Nein()));
		zusatzantraege.setTierwohlAuszahlungT3(ControllerUtils.calcJn(getGui().getAuszahlungT3Ja(), getGui().getAuszahlungT3Nein()));
		zusatzantraege.setTierwohlAuszahlungT4(ControllerUtils.calcJn(getGui().getAuszahlungT4Ja(), getGui().getAuszahlungT4Nein()));
		
		zusatzantraege.setTierwohlAntrag(ControllerUtils.calcJn(getGui().getAntragstellungJa(), getGui().getAntragstellungNein()));
		zusatzantraege.setTierwohlAntragT1(ControllerUtils.calcJn(getGui().getAntragstellungT1Ja(), getGui().getAntragstellungT1Nein()));
		zusatzantraege.setTierwohlAntragT2(ControllerUtils.calcJn(getGui().getAntragstellungT2Ja(), getGui().getAntragstellungT2Nein()));
		zusatzantraege.setTierwohlAntragT3(ControllerUtils.calcJn(getGui().getAntragstellungT3Ja(), getGui().getAntragstellungT3Nein()));
		zusatzantraege.setTierwohlAntragT4(ControllerUtils.calcJn(getGui().getAntragstellungT4Ja(), getGui().getAntragstellungT4Nein()));
		
		// Without a trigger the website answer is stored as null, whatever its buttons show.
		if (checkHasAuswahlForWebsite()) {
			zusatzantraege.setWebsiteEler(ControllerUtils.calcJn(getGui().getWebsiteElerJa(), getGui().getWebsiteElerNein()));
		} else {
			zusatzantraege.setWebsiteEler(null);
		}
		
		// The voluntary declaration is read whatever its enabled state; setEditActive clears it
		// when it locks the group.
		zusatzantraege.setFreiwilligeErklaerung(ControllerUtils.calcJn(getGui().getFreiwilligeErklaerungJa(), getGui().getFreiwilligeErklaerungNein()));
	}

	/**
	 * Always replaces the container with a new empty one, so measures from an earlier read are
	 * dropped, and fills it only when the participation flag is true. Example: two selected rows
	 * yield two FoerderartAum entries, each with code and short name.
	 */
	private void readDataFromGuiFoerderartAumBestehend(Zusatzantraege zusatzantraege) {

		zusatzantraege.setFoerderartenAumBestehend( new FoerderartenAumBestehend() );
		if (zusatzantraege.getTeilnahmeAumBestehendJn() != null&&zusatzantraege.getTeilnahmeAumBestehendJn()){
			List<FoerderartAum> foerderartaumList = new ArrayList<FoerderartAum>();
			if (!getGui().getMassnahmenBestehendListe().isSelectionEmpty()) {				
				for (Object param : getGui().getMassnahmenBestehendListe().getSelectedValuesList()) {
					// The raw list type hides the element type, so each row is cast; the models
					// built by the fill methods hold only ParamFoerderart entries.
					String foerderart = ((ParamFoerderart)param).getFoerderartFachCode();
					FoerderartAum foerderartAum = new FoerderartAum();
					foerderartAum.setFoerderart(foerderart);
					foerderartAum.setFartKurz(((ParamFoerderart)param).getFoerderartKurz());
					foerderartaumList.add(foerderartAum);
				}
			} 
			zusatzantraege.getFoerderartenAumBestehend().getFoerderartAum().addAll(foerderartaumList);
		}
	}
	
	/**
	 * Same as the Bestehend variant, for the Neu list and the TeilnahmeAumNeu flag.
	 */
	private void readDataFromGuiFoerderartAumNeu(Zusatzantraege zusatzantraege) {

		zusatzantraege.setFoerderartenAumNeu( new FoerderartenAumNeu() );
		if (zusatzantraege.getTeilnahmeAumNeuJn() != null&&zusatzantraege.getTeilnahmeAumNeuJn()){
			List<FoerderartAum> foerderartaumList = new ArrayList<FoerderartAum>();
			if (!getGui().getMassnahmenNeuListe().isSelectionEmpty()) {				
				for (Object param : getGui().getMassnahmenNeuListe().getSelectedValuesList()) {
					String foerderart = ((ParamFoerderart)param).getFoerderartFachCode();
					FoerderartAum foerderartAum = new FoerderartAum();
					foerderartAum.setFoerderart(foerderart);
					foerderartAum.setFartKurz(((ParamFoerderart)param).getFoerderartKurz());
					foerderartaumList.add(foerderartAum);
				}
			} 
			zusatzantraege.getFoerderartenAumNeu().getFoerderartAum().addAll(foerderartaumList);
		}
	}
	
	/**
	 * Same as the Bestehend variant, for the Verpflichtung list and the UebernahmeAumVerpflichtung
	 * flag.
	 */
	private void readDataFromGuiFoerderartAumVerpflichtung(Zusatzantraege zusatzantraege) {

		zusatzantraege.setFoerderartenAumVerpflichtung( new FoerderartenAumVerpflichtung() );
		if (zusatzantraege.getUebernahmeAumVerpflichtungJn() != null&&zusatzantraege.getUebernahmeAumVerpflichtungJn()){
			List<FoerderartAum> foerderartaumList = new ArrayList<FoerderartAum>();
			if (!getGui().getMassnahmenVerpflichtungListe().isSelectionEmpty()) {				
				for (Object param : getGui().getMassnahmenVerpflichtungListe().getSelectedValuesList()) {
					String foerderart = ((ParamFoerderart)param).getFoerderartFachCode();
					FoerderartAum foerderartAum = new FoerderartAum();
					foerderartAum.setFoerderart(foerderart);
					foerderartAum.setFartKurz(((ParamFoerderart)param).getFoerderartKurz());
					foerderartaumList.add(foerderartAum);
				}
			} 
			zusatzantraege.getFoerderartenAumVerpflichtung().getFoerderartAum().addAll(foerderartaumList);
		}
	}
	
	// METHODS CONCERNING MULTIPLE SELECTION LISTS

	@SuppressWarnings("serial")
	void fillMassnahmenBestehendList(JList<ParamFoerderart> massnahmenBestehendList, WeitereDaten weitereDaten) {

		// remember list
		@SuppressWarnings("rawtypes")
		JList massnahmenListe = massnahmenBestehendList;

		// list from param file
		Vector<ParamFoerderart> foerderArtAumBestehendList = new Vector<ParamFoerderart>();

		// Without previous-year data the list ends up empty but still gets its model, selection
		// model, listener and renderer.
		if (weitereDaten.getAntraegeAumVj() != null){
			Parameterexport parameter = PersistenceManager.instance().getParameter();

			for (AntragAumVj antragAumVj : weitereDaten.getAntraegeAumVj().getAntragAumVj()) {
				// PlausibilitySammelantrag.checkAumVj receives the rows collected so far and
				// decides whether this previous-year record adds a row.
				if(PlausibilitySammelantrag.checkAumVj(foerderArtAumBestehendList, antragAumVj)){
					ParamFoerderart paramFoerderartaum = new ParamFoerderart();
					paramFoerderartaum.setFoerderartFachCode( antragAumVj.getFoerderart() );
					// fetch long name from param file
					ParamFoerderart paramAum = parameter.getParamFoerderartListe().getParamFoerderartMap().get(antragAumVj.getFoerderart());
					// A code known to the parameter file is shown with its full parameter entry;
					// otherwise the row carries only the code.
					if (paramAum != null) {
						paramFoerderartaum = paramAum;
					}
	
					// add to list of items
					foerderArtAumBestehendList.add(paramFoerderartaum);
				}
			}
		}
		
		// Sorts by code with String.compareTo, so the order is lexicographic and case-sensitive:
		// '10' comes before '9'.
		Collections.sort(foerderArtAumBestehendList, new Comparator<ParamFoerderart>() {
			@Override public int compare(ParamFoerderart compare1, ParamFoerderart compare2) {
				return compare1.getFoerderartFachCode().compareTo(compare2.getFoerderartFachCode());
			}
		});

		// model for list
		DefaultComboBoxModel<ParamFoerderart> boxModel = new DefaultComboBoxModel<ParamFoerderart>(foerderArtAumBestehendList);
		// This applies to the current model; the replacement below is a new
		// DefaultListSelectionModel, whose default mode is also multiple intervals.
		massnahmenListe.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// The overridden setSelectionInterval turns a plain click into a toggle: clicking a
		// selected row removes it, and clicking an unselected one adds it while keeping the
		// others. JList.setSelectedIndex goes through the same method, so selection set from code
		// toggles too.
		massnahmenListe.setSelectionModel(new DefaultListSelectionModel() {
			@Override
			public void setSelectionInterval(int index0, int index1) {
				// The decision rests on index0 alone; a drag range that starts on a selected row
				// is removed as a whole.
				if (isSelectedIndex(index0)) {
					super.removeSelectionInterval(index0, index1);
				} else {
					super.addSelectionInterval(index0, index1);
				}
			}
		});
		massnahmenListe.setModel(boxModel);
		// This method runs on each putDataToGui with WeitereDaten, so the previous
		// MassnahmenSelectionListener is removed first, keeping one per list.
		for (ListSelectionListener listener : massnahmenListe.getListSelectionListeners()) {
			if (listener instanceof MassnahmenSelectionListener) {
				massnahmenListe.removeListSelectionListener(listener);
			}
		}
		// The listener mirrors this list's selection into the Bestehend summary list.
		massnahmenListe.addListSelectionListener(new MassnahmenSelectionListener(getGui().getMassnahmenBestehendAuswahl()));
		// Rows show 'code: name'; anything that is not a ParamFoerderart goes to the default
		// renderer unchanged.
		massnahmenListe.setCellRenderer(new DefaultListCellRenderer() {
			@Override public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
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
	 * Builds the Neu list once from the parameter file, leaving out entries whose code appears in
	 * the child list of the funding groups.
	 */
	@SuppressWarnings("serial")
	private void fillMassnahmenNeuList(JList<ParamFoerderart> massnahmenNeuList) {

		// remember list
		@SuppressWarnings("rawtypes")
		JList massnahmenListe = massnahmenNeuList;

		// list from param file
		Parameterexport parameter = PersistenceManager.instance().getParameter();
		Vector<ParamFoerderart> foerderArtAumNeuList = new Vector<ParamFoerderart>(ParamFoerderartUtils.getParamFoerderartNeuListSpecial(parameter.getParamFoerderartListe()));
		List<ParamFoerderart> foerderArtAumRemoveList = new ArrayList<ParamFoerderart>();
		
		List<String> foerderArtAumChildsList = parameter.getParamFoerdGruppeListe().getParamFoerderartaumChildsList();
		
		// The inner loop stops at its first match, so each child code collects one entry; a second
		// entry with the same code stays in the list.
		for(String fartInList : foerderArtAumChildsList){
			for(ParamFoerderart paramNeu: foerderArtAumNeuList){
				if(paramNeu.getFoerderartFachCode().equalsIgnoreCase(fartInList)){
					foerderArtAumRemoveList.add(paramNeu);
					break;
				}
			}
		}
		
		foerderArtAumNeuList.removeAll(foerderArtAumRemoveList);

		Collections.sort(foerderArtAumNeuList, new Comparator<ParamFoerderart>() {
			@Override public int compare(ParamFoerderart compare1, ParamFoerderart compare2) {
				return compare1.getFoerderartFachCode().compareTo(compare2.getFoerderartFachCode());
			}
		});

		// model for list
		DefaultComboBoxModel<ParamFoerderart> boxModel = new DefaultComboBoxModel<ParamFoerderart>(foerderArtAumNeuList);
		massnahmenListe.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		massnahmenListe.setSelectionModel(new DefaultListSelectionModel() {
			@Override
			public void setSelectionInterval(int index0, int index1) {
				if (isSelectedIndex(index0)) {
					super.removeSelectionInterval(index0, index1);
				} else {
					super.addSelectionInterval(index0, index1);
				}
			}
		});
		// No old listener is removed here, unlike the Bestehend list, because this method is
		// called only from initialize.
		massnahmenListe.setModel(boxModel);
		massnahmenListe.addListSelectionListener(new MassnahmenSelectionListener(getGui().getMassnahmenNeuAuswahl()));
		massnahmenListe.setCellRenderer(new DefaultListCellRenderer() {
			@Override public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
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
	 * Same construction as the Neu list, but starting from the Verpflichtung subset of the
	 * parameter file.
	 */
	@SuppressWarnings("serial")
	private void fillMassnahmenVerpflichtungList(JList<ParamFoerderart> massnahmenVerpflichtungList) {

		// remember list
		@SuppressWarnings("rawtypes")
		JList massnahmenListe = massnahmenVerpflichtungList;

		// list from param file
		Parameterexport parameter = PersistenceManager.instance().getParameter();
		Vector<ParamFoerderart> foerderArtAumVerpflichtungList = new Vector<ParamFoerderart>(ParamFoerderartUtils.getParamFoerderartVerpflichtungListSpecial(parameter.getParamFoerderartListe()));
		List<ParamFoerderart> foerderArtAumRemoveList = new ArrayList<ParamFoerderart>();
		
		List<String> foerderArtAumChildsList = parameter.getParamFoerdGruppeListe().getParamFoerderartaumChildsList();
		
		// This loop has no break, so every entry matching a child code is collected, not just the
		// first.
		for(String fartInList : foerderArtAumChildsList){
			for(ParamFoerderart paramNeu: foerderArtAumVerpflichtungList){
				if(paramNeu.getFoerderartFachCode().equalsIgnoreCase(fartInList)){
					foerderArtAumRemoveList.add(paramNeu);
				}
			}
		}
		
		foerderArtAumVerpflichtungList.removeAll(foerderArtAumRemoveList);
		

		Collections.sort(foerderArtAumVerpflichtungList, new Comparator<ParamFoerderart>() {
			@Override public int compare(ParamFoerderart compare1, ParamFoerderart compare2) {
				return compare1.getFoerderartFachCode().compareTo(compare2.getFoerderartFachCode());
			}
		});

		// model for list
		DefaultComboBoxModel<ParamFoerderart> boxModel = new DefaultComboBoxModel<ParamFoerderart>(foerderArtAumVerpflichtungList);
		massnahmenListe.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		massnahmenListe.setSelectionModel(new DefaultListSelectionModel() {
			@Override
			public void setSelectionInterval(int index0, int index1) {
				if (isSelectedIndex(index0)) {
					super.removeSelectionInterval(index0, index1);
				} else {
					super.addSelectionInterval(index0, index1);
				}
			}
		});
		massnahmenListe.setModel(boxModel);
		massnahmenListe.addListSelectionListener(new MassnahmenSelectionListener(getGui().getMassnahmenVerpflichtungAuswahl()));
		massnahmenListe.setCellRenderer(new DefaultListCellRenderer() {
			@Override public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				if (value instanceof ParamFoerderart) {
					ParamFoerderart param = (ParamFoerderart) value;
					return super.getListCellRendererComponent(list, param.getFoerderartFachCode() + ": " + param.getFoerderartBez(), index, isSelected, cellHasFocus);
				} else {
					return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				}
			}
		});

	}
	
	// INNER CLASS

	class MassnahmenSelectionListener implements ListSelectionListener {
		/**
		 * Summary list that shows the chosen measures as text; each listener instance has its own
		 * model for it.
		 */
		final JList<String> _listLabel;

		MassnahmenSelectionListener(JList<String> jlist) {
			_listLabel = jlist;
		}

		/**
		 * Rebuilt from scratch on each finished selection change and set as the summary's model.
		 */
		final DefaultListModel<String> _massnahmenListe = new DefaultListModel<String>();

		@Override public void valueChanged(ListSelectionEvent evt) {
			// Intermediate events, for example during a mouse drag, are skipped, so only the final
			// state is mirrored.
			if (!evt.getValueIsAdjusting()) {
				@SuppressWarnings("rawtypes")
				JList list = (JList) evt.getSource();
				List<?> selected = list.getSelectedValuesList();

				_massnahmenListe.clear();
				for (Object sel : selected) {
					if (sel instanceof ParamFoerderart) {
						ParamFoerderart entryToAdd = (ParamFoerderart) sel;
						String massnahme = entryToAdd.getFoerderartFachCode() + ": " + entryToAdd.getFoerderartBez();
						// Entries with the same display text appear once: two selected rows that
						// both read 'X: Y' give a single summary line.
						if (!_massnahmenListe.contains(massnahme)) {
							_massnahmenListe.addElement(massnahme);
						}
					}
				}
				// An empty selection shows the single entry 'keine' instead of a blank list.
				if (selected.size() == 0) {
					_massnahmenListe.addElement("keine");
				}

				// All three lists are rechecked whichever one fired, because the same listener
				// class serves all three.
				checkListBestehendSelected(getGui().getMassnahmenBestehendListe());
				checkListNeuSelected(getGui().getMassnahmenNeuListe());
				checkListVerpflichtungSelected(getGui().getMassnahmenVerpflichtungListe());
				
				// The same model object is set each time; the clear and adds above have already
				// updated its contents.
				_listLabel.setModel(_massnahmenListe);
			}
		}
	}

	/**
	 * Has an empty body, so an ActionEvent delivered to the controller itself changes nothing; the
	 * buttons act through the anonymous listeners added in createListeners.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
	}

}
