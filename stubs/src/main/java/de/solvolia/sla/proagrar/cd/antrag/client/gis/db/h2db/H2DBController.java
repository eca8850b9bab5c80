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

import org.h2gis.functions.io.dbf.DBFRead;
import org.h2gis.functions.io.dbf.DBFWrite;
import org.h2gis.functions.io.shp.SHPRead;
import org.h2gis.functions.io.shp.SHPWrite;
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
	 * Import wird nicht mit ausgegeben. Eine fehlende Tabelle ist ein Fehler.
	 */
	public void exportGrafikdatenAsSHP(String featureName, File shapefile) throws IOException, SQLException {
		shapefile.getAbsoluteFile().getParentFile().mkdirs();
		SHPWrite.exportTable(_connection, shapefile.getAbsolutePath(), "(" + selectOhnePk(featureName) + ")", null, true);
	}

	/** Schreibt die Gebietskulissen-Werte als .dbf. */
	public void exportGrafikdatenGKVWerteAsDBF(File dbfFile) throws IOException, SQLException {
		dbfFile.getAbsoluteFile().getParentFile().mkdirs();
		DBFWrite.exportTable(_connection, dbfFile.getAbsolutePath(), "(" + selectOhnePk(GKV_WERTE) + ")", null, true);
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
			throw new SQLException("Tabelle " + featureName + " existiert nicht");
		}
		return "SELECT " + spalten + " FROM " + featureName;
	}

	private static String tabelle(File file) {
		String name = file.getName();
		return name.substring(0, name.lastIndexOf('.'));
	}
}
