// Stand-in for the map component's LandschaftselementHinweisSchluessel (embedded GIS component
// that can't be had): key of a hint polygon on a landscape element (Anlage 6).
package de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel;

import de.solvolia.sla.proagrar.cd.antrag.client.gis.LayerID;

public class LandschaftselementHinweisSchluessel extends Schluessel {

	public LandschaftselementHinweisSchluessel(Long objectId, String flek, String regNr, Long jahr, Long schlagNr, Long nrLe,
			String fehlerTyp, String fehlerHinweis, String flik) {
		super(LayerID.LANDSCHAFTSELEMENT_HINWEIS);
		setze(OBJEKT_ID, objectId);
		setze(FLEK, flek);
		setze(REGNR, regNr);
		setze(JAHR, jahr);
		setze(SCHLAG_NR, schlagNr);
		setze(NR_LE, nrLe);
		setze(FEHLERTYP, fehlerTyp);
		setze(HINWEIS, fehlerHinweis);
		setze(FLIK, flik);
	}

	public String getFLEK() {
		return text(FLEK);
	}

	public String getFLIK() {
		return text(FLIK);
	}

	public Long getLandschaftselementNr() {
		return zahl(NR_LE);
	}
}
