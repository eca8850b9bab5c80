// Stand-in for the map component's AUMSchlagSchluessel (embedded GIS component that can't be had):
// key of a Teilschlag sketch.
package de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel;

import de.solvolia.sla.proagrar.cd.antrag.client.gis.LayerID;

public class AUMSchlagSchluessel extends Schluessel {

	public AUMSchlagSchluessel(Long objectId, String flik, String regNr, Long jahr, Long schlagNr, String teilSchlagBez) {
		super(LayerID.AUM_SCHLAG);
		setze(OBJEKT_ID, objectId);
		setze(FLIK, flik);
		setze(REGNR, regNr);
		setze(JAHR, jahr);
		setze(SCHLAG_NR, schlagNr);
		setze(TS_BEZ, teilSchlagBez);
	}

	public String getFLIK() {
		return text(FLIK);
	}

	public Long getSchlagNr() {
		return zahl(SCHLAG_NR);
	}

	public String getTeilSchlagBez() {
		return text(TS_BEZ);
	}
}
