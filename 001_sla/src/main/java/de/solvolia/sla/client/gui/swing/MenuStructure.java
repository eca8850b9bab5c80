package de.solvolia.sla.client.gui.swing;

import de.solvolia.sla.client.gui.swing.main.DefaultMenuNames;
import de.solvolia.sla.client.gui.swing.main.MenuManager;
import de.solvolia.sla.client.util.ControllerUtils;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Repräsentiert den Menüaufbau.
 * 
 */
public class MenuStructure
{
  /**
   * Tastenkürzel
   */
  private final KeyStroke _keyStroke;
  
  /**
   * Alt-Kürzel
   */
  private final Integer _mnemonicKey;
  
  /**
   * Index des Alt-Kürzels im Anzeigetext
   */
  private final Integer _mnemonicIndex;

  /**
   * The order of this list is the order of menus and toolbar. getChildren returns this same list,
   * so changes through it alter the tree.
   */
  private final ArrayList<MenuStructure> _children = new ArrayList<MenuStructure>();
  
  /**
   * Anzeigetext im Menüknopf.
   */
  private final String _anzeigeText;
  
  /** 
   * Icon
   */
  private final Icon _icon;
  
  /**
   * Schlüssel, der im MenuManager die Zuordnung zum Menü ausführt.
   */
  private final Enum<?> _actionLookupKey;
  
  /**
   * Recht, das nötig ist, um den Menüpunkt zu sehen.
   */
  private String _nessessaryRightToView;
  
  /**
   * In der Toolbar Text und Icon anzeigen
   */
  private boolean _displayToolbarTextAndIcon = false;
  
  /**
   * Für DefaultMenuNames.Separator innerhalb der Toolbar eine andere Klasse, 
   * als JSeparator verwenden
   */
  private Class _toolbarOnlyAlternativeObjectClass;
  
  /**
   * Hauptkonstruktor. Die Menüzweige werden in Baumform entlang ihrer
   * Vater-Sohn Beziehungen gespeichert. Zur Entfernung aus dem Vater sind somit - wenn nötig - Schleifen erforderlich, da
   * der Sohn keine Referenz auf seinen Vater besitzt.
   * @param parent Der {@link MenuStructure} Vater, an den angefügt werden soll.
   * @param keyStroke Tastenkürzel. Optional, darf null sein.
   * @param mnemonicKey Alt-Kürzel. Optional, darf null sein.
   * @param mnemonicIndex Alt-Kürzel-Index. Optional, darf null sein.
   * @param anzeigeText Text im Menü
   * @param icon Icon des Menüpunktes
   * @param asl Schlüssel, der im MenuManager die Zuordnung zum Menü ausführt.
   */
  public MenuStructure(final MenuStructure parent, final KeyStroke keyStroke, final Integer mnemonicKey, final Integer mnemonicIndex, final String anzeigeText, final Icon icon, final Enum<?> asl) {
    this._keyStroke = keyStroke;
    this._mnemonicKey = mnemonicKey;
    this._mnemonicIndex = mnemonicIndex;
    this._anzeigeText = anzeigeText;
    this._icon = icon;
    this._actionLookupKey = asl;
    
    // A node attaches itself to its parent during construction, so construction order is menu
    // order. A null parent gives a detached node such as the root.
    if(parent != null) {
      parent.getChildren().add(this);
    }
  }
  
  /**
   * Hilfskonstruktor für Toolbar
   * @param parent Der {@link MenuStructure} Vater, an den angefügt werden soll.
   * @param asl Schlüssel, der im MenuManager die Zuordnung zum Menü ausführt.
   * @param toolbarOnlyAlternativeObjectClass Für DefaultMenuNames.Separator innerhalb der Toolbar eine andere Klasse, 
   * als JSeparator verwenden
   */
  public MenuStructure(final MenuStructure parent, final Enum<?> asl, final Class<?> toolbarOnlyAlternativeObjectClass) {
    this._keyStroke = null;
    this._mnemonicKey = null;
    this._mnemonicIndex = null;
    this._anzeigeText = null;
    this._icon = null;
    
    // A node built here has no text, icon or mnemonic. With a non-null class it becomes a
    // toolbar-only object in parseMenuStructure.
    this._toolbarOnlyAlternativeObjectClass = toolbarOnlyAlternativeObjectClass;
    this._actionLookupKey = asl;
    
    if(parent != null) {
      parent.getChildren().add(this);
    }
  }

  /**
   * Getter für _keyStroke
   * @return
   */
  public KeyStroke getKeyStroke() {
    return this._keyStroke;
  }

  /**
   * Getter für _mnemonicKey
   * @return
   */
  public Integer getMnemonicKey() {
    return this._mnemonicKey;
  }

  /**
   * Getter für _mnemonicIndex
   * @return
   */
  public Integer getMnemonicIndex() {
    return this._mnemonicIndex;
  }

  /**
   * Getter für _children
   * @return
   */
  public ArrayList<MenuStructure> getChildren() {
    return this._children;
  }

  /**
   * Getter für _anzeigeText
   * @return
   */
  public String getAnzeigeText() {
    return this._anzeigeText;
  }

  public Icon getIcon() {
    return this._icon;
  }

  /**
   * Getter für _actionLookupKey
   * @return
   */
  public Enum<?> getActionLookupKey() {
    return this._actionLookupKey;
  }

  /**
   * Getter für _nessessaryRightToView
   * @return
   */
  public String getNessessaryRightToView() {
    return this._nessessaryRightToView;
  }

  /**
   * Setter für _nessessaryRightToView
   * @param nessessaryRightToView
   */
  public void setNessessaryRightToView(final String nessessaryRightToView) {
    this._nessessaryRightToView = nessessaryRightToView;
  }

  /**
   * Getter für _displayToolbarTextAndIcon
   * @return
   */
  public boolean isDisplayToolbarTextAndIcon() {
    return this._displayToolbarTextAndIcon;
  }

  /**
   * Setter für _displayToolbarTextAndIcon
   * @param displayToolbarTextAndIcon
   */
  public void setDisplayToolbarTextAndIcon(final boolean displayToolbarTextAndIcon) {
    this._displayToolbarTextAndIcon = displayToolbarTextAndIcon;
  }

  /**
   * Getter für _toolbarOnlyAlternativeObjectClass
   * @return
   */
  public Class getToolbarOnlyAlternativeObjectClass() {
    return this._toolbarOnlyAlternativeObjectClass;
  }

  /**
   * Setter für _toolbarOnlyAlternativeObjectClass
   * @param toolbarOnlyAlternativeObjectClass
   */
  public void setToolbarOnlyAlternativeObjectClass(final Class toolbarOnlyAlternativeObjectClass) {
    this._toolbarOnlyAlternativeObjectClass = toolbarOnlyAlternativeObjectClass;
  }

  /**
   * Methode, um einen bestimmten Child-Knoten zu löschen.
   * @param entfernen Ein Ereignisschlüssel, dessen Knoten aus dem Baum gelöscht werden soll.
   * @return Den gelöschten Knoten oder null, sofern keiner entfernt werden konnte.
   */
  public MenuStructure remove(final Enum<?> entfernen) {
    for(final Iterator<MenuStructure> iter = getChildren().iterator(); iter.hasNext();) {
      final MenuStructure ms = iter.next();
      // Only the first direct child with this key is removed, and deeper levels are not searched.
      // A null key throws NullPointerException.
      if(entfernen.equals(ms.getActionLookupKey())) {
        iter.remove();
        return ms;
      }
    }
    return null;
  }
  
  /**
   * Liefert das Kind dieses Knotens mit dem übergebenen Schlüssel zurück. 
   * Es wird nur eine Ebene betrachtet.
   * @param key Thematischer Schlüssel des gesuchten Kindes in der ersten Kind-Ebene. 
   * @return Das Kind mit übergebenem Schlüssel, sofern existent.
   */
  public MenuStructure getChild(final Enum<?> key) {
    for (final MenuStructure item : getChildren()) {
      if(key.equals(item.getActionLookupKey()))
        return item;
    }
    return null;
  }
  
  /**
   * Damit ist es möglich, in vorhandene Menüstrukturen einzugreifen. Dazu wird der
   * JumpPoint bestimmt, vor dem eine neue Struktur eingefügt werden soll.<br>
   * Es ist darauf zu achten, dass der JumpPoint im aktuellen Kontext eindeutig ist.
   * Wird er nicht gefunden, wird an erster Stelle eingefügt.
   * @param jumpPoint Ereignis-Schlüssel eines {@link MenuStructure} Knoten, 
   * 					vor dem eingefügt werden soll.
   * @param newStructure {@link MenuStructure}, der vor jumpPoint eingefügt werden soll.
   */
  public void insertBefore(final Enum<?> jumpPoint, final MenuStructure newStructure) {
    // The index stays 0 when the jump point is missing, so the new node then goes first.
    int index = 0;
    for (int i = 0; i < getChildren().size(); i++) {
      final MenuStructure item  = getChildren().get(i);
      // There is no break, so with duplicate keys the last match wins. For example, keys [A, B, A]
      // with jump point A give index 2.
      if(jumpPoint.equals(item.getActionLookupKey()))
        index = i;
    }
    getChildren().add(index, newStructure);    
  }

  /**
   * Fügt eine neue {@link MenuStructure} als letztes Kind an.
   * @param newStructure Ein {@link MenuStructure} welche angefügt werden soll.
   * @see MenuStructure#insertBefore(Enum, MenuStructure)
   */
  public void appendChild(final MenuStructure newStructure) {
    getChildren().add(newStructure);    
  }
  
  /**
   * Fügt die aktuelle Struktur in ein Menübar und ToolBar ein.
   * @param root Das Menübar, in das eingefügt wird. Optional darf null sein.
   * @param toolbar Die ToolBar der Applikation.
   * @param mm Der {@link MenuManager}.
   */
  public void insertIntoMenuAndToolbar(final JMenuBar root, final JToolBar toolbar, final MenuManager mm) {
    // The register is rebuilt on every call, so entries from an earlier build are dropped. This
    // happens even before the root check can throw.
    mm.getToolbarObjectRegister().clear();
    if(!getActionLookupKey().equals(DefaultMenuNames.Root))
      throw new IllegalArgumentException("Diese Methode kann nur von einem Knoten bearbeitet werden, der vom Typ DefaultMenuNames.Root ist.");
    
    for (final MenuStructure menuStructure : getChildren()) {
      final Object item = parseMenuStructure(menuStructure, toolbar,mm);
      
      // A top-level leaf yields an Action, which is not a Component, so it never reaches the menu
      // bar. Its action is still registered in the MenuManager.
      if(item != null && item instanceof Component && root != null) {
        root.add((Component)item);
      }
    }
    
  }

  /**
   * Liest eine {@link MenuStructure} und erzeugt daraus je nach Kindern ein {@link JMenu},
   * eine Action oder einen JSeparator.
   * @param menuStructure Die zu verwendende {@link MenuStructure}.
   * @param toolbar Die Toolbar, optional darf null sein.
   * @param mm Der {@link MenuManager}.
   */
	private Object parseMenuStructure(final MenuStructure menuStructure, final JToolBar toolbar, final MenuManager mm) {
		// The right is checked first, so a hidden node creates nothing and registers nothing,
		// including its whole submenu.
		if(menuStructure.getNessessaryRightToView() != null && !ControllerUtils.isRightAllowed(menuStructure.getNessessaryRightToView())) {
      return null;
    }
    
    // This takes precedence over separator and leaf handling. The class needs an accessible
    // no-argument constructor, and any failure is rethrown as RuntimeException.
    if(menuStructure.getToolbarOnlyAlternativeObjectClass() != null) {
      try {
        final Object itemNotInMenu = menuStructure.getToolbarOnlyAlternativeObjectClass().newInstance();
        mm.getToolbarObjectRegister().put(menuStructure.getActionLookupKey(), itemNotInMenu);

        return itemNotInMenu;
      } catch (final Exception e) {
        throw new RuntimeException(e.getMessage(), e);
      }
    }

    if(menuStructure.getActionLookupKey().equals(DefaultMenuNames.Separator)) {
      return new JSeparator();
    } else if (menuStructure.getChildren().isEmpty()) {
      final AbstractAction a = new AbstractAction() {
				/**
         * Adapter Objekt, um die Ereignisse der Menüs an die entsprechenden Objekte zuzustellen
         * {@inheritDoc}
         */
        @Override
				public void actionPerformed(final ActionEvent arg0) {
          mm.distributeActionEvent(arg0);
        }
      };
      if(menuStructure.getKeyStroke() != null) {
        a.putValue(Action.ACCELERATOR_KEY, menuStructure.getKeyStroke());
      }
      if(menuStructure.getMnemonicKey() != null) {
        a.putValue(Action.MNEMONIC_KEY, menuStructure.getMnemonicKey());
      }
      if(menuStructure.getMnemonicIndex() != null) {
        a.putValue(Action.DISPLAYED_MNEMONIC_INDEX_KEY, menuStructure.getMnemonicIndex()); 
      } 
      if(menuStructure.getAnzeigeText() != null) {
        a.putValue(Action.SHORT_DESCRIPTION, menuStructure.getAnzeigeText());
        a.putValue(Action.NAME, menuStructure.getAnzeigeText());
      } 
      if(menuStructure.getIcon() != null) {
        a.putValue(Action.SMALL_ICON, menuStructure.getIcon());
      }
      // The enum name becomes the action command of every event passed to distributeActionEvent.
      a.putValue(Action.ACTION_COMMAND_KEY, menuStructure.getActionLookupKey().name());
      // This map is keyed by lookup key, so a second leaf with the same key replaces the earlier
      // action.
      mm.getAlleActions().put(menuStructure.getActionLookupKey(), a);
      return a;
    } else {
      final JMenu M = new JMenu(menuStructure.getAnzeigeText());
      if(menuStructure.getMnemonicKey() != null) {
        M.setMnemonic(menuStructure.getMnemonicKey());
      }

      for (final MenuStructure item : menuStructure.getChildren()) {
        final Object child = parseMenuStructure(item, toolbar, mm); 
        if(child != null) { 
        	if (child instanceof Component) {
	          // A toolbar-only object goes into the toolbar whenever one exists, whichever menu it
	          // sits under. Without a toolbar it falls back into the menu.
	          if(item.getToolbarOnlyAlternativeObjectClass() == null || toolbar == null) {
	            M.add((Component) child);
	            //Sofern die ToolBar vorhanden ist, einen Separator in die ToolBar einfügen
	            if(child instanceof JSeparator && toolbar != null && (menuStructure.getActionLookupKey().equals(DefaultMenuNames.Bearbeiten) || menuStructure.getActionLookupKey().equals(DefaultMenuNames.Suchen))) {
	              toolbar.addSeparator();
	            }
	          } else {
	            toolbar.add((Component) child);                
	          }
        	}
          if(child instanceof Action) {
            final Action a = (Action)child;
            //Toolbar nur für Bearbeiten und Suchen vorbereiten
            if(toolbar != null && (menuStructure.getActionLookupKey().equals(DefaultMenuNames.Bearbeiten) || menuStructure.getActionLookupKey().equals(DefaultMenuNames.Suchen))) {
              final JButton jb = toolbar.add(a);
              if(item.isDisplayToolbarTextAndIcon()) {
                // Toolbar buttons for actions with an icon hide their text by default. This shows
                // the text to the right of the icon.
                jb.setHorizontalTextPosition(SwingConstants.RIGHT);
                jb.setHideActionText(false);
              } 
            }
            M.add(a);
          }
        }

      }
      return M;
    }

	}
	
}
