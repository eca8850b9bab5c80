/*
 * Checks an applicant's legal form and the mandatory details that go with it. validate dispatches
 * on the Rechtsform value to private helpers for founding data, the legal-person flag and the
 * member list. The member check validates each member, keeps those marked currently valid and then
 * compares them pairwise for duplicates. Every helper and most case-specific checks run only when
 * RuntimeUtilsCommon.isBetriebNds() is true, so elsewhere only a missing legal form and the
 * Einzelunternehmen delegation can produce messages. Messages carry the source held in _source.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.akteur.Beteiligter;
import de.solvolia.sla.andi.schnittstellen.enums.Rechtsform;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteValidatorGbrMitglied;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.andi.utils.DefaultFormats;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;
import de.solvolia.sla.validation.andi.restrictions.AndiValidationErrorMessages;

import java.util.ArrayList;
import java.util.List;

/**
 * Validator für Rechtsform.
 */
public class RechtsformValidator extends AbstractValidator<AkteurSla> {

    /**
     * Quelle der Meldungen.
     */
    private String _source = GuiPanelNames.SEITE01.getDescription();

    /**
     * Konstruktor.
     * 
     * @param pParentRestriction
     *            Parent.
     */
    public RechtsformValidator(AbstractValidator<?> pParentRestriction) {
        super(pParentRestriction);
    }

    /**
     * Konstruktor.
     * 
     * @param pParentRestriction
     *            Parent.
     * @param pSource
     *            Source
     */
    public RechtsformValidator(AbstractValidator<?> pParentRestriction, GuiPanelNames pSource) {
        super(pParentRestriction);
        if (pSource != null) {
            // With a page given, the source becomes "<short description> - <page description>";
            // with null, the default page description stays.
            setSource(pSource.getDescriptionShort() + " - " + getSource());
        }
    }

    @Override
    public void validate(AkteurSla pAkteur) {
        // pAkteur must not be null; it is dereferenced without a check.
        final Rechtsform rechtsform = pAkteur.getRechtsform();

        // A missing legal form gives one NOT_NULL message and skips the switch, so every case
        // below sees a non-null value.
        if (rechtsform == null) {
            addValidationMessage(new ValidationMessage(AndiValidationErrorMessages.RECHTSFORM.getMessage(), getSource(), AbstractRestriction.Type.NOT_NULL,
                    "Bitte wählen Sie eine Rechtsform aus!"));
        } else {
            // Each group of constants decides which helpers run; constants not listed fall through
            // to default.
            switch (rechtsform) {
            case STAATLICHE_STELLE:
            case KOERPERSCHAFT_DES_OEFFENTLICHEN_RECHTS:
            case STIFTUNG_DES_OEFFENTLICHEN_RECHTS:
            case GEBIETSKOERPERSCHAFT_LAND:
                validateGruendungsdata(pAkteur);
                break;

            case EINZELUNTERNEHMEN:
                // Runs regardless of isBetriebNds(), unlike the other branches.
                new EinzelunternehmenValidator(this).validate(pAkteur);
                break;

            // Other partnerships and married couples need founding data and members, but not the
            // legal-person flag.
            case SONSTIGE_PERSONENGESELLSCHAFT:
            case EHELEUTE:
                validateGruendungsdata(pAkteur);
                validateMitglieder(pAkteur);
                break;

            case GESELLSCHAFT_BUERGERLICHEN_RECHTS:

                // Only under isBetriebNds() the mutual power of attorney is mandatory for a GbR.
                if (RuntimeUtilsCommon.isBetriebNds()) {
                    // Gegenseitige Vollmacht (inkl. Freitext)
                    checkNotNull(getSource(), AndiValidationErrorMessages.VOLLMACHT_GEGENSEITIG.getMessage(),
                            pAkteur.getGegenseitigeVollmacht());
                }
                // Pflichtangaben:
                // Gründungsdaten
                validateGruendungsdata(pAkteur);
                // Rechtsform juristische Person
                validateRechtsformJuristisch(pAkteur);
                // Mitglieder
                validateMitglieder(pAkteur);
                break;

            case GMBH:
            case KOMMANDITGESELLSCHAFT:
            case OFFENE_HANDELSGESELLSCHAFT:
                // Pfichtangaben:
                // Gründungsdaten
                validateGruendungsdata(pAkteur);
                // Rechtsform juristische Person
                validateRechtsformJuristisch(pAkteur);
                break;

            // Same checks as the GbR branch.
            case UNTERNEHMERGESELLSCHAFT:
            case LIMITED:
                if (RuntimeUtilsCommon.isBetriebNds()) {
                    // Gegenseitige Vollmacht (inkl. Freitext)
                    checkNotNull(getSource(), AndiValidationErrorMessages.VOLLMACHT_GEGENSEITIG.getMessage(),
                            pAkteur.getGegenseitigeVollmacht());
                }
                // Pfichtangaben:
                // Gründungsdaten
                validateGruendungsdata(pAkteur);
                // Rechtsform juristische Person
                validateRechtsformJuristisch(pAkteur);
                // Mitglieder
                validateMitglieder(pAkteur);
                break;

            case SONSTIGE_GEBIETSKOERPERSCHAFT:
                // Only under isBetriebNds(): the NGO answer is mandatory, and a Yes also makes the
                // municipality type and name mandatory.
                if (RuntimeUtilsCommon.isBetriebNds()) {
                    // gemeindengo
                    checkNotNull(getSource(),AndiValidationErrorMessages.GEMEINDENGO.getMessage(),pAkteur.getBewirtschaftungNGO());
                    // Wenn Antwort auf "gemeindengo" "Ja"  dann "ist Gemeinde/Samtgemeinde" und Gemeindename Pflichtfelder
                    if (pAkteur.getBewirtschaftungNGO() != null && pAkteur.getBewirtschaftungNGO()) {
                        checkNotNull(getSource(), AndiValidationErrorMessages.SAMTODERMITGLIED.getMessage(), pAkteur.getGemeindeArt());
                        // The municipality name goes through PFLICHTFELD_TEXT_1BIS60 rather than a
                        // plain null check.
                        collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_TEXT_1BIS60, pAkteur.getGemeindeName(),
                                getSource(), AndiValidationErrorMessages.SAMTGEMEINDENAME.getMessage());
                    }
                }

                // Pfichtangaben:
                // Gründungsdaten
                validateGruendungsdata(pAkteur);
                break;

            // No mandatory fields for this form.
            case WIRTSCHAFTLICHER_VEREIN:
                // Keine Pflichfelder
                break;

            // Any legal form not named above needs founding data and the legal-person flag.
            default:
                // Pfichtangaben:
                // Gründungsdaten
                validateGruendungsdata(pAkteur);
                // Rechtsform juristische Person
                validateRechtsformJuristisch(pAkteur);
                break;
            }
        }
    }

    /**
     * Validation für Gründungsdaten.
     * 
     * @param pAkteur
     *            Akteur.
     */
    private void validateGruendungsdata(AkteurSla pAkteur) {
        // The founding place is checked only under isBetriebNds(); otherwise this method adds
        // nothing.
        if (RuntimeUtilsCommon.isBetriebNds()) {
            // Gründungsort
            collectNamedRestrictionMessage(AndiRestrictions.PFLICHTFELD_SD_BIRTHPLACE, pAkteur.getGeburtGruendungOrt(),
                    getSource(), AndiValidationErrorMessages.GRUENDUNGSORT.getMessage());
        }
    }

    /**
     * Validation der Angabe zu juristischen Personen.
     * 
     * @param pAkteur
     *            Akteur.
     */
    private void validateRechtsformJuristisch(AkteurSla pAkteur) {
        // Only under isBetriebNds(): the legal-person answer must not be null.
        if (RuntimeUtilsCommon.isBetriebNds()) {
            // Rechtsformen juristischer Personen / Bereich Nur Familienbetrieb/nur Personengesellschaft:
            checkNotNull(getSource(), AndiValidationErrorMessages.RECHTSFORM_JURISTISCHE_PERS.getMessage(),
                    pAkteur.getNurJuristischePerson());
        }
    }

    /**
     * Validation für Mitglieder.
     * 
     * @param pAkteur
     *            Akteur.
     */
    private void validateMitglieder(AkteurSla pAkteur) {
        // Under isBetriebNds() a null or empty member list gives one message. Otherwise each
        // member is validated, and only members marked valid go on to the duplicate check.
        if (RuntimeUtilsCommon.isBetriebNds()) {
            final List<Beteiligter> beteiligterList = pAkteur.getBeteiligter();
            final List<Beteiligter> listAkteurAktiv = new ArrayList<Beteiligter>();

            if (beteiligterList == null || beteiligterList.isEmpty()) {
                addValidationMessage(new ValidationMessage(TexteValidatorGbrMitglied.MITGLIED.getText(),
                        getSource(), AbstractRestriction.Type.NOT_NULL,
                        "Sie haben keine Mitglieder als aktuell gültig gekennzeichnet\noder keine Mitglieder erfasst.\nBitte prüfen Sie ihre Angaben! ")); 
            } else {
                // Validation einzelner Mitglieder.
                for (Beteiligter beiteiligter : beteiligterList) {
                    // Every member is validated, whether or not it is marked valid.
                    new BeteiligterValidator(this).validate(beiteiligter);
                    // Only an explicit Boolean.TRUE counts as valid; null or false leaves the
                    // member out of the duplicate check.
                    if (beiteiligter.getMitgliedGueltigkeit() != null && beiteiligter.getMitgliedGueltigkeit().equals(Boolean.TRUE)) {
                        listAkteurAktiv.add(beiteiligter);
                    }
                }

                if (listAkteurAktiv.size() > 0) {
                    // Duplicates are searched among valid members only.
                    checkForEqualMitglied(listAkteurAktiv);
                } else {
                 // Hinweis auf fehlenden Mitgliedergültigkeitseintrag für GbR
                    if (!pAkteur.getRechtsform().equals(Rechtsform.SONSTIGE_PERSONENGESELLSCHAFT)) {
                        // With members present but none valid, the message is added for every
                        // legal form reaching here except SONSTIGE_PERSONENGESELLSCHAFT.
                        // getRechtsform() is non-null because validate only calls this from inside
                        // the switch.
                        addValidationMessage(new ValidationMessage(TexteValidatorGbrMitglied.MITGLIED.getText(),
                                getSource(), AbstractRestriction.Type.NOT_NULL,
                                "Sie haben keine Mitglieder als aktuell gültig gekennzeichnet\noder keine Mitglieder erfasst.\nBitte prüfen Sie ihre Angaben!"));
                    }
                }
            }
        }
    }

    /**
     * Prüft, ob aktuell gültige Mitglieder doppelt eingetragen wurden.
     * Prüfung gegen Name, Vorname, Geburtsort und Geburtsdatum
     * Bei fehlendem Vornamen bzw. einem fehlendem Eintrag kann nur nach Namen geprüft werden.
     * 
     * @param listMitglieder
     *            Alle aktiven Mitglieder.
     */
    private void checkForEqualMitglied(List<Beteiligter> listMitglieder) {
       // Visits every ordered pair, so a pair is tested in both directions. Names must be
       // non-empty and equal ignoring case. Then, if both first names are non-empty and equal:
       // with a birthplace missing on either side the pair counts as duplicate. With equal
       // birthplaces both birthdates must be present and match. If first names are not both
       // non-empty, only two null first names make a duplicate. Example: names "AB" and "ab",
       // first names both null gives "AB vs. ab". An empty first name beside a null one gives
       // nothing.
       for (Beteiligter akteurMitglied : listMitglieder) {
           if (akteurMitglied.getGbrmName() != null && akteurMitglied.getGbrmName().length() > 0) {
               for (Beteiligter akteurPruefung : listMitglieder) {
                   // Skips pairs that Beteiligter.equals reports as the same entry.
                   if (!akteurMitglied.equals(akteurPruefung)) {
                       if (akteurPruefung.getGbrmName() != null && akteurPruefung.getGbrmName().length() > 0) {
                           // Equals Name
                           if (akteurMitglied.getGbrmName().equalsIgnoreCase(akteurPruefung.getGbrmName())) {
                               // Wenn Vornamen vorhanden sind, können beide Einträge verglichen werden
                               if (akteurMitglied.getGbrmVorname() != null && akteurMitglied.getGbrmVorname().length() > 0
                                       && akteurPruefung.getGbrmVorname() != null && akteurPruefung.getGbrmVorname().length() > 0) {
                                   // Equals Vorname
                                   if (akteurMitglied.getGbrmVorname().equalsIgnoreCase(akteurPruefung.getGbrmVorname())) {
                                       // Prüfung auf Geburtsort und Gebrutsdatum, wenn Einträge vorhanden
                                       if (akteurMitglied.getGbrmGeburtsort() != null && akteurPruefung.getGbrmGeburtsort() != null) {
                                           // equals Geburtsort
                                           if (akteurMitglied.getGbrmGeburtsort().equalsIgnoreCase(akteurPruefung.getGbrmGeburtsort())) {
                                               // Prüfung auf Geburtsdatum, wenn auch dieser Eintrag vorhanden
                                               if (akteurMitglied.getGbrmGeburtsdatum() != null && akteurPruefung.getGbrmGeburtsdatum() != null) {
                                                   // equals Geburtsdatum
                                                   String dateAkteurMitglied = DefaultFormats.formatWithFormatter(
                                                           DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT, akteurMitglied.getGbrmGeburtsdatum());
                                                   // Dates are compared as text in
                                                   // COMBINED_DEFAULT_DATE_FORMAT, so two dates
                                                   // formatting to the same text count as equal. If
                                                   // either formatted value is null, no duplicate is
                                                   // reported.
                                                   String dateAkteurPruefung = DefaultFormats.formatWithFormatter(
                                                           DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT, akteurPruefung.getGbrmGeburtsdatum());
                                                   if (dateAkteurMitglied != null && dateAkteurPruefung != null 
                                                           && dateAkteurMitglied.equalsIgnoreCase(dateAkteurPruefung)) {
                                                       // Meldung, dass Mitglied schon enthalten ist.
                                                       addMessageForEqualMitglied(akteurMitglied.getGbrmName() + ", " + akteurMitglied.getGbrmVorname()
                                                               + " vs. " + akteurPruefung.getGbrmName() + ", " + akteurPruefung.getGbrmVorname());
                                                   }
                                               }
                                           }
                                       } else {
                                           // Meldung, dass Mitglied schon enthalten ist.
                                           addMessageForEqualMitglied(akteurMitglied.getGbrmName() + ", " + akteurMitglied.getGbrmVorname()
                                                   + " vs. " + akteurPruefung.getGbrmName() + ", " + akteurPruefung.getGbrmVorname());
                                       }
                                   }
                               // Wenn kein Vorname vorhanden ist, müssen Einträge durch Namensgleichheit gewertet werden
                               } else if (akteurMitglied.getGbrmVorname() == null && akteurPruefung.getGbrmVorname() == null) {
                                   // Meldung, dass Mitglied schon enthalten ist.
                                    addMessageForEqualMitglied(akteurMitglied.getGbrmName() + " vs. " + akteurPruefung.getGbrmName());
                               } 
                           }
                       }
                   }
               }
           }
        }
    }

    /**
     * Meldung für doppelt erfasste Mitglieder.
     * 
     * @param advacedMessage Text für die Validation.
     */
    private void addMessageForEqualMitglied(String advacedMessage) {
        // The detail text appends the compared names after an HTML line break, e.g. "...<br>(AB, C
        // vs. ab, c)".
        final ValidationMessage validationMessage = new ValidationMessage(TexteValidatorGbrMitglied.MITGLIED.getText(), getSource(),
                AbstractRestriction.Type.NOT_NULL, TexteValidatorGbrMitglied.AKTEUR_DOPPELT.getText() + "<br>(" + advacedMessage + ")");
        // A message already in the list is not added again.
        if (!CommonUtilsCommon.checkForEqualMessage(getValidationMessageList(), validationMessage)) {
            addValidationMessage(validationMessage);
        }
    }

    /**
     * Liefert die Quelle der Meldung.
     * 
     * @return Quelle der Meldung.
     */
    private String getSource() {
        return _source;
    }

    /**
     * Setzt die Quelle der Meldung.
     * 
     * @param pSource
     *            Quelle der Meldung.
     */
    private void setSource(String pSource) {
        _source = pSource;
    }
}
