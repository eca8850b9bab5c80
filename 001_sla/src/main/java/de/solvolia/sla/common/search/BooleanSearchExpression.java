/*
 * Holds a named group of search expressions joined by one AND or OR operator. The JPA QL builder
 * writes the children in list order, inside parentheses, with that operator between them. The
 * parser creates such a group with OR when one input text splits into several alternatives.
 */
package de.solvolia.sla.common.search;

import java.util.List;

/**
 * Container fuer einen Booleschen Suchausdruck, bestehend aus
 * anderen {@link SearchExpression}-Objekten und einem Boolean-Operator.
 */
public class BooleanSearchExpression implements SearchExpression {

    public enum BooleanOperator {

        AND, OR

    }

    private final BooleanOperator _operator;

    private final List<? extends SearchExpression> _searchExpressions;

    private final String _name;

    public BooleanSearchExpression(String name, BooleanOperator operator,
                                   List<? extends SearchExpression> searchExpressions) {
        assert (operator != null) : "Operator != null";
        assert (searchExpressions != null) : "searchExpressions != null";

        _operator = operator;
        // The list reference is stored as passed, so later changes the caller makes to that list
        // show up in this expression.
        _searchExpressions = searchExpressions;
        _name = name;
    }

    /**
     * @return the operator
     */
    public BooleanOperator getOperator() {
        return _operator;
    }

    /**
     * @return Liefert die zu verknuepfenden Ausdruecke.
     */
    public List<? extends SearchExpression> getExpressions() {
        return _searchExpressions;
    }

    @Override
    public String getName() {
        return _name;
    }

}
