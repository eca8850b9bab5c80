/*
 * Wraps the list of prior-year AUM entries so JAXB can bind it as one element. The getter creates
 * the list lazily.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Die im Vorjahr gestellten AUM-Anträge.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AntraegeAumVj implements Serializable {

	protected List<AntragAumVj> antragAumVj;

	/**
	 * Never returns null, because a missing list is replaced by a new, stored ArrayList. Callers
	 * can therefore add entries to the returned list directly.
	 */
	public List<AntragAumVj> getAntragAumVj() {
		if (antragAumVj == null) {
			antragAumVj = new ArrayList<AntragAumVj>();
		}
		return antragAumVj;
	}

	/**
	 * After setAntragAumVj(null), the next getAntragAumVj() call returns a fresh empty list.
	 */
	public void setAntragAumVj(List<AntragAumVj> value) {
		this.antragAumVj = value;
	}

}
