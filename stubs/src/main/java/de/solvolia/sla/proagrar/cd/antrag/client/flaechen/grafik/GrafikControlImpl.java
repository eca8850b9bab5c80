// Stand-in for the map component's GrafikControlImpl (embedded GIS component that can't be had):
// the control of the graphic application that the Flaechen screen hands to KommunikationsSchnittstelle.
package de.solvolia.sla.proagrar.cd.antrag.client.flaechen.grafik;

public final class GrafikControlImpl {

	private static final GrafikControlImpl _instance = new GrafikControlImpl();

	private GrafikControlImpl() {
	}

	public static GrafikControlImpl getInstance() {
		return _instance;
	}
}
