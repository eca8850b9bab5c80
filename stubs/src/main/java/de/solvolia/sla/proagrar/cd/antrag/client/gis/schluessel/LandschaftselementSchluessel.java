// Stand-in for the map component's LandschaftselementSchluessel (embedded GIS component that can't
// be had): key of a landscape element, by FLEK.
package de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel;

import de.solvolia.sla.proagrar.cd.antrag.client.gis.LayerID;

public class LandschaftselementSchluessel extends Schluessel {

	public LandschaftselementSchluessel(String flek) {
		super(LayerID.LANDSCHAFTSELEMENTE);
		setze(FLEK, flek);
	}

	public String getFLEK() {
		return text(FLEK);
	}
}
