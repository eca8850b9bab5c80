/*
 * Validates every plot (Schlag) of an application together with its landscape-element sub-plots
 * and its sub-plots, then works out which GUI pages got at least one message. Unless external
 * validation is set, GIS attribute maps and key lists are loaded once per call from the
 * KommunikationsSchnittstelle singleton and shared by all per-plot validators; in external mode
 * the shapefiles are passed on instead. Each SchlagValidator gets this object as parent, and the
 * sub-plot validators get that SchlagValidator as theirs. An optional VAG sum check follows, and
 * then the sorted message list is mapped to panel names collected in _fehlerhafteSeiten.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Antragsdaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.LeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityVag;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.texte.TexteValidatorSchlag;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.LayerID;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.Schluessel;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FlaechenValidator extends AbstractValidator<AntragsdatenAndiGui> {

    /**
     * Filled by validate and not cleared there, so each call appends the pages it finds to those
     * of earlier calls.
     */
    final List<GuiPanelNames> _fehlerhafteSeiten = new ArrayList<GuiPanelNames>();
    boolean _externeValidierung;
    File _shapefileGfnSchlaege;
    File _shapefileTeilschlaege;
    File _shapefileLeTeilschlaege;

    /**
     * Uses the implicit no-argument superclass constructor, so unlike the other validators this
     * one gets no parent; it becomes the parent of each SchlagValidator.
     */
    public FlaechenValidator(final boolean externeValidierung, final File shapefileGfnSchlag, final File shapefileTeilschlaege, final File shapefileLeTeilschlaege) {
        _externeValidierung = externeValidierung;
        _shapefileGfnSchlaege = shapefileGfnSchlag;
        _shapefileTeilschlaege = shapefileTeilschlaege;
        _shapefileLeTeilschlaege = shapefileLeTeilschlaege;
    }

    @Override
    public void validate(final AntragsdatenAndiGui antragsdaten) {
        List<Schlag> schlaege = null;

        // Without a plot container, no plot is checked and no page is marked; the method only
        // reaches the garbage collector call.
        if (antragsdaten.getSchlaege() != null) {
            schlaege = antragsdaten.getSchlaege().getSchlag();
            List<Schluessel> listSchluesselGfnSchlag= new ArrayList<Schluessel>();
            List<Schluessel> listSchluesselAumSchlag= new ArrayList<Schluessel>();
            List<Schluessel> listSchluesselLeTeilschlag = new ArrayList<Schluessel>();

            Map<Schluessel, Object> listAttributes = null;
            Map<Schluessel, Object> listAttributesLE = null;

            // With an empty or null plot list, GIS loading, the plot loop and the VAG check are
            // skipped, but existing messages are still mapped to pages below.
            if ((schlaege != null) && (schlaege.size() > 0)) {

                // In external mode the key lists stay empty and both attribute maps stay null; the
                // per-plot validators receive them in that state together with the shapefiles.
                if (!_externeValidierung) {
                    // Alle FlaechenBloecke
                    KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();

                    try {
                        // Every GIS read below wraps an IllegalStateException or IOException in a
                        // RuntimeException, which aborts validate before any plot is checked.
                        listAttributes = instanceKS.getAttributWerte(LayerID.FELDBLOECKE, "flaeche");
                    } catch (IllegalStateException e) {
                        throw new RuntimeException("Die Liste der FB-Attribute kann nicht ermittelt werden!", e);
                    } catch (IOException e) {
                        throw new RuntimeException("Die Liste der FB-Attribute kann nicht ermittelt werden!", e);
                    }

                    try {
                        // Alle GFN-Schlaege
                        listSchluesselGfnSchlag = instanceKS.getSchluessels(LayerID.GFN_SCHLAG);
                    } catch (IllegalStateException e) {
                        throw new RuntimeException("Die Liste der Gfn-Schlag-Schlüssel kann nicht ermittelt werden!", e);
                    } catch (IOException e) {
                        throw new RuntimeException("Die Liste der Gfn-Schlag-Schlüssel kann nicht ermittelt werden!", e);
                    }

                    try {
                        // Alle AUM-Schlaege
                        listSchluesselAumSchlag = instanceKS.getSchluessels(LayerID.AUM_SCHLAG);
                    } catch (IllegalStateException e) {
                        throw new RuntimeException("Die Liste der Aum-Schlag-Schlüssel kann nicht ermittelt werden!", e);
                    } catch (IOException e) {
                        throw new RuntimeException("Die Liste der Aum-Schlag-Schlüssel kann nicht ermittelt werden!", e);
                    }
                    try {
                        // Alle LEs
                        listAttributesLE = instanceKS.getAttributWerte(LayerID.LANDSCHAFTSELEMENTE, "flaeche");
                    } catch (IllegalStateException e) {
                        throw new RuntimeException("Die Liste der LE-Attribute kann nicht ermittelt werden!", e);
                    } catch (IOException e) {
                        throw new RuntimeException("Die Liste der LE-Attribute kann nicht ermittelt werden!", e);
                    }
                    try {
                        // Alle Le-Teilschlaege
                        listSchluesselLeTeilschlag = instanceKS.getSchluessels(LayerID.LANDSCHAFTSELEMENT_TEILSCHLAG);
                    } catch (IllegalStateException e) {
                        throw new RuntimeException("Die Liste der Le-Teilschlagschlüssel kann nicht ermittelt werden!", e);
                    } catch (IOException e) {
                        throw new RuntimeException("Die Liste der Le-Teilschlagschlüssel kann nicht ermittelt werden!", e);
                    }
                }

                // A single interface object is shared by all plot, sub-plot and landscape-element
                // validators of this call.
                Antragsdaten antragsdatenSchnittstelle = antragsdaten.getSchlaege().getAntragsdaten();

                for (Schlag schlag : schlaege) {

                    // A new SchlagValidator per plot; the sub-plot validators below take it as
                    // parent, so their results are linked to this plot's validator.
                    SchlagValidator schlagValidator = new SchlagValidator(
                                    this,
                                    listAttributes,
                                    listSchluesselGfnSchlag,
                                    listSchluesselAumSchlag,
                                    _externeValidierung,
                                    _shapefileGfnSchlaege,
                                    antragsdatenSchnittstelle);

                    schlagValidator.validate(schlag);

                    // Le-Teilschlaege
                    if (schlag.getLeTeilschlaege() != null && schlag.getLeTeilschlaege().getLeTeilschlag().size() > 0) {
                        List<LeTeilschlag> landschaftselemente = schlag.getLeTeilschlaege().getLeTeilschlag();

                        // Receives the landscape-element area map and the LE sub-plot keys, not
                        // the field-block data the plot validator uses.
                        final LeTeilschlagValidator landschaftselementValidator = new LeTeilschlagValidator(
                                        schlagValidator,
                                        listAttributesLE,
                                        listSchluesselLeTeilschlag,
                                        _externeValidierung,
                                        _shapefileLeTeilschlaege,
                                        antragsdatenSchnittstelle);

                        for (LeTeilschlag landschaftselement : landschaftselemente) {
                            landschaftselementValidator.validate(landschaftselement);
                        }
                    }

                    if ((schlag.getTeilschlaege() != null) && (schlag.getTeilschlaege().getTeilschlag().size() > 0)) {

                        List<Teilschlag> teilschlaege = schlag.getTeilschlaege().getTeilschlag();
                        // Receives the AUM keys and both the GFN and sub-plot shapefiles, but no
                        // attribute map.
                        TeilschlagValidator teilschlagValidator = new TeilschlagValidator(
                                        schlagValidator,
                                        listSchluesselAumSchlag,
                                        _externeValidierung,
                                        _shapefileGfnSchlaege,
                                        _shapefileTeilschlaege,
                                        antragsdatenSchnittstelle);

                        for (Teilschlag teilschlag : teilschlaege) {
                            teilschlagValidator.validate(teilschlag);
                        }
                    }
                }

                // Runs once after all plots are validated, as it concerns the summed increases
                // rather than a single plot.
                if (RuntimeUtilsCommon.isVagVersion()) {
                    // Plausibilitätsprüfungen VAG fuer Veraenderung der Summe der FBÜs
                    BigDecimal diffErhöhungen = PlausibilityVag.checkSchlagUeberlauf();
                    if (diffErhöhungen != null) {
                        String zusatzErhoehungen = "";
                        // Festlegung der Nachkommastellen auf 4
                        diffErhöhungen = diffErhöhungen.setScale(4,
                                        BigDecimal.ROUND_HALF_UP);
                        String showDiff = diffErhöhungen.toString().replace(".", ",");
                        zusatzErhoehungen = " (Summe der Erhöhungen: "
                                        + showDiff
                                        + " [ha])";

                        // Filed under ANLAGE01A's description, so that page is marked as faulty by
                        // the loop below.
                        addValidationMessage(new ValidationMessage(
                                        TexteValidatorSchlag.SchlagValidator11.getText(),
                                        GuiPanelNames.ANLAGE01A.getDescription(),
                                        AbstractRestriction.Type.NOT_NULL,
                                        TexteAllgemein.VAG_PRUEFUNG_GESAMTGROESSE_MELDUNGSFENSTER.getText() + "<br>"
                                                        + zusatzErhoehungen));
                    }
                }
            }

            final Map<String /** seitenbezeichnung */
                                    , String /** elementname */
                                    > seitenMap = new HashMap<String, String>();

            for (final GuiPanelNames bezeichner : GuiPanelNames.getAllPanelsGrafik()) {
                seitenMap.put(bezeichner.getDescription(), bezeichner.name());
            }

            // Sorting follows ValidationMessage's own ordering; the skip test below only compares
            // with the page matched just before.
            Collections.sort(getValidationMessageList());

            GuiPanelNames lastBezeichner = null;

            // Candidate pages for this call; removing a page once it matches means it is added at
            // most once per call.
            final Set<GuiPanelNames> seitenBezeichner = new HashSet<GuiPanelNames>();

            for (final GuiPanelNames bezeichner : GuiPanelNames.getAllPanelsGrafik()) {
                seitenBezeichner.add(bezeichner);
            }

            // Jede Seite mit mindestens einer Meldung wird einmal als fehlerhaft vermerkt
            for (final ValidationMessage errorMessage : getValidationMessageList()) {

                if (lastBezeichner != null) {
                    // Fast path: consecutive messages for the same page need no search. The
                    // comparison uses trimmed text, so extra spaces around a source do not block a
                    // match.
                    if (errorMessage.getSource().trim().equals(lastBezeichner.getDescription().trim())) {
                        continue;
                    }
                }

                for (final GuiPanelNames bezeichner : seitenBezeichner) {
                    // Only an exact description match marks a page. A prefixed label, such as
                    // those built by the two-argument constructors, matches only if some panel
                    // description equals that whole string.
                    if (errorMessage.getSource().trim().equals(bezeichner.getDescription().trim())) {
                        _fehlerhafteSeiten.add(bezeichner);
                        // Removing from the set being iterated is only valid because the break
                        // follows at once; continuing the loop would throw
                        // ConcurrentModificationException.
                        seitenBezeichner.remove(bezeichner);
                        lastBezeichner = bezeichner;
                        break;
                    }
                }
            }
        }
        // harmlose Stelle für einen Aufruf des Garbage Collectors
        System.gc();
    }

    /**
     * Liefert die fehlerhaften Seiten sortiert zurueck.
     *
     * @return die fehlerhaften Seiten aus der Liste
     */
    public List<GuiPanelNames> getFehlerhafteSeiten() {
        // GuiPanelNames is an enum (it has name()), so this sorts in place by declaration order.
        // The returned list is the internal one, so changes made by the caller affect later
        // results.
        Collections.sort(_fehlerhafteSeiten);
        return _fehlerhafteSeiten;
    }

    public String getViolationTexts() {
        return "";
    }
}
