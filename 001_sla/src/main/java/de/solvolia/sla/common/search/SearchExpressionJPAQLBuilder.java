/*
 * Turns the expressions of a SearchCriteria into a JPA QL condition string with named parameters.
 * buildSQL joins the top-level expressions with AND. appendExpression dispatches on type and
 * recurses through boolean groups, while each value comparison writes the attribute, the operator
 * and a generated placeholder, and records the value in the parameter map. Callers run buildSQL
 * and then read getParameters to bind the values. The counter and the map persist, so calling
 * buildSQL again on the same builder adds further parameters.
 */
package de.solvolia.sla.common.search;

import java.util.HashMap;
import java.util.Map;

/**
 * Aus einer {@link de.solvolia.sla.common.search.SearchCriteria} kann ueber
 * diesen Builder ein JPA QL Queryteil erzeugt werden.
 */
public class SearchExpressionJPAQLBuilder {

    private final Map<String, Object> _parameters = new HashMap<String, Object>();

    /**
     * Incremented for every value comparison, IS NULL included, so parameter names stay unique
     * across one build even when two comparisons use the same attribute.
     */
    private int _paramCounter = 1;

    private final SearchCriteria _searchRequest;

    /**
     * Konstruktor
     *
     * @param searchRequest
     */
    public SearchExpressionJPAQLBuilder(SearchCriteria searchRequest) {
        _searchRequest = searchRequest;
    }

    public String buildSQL() {
        StringBuilder resultExpression = new StringBuilder();

        // Empty before the first expression and " AND " afterwards, so no leading connector
        // appears; an empty map yields an empty string.
        String appender = "";

        for (Map.Entry<String, SearchExpression> entry : _searchRequest.getSearchFields().entrySet()) {
            if (entry.getValue() != null) {
                resultExpression.append(appender);
                appender = " AND ";
                appendExpression(entry, resultExpression);
            }
        }

        return resultExpression.toString();
    }

    /**
     * @return die freien Parameter, die noch dem Statement hinzugefuegt werden muessen.
     */
    public Map<String, Object> getParameters() {
        return _parameters;
    }

    private void appendExpression(Map.Entry<String, SearchExpression> entry, StringBuilder result) {
        // Anything that is not a boolean group is cast to ValueSearchExpression; another
        // SearchExpression implementation would throw ClassCastException there.
        if (entry.getValue() instanceof BooleanSearchExpression) {
            appendBooleanExpression(entry, result);
        } else {
            appendValueCompareExpression(entry, result);
        }
    }

    private void appendValueCompareExpression(Map.Entry<String, SearchExpression> entry, StringBuilder result) {
        ValueSearchExpression value = (ValueSearchExpression)entry.getValue();

        if (value.isNot()) {
            result.append(" (NOT ");
        }
        result.append("( ");

        // Lowering applies only to LIKE in case-insensitive mode; the parameter is wrapped below
        // as well, so both sides are compared in lower case.
        if (!_searchRequest.isCaseSensitiveSearch() && (value.getOperator() == ValueSearchExpression.CompareOperator.LIKE)) {
            result.append("LOWER(");
            result.append(entry.getKey());
            result.append(")");
        } else {
            result.append(entry.getKey());
        }

        // Example: key "kunde.name" with counter 3 gives parameter KUNDE_NAME_3, and the counter
        // becomes 4.
        String paramName = entry.getKey().toUpperCase().replace(".", "_") + "_" + _paramCounter++;

        // IS NULL writes no placeholder and stores no parameter, so the name generated above stays
        // unused.
        if (value.getOperator() == ValueSearchExpression.CompareOperator.IS_NULL) {
            result.append(" " + value.getOperator().getJpaQlStringRepresentation() + " ");
        } else if (value.getOperator() == ValueSearchExpression.CompareOperator.LIKE) {
            result.append(" " + value.getOperator().getJpaQlStringRepresentation() + " ");
            if (!_searchRequest.isCaseSensitiveSearch()) {
                result.append("LOWER(");
            }
            result.append(":" + paramName);
            if (!_searchRequest.isCaseSensitiveSearch()) {
                result.append(")");
            }
            // Declares backslash as the escape character, matching the parser, which escapes
            // literal % and _ with a backslash.
            result.append(" ESCAPE '\\' ");
            _parameters.put(paramName, value.getValueToCompare());
        } else {
            result.append(" " + value.getOperator().getJpaQlStringRepresentation() + " ");
            result.append(":" + paramName);
            _parameters.put(paramName, value.getValueToCompare());
        }
        result.append(" )");
        // Closes the " (NOT " opened at the start of this comparison.
        if (value.isNot()) {
            result.append(" ) ");
        }
    }

    private void appendBooleanExpression(final Map.Entry<String, SearchExpression> entry, StringBuilder result) {
        result.append("( ");
        BooleanSearchExpression value = (BooleanSearchExpression)entry.getValue();

        String appender = "";

        // Each child is wrapped in an ad hoc Map.Entry whose key is the child's own name, so
        // nested comparisons use that name as the attribute path; setValue does nothing and
        // returns null.
        for (final SearchExpression subExp : value.getExpressions()) {
            result.append(appender);
            appendExpression(new Map.Entry<String, SearchExpression>() {
                                 @Override
                                 public SearchExpression setValue(SearchExpression value) {
                                     return null;
                                 }

                                 @Override
                                 public SearchExpression getValue() {
                                     return subExp;
                                 }

                                 @Override
                                 public String getKey() {
                                     return subExp.getName();
                                 }
                             },result);
            // Set only after the first child, so the connector appears only between children.
            appender = value.getOperator() == BooleanSearchExpression.BooleanOperator.OR ? " OR " : " AND ";
        }

        result.append(" )");
    }

}
