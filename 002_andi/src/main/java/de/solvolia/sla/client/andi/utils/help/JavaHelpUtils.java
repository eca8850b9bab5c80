package de.solvolia.sla.client.andi.utils.help;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.HelpContext;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.help.CSH;

/**
 * Utility-Methoden fuer Contexthilfen.
 *
 */
public class JavaHelpUtils {

  /**
   * Focuslistener, der die Hilfe bei focusgained fuellt
   * 
   */
  protected static final class HelpContextFocusListener extends FocusAdapter {

    @Override public void focusGained(final FocusEvent e) {

      final HelpContext helpContext = ClientApplicationContext.instance().getHelpContext();
      // The ID was set on the component by bindContextHelp. Components without one give null.
      final String helpIDString = CSH.getHelpIDString(e.getComponent());
      // Only a non-null ID different from the current one is pushed to the HelpContext.
      if (!helpContext.getCurrentHelpIdString().equals(helpIDString) && helpIDString != null) {
        helpContext.setCurrentID(helpIDString);
      }

    }

  }

  /**
   * Helferklasse, nicht instanziierbar.
   */
  private JavaHelpUtils() {
  }

  /**
   * Kontexthilfe einer uebergebenen Komponente zuweisen und die in der Applikation beim HelpContext registrieren.
   * @param component die Komponente
   * @param helpID der Hilfenkontext
   */
  public static void bindContextHelp(final Component component, final String helpID) {
    // Verdrahtung
    if (helpID != null) {
      // A null ID leaves any ID already on the component unchanged.
      CSH.setHelpIDString(component, helpID);
    }
    // getFocusListeners returns an array, so removing listeners while looping over it is allowed.
    final FocusListener[] focusListeners = component.getFocusListeners();
    for (FocusListener focusListener : focusListeners) {
      // Repeated binding keeps exactly one HelpContextFocusListener on the component.
      if (focusListener instanceof HelpContextFocusListener) {
        component.removeFocusListener(focusListener);
      }
    }
    component.addFocusListener(new HelpContextFocusListener());
  }

  /**
   * Kontexthilfe einer uebergebenen Komponente zuweisen und dies beim HelpContext registrieren.
   * @param component Komponente
   */
  public static void bindContextHelp(final Component component) {
    // Adds only the focus listener. The help ID must already be set on the component.
    bindContextHelp(component, null);
  }

}
