package de.solvolia.sla.common.restriction.restrictions;

import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.ValidationPolicy;

/**
 * Eingabeunterstuetzung fuer 'isNullable == false', der String darf nicht leer sein
 */
public class StringNotEmptyRestriction extends AbstractRestriction {

	/**
	 * Konstruktor
	 *
	 * @param incomingPolicy per Konstruktor uebergebene Policy
	 */
	public StringNotEmptyRestriction(final ValidationPolicy incomingPolicy) {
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
		// Only null and "" fail. A string of spaces passes, unlike in
		// PflichtfeldTextLengthRestriction, which trims before checking.
		if ((testString == null || testString.isEmpty())) {
			final String prefix;
			final String componentName = getComponentName();
			if ((componentName != null) && (!componentName.isEmpty())) {
				prefix = componentName + ": ";
			} else {
				prefix = "";
			}
			setType(AbstractRestriction.Type.NOT_NULL);
			setMessage(prefix + " Pflichtfeld darf nicht leer sein");
			return false;
		} else {
			setMessage(null);
			return true;
		}
	}
}
