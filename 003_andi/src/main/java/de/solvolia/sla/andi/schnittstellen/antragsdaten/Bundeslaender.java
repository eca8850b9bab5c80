/*
 * Holds the federal states as ParamLand objects from the parameter export package. The getter
 * lazily creates an empty list, never returns null and returns the live list, so a null passed to
 * the setter reads back as empty.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamLand;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Die Bundesländer, in denen der Betrieb Flächen bewirtschaftet.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Bundeslaender implements Serializable {

	protected List<ParamLand> bundeslaenderList;

	public List<ParamLand> getBundeslaenderList() {
		if (bundeslaenderList == null) {
			bundeslaenderList = new ArrayList<ParamLand>();
		}
		return bundeslaenderList;
	}

	public void setBundeslaenderList(List<ParamLand> value) {
		this.bundeslaenderList = value;
	}

}
