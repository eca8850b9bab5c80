package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ bundeslaender der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bundeslaender", propOrder = { "bundeslaenderList" })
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
