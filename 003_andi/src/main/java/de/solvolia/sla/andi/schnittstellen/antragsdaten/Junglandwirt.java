/*
 * Holds the young farmer premium answers: flags about the premium in the previous year, then two
 * parallel groups for natural and legal persons. Each group has a main flag, a first-time flag, a
 * period flag and a date, and the natural-person group also has a registration number. All fields
 * are bound directly to XML, and none is checked against another.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Angaben zur Junglandwirteprämie.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Junglandwirt implements Serializable {

	/**
	 * These previous-year flags are independent fields. Nothing prevents more than one of them
	 * from being true, so the code that fills them must enforce any exclusivity.
	 */
	protected Boolean praemieVorjahrErhalten;
	protected Boolean praemieVorjahrNichtAnerkannt;
	protected Boolean junglandwirtPraemieUnveraendert;
	protected Boolean junglandwirtPraemieAendeurngZuVorjahr;
	protected Boolean junglandwirtPraemieNie;
	protected Boolean natuerlich;
	protected Boolean natuerlichErstmals;
	protected Boolean natuerlichZeitraum;
	/**
	 * Only the natural-person group has this text field; the legal-person group has a date but no
	 * matching number.
	 */
	protected String natuerlichZeitraumRegnr;
	/**
	 * The getter returns the stored Date object itself, and the setter keeps the caller's
	 * instance, so changing that Date afterwards also changes this record.
	 */
	protected Date natuerlichZeitraumDatum;
	/**
	 * Nothing ties this flag to natuerlich; both may be true, or both null.
	 */
	protected Boolean juristisch;
	protected Boolean juristischErstmals;
	protected Boolean juristischZeitraum;
	/**
	 * Shares the Date in the same way as the other date field: neither direction makes a defensive
	 * copy.
	 */
	protected Date juristischZeitraumDatum;

	public Boolean getPraemieVorjahrErhalten() {
		return praemieVorjahrErhalten;
	}

	public void setPraemieVorjahrErhalten(Boolean value) {
		this.praemieVorjahrErhalten = value;
	}

	public Boolean getPraemieVorjahrNichtAnerkannt() {
		return praemieVorjahrNichtAnerkannt;
	}

	public void setPraemieVorjahrNichtAnerkannt(Boolean value) {
		this.praemieVorjahrNichtAnerkannt = value;
	}

	public Boolean getJunglandwirtPraemieUnveraendert() {
		return junglandwirtPraemieUnveraendert;
	}

	public void setJunglandwirtPraemieUnveraendert(Boolean value) {
		this.junglandwirtPraemieUnveraendert = value;
	}

	public Boolean getJunglandwirtPraemieAendeurngZuVorjahr() {
		return junglandwirtPraemieAendeurngZuVorjahr;
	}

	public void setJunglandwirtPraemieAendeurngZuVorjahr(Boolean value) {
		this.junglandwirtPraemieAendeurngZuVorjahr = value;
	}

	public Boolean getJunglandwirtPraemieNie() {
		return junglandwirtPraemieNie;
	}

	public void setJunglandwirtPraemieNie(Boolean value) {
		this.junglandwirtPraemieNie = value;
	}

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

	public String getNatuerlichZeitraumRegnr() {
		return natuerlichZeitraumRegnr;
	}

	public void setNatuerlichZeitraumRegnr(String value) {
		this.natuerlichZeitraumRegnr = value;
	}

	public Date getNatuerlichZeitraumDatum() {
		return natuerlichZeitraumDatum;
	}

	public void setNatuerlichZeitraumDatum(Date value) {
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

	public Date getJuristischZeitraumDatum() {
		return juristischZeitraumDatum;
	}

	public void setJuristischZeitraumDatum(Date value) {
		this.juristischZeitraumDatum = value;
	}

}
