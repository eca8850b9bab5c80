/*
 * Wraps a shapefile File, which may be null, and derives its existence, its name and the path of a
 * .qix index file beside it. Each accessor returns false or null when the file is null. getQixFile
 * and qixFileExists build on getQixFileName.
 */
package de.solvolia.sla.validation.andi.extern.gis;

import java.io.File;

public class ShapeFileContainer implements ShapeFile {
	
	private final File shapefile;

	public ShapeFileContainer(final File shapefile) {
		this.shapefile = shapefile;
	}

	public boolean exists() {
		boolean ret = false;
		if (shapefile != null) {
			ret = shapefile.exists();
		}
		return ret;
	}

	public String getName() {
		String ret = null;
		if (shapefile != null) {
			ret = shapefile.getName();
		}
		return ret;
	}

	/**
	 * @return Pfad der Index-Datei (.qix) neben dem Shapefile, dessen
	 *         vierstellige Endung ersetzt wird
	 */
	public String getQixFileName() {
		String ret = null;
		if (shapefile != null) {
			String shapefilename = shapefile.getName();
			// Example: "/data/roads.shp" gives the base "roads" and "/data/roads.qix". Without a
			// parent, only "roads.qix" results, and a name shorter than four characters throws
			// StringIndexOutOfBoundsException.
			String shapefilebasename = shapefilename.substring(0, shapefilename.length() - 4);
			ret = (shapefile.getParent() == null ? "" : shapefile.getParent() + "/") + shapefilebasename + ".qix";
		}
		return ret;
	}

	public File getQixFile() {
		File ret = null;
		String qixfilename = getQixFileName();
		if (qixfilename != null) {
			ret = new File(qixfilename);
		}
		return ret;
	}

	public boolean qixFileExists() {
		boolean ret = false;
		File qixfile = getQixFile();
		if (qixfile != null) {
			ret = qixfile.exists();
		}
		return ret;
	}

	/**
	 * @return the shapefile
	 */
	public File getShapefile() {
		return shapefile;
	}

}
