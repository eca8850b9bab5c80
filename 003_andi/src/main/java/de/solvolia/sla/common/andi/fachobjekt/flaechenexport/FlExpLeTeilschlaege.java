/*
 * Collects the landscape elements of one field plot for the XML area export. The field has no
 * XmlElement annotation, so JAXB writes each entry under the field name leTeilschlag, and the
 * getter creates the list on first use.
 */
package de.solvolia.sla.common.andi.fachobjekt.flaechenexport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Klasse für den XML-Flächenexport
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "leTeilschlag" })
@XmlRootElement(name = "leTeilschlaege")
public class FlExpLeTeilschlaege implements Serializable
{

	/** Liste mit Landschaftselementen */
	protected List<FlExpLeTeilschlag> leTeilschlag;
	
	
	// Never returns null: a missing list is replaced by a new empty one, and entries added to the
	// result stay in this object.
	public List<FlExpLeTeilschlag> getLeTeilschlag( )
	{
		if ( leTeilschlag == null )
		{
			leTeilschlag = new ArrayList<FlExpLeTeilschlag>( );
		}
		return this.leTeilschlag;
	}


	public void setLeTeilschlag( List<FlExpLeTeilschlag> leteilschlag )
	{
		this.leTeilschlag = leteilschlag;
	}
	
}
