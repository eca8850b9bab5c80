/*
 * Aggregates the data for the whole overview print: scalar values and sums alongside nine lists of
 * row objects. Most lists are followed in propOrder by sum fields named after them. JAXB reads the
 * fields directly, so the accessors matter only to the Java code that fills the object. List
 * getters create an empty ArrayList on first call and return that stored list, so rows are added
 * through getX().add(...), while setters replace the list reference outright. Sums are stored as
 * given; nothing here computes them from their lists or checks them against those lists.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ betriebsspiegel der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "betriebsspiegel", propOrder = { "rechtsformBez", "gesamtuebersichten", "uebersichtKulturen", "uebersichtKulturenSummeSchlaegeAkt", "uebersichtKulturenSummeSchlaegeVorjahr", "uebersichtKulturenSummeAckerSchlaegeAkt", "uebersichtKulturenSummeAckerSchlaegeVorjahr", "uebersichtKulturenSummeGruenlandschlaegeAkt", "uebersichtKulturenSummeGruenlandschlaegeVorjahr", "uebersichtKulturenSummeLeAckerAkt", "uebersichtKulturenSummeLeAckerVorjahr", "uebersichtKulturenSummeLeGlAkt", "uebersichtKulturenSummeLeGlVorjahr", "uebersichtKulturenSummeAcker", "uebersichtKulturenSummeAckerVorjahr", "uebersichtKulturenSummeLe", "uebersichtKulturenSummeLeVorjahr", "uebersichtKulturenSummeMitSummeLe", "uebersichtKulturenSummeMitSummeLeVorjahr", "anbaudiversifizierungen", "anbaudiversifizierungenSummeAnbauflaeche", "anbaudiversifizierungenSummeAnbauflaecheLe", "anbaudiversifizierungenSummeAnbauflaecheLeOevf", "oekoVorrangFlaechen", "oekoVorrangFlaechenSumme", "oekoVorrangFlaechenSummeOevf", "oekoVorrangFlaechenGeschaffenProzent", "flaechensummeWrrlHa", "flaechensummeWasser1Ha", "flaechensummeWasser2Ha", "flaechensummeWindHa", "angabenTierhaltung", "pferdeVorrangigFuerMilchFleisch", "tierzahlen", "uebersichtTierzahlenBestandAlleTiereSumme", "uebersichtTierzahlenBestandNauBauA3BV2Summe", "uebersichtTierzahlenGVESumme", "uebersichtTierzahlenGuellemengeNauBauA3BV2Summe", "teilnahmeBV2", "foerderprogrammeAUM", "verpflichtungenNichtLagegenaueMassnahmen", "verpflichtungenNichtLagegenaueMassnahmenGuelle", "aumMassnahmen" })
public class Betriebsspiegel implements Serializable {

	protected String rechtsformBez;
	// Each list field becomes one repeated element per entry, named after the field, with no
	// wrapper element. A null or empty list writes nothing.
	protected List<Gesamtuebersicht> gesamtuebersichten;
	protected List<UebersichtKultur> uebersichtKulturen;
	// The sums come in Akt/Vorjahr pairs. Each is an independent BigDecimal, and nothing here
	// relates one to its Vorjahr counterpart or to the uebersichtKulturen rows.
	protected BigDecimal uebersichtKulturenSummeSchlaegeAkt;
	protected BigDecimal uebersichtKulturenSummeSchlaegeVorjahr;
	protected BigDecimal uebersichtKulturenSummeAckerSchlaegeAkt;
	protected BigDecimal uebersichtKulturenSummeAckerSchlaegeVorjahr;
	protected BigDecimal uebersichtKulturenSummeGruenlandschlaegeAkt;
	protected BigDecimal uebersichtKulturenSummeGruenlandschlaegeVorjahr;
	protected BigDecimal uebersichtKulturenSummeLeAckerAkt;
	protected BigDecimal uebersichtKulturenSummeLeAckerVorjahr;
	protected BigDecimal uebersichtKulturenSummeLeGlAkt;
	protected BigDecimal uebersichtKulturenSummeLeGlVorjahr;
	protected BigDecimal uebersichtKulturenSummeAcker;
	protected BigDecimal uebersichtKulturenSummeAckerVorjahr;
	protected BigDecimal uebersichtKulturenSummeLe;
	protected BigDecimal uebersichtKulturenSummeLeVorjahr;
	// Unlike the BigDecimal sums around it, this field and its Vorjahr partner are Strings. Their
	// values are written exactly as the producer formatted them, and JAXB applies no number
	// conversion.
	protected String uebersichtKulturenSummeMitSummeLe;
	protected String uebersichtKulturenSummeMitSummeLeVorjahr;
	protected List<Anbaudiversifizierung> anbaudiversifizierungen;
	protected BigDecimal anbaudiversifizierungenSummeAnbauflaeche;
	protected BigDecimal anbaudiversifizierungenSummeAnbauflaecheLe;
	protected BigDecimal anbaudiversifizierungenSummeAnbauflaecheLeOevf;
	protected List<OekoVorrangFlaeche> oekoVorrangFlaechen;
	protected BigDecimal oekoVorrangFlaechenSumme;
	protected BigDecimal oekoVorrangFlaechenSummeOevf;
	// The only Double in the class. As a binary floating value it may not hold a decimal like 5.1
	// exactly, unlike the BigDecimal areas beside it, and JAXB writes it in xs:double form.
	protected Double oekoVorrangFlaechenGeschaffenProzent;
	// Four per-topic area totals, each nullable and omitted from the XML when null.
	protected BigDecimal flaechensummeWrrlHa;
	protected BigDecimal flaechensummeWasser1Ha;
	protected BigDecimal flaechensummeWasser2Ha;
	protected BigDecimal flaechensummeWindHa;
	// Boolean wrapper, so an unanswered question can stay null and produce no element instead of
	// defaulting to false as a primitive would.
	protected Boolean angabenTierhaltung;
	protected Boolean pferdeVorrangigFuerMilchFleisch;
	protected List<Tierzahl> tierzahlen;
	// Animal counts use Long, while the GVE and Guellemenge sums below use BigDecimal; a Long here
	// cannot carry a fraction.
	protected Long uebersichtTierzahlenBestandAlleTiereSumme;
	protected Long uebersichtTierzahlenBestandNauBauA3BV2Summe;
	protected BigDecimal uebersichtTierzahlenGVESumme;
	protected BigDecimal uebersichtTierzahlenGuellemengeNauBauA3BV2Summe;
	// String rather than Boolean, so the element carries whatever text the producer sets.
	protected String teilnahmeBV2;
	protected List<FoerderprogrammAUM> foerderprogrammeAUM;
	// Two fields share the same element type, so the template can separate their rows only by
	// element name. Adding a row to the wrong list moves it into the other section.
	protected List<VerpflichtungNichtLagegenaueMassnahme> verpflichtungenNichtLagegenaueMassnahmen;
	protected List<VerpflichtungNichtLagegenaueMassnahme> verpflichtungenNichtLagegenaueMassnahmenGuelle;
	protected List<AumMassnahme> aumMassnahmen;

	public String getRechtsformBez() {
		return rechtsformBez;
	}

	public void setRechtsformBez(String value) {
		this.rechtsformBez = value;
	}

	// Lazily creates and keeps an empty ArrayList, so Java callers never get null and the returned
	// list is the stored one. Adding to it changes this object. If the field is still null at
	// marshalling time, JAXB writes no elements.
	public List<Gesamtuebersicht> getGesamtuebersichten() {
		if (gesamtuebersichten == null) {
			gesamtuebersichten = new ArrayList<Gesamtuebersicht>();
		}
		return gesamtuebersichten;
	}

	// Assigns the reference without copying, so later changes to the passed list show up here.
	// Passing null makes the next getter call create a fresh empty list.
	public void setGesamtuebersichten(List<Gesamtuebersicht> value) {
		this.gesamtuebersichten = value;
	}

	// Same lazy pattern as getGesamtuebersichten; the other list getters below follow it too.
	public List<UebersichtKultur> getUebersichtKulturen() {
		if (uebersichtKulturen == null) {
			uebersichtKulturen = new ArrayList<UebersichtKultur>();
		}
		return uebersichtKulturen;
	}

	public void setUebersichtKulturen(List<UebersichtKultur> value) {
		this.uebersichtKulturen = value;
	}

	// Returns the stored value, possibly null; no default of zero is substituted.
	public BigDecimal getUebersichtKulturenSummeSchlaegeAkt() {
		return uebersichtKulturenSummeSchlaegeAkt;
	}

	// BigDecimal is immutable, so the caller cannot change the stored value after passing it in.
	public void setUebersichtKulturenSummeSchlaegeAkt(BigDecimal value) {
		this.uebersichtKulturenSummeSchlaegeAkt = value;
	}

	public BigDecimal getUebersichtKulturenSummeSchlaegeVorjahr() {
		return uebersichtKulturenSummeSchlaegeVorjahr;
	}

	public void setUebersichtKulturenSummeSchlaegeVorjahr(BigDecimal value) {
		this.uebersichtKulturenSummeSchlaegeVorjahr = value;
	}

	public BigDecimal getUebersichtKulturenSummeAckerSchlaegeAkt() {
		return uebersichtKulturenSummeAckerSchlaegeAkt;
	}

	public void setUebersichtKulturenSummeAckerSchlaegeAkt(BigDecimal value) {
		this.uebersichtKulturenSummeAckerSchlaegeAkt = value;
	}

	public BigDecimal getUebersichtKulturenSummeAckerSchlaegeVorjahr() {
		return uebersichtKulturenSummeAckerSchlaegeVorjahr;
	}

	public void setUebersichtKulturenSummeAckerSchlaegeVorjahr(BigDecimal value) {
		this.uebersichtKulturenSummeAckerSchlaegeVorjahr = value;
	}

	public BigDecimal getUebersichtKulturenSummeGruenlandschlaegeAkt() {
		return uebersichtKulturenSummeGruenlandschlaegeAkt;
	}

	public void setUebersichtKulturenSummeGruenlandschlaegeAkt(BigDecimal value) {
		this.uebersichtKulturenSummeGruenlandschlaegeAkt = value;
	}

	public BigDecimal getUebersichtKulturenSummeGruenlandschlaegeVorjahr() {
		return uebersichtKulturenSummeGruenlandschlaegeVorjahr;
	}

	public void setUebersichtKulturenSummeGruenlandschlaegeVorjahr(BigDecimal value) {
		this.uebersichtKulturenSummeGruenlandschlaegeVorjahr = value;
	}

	public BigDecimal getUebersichtKulturenSummeLeAckerAkt() {
		return uebersichtKulturenSummeLeAckerAkt;
	}

	public void setUebersichtKulturenSummeLeAckerAkt(BigDecimal value) {
		this.uebersichtKulturenSummeLeAckerAkt = value;
	}

	public BigDecimal getUebersichtKulturenSummeLeAckerVorjahr() {
		return uebersichtKulturenSummeLeAckerVorjahr;
	}

	public void setUebersichtKulturenSummeLeAckerVorjahr(BigDecimal value) {
		this.uebersichtKulturenSummeLeAckerVorjahr = value;
	}

	public BigDecimal getUebersichtKulturenSummeLeGlAkt() {
		return uebersichtKulturenSummeLeGlAkt;
	}

	public void setUebersichtKulturenSummeLeGlAkt(BigDecimal value) {
		this.uebersichtKulturenSummeLeGlAkt = value;
	}

	public BigDecimal getUebersichtKulturenSummeLeGlVorjahr() {
		return uebersichtKulturenSummeLeGlVorjahr;
	}

	public void setUebersichtKulturenSummeLeGlVorjahr(BigDecimal value) {
		this.uebersichtKulturenSummeLeGlVorjahr = value;
	}

	public BigDecimal getUebersichtKulturenSummeAcker() {
		return uebersichtKulturenSummeAcker;
	}

	public void setUebersichtKulturenSummeAcker(BigDecimal value) {
		this.uebersichtKulturenSummeAcker = value;
	}

	public BigDecimal getUebersichtKulturenSummeAckerVorjahr() {
		return uebersichtKulturenSummeAckerVorjahr;
	}

	public void setUebersichtKulturenSummeAckerVorjahr(BigDecimal value) {
		this.uebersichtKulturenSummeAckerVorjahr = value;
	}

	public BigDecimal getUebersichtKulturenSummeLe() {
		return uebersichtKulturenSummeLe;
	}

	public void setUebersichtKulturenSummeLe(BigDecimal value) {
		this.uebersichtKulturenSummeLe = value;
	}

	public BigDecimal getUebersichtKulturenSummeLeVorjahr() {
		return uebersichtKulturenSummeLeVorjahr;
	}

	public void setUebersichtKulturenSummeLeVorjahr(BigDecimal value) {
		this.uebersichtKulturenSummeLeVorjahr = value;
	}

	// Returns the text as set, with no parsing; a caller that needs the number must parse it.
	public String getUebersichtKulturenSummeMitSummeLe() {
		return uebersichtKulturenSummeMitSummeLe;
	}

	public void setUebersichtKulturenSummeMitSummeLe(String value) {
		this.uebersichtKulturenSummeMitSummeLe = value;
	}

	public String getUebersichtKulturenSummeMitSummeLeVorjahr() {
		return uebersichtKulturenSummeMitSummeLeVorjahr;
	}

	public void setUebersichtKulturenSummeMitSummeLeVorjahr(String value) {
		this.uebersichtKulturenSummeMitSummeLeVorjahr = value;
	}

	// Even a read-only call stores an empty list. This marshals the same as null, since an empty
	// list writes no elements.
	public List<Anbaudiversifizierung> getAnbaudiversifizierungen() {
		if (anbaudiversifizierungen == null) {
			anbaudiversifizierungen = new ArrayList<Anbaudiversifizierung>();
		}
		return anbaudiversifizierungen;
	}

	public void setAnbaudiversifizierungen(List<Anbaudiversifizierung> value) {
		this.anbaudiversifizierungen = value;
	}

	// The three anbaudiversifizierungen sums are set separately from the list. A caller that adds
	// rows must update them itself, because nothing recomputes them.
	public BigDecimal getAnbaudiversifizierungenSummeAnbauflaeche() {
		return anbaudiversifizierungenSummeAnbauflaeche;
	}

	public void setAnbaudiversifizierungenSummeAnbauflaeche(BigDecimal value) {
		this.anbaudiversifizierungenSummeAnbauflaeche = value;
	}

	public BigDecimal getAnbaudiversifizierungenSummeAnbauflaecheLe() {
		return anbaudiversifizierungenSummeAnbauflaecheLe;
	}

	public void setAnbaudiversifizierungenSummeAnbauflaecheLe(BigDecimal value) {
		this.anbaudiversifizierungenSummeAnbauflaecheLe = value;
	}

	public BigDecimal getAnbaudiversifizierungenSummeAnbauflaecheLeOevf() {
		return anbaudiversifizierungenSummeAnbauflaecheLeOevf;
	}

	public void setAnbaudiversifizierungenSummeAnbauflaecheLeOevf(BigDecimal value) {
		this.anbaudiversifizierungenSummeAnbauflaecheLeOevf = value;
	}

	public List<OekoVorrangFlaeche> getOekoVorrangFlaechen() {
		if (oekoVorrangFlaechen == null) {
			oekoVorrangFlaechen = new ArrayList<OekoVorrangFlaeche>();
		}
		return oekoVorrangFlaechen;
	}

	public void setOekoVorrangFlaechen(List<OekoVorrangFlaeche> value) {
		this.oekoVorrangFlaechen = value;
	}

	// Set independently of oekoVorrangFlaechen and of oekoVorrangFlaechenGeschaffenProzent;
	// changing one leaves the others as they were.
	public BigDecimal getOekoVorrangFlaechenSumme() {
		return oekoVorrangFlaechenSumme;
	}

	public void setOekoVorrangFlaechenSumme(BigDecimal value) {
		this.oekoVorrangFlaechenSumme = value;
	}

	public BigDecimal getOekoVorrangFlaechenSummeOevf() {
		return oekoVorrangFlaechenSummeOevf;
	}

	public void setOekoVorrangFlaechenSummeOevf(BigDecimal value) {
		this.oekoVorrangFlaechenSummeOevf = value;
	}

	// Returns the boxed Double; unboxing a null into a double in calling code throws
	// NullPointerException.
	public Double getOekoVorrangFlaechenGeschaffenProzent() {
		return oekoVorrangFlaechenGeschaffenProzent;
	}

	// Accepts any Double, including NaN or infinity. Nothing checks the range, so a value like 150
	// is stored and printed as is.
	public void setOekoVorrangFlaechenGeschaffenProzent(Double value) {
		this.oekoVorrangFlaechenGeschaffenProzent = value;
	}

	public BigDecimal getFlaechensummeWrrlHa() {
		return flaechensummeWrrlHa;
	}

	public void setFlaechensummeWrrlHa(BigDecimal value) {
		this.flaechensummeWrrlHa = value;
	}

	public BigDecimal getFlaechensummeWasser1Ha() {
		return flaechensummeWasser1Ha;
	}

	public void setFlaechensummeWasser1Ha(BigDecimal value) {
		this.flaechensummeWasser1Ha = value;
	}

	public BigDecimal getFlaechensummeWasser2Ha() {
		return flaechensummeWasser2Ha;
	}

	public void setFlaechensummeWasser2Ha(BigDecimal value) {
		this.flaechensummeWasser2Ha = value;
	}

	public BigDecimal getFlaechensummeWindHa() {
		return flaechensummeWindHa;
	}

	public void setFlaechensummeWindHa(BigDecimal value) {
		this.flaechensummeWindHa = value;
	}

	public Boolean getAngabenTierhaltung() {
		return angabenTierhaltung;
	}

	public void setAngabenTierhaltung(Boolean value) {
		this.angabenTierhaltung = value;
	}

	public Boolean getPferdeVorrangigFuerMilchFleisch() {
		return pferdeVorrangigFuerMilchFleisch;
	}

	public void setPferdeVorrangigFuerMilchFleisch(Boolean value) {
		this.pferdeVorrangigFuerMilchFleisch = value;
	}

	// Lazy creation as above; the uebersichtTierzahlen sums below are not derived from these rows.
	public List<Tierzahl> getTierzahlen() {
		if (tierzahlen == null) {
			tierzahlen = new ArrayList<Tierzahl>();
		}
		return tierzahlen;
	}

	public void setTierzahlen(List<Tierzahl> value) {
		this.tierzahlen = value;
	}

	// Unboxing a null Long throws NullPointerException, so callers doing arithmetic on these
	// values have to check for null first.
	public Long getUebersichtTierzahlenBestandAlleTiereSumme() {
		return uebersichtTierzahlenBestandAlleTiereSumme;
	}

	public void setUebersichtTierzahlenBestandAlleTiereSumme(Long value) {
		this.uebersichtTierzahlenBestandAlleTiereSumme = value;
	}

	// Stored independently of uebersichtTierzahlenBestandAlleTiereSumme; nothing here enforces
	// that it stays no larger than that total.
	public Long getUebersichtTierzahlenBestandNauBauA3BV2Summe() {
		return uebersichtTierzahlenBestandNauBauA3BV2Summe;
	}

	public void setUebersichtTierzahlenBestandNauBauA3BV2Summe(Long value) {
		this.uebersichtTierzahlenBestandNauBauA3BV2Summe = value;
	}

	// BigDecimal, so fractional GVE totals such as 12.75 keep their exact decimal digits in the
	// XML.
	public BigDecimal getUebersichtTierzahlenGVESumme() {
		return uebersichtTierzahlenGVESumme;
	}

	public void setUebersichtTierzahlenGVESumme(BigDecimal value) {
		this.uebersichtTierzahlenGVESumme = value;
	}

	public BigDecimal getUebersichtTierzahlenGuellemengeNauBauA3BV2Summe() {
		return uebersichtTierzahlenGuellemengeNauBauA3BV2Summe;
	}

	public void setUebersichtTierzahlenGuellemengeNauBauA3BV2Summe(BigDecimal value) {
		this.uebersichtTierzahlenGuellemengeNauBauA3BV2Summe = value;
	}

	public String getTeilnahmeBV2() {
		return teilnahmeBV2;
	}

	public void setTeilnahmeBV2(String value) {
		this.teilnahmeBV2 = value;
	}

	public List<FoerderprogrammAUM> getFoerderprogrammeAUM() {
		if (foerderprogrammeAUM == null) {
			foerderprogrammeAUM = new ArrayList<FoerderprogrammAUM>();
		}
		return foerderprogrammeAUM;
	}

	public void setFoerderprogrammeAUM(List<FoerderprogrammAUM> value) {
		this.foerderprogrammeAUM = value;
	}

	// Returns the list for the general section. getVerpflichtungenNichtLagegenaueMassnahmenGuelle
	// creates a separate list instance, so the two share no rows unless the same list is passed to
	// both setters.
	public List<VerpflichtungNichtLagegenaueMassnahme> getVerpflichtungenNichtLagegenaueMassnahmen() {
		if (verpflichtungenNichtLagegenaueMassnahmen == null) {
			verpflichtungenNichtLagegenaueMassnahmen = new ArrayList<VerpflichtungNichtLagegenaueMassnahme>();
		}
		return verpflichtungenNichtLagegenaueMassnahmen;
	}

	public void setVerpflichtungenNichtLagegenaueMassnahmen(List<VerpflichtungNichtLagegenaueMassnahme> value) {
		this.verpflichtungenNichtLagegenaueMassnahmen = value;
	}

	public List<VerpflichtungNichtLagegenaueMassnahme> getVerpflichtungenNichtLagegenaueMassnahmenGuelle() {
		if (verpflichtungenNichtLagegenaueMassnahmenGuelle == null) {
			verpflichtungenNichtLagegenaueMassnahmenGuelle = new ArrayList<VerpflichtungNichtLagegenaueMassnahme>();
		}
		return verpflichtungenNichtLagegenaueMassnahmenGuelle;
	}

	// Passing the same list object here and to setVerpflichtungenNichtLagegenaueMassnahmen makes
	// both fields share it, and every row is then written under both element names.
	public void setVerpflichtungenNichtLagegenaueMassnahmenGuelle(List<VerpflichtungNichtLagegenaueMassnahme> value) {
		this.verpflichtungenNichtLagegenaueMassnahmenGuelle = value;
	}

	// Last in propOrder, so these rows are written after all other content of this element.
	public List<AumMassnahme> getAumMassnahmen() {
		if (aumMassnahmen == null) {
			aumMassnahmen = new ArrayList<AumMassnahme>();
		}
		return aumMassnahmen;
	}

	public void setAumMassnahmen(List<AumMassnahme> value) {
		this.aumMassnahmen = value;
	}
}
