// Stand-in for the map component's GrafikAppAdapter (embedded GIS component that can't be had).
package de.solvolia.sla.proagrar.cd.antrag.client.gis;

import javax.swing.JComponent;

public abstract class GrafikAppAdapter implements GrafikAppListener {

	public void viewResized(JComponent view) {
	}

	public void helpIDChanged(String id) {
	}
}
