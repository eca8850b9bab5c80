/*
 * Enumerates upload outcomes as SlaParameterEnum values, each carrying a long description and a
 * code.
 */
package de.solvolia.sla.client.andi.parameter;

import de.solvolia.sla.common.params.SlaParameterEnum;

public enum UploadStatus implements SlaParameterEnum {
	
	UPLOAD_LOG_OK("Upload Ok", "Upload Ok"),
	UPLOAD_LOG_ERROR("Fehler beim Upload", "Fehler beim Upload"),
	UPLOAD_ZID_NO_CONNECTION("Keine Internetverbindung für ZID-Anmeldung", "Keine Internetverbindung für ZID-Anmeldung"),

	UPLOAD_CONNECTION_ERROR("Datentransfer: es ist keine Verbindung zum Internet verfügbar!", "Datentransfer: es ist keine Verbindung zum Internet verfügbar!"),
	
	;

	private String _bezeichnungLang;
	private String _fachCode;

	/**
	 * Every current constant passes the same text for both fields, so getBezeichnungLang and
	 * getFachCode return equal strings. Code that compares fach codes is therefore comparing full
	 * message texts.
	 */
	private UploadStatus(final String f_bezeichnungLang, final String f_fachCode) {
		this._bezeichnungLang = f_bezeichnungLang;
		this._fachCode = f_fachCode;
	}

	/**
	 * @return the bezeichnungLang
	 */
	public String getBezeichnungLang() {
		return _bezeichnungLang;
	}

	/**
	 * @return Fachliche Bezeichnung kurz
	 */
	public String getFachCode() {
		return _fachCode;
	}

}
