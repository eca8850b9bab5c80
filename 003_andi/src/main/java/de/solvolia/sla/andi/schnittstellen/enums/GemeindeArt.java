package de.solvolia.sla.andi.schnittstellen.enums;

import javax.xml.bind.annotation.XmlEnum;

/**
 * Art der Gemeinde bei sonstigen Gebietskörperschaften.
 */
@XmlEnum
public enum GemeindeArt {
	/** Mitgliedsgemeinde */
	MG,
	/** Samtgemeinde */
	SG
}
