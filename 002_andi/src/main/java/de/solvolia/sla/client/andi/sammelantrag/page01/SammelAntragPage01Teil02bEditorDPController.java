/*
 * Controller for the Vollmacht Ja/Nein section that ties the editor's radio pair and add button to
 * the Vollmacht table held by a separate VollmachtEditor. It also moves the vollmachtJn flag
 * between the application data and the form. After the base initialisation, initialize attaches a
 * mandatory-field restriction to the button set, installs the listeners and binds context help, in
 * that order. Choosing Ja enables the add button and the table. Choosing Nein disables them and,
 * if entries would be lost, asks before clearing the table through VollmachtDPController.
 * setEditActive decides enablement from runtime flags before looking at the current selection.
 */
package de.solvolia.sla.client.andi.sammelantrag.page01;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.client.andi.GuiControllerWithRestrictionSupport;
import de.solvolia.sla.client.andi.sammelantrag.page01.vollmacht.VollmachtDPController;
import de.solvolia.sla.client.andi.sammelantrag.page01.vollmacht.VollmachtEditor;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.help.JavaHelpUtils;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.ControllerUtils;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 *
 * SammelAntragPage01Teil02bEditorDPController, handle editor changes
 *
 */
@SuppressWarnings("serial")
public class SammelAntragPage01Teil02bEditorDPController extends GuiControllerWithRestrictionSupport<SammelAntragPage01Teil02bEditor> implements
		ActionListener {

	/**
	 * Page-one panel name, passed as the source when the mandatory restriction is connected.
	 */
	final String _source = GuiPanelNames.SEITE01.getDescription();

	boolean _isSamtgemeinde = false;

	/**
	 * Editor whose table lists the Vollmacht entries; its enabled state follows the Ja/Nein choice
	 * throughout this class.
	 */
	VollmachtEditor _vollmachtEditor;

	/**
	 * Constructor
	 * 
	 * @param gui Editor
	 */
	public SammelAntragPage01Teil02bEditorDPController(final SammelAntragPage01Teil02bEditor gui,
																final VollmachtEditor vollmachtEditor) {

		super(gui);
		this.setVollmachtEditor(vollmachtEditor);

	}

	@Override
	public void initialize() {
		// Base initialisation runs first; the restrictions, listeners and help then work on the
		// GUI obtained through getGui().
		super.initialize();

		this.setRestrictions();
		this.createListeners();

		this.bindContextHelp();

	}

	private void bindContextHelp() {

		JavaHelpUtils.bindContextHelp(this.getGui().getView(), ContextHelpIDs.SEITE01_BETRIEBSSTAETTEN.getText());
		JavaHelpUtils.bindContextHelp(this.getGui().getVollmachtErteiltJa(), ContextHelpIDs.SEITE01_VOLLMACHT.getText());
		JavaHelpUtils.bindContextHelp(this.getGui().getVollmachtErteiltNein(), ContextHelpIDs.SEITE01_VOLLMACHT.getText());
		JavaHelpUtils.bindContextHelp(this.getGui().getAddVollmacht(), ContextHelpIDs.SEITE01_VOLLMACHT.getText());

	}

	/**
	 * Feldspezifische Restrictions zuweisen
	 */
	private void setRestrictions() {

		this.getGui();

		this.addVollmachtErteiltRestrictions();

		// Revalidates from the view root after the mandatory rule is connected, so the new rule is
		// included at once.
		this.revalidateRestrictions(this.getGui().getView());
	}

	/**
	 * Pflichtfeld fuer die Auswahl Vollmacht Ja/Nein.
	 */
	private void addVollmachtErteiltRestrictions() {

		// The restriction targets the ButtonSet, so the rule applies to the Ja/Nein pair as a
		// whole.
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD,
																	this.getGui().getVollmachtErteiltSet(), this._source);
	}

	private void createListeners() {
		this.addVollmachtErteiltListener();
	}

	/**
	 * Set Vollmacht table empty
	 */
	void clearVollmachtSelection() {
		// Delegates to a static method of VollmachtDPController, so the clearing is not tied to
		// this controller instance.
		VollmachtDPController.resetTableEntries();
	}

	private void addVollmachtErteiltListener() {

		// Adding rows is handled entirely by the shared add action from VollmachtDPController;
		// this class only controls whether the button is enabled.
		this.getGui().getAddVollmacht().addActionListener(VollmachtDPController.getActionAdd());

		this.getGui().getVollmachtErteiltJa().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				SammelAntragPage01Teil02bEditorDPController.this.getGui().getAddVollmacht()
																											.setEnabled(true);
				SammelAntragPage01Teil02bEditorDPController.this.getVollmachtEditor().getTable().setEnabled(true);
				// Focus moves to the table so the user can continue with the entries right away.
				SammelAntragPage01Teil02bEditorDPController.this.getVollmachtEditor().getTable().requestFocus();
			}
		});

		this.getGui().getVollmachtErteiltNein().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				SammelAntragPage01Teil02bEditorDPController.this.getGui().getAddVollmacht()
																											.setEnabled(false);
				// Both are disabled before the check, so the branch that keeps the entries must
				// re-enable them.
				SammelAntragPage01Teil02bEditorDPController.this.getVollmachtEditor().getTable().setEnabled(false);
				// Klick-Kontrolle, ob es einen gueltigen Eintrag oder Eintraege ohne Status gibt und diesen ggf. abfragen
				// ob eine neue Eingabe gemacht werden soll
				if (SammelAntragPage01Teil02bEditorDPController.this.getVollmachtEditor()
																		.getTable()
																		.getRowCount() > 0) {
					// Rows with status gültig (compared case-insensitively) and rows with no
					// status yet are counted; any other status, such as ungültig, counts toward
					// neither. For example, statuses gültig and ungültig give countValidBS 1 and a
					// prompt, while two ungültig rows give 0 and 0 and the table is cleared
					// without asking. An empty table skips all of this and clears nothing.
					int countValidBS = 0;
					int countNull = 0;
					for (int i = 0; i < SammelAntragPage01Teil02bEditorDPController.this.getVollmachtEditor()
																						.getTable()
																						.getModel()
																						.getRowCount(); i++) {
						final String gueltigkeit = (String) SammelAntragPage01Teil02bEditorDPController.this.getVollmachtEditor()
																													.getTable()
																													.getValueAt(i,
																																	VollmachtDPController.Col.VOLLMACHT_STATUS.getIndex());
						if ((gueltigkeit != null) && gueltigkeit.equalsIgnoreCase("gültig")) {
							countValidBS += 1;
						} else if (gueltigkeit == null) {
							countNull += 1;
						}
					}
					if ((countValidBS > 0) || (countNull > 0)) {
						final Object[] options = { "Ja", "Nein" };
						// With custom options the dialog returns the chosen index: Ja gives 0,
						// which equals YES_OPTION, and clears the table. Nein gives 1 and closing
						// the window gives CLOSED_OPTION (-1), so both restore Ja. Nein is
						// preselected.
						final int choice = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance()
																										.getAppMainFrame(),
																						TexteAllgemein.WOLLEN_SIE_BEVOLLMAECHTIGUNGEN_VERTRETUNGSBERECHTIGTEN_UNGUELTIG_MACHEN_UND_NEU_ERFASSEN
																								.getText(),
																						"Vollmachten löschen", JOptionPane.OK_CANCEL_OPTION,
																						JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
						if (choice == JOptionPane.YES_OPTION) {
							SammelAntragPage01Teil02bEditorDPController.this.clearVollmachtSelection();
						} else {
							// dann bleibt flag vorher auf Ja stehen und wichtige Komponenten bleiben eingeblendet
							SammelAntragPage01Teil02bEditorDPController.this.getGui().getVollmachtErteiltJa()
																																			.setSelected(true);
							SammelAntragPage01Teil02bEditorDPController.this.getGui().getAddVollmacht()
																																.setEnabled(true);
							SammelAntragPage01Teil02bEditorDPController.this.getVollmachtEditor()
																				.getTable()
																				.setEnabled(true);
							SammelAntragPage01Teil02bEditorDPController.this.getVollmachtEditor()
																				.getTable()
																				.requestFocus();
						}
					} else {
						// No row is valid or unset, so nothing worth keeping would be lost and the
						// table is cleared without a prompt.
						SammelAntragPage01Teil02bEditorDPController.this.clearVollmachtSelection();
					}
				}
			}
		});
	}

	/**
	 * Method for putting the data to the gui
	 * 
	 * @param antragsdaten data to be added to the gui components
	 */
	@Override
	public void putDataToGui(final AntragsdatenAndiGui antragsdaten) {
		final WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();
		// Both start disabled and are enabled only when vollmachtJn is Boolean.TRUE; null, false
		// or missing WeitereDaten leave them off. When WeitereDaten is missing, the radio buttons
		// also keep their previous state.
		this.getGui().getAddVollmacht().setEnabled(false);
		this.getVollmachtEditor().getTable().setEnabled(false);
		if (weitereDaten != null) {

			ControllerUtils.fillJn(weitereDaten.getVollmachtJn(),
											this.getGui().getVollmachtErteiltJa(),
											this.getGui().getVollmachtErteiltNein());
			if ((weitereDaten.getVollmachtJn() != null) && weitereDaten.getVollmachtJn()) {
				this.getGui().getAddVollmacht().setEnabled(true);
				this.getVollmachtEditor().getTable().setEnabled(true);
			}
		}

	}

	/**
	 * Method for reading the data from the gui
	 * 
	 * @param antragsdaten data read from the gui
	 */
	@Override
	public AntragsdatenAndiGui readDataFromGui(final AntragsdatenAndiGui antragsdaten) {
		// Missing AkteurSla and WeitereDaten are created and attached to antragsdaten, so the same
		// object is returned with non-null parts and the flag always has a place to go.
		AkteurSla akteur = antragsdaten.getAkteurSla();
		if(akteur == null) {
			akteur = new AkteurSla();
			antragsdaten.setAkteurSla(akteur);
		}

		WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();
		if (weitereDaten == null) {
			weitereDaten = new WeitereDaten();
			antragsdaten.setWeitereDaten(weitereDaten);
		}

		// calcJn derives the flag from the two radio buttons, and the result replaces whatever
		// value was stored before.
		weitereDaten.setVollmachtJn(ControllerUtils.calcJn(this.getGui().getVollmachtErteiltJa(), this.getGui().getVollmachtErteiltNein()));

		return antragsdaten;
	}

	protected VollmachtEditor getVollmachtEditor() {
		return _vollmachtEditor;
	}

	protected void setVollmachtEditor(VollmachtEditor vollmachtEditor) {
		this._vollmachtEditor = vollmachtEditor;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {

	}

	@Override
	public void setEditActive(final boolean isEditActive, final boolean hasData) {
		// There are three cases. When isVagVersion holds, all components and the table are
		// disabled. Otherwise, when isBetriebNds is false, they are disabled too and the info
		// label is shown. In the remaining case the label is hidden and, if data is loaded, the
		// add button and the table follow the Ja selection.
		if (RuntimeUtilsCommon.isVagVersion()) {
			PlausibilitySammelantrag.disableCompsInComp(this.getGui().getComponents());
			this.getVollmachtEditor().getTable().setEnabled(false);
		} else if (!RuntimeUtilsCommon.isBetriebNds()) {
			PlausibilitySammelantrag.disableCompsInComp(this.getGui().getComponents());
			this.getVollmachtEditor().getTable().setEnabled(false);
			this.getGui().getKeineAngabeErforderlichLabel().setVisible(true);
		} else {
			this.getGui().getKeineAngabeErforderlichLabel().setVisible(false);
			if (this.getData() != null) {

				this.getGui().getAddVollmacht()
																		.setEnabled(this.getGui().getVollmachtErteiltJa()
																																		.isSelected());
				// The table is switched off first and back on only when Ja is selected, matching
				// the add button's state.
				this.getVollmachtEditor().getTable().setEnabled(false);
				if (this.getGui().getVollmachtErteiltJa().isSelected()) {

					this.getVollmachtEditor().getTable().setEnabled(true);

				}
			}
		}
	}

}
