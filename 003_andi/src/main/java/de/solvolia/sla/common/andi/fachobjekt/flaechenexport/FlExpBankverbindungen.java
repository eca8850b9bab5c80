package de.solvolia.sla.common.andi.fachobjekt.flaechenexport;

import de.solvolia.sla.andi.schnittstellen.akteur.Bankverbindung;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse fuer anonymous complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="bankverbindung" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"bankverbindung"})
@XmlRootElement(name = "bankverbindungen")
public class FlExpBankverbindungen implements Serializable {
	// Each list entry becomes one bankverbindung child element. The propOrder entry must keep
	// naming this field exactly.
	@XmlElement(name = "bankverbindung")
	protected List<Bankverbindung> bankverbindung;

	// Never returns null: a missing or null list is replaced by a new empty one. Callers add
	// entries to the returned list.
	public List<Bankverbindung> getBankverbindungen() {
		if (bankverbindung == null) {
			bankverbindung = new ArrayList<Bankverbindung>();
		}
		return bankverbindung;
	}

	// Keeps the passed list itself. Passing null makes the next getter call start a fresh empty
	// list.
	public void setBankverbindungen(List<Bankverbindung> bankverbindung) {
		this.bankverbindung = bankverbindung;
	}

}
