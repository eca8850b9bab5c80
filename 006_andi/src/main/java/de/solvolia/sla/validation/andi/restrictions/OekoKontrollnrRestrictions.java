/*
 * Holds one validation rule that limits input to one to thirteen ASCII letters or digits. Unlike
 * AndiRestrictions, it pairs the rule with the common library's DefaultValidationPolicy rather
 * than this package's class of the same name.
 */
package de.solvolia.sla.validation.andi.restrictions;

import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.RestrictionEnum;
import de.solvolia.sla.common.restriction.restrictions.RegularExpressionRestriction;

public enum OekoKontrollnrRestrictions implements RestrictionEnum
{


	OEKONR_REST(new RegularExpressionRestriction(new de.solvolia.sla.common.restriction.policies.DefaultValidationPolicy(),
			"", true, "[A-Za-z0-9]{1,13}"));

	private final AbstractRestriction _abstractRestriction;

	@Override
	public AbstractRestriction getRestriction()
	{
		return _abstractRestriction;
	}

	private OekoKontrollnrRestrictions(final AbstractRestriction abstractRestriction)
	{

		_abstractRestriction = abstractRestriction;
	}

}
