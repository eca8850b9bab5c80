/*
 * Lists the application's three sections, each with a numeric id, a window title and a button
 * name, and lets callers look up a section by its id.
 */
package de.solvolia.sla.client.andi.parameter;

public enum Anwendungen {
	BETRIEBSAUSWAHL(0,"Betriebsauswahl","Betriebe"),
	SAMMELANTRAG(1, "Sammelantrag","Sammelantrag"),
	FLAECHENBEARBEITUNG(2,"Flächenbearbeitung","Flaeche");
	
	int _anwendungsId;
	String _anwendungsTitle;
	String _anwendungsButtonName;
	
	Anwendungen(int anwendungsId, String anwendungsTitle, String anwendungsButtonName) {
		this._anwendungsId = anwendungsId;
		this._anwendungsTitle = anwendungsTitle;
		this._anwendungsButtonName = anwendungsButtonName;
	}
	public int getAnwendungsId() {
		return _anwendungsId;
	}
	public String getAnwendungsTitle() {
		return _anwendungsTitle;
	}
	public String getAnwendungsButtonName() {
		return _anwendungsButtonName;
	}
	

	/**
	 * Searches linearly by id, not by ordinal. An unknown id such as 3 yields null, so callers
	 * must check the result.
	 */
	public static Anwendungen valueOfIndex(int id) {
		for(Anwendungen anwendung : values()) {
			if(anwendung.getAnwendungsId() == id) {
				return anwendung;
			}
		}
		return null;
	}
}
