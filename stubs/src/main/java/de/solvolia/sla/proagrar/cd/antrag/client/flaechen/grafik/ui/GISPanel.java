// Stand-in for the map component's GISPanel (embedded GIS component that can't be had): the map
// view is a renderer and is not rebuilt; this is a plain panel with toolbar, legend/map split and
// status bar that the Flaechen screen lays out.
package de.solvolia.sla.proagrar.cd.antrag.client.flaechen.grafik.ui;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import com.gdv.mapbuilder.gui.MBToolBar;

public class GISPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final Karte _karte = new Karte();

	/** Die Kartenflaeche. */
	public static final class Karte {

		private final JPanel _component = new JPanel();

		public JComponent getComponent() {
			return _component;
		}
	}

	public GISPanel() {
		super(new BorderLayout());
		add(new MBToolBar(), BorderLayout.NORTH);
		add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JPanel(), _karte.getComponent()), BorderLayout.CENTER);
		add(new GISStatusBar(), BorderLayout.SOUTH);
	}

	public Karte getMap() {
		return _karte;
	}
}
