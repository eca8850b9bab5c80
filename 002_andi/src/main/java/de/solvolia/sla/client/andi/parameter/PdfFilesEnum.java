/*
 * Pairs each leaflet PDF with its display label and path; the path is PATH_MERKBLAETTER with the
 * file name appended directly, with no separator inserted.
 */
package de.solvolia.sla.client.andi.parameter;

import de.solvolia.sla.common.andi.RuntimeUtilsCommon;

public enum PdfFilesEnum {
	
	
	PdfHinweiseUndErklaerungen("Hinweise und Erklärungen", RuntimeUtilsCommon.PATH_MERKBLAETTER + "Hinweise_und_Erklaerungen.pdf");
	
	private final String _bezeichnung;
	private final String _dateiMitPfad;
	
	private PdfFilesEnum(String bezeichnung, String dateiMitPfad) {
		this._bezeichnung = bezeichnung;
		this._dateiMitPfad = dateiMitPfad;
	}

	public String getBezeichnung() {
		return _bezeichnung;
	}

	public String getDateiMitPfad() {
		return _dateiMitPfad;
	}
}
