// Stand-in for the map component's FeldblockHinweisSchluessel (embedded GIS component that can't
// be had): key of a hint polygon on a field block (Anlage 5).
package de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel;

import de.solvolia.sla.proagrar.cd.antrag.client.gis.LayerID;

public class FeldblockHinweisSchluessel extends Schluessel {

	public FeldblockHinweisSchluessel(Long objectId, String flik, String regNr, Long jahr, Long schlagNr, String fehlerTyp,
			String fehlerHinweis) {
		super(LayerID.FELDBLOCK_HINWEIS);
		setze(OBJEKT_ID, objectId);
		setze(FLIK, flik);
		setze(REGNR, regNr);
		setze(JAHR, jahr);
		setze(SCHLAG_NR, schlagNr);
		setze(FEHLERTYP, fehlerTyp);
		setze(HINWEIS, fehlerHinweis);
	}

	public String getFLIK() {
		return text(FLIK);
	}

	public Long getSchlagNr() {
		return zahl(SCHLAG_NR);
	}
}
