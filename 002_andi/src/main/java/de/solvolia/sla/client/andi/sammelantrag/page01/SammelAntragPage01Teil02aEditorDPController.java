/*
 * Controller for one part of a Swing form page that shows and edits the legal-form data of an
 * AkteurSla. initialize connects mandatory-field restrictions, listeners and context help to the
 * view. putDataToGui copies the Akteur into radio buttons and text fields, and the stored
 * Rechtsform decides which groups are filled; readDataFromGui writes them back the same way.
 * setEditActive then enables or disables groups by runtime variant, Rechtsform and the
 * Einzelunternehmen selection. The _isSamtgemeinde flag is set during putDataToGui and read by
 * setEditActive, so the Samtgemeinde fields only match the data when a load comes before that
 * call.
 */
package de.solvolia.sla.client.andi.sammelantrag.page01;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.enums.Erwerbsumfang;
import de.solvolia.sla.andi.schnittstellen.enums.GegenseitigeVollmacht;
import de.solvolia.sla.andi.schnittstellen.enums.GemeindeArt;
import de.solvolia.sla.andi.schnittstellen.enums.Geschlecht;
import de.solvolia.sla.andi.schnittstellen.enums.NurJuristischePerson;
import de.solvolia.sla.andi.schnittstellen.enums.Rechtsform;
import de.solvolia.sla.client.andi.GuiControllerWithRestrictionSupport;
import de.solvolia.sla.client.andi.help.InfoAction;
import de.solvolia.sla.client.andi.sammelantrag.page01.mitglieder.MitgliederDPController;
import de.solvolia.sla.client.andi.sammelantrag.page01.mitglieder.MitgliederEditor;
import de.solvolia.sla.client.andi.sammelantrag.page01.vollmacht.VollmachtDPController;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.FieldCheckUtils;
import de.solvolia.sla.client.andi.utils.help.JavaHelpUtils;
import de.solvolia.sla.client.util.ControllerUtils;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.utils.DefaultFormats;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

@SuppressWarnings("serial")
public class SammelAntragPage01Teil02aEditorDPController extends GuiControllerWithRestrictionSupport<SammelAntragPage01Teil02aEditor>
		implements ActionListener {

	/**
	 * Page description passed as the source argument to every connectNamedRestrictionToGui call in
	 * this controller.
	 */
	final String _source = GuiPanelNames.SEITE01.getDescription();

	/**
	 * Reset to false at the start of every putDataToGuiRechtsform and set to true only by
	 * putDataToGuiSonstige; setEditActive uses it to enable the Samtgemeinde fields, so it always
	 * reflects the most recently loaded record.
	 */
	boolean _isSamtgemeinde = false;
	/**
	 * Supplies the member table that setEditActive disables when isVagVersion is true or
	 * isBetriebNds is false.
	 */
	MitgliederEditor _mitgliederEditor;

	/**
	 * Der Konstruktor erzeugt aus gegebenen GUI-Objekt (View) den Controller.
	 *
	 * @param gui
	 *            - GuiPanel
	 */
	public SammelAntragPage01Teil02aEditorDPController(SammelAntragPage01Teil02aEditor gui, MitgliederEditor mitgliederEditor) {
		super(gui);
		setMitgliederEditor(mitgliederEditor);
	}

	/**
	 * Initiales Setup der Komponenten.
	 */

	@Override
	public void initialize() {
		super.initialize();

		// Restrictions are connected and revalidated before any listener is added, so the first
		// validation pass sees the view as it stands when initialize runs.
		setRestrictions();
		createListeners();
		bindContextHelp();
	}

	/**
	 * Paired radio buttons (Frau/Mann, Ja/Nein) and all Samtgemeinde inputs share one help ID per
	 * group, and the component from getView gets the Betriebsstätten topic.
	 */
	private void bindContextHelp() {
		JavaHelpUtils.bindContextHelp(getGui().getGeburtsOrtField(), ContextHelpIDs.SEITE01_GEBURTSORT.getText());
		JavaHelpUtils.bindContextHelp(getGui().getHauptErwerb(), ContextHelpIDs.SEITE01_HAUPTERWERB.getText());
		JavaHelpUtils.bindContextHelp(getGui().getNebenErwerb(), ContextHelpIDs.SEITE01_NEBENERWERB.getText());
		JavaHelpUtils.bindContextHelp(getGui().getGeburtsDatumField(), ContextHelpIDs.SEITE01_GEBURTSDATUM.getText());
		JavaHelpUtils.bindContextHelp(getGui().getGeschlechtFrau(), ContextHelpIDs.SEITE01_GESCHLECHT.getText());
		JavaHelpUtils.bindContextHelp(getGui().getGeschlechtMann(), ContextHelpIDs.SEITE01_GESCHLECHT.getText());
		JavaHelpUtils.bindContextHelp(getGui().getSonstigerELER(), ContextHelpIDs.SEITE01_SONSTIGERELER.getText());
		JavaHelpUtils.bindContextHelp(getGui().getGruendungsDatumField(), ContextHelpIDs.SEITE01_RECHTSFORM_GRUENDUNGSDATUM.getText());
		JavaHelpUtils.bindContextHelp(getGui().getGruendungsOrt(), ContextHelpIDs.SEITE01_RECHTSFORM_GRUENDUNGSORT.getText());
		JavaHelpUtils.bindContextHelp(getGui().getRechtsformJuristischJa(), ContextHelpIDs.SEITE01_RECHTSFORM_JURISTISCHE_PERSON.getText());
		JavaHelpUtils.bindContextHelp(getGui().getRechtsformJuristischNein(), ContextHelpIDs.SEITE01_RECHTSFORM_JURISTISCHE_PERSON.getText());
		JavaHelpUtils.bindContextHelp(getGui().getSamtgemeindeGemaessNgoJa(), ContextHelpIDs.SEITE01_SAMTGEMEINDE.getText());
		JavaHelpUtils.bindContextHelp(getGui().getSamtgemeindeGemaessNgoNein(), ContextHelpIDs.SEITE01_SAMTGEMEINDE.getText());
		JavaHelpUtils.bindContextHelp(getGui().getSamtgemeinde(), ContextHelpIDs.SEITE01_SAMTGEMEINDE.getText());
		JavaHelpUtils.bindContextHelp(getGui().getMitgliedsgemeinde(), ContextHelpIDs.SEITE01_SAMTGEMEINDE.getText());
		JavaHelpUtils.bindContextHelp(getGui().getSamtgemeindeName(), ContextHelpIDs.SEITE01_SAMTGEMEINDE.getText());
		JavaHelpUtils.bindContextHelp(getGui().getView(), ContextHelpIDs.SEITE01_BETRIEBSSTAETTEN.getText());
		JavaHelpUtils.bindContextHelp(getGui().getVollmachtGegenseitigJa(), ContextHelpIDs.SEITE01_VOLLMACHTGEGENSEITIG.getText());
		JavaHelpUtils.bindContextHelp(getGui().getVollmachtGegenseitigNein(), ContextHelpIDs.SEITE01_VOLLMACHTGEGENSEITIG.getText());
	}

	/**
	 * Setzen der Pr&uuml;flogiken zu Komponenten.
	 */
	private void setRestrictions() {
		@SuppressWarnings("unused")
		SammelAntragPage01Teil02aEditor gui = getGui();

		addUnternehmenRestrictions();
		addSamtgemeindeRestrictions();
		addVollmachtRestrictions();

		// Runs once after all three groups are connected, over the whole view, so every new
		// restriction is applied to the current field states in a single pass.
		revalidateRestrictions(getGui().getView());
	}

	/**
	 * Mandatory-choice restrictions go on the Erwerb, Rechtsform, juristic-person and Geschlecht
	 * groups; the birthplace restriction is attached to both the founding-place and the birthplace
	 * field.
	 */
	private void addUnternehmenRestrictions() {
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_OPTION_BUTTON,
				getGui().getButtonSetErwerb(), _source);

		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_OPTION_BUTTON,
				getGui().getButtonSetRechtsform(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_OPTION_BUTTON,
				getGui().getRechtsformJuristischSet(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_OPTION_BUTTON,
				getGui().getButtonSetGeschlecht(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_SD_BIRTHPLACE,
				getGui().getGruendungsOrt(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_SD_BIRTHPLACE,
				getGui().getGeburtsOrtField(), _source);
	}

	/**
	 * Both Samtgemeinde button groups get the option-button restriction, while the name field gets
	 * PFLICHTFELD_TEXT_1BIS60.
	 */
	private void addSamtgemeindeRestrictions() {
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_OPTION_BUTTON,
				getGui().getButtonSetSamtgemeindeGemaessNgo(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_OPTION_BUTTON,
				getGui().getButtonSetSamtmitgliedsgemeinde(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_TEXT_1BIS60,
				getGui().getSamtgemeindeName(), _source);
	}

	private void addVollmachtRestrictions() {
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_OPTION_BUTTON,
				getGui().getButtonSetVollmacht(), _source);
	}

	/**
	 * Erzeugen der ActionListener der jeweiligen Komponenten.
	 */
	private void createListeners() {
		// Both info buttons open the same help page and differ only in the context-help ID handed
		// to InfoAction.
		getGui().getBtnInfoZusatzangabenGbr().setAction(
				new InfoAction("/resources/hilfe/Besondere_Erklaerungen.htm", ContextHelpIDs.SEITE01_BTNINFO_GBR
						.getText()));

		getGui().getBtnInfoRechtsform().setAction(
				new InfoAction("/resources/hilfe/Besondere_Erklaerungen.htm", ContextHelpIDs.SEITE01_BTNINFO_RECHTSFORM
						.getText()));

		addRechtsformListener();
		addSamtgemeindeNgoListener();

		// The add-member action is obtained from a static getter on MitgliederDPController rather
		// than built in this controller.
		getGui().getAddMitglied().addActionListener(MitgliederDPController.getActionAdd());

	}

	void clearVollmachtSelection() {
		VollmachtDPController.resetTableEntries();
	}

	/**
	 * Only toggles the add-member button; rows already in the member table are not touched.
	 */
	void setStatusMitglieder(boolean enabled) {
		getGui().getAddMitglied().setEnabled(enabled);
	}

	/**
	 * Disabling also forces the Nein choice, so the group never stays empty while disabled;
	 * enabling keeps the current choice.
	 */
	void setStatusVollmachtFields(boolean enabled) {
		getGui().getButtonSetVollmacht().setEnabled(enabled);
		if (!enabled) {
			getGui().getVollmachtGegenseitigNein().setSelected(true);
		}
	}

	/**
	 * Passing true changes nothing; false empties the birthplace text and the Geschlecht choice.
	 * Enabling these fields is done in setEditActive.
	 */
	void setStatusNatuerlichePersonFields(boolean enabled) {
		if (!enabled) {
			getGui().getGeburtsOrtField().setText("");
			getGui().getButtonSetGeschlecht().clearSelection();
		}
	}

	/**
	 * Disabling also drops the Haupt/Neben choice, so a following readDataFromGuiEinzelunternehmer
	 * finds neither button selected.
	 */
	void setStatusErwerbFields(boolean enabled) {
		getGui().getButtonSetErwerb().setEnabled(enabled);
		if (!enabled) {
			getGui().getButtonSetErwerb().clearSelection();
		}
	}

	/**
	 * The founding date field is disabled for any argument; only the founding place follows
	 * enabled.
	 */
	void setStatusGruendungsDatumFields(boolean enabled) {
		getGui().getGruendungsDatumField().setEnabled(false);
		getGui().getGruendungsOrt().setEnabled(enabled);
	}

	/**
	 * Disabling also clears the Ja/Nein choice.
	 */
	void setStatusRechtsformJuristisch(boolean enabled) {
		getGui().getRechtsformJuristischSet().setEnabled(enabled);
		if (!enabled) {
			getGui().getRechtsformJuristischSet().clearSelection();
		}
	}

	/**
	 * Setzt den Status der Komponenten (aktiv/inaktiv), der sich aus der Auswahl der Rechtsform ergibt.
	 *
	 * @param enabled
	 */
	void setStatusSamtgemeindeFields(boolean enabled) {
		getGui().getButtonSetSamtgemeindeGemaessNgo().setEnabled(enabled);

		// Sub-fields are enabled only when both enabled is true and Ja is selected; for example,
		// enabled=true with Nein selected leaves the Samt/Mitgliedsgemeinde choice and the name
		// disabled.
		boolean isSamtgemeinde = getGui().getSamtgemeindeGemaessNgoJa().isSelected();

		getGui().getButtonSetSamtmitgliedsgemeinde().setEnabled(enabled && isSamtgemeinde);
		getGui().getSamtgemeindeName().setEnabled(enabled && isSamtgemeinde);

		// Contents are cleared only on disable; an enabled call with Nein selected disables the
		// sub-fields but keeps what they hold.
		if (!enabled) {
			getGui().getButtonSetSamtmitgliedsgemeinde().clearSelection();
			getGui().getSamtgemeindeName().setText("");
		}
	}

	/**
	 * Setzt Listener auf die Rechtsform "Einzelunternehmer"
	 */
	private void addRechtsformListener() {
		/** Radio-Button "Einzelunternehmen" */
		getGui().getEinzelUnternehmen().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Selecting Einzelunternehmen applies the person layout at once: Vollmacht
				// disabled and set to Nein, juristic-person choice cleared, Samtgemeinde inputs
				// cleared, founding place disabled. The setStatusNatuerlichePersonFields(true)
				// call has no effect, so birthplace and Geschlecht keep their contents.
				setStatusVollmachtFields(false);
				setStatusNatuerlichePersonFields(true);
				setStatusErwerbFields(true);
				setStatusGruendungsDatumFields(false);
				setStatusRechtsformJuristisch(false);
				setStatusSamtgemeindeFields(false);
			}
		});

		getGui().getGeburtsOrtField().addKeyListener(new KeyListener() {
			// AWT keyTyped events carry no key code, so the last code seen in keyPressed or
			// keyReleased is kept here and passed to the FieldCheckUtils checks.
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
				// The char is blanked to char 0 when fieldCheckForStringField rejects it and it is
				// either not a comma key or is a number key; an accepted char is consumed once the
				// text already holds getMaxLengthGebOrt characters, so with a maximum of n the
				// char typed into an n-character field is dropped.
				if (!FieldCheckUtils.fieldCheckForStringField(e, _intActKeyCode) && (!FieldCheckUtils.keyCodeIsKomma(_intActKeyCode) || FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode))) {
					e.setKeyChar((char) 0);
				} else {
					if (getGui().getGeburtsOrtField().getText().length() >= getGui().getMaxLengthGebOrt()) {
						e.consume();
					}
				}

			}
		});

	}

	/**
	 * Listener für die Samtgemeinde gemäß NGO
	 */
	private void addSamtgemeindeNgoListener() {
		// Ja enables the Samt/Mitgliedsgemeinde choice and the name but keeps earlier contents;
		// Nein disables and empties both.
		getGui().getSamtgemeindeGemaessNgoJa().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				getGui().getButtonSetSamtmitgliedsgemeinde().setEnabled(true);
				getGui().getSamtgemeindeName().setEnabled(true);

			}
		});

		getGui().getSamtgemeindeGemaessNgoNein().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				getGui().getButtonSetSamtmitgliedsgemeinde().setEnabled(false);
				getGui().getButtonSetSamtmitgliedsgemeinde().clearSelection();
				getGui().getSamtgemeindeName().setEnabled(false);
				// Swing treats setText(null) like the empty string and deletes the old text.
				getGui().getSamtgemeindeName().setText(null);

			}
		});

		getGui().getSamtgemeindeName().addKeyListener(new KeyListener() {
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

				// An accepted char is dropped once the name reaches getMaxLengthSamtgemeindeName;
				// a char rejected by fieldCheckForStringField is blanked, without the comma
				// exception used for the birthplace field.
				if (FieldCheckUtils.fieldCheckForStringField(e, _intActKeyCode)) {
					if (getGui().getSamtgemeindeName().getText().length() >= getGui().
							getMaxLengthSamtgemeindeName()) {
						e.consume();
					}
				} else {
					e.setKeyChar((char) 0);
				}

			}
		});

	}

	/**
	 * Befülle den String mit führenden Nullen bis Max-Länge.
	 *
	 * @param field
	 *            - JTextField
	 * @param maxlength
	 *            - int, Länge
	 */
	void fillStringWithZeros(JTextField field, int maxlength) {
		// Pads the trimmed text with leading zeros up to maxlength, e.g. " 42 " with maxlength 5
		// gives length 2, the loop runs 5 - 2 = 3 times, result "00042". Empty text, or text
		// already at or above maxlength, is left as is and is not trimmed.
		int intLength = field.getText().trim().length();
		int intCount = 0;
		String addZero = "";

		if (intLength > 0 && intLength < maxlength) {

			for (intCount = 0; intCount <= (maxlength - intLength - 1); intCount++) {
				addZero = addZero.concat("0");
			}
			field.setText(addZero + field.getText().trim());
		}
	}

	@Override
	public void putDataToGui(AntragsdatenAndiGui antragsdaten) {
		// Expects an existing AkteurSla with a non-null Rechtsform, since putDataToGuiRechtsform
		// reads its long name first; unlike readDataFromGui, no Akteur is created here.
		AkteurSla akteur = antragsdaten.getAkteurSla();
		putDataToGuiRechtsform(akteur);

		Boolean isNGO = akteur.getBewirtschaftungNGO();
		// A missing NGO value is shown as Nein rather than as an empty choice.
		if (isNGO == null) {
			isNGO = false;
		}

		ControllerUtils.fillJn(isNGO, getGui().getSamtgemeindeGemaessNgoJa(),
				getGui().getSamtgemeindeGemaessNgoNein());

		// Without a stored value, the Vollmacht radio buttons are cleared.
		if (akteur.getGegenseitigeVollmacht() != null) {
			// Any value other than J selects Nein.
			Boolean hasGegenseitigeVollmacht = akteur.getGegenseitigeVollmacht() == GegenseitigeVollmacht.J;
			ControllerUtils.fillJn(hasGegenseitigeVollmacht, getGui().getVollmachtGegenseitigJa(),
					getGui().getVollmachtGegenseitigNein());
		} else {
			getGui().getButtonSetVollmacht().clearSelection();
		}
	}

	/**
	 * Daten in das Frontend für die Rechtsform schreiben.
	 *
	 * @param akteur
	 */
	private void putDataToGuiRechtsform(AkteurSla akteur) {
		Rechtsform rechtsform = akteur.getRechtsform();

		getGui().getRechtsformText().setText(rechtsform.getBezeichnungLang());

		// Samtgemeinde state is reset on every load; only the SONSTIGE_GEBIETSKOERPERSCHAFT branch
		// sets the flag back to true, and setEditActive later enables the fields from it.
		setSamtgemeinde(false);
		setStatusSamtgemeindeFields(false);

		// EHELEUTE matches the default branch, UNTERNEHMERGESELLSCHAFT fills the same two parts in
		// the opposite order, Körperschaft fills only founding data, and Einzelunternehmen uses
		// the person fields instead of the founding fields.
		switch (rechtsform) {
		case EINZELUNTERNEHMEN:
			putDataToGuiEU(akteur);
			break;
		case EHELEUTE:
			putDataToGuiRechtsformJuristisch(akteur);
			putDataToGuiGruendungsData(akteur);
			break;
		case UNTERNEHMERGESELLSCHAFT:
			putDataToGuiGruendungsData(akteur);
			putDataToGuiRechtsformJuristisch(akteur);
			break;
		case KOERPERSCHAFT_DES_OEFFENTLICHEN_RECHTS:
			putDataToGuiGruendungsData(akteur);
			break;
		case SONSTIGE_GEBIETSKOERPERSCHAFT:
			putDataToGuiSonstige(akteur);
			break;
		default:
			putDataToGuiRechtsformJuristisch(akteur);
			putDataToGuiGruendungsData(akteur);
			break;
		}

		// A null SonstigerLW is shown unchecked.
		boolean isSonstiger = false;

		if (akteur.getSonstigerLW() != null) {
			isSonstiger = akteur.getSonstigerLW();
		}

		getGui().getSonstigerELER().setSelected(isSonstiger);

	}

	/**
	 * Schreibt die Daten für die Rechtsform Einzelunternehmen ins Frontend.
	 *
	 * @param akteur
	 */
	private void putDataToGuiEU(AkteurSla akteur) {

		getGui().getEinzelUnternehmen().setSelected(true);
		getGui().getButtonSetErwerb().setEnabled(true);

		// The birthplace stays editable only when the stored place is not flagged as present; a
		// null flag counts as not present.
		boolean isVorhanden = akteur.getGeburtGruendungOrtVorhanden() != null && akteur.getGeburtGruendungOrtVorhanden();

		getGui().getGeburtsOrtField().setEnabled(!isVorhanden);
		// Date and place are emptied first so a missing stored value does not leave text from a
		// previously loaded record; the date field stays disabled.
		getGui().getGeburtsDatumField().setText(null);
		getGui().getGeburtsDatumField().setEnabled(false);
		getGui().getGeburtsOrtField().setText(null);
		// The date is formatted only when its toString is not blank.
		if (akteur.getGeburtGruendungDatum() != null && akteur.getGeburtGruendungDatum().toString().trim().length() > 0) {

			String datumForShow = DefaultFormats.formatWithFormatter(DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT, akteur
					.getGeburtGruendungDatum());

			getGui().getGeburtsDatumField().setText(datumForShow);
		}

		if (akteur.getGeburtGruendungOrt() != null && akteur.getGeburtGruendungOrt().trim().length() > 0) {
			getGui().getGeburtsOrtField().setText(akteur.getGeburtGruendungOrt());

		}

		if (akteur.getGeschlecht() != null) {
			switch (akteur.getGeschlecht()) {
			// fillJn receives Frau as the Ja button, so false selects Mann and true selects Frau.
			case M:
				ControllerUtils.fillJn(false, getGui().getGeschlechtFrau(),
						getGui().getGeschlechtMann());
				break;
			case W:
				ControllerUtils.fillJn(true, getGui().getGeschlechtFrau(),
						getGui().getGeschlechtMann());
				break;

			default:
				break;
			}
		} else {
			getGui().getButtonSetGeschlecht().clearSelection();
		}

		// A null Erwerbsumfang clears the choice; enum values other than H and N leave the current
		// selection.
		if (akteur.getErwerbsumfang() != null) {
			Erwerbsumfang erwerbUmfang = akteur.getErwerbsumfang();

			switch (erwerbUmfang) {
			case H:
				getGui().getHauptErwerb().setSelected(true);
				break;
			case N:
				getGui().getNebenErwerb().setSelected(true);
				break;
			default:
				break;
			}
		} else {
			getGui().getButtonSetErwerb().clearSelection();
		}

		// Writes the stored place again without any check, so a blank stored place replaces the
		// field text and a null one empties it.
		getGui().getGeburtsOrtField().setText(akteur.getGeburtGruendungOrt());

	}

	/**
	 * Füllt die Daten für den Sonstigen Typ.
	 *
	 * @param akteur
	 */
	private void putDataToGuiSonstige(AkteurSla akteur) {
		// Marks the record as a Samtgemeinde case for setEditActive.
		setSamtgemeinde(true);

		GemeindeArt gemeindeArt = akteur.getGemeindeArt();
		Boolean isSamtgemeindeSelected = null;

		// MG maps to the Mitgliedsgemeinde side (false) and SG to Samtgemeinde (true); a null or
		// any other GemeindeArt passes null to fillJn.
		if (gemeindeArt != null) {
			switch (gemeindeArt) {
			case MG:
				isSamtgemeindeSelected = false;
				break;
			case SG:
				isSamtgemeindeSelected = true;
				break;
			default:
				break;
			}
		}

		ControllerUtils.fillJn(isSamtgemeindeSelected, getGui().getSamtgemeinde(),
				getGui().getMitgliedsgemeinde());

		// A null name leaves whatever the field already holds.
		if (akteur.getGemeindeName() != null) {
			getGui().getSamtgemeindeName().setText(akteur.getGemeindeName().trim());
		}

		putDataToGuiGruendungsData(akteur);

	}

	/**
	 * Schreibt die Daten für die Rechtsform Juristische Person ins Frontend.
	 *
	 * @param akteur
	 */
	private void putDataToGuiRechtsformJuristisch(AkteurSla akteur) {
		NurJuristischePerson njp = akteur.getNurJuristischePerson();

		// Null and KEINE_ANGABE both deselect the two buttons one by one instead of through the
		// button group.
		if (njp != null && !njp.equals(NurJuristischePerson.KEINE_ANGABE)) {
			ControllerUtils.fillJn(njp.equals(NurJuristischePerson.J),
					getGui().getRechtsformJuristischJa(),
					getGui().getRechtsformJuristischNein());
		} else {
			getGui().getRechtsformJuristischJa().setSelected(false);
			getGui().getRechtsformJuristischNein().setSelected(false);
		}
	}

	/**
	 * Schreibt die Gründungsdaten ins Frontend.
	 *
	 * @param akteur
	 */
	private void putDataToGuiGruendungsData(AkteurSla akteur) {
		// A null date empties the founding date field. The place is always overwritten,
		// even with null.
		if (akteur.getGeburtGruendungDatum() != null) {
			getGui().getGruendungsDatumField().setText(
					DefaultFormats.formatWithFormatter(DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT, akteur
							.getGeburtGruendungDatum()));
		} else {
			getGui().getGruendungsDatumField().setText("");
		}
		getGui().getGruendungsOrt().setText(akteur.getGeburtGruendungOrt());
	}

	@Override
	public AntragsdatenAndiGui readDataFromGui(AntragsdatenAndiGui antragsdaten) {
		AkteurSla akteur = antragsdaten.getAkteurSla();

		// Unlike putDataToGui, reading creates and attaches an empty Akteur when none exists.
		if (akteur == null) {
			akteur = new AkteurSla();
			antragsdaten.setAkteurSla(akteur);
		}

		readDataFromGuiRechtsform(akteur);

		Boolean gegenseitigeVollmacht = vollmachtGegenseitig();

		// When the Vollmacht buttons give no value, the stored GegenseitigeVollmacht is left
		// unchanged rather than cleared.
		if (gegenseitigeVollmacht != null) {
			if (gegenseitigeVollmacht) {
				akteur.setGegenseitigeVollmacht(GegenseitigeVollmacht.J);
			} else {
				akteur.setGegenseitigeVollmacht(GegenseitigeVollmacht.N);
			}
		}
		return antragsdaten;
	}

	private Boolean vollmachtGegenseitig() {
		return ControllerUtils.calcJn(getGui().getVollmachtGegenseitigJa(),
				getGui().getVollmachtGegenseitigNein());
	}

	private void readDataFromGuiRechtsform(AkteurSla akteur) {
		// The branch follows the Rechtsform stored in the Akteur, not the GUI selection; with a
		// null Rechtsform no form-specific fields are read, but SonstigerLW and the Samtgemeinde
		// values still are.
		Rechtsform rechtsform = akteur.getRechtsform();

		if (rechtsform != null) {
			switch (rechtsform) {
			case EINZELUNTERNEHMEN:
				readDataFromGuiEinzelunternehmer(akteur);
				break;
			case EHELEUTE:
				readDataFromGuiGruendungsData(akteur);
				readDataFromGuiRechtsformJuristisch(akteur);
				break;
			case KOERPERSCHAFT_DES_OEFFENTLICHEN_RECHTS:
				readDataFromGuiGruendungsData(akteur);
				break;
			case SONSTIGE_GEBIETSKOERPERSCHAFT:
				readDataFromGuiGruendungsData(akteur);
				break;
			// UNTERNEHMERGESELLSCHAFT lands here and reads the same two parts that
			// putDataToGuiRechtsform filled for it.
			default:
				readDataFromGuiGruendungsData(akteur);
				readDataFromGuiRechtsformJuristisch(akteur);
				break;
			}
		}

		akteur.setSonstigerLW(getGui().getSonstigerELER().isSelected());

		readDataFromGuiSamtgemeinde(akteur);
	}

	/**
	 * Schreibt Daten aus dem Frontend in die Datenklasse(n).
	 *
	 * @param akteur
	 */
	private void readDataFromGuiRechtsformJuristisch(AkteurSla akteur) {
		// Ja maps to J and Nein to N; a null result writes null, so the stored value is cleared
		// rather than kept.
		Boolean nurJurPersJn = ControllerUtils.calcJn(getGui().getRechtsformJuristischJa(),
				getGui().getRechtsformJuristischNein());

		if (nurJurPersJn != null) {
			if (nurJurPersJn) {
				akteur.setNurJuristischePerson(NurJuristischePerson.J);
			} else {
				akteur.setNurJuristischePerson(NurJuristischePerson.N);
			}
		} else {
			akteur.setNurJuristischePerson(null);
		}

	}

	/**
	 * Schreibt Daten aus dem Frontend in die Datenklasse(n).
	 *
	 * @param akteur
	 */
	private void readDataFromGuiGruendungsData(AkteurSla akteur) {
		// Date and place are both read trimmed; the date goes through
		// parseCombinedDefaultDateFormat.
		akteur.setGeburtGruendungDatum(DefaultFormats.parseCombinedDefaultDateFormat(getGui().getGruendungsDatumField().getText().trim()));
		akteur.setGeburtGruendungOrt(getGui().getGruendungsOrt().getText().trim());
	}

	/**
	 * Schreibt Daten aus dem Frontend in die Datenklasse(n).
	 *
	 * @param akteur
	 */
	private void readDataFromGuiEinzelunternehmer(AkteurSla akteur) {
		// Haupterwerb is the Ja button, so true gives H and false gives N; no value gives a null
		// Erwerbsumfang.
		Boolean hauptnebenErwerb = ControllerUtils.calcJn(getGui().getHauptErwerb(),
				getGui().getNebenErwerb());

		Erwerbsumfang erwerbUmfang = null;

		if (hauptnebenErwerb != null) {
			if (hauptnebenErwerb) {
				erwerbUmfang = Erwerbsumfang.H;
			} else {
				erwerbUmfang = Erwerbsumfang.N;
			}
		}
		akteur.setErwerbsumfang(erwerbUmfang);

		akteur.setGeburtGruendungDatum(DefaultFormats.parseCombinedDefaultDateFormat(getGui().getGeburtsDatumField().getText().trim()));
		// The birthplace is stored untrimmed, unlike the founding place.
		akteur.setGeburtGruendungOrt(getGui().getGeburtsOrtField().getText());

		Geschlecht geschlecht = null;

		// Mann is checked first; with neither button selected Geschlecht becomes null.
		if (getGui().getGeschlechtMann().isSelected()) {
			geschlecht = Geschlecht.M;
		} else if (getGui().getGeschlechtFrau().isSelected()) {
			geschlecht = Geschlecht.W;
		}
		akteur.setGeschlecht(geschlecht);

	}

	/**
	 * Rest-Werte der Samtgemeinde in den Akteur schreiben.
	 *
	 * @param akteur
	 */
	private void readDataFromGuiSamtgemeinde(AkteurSla akteur) {
		Boolean samtgemeindeGemaessNgoJn = ControllerUtils.calcJn(getGui().getSamtgemeindeGemaessNgoJa(),
				getGui().getSamtgemeindeGemaessNgoNein());

		// Stored as returned, so the value can be null when the NGO buttons give no choice.
		akteur.setBewirtschaftungNGO(samtgemeindeGemaessNgoJn);

		Boolean samtmitgliedsgemeinde = ControllerUtils.calcJn(getGui().getSamtgemeinde(),
				getGui().getMitgliedsgemeinde());

		GemeindeArt gemeindeArt = null;

		if (samtmitgliedsgemeinde != null) {

			if (samtmitgliedsgemeinde) {
				gemeindeArt = GemeindeArt.SG;
			} else {
				gemeindeArt = GemeindeArt.MG;
			}

		}

		akteur.setGemeindeArt(gemeindeArt);

		// The name is stored untrimmed, and also when the fields are disabled and empty.
		akteur.setGemeindeName(getGui().getSamtgemeindeName().getText());

	}

	/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
	/* ActionListener */
	/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */

	@Override
	public void actionPerformed(ActionEvent e) {
	}

	/**
	 * Steuert das globale Aktivieren/Deaktivieren der Eingabekomponenten innerhalb der jeweiligen GUI-Komponente.
	 * Dieser Controller-Teil enth&auml;lt Komponenten-/abh&auml;ngigkeiten...
	 *
	 * @param isEditActive
	 *            - boolean, componenten aktiv/inaktiv
	 */

	// "spezielle" Implementierung: SammelAntrag Seite:01 Teil2a !
	@Override
	public void setEditActive(boolean isEditActive, boolean hasData) {

		// When isVagVersion is true every component and the member table are disabled without
		// showing the hint labels; the isEditActive and hasData parameters are not read in any
		// branch.
		if(RuntimeUtilsCommon.isVagVersion())
		{
			PlausibilitySammelantrag.disableCompsInComp(getGui().getComponents());
			getMitgliederEditor().getTable().setEnabled(false);
		}

		else if (!RuntimeUtilsCommon.isBetriebNds()) {
			// When isBetriebNds is false the inputs are disabled the same way and both hint labels
			// are shown.
			PlausibilitySammelantrag.disableCompsInComp(getGui().getComponents());
			getMitgliederEditor().getTable().setEnabled(false);

			getGui().getKeineAngabeErforderlichLabel().setVisible(true);
			getGui().getKeineAngabeErforderlichMitgliederLabel().setVisible(true);

		} else {
			// Only this branch enables fields, and only when data is loaded; the hint labels are
			// hidden first.
			getGui().getKeineAngabeErforderlichLabel().setVisible(false);
			getGui().getKeineAngabeErforderlichMitgliederLabel().setVisible(false);

			if (getData() != null) {
				boolean isVorhanden = false;

				AkteurSla akteur = getData().getAkteurSla();

				if (akteur != null) {
					// isVorhanden stays false without an Akteur, so birthplace and founding place
					// may then be enabled.
					isVorhanden = akteur.getGeburtGruendungOrtVorhanden() != null && akteur.getGeburtGruendungOrtVorhanden();

					Rechtsform rechtsform = akteur.getRechtsform();

					// Each Rechtsform decides Vollmacht, member and juristic-person enablement;
					// disabling Vollmacht also forces Nein. GEBIETSKOERPERSCHAFT_LAND sets only
					// the juristic-person part and keeps the other two as they were.
					switch (rechtsform) {
					case EINZELUNTERNEHMEN:
						setStatusRechtsformJuristisch(false);
						setStatusVollmachtFields(false);
						setStatusMitglieder(false);
						break;
					case UNTERNEHMERGESELLSCHAFT:
						setStatusVollmachtFields(true);
						setStatusRechtsformJuristisch(true);
						setStatusMitglieder(true);
						break;
					case SONSTIGE_GEBIETSKOERPERSCHAFT:
						setStatusVollmachtFields(false);
						setStatusMitglieder(false);
						setStatusRechtsformJuristisch(false);
						break;
					case EHELEUTE:
						setStatusRechtsformJuristisch(false);
						setStatusVollmachtFields(true);
						setStatusMitglieder(true);
						break;
					case KOERPERSCHAFT_DES_OEFFENTLICHEN_RECHTS:
						setStatusRechtsformJuristisch(false);
						setStatusVollmachtFields(false);
						setStatusMitglieder(false);
						break;
					case SONSTIGE_PERSONENGESELLSCHAFT:
						setStatusVollmachtFields(true);
						setStatusRechtsformJuristisch(true);
						setStatusMitglieder(true);
						break;
					case GESELLSCHAFT_BUERGERLICHEN_RECHTS:
						setStatusVollmachtFields(true);
						setStatusRechtsformJuristisch(true);
						setStatusMitglieder(true);
						break;
					case LIMITED:
						setStatusVollmachtFields(true);
						setStatusRechtsformJuristisch(true);
						setStatusMitglieder(true);
						break;

					case STIFTUNG_DES_OEFFENTLICHEN_RECHTS:
						setStatusRechtsformJuristisch(false);
						setStatusVollmachtFields(false);
						setStatusMitglieder(false);
						break;

					case STAATLICHE_STELLE:
						setStatusRechtsformJuristisch(false);
						setStatusVollmachtFields(false);
						setStatusMitglieder(false);
						break;

					case GEBIETSKOERPERSCHAFT_LAND:
						setStatusRechtsformJuristisch(false);
						break;

					default:
						// Forms not listed above enable the juristic-person choice but disable
						// Vollmacht and members.
						setStatusRechtsformJuristisch(true);
						setStatusVollmachtFields(false);
						setStatusMitglieder(false);
						break;
					}
				}

				// The enablement below follows the Einzelunternehmen radio button, not the stored
				// Rechtsform.
				boolean isEinzelunternehmen = getGui().getEinzelUnternehmen().isSelected();

				// For example, with Einzelunternehmen not selected, the Rechtsform, Geschlecht and
				// Erwerb groups are disabled, Erwerb, birthplace and Geschlecht are cleared, and
				// the founding place is enabled unless the place is flagged present.
				getGui().getButtonSetRechtsform().setEnabled(isEinzelunternehmen);
				getGui().getButtonSetGeschlecht().setEnabled(isEinzelunternehmen);
				getGui().getGeburtsOrtField().setEnabled(isEinzelunternehmen && !isVorhanden);
				getGui().getGeburtsDatumField().setEnabled(false);

				setStatusGruendungsDatumFields(!isEinzelunternehmen && !isVorhanden);
				setStatusNatuerlichePersonFields(isEinzelunternehmen);
				// Uses the flag set during putDataToGui, so this call needs a prior load for the
				// Samtgemeinde fields to match the data.
				setStatusSamtgemeindeFields(isSamtgemeinde());
				setStatusErwerbFields(isEinzelunternehmen);

			}
		}
	}

	private boolean isSamtgemeinde() {
		return _isSamtgemeinde;
	}

	private void setSamtgemeinde(boolean isSamtgemeinde) {
		_isSamtgemeinde = isSamtgemeinde;
	}

	protected MitgliederEditor getMitgliederEditor() {
		return _mitgliederEditor;
	}

	protected void setMitgliederEditor(MitgliederEditor mitgliederEditor) {
		_mitgliederEditor = mitgliederEditor;
	}

}
