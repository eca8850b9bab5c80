package de.solvolia.sla.client.andi.flaechen;

/**
 * Four icon states, each carrying a fixed German display label returned by getBezeichner.
 */
public enum AnlagenIconState
{
	ICON_OK ("Ok"),
	ICON_WARNING ("Warnungen"),
	ICON_ERROR ("Fehler"),
	ICON_UNEDIT	("unbearbeitet");
	
	private final String _bezeichner;
	
	AnlagenIconState(String bezeichner) {
		_bezeichner = bezeichner;
	}

	public String getBezeichner() {
		return _bezeichner;
	}
	
}
