/*
 * Tab pane UI that, once installed, replaces the Basic shadow and highlight colours and the icon
 * gap with client colours.
 */
package de.solvolia.sla.client.andi.htmlHilfe;

import de.solvolia.sla.client.andi.RuntimeUtils;

import java.awt.Color;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

class SettingsTabbedPaneUI extends BasicTabbedPaneUI{
	
	
	public void overrideContentOfUI(){
        darkShadow = Color.LIGHT_GRAY;
        shadow = RuntimeUtils.backgroundColor;
        lightHighlight = Color.LIGHT_GRAY;
        textIconGap = 5;
	}
	
	
	
	
	

}
