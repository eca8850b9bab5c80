/*
 * Shows one table row per SlaParameterEnum constant, with the enum's simple class name, the
 * constant name, the long description and the Fachcode. initialize discovers the enums by class
 * scanning and reflection, then installs a SlaParameterEnumTableModel on the TableEditor's table
 * and auto-sizes its columns.
 */
package de.solvolia.sla.client.applications.parameterverwaltung;

import de.solvolia.sla.client.gui.swing.edit.DataTableModel;
import de.solvolia.sla.client.gui.swing.edit.TableEditor;
import de.solvolia.sla.client.gui.swing.main.NoSaveApplicationMaster;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.client.util.IntrospectionUtils;
import de.solvolia.sla.common.params.SlaParameterEnum;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

public class TextlieferantenApplicationMaster extends
  NoSaveApplicationMaster<TableEditor>
{

  public TextlieferantenApplicationMaster()
  {
    super(new TableEditor(), "Textlieferanten");
  }
  
  /**
   * Collects the constants of every enum under de.solvolia.sla that implements SlaParameterEnum and
   * lists all of them in one table.
   */
  @Override
  public void initialize()
  {
    super.initialize();
    try {
      ArrayList<SlaParameterEnum> params = new ArrayList<>();
      for (Class<?> clazz : IntrospectionUtils.getClasses(
        TextlieferantenApplicationMaster.class.getClassLoader(), "de.solvolia.sla",
        true)) {
        // Both checks are required: values() exists only on enums, so a class that implements the
        // interface without being an enum is skipped.
        if (Enum.class.isAssignableFrom(clazz)
          && SlaParameterEnum.class.isAssignableFrom(clazz)) {
          try {
            // values() is static, so it is invoked with a null target, and array covariance lets
            // the result be cast to SlaParameterEnum[].
            Method m = clazz.getMethod("values");
            SlaParameterEnum[] values =
              (SlaParameterEnum[]) m.invoke(null);
            params.addAll(Arrays.asList(values));
            
          }
          catch (IllegalAccessException e) {
            // Only IllegalAccessException is handled here, by logging and skipping that enum;
            // other reflection failures reach the outer catch.
            _logger.warn(e.getMessage());
          }
        }
      }
      getGui().getTable().setModel(
        new SlaParameterEnumTableModel(params));
      GuiUtils.autoResizeTable(getGui().getTable());
    }
    catch (Exception e) {
      // Any other failure is logged and rethrown, so no table model is installed.
      _logger.warn(e.getMessage());
      throw new RuntimeException(e.getMessage(), e);
    }
  }
  
  private class SlaParameterEnumTableModel extends DataTableModel<SlaParameterEnum> {

    public SlaParameterEnumTableModel(ArrayList<SlaParameterEnum> data)
    {
      super(data);
    }
    
    @Override
    public Object getValueAtRowAndIndex(SlaParameterEnum rowObject,
        int columnIndex)
    {
      // A null row object and any column index above 3 both yield null.
      if (rowObject != null)
      {
        switch (columnIndex) {
          case 0:
            return rowObject.getClass().getSimpleName();
          case 1:
            return rowObject.name();
          case 2:
            return rowObject.getBezeichnungLang();
          case 3:
            return rowObject.getFachCode();
          default:
            break;
        }
      }
      return null;
    }

    @Override
    public String[] getUeberschriften()
    {
      // The header order must match the case indices in getValueAtRowAndIndex.
      return new String[] {"Enum", "Kurzbezeichnung", "Langbezeichnung", "Fachcode"};
    }
    
  }
}
