/*
 * Drives the first page of the Sammelantrag, which has two parts: the organic-farm answer with its
 * control number, and the active-farmer block. initialize connects required-field restrictions,
 * installs listeners and binds context help to the editor's widgets. The listeners keep dependent
 * checkboxes, button groups and text fields enabled, disabled or cleared as answers change, and
 * two of them also switch the voluntary-declaration group on the page-07 controller singleton.
 * putDataToGui copies the WeitereDaten sub-objects into the widgets, and readDataFromGui writes
 * them back, storing null for answers the current choices make irrelevant. setEditActive
 * re-derives the enabled state from the current selections, reusing the same clear and enable
 * helpers that the listeners call.
 */
package de.solvolia.sla.client.andi.sammelantrag.pageBetrieb;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.AktiverBetriebsinhaber;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.OekoBetrieb;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.OekoKontrollNummer;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamLand;
import de.solvolia.sla.client.andi.GuiControllerWithRestrictionSupport;
import de.solvolia.sla.client.andi.help.InfoAction;
import de.solvolia.sla.client.andi.sammelantrag.page07.SammelAntragPage07Editor;
import de.solvolia.sla.client.andi.sammelantrag.page07.SammelAntragPage07EditorDPController;
import de.solvolia.sla.client.andi.sammelantrag.pageBetrieb.oekokontrollnr.OekoKontrollNrEditor;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.FieldCheckUtils;
import de.solvolia.sla.client.andi.utils.help.JavaHelpUtils;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.ControllerUtils;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.texte.TexteSammelantrag;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;
import de.solvolia.sla.validation.andi.restrictions.OekoKontrollnrRestrictions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JOptionPane;

/**
 * Controller zum Betrieb ( seite 1 Sammmelantrag )
 * 
 */
public class SammelAntragPageBetriebEditorDPController extends
		GuiControllerWithRestrictionSupport<SammelAntragPageBetriebEditor>
		implements ActionListener {

	/**
	 * Panel name of page SEITE01, passed as the source argument to every restriction connected in
	 * addOekoKontrollNrRestrictions.
	 */
	final String _source = GuiPanelNames.SEITE01.getDescription();

	/**
	 * Konstruktor
	 * 
	 * @param gui
	 */
	public SammelAntragPageBetriebEditorDPController(
			SammelAntragPageBetriebEditor gui) {
		super(gui);
	}

	@Override
	public void initialize() {
		// Base initialization runs first. Then restrictions are connected and revalidated,
		// listeners are attached, and help IDs are bound, in that order.
		super.initialize();
		setRestrictions();
		createListeners();
		bindContextHelp();
	}

	/**
	 * Binds a help ID to each widget of the page. The control-number editor is bound both as a
	 * whole and through its three sub-fields (nation, Bundesland, rest), so each of them carries
	 * the same help topic.
	 */
	private void bindContextHelp() {
		JavaHelpUtils.bindContextHelp(getGui().getOekoKontrollNr(),
				ContextHelpIDs.SEITE01_OEKOKONTROLLNR.getText());
		JavaHelpUtils.bindContextHelp(getGui().getOekoKontrollNr().getOekoRest(),
				ContextHelpIDs.SEITE01_OEKOKONTROLLNR.getText());
		JavaHelpUtils.bindContextHelp(getGui().getOekoKontrollNr().getOekoBL(),
				ContextHelpIDs.SEITE01_OEKOKONTROLLNR.getText());
		JavaHelpUtils.bindContextHelp(getGui().getOekoKontrollNr().getOekoN(),
				ContextHelpIDs.SEITE01_OEKOKONTROLLNR.getText());

		// Both radio buttons of the organic-farm question share one help topic, as do both buttons
		// of the insurance question below.
		JavaHelpUtils.bindContextHelp(getGui().getOekoBetriebJa(),
				ContextHelpIDs.SEITE01_OEKOBETRIEB.getText());
		JavaHelpUtils.bindContextHelp(getGui().getOekoBetriebNein(),
				ContextHelpIDs.SEITE01_OEKOBETRIEB.getText());

		JavaHelpUtils.bindContextHelp(getGui().getOekoBetriebVersicherungJa(),
				ContextHelpIDs.SEITE01_MITGLIEDERZEUGERGEMEINSCHAFT.getText());
		JavaHelpUtils.bindContextHelp(getGui().getOekoBetriebVersicherungNein(),
				ContextHelpIDs.SEITE01_MITGLIEDERZEUGERGEMEINSCHAFT.getText());

		// The yes and no buttons of the further-activities question point at the negative-list
		// topic.
		JavaHelpUtils.bindContextHelp(getGui().getWeitereTaetigkeitJa(),
				ContextHelpIDs.SEITE01_AKTIVER_BETRIEBSINHABER_NEGATIVLISTE.getText());
		JavaHelpUtils.bindContextHelp(getGui().getWeitereTaetigkeitNein(),
				ContextHelpIDs.SEITE01_AKTIVER_BETRIEBSINHABER_NEGATIVLISTE.getText());

		// The operator checkbox, its four operator sub-options, the service checkbox and its two
		// sub-options all share the operator help topic.
		JavaHelpUtils.bindContextHelp(getGui().getBetreiber(),
				ContextHelpIDs.SEITE01_AKTIVER_BETRIEBSINHABER_BETREIBER.getText());
		JavaHelpUtils.bindContextHelp(getGui().getBetreiberFlughafen(),
				ContextHelpIDs.SEITE01_AKTIVER_BETRIEBSINHABER_BETREIBER.getText());
		JavaHelpUtils.bindContextHelp(getGui().getBetreiberWasserwerk(),
				ContextHelpIDs.SEITE01_AKTIVER_BETRIEBSINHABER_BETREIBER.getText());
		JavaHelpUtils.bindContextHelp(getGui().getBetreiberSportflaechen(),
				ContextHelpIDs.SEITE01_AKTIVER_BETRIEBSINHABER_BETREIBER.getText());
		JavaHelpUtils.bindContextHelp(getGui().getBetreiberBergbau(),
				ContextHelpIDs.SEITE01_AKTIVER_BETRIEBSINHABER_BETREIBER.getText());
		JavaHelpUtils.bindContextHelp(getGui().getDienstleistung(),
				ContextHelpIDs.SEITE01_AKTIVER_BETRIEBSINHABER_BETREIBER.getText());
		JavaHelpUtils.bindContextHelp(getGui().getDienstleistungEisenbahn(),
				ContextHelpIDs.SEITE01_AKTIVER_BETRIEBSINHABER_BETREIBER.getText());
		JavaHelpUtils.bindContextHelp(getGui().getDienstleistungImmobilien(),
				ContextHelpIDs.SEITE01_AKTIVER_BETRIEBSINHABER_BETREIBER.getText());

		// The three fields of the direct-payment question share one topic: the yes box, the box
		// for a differing registration number, and the registration-number text.
		JavaHelpUtils.bindContextHelp(getGui().getDirektzahlungJa331(),
				ContextHelpIDs.SEITE01_AKTIVER_BETRIEBSINHABER_DIREKT_MAX_500.getText());
		JavaHelpUtils.bindContextHelp(getGui().getDirektzahlungAbwRegnrJa(),
				ContextHelpIDs.SEITE01_AKTIVER_BETRIEBSINHABER_DIREKT_MAX_500.getText());
		JavaHelpUtils.bindContextHelp(getGui().getDirektzahlungRegNr(),
				ContextHelpIDs.SEITE01_AKTIVER_BETRIEBSINHABER_DIREKT_MAX_500.getText());

		// Only the area checkbox has its own topic. The Direkt341, horse-keeper, main-business and
		// criterion checkboxes share the same topic.
		JavaHelpUtils.bindContextHelp(getGui().getAktiverBetriebsinhaberDirekt341(),
				ContextHelpIDs.SEITE01_AKTIVER_BETRIEBSINHABER_UEBER_5000_DIREKT_UNTER_38_FLAECHE.getText());
		JavaHelpUtils.bindContextHelp(getGui().getAktiverBetriebsinhaberFlaeche(),
				ContextHelpIDs.SEITE01_AKTIVER_BETRIEBSINHABER_FLAECHE.getText());
		JavaHelpUtils.bindContextHelp(getGui().getAktiverBetriebsinhaberPferde(),
				ContextHelpIDs.SEITE01_AKTIVER_BETRIEBSINHABER_UEBER_5000_DIREKT_UNTER_38_FLAECHE.getText());
		JavaHelpUtils.bindContextHelp(getGui().getAktiverBetriebsinhaberHauptgeschaeft(),
				ContextHelpIDs.SEITE01_AKTIVER_BETRIEBSINHABER_UEBER_5000_DIREKT_UNTER_38_FLAECHE.getText());

		// The no-details-required checkbox and both connected-company buttons use the general
		// active-farmer topic.
		JavaHelpUtils.bindContextHelp(getGui().getKeineAngabeErforderlich(), ContextHelpIDs.SEITE01_AKTIVER_BETRIEBSINHABER.getText());
		JavaHelpUtils.bindContextHelp(getGui().getUnternehmenVerbundenJa(), ContextHelpIDs.SEITE01_AKTIVER_BETRIEBSINHABER.getText());
		JavaHelpUtils.bindContextHelp(getGui().getUnternehmenVerbundenNein(), ContextHelpIDs.SEITE01_AKTIVER_BETRIEBSINHABER.getText());
		JavaHelpUtils.bindContextHelp(getGui().getAktiverBetriebsinhaberKriterium(),
				ContextHelpIDs.SEITE01_AKTIVER_BETRIEBSINHABER_UEBER_5000_DIREKT_UNTER_38_FLAECHE.getText());
	}

	private void setRestrictions() {
		getGui();

		// All restrictions of this page are connected in one place before the view is revalidated.
		addOekoKontrollNrRestrictions();

		// Re-evaluates the restrictions for the whole editor view once all of them are connected,
		// so their first result reflects the widgets' current state.
		revalidateRestrictions(getGui().getView());
	}

	/**
	 * Fuegt Restrictions auf Reiter Seite01->OekoKontrollNr hinzu
	 */
	private void addOekoKontrollNrRestrictions() {
		// Plain required-field restriction for the organic-farm button group. The insurance group
		// and the Bundesland combo below get the same one.
		AbstractRestriction.connectNamedRestrictionToGui(
				AndiRestrictions.PFLICHTFELD, getGui().getOekoBetriebSet(),
				_source);

		AbstractRestriction.connectNamedRestrictionToGui(
				AndiRestrictions.PFLICHTFELD,
				getGui().getOekoBetriebVersicherungSet(), _source);

		AbstractRestriction.connectNamedRestrictionToGui(
				AndiRestrictions.PFLICHTFELD,
				getGui().getOekoKontrollNr().getOekoBL(), _source);

		// Checkbox variant of the required-field restriction, used for the horse attachment box
		// and for the classification (Einstufung) group.
		AbstractRestriction.connectNamedRestrictionToGui(
				AndiRestrictions.PFLICHTFELD_CHECKBOX,
				getGui().getAktiverBetriebsinhaberPferdeAnlage3(), _source);

		AbstractRestriction.connectNamedRestrictionToGui(
				AndiRestrictions.PFLICHTFELD_CHECKBOX,
				getGui().getEinstufungBetriebSet(), _source);

		// The rest part of the control number has its own OEKONR_REST restriction instead of the
		// required-field one.
		AbstractRestriction.connectNamedRestrictionToGui(
				OekoKontrollnrRestrictions.OEKONR_REST, getGui()
						.getOekoKontrollNr().getOekoRest(), _source);

		// Option-button variant for the two yes/no groups that enableFieldsFor33 treats as
		// questions 3.1 and 3.2.
		AbstractRestriction.connectNamedRestrictionToGui(
				AndiRestrictions.PFLICHTFELD_OPTION_BUTTON, getGui()
						.getWeitereTaetigkeitSet(), _source);

		AbstractRestriction.connectNamedRestrictionToGui(
				AndiRestrictions.PFLICHTFELD_OPTION_BUTTON, getGui()
						.getUnternehmenVerbundenSet(), _source);

		// Registration-number restriction on the text field whose key listener below caps input at
		// 38 characters.
		AbstractRestriction.connectNamedRestrictionToGui(
				AndiRestrictions.PFLICHTFELD_NUMBER_MORE_REGNR, getGui()
						.getDirektzahlungRegNr(), _source);

	}

	private void createListeners() {
		// Both info buttons open the same help page. Each passes its own ContextHelpIDs text along
		// with it.
		getGui().getBtnInfoOekoBetrieb().setAction(
				new InfoAction(
						"/resources/hilfe/Besondere_Erklaerungen.htm",
						ContextHelpIDs.SEITE01_BTNINFO_OEKOBETRIEB.getText()));

		getGui()
				.getBtnInfoAktiverBetriebsinhaber()
				.setAction(
						new InfoAction(
								"/resources/hilfe/Besondere_Erklaerungen.htm",
								ContextHelpIDs.SEITE01_BTNINFO_AKTIVER_BETRIEBSINHABER
										.getText()));

		// Organic-farm listeners are installed before the active-farmer listeners. The two sets
		// touch disjoint widgets, apart from the page-07 group.
		addOekoBetriebListener();
		addAktivBetriebsinhaberListener();

	}

	/**
	 * listener für oeko betrieb
	 */
	private void addOekoBetriebListener() {

		// Ja unlocks the control-number editor, fixes the nation part to "DE", and enables the
		// insurance group. It also enables the voluntary-declaration group on page 07, which the
		// Nein handler disables again.
		getGui().getOekoBetriebJa().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				getGui().setOekoKontrollNrState(true);
				// The nation is written here on every Ja click, and setEditActive keeps the nation
				// field disabled, so the user never types it.
				getGui().getOekoKontrollNr().getOekoN().setText("DE");

				getGui().getOekoBetriebVersicherungSet().setEnabled(true);
				// Reaches page 07 through the static getInstance of its controller, so that
				// controller must already exist when this button is used.
				SammelAntragPage07EditorDPController
						.getInstance().getGui().getFreiwilligeErklaerungSet()
						.setEnabled(true);

			}
		});

		// Nein clears the control number. If at least three positions are filled, the user is
		// asked first, and declining puts the selection back on Ja.
		getGui().getOekoBetriebNein().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Wenn mindestens drei Positionen da sind, fragen.
				if (getGui().getOekoKontrollNr().getOekokontrollnrLength() >= 3) {
					// Custom buttons make showOptionDialog return the index of the pressed button:
					// 0 for "Ja" and 1 for "Nein", with "Nein" focused by default. Closing the
					// dialog returns -1, which lands in the else branch just like "Nein". Because
					// options are supplied, the OK_CANCEL_OPTION type does not change the buttons
					// shown.
					final Object[] options = { "Ja", "Nein" };

					int choice = JOptionPane.showOptionDialog(
							SLAGuiApplicationManager.getInstance()
									.getAppMainFrame(),
							TexteAllgemein.WOLLEN_SIE_OEKO_KONTROLLNUMMER_WIRKLICH_LOESCHEN
									.getText(),
							"Eingaben löschen",
							JOptionPane.OK_CANCEL_OPTION,
							JOptionPane.QUESTION_MESSAGE, null, options,
							options[1]);
					// Bei Ja Eingaben löschen
					if (choice == 0) {
						// Locks and empties the control-number editor, then disables and deselects
						// the insurance group that only applies to organic farms.
						getGui().setOekoKontrollNrState(false);
						getGui().resetOekoKontrollNr();
						getGui().getOekoBetriebVersicherungSet().setEnabled(
								false);
						getGui().getOekoBetriebVersicherungSet().clearSelection();
					} else { // Sonst wieder Ja ankreuzen
						// setSelected fires no ActionEvent, so the Ja handler does not run again.
						// The previously entered number and the enabled groups stay exactly as
						// they were.
						getGui().getOekoBetriebJa().setSelected(true);
					}

				} else {
					// With fewer than three positions there is nothing worth confirming, so the
					// same clearing runs without a dialog.
					getGui().setOekoKontrollNrState(false);
					getGui().resetOekoKontrollNr();
					getGui().getOekoBetriebVersicherungSet().setEnabled(false);
					getGui().getOekoBetriebVersicherungSet().clearSelection();
				}

				// Checked after both branches. If the user kept Ja through the dialog, page 07
				// stays untouched; otherwise its voluntary-declaration group is deselected first
				// and then disabled.
				if (!getGui().getOekoBetriebJa().isSelected()) {
					SammelAntragPage07EditorDPController
							.getInstance().getGui().getFreiwilligeErklaerungSet()
							.clearSelection();
					SammelAntragPage07EditorDPController
							.getInstance().getGui().getFreiwilligeErklaerungSet()
							.setEnabled(false);
				}
			}
		});

		// Listener für die Felder der Oekokontrollnr, damit nach Auswahl
		// des Bundeslands der Cursor gleich im Restfeld landet
		final OekoKontrollNrEditor oekoKontNr = getGui().getOekoKontrollNr();
		// When a Bundesland is chosen, the cursor jumps into the rest field with its whole text
		// selected, so the next keystroke replaces any old value.
		oekoKontNr.getOekoBL().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// getSelectedIndex is -1 when nothing is selected, so an empty choice does not
				// move focus.
				if (oekoKontNr.getOekoBL().getSelectedIndex() >= 0) {
					oekoKontNr.getOekoRest().requestFocus();
					oekoKontNr.getOekoRest().setSelectionStart(0);
					oekoKontNr.getOekoRest().setSelectionEnd(
							oekoKontNr.getOekoRest().getText().length());
				}
			}
		});

		oekoKontNr.getOekoBL().addKeyListener(new KeyListener() {

			// Key code remembered from keyPressed and keyReleased, because a KEY_TYPED event
			// carries VK_UNDEFINED as its key code and keyTyped has to use this stored value.
			int _intActKeyCode = 0;

			@Override
			public void keyPressed(KeyEvent e) {
				_intActKeyCode = e.getKeyCode();
			}

			@Override
			public void keyReleased(KeyEvent e) {
				_intActKeyCode = e.getKeyCode();
			}

			@Override
			public void keyTyped(KeyEvent e) {
				// A letter typed into the combo can pick an entry through its key selection. Once
				// an entry is selected, focus moves on to the rest field just as with the action
				// listener above.
				if (FieldCheckUtils.checkKeyCodeForLetter(_intActKeyCode)) {
					if (oekoKontNr.getOekoBL().getSelectedIndex() >= 0) {
						oekoKontNr.getOekoRest().requestFocus();
						oekoKontNr.getOekoRest().setSelectionStart(0);
						oekoKontNr.getOekoRest().setSelectionEnd(
								oekoKontNr.getOekoRest().getText().length());
					}
				}
			}
		});

		oekoKontNr.getOekoRest().addKeyListener(new KeyListener() {

			// Same remembered key code as in the Bundesland listener, needed for the same
			// KEY_TYPED reason.
			int _intActKeyCode = 0;

			@Override
			public void keyPressed(KeyEvent e) {
				_intActKeyCode = e.getKeyCode();
			}

			@Override
			public void keyReleased(KeyEvent e) {
				_intActKeyCode = e.getKeyCode();
			}

			@Override
			public void keyTyped(KeyEvent e) {
				// Letters and digits are accepted until the trimmed text reaches getMaxLengthRest.
				// For example, with a maximum of 5 and "AB123" already present, a sixth letter is
				// consumed and never inserted.
				if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)
						|| FieldCheckUtils.keyCodeIsLetter(e, _intActKeyCode)) {
					if (oekoKontNr.getOekoRest().getText().trim().length() >= oekoKontNr
							.getMaxLengthRest()) {
						e.consume();
					}
				} else {
					// Every other key keeps its event, but its character is replaced by '\0'.
					e.setKeyChar('\0');
				}
			}
		});

		oekoKontNr.getOekoRest().addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {
				// Selecting the full text on focus gain lets a new value overwrite the old one,
				// matching the jump from the Bundesland combo.
				oekoKontNr.getOekoRest().setSelectionStart(0);
				oekoKontNr.getOekoRest().setSelectionEnd(
						oekoKontNr.getOekoRest().getText().length());
			}

			@Override
			public void focusLost(FocusEvent e) {
				// On leaving the field, non-blank text is upper-cased in place, so "ab12" becomes
				// "AB12". A field holding only spaces has trimmed length 0 and is left as it is.
				int intLength = oekoKontNr.getOekoRest().getText().trim()
						.length();
				if (intLength > 0) {
					oekoKontNr.getOekoRest().setText(
							oekoKontNr.getOekoRest().getText().toUpperCase());
				}
			}
		});
	}

	/**
	 * Fuegt listener auf Reiter Seite01->Betrieb hinzu
	 */
	void addAktivBetriebsinhaberListener() {

		// The no-details-required checkbox switches the whole active-farmer block off. Unchecking
		// it only re-opens the two top-level questions.
		getGui().getKeineAngabeErforderlich().addActionListener(
				new ActionListener() {

					public void actionPerformed(ActionEvent e) {

						if (getGui().getKeineAngabeErforderlich().isSelected()) {

							// Clearing order runs from the top questions down to their dependents.
							// Every cleared group or checkbox is also disabled, so nothing stays
							// selectable under a switched-off parent.
							clearVerbunden();
							clearWeitere();
							clearAktiverBetriebsinhaberPferde();
							clearBetreiber();
							clearDienst();
							clearDirektzahlungAbwRegnr();
							clearDirektzahlungRegNr();

							// Deselects and disables both proof-document groups and the three
							// criterion sub-options.
							setBelegestatus(false);
							setBelegstatusHauptgeschaeftsfuehrer(false);
							setBetriebsinhaberStatus(false);
							
							// Both question groups were just cleared, so this always clears and
							// disables the classification group here.
							enableFieldsFor33();
							
							// Index 0 is "OK" and index 1 is "weitere Informationen".
							// showOptionDialog returns the pressed index, or -1 when the dialog is
							// closed.
							Object[] possibleValues = { "OK",
									"weitere Informationen" };
							int selectedValue = JOptionPane
									.showOptionDialog(
											SLAGuiApplicationManager
													.getInstance()
													.getAppMainFrame(),
											"<html>"
													+ TexteSammelantrag.AKTIVERBETRIEBSINHABER_HINWEIS_03
															.getText()
													+ "</html>",
											"Aktiver Betriebsinhaber",
											JOptionPane.DEFAULT_OPTION,
											JOptionPane.INFORMATION_MESSAGE, null,
											possibleValues, possibleValues[0]);
							// JOptionPane.NO_OPTION has the value 1, so this matches the second
							// button and opens the information site in the default browser. Both
							// "OK" and closing the dialog do nothing further.
							if (selectedValue == JOptionPane.NO_OPTION) {
								CommonUtilsCommon
										.openUriInDefaultBrowser("http://www.lwk-niedersachsen.de");
							}										

						} else {
							// Only the two question groups are re-enabled. Their dependents stay
							// disabled until the answers are given again and their own handlers
							// run.
							getGui().getUnternehmenVerbundenSet().setEnabled(
									true);
							getGui().getWeitereTaetigkeitSet().setEnabled(true);
							
						}
					}
				});

		// Answering yes to further activities warns if connected-company is also yes, then enables
		// the operator and service checkboxes. The horse-keeper and Direkt341 boxes are enabled
		// only when the criterion checkbox is already ticked.
		getGui().getWeitereTaetigkeitJa().addActionListener(
				new ActionListener() {

					public void actionPerformed(ActionEvent e) {

						if (getGui().getUnternehmenVerbundenJa().isSelected()) {
							JOptionPane
									.showMessageDialog(
											SLAGuiApplicationManager
													.getInstance()
													.getAppMainFrame(),
											"<html>"
													+ TexteSammelantrag.AKTIVERBETRIEBSINHABER_HINWEIS_01
															.getText()
													+ "</html>",
											"Sammelantrag",
											JOptionPane.WARNING_MESSAGE);
						}

						getGui().getBetreiber().setEnabled(true);
						getGui().getDienstleistung().setEnabled(true);

						// The horse-keeper option needs both further activities and the criterion.
						// This is the same rule setBetriebsinhaberStatus applies when the
						// criterion is ticked later.
						if (getGui().getAktiverBetriebsinhaberKriterium()
								.isSelected()) {
							getGui().getAktiverBetriebsinhaberPferde()
									.setEnabled(true);
						}

						if (getGui().getAktiverBetriebsinhaberKriterium()
								.isSelected()) {
							getGui().getAktiverBetriebsinhaberDirekt341()
									.setEnabled(true);
						}
						// Called last, so the classification group sees this answer and can be
						// enabled once 3.1 is answered too.
						enableFieldsFor33();
					}
				});

		// Answering no clears and disables the operator and service blocks, along with the
		// horse-keeper box and its attachment box, because these options only apply with further
		// activities.
		getGui().getWeitereTaetigkeitNein().addActionListener(
				new ActionListener() {

					public void actionPerformed(ActionEvent e) {
						clearBetreiber();
						clearDienst();
						getGui().getAktiverBetriebsinhaberPferde().setSelected(
								false);
						getGui().getAktiverBetriebsinhaberPferde().setEnabled(
								false);

						getGui().getAktiverBetriebsinhaberPferdeAnlage3()
								.setSelected(false);
						getGui().getAktiverBetriebsinhaberPferdeAnlage3()
								.setEnabled(false);
						
						// Re-checks the classification group, since this click counts as an answer
						// to 3.2.
						enableFieldsFor33();
					}
				});

		// Mirror of the further-activities handler: the same warning appears whichever of the two
		// yes answers is given second.
		getGui().getUnternehmenVerbundenJa().addActionListener(
				new ActionListener() {

					public void actionPerformed(ActionEvent e) {

						if (getGui().getWeitereTaetigkeitJa().isSelected()) {
							JOptionPane
									.showMessageDialog(
											SLAGuiApplicationManager
													.getInstance()
													.getAppMainFrame(),
											"<html>"
													+ TexteSammelantrag.AKTIVERBETRIEBSINHABER_HINWEIS_01
															.getText()
													+ "</html>",
											"Sammelantrag",
											JOptionPane.WARNING_MESSAGE);
						}
						// Any answer to 3.1, yes or no, may complete the pair that the
						// classification group waits for.
						enableFieldsFor33();
					}
				});
		
		
		getGui().getUnternehmenVerbundenNein().addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						enableFieldsFor33();
					}
				});

		// The four operator sub-options are usable only while the operator checkbox is ticked.
		// Unticking clears and disables them through clearBetreiberSel.
		getGui().getBetreiber().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if (getGui().getBetreiber().isSelected()) {
					getGui().getBetreiberBergbau().setEnabled(true);
					getGui().getBetreiberFlughafen().setEnabled(true);
					getGui().getBetreiberSportflaechen().setEnabled(true);
					getGui().getBetreiberWasserwerk().setEnabled(true);
				} else {
					clearBetreiberSel();
				}

			}
		});

		// Same pattern for the two service sub-options, using clearDienstSel.
		getGui().getDienstleistung().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if (getGui().getDienstleistung().isSelected()) {
					getGui().getDienstleistungEisenbahn().setEnabled(true);
					getGui().getDienstleistungImmobilien().setEnabled(true);
				} else {
					clearDienstSel();
				}
			}
		});

		// Ticking the direct-payment box enables the differing-registration-number box and clears
		// the whole criterion sub-block, including its two proof-document groups and the horse
		// attachment box.
		getGui().getDirektzahlungJa331().addActionListener(
				new ActionListener() {

					public void actionPerformed(ActionEvent e) {
						if (getGui().getDirektzahlungJa331().isSelected()) {
							getGui().getDirektzahlungAbwRegnrJa().setEnabled(
									true);
							setBetriebsinhaberStatus(false);
							setBelegestatus(false);
							setBelegstatusHauptgeschaeftsfuehrer(false);
							clearAktiverBetriebsinhaberPferde();
							setBelegstatusHauptgeschaeftsfuehrer(false);
						}
					}
				});

		// Ticking the area box empties and disables both registration-number fields and clears the
		// criterion sub-block, the same reset as for the direct-payment box.
		getGui().getAktiverBetriebsinhaberFlaeche().addActionListener(
				new ActionListener() {

					public void actionPerformed(ActionEvent e) {
						if (getGui().getAktiverBetriebsinhaberFlaeche()
								.isSelected()) {
							clearDirektzahlungAbwRegnr();
							clearDirektzahlungRegNr();
							setBetriebsinhaberStatus(false);
							setBelegestatus(false);
							setBelegstatusHauptgeschaeftsfuehrer(false);
							clearAktiverBetriebsinhaberPferde();
							setBelegstatusHauptgeschaeftsfuehrer(false);
						}
					}
				});

		// Ticking the criterion unlocks its three sub-options (horse keeper only with further
		// activities) and clears the registration-number fields. Unticking clears and disables
		// both proof-document groups and the horse attachment box.
		getGui().getAktiverBetriebsinhaberKriterium().addActionListener(
				new ActionListener() {

					public void actionPerformed(ActionEvent e) {
						if (getGui().getAktiverBetriebsinhaberKriterium()
								.isSelected()) {
							setBetriebsinhaberStatus(true);
							clearDirektzahlungAbwRegnr();
							clearDirektzahlungRegNr();
						} else {
							setBelegestatus(false);
							clearAktiverBetriebsinhaberPferde();
							setBelegstatusHauptgeschaeftsfuehrer(false);
						}
					}
				});

		// The registration-number text field is usable only while the differing-number box is
		// ticked. Unticking empties and disables it.
		getGui().getDirektzahlungAbwRegnrJa().addActionListener(
				new ActionListener() {

					public void actionPerformed(ActionEvent e) {
						if (getGui().getDirektzahlungAbwRegnrJa().isSelected()) {
							getGui().getDirektzahlungRegNr().setEnabled(true);
						} else {
							clearDirektzahlungRegNr();
						}
					}
				});

		// Direkt341, horse keeper and main business act as mutually exclusive options. Ticking
		// this one enables its own four proof boxes, clears and disables the main-business proof
		// group, and deselects the other two options and the horse attachment box.
		getGui().getAktiverBetriebsinhaberDirekt341().addActionListener(
				new ActionListener() {

					public void actionPerformed(ActionEvent e) {

						if (getGui().getAktiverBetriebsinhaberDirekt341()
								.isSelected()) {
							setBelegestatus(true);
							setBelegstatusHauptgeschaeftsfuehrer(false);
							getGui().getAktiverBetriebsinhaberHauptgeschaeft()
									.setSelected(false);
							getGui().getAktiverBetriebsinhaberPferdeAnlage3()
									.setSelected(false);
							getGui().getAktiverBetriebsinhaberPferdeAnlage3()
									.setEnabled(false);
							getGui().getAktiverBetriebsinhaberPferde()
									.setSelected(false);

							// The same warning text appears when any of the three criterion
							// options is chosen while further activities is yes.
							if (getGui().getWeitereTaetigkeitJa().isSelected()) {

								JOptionPane
										.showMessageDialog(
												SLAGuiApplicationManager
														.getInstance()
														.getAppMainFrame(),
												"<html>"
														+ TexteSammelantrag.AKTIVERBETRIEBSINHABER_HINWEIS_02
																.getText()
														+ "</html>",
												"Sammelantrag",
												JOptionPane.WARNING_MESSAGE);

							}
						} else {
							// Unticking clears and disables only this option's own proof group.
							setBelegestatus(false);
						}
					}
				});

		// The horse-keeper option requires the sport-surfaces operator box. Without it, a warning
		// is shown and the tick is taken back.
		getGui().getAktiverBetriebsinhaberPferde().addActionListener(
				new ActionListener() {

					public void actionPerformed(ActionEvent e) {

						if (getGui().getAktiverBetriebsinhaberPferde()
								.isSelected()) {
							if ((getGui().getBetreiberSportflaechen()
									.isSelected() == false)) {
								JOptionPane
										.showMessageDialog(
												SLAGuiApplicationManager
														.getInstance()
														.getAppMainFrame(),
												"<html>Sie haben unter 3.3.3.2 angegeben, dass Sie Pferdehalter mit<br>Reitplatz bzw. Reithalle sind. Somit ist unter 3.2.1 dauerhafte<br>Sport- und Freizeitflächen ein Haken erforderlich.</html>",
												"Sammelantrag",
												JOptionPane.WARNING_MESSAGE);

								// setSelected fires no ActionEvent, so undoing the tick does not
								// re-enter this listener. Only the attachment box is cleared as
								// well.
								getGui().getAktiverBetriebsinhaberPferde()
										.setSelected(false);
								clearAktiverBetriebsinhaberPferde();
							} else {
								// Valid case: enables the attachment box and clears the other two
								// exclusive options with their proof groups, as in the Direkt341
								// handler.
								getGui().getAktiverBetriebsinhaberPferdeAnlage3()
										.setEnabled(true);
								setBelegestatus(false);
								getGui().getAktiverBetriebsinhaberDirekt341()
										.setSelected(false);
								setBelegstatusHauptgeschaeftsfuehrer(false);
								getGui().getAktiverBetriebsinhaberHauptgeschaeft()
										.setSelected(false);

								if (getGui().getWeitereTaetigkeitJa()
										.isSelected()) {

									JOptionPane
											.showMessageDialog(
													SLAGuiApplicationManager
															.getInstance()
															.getAppMainFrame(),
													"<html>"
															+ TexteSammelantrag.AKTIVERBETRIEBSINHABER_HINWEIS_02
																	.getText()
															+ "</html>",
													"Sammelantrag",
													JOptionPane.WARNING_MESSAGE);

								}
							}
						} else {
							// Unticking deselects and disables the attachment box.
							clearAktiverBetriebsinhaberPferde();
						}
					}
				});

		// Third of the mutually exclusive criterion options. Its six proof boxes are enabled, and
		// Direkt341, its proof group, the horse-keeper box and the attachment box are cleared.
		getGui().getAktiverBetriebsinhaberHauptgeschaeft().addActionListener(
				new ActionListener() {

					public void actionPerformed(ActionEvent e) {

						if (getGui().getAktiverBetriebsinhaberHauptgeschaeft()
								.isSelected()) {
							setBelegstatusHauptgeschaeftsfuehrer(true);
							setBelegestatus(false);
							getGui().getAktiverBetriebsinhaberDirekt341()
									.setSelected(false);
							getGui().getAktiverBetriebsinhaberPferdeAnlage3()
									.setSelected(false);
							getGui().getAktiverBetriebsinhaberPferdeAnlage3()
									.setEnabled(false);
							getGui().getAktiverBetriebsinhaberPferde()
									.setSelected(false);

							if (getGui().getWeitereTaetigkeitJa().isSelected()) {

								JOptionPane
										.showMessageDialog(
												SLAGuiApplicationManager
														.getInstance()
														.getAppMainFrame(),
												"<html>"
														+ TexteSammelantrag.AKTIVERBETRIEBSINHABER_HINWEIS_02
																.getText()
														+ "</html>",
												"Sammelantrag",
												JOptionPane.WARNING_MESSAGE);

							}
						} else {
							setBelegstatusHauptgeschaeftsfuehrer(false);
						}
					}
				});

		// Maximal 38 Zeichen Direktzahlung
		getGui().getDirektzahlungRegNr().addKeyListener(new KeyListener() {

			// Last key code from keyPressed or keyReleased, because the KEY_TYPED event itself has
			// no usable key code.
			Integer _intActKeyCode = 0;

			@Override
			public void keyPressed(KeyEvent e) {
				_intActKeyCode = e.getKeyCode();
			}

			@Override
			public void keyReleased(KeyEvent e) {
				_intActKeyCode = e.getKeyCode();
			}

			@Override
			public void keyTyped(KeyEvent e) {
				// Digits and the two comma key variants are accepted until 38 characters are
				// present. For example, at 38 characters a further digit is consumed, while at 37
				// it is inserted.
				if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)
						|| FieldCheckUtils.keyCodeIsKomma(_intActKeyCode)
						|| FieldCheckUtils.keyCodeIsKommaNum(_intActKeyCode)) {
					// Counts the raw, untrimmed text, unlike the rest field of the control number.
					if (getGui().getDirektzahlungRegNr().getText().length() >= 38) {
						e.consume();
					}
				} else {
					// Any other key keeps its event, but its character is replaced by '\0'.
					e.setKeyChar('\0');
				}
			}
		});
	}

	/**
	 * Switches the three criterion sub-options on or off. Switching off first deselects them,
	 * while switching on keeps earlier selections and enables the horse-keeper box only when
	 * further activities is yes.
	 */
	void setBetriebsinhaberStatus(boolean isEnabled) {

		// Selections are reset only when disabling, so re-enabling never ticks anything by itself.
		if (!isEnabled) {
			getGui().getAktiverBetriebsinhaberDirekt341().setSelected(
					isEnabled);
			getGui().getAktiverBetriebsinhaberPferde().setSelected(isEnabled);
			getGui().getAktiverBetriebsinhaberHauptgeschaeft().setSelected(
					isEnabled);
		}

		getGui().getAktiverBetriebsinhaberDirekt341().setEnabled(isEnabled);
		
		// Example: with the criterion ticked but further activities no, the horse-keeper box stays
		// disabled while the other two become usable.
		if(isEnabled && getGui().getWeitereTaetigkeitJa().isSelected()){
			getGui().getAktiverBetriebsinhaberPferde().setEnabled(true);
		}else{
			getGui().getAktiverBetriebsinhaberPferde().setEnabled(false);
		}
		getGui().getAktiverBetriebsinhaberHauptgeschaeft().setEnabled(isEnabled);

	}

	/**
	 * Enables or disables the four proof boxes belonging to Direkt341, deselecting them first when
	 * disabling.
	 */
	void setBelegestatus(boolean isEnabled) {

		if (!isEnabled) {
			getGui().getBelegBescheidEinkommen().setSelected(isEnabled);
			getGui().getBelegBescheidKoerperschaft().setSelected(isEnabled);
			getGui().getBelegPersonenvereinigung().setSelected(isEnabled);
			getGui().getAktiverBetriebsinhaberBelegSonstige().setSelected(
					isEnabled);
		}

		getGui().getBelegBescheidEinkommen().setEnabled(isEnabled);
		getGui().getBelegBescheidKoerperschaft().setEnabled(isEnabled);
		getGui().getBelegPersonenvereinigung().setEnabled(isEnabled);
		getGui().getAktiverBetriebsinhaberBelegSonstige().setEnabled(isEnabled);

	}

	/**
	 * Same for the six proof boxes belonging to the main-business option.
	 */
	void setBelegstatusHauptgeschaeftsfuehrer(boolean isEnabled) {

		if (!isEnabled) {
			getGui().getBelegFeststellungVersicherung()
					.setSelected(isEnabled);
			getGui().getBelegHandelsregister().setSelected(isEnabled);
			getGui().getBelegGenossenschaft().setSelected(isEnabled);
			getGui().getBelegGbrOhg().setSelected(isEnabled);
			getGui().getBelegVerein().setSelected(isEnabled);
			getGui().getBelegSonstige().setSelected(isEnabled);
		}

		getGui().getBelegFeststellungVersicherung()
				.setEnabled(isEnabled);
		getGui().getBelegHandelsregister().setEnabled(isEnabled);
		getGui().getBelegGenossenschaft().setEnabled(isEnabled);
		getGui().getBelegGbrOhg().setEnabled(isEnabled);
		getGui().getBelegVerein().setEnabled(isEnabled);
		getGui().getBelegSonstige().setEnabled(isEnabled);
	}

	@Override
	public void putDataToGui(AntragsdatenAndiGui antragsdaten) {

		// Nothing is loaded when WeitereDaten is null, and a null sub-object leaves its part of
		// the page as it is.
		WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();
		if (weitereDaten != null) {

			OekoBetrieb oekoBetrieb = weitereDaten.getOekoBetrieb();
			if (oekoBetrieb != null) {
				putDataToGuiOekoKontrollNummer(oekoBetrieb);
			}

			AktiverBetriebsinhaber aktiverBetriebsinhaber = weitereDaten
					.getAktiverBetriebsinhaber();
			if (aktiverBetriebsinhaber != null) {
				putDataToGuiAktiverBetriebsinhaber(aktiverBetriebsinhaber);
			}

		}

	}

	/**
	 * Fuellt GUI-Elemente aus dem Const übergebenen Parameter aus
	 * Registerkarte Oekokontrollnummer
	 * 
	 * @param oekoBetrieb
	 */
	private void putDataToGuiOekoKontrollNummer(OekoBetrieb oekoBetrieb) {

		// Loads each Boolean answer onto its Ja/Nein button pair through ControllerUtils.fillJn.
		ControllerUtils.fillJn(oekoBetrieb.getOekoBetrieb(), getGui()
				.getOekoBetriebJa(), getGui().getOekoBetriebNein());
		ControllerUtils.fillJn(oekoBetrieb.getProduktionOekologisch(), getGui()
				.getOekoBetriebVersicherungJa(),
				getGui().getOekoBetriebVersicherungNein());

		// The control number is only written when present, so a null number leaves the editor
		// content unchanged.
		if (oekoBetrieb.getOekoKontrollNummer() != null) {
			getGui().setOekoKontrollNr(oekoBetrieb.getOekoKontrollNummer());
		}

		// The null check guards the unboxing of the Boolean. Only true unlocks the editor and
		// insurance group here, and setEditActive disables them when Ja is not selected.
		if (oekoBetrieb.getOekoBetrieb() != null && oekoBetrieb.getOekoBetrieb()) {
			getGui().setOekoKontrollNrState(true);
			getGui().getOekoBetriebVersicherungSet().setEnabled(true);
		}
	}

	/**
	 * Fuellt GUI-Elemente aus dem Const übergebenen Parameter aus Registerkarte
	 * Aktiver Betriebsinhaber
	 * 
	 * @param aktiverBetriebsinhaber
	 */
	private void putDataToGuiAktiverBetriebsinhaber(
			AktiverBetriebsinhaber aktiverBetriebsinhaber) {

		// When no details are required, only that checkbox is set and every other field of the
		// block is skipped.
		if (aktiverBetriebsinhaber.getKeineAngabeErforderlich() != null
				&& aktiverBetriebsinhaber.getKeineAngabeErforderlich()) {
			getGui().getKeineAngabeErforderlich().setSelected(true);

			// When RuntimeUtilsCommon.isBetriebNds() is false, the loaded tick is locked by
			// disabling the box. setEditActive applies the same rule.
			if (!RuntimeUtilsCommon.isBetriebNds()) {
				getGui().getKeineAngabeErforderlich().setEnabled(false);
			}
		} else {
			ControllerUtils.fillJn(aktiverBetriebsinhaber
					.getUnternehmenVerbunden(), getGui()
					.getUnternehmenVerbundenJa(), getGui()
					.getUnternehmenVerbundenNein());

			ControllerUtils.fillJn(aktiverBetriebsinhaber
					.getWeitereTaetigkeiten(), getGui().getWeitereTaetigkeitJa(),
					getGui().getWeitereTaetigkeitNein());

			// Operator and service values are loaded only under a true further-activities answer.
			// Each Boolean pattern "x != null && x" maps null to unchecked.
			if (aktiverBetriebsinhaber.getWeitereTaetigkeiten() != null
					&& aktiverBetriebsinhaber.getWeitereTaetigkeiten()) {

				// Example: getBetreiber() returning null or false leaves the operator box unticked
				// and skips its four sub-options.
				getGui().getBetreiber().setSelected(
						aktiverBetriebsinhaber.getBetreiber() != null
								&& aktiverBetriebsinhaber.getBetreiber());
				if (aktiverBetriebsinhaber.getBetreiber() != null
						&& aktiverBetriebsinhaber.getBetreiber()) {
					getGui().getBetreiberFlughafen().setSelected(
							aktiverBetriebsinhaber.getBetreiberFlughafen() != null
									&& aktiverBetriebsinhaber
											.getBetreiberFlughafen());
					getGui().getBetreiberWasserwerk().setSelected(
							aktiverBetriebsinhaber.getBetreiberWasserwerk() != null
									&& aktiverBetriebsinhaber
											.getBetreiberWasserwerk());
					getGui().getBetreiberSportflaechen().setSelected(
							aktiverBetriebsinhaber.getBetreiberSportflaechen() != null
									&& aktiverBetriebsinhaber
											.getBetreiberSportflaechen());
					getGui().getBetreiberBergbau().setSelected(
							aktiverBetriebsinhaber.getBetreiberBergbau() != null
									&& aktiverBetriebsinhaber.getBetreiberBergbau());
				}
				getGui().getDienstleistung().setSelected(
						aktiverBetriebsinhaber.getDienstleistung() != null
								&& aktiverBetriebsinhaber.getDienstleistung());
				if (aktiverBetriebsinhaber.getDienstleistung() != null
						&& aktiverBetriebsinhaber.getDienstleistung()) {
					getGui().getDienstleistungEisenbahn().setSelected(
							aktiverBetriebsinhaber.getDienstleistungEisenbahn() != null
									&& aktiverBetriebsinhaber
											.getDienstleistungEisenbahn());
					getGui().getDienstleistungImmobilien().setSelected(
							aktiverBetriebsinhaber
									.getDienstleistungImmobilien() != null
									&& aktiverBetriebsinhaber
											.getDienstleistungImmobilien());
				}
			}// if getWeitereTaetigkeiten

			// The differing-number box and text are read only when direct payment is true. The
			// text additionally needs a true flag and a non-null number.
			getGui().getDirektzahlungJa331().setSelected(
					aktiverBetriebsinhaber.getDirektzahlungErhalten() != null
							&& aktiverBetriebsinhaber.getDirektzahlungErhalten());
			if (aktiverBetriebsinhaber.getDirektzahlungErhalten() != null
					&& aktiverBetriebsinhaber.getDirektzahlungErhalten()) {
				getGui().getDirektzahlungAbwRegnrJa().setSelected(
						aktiverBetriebsinhaber
								.getDirektzahlungErhaltenAbweichendeRegnrVorhanden() != null
								&& aktiverBetriebsinhaber
										.getDirektzahlungErhaltenAbweichendeRegnrVorhanden());
				if (aktiverBetriebsinhaber
						.getDirektzahlungErhaltenAbweichendeRegnrVorhanden() != null
						&& aktiverBetriebsinhaber
								.getDirektzahlungErhaltenAbweichendeRegnrVorhanden()
						&& aktiverBetriebsinhaber
								.getDirektzahlungErhaltenAbweichendeRegnr() != null) {

					getGui().getDirektzahlungRegNr().setText(
							aktiverBetriebsinhaber
									.getDirektzahlungErhaltenAbweichendeRegnr());
				}
			}// if getDirektzahlungErhalten

			// The area and criterion boxes are always loaded. The three criterion sub-options and
			// their proof groups are loaded only when the criterion is true.
			getGui().getAktiverBetriebsinhaberFlaeche().setSelected(
					aktiverBetriebsinhaber.getAktiverBetriebsinhaberFlaeche() != null
							&& aktiverBetriebsinhaber
									.getAktiverBetriebsinhaberFlaeche());

			getGui().getAktiverBetriebsinhaberKriterium().setSelected(
					aktiverBetriebsinhaber.getAktiverBetriebsinhaberKriterium() != null
							&& aktiverBetriebsinhaber
									.getAktiverBetriebsinhaberKriterium());
			if (aktiverBetriebsinhaber.getAktiverBetriebsinhaberKriterium() != null
					&& aktiverBetriebsinhaber.getAktiverBetriebsinhaberKriterium()) {
				// 3.4.1
				getGui().getAktiverBetriebsinhaberDirekt341().setSelected(
						aktiverBetriebsinhaber
								.getAktiverBetriebsinhaberDirektzahlung() != null
								&& aktiverBetriebsinhaber
										.getAktiverBetriebsinhaberDirektzahlung());
				// Each proof group is filled only when its parent option is true, matching the
				// nesting that readDataFromAktiverBetriebsinhaber writes.
				if (aktiverBetriebsinhaber
						.getAktiverBetriebsinhaberDirektzahlung() != null
						&& aktiverBetriebsinhaber
								.getAktiverBetriebsinhaberDirektzahlung()) {
					getGui().getBelegBescheidEinkommen().setSelected(
							aktiverBetriebsinhaber.getBelegBescheidEinkommen() != null
									&& aktiverBetriebsinhaber
											.getBelegBescheidEinkommen());
					getGui().getBelegBescheidKoerperschaft().setSelected(
							aktiverBetriebsinhaber
									.getBelegBescheidKoerperschaft() != null
									&& aktiverBetriebsinhaber
											.getBelegBescheidKoerperschaft());
					getGui().getBelegPersonenvereinigung()
							.setSelected(
									aktiverBetriebsinhaber
											.getBelegPersonenvereinigung() != null
											&& aktiverBetriebsinhaber
													.getBelegPersonenvereinigung());
					getGui()
							.getAktiverBetriebsinhaberBelegSonstige()
							.setSelected(
									aktiverBetriebsinhaber
											.getAktiverBetriebsinhaberBelegSonstige() != null
											&& aktiverBetriebsinhaber
													.getAktiverBetriebsinhaberBelegSonstige());
				}

				// 3.4.2
				getGui().getAktiverBetriebsinhaberPferde()
						.setSelected(
								aktiverBetriebsinhaber
										.getAktiverBetriebsinhaberPferdehalter() != null
										&& aktiverBetriebsinhaber
												.getAktiverBetriebsinhaberPferdehalter());
				if (aktiverBetriebsinhaber.getAktiverBetriebsinhaberPferdehalter() != null
						&& aktiverBetriebsinhaber
								.getAktiverBetriebsinhaberPferdehalter()) {
					getGui()
							.getAktiverBetriebsinhaberPferdeAnlage3()
							.setSelected(
									aktiverBetriebsinhaber
											.getAktiverBetriebsinhaberPferdeAnlage3() != null
											&& aktiverBetriebsinhaber
													.getAktiverBetriebsinhaberPferdeAnlage3());
				}

				// 3.4.3
				getGui()
						.getAktiverBetriebsinhaberHauptgeschaeft()
						.setSelected(
								aktiverBetriebsinhaber
										.getAktiverBetriebsinhaberHauptgeschaeft() != null
										&& aktiverBetriebsinhaber
												.getAktiverBetriebsinhaberHauptgeschaeft());
				if (aktiverBetriebsinhaber
						.getAktiverBetriebsinhaberHauptgeschaeft() != null
						&& aktiverBetriebsinhaber
								.getAktiverBetriebsinhaberHauptgeschaeft()) {
					getGui()
							.getBelegFeststellungVersicherung()
							.setSelected(
									aktiverBetriebsinhaber
											.getBelegFeststellungVersicherung() != null
											&& aktiverBetriebsinhaber
													.getBelegFeststellungVersicherung());
					getGui().getBelegHandelsregister().setSelected(
							aktiverBetriebsinhaber.getBelegHandelsregister() != null
									&& aktiverBetriebsinhaber
											.getBelegHandelsregister());
					getGui().getBelegGenossenschaft().setSelected(
							aktiverBetriebsinhaber.getBelegGenossenschaft() != null
									&& aktiverBetriebsinhaber
											.getBelegGenossenschaft());
					getGui().getBelegGbrOhg().setSelected(
							aktiverBetriebsinhaber.getBelegGbrOhg() != null
									&& aktiverBetriebsinhaber.getBelegGbrOhg());
					getGui().getBelegVerein().setSelected(
							aktiverBetriebsinhaber.getBelegVerein() != null
									&& aktiverBetriebsinhaber.getBelegVerein());
					getGui().getBelegSonstige().setSelected(
							aktiverBetriebsinhaber.getBelegSonstige() != null
									&& aktiverBetriebsinhaber.getBelegSonstige());

				}
			}// if getAktiverBetriebsinhaberKriterium
		}// if getKeineAngabeErforderlich
	}

	/**
	 * Schreibt Inhalt der Gui-Elemente in das Const.
	 * 
	 * @param antragsdaten
	 * @return die übergebenen, ergänzten Antragsdaten
	 */
	@Override
	public AntragsdatenAndiGui readDataFromGui(AntragsdatenAndiGui antragsdaten) {
		// An empty AkteurSla is attached when none exists, even though this page fills none of its
		// fields.
		AkteurSla akteur = antragsdaten.getAkteurSla();
		if (akteur == null) {
			akteur = new AkteurSla();
			antragsdaten.setAkteurSla(akteur);
		}

		// Each missing container is created and attached before the sub-readers run, so they can
		// write into non-null objects.
		WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();
		if (weitereDaten == null) {
			weitereDaten = new WeitereDaten();
			antragsdaten.setWeitereDaten(weitereDaten);
		}

		OekoBetrieb oekoBetrieb = weitereDaten.getOekoBetrieb();
		if (oekoBetrieb == null) {
			oekoBetrieb = new OekoBetrieb();
			weitereDaten.setOekoBetrieb(oekoBetrieb);
		}

		AktiverBetriebsinhaber aktiverBetriebsinhaber = weitereDaten
				.getAktiverBetriebsinhaber();
		if (aktiverBetriebsinhaber == null) {
			aktiverBetriebsinhaber = new AktiverBetriebsinhaber();
			weitereDaten.setAktiverBetriebsinhaber(aktiverBetriebsinhaber);
		}

		// The organic-farm part is written first, then the active-farmer part. They fill separate
		// objects.
		readDataFromGuiOekoKontrollNummer(oekoBetrieb);
		readDataFromAktiverBetriebsinhaber(aktiverBetriebsinhaber);

		// Returns the same instance it was given, now filled in.
		return antragsdaten;
	}

	/**
	 * Schreibt Inhalt der Gui-Elemente aus Registerkarte Oekokontrollnummer in
	 * das Const.
	 * 
	 * @param oekoBetrieb
	 */
	private void readDataFromGuiOekoKontrollNummer(OekoBetrieb oekoBetrieb) {

		// The yes/no pair is read into a Boolean, which is tested for null before unboxing.
		Boolean isOekoBetrieb = ControllerUtils.calcJn(getGui()
				.getOekoBetriebJa(), getGui().getOekoBetriebNein());
		oekoBetrieb.setOekoBetrieb(isOekoBetrieb);
		oekoBetrieb.setProduktionOekologisch(ControllerUtils.calcJn(getGui()
				.getOekoBetriebVersicherungJa(),
				getGui().getOekoBetriebVersicherungNein()));


		// Only a true answer keeps a control number object. False or no answer stores null for the
		// whole number.
		if (isOekoBetrieb != null && isOekoBetrieb) {

			OekoKontrollNummer oekoKontrollnummer = oekoBetrieb.getOekoKontrollNummer();
			if (oekoKontrollnummer == null) {
				oekoKontrollnummer = new OekoKontrollNummer();
				oekoBetrieb.setOekoKontrollNummer(oekoKontrollnummer);
			}

			// Empty fields are stored as null, not as "", for example an empty rest field gives
			// setRest(null).
			if (getGui().getOekoKontrollNr().getOekoN().getText().length() > 0) {
				oekoKontrollnummer.setNation(getGui().getOekoKontrollNr()
						.getOekoN().getText());
			} else {
				oekoKontrollnummer.setNation(null);
			}
			// The combo's items are ParamLand objects, and only their short land code is stored.
			if (getGui().getOekoKontrollNr().getOekoBL().getSelectedItem() != null) {
				ParamLand bundesLand = (ParamLand) getGui()
						.getOekoKontrollNr().getOekoBL().getSelectedItem();
				oekoKontrollnummer.setBundesland(bundesLand.getLandKurz());
			} else {
				oekoKontrollnummer.setBundesland(null);
			}
			// The rest text is stored untrimmed, as the focus-lost handler left it.
			if (getGui().getOekoKontrollNr().getOekoRest().getText().length() > 0) {
				oekoKontrollnummer.setRest(getGui().getOekoKontrollNr().getOekoRest().getText());
			} else {
				oekoKontrollnummer.setRest(null);
			}
		} else {
			oekoBetrieb.setOekoKontrollNummer(null);
		}
	}

	/**
	 * Schreibt Inhalt der Gui-Elemente aus Registerkarte Aktiver Betriebsinhaber in
	 * das Const.
	 * 
	 * @param aktiverBetriebsinhaber
	 */
	private void readDataFromAktiverBetriebsinhaber(AktiverBetriebsinhaber aktiverBetriebsinhaber) {

		// Wenn Haken bei Keine Angabe Erforderlich, dann senden wir null
		if (getGui().getKeineAngabeErforderlich().isSelected()) {
			// With no details required, the flag is stored as true and every other answer of the
			// block is set to null.
			aktiverBetriebsinhaber.setKeineAngabeErforderlich(true);

			aktiverBetriebsinhaber.setUnternehmenVerbunden(null); // 1.
																	// Unternehmen
																	// verbunden
			aktiverBetriebsinhaber.setWeitereTaetigkeiten(null);
			aktiverBetriebsinhaber.setBetreiber(null); // 2 Betriebszweig
														// Betreiber
			aktiverBetriebsinhaber.setBetreiberBergbau(null); // 2.1 Bergbau
			aktiverBetriebsinhaber.setBetreiberFlughafen(null); // 2.1
																// Flughafen
			aktiverBetriebsinhaber.setBetreiberSportflaechen(null); // 2.1
																	// Sportflächen
			aktiverBetriebsinhaber.setBetreiberWasserwerk(null); // 2.1
																	// Wasserwerke
			aktiverBetriebsinhaber.setDienstleistung(null); // 2
															// Dienstleistungsbetrieb
			aktiverBetriebsinhaber.setDienstleistungEisenbahn(null); // Eisenbahnbetrieb
			aktiverBetriebsinhaber.setDienstleistungImmobilien(null); // Immobilienverwaltung

			aktiverBetriebsinhaber.setDirektzahlungErhalten(null); // 3
																	// Direktzahlung
																	// erhalten
			aktiverBetriebsinhaber.setDirektzahlungErhaltenAbweichendeRegnrVorhanden(null); // 3.1
																							// Betriebsnummer
			aktiverBetriebsinhaber.setDirektzahlungErhaltenAbweichendeRegnr(null); // 3.2
																					// Betriebsnummer

			aktiverBetriebsinhaber.setAktiverBetriebsinhaberFlaeche(null);
			aktiverBetriebsinhaber.setAktiverBetriebsinhaberKriterium(null); // 3.3.
			aktiverBetriebsinhaber.setAktiverBetriebsinhaberDirektzahlung(null);
			aktiverBetriebsinhaber.setBelegBescheidEinkommen(null); // 1
																	// Einkommenssteuerbescheid
			aktiverBetriebsinhaber.setBelegBescheidKoerperschaft(null); // 2
																		// Einkommenssteuerbescheid
			aktiverBetriebsinhaber.setBelegPersonenvereinigung(null); // 3
																		// Feststellungsbescheid
																		// Einkommenssteuer
			aktiverBetriebsinhaber.setAktiverBetriebsinhaberBelegSonstige(null);

			aktiverBetriebsinhaber.setAktiverBetriebsinhaberPferdehalter(null); // 3.4.2
																				// Pferdehalter
			aktiverBetriebsinhaber.setAktiverBetriebsinhaberPferdeAnlage3(null);
			aktiverBetriebsinhaber.setAktiverBetriebsinhaberHauptgeschaeft(null); // 3.4.3
			aktiverBetriebsinhaber.setBelegFeststellungVersicherung(null); // 1
																			// Feststellungsbescheid
																			// Sozialversicherung
			aktiverBetriebsinhaber.setBelegHandelsregister(null); // 1.Fassung
																	// Handelsregisterauszug
			aktiverBetriebsinhaber.setBelegGenossenschaft(null); // 2.Fassung
																	// Genossenschaftsregisterauszug
			aktiverBetriebsinhaber.setBelegGbrOhg(null); // 3.Fassung
															// Gesellschaftsvertrag
			aktiverBetriebsinhaber.setBelegVerein(null); // 4.Fassung
															// Vereinssatzung
			aktiverBetriebsinhaber.setBelegSonstige(null); // 5. Fassung Sonstige
		} else {
			// Here the flag is stored as null, not false, so a stored value is either true or
			// null.
			aktiverBetriebsinhaber.setKeineAngabeErforderlich(null);
			aktiverBetriebsinhaber.setUnternehmenVerbunden(ControllerUtils.calcJn(
					getGui().getUnternehmenVerbundenJa(), getGui()
							.getUnternehmenVerbundenNein()));

			aktiverBetriebsinhaber.setWeitereTaetigkeiten(ControllerUtils.calcJn(
					getGui().getWeitereTaetigkeitJa(), getGui()
							.getWeitereTaetigkeitNein()));
			// Sub-options are written as plain true/false only under a yes answer to further
			// activities; otherwise all eight are null.
			if (aktiverBetriebsinhaber.getWeitereTaetigkeiten() != null
							&& aktiverBetriebsinhaber.getWeitereTaetigkeiten()) {
				aktiverBetriebsinhaber.setBetreiber(getGui().getBetreiber()
						.isSelected());
				aktiverBetriebsinhaber.setBetreiberBergbau(getGui()
						.getBetreiberBergbau().isSelected());
				aktiverBetriebsinhaber.setBetreiberFlughafen(getGui()
						.getBetreiberFlughafen().isSelected());
				aktiverBetriebsinhaber.setBetreiberSportflaechen(getGui()
						.getBetreiberSportflaechen().isSelected());
				aktiverBetriebsinhaber.setBetreiberWasserwerk(getGui()
						.getBetreiberWasserwerk().isSelected());
				aktiverBetriebsinhaber.setDienstleistung(getGui()
						.getDienstleistung().isSelected());
				aktiverBetriebsinhaber.setDienstleistungEisenbahn(getGui()
						.getDienstleistungEisenbahn().isSelected());
				aktiverBetriebsinhaber.setDienstleistungImmobilien(getGui()
						.getDienstleistungImmobilien().isSelected());
			} else {
				aktiverBetriebsinhaber.setBetreiber(null);
				aktiverBetriebsinhaber.setBetreiberBergbau(null);
				aktiverBetriebsinhaber.setBetreiberFlughafen(null);
				aktiverBetriebsinhaber.setBetreiberSportflaechen(null);
				aktiverBetriebsinhaber.setBetreiberWasserwerk(null);
				aktiverBetriebsinhaber.setDienstleistung(null);
				aktiverBetriebsinhaber.setDienstleistungEisenbahn(null);
				aktiverBetriebsinhaber.setDienstleistungImmobilien(null);

			}

			// Checkbox state is stored as true or false. The differing-number flag and text follow
			// only when it is true.
			aktiverBetriebsinhaber.setDirektzahlungErhalten(getGui().getDirektzahlungJa331()
							.isSelected());
			if (aktiverBetriebsinhaber.getDirektzahlungErhalten() != null
							&& aktiverBetriebsinhaber.getDirektzahlungErhalten()) {
				aktiverBetriebsinhaber
						.setDirektzahlungErhaltenAbweichendeRegnrVorhanden(getGui()
								.getDirektzahlungAbwRegnrJa().isSelected());
				if (aktiverBetriebsinhaber
								.getDirektzahlungErhaltenAbweichendeRegnrVorhanden() != null
								&& aktiverBetriebsinhaber
										.getDirektzahlungErhaltenAbweichendeRegnrVorhanden()) {
					// The number is stored as typed, so a ticked flag with an empty field stores
					// "" rather than null.
					aktiverBetriebsinhaber
							.setDirektzahlungErhaltenAbweichendeRegnr(getGui()
									.getDirektzahlungRegNr().getText());
				} else {
					aktiverBetriebsinhaber
							.setDirektzahlungErhaltenAbweichendeRegnr(null);
				}
			} else {
				aktiverBetriebsinhaber
						.setDirektzahlungErhaltenAbweichendeRegnrVorhanden(null);
				aktiverBetriebsinhaber
						.setDirektzahlungErhaltenAbweichendeRegnr(null);
			}

			// The area and criterion boxes are always written as true or false.
			aktiverBetriebsinhaber.setAktiverBetriebsinhaberFlaeche(getGui()
					.getAktiverBetriebsinhaberFlaeche().isSelected());
			aktiverBetriebsinhaber.setAktiverBetriebsinhaberKriterium(getGui()
					.getAktiverBetriebsinhaberKriterium().isSelected());

			// Unter 3.3.3.1
			aktiverBetriebsinhaber
					.setAktiverBetriebsinhaberDirektzahlung(getGui()
							.getAktiverBetriebsinhaberDirekt341().isSelected());
			// Each of the three criterion options carries its proof boxes only when ticked;
			// otherwise those fields are null, mirroring the loading in
			// putDataToGuiAktiverBetriebsinhaber.
			if (aktiverBetriebsinhaber.getAktiverBetriebsinhaberDirektzahlung() != null
							&& aktiverBetriebsinhaber
									.getAktiverBetriebsinhaberDirektzahlung()) {
				aktiverBetriebsinhaber
						.setBelegBescheidEinkommen(getGui()
								.getBelegBescheidEinkommen().isSelected());
				aktiverBetriebsinhaber
						.setBelegBescheidKoerperschaft(getGui()
								.getBelegBescheidKoerperschaft().isSelected());
				aktiverBetriebsinhaber
						.setBelegPersonenvereinigung(getGui()
								.getBelegPersonenvereinigung().isSelected());
				aktiverBetriebsinhaber.setAktiverBetriebsinhaberBelegSonstige(getGui()
								.getAktiverBetriebsinhaberBelegSonstige().isSelected());
			} else {
				aktiverBetriebsinhaber.setBelegBescheidEinkommen(null);
				aktiverBetriebsinhaber.setBelegBescheidKoerperschaft(null);
				aktiverBetriebsinhaber.setBelegPersonenvereinigung(null);
				aktiverBetriebsinhaber.setAktiverBetriebsinhaberBelegSonstige(null);
			}

			// Unter 3.3.3.2
			aktiverBetriebsinhaber.setAktiverBetriebsinhaberPferdehalter(getGui()
					.getAktiverBetriebsinhaberPferde().isSelected());
			if (aktiverBetriebsinhaber.getAktiverBetriebsinhaberPferdehalter() != null
							&& aktiverBetriebsinhaber.getAktiverBetriebsinhaberPferdehalter()) {
				aktiverBetriebsinhaber
						.setAktiverBetriebsinhaberPferdeAnlage3(getGui()
								.getAktiverBetriebsinhaberPferdeAnlage3()
								.isSelected());
			} else {
				aktiverBetriebsinhaber
						.setAktiverBetriebsinhaberPferdeAnlage3(null);
			}

			// Unter 3.3.3.3
			aktiverBetriebsinhaber.setAktiverBetriebsinhaberHauptgeschaeft(getGui()
							.getAktiverBetriebsinhaberHauptgeschaeft().isSelected());
			if (aktiverBetriebsinhaber.getAktiverBetriebsinhaberHauptgeschaeft() != null
							&& aktiverBetriebsinhaber.getAktiverBetriebsinhaberHauptgeschaeft()) {
				aktiverBetriebsinhaber
						.setBelegFeststellungVersicherung(getGui()
								.getBelegFeststellungVersicherung().isSelected());
				aktiverBetriebsinhaber
						.setBelegHandelsregister(getGui().getBelegHandelsregister()
								.isSelected());
				aktiverBetriebsinhaber
						.setBelegGenossenschaft(getGui().getBelegGenossenschaft()
								.isSelected());
				aktiverBetriebsinhaber.setBelegGbrOhg(getGui().getBelegGbrOhg()
								.isSelected());
				aktiverBetriebsinhaber.setBelegVerein(getGui().getBelegVerein()
								.isSelected());
				aktiverBetriebsinhaber.setBelegSonstige(getGui().getBelegSonstige()
								.isSelected());
			} else {
				aktiverBetriebsinhaber.setBelegFeststellungVersicherung(null);
				aktiverBetriebsinhaber.setBelegHandelsregister(null);
				aktiverBetriebsinhaber.setBelegGenossenschaft(null);
				aktiverBetriebsinhaber.setBelegGbrOhg(null);
				aktiverBetriebsinhaber.setBelegVerein(null);
				aktiverBetriebsinhaber.setBelegSonstige(null);
			}
		}
	}

	@Override
	public void actionPerformed(final ActionEvent e) {

	}

	@Override
	public void setEditActive(boolean isEditActive, boolean hasData) {

		// In the VAG version every component of the editor is disabled through
		// PlausibilitySammelantrag, and none of the state rules below run.
		if (RuntimeUtilsCommon.isVagVersion()) {
			PlausibilitySammelantrag.disableCompsInComp(getGui()
					.getComponents());
		} else {
			// Enabled-state rules are applied only when the controller holds data.
			if (getData() != null) {

				if (!RuntimeUtilsCommon.isBetriebNds()) {
					getGui().getKeineAngabeErforderlich().setEnabled(false);
				}

				// A ticked no-details box keeps both question groups empty and disabled, which the
				// next enableFieldsFor33 call turns into a cleared classification group.
				if (getGui().getKeineAngabeErforderlich().isSelected()) {
					getGui().getUnternehmenVerbundenSet().clearSelection();
					getGui().getUnternehmenVerbundenSet().setEnabled(false);

					getGui().getWeitereTaetigkeitSet().clearSelection();
					getGui().getWeitereTaetigkeitSet().setEnabled(false);
				}

				// Without Ja, the control-number editor and insurance group are locked, and the
				// insurance answer is dropped.
				if (!getGui().getOekoBetriebJa().isSelected()) {
					getGui().setOekoKontrollNrState(false);
					getGui().getOekoBetriebVersicherungSet().clearSelection();
					getGui().getOekoBetriebVersicherungSet().setEnabled(false);
					
				}

				// The nation part is never editable. Its "DE" value comes from the Ja handler.
				getGui().getOekoKontrollNr().getOekoN().setEnabled(false);
				
				// Runs after the no-details clearing above, so the classification group reflects
				// the cleared question groups.
				enableFieldsFor33();

				if (!getGui().getWeitereTaetigkeitJa().isSelected()) {
					clearBetreiber();
					clearDienst();
					getGui().getAktiverBetriebsinhaberPferde().setSelected(
							false);
					getGui().getAktiverBetriebsinhaberPferde().setEnabled(
							false);
					getGui().getAktiverBetriebsinhaberPferdeAnlage3()
							.setSelected(false);
					getGui().getAktiverBetriebsinhaberPferdeAnlage3()
							.setEnabled(false);
				}

				// Clearing cascades into the next check. Example: direct payment unticked, so the
				// differing-number box is deselected, and then the text is emptied and disabled.
				if (!getGui().getDirektzahlungJa331().isSelected()) {
					clearDirektzahlungAbwRegnr();
				}

				if (!getGui().getDirektzahlungAbwRegnrJa().isSelected()) {
					getGui().getDirektzahlungRegNr().setText("");
					getGui().getDirektzahlungRegNr().setEnabled(false);
				}

				// The criterion rules run top-down: first its three options, then each option's
				// own dependents.
				if (!getGui().getAktiverBetriebsinhaberKriterium().isSelected()) {
					setBetriebsinhaberStatus(false);
				}

				if (!getGui().getAktiverBetriebsinhaberDirekt341().isSelected()) {
					setBelegestatus(false);
				}

				// Without the horse-keeper option, its attachment box is deselected and disabled.
				if (!getGui().getAktiverBetriebsinhaberPferde().isSelected()) {
					getGui().getAktiverBetriebsinhaberPferdeAnlage3()
							.setSelected(false);
					getGui().getAktiverBetriebsinhaberPferdeAnlage3()
							.setEnabled(false);
				}

				if (!getGui().getAktiverBetriebsinhaberHauptgeschaeft()
						.isSelected()) {
					setBelegstatusHauptgeschaeftsfuehrer(false);
				}

				// Direkt341 is re-enabled only when both further activities and the criterion are
				// selected.
				if (getGui().getWeitereTaetigkeitJa().isSelected()
						&& getGui().getAktiverBetriebsinhaberKriterium().isSelected()) {

					getGui().getAktiverBetriebsinhaberDirekt341().setEnabled(
							true);
				}
			}// if
		}
	}
	
	/**
	 * Gibt die Einstufung des Betriebs nur frei, wenn 3.1 und 3.2 beantwortet sind.
	 */
	void enableFieldsFor33(){
		// Example: 3.1 answered Ja and 3.2 unanswered gives is32selected false, so the
		// classification group is cleared and disabled. Once 3.2 gets either answer, the group is
		// enabled.
		boolean is31selected = getGui().getUnternehmenVerbundenJa().isSelected() ||
				getGui().getUnternehmenVerbundenNein().isSelected();
		
		boolean is32selected = getGui().getWeitereTaetigkeitJa().isSelected() ||
				getGui().getWeitereTaetigkeitNein().isSelected();
		if(is31selected && is32selected){
			getGui().getEinstufungBetriebSet().setEnabled(true);
		}else{
			getGui().getEinstufungBetriebSet().clearSelection();
			getGui().getEinstufungBetriebSet().setEnabled(false);
		}
	}

	
	/**
	 * Deselects and disables the further-activities group. It is called only from the no-details
	 * handler.
	 */
	void clearWeitere() {
		getGui().getWeitereTaetigkeitSet().clearSelection();
		getGui().getWeitereTaetigkeitSet().setEnabled(false);
	}

	/**
	 * Deselects and disables the connected-company group.
	 */
	void clearVerbunden() {
		getGui().getUnternehmenVerbundenSet().clearSelection();
		getGui().getUnternehmenVerbundenSet().setEnabled(false);
	}

	/**
	 * Unticks and disables the operator box, then clears its four sub-options.
	 */
	void clearBetreiber() {
		getGui().getBetreiber().setSelected(false);
		getGui().getBetreiber().setEnabled(false);

		clearBetreiberSel();
	}

	/**
	 * Deselects and disables the four operator sub-options, leaving the operator box itself
	 * unchanged.
	 */
	void clearBetreiberSel() {

		getGui().getBetreiberBergbau().setSelected(false);
		getGui().getBetreiberFlughafen().setSelected(false);
		getGui().getBetreiberSportflaechen().setSelected(false);
		getGui().getBetreiberWasserwerk().setSelected(false);

		getGui().getBetreiberBergbau().setEnabled(false);
		getGui().getBetreiberFlughafen().setEnabled(false);
		getGui().getBetreiberSportflaechen().setEnabled(false);
		getGui().getBetreiberWasserwerk().setEnabled(false);
	}

	/**
	 * Unticks and disables the service box, then clears its two sub-options.
	 */
	void clearDienst() {
		getGui().getDienstleistung().setSelected(false);
		getGui().getDienstleistung().setEnabled(false);

		clearDienstSel();
	}

	/**
	 * Deselects and disables the two service sub-options only.
	 */
	void clearDienstSel() {
		getGui().getDienstleistungEisenbahn().setSelected(false);
		getGui().getDienstleistungImmobilien().setSelected(false);

		getGui().getDienstleistungEisenbahn().setEnabled(false);
		getGui().getDienstleistungImmobilien().setEnabled(false);
	}

	/**
	 * Deselects and disables the differing-number box, but leaves the number text as it is.
	 */
	void clearDirektzahlungAbwRegnr() {
		getGui().getDirektzahlungAbwRegnrJa().setSelected(false);
		getGui().getDirektzahlungAbwRegnrJa().setEnabled(false);
	}

	/**
	 * Empties and disables the registration-number text field.
	 */
	void clearDirektzahlungRegNr() {
		getGui().getDirektzahlungRegNr().setText("");
		getGui().getDirektzahlungRegNr().setEnabled(false);
	}

	/**
	 * Only the attachment box is cleared here; the horse-keeper box itself is left unchanged.
	 */
	void clearAktiverBetriebsinhaberPferde() {
		getGui().getAktiverBetriebsinhaberPferdeAnlage3().setSelected(false);
		getGui().getAktiverBetriebsinhaberPferdeAnlage3().setEnabled(false);
	}

}
