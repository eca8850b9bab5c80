/*
 * Pairs a registration number, kept as unvalidated text, with its role. JAXB binds both fields
 * directly, and either can be null.
 */
package de.solvolia.sla.andi.schnittstellen.akteur;

import de.solvolia.sla.andi.schnittstellen.enums.RolleDerRegistrierung;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Eine Registrierung des Akteurs mit ihrer Rolle.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Registrierung implements Serializable {

	protected String regnr;
	/**
	 * The enum type limits Java callers to its constants, but null stays possible.
	 */
	protected RolleDerRegistrierung rolleDerRegistrierung;

	public String getRegnr() {
		return regnr;
	}

	public void setRegnr(String value) {
		this.regnr = value;
	}

	public RolleDerRegistrierung getRolleDerRegistrierung() {
		return rolleDerRegistrierung;
	}

	public void setRolleDerRegistrierung(RolleDerRegistrierung value) {
		this.rolleDerRegistrierung = value;
	}

}
