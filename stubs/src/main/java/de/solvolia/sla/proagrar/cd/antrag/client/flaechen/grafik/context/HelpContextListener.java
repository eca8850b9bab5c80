// Stand-in for the map component's HelpContextListener (embedded GIS component that can't be had):
// told when the help topic of the map changes.
package de.solvolia.sla.proagrar.cd.antrag.client.flaechen.grafik.context;

import de.solvolia.sla.proagrar.cd.antrag.client.flaechen.grafik.HilfeID;

public interface HelpContextListener {

	void helpIDChanged(HilfeID id);
}
