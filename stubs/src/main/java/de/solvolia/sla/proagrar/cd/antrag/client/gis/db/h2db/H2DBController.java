// Stand-in for the map component's H2DBController (embedded GIS component that can't be had): the
// farm's graphic database on H2; shapefiles are read and written by H2GIS (SHPRead/SHPWrite,
// DBFRead/DBFWrite).
package de.solvolia.sla.proagrar.cd.antrag.client.gis.db.h2db;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.h2gis.functions.factory.H2GISFunctions;
import org.h2gis.functions.io.dbf.DBFRead;
import org.h2gis.functions.io.dbf.DBFWrite;
import org.h2gis.functions.io.dbf.internal.DbaseFileException;
import org.h2gis.functions.io.dbf.internal.DbaseFileHeader;
import org.h2gis.functions.io.shp.SHPRead;
import org.h2gis.functions.io.shp.SHPWrite;
import org.h2gis.functions.io.shp.internal.SHPDriver;
import org.h2gis.functions.io.shp.internal.ShapeType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import de.solvolia.sla.proagrar.cd.antrag.client.gis.db.DBControllerInterface;

/**
 * Grafik-DB eines Betriebs: die Datei {@code <name>.mv.db} im Ordner grafikdaten, je Shapefile eine
 * Tabelle gleichen Namens (Spalten THE_GEOM und die Felder der .dbf).
 */
public class H2DBController implements DBControllerInterface {

	/** Name der Tabelle mit den Gebietskulissen-Werten. */
	public static final String GKV_WERTE = "gkv_werte";

	private static final Logger _logger = LoggerFactory.getLogger(H2DBController.class);

	private final Connection _connection;

	/**
	 * Oeffnet (oder legt an) die Datenbank {@code name} im Ordner {@code datenPath}.
	 */
	public H2DBController(File datenPath, String name) throws SQLException {
		datenPath.mkdirs();
		_connection = DriverManager.getConnection("jdbc:h2:" + new File(datenPath, name).getAbsolutePath(), "sa", "");
	}

	/** Verbindung zur Grafik-DB, mit der die Grafik ihre Objekte liest und schreibt. */
	public Connection getConnection() {
		return _connection;
	}

	public boolean isFeatureSourceExistent(String featureName) throws SQLException {
		PreparedStatement ps = _connection.prepareStatement(
				"SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'PUBLIC' AND TABLE_NAME = ?");
		try {
			ps.setString(1, featureName.toUpperCase());
			ResultSet rs = ps.executeQuery();
			rs.next();
			return rs.getInt(1) > 0;
		} finally {
			ps.close();
		}
	}

	public void importGrafikdaten(File shapefile) throws IOException, SQLException {
		_logger.info("[Grafik-DB] Import " + shapefile.getAbsolutePath());
		SHPRead.importTable(_connection, shapefile.getAbsolutePath(), tabelle(shapefile), null, true);
	}

	public void importGrafikdatenGKVWerteFromDBF(File dbfFile) throws IOException, SQLException {
		_logger.info("[Grafik-DB] Import " + dbfFile.getAbsolutePath());
		DBFRead.importTable(_connection, dbfFile.getAbsolutePath(), GKV_WERTE, null, true);
	}

	/**
	 * Schreibt die Tabelle als Shapefile (.shp/.shx/.dbf) in die Zieldatei; die Spalte PK aus dem
	 * Import wird nicht mit ausgegeben. Ohne Tabelle (der Betrieb hatte kein solches Shapefile) wird
	 * nichts geschrieben, eine leere Tabelle gibt ein leeres Polygon-Shapefile. Zu Geometrien mit
	 * Koordinatensystem (aus einer .prj beim Import) schreibt SHPWrite die .prj aus SPATIAL_REF_SYS;
	 * diese Tabelle legt H2GIS beim ersten Export mit seinen Funktionen in der Grafik-DB an.
	 */
	public void exportGrafikdatenAsSHP(String featureName, File shapefile) throws IOException, SQLException {
		String select = selectOhnePk(featureName);
		if (select == null) {
			return;
		}
		shapefile.getAbsoluteFile().getParentFile().mkdirs();
		if (anzahlZeilen(featureName) > 0) {
			if (!isFeatureSourceExistent("SPATIAL_REF_SYS")) {
				H2GISFunctions.load(_connection);
			}
			SHPWrite.exportTable(_connection, shapefile.getAbsolutePath(), "(" + select + ")", null, true);
		} else {
			leeresShapefile(featureName, shapefile);
		}
	}

	/** Schreibt die Gebietskulissen-Werte als .dbf, ohne Tabelle nichts. */
	public void exportGrafikdatenGKVWerteAsDBF(File dbfFile) throws IOException, SQLException {
		String select = selectOhnePk(GKV_WERTE);
		if (select != null) {
			dbfFile.getAbsoluteFile().getParentFile().mkdirs();
			DBFWrite.exportTable(_connection, dbfFile.getAbsolutePath(), "(" + select + ")", null, true);
		}
	}

	/**
	 * Sichert die Datenbank als Zip mit der .mv.db-Datei.
	 * 
	 * @param zipFile
	 *            Zieldatei
	 * @param ueberschreiben
	 *            eine vorhandene Zieldatei ersetzen
	 */
	public void backupTo(File zipFile, boolean ueberschreiben) throws IOException, SQLException {
		if (zipFile.exists()) {
			if (!ueberschreiben) {
				throw new IOException("Sicherung existiert bereits: " + zipFile);
			}
			zipFile.delete();
		}
		PreparedStatement ps = _connection.prepareStatement("BACKUP TO ?");
		try {
			ps.setString(1, zipFile.getAbsolutePath());
			ps.execute();
		} finally {
			ps.close();
		}
	}

	public void close() throws SQLException {
		_connection.close();
	}

	private int anzahlZeilen(String featureName) throws SQLException {
		Statement st = _connection.createStatement();
		try {
			ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM " + featureName);
			rs.next();
			return rs.getInt(1);
		} finally {
			st.close();
		}
	}

	/** H2GIS schreibt keine leeren Tabellen; die Felder der .dbf folgen den Spalten der Tabelle. */
	private void leeresShapefile(String featureName, File shapefile) throws IOException, SQLException {
		DbaseFileHeader header = new DbaseFileHeader();
		PreparedStatement ps = _connection.prepareStatement("SELECT COLUMN_NAME, DATA_TYPE FROM INFORMATION_SCHEMA.COLUMNS"
				+ " WHERE TABLE_SCHEMA = 'PUBLIC' AND TABLE_NAME = ? AND COLUMN_NAME NOT IN ('PK', 'THE_GEOM') ORDER BY ORDINAL_POSITION");
		try {
			ps.setString(1, featureName.toUpperCase());
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				String typ = rs.getString(2);
				if (typ.endsWith("INT") || typ.equals("INTEGER")) {
					header.addColumn(rs.getString(1), 'N', 18, 0);
				} else if (typ.startsWith("DOUBLE") || typ.equals("REAL") || typ.equals("NUMERIC") || typ.equals("DECFLOAT")) {
					header.addColumn(rs.getString(1), 'F', 20, 10);
				} else {
					header.addColumn(rs.getString(1), 'C', 254, 0);
				}
			}
		} catch (DbaseFileException e) {
			throw new IOException(e.getMessage(), e);
		} finally {
			ps.close();
		}
		SHPDriver driver = new SHPDriver();
		driver.initDriver(shapefile, ShapeType.POLYGON, header);
		driver.close();
	}

	private String selectOhnePk(String featureName) throws SQLException {
		StringBuilder spalten = new StringBuilder();
		PreparedStatement ps = _connection.prepareStatement("SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS"
				+ " WHERE TABLE_SCHEMA = 'PUBLIC' AND TABLE_NAME = ? AND COLUMN_NAME <> 'PK' ORDER BY ORDINAL_POSITION");
		try {
			ps.setString(1, featureName.toUpperCase());
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				spalten.append(spalten.length() == 0 ? "" : ", ").append('"').append(rs.getString(1)).append('"');
			}
		} finally {
			ps.close();
		}
		if (spalten.length() == 0) {
			_logger.info("[Grafik-DB] Keine Tabelle " + featureName + ", es wird nichts exportiert");
			return null;
		}
		return "SELECT " + spalten + " FROM " + featureName;
	}

	private static String tabelle(File file) {
		String name = file.getName();
		return name.substring(0, name.lastIndexOf('.'));
	}
}
