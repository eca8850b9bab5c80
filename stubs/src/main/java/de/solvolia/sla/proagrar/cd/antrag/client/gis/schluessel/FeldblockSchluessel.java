// Stand-in for the map component's FeldblockSchluessel (embedded GIS component that can't be had):
// key of a field block, by FLIK and year.
package de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel;

import de.solvolia.sla.proagrar.cd.antrag.client.gis.LayerID;

public class FeldblockSchluessel extends Schluessel {

	public FeldblockSchluessel(String flik, Long jahr) {
		super(LayerID.FELDBLOECKE);
		setze(FLIK, flik);
		setze(JAHR, jahr);
	}

	public String getFLIK() {
		return text(FLIK);
	}
}
