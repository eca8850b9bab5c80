/*
 * Describes one row for the print XML with 26 fields of mixed types, written by JAXB straight from
 * the fields in propOrder sequence. Each accessor only reads or replaces its field, and no value
 * is derived. Related figures, such as a status flag and its size, must be kept consistent by
 * whoever fills the object. A field added to the class must also appear in propOrder, or JAXB
 * refuses to build its context.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ schlagAnlage1A der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "schlagAnlage1A", propOrder = { "bundeslandKennzahl", "bundesland", "lfdNr", "schlagNr", "schlagBezeichnung", "flik", "kulturCode", "kulturBezeichnung", "kulturBezeichnungVorjahr", "artDesAnbaus", "gemeldeteFlaeche", "schlagGroesseVorjahr", "geometrieAbweichungVorjahr", "landschaftselemente", "keineAktivierungZa", "flaecheOekobetrieb", "greeningbefreiung", "gruenlandstatusArtJahr", "gruenlandstatusGroesse", "gruenlandstatusFehlerhaft", "flaechentausch", "flaechentauschRegnr", "flaechentauschSchlagnr", "anlage5", "anlage8", "anlage9" })
public class SchlagAnlage1A implements Serializable {

	// Kept as text, so a code with a leading zero such as 01 is printed unchanged.
	protected String bundeslandKennzahl;
	protected String bundesland;
	// Long wrappers, so lfdNr and schlagNr are omitted when null. Neither is checked for
	// uniqueness across rows.
	protected Long lfdNr;
	protected Long schlagNr;
	protected String schlagBezeichnung;
	// An identifier kept as opaque text. No format or length is checked.
	protected String flik;
	protected String kulturCode;
	// kulturBezeichnung and kulturBezeichnungVorjahr are separate fields, and nothing here copies
	// or compares them.
	protected String kulturBezeichnung;
	protected String kulturBezeichnungVorjahr;
	protected String artDesAnbaus;
	// Decimal area figures keep their scale in the XML, so 2.50 prints as 2.50. Rounding belongs
	// to the caller.
	protected BigDecimal gemeldeteFlaeche;
	protected BigDecimal schlagGroesseVorjahr;
	// Set independently of the two size fields above. A mismatch between gemeldeteFlaeche and
	// schlagGroesseVorjahr does not turn this flag on.
	protected Boolean geometrieAbweichungVorjahr;
	protected Boolean landschaftselemente;
	protected Boolean keineAktivierungZa;
	protected Boolean flaecheOekobetrieb;
	protected Boolean greeningbefreiung;
	// Free text printed as given. It is not split or parsed.
	protected String gruenlandstatusArtJahr;
	protected BigDecimal gruenlandstatusGroesse;
	// Independent of gruenlandstatusArtJahr and gruenlandstatusGroesse, and nothing here checks
	// them against each other.
	protected Boolean gruenlandstatusFehlerhaft;
	// When this flag is false or null, flaechentauschRegnr and flaechentauschSchlagnr are still
	// printed if set, because nothing here clears them.
	protected Boolean flaechentausch;
	protected String flaechentauschRegnr;
	// Text, unlike the Long schlagNr of this row, so leading zeros and non-digit characters are
	// kept.
	protected String flaechentauschSchlagnr;
	// Three separate flags, each printed as its own element. Setting one does not affect the
	// others.
	protected Boolean anlage5;
	protected Boolean anlage8;
	protected Boolean anlage9;

	public String getBundeslandKennzahl() {
		return bundeslandKennzahl;
	}

	public void setBundeslandKennzahl(String value) {
		this.bundeslandKennzahl = value;
	}

	public String getBundesland() {
		return bundesland;
	}

	public void setBundesland(String value) {
		this.bundesland = value;
	}

	public Long getLfdNr() {
		return lfdNr;
	}

	public void setLfdNr(Long value) {
		this.lfdNr = value;
	}

	public Long getSchlagNr() {
		return schlagNr;
	}

	public void setSchlagNr(Long value) {
		this.schlagNr = value;
	}

	public String getSchlagBezeichnung() {
		return schlagBezeichnung;
	}

	public void setSchlagBezeichnung(String value) {
		this.schlagBezeichnung = value;
	}

	public String getFlik() {
		return flik;
	}

	public void setFlik(String value) {
		this.flik = value;
	}

	public String getKulturCode() {
		return kulturCode;
	}

	public void setKulturCode(String value) {
		this.kulturCode = value;
	}

	public String getKulturBezeichnung() {
		return kulturBezeichnung;
	}

	public void setKulturBezeichnung(String value) {
		this.kulturBezeichnung = value;
	}

	public String getKulturBezeichnungVorjahr() {
		return kulturBezeichnungVorjahr;
	}

	public void setKulturBezeichnungVorjahr(String value) {
		this.kulturBezeichnungVorjahr = value;
	}

	public String getArtDesAnbaus() {
		return artDesAnbaus;
	}

	public void setArtDesAnbaus(String value) {
		this.artDesAnbaus = value;
	}

	public BigDecimal getGemeldeteFlaeche() {
		return gemeldeteFlaeche;
	}

	public void setGemeldeteFlaeche(BigDecimal value) {
		this.gemeldeteFlaeche = value;
	}

	public BigDecimal getSchlagGroesseVorjahr() {
		return schlagGroesseVorjahr;
	}

	public void setSchlagGroesseVorjahr(BigDecimal value) {
		this.schlagGroesseVorjahr = value;
	}

	public Boolean getGeometrieAbweichungVorjahr() {
		return geometrieAbweichungVorjahr;
	}

	public void setGeometrieAbweichungVorjahr(Boolean value) {
		this.geometrieAbweichungVorjahr = value;
	}

	public Boolean getLandschaftselemente() {
		return landschaftselemente;
	}

	public void setLandschaftselemente(Boolean value) {
		this.landschaftselemente = value;
	}

	public Boolean getKeineAktivierungZa() {
		return keineAktivierungZa;
	}

	public void setKeineAktivierungZa(Boolean value) {
		this.keineAktivierungZa = value;
	}

	public Boolean getFlaecheOekobetrieb() {
		return flaecheOekobetrieb;
	}

	public void setFlaecheOekobetrieb(Boolean value) {
		this.flaecheOekobetrieb = value;
	}

	public Boolean getGreeningbefreiung() {
		return greeningbefreiung;
	}

	public void setGreeningbefreiung(Boolean value) {
		this.greeningbefreiung = value;
	}

	public String getGruenlandstatusArtJahr() {
		return gruenlandstatusArtJahr;
	}

	public void setGruenlandstatusArtJahr(String value) {
		this.gruenlandstatusArtJahr = value;
	}

	public BigDecimal getGruenlandstatusGroesse() {
		return gruenlandstatusGroesse;
	}

	public void setGruenlandstatusGroesse(BigDecimal value) {
		this.gruenlandstatusGroesse = value;
	}

	public Boolean getGruenlandstatusFehlerhaft() {
		return gruenlandstatusFehlerhaft;
	}

	public void setGruenlandstatusFehlerhaft(Boolean value) {
		this.gruenlandstatusFehlerhaft = value;
	}

	public Boolean getFlaechentausch() {
		return flaechentausch;
	}

	public void setFlaechentausch(Boolean value) {
		this.flaechentausch = value;
	}

	public String getFlaechentauschRegnr() {
		return flaechentauschRegnr;
	}

	public void setFlaechentauschRegnr(String value) {
		this.flaechentauschRegnr = value;
	}

	public String getFlaechentauschSchlagnr() {
		return flaechentauschSchlagnr;
	}

	public void setFlaechentauschSchlagnr(String value) {
		this.flaechentauschSchlagnr = value;
	}

	public Boolean getAnlage5() {
		return anlage5;
	}

	public void setAnlage5(Boolean value) {
		this.anlage5 = value;
	}

	public Boolean getAnlage8() {
		return anlage8;
	}

	public void setAnlage8(Boolean value) {
		this.anlage8 = value;
	}

	public Boolean getAnlage9() {
		return anlage9;
	}

	public void setAnlage9(Boolean value) {
		this.anlage9 = value;
	}
}
