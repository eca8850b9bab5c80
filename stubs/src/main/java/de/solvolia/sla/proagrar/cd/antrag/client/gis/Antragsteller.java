// Stand-in for the map component's Antragsteller (embedded GIS component that can't be had): the
// applicant printed on the field-block maps.
package de.solvolia.sla.proagrar.cd.antrag.client.gis;

public class Antragsteller {

	private String _titel;
	private String _nachname;
	private String _strasse;
	private String _postleitzahl;
	private String _ort;
	private String _regnr;

	public void setTitel(String titel) {
		_titel = titel;
	}

	public void setNachname(String nachname) {
		_nachname = nachname;
	}

	public void setStrasse(String strasse) {
		_strasse = strasse;
	}

	public void setPostleitzahl(String postleitzahl) {
		_postleitzahl = postleitzahl;
	}

	public void setOrt(String ort) {
		_ort = ort;
	}

	public void setRegnr(String regnr) {
		_regnr = regnr;
	}

	/** Zeilen des Adressblocks, leere Angaben werden ausgelassen. */
	String[] getZeilen() {
		return new String[] { text(_titel) + text(_nachname), text(_strasse), text(_postleitzahl) + text(_ort), "Reg.-Nr.: " + text(_regnr) };
	}

	private static String text(String wert) {
		return wert == null ? "" : wert + " ";
	}
}
