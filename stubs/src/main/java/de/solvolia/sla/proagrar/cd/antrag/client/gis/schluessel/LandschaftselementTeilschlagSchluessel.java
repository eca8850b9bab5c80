// Stand-in for the map component's LandschaftselementTeilschlagSchluessel (embedded GIS component
// that can't be had): key of the sketch of a landscape element's part in a Schlag.
package de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel;

import de.solvolia.sla.proagrar.cd.antrag.client.gis.LayerID;

public class LandschaftselementTeilschlagSchluessel extends Schluessel {

	public LandschaftselementTeilschlagSchluessel(Long objectId, String regNr, String flek, Long jahr, Long schlagNr, Long nrLe, String flik) {
		super(LayerID.LANDSCHAFTSELEMENT_TEILSCHLAG);
		setze(OBJEKT_ID, objectId);
		setze(REGNR, regNr);
		setze(FLEK, flek);
		setze(JAHR, jahr);
		setze(SCHLAG_NR, schlagNr);
		setze(NR_LE, nrLe);
		setze(FLIK, flik);
	}

	public String getFLEK() {
		return text(FLEK);
	}

	public String getFLIK() {
		return text(FLIK);
	}

	public Long getSchlagNr() {
		return zahl(SCHLAG_NR);
	}

	public Long getLandschaftselementNr() {
		return zahl(NR_LE);
	}
}
