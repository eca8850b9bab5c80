/*
 * Records which additional applications are made, using JAXB-bound Boolean flags, one registration
 * number string and nested objects for topics that need detail, such as Hanf, KupSchlaege, the
 * three Foerderarten types and Erschwernisausgleich. Many flags sit next to the object they
 * accompany (hanfJn with hanf, kupJn with kupSchlaege, erschwernisausgleichJn with
 * erschwernisausgleich), but setters store each value independently and never check that a pair
 * agrees. Field access binds the fields directly; by default null values stay out of the XML, and
 * getters return the stored references unchanged.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Zusatzanträge des Sammelantrags.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Zusatzantraege implements Serializable {

    /**
     * Boolean, not boolean: null means not answered and is omitted from the XML, while FALSE is
     * written out; unboxing null throws NullPointerException. This holds for every Boolean field
     * here.
     */
    protected Boolean basispraemie;

    protected Boolean greeningpraemie;

    protected Boolean greeningpraemiePflanzenschutzmittel;

    protected Boolean umverteilungJn;

    protected Boolean junglandwirt;

    /**
     * kleinerzeuger and its three follow-up flags are separate fields; the class allows any
     * combination, for example both kleinerzeugerUnveraendert and kleinerzeugerWiderruf set to
     * TRUE.
     */
    protected Boolean kleinerzeuger;

    protected Boolean kleinerzeugerUnveraendert;

    protected Boolean kleinerzeugerWiderruf;

    protected Boolean kleinerzeugerErbe;

    /**
     * Plain string with no format or presence check, even when kleinerzeugerErbe is TRUE.
     */
    protected String kleinerzeugerErbeRegnr;

    /**
     * hanfJn and hanf are stored apart: hanf may be null while hanfJn is TRUE, or set while hanfJn
     * is FALSE.
     */
    protected Boolean hanfJn;

    protected Hanf hanf;

    protected Boolean nebenkulturJn;

    /**
     * kupJn TRUE with kupSchlaege null is accepted, so code reading the pair has to cope with the
     * two disagreeing.
     */
    protected Boolean kupJn;

    protected KupSchlaege kupSchlaege;

    protected Boolean erstaufforstungJn;

    /**
     * Each of the three participation flags (Bestehend, Neu, Verpflichtung) has its own
     * Foerderarten type; because the three are distinct classes, the compiler stops an object of
     * one from being set in another's field.
     */
    protected Boolean teilnahmeAumBestehendJn;

    protected FoerderartenAumBestehend foerderartenAumBestehend;

    protected Boolean teilnahmeAumNeuJn;

    protected FoerderartenAumNeu foerderartenAumNeu;

    protected Boolean uebernahmeAumVerpflichtungJn;

    protected FoerderartenAumVerpflichtung foerderartenAumVerpflichtung;

    protected Boolean erschwernisausgleichJn;

    protected Erschwernisausgleich erschwernisausgleich;

    /**
     * trinkwasserschutzUebermittlungJn is independent of trinkwasserschutzJn, and either can be
     * null.
     */
    protected Boolean trinkwasserschutzJn;

    protected Boolean trinkwasserschutzUebermittlungJn;

    /**
     * tierwohlAntrag is followed by four numbered flags T1 to T4, and tierwohlAuszahlung repeats
     * the pattern. The overall flags are not derived from the numbered ones, so tierwohlAntrag can
     * be FALSE while tierwohlAntragT2 is TRUE.
     */
    protected Boolean tierwohlAntrag;

    protected Boolean tierwohlAntragT1;

    protected Boolean tierwohlAntragT2;

    protected Boolean tierwohlAntragT3;

    protected Boolean tierwohlAntragT4;

    /**
     * The numbered payout flags are kept apart from the numbered application flags; no getter
     * combines them.
     */
    protected Boolean tierwohlAuszahlung;

    protected Boolean tierwohlAuszahlungT1;

    protected Boolean tierwohlAuszahlungT2;

    protected Boolean tierwohlAuszahlungT3;

    protected Boolean tierwohlAuszahlungT4;

    /**
     * freiwilligeErklaerung and websiteEler carry no Jn suffix but are handled like the other
     * Boolean flags.
     */
    protected Boolean freiwilligeErklaerung;

    protected Boolean websiteEler;

    /**
     * Like every getter here, returns the field as stored, including null; callers that need a
     * default must apply it themselves, for example Boolean.TRUE.equals(getBasispraemie()).
     */
    public Boolean getBasispraemie() {
        return basispraemie;
    }

    public void setBasispraemie(final Boolean value) {
        this.basispraemie = value;
    }

    public Boolean getGreeningpraemie() {
        return greeningpraemie;
    }

    public void setGreeningpraemie(final Boolean value) {
        this.greeningpraemie = value;
    }

    public Boolean getGreeningpraemiePflanzenschutzmittel() {
        return greeningpraemiePflanzenschutzmittel;
    }

    public void setGreeningpraemiePflanzenschutzmittel(final Boolean value) {
        this.greeningpraemiePflanzenschutzmittel = value;
    }

    public Boolean getUmverteilungJn() {
        return umverteilungJn;
    }

    public void setUmverteilungJn(final Boolean value) {
        this.umverteilungJn = value;
    }

    /**
     * This Boolean is separate from the field junglandwirt in WeitereDaten, which holds a
     * Junglandwirt object; the two are not linked here.
     */
    public Boolean getJunglandwirt() {
        return junglandwirt;
    }

    public void setJunglandwirt(final Boolean value) {
        this.junglandwirt = value;
    }

    public Boolean getKleinerzeuger() {
        return kleinerzeuger;
    }

    public void setKleinerzeuger(final Boolean value) {
        this.kleinerzeuger = value;
    }

    public Boolean getKleinerzeugerUnveraendert() {
        return kleinerzeugerUnveraendert;
    }

    public void setKleinerzeugerUnveraendert(final Boolean value) {
        this.kleinerzeugerUnveraendert = value;
    }

    public Boolean getKleinerzeugerWiderruf() {
        return kleinerzeugerWiderruf;
    }

    public void setKleinerzeugerWiderruf(final Boolean value) {
        this.kleinerzeugerWiderruf = value;
    }

    public Boolean getKleinerzeugerErbe() {
        return kleinerzeugerErbe;
    }

    public void setKleinerzeugerErbe(final Boolean value) {
        this.kleinerzeugerErbe = value;
    }

    public String getKleinerzeugerErbeRegnr() {
        return kleinerzeugerErbeRegnr;
    }

    public void setKleinerzeugerErbeRegnr(final String value) {
        this.kleinerzeugerErbeRegnr = value;
    }

    public Boolean getHanfJn() {
        return hanfJn;
    }

    public void setHanfJn(final Boolean value) {
        this.hanfJn = value;
    }

    /**
     * Returns the stored Hanf instance itself, so changes made through it alter this object.
     */
    public Hanf getHanf() {
        return hanf;
    }

    public void setHanf(final Hanf value) {
        this.hanf = value;
    }

    public Boolean getNebenkulturJn() {
        return nebenkulturJn;
    }

    public void setNebenkulturJn(final Boolean value) {
        this.nebenkulturJn = value;
    }

    public Boolean getKupJn() {
        return kupJn;
    }

    public void setKupJn(final Boolean value) {
        this.kupJn = value;
    }

    public KupSchlaege getKupSchlaege() {
        return kupSchlaege;
    }

    /**
     * Stores the reference without copying, so later edits by the caller to that object are
     * visible here.
     */
    public void setKupSchlaege(final KupSchlaege value) {
        this.kupSchlaege = value;
    }

    public Boolean getErstaufforstungJn() {
        return erstaufforstungJn;
    }

    public void setErstaufforstungJn(final Boolean value) {
        this.erstaufforstungJn = value;
    }

    public Boolean getTeilnahmeAumBestehendJn() {
        return teilnahmeAumBestehendJn;
    }

    public void setTeilnahmeAumBestehendJn(final Boolean value) {
        this.teilnahmeAumBestehendJn = value;
    }

    /**
     * Null until set or unmarshalled; no instance is created on first access.
     */
    public FoerderartenAumBestehend getFoerderartenAumBestehend() {
        return foerderartenAumBestehend;
    }

    public void setFoerderartenAumBestehend(final FoerderartenAumBestehend value) {
        this.foerderartenAumBestehend = value;
    }

    public Boolean getTeilnahmeAumNeuJn() {
        return teilnahmeAumNeuJn;
    }

    public void setTeilnahmeAumNeuJn(final Boolean value) {
        this.teilnahmeAumNeuJn = value;
    }

    public FoerderartenAumNeu getFoerderartenAumNeu() {
        return foerderartenAumNeu;
    }

    public void setFoerderartenAumNeu(final FoerderartenAumNeu value) {
        this.foerderartenAumNeu = value;
    }

    public Boolean getUebernahmeAumVerpflichtungJn() {
        return uebernahmeAumVerpflichtungJn;
    }

    public void setUebernahmeAumVerpflichtungJn(final Boolean value) {
        this.uebernahmeAumVerpflichtungJn = value;
    }

    public FoerderartenAumVerpflichtung getFoerderartenAumVerpflichtung() {
        return foerderartenAumVerpflichtung;
    }

    public void setFoerderartenAumVerpflichtung(final FoerderartenAumVerpflichtung value) {
        this.foerderartenAumVerpflichtung = value;
    }

    public Boolean getErschwernisausgleichJn() {
        return erschwernisausgleichJn;
    }

    public void setErschwernisausgleichJn(final Boolean value) {
        this.erschwernisausgleichJn = value;
    }

    public Erschwernisausgleich getErschwernisausgleich() {
        return erschwernisausgleich;
    }

    public void setErschwernisausgleich(final Erschwernisausgleich value) {
        this.erschwernisausgleich = value;
    }

    public Boolean getTrinkwasserschutzJn() {
        return trinkwasserschutzJn;
    }

    public void setTrinkwasserschutzJn(final Boolean value) {
        this.trinkwasserschutzJn = value;
    }

    public Boolean getTrinkwasserschutzUebermittlungJn() {
        return trinkwasserschutzUebermittlungJn;
    }

    public void setTrinkwasserschutzUebermittlungJn(final Boolean value) {
        this.trinkwasserschutzUebermittlungJn = value;
    }

    public Boolean getTierwohlAntrag() {
        return tierwohlAntrag;
    }

    public void setTierwohlAntrag(final Boolean value) {
        this.tierwohlAntrag = value;
    }

    public Boolean getTierwohlAntragT1() {
        return tierwohlAntragT1;
    }

    public void setTierwohlAntragT1(final Boolean value) {
        this.tierwohlAntragT1 = value;
    }

    public Boolean getTierwohlAntragT2() {
        return tierwohlAntragT2;
    }

    public void setTierwohlAntragT2(final Boolean value) {
        this.tierwohlAntragT2 = value;
    }

    public Boolean getTierwohlAntragT3() {
        return tierwohlAntragT3;
    }

    public void setTierwohlAntragT3(final Boolean value) {
        this.tierwohlAntragT3 = value;
    }

    public Boolean getTierwohlAntragT4() {
        return tierwohlAntragT4;
    }

    public void setTierwohlAntragT4(final Boolean value) {
        this.tierwohlAntragT4 = value;
    }

    public Boolean getTierwohlAuszahlung() {
        return tierwohlAuszahlung;
    }

    public void setTierwohlAuszahlung(final Boolean value) {
        this.tierwohlAuszahlung = value;
    }

    public Boolean getTierwohlAuszahlungT1() {
        return tierwohlAuszahlungT1;
    }

    public void setTierwohlAuszahlungT1(final Boolean value) {
        this.tierwohlAuszahlungT1 = value;
    }

    public Boolean getTierwohlAuszahlungT2() {
        return tierwohlAuszahlungT2;
    }

    public void setTierwohlAuszahlungT2(final Boolean value) {
        this.tierwohlAuszahlungT2 = value;
    }

    public Boolean getTierwohlAuszahlungT3() {
        return tierwohlAuszahlungT3;
    }

    public void setTierwohlAuszahlungT3(final Boolean value) {
        this.tierwohlAuszahlungT3 = value;
    }

    public Boolean getTierwohlAuszahlungT4() {
        return tierwohlAuszahlungT4;
    }

    public void setTierwohlAuszahlungT4(final Boolean value) {
        this.tierwohlAuszahlungT4 = value;
    }

    public Boolean getFreiwilligeErklaerung() {
        return freiwilligeErklaerung;
    }

    public void setFreiwilligeErklaerung(final Boolean value) {
        this.freiwilligeErklaerung = value;
    }

    public Boolean getWebsiteEler() {
        return websiteEler;
    }

    /**
     * Accepts null, which clears an earlier answer so the field is no longer written to XML.
     */
    public void setWebsiteEler(final Boolean value) {
        this.websiteEler = value;
    }
}
