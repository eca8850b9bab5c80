package de.solvolia.sla.common.andi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * Groesseneingaben der Anlagen-Tabellen: Komma oder Punkt als Dezimaltrenner, kaufmaennisch auf
 * vier Stellen gerundet; eine Eingabe mit Tausenderpunkt weisen die Tabellen ab.
 */
public class NumberUtilsTest {

    @Test
    public void sizeInputWithCommaOrPointIsRoundedToFourPlaces() {
        assertEquals(new BigDecimal("200.2346"), NumberUtils.roundTo4PositionDecimalPoint("200,23456"));
        assertTrue(NumberUtils.isMultiplePoint("1.200,5"));
    }
}
