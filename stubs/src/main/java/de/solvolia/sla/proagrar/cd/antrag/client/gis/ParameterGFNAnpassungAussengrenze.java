// Stand-in for the map component's ParameterGFNAnpassungAussengrenze (embedded GIS component that
// can't be had): how a Schlag geometry is fitted to its Feldblock border.
package de.solvolia.sla.proagrar.cd.antrag.client.gis;

public enum ParameterGFNAnpassungAussengrenze {
	KOMBI, STRIKT
}
