/*
 * Named restrictions, each built once with its own DefaultValidationPolicy and returned as the
 * same instance on every getRestriction call. connectNamedRestrictionToGui passes them through
 * ClassUtils.deepClone before binding, while AbstractValidator checks use them directly.
 */
package de.solvolia.sla.common.restriction;

import de.solvolia.sla.common.restriction.policies.DefaultValidationPolicy;
import de.solvolia.sla.common.restriction.restrictions.DateValueRangeRestriction;
import de.solvolia.sla.common.restriction.restrictions.PflichtfeldTextLengthRestriction;
import de.solvolia.sla.common.util.DateUtils;

public enum SlaRestrictions implements RestrictionEnum {
	
	/**
	 * Text length from 1 to 64.
	 */
	PFLICHTFELD_TEXT_1BIS64 (new PflichtfeldTextLengthRestriction (new DefaultValidationPolicy(), "", 1, 64)),
	/**
	 * Date bounds are the ends of two named date ranges; this mandatory variant passes
	 * MAY_NOT_BE_NULL, and the optional one below passes MAY_BE_NULL.
	 */
	PFLICHTFELD_DATE_VALID (new DateValueRangeRestriction(new DefaultValidationPolicy(), DateUtils.getDateEnd(DateUtils.NamedDateRange.ZID_TIME_START), DateUtils.getDateEnd(DateUtils.NamedDateRange.ZID_EWIG), AbstractRestriction.MAY_NOT_BE_NULL, null)),
	FELD_DATE_VALID (new DateValueRangeRestriction(new DefaultValidationPolicy(), DateUtils.getDateEnd(DateUtils.NamedDateRange.ZID_TIME_START), DateUtils.getDateEnd(DateUtils.NamedDateRange.ZID_EWIG), AbstractRestriction.MAY_BE_NULL, null));

	private final AbstractRestriction _abstractRestriction;

	@Override
	public AbstractRestriction getRestriction () {
		return _abstractRestriction;
	}
	
	SlaRestrictions (AbstractRestriction abstractRestriction) {
		_abstractRestriction = abstractRestriction;
	}
}
