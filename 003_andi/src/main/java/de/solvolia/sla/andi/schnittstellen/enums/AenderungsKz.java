package de.solvolia.sla.andi.schnittstellen.enums;

import javax.xml.bind.annotation.XmlEnum;

/**
 * Änderungskennzeichen eines Eintrags gegenüber dem Vorjahr.
 */
@XmlEnum
public enum AenderungsKz {
	/** unverändert übernommen */
	KEINE_ANGABE,
	/** neu */
	N,
	/** geändert */
	U,
	/** gelöscht */
	D
}
