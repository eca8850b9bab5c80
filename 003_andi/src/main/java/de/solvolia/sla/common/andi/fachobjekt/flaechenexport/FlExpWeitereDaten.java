/*
 * Holds further yes/no details of an application for the XML area export as boolean attributes.
 * JAXB binds the fields directly, and each setter stores its value unchanged.
 */
package de.solvolia.sla.common.andi.fachobjekt.flaechenexport;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Klasse für den XML-Flächenexport
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "weitere_daten")
public class FlExpWeitereDaten implements Serializable
{

	/**
	 * Optional attribute. Null leaves it unset, which differs from false.
	 */
	@XmlAttribute(name = "weitere_regnr_jn")
	private Boolean weitereRegnrJn;
	
	/**
	 * Optional like weitereRegnrJn, so null here differs from false.
	 */
	@XmlAttribute(name = "betrieb_ausserhalb_nds_jn")
	private Boolean betriebAusserhalbNdsJn;
	
	/**
	 * This and the next two attributes are marked required in the schema, yet the setters accept
	 * null without complaint.
	 */
	@XmlAttribute(name = "teilnahme_aum_bestehend_jn", required = true)
	protected Boolean teilnahmeAumBestehendJn;
	
	@XmlAttribute(name = "teilnahme_aum_neu_jn", required = true)
	protected Boolean teilnahmeAumNeuJn;
	
	/**
	 * Required boolean attribute. A null value is not caught by this class.
	 */
	@XmlAttribute(name = "erstaufforstung_jn", required = true)
	protected Boolean erstaufforstungJn;


    public Boolean getWeitereRegnrJn( )
    {
        return weitereRegnrJn;
    }


    public void setWeitereRegnrJn( Boolean weitereRegnrJn )
    {
        this.weitereRegnrJn = weitereRegnrJn;
    }


    public Boolean getBetriebAusserhalbNdsJn( )
    {
        return betriebAusserhalbNdsJn;
    }


    public void setBetriebAusserhalbNdsJn( Boolean betriebAusserhalbNdsJn )
    {
        this.betriebAusserhalbNdsJn = betriebAusserhalbNdsJn;
    }


    public Boolean getTeilnahmeAumBestehendJn( )
    {
        return teilnahmeAumBestehendJn;
    }


    public void setTeilnahmeAumBestehendJn( Boolean teilnahmeAumBestehendJn )
    {
        this.teilnahmeAumBestehendJn = teilnahmeAumBestehendJn;
    }


    public Boolean getTeilnahmeAumNeuJn( )
    {
        return teilnahmeAumNeuJn;
    }


    public void setTeilnahmeAumNeuJn( Boolean teilnahmeAumNeuJn )
    {
        this.teilnahmeAumNeuJn = teilnahmeAumNeuJn;
    }


    /**
     * Returns null when the value was never set or the attribute was absent when reading.
     */
    public Boolean getErstaufforstungJn( )
    {
        return erstaufforstungJn;
    }


    public void setErstaufforstungJn( Boolean erstaufforstungJn )
    {
        this.erstaufforstungJn = erstaufforstungJn;
    }
	
}
