/*
 * Builds a Betriebsspiegel DTO, a summary of a farm's application, from Antragsdaten and a
 * Parameterexport. All the work happens inside the constructor, which calls makeBetriebsspiegel;
 * that method fills one section of the DTO after another: area sums per Land, a crop overview that
 * compares the current year with the previous year, Anbaudiversifizierung groups, ÖVF,
 * Gebietskulisse sums, animal numbers, and AUM commitments and measures. The Schlag-based sections
 * take each area from PlausibilityGrafik's sketch sizes, so a Schlag without a sketch size adds
 * nothing to those sums. Sections pass data to each other through fields. prepareSchlagInfo fills
 * _schlagInfo for makeGesamtuebersichten. makeAnbaudiversifizierung adds to
 * summeGesamtflaecheOefFor3d, the denominator of makeOevf's percentage. Both pairs must therefore
 * keep their order. Callers read the result through getBetriebsspiegel.
 */
package de.solvolia.sla.common.andi.print.betriebsspiegel;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.AntragAumVj;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Antragsdaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.KulturcodeSummeVorjahr;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.LeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.MassnahmeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Tier;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamFoerderart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamFruchtart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamKulturart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamKulturartFruchtart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamLand;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamLandschaftselementtyp;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamOevftyp;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamTierart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.util.ClassUtils;
import de.solvolia.sla.print.betriebsspiegel.dto.Anbaudiversifizierung;
import de.solvolia.sla.print.betriebsspiegel.dto.AumMassnahme;
import de.solvolia.sla.print.betriebsspiegel.dto.Betriebsspiegel;
import de.solvolia.sla.print.betriebsspiegel.dto.FoerderprogrammAUM;
import de.solvolia.sla.print.betriebsspiegel.dto.Gesamtuebersicht;
import de.solvolia.sla.print.betriebsspiegel.dto.OekoVorrangFlaeche;
import de.solvolia.sla.print.betriebsspiegel.dto.Tierzahl;
import de.solvolia.sla.print.betriebsspiegel.dto.UebersichtKultur;
import de.solvolia.sla.print.betriebsspiegel.dto.VerpflichtungNichtLagegenaueMassnahme;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.GKVErgebnisEntity;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.Schluessel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BetriebsspiegelBuildUp {

    static final Logger _logger = LoggerFactory.getLogger(BetriebsspiegelBuildUp.class);

    // Voreinstellung Land Niedersachsen / Bremen
    final static String PARAMETER_LAND_NDS = "3";

    /**
     * Application data passed to the constructor. Every section reads its Schläge, its
     * WeitereDaten (animals, AUM applications) or the delivered previous-year Betriebsspiegel
     * values from here.
     */
    Antragsdaten _antragsdaten;

    String _bSpiegel;

    String _title;

    String _openHtml;

    String _openPdf;

    String _defaultPrintDir;

    String _bsFileName;

    /**
     * Current-year area of Kulturcode 841. makeKulturenuebersicht sets it only when that code
     * occurs among the collected codes; otherwise it stays null after construction.
     */
    BigDecimal _flaecheKc841;

    /**
     * Area sums per Land id. prepareSchlagInfo creates a zeroed entry for every Land except id 4
     * and books the Schläge on them; makeGesamtuebersichten reads them. The TreeMap keeps the
     * entries ordered by the id string.
     */
    private Map<String, BetriebsspiegelSchlagInfo> _schlagInfo;

    /**
     * Parameter export given to the constructor. It supplies Länder, Kulturarten, ÖVF and LE
     * types, Tierarten and Förderarten to the instance methods. The static helpers read their
     * parameters from PersistenceManager instead.
     */
    private Parameterexport _parameter;

    static DecimalFormat _df;
    static DecimalFormat _dfProzent;
    static DecimalFormat _dfFaktor;

    /**
     * Running denominator for the ÖVF percentage. makeAnbaudiversifizierung adds the arable
     * Article 46.1 area without KC 841 here, and makeOevf divides the weighted ÖVF total by it.
     * makeOevf must therefore run after makeAnbaudiversifizierung, or it sees zero and reports 0
     * percent.
     */
    BigDecimal summeGesamtflaecheOefFor3d = new BigDecimal("0.00");

    /**
     * Result DTO. It stays null when the constructor receives null Antragsdaten, and
     * getBetriebsspiegel then returns null.
     */
    Betriebsspiegel _betriebsspiegel;

    /**
     * With null Antragsdaten no field is initialised and nothing is built. Otherwise the fields
     * are set first, because makeBetriebsspiegel writes into _betriebsspiegel and _schlagInfo and
     * reads _parameter; the whole document is built during construction. The file name is BS_
     * followed by the year from RuntimeUtilsCommon.JAHR.
     */
    public BetriebsspiegelBuildUp(Antragsdaten antragsdaten, Parameterexport parameterExport) {
        if (antragsdaten != null) {
            _schlagInfo = new TreeMap<String, BetriebsspiegelSchlagInfo>();
            _parameter = parameterExport;
            _antragsdaten = antragsdaten;
            _bSpiegel = new String();
            _openHtml = new String();
            _openPdf = new String();
            _bsFileName = "BS_" + RuntimeUtilsCommon.JAHR.toString();
            _betriebsspiegel = new Betriebsspiegel();
            makeBetriebsspiegel();
        }
    }

    public Betriebsspiegel getBetriebsspiegel() {
        return _betriebsspiegel;
    }

    /**
     * Verpflichtungen nicht lagegenaue Massnahmen
     */
    public void makeVerpflichtungenNichtLagegenaueMassnahmen() {

        // Both lists are created anew and then replace the DTO's lists, so a second call of this
        // public method replaces the earlier entries rather than doubling them. Entries with FmAum
        // exactly "BV2" (case-sensitive) go to the Gülle list and all others to the general list,
        // each in delivered order. Every entry is copied field by field into the print DTO.
        List<VerpflichtungNichtLagegenaueMassnahme> verpflichtungenNichtLagegenaueMassnahmenBs = new ArrayList<VerpflichtungNichtLagegenaueMassnahme>();
        List<VerpflichtungNichtLagegenaueMassnahme> verpflichtungenNichtLagegenaueMassnahmenGuelleBs = new ArrayList<VerpflichtungNichtLagegenaueMassnahme>();

        // Starts as an empty list, so that without a delivered Betriebsspiegel both DTO lists are
        // set to empty lists rather than left unset.
        List<de.solvolia.sla.andi.schnittstellen.antragsdaten.VerpflichtungNichtLagegenaueMassnahme> verpflichtungenNichtLagegenaueMassnahmenAndi = new ArrayList<>();
        if (_antragsdaten.getBetriebsspiegel() != null) {
            verpflichtungenNichtLagegenaueMassnahmenAndi = _antragsdaten.getBetriebsspiegel().getVerpflichtungenNichtLagegenaueMassnahmen();
        }

        for (de.solvolia.sla.andi.schnittstellen.antragsdaten.VerpflichtungNichtLagegenaueMassnahme verpflichtungNichtLagegenaueMassnahme : verpflichtungenNichtLagegenaueMassnahmenAndi) {

            if (verpflichtungNichtLagegenaueMassnahme.getFmAum().equals("BV2")) {
                verpflichtungenNichtLagegenaueMassnahmenGuelleBs
                        .add(new VerpflichtungNichtLagegenaueMassnahme(verpflichtungNichtLagegenaueMassnahme.getFmAum(),
                                verpflichtungNichtLagegenaueMassnahme.getFmAumBezeichnung(),
                                verpflichtungNichtLagegenaueMassnahme.getAntragsdatum(),
                                verpflichtungNichtLagegenaueMassnahme.getSumme()));
            } else {
                verpflichtungenNichtLagegenaueMassnahmenBs
                        .add(new VerpflichtungNichtLagegenaueMassnahme(verpflichtungNichtLagegenaueMassnahme.getFmAum(),
                                verpflichtungNichtLagegenaueMassnahme.getFmAumBezeichnung(),
                                verpflichtungNichtLagegenaueMassnahme.getAntragsdatum(),
                                verpflichtungNichtLagegenaueMassnahme.getSumme()));
            }
        }
        _betriebsspiegel.setVerpflichtungenNichtLagegenaueMassnahmen(verpflichtungenNichtLagegenaueMassnahmenBs);
        _betriebsspiegel.setVerpflichtungenNichtLagegenaueMassnahmenGuelle(verpflichtungenNichtLagegenaueMassnahmenGuelleBs);
    }

    /**
     * Betriebsspiegel erzeugen
     */
    private void makeBetriebsspiegel() {
        // Each section below writes its own DTO fields. With no Schläge container, most sections
        // set empty lists or zero sums; makeOevf leaves its list unset, and the totals of
        // makeKulturenuebersicht stay unset.
        _betriebsspiegel.setRechtsformBez(_antragsdaten.getAkteurSla().getRechtsformBez());

        // Summen aus Schlägen bilden
        prepareSchlagInfo();

        // Gesamtübersicht
        makeGesamtuebersichten();

        // Kulturenübersicht
        makeKulturenuebersicht();

        // Anbaudiversifizierung
        makeAnbaudiversifizierung();

        // Oekologische Vorrangflächen
        makeOevf();

        // Gebietskulisse
        makeGebietskulisse();

        // Tierhaltung
        makeTiere();

        // AUM
        // Teilnahme an AUM NauBau A3
        makeAUMNauBauA3();

        // AUM nicht lagegenaue Massnahmen
        makeVerpflichtungenNichtLagegenaueMassnahmen();

        // AUM Laufende Verpflichtungen
        makeAUMVerpflichtung();

        // AUM lagegenaue Massnahmen
        makeAUMMassnahmen();
    }

    /**
     * SchlagInfo vorbereiten
     */
    private void prepareSchlagInfo() {
        // alle BL des Parameterexport
        ArrayList<ParamLand> landList = new ArrayList<>(_parameter.getParamLandListe().getParamLand());
        // alle KA des Parameterexport
        Map<String, ParamKulturart> kulturartMap = _parameter.getParamKulturartListe().getParamKulturartMap();

        // The first pass creates one zeroed entry per Land of the parameter export, so every Land
        // has sums even without Schläge. The Land with PARAMETER_LAND_NDS gets a fixed display
        // name and all others keep their LandBez. Land 4 gets no entry, because its Schläge are
        // booked on the Niedersachsen entry further down.
        String landBez = "";
        // One zero instance serves as the start value of every sum in every entry. Sharing it is
        // possible because BigDecimal is immutable and each add below returns a new object.
        BigDecimal b0 = new BigDecimal(0);
        for (ParamLand land : landList) {
            if (land.getLandId().equalsIgnoreCase(PARAMETER_LAND_NDS)) {
                landBez = "Niedersachsen / Bremen";
            }
            else {
                landBez = land.getLandBez();
            }
            // Land mit Id 4 wird nicht aufgenommen
            if (!land.getLandId().equalsIgnoreCase("4")) {
                BetriebsspiegelSchlagInfo schlagI = new BetriebsspiegelSchlagInfo(landBez, false, b0, b0, b0, b0, b0, b0, b0, 0, b0,
                        b0);
                _schlagInfo.put(land.getLandId(), schlagI);
            }
        }

        // Without a Schläge container, a Schlag list or any Schlag, all entries stay at zero with
        // LandJN false. makeGesamtuebersichten then produces no row.
        if (_antragsdaten.getSchlaege() != null && _antragsdaten.getSchlaege().getSchlag() != null
                && !_antragsdaten.getSchlaege().getSchlag().isEmpty()) {

            // The GFN key list is fetched once before the loop and is reused for the sketch size
            // of each Schlag.
            List<Schluessel> listSchluesselGfnSchlaege = PlausibilityGrafik.getListSchluesselGfnSchlag(false);

            for (Schlag schlag : _antragsdaten.getSchlaege().getSchlag()) {
                // Skizzengrößen

                BigDecimal groesseSkizze = PlausibilityGrafik.getGroesseSkizzeFromKsForSchlag(schlag, false, listSchluesselGfnSchlaege);

                // A Schlag counts only when it has both a Kulturcode and a sketch size. A Schlag
                // lacking either adds nothing to any Land, not even to the total area.
                if (schlag.getKulturCode() != null && groesseSkizze != null) {
                    // The sentinel 0 means that no Land was found. Such Schläge are skipped at the
                    // Land check below.
                    String landId = "0";
                    // variable für plausible kulturart setzen
                    boolean isSchlagValidKulturart = false;
                    boolean isSchlagKaza = false;
                    boolean isSchlagAL = false;
                    boolean isSchlagDGL = false;
                    boolean isSchlagDK = false;
                    boolean isSchlagS = false;
                    boolean isKcZaAktiv = false;
                    ParamKulturart kulturartSchlag = kulturartMap.get(schlag.getKulturCode());
                    if (kulturartSchlag != null) {
                        // All flags stay false when the Kulturcode is not in the parameter map,
                        // and such a Schlag is then skipped. KAZA is true only when
                        // KeineAktivierungZaJn is set and true; null counts as false.
                        isSchlagKaza = (schlag.getKeineAktivierungZaJn() != null && schlag.getKeineAktivierungZaJn()) ? true : false;
                        // A Kulturart counts as valid only when its KulturartFachCode is itself a
                        // key of the Kulturart map. Otherwise the Schlag is not summed anywhere,
                        // even though its own code was found.
                        isSchlagValidKulturart = (kulturartMap.get(kulturartSchlag.getKulturartFachCode()) != null) ? true : false;
                        // Bodennutzung holds a single value, so at most one of the AL, GL, DK and
                        // S sums receives the Schlag. A Bodennutzung outside these four still adds
                        // to the total, and to the beihilfefähige and KAZA sums where those apply.
                        isSchlagAL = kulturartSchlag.getBodennutzung().equalsIgnoreCase("AL") ? true : false;
                        isSchlagDGL = kulturartSchlag.getBodennutzung().equalsIgnoreCase("GL") ? true : false;
                        isSchlagDK = kulturartSchlag.getBodennutzung().equalsIgnoreCase("DK") ? true : false;
                        isSchlagS = kulturartSchlag.getBodennutzung().equalsIgnoreCase("S") ? true : false;
                        isKcZaAktiv = kulturartSchlag.isZaAktivJn() ? true : false;

                        // in welches Land geht der Schlag
                        if (schlag.getFlikDeni() != null) {
                            // Niedersachsen und Bremen
                            landId = PARAMETER_LAND_NDS;
                        }
                        else if (schlag.getFlikDe() != null) {
                            // Flik-Schlag
                            for (ParamLand land : landList) {
                                // A FLIK-DE Schlag is booked on the first Land whose LandKurz
                                // equals the FLIK's Land exactly (case-sensitive). With no match
                                // the sentinel 0 remains and the Schlag is not summed. A Schlag
                                // with a FlikDeni goes to Niedersachsen/Bremen without this
                                // lookup, even if it also has a FlikDe.
                                if (land.getLandKurz().equals(schlag.getFlikDe().getLand())) {
                                    // Bremen (Land 4) has no entry of its own; it counts with
                                    // Niedersachsen, whose entry carries both names.
                                    landId = land.getLandId().equalsIgnoreCase("4") ? PARAMETER_LAND_NDS : land.getLandId();
                                    break;
                                }
                            }
                        }
                        // Example: a Schlag of 2.5000 ha with Bodennutzung AL and a ZA-active
                        // Kulturart, not marked KAZA, raises GesGroesse, GesGrFoerder and
                        // GesGroesseAL of its Land by 2.5000 each. Marked KAZA, it would raise
                        // GesGrKaza instead of GesGrFoerder.
                        if (!landId.equalsIgnoreCase("0") && isSchlagValidKulturart) {
                            BetriebsspiegelSchlagInfo schlagI = this._schlagInfo.get(landId);

                            // Gesamtfläche
                            BigDecimal value = schlagI.getGesGroesse();
                            value = value.add(groesseSkizze);
                            schlagI.setGesGroesse(value);

                            // Beihilfefähige Fläche
                            if (!isSchlagKaza && isKcZaAktiv) {
                                value = schlagI.getGesGrFoerder();
                                value = value.add(groesseSkizze);
                                schlagI.setGesGrFoerder(value);
                            }

                            // Ackerland
                            if (isSchlagAL) {
                                value = schlagI.getGesGroesseAL();
                                value = value.add(groesseSkizze);
                                schlagI.setGesGroesseAL(value);
                            }

                            // Dauergrünland
                            if (isSchlagDGL) {
                                value = schlagI.getGesGroesseDGL();
                                value = value.add(groesseSkizze);
                                schlagI.setGesGroesseDGL(value);
                            }

                            // Dauerkulturen
                            if (isSchlagDK) {
                                value = schlagI.getGesGroesseDK();
                                value = value.add(groesseSkizze);
                                schlagI.setGesGroesseDK(value);
                            }

                            // Sonstige
                            if (isSchlagS) {
                                value = schlagI.getGesGroesseS();
                                value = value.add(groesseSkizze);
                                schlagI.setGesGroesseS(value);
                            }

                            // Flaeche ohne ZA (KAZA)
                            if (isSchlagKaza) {
                                value = schlagI.getGesGrKaza();
                                value = value.add(groesseSkizze);
                                schlagI.setGesGrKaza(value);
                            }

                            // LEs
                            if (schlag.getLeTeilschlaege() != null && schlag.getLeTeilschlaege().getLeTeilschlag().size() > 0) {

                                // nur wenn Schlag in GFN Dialog plausibel ist und LEs angegeben sind
                                boolean isSkizze = (schlag.getFlikDe() != null || PlausibilityGrafik.isSkizzeGFNSchlag(schlag)) ? true
                                        : false;
                                boolean isPflichtfelderGFNSchlag = PlausibilityGrafik.isPflichtfelderGFNSchlag(schlag);
                                // LEs count only for a Schlag that is either FLIK-DE or sketched
                                // in the GFN dialog, has all GFN mandatory fields and has
                                // LeTeilschlaegeJn set to true. The LE list must also be
                                // non-empty.
                                if (isSkizze && isPflichtfelderGFNSchlag && schlag.getLeTeilschlaegeJn() != null
                                        && schlag.getLeTeilschlaegeJn()) {

                                    // LeAnzahl grows by every LE entry of the Schlag, including
                                    // LEs without a sketch size, whereas the area sums below take
                                    // only LEs that have a size. Example: three LEs, one of them
                                    // without a size, add 3 to the count but only two areas.
                                    Integer le = schlagI.getLeAnzahl();
                                    le = le + schlag.getLeTeilschlaege().getLeTeilschlag().size();
                                    schlagI.setLeAnzahl(le);

                                    // The running LE totals are read once, updated in the loop and
                                    // written back after it. An LE with KeineAktivierungZa true
                                    // adds to both the LE total and the LE KAZA total.
                                    BigDecimal valueLeKaza = schlagI.getGesGroesseLeKaza();
                                    value = schlagI.getGesGroesseLe();
                                    BigDecimal groesseSkizzeLe;

                                    // iteriere Le
                                    for (LeTeilschlag landschaftselement : schlag.getLeTeilschlaege().getLeTeilschlag()) {

                                        groesseSkizzeLe = PlausibilityGrafik.getGroesseSkizzeFromKsForLe(landschaftselement, false);

                                        // Ist eine Fläche vorhanden
                                        if (groesseSkizzeLe != null) {
                                            // Gesamtfläche
                                            value = value.add(groesseSkizzeLe);
                                            if (landschaftselement.getKeineAktivierungZa() != null
                                                    && landschaftselement.getKeineAktivierungZa()) {
                                                // Flaeche ohne ZA (KAZA)
                                                valueLeKaza = valueLeKaza.add(groesseSkizzeLe);
                                            }
                                        }
                                    }
                                    schlagI.setGesGroesseLe(value);
                                    schlagI.setGesGroesseLeKaza(valueLeKaza);
                                }
                            }
                            // LandJN marks that at least one Schlag was booked on this Land, and
                            // makeGesamtuebersichten shows only such Länder. The put stores the
                            // same object again under its existing key.
                            schlagI.setLandJN(true);
                            _schlagInfo.put(landId, schlagI);
                        }
                    }

                }
            }
        }

    }

    /**
     * Übersicht über die Flächen des Unternehmens
     */
    private void makeGesamtuebersichten() {

        // Reads only _schlagInfo, so prepareSchlagInfo must have run first. Only the Land with id
        // PARAMETER_LAND_NDS can yield a row, and only when at least one Schlag was booked on it.
        // Without such a Schlag the list is set empty. Other Länder are summed in _schlagInfo but
        // never shown here.
        ArrayList<Gesamtuebersicht> gesamtuebersichtenList = new ArrayList<Gesamtuebersicht>();

        // Gesamtübersicht über die Flächen des Unternehmens

        // alle BL des Parameterexport
        ArrayList<ParamLand> landList = new ArrayList<ParamLand>(_parameter.getParamLandListe().getParamLand());

        for (ParamLand land : landList) {
            // Durchlaufen wie die schlagInfo angelegt wurde
            if (land.getLandId().equals(PARAMETER_LAND_NDS)) {
                Gesamtuebersicht gesamtuebersicht = new Gesamtuebersicht();
                BetriebsspiegelSchlagInfo schlagI = this._schlagInfo.get(land.getLandId());
                if (schlagI != null && schlagI.getGesGroesse() != null && schlagI.getLandJN()) {
                    gesamtuebersicht.setRegion(schlagI.getLandBez());
                    gesamtuebersicht.setAckerHa(schlagI.getGesGroesseAL());
                    gesamtuebersicht.setDglHa(schlagI.getGesGroesseDGL());
                    gesamtuebersicht.setDauerkulturenHa(schlagI.getGesGroesseDK());
                    gesamtuebersicht.setSonstigeHa(schlagI.getGesGroesseS());
                    gesamtuebersicht.setFlaechensummeHa(schlagI.getGesGroesse());
                    gesamtuebersicht.setBeihilfefaehigHa(schlagI.getGesGrFoerder());
                    gesamtuebersicht.setKazaHa(schlagI.getGesGrKaza());
                    gesamtuebersicht.setLeAnzahl(schlagI.getLeAnzahl());
                    gesamtuebersicht.setLeHa(schlagI.getGesGroesseLe());
                    gesamtuebersicht.setLeKazaHa(schlagI.getGesGroesseLeKaza());

                    gesamtuebersichtenList.add(gesamtuebersicht);
                }
            }
        }
        _betriebsspiegel.setGesamtuebersichten(gesamtuebersichtenList);
    }

    /**
     * Übersicht über die Kulturarten des Unternehmens
     */
    private void makeKulturenuebersicht() {
        // Builds one row per Kulturcode seen as the current code of a Schlag, as the previous-year
        // code of a Schlag or in the delivered previous-year sums, and then sets the Schlag and LE
        // totals. kulturInfo holds the per-code sums and the two presence flags; the other maps
        // only record which codes occur in each year.
        ArrayList<UebersichtKultur> uebersichtKulturlist = new ArrayList<UebersichtKultur>();

        Map<String, BetriebsspiegelKulturartInfo> kulturInfo = new HashMap<String, BetriebsspiegelKulturartInfo>();

        // Map für das Speichern der Fläche ausgewählter Kulturarten
        Map<String, BigDecimal> kulturVorjahrMap = new HashMap<>();
        // Like kulturVorjahrMap, this map keeps the size of the last Schlag seen per code, because
        // put overwrites; it is not a sum. Both maps are used after the loop to find codes that
        // occur in only one of the two years.
        Map<String, BigDecimal> kulturAntragsjahrMap = new HashMap<>();

        // Hilfsmap
        Map<String, ParamKulturart> kulturartMap = _parameter.getParamKulturartListe().getParamKulturartMap();

        // Hilfsvariable, die Fläche für alle KA gesammelt, jeder Schlag wird nur einmal gezählt
        BigDecimal gesGroesseAj = new BigDecimal("0.0000");
        // Current-year totals: Schläge overall, AL and GL Schläge, LEs overall, and LEs of AL and
        // of GL Schläge. gesGroesseAj and gesGroesseSchlaegeAj receive the same additions and feed
        // different DTO fields.
        BigDecimal gesGroesseAjAL = new BigDecimal("0.0000");
        BigDecimal gesGroesseAjGL = new BigDecimal("0.0000");
        BigDecimal gesGroesseLeAj = new BigDecimal("0.0000");
        BigDecimal gesGroesseLeAjAL = new BigDecimal("0.0000");
        BigDecimal gesGroesseLeAjGL = new BigDecimal("0.0000");
        BigDecimal gesGroesseSchlaegeAj = new BigDecimal("0.0000");
        // Becomes true once any LE with a size has been counted. It decides between the LE total
        // and the text 0,0000 in the DTO.
        Boolean vorhandenLeAj = false;
        // Bodennutzung of the Schlag last sized in the loop. The LE loop of that Schlag uses these
        // flags to sort LE areas into the AL and GL totals.
        Boolean schlagForLeIsAL = false;
        Boolean schlagForLeIsGL = false;

        if (_antragsdaten.getSchlaege() != null) {
            List<Schluessel> listSchluesselGfnSchlaege = PlausibilityGrafik.getListSchluesselGfnSchlag(false);
            List<KulturcodeSummeVorjahr> listKulturcodeSummenVorjahr = new ArrayList<>();
            // Vorjahressummen je Kulturcode
            Map<String, KulturcodeSummeVorjahr> mapKulturcodeSummenVorjahr = new HashMap<>();

            // Without a delivered Betriebsspiegel the previous-year list and map stay empty. No
            // code is then added from them, and every previous-year column shows 0,0000.
            if (_antragsdaten.getBetriebsspiegel() != null) {
                listKulturcodeSummenVorjahr = _antragsdaten.getBetriebsspiegel().getKulturcodeSummenVorjahr();
                // Kulturcodes in the delivered previous-year sums must be unique, because
                // Collectors.toMap throws an IllegalStateException on a duplicate key.
                mapKulturcodeSummenVorjahr = _antragsdaten.getBetriebsspiegel().getKulturcodeSummenVorjahr().stream()
                        .collect(Collectors.toMap(KulturcodeSummeVorjahr::getKulturcode, KulturcodeSummeVorjahr -> KulturcodeSummeVorjahr));

            }

            for (Schlag schlag : _antragsdaten.getSchlaege().getSchlag()) {

                // Nur Schläge mit Kulturart betrachten + Skizzengrößen wie bei der Redaktion Flächensummen
                BigDecimal groesseSkizzeVj = schlag.getSchlagGroesseVorjahr();
                // The previous-year size is taken as delivered on the Schlag, the current-year
                // size from the sketch keys as in prepareSchlagInfo. Each Schlag then takes one of
                // three branches: code with size, code without size, or no current code at all.
                BigDecimal groesseSkizze = PlausibilityGrafik.getGroesseSkizzeFromKsForSchlag(schlag, false, listSchluesselGfnSchlaege);
                if (schlag.getKulturCode() != null && groesseSkizze != null) {
                    ParamKulturart kulturartSchlag = kulturartMap.get(schlag.getKulturCode());
                    String kulturcodeVJ = schlag.getKulturCodeVorjahr();
                    // Bodennutzung is checked null-safe here, unlike in prepareSchlagInfo. A
                    // Kulturcode unknown to the parameters leaves both flags false, but the Schlag
                    // still counts in the overall totals.
                    boolean isSchlagAL = (kulturartSchlag != null && kulturartSchlag.getBodennutzung() != null
                            && kulturartSchlag.getBodennutzung().equalsIgnoreCase("AL")) ? true : false;
                    boolean isSchlagGL = (kulturartSchlag != null && kulturartSchlag.getBodennutzung() != null
                            && kulturartSchlag.getBodennutzung().equalsIgnoreCase("GL")) ? true : false;

                    // Die Kulturart wird in die Liste aufgenommen, falls nicht bereits vorhanden
                    if (!kulturInfo.containsKey(schlag.getKulturCode())) {
                        // Entries for the current code and for the previous-year code are created
                        // with zero sums and both flags false before anything is added. The
                        // lookups just below therefore never return null for a non-null code.
                        BetriebsspiegelKulturartInfo kulturINeu = new BetriebsspiegelKulturartInfo(new BigDecimal("0.0000"),
                                new BigDecimal("0.0000"), new BigDecimal("0.0000"), false, false);
                        kulturInfo.put(schlag.getKulturCode(), kulturINeu);
                    }
                    if (kulturcodeVJ != null && !kulturInfo.containsKey(kulturcodeVJ)) {
                        BetriebsspiegelKulturartInfo kulturINeu = new BetriebsspiegelKulturartInfo(new BigDecimal("0.0000"),
                                new BigDecimal("0.0000"), new BigDecimal("0.0000"), false, false);
                        kulturInfo.put(kulturcodeVJ, kulturINeu);
                    }
                    BetriebsspiegelKulturartInfo kulturAntragsjahr = kulturInfo.get(schlag.getKulturCode());
                    // Null when the Schlag has no previous-year code.
                    BetriebsspiegelKulturartInfo kulturVorjahr = kulturInfo.get(kulturcodeVJ);

                    kulturAntragsjahrMap.put(schlag.getKulturCode(), groesseSkizze);
                    // The previous-year map gets an entry only when both code and size exist.
                    // Otherwise only which of the two is missing is logged: g for the size, k for
                    // the code.
                    if (kulturcodeVJ != null && groesseSkizzeVj != null) {
                        kulturVorjahrMap.put(kulturcodeVJ, groesseSkizzeVj);
                    }
                    else {
                        boolean g = (groesseSkizzeVj == null) ? true : false;
                        boolean k = (kulturcodeVJ == null) ? true : false;
                        _logger.info("[BS Kulturen] groesseSkizzeVj/kulturcodeVJ: " + g + "/" + k);
                    }

                    // wenn die Kulturart im und Vorjahr vorhanden ist, wird deren Fläche hinzugerechnet
                    if (kulturcodeVJ != null && schlag.getKulturCode().equals(kulturcodeVJ)) {
                        // Same code in both years: the Schlag's current and previous-year areas go
                        // into one entry. Example: code X with 3.0000 ha now and 2.5000 ha last
                        // year raises X's GesGroesseAj by 3.0000 and its GesGroesseVj by 2.5000.
                        kulturAntragsjahr.setGesGroesseAj(kulturAntragsjahr.getGesGroesseAj().add(groesseSkizze));
                        if (groesseSkizzeVj != null) {
                            kulturAntragsjahr.setGesGroesseVj(kulturAntragsjahr.getGesGroesseVj().add(groesseSkizzeVj));
                        }
                        kulturAntragsjahr.setVorhandenAj(true);
                        kulturAntragsjahr.setVorhandenVj(true);

                        // der Kulturarteintrag in der Hilfsmap aktualisiert
                        kulturInfo.put(schlag.getKulturCode(), kulturAntragsjahr);
                    }
                    else {

                        // ansonsten werden die Flächen der Kulturarten betrachtet aufsummiert
                        kulturAntragsjahr.setGesGroesseAj(kulturAntragsjahr.getGesGroesseAj().add(groesseSkizze));
                        // Different codes: the current-year area goes to the current code and the
                        // previous-year area to the previous-year code. Both entries are then
                        // marked as present in both years. Example: 3.0000 ha under X now and
                        // 2.5000 ha under Y last year add 3.0000 to X's current sum and 2.5000 to
                        // Y's previous-year sum.
                        if (kulturVorjahr != null && groesseSkizzeVj != null) {
                            kulturVorjahr.setGesGroesseVj(kulturVorjahr.getGesGroesseVj().add(groesseSkizzeVj));
                        }
                        kulturAntragsjahr.setVorhandenAj(true);
                        kulturAntragsjahr.setVorhandenVj(true);
                        if (kulturVorjahr != null) {
                            kulturVorjahr.setVorhandenVj(true);
                            kulturVorjahr.setVorhandenAj(true);
                        }

                        // der Kulturarteintrag in der Hilfsmap aktualisiert
                        kulturInfo.put(schlag.getKulturCode(), kulturAntragsjahr);
                        if (kulturVorjahr != null) {
                            kulturInfo.put(kulturcodeVJ, kulturVorjahr);
                        }
                    }
                    // die Schlagfläche für die Gesamtfläche akkumuliert
                    if (gesGroesseAj != null) {
                        // Each Schlag with a Kulturcode and a size is added once to the Schläge
                        // totals, whatever code it carries, including codes unknown to the
                        // parameters.
                        gesGroesseAj = gesGroesseAj.add(groesseSkizze);
                        gesGroesseSchlaegeAj = gesGroesseSchlaegeAj.add(groesseSkizze);
                    }

                    // Both flags are reset for each sized Schlag before the Bodennutzung test, so
                    // that the LEs of that Schlag are classed by its own AL or GL type.
                    schlagForLeIsAL = false;
                    schlagForLeIsGL = false;

                    if (isSchlagAL) {
                        gesGroesseAjAL = gesGroesseAjAL.add(groesseSkizze);
                        schlagForLeIsAL = true;
                    }
                    if (isSchlagGL) {
                        gesGroesseAjGL = gesGroesseAjGL.add(groesseSkizze);
                        schlagForLeIsGL = true;
                    }
                }
                else if (schlag.getKulturCode() != null) {

                    // A Kulturcode without sketch size marks the code as present in the current
                    // year but adds no area. A new entry for such a code starts with zero sums.
                    String kulturCodeAj = schlag.getKulturCode();

                    if (kulturInfo.get(kulturCodeAj) != null) {
                        BetriebsspiegelKulturartInfo infoToAdd = kulturInfo.get(kulturCodeAj);
                        infoToAdd.setVorhandenAj(true);
                        kulturInfo.put(kulturCodeAj, infoToAdd);
                    }
                    else {
                        BetriebsspiegelKulturartInfo kultur = new BetriebsspiegelKulturartInfo(new BigDecimal("0.0000"),
                                new BigDecimal("0.0000"), new BigDecimal("0.0000"), true, false);
                        kulturInfo.put(kulturCodeAj, kultur);
                    }

                }
                else {
                    // Without a current Kulturcode, only the previous-year code and size are
                    // recorded in kulturVorjahrMap. No area is added to kulturInfo here.
                    String kulturcodeVJ = schlag.getKulturCodeVorjahr();

                    kulturVorjahrMap.put(kulturcodeVJ, groesseSkizzeVj);
                }

                // LE Summen
                if (schlag.getLeTeilschlaege() != null) {

                    for (LeTeilschlag le : schlag.getLeTeilschlaege().getLeTeilschlag()) {
                        // The same GFN conditions as in prepareSchlagInfo decide whether this
                        // Schlag's LEs are counted. They are evaluated for each LE although they
                        // depend only on the Schlag. LEs are summed here for every Schlag,
                        // including Schläge that had no size or no Kulturcode above.
                        boolean isSkizze = ((schlag.getFlikDe() != null) || PlausibilityGrafik.isSkizzeGFNSchlag(schlag)) ? true : false;
                        boolean isPflichtfelderGFNSchlag = PlausibilityGrafik.isPflichtfelderGFNSchlag(schlag);
                        // nur wenn Schlag in GFN Dialog plausibel ist und LEs angegeben sind
                        if (isSkizze && isPflichtfelderGFNSchlag && schlag.getLeTeilschlaegeJn() != null
                                && schlag.getLeTeilschlaegeJn()) {
                            // Fläche des LE festlegen
                            BigDecimal groesseSkizzeLe = PlausibilityGrafik.getGroesseSkizzeFromKsForLe(le, false);

                            if (groesseSkizzeLe != null) {
                                // Gesamtfläche
                                gesGroesseLeAj = gesGroesseLeAj.add(groesseSkizzeLe);
                                vorhandenLeAj = true;

                                if (schlagForLeIsAL) {
                                    gesGroesseLeAjAL = gesGroesseLeAjAL.add(groesseSkizzeLe);
                                }

                                if (schlagForLeIsGL) {
                                    gesGroesseLeAjGL = gesGroesseLeAjGL.add(groesseSkizzeLe);
                                }
                            }
                        }

                    }
                }

            }

            // Codes recorded only in the current year are marked present in that year. If their
            // current-year sum is still zero, it is set to the size stored in
            // kulturAntragsjahrMap; a code not yet in kulturInfo gets a new entry holding that
            // size.
            for (Map.Entry<String, BigDecimal> kulturAntragsjahr : kulturAntragsjahrMap.entrySet()) {
                if (!kulturVorjahrMap.containsKey(kulturAntragsjahr.getKey())) {
                    if (kulturInfo.get(kulturAntragsjahr.getKey()) != null) {
                        BetriebsspiegelKulturartInfo infoToAdd = kulturInfo.get(kulturAntragsjahr.getKey());
                        if (infoToAdd.getGesGroesseAj().compareTo(new BigDecimal("0.0000")) == 0) {
                            infoToAdd.setGesGroesseAj(kulturAntragsjahr.getValue());
                        }
                        else {
                            infoToAdd.getGesGroesseAj().add(kulturAntragsjahr.getValue());
                        }
                        infoToAdd.setVorhandenAj(true);
                        kulturInfo.put(kulturAntragsjahr.getKey(), infoToAdd);
                    }
                    else {
                        BetriebsspiegelKulturartInfo kultur = new BetriebsspiegelKulturartInfo(kulturAntragsjahr.getValue(),
                                new BigDecimal("0.0000"), kulturAntragsjahr.getValue(), true, false);
                        kulturInfo.put(kulturAntragsjahr.getKey(), kultur);
                    }
                }
            }

            // This mirrors the step above for codes recorded only as previous-year codes. They are
            // marked present in the previous year, and a zero previous-year sum is replaced by the
            // recorded size. A code with no entry, possible when it came from a Schlag without a
            // current code, gets a new entry present only in the previous year.
            for (Map.Entry<String, BigDecimal> kulturVorjahr : kulturVorjahrMap.entrySet()) {
                if (!kulturAntragsjahrMap.containsKey(kulturVorjahr.getKey())) {
                    if (kulturInfo.get(kulturVorjahr.getKey()) != null) {
                        BetriebsspiegelKulturartInfo infoToAdd = kulturInfo.get(kulturVorjahr.getKey());
                        if (infoToAdd.getGesGroesseVj().compareTo(new BigDecimal("0.0000")) == 0) {
                            infoToAdd.setGesGroesseVj(kulturVorjahr.getValue());
                        }
                        else {
                            infoToAdd.getGesGroesseVj().add(kulturVorjahr.getValue());
                        }
                        infoToAdd.setVorhandenVj(true);
                        kulturInfo.put(kulturVorjahr.getKey(), infoToAdd);
                    }
                    else {
                        BetriebsspiegelKulturartInfo kultur = new BetriebsspiegelKulturartInfo(new BigDecimal("0.0000"),
                                kulturVorjahr.getValue(), new BigDecimal("0.0000"), false, true);
                        kulturInfo.put(kulturVorjahr.getKey(), kultur);
                    }
                }
            }

            // The delivered previous-year sums add entries for codes that no Schlag mentions,
            // present only in the previous year and holding the delivered sum. Codes that already
            // have an entry keep their values.
            for (KulturcodeSummeVorjahr kcSummeVorjahr : listKulturcodeSummenVorjahr) {
                if (!kulturInfo.containsKey(kcSummeVorjahr.getKulturcode())) {
                    BetriebsspiegelKulturartInfo kulturINeu = new BetriebsspiegelKulturartInfo(new BigDecimal("0.0000"), kcSummeVorjahr.getSumme(),
                            new BigDecimal("0.0000"), false, true);
                    kulturInfo.put(kcSummeVorjahr.getKulturcode(), kulturINeu);
                }
            }

            // Rows are ordered by ClassUtils.compareTo over the Kulturcode strings.
            List<String> kulturInfoSorted = new ArrayList<String>(kulturInfo.keySet());
            Collections.sort(kulturInfoSorted, new Comparator<String>() {

                @Override
                public int compare(String o1, String o2) {
                    return ClassUtils.compareTo(o1, o2);
                }
            });

            Map<String, ParamKulturart> paramKulturMap = _parameter.getParamKulturartListe().getParamKulturartMap();

            for (String kultur : kulturInfoSorted) {
                // _flaecheKc841 speichern
                if (kultur != null && kultur.equals("841")) {
                    // Only the current-year sum of code 841 is kept, whether or not that code was
                    // present in the current year.
                    _flaecheKc841 = kulturInfo.get(kultur).getGesGroesseAj();
                }

                UebersichtKultur uebersichtKultur = new UebersichtKultur();
                String bezeichnung = kultur;
                // The label is the code followed by the Kulturart Bez from the parameters. A code
                // unknown there takes the Bezeichnung of the delivered previous-year entry, or the
                // bare code when that entry has none. A code found in neither keeps no label.
                if (paramKulturMap.containsKey(kultur)) {
                    uebersichtKultur.setKulturcode(bezeichnung + " " + paramKulturMap.get(kultur).getKulturBez());
                }
                else {
                    for (KulturcodeSummeVorjahr inList : listKulturcodeSummenVorjahr) {
                        if (inList.getKulturcode().equalsIgnoreCase(kultur)) {
                            if (inList.getBezeichnung() != null) {
                                uebersichtKultur.setKulturcode(inList.getKulturcode() + " " + inList.getBezeichnung());
                            }
                            else {
                                uebersichtKultur.setKulturcode(kultur);
                            }
                        }
                    }
                }

                // The current-year column prints the BigDecimal sum only for codes present in the
                // current year; any other code shows the text 0,0000.
                if (kulturInfo.get(kultur).getVorhandenAj()) {
                    uebersichtKultur.setAnbauflaecheHa(kulturInfo.get(kultur).getGesGroesseAj().toString());
                }
                else {
                    uebersichtKultur.setAnbauflaecheHa("0,0000");
                }

                // The previous-year column comes from the delivered sums, not from the
                // previous-year areas collected from the Schläge above. A code missing there
                // prints 0,0000.
                if (mapKulturcodeSummenVorjahr.containsKey(kultur)) {
                    uebersichtKultur.setAnbauflaecheHaVorjahr(mapKulturcodeSummenVorjahr.get(kultur).getSumme().toString());
                }
                else {
                    uebersichtKultur.setAnbauflaecheHaVorjahr("0,0000");
                }

                // Kulturart 997 wird nicht aufgenommen
                if (kultur != null && !kultur.equals("997")) {
                    // Code 997 gets no row, but its area stays in all totals computed above.
                    uebersichtKulturlist.add(uebersichtKultur);
                }
            }

            // The LE total is stored as text. Without any counted LE the text 0,0000 is shown
            // instead.
            if (vorhandenLeAj) {
                _betriebsspiegel.setUebersichtKulturenSummeMitSummeLe(gesGroesseLeAj.toString());
            }
            else {
                _betriebsspiegel.setUebersichtKulturenSummeMitSummeLe("0,0000");
            }

            // Schläge plus LEs: for example, 40.0000 ha of Schläge and 1.2000 ha of LEs give
            // 41.2000. The Acker total two lines below is built the same way from the AL parts.
            _betriebsspiegel.setUebersichtKulturenSummeLe(gesGroesseAj.add(gesGroesseLeAj));

            _betriebsspiegel.setUebersichtKulturenSummeAckerSchlaegeAkt(gesGroesseAjAL);
            _betriebsspiegel.setUebersichtKulturenSummeAcker(gesGroesseAjAL.add(gesGroesseLeAjAL));

            _betriebsspiegel.setUebersichtKulturenSummeLeAckerAkt(gesGroesseLeAjAL);

            _betriebsspiegel.setUebersichtKulturenSummeLeGlAkt(gesGroesseLeAjGL);

            _betriebsspiegel.setUebersichtKulturenSummeSchlaegeAkt(gesGroesseSchlaegeAj);

            _betriebsspiegel.setUebersichtKulturenSummeGruenlandschlaegeAkt(gesGroesseAjGL);

            // Vorjahreswerte
            if (_antragsdaten.getBetriebsspiegel() != null) {
                // Previous-year totals are copied unchanged from the delivered Betriebsspiegel.
                // Only SummeLEsVorjahr is turned into text; the others stay numbers.
                _betriebsspiegel.setUebersichtKulturenSummeMitSummeLeVorjahr(_antragsdaten.getBetriebsspiegel().getSummeLEsVorjahr().toString());

                _betriebsspiegel.setUebersichtKulturenSummeLeAckerVorjahr(_antragsdaten.getBetriebsspiegel().getSummeLEsAckerVorjahr());

                _betriebsspiegel.setUebersichtKulturenSummeLeGlVorjahr(_antragsdaten.getBetriebsspiegel().getSummeLEsGruenlandVorjahr());

                _betriebsspiegel.setUebersichtKulturenSummeAckerSchlaegeVorjahr(_antragsdaten.getBetriebsspiegel().getSummeSchlaegeAckerVorjahr());

                _betriebsspiegel.setUebersichtKulturenSummeSchlaegeVorjahr(_antragsdaten.getBetriebsspiegel().getSummeSchlaegeAlleVorjahr());

                _betriebsspiegel.setUebersichtKulturenSummeGruenlandschlaegeVorjahr(_antragsdaten.getBetriebsspiegel().getSummeSchlaegeGruenlandVorjahr());

                _betriebsspiegel.setUebersichtKulturenSummeLeVorjahr(_antragsdaten.getBetriebsspiegel().getSummeSchlaegeUndLEsVorjahr());

                _betriebsspiegel.setUebersichtKulturenSummeAckerVorjahr(_antragsdaten.getBetriebsspiegel().getSummeSchlaegeUndLEsAckerVorjahr());
            }

            _logger.info("[BS 1b)] Summe Geometriegrößen LEs im AJ (gesGroesseLeAj): " + gesGroesseLeAj + " [Mit Fläche beantragte LE - AJ]");

            _logger.info("[BS 1b)] Summe Geometriegrößen Schläge im AJ + Summe Geometriegrößen LEs im AJ (gesGroesseAj (" + gesGroesseAj
                    + ") + gesGroesseLeAj (" + gesGroesseLeAj + ")): " + gesGroesseAj.add(gesGroesseLeAj) + " [Summe AJ]");

            _logger.info("[BS 1b)] Summe Geometriegrößen Schläge (nur BNK = AL) im AJ + Summe Geometriegrößen LEs (nur BNK = AL) im AJ (gesGroesseAjAL ("
                    + gesGroesseAjAL + ") + gesGroesseLeAjAL (" + gesGroesseLeAjAL + ")): " + gesGroesseAjAL.add(gesGroesseLeAjAL)
                    + " [davon Acker AJ]");

        }

        // Set even without Schläge, as an empty list in that case. The totals above are only set
        // when Schläge exist.
        _betriebsspiegel.setUebersichtKulturen(uebersichtKulturlist);

    }

    /**
     * Summe der Flächen je Kulturartgruppe (Anbaudiversifizierung)
     */
    private void makeAnbaudiversifizierung() {
        // Groups the area of ZA-active Kulturarten with a GP link by Kulturartgruppe, the name of
        // the Fruchtart reached through that link. It computes each arable group's share of the
        // arable Article 46.1 area. Öko-Schläge and Schläge with a Kulturart unknown to the
        // parameters are left out of every sum here.
        ArrayList<Anbaudiversifizierung> anbaudiversifizierungsList = new ArrayList<Anbaudiversifizierung>();

        BigDecimal summeGesamtflaeche = new BigDecimal("0.00");
        // Denominator of the group shares: Schläge plus their LEs of Article 46.1 Kulturarten with
        // Bodennutzung AL, with KC 841 excluded.
        BigDecimal summeGesamtflaecheOef = new BigDecimal("0.00");
        BigDecimal summeAnbauflaeche = new BigDecimal("0.00");
        BigDecimal summeKategorieMitLe = new BigDecimal("0.00");
        // Schläge plus their LEs of all Article 46.1 Kulturarten, whatever their Bodennutzung and
        // including KC 841. It is printed as the ÖVF-relevant area.
        BigDecimal summeGesamt461 = new BigDecimal("0.00");

        if (_antragsdaten.getSchlaege() != null) {
            List<BetriebsspiegelKulturartFruchtartInfo> kulturFruchtInfo = new ArrayList<BetriebsspiegelKulturartFruchtartInfo>();

            // alle KA des Parameterexport
            Map<String, ParamKulturart> kulturartMap = _parameter.getParamKulturartListe().getParamKulturartMap();

            boolean isExceptionForView;

            List<Schluessel> listSchluesselGfnSchlaege = PlausibilityGrafik.getListSchluesselGfnSchlag(false);

            for (Schlag schlag : _antragsdaten.getSchlaege().getSchlag()) {
                // Skizzengrößen

                BigDecimal groesseSkizze = PlausibilityGrafik.getGroesseSkizzeFromKsForSchlag(schlag, false, listSchluesselGfnSchlaege);
                if (schlag.getKulturCode() != null && groesseSkizze != null) {

                    boolean isOekoFlaeche = (schlag.getFlaecheOekobetrieb() != null && schlag.getFlaecheOekobetrieb()) ? true : false;
                    // bei Öko-Flaechen werden die Öko-Flächen nicht einbezogen
                    ParamKulturart kulturartSchlag = kulturartMap.get(schlag.getKulturCode());
                    if (!isOekoFlaeche && kulturartSchlag != null) {

                        // Null when the Kulturart has no GP Fruchtart link, or when the linked
                        // Fruchtart code is not in the Fruchtart list.
                        String kulturartGruppe = getFruchtartBezForCode(kulturartSchlag.getKulturartFachCode());

                        boolean isKcAl = false;
                        if (kulturartSchlag.getBodennutzung() != null) {
                            isKcAl = kulturartSchlag.getBodennutzung().equalsIgnoreCase("AL") ? true : false;
                        }

                        // ZA
                        boolean isZaAktiv = ((kulturartSchlag.isZaAktivJn())
                                || (kulturartSchlag.getKulturartFachCode().equalsIgnoreCase("994"))) ? true : false;
                        // The ZA test above also treats Fachcode 994 as ZA-active even when its
                        // ZaAktivJn flag is false. Article 46.1 decides the two ÖVF-related sums
                        // below, and the GP link decides group membership.
                        boolean isArtikel46_1 = kulturartSchlag.isArtikel461();
                        boolean isFoerdeartGP = isSetFoerderartFachcodeForKulturart(kulturartSchlag.getKulturartFachCode(), "GP");
                        String flaechenKategorie = kulturartSchlag.getBodennutzung();
                        BigDecimal schlaggroesse = groesseSkizze;

                        // Fläche der LEs festlegen
                        BigDecimal schlagLeGroesse = getLeGroesseForSchlag(schlag);

                        // The LE area comes from getLeGroesseForSchlag, which checks only
                        // LeTeilschlaegeJn. Every sum below adds it together with the Schlag area.
                        isExceptionForView = checkIsExceptionForView(kulturartSchlag);

                        // Gesamtfläche aller Schläge ohne KC 841
                        if (!kulturartSchlag.getKulturartFachCode().trim().equalsIgnoreCase("841")) {
                            summeGesamtflaeche = summeGesamtflaeche.add(schlaggroesse);
                            summeGesamtflaeche = summeGesamtflaeche.add(schlagLeGroesse);
                        }

                        // Nenner ÖVF berechnen ohne KC 841
                        if (isArtikel46_1 && isKcAl && !kulturartSchlag.getKulturartFachCode().trim().equalsIgnoreCase("841")) {
                            // The 841 test trims the Fachcode. Schläge of code 841 still count in
                            // summeGesamt461 just below.
                            summeGesamtflaecheOef = summeGesamtflaecheOef.add(schlaggroesse);
                            summeGesamtflaecheOef = summeGesamtflaecheOef.add(schlagLeGroesse);
                        }

                        // Gesamtfläche 461
                        if (isArtikel46_1) {
                            summeGesamt461 = summeGesamt461.add(schlaggroesse);
                            summeGesamt461 = summeGesamt461.add(schlagLeGroesse);
                        }

                        // nur wenn ZA aktiv und Foerderart GP
                        if (!isZaAktiv || !isFoerdeartGP) {
                            // Only Schläge that are ZA-active and have a GP link reach the groups.
                            // The sums above already include the Schläge skipped here.
                            continue;
                        }
                        else {

                            // The first Schlag of a group fixes its Flächenkategorie and exception
                            // marker. Later Schläge of the same group, matched case-insensitively
                            // by name, only add their Schlag and LE areas. Example: two Schläge of
                            // one group with 4.0000 and 6.0000 ha give SummeProKategorie 10.0000.
                            BetriebsspiegelKulturartFruchtartInfo objectToCheck = new BetriebsspiegelKulturartFruchtartInfo(kulturartGruppe,
                                    flaechenKategorie, schlaggroesse, schlagLeGroesse, isExceptionForView);
                            if (!checkKulturartGruppeInList(kulturFruchtInfo, objectToCheck.getKulturartGruppe())) {
                                kulturFruchtInfo.add(objectToCheck);
                            }
                            else {
                                for (BetriebsspiegelKulturartFruchtartInfo itemInLst : kulturFruchtInfo) {
                                    if (itemInLst.getKulturartGruppe().equalsIgnoreCase(kulturartGruppe)) {
                                        itemInLst.setSummeProKategorie(itemInLst.getSummeProKategorie().add(schlaggroesse));
                                        itemInLst.setSummeProKategorieLe(itemInLst.getSummeProKategorieLe().add(schlagLeGroesse));
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Groups, DTO totals and the ÖVF denominator handed to makeOevf exist only when at
            // least one group was formed. Otherwise the list is set empty and those totals stay
            // unset.
            if (kulturFruchtInfo.size() > 0) {
                Collections.sort(kulturFruchtInfo, new Comparator<BetriebsspiegelKulturartFruchtartInfo>() {
                    /**
                     * Sortierfunktion für die KulturartFruchtartInfo-Objekte
                     */
                    @Override
                    public int compare(BetriebsspiegelKulturartFruchtartInfo o1, BetriebsspiegelKulturartFruchtartInfo o2) {
                        return ClassUtils.compareTo(o1.getKulturartGruppe(), o2.getKulturartGruppe());
                    }
                });

                BigDecimal summeAnteil = new BigDecimal("0.0000");

                // This is the only place where the field is filled, so it stays zero when no group
                // exists. makeOevf then reports 0 percent.
                if (summeGesamtflaecheOef.compareTo(new BigDecimal("0.0000")) > 0) {
                    // für die spätere Berechnung des ÖVF-Anteils
                    summeGesamtflaecheOefFor3d = summeGesamtflaecheOefFor3d.add(summeGesamtflaecheOef);
                }

                BigDecimal summeGesamtWithLe = new BigDecimal("0.00");
                for (BetriebsspiegelKulturartFruchtartInfo inList : kulturFruchtInfo) {
                    Anbaudiversifizierung anbaudiversifizierung = new Anbaudiversifizierung();

                    // summeAnbauflaeche adds the group areas without LEs, and summeGesamtWithLe
                    // the group areas with their LEs.
                    summeAnbauflaeche = summeAnbauflaeche.add(inList.getSummeProKategorie());
                    summeKategorieMitLe = inList.getSummeProKategorie().add(inList.getSummeProKategorieLe());

                    summeGesamtWithLe = summeGesamtWithLe.add(summeKategorieMitLe);

                    // Share = (group area + its LE area) / arable Article 46.1 area without KC 841
                    // × 100, rounded to two decimals, e.g. 10.0000 / 30.0000 = 0.3333, shown as
                    // 33.33. Only AL groups get a share. Other groups show
                    // "---".
                    if (summeGesamtflaecheOef.compareTo(new BigDecimal("0.0000")) > 0
                            && inList.getFlaechenKategorie().equalsIgnoreCase("AL")) {
                        summeAnteil = new BigDecimal(summeKategorieMitLe.toString());
                        // divide with only a rounding mode keeps the dividend's scale, so the
                        // number of decimals of the quotient before the multiplication by 100
                        // follows the scale of the area sums.
                        summeAnteil = summeAnteil.divide(summeGesamtflaecheOef, RoundingMode.HALF_UP);
                        summeAnteil = summeAnteil.multiply(new BigDecimal(100));
                        summeAnteil = summeAnteil.setScale(2, RoundingMode.HALF_UP);

                        _logger.info("[BS 1c)] Berechnung  (summeKategorieMitLe/summeGesamtflaecheOef (alle Artikel_46.1 + BNK = \"AL\""
                                + " OHNE KuP (KC841))): " + summeKategorieMitLe + "/" + summeGesamtflaecheOef + " * 100 = " + summeAnteil);
                    }
                    // The ² marker for Kulturarten from checkIsExceptionForView takes precedence.
                    // The group Dauergrünland gets ³ only when its first Kulturart is not such an
                    // exception.
                    boolean isAusnahmeDgl = inList.getKulturartGruppe().equalsIgnoreCase("Dauergrünland");
                    String kulturartGruppeForShow = inList.getKulturartGruppe();
                    if (inList.isExceptionForView()) {
                        kulturartGruppeForShow = kulturartGruppeForShow + "²";
                    }
                    else if (isAusnahmeDgl) {
                        kulturartGruppeForShow = kulturartGruppeForShow + "³";
                    }
                    anbaudiversifizierung.setKulturartgruppe(kulturartGruppeForShow);
                    anbaudiversifizierung.setFlaechenkategorie(inList.getFlaechenKategorie());
                    anbaudiversifizierung.setAnbauflaeche(inList.getSummeProKategorie());
                    anbaudiversifizierung.setAnbauflaecheLe(summeKategorieMitLe);
                    // With a zero denominator no share is computed, and every AL group prints the
                    // initial 0.0000.
                    if (inList.getFlaechenKategorie().equalsIgnoreCase("AL")) {
                        anbaudiversifizierung.setAnteilAckerNachKulturartgruppen(summeAnteil.toString());
                    }
                    else {
                        anbaudiversifizierung.setAnteilAckerNachKulturartgruppen("---");
                    }

                    anbaudiversifizierungsList.add(anbaudiversifizierung);
                }
                _betriebsspiegel.setAnbaudiversifizierungenSummeAnbauflaeche(summeAnbauflaeche);
                _logger.info("[BS 1c)] Summe Geometriegrößen aller Kategorien  (summeAnbauflaeche): " + summeAnbauflaeche
                        + " [Summe Anbaufläche AJ]");

                _betriebsspiegel.setAnbaudiversifizierungenSummeAnbauflaecheLe(summeGesamtWithLe);
                _logger.info("[BS 1c)] Summe Geometriegrößen aller Kategorien inkl. Geometriegrößen LEs (summeGesamtWithLe): " + summeGesamtWithLe
                        + " [Summe Anbaufläche mit LE AJ]");
                // This value is the Article 46.1 total of all Bodennutzungen, KC 841 included,
                // with LEs.
                _betriebsspiegel.setAnbaudiversifizierungenSummeAnbauflaecheLeOevf(summeGesamt461);
                _logger.info("[BS 1c)] Summe Geometriegrößen aller Kategorien  (summeGesamt461): " + summeGesamt461
                        + " [für öVf relevante Fläche AJ]");
            }
        }

        _betriebsspiegel.setAnbaudiversifizierungen(anbaudiversifizierungsList);
    }

    /**
     * Sonderfall für die Ansicht der Kulturartgruppe in der Anbaudiversifizierung
     * 
     * @param kulturart
     *            Kulturart des Schlages
     * @return true - Kulturart ist ein Sonderfall / false - sonst
     */
    private static boolean checkIsExceptionForView(ParamKulturart kulturart) {
        // A pure lookup on the exact Fachcode string. Any other code, including one with
        // surrounding spaces, returns false. A null Fachcode makes the switch throw a
        // NullPointerException.
        switch (kulturart.getKulturartFachCode()) {
        case "51":
        case "610":
        case "611":
        case "621":
        case "626":
        case "632":
        case "650":
        case "720":
        case "999":
            return true;
        default:
            return false;
        }
    }

    /**
     * Ermittlung der Fruchtartbezeichnung (Kulturartgruppe) zur Kulturart ueber die Foerderart "GP"
     * 
     * @param kulturartFachcode
     *            Fachcode der Kulturart
     * @return Fruchtartbez oder null
     */
    private static String getFruchtartBezForCode(String kulturartFachcode) {
        // Reads the parameters from PersistenceManager, not from the instance's _parameter, since
        // the method is static. The chain runs from the Kulturart Fachcode to the Fruchtart
        // Fachcode of the first GP link, then to the Bez of the first Fruchtart with that code,
        // compared case-insensitively.
        Parameterexport parameterexport = PersistenceManager.instance().getParameter();

        List<ParamFruchtart> paramFruchtartList = parameterexport.getParamFruchtartListe().getParamFruchtart();
        String fruchtartFachCode = getFruchtartFachcodeForKulturart(kulturartFachcode);
        if (fruchtartFachCode != null) {
            for (ParamFruchtart paramInList : paramFruchtartList) {
                if (paramInList.getFruchtartFachCode().equalsIgnoreCase(fruchtartFachCode)) {
                    return paramInList.getFruchtartBez();
                }
            }
        }
        return null;
    }

    /**
     * Ueberpruefung, ob die Kulturartgruppe schon in der uebergebenen Liste existiert
     * 
     * @param bsKulturartFruchtartList
     *            Liste der KulturartFruchtartInfo-Objekte
     * @param kulturartGruppe
     *            neue Kulturartgruppe zum Pruefen
     * @return true - enthalten / false - nicht enthalten
     */
    private static boolean checkKulturartGruppeInList(List<BetriebsspiegelKulturartFruchtartInfo> bsKulturartFruchtartList,
            String kulturartGruppe) {
        // A linear, case-insensitive search by group name. The caller uses the result to decide
        // between adding a new group and adding to the existing one.
        for (BetriebsspiegelKulturartFruchtartInfo itemInList : bsKulturartFruchtartList) {
            if (itemInList.getKulturartGruppe().equalsIgnoreCase(kulturartGruppe)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Retrieve Fruchtartfachcode fuer die Foerderart "GP"
     * 
     * @param kulturartFachcode
     *            Fachcode der ausgewaehlten Kulturart
     * @return Fruchtartfachcode
     */
    private static String getFruchtartFachcodeForKulturart(String kulturartFachcode) {
        Parameterexport parameterexport = PersistenceManager.instance().getParameter();
        List<ParamKulturartFruchtart> paramKulturartFruchtList = parameterexport.getParamKulturartFruchtartListe().getParamKulturartFruchtart();
        // Returns the Fruchtart of the first GP entry for the Kulturart, comparing both codes
        // case-insensitively. Later entries for the same pair are ignored, and null is returned
        // when there is none.
        for (ParamKulturartFruchtart paramInList : paramKulturartFruchtList) {
            if (paramInList.getKulturartFachCode().equalsIgnoreCase(kulturartFachcode)
                    && paramInList.getFoerderartFachCode().equalsIgnoreCase("GP")) {
                return paramInList.getFruchtartFachCode();
            }
        }
        return null;
    }

    /**
     * Vereinfachte Ueberpruefung, ob fuer die Kulturart der ausgewaehlte Foerderartfachcode eingetragen wurde
     * 
     * @param kulturartFachcode
     *            Fachcode der Kulturart
     * @param foerderartFachCode
     *            Fachcode der Foerderart
     * @return true - ein Wert fuer FachCode eingetragen / false - kein Wert
     */
    private static boolean isSetFoerderartFachcodeForKulturart(String kulturartFachcode, String foerderartFachCode) {
        Parameterexport parameterexport = PersistenceManager.instance().getParameter();
        List<ParamKulturartFruchtart> paramKulturartFruchtList = parameterexport.getParamKulturartFruchtartListe().getParamKulturartFruchtart();
        // True on the first entry that links the Kulturart to the given Förderart, both compared
        // case-insensitively. The Fruchtart of that entry is not looked at.
        for (ParamKulturartFruchtart paramInList : paramKulturartFruchtList) {
            if (paramInList.getKulturartFachCode().equalsIgnoreCase(kulturartFachcode)
                    && paramInList.getFoerderartFachCode().equalsIgnoreCase(foerderartFachCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Retrieve die Geometriegroesse zu allen LEs des uebergebenen Schlages
     * 
     * @param schlag
     *            ausgewaehlter Schlag
     * @return Summe aller LE-Geometriegroessen
     */
    private static BigDecimal getLeGroesseForSchlag(Schlag schlag) {
        // LeTeilschlaegeJn must be true. Unlike the LE sums of prepareSchlagInfo and
        // makeKulturenuebersicht, no sketch or GFN mandatory-field check applies here. LEs without
        // a sketch size add nothing, so sizes 0.1000, none and 0.0500 give 0.1500.
        if (schlag.getLeTeilschlaegeJn() != null && schlag.getLeTeilschlaegeJn()) {
            List<LeTeilschlag> listLe = schlag.getLeTeilschlaege().getLeTeilschlag();
            if (listLe != null && listLe.size() > 0) {
                BigDecimal summeLeGroesse = new BigDecimal("0.0000");
                BigDecimal groesseSkizze;
                for (LeTeilschlag inList : listLe) {
                    groesseSkizze = PlausibilityGrafik.getGroesseSkizzeFromKsForLe(inList, false);
                    if (summeLeGroesse != null && groesseSkizze != null) {
                        summeLeGroesse = summeLeGroesse.add(groesseSkizze);
                    }
                }
                return summeLeGroesse;
            }
        }
        // Defaultmaessig wird 0.0000 zurueckgegeben
        return new BigDecimal("0.0000");
    }

    /**
     * Ökologische Vorrangflächen
     */
    private void makeOevf() {
        // Collects ÖVF areas per type from Teilschläge with an ÖVF code and from LEs flagged as
        // ÖVF. Each type is weighted by its factor, and the weighted total is related to
        // summeGesamtflaecheOefFor3d. Without a Schläge container the DTO's ÖVF list is not set at
        // all.
        ArrayList<OekoVorrangFlaeche> oekoVorrangFlaecheList = new ArrayList<OekoVorrangFlaeche>();

        // Summe Schlaegegroessen im Antragsjahr
        BigDecimal summeSchlagGroesse = new BigDecimal("0.0000");

        // Summe Geometriegroessen Landschaftselement im Antragsjahr
        BigDecimal summeLeGroesse = new BigDecimal("0.0000");

        // Summe ÖVF ohne Faktor
        BigDecimal summeOevfVollständig = new BigDecimal("0.0000");

        // Anrechenbare ÖVF-Fläche je Typ (mit Faktor)
        BigDecimal summeOevfTypAnrechenbar = new BigDecimal("0.0000");

        // Summe aller anrechenbaren ÖVF (mit Faktor)
        BigDecimal summeOevfTypAnrechenbarAlle = new BigDecimal("0.0000");

        if (_antragsdaten.getSchlaege() != null) {
            List<BetriebsspiegelOevfInfo> oevfTypInfoList = new ArrayList<BetriebsspiegelOevfInfo>();

            // Hilfsmap
            Map<String, ParamOevftyp> oevfTypMap = _parameter.getParamOevftypListe().getOevfTypMap();
            List<Schluessel> listSchluesselGfnSchlaege = PlausibilityGrafik.getListSchluesselGfnSchlag(false);
            // Teilschlag sizes use the AUM key list, while Schlag sizes use the GFN key list.
            List<Schluessel> listSchluesselAumSchlaege = PlausibilityGrafik.getListSchluesselAumSchlag(false);

            for (Schlag schlag : _antragsdaten.getSchlaege().getSchlag()) {

                BigDecimal groesseSkizze = PlausibilityGrafik.getGroesseSkizzeFromKsForSchlag(schlag, false, listSchluesselGfnSchlaege);

                boolean isOekoFlaeche = (schlag.getFlaecheOekobetrieb() != null && schlag.getFlaecheOekobetrieb()) ? true : false;

                // keine Öko-Flächen, nur Schläge mit Skizzengröße
                if (!isOekoFlaeche && groesseSkizze != null) {
                    // KAZA needs an explicit true. A Schlag that is KAZA and for which
                    // hasBasispraemieForAllTs is false is skipped before its Teilschläge and LEs
                    // are looked at.
                    boolean isKaza = (schlag.getKeineAktivierungZaJn() == null || !schlag.getKeineAktivierungZaJn()) ? false : true;
                    boolean isBasispraemie = CommonUtilsCommon.hasBasispraemieForAllTs(schlag);

                    // Gesamtschlagflaeche alle Flächen
                    summeSchlagGroesse = summeSchlagGroesse.add(groesseSkizze);

                    // Ohne Basisprämie und mit Keine Aktivierung der ZA wird die Fläche nicht einbezogen
                    if (!isBasispraemie && isKaza) {
                        continue;
                    }

                    // Schlag enthält TS
                    if (schlag.getTeilschlaege() != null && schlag.getTeilschlaege().getTeilschlag() != null
                            && schlag.getTeilschlaege().getTeilschlag().size() > 0) {

                        // pro Teilschlag
                        for (Teilschlag inList : schlag.getTeilschlaege().getTeilschlag()) {

                            BigDecimal groesseSkizzeTs = PlausibilityGrafik.getGroesseSkizzeFromKsForTeilschlag(inList, false,
                                    listSchluesselAumSchlaege);

                            // A Teilschlag counts when it has a sketch size and an ÖVF code, and
                            // the code must be a key of the ÖVF type map. Types 98 and 99 are
                            // dropped; all other types are summed per type id, compared
                            // case-insensitively.
                            if (groesseSkizzeTs != null && inList.getOekoVorrangflaecheFachCode() != null) {
                                ParamOevftyp oevfTypInList = oevfTypMap.get(inList.getOekoVorrangflaecheFachCode());
                                String oevfTypId = oevfTypInList.getOevfTypFachCode();
                                String oevfTypBez = oevfTypInList.getOevfTypBez();
                                BigDecimal oevfTypFaktor = oevfTypInList.getGewichtungsfaktor();
                                BigDecimal oevfSchlaggroesse = groesseSkizzeTs;
                                BetriebsspiegelOevfInfo newItem = new BetriebsspiegelOevfInfo(oevfTypId, oevfTypBez, oevfTypFaktor,
                                        oevfSchlaggroesse);
                                if (!newItem.getOevfTypId().equals("98") && !newItem.getOevfTypId().equals("99")) {
                                    if (!checkOevfTypInList(oevfTypInfoList, oevfTypId)) {
                                        oevfTypInfoList.add(newItem);
                                    }
                                    else {
                                        for (BetriebsspiegelOevfInfo oevfInList : oevfTypInfoList) {
                                            if (oevfInList.getOevfTypId() != null && oevfInList.getOevfTypId().equalsIgnoreCase(oevfTypId)) {
                                                oevfInList.setOevfSummeProTyp(oevfInList.getOevfSummeProTyp().add(oevfSchlaggroesse));
                                                break;
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }

                    // Landschaftselemente
                    if (schlag.getLeTeilschlaegeJn() != null && schlag.getLeTeilschlaegeJn() && schlag.getLeTeilschlaege().getLeTeilschlag() != null
                            && schlag.getLeTeilschlaege().getLeTeilschlag().size() > 0) {

                        boolean isValidSchlag4check = false;

                        // LEs count only when PlausibilityGrafik.isValidFlikForEdit accepts the
                        // Schlag. The Teilschlag areas above do not need this check.
                        isValidSchlag4check = PlausibilityGrafik.isValidFlikForEdit(schlag);

                        if (isValidSchlag4check) {
                            // Hilfsmap
                            List<ParamLandschaftselementtyp> leTypMap = _parameter.getParamLandschaftselementtypListe()
                                    .getParamLandschaftselementtyp();

                            // pro LE-Element
                            for (LeTeilschlag leInList : schlag.getLeTeilschlaege().getLeTeilschlag()) {

                                if (leInList.getOekoVorrangflaeche() != null && leInList.getOekoVorrangflaeche()) {
                                    BigDecimal groesseSkizzeLe = PlausibilityGrafik.getGroesseSkizzeFromKsForLe(leInList, false);

                                    if (groesseSkizzeLe != null) {

                                        // The LE type is taken from TypLe first, then from
                                        // TypLeNichtNihb. Only when both are null is it looked up
                                        // as the type whose short name equals FehlerTypLe,
                                        // case-insensitively.
                                        String typLeFromSchlag = null;
                                        if (leInList.getTypLe() != null) {
                                            typLeFromSchlag = leInList.getTypLe();
                                        }
                                        else if (leInList.getTypLeNichtNihb() != null) {
                                            typLeFromSchlag = leInList.getTypLeNichtNihb();
                                        }

                                        // LE-Typ über das Kürzel aus dem Fehlertyp ermitteln
                                        if (typLeFromSchlag == null && leInList.getFehlerTypLe() != null) {
                                            for (ParamLandschaftselementtyp paramLeTypInList : leTypMap) {
                                                if (paramLeTypInList.getLandschaftselementTypKurz()
                                                        .equalsIgnoreCase(leInList.getFehlerTypLe())) {
                                                    typLeFromSchlag = paramLeTypInList.getLandschaftselementTypFachcode().toString();
                                                    break;
                                                }
                                            }
                                        }

                                        // The type found must match a parameter LE type by
                                        // Fachcode, case-insensitively. An LE whose type matches
                                        // none adds to no row.
                                        if (typLeFromSchlag != null) {
                                            ParamLandschaftselementtyp leTypInList = null;
                                            for (ParamLandschaftselementtyp paramLeTyp : leTypMap) {
                                                if (paramLeTyp.getLandschaftselementTypFachcode().equalsIgnoreCase(typLeFromSchlag)) {
                                                    leTypInList = paramLeTyp;
                                                    break;
                                                }
                                            }
                                            if (leTypInList != null) {
                                                String oevfTypBez = leTypInList.getLandschaftselementTypBez();
                                                BigDecimal oevfTypFaktor = leTypInList.getGewichtungsfaktor();

                                                // Summe der Geometriegroessen
                                                BigDecimal oevfLeGroesse = groesseSkizzeLe;

                                                // Ermittlung der gesamten Fläche der Landschaftselemente, die zum Erfüllen der ÖVF beitragen
                                                summeLeGroesse = summeLeGroesse.add(oevfLeGroesse);

                                                // LE rows carry no type id, so they are merged by
                                                // Bez. That search also sees rows built from
                                                // Teilschläge, so an LE type with the same Bez as an
                                                // ÖVF type adds into that row. The type KuP ohne ÖVF
                                                // never gets a row.
                                                BetriebsspiegelOevfInfo newItem = new BetriebsspiegelOevfInfo(null, oevfTypBez, oevfTypFaktor,
                                                        oevfLeGroesse);

                                                // Wir stellen sicher, dass eventuelle KuP-Flächen ohne ÖVF kein Teil unserer Auswahlliste sind
                                                if (!newItem.getOevfTypBez().equals("KuP ohne ÖVF")) {
                                                    // Wir schauen ob der Typ schon in der Liste (oevfTypInfoList) vorhanden ist
                                                    if (!checkOevfTypInListByBez(oevfTypInfoList, oevfTypBez)) {
                                                        oevfTypInfoList.add(newItem);
                                                    }
                                                    else {
                                                        // Wenn der Typ schon vorhanden ist, dann akkumulieren wir die Landschaftselement-Flächen für diesen Typ
                                                        for (BetriebsspiegelOevfInfo oevfInList : oevfTypInfoList) {
                                                            if (oevfInList.getOevfTypBez().equalsIgnoreCase(oevfTypBez)) {
                                                                oevfInList.setOevfSummeProTyp(oevfInList.getOevfSummeProTyp().add(oevfLeGroesse));
                                                                // Durch das passende OEVF-Objekt wurde durchgelaufen -> der Schleifenabbruch
                                                                break;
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
                    }

                }
            }

            // Ausgabe aller ÖVF-Typen als Liste
            if (oevfTypInfoList.size() > 0) {
                // Rows are ordered by ClassUtils.compareTo over type id and Bez; LE rows have a
                // null id.
                Collections.sort(oevfTypInfoList, new Comparator<BetriebsspiegelOevfInfo>() {

                    @Override
                    public int compare(BetriebsspiegelOevfInfo o1, BetriebsspiegelOevfInfo o2) {
                        return ClassUtils.compareTo(o1.getOevfTypId(), o2.getOevfTypId(), o1.getOevfTypBez(), o2.getOevfTypBez());
                    }
                });

                for (BetriebsspiegelOevfInfo itemInList : oevfTypInfoList) {
                    OekoVorrangFlaeche oekoVorrangFlaeche = new OekoVorrangFlaeche();

                    // Reset for each type, so a type without factor or sum shows 0.0000 as
                    // creditable area. Example: 2.5000 ha at factor 0.3 gives 0.75000 ha, as
                    // BigDecimal.multiply adds the scales.
                    summeOevfTypAnrechenbar = new BigDecimal("0.0000");
                    if (itemInList.getOevfTypFaktor() != null && itemInList.getOevfSummeProTyp() != null) {
                        // Summe der anrechenbaren ÖVF Fläche des einzelnen ÖVF-Typs
                        summeOevfTypAnrechenbar = itemInList.getOevfSummeProTyp().multiply(itemInList.getOevfTypFaktor());
                    }

                    // Summe aller ÖVF ohne ÖVF-Faktor
                    summeOevfVollständig = summeOevfVollständig.add(itemInList.getOevfSummeProTyp());
                    // Summe aller anrechenbaren ÖVF mit ÖVF-Faktor
                    summeOevfTypAnrechenbarAlle = summeOevfTypAnrechenbarAlle.add(summeOevfTypAnrechenbar);

                    String artForShow = itemInList.getOevfTypBez();

                    // Rows with a non-blank type id show the id and the Bez; LE rows show only the
                    // Bez.
                    if (itemInList.getOevfTypId() != null && itemInList.getOevfTypId().trim().length() > 0) {
                        artForShow = itemInList.getOevfTypId() + " " + itemInList.getOevfTypBez();
                    }
                    oekoVorrangFlaeche.setArt(artForShow);
                    oekoVorrangFlaeche.setFlaecheHa(itemInList.getOevfSummeProTyp());
                    if (itemInList.getOevfTypFaktor() != null) {
                        oekoVorrangFlaeche.setFaktor(itemInList.getOevfTypFaktor().doubleValue());
                    }
                    oekoVorrangFlaeche.setAnrechenbarHa(summeOevfTypAnrechenbar);
                    oekoVorrangFlaecheList.add(oekoVorrangFlaeche);
                }

                // Summe_ohne_Faktor
                _betriebsspiegel.setOekoVorrangFlaechenSumme(summeOevfVollständig);

                // Summe_mit Faktor
                _betriebsspiegel.setOekoVorrangFlaechenSummeOevf(summeOevfTypAnrechenbarAlle);
                // Anteil der anrechenbaren ÖVF an der für ÖVF relevanten Fläche in Prozent
                BigDecimal summeAnteil = new BigDecimal("0.00");
                // Percentage = weighted total / summeGesamtflaecheOefFor3d at four decimals,
                // HALF_UP, times 100. Example: 1.5000 / 30.0000 = 0.0500, giving 5.0 percent. With
                // a zero denominator the result is 0.
                if (summeGesamtflaecheOefFor3d.compareTo(new BigDecimal("0.0000")) > 0) {
                    summeAnteil = summeOevfTypAnrechenbarAlle.divide(summeGesamtflaecheOefFor3d, 4, RoundingMode.HALF_UP);
                }
                summeAnteil = summeAnteil.multiply(new BigDecimal(100));
                _betriebsspiegel.setOekoVorrangFlaechenGeschaffenProzent(summeAnteil.doubleValue());
            }
            // Set whenever Schläge exist, as an empty list when no ÖVF type was found. The sums
            // and the percentage above are set only for a non-empty list.
            _betriebsspiegel.setOekoVorrangFlaechen(oekoVorrangFlaecheList);
        }
    }

    /**
     * Ueberpruefung, ob es den uebergebenen Oevftyp schon in der Liste existiert
     * 
     * @param bsOevfTypList
     *            Liste der OevfTypInfo-Objekte
     * @param oevfTyp
     *            OEVF-Typ, der geprueft werden soll
     * @return true - OEVF-Typ in Liste vorhanden / false - sonst
     */
    private static boolean checkOevfTypInList(List<BetriebsspiegelOevfInfo> bsOevfTypList, String oevfTyp) {
        // Rows without an id, the LE rows, never match. LE types therefore never merge with
        // Teilschlag types through this check.
        for (BetriebsspiegelOevfInfo itemInList : bsOevfTypList) {
            if (itemInList.getOevfTypId() != null && itemInList.getOevfTypId().equalsIgnoreCase(oevfTyp)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ueberpruefung fuer die OEVF-Typen, die nach der Bezeichnung suchen
     * 
     * @param bsOevfTypList
     *            Liste der OevfTypInfo-Objekte
     * @param oevfTypBez
     *            Bezeichnung des OEVF-Typs zum Suchen
     * @return true - OEVF-Typ in Liste vorhanden / false - sonst
     */
    private static boolean checkOevfTypInListByBez(List<BetriebsspiegelOevfInfo> bsOevfTypList, String oevfTypBez) {
        // Matches every row by Bez, case-insensitively, including rows built from Teilschläge.
        for (BetriebsspiegelOevfInfo itemInList : bsOevfTypList) {
            if (itemInList.getOevfTypBez().equalsIgnoreCase(oevfTypBez)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Flächensummen je Gebietskulisse (WRRL, CC-Wasser 1/2, CC-Wind)
     */
    private void makeGebietskulisse() {
        // Sums Schlag areas per Gebietskulisse flag. The GKV results are requested from the
        // KommunikationsSchnittstelle once per FLIK text and cached in gebietskulisseInfo, so
        // several Schläge on one FLIK cost one lookup while each adds its own area.
        KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();

        BigDecimal groesseWRRL = new BigDecimal(0);
        BigDecimal groesseCCWasser1 = new BigDecimal(0);
        BigDecimal groesseCCWasser2 = new BigDecimal(0);
        BigDecimal groesseCCWind = new BigDecimal(0);
        // Threshold for a Kulisse share: a Prozent of 0.0001 or more sets the flag, while 0.00005
        // does not.
        Double dbl = new Double("0.0001");

        Map<String, BetriebsspiegelGebietskulisseInfo> gebietskulisseInfo = new HashMap<String, BetriebsspiegelGebietskulisseInfo>();

        // Summen aus Schlägen
        List<Schluessel> listSchluesselGfnSchlaege = PlausibilityGrafik.getListSchluesselGfnSchlag(false);
        for (Schlag schlag : _antragsdaten.getSchlaege() != null ? _antragsdaten.getSchlaege().getSchlag() : new ArrayList<Schlag>()) {
            BigDecimal groesseSkizze = PlausibilityGrafik.getGroesseSkizzeFromKsForSchlag(schlag, false, listSchluesselGfnSchlaege);
            // Only Schläge with a Lower Saxony/Bremen FLIK (FlikDeni) and a sketch size are
            // summed. Without a Schläge container nothing is summed.
            if (groesseSkizze != null && schlag.getFlikDeni() != null) {
                String flik = schlag.getFlikText();
                if (flik != null) {
                    if (!gebietskulisseInfo.containsKey(flik)) {
                        Boolean gkWRRL = false;
                        Boolean gkCCWasser1 = false;
                        Boolean gkCCWasser2 = false;
                        Boolean gkCCWind = false;

                        // Gebietskulisse pruefen
                        List<GKVErgebnisEntity> listForCheckGkv = instanceKS.getGKVErgebnisse(flik);
                        // Each of the four Kulisse ids sets its own flag. Entries with a null id
                        // or Prozent, or with other ids, change nothing. A FLIK can carry several
                        // flags, so one Schlag can count in several sums.
                        if (listForCheckGkv.size() > 0) {
                            for (GKVErgebnisEntity inList : listForCheckGkv) {
                                if (inList.getKulisseId() != null) {
                                    if (inList.getKulisseId().equals(Long.valueOf("942")) && inList.getProzent() != null
                                            && inList.getProzent().compareTo(dbl) >= 0) {
                                        gkWRRL = true;
                                    }
                                    if (inList.getKulisseId().equals(Long.valueOf("1051")) && inList.getProzent() != null
                                            && inList.getProzent().compareTo(dbl) >= 0) {
                                        gkCCWasser1 = true;
                                    }
                                    if (inList.getKulisseId().equals(Long.valueOf("1052")) && inList.getProzent() != null
                                            && inList.getProzent().compareTo(dbl) >= 0) {
                                        gkCCWasser2 = true;
                                    }
                                    if (inList.getKulisseId().equals(Long.valueOf("2050")) && inList.getProzent() != null
                                            && inList.getProzent().compareTo(dbl) >= 0) {
                                        gkCCWind = true;
                                    }

                                }
                            }
                        }
                        BetriebsspiegelGebietskulisseInfo gebietskulisseI = new BetriebsspiegelGebietskulisseInfo(gkWRRL, gkCCWasser1, gkCCWasser2,
                                gkCCWind);
                        gebietskulisseInfo.put(flik, gebietskulisseI);
                    }
                    // Summe pruefen
                    if (gebietskulisseInfo.get(schlag.getFlikText()).isGkWRRL()) {
                        // Example: a 2.0000 ha Schlag whose FLIK has the WRRL and CC-Wind flags
                        // adds 2.0000 to both of those sums.
                        groesseWRRL = groesseWRRL.add(groesseSkizze);
                    }
                    if (gebietskulisseInfo.get(schlag.getFlikText()).isGkCCWasser1()) {
                        groesseCCWasser1 = groesseCCWasser1.add(groesseSkizze);
                    }
                    if (gebietskulisseInfo.get(schlag.getFlikText()).isGkCCWasser2()) {
                        groesseCCWasser2 = groesseCCWasser2.add(groesseSkizze);
                    }
                    if (gebietskulisseInfo.get(schlag.getFlikText()).isGkCCWind()) {
                        groesseCCWind = groesseCCWind.add(groesseSkizze);
                    }
                }
            }
        }
        // All four sums are always set, as 0 when no Schlag qualifies.
        _betriebsspiegel.setFlaechensummeWrrlHa(groesseWRRL);
        _betriebsspiegel.setFlaechensummeWasser1Ha(groesseCCWasser1);
        _betriebsspiegel.setFlaechensummeWasser2Ha(groesseCCWasser2);
        _betriebsspiegel.setFlaechensummeWindHa(groesseCCWind);
    }

    /**
     * Tierart, Bestand, GVE, Güllemenge
     */
    private void makeTiere() {

        // Only when animal keeping is ticked does this method build a row for every Tierart of the
        // parameter export, with counts from the application and totals for stock, GVE and Gülle.
        // Without the tick only the flag is set to false, and the Tierzahlen list stays unset.
        ArrayList<Tierzahl> tierzahlList = new ArrayList<Tierzahl>();

        // Ob Tierhaltung angekreuzt?
        if (_antragsdaten.getWeitereDaten() != null && _antragsdaten.getWeitereDaten().getCc() != null
                && _antragsdaten.getWeitereDaten().getCc().getTierhaltungJn() != null
                && _antragsdaten.getWeitereDaten().getCc().getTierhaltungJn()) {
            _betriebsspiegel.setAngabenTierhaltung(true);
        }
        else {
            _betriebsspiegel.setAngabenTierhaltung(false);
        }

        // Tierhaltung ist angekreuzt
        if (_antragsdaten.getWeitereDaten() != null && _antragsdaten.getWeitereDaten().getCc() != null
                && _antragsdaten.getWeitereDaten().getCc().getTierhaltungJn() != null
                && _antragsdaten.getWeitereDaten().getCc().getTierhaltungJn()) {
            // Summe Bestand gesamt, Bestand NauBau
            Long gesBestand = 0L;
            Long gesBestandNau = 0L;
            BigDecimal gesSummeGve = new BigDecimal(0);
            // Summe Gülleanfall
            BigDecimal gesGuelleAnfall = new BigDecimal(0);

            // alle Tierarten des Parameterexport
            ArrayList<ParamTierart> tierArten = new ArrayList<>(_parameter.getParamTierartListe().getParamTierart());
            // The TreeMap orders the Tierarten by their ArtFachCode string and keeps one Tierart
            // per code, the last one listed.
            Map<String, ParamTierart> tierArtenSort = new TreeMap<>();
            for (int i = 0; i < tierArten.size(); i++) {
                tierArtenSort.put(tierArten.get(i).getArtFachCode(), tierArten.get(i));
            }
            tierArten = new ArrayList<>(tierArtenSort.values());

            // Tiere aus Antragsdaten
            List<Tier> tiereAntrag = _antragsdaten.getWeitereDaten().getCc().getTiere().getTier();

            // alle Tiere in eine HashMap
            Map<String, Tier> tiere = new HashMap<>();
            // Animals of the application are keyed by ArtId, so a later entry with the same ArtId
            // replaces an earlier one. Animals whose ArtId is no Tierart of the parameters get no
            // row.
            for (Tier tier : tiereAntrag) {
                tiere.put(tier.getArtId(), tier);
            }

            // fehlende Tierarten
            for (int i = 0; i < tierArten.size(); i++) {
                // Tierarten missing in the application get an empty Tier, so every row below finds
                // an object and shows blanks.
                if (tiere.get(tierArten.get(i).getArtFachCode()) == null) {
                    Tier tier = new Tier();
                    tier.setArtId(tierArten.get(i).getArtFachCode());
                    tiere.put(tier.getArtId(), tier);
                }
            }
            int countRows = 0;
            for (ParamTierart tierart : tierArten) {

                Tierzahl tierzahl = new Tierzahl();

                String tierArt = tierart.getArtBez();
                BigDecimal gve = tierart.getGve();
                // Güllewert
                BigDecimal guelle = new BigDecimal(tierart.getGuelleanfall());
                BigDecimal summeGve = new BigDecimal(0);
                // Berechneter Güllenanfall
                BigDecimal guelleAnfall = new BigDecimal(0);

                Tier tier = tiere.get(tierart.getArtFachCode());
                String bestand;
                // A missing stock is shown as a single space. GVE sum = count × GVE factor,
                // computed only for a factor above 0: for example, 20 animals at 0.7 give 14.0.
                if (tier.getAnzahlTiere() != null) {
                    bestand = tier.getAnzahlTiere().toString();
                    gesBestand += tier.getAnzahlTiere();
                    // Gesamtsumme der GVE
                    if (gve.compareTo(new BigDecimal(0)) > 0) {
                        BigDecimal at = new BigDecimal(tier.getAnzahlTiere());
                        summeGve = gve.multiply(at);
                        gesSummeGve = gesSummeGve.add(summeGve);
                    }
                }
                else {
                    bestand = " ";
                }
                // Bestand Nau
                String bestandNau;
                // Gülle = GVE factor × Gülleanfall × NauBau count, e.g. 0.7 × 10 × 20 = 140.0. It
                // is computed whenever a NauBau count exists, and gives 0 for factor 0.
                if (tier.getAnzahlTiereNau() != null) {
                    bestandNau = tier.getAnzahlTiereNau().toString();
                    gesBestandNau += tier.getAnzahlTiereNau();
                    BigDecimal atn = new BigDecimal(tier.getAnzahlTiereNau());
                    guelleAnfall = gve.multiply(guelle).multiply(atn);
                    gesGuelleAnfall = gesGuelleAnfall.add(guelleAnfall);
                }
                else {
                    bestandNau = " ";
                }

                tierzahl.setTierart(tierArt);
                tierzahl.setBestandAlleTiere(bestand);
                tierzahl.setBestandNauBauA3BV2(bestandNau);
                tierzahl.setSummeGVE(summeGve);
                tierzahl.setGuellemengeNauBauA3BV2(guelleAnfall);

                tierzahlList.add(tierzahl);
                countRows++;
            }

            _betriebsspiegel.setTierzahlen(tierzahlList);

            // Gesamtsummen nur wenn Zeilen vorhanden sind
            if (countRows != 0) {
                // countRows equals the number of Tierarten, so the totals are set whenever the
                // parameters list at least one Tierart.
                _betriebsspiegel.setUebersichtTierzahlenBestandAlleTiereSumme(gesBestand);
                _betriebsspiegel.setUebersichtTierzahlenBestandNauBauA3BV2Summe(gesBestandNau);
                _betriebsspiegel.setUebersichtTierzahlenGVESumme(gesSummeGve);
                _betriebsspiegel.setUebersichtTierzahlenGuellemengeNauBauA3BV2Summe(gesGuelleAnfall);
            }

            // Pferde-Frage
            if (_antragsdaten.getWeitereDaten().getCc().getPferdeMilchFleischJn() != null) {
                // The horse answer is copied only when given; otherwise the DTO field is left
                // unset.
                _betriebsspiegel.setPferdeVorrangigFuerMilchFleisch(
                        _antragsdaten.getWeitereDaten().getCc().getPferdeMilchFleischJn());
            }
        }
    }

    /**
     * Teilnahme an NAU-BAU/A3 (BV2)
     */
    private void makeAUMNauBauA3() {
        // Wird an AUM Nau Bau teilgenommen
        if (_antragsdaten.getWeitereDaten() != null && _antragsdaten.getWeitereDaten().getCc() != null
                && _antragsdaten.getWeitereDaten().getCc().getTeilnahmeGuelle() != null
                && _antragsdaten.getWeitereDaten().getCc().getTeilnahmeGuelle()) {
            // Only an explicit true gives ja; null or false give nein.
            _betriebsspiegel.setTeilnahmeBV2("ja");
        }
        else {
            _betriebsspiegel.setTeilnahmeBV2("nein");
        }
    }

    /**
     * AUM laufende Verpflichtungen
     */
    private void makeAUMVerpflichtung() {
        // HashMap für alle Förderarten mit Bezeichnungen
        Map<String, String> paramFoerderartFachCodeBezMap = _parameter.getParamFoerderartListe().getParamFoerderartBankMap();

        // Builds the running AUM commitments from the previous-year applications. One application
        // per Förderart is kept, and AL2 is handled separately. A Förderart from the map gets a
        // row only when getAumZeitraum yields a period.
        ArrayList<FoerderprogrammAUM> foerderprogrammAUMs = new ArrayList<FoerderprogrammAUM>();

        // AntraegeAumVj mit Foerderart AL2
        ArrayList<AntragAumVj> antraegeWithAL2 = new ArrayList<AntragAumVj>();

        if (_antragsdaten.getWeitereDaten() != null && _antragsdaten.getWeitereDaten().getAntraegeAumVj() != null) {

            // alle AntragAumVj zusammengefasst
            Map<String, AntragAumVj> antraegeAumVj = new HashMap<String, AntragAumVj>();

            for (AntragAumVj antragAumVj : _antragsdaten.getWeitereDaten().getAntraegeAumVj().getAntragAumVj()) {

                // The Antragsart is trimmed before addAntragToAntraegeAumVj checks it. The
                // comparison of the Förderart with AL2 is exact.
                String antragArt = antragAumVj.getAntragArt().trim();

                // AL2 wird gesondert betrachtet
                if (!antragAumVj.getFoerderart().equals("AL2")) {
                    addAntragToAntraegeAumVj(antraegeAumVj, antragAumVj, antragArt);
                }
                else {
                    antraegeWithAL2.add(antragAumVj);
                }
            }

            // AL2
            if (antraegeWithAL2.size() == 1) {
                // A single AL2 application takes the same path as the other Förderarten. It
                // therefore needs an accepted Antragsart and, later, a non-empty period.
                AntragAumVj antragAumVj = antraegeWithAL2.get(0);
                addAntragToAntraegeAumVj(antraegeAumVj, antragAumVj, antragAumVj.getAntragArt().trim());
            }
            else if (antraegeWithAL2.size() > 1) {
                AntragAumVj antragAumVjWithArtS = null;
                int countS = 0;

                for (AntragAumVj antragAumVj : antraegeWithAL2) {
                    if (antragAumVj.getAntragArt().equals("S")) {
                        antragAumVjWithArtS = antragAumVj;
                        countS++;
                        _logger.info("[BS 3b)] makeAUMVerpflichtung - antraegeWithAL2. Antragsart S. countS=" + countS);
                    }
                }
                // Several AL2 applications bypass the per-Förderart map. Only an application with
                // Antragsart "S" yields a row, and when there are several, the last one wins. Its
                // period comes from getAumZeitraum as for a single AL2 application, e.g.
                // Erstantrag 10.04.2016 gives "2017 - 2021". The row is added before the sorted
                // rows, so it is listed first. If none has "S", no AL2 row appears.
                if (countS > 0 && antragAumVjWithArtS != null) {
                    String zeitraum = getAumZeitraum(antragAumVjWithArtS);

                    foerderprogrammAUMs.add(
                            zeileAumVerpflichtung(antragAumVjWithArtS, paramFoerderartFachCodeBezMap, antragAumVjWithArtS.getFoerderart(), zeitraum));

                }
            }

            // Förderarten are written in ClassUtils.compareTo order, after any row that came from
            // several AL2 applications.
            List<String> antraegeAumVjSorted = new ArrayList<String>(antraegeAumVj.keySet());
            Collections.sort(antraegeAumVjSorted, new Comparator<String>() {

                @Override
                public int compare(String o1, String o2) {
                    return ClassUtils.compareTo(o1, o2);
                }
            });

            for (String foerderart : antraegeAumVjSorted) {
                AntragAumVj antragAumVj = antraegeAumVj.get(foerderart);

                // A Förderart whose period is empty gets no row, for example Förderart 200 with a
                // first application before 2010.
                String zeitraum = getAumZeitraum(antragAumVj);

                if (zeitraum.length() > 0) {
                    foerderprogrammAUMs.add(zeileAumVerpflichtung(antragAumVj, paramFoerderartFachCodeBezMap, foerderart, zeitraum));
                }
            }
        }
        _betriebsspiegel.setFoerderprogrammeAUM(foerderprogrammAUMs);

    }

    /**
     * Zusammenfuehrungsmethode, um die Aum - Verpflichtungen in der Liste zu sammeln
     * 
     * @param antraegeAumVj
     *            Antraege je Foerderart
     * @param antragAumVj
     *            hinzuzufuegender Antrag
     * @param antragArt
     *            Antragsart des Antrags
     */
    private static void addAntragToAntraegeAumVj(Map<String, AntragAumVj> antraegeAumVj, AntragAumVj antragAumVj, String antragArt) {
        // je Foerderart wird der Antrag mit dem juengsten Erstantragsjahr behalten

        if (antragArt.equals("S") || antragArt.equals("E/S") || antragArt.equals("E") || antragArt.equals("N") || antragArt.equals("S/US")) {
            // Only the Antragsarten S, E/S, E, N and S/US are kept; others are dropped. For each
            // trimmed Förderart the application with the later first-application year wins, and
            // with equal years the one seen first stays.
            if (antraegeAumVj.containsKey(antragAumVj.getFoerderart().trim())) {

                AntragAumVj antragAumVjausMap = antraegeAumVj.get(antragAumVj.getFoerderart().trim());

                // getErstantragsDatum() im Format TT.MM.JJJJ
                Integer eJahrAusMap = new Integer(antragAumVjausMap.getErstantragsDatum().substring(6));
                // The year is the text from position 6 of TT.MM.JJJJ, so 10.04.2016 gives 2016. A
                // date in another format can make this conversion fail with an exception.
                Integer eJahr = new Integer(antragAumVj.getErstantragsDatum().substring(6));

                // neueren Antrag uebernehmen
                if (eJahrAusMap.compareTo(eJahr) < 0) {
                    antraegeAumVj.put(antragAumVj.getFoerderart().trim(), antragAumVj);
                }
            }
            else {
                antraegeAumVj.put(antragAumVj.getFoerderart().trim(), antragAumVj);
            }

        }

    }

    /**
     * Retrieve einen FoerderprogrammAUM-Zeile aus AntragAumVj
     * 
     * @param aumvj
     *            vorbereiteter AumVj-Objekt
     * @param paramFoerderartFachCodeBezMap
     *            Map fuer alle Foerderarten mit Bezeichnungen
     * @param foerderart
     *            Key fuer die Foerderart
     * @param zeitraum
     *            bereits fertige Zeitraumangabe
     * @return FoerderprogrammAUM-Zeile
     */
    private static FoerderprogrammAUM zeileAumVerpflichtung(AntragAumVj aumvj, Map<String, String> paramFoerderartFachCodeBezMap, String foerderart,
            String zeitraum) {
        FoerderprogrammAUM foerderprogrammAUM = new FoerderprogrammAUM();
        // The label is the Förderart followed by its Bez from the Förderart map. The Antragsdatum
        // column shows the first-application date unchanged.
        foerderprogrammAUM.setFoerdermassnahme(foerderart.toString() + " - " + paramFoerderartFachCodeBezMap.get(foerderart));
        foerderprogrammAUM.setAntragsdatum(aumvj.getErstantragsDatum());
        foerderprogrammAUM.setZeitraum(zeitraum);
        return foerderprogrammAUM;
    }

    /**
     * AUM Massnahmen [Netto Fläche über die Schläge und TS summieren]
     */
    private void makeAUMMassnahmen() {

        // Sums Teilschlag areas per Förderart and per status N, B and B/N. Only Schläge sketched
        // in the GFN dialog that have the GFN mandatory fields count. A Teilschlag adds its area
        // once for every measure it carries.
        ArrayList<AumMassnahme> aumMassnahmeList = new ArrayList<AumMassnahme>();

        // alle ParamFoerderarts aus Parameterexport und auf Map tun
        ArrayList<ParamFoerderart> fmList = new ArrayList<ParamFoerderart>(_parameter.getParamFoerderartListe().getParamFoerderart());

        Map<String, BetriebsspiegelMassnahmeInfo> fmInfo = new HashMap<String, BetriebsspiegelMassnahmeInfo>();

        List<Schluessel> listSchluesselAumSchlaege = PlausibilityGrafik.getListSchluesselAumSchlag(false);

        // fmInfo Werte vorbereiten
        for (ParamFoerderart fm : fmList) {
            // Every Förderart of the parameters starts with three zero sums and is keyed by its
            // Fachcode, so the lookups below find an entry for every parameter Förderart.
            BetriebsspiegelMassnahmeInfo fart = new BetriebsspiegelMassnahmeInfo(fm.getFoerderartBez(), new BigDecimal(0), new BigDecimal(0),
                    new BigDecimal(0), fm.getFoerderartKurz());
            fmInfo.put(fm.getFoerderartFachCode(), fart);
        }

        for (Schlag schlag : _antragsdaten.getSchlaege() != null ? _antragsdaten.getSchlaege().getSchlag() : new ArrayList<Schlag>()) {
            boolean isSkizze = PlausibilityGrafik.isSkizzeGFNSchlag(schlag);
            boolean isPflichtfelderGFNSchlag = PlausibilityGrafik.isPflichtfelderGFNSchlag(schlag);
            if (isSkizze && isPflichtfelderGFNSchlag) {
                if (schlag.getTeilschlaege() != null && schlag.getTeilschlaege().getTeilschlag().size() > 0) {
                    // Pro Teilschlag
                    for (Teilschlag teilschlag : schlag.getTeilschlaege().getTeilschlag()) {
                        if (teilschlag.getMassnahmeTeilschlaege() != null
                                && teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag().size() > 0) {
                            BigDecimal groesseSkizzeTs = PlausibilityGrafik.getGroesseSkizzeFromKsForTeilschlag(teilschlag, false,
                                    listSchluesselAumSchlaege);

                            // Pro Massnahme (AUM) prüfen
                            for (MassnahmeTeilschlag foerderart : teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag()) {

                                // The status is compared exactly, and other statuses add nothing.
                                // A Teilschlag without a sketch size leaves the sum unchanged.
                                // Example: two Teilschläge of 1.5000 and 2.0000 ha with the same
                                // Förderart in status B give FmB 3.5000.
                                if (foerderart.getFmStatus() != null) {
                                    if (foerderart.getFmStatus().equals("N")) {
                                        BetriebsspiegelMassnahmeInfo fart = fmInfo.get(foerderart.getFoerderart());
                                        BigDecimal value = fmInfo.get(foerderart.getFoerderart()).getFmN();
                                        if (groesseSkizzeTs != null) {
                                            value = value.add(groesseSkizzeTs);
                                        }
                                        fart.setFmN(value);
                                        fmInfo.put(foerderart.getFoerderart(), fart);
                                    }

                                    if (foerderart.getFmStatus().equals("B")) {
                                        BetriebsspiegelMassnahmeInfo fart = fmInfo.get(foerderart.getFoerderart());
                                        BigDecimal value = fmInfo.get(foerderart.getFoerderart()).getFmB();
                                        if (groesseSkizzeTs != null) {
                                            value = value.add(groesseSkizzeTs);
                                        }
                                        fart.setFmB(value);
                                        fmInfo.put(foerderart.getFoerderart(), fart);
                                    }

                                    if (foerderart.getFmStatus().equals("B/N")) {
                                        BetriebsspiegelMassnahmeInfo fart = fmInfo.get(foerderart.getFoerderart());
                                        BigDecimal value = fmInfo.get(foerderart.getFoerderart()).getFmBN();
                                        if (groesseSkizzeTs != null) {
                                            value = value.add(groesseSkizzeTs);
                                        }
                                        fart.setFmBN(value);
                                        fmInfo.put(foerderart.getFoerderart(), fart);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Ausgabe
        List<String> fmInfoSorted = new ArrayList<String>(fmInfo.keySet());

        Collections.sort(fmInfoSorted, new Comparator<String>() {

            @Override
            public int compare(String o1, String o2) {
                return ClassUtils.compareTo(o1, o2);
            }
        });

        for (String foerderart : fmInfoSorted) {
            AumMassnahme aumMassnahme = new AumMassnahme();
            BetriebsspiegelMassnahmeInfo fart = fmInfo.get(foerderart);

            // Only Förderarten with at least one positive sum get a row; in that row, any sum that
            // is not positive is shown as 0.
            if (fart.getFmN().compareTo(new BigDecimal(0)) > 0 || fart.getFmB().compareTo(new BigDecimal(0)) > 0
                    || fart.getFmBN().compareTo(new BigDecimal(0)) > 0) {
                BigDecimal fmN = new BigDecimal(0);
                BigDecimal fmB = new BigDecimal(0);
                BigDecimal fmBN = new BigDecimal(0);

                if (fart.getFmN().compareTo(new BigDecimal(0)) > 0) {
                    fmN = fart.getFmN();
                }
                if (fart.getFmB().compareTo(new BigDecimal(0)) > 0) {
                    fmB = fart.getFmB();
                }
                if (fart.getFmBN().compareTo(new BigDecimal(0)) > 0) {
                    fmBN = fart.getFmBN();
                }

                aumMassnahme.setFoerdermassnahme(foerderart + " - " + fart.getFmBez());
                aumMassnahme.setNAntraegeHa(fmN);
                aumMassnahme.setBMassnahmenHa(fmB);
                aumMassnahme.setBnAuslaufendeMassnahmenHa(fmBN);

                aumMassnahmeList.add(aumMassnahme);
            }
        }
        _betriebsspiegel.setAumMassnahmen(aumMassnahmeList);
    }

    /**
     * Retrieve Zeitraum fuer Aumverpflichtung
     * 
     * @param antragAumVj
     *            entsprechender AumVj-Objekt
     * @return Zeitraum oder Leerstring
     */
    private static String getAumZeitraum(AntragAumVj antragAumVj) {
        // An empty string means no period, and the map loop in makeAUMVerpflichtung drops such
        // rows.
        String zeitraum = "";

        Integer anfangJahr = 0;
        Integer endeJahr = 0;
        // Format TT.MM.JJJJ
        Integer eJahr = new Integer(antragAumVj.getErstantragsDatum().substring(6));
        // The switch uses the trimmed Förderart. Each case sets the start to the first-application
        // year + 1 and the end by its own rule.
        String fartFromToCheck = antragAumVj.getFoerderart().trim();
        switch (fartFromToCheck) {
        case "170":
            // Förderart 170 gets a period only for first year 1997, namely 1998 - 2017; any other
            // year gives no period.
            if (eJahr.equals(1997)) {
                anfangJahr = eJahr + 1;
                endeJahr = eJahr + 20;
            }
            break;
        case "AL2":
            // AL2 before 2015 runs four years, so 2013 gives 2014 - 2017; from 2015 on it runs
            // five years.
            if (eJahr.compareTo(2015) < 0) {
                anfangJahr = eJahr + 1;
                endeJahr = eJahr + 4;
            }
            else {
                anfangJahr = eJahr + 1;
                endeJahr = eJahr + 5;
            }
            break;
        case "200":
        case "210":
        case "101":
        case "754":
        case "755":
        case "240":
        case "442":
            // From 2010 on the period is five years, so 2012 gives 2013 - 2017; earlier years give
            // no period.
            if (eJahr.compareTo(2010) >= 0) {
                anfangJahr = eJahr + 1;
                endeJahr = eJahr + 5;
            }
            break;
        default:
            // Laufzeit aus den Parametern der Foerderart
            Parameterexport parameter = PersistenceManager.instance().getParameter();
            // Other Förderarten take their Laufzeit from PlausibilitySammelantrag: Laufzeit 5 with
            // first year 2018 gives 2019 - 2023. A Förderart not in the parameter map gives no
            // period.
            ParamFoerderart foerderartToCheck = parameter.getParamFoerderartListe().getParamFoerderartMap()
                    .get(antragAumVj.getFoerderart());
            if (foerderartToCheck != null) {
                short laufzeit = PlausibilitySammelantrag.getLaufzeitForFoerderart(foerderartToCheck);

                anfangJahr = eJahr + 1;
                endeJahr = eJahr + laufzeit;
            }
            break;
        }

        // Both years must be positive, which filters out the cases that left them at 0.
        if (anfangJahr.compareTo(0) > 0 && endeJahr.compareTo(0) > 0) {
            zeitraum = anfangJahr.toString() + " - " + endeJahr.toString();
        }
        return zeitraum;
    }
}
