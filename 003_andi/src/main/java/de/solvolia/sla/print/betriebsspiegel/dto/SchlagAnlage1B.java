/*
 * Describes one row for the print XML with 22 fields: identifiers, two area figures, a set of
 * Boolean markers and a few trailing flags, all written by JAXB from the fields in propOrder
 * sequence. It shares bundeslandKennzahl, bundesland, lfdNr, schlagNr, gemeldeteFlaeche,
 * keineAktivierungZa and flaechentausch with SchlagAnlage1A but holds no link to it, so the caller
 * must copy those values. The accessors only read or replace fields.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ schlagAnlage1B der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "schlagAnlage1B", propOrder = { "bundeslandKennzahl", "bundesland", "lfdNr", "schlagNr", "nrLe", "flek", "gemeldeteFlaeche", "gemeldeteFlaecheVorjahr", "geometrieabweichungVorjahr", "heckenKnicks", "baumreihen", "feldgehoelze", "feuchtgebiete", "einzelnbaeume", "feldraine", "mauern", "felsriegel", "sonstigeLeBezeichnung", "keineAktivierungZa", "oekoVorrangflaeche", "flaechentausch", "anlage6" })
public class SchlagAnlage1B implements Serializable {

	protected String bundeslandKennzahl;
	protected String bundesland;
	protected Long lfdNr;
	protected Long schlagNr;
	// A Long like schlagNr, so a missing value is null and omitted. No relation between nrLe and
	// schlagNr is enforced.
	protected Long nrLe;
	// An opaque text identifier, printed unchanged.
	protected String flek;
	// Both area figures keep their BigDecimal scale in the XML, and neither is derived from the
	// other.
	protected BigDecimal gemeldeteFlaeche;
	protected BigDecimal gemeldeteFlaecheVorjahr;
	// Spelled geometrieabweichungVorjahr with a lower-case a, unlike geometrieAbweichungVorjahr in
	// SchlagAnlage1A. The element name follows the field, so consumers must use each class's own
	// spelling.
	protected Boolean geometrieabweichungVorjahr;
	// Each marker from here to felsriegel is its own Boolean element, so several can be true at
	// once. No count or exclusivity is checked.
	protected Boolean heckenKnicks;
	protected Boolean baumreihen;
	protected Boolean feldgehoelze;
	protected Boolean feuchtgebiete;
	protected Boolean einzelnbaeume;
	protected Boolean feldraine;
	protected Boolean mauern;
	protected Boolean felsriegel;
	// Free text kept beside the fixed markers. It is printed even when all markers are false or
	// null.
	protected String sonstigeLeBezeichnung;
	protected Boolean keineAktivierungZa;
	// A plain Boolean. This class holds no reference to an OekoVorrangFlaeche object.
	protected Boolean oekoVorrangflaeche;
	// Unlike SchlagAnlage1A, only the flag is kept here, with no partner number fields.
	protected Boolean flaechentausch;
	protected Boolean anlage6;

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

	public Long getNrLe() {
		return nrLe;
	}

	public void setNrLe(Long value) {
		this.nrLe = value;
	}

	public String getFlek() {
		return flek;
	}

	public void setFlek(String value) {
		this.flek = value;
	}

	public BigDecimal getGemeldeteFlaeche() {
		return gemeldeteFlaeche;
	}

	public void setGemeldeteFlaeche(BigDecimal value) {
		this.gemeldeteFlaeche = value;
	}

	public BigDecimal getGemeldeteFlaecheVorjahr() {
		return gemeldeteFlaecheVorjahr;
	}

	public void setGemeldeteFlaecheVorjahr(BigDecimal value) {
		this.gemeldeteFlaecheVorjahr = value;
	}

	public Boolean getGeometrieabweichungVorjahr() {
		return geometrieabweichungVorjahr;
	}

	public void setGeometrieabweichungVorjahr(Boolean value) {
		this.geometrieabweichungVorjahr = value;
	}

	public Boolean getHeckenKnicks() {
		return heckenKnicks;
	}

	public void setHeckenKnicks(Boolean value) {
		this.heckenKnicks = value;
	}

	public Boolean getBaumreihen() {
		return baumreihen;
	}

	public void setBaumreihen(Boolean value) {
		this.baumreihen = value;
	}

	public Boolean getFeldgehoelze() {
		return feldgehoelze;
	}

	public void setFeldgehoelze(Boolean value) {
		this.feldgehoelze = value;
	}

	public Boolean getFeuchtgebiete() {
		return feuchtgebiete;
	}

	public void setFeuchtgebiete(Boolean value) {
		this.feuchtgebiete = value;
	}

	public Boolean getEinzelnbaeume() {
		return einzelnbaeume;
	}

	public void setEinzelnbaeume(Boolean value) {
		this.einzelnbaeume = value;
	}

	public Boolean getFeldraine() {
		return feldraine;
	}

	public void setFeldraine(Boolean value) {
		this.feldraine = value;
	}

	public Boolean getMauern() {
		return mauern;
	}

	public void setMauern(Boolean value) {
		this.mauern = value;
	}

	public Boolean getFelsriegel() {
		return felsriegel;
	}

	public void setFelsriegel(Boolean value) {
		this.felsriegel = value;
	}

	public String getSonstigeLeBezeichnung() {
		return sonstigeLeBezeichnung;
	}

	public void setSonstigeLeBezeichnung(String value) {
		this.sonstigeLeBezeichnung = value;
	}

	public Boolean getKeineAktivierungZa() {
		return keineAktivierungZa;
	}

	public void setKeineAktivierungZa(Boolean value) {
		this.keineAktivierungZa = value;
	}

	public Boolean getOekoVorrangflaeche() {
		return oekoVorrangflaeche;
	}

	public void setOekoVorrangflaeche(Boolean value) {
		this.oekoVorrangflaeche = value;
	}

	public Boolean getFlaechentausch() {
		return flaechentausch;
	}

	public void setFlaechentausch(Boolean value) {
		this.flaechentausch = value;
	}

	public Boolean getAnlage6() {
		return anlage6;
	}

	public void setAnlage6(Boolean value) {
		this.anlage6 = value;
	}
}
