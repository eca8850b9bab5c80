package de.solvolia.sla.client.andi.utils.help;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.HelpContext;
import de.solvolia.sla.common.andi.settings.SettingsUtility;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

/**
 * Stellt eine Variante des Contexthilfe-TableCellRenderers bereit, der lediglich einen uebergebenen Renderer verwendet,
 * um Mit sich selbst als Renderer ueber bindContextHelp() verdrahtet werden kann, derart dass ein Zusaetzliches erneutes
 * Delegaten-Verochteln nicht erforderlich wird. Es genügt also der ueber Konstruktor uebergebene.
 */
public class HelpContextTableCellRendererDelegat implements TableCellRenderer {

  /**
   * Performs all actual rendering. The help logic never replaces the component it returns.
   */
  private final TableCellRenderer _tableCellRenderer;

  /**
   * Konstruktor.
   * @param tableCellRenderer nicht-null tableCellRenderer
   */
  public HelpContextTableCellRendererDelegat(TableCellRenderer tableCellRenderer) {

    _tableCellRenderer = tableCellRenderer;

  }

  @Override public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
      int column) {

    // Help work runs only if the help setting is "1" (case ignored), the cell has focus and the
    // model provides column help IDs.
    if (SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_HELPMAIN).equalsIgnoreCase("1") && hasFocus
        && table.getModel() instanceof TableColumnHelpContextProvider) {

      final TableColumnHelpContextProvider contextProvider = (TableColumnHelpContextProvider) table.getModel();
      final HelpContext helpContext = ClientApplicationContext.instance().getHelpContext();

      final String helpIdStringForColumn = contextProvider.getHelpIdStringForColumn(column);
      // Skip when the column has no ID or it is already current, so repainting the focused cell
      // queues nothing.
      if ((helpIdStringForColumn != null) && !helpContext.getCurrentHelpIdString().equals(helpIdStringForColumn)) {
        // The switch is deferred to the event queue so it happens after this render call, not
        // during painting.
        SwingUtilities.invokeLater(new Runnable() {

          @Override public void run() {
            helpContext.setCurrentID(helpIdStringForColumn);
          }
        });
      }

      // Verdrahtung
      JavaHelpUtils.bindContextHelp(table, helpIdStringForColumn);
    }

    // The delegate always renders, whether or not help was updated.
    return _tableCellRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
  }

  /**
   * Liefert den zugrunde liegenden Delegaten.
   * @return der Delegat
   */
  public TableCellRenderer getDelegate() {
    return _tableCellRenderer;
  }

}
