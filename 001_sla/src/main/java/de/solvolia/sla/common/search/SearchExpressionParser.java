/*
 * Turns user-entered filter text into typed search expressions and collects them in a list that
 * SearchCriteria copies from. Each add method calls parse, which splits the text at commas. For
 * each trimmed piece, parse picks a compare operator from a leading prefix, else LIKE for strings
 * with wildcards, else EQUAL, and createValueExpression converts the piece to the target datatype.
 * One piece yields a single ValueSearchExpression, several yield an OR group under the same name,
 * and none yields nothing. The datatype is held in a field, so parse must set it before
 * createValueExpression reads it.
 */
package de.solvolia.sla.common.search;

import de.solvolia.sla.common.exceptions.SearchParserException;
import de.solvolia.sla.common.util.DefaultFormats;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SearchExpressionParser implements Serializable {

    private final List<SearchExpression> _expressionList = new ArrayList<SearchExpression>();

    /**
     * Order matters because matching uses startsWith and stops at the first hit: ">=" and "<=" are
     * tested before ">" and "<", and "<>" before "<". Example: ">=5" matches GREATER_EQUAL with
     * value "5", while ">5" fails ">=" and then matches ">".
     */
    static final ValueSearchExpression.CompareOperator[] PREFIX_COMPARE_OPERATORS = {ValueSearchExpression.CompareOperator.EQUAL,
    ValueSearchExpression.CompareOperator.NOT_EQUAL,
    ValueSearchExpression.CompareOperator.GREATER_EQUAL,
    ValueSearchExpression.CompareOperator.GREATER,
    ValueSearchExpression.CompareOperator.LESS_EQUAL,
    ValueSearchExpression.CompareOperator.LESS};

    private static final String STRING_FOR_OR = ",";
    
    private Class<?> _datatype;

    private final Logger _logger = LoggerFactory.getLogger(this.getClass());

    private SearchExpression parse(String name, String valueToCompare, Class<?> datatype) throws SearchParserException {
        _datatype = datatype;
        
        // Commas always separate alternatives; for example "a, b" yields the pieces "a" and "b",
        // which later become an OR group.
        String[] valueList = valueToCompare.split(STRING_FOR_OR);

        List<SearchExpression> elements = new ArrayList<SearchExpression>();

        for (String valueToSearch : valueList) {
            valueToSearch = valueToSearch.trim();
            // Empty pieces and a lone "*" are dropped, because a bare wildcard sets no
            // restriction; input of only "*" therefore yields no expression.
            if (!valueToSearch.isEmpty() && !valueToSearch.equals(getMultiCharWildcardRepesentation())) {
                ValueSearchExpression subExp = null;

                for (ValueSearchExpression.CompareOperator co : PREFIX_COMPARE_OPERATORS) {
                    if (valueToSearch.startsWith(co.getJpaQlStringRepresentation())) {
                        // The prefix is cut off and the rest trimmed, so "> 10" and ">10" both
                        // compare against "10"; a prefixed value never becomes LIKE, even if it
                        // contains wildcards.
                        subExp = createValueExpression(name, co, valueToSearch.substring(co.getJpaQlStringRepresentation().length()).trim());
                        break;
                    }
                }

                // Wildcards produce LIKE only for String datatypes; for other types a "*" falls
                // through to EQUAL and to the type conversion.
                if ((subExp==null) && (String.class.isAssignableFrom(datatype)) &&
                    ((valueToSearch.indexOf(getMultiCharWildcardRepesentation())>=0) || (valueToSearch.indexOf(getSingleCharWildcardRepesentation())>=0))) {
                    subExp = createValueExpression(name, ValueSearchExpression.CompareOperator.LIKE, prepareLikeCompression(valueToSearch));
                }

                if ((subExp==null) && (valueToSearch.length() > 0)) {
                    subExp = createValueExpression(name, ValueSearchExpression.CompareOperator.EQUAL, valueToSearch);
                }

                if (subExp != null) {
                    elements.add(subExp);
                }
            }
        }

        SearchExpression result = null;

        // A single alternative is returned unwrapped, so an OR group always has at least two
        // children.
        switch (elements.size()) {
        case 0:
            break;
        case 1:
            result = elements.get(0);
            break;
        default:
            result =  new BooleanSearchExpression(name, BooleanSearchExpression.BooleanOperator.OR,elements);
        }

        return result;
    }

    /**
     * Escapes the LIKE metacharacters before translating user wildcards, so a literal "%" or "_"
     * stays literal. Order matters: backslashes are doubled first, then % and _ get a backslash,
     * and only then * becomes % and ? becomes _. Done the other way round, the new % and _ would
     * be escaped as well. Example: "a_b*" becomes "a\_b%".
     */
    String prepareLikeCompression(String valueToCompare) {
        _logger.debug(" Expression to prepare for LIKE: " +valueToCompare);
        String result = valueToCompare.replaceAll("\\\\","\\\\\\\\")
            .replaceAll("%","\\\\%")
            .replaceAll("_","\\\\_")
            .replaceAll("\\*","%")
            .replaceAll("\\?","_");
        _logger.debug("\t...expanded to: " +result);
        return result;
    }

    private ValueSearchExpression<?> createValueExpression(String name, ValueSearchExpression.CompareOperator co, String valueToCompare) throws SearchParserException {
        // Single-value comparisons pass null as the second value.
        return createValueExpression(name, co, valueToCompare, null);
    }

    private ValueSearchExpression<?> createValueExpression(String name, 
                                                           ValueSearchExpression.CompareOperator co, 
                                                           String valueToCompare, 
                                                           String secondValueToCompare) throws SearchParserException {
        ValueSearchExpression<?> result;
        
        // The first matching type wins, in the order Boolean, String, Long, Integer, BigDecimal,
        // Date, Enum; any other datatype raises SearchParserException. The second value goes
        // through the same conversion. The converters return null for null input, but
        // Boolean.parseBoolean turns null, and any text other than "true" in any case, into false
        // without an error.
        if (Boolean.class.isAssignableFrom(_datatype)) {
            result = new ValueSearchExpression<Boolean>(name, co, Boolean.parseBoolean(valueToCompare), Boolean.parseBoolean(secondValueToCompare));
        } else if (String.class.isAssignableFrom(_datatype)) {
            result = new ValueSearchExpression<String>(name, co, valueToCompare, secondValueToCompare);
        } else if (Long.class.isAssignableFrom(_datatype)) {
            result = new ValueSearchExpression<Long>(name, co, convertToLong(valueToCompare), convertToLong(secondValueToCompare));
        } else if (Integer.class.isAssignableFrom(_datatype)) {
            result = new ValueSearchExpression<Integer>(name, co, convertToInteger(valueToCompare), convertToInteger(secondValueToCompare));
        } else if (BigDecimal.class.isAssignableFrom(_datatype)) {
            result = new ValueSearchExpression<BigDecimal>(name, co, convertToDecimal(valueToCompare), convertToDecimal(secondValueToCompare));
        } else if (Date.class.isAssignableFrom(_datatype)) {
            result = new ValueSearchExpression<Date>(name, co, convertToDate(valueToCompare), convertToDate(secondValueToCompare));
        } else if (Enum.class.isAssignableFrom(_datatype)) {
            try {
                // Enum constants are looked up by exact constant name; an unknown name throws
                // IllegalArgumentException, which is reported as a SearchParserException naming
                // the value and the type.
                result = new ValueSearchExpression<Enum>(name, 
                                                         co, 
                                                         valueToCompare==null?null:Enum.valueOf((Class) Enum.class.getClass().cast(_datatype), valueToCompare), 
                                                         secondValueToCompare==null?null:Enum.valueOf((Class) Enum.class.getClass().cast(_datatype), secondValueToCompare));
            } catch (IllegalArgumentException e) {
                throw new SearchParserException("\"" + valueToCompare + "\" ist kein g\u00fcltiger Wert f\u00fcr " + _datatype);
            }
        } else {
            throw new SearchParserException("Datentyp nicht unterst\u00fctzt: " +_datatype);
        }
        
        return result;
    }

    private Long convertToLong(String value) throws SearchParserException {
        if (value == null) {
            return null;
        }
        
        // A null result from the default number format is treated as a parse failure.
        Long result = DefaultFormats.parseDefaultNumberFormat(value);
        if (result == null) {
            throw new SearchParserException("\"" + value + "\" ist keine Dezimalzahl");
        }
        return result;
    }

    private Integer convertToInteger(String value) throws SearchParserException {
        if (value == null) {
            return null;
        }
        
        try {
            // Integer.parseInt accepts only an optional sign and digits; anything else, including
            // values outside the int range, becomes a SearchParserException.
            return Integer.parseInt(value);
        } catch (Exception e) {
            throw new SearchParserException("\"" + value + "\" ist keine Ganzahl");            
        }
    }

    private BigDecimal convertToDecimal(String value) throws SearchParserException {
        if (value == null) {
            return null;
        }
        
        BigDecimal result = DefaultFormats.parse4NachkommastellenFormat(value);
        if (result == null) {
            throw new SearchParserException("\"" + value + "\" ist keine Dezimalzahl");
        }
        return result;
    }

    private Date convertToDate(String value) throws SearchParserException {
        if (value == null) {
            return null;
        }

        // If the default format yields null, the code falls back to the Date.toString pattern with
        // English names. A value produced by a Date's toString, as the typed add methods do, can
        // therefore be read back.
        Date result = DefaultFormats.parseCombinedDefaultDateFormat(value);
        if (result == null) {
            try {
                return new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH).parse(value);
            } catch (ParseException e) {
                throw new SearchParserException("\"" + value + "\" ist kein Datum");
            }
        }
        return result;
    }

    public static String getSingleCharWildcardRepesentation() {
        return "?";
    }

    public static String getMultiCharWildcardRepesentation() {
        return "*";
    }

    /**
     * Nothing is added when parsing yields no expression, for example for blank input or a lone
     * "*".
     */
    public void addExpression(String name, Class<?> datatype, String valueToCompare) throws SearchParserException {
        SearchExpression expression = parse(name, valueToCompare, datatype);
        if (expression != null) {
            _expressionList.add(expression);
        }
    }

    public <T> void addTypedExpression(String name, Class<T> datatype, T... valueToCompare) throws SearchParserException {
        // Arrays.toString gives "[a, b]"; stripping the brackets leaves "a, b", which parse splits
        // at the commas into OR alternatives. An empty array gives "[]", then an empty string, and
        // nothing is added.
        String valueToCompareString = Arrays.toString(valueToCompare);
        valueToCompareString = valueToCompareString.substring(1, valueToCompareString.length() - 1);
        SearchExpression expression = parse(name, valueToCompareString, datatype);
        if (expression != null) {
            _expressionList.add(expression);
        }
    }
    
    public <T> void addTypedExpression(String name, Class<T> datatype, T valueToCompare) throws SearchParserException {
        // A null value adds nothing; otherwise the value's toString is parsed, so for a Date the
        // fallback pattern in convertToDate applies.
        if (valueToCompare != null) {
            SearchExpression expression = parse(name, valueToCompare.toString(), datatype);
            if (expression != null) {
                _expressionList.add(expression);
            }
        }
    }    

    public List<SearchExpression> getExpressionList() {
        // Returns the live list; SearchCriteria copies its entries into its own map.
        return _expressionList;
    }
}
