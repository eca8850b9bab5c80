package de.solvolia.sla.client.gui.swing;

import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.common.util.TransitionStorage;

import java.awt.Component;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Binds a GUI to one business object class and passes data, clearing and edit state on to its
 * dependent controllers.
 */
public abstract class GuiController<G extends Component, T extends Fachobjekt> implements DataListener<T> {

  private final G _gui;
  protected final Logger _logger = LoggerFactory.getLogger(getClass());
  private boolean _isEditActive;
  private boolean _hasData;
  private final ArrayList<GuiController<?, ?>> _dependentController =
    new ArrayList<>();
  private boolean _initialized = false;
  private final Class<T> _kopfsatzKlasse;
  private final String _displayName;
  
  private T _data = null;
  
  private final AbstractValidator<T> _validator;

  /**
   * 
   * @param gui Referenz auf die entsprechende GUI. Für reine DataProvider kann dieser Übergabeparameter null sein.
   * @param displayName Der Name, unter dem im Gruppenmanger der GuiController auftaucht.
   */
  protected GuiController(G gui, Class<T> fachobjektKlasse,
    AbstractValidator<T> validator, String displayName)
  {
    _gui = gui;
    _kopfsatzKlasse = fachobjektKlasse;
    _displayName = displayName;
    _validator = validator;
  }

  /**
   * No validator and an empty display name.
   */
  protected GuiController(G gui, Class<T> fachobjektKlasse)
  {
    this(gui, fachobjektKlasse, null, "");
  }

  public AbstractValidator<T> getValidator()
  {
    return _validator;
  }

  public final G getGui()
  {
    return _gui;
  }

  public Logger getLogger()
  {
    return _logger;
  }

  public T getData()
  {
    return _data;
  }

  /**
   * Fachdaten an die ApplicationMaster reichen. In der Implementierung immer zusätzlich setData der DP-Controller aufrufen.
   */
  @Override
  public void setData(T fachobjekt)
  {
    // The data is stored and the GUI cleared before the dependents and putDataToGui run, so fields
    // that putDataToGui does not set stay empty.
    _data = fachobjekt;
    clearGui();
    // A dependent of the same class or of a supertype gets the object itself. Any other class gets
    // the object mapped through the registered transition, and null stays null.
    for (GuiController dpc : getDependentController()) {

      if (this.getFachobjektClass().equals(dpc.getFachobjektClass())) {
        setDataInDPController(dpc, fachobjekt);
      }
      else if (dpc.getFachobjektClass().isAssignableFrom(
        getFachobjektClass())) {
        setDataInDPController(dpc, fachobjekt);
      }
      else {
        setDataInDPController(
          dpc,
          fachobjekt == null ? null : TransitionStorage.getTransition(
            getFachobjektClass(), dpc.getFachobjektClass())
            .getNside(fachobjekt));
      }
    }
    // With null only the cleared GUI remains. Edit mode is always switched off, and hasData
    // records whether an object was given.
    if (fachobjekt != null) {
      putDataToGui(fachobjekt);
    }
    setEditActive(false, fachobjekt != null);

  }

  public void setEditActive(boolean isActive, boolean hasData)
  {
    _isEditActive = isActive;
    _hasData = hasData;
    GuiUtils.enableGuiComponents(isActive, getGui());
    // Dependents always follow this controller's edit state and hasData flag.
    for (GuiController dpc : getDependentController()) {
      dpc.setEditActive(isActive, hasData);
    }
    // Focus is requested only when editing starts and a GUI exists.
    if (isActive && getGui() != null)
      getGui().requestFocusInWindow();
  }

  public boolean isEditActive()
  {
    return _isEditActive;
  }

  public boolean isHasData()
  {
    return _hasData;
  }

  public void clearGui()
  {
    GuiUtils.clearComponents(getGui());
    for (GuiController dpc : getDependentController()) {
      dpc.clearGui();
    }
  }

  public Class<T> getFachobjektClass()
  {
    return _kopfsatzKlasse;
  }

  protected T checkForNull(T fachobjekt)
  {
    try {
      // A null argument is replaced by a new instance made with the no-argument constructor. If
      // that fails, the error is rethrown unchecked and names the class.
      return fachobjekt == null ? getFachobjektClass().newInstance() : fachobjekt;
    }
    catch (Exception e) {
      throw new RuntimeException("Fehler bei der Instanziierung von "
        + getFachobjektClass().getSimpleName(), e);
    }
  }

  /**
   * Markiert den Controller als initialisiert.
   */
  public void initialize()
  {
    _initialized = true;
  }

  public boolean isInitialized()
  {
    return _initialized;
  }

  public String getDisplayName()
  {
    return _displayName;
  }

  @Override
  public String toString()
  {
    return getDisplayName();
  }

  /**
   * Hier sollte JEDER {@link GuiController} das übergebene und gelesene {@link Fachobjekt} in die GUI abspeichern. In der
   * Implementierung IMMER zusätzlich putData() der dependentControllern aufrufen.
   */
  public void putDataToGui(T fachobjekt)
  {
    // Here a supertype dependent receives setData rather than putDataToGui, so its GUI is cleared
    // and its data replaced too.
    for (GuiController dpc : getDependentController()) {
      if (this.getFachobjektClass().equals(dpc.getFachobjektClass())) {
        putToGuiInDPController(dpc, fachobjekt);
      }
      else if (dpc.getFachobjektClass().isAssignableFrom(
        getFachobjektClass())) {
        setDataInDPController(dpc, fachobjekt);
      }
      else {
        putToGuiInDPController(
          dpc,
          TransitionStorage.getTransition(getFachobjektClass(),
            dpc.getFachobjektClass()).getNside(fachobjekt));
      }
    }
  }

  /**
   * Wrapper Methode für ein generisches GuiController.putDataToGui
   */
  public <F extends Fachobjekt> void putToGuiInDPController(
    GuiController<?, F> dataProvider, Object fachobjekt)
  {
    // The cast throws ClassCastException if the object is not of the dependent's class. Null
    // passes the cast.
    dataProvider.putDataToGui(dataProvider.getFachobjektClass().cast(
      fachobjekt));
  }

  /**
   * Wrapper Methode für ein generisches GuiController.readDataFromGui
   * 
   * @return neue oder geupdatetet Fachobjekt.
   */
  public <F extends Fachobjekt> F readFromGuiInDPController(
    GuiController<?, F> dataProvider, Object fachobjekt)
  {
    return dataProvider.readDataFromGui(dataProvider
      .getFachobjektClass().cast(fachobjekt));
  }

  public <F extends Fachobjekt> void setDataInDPController(
    GuiController<?, F> dataProvider, Object fachobjekt)
  {
    dataProvider.setData(dataProvider.getFachobjektClass().cast(
      fachobjekt));
  }

  public ArrayList<GuiController<?, ?>> getDependentController()
  {
    return _dependentController;
  }

  /**
   * Hier sollte JEDER {@link GuiController} die Daten aus der GUI auslesen und am übergebenen {@link Fachobjekt} speichern. In
   * der Implementierung IMMER zusätzlich readDataFromGui() der dependentControllern aufrufen.
   * 
   * Der return Wert muss nur gesetzt werden, wenn das übergebene Fachobjekt null war.
   * 
   * @param fachobjekt Ist das zu modifizierende {@link Fachobjekt} null, so muss ein neues erzeugt werden.
   * @return neue oder geändertes {@link Fachobjekt}
   */
  public T readDataFromGui(T fachobjekt)
  {
    // Dependents of the same class write into the same retval. Others write into the object
    // reached through the transition from retval.
    T retval = checkForNull(fachobjekt);

    for (GuiController dpc : getDependentController()) {
      if (this.getFachobjektClass().equals(dpc.getFachobjektClass())) {
        readFromGuiInDPController(dpc, retval);
      }
      else if (dpc.getFachobjektClass().isAssignableFrom(
        getFachobjektClass())) {
        // A supertype dependent reads its GUI into the same retval.
        readFromGuiInDPController(dpc, retval);
      }
      else {
        readFromGuiInDPController(
          dpc,
          TransitionStorage.getTransition(getFachobjektClass(),
            dpc.getFachobjektClass()).getNside(retval));
      }
    }

    return retval;
  }
}
