/*
 * Carries five values that are passed once to the constructor and read back through getters. No
 * method in the class changes or checks them, and because all five are wrapper or reference types,
 * any of them may be null.
 */
package de.solvolia.sla.validation.andi.flaechen;

public class SchlagNotNi
{
	private Long _objectIdSchlag;

	private final String _bundeslandKurz;

	private Boolean _hasSkizze;

	private String _flik;

	private Long _schlagNr;

	public SchlagNotNi(final Long objectIdSchlag, final String bundeslandKurz, final Boolean hasSkizze,
			final String flik, final Long schlagNr)
	{
		_objectIdSchlag = objectIdSchlag;
		_bundeslandKurz = bundeslandKurz;
		_hasSkizze = hasSkizze;
		_flik = flik;
		_schlagNr = schlagNr;
	}

	public String getBundeslandKurz()
	{
		return _bundeslandKurz;
	}

	/**
	 * Returns the boxed value exactly as passed in, so the result can be null.
	 */
	public Boolean isHasSkizze()
	{
		return _hasSkizze;
	}

	public String getFlik()
	{
		return _flik;
	}

	public Long getSchlagNr()
	{
		return _schlagNr;
	}

	public Long getObjectIdSchlag()
	{
		return _objectIdSchlag;
	}

}
