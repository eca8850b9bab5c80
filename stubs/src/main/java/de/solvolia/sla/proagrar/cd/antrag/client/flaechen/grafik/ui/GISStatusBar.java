// Stand-in for the map component's GISStatusBar (embedded GIS component that can't be had): a
// plain status line below the map.
package de.solvolia.sla.proagrar.cd.antrag.client.flaechen.grafik.ui;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class GISStatusBar extends JPanel {

	private static final long serialVersionUID = 1L;

	public GISStatusBar() {
		super(new FlowLayout(FlowLayout.LEFT));
		add(new JLabel(" "));
	}
}
