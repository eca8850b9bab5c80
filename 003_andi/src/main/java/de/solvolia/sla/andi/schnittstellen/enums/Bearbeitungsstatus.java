/*
 * Lists processing states of geometries, each paired with a German display label; JAXB binds the
 * constant name, not the label.
 */
package de.solvolia.sla.andi.schnittstellen.enums;

import javax.xml.bind.annotation.XmlEnum;

/**
 * Bearbeitungsstatus eines Schlags oder Landschaftselements im Verzeichnis der Antragsgeometrien (VAG).
 */
@XmlEnum
public enum Bearbeitungsstatus {
	VAG_NEU("neu"),
	VAG_GETEILT("geteilt"),
	VAG_NEU_TEILUNG("neu durch Teilung"),
	VAG_GELOESCHT("gelöscht"),
	VAG_GELOESCHT_TEILUNG("gelöscht durch Teilung"),
	VAG_VERSCHOBEN("verschoben"),
	VAG_GEOMETRIE_GEANDERT("Geometrie geändert"),
	VAG_LE("Landschaftselement"),
	VAG_ANLAGE_5("Anlage 5"),
	VAG_ANLAGE_6("Anlage 6"),
	VAG_ANLAGE_8("Anlage 8");

	/**
	 * Used for display only: the XML carries VAG_NEU_TEILUNG, for example, not neu durch Teilung.
	 */
	private final String bezeichnung;

	Bearbeitungsstatus(final String bezeichnung) {
		this.bezeichnung = bezeichnung;
	}

	public String getBezeichnung() {
		return bezeichnung;
	}
}
