/*
 * Callback that receives one business object through setData, implemented by GuiController.
 */
package de.solvolia.sla.client.gui.swing;

public interface DataListener<T>
{
  public void setData(T fachobjekt);
}
