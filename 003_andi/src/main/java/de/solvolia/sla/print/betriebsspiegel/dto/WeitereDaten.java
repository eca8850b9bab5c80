/*
 * Gathers further application data for printing: one registration-number text, ten Boolean answers
 * and seven nested objects. JAXB binds the fields directly and writes them in propOrder sequence.
 * Each nested object becomes a child element holding its own fields, so the XML mirrors this
 * object tree. Callers build the nested objects separately and attach them through the setters; a
 * null reference leaves that whole branch out of the XML.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ weitereDaten der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "weitereDaten", propOrder = { "regNrAusserhalbNds", "crossCompliance", "foerderungInAnderenEuStaaten", "oekoBetrieb", "vollmachtErteilt", "weitereRegNr", "zahlungsansprueche", "zusatzantraege", "basispraemie", "junglandwirt", "hauptsitzNiedersachsenJn", "flaechenAusschliesslichNdsJn", "flaechenZusaetzlichAndereBlJn", "flaechenSaemtlichAndereBlJn", "bundeslaender", "flaechenDirektzahlungJn", "flaechenZusaetzlichDirektzahlungJn", "flaechenZusaetzlichDirektzahlungAumJn" })
public class WeitereDaten implements Serializable {

	// Text rather than a number, so leading zeros or separators survive unchanged into the XML.
	protected String regNrAusserhalbNds;
	// Nested type: JAXB writes its fields inside a crossCompliance element, following that type's
	// own propOrder.
	protected CrossCompliance crossCompliance;
	protected Boolean foerderungInAnderenEuStaaten;
	protected OekoBetrieb oekoBetrieb;
	protected Boolean vollmachtErteilt;
	protected Boolean weitereRegNr;
	// The setter stores the reference it is given, so later changes to the passed
	// Zahlungsansprueche still show when this object is marshalled.
	protected Zahlungsansprueche zahlungsansprueche;
	protected Zusatzantraege zusatzantraege;
	protected Basispraemie basispraemie;
	// Both this class and the nested Zusatzantraege have a junglandwirt member. Here it is a
	// Junglandwirt object and there a Boolean, and they become separate elements at different
	// depths in the XML.
	protected Junglandwirt junglandwirt;
	// Each ...Jn field is a Boolean whose null value omits the element, so the template can tell
	// an unanswered question from an explicit false.
	protected Boolean hauptsitzNiedersachsenJn;
	protected Boolean flaechenAusschliesslichNdsJn;
	// Nothing in this class relates the area flags to one another or to bundeslaender; any
	// consistency between them is left to the code that fills this object.
	protected Boolean flaechenZusaetzlichAndereBlJn;
	protected Boolean flaechenSaemtlichAndereBlJn;
	// Written as its own bundeslaender element with nested content.
	protected Bundeslaender bundeslaender;
	protected Boolean flaechenDirektzahlungJn;
	protected Boolean flaechenZusaetzlichDirektzahlungJn;
	// Last in propOrder, so its element closes the weitereDaten content.
	protected Boolean flaechenZusaetzlichDirektzahlungAumJn;

	public String getRegNrAusserhalbNds() {
		return regNrAusserhalbNds;
	}

	public void setRegNrAusserhalbNds(String value) {
		this.regNrAusserhalbNds = value;
	}

	public CrossCompliance getCrossCompliance() {
		return crossCompliance;
	}

	public void setCrossCompliance(CrossCompliance value) {
		this.crossCompliance = value;
	}

	public Boolean getFoerderungInAnderenEuStaaten() {
		return foerderungInAnderenEuStaaten;
	}

	public void setFoerderungInAnderenEuStaaten(Boolean value) {
		this.foerderungInAnderenEuStaaten = value;
	}

	public OekoBetrieb getOekoBetrieb() {
		return oekoBetrieb;
	}

	public void setOekoBetrieb(OekoBetrieb value) {
		this.oekoBetrieb = value;
	}

	public Boolean getVollmachtErteilt() {
		return vollmachtErteilt;
	}

	public void setVollmachtErteilt(Boolean value) {
		this.vollmachtErteilt = value;
	}

	public Boolean getWeitereRegNr() {
		return weitereRegNr;
	}

	public void setWeitereRegNr(Boolean value) {
		this.weitereRegNr = value;
	}

	public Zahlungsansprueche getZahlungsansprueche() {
		return zahlungsansprueche;
	}

	public void setZahlungsansprueche(Zahlungsansprueche value) {
		this.zahlungsansprueche = value;
	}

	public Zusatzantraege getZusatzantraege() {
		return zusatzantraege;
	}

	public void setZusatzantraege(Zusatzantraege value) {
		this.zusatzantraege = value;
	}

	public Basispraemie getBasispraemie() {
		return basispraemie;
	}

	public void setBasispraemie(Basispraemie value) {
		this.basispraemie = value;
	}

	public Junglandwirt getJunglandwirt() {
		return junglandwirt;
	}

	public void setJunglandwirt(Junglandwirt value) {
		this.junglandwirt = value;
	}

	public Boolean getHauptsitzNiedersachsenJn() {
		return hauptsitzNiedersachsenJn;
	}

	public void setHauptsitzNiedersachsenJn(Boolean value) {
		this.hauptsitzNiedersachsenJn = value;
	}

	public Boolean getFlaechenAusschliesslichNdsJn() {
		return flaechenAusschliesslichNdsJn;
	}

	public void setFlaechenAusschliesslichNdsJn(Boolean value) {
		this.flaechenAusschliesslichNdsJn = value;
	}

	public Boolean getFlaechenZusaetzlichAndereBlJn() {
		return flaechenZusaetzlichAndereBlJn;
	}

	public void setFlaechenZusaetzlichAndereBlJn(Boolean value) {
		this.flaechenZusaetzlichAndereBlJn = value;
	}

	public Boolean getFlaechenSaemtlichAndereBlJn() {
		return flaechenSaemtlichAndereBlJn;
	}

	public void setFlaechenSaemtlichAndereBlJn(Boolean value) {
		this.flaechenSaemtlichAndereBlJn = value;
	}

	public Bundeslaender getBundeslaender() {
		return bundeslaender;
	}

	public void setBundeslaender(Bundeslaender value) {
		this.bundeslaender = value;
	}

	public Boolean getFlaechenDirektzahlungJn() {
		return flaechenDirektzahlungJn;
	}

	public void setFlaechenDirektzahlungJn(Boolean value) {
		this.flaechenDirektzahlungJn = value;
	}

	public Boolean getFlaechenZusaetzlichDirektzahlungJn() {
		return flaechenZusaetzlichDirektzahlungJn;
	}

	public void setFlaechenZusaetzlichDirektzahlungJn(Boolean value) {
		this.flaechenZusaetzlichDirektzahlungJn = value;
	}

	public Boolean getFlaechenZusaetzlichDirektzahlungAumJn() {
		return flaechenZusaetzlichDirektzahlungAumJn;
	}

	public void setFlaechenZusaetzlichDirektzahlungAumJn(Boolean value) {
		this.flaechenZusaetzlichDirektzahlungAumJn = value;
	}
}
