package de.solvolia.sla.common.remote;

import de.solvolia.sla.common.exceptions.SLAException;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;
import de.solvolia.sla.common.search.SearchCriteria;

import java.io.Serializable;
import java.util.ArrayList;

import javax.ejb.Remote;

/**
 * Basis-Schnittstelle für (eigentlich nur lesende) Fach- oder Parameterobjekte zur Kommunikation Client Backend.
 * 
 * @param <T> der vom Client erzeugte lokale Typ
 */
@Remote
public interface ReadOnlyBeanRemote<T extends Fachobjekt> {

  /**
   * Liest ein Fachobjekt-Objekt über eine ID.
   * 
   * @param clazz
   *          Klasse
   * @param id
   *          ID des Objektes als Fachobjekt Objekt
   * @return {@link Fachobjekt}
   * @throws SLAException
   *           BackendException
   */
  T readById(Class<T> clazz, long id) throws SLAException;

  /**
   * Lesen mit Angabe von dynamisch ans Framework gebundenen Fetch-Rules.
   * 
   * @param clazz zu lesender Entitaettyp
   * @param id ID
   * @param fetchNames fetches
   * @return Ergebniss
   * @throws SLAException im Fehlerfall
   */
  T readExtendedById(Class<T> clazz, long id, String... fetchNames) throws SLAException;

  /**
   * Erlaubt die Verwendung statischen Browsings (d.h. Blättern) in der Datenbank.
   * 
   * @param clazz
   *          der zu lesenden Klasse
   * @param maxRows
   *          maximale Anzahl der Zeilen
   * @return Fachobjekt
   * @throws SLAException
   *           falls die zugeordnete SessionBean nicht existiert
   */
  ArrayList<T> readList(Class<T> clazz, int maxRows) throws SLAException;

  /**
   * Liest alle Objekte einer Klasse.
   * 
   * @param clazz
   *          Klasse
   * @return {@link ArrayList}
   * @throws SLAException
   *           im Fehlerfall
   */
  ArrayList<T> readAll(Class<T> clazz) throws SLAException;

  /**
   * Lesen des ersten Objekte in der DB.
   * 
   * @param clazz
   *          Klasse
   * @return T Objekt
   * @throws SLAException
   *           im Fehlerfall
   */
  T readFirst(Class<T> clazz) throws SLAException;

  /**
   * Sucht anhand der Kriterien und ermittelt die maximale Zeilenanzahl.
   * 
   * @param searchCriteria Suchkriterien
   */
  SearchAndCalcMaxRowCountResult<T> searchAndCalcMaxRowCount(SearchCriteria searchCriteria);

  /**
   * This object is returned across the remote interface, which is why it is Serializable; its T
   * elements must be serializable too. The row count is stored separately, and nothing ties it to
   * the list size.
   */
  public static class SearchAndCalcMaxRowCountResult<T extends Fachobjekt> implements Serializable {
    private final int _maxRowCount;
    /**
     * Only the reference is final; the list is stored and returned as given, so changes made
     * through getResultList alter this result.
     */
    private final ArrayList<T> _resultList;
    
    /**
     * @param maxRowCount maximale anzahl zeilen
     * @param resultList ergebnis
     */
    public SearchAndCalcMaxRowCountResult(int maxRowCount, ArrayList<T> resultList) {
      _maxRowCount = maxRowCount;
      _resultList = resultList;
    }

    /**
     * @return the maxRowCount
     */
    public int getMaxRowCount() {
      return _maxRowCount;
    }

    /**
     * @return the resultList
     */
    public ArrayList<T> getResultList() {
      return _resultList;
    }
  }

}
