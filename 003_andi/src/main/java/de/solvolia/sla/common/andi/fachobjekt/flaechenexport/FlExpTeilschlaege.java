/*
 * Wraps the sub-plots of one field plot for the XML area export. JAXB writes each entry as a
 * teilschlag child element. getTeilschlag creates the list on first use, and setUmweltschlag
 * replaces it.
 */
package de.solvolia.sla.common.andi.fachobjekt.flaechenexport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Klasse für den XML-Flächenexport
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "_teilschlag" })
@XmlRootElement(name = "teilschlaege")
public class FlExpTeilschlaege implements Serializable
{
	
	/** List mit Teilschlägen */
	@XmlElement(name = "teilschlag")
	protected List<FlExpTeilschlag> _teilschlag;
	
	
	public List<FlExpTeilschlag> getTeilschlag( )
	{
		if ( _teilschlag == null )
		{
		    _teilschlag = new ArrayList<FlExpTeilschlag>( );
		}
		return _teilschlag;
	}


	/**
	 * @param teilschlag the teilschlag to set
	 */
	public void setUmweltschlag( List<FlExpTeilschlag> teilschlag )
	{
		// Stores the list exactly as passed. After null, the next getTeilschlag call starts a
		// fresh empty list.
		this._teilschlag = teilschlag;
	}
	
	

	
}
