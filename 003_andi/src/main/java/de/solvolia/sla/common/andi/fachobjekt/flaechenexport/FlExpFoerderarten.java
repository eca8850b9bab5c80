/*
 * Wraps the list of funding types for one sub-plot in the XML area export. JAXB binds the field
 * directly and writes each list entry as a child element under the name set in its XmlElement
 * annotation, and the getter creates the list on first use.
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
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "_foerderart" })
@XmlRootElement(name = "massnahme_teilschlag")
public class FlExpFoerderarten implements Serializable
{
	/** List mit Förderarten*/
	@XmlElement(name = "massnahme_teilschlag")
	protected List<FlExpFoerderart> _foerderart;

	// Returns the live list, so callers fill it by adding to it. If it is null, or the setter was
	// given null, an empty ArrayList is created here first.
	public List<FlExpFoerderart> getFoerderart()
	{
		if (_foerderart == null) {
		    _foerderart = new ArrayList<FlExpFoerderart>();
		}
		return this._foerderart;
	}

	public void setFoerderart(List<FlExpFoerderart> foerderart) {
		this._foerderart = foerderart;
	}
}
