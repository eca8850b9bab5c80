/*
 * Declares a GisSkizzenTyp and the shapefile File that belong together.
 */
package de.solvolia.sla.validation.andi.extern.gis;

import de.solvolia.sla.common.andi.parameter.GisSkizzenTyp;

import java.io.File;

public interface GisSkizzen {
	
	GisSkizzenTyp getTyp();
	
	File getSkizzenShapefile();

}
