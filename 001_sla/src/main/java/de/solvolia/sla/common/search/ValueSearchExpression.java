package de.solvolia.sla.common.search;

/**
 * {@link SearchExpression} bei der ein Attribut, mit einer Konstanten verglichen wird.
 *
 * @param <T>
 */
public class ValueSearchExpression<T> implements SearchExpression {

    public enum CompareOperator {

        /**
         * These strings are written into the JPA QL text and are also the prefixes the parser
         * looks for in user input, so changing one changes both.
         */
        EQUAL("="),
        NOT_EQUAL("<>"),
        GREATER(">"),
        LESS("<"),
        GREATER_EQUAL(">="),
        LESS_EQUAL("<="),
        LIKE("LIKE"),
        IS_NULL("is null");

        /**
         * String-Representation des unterstuetzten Standards JPA QL.
         * Wird fuer das Ersetzen des Operators in der QueryString-Representation verwendet.
         */
        private String _jpaQlStringRepresentation;

        private CompareOperator(String jpaQlStringRepresentation) {
            _jpaQlStringRepresentation = jpaQlStringRepresentation;
        }

        public String getJpaQlStringRepresentation() {
            return _jpaQlStringRepresentation;
        }
    }

    /**
     * This is the only mutable field; when it is set, the builder wraps the comparison in NOT.
     */
    private boolean _not;

    private final CompareOperator _operator;

    private final T _valueToCompare;

    private final T _secondValueToCompare;

    private final String _name;

    /**
     * This constructor accepts a null value, as IS_NULL needs, since that operator binds no
     * parameter.
     */
    public ValueSearchExpression(String name, CompareOperator operator, T valueToCompare) {
        assert (operator != null) : "Operator != null";
        _operator = operator;
        _valueToCompare = valueToCompare;
        _secondValueToCompare = null;
        _name = name;
    }

    public ValueSearchExpression(String name, CompareOperator operator, T valueToCompare, T secondValueToCompare) {
        assert (operator != null) : "Operator != null";
        // This is checked only when assertions are enabled.
        assert (valueToCompare != null) : "valueToCompare != null";

        _operator = operator;
        _valueToCompare = valueToCompare;
        _secondValueToCompare = secondValueToCompare;
        _name = name;
    }

    /**
     * @return the operator
     */
    public CompareOperator getOperator() {
        return _operator;
    }

    /**
     * @return the Wert auf den das Attribut verglichen werden soll.
     */
    public T getValueToCompare() {
        return _valueToCompare;
    }

    /**
     * @return the second Wert auf den das Attribut verglichen werden soll.
     */
    public T getSecondValueToCompare() {
        return _secondValueToCompare;
    }

    /**
     * @return {@code true}, wenn der Such-Ausdruck negiert werden soll,
     *         ansonsten {@code false}
     */
    public final boolean isNot() {
        return _not;
    }

    /**
     * @param not Geben Sie {@code true} an, wenn der Such-Ausdruck
     *            negiert werden soll, ansonsten {@code false}
     */
    public final void setNot(boolean not) {
        _not = not;
    }

    @Override
    public String getName() {
        return _name;
    }

}
