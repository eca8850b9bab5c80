/*
 * Describes one measure by name with three hectare amounts, held as BigDecimal and marshalled by
 * JAXB from the fields in propOrder order.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ aumMassnahme der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "aumMassnahme", propOrder = { "foerdermassnahme", "bMassnahmenHa", "bnAuslaufendeMassnahmenHa", "nAntraegeHa" })
public class AumMassnahme implements Serializable {

	protected String foerdermassnahme;
	// Two field names start with a single lower-case letter followed by a capital, which gives
	// accessors such as getBMassnahmenHa and getNAntraegeHa. With field access, the XML element
	// names stay bMassnahmenHa and nAntraegeHa exactly as declared.
	protected BigDecimal bMassnahmenHa;
	protected BigDecimal bnAuslaufendeMassnahmenHa;
	// The three amounts are stored independently, and no sum or difference between them is
	// computed here.
	protected BigDecimal nAntraegeHa;

	public String getFoerdermassnahme() {
		return foerdermassnahme;
	}

	public void setFoerdermassnahme(String value) {
		this.foerdermassnahme = value;
	}

	public BigDecimal getBMassnahmenHa() {
		return bMassnahmenHa;
	}

	public void setBMassnahmenHa(BigDecimal value) {
		this.bMassnahmenHa = value;
	}

	public BigDecimal getBnAuslaufendeMassnahmenHa() {
		return bnAuslaufendeMassnahmenHa;
	}

	public void setBnAuslaufendeMassnahmenHa(BigDecimal value) {
		this.bnAuslaufendeMassnahmenHa = value;
	}

	public BigDecimal getNAntraegeHa() {
		return nAntraegeHa;
	}

	public void setNAntraegeHa(BigDecimal value) {
		this.nAntraegeHa = value;
	}
}
