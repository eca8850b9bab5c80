/*
 * Two-constant enum whose XML and value() text are the constant names. fromValue uses valueOf, so
 * unknown text throws IllegalArgumentException.
 */
package de.solvolia.sla.common.andi.fachobjekt.dto;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * vollmachtLiegtBeiVor
 * 
 */
@XmlType(name = "vollmachtLiegtBeiVor")
@XmlEnum
public enum VollmachtLiegtBeiVor {

	VOLLMACHT_LIEGT_VOR,
	VOLLMACHT_LIEGT_BEI;

	public String value() {
		return name();
	}

	public static VollmachtLiegtBeiVor fromValue(String v) {
		return valueOf(v);
	}

}
