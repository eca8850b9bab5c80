/*
 * Declares existence, name and .qix index file lookups for one wrapped shapefile.
 */
package de.solvolia.sla.validation.andi.extern.gis;

import java.io.File;

public interface ShapeFile {
	
	boolean exists();
	
	String getName();
	
	String getQixFileName();
	
	File getQixFile();
	
	boolean qixFileExists();
	
	File getShapefile();

}
