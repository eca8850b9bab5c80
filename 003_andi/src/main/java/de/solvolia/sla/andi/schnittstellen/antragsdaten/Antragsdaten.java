/*
 * Aggregates one application as a tree of field-bound JAXB beans. The accessors only store and
 * return references, so the tree is shared with whoever built or reads it, not copied. Apart from
 * two int values, every part is an object reference that stays null until set.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Die Antragsdaten eines Betriebs: Kopfdaten, Akteur, weitere Daten, Betriebsstätten, Schläge,
 * Betriebsspiegel und Antragsabgabe. Die Felder entsprechen denen von AntragsdatenAndiGui.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Antragsdaten implements Serializable {

	/**
	 * Both are primitive ints, so when unset or absent from the XML they read as 0, never null. A
	 * 0 therefore cannot be told apart from a missing value.
	 */
	protected int antragsjahr;
	protected int anredeId;
	protected Registriernummer registriernummer;
	/**
	 * The nested Absender type is static, so it can be created without an outer instance, for
	 * example with new Antragsdaten.Absender().
	 */
	protected Antragsdaten.Absender absender;
	protected AkteurSla akteurSla;
	protected WeitereDaten weitereDaten;
	protected BetriebsstaettenSa betriebsstaettenSa;
	/**
	 * This sits beside the Schlaege held in antragsabgabe. The two fields are independent.
	 */
	protected Schlaege schlaege;
	protected Betriebsspiegel betriebsspiegel;
	protected Antragsabgabe antragsabgabe;

	public int getAntragsjahr() {
		return antragsjahr;
	}

	public void setAntragsjahr(int value) {
		this.antragsjahr = value;
	}

	public int getAnredeId() {
		return anredeId;
	}

	public void setAnredeId(int value) {
		this.anredeId = value;
	}

	public Registriernummer getRegistriernummer() {
		return registriernummer;
	}

	public void setRegistriernummer(Registriernummer value) {
		this.registriernummer = value;
	}

	public Antragsdaten.Absender getAbsender() {
		return absender;
	}

	public void setAbsender(Antragsdaten.Absender value) {
		this.absender = value;
	}

	public AkteurSla getAkteurSla() {
		return akteurSla;
	}

	public void setAkteurSla(AkteurSla value) {
		this.akteurSla = value;
	}

	public WeitereDaten getWeitereDaten() {
		return weitereDaten;
	}

	public void setWeitereDaten(WeitereDaten value) {
		this.weitereDaten = value;
	}

	public BetriebsstaettenSa getBetriebsstaettenSa() {
		return betriebsstaettenSa;
	}

	public void setBetriebsstaettenSa(BetriebsstaettenSa value) {
		this.betriebsstaettenSa = value;
	}

	public Schlaege getSchlaege() {
		return schlaege;
	}

	public void setSchlaege(Schlaege value) {
		this.schlaege = value;
	}

	public Betriebsspiegel getBetriebsspiegel() {
		return betriebsspiegel;
	}

	public void setBetriebsspiegel(Betriebsspiegel value) {
		this.betriebsspiegel = value;
	}

	public Antragsabgabe getAntragsabgabe() {
		return antragsabgabe;
	}

	public void setAntragsabgabe(Antragsabgabe value) {
		this.antragsabgabe = value;
	}

	/**
	 * Der Absender der Antragsdaten.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Absender implements Serializable {

		/**
		 * All Absender fields are plain strings with no validation, and plz stays text so leading
		 * zeros are kept.
		 */
		protected String afaId;
		protected String name;
		protected String strasse;
		protected String plz;
		protected String ort;

		public String getAfaId() {
			return afaId;
		}

		public void setAfaId(String value) {
			this.afaId = value;
		}

		public String getName() {
			return name;
		}

		public void setName(String value) {
			this.name = value;
		}

		public String getStrasse() {
			return strasse;
		}

		public void setStrasse(String value) {
			this.strasse = value;
		}

		public String getPlz() {
			return plz;
		}

		public void setPlz(String value) {
			this.plz = value;
		}

		public String getOrt() {
			return ort;
		}

		public void setOrt(String value) {
			this.ort = value;
		}
	}

}
