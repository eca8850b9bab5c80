// Stand-in for the map component's GrafikEvent (embedded GIS component that can't be had): names
// the object that a change of the graphic concerns.
package de.solvolia.sla.proagrar.cd.antrag.client.gis;

import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.Schluessel;

public class GrafikEvent {

	private final Schluessel _objekt;

	public GrafikEvent(Schluessel objekt) {
		_objekt = objekt;
	}

	public Schluessel getObjekt() {
		return _objekt;
	}
}
