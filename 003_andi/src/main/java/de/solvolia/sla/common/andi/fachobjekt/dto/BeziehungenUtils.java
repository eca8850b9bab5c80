package de.solvolia.sla.common.andi.fachobjekt.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Container für Beziehungen ohne Daten.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "beziehungenUtils")
public class BeziehungenUtils implements Serializable {

}
