package de.solvolia.sla.common.restriction.restrictions;

import de.solvolia.sla.common.restriction.ValidationPolicy;
import de.solvolia.sla.common.util.DefaultFormats;

import java.util.Date;

/**
 * Einschraenkungen fuer Date Felder deren Min / Max Werte im Programm aendert werden
 * arbeitet mit dem default Date Format
 */
public class DefaultDateValueRangeRestriction extends DateValueRangeRestriction {

	public DefaultDateValueRangeRestriction(final ValidationPolicy incomingPolicy, final Date minValue, final Date maxValue, final boolean mayBeNull, final boolean weekendAllowed) {
		// With a null name, messages use getComponentName() as the prefix.
		super(incomingPolicy, minValue, maxValue, mayBeNull, weekendAllowed, null);
		// Sets the same format the field starts with.
		setDefaultDateFormat(DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT);
	}
}
