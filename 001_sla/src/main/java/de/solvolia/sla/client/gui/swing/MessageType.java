package de.solvolia.sla.client.gui.swing;

import de.solvolia.sla.client.gui.swing.components.ImageIconScalable;
import de.solvolia.sla.client.util.DefaultIcons;
import de.solvolia.sla.client.util.GuiUtils;

/**
 * Benutzermeldungen werden intern in Form dieses Aufzählungstyps verarbeitet.
 * 
 */
public enum MessageType
{
  /**
   * Information.
   */
  INFO("Es gibt folgende Info:", GuiUtils.createIcon(DefaultIcons.IMG_MESSAGE_INFO.getBezeichnungLang())), 
  /**
   * Warnung.
   */
  WARN("Es gibt folgende Warnung:", GuiUtils.createIcon(DefaultIcons.IMG_MESSAGE_WARNING.getBezeichnungLang())), 

  /**
   * Fehler.
   */
  ERROR("Folgender Fehler ist aufgetreten:", GuiUtils.createIcon(DefaultIcons.IMG_MESSAGE_ERROR.getBezeichnungLang())), 
  
  /**
   * Fataler Fehler; Nicht behebbar.
   */
  FATAL("Folgender schwerer Fehler ist aufgetreten:", GuiUtils.createIcon(DefaultIcons.IMG_MESSAGE_FATAL_ERROR.getBezeichnungLang()));

  private final String _text;
  private final ImageIconScalable _icon;

  /**
   * Icons are created once when the enum is initialised, so every use of a constant shares one
   * ImageIconScalable. Calling setScaledSize on it changes the size wherever it is shown.
   */
  MessageType(final String text, final ImageIconScalable icon){
    this._text = text;
    this._icon = icon;
  }

  /**
   * Liefert einen beschreibenden Text zurück.
   * @return Beschreibender Text des Enum.
   */
  public String getText() {
    return this._text;
  }

  public ImageIconScalable getIcon() {
    return this._icon;
  }

}
