package de.solvolia.sla.andi.schnittstellen.enums;

import javax.xml.bind.annotation.XmlEnum;

/**
 * Gegenseitige Vollmacht der Mitglieder (Ja/Nein).
 */
@XmlEnum
public enum GegenseitigeVollmacht {
	/** ja */
	J,
	/** nein */
	N
}
