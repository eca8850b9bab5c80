package de.solvolia.sla.andi.schnittstellen.enums;

import javax.xml.bind.annotation.XmlEnum;

/**
 * Rolle, in der sich ein Akteur registriert hat.
 */
@XmlEnum
public enum RolleDerRegistrierung {
	/** externer Berater */
	EXT
}
