/*
 * Tests the input rules of the application fields by feeding sample strings to each rule and
 * reading back whether it was violated. Required fields reject blanks and wrong formats. Optional
 * phone fields accept an empty value, but a filled value needs an area code followed by a slash.
 */
package de.solvolia.sla.validation.andi.restrictions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.solvolia.sla.common.restriction.RestrictionEnum;

import org.junit.Test;

/**
 * Die Eingaberegeln der Antragsfelder: Pflichtfelder und Formate, wie die Prüfungen sie anwenden.
 */
public class AndiRestrictionsTest {

	@Test
	public void pflichtfelderVerlangenWertUndFormat() {
		assertFalse(gilt(AndiRestrictions.PFLICHTFELD_SD_FINANZAMTNR, " "));
		assertFalse(gilt(AndiRestrictions.PFLICHTFELD_SD_FINANZAMTNR, "231"));
		assertTrue(gilt(AndiRestrictions.PFLICHTFELD_SD_FINANZAMTNR, "2316"));
		assertFalse(gilt(AndiRestrictions.PFLICHTFELD_SD_IBAN, "de89370400440532013000"));
		assertTrue(gilt(AndiRestrictions.PFLICHTFELD_SD_IBAN, "DE89370400440532013000"));
		assertFalse(gilt(AndiRestrictions.PFLICHTFELD_EMAIL, "hof@example"));
		assertTrue(gilt(AndiRestrictions.PFLICHTFELD_EMAIL, "hof@example.org"));
		assertFalse(gilt(AndiRestrictions.PFLICHTFELD_NUMBER_1BIS9999, "10000"));
		assertFalse(gilt(AndiRestrictions.PFLICHTFELD_NUMBER_1BIS9999, "12a"));
		assertFalse(gilt(AndiRestrictions.PFLICHTFELD_NUMBER_1BIS9999, "1,5"));
		assertFalse(gilt(OekoKontrollnrRestrictions.OEKONR_REST, "AB-12"));
	}

	@Test
	public void optionaleTelefonnummernDuerfenFehlenBrauchenSonstVorwahlMitSchraegstrich() {
		assertTrue(gilt(AndiRestrictions.OPTIONAL_FELD_TELEFON, ""));
		assertTrue(gilt(AndiRestrictions.OPTIONAL_FELD_TELEFON, "05141/123456"));
		assertFalse(gilt(AndiRestrictions.OPTIONAL_FELD_TELEFON, "05141123456"));
		assertTrue(gilt(AndiRestrictions.OPTIONAL_FELD_MOBIL, "0151/12345678"));
		assertFalse(gilt(AndiRestrictions.OPTIONAL_FELD_MOBIL, "0180/12345678"));
	}

	private static boolean gilt(final RestrictionEnum regel, final String wert) {
		// The verdict is kept on the restriction object, so validateCriteria must run before
		// isRestrictionViolation is read, and each check overwrites the previous one.
		regel.getRestriction().validateCriteria(wert);
		return !regel.getRestriction().isRestrictionViolation();
	}
}
