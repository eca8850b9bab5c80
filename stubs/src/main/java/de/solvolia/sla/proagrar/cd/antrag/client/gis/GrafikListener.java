// Stand-in for the map component's GrafikListener (embedded GIS component that can't be had):
// told of the changes to the objects of a layer.
package de.solvolia.sla.proagrar.cd.antrag.client.gis;

public interface GrafikListener {

	void geometryCreated(GrafikEvent ev);

	void geometryEdited(GrafikEvent ev);

	void geometryDeleted(GrafikEvent ev);

	void editCancelled(GrafikEvent ev);

	/** Ein vorhandenes Objekt wurde in der Karte uebernommen (nach existObject). */
	void takeObject(GrafikEvent ev);
}
