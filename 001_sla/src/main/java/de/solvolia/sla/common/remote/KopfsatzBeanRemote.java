package de.solvolia.sla.common.remote;

import de.solvolia.sla.common.exceptions.SLAException;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;
import de.solvolia.sla.common.fachobjekt.FachobjektKopfsatz;

import java.util.List;
import java.util.Map;

import javax.ejb.Remote;

/**
 * Für Kopfsätze (d.h. editierbare Fachobjekte) im Sinne dieses Frameworks.
 * 
 * @param <T> der vom Client erzeugte lokale Typ
 */
@Remote
public interface KopfsatzBeanRemote<T extends FachobjektKopfsatz> extends ReadOnlyBeanRemote<T> {

  /**
   * Daten persistieren.
   * 
   * @param entity neues Fachobjekt
   * @return neues managed Fachobjekt
   * @throws SLAException
   */
  T merge(T entity) throws SLAException;

  /**
   * Mehrere Fachobjektdaten persistieren.
   * 
   * @param entities Liste der zu persistierenden Fachobjekte
   * @return Liste der managed-Fachobjekte
   * @throws SLAException
   */
  List<T> merge(List<T> entities) throws SLAException;

  /**
   * Löscht ein Fachobjekt in der Datenbank.
   * 
   * @param entity
   *          Fachobjekt
   * @throws SLAException
   */
  void delete(T entity) throws SLAException;

  /**
   * Löscht mehrere Fachobjekte in der Datenbank.
   * 
   * @param entities
   *          Kopfsätze der zu löschenden Fachobjekten
   * @throws SLAException
   */
  void delete(List<T> entities) throws SLAException;

  /**
   * Legt eine Liste von Snapshots für die übergebenen {@link FachobjektKopfsatz}-Objekte an und gibt eine Map mit
   * Referenz-Entities zurück.
   * 
   * @param original Original
   * @return Snapshot
   */
  Map<Fachobjekt, Fachobjekt> createSnapshot(FachobjektKopfsatz original);

}
