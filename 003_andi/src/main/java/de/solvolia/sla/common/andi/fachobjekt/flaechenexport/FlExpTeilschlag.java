package de.solvolia.sla.common.andi.fachobjekt.flaechenexport;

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
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "_foerderarten" })
@XmlRootElement(name = "teilschlag")
public class FlExpTeilschlag implements Serializable
{
	
	/** Maßnahmen (Förderarten) des Teilschlags */
	@XmlElement(name = "massnahmen")
	protected FlExpFoerderarten _foerderarten;
	
	/** Objekt-ID des Teilschlags */
	@XmlAttribute(name = "object_id_teilschlag")
	@XmlSchemaType(name = "unsignedInt")
	private Long objectIdTeilschlag;

	/** Bezeichnung des Teilschlags */
	@XmlAttribute(name = "teilschlag_bezeichnung", required = true)
	protected String _teilschlagBezeichnung;

	/** für den Antrag gemeldete Größe des Teilschlags */
	@XmlAttribute(name = "beantragte_flaeche", required = true)
	protected BigDecimal _beantragteFlaeche;

	/** im Vorjahr beantragte Fläche des Teilschlags */
	@XmlAttribute(name = "teilschlag_groesse_vorjahr", required = true)
	protected BigDecimal _beantragteFlaecheVorjahr;

	/** Schutzgebiets-Nummer */
	@XmlAttribute(name = "schutzgebiets_nr")
	@XmlSchemaType(name = "unsignedShort")
	protected Integer _schutzgebietsNr;

	/** Kennzeichen, ob der Boden des Teilschlags ein Moorboden ist. */
	@XmlAttribute(name = "moorboden_jn")
	protected Boolean _moorbodenJn;
	
	/** Fachliche ID der Vorrangfläche */
	@XmlAttribute(name = "oeko_vorrangflaeche_fach_id")
	protected String oekoVorrangflaecheFachId;
	
	/** Bezeichnung der Vorrangfläche */
    @XmlAttribute(name = "oeko_vorrangflaeche_bezeichnung")
    protected String oekoVorrangflaecheBezeichnung;

    /** Anteil an "öffentlicher Hand" am "Bodeneigentum" */
    @XmlAttribute(name = "anteil_oeffentliche_hand")
    private BigDecimal anteilOeffentlicheHand;

    /** Anteil an "Stiftungen" am "Bodeneigentum" */
    @XmlAttribute(name = "anteil_stiftungen")
    private BigDecimal anteilStiftungen;

	/**
	 * @return the foerderarten
	 */
	public FlExpFoerderarten getFoerderarten( )
	{
		// massnahmen is the only child element, hence the single propOrder entry. Its entries
		// appear as "massnahme_teilschlag" elements, and the wrapper's own root name is not used
		// here.
		return _foerderarten;
	}


	/**
	 * @param foerderart the foerderarten to set
	 */
	public void setFoerderarten( FlExpFoerderarten foerderart )
	{
		this._foerderarten = foerderart;
	}


	/**
	 * @return the objectIdTeilschlag
	 */
	public Long getObjectIdTeilschlag( )
	{
		// This field is private but still mapped, because access type FIELD binds every
		// non-static, non-transient field.
		return objectIdTeilschlag;
	}


	/**
	 * @param objectIdTeilschlag the objectIdTeilschlag to set
	 */
	public void setObjectIdTeilschlag( Long objectIdTeilschlag )
	{
		this.objectIdTeilschlag = objectIdTeilschlag;
	}


	/**
	 * @return the teilschlagBezeichnung
	 */
	public String getTeilschlagBezeichnung( )
	{
		// Required attribute, like both areas below. JAXB writes a null by omitting it, which only
		// fails under schema validation.
		return _teilschlagBezeichnung;
	}


	/**
	 * @param teilschlagBezeichnung the teilschlagBezeichnung to set
	 */
	public void setTeilschlagBezeichnung( String teilschlagBezeichnung )
	{
		this._teilschlagBezeichnung = teilschlagBezeichnung;
	}


	/**
	 * @return the beantragteFlaeche
	 */
	public BigDecimal getBeantragteFlaeche( )
	{
		return _beantragteFlaeche;
	}


	/**
	 * @param beantragteFlaeche the beantragteFlaeche to set
	 */
	public void setBeantragteFlaeche( BigDecimal beantragteFlaeche )
	{
		this._beantragteFlaeche = beantragteFlaeche;
	}


	/**
	 * @return the beantragteFlaecheVorjahr
	 */
	public BigDecimal getBeantragteFlaecheVorjahr( )
	{
		// Mapped to "teilschlag_groesse_vorjahr" and required, unlike the optional previous-year
		// sizes on Schlag and the landscape element.
		return _beantragteFlaecheVorjahr;
	}


	/**
	 * @param beantragteFlaecheVorjahr the beantragteFlaecheVorjahr to set
	 */
	public void setBeantragteFlaecheVorjahr( BigDecimal beantragteFlaecheVorjahr )
	{
		this._beantragteFlaecheVorjahr = beantragteFlaecheVorjahr;
	}


	/**
	 * @return the schutzgebietsNr
	 */
	public Integer getSchutzgebietsNr( )
	{
		// The schema type unsignedShort allows 0 to 65535. Integer holds more, and nothing here
		// enforces the range.
		return _schutzgebietsNr;
	}


	/**
	 * @param schutzgebietsNr the schutzgebietsNr to set
	 */
	public void setSchutzgebietsNr( Integer schutzgebietsNr )
	{
		this._schutzgebietsNr = schutzgebietsNr;
	}


	/**
	 * @return the moorbodenJn
	 */
	public Boolean getMoorbodenJn( )
	{
		// Null leaves moorboden_jn out, which differs from an explicit false.
		return _moorbodenJn;
	}


	/**
	 * @param moorbodenJn the moorbodenJn to set
	 */
	public void setMoorbodenJn( Boolean moorbodenJn )
	{
		this._moorbodenJn = moorbodenJn;
	}


	// Optional, and written only when non-null, as is the description below.
	public String getOekoVorrangflaecheFachId( )
	{
		return oekoVorrangflaecheFachId;
	}


	public void setOekoVorrangflaecheFachId( String oekoVorrangflaecheFachId )
	{
		this.oekoVorrangflaecheFachId = oekoVorrangflaecheFachId;
	}


	public String getOekoVorrangflaecheBezeichnung( )
	{
		return oekoVorrangflaecheBezeichnung;
	}


	public void setOekoVorrangflaecheBezeichnung( String oekoVorrangflaecheBezeichnung )
	{
		this.oekoVorrangflaecheBezeichnung = oekoVorrangflaecheBezeichnung;
	}


	// Written as given, without scaling or a range check. The same holds for anteil_stiftungen.
	public BigDecimal getAnteilOeffentlicheHand( )
	{
		return anteilOeffentlicheHand;
	}


	public void setAnteilOeffentlicheHand( BigDecimal anteilOeffentlicheHand )
	{
		this.anteilOeffentlicheHand = anteilOeffentlicheHand;
	}


	public BigDecimal getAnteilStiftungen( )
	{
		return anteilStiftungen;
	}


	public void setAnteilStiftungen( BigDecimal anteilStiftungen )
	{
		this.anteilStiftungen = anteilStiftungen;
	}

}
