/*
 * Tests how search mask input becomes a JPA-QL fragment. SearchExpressionParser turns a typed
 * field expression into terms. SearchCriteria carries them together with options such as case
 * sensitivity. SearchExpressionJPAQLBuilder then produces the query text and a map of named
 * parameters. Two tests check the built text and values, and two check that the parser rejects
 * input that does not fit the field's type.
 */
package de.solvolia.sla.common.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import de.solvolia.sla.common.exceptions.SearchParserException;
import de.solvolia.sla.common.fachobjekt.LogEvent;
import de.solvolia.sla.common.params.textlieferanten.MengenverarbeitungStatus;

import org.junit.Test;

/**
 * Eine Benutzereingabe der Suchmaske wird geparst und zu einem JPA-QL-Teil mit Parametern.
 */
public class SearchExpressionJPAQLBuilderTest {

    @Test
    public void orListWithOperatorBecomesParameterisedQuery() throws Exception {
        SearchExpressionParser parser = new SearchExpressionParser();
        parser.addExpression("log.anzahl", Integer.class, "<5, 10");
        SearchCriteria criteria = new SearchCriteria(LogEvent.class);
        criteria.setSearchFields(parser);

        SearchExpressionJPAQLBuilder builder = new SearchExpressionJPAQLBuilder(criteria);

        // "<5, 10" is split at the comma into two OR-joined terms, the first keeping its <
        // operator and the second using =. Parameter names are the field in upper case with the
        // dot turned into an underscore, plus a running number from 1.
        assertEquals("( ( log.anzahl < :LOG_ANZAHL_1 ) OR ( log.anzahl = :LOG_ANZAHL_2 ) )", builder.buildSQL());
        assertEquals(5, builder.getParameters().get("LOG_ANZAHL_1"));
        assertEquals(10, builder.getParameters().get("LOG_ANZAHL_2"));
    }

    @Test
    public void wildcardBecomesCaseInsensitiveEscapedLike() throws Exception {
        SearchExpressionParser parser = new SearchExpressionParser();
        parser.addExpression("name", String.class, "Mei_er*");
        SearchCriteria criteria = new SearchCriteria(LogEvent.class);
        criteria.setCaseSensitiveSearch(false);
        criteria.setSearchFields(parser);

        SearchExpressionJPAQLBuilder builder = new SearchExpressionJPAQLBuilder(criteria);

        // With case sensitivity off, both sides are wrapped in LOWER. The * wildcard becomes %,
        // and the literal _ is escaped with a backslash so LIKE does not treat it as a
        // single-character wildcard.
        assertEquals("( LOWER(name) LIKE LOWER(:NAME_1) ESCAPE '\\'  )", builder.buildSQL());
        assertEquals("Mei\\_er%", builder.getParameters().get("NAME_1"));
    }

    @Test
    public void textForNumberFieldIsRefused() {
        try {
            new SearchExpressionParser().addExpression("anzahl", Integer.class, "abc");
            fail("SearchParserException erwartet");
        } catch (SearchParserException e) {
            // The message text is compared exactly, including its spelling.
            assertEquals("\"abc\" ist keine Ganzahl", e.getMessage());
        }
    }

    @Test
    public void unknownEnumValueIsRefused() {
        try {
            // "erledigt" is expected to match no constant of MengenverarbeitungStatus, so the
            // parser must throw.
            new SearchExpressionParser().addExpression("status", MengenverarbeitungStatus.class, "erledigt");
            fail("SearchParserException erwartet");
        } catch (SearchParserException e) {
            // expected: the parser's own error, shown in the search mask
        }
    }
}
