// Stand-in for the map builder's MBToolBar (com.gdv.mapbuilder, the toolbar of the embedded GIS
// component, which can't be had): a plain, empty tool bar above the map.
package com.gdv.mapbuilder.gui;

import javax.swing.JToolBar;

public class MBToolBar extends JToolBar {

	private static final long serialVersionUID = 1L;

	public MBToolBar() {
		setFloatable(false);
	}
}
