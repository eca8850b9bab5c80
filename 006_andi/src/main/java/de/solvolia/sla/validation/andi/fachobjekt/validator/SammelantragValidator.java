package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.restriction.AbstractValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Validiert den Sammelantrag.
 * 
 */
public class SammelantragValidator extends AbstractValidator<AntragsdatenAndiGui> {

    /**
     * Holds the pages with errors from the latest validate run.
     */
    final List<GuiPanelNames> _fehlerhafteSeiten = new ArrayList<GuiPanelNames>();

    /**
     * Alle Seiten, auf denen bei einer Validierung Fehler gefunden wurden.
     */
    private static final List<GuiPanelNames> ERROR_SEITEN = new ArrayList<GuiPanelNames>();

    /**
     * Alle bearbeiteten Seiten.
     */
    private static final List<GuiPanelNames> BEARBEITETE_SEITEN = new ArrayList<GuiPanelNames>();

    @Override
    public void validate(AntragsdatenAndiGui antragsdaten) {

        // This is reset so that only this run's pages are reported.
        _fehlerhafteSeiten.clear();
        ERROR_SEITEN.clear();

        // Bankverbindung
        new BankverbindungValidator(this).validate(antragsdaten);

        // Abweichende Bankverbindung
        new AbweichendeBankverbindungValidator(this).validate(antragsdaten);

        // Weitere Daten
        new WeitereDatenValidator(this).validate(antragsdaten);

        // Kommunikationsdaten
        new KommunikationsDatenValidator(this).validate(antragsdaten.getAkteurSla());

        // Rechtsform
        new RechtsformValidator(this).validate(antragsdaten.getAkteurSla());

        // Anschrift
        new AnschriftValidator(this).validate(antragsdaten.getAkteurSla());

        // Abweichende Anschrift
        new AbweichendeAnschriftValidator(this).validate(antragsdaten);

        // Map von der Beschreibung eines Panels auf seinen Namen.
        HashMap<String, String> seitenMap = new HashMap<String, String>();
        for (GuiPanelNames bezeichner : GuiPanelNames.getAllPanelsSA()) {
            seitenMap.put(bezeichner.getDescription(), bezeichner.name());
        }

        // Meldungen sortieren und fuer jede Meldung die zugehoerige fehlerhafte
        // Seite ermitteln. Dabei wird jede Seite nur einmal aufgenommen.
        Collections.sort(getValidationMessageList());

        GuiPanelNames lastBezeichner = null;
        Set<GuiPanelNames> seitenBezeichner = new HashSet<GuiPanelNames>();
        // This is the working set of pages not yet found. Each page is removed once found, so it
        // is recorded at most once per run.
        for (GuiPanelNames bezeichner : GuiPanelNames.getAllPanelsSA()) {
            seitenBezeichner.add(bezeichner);
        }

        for (ValidationMessage errorMessage : getValidationMessageList()) {
            // A message with the same source as the page just found is skipped, because that page
            // is already removed and the scan would find nothing. A source counts only if it
            // equals a page description after trim, so sources prefixed as "<short> - ..." mark no
            // page.
            if (lastBezeichner == null || !errorMessage.getSource().trim().equals(lastBezeichner.getDescription().trim())) {
                for (GuiPanelNames bezeichner : seitenBezeichner) {
                    if (bezeichner != null) {
                        if (errorMessage.getSource().trim().equals(bezeichner.getDescription().trim())) {
                            // Gefunden!
                            _fehlerhafteSeiten.add(bezeichner);
                            // ERROR_SEITEN is static and shared by all instances. validate clears
                            // it at the start of each run, so it holds only this run's pages.
                            ERROR_SEITEN.add(bezeichner);
                            // Bezeichner entfernen, da wir den Fehler haben.
                            // Kommt der Fehler nochmal
                            // wird er nicht erneut aufgenommen.
                            seitenBezeichner.remove(bezeichner);
                            lastBezeichner = bezeichner;
                            // The break is required: the set was just modified, and continuing the
                            // for-each over it could throw ConcurrentModificationException.
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Kalkulierte fehlerfrei Seiten.
     * @param foundPages Alle gefundenen Fehlerseiten.
     * @return Alle fehlerfreien Seiten.
     */
    public static List<GuiPanelNames> calculateFehlerfreieSeiten(List<GuiPanelNames> foundPages) {

        // removeAll drops every occurrence of each found page, so duplicates in foundPages do no
        // harm.
        List<GuiPanelNames> grundmengeAllerSeiten = GuiPanelNames.getAllPanelsSA();
        grundmengeAllerSeiten.removeAll(foundPages);
        return grundmengeAllerSeiten;
    }

    /**
     * Container der Fehlerseiten.
     * @return Seitencontainer
     */
    public List<GuiPanelNames> getFehlerhafteSeiten() {
        // Sorts in place and returns the field itself, so callers see and share later changes.
        Collections.sort(_fehlerhafteSeiten);
        return _fehlerhafteSeiten;
    }

    /**
     * Liefert den Violation Text.
     * 
     * @return Immer einen leeren Text.
     */
    public String getViolationTexts() {
        return "";
    }

    /**
     * Merkt eine bearbeitete Seite, sofern sie noch nicht enthalten ist.
     * 
     * @param bezeichner
     *            Panelbezeichner des bearbeiteten Panels.
     */
    public static void addBearbeiteteSeite(GuiPanelNames bezeichner) {
        // indexOf keeps the list free of duplicates. The list is static and shared by all
        // instances until clearBearbeiteteSeiten.
        if (BEARBEITETE_SEITEN.indexOf(bezeichner) < 0) {
            BEARBEITETE_SEITEN.add(bezeichner);
        }
    }

    /**
     * Leert die Liste der bearbeiteten Seiten.
     */
    public static void clearBearbeiteteSeiten() {
        BEARBEITETE_SEITEN.clear();
    }

    /**
     * Liefert die sortierte Liste aller bearbeiteten Seiten.
     * 
     * @return Eine Liste mit allen Seitenbezeichnern der Seiten, die bearbeitet wurden.
     */
    public static List<GuiPanelNames> getBearbeiteteSeiten() {
        Collections.sort(BEARBEITETE_SEITEN);
        return BEARBEITETE_SEITEN;
    }

    /**
     * Liefert die sortierte Liste aller Seiten mit Fehlern.
     * 
     * @return Eine Liste mit allen Seitenbezeichnern der Seiten, die Fehler haben.
     */
    public static List<GuiPanelNames> getSeitenWithError() {
        // Sorts in place. The returned list is the static field itself.
        Collections.sort(ERROR_SEITEN);
        return ERROR_SEITEN;
    }
}
