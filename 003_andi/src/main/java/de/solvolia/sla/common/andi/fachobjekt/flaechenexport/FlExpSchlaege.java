/*
 * Wraps the list of field plots for the XML area export. JAXB writes each entry as a child element
 * named schlag, and the getter creates the list on first use, so callers fill it by adding to the
 * returned list.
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
 * Wrapper-Klasse für den XML-Flächenexport
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "_schlag" })
@XmlRootElement(name = "schlaege")
public class FlExpSchlaege implements Serializable
{

	/** Liste mit Schlägen */
	@XmlElement(name = "schlag")
	protected List<FlExpSchlag> _schlag;
	
	
	/**
	 * @return the schlag
	 */
	public List<FlExpSchlag> getSchlag( )
	{
		// A null field, whether never set or set to null through the setter, becomes a new empty
		// ArrayList here.
		if ( _schlag == null )
		{
		    _schlag = new ArrayList<FlExpSchlag>( );
		}
		return this._schlag;
	}


	/**
	 * @param schlag the schlag to set
	 */
	public void setSchlag( List<FlExpSchlag> schlag )
	{
		this._schlag = schlag;
	}
	
	

}
