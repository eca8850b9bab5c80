/*
 * Implements GisSkizzen by storing a type and a shapefile in final fields at construction and
 * returning them unchanged; null is stored as given.
 */
package de.solvolia.sla.validation.andi.extern.gis;

import de.solvolia.sla.common.andi.parameter.GisSkizzenTyp;

import java.io.File;

public class GisSkizzenContainer implements GisSkizzen {
	
	private final GisSkizzenTyp typ;
	
	private final File skizzenShapefile;
	
	public GisSkizzenContainer(final GisSkizzenTyp typ, final File skizzenShapefile) {
		this.typ = typ;
		this.skizzenShapefile = skizzenShapefile;
	}

	/**
	 * @return the typ
	 */
	public GisSkizzenTyp getTyp() {
		return typ;
	}

	/**
	 * @return the skizzenShapefile
	 */
	public File getSkizzenShapefile() {
		return skizzenShapefile;
	}

	
}
