package de.solvolia.sla.client.gui.swing.components;

import java.awt.Component;
import java.awt.Graphics;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Icon Klasse für das Skalieren von Icons mit Size Angabe.
 * Es basiert auf der Standard-ImageIcon Klasse.
 * 
 */
public class ImageIconScalable extends ImageIcon
{
  /**
   * -1 means the original size. The getters check width and height separately, so each can be set
   * on its own.
   */
  private int _width = -1;
  private int _height = -1;

  /**
   * @inheritDoc
   */
  public ImageIconScalable(final String Pfad) {
    super(Pfad);
  }

  /**
   * @inheritDoc
   */
  public ImageIconScalable(final URL Pfad) {
    super(Pfad);
  }

  /**
   * Skaliert dieses Icon aus angegebener Breite und Höhe.
   * @param breite Die neue Breite. (-1 um auf ursprünglich zurückzustellen)
   * @param hoehe Die neue Höhe. (-1 um auf ursprünglich zurückzustellen)
   */
  public void setScaledSize(final int breite, final int hoehe) {
    this._width = breite;
    this._height = hoehe;
  }
  
  /**
   * @return Gibt die Höhe des Icons zurück. Sofern keine andere Größe gesetzt wurde, wird die Originalgröße genutzt.
   * {@inheritDoc}
   */
  @Override
  public int getIconHeight() {
    return (this._height == -1) ? super.getIconHeight() : this._height;
  }

  /**
   * @return Gibt die Breite des Icons zurück. Sofern keine andere Größe gesetzt wurde, wird die Originalgröße genutzt.
   * {@inheritDoc}
   */
  @Override
  public int getIconWidth() {
    return (this._width==-1) ? super.getIconWidth() : this._width;
  }
  
  /**
   * Übermalt dieses Icon.
   * {@inheritDoc}
   */
  @Override
  public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
    // The original size is drawn only when both are -1. Once either value is set, the sizes from
    // the getters are passed to drawImage as the target size.
    if(this._width == -1 && this._height == -1) {
	  g.drawImage(super.getImage(), x, y, c);
    } else {
      g.drawImage(super.getImage(), x, y, getIconWidth(), getIconHeight(), c);
    }
  }

}
