/*
 * Holds the parcels with short-rotation coppice. The getter lazily creates the list and returns it
 * live, so it never yields null and additions go straight into this object.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Die Schläge mit Kurzumtriebsplantagen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class KupSchlaege implements Serializable {

	protected List<KupSchlag> kupSchlag;

	public List<KupSchlag> getKupSchlag() {
		if (kupSchlag == null) {
			kupSchlag = new ArrayList<KupSchlag>();
		}
		return kupSchlag;
	}

	public void setKupSchlag(List<KupSchlag> value) {
		this.kupSchlag = value;
	}

}
