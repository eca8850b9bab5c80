package de.solvolia.sla.common.restriction.restrictions;

import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.ValidationPolicy;

/**
 * Eingabeunterstuetzung fuer 'isNullable == false' und fuer Felder, wo eine vorgegebene Auswahl getroffen werden muss
 */
public class NotNullRestriction extends AbstractRestriction {

	/**
	 * Konstante fuer keine Angabe, wird wie ein leerer Wert behandelt
	 */
	public static final String KEINE_ANGABE = "(Keine Auswahl)";

	/**
	 * Konstruktor
	 *
	 * @param incomingPolicy per Konstruktor uebergebene Policy
	 */
	public NotNullRestriction(final ValidationPolicy incomingPolicy) {
		super(incomingPolicy);
	}

	/**
	 * prueft den uebergebenen String auf die Ungueltigkeit
	 *
	 * @param testString zu pruefende String
	 *
	 * @return true, wenn Eingabe der Daten ok ist
	 */
	public boolean validateCriteria(final String testString) {
		// Only null and the KEINE_ANGABE placeholder fail. An empty string passes, so this suits
		// selection fields rather than free text.
		if ((testString == null || KEINE_ANGABE.equals(testString))) {
			final String prefix;
			final String componentName = getComponentName();
			if ((componentName != null) && (!componentName.isEmpty())) {
				prefix = componentName + ": ";
			} else {
				prefix = "";
			}
			// The type is set before the message, the reverse of most other restrictions.
			setType(AbstractRestriction.Type.NOT_NULL);
			setMessage(prefix + " Pflichtfeld darf nicht leer sein");
			return false;
		} else {
			setMessage(null);
			return true;
		}
	}
}
