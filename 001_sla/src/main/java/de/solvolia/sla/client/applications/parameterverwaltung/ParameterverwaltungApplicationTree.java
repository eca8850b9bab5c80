/*
 * Groups the control-parameter editor and the text-supplier table as two sub-applications under
 * one parent titled "Parameterverwaltung". The parent passes a null GUI to its base class and
 * registers no menu actions of its own.
 */
package de.solvolia.sla.client.applications.parameterverwaltung;

import de.solvolia.sla.client.gui.swing.main.MenuManager;
import de.solvolia.sla.client.gui.swing.main.NoSaveApplicationMaster;
import de.solvolia.sla.common.fachobjekt.FachobjektKopfsatz;

import javax.swing.JPanel;

public class ParameterverwaltungApplicationTree<T extends FachobjektKopfsatz>
  extends NoSaveApplicationMaster<JPanel>
{

  public ParameterverwaltungApplicationTree()
  {
    super(null, "Parameterverwaltung");
    getSubApplications().add(new SteuerungsparameterApplicationMaster());
    getSubApplications().add(new TextlieferantenApplicationMaster());
  }

  @Override
  public void registerMenuActions(MenuManager menuManager)
  {
  }

}
