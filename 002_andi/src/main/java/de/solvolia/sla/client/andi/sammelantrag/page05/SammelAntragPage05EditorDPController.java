/*
 * Connects one page of the application editor to its data objects: it copies Basisprämie,
 * Greening, Umverteilung, Junglandwirt, Kleinerzeuger and Betriebsleiter values into Swing
 * controls and reads them back. It also keeps dependent option groups enabled, cleared or locked
 * as the user clicks. initialize attaches validation restrictions, anonymous listeners and context
 * help to the editor returned by getGui(). putDataToGui fills the controls, setEditActive
 * re-applies the enable/clear cascade to the current selections, and readDataFromGui writes
 * everything back, creating missing containers and adding, updating or removing a Betriebsleiter
 * entry on the actor. The listeners and setEditActive share the package-visible clear* helpers,
 * which only deselect, empty and disable controls.
 */
package de.solvolia.sla.client.andi.sammelantrag.page05;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.akteur.Betriebsleiter;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Basispraemie;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Junglandwirt;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Zusatzantraege;
import de.solvolia.sla.andi.schnittstellen.enums.AenderungsKz;
import de.solvolia.sla.andi.schnittstellen.enums.NationEnum;
import de.solvolia.sla.client.andi.GuiControllerWithRestrictionSupport;
import de.solvolia.sla.client.andi.help.InfoAction;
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
import de.solvolia.sla.common.andi.texte.TexteSammelantrag;
import de.solvolia.sla.common.andi.utils.AkteurUtils;
import de.solvolia.sla.common.andi.utils.DefaultFormats;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The generic parameter ties getGui() to SammelAntragPage05Editor, whose getters supply every
 * control used below; all page state lives in those controls and in the data objects passed into
 * the put and read methods.
 */
public class SammelAntragPage05EditorDPController extends GuiControllerWithRestrictionSupport<SammelAntragPage05Editor> implements ActionListener {

    // Singleton-Instanz
    private static SammelAntragPage05EditorDPController _instance;

    /**
     * Page description passed as the source argument to every restriction connected in
     * setRestrictions, so those restrictions are attributed to this page.
     */
    final String _source = GuiPanelNames.SEITE05.getDescription();

    /**
     * Besides handing the editor to the base class, construction overwrites the static instance,
     * so a second controller replaces the first as the one getInstance returns.
     */
    public SammelAntragPage05EditorDPController(SammelAntragPage05Editor gui) {
        super(gui);
        _instance = this;
    }

    public static SammelAntragPage05EditorDPController getInstance() {
        return _instance;
    }

    /**
     * Works from the controls' current selections and from getData() rather than from its two
     * parameters: when isVagVersion reports true every component is disabled, otherwise, with data
     * loaded, each group whose parent choice is not selected is cleared and locked. Apart from the
     * Kleinerzeuger boxes, this method never enables anything; enabling is done by the listeners.
     */
    @Override
    public void setEditActive(boolean isEditActive, boolean hasData) {
        // PlausibilitySammelantrag.disableCompsInComp receives the editor's top-level components,
        // and none of the dependency rules below run in this variant.
        if (RuntimeUtilsCommon.isVagVersion()) {
            PlausibilitySammelantrag.disableCompsInComp(getGui().getComponents());
        } else {
            // Without loaded data the page is left untouched, because the Kleinerzeuger rule
            // further down needs getData()'s Zusatzantraege.
            if (getData() != null) {
                // Basisprämie not Ja (Nein or nothing chosen) empties the whole dependent tree:
                // greening groups, Einheiten, Befreiung, Umverteilung, Greeningprämie with hint,
                // Junglandwirt with Grund, person type, natural and legal sections, and all
                // Kleinerzeuger boxes with the heir number.
                if (!getGui().getBasispraemieJa().isSelected()) {
                    getGui().getAnforderungErfuelltSet().clearSelection();
                    getGui().getAnforderungErfuelltSet().setEnabled(false);
                    getGui().getAnforderungErfuelltGesamtSet().clearSelection();
                    getGui().getAnforderungErfuelltGesamtSet().setEnabled(false);
                    getGui().getVerzichtBefreiungGreeningSet().clearSelection();
                    getGui().getVerzichtBefreiungGreeningSet().setEnabled(false);
                    clearEinheitenSelection();
                    getGui().getBefreiungDivSet().clearSelection();
                    getGui().getBefreiungDivSet().setEnabled(false);
                    getGui().getBefreiungDivEinzelSet().clearSelection();
                    getGui().getBefreiungDivEinzelSet().setEnabled(false);
                    getGui().getUmverteilungSet().clearSelection();
                    getGui().getUmverteilungSet().setEnabled(false);
                    getGui().getGreeningpraemieSet().clearSelection();
                    getGui().getGreeningpraemieSet().setEnabled(false);
                    getGui().getGreeningpraemieHinweisSet().clearSelection();
                    getGui().getGreeningpraemieHinweisSet().setEnabled(false);
                    getGui().getJunglandwirteSet().clearSelection();
                    getGui().getJunglandwirteSet().setEnabled(false);
                    getGui().getJunglandwirteGrundSet().clearSelection();
                    getGui().getJunglandwirteGrundSet().setEnabled(false);

                    clearJunglandwirt();
                    clearNatuerlich();
                    clearJuristisch();

                    clearKleinerzeuger();
                    clearKleinerzeugerErbeRegnr();

                }
                // The following checks are separate ifs, not else branches, so after the broad
                // reset above some clears repeat. Each one enforces a single parent-child rule;
                // here, Anforderung erfüllt not Ja empties Gesamt/Folgende Einheit, Verzicht and
                // the five Einheiten.
                if (!getGui().getAnforderungErfuelltJa().isSelected()) {
                    getGui().getAnforderungErfuelltGesamtSet().clearSelection();
                    getGui().getAnforderungErfuelltGesamtSet().setEnabled(false);
                    getGui().getVerzichtBefreiungGreeningSet().clearSelection();
                    getGui().getVerzichtBefreiungGreeningSet().setEnabled(false);
                    clearEinheitenSelection();
                }
                // The Einheiten checkboxes only belong to Folgende Einheit; choosing Gesamt or
                // nothing unticks and locks all five.
                if (!getGui().getAnforderungErfuelltFolgendeEinheit().isSelected()) {
                    clearEinheitenSelection();
                }
                // Junglandwirt not Ja removes the Grund choice and the person type; the natural
                // and legal sections are then cleared by their own checks below, because their
                // person option is no longer selected.
                if (!getGui().getJunglandwirteJa().isSelected()) {
                    clearJunglandwirtGrund();
                    clearJunglandwirtPerson();
                }
                // A person type is only asked for under the Grund choices Änderung zum Vorjahr or
                // Nie. With Unverändert or no Grund it is cleared, which in turn makes the natural
                // and legal checks below clear both sections.
                if (!getGui().getJunglandwirtePraemieAenderungZuVorjahr().isSelected() && !getGui().getJunglandwirtePraemieNie().isSelected()) {
                    clearJunglandwirtPerson();
                }
                // Order matters: this runs after the person group may have been cleared above, so
                // an emptied person group also empties the natural section here and the legal one
                // two checks later.
                if (!getGui().getJunglandwirtePersonNatuerlich().isSelected()) {
                    clearNatuerlich();
                }
                // Registration number and date belong to the Zeitraum option; with Erstmals or
                // nothing selected both texts are set to null and locked.
                if (!getGui().getNatuerlichZeitraum().isSelected()) {
                    getGui().getNatuerlichZeitraumRegnr().setText(null);
                    getGui().getNatuerlichZeitraumRegnr().setEnabled(false);
                    getGui().getNatuerlichZeitraumDatum().setText(null);
                    getGui().getNatuerlichZeitraumDatum().setEnabled(false);
                }
                // Same rule for the legal person, whose period part has only a date field.
                if (!getGui().getJunglandwirtePersonJuristisch().isSelected()) {
                    clearJuristisch();
                }
                if (!getGui().getJuristischZeitraum().isSelected()) {
                    getGui().getJuristischZeitraumDatum().setText(null);
                    getGui().getJuristischZeitraumDatum().setEnabled(false);
                }
                // The pesticide hint group depends on Greeningprämie Ja.
                if (!getGui().getGreeningpraemieJa().isSelected()) {
                    getGui().getGreeningpraemieHinweisSet().clearSelection();
                    getGui().getGreeningpraemieHinweisSet().setEnabled(false);
                }
                // The Kleinerzeuger boxes follow the previous-year flag in Zusatzantraege. True
                // allows Unverändert and Widerruf but not Erbe, false allows only Erbe, and null
                // allows all three. Example: flag false with Erbe unticked leaves Erbe enabled and
                // the heir number empty and locked.
                if (getGui().getBasispraemieJa().isSelected()) {
                    // If WeitereDaten or Zusatzantraege is missing, the Kleinerzeuger boxes keep
                    // whatever state the earlier steps left them in.
                    WeitereDaten weiteredaten = getData().getWeitereDaten();
                    if (weiteredaten != null) {
                        Zusatzantraege zusatzantraege = weiteredaten.getZusatzantraege();
                        if (zusatzantraege != null) {
                            if (zusatzantraege.getKleinerzeuger() != null) {
                                if (zusatzantraege.getKleinerzeuger()) {
                                    getGui().getKleinerzeugerUnveraendertJa().setEnabled(true);
                                    getGui().getKleinerzeugerWiderrufJa().setEnabled(true);

                                    // Erbe is excluded when the holding already was a
                                    // Kleinerzeuger, so it is unticked, locked and its number
                                    // emptied.
                                    getGui().getKleinerzeugerErbeJa().setSelected(false);
                                    getGui().getKleinerzeugerErbeJa().setEnabled(false);
                                    clearKleinerzeugerErbeRegnr();
                                } else {
                                    // Not a Kleinerzeuger last year: Unverändert and Widerruf are
                                    // unticked and locked, only Erbe stays available, and its
                                    // number survives only while Erbe is ticked.
                                    getGui().getKleinerzeugerUnveraendertJa().setSelected(false);
                                    getGui().getKleinerzeugerWiderrufJa().setSelected(false);
                                    getGui().getKleinerzeugerUnveraendertJa().setEnabled(false);
                                    getGui().getKleinerzeugerWiderrufJa().setEnabled(false);

                                    getGui().getKleinerzeugerErbeJa().setEnabled(true);
                                    if (!getGui().getKleinerzeugerErbeJa().isSelected()) {
                                        clearKleinerzeugerErbeRegnr();
                                    }
                                }
                            } else {
                                // No recorded flag: nothing is excluded, but the heir number still
                                // requires a ticked Erbe.
                                getGui().getKleinerzeugerUnveraendertJa().setEnabled(true);
                                getGui().getKleinerzeugerWiderrufJa().setEnabled(true);

                                getGui().getKleinerzeugerErbeJa().setEnabled(true);
                                if (!getGui().getKleinerzeugerErbeJa().isSelected()) {
                                    clearKleinerzeugerErbeRegnr();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Base initialisation runs first, then restrictions, listeners and help are attached; all
     * three steps go through getGui(), so the editor's controls must already exist when this is
     * called.
     */
    @Override
    public void initialize() {
        super.initialize();
        setRestrictions();
        createListeners();
        bindContextHelp();
    }

    /**
     * Attaches a context-help ID to each control so help opened there shows the matching topic.
     * Each Ja/Nein pair shares one ID, the three Grund options and two person types get their own
     * IDs, and the natural- and legal-person detail fields share the general Junglandwirt topic.
     */
    private void bindContextHelp() {
        // Greening
        JavaHelpUtils.bindContextHelp(getGui().getBasispraemieJa(), ContextHelpIDs.SEITE05_BASISPRAEMIE.getText());
        JavaHelpUtils.bindContextHelp(getGui().getBasispraemieNein(), ContextHelpIDs.SEITE05_BASISPRAEMIE.getText());

        JavaHelpUtils.bindContextHelp(getGui().getAnforderungErfuelltJa(), ContextHelpIDs.SEITE05_BASISPRAEMIE_ERFUELLUNG_GREENING.getText());
        JavaHelpUtils.bindContextHelp(getGui().getAnforderungErfuelltNein(), ContextHelpIDs.SEITE05_BASISPRAEMIE_ERFUELLUNG_GREENING.getText());
        JavaHelpUtils.bindContextHelp(getGui().getAnforderungErfuelltGesamt(), ContextHelpIDs.SEITE05_BASISPRAEMIE_ERFUELLUNG_GREENING.getText());
        JavaHelpUtils.bindContextHelp(getGui().getAnforderungErfuelltFolgendeEinheit(), ContextHelpIDs.SEITE05_BASISPRAEMIE_ERFUELLUNG_GREENING.getText());
        JavaHelpUtils.bindContextHelp(getGui().getAnforderungErfuelltEinheitAcker(), ContextHelpIDs.SEITE05_BASISPRAEMIE_ERFUELLUNG_GREENING.getText());
        JavaHelpUtils.bindContextHelp(getGui().getAnforderungErfuelltEinheitDauer(), ContextHelpIDs.SEITE05_BASISPRAEMIE_ERFUELLUNG_GREENING.getText());
        JavaHelpUtils.bindContextHelp(getGui().getAnforderungErfuelltEinheitGemuese(), ContextHelpIDs.SEITE05_BASISPRAEMIE_ERFUELLUNG_GREENING.getText());
        JavaHelpUtils.bindContextHelp(getGui().getAnforderungErfuelltEinheitGruenland(), ContextHelpIDs.SEITE05_BASISPRAEMIE_ERFUELLUNG_GREENING.getText());
        JavaHelpUtils.bindContextHelp(getGui().getAnforderungErfuelltEinheitTier(), ContextHelpIDs.SEITE05_BASISPRAEMIE_ERFUELLUNG_GREENING.getText());
        JavaHelpUtils.bindContextHelp(getGui().getVerzichtBefreiungGreeningJa(), ContextHelpIDs.SEITE05_BASISPRAEMIE_ERFUELLUNG_GREENING.getText());
        JavaHelpUtils.bindContextHelp(getGui().getVerzichtBefreiungGreeningNein(), ContextHelpIDs.SEITE05_BASISPRAEMIE_ERFUELLUNG_GREENING.getText());

        JavaHelpUtils.bindContextHelp(getGui().getBefreiungDivJa(), ContextHelpIDs.SEITE05_BASISPRAEMIE_BEFREIUNG_ANBAUDIVERSIFIZIERUNG.getText());
        JavaHelpUtils.bindContextHelp(getGui().getBefreiungDivNein(), ContextHelpIDs.SEITE05_BASISPRAEMIE_BEFREIUNG_ANBAUDIVERSIFIZIERUNG.getText());
        JavaHelpUtils.bindContextHelp(getGui().getBefreiungDivEinzelJa(), ContextHelpIDs.SEITE05_BASISPRAEMIE_BEFREIUNG_GREENING.getText());
        JavaHelpUtils.bindContextHelp(getGui().getBefreiungDivEinzelNein(), ContextHelpIDs.SEITE05_BASISPRAEMIE_BEFREIUNG_GREENING.getText());
        JavaHelpUtils.bindContextHelp(getGui().getGreeningpraemieJa(), ContextHelpIDs.SEITE05_BASISPRAEMIE_GREENINGPRAEMIE.getText());

        JavaHelpUtils.bindContextHelp(getGui().getGreeningpraemieNein(), ContextHelpIDs.SEITE05_BASISPRAEMIE_GREENINGPRAEMIE.getText());
        JavaHelpUtils.bindContextHelp(getGui().getUmverteilungJa(), ContextHelpIDs.SEITE05_BASISPRAEMIE_UMVERTEILUNGSPRAEMIE.getText());
        JavaHelpUtils.bindContextHelp(getGui().getUmverteilungNein(), ContextHelpIDs.SEITE05_BASISPRAEMIE_UMVERTEILUNGSPRAEMIE.getText());

        JavaHelpUtils.bindContextHelp(getGui().getJunglandwirteJa(), ContextHelpIDs.SEITE05_BASISPRAEMIE_JUNGLANDWIRTE.getText());
        JavaHelpUtils.bindContextHelp(getGui().getJunglandwirteNein(), ContextHelpIDs.SEITE05_BASISPRAEMIE_JUNGLANDWIRTE.getText());

        JavaHelpUtils.bindContextHelp(getGui().getJunglandwirtePraemieUnveraendert(), ContextHelpIDs.SEITE05_BASISPRAEMIE_JUNGLANDWIRTE_6_4_1.getText());
        JavaHelpUtils.bindContextHelp(getGui().getJunglandwirtePraemieAenderungZuVorjahr(), ContextHelpIDs.SEITE05_BASISPRAEMIE_JUNGLANDWIRTE_6_4_2.getText());
        JavaHelpUtils.bindContextHelp(getGui().getJunglandwirtePraemieNie(), ContextHelpIDs.SEITE05_BASISPRAEMIE_JUNGLANDWIRTE_6_4_3.getText());
        JavaHelpUtils.bindContextHelp(getGui().getJunglandwirtePersonNatuerlich(), ContextHelpIDs.SEITE05_BASISPRAEMIE_JUNGLANDWIRTE_6_4_3_1.getText());
        JavaHelpUtils.bindContextHelp(getGui().getJunglandwirtePersonJuristisch(), ContextHelpIDs.SEITE05_BASISPRAEMIE_JUNGLANDWIRTE_6_4_3_2.getText());

        JavaHelpUtils.bindContextHelp(getGui().getNatuerlichErstmals(), ContextHelpIDs.SEITE05_BASISPRAEMIE_JUNGLANDWIRTE.getText());
        JavaHelpUtils.bindContextHelp(getGui().getNatuerlichZeitraum(), ContextHelpIDs.SEITE05_BASISPRAEMIE_JUNGLANDWIRTE.getText());
        JavaHelpUtils.bindContextHelp(getGui().getNatuerlichZeitraumRegnr(), ContextHelpIDs.SEITE05_BASISPRAEMIE_JUNGLANDWIRTE.getText());
        JavaHelpUtils.bindContextHelp(getGui().getNatuerlichZeitraumDatum(), ContextHelpIDs.SEITE05_BASISPRAEMIE_JUNGLANDWIRTE.getText());
        JavaHelpUtils.bindContextHelp(getGui().getJuristischErstmals(), ContextHelpIDs.SEITE05_BASISPRAEMIE_JUNGLANDWIRTE.getText());
        JavaHelpUtils.bindContextHelp(getGui().getJuristischZeitraum(), ContextHelpIDs.SEITE05_BASISPRAEMIE_JUNGLANDWIRTE.getText());
        JavaHelpUtils.bindContextHelp(getGui().getJuristischDatum(), ContextHelpIDs.SEITE05_BASISPRAEMIE_JUNGLANDWIRTE.getText());
        JavaHelpUtils.bindContextHelp(getGui().getJuristischNachname(), ContextHelpIDs.SEITE05_BASISPRAEMIE_JUNGLANDWIRTE.getText());
        JavaHelpUtils.bindContextHelp(getGui().getJuristischVorname(), ContextHelpIDs.SEITE05_BASISPRAEMIE_JUNGLANDWIRTE.getText());
        JavaHelpUtils.bindContextHelp(getGui().getJuristischRegnr(), ContextHelpIDs.SEITE05_BASISPRAEMIE_JUNGLANDWIRTE.getText());
        JavaHelpUtils.bindContextHelp(getGui().getJuristischZeitraumDatum(), ContextHelpIDs.SEITE05_BASISPRAEMIE_JUNGLANDWIRTE.getText());

        JavaHelpUtils.bindContextHelp(getGui().getKleinerzeugerUnveraendertJa(), ContextHelpIDs.SEITE05_BASISPRAEMIE_KLEINERZEUGER.getText());
        JavaHelpUtils.bindContextHelp(getGui().getKleinerzeugerWiderrufJa(), ContextHelpIDs.SEITE05_BASISPRAEMIE_KLEINERZEUGER.getText());
        JavaHelpUtils.bindContextHelp(getGui().getKleinerzeugerErbeJa(), ContextHelpIDs.SEITE05_BASISPRAEMIE_KLEINERZEUGER.getText());
        JavaHelpUtils.bindContextHelp(getGui().getKleinerzeugerErbeRegnr(), ContextHelpIDs.SEITE05_BASISPRAEMIE_KLEINERZEUGER.getText());
    }

    /**
     * Each call links a named rule from AndiRestrictions to one control or button group under this
     * page's source name. Option groups get the mandatory-option rule, the Grund set gets the
     * mandatory-checkbox rule, and text fields get rules for 12-digit numbers, dates, names and
     * address parts.
     */
    private void setRestrictions() {
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_OPTION_BUTTON, getGui().getBasispraemieSet(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_OPTION_BUTTON, getGui().getAnforderungErfuelltSet(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_OPTION_BUTTON, getGui().getVerzichtBefreiungGreeningSet(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_OPTION_BUTTON, getGui().getAnforderungErfuelltGesamtSet(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_OPTION_BUTTON, getGui().getBefreiungDivSet(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_OPTION_BUTTON, getGui().getBefreiungDivEinzelSet(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_OPTION_BUTTON, getGui().getGreeningpraemieSet(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_OPTION_BUTTON, getGui().getGreeningpraemieHinweisSet(), _source);
        // The heir registration number uses the mandatory 12-digit rule, while the two
        // Junglandwirt registration numbers below use the non-mandatory FELD variant; key
        // listeners in addJunglandwirtListener also cap those two fields at 12 characters.
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_NUMBER_12DIGITS, getGui().getKleinerzeugerErbeRegnr(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_OPTION_BUTTON, getGui().getUmverteilungSet(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_OPTION_BUTTON, getGui().getJunglandwirteSet(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_CHECKBOX, getGui().getJunglandwirteGrundSet(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_OPTION_BUTTON, getGui().getJunglandwirtePersonSet(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_OPTION_BUTTON, getGui().getNatuerlichSet(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.FELD_NUMBER_12DIGITS, getGui().getNatuerlichZeitraumRegnr(), _source);
        // Both Zeitraum dates use the PAST_2012 date rule, whereas the legal person's birth date
        // uses PFLICHTFELD_DATE_VALID_PAST.
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_DATE_VALID_PAST_2012, getGui().getNatuerlichZeitraumDatum(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_OPTION_BUTTON, getGui().getJuristischSet(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_50_NAME_FIRMA, getGui().getJuristischNachname(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_50_NAME_FIRMA, getGui().getJuristischVorname(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_DATE_VALID_PAST, getGui().getJuristischDatum(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_SD_BIRTHPLACE, getGui().getJuristischGeburtsort(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.FELD_ORTSTEIL_MAX50, getGui().getJuristischOrtsteil(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_TEXT_1BIS50, getGui().getJuristischStrasse(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.FELD_SD_HAUSNR, getGui().getJuristischHausnummer(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.FELD_SD_HAUSNR_ZUSATZ, getGui().getJuristischZusatz(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_50_NAME_FIRMA, getGui().getJuristischNationList(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_SD_PLZ, getGui().getJuristischPlz(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_ORT_MIN1MAX50, getGui().getJuristischOrt(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.FELD_NUMBER_12DIGITS, getGui().getJuristischRegnr(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_DATE_VALID_PAST_2012, getGui().getJuristischZeitraumDatum(), _source);

        // Re-evaluates all connected restrictions on the editor once, so the initial display
        // already reflects the rules just attached; the editor is cast to JPanel for this call.
        revalidateRestrictions((JPanel) getGui());
    }

    /**
     * The four info buttons get InfoAction instances that open the same help page resource, each
     * with its own help ID; after that the four listener groups are registered.
     */
    private final void createListeners() {
        // GUI - Listener

        // Buttons
        this.getGui().getInfoBasispraemie().setAction(new InfoAction("/resources/hilfe/Besondere_Erklaerungen.htm", ContextHelpIDs.SEITE05_BTNINFO_BASISPRAEMIE.getText()));
        this.getGui().getInfoKleinerzeuger().setAction(new InfoAction("/resources/hilfe/Besondere_Erklaerungen.htm", ContextHelpIDs.SEITE05_BTNINFO_KLEINERZEUGER.getText()));
        this.getGui().getBtnInfoStichtagsregelung().setAction(new InfoAction("/resources/hilfe/Besondere_Erklaerungen.htm", ContextHelpIDs.SEITE05_BTNINFO_STICHTAG.getText()));
        this.getGui().getBtnInfoNachweiseFlaechennutzung().setAction(new InfoAction("/resources/hilfe/Besondere_Erklaerungen.htm", ContextHelpIDs.SEITE05_BTNINFO_NACHWEISFLAECHENNUTZUNG.getText()));

        // Each add method attaches anonymous listeners to its own controls; they coordinate only
        // through the selections they read and the clear* helpers below.
        addBasispraemieListener();
        addGreeningListener();
        addJunglandwirtListener();
        addKleinerzeugerListener();
    }

    // Kleinerzeuger

    private void addKleinerzeugerListener() {
        // The three Kleinerzeuger checkboxes behave as mutually exclusive choices: ticking one
        // unticks the other two, and leaving Erbe always empties and locks its registration
        // number. Unticking Unverändert or Widerruf changes nothing else.
        getGui().getKleinerzeugerUnveraendertJa().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (getGui().getKleinerzeugerUnveraendertJa().isSelected()) {
                    getGui().getKleinerzeugerWiderrufJa().setSelected(false);
                    getGui().getKleinerzeugerErbeJa().setSelected(false);
                    clearKleinerzeugerErbeRegnr();
                }
            }
        });
        getGui().getKleinerzeugerWiderrufJa().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Widerruf also shows a modal warning, wrapped in html tags so JOptionPane renders
                // the text as HTML; the resets above run before the dialog appears.
                if (getGui().getKleinerzeugerWiderrufJa().isSelected()) {
                    getGui().getKleinerzeugerUnveraendertJa().setSelected(false);
                    getGui().getKleinerzeugerErbeJa().setSelected(false);
                    clearKleinerzeugerErbeRegnr();

                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            "<html>" + TexteSammelantrag.KLEINERZEUGER_WIEDERRUF.getText() + "</html>", "Sammelantrag",
                            JOptionPane.WARNING_MESSAGE);
                }
            }
        });
        // Erbe is the only box that enables the registration number; unticking it empties and
        // locks the number again through clearKleinerzeugerErbeRegnr.
        getGui().getKleinerzeugerErbeJa().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (getGui().getKleinerzeugerErbeJa().isSelected()) {
                    getGui().getKleinerzeugerErbeRegnr().setEnabled(true);
                    getGui().getKleinerzeugerWiderrufJa().setSelected(false);
                    getGui().getKleinerzeugerUnveraendertJa().setSelected(false);

                } else {
                    clearKleinerzeugerErbeRegnr();
                }
            }
        });
    }
    private void addBasispraemieListener() {
        // Ja enables only the six first-level groups; second-level groups such as Gesamt/Folgende
        // Einheit, Verzicht, the greening hint and Junglandwirt Grund stay locked until their own
        // parent is chosen.
        getGui().getBasispraemieJa().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                getGui().getAnforderungErfuelltSet().setEnabled(true);
                getGui().getBefreiungDivSet().setEnabled(true);
                getGui().getBefreiungDivEinzelSet().setEnabled(true);
                getGui().getGreeningpraemieSet().setEnabled(true);
                getGui().getUmverteilungSet().setEnabled(true);
                getGui().getJunglandwirteSet().setEnabled(true);

                // The Kleinerzeuger flag is read from PersistenceManager's current application
                // data instead of getData(). The same three-way rule as in setEditActive is
                // applied, except that the heir number is not touched in the false and null cases.
                AntragsdatenAndiGui antragsdaten = PersistenceManager.instance().getCurrentAntragsdaten();
                if (antragsdaten != null) {
                    WeitereDaten weiteredaten = antragsdaten.getWeitereDaten();
                    if (weiteredaten != null) {
                        Zusatzantraege zusatzantraege = weiteredaten.getZusatzantraege();
                        if (zusatzantraege != null) {
                            if (zusatzantraege.getKleinerzeuger() != null) {
                                if (zusatzantraege.getKleinerzeuger()) {
                                    getGui().getKleinerzeugerUnveraendertJa().setEnabled(true);
                                    getGui().getKleinerzeugerWiderrufJa().setEnabled(true);

                                    getGui().getKleinerzeugerErbeJa().setSelected(false);
                                    getGui().getKleinerzeugerErbeJa().setEnabled(false);
                                    clearKleinerzeugerErbeRegnr();
                                } else {
                                    getGui().getKleinerzeugerUnveraendertJa().setSelected(false);
                                    getGui().getKleinerzeugerWiderrufJa().setSelected(false);
                                    getGui().getKleinerzeugerUnveraendertJa().setEnabled(false);
                                    getGui().getKleinerzeugerWiderrufJa().setEnabled(false);

                                    getGui().getKleinerzeugerErbeJa().setEnabled(true);
                                }
                            } else {
                                getGui().getKleinerzeugerUnveraendertJa().setEnabled(true);
                                getGui().getKleinerzeugerWiderrufJa().setEnabled(true);

                                getGui().getKleinerzeugerErbeJa().setEnabled(true);
                            }
                        }
                    }
                }
            }
        });
        // Nein first shows a modal warning and then empties and locks every dependent group,
        // Junglandwirt and Kleinerzeuger included. Because showMessageDialog blocks, the resets
        // happen only after the dialog is closed.
        getGui().getBasispraemieNein().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteSammelantrag.BASISPRAEMIENEIN.getText(), "Sammelantrag", JOptionPane.WARNING_MESSAGE);

                getGui().getAnforderungErfuelltSet().clearSelection();
                getGui().getAnforderungErfuelltSet().setEnabled(false);
                getGui().getAnforderungErfuelltGesamtSet().clearSelection();
                getGui().getAnforderungErfuelltGesamtSet().setEnabled(false);
                getGui().getVerzichtBefreiungGreeningSet().clearSelection();
                getGui().getVerzichtBefreiungGreeningSet().setEnabled(false);
                clearEinheitenSelection();
                getGui().getBefreiungDivSet().clearSelection();
                getGui().getBefreiungDivSet().setEnabled(false);
                getGui().getBefreiungDivEinzelSet().clearSelection();
                getGui().getBefreiungDivEinzelSet().setEnabled(false);
                getGui().getGreeningpraemieSet().clearSelection();
                getGui().getGreeningpraemieSet().setEnabled(false);
                getGui().getGreeningpraemieHinweisSet().clearSelection();
                getGui().getGreeningpraemieHinweisSet().setEnabled(false);
                getGui().getUmverteilungSet().clearSelection();
                getGui().getUmverteilungSet().setEnabled(false);

                // Junglandwirt is reset through its helpers: Grund first, then Ja/Nein together
                // with the person type, then the natural and legal sections.
                clearJunglandwirtGrund();
                clearJunglandwirt();
                clearNatuerlich();
                clearJuristisch();

                clearKleinerzeuger();
                clearKleinerzeugerErbeRegnr();
            }
        });

        // Umverteilung Nein only warns; the selection is kept and no other control changes.
        getGui().getUmverteilungNein().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteSammelantrag.UMVERTEILUNGSPRAEMIE.getText(), "Sammelantrag", JOptionPane.WARNING_MESSAGE);
            }
        });
    }

    private void addGreeningListener() {
        // Greeningprämie Nein warns and then clears and locks the hint group; Ja below re-enables
        // the hint group without selecting anything.
        getGui().getGreeningpraemieNein().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteSammelantrag.GREENINGPRAEMIENEIN.getText(), "Sammelantrag", JOptionPane.WARNING_MESSAGE);

                getGui().getGreeningpraemieHinweisSet().clearSelection();
                getGui().getGreeningpraemieHinweisSet().setEnabled(false);
            }
        });
        getGui().getGreeningpraemieJa().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                getGui().getGreeningpraemieHinweisSet().setEnabled(true);
            }
        });
        // Erfuellung Greening
        getGui().getAnforderungErfuelltJa().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Anforderung erfüllt Ja unlocks the Gesamt/Folgende Einheit choice and the
                // Verzicht group; the five Einheiten stay locked until Folgende Einheit is picked.
                getGui().getAnforderungErfuelltGesamtSet().setEnabled(true);
                getGui().getVerzichtBefreiungGreeningSet().setEnabled(true);
            }
        });
        getGui().getAnforderungErfuelltNein().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Nein locks and clears both subgroups and the Einheiten, the same reset
                // setEditActive applies when Ja is not selected.
                getGui().getAnforderungErfuelltGesamtSet().setEnabled(false);
                getGui().getAnforderungErfuelltGesamtSet().clearSelection();
                getGui().getVerzichtBefreiungGreeningSet().clearSelection();
                getGui().getVerzichtBefreiungGreeningSet().setEnabled(false);

                clearEinheitenSelection();
            }
        });
        getGui().getAnforderungErfuelltGesamt().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Choosing Gesamt unticks and locks all Einheiten, while choosing Folgende Einheit
                // below unlocks them without ticking any.
                clearEinheitenSelection();
            }
        });
        getGui().getAnforderungErfuelltFolgendeEinheit().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                getGui().getAnforderungErfuelltEinheitAcker().setEnabled(true);
                getGui().getAnforderungErfuelltEinheitDauer().setEnabled(true);
                getGui().getAnforderungErfuelltEinheitGemuese().setEnabled(true);
                getGui().getAnforderungErfuelltEinheitGruenland().setEnabled(true);
                getGui().getAnforderungErfuelltEinheitTier().setEnabled(true);
            }
        });
        getGui().getAnforderungErfuelltEinheitDauer().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Ticking Dauer or Tier shows the same warning text; unticking shows nothing, and
                // the tick itself is kept.
                if (getGui().getAnforderungErfuelltEinheitDauer().isSelected()) {
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteSammelantrag.MELDUNG_DAUER_ODER_TIER.getText(), "Sammelantrag", JOptionPane.WARNING_MESSAGE);
                }
            }
        });
        getGui().getAnforderungErfuelltEinheitTier().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (getGui().getAnforderungErfuelltEinheitTier().isSelected()) {
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteSammelantrag.MELDUNG_DAUER_ODER_TIER.getText(), "Sammelantrag", JOptionPane.WARNING_MESSAGE);
                }
            }
        });

    }

    /**
     * Package-visible helper shared by setEditActive and the listeners: it unticks the five
     * Einheiten first and then locks them, so no locked box is left ticked.
     */
    void clearEinheitenSelection() {
        getGui().getAnforderungErfuelltEinheitAcker().setSelected(false);
        getGui().getAnforderungErfuelltEinheitDauer().setSelected(false);
        getGui().getAnforderungErfuelltEinheitGemuese().setSelected(false);
        getGui().getAnforderungErfuelltEinheitGruenland().setSelected(false);
        getGui().getAnforderungErfuelltEinheitTier().setSelected(false);

        getGui().getAnforderungErfuelltEinheitAcker().setEnabled(false);
        getGui().getAnforderungErfuelltEinheitDauer().setEnabled(false);
        getGui().getAnforderungErfuelltEinheitGemuese().setEnabled(false);
        getGui().getAnforderungErfuelltEinheitGruenland().setEnabled(false);
        getGui().getAnforderungErfuelltEinheitTier().setEnabled(false);
    }

    /**
     * Wires the Junglandwirt cascade. Ja/Nein controls the Grund set, the Grund choice controls
     * the person type after plausibility checks against earlier data, the person type controls the
     * natural or legal section, and Erstmals/Zeitraum controls the period fields.
     */
    private void addJunglandwirtListener() {
        // Junglandwirt
        // Junglandwirt Ja/Nein
        // Junglandwirt Nein
        getGui().getJunglandwirteNein().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Nein resets everything below Junglandwirt; the Ja/Nein group itself stays
                // enabled.
                clearJunglandwirtGrund();
                clearJunglandwirtPerson();
                clearNatuerlich();
                clearJuristisch();
            }
        });
        // Junglandwirt Ja
        getGui().getJunglandwirteJa().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Ja only unlocks the Grund checkboxes; the person type stays locked until
                // Änderung or Nie is chosen.
                getGui().getJunglandwirteGrundSet().setEnabled(true);
            }
        });
        // Junglandwirt Grund
        getGui().getJunglandwirtePraemieUnveraendert().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The prior-year check has three outcomes. Null means no prior-year record: warn
                // and undo the Grund choice. False: consult checkJunglandwirtNichtAnerkannt as
                // well and warn with either the no-premium or the not-recognised text, undoing the
                // choice in both cases. True: keep Unverändert and clear person type and both
                // sections.
                Boolean isPraemieVorjahr = PlausibilitySammelantrag.checkJunglandwirtPraemieVorjahrErhalten();
                if (isPraemieVorjahr == null) {
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteSammelantrag.JUNGLANDWIRTKEINEPRAEMIEVORJAHRVORHANDEN.getText(), "Sammelantrag",
                            JOptionPane.WARNING_MESSAGE);
                    // clearSelection leaves the Grund set enabled, so the user can choose again
                    // right away.
                    getGui().getJunglandwirteGrundSet().clearSelection();
                    clearJunglandwirtPerson();
                    clearNatuerlich();
                    clearJuristisch();
                } else if (!isPraemieVorjahr) {
                    Boolean isNichtAnerkannt = PlausibilitySammelantrag.checkJunglandwirtNichtAnerkannt();
                    // Example: Vorjahr false and NichtAnerkannt null takes only this branch, since
                    // the next if needs a non-null true; the two conditions exclude each other, so
                    // exactly one warning appears.
                    if (isNichtAnerkannt == null || !isNichtAnerkannt) {
                        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                TexteSammelantrag.JUNGLANDWIRTKEINEPRAEMIEVORJAHR.getText(), "Sammelantrag",
                                JOptionPane.WARNING_MESSAGE);
                        getGui().getJunglandwirteGrundSet().clearSelection();
                        clearJunglandwirtPerson();
                        clearNatuerlich();
                        clearJuristisch();
                    }
                    if (isNichtAnerkannt != null && isNichtAnerkannt) {
                        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                TexteSammelantrag.JUNGLANDWIRTNICHTANERKANNT.getText(), "Sammelantrag",
                                JOptionPane.WARNING_MESSAGE);
                        getGui().getJunglandwirteGrundSet().clearSelection();
                        clearJunglandwirtPerson();
                        clearNatuerlich();
                        clearJuristisch();
                    }
                } else {
                    // With a prior-year premium, Unverändert needs no person data, matching
                    // setEditActive, which clears the person type unless Änderung or Nie is
                    // selected.
                    clearJunglandwirtPerson();
                    clearNatuerlich();
                    clearJuristisch();
                }
            }
        });
        getGui().getJunglandwirtePraemieAenderungZuVorjahr().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Änderung zum Vorjahr unlocks the person type without any plausibility check.
                getGui().getJunglandwirtePersonSet().setEnabled(true);
            }
        });
        getGui().getJunglandwirtePraemieNie().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Nie first runs the check with argument false and, if it reports a conflict,
                // warns and resets. Otherwise the prior-year flags decide: Vorjahr null or false
                // with NichtAnerkannt null or false unlocks the person type, NichtAnerkannt true
                // warns and undoes the Grund choice, and Vorjahr true warns with the prior-year
                // text and undoes it.
                if (PlausibilitySammelantrag.checkJunglandwirtSelectionForMessage(false)) {
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteSammelantrag.JUNGLANDWIRTCHECKFORDATE.getText(), "Sammelantrag",
                            JOptionPane.WARNING_MESSAGE);
                    getGui().getJunglandwirteGrundSet().clearSelection();
                    clearJunglandwirtPerson();
                    clearNatuerlich();
                    clearJuristisch();
                } else {
                    Boolean isPraemieVorjahr = PlausibilitySammelantrag.checkJunglandwirtPraemieVorjahrErhalten();
                    Boolean isNichtAnerkannt = PlausibilitySammelantrag.checkJunglandwirtNichtAnerkannt();
                    if (isPraemieVorjahr == null || !isPraemieVorjahr) {
                        if (isNichtAnerkannt == null || !isNichtAnerkannt) {
                            getGui().getJunglandwirtePersonSet().setEnabled(true);
                        } else {
                            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                    TexteSammelantrag.JUNGLANDWIRTNICHTANERKANNT.getText(), "Sammelantrag",
                                    JOptionPane.WARNING_MESSAGE);
                            // Only the Grund selection is cleared here; the person type and both
                            // sections keep their current state.
                            getGui().getJunglandwirteGrundSet().clearSelection();
                        }
                    } else {
                        if (isPraemieVorjahr) {
                            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                    TexteSammelantrag.JUNGLANDWIRTPRAEMIEVORJAHR.getText(), "Sammelantrag",
                                    JOptionPane.WARNING_MESSAGE);
                            getGui().getJunglandwirteGrundSet().clearSelection();
                        } else {
                            getGui().getJunglandwirtePersonSet().setEnabled(true);
                        }
                    }
                }
            }
        });
        getGui().getJunglandwirtePersonNatuerlich().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // A false result rejects the natural-person choice: the person type is cleared,
                // the set is re-enabled so the user can pick again, and the natural section stays
                // locked. Acceptance unlocks the natural section and clears the legal one.
                if (!PlausibilitySammelantrag.checkJunglandwirtNatSelectionForMessage()) {
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteSammelantrag.JUNGLANDWIRTCHECKFORNAT.getText(), "Sammelantrag", JOptionPane.WARNING_MESSAGE);
                    // clearJunglandwirtPerson locks the set as a side effect, so the re-enable on
                    // the next line must follow it.
                    clearJunglandwirtPerson();
                    getGui().getJunglandwirtePersonSet().setEnabled(true);
                    getGui().getNatuerlichSet().setEnabled(false);
                } else {
                    getGui().getNatuerlichSet().setEnabled(true);
                    clearJuristisch();

                }
            }
        });
        getGui().getJunglandwirtePersonJuristisch().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The natural section is cleared before the check, so it is gone whichever way the
                // check goes.
                clearNatuerlich();
                // A reported conflict resets person type and both sections and re-enables the
                // person set. Otherwise the thirteen legal-person controls are unlocked, while the
                // Zeitraum date stays locked until Zeitraum is chosen.
                if (PlausibilitySammelantrag.checkJunglandwirtSelectionForMessage(true)) {
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteSammelantrag.JUNGLANDWIRTCHECKFORJUR.getText(), "Sammelantrag",
                            JOptionPane.WARNING_MESSAGE);
                    clearJunglandwirtPerson();
                    clearNatuerlich();
                    clearJuristisch();
                    getGui().getJunglandwirtePersonSet().setEnabled(true);
                } else {
                    getGui().getJuristischRegnr().setEnabled(true);
                    getGui().getJuristischSet().setEnabled(true);
                    getGui().getJuristischDatum().setEnabled(true);
                    getGui().getJuristischNachname().setEnabled(true);
                    getGui().getJuristischVorname().setEnabled(true);
                    getGui().getJuristischGeburtsort().setEnabled(true);
                    getGui().getJuristischHausnummer().setEnabled(true);
                    getGui().getJuristischNationList().setEnabled(true);
                    getGui().getJuristischOrt().setEnabled(true);
                    getGui().getJuristischOrtsteil().setEnabled(true);
                    getGui().getJuristischPlz().setEnabled(true);
                    getGui().getJuristischStrasse().setEnabled(true);
                    getGui().getJuristischZusatz().setEnabled(true);
                }
            }
        });
        getGui().getNatuerlichErstmals().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Erstmals needs no period data, so both period fields are emptied and locked;
                // Zeitraum below only unlocks them and leaves their text as it is.
                getGui().getNatuerlichZeitraumRegnr().setText(null);
                getGui().getNatuerlichZeitraumRegnr().setEnabled(false);
                getGui().getNatuerlichZeitraumDatum().setText(null);
                getGui().getNatuerlichZeitraumDatum().setEnabled(false);
            }
        });
        getGui().getNatuerlichZeitraum().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                getGui().getNatuerlichZeitraumRegnr().setEnabled(true);
                getGui().getNatuerlichZeitraumDatum().setEnabled(true);
            }
        });
        getGui().getJuristischErstmals().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Same pattern for the legal person, whose period part is only a date.
                getGui().getJuristischZeitraumDatum().setText(null);
                getGui().getJuristischZeitraumDatum().setEnabled(false);
            }
        });
        getGui().getJuristischZeitraum().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                getGui().getJuristischZeitraumDatum().setEnabled(true);
            }
        });
        // Registriernummern: nur Ziffern, hoechstens 12 Stellen
        getGui().getNatuerlichZeitraumRegnr().addKeyListener(new KeyListener() {
            // Each filter instance keeps its own last key code, updated on press and release,
            // because AWT key-typed events carry no key code; FieldCheckUtils.keyCodeIsNumber
            // receives both the event and this stored code.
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
                // Accepted keys are consumed once the text already has 12 or more characters: an
                // 11-character number takes one more digit, and the next one is dropped. Rejected
                // keys are not consumed; their character is replaced by (char)0.
                if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)) {
                    if (getGui().getNatuerlichZeitraumRegnr().getText().length() >= 12) {
                        e.consume();
                    }
                } else {
                    e.setKeyChar((char)0);
                }
            }
        });
        getGui().getJuristischRegnr().addKeyListener(new KeyListener() {
            // Identical filter for the legal person's registration number, with its own stored key
            // code.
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
                if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)) {
                    if (getGui().getJuristischRegnr().getText().length() >= 12) {
                        e.consume();
                    }
                } else {
                    e.setKeyChar((char)0);
                }
            }
        });

    }

    /**
     * Clears and locks the Junglandwirt Ja/Nein group and the person type; the Grund set is reset
     * separately, either through clearJunglandwirtGrund or directly by the caller.
     */
    void clearJunglandwirt() {
        getGui().getJunglandwirteSet().clearSelection();
        getGui().getJunglandwirteSet().setEnabled(false);

        clearJunglandwirtPerson();
    }

    /**
     * Like every clear helper, this deselects before disabling, so no choice stays recorded in a
     * locked group.
     */
    void clearJunglandwirtGrund() {
        getGui().getJunglandwirteGrundSet().clearSelection();
        getGui().getJunglandwirteGrundSet().setEnabled(false);
    }
    void clearJunglandwirtPerson() {
        getGui().getJunglandwirtePersonSet().clearSelection();
        getGui().getJunglandwirtePersonSet().setEnabled(false);
    }

    /**
     * Empties the natural option group and both period texts and locks them; setText(null) leaves
     * a text field empty.
     */
    void clearNatuerlich() {
        getGui().getNatuerlichSet().clearSelection();
        getGui().getNatuerlichSet().setEnabled(false);
        getGui().getNatuerlichZeitraumRegnr().setText(null);
        getGui().getNatuerlichZeitraumRegnr().setEnabled(false);
        getGui().getNatuerlichZeitraumDatum().setText(null);
        getGui().getNatuerlichZeitraumDatum().setEnabled(false);
    }

    /**
     * Locks every legal-person control but only empties the option group and the period date;
     * name, birth and address texts keep their content, which putDataToGuiBetriebsleiter fills
     * from the Betriebsleiter data.
     */
    void clearJuristisch() {
        getGui().getJuristischSet().clearSelection();
        getGui().getJuristischSet().setEnabled(false);
        getGui().getJuristischZeitraumDatum().setText(null);
        getGui().getJuristischDatum().setEnabled(false);
        getGui().getJuristischNachname().setEnabled(false);
        getGui().getJuristischVorname().setEnabled(false);
        getGui().getJuristischGeburtsort().setEnabled(false);
        getGui().getJuristischHausnummer().setEnabled(false);
        getGui().getJuristischNationList().setEnabled(false);
        getGui().getJuristischOrt().setEnabled(false);
        getGui().getJuristischOrtsteil().setEnabled(false);
        getGui().getJuristischPlz().setEnabled(false);
        getGui().getJuristischStrasse().setEnabled(false);
        getGui().getJuristischZusatz().setEnabled(false);
        getGui().getJuristischRegnr().setEnabled(false);
        getGui().getJuristischZeitraumDatum().setEnabled(false);
    }

    // Kleinerzeuger
    void clearKleinerzeuger() {
        // Unticks and locks the three Kleinerzeuger boxes; the heir number is handled by
        // clearKleinerzeugerErbeRegnr, so callers resetting the whole block call both.
        getGui().getKleinerzeugerUnveraendertJa().setSelected(false);
        getGui().getKleinerzeugerUnveraendertJa().setEnabled(false);
        getGui().getKleinerzeugerWiderrufJa().setSelected(false);
        getGui().getKleinerzeugerWiderrufJa().setEnabled(false);

        getGui().getKleinerzeugerErbeJa().setSelected(false);
        getGui().getKleinerzeugerErbeJa().setEnabled(false);
    }
    /**
     * Empties and locks the heir registration number; readDataFromGuiKleinerzeuger then stores
     * null for it.
     */
    void clearKleinerzeugerErbeRegnr() {
        getGui().getKleinerzeugerErbeRegnr().setText(null);
        getGui().getKleinerzeugerErbeRegnr().setEnabled(false);
    }

    /**
     * Fills the page in a fixed order: greening block, Zusatzantraege choices with Kleinerzeuger,
     * Junglandwirt details, and finally the Betriebsleiter fields, which are loaded even when
     * WeitereDaten is null. antragsdaten itself is dereferenced at once and must not be null.
     */
    @Override
    public void putDataToGui(AntragsdatenAndiGui antragsdaten) {
        WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();
        // Feld leeren
        getGui().getInfoTextKleinerzeuger().setText(null);

        // The Kleinerzeuger info text was emptied just before because putDataToGuiKleinerzeuger
        // writes it only when the flag is non-null; otherwise the text from earlier data would
        // stay on screen.
        if (weitereDaten != null) {
            Basispraemie greening = weitereDaten.getBasispraemie();
            if (greening != null) {
                putDataToGuiGreening(greening);
            }
            Zusatzantraege zusatzantraege = weitereDaten.getZusatzantraege();
            if (zusatzantraege != null) {

                // ControllerUtils.fillJn receives each stored Boolean together with its Ja and
                // Nein control.
                ControllerUtils.fillJn(zusatzantraege.getBasispraemie(), getGui().getBasispraemieJa(), getGui().getBasispraemieNein());
                ControllerUtils.fillJn(zusatzantraege.getUmverteilungJn(), getGui().getUmverteilungJa(), getGui().getUmverteilungNein());
                ControllerUtils.fillJn(zusatzantraege.getGreeningpraemie(), getGui().getGreeningpraemieJa(), getGui().getGreeningpraemieNein());
                // The hint is set after fillJn, so it reads the Ja control as it stands after
                // loading; when that is not selected the hint is forced off, and a null stored
                // value also counts as off.
                if (getGui().getGreeningpraemieJa().isSelected()) {
                    getGui().getGreeningpraemieHinweis().setSelected(zusatzantraege.getGreeningpraemiePflanzenschutzmittel() != null && zusatzantraege.getGreeningpraemiePflanzenschutzmittel());
                } else {
                    getGui().getGreeningpraemieHinweis().setSelected(false);
                }
                ControllerUtils.fillJn(zusatzantraege.getJunglandwirt(), getGui().getJunglandwirteJa(), getGui().getJunglandwirteNein());
                putDataToGuiKleinerzeuger(zusatzantraege);
            }

            Junglandwirt junglandwirt = weitereDaten.getJunglandwirt();
            if (junglandwirt != null) {
                putDataToGuiJunglandwirt(junglandwirt);
            }
        }
        putDataToGuiBetriebsleiter(antragsdaten.getAkteurSla());
    }

    /**
     * The previous-year flag only drives the info text: the Ja text, the Nein text, or nothing
     * when null. The three boxes come from their own Booleans, with null treated as unticked.
     */
    private void putDataToGuiKleinerzeuger(Zusatzantraege zusatzantraege) {
        boolean isKleinerzeuger;
        if (zusatzantraege.getKleinerzeuger() != null) {
            isKleinerzeuger = zusatzantraege.getKleinerzeuger() != null && zusatzantraege.getKleinerzeuger();

            if (isKleinerzeuger) {
                getGui().getInfoTextKleinerzeuger().setText(TexteSammelantrag.KLEINERZEUGER_VORJAHR_JA.getText());
            } else {
                getGui().getInfoTextKleinerzeuger().setText(TexteSammelantrag.KLEINERZEUGER_VORJAHR_NEIN.getText());
            }
        }
        getGui().getKleinerzeugerUnveraendertJa().setSelected(zusatzantraege.getKleinerzeugerUnveraendert() != null && zusatzantraege.getKleinerzeugerUnveraendert());
        getGui().getKleinerzeugerWiderrufJa().setSelected(zusatzantraege.getKleinerzeugerWiderruf() != null && zusatzantraege.getKleinerzeugerWiderruf());
        getGui().getKleinerzeugerErbeJa().setSelected(zusatzantraege.getKleinerzeugerErbe() != null && zusatzantraege.getKleinerzeugerErbe());
        // The heir number is shown trimmed only when Erbe is true and the stored value is
        // non-empty, so ' 12 ' shows as '12'; in every other case the field is emptied.
        if (zusatzantraege.getKleinerzeugerErbe() != null && zusatzantraege.getKleinerzeugerErbe()) {
            if (zusatzantraege.getKleinerzeugerErbeRegnr() != null && zusatzantraege.getKleinerzeugerErbeRegnr().length() > 0) {
                getGui().getKleinerzeugerErbeRegnr().setText(zusatzantraege.getKleinerzeugerErbeRegnr().trim());
            } else {
                getGui().getKleinerzeugerErbeRegnr().setText(null);
            }
        } else {
            getGui().getKleinerzeugerErbeRegnr().setText(null);
        }
    }

    private void putDataToGuiGreening(Basispraemie basispraemie) {
        // Gesamt/Folgende Einheit is filled from one Boolean through fillJn, and its group is
        // enabled whatever Anforderung erfüllt holds; setEditActive locks it when Anforderung
        // erfüllt is not Ja.
        ControllerUtils.fillJn(basispraemie.getAnforderungErfuellt(), getGui().getAnforderungErfuelltJa(), getGui().getAnforderungErfuelltNein());

        // Greening
        getGui().getAnforderungErfuelltGesamtSet().setEnabled(true);
        ControllerUtils.fillJn(basispraemie.getAnforderungErfuelltGesamt(), getGui().getAnforderungErfuelltGesamt(), getGui().getAnforderungErfuelltFolgendeEinheit());
        // Each Einheit is written only for a non-null value, so a null keeps the box's current
        // tick.
        if (basispraemie.getAnforderungErfuelltEinheitAcker() != null) {
            getGui().getAnforderungErfuelltEinheitAcker().setSelected(basispraemie.getAnforderungErfuelltEinheitAcker());
        }
        if (basispraemie.getAnforderungErfuelltEinheitDauer() != null) {
            getGui().getAnforderungErfuelltEinheitDauer().setSelected(basispraemie.getAnforderungErfuelltEinheitDauer());
        }
        if (basispraemie.getAnforderungErfuelltEinheitGemuese() != null) {
            getGui().getAnforderungErfuelltEinheitGemuese().setSelected(basispraemie.getAnforderungErfuelltEinheitGemuese());
        }
        if (basispraemie.getAnforderungErfuelltEinheitGruenland() != null) {
            getGui().getAnforderungErfuelltEinheitGruenland().setSelected(basispraemie.getAnforderungErfuelltEinheitGruenland());
        }
        if (basispraemie.getAnforderungErfuelltEinheitTier() != null) {
            getGui().getAnforderungErfuelltEinheitTier().setSelected(basispraemie.getAnforderungErfuelltEinheitTier());
        }
        ControllerUtils.fillJn(basispraemie.getVerzichtBefreiungGreening(), getGui().getVerzichtBefreiungGreeningJa(), getGui().getVerzichtBefreiungGreeningNein());
        ControllerUtils.fillJn(basispraemie.getBefreiungAnbaudiversizierung(), getGui().getBefreiungDivJa(), getGui().getBefreiungDivNein());
        ControllerUtils.fillJn(basispraemie.getBefreiungEinzelflaeche(), getGui().getBefreiungDivEinzelJa(), getGui().getBefreiungDivEinzelNein());
    }

    /**
     * Unverändert is only ever ticked here, never unticked; Änderung and Nie are set both ways
     * from their Booleans, with null as false.
     */
    private void putDataToGuiJunglandwirt(Junglandwirt junglandwirt) {
        boolean isPraemieVorjahr;
        boolean isPraemieAenderung;
        // Junglandwirt
        if (junglandwirt.getJunglandwirtPraemieUnveraendert() != null
                && junglandwirt.getJunglandwirtPraemieUnveraendert()) {
            getGui().getJunglandwirtePraemieUnveraendert().setSelected(true);
        }
        isPraemieAenderung = junglandwirt.getJunglandwirtPraemieAendeurngZuVorjahr() != null
                && junglandwirt.getJunglandwirtPraemieAendeurngZuVorjahr();
        isPraemieVorjahr = junglandwirt.getPraemieVorjahrErhalten() != null
                && junglandwirt.getPraemieVorjahrErhalten();
        boolean isPraemieNie = junglandwirt.getJunglandwirtPraemieNie() != null && junglandwirt.getJunglandwirtPraemieNie();
        // The info text has three states: empty when the prior-year flag is null, otherwise the Ja
        // or the Nein text.
        if (junglandwirt.getPraemieVorjahrErhalten() == null) {
            getGui().getInfoTextJunglandwirt().setText(null);
        } else {
            if (isPraemieVorjahr) {
                getGui().getInfoTextJunglandwirt().setText(TexteSammelantrag.JUNGLANDWIRT_VORJAHR_JA.getText());
            } else {
                getGui().getInfoTextJunglandwirt().setText(TexteSammelantrag.JUNGLANDWIRT_VORJAHR_NEIN.getText());
            }
        }
        getGui().getJunglandwirtePraemieAenderungZuVorjahr().setSelected(isPraemieAenderung);
        getGui().getJunglandwirtePraemieNie().setSelected(isPraemieNie);
        // Person type, natural and legal options and their period data are loaded only when Nie or
        // Änderung is set; with Unverändert alone these controls keep what they showed before.
        if (isPraemieNie || isPraemieAenderung) {
            getGui().getJunglandwirtePersonNatuerlich().setSelected(junglandwirt.getNatuerlich() != null && junglandwirt.getNatuerlich());
            getGui().getJunglandwirtePersonJuristisch().setSelected(junglandwirt.getJuristisch() != null && junglandwirt.getJuristisch());
            getGui().getNatuerlichErstmals().setSelected(junglandwirt.getNatuerlichErstmals() != null && junglandwirt.getNatuerlichErstmals());
            getGui().getNatuerlichZeitraum().setSelected(junglandwirt.getNatuerlichZeitraum() != null && junglandwirt.getNatuerlichZeitraum());
            // The natural registration number is shown only under Zeitraum. The date is loaded
            // whenever present, formatted with COMBINED_DEFAULT_DATE_FORMAT, and read back with
            // parseCombinedDefaultDateFormat.
            if (junglandwirt.getNatuerlichZeitraum() != null && junglandwirt.getNatuerlichZeitraum()) {
                if (junglandwirt.getNatuerlichZeitraumRegnr() != null && junglandwirt.getNatuerlichZeitraumRegnr().length() > 0) {
                    getGui().getNatuerlichZeitraumRegnr().setText(junglandwirt.getNatuerlichZeitraumRegnr().trim());
                } else {
                    getGui().getNatuerlichZeitraumRegnr().setText(null);
                }
            } else {
                getGui().getNatuerlichZeitraumRegnr().setText(null);
            }
            if (junglandwirt.getNatuerlichZeitraumDatum() != null && junglandwirt.getNatuerlichZeitraumDatum().toString().length() > 0) {
                String datumForShow = DefaultFormats.formatWithFormatter(DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT, junglandwirt.getNatuerlichZeitraumDatum());
                getGui().getNatuerlichZeitraumDatum().setText(datumForShow);
            } else {
                getGui().getNatuerlichZeitraumDatum().setText(null);
            }
            getGui().getJuristischErstmals().setSelected(junglandwirt.getJuristischErstmals() != null && junglandwirt.getJuristischErstmals());
            getGui().getJuristischZeitraum().setSelected(junglandwirt.getJuristischZeitraum() != null && junglandwirt.getJuristischZeitraum());
            // The legal Zeitraum date is taken from the Junglandwirt object;
            // readDataFromGuiJunglandwirt writes it both there and as BlrSeit on the
            // Betriebsleiter.
            if (junglandwirt.getJuristischZeitraumDatum() != null && junglandwirt.getJuristischZeitraumDatum().toString().length() > 0) {
                String datumForShow = DefaultFormats.formatWithFormatter(DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT, junglandwirt.getJuristischZeitraumDatum());
                getGui().getJuristischZeitraumDatum().setText(datumForShow);
            } else {
                getGui().getJuristischZeitraumDatum().setText(null);
            }
        }

    }

    /**
     * Loads the legal-person fields from one Betriebsleiter of the actor: the entry from
     * getEditBetriebsleiterForJunglandwirt, or else the default entry. Loading also changes the
     * model, because missing values on every list entry are filled first.
     */
    private void putDataToGuiBetriebsleiter(AkteurSla akteurSla) {
        Betriebsleiter betriebsleiter = null;
        if (akteurSla != null) {
            if (akteurSla.getBetriebsleiter() != null && akteurSla.getBetriebsleiter().size() > 0) {
                for (Betriebsleiter leiterInList : akteurSla.getBetriebsleiter()) {
                    // Null Bestehend becomes true and null AenderungsKz becomes KEINE_ANGABE on
                    // every entry, before either entry is chosen.
                    if (leiterInList.getBestehend() == null) {
                        leiterInList.setBestehend(true);
                    }
                    if (leiterInList.getAenderungsKz() == null) {
                        leiterInList.setAenderungsKz(AenderungsKz.KEINE_ANGABE);
                    }
                }
            }
            if (akteurSla.getBetriebsleiter() != null) {
                betriebsleiter = AkteurUtils.getEditBetriebsleiterForJunglandwirt(akteurSla.getBetriebsleiter());
                if (betriebsleiter == null) {
                    betriebsleiter = AkteurUtils.getDefaultBetriebsleiterForJunglandwirt(akteurSla.getBetriebsleiter());
                }
            }
            if (betriebsleiter != null) {
                // Identity fields are set to null when their stored value is empty, but the
                // address fields below are written only when non-blank, so an empty stored address
                // keeps whatever the fields already contain.
                if (betriebsleiter.getBlrRegnr() != null && betriebsleiter.getBlrRegnr().length() > 0) {
                    getGui().getJuristischRegnr().setText(betriebsleiter.getBlrRegnr().trim());
                } else {
                    getGui().getJuristischRegnr().setText(null);
                }
                if (betriebsleiter.getBlrName() != null && betriebsleiter.getBlrName().length() > 0) {
                    getGui().getJuristischNachname().setText(betriebsleiter.getBlrName().trim());
                } else {
                    getGui().getJuristischNachname().setText(null);
                }
                if (betriebsleiter.getBlrVorname() != null && betriebsleiter.getBlrVorname().length() > 0) {
                    getGui().getJuristischVorname().setText(betriebsleiter.getBlrVorname().trim());
                } else {
                    getGui().getJuristischVorname().setText(null);
                }
                if (betriebsleiter.getBlrGeburtsdatum() != null && betriebsleiter.getBlrGeburtsdatum().toString().length() > 0) {
                    getGui().getJuristischDatum().setText(
                            DefaultFormats.formatWithFormatter(DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT, betriebsleiter.getBlrGeburtsdatum()));
                } else {
                    getGui().getJuristischDatum().setText(null);
                }
                if (betriebsleiter.getBlrGeburtsort() != null && betriebsleiter.getBlrGeburtsort().toString().length() > 0) {
                    getGui().getJuristischGeburtsort().setText(betriebsleiter.getBlrGeburtsort());
                } else {
                    getGui().getJuristischGeburtsort().setText(null);
                }
                if (betriebsleiter.getBlrAdrOrtsteil() != null && betriebsleiter.getBlrAdrOrtsteil().trim().length() > 0) {
                    getGui().getJuristischOrtsteil().setText(betriebsleiter.getBlrAdrOrtsteil().trim());
                }
                if (betriebsleiter.getBlrAdrStrasse() != null && betriebsleiter.getBlrAdrStrasse().trim().length() > 0) {
                    getGui().getJuristischStrasse().setText(betriebsleiter.getBlrAdrStrasse().trim());
                }
                if (betriebsleiter.getBlrAdrHausnr() != null && betriebsleiter.getBlrAdrHausnr().trim().length() > 0) {
                    getGui().getJuristischHausnummer().setText(betriebsleiter.getBlrAdrHausnr().trim());
                }
                if (betriebsleiter.getBlrAdrZusatz() != null && betriebsleiter.getBlrAdrZusatz().trim().length() > 0) {
                    getGui().getJuristischZusatz().setText(betriebsleiter.getBlrAdrZusatz().trim());
                }
                // The stored nation is matched as a prefix of each NationEnum FachCode, and the
                // last match wins. It is shown as the code's first two characters, ' - ' and the
                // long name, which the reading code splits back by its first two characters; with
                // no match, null is selected.
                if (betriebsleiter.getBlrAdrNation() != null) {
                    String nationSel = null;
                    for (NationEnum nationList : NationEnum.values()) {
                        if (nationList.getFachCode().startsWith(betriebsleiter.getBlrAdrNation())) {
                            nationSel = nationList.getFachCode().substring(0, 2) + " - " + nationList.getBezeichnungLang();
                        }
                    }
                    getGui().getJuristischNationListModel().setSelectedItem(nationSel);
                }
                if (betriebsleiter.getBlrAdrPLZ() != null && betriebsleiter.getBlrAdrPLZ().trim().length() > 0) {
                    getGui().getJuristischPlz().setText(betriebsleiter.getBlrAdrPLZ().trim());
                }
                if (betriebsleiter.getBlrAdrOrt() != null && betriebsleiter.getBlrAdrOrt().trim().length() > 0) {
                    getGui().getJuristischOrt().setText(betriebsleiter.getBlrAdrOrt().trim());
                }
            }
        }
    }

    /**
     * Writes the page back into the given object and returns that same object. Missing
     * WeitereDaten, Zusatzantraege, Basispraemie and Junglandwirt are created and attached first,
     * so the helpers never receive null containers. AkteurSla must not be null, because
     * readDataFromGuiJunglandwirt reads its Betriebsleiter list directly.
     */
    @Override
    public AntragsdatenAndiGui readDataFromGui(AntragsdatenAndiGui antragsdaten) {
        WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();
        AkteurSla akteurSla = antragsdaten.getAkteurSla();
        if (weitereDaten == null) {
            weitereDaten = new WeitereDaten();
            antragsdaten.setWeitereDaten(weitereDaten);
        }
        Zusatzantraege zusatzantraege = weitereDaten.getZusatzantraege();
        if (zusatzantraege == null) {
            zusatzantraege = new Zusatzantraege();
            weitereDaten.setZusatzantraege(zusatzantraege);
        }
        Basispraemie basispraemie = weitereDaten.getBasispraemie();
        if (basispraemie == null) {
            basispraemie = new Basispraemie();
            weitereDaten.setBasispraemie(basispraemie);
        }
        Junglandwirt junglandwirt = weitereDaten.getJunglandwirt();
        if (junglandwirt == null) {
            junglandwirt = new Junglandwirt();
            weitereDaten.setJunglandwirt(junglandwirt);
        }
        // Greening values are read first and independently of the Basisprämie choice.
        readDataFromGuiBasispraemie(basispraemie);

        // calcJn derives one Boolean from the Ja/Nein pair; that value is passed to
        // PlausibilitySammelantrag and also stored in Zusatzantraege.
        Boolean isBasis = ControllerUtils.calcJn(getGui().getBasispraemieJa(), getGui().getBasispraemieNein());
        // Status der Basispraemie auf alle Teilschlaege uebertragen
        PlausibilitySammelantrag.setStatusBasispraemieForAllTs(isBasis);
        zusatzantraege.setBasispraemie(isBasis);
        Boolean isUmverteilung = ControllerUtils.calcJn(getGui().getUmverteilungJa(), getGui().getUmverteilungNein());
        zusatzantraege.setUmverteilungJn(isUmverteilung);
        Boolean isGreeningpraemie = ControllerUtils.calcJn(getGui().getGreeningpraemieJa(), getGui().getGreeningpraemieNein());
        zusatzantraege.setGreeningpraemie(isGreeningpraemie);
        // The pesticide hint is stored only under Greeningprämie Ja; otherwise it becomes null
        // rather than false, mirroring how putDataToGui treats it.
        if (getGui().getGreeningpraemieJa().isSelected()) {
            zusatzantraege.setGreeningpraemiePflanzenschutzmittel(getGui().getGreeningpraemieHinweis().isSelected());
        } else {
            zusatzantraege.setGreeningpraemiePflanzenschutzmittel(null);
        }
        Boolean isJunglandwirt = ControllerUtils.calcJn(getGui().getJunglandwirteJa(), getGui().getJunglandwirteNein());
        zusatzantraege.setJunglandwirt(isJunglandwirt);

        // The three Grund checkboxes are stored as plain true or false from isSelected, never
        // null, unlike the Ja/Nein pairs.
        Boolean isJunglandwirtPraemieUnveraendert = getGui().getJunglandwirtePraemieUnveraendert().isSelected();
        junglandwirt.setJunglandwirtPraemieUnveraendert(isJunglandwirtPraemieUnveraendert);

        Boolean isJunglandwirtPraemieAendeurngZuVorjahr = getGui().getJunglandwirtePraemieAenderungZuVorjahr()
                .isSelected();
        junglandwirt.setJunglandwirtPraemieAendeurngZuVorjahr(isJunglandwirtPraemieAendeurngZuVorjahr);

        Boolean isJunglandwirtPraemieNie = getGui().getJunglandwirtePraemieNie().isSelected();
        junglandwirt.setJunglandwirtPraemieNie(isJunglandwirtPraemieNie);

        // Junglandwirt details, including the Betriebsleiter list, are written before
        // Kleinerzeuger; the two steps touch separate objects.
        readDataFromGuiJunglandwirt(junglandwirt, akteurSla);
        readDataFromGuiKleinerzeuger(zusatzantraege);
        return antragsdaten;
    }

    private void readDataFromGuiKleinerzeuger(Zusatzantraege zusatzantraege) {
        // All three flags are reset to null, and each is set to true only when its box is ticked,
        // so the model holds true or null, never false.
        zusatzantraege.setKleinerzeugerUnveraendert(null);
        zusatzantraege.setKleinerzeugerWiderruf(null);
        zusatzantraege.setKleinerzeugerErbe(null);
        if (getGui().getKleinerzeugerUnveraendertJa().isSelected()) {
            zusatzantraege.setKleinerzeugerUnveraendert(true);
        }
        if (getGui().getKleinerzeugerWiderrufJa().isSelected()) {
            zusatzantraege.setKleinerzeugerWiderruf(true);
        }
        if (getGui().getKleinerzeugerErbeJa().isSelected()) {
            zusatzantraege.setKleinerzeugerErbe(true);
        }
        // The heir number is stored trimmed whenever the field has text, independently of Erbe;
        // the listeners and setEditActive empty the field when Erbe is not ticked.
        if (getGui().getKleinerzeugerErbeRegnr().getText() != null && getGui().getKleinerzeugerErbeRegnr().getText().length() > 0) {
            zusatzantraege.setKleinerzeugerErbeRegnr(getGui().getKleinerzeugerErbeRegnr().getText().trim());
        } else {
            zusatzantraege.setKleinerzeugerErbeRegnr(null);
        }
    }

    // Greening

    private void readDataFromGuiBasispraemie(Basispraemie greening) {
        // Gesamt and Folgende Einheit form one option pair stored as two Booleans: each calcJn
        // call passes the pair in the opposite order, so both values come from the same selection
        // with the roles swapped.
        greening.setAnforderungErfuellt(ControllerUtils.calcJn(getGui().getAnforderungErfuelltJa(), getGui()
                .getAnforderungErfuelltNein()));

        greening.setAnforderungErfuelltGesamt(ControllerUtils.calcJn(getGui().getAnforderungErfuelltGesamt(),
                getGui().getAnforderungErfuelltFolgendeEinheit()));
        greening.setAnforderungErfuelltFolgendeEinheit(ControllerUtils.calcJn(getGui()
                .getAnforderungErfuelltFolgendeEinheit(), getGui().getAnforderungErfuelltGesamt()));

        // Einheiten are stored as plain booleans from isSelected, so unticked or locked boxes save
        // false, not null.
        greening.setAnforderungErfuelltEinheitAcker(getGui().getAnforderungErfuelltEinheitAcker().isSelected());
        greening.setAnforderungErfuelltEinheitDauer(getGui().getAnforderungErfuelltEinheitDauer().isSelected());
        greening.setAnforderungErfuelltEinheitGemuese(getGui().getAnforderungErfuelltEinheitGemuese().isSelected());
        greening.setAnforderungErfuelltEinheitGruenland(getGui().getAnforderungErfuelltEinheitGruenland().isSelected());
        greening.setAnforderungErfuelltEinheitTier(getGui().getAnforderungErfuelltEinheitTier().isSelected());
        greening.setVerzichtBefreiungGreening(ControllerUtils.calcJn(getGui().getVerzichtBefreiungGreeningJa(), getGui()
                .getVerzichtBefreiungGreeningNein()));
        greening.setBefreiungAnbaudiversizierung(ControllerUtils.calcJn(getGui().getBefreiungDivJa(), getGui().getBefreiungDivNein()));
        greening.setBefreiungEinzelflaeche(ControllerUtils.calcJn(getGui().getBefreiungDivEinzelJa(), getGui().getBefreiungDivEinzelNein()));
    }

    // Junglandwirt
    private void readDataFromGuiJunglandwirt(Junglandwirt junglandwirt, AkteurSla akteurSla) {
        // Natural and legal person are likewise one pair read twice with the roles swapped.
        junglandwirt.setNatuerlich(ControllerUtils.calcJn(getGui().getJunglandwirtePersonNatuerlich(),
                getGui().getJunglandwirtePersonJuristisch()));
        // isJuristisch decides below whether the legal Erstmals/Zeitraum pair is written; when the
        // legal person is not selected, those two values keep what the object held before.
        Boolean isJuristisch = getGui().getJunglandwirtePersonJuristisch() != null
                && getGui().getJunglandwirtePersonJuristisch().isSelected();
        junglandwirt.setJuristisch(ControllerUtils.calcJn(getGui().getJunglandwirtePersonJuristisch(), getGui()
                .getJunglandwirtePersonNatuerlich()));
        junglandwirt.setNatuerlichErstmals(ControllerUtils.calcJn(getGui().getNatuerlichErstmals(), getGui()
                .getNatuerlichZeitraum()));
        junglandwirt.setNatuerlichZeitraum(ControllerUtils.calcJn(getGui().getNatuerlichZeitraum(), getGui()
                .getNatuerlichErstmals()));

        // Natural period number and date are always written, as trimmed text or null, with the
        // date parsed by parseCombinedDefaultDateFormat.
        if (getGui().getNatuerlichZeitraumRegnr().getText() != null && getGui().getNatuerlichZeitraumRegnr().getText().length() > 0) {
            junglandwirt.setNatuerlichZeitraumRegnr(getGui().getNatuerlichZeitraumRegnr().getText().trim());
        } else {
            junglandwirt.setNatuerlichZeitraumRegnr(null);
        }

        if ((getGui().getNatuerlichZeitraumDatum().getText().trim() != null) && (getGui().getNatuerlichZeitraumDatum().getText().length() > 0)) {
            junglandwirt.setNatuerlichZeitraumDatum(DefaultFormats.parseCombinedDefaultDateFormat(getGui().getNatuerlichZeitraumDatum().getText()
                    .trim()));
        } else {
            junglandwirt.setNatuerlichZeitraumDatum(null);
        }
        if (isJuristisch) {
            junglandwirt.setJuristischErstmals(ControllerUtils.calcJn(getGui().getJuristischErstmals(), getGui()
                    .getJuristischZeitraum()));
            junglandwirt.setJuristischZeitraum(ControllerUtils.calcJn(getGui().getJuristischZeitraum(), getGui()
                    .getJuristischErstmals()));
        }

        // Betriebsinhaber setzen
        boolean is64Junglandwirt = getGui().getJunglandwirteJa().isSelected();
        // These five selections drive both Betriebsleiter steps below; for example, Junglandwirt
        // Ja with Nie ticked sets the default entry's code to D and then updates or creates the
        // edit entry.
        boolean is641JunglandwirtPraemien = getGui().getJunglandwirtePraemieUnveraendert().isSelected();
        boolean is642JunglandwirtPraemieAenderung = getGui().getJunglandwirtePraemieAenderungZuVorjahr().isSelected();
        boolean is643JunglandwirtPraemieNie = getGui().getJunglandwirtePraemieNie().isSelected();
        boolean is6432JunglandwirtJuristisch = getGui().getJunglandwirtePersonJuristisch().isSelected();
        List<Betriebsleiter> blList = akteurSla.getBetriebsleiter();
        // Default-entry code: Junglandwirt Ja with Unverändert gives KEINE_ANGABE, and Ja with
        // Änderung or Nie gives D, which wins over Unverändert because it is set later. Ja with no
        // Grund leaves the code unchanged, and anything but Ja gives D.
        if (blList != null && blList.size() > 0) {
            Betriebsleiter betriebsleiterDefault = AkteurUtils.getDefaultBetriebsleiterForJunglandwirt(blList);
            if (betriebsleiterDefault != null) {
                if (is64Junglandwirt) {
                    if (is641JunglandwirtPraemien) {
                        betriebsleiterDefault.setAenderungsKz(AenderungsKz.KEINE_ANGABE);
                    }
                    if (is642JunglandwirtPraemieAenderung || is643JunglandwirtPraemieNie) {
                        betriebsleiterDefault.setAenderungsKz(AenderungsKz.D);
                    }
                } else {
                    betriebsleiterDefault.setAenderungsKz(AenderungsKz.D);
                }
            }
        }
        // Betriebsleiter setzen
        if (is642JunglandwirtPraemieAenderung || is643JunglandwirtPraemieNie) {
            if (blList == null) {
                blList = new ArrayList<Betriebsleiter>();
                akteurSla.setBetriebsleiter(blList);
            }
            Betriebsleiter betriebsleiter = AkteurUtils.getEditBetriebsleiterForJunglandwirt(blList);
            if (is64Junglandwirt && is6432JunglandwirtJuristisch
                    && (is642JunglandwirtPraemieAenderung || is643JunglandwirtPraemieNie) && betriebsleiter == null) {
                betriebsleiter = new Betriebsleiter();
                betriebsleiter.setAenderungsKz(AenderungsKz.N);
                betriebsleiter.setBestehend(false);
                blList.add(betriebsleiter);
            }
            // An existing edit entry is overwritten from the legal-person fields even when the
            // legal person is not selected; empty texts become null.
            if (betriebsleiter != null) {
                if (getGui().getJuristischNachname().getText() != null && getGui().getJuristischNachname().getText().length() > 0) {
                    betriebsleiter.setBlrName(getGui().getJuristischNachname().getText().trim());
                } else {
                    betriebsleiter.setBlrName(null);
                }
                if (getGui().getJuristischVorname().getText() != null && getGui().getJuristischVorname().getText().length() > 0) {
                    betriebsleiter.setBlrVorname(getGui().getJuristischVorname().getText().trim());
                } else {
                    betriebsleiter.setBlrVorname(null);
                }
                if (getGui().getJuristischDatum().getText() != null && getGui().getJuristischDatum().getText().trim().length() > 0) {
                    betriebsleiter.setBlrGeburtsdatum(DefaultFormats.parseCombinedDefaultDateFormat(getGui().getJuristischDatum().getText().trim()));
                } else {
                    betriebsleiter.setBlrGeburtsdatum(null);
                }
                if (getGui().getJuristischGeburtsort().getText() != null && getGui().getJuristischGeburtsort().getText().trim().length() > 0) {
                    betriebsleiter.setBlrGeburtsort(getGui().getJuristischGeburtsort().getText().trim());
                } else {
                    betriebsleiter.setBlrGeburtsort(null);
                }
                if (getGui().getJuristischRegnr().getText() != null && getGui().getJuristischRegnr().getText().length() > 0) {
                    betriebsleiter.setBlrRegnr(getGui().getJuristischRegnr().getText().trim());
                } else {
                    betriebsleiter.setBlrRegnr(null);
                }
                // The street gates the address line: with an empty street, house number and
                // addition are set to null in the model and also emptied on screen.
                if (getGui().getJuristischStrasse().getText().trim().length() > 0) {
                    betriebsleiter.setBlrAdrStrasse(getGui().getJuristischStrasse().getText().trim());
                    betriebsleiter.setBlrAdrHausnr(getGui().getJuristischHausnummer().getText().trim());
                    betriebsleiter.setBlrAdrZusatz(getGui().getJuristischZusatz().getText().trim());
                } else {
                    betriebsleiter.setBlrAdrStrasse(null);
                    betriebsleiter.setBlrAdrHausnr(null);
                    betriebsleiter.setBlrAdrZusatz(null);
                    getGui().getJuristischHausnummer().setText("");
                    getGui().getJuristischZusatz().setText("");
                }
                // The shown nation item begins with the two-character code. Those two characters
                // are matched as a prefix against each NationEnum FachCode, and the last match's
                // first two characters are stored; with no match the stored nation is null.
                if (getGui().getJuristischNationListModel().getSelectedItem() != null) {
                    String selNation = null;
                    for (NationEnum nationList : NationEnum.values()) {
                        if (nationList.getFachCode().startsWith((getGui().getJuristischNationListModel().getSelectedItem().toString()).substring(0, 2))) {
                            selNation = nationList.getFachCode().substring(0, 2);
                        }
                    }
                    betriebsleiter.setBlrAdrNation(selNation);
                } else {
                    betriebsleiter.setBlrAdrNation(null);
                }
                if (getGui().getJuristischPlz().getText().trim().length() > 0) {
                    betriebsleiter.setBlrAdrPLZ(getGui().getJuristischPlz().getText().trim());
                } else {
                    betriebsleiter.setBlrAdrPLZ(null);
                }
                if (getGui().getJuristischOrt().getText().trim().length() > 0) {
                    betriebsleiter.setBlrAdrOrt(getGui().getJuristischOrt().getText().trim());
                } else {
                    betriebsleiter.setBlrAdrOrt(null);
                }
                if (getGui().getJuristischOrtsteil().getText().trim().length() > 0) {
                    betriebsleiter.setBlrAdrOrtsteil(getGui().getJuristischOrtsteil().getText().trim());
                } else {
                    betriebsleiter.setBlrAdrOrtsteil(null);
                }
                // The legal Zeitraum date is parsed twice and stored both on the Junglandwirt and
                // as BlrSeit on the Betriebsleiter; without an edit entry neither is written, and
                // the Junglandwirt keeps its previous date.
                if ((getGui().getJuristischZeitraumDatum().getText().trim() != null) && (getGui().getJuristischZeitraumDatum().getText().length() > 0)) {
                    junglandwirt.setJuristischZeitraumDatum(DefaultFormats.parseCombinedDefaultDateFormat(getGui().getJuristischZeitraumDatum().getText()
                            .trim()));
                    betriebsleiter.setBlrSeit(DefaultFormats.parseCombinedDefaultDateFormat(getGui().getJuristischZeitraumDatum().getText().trim()));
                } else {
                    junglandwirt.setJuristischZeitraumDatum(null);
                    betriebsleiter.setBlrSeit(null);
                }
            }
        } else {
            // With neither Änderung nor Nie ticked, any edit Betriebsleiter is removed from the
            // list, while the default entry keeps the code set above.
            if (blList != null && blList.size() > 0) {
                Betriebsleiter betriebsleiter = AkteurUtils.getEditBetriebsleiterForJunglandwirt(blList);
                if (betriebsleiter != null) {
                    blList.remove(betriebsleiter);
                }
            }
        }
    }

    /**
     * Empty body required by the ActionListener interface; the page's reactions live in the
     * anonymous listeners created in createListeners.
     */
    @Override
    public void actionPerformed(ActionEvent e) {}

}
