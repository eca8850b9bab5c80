// Stand-in for the map component's GrafikAppListener (embedded GIS component that can't be had):
// told when the map view changes size or its help context changes.
package de.solvolia.sla.proagrar.cd.antrag.client.gis;

import javax.swing.JComponent;

public interface GrafikAppListener {

	void viewResized(JComponent view);

	void helpIDChanged(String id);
}
