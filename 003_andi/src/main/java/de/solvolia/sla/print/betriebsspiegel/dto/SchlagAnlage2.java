/*
 * Describes one row for the print XML with 20 fields, written by JAXB from the fields in propOrder
 * sequence. The eight indexed text slots fm1 to fm8 are separate fields rather than a list, so
 * each slot is its own element and a slot left null is simply omitted. The accessors compute
 * nothing and check nothing.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ schlagAnlage2 der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "schlagAnlage2", propOrder = { "lfdNr", "schlagNr", "schlagbezeichnung", "schutzgebietFachId", "oevf", "oevfZusatzangaben", "oevfAngrenzendeSchlagNr", "moorboden", "groesseTeilschlagVj", "beantragteGroesse", "fm1", "fm2", "fm3", "fm4", "fm5", "fm6", "fm7", "fm8", "anteilStiftungen", "anteilOeffentlicheHand" })
public class SchlagAnlage2 implements Serializable {

	// Long wrappers. lfdNr is not assigned automatically, so the caller numbers the rows.
	protected Long lfdNr;
	protected Long schlagNr;
	protected String schlagbezeichnung;
	// An Integer, unlike the Long row numbers, so values above 2147483647 cannot be held. Null
	// means no value.
	protected Integer schutzgebietFachId;
	protected String oevf;
	// Text beside oevf. Either may be set without the other.
	protected String oevfZusatzangaben;
	// Refers to another row by number, but nothing here checks that such a schlagNr exists.
	protected Long oevfAngrenzendeSchlagNr;
	// A Boolean wrapper: null omits the element and false prints false.
	protected Boolean moorboden;
	// Both sizes are set independently, and beantragteGroesse is not capped at groesseTeilschlagVj
	// here.
	protected BigDecimal groesseTeilschlagVj;
	protected BigDecimal beantragteGroesse;
	// The slots are not a collection, so a ninth slot needs a new field, a pair of accessors and a
	// propOrder entry.
	protected String fm1;
	protected String fm2;
	protected String fm3;
	protected String fm4;
	protected String fm5;
	protected String fm6;
	protected String fm7;
	protected String fm8;
	// Two BigDecimal shares printed with their own scale. Nothing checks their range or bounds
	// their sum.
	protected BigDecimal anteilStiftungen;
	protected BigDecimal anteilOeffentlicheHand;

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

	public String getSchlagbezeichnung() {
		return schlagbezeichnung;
	}

	public void setSchlagbezeichnung(String value) {
		this.schlagbezeichnung = value;
	}

	public Integer getSchutzgebietFachId() {
		return schutzgebietFachId;
	}

	public void setSchutzgebietFachId(Integer value) {
		this.schutzgebietFachId = value;
	}

	public String getOevf() {
		return oevf;
	}

	public void setOevf(String value) {
		this.oevf = value;
	}

	public String getOevfZusatzangaben() {
		return oevfZusatzangaben;
	}

	public void setOevfZusatzangaben(String value) {
		this.oevfZusatzangaben = value;
	}

	public Long getOevfAngrenzendeSchlagNr() {
		return oevfAngrenzendeSchlagNr;
	}

	public void setOevfAngrenzendeSchlagNr(Long value) {
		this.oevfAngrenzendeSchlagNr = value;
	}

	public Boolean getMoorboden() {
		return moorboden;
	}

	public void setMoorboden(Boolean value) {
		this.moorboden = value;
	}

	public BigDecimal getGroesseTeilschlagVj() {
		return groesseTeilschlagVj;
	}

	public void setGroesseTeilschlagVj(BigDecimal value) {
		this.groesseTeilschlagVj = value;
	}

	public BigDecimal getBeantragteGroesse() {
		return beantragteGroesse;
	}

	public void setBeantragteGroesse(BigDecimal value) {
		this.beantragteGroesse = value;
	}

	public String getFm1() {
		return fm1;
	}

	public void setFm1(String value) {
		this.fm1 = value;
	}

	public String getFm2() {
		return fm2;
	}

	public void setFm2(String value) {
		this.fm2 = value;
	}

	public String getFm3() {
		return fm3;
	}

	public void setFm3(String value) {
		this.fm3 = value;
	}

	public String getFm4() {
		return fm4;
	}

	public void setFm4(String value) {
		this.fm4 = value;
	}

	public String getFm5() {
		return fm5;
	}

	public void setFm5(String value) {
		this.fm5 = value;
	}

	public String getFm6() {
		return fm6;
	}

	public void setFm6(String value) {
		this.fm6 = value;
	}

	public String getFm7() {
		return fm7;
	}

	public void setFm7(String value) {
		this.fm7 = value;
	}

	public String getFm8() {
		return fm8;
	}

	public void setFm8(String value) {
		this.fm8 = value;
	}

	public BigDecimal getAnteilStiftungen() {
		return anteilStiftungen;
	}

	public void setAnteilStiftungen(BigDecimal value) {
		this.anteilStiftungen = value;
	}

	public BigDecimal getAnteilOeffentlicheHand() {
		return anteilOeffentlicheHand;
	}

	public void setAnteilOeffentlicheHand(BigDecimal value) {
		this.anteilOeffentlicheHand = value;
	}
}
