/*
 * Describes one landscape element of a field plot for the XML area export. JAXB reads and writes
 * the fields directly. Numbers, areas, type strings and the flag become attributes, and the two
 * element references become child elements, flek_deni before flek_de as propOrder fixes. Instances
 * are collected in the list of FlExpLeTeilschlaege. All setters store values as given, with no
 * range or null check.
 */
package de.solvolia.sla.common.andi.fachobjekt.flaechenexport;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.FlekDe;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.FlekDeni;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Klasse für den XML-Flächenexport
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "flekDeni", "flekDe" })
@XmlRootElement(name = "leTeilschlag")
public class FlExpLeTeilschlag implements Serializable
{

	/** Objekt-ID des Landschaftselements */
	@XmlAttribute(name = "object_id_le_teilschlag")
	@XmlSchemaType(name = "unsignedInt")
	private Long objectIdLeTeilschlag;

	/** ID für Landschaftselement */
	@XmlElement(name = "flek_deni")
	protected FlekDeni flekDeni;

	/** ID für Landschaftselement */
	@XmlElement(name = "flek_de")
	protected FlekDe flekDe;

	/** Nummer des Landschaftselements */
	@XmlAttribute(name = "nr_le", required = true)
	@XmlSchemaType(name = "unsignedInt")
	protected Long nrLe;

	/** LE ohne DE/DNI */
	@XmlAttribute(name = "flek_text")
	protected String flekText;

	/** für den Antrag gemeldete Größe */
	@XmlAttribute(name = "beantragte_flaeche", required = true)
	protected BigDecimal _beantragteFlaeche;

	/** im Vorjahr für dieses Landschaftselement gemeldete Größe */
	@XmlAttribute(name = "le_groesse_vorjahr")
	protected BigDecimal leGroesseVorjahr;

	/** Typ des Landschaftselements */
	@XmlAttribute(name = "typ_le")
	protected String typLe;

	// Type string written as attribute typ_le_nicht_nihb, kept alongside typLe and not derived
	// from it.
	@XmlAttribute(name = "typ_le_nicht_nihb")
	protected String typLeNichtNihb;

	/** Kennzeichen, ob das Landschaftselement eine ökologische Vorrangfläche ist */
	@XmlAttribute(name = "oeko_vorrangflaeche")
	protected Boolean oekoVorrangflaeche;
	
	/**
	 * @return the objectIdLeTeilschlag
	 */
	public Long getObjectIdLeTeilschlag( )
	{
		// Null until set. The schema type unsignedInt allows 0 to 4294967295, but a Long here is
		// not checked against that range.
		return objectIdLeTeilschlag;
	}
	
	
	/**
	 * @param objectIdLeTeilschlag the objectIdLeTeilschlag to set
	 */
	public void setObjectIdLeTeilschlag( Long objectIdLeTeilschlag )
	{
		this.objectIdLeTeilschlag = objectIdLeTeilschlag;
	}


	// May be null. Each element reference is optional in the annotations, so an element can carry
	// flekDeni, flekDe, both or neither, and flekText can hold a reference as plain text.
	public FlekDeni getFlekDeni( )
	{
		return flekDeni;
	}


	public void setFlekDeni( FlekDeni flekDeni )
	{
		this.flekDeni = flekDeni;
	}


	public FlekDe getFlekDe( )
	{
		return flekDe;
	}


	public void setFlekDe( FlekDe flekDe )
	{
		this.flekDe = flekDe;
	}


	// nr_le is marked required, yet this getter returns null when nothing was set or the attribute
	// was absent when reading.
	public Long getNrLe( )
	{
		return nrLe;
	}


	public void setNrLe( Long nrLe )
	{
		this.nrLe = nrLe;
	}


	public String getFlekText( )
	{
		return flekText;
	}


	public void setFlekText( String flekText )
	{
		this.flekText = flekText;
	}


	// Area for the current application. The BigDecimal keeps the scale it was given, for example
	// 1.50 stays 1.50.
	public BigDecimal getBeantragteFlaeche( )
	{
		return _beantragteFlaeche;
	}


	public void setBeantragteFlaeche( BigDecimal beantragteFlaeche )
	{
		this._beantragteFlaeche = beantragteFlaeche;
	}


	// Optional area from the previous year; null when unknown. It is stored independently of
	// beantragteFlaeche, and nothing here compares the two.
	public BigDecimal getLeGroesseVorjahr( )
	{
		return leGroesseVorjahr;
	}


	public void setLeGroesseVorjahr( BigDecimal leGroesseVorjahr )
	{
		this.leGroesseVorjahr = leGroesseVorjahr;
	}


	public String getTypLe( )
	{
		return typLe;
	}


	public void setTypLe( String typLe )
	{
		this.typLe = typLe;
	}


	public String getTypLeNichtNihb( )
	{
		return typLeNichtNihb;
	}


	public void setTypLeNichtNihb( String typLeNichtNihb )
	{
		this.typLeNichtNihb = typLeNichtNihb;
	}


	// Boxed Boolean, so null means the attribute is absent rather than false.
	public Boolean getOekoVorrangflaeche( )
	{
		return oekoVorrangflaeche;
	}


	public void setOekoVorrangflaeche( Boolean oekoVorrangflaeche )
	{
		this.oekoVorrangflaeche = oekoVorrangflaeche;
	}

}
