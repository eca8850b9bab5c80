/*
 * Gathers flags and free-text details for two parallel groups, one prefixed natuerlich and one
 * prefixed juristisch, plus three closing flags, for the print XML. JAXB reads the fields directly
 * and emits them in propOrder sequence, so the propOrder list decides the output order, not the
 * order of declaration. Nothing ties the groups together: setting juristisch to false does not
 * clear the juristisch text fields, so a caller that fills both groups gets both printed. Dates
 * are plain strings and are printed exactly as set.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ junglandwirt der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "junglandwirt", propOrder = { "natuerlich", "natuerlichErstmals", "natuerlichZeitraum", "natuerlichZeitraumRegNr", "natuerlichZeitraumDatum", "juristisch", "juristischErstmals", "juristischZeitraum", "juristischZeitraumDatum", "juristischName", "juristischVorname", "juristischOrtsteil", "juristischStrasse", "juristischHausnummer", "juristischHausnummerZusatz", "juristischNation", "juristischPlz", "juristischOrt", "juristischGeburtsdatum", "juristischGeburtsort", "juristischZeitraumRegnr", "junglandwirtPraemieAendeurngZuVorjahr", "nochNieJunglandwirtpraemieBeantragt", "junglandwirtpraemieVorjahrBeantragtAberVeraenderungen" })
public class Junglandwirt implements Serializable {

	// Null, unlike false, suppresses the element entirely, so an unset flag produces no element
	// rather than a false value.
	protected Boolean natuerlich;
	protected Boolean natuerlichErstmals;
	protected Boolean natuerlichZeitraum;
	// Kept as String, so any leading zeros or separators survive unchanged.
	protected String natuerlichZeitraumRegNr;
	// A String, not a date type, so no parsing or format check happens and the output holds
	// whatever text the caller built.
	protected String natuerlichZeitraumDatum;
	protected Boolean juristisch;
	protected Boolean juristischErstmals;
	protected Boolean juristischZeitraum;
	// In propOrder this field comes before the name and address fields, while
	// juristischZeitraumRegnr comes near the end, so the two are not adjacent in the XML.
	protected String juristischZeitraumDatum;
	// The name and address fields from here to juristischGeburtsort are independent strings. None
	// is trimmed, validated or required.
	protected String juristischName;
	protected String juristischVorname;
	protected String juristischOrtsteil;
	protected String juristischStrasse;
	protected String juristischHausnummer;
	protected String juristischHausnummerZusatz;
	protected String juristischNation;
	// Kept as String, so a value such as 01067 keeps its leading zero.
	protected String juristischPlz;
	protected String juristischOrt;
	// Same free-text date handling as natuerlichZeitraumDatum.
	protected String juristischGeburtsdatum;
	protected String juristischGeburtsort;
	protected String juristischZeitraumRegnr;
	// The last three flags can all be set at once. No code here makes them mutually exclusive.
	protected Boolean junglandwirtPraemieAendeurngZuVorjahr;
	protected Boolean nochNieJunglandwirtpraemieBeantragt;
	protected Boolean junglandwirtpraemieVorjahrBeantragtAberVeraenderungen;

	// Getters return the wrapper itself, which may be null, so callers unboxing to boolean must
	// check for null first.
	public Boolean getNatuerlich() {
		return natuerlich;
	}

	public void setNatuerlich(Boolean value) {
		this.natuerlich = value;
	}

	public Boolean getNatuerlichErstmals() {
		return natuerlichErstmals;
	}

	public void setNatuerlichErstmals(Boolean value) {
		this.natuerlichErstmals = value;
	}

	public Boolean getNatuerlichZeitraum() {
		return natuerlichZeitraum;
	}

	public void setNatuerlichZeitraum(Boolean value) {
		this.natuerlichZeitraum = value;
	}

	public String getNatuerlichZeitraumRegNr() {
		return natuerlichZeitraumRegNr;
	}

	public void setNatuerlichZeitraumRegNr(String value) {
		this.natuerlichZeitraumRegNr = value;
	}

	public String getNatuerlichZeitraumDatum() {
		return natuerlichZeitraumDatum;
	}

	public void setNatuerlichZeitraumDatum(String value) {
		this.natuerlichZeitraumDatum = value;
	}

	public Boolean getJuristisch() {
		return juristisch;
	}

	public void setJuristisch(Boolean value) {
		this.juristisch = value;
	}

	public Boolean getJuristischErstmals() {
		return juristischErstmals;
	}

	public void setJuristischErstmals(Boolean value) {
		this.juristischErstmals = value;
	}

	public Boolean getJuristischZeitraum() {
		return juristischZeitraum;
	}

	public void setJuristischZeitraum(Boolean value) {
		this.juristischZeitraum = value;
	}

	public String getJuristischZeitraumDatum() {
		return juristischZeitraumDatum;
	}

	public void setJuristischZeitraumDatum(String value) {
		this.juristischZeitraumDatum = value;
	}

	public String getJuristischName() {
		return juristischName;
	}

	public void setJuristischName(String value) {
		this.juristischName = value;
	}

	public String getJuristischVorname() {
		return juristischVorname;
	}

	public void setJuristischVorname(String value) {
		this.juristischVorname = value;
	}

	public String getJuristischOrtsteil() {
		return juristischOrtsteil;
	}

	public void setJuristischOrtsteil(String value) {
		this.juristischOrtsteil = value;
	}

	public String getJuristischStrasse() {
		return juristischStrasse;
	}

	public void setJuristischStrasse(String value) {
		this.juristischStrasse = value;
	}

	public String getJuristischHausnummer() {
		return juristischHausnummer;
	}

	public void setJuristischHausnummer(String value) {
		this.juristischHausnummer = value;
	}

	public String getJuristischHausnummerZusatz() {
		return juristischHausnummerZusatz;
	}

	public void setJuristischHausnummerZusatz(String value) {
		this.juristischHausnummerZusatz = value;
	}

	public String getJuristischNation() {
		return juristischNation;
	}

	public void setJuristischNation(String value) {
		this.juristischNation = value;
	}

	public String getJuristischPlz() {
		return juristischPlz;
	}

	public void setJuristischPlz(String value) {
		this.juristischPlz = value;
	}

	public String getJuristischOrt() {
		return juristischOrt;
	}

	public void setJuristischOrt(String value) {
		this.juristischOrt = value;
	}

	public String getJuristischGeburtsdatum() {
		return juristischGeburtsdatum;
	}

	public void setJuristischGeburtsdatum(String value) {
		this.juristischGeburtsdatum = value;
	}

	public String getJuristischGeburtsort() {
		return juristischGeburtsort;
	}

	public void setJuristischGeburtsort(String value) {
		this.juristischGeburtsort = value;
	}

	public String getJuristischZeitraumRegnr() {
		return juristischZeitraumRegnr;
	}

	public void setJuristischZeitraumRegnr(String value) {
		this.juristischZeitraumRegnr = value;
	}

	public Boolean getJunglandwirtPraemieAendeurngZuVorjahr() {
		return junglandwirtPraemieAendeurngZuVorjahr;
	}

	public void setJunglandwirtPraemieAendeurngZuVorjahr(Boolean value) {
		this.junglandwirtPraemieAendeurngZuVorjahr = value;
	}

	public Boolean getNochNieJunglandwirtpraemieBeantragt() {
		return nochNieJunglandwirtpraemieBeantragt;
	}

	public void setNochNieJunglandwirtpraemieBeantragt(Boolean value) {
		this.nochNieJunglandwirtpraemieBeantragt = value;
	}

	public Boolean getJunglandwirtpraemieVorjahrBeantragtAberVeraenderungen() {
		return junglandwirtpraemieVorjahrBeantragtAberVeraenderungen;
	}

	public void setJunglandwirtpraemieVorjahrBeantragtAberVeraenderungen(Boolean value) {
		this.junglandwirtpraemieVorjahrBeantragtAberVeraenderungen = value;
	}
}
