/*
 * Validates an uploaded application XML file in up to three levels and gathers every finding into
 * one ReportServermeldung, which is written as UTF-8 XML only when validation fails.
 * validateBetrieb is the entry point: the ValidationLevel picks which of level I (XSD check
 * through XmlImportValidator), level II (ValidateLevelII) and level III run, always in that order.
 * Each level adds to the same report and ANDs its result into the return value. Level III reads
 * the file into an AntragsdatenAndiGui and runs FlaechenValidator and SammelantragValidator, then
 * a chain of private checks that add Violation entries through createViolation, including a
 * two-way comparison between the plots in the data and the features in the sketch shapefiles. Two
 * of those checks instead overwrite the report's title, heading and static message and signal
 * failure through their boolean result.
 */
package de.solvolia.sla.validation.andi.extern.validate;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.akteur.Bankverbindung;
import de.solvolia.sla.andi.schnittstellen.akteur.Beteiligter;
import de.solvolia.sla.andi.schnittstellen.akteur.Betriebsleiter;
import de.solvolia.sla.andi.schnittstellen.akteur.Vollmacht;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Antragsdaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.LeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Zusatzantraege;
import de.solvolia.sla.andi.schnittstellen.enums.AenderungsKz;
import de.solvolia.sla.andi.schnittstellen.enums.Bearbeitungsstatus;
import de.solvolia.sla.andi.schnittstellen.enums.Rechtsform;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.parameter.GisSkizzenTyp;
import de.solvolia.sla.common.andi.utils.DozerUtils;
import de.solvolia.sla.common.exceptions.ValidationException;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.print.servermeldung.dto.Content;
import de.solvolia.sla.print.servermeldung.dto.Fehlerprotokoll;
import de.solvolia.sla.print.servermeldung.dto.ReportServermeldung;
import de.solvolia.sla.print.servermeldung.dto.Violation;
import de.solvolia.sla.validation.andi.extern.gis.AndiShapeUtils;
import de.solvolia.sla.validation.andi.extern.gis.GisSkizzen;
import de.solvolia.sla.validation.andi.fachobjekt.validator.FlaechenValidator;
import de.solvolia.sla.validation.andi.fachobjekt.validator.SammelantragValidator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.geotools.feature.Feature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Has only static members. The state of a run lives in the ReportServermeldung passed from method
 * to method and in the object returned by PersistenceManager.instance(), which level III updates.
 */
public class Validation {

    /**
     * Also handed to ValidateLevelII.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(Validation.class);

    /**
     * Shown for every technical failure. Callers append a stack trace excerpt in parentheses.
     */
    private static final String GENERISCHE_VALIDIERUNGS_FEHLERNACHRICHT = "Beim Validieren der Antragsdaten ist ein technischer Fehler aufgetreten. Bitte wenden Sie sich an Ihre zuständige Bewilligungsstelle der LWK Niedersachsen oder senden Sie einen Fehlerbericht aus ANDI über das Menü \"Hilfe\" -> \"Fehlerbericht senden\".";

    /**
     * Joined with RuntimeUtilsCommon.JAHR to form the document title. validateBetrieb and the two
     * checks that rewrite the report header all use it, so the title looks the same whichever of
     * them set it last.
     */
    private static final String MELDUNG_DOKUMENTENTITEL_SAMMELANTRAG = "Sammelantrag Agrarförderung und Agrarumweltmaßnahmen "; //beinhaltet einen Space am Ende


    /**
     * Private constructor: the class is used only through its static methods.
     */
    private Validation() {

    }



    public static boolean validateBetrieb(File xmlFile, File parameterFile, List<GisSkizzen> skizzen, File xsdFile, String servermeldungFilename, String uploadAnbieter, ValidationLevel level) {
        boolean ret = true;
        ReportServermeldung reportServermeldung = new ReportServermeldung();
        reportServermeldung.setDokumententitel(MELDUNG_DOKUMENTENTITEL_SAMMELANTRAG + RuntimeUtilsCommon.JAHR);
        reportServermeldung.setUeberschrift("Fehlerprotokoll");
        // Pattern: day.month.year, a literal dash, then 24-hour time. The quotes around the dash
        // make SimpleDateFormat emit it as text.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy '-' HH:mm:ss");
        reportServermeldung.setZeitstempel(sdf.format(new Date()));
        // Every later step adds to getFehlerprotokoll() without creating it, so this empty
        // protocol has to exist before any level runs.
        reportServermeldung.setFehlerprotokoll(new Fehlerprotokoll());

        // The three switches use fall-through case lists. For example, ValidationLevelIIUndIII
        // matches nothing here but matches the cases in the second and third switches, so it runs
        // levels II and III only. An unlisted constant goes to default and skips that level.
        switch (level) {
            case ValidationLevelI:
            case ValidationLevelIUndII:
            case ValidationLevelIUndIII:
            case ValidationLevelIUndIIUndIII:
                ret &= validateLevelI(xmlFile, xsdFile, reportServermeldung);
                break;
            default:
                // keine Aktion....
        }

        switch (level) {
            case ValidationLevelIUndII:
            case ValidationLevelIUndIIUndIII:
            case ValidationLevelII:
            case ValidationLevelIIUndIII:
                // ValidateLevelII receives the same report instance, so its findings go into the
                // shared protocol.
                ValidateLevelII validateLevelII = new ValidateLevelII(xmlFile, reportServermeldung, uploadAnbieter, skizzen, LOGGER);
                ret &= validateLevelII.validate();
                break;
            default:
                // keine Aktion....
        }

        switch (level) {
            case ValidationLevelIUndIII:
            case ValidationLevelIUndIIUndIII:
            case ValidationLevelIIUndIII:
            case ValidationLevelIII:
                // Any exception from level III only sets the result to false, and no entry is
                // added to the report for it. This includes the IllegalArgumentException for a
                // missing XML file and a NumberFormatException from a non-numeric shape id.
                try {
                    ret &= validateLevelIII(xmlFile, parameterFile, reportServermeldung, skizzen);
                } catch (Exception ignore) {
                    LOGGER.warn("Fehler bei Aufruf des Validation Levels III", ignore);
                    ret = false;
                }
                break;
            default:
                // keine Aktion....
        }

        // The report file is written only on failure; a successful run does not touch
        // servermeldungFilename. If writing fails, the RuntimeException from
        // saveReportXmlServermeldung leaves this method.
        if (ret) {
            LOGGER.info("==> Pruefung ERFOLGREICH fuer: " + xmlFile.getName());
        } else {
            LOGGER.error("==> Pruefung FEHLERHAFT fuer: " + xmlFile.getName());
            saveReportXmlServermeldung(reportServermeldung, servermeldungFilename);
        }

        LOGGER.info("===================================================================");
        return ret;
    }


    /**
     * Loads the XML, maps it to the GUI data object and runs the checks in a fixed order, each
     * adding to reportServermeldung. Returns false if the data could not be read, if
     * checkFasAumEaBeiNNB or checkJunglandwirtEinzelunternehmerBetriebsleiter fails, or if the
     * protocol holds any Violation afterwards, whoever added it.
     */
    private static boolean validateLevelIII(File xmlFile, File parameterFile, ReportServermeldung reportServermeldung, List<GisSkizzen> skizzen) {
        LOGGER.info("Uebergreifende Fehlerpruefung (ANDI) ...");
        boolean andiValidationOk = true;
        de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui antragsdaten = null;

        try {
            // Reads the file without taking a lock. A JAXBException here leaves antragsdaten null,
            // which skips every check below and makes the method return false.
            Antragsdaten antragsdatenAusSchnittstelle = PersistenceManager.instance().loadXmlFileWithoutLock(xmlFile).getAntragsdaten();
            antragsdaten = DozerUtils.getMappedAntragsdatenFromAntragsdatenSchnittstelle(antragsdatenAusSchnittstelle);
            // Registers the mapped data on the shared PersistenceManager instance before any
            // validator below runs.
            PersistenceManager.instance().setCurrentAntragsdaten(antragsdaten);

            // Static call, made only after the data has been mapped and registered.
            PersistenceManager.loadXmlParameterFile(parameterFile);

        } catch (JAXBException jaxe) {
            // ohne Antragsdaten entfaellt die Validierung Level III
            LOGGER.error("Betriebsdaten fehlerhaft <'" + xmlFile.getAbsolutePath() + "'>", jaxe);
        } catch (FileNotFoundException jaxe) {

            jaxe.printStackTrace();
            // A missing XML file is rethrown as IllegalArgumentException, which validateBetrieb
            // catches and turns into false.
            throw new IllegalArgumentException("Die Datei " + xmlFile + " existiert nicht", jaxe);

        } catch (UnsupportedEncodingException jaxe) {

            jaxe.printStackTrace();
            // Rethrown unchecked; validateBetrieb's catch handles it as well.
            throw new RuntimeException(jaxe);
        }

        if (antragsdaten != null) {
            // At this point the registration number comes from the application data.
            // checkFasAumEaBeiNNB or checkJunglandwirtEinzelunternehmerBetriebsleiter may later
            // replace it with the AkteurSla registration number, or with an empty string if that
            // is null.
            reportServermeldung.setRegNr(antragsdaten.getRegistriernummer().getRegNrText());
            File shapefileGfnSchlaege = null;
            File shapefileTeilschlaege = null;
            File shapefileLeTeilschlaege = null;

            // Picks one shapefile per sketch type. If skizzen holds two sketches of the same type,
            // the later one wins. A missing type leaves its file null for FlaechenValidator and
            // for the shape comparison.
            for (GisSkizzen gisSkizze : skizzen) {
                if (gisSkizze.getTyp() == GisSkizzenTyp.GFN_SCHLAG) {
                    shapefileGfnSchlaege = gisSkizze.getSkizzenShapefile();
                }
                if (gisSkizze.getTyp() == GisSkizzenTyp.TEILSCHLAG) {
                    shapefileTeilschlaege = gisSkizze.getSkizzenShapefile();
                }
                if (gisSkizze.getTyp() == GisSkizzenTyp.TEILSCHLAG_LE) {
                    shapefileLeTeilschlaege = gisSkizze.getSkizzenShapefile();
                }
            }

            // FlaechenValidator reports findings by throwing ValidationException. Each
            // ValidationMessage it carries becomes an error Violation with its field name, message
            // and type, and an empty page.
            try {
                FlaechenValidator flaechenValidator = new FlaechenValidator(true, shapefileGfnSchlaege, shapefileTeilschlaege, shapefileLeTeilschlaege);
                flaechenValidator.validateFachobjekt(antragsdaten);
            } catch (ValidationException e) {

                ArrayList<AbstractValidator.ValidationMessage> validationMessageList = e.getAbstractValidator().getValidationMessageList();

                for (AbstractValidator.ValidationMessage validationMessage : validationMessageList) {
                    Violation violation = new Violation();
                    violation.setError(true);
                    violation.setWarning(false);
                    violation.setField(validationMessage.getFieldName());
                    violation.setMessage(validationMessage.getMessage());
                    violation.setPage("");
                    violation.setTyp(validationMessage.getType().toString());

                    reportServermeldung.getFehlerprotokoll().getViolation().add(violation);
                }
            } catch (Exception e) {
                // Any other exception counts as a technical error. It adds one Violation whose
                // page names the validator and whose message is the generic text plus a stack
                // trace excerpt; validation then goes on with SammelantragValidator.
                Violation violation = new Violation();
                violation.setError(true);
                violation.setWarning(false);
                violation.setField("");
                String stacktrace = convertStackTrace(e);
                String stacktraceAuszug = "";
                // The excerpt is the trace up to and including its first ')', wrapped in " (" and
                // ")". A trace starting "java.lang.IllegalStateException: x\n\tat a.B.c(B.java:7)"
                // gives " (java.lang.IllegalStateException: x\n\tat a.B.c(B.java:7))". A trace
                // without ')' gives an empty excerpt.
                if (stacktrace.contains(")")) {
                    stacktraceAuszug = " (" + stacktrace.substring(0, stacktrace.indexOf(")") + 1) + ")";
                }
                violation.setMessage(GENERISCHE_VALIDIERUNGS_FEHLERNACHRICHT + stacktraceAuszug);
                violation.setPage("FlaechenValidator");
                violation.setTyp("Technischer Fehler");

                reportServermeldung.getFehlerprotokoll().getViolation().add(violation);

                LOGGER.error("Es ist ein technischer Fehler im FlaechenValidator aufgetreten:", e);
            }

            try {
                // Same conversion as for FlaechenValidator. Both validators run even if the first
                // one threw, so their findings appear together in the protocol.
                SammelantragValidator sammelantragValidator = new SammelantragValidator();
                sammelantragValidator.validateFachobjekt(antragsdaten);
            } catch (ValidationException e) {

                ArrayList<AbstractValidator.ValidationMessage> validationMessageList = e.getAbstractValidator().getValidationMessageList();

                for (AbstractValidator.ValidationMessage validationMessage : validationMessageList) {
                    Violation violation = new Violation();
                    violation.setError(true);
                    violation.setWarning(false);
                    violation.setField(validationMessage.getFieldName());
                    violation.setMessage(validationMessage.getMessage());
                    violation.setPage("");
                    violation.setTyp(validationMessage.getType().toString());

                    reportServermeldung.getFehlerprotokoll().getViolation().add(violation);
                }
            } catch (Exception e) {
                Violation violation = new Violation();
                violation.setError(true);
                violation.setWarning(false);
                violation.setField("");
                String stacktrace = convertStackTrace(e);
                String stacktraceAuszug = "";
                if (stacktrace.contains(")")) {
                    stacktraceAuszug = " (" + stacktrace.substring(0, stacktrace.indexOf(")") + 1) + ")";
                }
                violation.setMessage(GENERISCHE_VALIDIERUNGS_FEHLERNACHRICHT + stacktraceAuszug);
                violation.setPage("SammelantragValidator");
                violation.setTyp("Technischer Fehler");

                reportServermeldung.getFehlerprotokoll().getViolation().add(violation);

                LOGGER.error("Es ist ein technischer Fehler im SammelantragValidator aufgetreten:", e);
            }
            // These six checks only add Violations and return nothing; their outcome counts
            // through the size test below.
            validateGruenlandstatus(antragsdaten, reportServermeldung);
            checkAlphanumericAgainstGraphic(antragsdaten, shapefileGfnSchlaege, shapefileTeilschlaege, shapefileLeTeilschlaege, reportServermeldung);
            checkVollmachtGueltigkeitAndAenderungsKz(antragsdaten, reportServermeldung);
            checkJunglandwirtRechtsform(antragsdaten, reportServermeldung);
            checkKnotenAntragsAbgabe(antragsdaten, reportServermeldung);
            checkAenderungskennzeichen(antragsdaten, reportServermeldung);


            // This check signals failure by its return value and by rewriting the report header,
            // not by adding a Violation.
            andiValidationOk = checkFasAumEaBeiNNB(antragsdaten, reportServermeldung);

            if (andiValidationOk) {
                // Runs only if the previous check passed, so at most one of the two checks
                // rewrites the report header and static message.
                andiValidationOk = checkJunglandwirtEinzelunternehmerBetriebsleiter(antragsdaten, reportServermeldung);
            }

            // Any Violation in the protocol fails level III, including one added by an earlier
            // level to the same report.
            if (reportServermeldung.getFehlerprotokoll().getViolation().size() > 0) {
                andiValidationOk = false;
            }

        } else {
            // Reached when a JAXBException left antragsdaten unset.
            LOGGER.error("Antragsdaten konnten nicht aus der XML-Datei gelesen werden");
            andiValidationOk = false;
        }
        LOGGER.info("--> " + andiValidationOk + " (Uebergreifende Fehlerpruefung (ANDI))");
       return andiValidationOk;
    }

    /**
     * Betriebsleiter ist Pflicht, wenn die Junglandwirtepraemie beantragt wird und der Betrieb
     * kein Einzelunternehmen ist.
     *
     * @param antragsdaten
     * @param reportServermeldung
     * @return false, wenn Junglandwirt beantragt, kein Einzelunternehmen und kein Betriebsleiter angegeben ist, sonst true
     */
    private static boolean checkJunglandwirtEinzelunternehmerBetriebsleiter(AntragsdatenAndiGui antragsdaten,  ReportServermeldung reportServermeldung) {
        boolean checkOk;

        String ueberschrift = "Beantragung von Fördermaßnahmen als Junglandwirt";

        checkOk = true;

        // Same timestamp pattern as validateBetrieb, so a rewritten header keeps the format.
        final String FORMAT_ZEITSTEMPEL_2 = "dd.MM.yyyy '-' HH:mm:ss"; // Format des Zeitstempels
        final SimpleDateFormat _sdf = new SimpleDateFormat(FORMAT_ZEITSTEMPEL_2);
        LOGGER.info("enter checkFasAumEaBeiNNB() *");

        // Each Boolean is tested for null before it is unboxed. A missing WeitereDaten,
        // Zusatzantraege, Junglandwirt flag, AkteurSla or Rechtsform lets the check pass.
        if(antragsdaten.getWeitereDaten() != null && antragsdaten.getWeitereDaten().getZusatzantraege() != null) {
            final Zusatzantraege zusatzantraege = antragsdaten.getWeitereDaten().getZusatzantraege();

            // * suche nach "Junglandwirt"
            if( zusatzantraege.getJunglandwirt() != null &&  zusatzantraege.getJunglandwirt()){
                LOGGER.info("- Junglandwirt: Ja");
                // Junglandwirt UND
                // * pruefe Rechtsform des Betriebes
                if (antragsdaten.getAkteurSla()!=null && antragsdaten.getAkteurSla().getRechtsform()!=null) {
                    Rechtsform rechtsform = antragsdaten.getAkteurSla().getRechtsform();
                    LOGGER.info("Rechtform="+rechtsform);
                    // Rechtsform is an enum, so equals matches the constant itself.
                    if(!rechtsform.equals(Rechtsform.EINZELUNTERNEHMEN)){
                        LOGGER.info("- Junglandwirt - und kein Einzelunternehmen");
                        // folgende Muss-Pruefung

                        if (antragsdaten.getAkteurSla().getBetriebsleiter().size()<=0) {
                            LOGGER.info("- Junglandwirt, kein Einzelunternehmen UND keine Angaben zu Betriebsleiter");

                            // Instead of adding a Violation, this check replaces the report's
                            // title, heading, registration number and timestamp and sets a static
                            // message. The saved report then shows this finding in its header.
                            reportServermeldung.setDokumententitel(MELDUNG_DOKUMENTENTITEL_SAMMELANTRAG + RuntimeUtilsCommon.JAHR);
                            reportServermeldung.setUeberschrift(ueberschrift); //Beantragung von Fördermaßnahmen als Junglandwirt
                            String regNr = "";
                            if (antragsdaten.getAkteurSla() != null && antragsdaten.getAkteurSla().getRegistriernummer() != null) {
                                // Here the registration number is read as a plain string from
                                // AkteurSla, not as the RegNrText that validateLevelIII used.
                                regNr = antragsdaten.getAkteurSla().getRegistriernummer();
                            }
                            reportServermeldung.setRegNr(regNr);
                            reportServermeldung.setZeitstempel(_sdf.format(new Date()));
                            reportServermeldung.setStatischeNachricht("Sie haben die Junglandwirteprämie beantragt, in Ihrem Antrag gibt es jedoch keine Angaben zum Betriebsleiter. Bitte erfassen Sie den Betriebsleiter. Bei Fragen kontaktieren Sie bitte Ihre zuständige Dienststelle der Landwirtschaftskammer Niedersachsen..");

                            checkOk= false;
                        }
                    }
                }
            }
        }

        return checkOk;
    }

    /**
     * Flags entries whose change code comes with a missing id, checking the four AkteurSla lists
     * one after another. Each offending entry adds its own Violation with the same text, so two
     * bad Vollmachten give two identical entries. Field and typ both hold the section heading, and
     * page is empty.
     */
    private static void checkAenderungskennzeichen(AntragsdatenAndiGui antragsdaten,  ReportServermeldung reportServermeldung) {
        LOGGER.info("enter checkAenderungskennzeichen");

        final AkteurSla akteurSLA = antragsdaten.getAkteurSla();
        if (akteurSLA != null) {

            // Vollmachten pruefen
            List<Vollmacht> vollmachtListe = antragsdaten.getAkteurSla().getVollmacht();
            for (Vollmacht vollmacht : vollmachtListe) {
                if (vollmacht != null && vollmacht.getAenderungsKz() != null) {
                    AenderungsKz aendKennz = vollmacht.getAenderungsKz();
                    // For a Vollmacht, the codes KEINE_ANGABE, U and D need a BvmSdvid. Null
                    // elements, null codes and any other code are skipped.
                    if ((aendKennz == AenderungsKz.KEINE_ANGABE || aendKennz == AenderungsKz.U || aendKennz == AenderungsKz.D)
                            && vollmacht.getBvmSdvid() == null) {
                        String ueberschrift = "Vollmachten";
                        createViolation(true, false, ueberschrift, "Eine oder mehrere der von Ihnen angegebenen Vollmachten weisen Unstimmigkeiten auf. Bitte kontaktieren Sie den Support.", "", ueberschrift, reportServermeldung);
                    }
                }
            }

            // Beteiligte pruefen
            List<Beteiligter> beteiligteListe = antragsdaten.getAkteurSla().getBeteiligter();
            for (Beteiligter beteiligter : beteiligteListe) {
                if (beteiligter != null && beteiligter.getAenderungsKz() != null) {
                    AenderungsKz aendKennz = beteiligter.getAenderungsKz();
                    // For a Beteiligter the same three codes need a GbrmSdvid.
                    if ((aendKennz == AenderungsKz.KEINE_ANGABE || aendKennz == AenderungsKz.U || aendKennz == AenderungsKz.D)
                            && beteiligter.getGbrmSdvid() == null) {
                        String ueberschrift = "Beteiligte";
                        createViolation(true, false, ueberschrift, "Eines oder mehrere der von Ihnen angegebenen Mitglieder weisen Unstimmigkeiten auf. Bitte kontaktieren Sie den Support.", "", ueberschrift, reportServermeldung);
                    }
                }
            }

            // Betriebsleiter pruefen
            List<Betriebsleiter> betriebsleiterListe = antragsdaten.getAkteurSla().getBetriebsleiter();
            for (Betriebsleiter betriebsleiter : betriebsleiterListe) {
                if (betriebsleiter != null && betriebsleiter.getAenderungsKz() != null) {
                    AenderungsKz aendKennz = betriebsleiter.getAenderungsKz();
                    // Betriebsleiter differs: only KEINE_ANGABE and D need a BlrSdvid, so U
                    // without one passes.
                    if ((aendKennz == AenderungsKz.KEINE_ANGABE || aendKennz == AenderungsKz.D)
                            && betriebsleiter.getBlrSdvid() == null) {
                        String ueberschrift = "Betriebsleiter";
                        createViolation(true, false, ueberschrift, "Der von Ihnen angegebene Betriebsleiter weist Unstimmigkeiten auf. Bitte kontaktieren Sie den Support.", "", ueberschrift, reportServermeldung);
                    }
                }
            }

            // Bankverbindung pruefen
            List<Bankverbindung> bankverbindungListe = antragsdaten.getAkteurSla().getBankverbindung();
            for (Bankverbindung bankverbindung : bankverbindungListe) {
                if (bankverbindung != null && bankverbindung.getAenderungsKz() != null) {
                    AenderungsKz aendKennz = bankverbindung.getAenderungsKz();
                    // Bankverbindung has the narrowest rule: only KEINE_ANGABE without a Bvbid is
                    // flagged.
                    if (aendKennz == AenderungsKz.KEINE_ANGABE && bankverbindung.getBvbid() == null) {
                        String ueberschrift = "Bankverbindungen";
                        createViolation(true, false, ueberschrift, "Die von Ihnen angegebene Bankverbindung weist Unstimmigkeiten auf. Bitte kontaktieren Sie den Support.", "", ueberschrift, reportServermeldung);
                    }
                }
            }
        }
    }

    /**
     * Always passes when RuntimeUtilsCommon.isBetriebNds() is true. Otherwise it fails if any of
     * the four participation flags in Zusatzantraege is set. In that case it rewrites the report
     * header and static message, like the Junglandwirt check, instead of adding a Violation.
     */
    private static boolean checkFasAumEaBeiNNB(AntragsdatenAndiGui antragsdaten,  ReportServermeldung reportServermeldung) {
        boolean checkOk = true;

        String ueberschrift = "Beantragung von Fördermaßnahmen mit nicht-niedersächsisch/bremischer Registriernummer";

        final String FORMAT_ZEITSTEMPEL_2 = "dd.MM.yyyy '-' HH:mm:ss"; // Format des Zeitstempels
        final SimpleDateFormat _sdf = new SimpleDateFormat(FORMAT_ZEITSTEMPEL_2);
        LOGGER.info("enter checkFasAumEaBeiNNB()");

        if (!RuntimeUtilsCommon.isBetriebNds()) {
            LOGGER.info("- Nicht Niedersächsische Betriebe (NNB) #1");
            // pruefen ob nicht-nds Betrieb antraegt
            if (antragsdaten.getWeitereDaten() != null && antragsdaten.getWeitereDaten().getZusatzantraege() != null) {
                LOGGER.info("- Nicht Niedersächsische Betriebe (NNB) #2");
                final Zusatzantraege zusatzantraege = antragsdaten.getWeitereDaten().getZusatzantraege();
                // The flags are joined with short-circuit ||, so evaluation stops at the first
                // true one. For example, TeilnahmeAumBestehendJn true fails the check without
                // reading the other three.
                if (zusatzantraege.getTeilnahmeAumBestehendJn() || zusatzantraege.getTeilnahmeAumNeuJn() || zusatzantraege.getUebernahmeAumVerpflichtungJn() || zusatzantraege.getErschwernisausgleichJn()) {
                    LOGGER.info("- Nicht Niedersächsische Betriebe (NNB) #3");
                    checkOk = false;
                    reportServermeldung.setDokumententitel(MELDUNG_DOKUMENTENTITEL_SAMMELANTRAG + RuntimeUtilsCommon.JAHR);
                    reportServermeldung.setUeberschrift(ueberschrift);
                    String regNr = "";
                    if (antragsdaten.getAkteurSla() != null && antragsdaten.getAkteurSla().getRegistriernummer() != null) {
                        regNr = antragsdaten.getAkteurSla().getRegistriernummer();
                    }
                    reportServermeldung.setRegNr(regNr);
                    reportServermeldung.setZeitstempel(_sdf.format(new Date()));
                    reportServermeldung.setStatischeNachricht("Sehr geehrte Damen und Herren,\\n" +
                            "Sie möchten AUM-Förderung oder Erschwernisausgleich in Niedersachsen/Bremen beantragen? Dies ist nur mit einer niedersächsischen/Bremer Registriernummer möglich. Falls Ihnen keine solche Nummer vorliegt, wenden Sie sich bitte an Ihre zuständige Bewilligungsstelle der Landwirtschaftskammer Niedersachsen und stellen einen Registriernummernantrag. Weitere Informationen bekommen Sie auf der Webseite der LWK Niedersachsen (https://www.lwk-niedersachsen.de/index.cfm/portal/foerderung/nav/414/article/31656.html).");


                 }
            }
        }else{
            LOGGER.info("- Niedersächsische Betriebe (NDS) ###");

        }

        return checkOk;
    }

    /**
     * Checks only that the antragsabgabe node is present, not what it contains.
     */
    private static void checkKnotenAntragsAbgabe(AntragsdatenAndiGui antragsdaten,  ReportServermeldung reportServermeldung) {
        String ueberschrift = "Fehlende Daten";
        if (antragsdaten.getAntragsabgabe() == null) {
            createViolation(true, false, ueberschrift, "Der Datenknoten <antragsabgabe> ist nicht vorhanden. Für eine Antragsabgabe muss dieser vorhanden sein.", "", ueberschrift, reportServermeldung);
        }
    }

    /**
     * Both rules compare the Junglandwirt application type with the Rechtsform. One rule needs
     * EINZELUNTERNEHMEN and the other needs its absence, so at most one Violation comes from this
     * method. A null Juristisch or Natuerlich flag skips its rule; the null test comes first in
     * each && so a null Boolean is never unboxed.
     */
    private static void checkJunglandwirtRechtsform(AntragsdatenAndiGui antragsdaten,  ReportServermeldung reportServermeldung) {
        if(antragsdaten !=  null &&
                antragsdaten.getAkteurSla() != null &&
                antragsdaten.getAkteurSla().getRechtsform() != null &&
                antragsdaten.getWeitereDaten() != null &&
                antragsdaten.getWeitereDaten().getJunglandwirt() != null){

            String ueberschrift = "Ungültige Beantragung";

            // juristisch ist fuer Einzelunternehmen nicht erlaubt, natuerlich ist nur fuer Einzelunternehmen erlaubt
            if(antragsdaten.getWeitereDaten().getJunglandwirt().getJuristisch() != null && Rechtsform.EINZELUNTERNEHMEN == antragsdaten.getAkteurSla().getRechtsform() && antragsdaten.getWeitereDaten().getJunglandwirt().getJuristisch() ){
                createViolation(true, false, ueberschrift, "Die Beantragung der Junglandwirteprämie als juristische Person oder Vereinigung natürlicher Personen ist für Ihre Rechtsform Einzelunternehmen nicht vorgesehen. Verwenden Sie ggf. die Beantragung als natürliche Person. Bitte passen Sie Ihre Angaben an und geben Sie Ihren Antrag erneut ab.", "", ueberschrift, reportServermeldung);
            }
            if(antragsdaten.getWeitereDaten().getJunglandwirt().getNatuerlich() != null && Rechtsform.EINZELUNTERNEHMEN != antragsdaten.getAkteurSla().getRechtsform() && antragsdaten.getWeitereDaten().getJunglandwirt().getNatuerlich() ){
                createViolation(true, false, ueberschrift, "Die Beantragung der Junglandwirteprämie als natürliche Person ist für Ihre Rechtsform nicht vorgesehen. Verwenden Sie ggf. die Beantragung als juristische Person oder Vereinigung natürlicher Personen. Bitte passen Sie Ihre Angaben an und geben Sie Ihren Antrag erneut ab.", "", ueberschrift, reportServermeldung);
            }
        }
    }

    /**
     * Each Vollmacht marked invalid with a change code other than D adds one Violation. For
     * example, validity false with code U is flagged, while validity false with D is not. A null
     * validity or a null change code skips the entry, and a null or empty list skips the whole
     * check.
     */
    private static void checkVollmachtGueltigkeitAndAenderungsKz(AntragsdatenAndiGui antragsdaten, ReportServermeldung reportServermeldung) {
        // 1. Vollmacht vollmachtGueltigkeit darf nur dann false sein, wenn das aenderungsKz D ist
        if (antragsdaten != null
                && antragsdaten.getAkteurSla() != null
                && antragsdaten.getAkteurSla().getVollmacht() != null
                && !antragsdaten.getAkteurSla().getVollmacht().isEmpty()) {
            List<Vollmacht> vollmachten = antragsdaten.getAkteurSla().getVollmacht();
            for (Vollmacht vollmacht : vollmachten) {
                if (vollmacht.getVollmachtGueltigkeit() != null && !vollmacht.getVollmachtGueltigkeit() && vollmacht.getAenderungsKz() != null && vollmacht.getAenderungsKz() != AenderungsKz.D) {
                    String ueberschrift = "Vollmachtangaben ungültig";
                    createViolation(true, false, ueberschrift, "Ungültige Konstellation bei den Vollmachten. Bitte setzen Sie Ihre Vollmachten manuell auf ungültig, und beantworten erst dann die Abfrage 1.3 mit nein.", "", ueberschrift, reportServermeldung);
                }
            }
        }
    }

    /**
     * One Violation for each Schlag whose Gruenlandstatus is flagged faulty but that has no
     * Anlage8FehlerTyp. A null or false flag passes, and a missing or empty Schlag list adds
     * nothing.
     */
    private static void validateGruenlandstatus(AntragsdatenAndiGui antragsdaten, ReportServermeldung reportServermeldung) {
        // 1. anlage8FehlerTyp Pflichtangabe bei gruenlandstatusFehlerhaftJn
        if (antragsdaten.getSchlaege() != null
                && antragsdaten.getSchlaege().getSchlag() != null
                && !antragsdaten.getSchlaege().getSchlag().isEmpty()
        ) {

            List<Schlag> schlaege = antragsdaten.getSchlaege().getSchlag();
            for (Schlag schlag : schlaege) {

                if (schlag.getGruenlandstatusFehlerhaftJn() != null
                        && schlag.getGruenlandstatusFehlerhaftJn()
                        && schlag.getAnlage8FehlerTyp() == null) {

                    String ueberschrift = "Anlage 8 Fehlertyp fehlt";
                    createViolation(true, false, ueberschrift, "Die Angabe zum Grünlandstatus Fehlertyp fehlt.", "", ueberschrift, reportServermeldung);
                }
            }
        }
    }

    /**
     * Compares the plots in the data with the shapefile features by object id, in both directions.
     * This method covers data-to-graphics (steps 1 to 4) and fills the id maps from the data.
     * checkIfGraphicHasAlphanumeric then uses those maps for graphics-to-data (steps 5 to 7).
     * Differences in counts are only logged.
     */
    private static void checkAlphanumericAgainstGraphic(AntragsdatenAndiGui antragsdaten, File shapefileGfnSchlaege, File shapefileTeilschlaege, File shapefileLeTeilschlaege, ReportServermeldung reportServermeldung) {

        // These maps start empty, so a failed read leaves an empty map rather than null, and the
        // loops below then find nothing to convert.
        Map<Object, Feature> featuremapSchlag = new HashMap<>();
        Map<Object, Feature> featuremapTeilschlag = new HashMap<>();
        Map<Object, Feature> featuremapLeTeilschlag = new HashMap<>();

        // Mapping von Long auf ein Feature, erstellt anhand der Daten aus der Grafik
        Map<Long, Feature> shapemapSchlag = new HashMap<>();
        Map<Long, Feature> shapemapTeilschlag = new HashMap<>();
        Map<Long, Feature> shapemapLeTeilschlag = new HashMap<>();
        Map<Long, Schlag> schlagMap = new HashMap<>();
        Map<Long, Teilschlag> teilschlagMap = new HashMap<>();
        Map<Long, LeTeilschlag> leTeilschlagMap = new HashMap<>();

        int schlagCount = 0;
        int teilschlagCount = 0;
        int leTeilschlagCount = 0;

        List<Schlag> schlaegeToCount = null;
        List<Teilschlag> teilschlagToCount = null;
        List<LeTeilschlag> leTeilschlagToCount = null;

        try {
            // Each shapefile is keyed by the id attribute of its sketch type. If one read throws,
            // the maps read before it keep their contents and the later ones stay empty.
            featuremapSchlag = AndiShapeUtils.getFeatureMapFromShapefile(shapefileGfnSchlaege, GisSkizzenTyp.GFN_SCHLAG.getSkizzenIdAttribut());
            featuremapTeilschlag = AndiShapeUtils.getFeatureMapFromShapefile(shapefileTeilschlaege, GisSkizzenTyp.TEILSCHLAG.getSkizzenIdAttribut());
            featuremapLeTeilschlag = AndiShapeUtils.getFeatureMapFromShapefile(shapefileLeTeilschlaege, GisSkizzenTyp.TEILSCHLAG_LE.getSkizzenIdAttribut());
        } catch (IOException e) {
            // An IOException becomes one technical Violation. Here field and page both hold the
            // heading and typ is "Technischer Fehler". The comparison continues with whatever maps
            // were read.
            String stacktrace = convertStackTrace(e);
            String stacktraceAuszug = "";
            if (stacktrace.contains(")")) {
                stacktraceAuszug = " (" + stacktrace.substring(0, stacktrace.indexOf(")") + 1) + ")";
            }
            String ueberschrift = "Validierung Level III";
            createViolation(true, false, ueberschrift, GENERISCHE_VALIDIERUNGS_FEHLERNACHRICHT + stacktraceAuszug, ueberschrift, "Technischer Fehler", reportServermeldung);
        }

        // Umwandeln der Objekt ID zu einem Mapping von Long auf Feature, da die Schluessel der Map aus der
        // Grafik als Object vorliegen, die ObjectIds der Alphanumerik dagegen als Long

        for (Map.Entry<Object, Feature> grafikSchlag : featuremapSchlag.entrySet()) {
            // The key's string form is parsed as a decimal long, so an Integer 42 or a String "42"
            // both become 42L and would collapse into one entry. A non-numeric key throws
            // NumberFormatException, which leaves this method, and validateBetrieb's catch turns
            // it into a failed level III.
            shapemapSchlag.put(new Long(grafikSchlag.getKey().toString()), grafikSchlag.getValue());
        }

        for (Map.Entry<Object, Feature> grafikTeilschlag : featuremapTeilschlag.entrySet()) {
            shapemapTeilschlag.put(new Long(grafikTeilschlag.getKey().toString()), grafikTeilschlag.getValue());
        }

        for (Map.Entry<Object, Feature> grafikLeTeilschlag : featuremapLeTeilschlag.entrySet()) {
            shapemapLeTeilschlag.put(new Long(grafikLeTeilschlag.getKey().toString()), grafikLeTeilschlag.getValue());
        }


        // Nothing is compared when the Schlag shapefile yields no features. schlaegeToCount then
        // stays null, which also switches off every step of checkIfGraphicHasAlphanumeric.
        if (antragsdaten.getSchlaege() != null &&
                antragsdaten.getSchlaege().getSchlag() != null &&
                shapemapSchlag.size() > 0
        ) {
            schlaegeToCount = antragsdaten.getSchlaege().getSchlag();
            for (Schlag schlag : schlaegeToCount) {
                // Every Schlag goes into schlagMap before any filter, so a Schlag excluded below
                // still counts as present in the graphics-to-data direction. A null object id is
                // stored under the null key, which HashMap allows. After this, a Schlag with
                // KulturCode "997" is skipped entirely, together with its Teilschlaege and
                // LeTeilschlaege.
                schlagMap.put(schlag.getObjectIdSchlag(), schlag);
                // 1. Abgleich zwischen Grafik und Alphanumerik von allen vorhandenen Schlaegen
                if (!schlag.getKulturCode().equals("997")) {

                    // 2. Ueberpruefe ob die Schlaege kein bearbeitungsStatus vag_geloescht besitzen
                    if (schlag.getBearbeitungsStatus() != null &&
                            (schlag.getBearbeitungsStatus().getBezeichnung().equals(Bearbeitungsstatus.VAG_GELOESCHT.getBezeichnung()) ||
                                    schlag.getBearbeitungsStatus().getBezeichnung().equals(Bearbeitungsstatus.VAG_GETEILT.getBezeichnung()))
                    ) {
                        // geloeschte und geteilte Schlaege werden nicht beruecksichtigt
                    } else {
                        // A Schlag with status VAG_GELOESCHT or VAG_GETEILT is neither counted nor
                        // checked, but its Teilschlaege and LeTeilschlaege are still checked,
                        // because those blocks lie outside the else branch. A null object id is
                        // counted but never reported.
                        schlagCount++;
                        if (schlag.getObjectIdSchlag() != null && !shapemapSchlag.containsKey(schlag.getObjectIdSchlag())) {
                            String ueberschrift = "Schlag - Alphanumerik";
                            createViolation(true, false, ueberschrift, "Schlag (ObjectId=" + schlag.getObjectIdSchlag() + ") hat keine Daten in der Grafik", "", ueberschrift, reportServermeldung);
                        }
                    }

                    // 3. Abgleich zwischen Grafik und Alphanumerik von allen vorhandenen Teilschlaegen
                    if (schlag.getTeilschlaege() != null
                            && schlag.getTeilschlaege().getTeilschlag() != null
                            && shapemapTeilschlag.size() > 0
                    ) {
                        // Teilschlaege have no status filter: each one is mapped, counted and
                        // checked. This runs only if the Teilschlag shapefile has any features.
                        teilschlagToCount = schlag.getTeilschlaege().getTeilschlag();
                        for (Teilschlag teilschlag : teilschlagToCount) {
                            teilschlagMap.put(teilschlag.getObjectIdTeilschlag(), teilschlag);
                            teilschlagCount++;
                            if (teilschlag.getObjectIdTeilschlag() != null && !shapemapTeilschlag.containsKey(teilschlag.getObjectIdTeilschlag())) {
                                String ueberschrift = "Teilschlag - Alphanumerik";
                                createViolation(true, false, ueberschrift, "Teilschlag (ObjectId=" + teilschlag.getObjectIdTeilschlag() + ") hat keine Daten in der Grafik", "", ueberschrift, reportServermeldung);
                            }
                        }
                    }

                    // 4. Abgleich zwischen Grafik und Alphanumerik von allen vorhandenen LeTeilschlaegen
                    if (schlag.getLeTeilschlaege() != null
                            && schlag.getLeTeilschlaege().getLeTeilschlag() != null
                            && shapemapLeTeilschlag.size() > 0
                    ) {
                        // A LeTeilschlag with status VAG_GELOESCHT or VAG_GELOESCHT_TEILUNG is
                        // also left out of leTeilschlagMap. If the graphics still contain its id,
                        // step 7 reports that id as having no data.
                        leTeilschlagToCount = schlag.getLeTeilschlaege().getLeTeilschlag();
                        for (LeTeilschlag leTeilschlag : leTeilschlagToCount) {
                            // Ueberpruefe ob die LeTeilschlaege kein bearbeitungsStatus vag_geloescht besitzen
                            if (leTeilschlag.getBearbeitungsStatus() != null &&
                                    (leTeilschlag.getBearbeitungsStatus().getBezeichnung().equals(Bearbeitungsstatus.VAG_GELOESCHT.getBezeichnung()) ||
                                            leTeilschlag.getBearbeitungsStatus().getBezeichnung().equals(Bearbeitungsstatus.VAG_GELOESCHT_TEILUNG.getBezeichnung()))
                            ) {
                                // geloeschte LeTeilschlaege werden nicht beruecksichtigt
                            } else {
                                leTeilschlagMap.put(leTeilschlag.getObjectIdLeTeilschlag(), leTeilschlag);
                                leTeilschlagCount++;
                                if (leTeilschlag.getObjectIdLeTeilschlag() != null && !shapemapLeTeilschlag.containsKey(leTeilschlag.getObjectIdLeTeilschlag())) {
                                    String ueberschrift = "LeTeilschlag - Alphanumerik";
                                    createViolation(true, false, ueberschrift, "LeTeilschlag (ObjectId=" + leTeilschlag.getObjectIdLeTeilschlag() + ") hat keine Daten in der Grafik", "", ueberschrift, reportServermeldung);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs the reverse direction with the maps just built. Of the three lists only
        // schlaegeToCount is passed, and it shows that the data loop ran.
        checkIfGraphicHasAlphanumeric(reportServermeldung, shapemapSchlag, shapemapTeilschlag, shapemapLeTeilschlag, schlagMap, teilschlagMap, leTeilschlagMap, schlaegeToCount);

        // Anzahl der Schläge, Teilschläge und LeTeilschläge in Grafik und Numeric vergleichen
        if (schlagCount != shapemapSchlag.size()) {
            LOGGER.info("[Level III] [Schlag]: Es gibt eine Abweichung in der Anzahl der Schläge in der numeric und in der Grafik");
        }
        if (teilschlagCount != shapemapTeilschlag.size()) {
            LOGGER.info("[Level III] [Teilschlag]: Es gibt eine Abweichung in der Anzahl der Teischläge in der numeric und in der Grafik");
        }
        if (leTeilschlagCount != shapemapLeTeilschlag.size()) {
            LOGGER.info("[Level III] [LeTeilschlag]: Es gibt eine Abweichung in der Anzahl der LeTeischläge in der numeric und in der Grafik");
        }
    }

    /**
     * Reports every feature id that has no matching object in the data maps. Each step needs a
     * non-null shape map and a non-null schlaegeToCount. The caller always passes non-null maps,
     * so in practice schlaegeToCount alone decides whether the steps run.
     */
    private static void checkIfGraphicHasAlphanumeric(ReportServermeldung reportServermeldung, Map<Long, Feature> shapemapSchlag, Map<Long, Feature> shapemapTeilschlag, Map<Long, Feature> shapemapLeTeilschlag, Map<Long, Schlag> schlagMap, Map<Long, Teilschlag> teilschlagMap, Map<Long, LeTeilschlag> leTeilschlagMap, List<Schlag> schlaegeToCount) {
        // 5. Abgleich zwischen Grafik und Alphanumerik von allen vorhandenen Schlaegen
        if (shapemapSchlag != null && schlaegeToCount != null) {
            for (Map.Entry<Long, Feature> grafikSchlag : shapemapSchlag.entrySet()) {
                // schlagMap holds Schlaege of every culture code and status, because the caller
                // fills it before filtering, so those are never reported here.
                if (!schlagMap.containsKey(grafikSchlag.getKey())) {
                    String ueberschrift = "Schlag - Grafik";
                    createViolation(true, false, ueberschrift, "Schlag (ObjectId=" + grafikSchlag.getKey() + ") hat keine Daten in der Alphanummerik", "", ueberschrift, reportServermeldung);
                }
            }
        }

        // 6. Abgleich zwischen Grafik und Alphanumerik von allen vorhandenen Teilschlaegen
        if (shapemapTeilschlag != null && schlaegeToCount != null) {
            for (Map.Entry<Long, Feature> grafikTeilschlag : shapemapTeilschlag.entrySet()) {
                if (!teilschlagMap.containsKey(grafikTeilschlag.getKey())) {
                    String ueberschrift = "Teilschlag - Grafik";
                    createViolation(true, false, ueberschrift, "Teilschlag (ObjectId=" + grafikTeilschlag.getKey() + ") hat keine Daten in der Alphanummerik", "", ueberschrift, reportServermeldung);
                }
            }
        }

        // 7. Abgleich zwischen Grafik und Alphanumerik von allen vorhandenen LeTeilschlaegen
        if (shapemapLeTeilschlag != null && schlaegeToCount != null) {
            for (Map.Entry<Long, Feature> grafikLeTeilschlag : shapemapLeTeilschlag.entrySet()) {
                // LeTeilschlaege filtered out by status are missing from leTeilschlagMap, so a
                // feature with one of their ids lands here.
                if (!leTeilschlagMap.containsKey(grafikLeTeilschlag.getKey())) {
                    String ueberschrift = "LeTeilschlag - Grafik";
                    createViolation(true, false, ueberschrift, "LeTeilschlag (ObjectId=" + grafikLeTeilschlag.getKey() + ") hat keine Daten in der Alphanummerik", "", ueberschrift, reportServermeldung);
                }
            }
        }
    }

    /**
     * Appends one Violation to the report's protocol. The argument order is field, message, page,
     * typ; most callers pass the same heading as field and typ, with an empty page.
     */
    private static void createViolation(boolean error, boolean warning, String field, String message, String page, String typ, ReportServermeldung reportServermeldung) {
        Violation violation = new Violation();
        violation.setError(error);
        violation.setWarning(warning);
        violation.setField(field);
        violation.setMessage(message);
        violation.setPage(page);
        violation.setTyp(typ);
        reportServermeldung.getFehlerprotokoll().getViolation().add(violation);
    }

    /**
     * Returns true when the XML passes validateXml against the XSD. On failure each collected
     * SlaXmlImportException becomes an Error in the protocol's error list, not a Violation; column
     * and line become strings by concatenation with an empty string.
     */
    private static boolean validateLevelI(File xmlFile, File xsdFile, ReportServermeldung reportServermeldung) {
        XmlImportValidator xmlImportValidator = new XmlImportValidator();
        boolean xmlValidationError = false;
        if (!xmlImportValidator.validateXml(xmlFile, xsdFile, reportServermeldung)) {
            xmlValidationError = true;
            for (SlaXmlImportException slaXmlImportException : xmlImportValidator.getErrors()) {

                de.solvolia.sla.print.servermeldung.dto.Error error = new de.solvolia.sla.print.servermeldung.dto.Error();
                error.setColumn("" + slaXmlImportException.getColumn());
                error.setLine("" + slaXmlImportException.getLine());
                error.setSection(slaXmlImportException.getSection().getDesciption());
                error.setTyp(slaXmlImportException.getTyp().getDesciption());
                error.setMessage(slaXmlImportException.getMessage());
                // Content may be null; the Error then has no content entries.
                if (slaXmlImportException.getContent() != null) {
                    for (String stringContent : slaXmlImportException.getContent()) {
                        Content content = new Content();
                        content.setInhalt(stringContent);
                        error.getContent().add(content);
                    }
                }
                reportServermeldung.getFehlerprotokoll().getError().add(error);
            }
        }
        return !xmlValidationError;
    }

    /**
     * Speichert das Servermeldungs-Objekt als XML-Datei
     *
     * @param report         das Servermeldungsobjekt, das XML-Gerüst
     * @param reportFilename die XML-Ausgabedatei
     * @throws RuntimeException bei Problemen beim Schreiben der XML-Datei
     */
    public static void saveReportXmlServermeldung(ReportServermeldung report, String reportFilename) {
        // Builds a new JAXBContext on each call and writes formatted UTF-8 output.
        // FileOutputStream replaces any existing file at reportFilename. Closing the writers in
        // try-with-resources also closes the FileOutputStream.
        try {
            JAXBContext ctx = JAXBContext.newInstance(ReportServermeldung.class);
            Marshaller marshaller = ctx.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            FileOutputStream fileOutputStream = new FileOutputStream(reportFilename);
            try (OutputStreamWriter utf8OutputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8")) {
                try (BufferedWriter bufferedWriter = new BufferedWriter(utf8OutputStreamWriter)) {
                    marshaller.marshal(report, bufferedWriter);
                }
            }
        } catch (Exception e) {
            // Every failure, such as a missing directory or a marshalling error, is rethrown
            // unchecked.
            throw new RuntimeException(e);
        }
    }


    /**
     * Returns the full text that printStackTrace would print, including any "Caused by" chain.
     * Callers cut it down to an excerpt before showing it.
     */
    public static String convertStackTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        return sw.toString();
    }

}
