/*
 * Collects everything a paged entity search needs: the entity class, named search expressions,
 * ordered sort fields, a case-sensitivity flag, a paging window and a free-text condition.
 * Expressions usually arrive from a SearchExpressionParser through setSearchFields or
 * addSearchFields, keyed by each expression's name. SearchExpressionJPAQLBuilder later reads that
 * map and the case flag to build the query condition. increaseFetchStart moves the paging window
 * forward by one page.
 */
package de.solvolia.sla.common.search;

import de.solvolia.sla.common.fachobjekt.Fachobjekt;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SearchCriteria implements Serializable {

    public enum SortOrder {
        ASCENDING,
        DESCENDING
    }

    public static final int DEFAULT_FETCH_SIZE = 20;
    public static final int DEFAULT_FETCH_START = 0;

    private int _fetchStart = DEFAULT_FETCH_START;

    private int _fetchSize = DEFAULT_FETCH_SIZE;

    /**
     * Insertion order is kept, so sort fields stay in the order they were added; adding an
     * existing field again replaces its order but keeps its original position.
     */
    private final LinkedHashMap<String, SortOrder> _sortFields = new LinkedHashMap<String, SortOrder>();

    /**
     * Keyed by expression name, so there is at most one expression per name; a HashMap fixes no
     * iteration order, so the order of the conditions in the built query is not determined.
     */
    private final Map<String, SearchExpression> _searchFields = new HashMap<String, SearchExpression>();

    private Class<? extends Fachobjekt> _classToSearch = null;

    private String[] _lazysToHop = null;

    /**
     * Defaults to true; when false, the builder wraps LIKE comparisons in LOWER on both the
     * attribute and the parameter.
     */
    private boolean _caseSensitiveSearch = true;

    /**
     * Vom Benutzer im Klartext eingegebene Suchbedingung.
     */
    private String _userSearchCondition;
    
    public SearchCriteria(Class<? extends Fachobjekt> classToSearch) {
        _classToSearch = classToSearch;
    }

    /**
     * @return Freitextfeld fuer die Suchbedingung.
     */
    public String getUserSearchCondition() {
        return _userSearchCondition;
    }

    /**
     * @param userSearchCondition
     */
    public void setUserSearchCondition(String userSearchCondition) {
        _userSearchCondition = userSearchCondition;
    }

    public Map<String, SearchExpression> getSearchFields() {
        return _searchFields;
    }

    public LinkedHashMap<String, SortOrder> getSortFields() {
        return _sortFields;
    }

    public void addSortField(String fieldName, SortOrder order) {
        _sortFields.put(fieldName, order);
    }

    public boolean isEmpty() {
        // The map is final and initialised at declaration, so this is in effect an emptiness
        // check; sort fields and paging are not considered.
        return ((_searchFields == null) || _searchFields.isEmpty());
    }

    public boolean isCaseSensitiveSearch() {
        return _caseSensitiveSearch;
    }

    public void setCaseSensitiveSearch(boolean caseSensitive) {
        _caseSensitiveSearch = caseSensitive;
    }

    /**
     * ACHTUNG! Bereits existierende Expressions werden entfernt.
     * 
     * @param parser
     */
    public void setSearchFields(SearchExpressionParser parser) {
        // A null list leaves the existing fields untouched; only a non-null list triggers the
        // clear.
        if (parser.getExpressionList() != null) {
            _searchFields.clear();
            for (SearchExpression expression : parser.getExpressionList()) {
                if (expression != null) {
                    // Null entries are skipped; when two expressions share a name, the later one
                    // wins.
                    _searchFields.put(expression.getName(), expression);
                }
            }
        }
    }

    /**
     * ACHTUNG! Bereits existierende Expressions mit gleichem Namen werden ueberschrieben.
     * 
     * @param parser
     */
    public void addSearchFields(SearchExpressionParser parser) {
        if (parser.getExpressionList() != null) {
            for (SearchExpression expression : parser.getExpressionList()) {
                if (expression != null) {
                    _searchFields.put(expression.getName(), expression);
                }
            }
        }
    }

    public Class<? extends Fachobjekt> getClassToSearch() {
        return _classToSearch;
    }

    public String[] getLazysToHop() {
        return _lazysToHop;
    }

    public void setLazysToHop(String[] lazysToHop) {
        _lazysToHop = lazysToHop;
    }

    public int getFetchSize() {
        return _fetchSize;
    }

    public void setFetchSize(int fetchSize) {
        // Negative values are ignored and the previous value is kept; zero is accepted.
        if (fetchSize >= 0) {
            _fetchSize = fetchSize;
        }
    }

    public int getFetchStart() {
        return _fetchStart;
    }

    public void setFetchStart(int fetchStart) {
        if (fetchStart >= 0) {
            _fetchStart = fetchStart;
        }
    }

    @Override
    public String toString() {
        // Reports only the paging window, not the search or sort fields.
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append("Fetch(")
                 .append("fetchStart=")
                 .append(_fetchStart)
                 .append("; ")
                 .append("fetchSize=")
                 .append(_fetchSize)
                 .append(")");
        return strBuffer.toString();
    }

    /**
     * Erhoeht die fetchStart-Eigenschaft um den Wert von fetchSize
     */
    public void increaseFetchStart() {
        // Example: with start 0 and size 20, successive calls give 20, 40, 60.
        _fetchStart += _fetchSize;
    }
}
