package de.solvolia.sla.andi.schnittstellen.enums;

import javax.xml.bind.annotation.XmlEnum;

/**
 * Rechtsform besteht nur aus juristischen Personen (Ja/Nein/keine Angabe).
 */
@XmlEnum
public enum NurJuristischePerson {
	/** keine Angabe */
	KEINE_ANGABE,
	/** ja */
	J,
	/** nein */
	N
}
