package de.solvolia.sla.common.andi.fachobjekt.flaechenexport;

import de.solvolia.sla.andi.schnittstellen.akteur.Bankverbindung;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse fuer anonymous complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="absender"/>
 *         &lt;element ref="betrieb"/>
 *         &lt;element ref="bankverbindung"/>
 *         &lt;element ref="bankverbindungen"/>
 *         &lt;element ref="weitere_daten"/>
 *         &lt;element ref="schlaege"/>
 *       &lt;/sequence>
 *       &lt;attribute name="registriernummer" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="antragsjahr" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"_absender", "_betrieb", "bankverbindung",
	"bankverbindungen", "weitereDaten", "_schlaege"})
@XmlRootElement(name = "flaechenexport")
public class FlExpFlaechenexport implements Serializable {
	// Field declaration order does not drive the output. propOrder on the class fixes the child
	// element order as absender, betrieb, bankverbindung, bankverbindungen, weitere_daten,
	// schlaege. Each propOrder entry must name one of these element fields exactly, or creating
	// the JAXB context fails.
	@XmlElement(name = "betrieb")
	protected FlExpBetrieb _betrieb;
	@XmlElement(name = "absender")
	protected FlExpAbsender _absender;
	// A single bankverbindung and the bankverbindungen list are separate children. Either, both or
	// neither may be set, and a null one is left out of the output.
	@XmlElement(name = "bankverbindung")
	protected Bankverbindung bankverbindung;
	@XmlElement(name = "bankverbindungen")
	protected FlExpBankverbindungen bankverbindungen;
	// The field is weitereDaten, but the element name is weitere_daten.
	@XmlElement(name = "weitere_daten")
	protected FlExpWeitereDaten weitereDaten;
	@XmlElement(name = "schlaege")
	protected FlExpSchlaege _schlaege;
	// Attributes are not listed in propOrder, only the element fields. Zeitstempel and
	// auswahlkriterien are free Strings that this class never parses.
	@XmlAttribute(name = "zeitstempel")
	protected String _zeitstempel;
	@XmlAttribute(name = "auswahlkriterien")
	protected String _auswahlkriterien;
	@XmlAttribute(name = "registriernummer")
	protected String _registriernummer;
	// Kept as a String, so no numeric or range check is applied here, unlike the int antragsjahr
	// elsewhere.
	@XmlAttribute(name = "antragsjahr")
	protected String _antragsjahr;

	/**
	 * Ruft den Wert der betrieb-Eigenschaft ab.
	 * 
	 * @return possible object is {@link FlExpBetrieb }
	 * 
	 */
	public FlExpBetrieb getBetrieb() {
		return _betrieb;
	}

	/**
	 * Legt den Wert der betrieb-Eigenschaft fest.
	 * 
	 * @param betrieb allowed object is {@link FlExpBetrieb }
	 * 
	 */
	public void setBetrieb(FlExpBetrieb betrieb) {
		_betrieb = betrieb;
	}

	/**
	 * Ruft den Wert der absender-Eigenschaft ab.
	 * 
	 * @return possible object is {@link FlExpAbsender }
	 * 
	 */
	public FlExpAbsender getAbsender() {
		return _absender;
	}

	/**
	 * Legt den Wert der absender-Eigenschaft fest.
	 * 
	 * @param absender allowed object is {@link FlExpAbsender }
	 * 
	 */
	public void setAbsender(FlExpAbsender absender) {
		_absender = absender;
	}

	/**
	 * @return possible object is
	 *         {@link Bankverbindung }
	 * 
	 */
	public Bankverbindung getBankverbindung() {
		return bankverbindung;
	}

	/**
	 * @param bankverbindung allowed object is
	 *        {@link Bankverbindung }
	 * 
	 */
	public void setBankverbindung(Bankverbindung bankverbindung) {
		this.bankverbindung = bankverbindung;
	}

	/**
	 * @return possible object is
	 *         {@link FlExpBankverbindungen }
	 * 
	 */
	public FlExpBankverbindungen getBankverbindungen() {
		return bankverbindungen;
	}

	/**
	 * @param bankverbindungen allowed object is
	 *        {@link FlExpBankverbindungen }
	 * 
	 */
	public void setBankverbindungen(FlExpBankverbindungen bankverbindungen) {
		this.bankverbindungen = bankverbindungen;
	}

	/**
	 * Ruft den Wert der schlaege-Eigenschaft ab.
	 * 
	 * @return possible object is {@link FlExpSchlaege }
	 * 
	 */
	public FlExpSchlaege getSchlaege() {
		return _schlaege;
	}

	/**
	 * Legt den Wert der schlaege-Eigenschaft fest.
	 * 
	 * @param schlaege allowed object is {@link FlExpSchlaege }
	 * 
	 */
	public void setSchlaege(FlExpSchlaege schlaege) {
		_schlaege = schlaege;
	}

	/**
	 * Ruft den Wert der antragsjahr-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAntragsjahr() {
		return _antragsjahr;
	}

	/**
	 * Legt den Wert der antragsjahr-Eigenschaft fest.
	 * 
	 * @param antragsjahr allowed object is {@link String }
	 * 
	 */
	public void setAntragsjahr(String antragsjahr) {
		_antragsjahr = antragsjahr;
	}

	/**
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getZeitstempel() {
		return _zeitstempel;
	}

	/**
	 * @param zeitstempel allowed object is
	 *        {@link String }
	 * 
	 */
	public void setZeitstempel(String zeitstempel) {
		_zeitstempel = zeitstempel;
	}

	/**
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getAuswahlkriterien() {
		return _auswahlkriterien;
	}

	/**
	 * @param auswahlkriterien allowed object is
	 *        {@link String }
	 * 
	 */
	public void setAuswahlkriterien(String auswahlkriterien) {
		_auswahlkriterien = auswahlkriterien;
	}

	/**
	 * Ruft den Wert der registriernummer-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRegistriernummer() {
		return _registriernummer;
	}

	/**
	 * Legt den Wert der registriernummer-Eigenschaft fest.
	 * 
	 * @param registriernummer allowed object is {@link String }
	 * 
	 */
	public void setRegistriernummer(String registriernummer) {
		_registriernummer = registriernummer;
	}

	/**
	 * @return possible object is
	 *         {@link FlExpWeitereDaten }
	 * 
	 */
	public FlExpWeitereDaten getWeitereDaten() {
		return weitereDaten;
	}

	/**
	 * @param weitereDaten allowed object is
	 *        {@link FlExpWeitereDaten }
	 * 
	 */
	public void setWeitereDaten(FlExpWeitereDaten weitereDaten) {
		this.weitereDaten = weitereDaten;
	}

}
