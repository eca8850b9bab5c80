package de.solvolia.sla.common.andi.check;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Antragsabgabe;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Antragsdaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.LeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.MassnahmeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Zusatzantraege;
import de.solvolia.sla.andi.schnittstellen.enums.Bearbeitungsstatus;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;

import java.math.BigDecimal;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static VAG plausibility helpers: deletion checks for options and Maßnahmen, Bearbeitungsstatus
 * handling, and the size overflow check. Several methods work on the current Antragsdaten from
 * PersistenceManager and need it, with its Schlaege container, to be present.
 */
public class PlausibilityVag {

    protected static final Logger _logger = LoggerFactory.getLogger(PlausibilityVag.class);

    /**
     * Check auf vorhandene Maßnahmen nach Löschen eines Schlages.
     * Wenn eine Maßnahme des Schlages in keinem anderen, nicht gelöschten Schlag mit gleicher Förderart
     * vorhanden ist, ist eine Löschung notwendig.
     *
     * @param schlag - Zu ueberpruefender Schlag.
     * @return true, wenn eine Löschung notwendig ist.
     */
    public static boolean checkSchlagForMassnahmeToDelete(Schlag schlag) {

        if (schlag.getTeilschlaege() != null && schlag.getTeilschlaege().getTeilschlag().size() > 0) {

            /**
             * In allen Teilschlägen Maßnahmen vergleichen
             */
            for (Teilschlag teilschlagOuter : schlag.getTeilschlaege().getTeilschlag()) {

                if (teilschlagOuter.getMassnahmeTeilschlaege() != null &&
                        !teilschlagOuter.getMassnahmeTeilschlaege().getMassnahmeTeilschlag().isEmpty()) {

                    for (MassnahmeTeilschlag mInList : teilschlagOuter.getMassnahmeTeilschlaege().getMassnahmeTeilschlag()) {

                        // This returns at the first Maßnahme whose Förderart is not found in any
                        // other non-deleted Schlag. One such Maßnahme is enough to require a
                        // deletion.
                        if (!searchForMassnahme(schlag, teilschlagOuter, mInList)) {
                            return true;
                        }

                    }

                }

            }

        }

        return false;

    }

    /////////////////////////////////// PlausibilityVag - checkSchlagFor...ToDelete ///////////////////////////////////

    /**
     * Schlag Check auf Option Oekobetrieb (Häkchen entfernen bei Bearbeitungsstatus gelöscht)
     *
     * @param schlag - Zu prüfender Schlag
     * @return false, wenn das Häkchen nicht entfernt werden darf
     */
    public static boolean checkSchlagForOptionOekoToDelete(Schlag schlag) {

        // This is the shared pattern for the option checks. If this Schlag has the option, the
        // option may only stay when another Schlag that is not deleted also has it. Returning
        // false means this is the last such Schlag. If this Schlag lacks the option, the result is
        // always true.
        if (schlag.getFlaecheOekobetrieb() != null && schlag.getFlaecheOekobetrieb()) {

            for (Schlag schlagInner : schlag.getSchlaege().getSchlag()) {

                // Schläge without a number are ignored. The checked Schlag is skipped by number,
                // not by reference.
                if (schlagInner.getSchlagNr() != null && !schlagInner.getSchlagNr().equals(schlag.getSchlagNr())) {

                    boolean hasBearbStatusDel = hasSchlagBearbstatus(schlagInner, Bearbeitungsstatus.VAG_GELOESCHT);

                    if (!hasBearbStatusDel) {
                        if (schlagInner.getFlaecheOekobetrieb() != null && schlagInner.getFlaecheOekobetrieb()) {
                            return true;
                        }
                    }

                }

            }

            return false;

        }

        return true;

    }

    /**
     * Schlag Check auf Option Flaechentausch (Häkchen entfernen bei Bearbeitungsstatus gelöscht)
     *
     * @param schlag - Zu prüfender Schlag
     * @return false, wenn das Häkchen nicht entfernt werden darf
     */
    public static boolean checkSchlagForOptionFlaechentauschToDelete(Schlag schlag) {

        if (schlag.getFlaechentausch() != null && schlag.getFlaechentausch()) {

            for (Schlag schlagInner : schlag.getSchlaege().getSchlag()) {

                if (schlagInner.getSchlagNr() != null && !schlagInner.getSchlagNr().equals(schlag.getSchlagNr())) {

                    boolean hasBearbStatusDel = hasSchlagBearbstatus(schlagInner, Bearbeitungsstatus.VAG_GELOESCHT);

                    if (!hasBearbStatusDel) {
                        if (schlagInner.getFlaechentausch() != null && schlagInner.getFlaechentausch()) {
                            return true;
                        }
                    }

                }

            }

            return false;

        }

        return true;

    }

    /**
     * Schlag Check auf Option Greeningbefreiung (Häkchen entfernen bei Bearbeitungsstatus gelöscht)
     *
     * @param schlag - Zu prüfender Schlag
     * @return false, wenn das Häkchen nicht entfernt werden darf
     */
    public static boolean checkSchlagForOptionGreeningToDelete(Schlag schlag) {

        if (schlag.getGreeningbefreiung() != null && schlag.getGreeningbefreiung()) {

            for (Schlag schlagInner : schlag.getSchlaege().getSchlag()) {

                if (schlagInner.getSchlagNr() != null && !schlagInner.getSchlagNr().equals(schlag.getSchlagNr())) {

                    boolean hasBearbStatusDel = hasSchlagBearbstatus(schlagInner, Bearbeitungsstatus.VAG_GELOESCHT);

                    if (!hasBearbStatusDel) {
                        if (schlagInner.getGreeningbefreiung() != null && schlagInner.getGreeningbefreiung()) {
                            return true;
                        }
                    }

                }

            }

            return false;

        }

        return true;

    }

    /**
     * Zusatzantrag Hanf (Bearbeitungsstatus gelöscht Häkchen entfernen)
     *
     * @param schlag - Zu prüfender Schlag
     * @return false, wenn das Häkchen nicht entfernt werden darf
     */
    public static boolean checkSchlagForOptionHanfToDelete(Schlag schlag) {

        // The Hanf flag is part of the Zusatzanträge, so the Schlag must be attached to Schlaege,
        // Antragsdaten and WeitereDaten.
        Antragsdaten antragsdaten = schlag.getSchlaege().getAntragsdaten();
        Zusatzantraege zusatzantraege = antragsdaten.getWeitereDaten().getZusatzantraege();

        if (zusatzantraege.getHanfJn() != null && zusatzantraege.getHanfJn()) {

            // Only a Schlag with Kulturcode 701 can be the last carrier. Any other code returns
            // true.
            if (schlag.getKulturCode() != null && schlag.getKulturCode().equalsIgnoreCase("701")) {

                for (Schlag schlagInner : schlag.getSchlaege().getSchlag()) {

                    if (schlagInner.getSchlagNr() != null && !schlagInner.getSchlagNr().equals(schlag.getSchlagNr())) {

                        boolean hasBearbStatusDel = hasSchlagBearbstatus(schlagInner, Bearbeitungsstatus.VAG_GELOESCHT);

                        if (!hasBearbStatusDel) {
                            if (schlagInner.getKulturCode() != null && schlagInner.getKulturCode().equalsIgnoreCase(
                                    "701")) {
                                return true;
                            }
                        }

                    }

                }

                return false;

            }

            return true;

        }

        return true;

    }

    /**
     * Zusatzantrag Hanf Nebenkultur (Bearbeitungsstatus gelöscht Häkchen entfernen)
     *
     * @param schlag - Zu prüfender Schlag
     * @return false, wenn das Häkchen nicht entfernt werden darf
     */
    public static boolean checkSchlagForOptionHanfNebenToDelete(Schlag schlag) {

        Antragsdaten antragsdaten = schlag.getSchlaege().getAntragsdaten();
        Zusatzantraege zusatzantraege = antragsdaten.getWeitereDaten().getZusatzantraege();

        if (zusatzantraege.getNebenkulturJn() != null && zusatzantraege.getNebenkulturJn()) {

            // Here a carrier is a Schlag with at least one Teilschlag whose OEVF Fachcode is 98.
            if (checkSchlagOevfTypForHanf(antragsdaten, schlag)) {

                for (Schlag schlagInner : schlag.getSchlaege().getSchlag()) {

                    if (schlagInner.getSchlagNr() != null && !schlagInner.getSchlagNr().equals(schlag.getSchlagNr())) {

                        boolean hasBearbStatusDel = hasSchlagBearbstatus(schlagInner, Bearbeitungsstatus.VAG_GELOESCHT);

                        if (!hasBearbStatusDel) {
                            if (checkSchlagOevfTypForHanf(antragsdaten, schlagInner)) {
                                return true;
                            }
                        }

                    }

                }

                return false;

            }

            return true;

        }

        return true;

    }

/////////////////////////////////// PlausibilityVag - checkSchlagFor...ToDelete ///////////////////////////////////

    /////////////////////////////////// Größen für Abgabeschläge ///////////////////////////////////

    /**
     * Größe der Abgabe aller Schlaege/LE als Summe
     *
     * @return Groesse der Abgabe
     */
    public static BigDecimal getGroesseAllForAbgabeSchlaege() {

        // This returns null when there is no Abgabe or its Schlag list is empty. An Abgabe whose
        // entries have no sizes gives 0.0000.
        AntragsdatenAndiGui antragsdaten = PersistenceManager.instance().getCurrentAntragsdaten();

        Antragsabgabe antragsabgabe = antragsdaten.getAntragsabgabe();

        if (antragsabgabe != null && antragsabgabe.getSchlaege() != null && antragsabgabe.getSchlaege().getSchlag().size
                () > 0) {

            // Starting at scale 4 keeps the sum at four decimals or more. Example: 1.5 plus an LE
            // of 0.25 gives 1.7500.
            BigDecimal summeGroesse = new BigDecimal("0.0000");
            List<Schlag> listSchlageAbgabe = antragsabgabe.getSchlaege().getSchlag();

            for (Schlag inList : listSchlageAbgabe) {

                if (inList.getGeometrieGroesseAbgabe() != null) {
                    summeGroesse = summeGroesse.add(inList.getGeometrieGroesseAbgabe());
                }

                // LE sizes count only when LeTeilschlaegeJn is true. If it is false, LEs that are
                // present are ignored.
                if (inList.getLeTeilschlaegeJn() != null && inList.getLeTeilschlaegeJn() && inList.getLeTeilschlaege() !=
                        null && inList.getLeTeilschlaege().getLeTeilschlag().size() > 0) {

                    for (LeTeilschlag leInList : inList.getLeTeilschlaege().getLeTeilschlag()) {

                        if (leInList.getGeometrieGroesseAbgabe() != null) {
                            summeGroesse = summeGroesse.add(leInList.getGeometrieGroesseAbgabe());
                        }

                    }

                }

            }

            return summeGroesse;

        }

        return null;

    }

    /////////////////////////////////// Größen für Abgabeschläge ///////////////////////////////////

    /**
     * Hilfsmethode OEVF Typ Hanf Nebenkultur
     *
     * @param antragsdaten - aktuelle Antragsdaten
     * @param schlag       - zu überprüfender Schlag
     * @return true, wenn ein Teilschlag den OEVF Fachcode 98 hat
     */
    private static boolean checkSchlagOevfTypForHanf(Antragsdaten antragsdaten, Schlag schlag) {

        // A Schlag without a Teilschlaege container never counts as a carrier. The list inside it
        // is assumed to be non-null.
        if (schlag.getTeilschlaege() != null) {

            List<Teilschlag> listTeilschlaege = schlag.getTeilschlaege().getTeilschlag();

            for (Teilschlag teilschlag : listTeilschlaege) {

                String oevfTyp = teilschlag.getOekoVorrangflaecheFachCode();
                if (oevfTyp != null && oevfTyp.equalsIgnoreCase("98")) {
                    return true;
                }

            }

        }

        return false;

    }

    /**
     * Schlag Check KUP (Kulturcode 841), Häkchen entfernen bei Bearbeitungsstatus gelöscht
     *
     * @param schlag - Zu prüfender Schlag
     * @return false, wenn das Häkchen nicht entfernt werden darf
     */
    public static boolean checkSchlagForOptionKupToDelete(Schlag schlag) {

        if (schlag.getKulturCode() != null && schlag.getKulturCode().equalsIgnoreCase("841")) {

            for (Schlag schlagInner : schlag.getSchlaege().getSchlag()) {

                if (schlagInner.getSchlagNr() != null && !schlagInner.getSchlagNr().equals(schlag.getSchlagNr())) {

                    boolean hasBearbStatusDel = hasSchlagBearbstatus(schlagInner, Bearbeitungsstatus.VAG_GELOESCHT);

                    if (!hasBearbStatusDel) {
                        if (schlagInner.getKulturCode() != null && schlagInner.getKulturCode().equalsIgnoreCase("841")) {
                            return true;
                        }
                    }

                }

            }

            return false;

        }

        return true;

    }

    /**
     * Schlag Check Erstaufforstung (Kulturcode 564)
     *
     * @param schlag - Zu prüfender Schlag
     * @return false, wenn das Häkchen nicht entfernt werden darf
     */
    public static boolean checkSchlagForOptionErstaufforstungToDelete(Schlag schlag) {

        if (schlag.getKulturCode() != null && schlag.getKulturCode().equalsIgnoreCase("564")) {

            for (Schlag schlagInner : schlag.getSchlaege().getSchlag()) {

                if (schlagInner.getSchlagNr() != null && !schlagInner.getSchlagNr().equals(schlag.getSchlagNr())) {

                    boolean hasBearbStatusDel = hasSchlagBearbstatus(schlagInner, Bearbeitungsstatus.VAG_GELOESCHT);

                    if (!hasBearbStatusDel) {
                        if (schlagInner.getKulturCode() != null && schlagInner.getKulturCode().equalsIgnoreCase("564")) {
                            return true;
                        }
                    }

                }

            }

            return false;

        }

        return true;

    }

    /**
     * Hilfsmethode zum Suchen von Maßnahmen mit gleicher Förderart
     *
     * @param schlag      - zu prüfender Schlag
     * @param teilschlag  - Teilschlag des zu prüfenden Schlages, dessen Maßnahmen sequentiell mit anderen
     *                    verglichen werden müssen.
     * @param massnahmeTs - gesuchte Maßnahme
     * @return true, wenn die Förderart in einem anderen Teilschlag gefunden wurde/nicht gelöscht werden darf
     */
    private static boolean searchForMassnahme(Schlag schlag, Teilschlag teilschlag, MassnahmeTeilschlag massnahmeTs) {

        // Other Schläge are read from the current Antragsdaten in PersistenceManager, not from the
        // list the checked Schlag belongs to.
        AntragsdatenAndiGui antragsdaten = PersistenceManager.instance().getCurrentAntragsdaten();

        if (antragsdaten.getSchlaege().getSchlag() != null && antragsdaten.getSchlaege().getSchlag().size() > 0) {

            List<Schlag> listSchlaege = antragsdaten.getSchlaege().getSchlag();

            for (Schlag schlagInList : listSchlaege) {

                // The checked Schlag must have a SchlagNr, because this equals call runs on it.
                // Schläge are told apart by number.
                if (!schlag.getSchlagNr().equals(schlagInList.getSchlagNr())) {

                    boolean hasBearbStatusDel = false;
                    // This is the same deleted test as hasSchlagBearbstatus, except that a
                    // Bezeichnung of only spaces counts as no status.
                    if (schlagInList.getBearbeitungsStatus() != null && schlagInList.getBearbeitungsStatus()
                            .getBezeichnung().trim().length() > 0) {
                        if (schlagInList.getBearbeitungsStatus().getBezeichnung().equalsIgnoreCase(Bearbeitungsstatus.VAG_GELOESCHT
                                .getBezeichnung())) {
                            hasBearbStatusDel = true;
                        }
                    }

                    if (!hasBearbStatusDel) {

                        if (schlagInList.getTeilschlaege() != null && schlagInList.getTeilschlaege().getTeilschlag
                                ().size() > 0) {

                            for (Teilschlag teilschlagOuter : schlagInList.getTeilschlaege().getTeilschlag()) {

                                // The Teilschlag being checked is skipped, so its own Maßnahmen
                                // never count as found elsewhere.
                                if (!teilschlagOuter.equals(teilschlag)) {

                                    if (teilschlagOuter.getMassnahmeTeilschlaege() != null &&
                                            !teilschlagOuter.getMassnahmeTeilschlaege().getMassnahmeTeilschlag()
                                                    .isEmpty()) {

                                        for (MassnahmeTeilschlag mInList : teilschlagOuter
                                                .getMassnahmeTeilschlaege().getMassnahmeTeilschlag()) {

                                            // Förderart is compared ignoring case. The searched
                                            // Maßnahme must have a non-null Förderart.
                                            if (massnahmeTs.getFoerderart().equalsIgnoreCase(mInList.getFoerderart())) {
                                                return true;
                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }

        return false;
    }

    /**
     * Überprüft, ob für den LeTeilschlag ein Bearbeitungsstatus gesetzt ist.
     *
     * @param leTeilschlag
     * @return true, wenn ein Bearbeitungsstatus mit Bezeichnung vorhanden ist
     */
    public static boolean hasLeTeilschlagBearbeitungsstatusForVag(LeTeilschlag leTeilschlag) {

        // Any non-empty Bezeichnung counts as a set status. The status object must not have a null
        // Bezeichnung.
        if (leTeilschlag.getBearbeitungsStatus() != null && leTeilschlag.getBearbeitungsStatus()
                .getBezeichnung().length() > 0) {

            return true;

        }

        return false;

    }

    public static boolean hasSchlagBearbeitungsstatusForVag(Schlag schlag) {

        if (schlag.getBearbeitungsStatus() != null && schlag.getBearbeitungsStatus().getBezeichnung().length() >
                0) {

            return true;

        }

        return false;

    }

    /**
     * Setzt oder überschreibt den übergebenen Bearbeitungsstatus für diesen Schlag
     *
     * @param schlag               - Zu veränderner Schlag
     * @param newBearbeitungsstatus - Bearbeitungsstatus
     * @param overwrite            - true, wenn der Status überschrieben werden darf,
     *                             false, wenn nur gesetzt werden darf.
     * @return true, wenn der Bearbeitungsstatus nicht vorhanden war oder überschrieben werden durfte
     */
    public static boolean setBearbstatusForSchlag(Schlag schlag, Bearbeitungsstatus newBearbeitungsstatus, boolean overwrite) {

        // Statuses are matched on their Bezeichnung text, ignoring case, not on the enum instance.
        // An existing status must have a non-null Bezeichnung.
        boolean hasStatus = schlag.getBearbeitungsStatus() != null && schlag.getBearbeitungsStatus()
                .getBezeichnung().length() > 0;

        boolean isTeilung = (schlag.getBearbeitungsStatus() != null && schlag
                .getBearbeitungsStatus().getBezeichnung().equalsIgnoreCase(Bearbeitungsstatus.VAG_NEU_TEILUNG.getBezeichnung
                        ()));

        boolean isVerschoben = (schlag.getBearbeitungsStatus() != null && schlag
                .getBearbeitungsStatus().getBezeichnung().equalsIgnoreCase(Bearbeitungsstatus.VAG_VERSCHOBEN.getBezeichnung
                        ()));

        // A VERSCHOBEN Schlag can only be replaced by GELOESCHT. Any other new status falls
        // through to the rule below and is refused.
        if (isVerschoben && newBearbeitungsstatus.equals(Bearbeitungsstatus.VAG_GELOESCHT)) {//Schlag ist bereits verschoben, Löschen wird trotzdem erlaubt
            schlag.setBearbeitungsStatus(newBearbeitungsstatus);
            return true;
        }

        // NEU_TEILUNG is never replaced, not even by GELOESCHT. An empty Bezeichnung counts as no
        // status, so it is replaced even when overwrite is false.
        if (!isTeilung && !isVerschoben && (!hasStatus || overwrite)) {//neu Teilung und verschoben werden nicht überschrieben

            schlag.setBearbeitungsStatus(newBearbeitungsstatus);
            return true;

        }

        return false;

    }

    /**
     * Überprüft ob für diesen Schlag der gegebene Bearbeitungsstatus gesetzt ist.
     *
     * @param schlag
     * @param bearbeitungsstatus
     * @return true, wenn der gesuchte Bearbeitungsstatus vorhanden ist, false wenn nicht oder ein anderer ist gesetzt
     */
    public static boolean hasSchlagBearbstatus(Schlag schlag, Bearbeitungsstatus bearbeitungsstatus) {

        boolean hasStatus = schlag.getBearbeitungsStatus() != null && schlag.getBearbeitungsStatus()
                .getBezeichnung().length() > 0;

        // An empty Bezeichnung is treated as no status, so it never matches even an empty target
        // Bezeichnung.
        if (hasStatus) {

            return (schlag.getBearbeitungsStatus().getBezeichnung().equalsIgnoreCase(bearbeitungsstatus
                    .getBezeichnung()));

        }

        return false;
    }

    /**
     * Entfernt den Bearbeitungsstatus des gegebenen Schlages, falls dieser übereinstimmt.
     *
     * @param schlag
     * @param bearbeitungsstatus
     */
    public static void removeBearbstatusForSchlag(Schlag schlag, Bearbeitungsstatus bearbeitungsstatus) {

        boolean hasStatus = schlag.getBearbeitungsStatus() != null;

        // A status is only removed when it matches. A different status stays, and so does a
        // missing one.
        if (hasStatus && (schlag.getBearbeitungsStatus().getBezeichnung().equalsIgnoreCase(bearbeitungsstatus
                .getBezeichnung()))) {
            schlag.setBearbeitungsStatus(null);
        }

    }

    //////////////// VAG LE //////////////

    /**
     * Setzt oder überschreibt den übergebenen Bearbeitungsstatus für diesen LeTeilschlag
     *
     * @param leTeilschlag
     * @param bearbeitungsstatus
     * @param overwrite          true, wenn der Status überschrieben werden darf,
     *                           false, wenn nur gesetzt werden darf.
     */
    public static void setBearbstatusForLeTeilschlag(LeTeilschlag leTeilschlag, Bearbeitungsstatus bearbeitungsstatus,
                                                     boolean overwrite) {

        if (bearbeitungsstatus != null) {

            boolean hasStatus = leTeilschlag.getBearbeitungsStatus() != null && leTeilschlag.getBearbeitungsStatus
                    ().getBezeichnung().length() > 0;

            boolean isTeilung = leTeilschlag.getBearbeitungsStatus() != null && (leTeilschlag.getBearbeitungsStatus
                    ().getBezeichnung().equalsIgnoreCase(Bearbeitungsstatus.VAG_NEU_TEILUNG.getBezeichnung()));

            boolean isVerschoben = leTeilschlag.getBearbeitungsStatus() != null && (leTeilschlag.getBearbeitungsStatus
                    ().getBezeichnung().equalsIgnoreCase(Bearbeitungsstatus.VAG_VERSCHOBEN.getBezeichnung()));

            boolean isGeloescht = (bearbeitungsstatus.getBezeichnung().equalsIgnoreCase(Bearbeitungsstatus
                    .VAG_GELOESCHT.getBezeichnung()));

            // Unlike the Schlag version, GELOESCHT replaces every existing LE status, including
            // NEU_TEILUNG and VERSCHOBEN. A null status does nothing.
            if (isGeloescht) {//Löschen wird immer erlaubt
                leTeilschlag.setBearbeitungsStatus(bearbeitungsstatus);
            } else if (!isTeilung && !isVerschoben && (!hasStatus || overwrite)) {//neu Teilung und verschoben werden nicht überschrieben

                leTeilschlag.setBearbeitungsStatus(bearbeitungsstatus);


            }

        }

    }

    /**
     * Überprüft ob für diesen LeTeilschlag der gegebene Bearbeitungsstatus gesetzt ist.
     *
     * @param leTeilschlag    zu überprüfender Le-Teilschlag
     * @param bearbeitungsstatus gesuchter Bearbeitungsstatus
     * @return true, wenn der gesuchte Bearbeitungsstatus vorhanden ist, false wenn nicht oder ein anderer gesetzt ist
     */
    public static boolean hasLeTeilschlagBearbstatus(LeTeilschlag leTeilschlag, Bearbeitungsstatus bearbeitungsstatus) {

        boolean hasStatus = leTeilschlag.getBearbeitungsStatus() != null && leTeilschlag.getBearbeitungsStatus()
                .getBezeichnung().length() > 0;

        if (hasStatus) {

            return (leTeilschlag.getBearbeitungsStatus().getBezeichnung().equalsIgnoreCase(bearbeitungsstatus
                    .getBezeichnung()));

        }
        return false;
    }

    /**
     * Entfernt den Bearbeitungsstatus des gegebenen Le-Teilschlages, falls dieser übereinstimmt.
     *
     * @param leTeilschlag
     * @param bearbeitungsstatus
     */
    public static void removeBearbstatusForLeTeilschlag(LeTeilschlag leTeilschlag, Bearbeitungsstatus bearbeitungsstatus) {

        boolean hasStatus = leTeilschlag.getBearbeitungsStatus() != null;

        if (hasStatus && leTeilschlag.getBearbeitungsStatus().getBezeichnung().equalsIgnoreCase(bearbeitungsstatus
                .getBezeichnung())) {
            leTeilschlag.setBearbeitungsStatus(null);
        }

    }

    /**
     * Überprüft ob die FlekKennzeichnung bereits innerhalb des Vorgänger-Schlages vorhanden ist
     *
     * @param leTeilschlag - zu überprüfender Le-Teilschlag
     * @param flek         - Flächenbezugsnummer
     * @return true, wenn die FlekKennzeichnung im Vorgänger-Schlag vorhanden ist
     */
    public static boolean canUseFlekForVagLeTeilschlag(LeTeilschlag leTeilschlag, String flek) {

        // The Vorgänger is looked up through the Schlag that owns the LE. Without a Vorgänger the
        // Flek is never usable.
        Schlag schlagVorgaenger = getVorgaengerSchlagForVagSchlag(leTeilschlag.getLeTeilschlaege().getSchlag());

        if (schlagVorgaenger != null && schlagVorgaenger.getLeTeilschlaege() != null && schlagVorgaenger
                .getLeTeilschlaege().getLeTeilschlag() != null && schlagVorgaenger.getLeTeilschlaege()
                .getLeTeilschlag().size() > 0) {

            for (LeTeilschlag inList : schlagVorgaenger.getLeTeilschlaege().getLeTeilschlag()) {

                // A null flek never matches, because equalsIgnoreCase(null) is false.
                if (inList.getFlekText() != null && inList.getFlekText().equalsIgnoreCase(flek)) {
                    return true;
                }

            }

        }

        return false;

    }

    //////////////// VAG LE //////////////

    /**
     * @return VorgaengerSchlag für Schlag
     */
    public static Schlag getVorgaengerSchlagForVagSchlag(Schlag schlag) {

        AntragsdatenAndiGui antragsdaten = PersistenceManager.instance().getCurrentAntragsdaten();

        if (antragsdaten.getSchlaege().getSchlag() != null && antragsdaten.getSchlaege().getSchlag().size() > 0) {

            List<Schlag> listSchlaege = antragsdaten.getSchlaege().getSchlag();

            for (Schlag schlagInList : listSchlaege) {

                // The first Schlag whose number equals the Vorgänger number wins. A Schlag without
                // a Vorgänger number returns null.
                if (schlag.getSchlagNrVorgaenger() != null && schlag.getSchlagNrVorgaenger().equals(schlagInList
                        .getSchlagNr())) {
                    return schlagInList;
                }

            }

        }

        return null;

    }

    /**
     * @return Schlag aus der Abgabe zu Schlag
     */
    public static Schlag getAbgabeSchlagForVagSchlag(Schlag schlag) {

        if (schlag != null && schlag.getSchlagNr() != null) {

            AntragsdatenAndiGui antragsdaten = PersistenceManager.instance().getCurrentAntragsdaten();

            if (antragsdaten.getAntragsabgabe() != null && antragsdaten.getAntragsabgabe().getSchlaege() != null
                    && antragsdaten.getAntragsabgabe().getSchlaege()
                    .getSchlag() != null && antragsdaten.getAntragsabgabe().getSchlaege().getSchlag().size() > 0) {

                List<Schlag> listSchlaege = antragsdaten.getAntragsabgabe().getSchlaege().getSchlag();

                for (Schlag schlagInList : listSchlaege) {

                    // The Abgabe counterpart is the first Abgabe Schlag with the same SchlagNr.
                    if (schlag.getSchlagNr().equals(schlagInList.getSchlagNr())) {
                        return schlagInList;
                    }

                }

            }

        }

        return null;

    }

    /**
     * Summe der Skizzengrößen aller Schläge mit gleicher Vorgänger-Schlagnummer
     *
     * @param schlagVorgaenger - Schlag, dessen Vorgänger-Schlagnummer verglichen wird
     * @return summeGroesse - Summe BigDecimal
     */
    public static BigDecimal getSizeSchlaegeTeilung(Schlag schlagVorgaenger) {

        AntragsdatenAndiGui antragsdaten = PersistenceManager.instance().getCurrentAntragsdaten();

        if (antragsdaten.getSchlaege().getSchlag() != null && antragsdaten.getSchlaege().getSchlag().size() > 0) {

            List<Schlag> listSchlaege = antragsdaten.getSchlaege().getSchlag();
            BigDecimal summeGroesse = new BigDecimal("0.0000");

            for (Schlag schlagInList : listSchlaege) {

                // This matches Schläge that share the passed Schlag's Vorgänger number, so the
                // passed Schlag itself is included when it is in the list. A passed Schlag without
                // a Vorgänger number gives 0.0000.
                if (schlagInList.getSchlagNrVorgaenger() != null && schlagInList.getSchlagNrVorgaenger().equals
                        (schlagVorgaenger.getSchlagNrVorgaenger())) {

                    BigDecimal groesseSkizze = PlausibilityGrafik.getGroesseSkizzeFromKsForSchlag(schlagInList, false, null);

                    if (groesseSkizze != null) {
                        summeGroesse = summeGroesse.add(groesseSkizze);
                    }

                }

            }

            return summeGroesse;

        }

        // Null means the current Schlag list is empty. It is not the same as a zero-size sum.
        return null;

    }

    /**
     * Summen-/ListenCheck auf Überlauf (Größensumme) aller Schläge und LE
     *
     * @return summeDifferenzen - bei Überlauf
     */
    public static BigDecimal checkSchlagUeberlauf() {

        AntragsdatenAndiGui antragsdaten = PersistenceManager.instance().getCurrentAntragsdaten();

        if (antragsdaten.getSchlaege().getSchlag() != null && antragsdaten.getSchlaege().getSchlag().size() > 0) {

            List<Schlag> listSchlaege = antragsdaten.getSchlaege().getSchlag();

            _logger.info("++++++++++++++++++++++ ÜberlaufCheck ++++++++++++++++++");

            BigDecimal summeGroessen = new BigDecimal("0.0000");

            // Each Schlag adds only increases, never decreases, so one shrunken Schlag cannot hide
            // another that grew. Example: sketch 2.1000 against an Abgabe of 2.0000 adds 0.1000.
            // Sketch 1.5000 against 2.0000 adds 0.0000.
            for (Schlag schlagInList : listSchlaege) {

                BigDecimal summeDiff = new BigDecimal("0.0000");
                BigDecimal summeDiffLe = new BigDecimal("0.0000");

                boolean hasBearbStatus = schlagInList.getBearbeitungsStatus() != null;
                boolean isGeloescht = hasSchlagBearbstatus(schlagInList, Bearbeitungsstatus.VAG_GELOESCHT);
                boolean isNeuTeilung = hasSchlagBearbstatus(schlagInList, Bearbeitungsstatus.VAG_NEU_TEILUNG);

                // Only a non-null status object is required here, so an empty Bezeichnung still
                // counts. A deleted Schlag or a new Teilung piece adds nothing. A new piece is
                // measured through its Vorgänger, which has status GETEILT.
                if (hasBearbStatus && !isGeloescht && !isNeuTeilung) {

                    summeDiff = getGroesseDiffSchlag(schlagInList);
                    summeGroessen = summeGroessen.add(summeDiff);

                }

                // LE differences are added even when the Schlag has no status. Only a deleted
                // Schlag is skipped, inside getGroesseDiffLeTeilschlag.
                if (schlagInList.getLeTeilschlaegeJn() != null && schlagInList.getLeTeilschlaegeJn() &&
                        schlagInList.getLeTeilschlaege() != null && schlagInList.getLeTeilschlaege()
                        .getLeTeilschlag().size() > 0) {

                    summeDiffLe = summeDiffLe.add(getGroesseDiffLeTeilschlag(schlagInList));
                    summeGroessen = summeGroessen.add(summeDiffLe);

                }

            }

            _logger.info("[Überlaufprüfung] Geometrieerhöhungen: " + summeGroessen);

            // Only the summed increase above PlausibilityGrafik.TOLERANZ_FIX is reported. A sum
            // equal to the tolerance, or below it, gives null, the same result as an empty Schlag
            // list. Example: a tolerance of 0.1000 and a sum of 0.1500 return 0.1500.
            if (summeGroessen.compareTo(PlausibilityGrafik.TOLERANZ_FIX) > 0) {
                return summeGroessen;
            }

        }

        return null;

    }

    /////////////////////////////// HelferVag für Überlaufcheck /////////////////////////////////

    /**
     * Ermittelt die Größenerhöhung eines Schlages gegenüber der Abgabe.
     * Bei geteilten/verschobenen Schlägen wird die Summe der Nachfolger verglichen.
     *
     * @param schlag - Zu prüfender Schlag
     * @return Differenz der Schlaege
     */
    private static BigDecimal getGroesseDiffSchlag(Schlag schlag) {

        BigDecimal summeDiff = new BigDecimal("0.0000");

        boolean isGeteilt = (hasSchlagBearbstatus(schlag, Bearbeitungsstatus.VAG_GETEILT)
                || hasSchlagBearbstatus(schlag, Bearbeitungsstatus.VAG_VERSCHOBEN));//verschoben Sonderfall zum geteilten Schlag

        // A GETEILT or VERSCHOBEN Schlag is measured through its successors, not through its own
        // sketch. Example: Abgabe 3.0000 and successor sketches 1.8000 and 1.4000 give 3.2000, a
        // diff of 0.2000.
        if (isGeteilt) {

            BigDecimal geometrieGroesseAbgabe = getAbgabeGroesseForSchlag(schlag);

            if (geometrieGroesseAbgabe != null) {

                BigDecimal groessensummeNachfolger = getGroessensummeNachfolger(schlag);

                // A missing Abgabe size leaves the diff at zero, so a Schlag with no Abgabe
                // counterpart never counts as an increase.
                if (groessensummeNachfolger != null && groessensummeNachfolger.compareTo(geometrieGroesseAbgabe) > 0) {

                    summeDiff = groessensummeNachfolger.subtract(geometrieGroesseAbgabe);
                    _logger.info("[Überlaufprüfung] Diff Schlag: " + summeDiff);

                }

            }

        } else {

            BigDecimal geometrieGroesse = PlausibilityGrafik.getGroesseSkizzeFromKsForSchlag(schlag, false, null);

            if (geometrieGroesse != null) {

                BigDecimal groesseAbgabe = getAbgabeGroesseForSchlag(schlag);

                if (groesseAbgabe != null && geometrieGroesse.compareTo(groesseAbgabe) > 0) {

                    summeDiff = geometrieGroesse.subtract(groesseAbgabe);
                    _logger.info("[Überlaufprüfung] Diff Schlag: " + summeDiff);

                }

            }

        }

        return summeDiff;

    }

    /**
     * Ermittelt die Differenz aller LE eines Schlages bei der Überprüfung.
     *
     * @param schlag - Zu prüfender LE-Schlag
     * @return Differenz aller LE der Schläge
     */
    private static BigDecimal getGroesseDiffLeTeilschlag(Schlag schlag) {

        BigDecimal summeDiff = new BigDecimal("0.0000");

        boolean isGeloescht = hasSchlagBearbstatus(schlag, Bearbeitungsstatus.VAG_GELOESCHT);

        if (!isGeloescht) {//Schlag nicht gelöscht, beliebiger Status oder geteilt

            summeDiff = summeDiff.add(getSummeDiffLeTeilschlaege(schlag));

        }

        return summeDiff;

    }

    /**
     * Berechnet die Differenz aller LE-Teilschlaege
     *
     * @param schlagInList - Schlag zu prüfen
     * @return summeDiff - Differenz/Summe aller LE
     */
    private static BigDecimal getSummeDiffLeTeilschlaege(Schlag schlagInList) {

        BigDecimal summeDiff = new BigDecimal("0.0000");

        if (schlagInList.getLeTeilschlaegeJn() != null && schlagInList.getLeTeilschlaegeJn() && schlagInList
                .getLeTeilschlaege() != null && schlagInList.getLeTeilschlaege().getLeTeilschlag().size() > 0) {

            for (LeTeilschlag leInList : schlagInList.getLeTeilschlaege().getLeTeilschlag()) {

                // LEs without a status object are skipped completely and add no difference.
                if (leInList.getBearbeitungsStatus() != null) {

                    boolean isGeloescht = hasLeTeilschlagBearbstatus(leInList, Bearbeitungsstatus.VAG_GELOESCHT);
                    boolean isNeuTeilung = hasLeTeilschlagBearbstatus(leInList, Bearbeitungsstatus.VAG_NEU_TEILUNG);

                    _logger.info("[Überlaufprüfung] Schlagnr.: " + schlagInList.getSchlagNr() + " Le: " + leInList
                            .getNrLe());

                    if (!isGeloescht && !isNeuTeilung) {//!Gelöscht (Bearbeitungsstatus) und !neuer Id (Teilung)

                        boolean isGeloeschtTeilung = hasLeTeilschlagBearbstatus(leInList, Bearbeitungsstatus.VAG_GELOESCHT_TEILUNG);
                        boolean isVerschoben = hasLeTeilschlagBearbstatus(leInList, Bearbeitungsstatus.VAG_VERSCHOBEN);

                        // A split or moved LE compares the Abgabe of all same-Flek LEs in this
                        // Schlag with the sketches of same-Flek LEs in the successor Schläge.
                        if (isGeloeschtTeilung || isVerschoben) {//Schlag wurde geteilt oder verschoben

                            _logger.info("[Überlaufprüfung] Schlag wurde geteilt oder verschoben");
                            Schlag schlagVorgaenger = schlagInList;
                            _logger.info("[Überlaufprüfung] Schlagnr. Vorgänger: " + schlagVorgaenger.getSchlagNr());

                            BigDecimal summeAbgabe = getAbgabeGroesseLeTeilschlag(schlagVorgaenger, leInList);
                            BigDecimal summeGeometrie = getGeometrieGroesseLeTeilschlag(schlagInList, leInList);
                            _logger.info("[Überlaufprüfung] Abgabegr. (Summe): " + summeAbgabe);
                            _logger.info("[Überlaufprüfung] Geometriegr. (Summe): " + summeGeometrie);

                            if (summeGeometrie != null && summeAbgabe != null && summeGeometrie.compareTo
                                    (summeAbgabe) > 0 && !isFlekGruppeBereitsGezaehlt(schlagInList
                                    .getLeTeilschlaege().getLeTeilschlag(), leInList)) {
                                summeDiff = summeDiff.add(summeGeometrie.subtract(summeAbgabe));
                                _logger.info("[Überlaufprüfung] Diff LE: " + summeDiff);
                            }

                        } else {//Schlag wurde nicht geteilt

                            // An unsplit LE is compared with its own sketch. This only happens
                            // while its Schlag is neither deleted nor split.
                            boolean isSchlagGeloescht = hasSchlagBearbstatus(schlagInList, Bearbeitungsstatus.VAG_GELOESCHT)
                                    || hasSchlagBearbstatus(schlagInList, Bearbeitungsstatus.VAG_GETEILT);

                            if (!isSchlagGeloescht) {

                                BigDecimal summeAbgabe = getAbgabeGroesseLeTeilschlag(schlagInList, leInList);
                                BigDecimal summeGeometrie = PlausibilityGrafik.getGroesseSkizzeFromKsForLe(leInList, false);
                                _logger.info("[Überlaufprüfung] Abgabegr.: " + summeAbgabe);
                                _logger.info("[Überlaufprüfung] Geometriegr.: " + summeGeometrie);

                                if (summeGeometrie != null && summeAbgabe != null && summeGeometrie.compareTo
                                        (summeAbgabe) > 0) {
                                    summeDiff = summeDiff.add(summeGeometrie.subtract(summeAbgabe));
                                    _logger.info("[Überlaufprüfung] Diff LE: " + summeDiff);
                                }

                            }

                        }

                    }

                }

            }

        }

        return summeDiff;

    }

    /**
     * Berechnet die Abgabe aller LE-Teilschlaege mit gleicher Flek für bestimmten Schlag
     * Nötig für Überlauf-LE-Teilschlaege
     *
     * @param schlagInList - Schlag zum Berechnen der Abgabegröße
     * @param leVorgaenger - LE-Schlag
     * @return summe - Summe aller Abgabegrößen
     */
    public static BigDecimal getAbgabeGroesseLeTeilschlag(Schlag schlagInList, LeTeilschlag leVorgaenger) {

        BigDecimal summe = new BigDecimal("0.0000");

        if (schlagInList.getLeTeilschlaegeJn() != null && schlagInList.getLeTeilschlaegeJn() && schlagInList
                .getLeTeilschlaege() != null && schlagInList.getLeTeilschlaege().getLeTeilschlag().size() > 0) {

            for (LeTeilschlag leInner : schlagInList.getLeTeilschlaege().getLeTeilschlag()) {

                // Several LEs with the same Flek in one Schlag add up to one Abgabe figure. The
                // result is 0.0000 when nothing matches, never null.
                if (checkHasEqualFlek(leVorgaenger, leInner)) {

                    if (leInner.getGeometrieGroesseAbgabe() != null) {
                        summe = summe.add(leInner.getGeometrieGroesseAbgabe());
                    }

                }

            }

        }

        return summe;

    }

    /////////////////////////////// HelferVag für Überlaufcheck /////////////////////////////////

    private static boolean checkHasEqualFlek(LeTeilschlag leVorgaenger, LeTeilschlag leInner) {

        // Two missing Flek texts count as equal. A real Flek is compared without regard to case.
        if ((leVorgaenger.getFlekText() == null && leInner.getFlekText() == null) || (leVorgaenger.getFlekText() ==
                "" && leInner.getFlekText() == "")) {
            return true;
        } else if (leVorgaenger.getFlekText() != null && leInner.getFlekText() != null && leVorgaenger.getFlekText()
                .equalsIgnoreCase(leInner.getFlekText())) {
            return true;
        }

        return false;

    }

    /**
     * Prüft, ob ein früherer geteilter/verschobener LE mit gleicher Flek die Gruppe bereits gezählt hat.
     */
    private static boolean isFlekGruppeBereitsGezaehlt(List<LeTeilschlag> listLe, LeTeilschlag le) {

        for (LeTeilschlag leFrueher : listLe) {
            if (leFrueher == le) {
                return false;
            }
            if ((hasLeTeilschlagBearbstatus(leFrueher, Bearbeitungsstatus.VAG_GELOESCHT_TEILUNG)
                    || hasLeTeilschlagBearbstatus(leFrueher, Bearbeitungsstatus.VAG_VERSCHOBEN))
                    && checkHasEqualFlek(leFrueher, le)) {
                return true;
            }
        }

        return false;

    }

    /**
     * Berechnet die Geometrie aller LE-Teilschlaege der Nachfolger für bestimmten Schlag
     * Nötig für Überlauf-LE-Teilschlaege
     *
     * @param schlagInList - Vorgänger-Schlag
     * @param leVorgaenger - LE-Schlag
     * @return summe - Summe aller Geometriegrößen
     */
    public static BigDecimal getGeometrieGroesseLeTeilschlag(Schlag schlagInList, LeTeilschlag leVorgaenger) {

        BigDecimal summe = new BigDecimal("0.0000");

        //Nachfolger finden für die Le des Vorgängers
        for (Schlag schlagInListOuter : schlagInList.getSchlaege().getAntragsdaten().getSchlaege().getSchlag()) {

            if (schlagInListOuter.getSchlagNrVorgaenger() != null && schlagInListOuter.getLeTeilschlaegeJn() != null
                    && schlagInListOuter
                    .getLeTeilschlaegeJn() && schlagInListOuter.getLeTeilschlaege() != null && schlagInListOuter
                    .getLeTeilschlaege().getLeTeilschlag().size() > 0) {

                for (LeTeilschlag leInner : schlagInListOuter.getLeTeilschlaege().getLeTeilschlag()) {

                    // Successors are the Schläge whose SchlagNrVorgaenger equals this SchlagNr.
                    // Only their LEs with the same Flek add to the sum.
                    if (schlagInListOuter.getSchlagNrVorgaenger().equals(schlagInList.getSchlagNr()) &&
                            checkHasEqualFlek(leVorgaenger, leInner)) {

                        BigDecimal geometrieGroesse = PlausibilityGrafik.getGroesseSkizzeFromKsForLe(leInner, false);

                        if (geometrieGroesse != null) {
                            summe = summe.add(geometrieGroesse);

                        }

                    }

                }

            }

        }

        return summe;

    }

    /**
     * Prüft, ob für einen Schlag keine Geometrie benötigt wird (gelöscht oder geteilt).
     *
     * @param schlag - Zu prüfender Schlag
     * @return true, wenn eine Abgabe nicht benötigt bzw. vorgenommen wird
     */
    public static boolean checkSchlagForNoGeometryVag(Schlag schlag) {

        if (schlag.getBearbeitungsStatus() != null) {

            String bearbStatus = schlag.getBearbeitungsStatus().getBezeichnung();

            if (bearbStatus != null) {

                boolean isVagGeloescht = bearbStatus.equalsIgnoreCase(Bearbeitungsstatus.VAG_GELOESCHT
                        .getBezeichnung());

                boolean isVagGeteilt = bearbStatus.equalsIgnoreCase(Bearbeitungsstatus.VAG_GETEILT
                        .getBezeichnung());

                // Split Schläge need no geometry of their own, because their successors carry it.
                return isVagGeloescht || isVagGeteilt;

            }

        }

        return false;

    }

    /**
     * Prüft, ob für einen LeTeilschlag keine Geometrie benötigt wird (gelöscht).
     *
     * @param leTeilschlag - Zu prüfender LeTeilschlag
     * @return true, wenn eine Abgabe nicht benötigt bzw. vorgenommen wird
     */
    public static boolean checkLeTeilschlagForNoGeometryVag(LeTeilschlag leTeilschlag) {

        if (leTeilschlag.getBearbeitungsStatus() != null) {

            String bearbStatus = leTeilschlag.getBearbeitungsStatus().getBezeichnung();

            if (bearbStatus != null) {

                boolean isVagGeloescht = bearbStatus.equalsIgnoreCase(Bearbeitungsstatus.VAG_GELOESCHT
                        .getBezeichnung());

                // Only GELOESCHT counts here. GELOESCHT_TEILUNG still needs a geometry, unlike in
                // checkLeTeilschlagIsGeloescht.
                return isVagGeloescht;

            }

        }

        return false;

    }

    /**
     * Überprüft ob der LE gelöscht ist
     *
     * @param leTeilschlag
     * @return true, wenn der Status gelöscht oder gelöscht (Teilung) ist
     */
    public static boolean checkLeTeilschlagIsGeloescht(LeTeilschlag leTeilschlag) {

        if (leTeilschlag.getBearbeitungsStatus() != null) {

            String bearbStatus = leTeilschlag.getBearbeitungsStatus().getBezeichnung();

            if (bearbStatus != null) {

                boolean isVagGeloescht = bearbStatus.equalsIgnoreCase(Bearbeitungsstatus.VAG_GELOESCHT
                        .getBezeichnung());

                boolean isVagGeloeschtTeilung = bearbStatus.equalsIgnoreCase(Bearbeitungsstatus
                        .VAG_GELOESCHT_TEILUNG.getBezeichnung());

                return isVagGeloescht || isVagGeloeschtTeilung;

            }

        }

        return false;

    }

    /**
     * Liefert die Abgabegroesse für einen bestimmten Schlag.
     *
     * @param schlag - Zu prüfender Schlag
     * @return Größe der Abgabe
     */
    public static BigDecimal getAbgabeGroesseForSchlag(Schlag schlag) {

        Schlag schlagAbgabe = getAbgabeSchlagForVagSchlag(schlag);

        if (schlagAbgabe != null && schlagAbgabe.getGeometrieGroesseAbgabe() != null) {
            return schlagAbgabe.getGeometrieGroesseAbgabe();
        }

        return null;

    }

    /**
     * Liefert die Größendifferenz für die LE-Teilschläge.
     *
     * @param schlagAbgabe - Der Schlag dazu
     * @return summe (Differenz)
     */
    public static BigDecimal getAbgabeGroesseForLeTeilschlag(Schlag schlagAbgabe) {

        // The name suggests an Abgabe size, but this returns the summed LE increases from the
        // overflow rules. The result is 0.0000 when there are no LEs.
        return getSummeDiffLeTeilschlaege(schlagAbgabe);

    }

    /**
     * Liefert die Größe aller Nachfolger.
     * Nötig für Überlauf, wenn geteilt
     *
     * @param schlagVorgaenger - Vorgänger
     * @return summeGroessen - Nachfolgerfläche
     */
    public static BigDecimal getGroessensummeNachfolger(Schlag schlagVorgaenger) {

        AntragsdatenAndiGui antragsdaten = PersistenceManager.instance().getCurrentAntragsdaten();

        if (antragsdaten.getSchlaege().getSchlag() != null && antragsdaten.getSchlaege().getSchlag().size() > 0) {

            List<Schlag> listSchlaege = antragsdaten.getSchlaege().getSchlag();
            BigDecimal summeGroessen = new BigDecimal("0.0000");

            for (Schlag schlagInList : listSchlaege) {

                // This returns null only when the Schlag list is empty. Without successors the sum
                // is 0.0000, which never exceeds an Abgabe size.
                if (schlagInList.getSchlagNrVorgaenger() != null && schlagInList.getSchlagNrVorgaenger().equals(
                        schlagVorgaenger.getSchlagNr())) {

                    BigDecimal geometrieGroesse = PlausibilityGrafik.getGroesseSkizzeFromKsForSchlag(schlagInList, false, null);

                    if (geometrieGroesse != null) {
                        summeGroessen = summeGroessen.add(geometrieGroesse);
                    }

                }

            }

            return summeGroessen;

        }

        return null;

    }
}
