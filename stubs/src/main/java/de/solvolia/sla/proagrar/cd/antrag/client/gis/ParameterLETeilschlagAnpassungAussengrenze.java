// Stand-in for the map component's ParameterLETeilschlagAnpassungAussengrenze (embedded GIS
// component that can't be had): how an LE-Teilschlag geometry is fitted to its element's border.
package de.solvolia.sla.proagrar.cd.antrag.client.gis;

public enum ParameterLETeilschlagAnpassungAussengrenze {
	KOMBI, STRIKT
}
