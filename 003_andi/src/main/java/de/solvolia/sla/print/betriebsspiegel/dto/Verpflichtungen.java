/*
 * Holds up to five commitment entries as fixed pairs of a text fmN and a decimal value fmNHa. JAXB
 * writes the fields directly in propOrder sequence, which interleaves each text with its value
 * (fm1, fm1Ha, fm2, fm2Ha and so on), so a template reads each pair as adjacent elements.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ verpflichtungen der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "verpflichtungen", propOrder = { "fm1", "fm1Ha", "fm2", "fm2Ha", "fm3", "fm3Ha", "fm4", "fm4Ha", "fm5", "fm5Ha" })
public class Verpflichtungen implements Serializable {

	// Slots are positional: nothing ties fm1 to fm1Ha except the shared number. A caller filling
	// slot 3 must set both fm3 and fm3Ha, and an unset half is simply missing from the XML.
	protected String fm1;
	// BigDecimal keeps its scale when written, for example 2.50 appears as 2.50.
	protected BigDecimal fm1Ha;
	protected String fm2;
	protected BigDecimal fm2Ha;
	protected String fm3;
	protected BigDecimal fm3Ha;
	protected String fm4;
	protected BigDecimal fm4Ha;
	protected String fm5;
	protected BigDecimal fm5Ha;

	public String getFm1() {
		return fm1;
	}

	public void setFm1(String value) {
		this.fm1 = value;
	}

	public BigDecimal getFm1Ha() {
		return fm1Ha;
	}

	public void setFm1Ha(BigDecimal value) {
		this.fm1Ha = value;
	}

	public String getFm2() {
		return fm2;
	}

	public void setFm2(String value) {
		this.fm2 = value;
	}

	public BigDecimal getFm2Ha() {
		return fm2Ha;
	}

	public void setFm2Ha(BigDecimal value) {
		this.fm2Ha = value;
	}

	public String getFm3() {
		return fm3;
	}

	public void setFm3(String value) {
		this.fm3 = value;
	}

	public BigDecimal getFm3Ha() {
		return fm3Ha;
	}

	public void setFm3Ha(BigDecimal value) {
		this.fm3Ha = value;
	}

	public String getFm4() {
		return fm4;
	}

	public void setFm4(String value) {
		this.fm4 = value;
	}

	public BigDecimal getFm4Ha() {
		return fm4Ha;
	}

	public void setFm4Ha(BigDecimal value) {
		this.fm4Ha = value;
	}

	public String getFm5() {
		return fm5;
	}

	public void setFm5(String value) {
		this.fm5 = value;
	}

	public BigDecimal getFm5Ha() {
		return fm5Ha;
	}

	public void setFm5Ha(BigDecimal value) {
		this.fm5Ha = value;
	}
}
