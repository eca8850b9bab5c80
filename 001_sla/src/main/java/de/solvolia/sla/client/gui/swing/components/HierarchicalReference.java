/*
 * Splits an underscore-separated path into a chain of nodes, each holding one segment and a link
 * to the node of the segment before it, and rebuilds the path by walking that chain up to the
 * root.
 */
package de.solvolia.sla.client.gui.swing.components;

import java.util.StringTokenizer;

/**
 * Repräsentiert eine hierarchische Referenz 
 * 
 */
public class HierarchicalReference
{

  private HierarchicalReference _parent = null;
  private String _child;
  
  /**
   * Konstruktor, der aus einer hierarchisch dargestellten Referenz ('elternpfad_elternpfad_pfad'), ein Objekt erzeugt
   * @param referenz
   */
  public HierarchicalReference(final String referenz) {
    final StringTokenizer stok = new StringTokenizer(referenz, "_");  
    final int anzahltoken = stok.countTokens();
    
    // With no tokens, as for an empty string or only underscores, child and parent stay null, so
    // getHierarchicalReferenceString returns null.
    if(anzahltoken == 0) {
      //nichts machen
    }
    else if(anzahltoken == 1) {
      this._child = stok.nextToken();
      this._parent = null;
    } 
    else if(anzahltoken > 1) {
      HierarchicalReference stackedParent = null;
      // Runs count minus one times, so the first token becomes the root and the last is kept for
      // this node: "a_b_c" gives a, then b with parent a, and this node holds c with parent b.
      for (int i = 1; i < anzahltoken; i++) {
        stackedParent = new HierarchicalReference(stok.nextToken(), stackedParent);
      }
      this._child = stok.nextToken();
      this._parent = stackedParent;
    }
  }

  private HierarchicalReference(final String child, final HierarchicalReference parent) {
    super();
    this._parent = parent;
    this._child = child;
  }
  
  /**
   * Liefert die hierarchische Stringdarstellung des Objektes.
   * @return
   */
  public String getHierarchicalReferenceString() {
    String tmp;
    if (this._parent == null) {
      tmp = this._child;
    } else {
      // Recursion stops at the parentless root, so segments come out root first; empty segments
      // were dropped by StringTokenizer, so "a__b" returns "a_b".
      tmp = this._parent.getHierarchicalReferenceString() + "_" + this._child;
    }
    return tmp;
  }

  protected HierarchicalReference getParent() {
    return this._parent;
  }

  protected String getChild() {
    return this._child;
  }
}
