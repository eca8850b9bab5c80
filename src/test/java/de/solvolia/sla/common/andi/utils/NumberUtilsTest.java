package de.solvolia.sla.common.andi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * Groesseneingaben mit Komma oder Punkt und Teilschlagbezeichnungen, wie die Tabellen der
 * Anlagen sie pruefen und umrechnen.
 */
public class NumberUtilsTest {

    @Test
    public void sizeInputWithCommaOrPointIsRoundedToFourPlaces() {
        assertEquals(new BigDecimal("200.2346"), NumberUtils.roundTo4PositionDecimalPoint("200,23456"));
        assertFalse(NumberUtils.isMultiplePoint("200,2345"));
        assertTrue(NumberUtils.isMultiplePoint("1.200,5"));
        assertTrue(NumberUtils.isNumeric("2002345"));
        assertFalse(NumberUtils.isNumeric(""));
    }

    @Test
    public void teilschlagLetterGivesItsPlaceInTheAlphabet() {
        assertEquals(Long.valueOf(3), NumberUtils.convertLetterToAlphabet("c"));
    }
}
