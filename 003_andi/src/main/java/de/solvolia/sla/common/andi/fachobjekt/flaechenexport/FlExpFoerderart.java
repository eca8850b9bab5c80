/*
 * Holds one funding type of a sub-plot for the XML area export as two string attributes,
 * foerderart and fm_status. JAXB reads and writes the fields directly, and both attributes are
 * marked required in the schema, although the setters accept null.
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
@XmlRootElement(name = "foerderart")
public class FlExpFoerderart implements Serializable
{

	/** Förderart */
	@XmlAttribute (name = "foerderart", required = true)
	protected String _foerderart;
	
	/**
	 * Status string stored exactly as given; this class puts no check or meaning on it.
	 */
	@XmlAttribute (name = "fm_status", required = true)
	protected String _fmStatus;

	public String getFoerderart( )
	{
		return _foerderart;
	}

	public void setFoerderart( String foerderart )
	{
		this._foerderart = foerderart;
	}

	public String getFmStatus( )
	{
		return _fmStatus;
	}

	public void setFmStatus( String fmStatus )
	{
		this._fmStatus = fmStatus;
	}

	
	
	
}
