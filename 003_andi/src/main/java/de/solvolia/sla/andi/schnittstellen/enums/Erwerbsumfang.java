package de.solvolia.sla.andi.schnittstellen.enums;

import javax.xml.bind.annotation.XmlEnum;

/**
 * Erwerbsumfang eines Einzelunternehmens.
 */
@XmlEnum
public enum Erwerbsumfang {
	/** Haupterwerb */
	H,
	/** Nebenerwerb */
	N
}
