package de.solvolia.sla.client.andi.flaechen.anlage2;

/**
 * Objekt zum Speichern von Eigenschaften einer Fördermaßnahme für die Verwendung in Listen.
 */
public class FartItem {
	
    /**
     * Every field is set only in the constructor, and there are no setters, so an item's state
     * cannot change afterwards.
     */
    private boolean _checked;
	private String _fartID;
	private String _bezKurz;
	private String _bez;
	
	public FartItem(boolean checked, String fartID, String bezKurz, String bez) {		
		_checked = checked;
		_fartID = fartID;
		_bezKurz = bezKurz;
		_bez = bez;		
	}
	
	/**
	 * A checked item is drawn disabled in the selection lists and cannot be picked again.
	 */
	public boolean isChecked() {
		return _checked;
	}	
	
	public String getFartID() {
		return _fartID;
	}

	public String getBezKurz() {
		return _bezKurz;
	}
	
	public String getBez() {
		return _bez;
	}
}
