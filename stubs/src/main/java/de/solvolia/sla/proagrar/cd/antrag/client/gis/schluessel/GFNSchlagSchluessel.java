// Stand-in for the map component's GFNSchlagSchluessel (embedded GIS component that can't be had):
// key of a Schlag sketch.
package de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel;

import de.solvolia.sla.proagrar.cd.antrag.client.gis.LayerID;

public class GFNSchlagSchluessel extends Schluessel {

	public GFNSchlagSchluessel(Long objectId, String flik, String regNr, Long jahr, Long schlagNr) {
		super(LayerID.GFN_SCHLAG);
		setze(OBJEKT_ID, objectId);
		setze(FLIK, flik);
		setze(REGNR, regNr);
		setze(JAHR, jahr);
		setze(SCHLAG_NR, schlagNr);
	}

	public String getFLIK() {
		return text(FLIK);
	}

	public Long getSchlagNr() {
		return zahl(SCHLAG_NR);
	}
}
