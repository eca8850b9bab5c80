// Stand-in for the map component's KommunikationsSchnittstelle (de.solvolia.sla.proagrar.cd.antrag.client,
// an embedded GIS component with its own renderer and drawing tools that can't be had). It keeps the
// objects it is handed in the farm's graphic database (H2DBController, filled from the grafikdaten
// shapefiles) and answers from them: keys, attributes and areas (JTS). The map is a plain panel; the
// interactive tools are replaced: create takes the outline of the field block (or landscape element)
// that the key names as the drawn geometry, the split tool cuts along the middle of the object, and
// picking an object on the map (existObject) is not possible.
package de.solvolia.sla.proagrar.cd.antrag.client.gis;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.xml.parsers.DocumentBuilderFactory;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Polygon;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

import de.solvolia.sla.proagrar.cd.antrag.client.flaechen.grafik.GrafikControlImpl;
import de.solvolia.sla.proagrar.cd.antrag.client.flaechen.grafik.ui.GISPanel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.db.h2db.H2DBController;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.AUMSchlagSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.FeldblockSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.GFNSchlagSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.GKVErgebnisEntity;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.LandschaftselementSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.Schluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.tool.SchnittstellenToolListener;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.tool.externalDatasource.ImportExternalShapeFileModus;

/**
 * Schnittstelle zwischen Antrag und Grafik. Jede Ebene ({@link LayerID}) ist eine Tabelle der
 * Grafik-DB mit der Geometrie THE_GEOM und den Attributen der Schluessel.
 */
public class KommunikationsSchnittstelle {

	private static final Logger _logger = LoggerFactory.getLogger(KommunikationsSchnittstelle.class);

	/** Namensraum der Geometrien in der Antwort des Kartendienstes. */
	private static final String GML = "http://www.opengis.net/gml";

	/** Breite der Kartenansicht auf dem Bildschirm in Metern (800 Pixel zu 0,28 mm). */
	private static final double KARTENBREITE_M = 0.224;

	private static KommunikationsSchnittstelle _instance;

	private static GrafikControlImpl _control;

	private H2DBController _db;
	private File _datenPfad;
	private final GISPanel _view = new GISPanel();
	private final Map<LayerID, List<GrafikListener>> _listener = new EnumMap<LayerID, List<GrafikListener>>(LayerID.class);
	private final List<GrafikAppListener> _appListener = new ArrayList<GrafikAppListener>();
	private LayerID _aktiverLayer;
	private Schluessel _inBearbeitung;
	private List<Schluessel> _selektion = new ArrayList<Schluessel>();
	private Envelope _ausschnitt;
	private double _toleranz;
	private double _minimumContainsArea;
	private ImportExternalShapeFileModus _modusImport = ImportExternalShapeFileModus.IN_MEMORY;

	/** Eine Zeile einer Ebene. */
	private static final class Objekt {
		final int pk;
		final Schluessel schluessel;
		final Geometry geometrie;
		final Map<String, Object> werte;

		Objekt(int pk, Schluessel schluessel, Geometry geometrie, Map<String, Object> werte) {
			this.pk = pk;
			this.schluessel = schluessel;
			this.geometrie = geometrie;
			this.werte = werte;
		}
	}

	public static synchronized KommunikationsSchnittstelle getInstance() {
		if (_instance == null) {
			_instance = new KommunikationsSchnittstelle();
		}
		return _instance;
	}

	/** Setzt die Steuerung der Grafik-Anwendung. */
	public static void setControl(GrafikControlImpl control) {
		_control = control;
	}

	/**
	 * Oeffnet die Grafik-DB {@code dbName} im Ordner {@code datenPfad/dbName} und legt fehlende
	 * Ebenen-Tabellen an.
	 */
	public synchronized ReturnValue initGISViaH2DB(File datenPfad, File konfigPfad, File projektDatei, File rasterPfad,
			String suffix, String dbName, int anzahl) throws IOException, SQLException {
		if (!datenPfad.isDirectory()) {
			return new ReturnValue(ReturnStatus.UNSUCCESSFUL, new IOException("Datenpfad fehlt: " + datenPfad));
		}
		dispose();
		_datenPfad = datenPfad;
		_db = new H2DBController(new File(datenPfad, dbName), dbName);
		for (LayerID layer : LayerID.values()) {
			if (!_db.isFeatureSourceExistent(layer.getTabelle())) {
				tabelleAnlegen(layer);
			}
		}
		_ausschnitt = null;
		_logger.info("[Grafik] Grafik-DB geoeffnet: " + datenPfad);
		return ReturnValue.of(true);
	}

	public synchronized void dispose() {
		if (_db != null) {
			try {
				_db.close();
			} catch (SQLException e) {
				_logger.warn("[Grafik] Grafik-DB konnte nicht geschlossen werden: " + e.getMessage());
			}
			_db = null;
		}
	}

	public JComponent getGISView() {
		return _view;
	}

	public void setGeometryRelationTolerance(double toleranz) {
		_toleranz = toleranz;
	}

	public void setMinimumContainsArea(double minimumContainsArea) {
		_minimumContainsArea = minimumContainsArea;
	}

	public void setModusImportExternalShapeFile(ImportExternalShapeFileModus modus) {
		_modusImport = modus;
	}

	public void addGrafikListener(LayerID layer, GrafikListener listener) {
		if (!_listener.containsKey(layer)) {
			_listener.put(layer, new ArrayList<GrafikListener>());
		}
		if (!_listener.get(layer).contains(listener)) {
			_listener.get(layer).add(listener);
		}
	}

	public void addGrafikAppListener(GrafikAppListener listener) {
		_appListener.add(listener);
	}

	public void removeGrafikAppListener(GrafikAppListener listener) {
		_appListener.remove(listener);
	}

	public void setActiveLayer(LayerID layer) {
		_aktiverLayer = layer;
	}

	// ---------------------------------------------------------------- Abfragen

	public synchronized List<Schluessel> getSchluessels(LayerID layer) throws IOException {
		List<Schluessel> ret = new ArrayList<Schluessel>();
		for (Objekt objekt : lese(layer)) {
			ret.add(objekt.schluessel);
		}
		return ret;
	}

	/** Ob es ein Objekt mit genau diesem Schluessel (allen Attributwerten) gibt. */
	public synchronized boolean isObjectExisting(Schluessel schluessel) {
		return finde(schluessel) != null;
	}

	/** Ob es in der Ebene des Schluessels ein Objekt mit seiner Objekt-ID gibt. */
	public synchronized boolean isObjectIDExisting(Schluessel schluessel) throws IOException {
		return findeId(schluessel) != null;
	}

	/** Wert des Attributs fuer jedes Objekt der Ebene. */
	public synchronized Map<Schluessel, Object> getAttributWerte(LayerID layer, String attributName) throws IOException {
		Map<Schluessel, Object> ret = new HashMap<Schluessel, Object>();
		for (Objekt objekt : lese(layer)) {
			ret.put(objekt.schluessel, objekt.werte.get(attributName.toUpperCase()));
		}
		return ret;
	}

	/** Alle Attribute des Objekts, leer wenn es das Objekt nicht gibt. */
	public synchronized Map<String, Object> getAttributes(Schluessel schluessel) {
		Objekt objekt = finde(schluessel);
		return objekt == null ? new HashMap<String, Object>() : objekt.werte;
	}

	/** Flaechen in Quadratmetern, null wenn es das Objekt oder seine Geometrie nicht gibt. */
	public Double getGFNSchlaggroesse(Schluessel schluessel) {
		return flaeche(schluessel);
	}

	public Double getAUMSchlaggroesse(Schluessel schluessel) {
		return flaeche(schluessel);
	}

	public Double getLETeilschlaggroesse(Schluessel schluessel) {
		return flaeche(schluessel);
	}

	/** Der Wert des Feldblocks fuer die Gebietskulisse, null wenn er nicht in ihr liegt. */
	public GKVErgebnisEntity getGKVErgebnis(String flik, Long kulisseId) {
		for (GKVErgebnisEntity ergebnis : getGKVErgebnisse(flik)) {
			if (ergebnis.getKulisseId().equals(kulisseId)) {
				return ergebnis;
			}
		}
		return null;
	}

	/** Die Gebietskulissen-Werte des Feldblocks aus gkv_werte (FLIK, KULISSE_ID, FLAECHE, PROZENT). */
	public synchronized List<GKVErgebnisEntity> getGKVErgebnisse(String flik) {
		List<GKVErgebnisEntity> ret = new ArrayList<GKVErgebnisEntity>();
		try {
			if (!db().isFeatureSourceExistent(H2DBController.GKV_WERTE)) {
				return ret;
			}
			PreparedStatement ps = conn().prepareStatement("SELECT KULISSE_ID, FLAECHE, PROZENT FROM " + H2DBController.GKV_WERTE + " WHERE TRIM(FLIK) = ?");
			try {
				ps.setString(1, flik == null ? "" : flik.trim());
				ResultSet rs = ps.executeQuery();
				while (rs.next()) {
					ret.add(new GKVErgebnisEntity(flik, rs.getLong(1), rs.getBigDecimal(2), rs.getObject(3, Double.class)));
				}
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			throw new IllegalStateException("gkv_werte nicht lesbar: " + e.getMessage(), e);
		}
		return ret;
	}

	/** Ob sich die Geometrien der beiden Objekte um mehr als die Mindestflaeche ueberschneiden. */
	public synchronized boolean intersects(Schluessel schluessel1, Schluessel schluessel2) {
		Geometry g1 = geometrie(finde(schluessel1));
		Geometry g2 = geometrie(finde(schluessel2));
		if (g1 == null || g2 == null) {
			return false;
		}
		return g1.buffer(_toleranz).intersects(g2) && g1.intersection(g2).getArea() >= _minimumContainsArea;
	}

	// ---------------------------------------------------------------- Aenderungen

	public ReturnValue create(Schluessel schluessel, ParameterGFNAnpassungAussengrenze parameter) {
		return create(schluessel);
	}

	public ReturnValue create(Schluessel schluessel, ParameterLETeilschlagAnpassungAussengrenze parameter) {
		return create(schluessel);
	}

	/**
	 * Legt das Objekt an; als gezeichnete Geometrie dient der Umriss des Feldblocks bzw.
	 * Landschaftselements, den der Schluessel nennt, fuer einen Teilschlag der des ausgewaehlten Schlags. Gibt es die Objekt-ID schon, geschieht nichts.
	 */
	public synchronized ReturnValue create(Schluessel schluessel) {
		if (findeId(schluessel) != null) {
			return ReturnValue.of(false);
		}
		einfuegen(schluessel, geometrie(eltern(schluessel)));
		melde(schluessel, "created");
		return ReturnValue.of(true);
	}

	public ReturnValue edit(Schluessel schluessel, ParameterGFNAnpassungAussengrenze parameter) {
		return edit(schluessel);
	}

	public ReturnValue edit(Schluessel schluessel, ParameterLETeilschlagAnpassungAussengrenze parameter) {
		return edit(schluessel);
	}

	/** Beginnt die Bearbeitung des Objekts; sie endet mit saveEdits oder cancelEdit. */
	public synchronized ReturnValue edit(Schluessel schluessel) {
		if (finde(schluessel) == null) {
			return ReturnValue.of(false);
		}
		_inBearbeitung = schluessel;
		_aktiverLayer = schluessel.getLayerID();
		return ReturnValue.of(true);
	}

	/** Schliesst die laufende Bearbeitung ab und meldet sie. */
	public ReturnValue saveEdits() {
		Schluessel bearbeitet;
		synchronized (this) {
			bearbeitet = _inBearbeitung;
			_inBearbeitung = null;
		}
		if (bearbeitet != null) {
			melde(bearbeitet, "edited");
		}
		return ReturnValue.of(true);
	}

	/** Bricht die laufende Bearbeitung ab und meldet das. */
	public void cancelEdit() {
		Schluessel bearbeitet;
		synchronized (this) {
			bearbeitet = _inBearbeitung;
			_inBearbeitung = null;
		}
		if (bearbeitet != null) {
			melde(bearbeitet, "cancelled");
		}
	}

	/** Alle Aenderungen stehen sofort in der Grafik-DB; es bleibt nichts zu sichern. */
	public ReturnValue saveProject() {
		return ReturnValue.of(_db != null);
	}

	public ReturnValue delete(Schluessel schluessel) {
		return delete(schluessel, true);
	}

	/**
	 * Loescht das Objekt.
	 * 
	 * @param melden
	 *            ob die Listener der Ebene vom Loeschen erfahren
	 */
	public synchronized ReturnValue delete(Schluessel schluessel, boolean melden) {
		Objekt objekt = finde(schluessel);
		if (objekt == null) {
			return ReturnValue.of(false);
		}
		update("DELETE FROM " + schluessel.getLayerID().getTabelle() + " WHERE PK = ?", objekt.pk);
		if (melden) {
			melde(schluessel, "deleted");
		}
		return ReturnValue.of(true);
	}

	/** Setzt die Attribute des Objekts {@code vorher} auf die Werte von {@code nachher}. */
	public synchronized ReturnValue updateAttribute(Schluessel vorher, Schluessel nachher) {
		Objekt objekt = finde(vorher);
		if (objekt == null) {
			return ReturnValue.of(false);
		}
		StringBuilder sql = new StringBuilder();
		List<Object> werte = new ArrayList<Object>(nachher.getAttribute().values());
		for (String feld : nachher.getFeldnamen()) {
			sql.append(sql.length() == 0 ? "" : ", ").append(feld).append(" = ?");
		}
		werte.add(objekt.pk);
		update("UPDATE " + vorher.getLayerID().getTabelle() + " SET " + sql + " WHERE PK = ?", werte.toArray());
		return ReturnValue.of(true);
	}

	/** Uebernimmt die Geometrie der Quelle fuer ein neues Objekt mit dem Zielschluessel. */
	public synchronized AssumeGeometryResult assumeGeometry(Schluessel quelle, Schluessel ziel) {
		Objekt objekt = finde(quelle);
		if (objekt == null) {
			return AssumeGeometryResult.SOURCE_OBJECT_NOT_EXISTENT;
		}
		if (geometrie(objekt) == null) {
			return AssumeGeometryResult.SOURCE_GEOMETRY_NOT_EXISTENT;
		}
		if (findeId(ziel) != null) {
			return AssumeGeometryResult.ANOTHER_FEATURE_ALREADY_EXIST;
		}
		einfuegen(ziel, objekt.geometrie);
		melde(ziel, "created");
		return AssumeGeometryResult.ASSUME_OPERATION_SUCCESSFUL;
	}

	public ValidateResult validate(Schluessel schluessel, boolean korrigieren, ParameterGFNAnpassungAussengrenze parameter) {
		return validate(schluessel, korrigieren, false);
	}

	public ValidateResult validate(Schluessel schluessel, boolean korrigieren, ParameterLETeilschlagAnpassungAussengrenze parameter) {
		return validate(schluessel, korrigieren, false);
	}

	/**
	 * Prueft die Geometrie: eine fehlende, leere oder ungueltige wird (wenn {@code loeschen})
	 * geloescht; mit {@code korrigieren} wird sie auf den Feldblock bzw. das Landschaftselement
	 * zugeschnitten, den der Schluessel nennt.
	 * 
	 * @return das Ergebnis, null wenn es das Objekt nicht gibt oder die Geometrie ungueltig bleibt
	 */
	public synchronized ValidateResult validate(Schluessel schluessel, boolean korrigieren, boolean loeschen) {
		Objekt objekt = finde(schluessel);
		if (objekt == null) {
			return null;
		}
		Geometry g = geometrie(objekt);
		if (g == null || !g.isValid()) {
			if (loeschen) {
				delete(schluessel, true);
				return ValidateResult.GEOMETRIE_NOT_OK_DELETED;
			}
			return null;
		}
		Geometry grenze = geometrie(eltern(schluessel));
		if (korrigieren && grenze != null && !grenze.buffer(-_toleranz).covers(g)) {
			Geometry neu = g.intersection(grenze);
			if (neu.isEmpty()) {
				delete(schluessel, true);
				return ValidateResult.GEOMETRIE_NOT_OK_DELETED;
			}
			update("UPDATE " + schluessel.getLayerID().getTabelle() + " SET THE_GEOM = ? WHERE PK = ?", neu, objekt.pk);
			melde(schluessel, "edited");
			return ValidateResult.GEOMETRIE_OK_WITH_CHANGES;
		}
		return ValidateResult.GEOMETRIE_OK_NO_CHANGES;
	}

	/**
	 * Teilt die Quelle entlang der senkrechten Mitte ihrer Ausdehnung: der westliche Teil wird zu
	 * Ziel 1, der oestliche zu Ziel 2, die Quelle wird geloescht. Der Listener erfaehrt das Ende.
	 */
	public ReturnValue activateToolTeilen(Schluessel quelle, Schluessel ziel1, Schluessel ziel2,
			ParameterGFNAnpassungAussengrenze parameterGfn, ParameterLETeilschlagAnpassungAussengrenze parameterLe,
			SchnittstellenToolListener listener) {
		boolean erfolg;
		synchronized (this) {
			Objekt objekt = finde(quelle);
			Geometry g = geometrie(objekt);
			erfolg = g != null && findeId(ziel1) == null && findeId(ziel2) == null;
			if (erfolg) {
				Envelope e = g.getEnvelopeInternal();
				double mitte = (e.getMinX() + e.getMaxX()) / 2;
				einfuegen(ziel1, g.intersection(rechteck(new Envelope(e.getMinX() - 1, mitte, e.getMinY() - 1, e.getMaxY() + 1))));
				einfuegen(ziel2, g.intersection(rechteck(new Envelope(mitte, e.getMaxX() + 1, e.getMinY() - 1, e.getMaxY() + 1))));
				delete(quelle, false);
			}
		}
		if (erfolg) {
			melde(ziel1, "created");
			melde(ziel2, "created");
		}
		listener.onFinished(erfolg);
		return ReturnValue.of(erfolg);
	}

	/**
	 * Uebernimmt die Skizzen eines Vorbewirtschafters aus grafikdaten/antragsgeometrien/import:
	 * Schlaege werden nach ihrer alten Objekt-ID ab {@code startSchlagNr} neu nummeriert (Objekt-ID
	 * = Schlagnummer), Teilschlaege erhalten Schlagnummer * 1000 + Teilschlagnummer,
	 * LE-Teilschlaege werden ab {@code startNrLe} neu nummeriert.
	 */
	public synchronized ReturnValue importAntragsgeometrien(Long startSchlagNr, Long startNrLe, String regNr) {
		File importDir = new File(_datenPfad, "grafikdaten" + File.separator + "antragsgeometrien" + File.separator + "import");
		try {
			Map<Long, Long> neueSchlagNr = new HashMap<Long, Long>();
			long schlagNr = startSchlagNr.longValue();
			for (Objekt objekt : leseImport(importDir, LayerID.GFN_SCHLAG, Schluessel.OBJEKT_ID)) {
				neueSchlagNr.put(zahl(objekt.werte.get(Schluessel.SCHLAG_NR)), schlagNr);
				Map<String, Object> w = objekt.werte;
				einfuegen(new GFNSchlagSchluessel(schlagNr, (String) w.get(Schluessel.FLIK), regNr, zahl(w.get(Schluessel.JAHR)), schlagNr),
						objekt.geometrie);
				schlagNr++;
			}
			for (Objekt objekt : leseImport(importDir, LayerID.AUM_SCHLAG, Schluessel.OBJEKT_ID)) {
				Map<String, Object> w = new HashMap<String, Object>(objekt.werte);
				Long neu = neueSchlagNr.get(zahl(w.get(Schluessel.SCHLAG_NR)));
				if (neu != null) {
					w.put(Schluessel.SCHLAG_NR, neu);
					w.put(Schluessel.OBJEKT_ID, neu * 1000 + zahl(w.get(Schluessel.OBJEKT_ID)) % 1000);
					w.put(Schluessel.REGNR, regNr);
					einfuegen(Schluessel.aus(LayerID.AUM_SCHLAG, w), objekt.geometrie);
				}
			}
			long nrLe = startNrLe.longValue();
			for (Objekt objekt : leseImport(importDir, LayerID.LANDSCHAFTSELEMENT_TEILSCHLAG, Schluessel.NR_LE)) {
				Map<String, Object> w = new HashMap<String, Object>(objekt.werte);
				Long neu = neueSchlagNr.get(zahl(w.get(Schluessel.SCHLAG_NR)));
				if (neu != null) {
					w.put(Schluessel.SCHLAG_NR, neu);
					w.put(Schluessel.NR_LE, nrLe);
					w.put(Schluessel.OBJEKT_ID, nrLe++);
					w.put(Schluessel.REGNR, regNr);
					einfuegen(Schluessel.aus(LayerID.LANDSCHAFTSELEMENT_TEILSCHLAG, w), objekt.geometrie);
				}
			}
			return ReturnValue.of(true);
		} catch (Exception e) {
			_logger.warn("[Grafik] Import der Antragsgeometrien: " + e.getMessage());
			return new ReturnValue(ReturnStatus.EXCEPTION, e);
		}
	}

	/**
	 * Laedt die Feldbloecke des Kartendienstes (WFS, Antwort als GML) und fuegt der Feldblock-Ebene die
	 * hinzu, deren FLIK sie noch nicht hat, mit den Attributen, fuer die die Ebene eine Spalte hat.
	 * Liefert der Dienst mehr als {@code maxFeatures} Feldbloecke, wird keiner uebernommen. Der
	 * Massstab bleibt unbeachtet: der Stand-in hat keine Kartenansicht, deren Ausschnitt die Abfrage begrenzt.
	 * Ist der Dienst nicht erreichbar oder seine Antwort nicht lesbar, geht der Fehler an den Aufrufer.
	 */
	public synchronized ReturnValue addReferenzdaten(URL url, int maxFeatures, double massstab) throws Exception {
		org.w3c.dom.Document antwort;
		InputStream in = url.openStream();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			antwort = factory.newDocumentBuilder().parse(in);
		} finally {
			in.close();
		}
		NodeList features = antwort.getElementsByTagNameNS(GML, "featureMember");
		if (features.getLength() > maxFeatures) {
			return new ReturnValue(ReturnStatus.TOO_MANY_FEATURES_EXCEPTION, null);
		}
		Map<String, Integer> spalten = spalten(LayerID.FELDBLOECKE);
		Set<Object> vorhanden = new HashSet<Object>(getAttributWerte(LayerID.FELDBLOECKE, Schluessel.FLIK).values());
		for (int i = 0; i < features.getLength(); i++) {
			Map<String, Object> werte = new LinkedHashMap<String, Object>();
			Geometry geometrie = null;
			for (Element attribut : elemente(elemente(features.item(i)).get(0))) {
				String name = attribut.getLocalName().toUpperCase();
				if (!elemente(attribut).isEmpty()) {
					geometrie = gml(attribut);
				} else if (spalten.containsKey(name)) {
					werte.put(name, attribut.getTextContent().trim());
				}
			}
			if (vorhanden.add(werte.get(Schluessel.FLIK))) {
				einfuegen(LayerID.FELDBLOECKE, werte, geometrie, spalten.get("THE_GEOM"));
			}
		}
		return ReturnValue.of(true);
	}

	// ---------------------------------------------------------------- Kartenansicht

	/** Setzt die Auswahl; mit {@code zoom} wird auf sie gezoomt. null hebt die Auswahl auf. */
	public synchronized void select(Collection<? extends Schluessel> schluessel, boolean zoom) {
		_selektion = schluessel == null ? new ArrayList<Schluessel>() : new ArrayList<Schluessel>(schluessel);
		if (zoom) {
			Envelope e = new Envelope();
			for (Schluessel s : _selektion) {
				Geometry g = geometrie(finde(s));
				if (g != null) {
					e.expandToInclude(g.getEnvelopeInternal());
				}
			}
			if (!e.isNull()) {
				_ausschnitt = e;
			}
		}
	}

	/** Auswahl eines vorhandenen Objekts in der Karte: ohne Karte nur der Wechsel der Ebene. */
	public void existObject(Schluessel schluessel) {
		_aktiverLayer = schluessel.getLayerID();
	}

	public synchronized void zoomFullExtent() {
		Envelope e = new Envelope();
		for (LayerID layer : LayerID.values()) {
			for (Objekt objekt : _db == null ? Collections.<Objekt> emptyList() : lese(layer)) {
				if (geometrie(objekt) != null) {
					e.expandToInclude(objekt.geometrie.getEnvelopeInternal());
				}
			}
		}
		_ausschnitt = e.isNull() ? null : e;
	}

	public void zoomMapTo(double xMin, double xMax, double yMin, double yMax) {
		_ausschnitt = new Envelope(xMin, xMax, yMin, yMax);
	}

	/** Zoomt auf den Punkt im Massstab 1:{@code massstab}. */
	public void zoomMapTo(double x, double y, double massstab) {
		double halbeBreite = massstab * KARTENBREITE_M / 2;
		_ausschnitt = new Envelope(x - halbeBreite, x + halbeBreite, y - halbeBreite, y + halbeBreite);
	}

	public void redrawMap() {
		_view.repaint();
	}

	/** Massstab der Ansicht als Bruch (1:5000 = 0.0002); 1.0 ohne Ausschnitt. */
	public double getScale() {
		return _ausschnitt == null || _ausschnitt.getWidth() <= 0 ? 1.0 : KARTENBREITE_M / _ausschnitt.getWidth();
	}

	/** Anteil der Flaeche des Objekts, der im Kartenausschnitt liegt (0.0 ohne Objekt oder Ausschnitt). */
	public synchronized Double calculateFractionOnScreen(Schluessel schluessel) {
		Geometry g = geometrie(finde(schluessel));
		if (g == null || _ausschnitt == null || g.getArea() <= 0) {
			return Double.valueOf(0.0);
		}
		return Double.valueOf(g.intersection(rechteck(_ausschnitt)).getArea() / g.getArea());
	}

	// ---------------------------------------------------------------- Druck

	/**
	 * Schreibt je Feldblock und Schlag eine Seite mit Antragsteller, Schluessel, Flaeche und Umriss
	 * als PDF. Eine Druckvorlage mit A3 im Namen gibt das Format A3, sonst A4.
	 */
	public synchronized Boolean print(File datei, File druckvorlage, Antragsteller antragsteller, List<FeldblockSchluessel> feldbloecke,
			List<GFNSchlagSchluessel> schlaege) throws IOException, DocumentException {
		List<Schluessel> alle = new ArrayList<Schluessel>(feldbloecke);
		alle.addAll(schlaege);
		Rectangle format = druckvorlage != null && druckvorlage.getName().toUpperCase().contains("A3") ? PageSize.A3 : PageSize.A4;
		Document document = new Document(format);
		FileOutputStream out = new FileOutputStream(datei);
		try {
			PdfWriter writer = PdfWriter.getInstance(document, out);
			document.open();
			for (Schluessel schluessel : alle) {
				document.newPage();
				document.add(new Paragraph(schluessel instanceof FeldblockSchluessel ? "Feldblockkarte" : "Schlagskizze"));
				for (String zeile : antragsteller.getZeilen()) {
					document.add(new Paragraph(zeile));
				}
				document.add(new Paragraph(schluessel.getAttribute().toString()));
				Double flaeche = flaeche(schluessel);
				document.add(new Paragraph("Fl\u00e4che: " + (flaeche == null ? "-" : new BigDecimal(flaeche / 10000).setScale(4, BigDecimal.ROUND_DOWN) + " ha")));
				zeichne(writer.getDirectContent(), geometrie(finde(schluessel)), format);
			}
			document.close();
		} finally {
			out.close();
		}
		return Boolean.TRUE;
	}

	private static void zeichne(PdfContentByte cb, Geometry g, Rectangle format) {
		if (g == null || g.isEmpty()) {
			return;
		}
		Envelope e = g.getEnvelopeInternal();
		float rand = 50;
		float breite = format.getWidth() - 2 * rand;
		float hoehe = format.getHeight() / 2 - rand;
		double faktor = Math.min(breite / Math.max(e.getWidth(), 1), hoehe / Math.max(e.getHeight(), 1));
		cb.setColorStroke(Color.BLACK);
		for (int i = 0; i < g.getNumGeometries(); i++) {
			Polygon p = (Polygon) g.getGeometryN(i);
			List<Coordinate[]> ringe = new ArrayList<Coordinate[]>();
			ringe.add(p.getExteriorRing().getCoordinates());
			for (int j = 0; j < p.getNumInteriorRing(); j++) {
				ringe.add(p.getInteriorRingN(j).getCoordinates());
			}
			for (Coordinate[] ring : ringe) {
				for (int k = 0; k < ring.length; k++) {
					float x = (float) (rand + (ring[k].x - e.getMinX()) * faktor);
					float y = (float) (rand + (ring[k].y - e.getMinY()) * faktor);
					if (k == 0) {
						cb.moveTo(x, y);
					} else {
						cb.lineTo(x, y);
					}
				}
				cb.stroke();
			}
		}
	}

	// ---------------------------------------------------------------- intern

	private H2DBController db() {
		if (_db == null) {
			throw new IllegalStateException("Die Grafik ist nicht initialisiert (initGISViaH2DB)");
		}
		return _db;
	}

	private Connection conn() {
		return db().getConnection();
	}

	private void tabelleAnlegen(LayerID layer) throws SQLException {
		StringBuilder sql = new StringBuilder("CREATE TABLE " + layer.getTabelle() + " (PK INT PRIMARY KEY, THE_GEOM GEOMETRY");
		for (Map.Entry<String, Object> feld : Schluessel.aus(layer, new HashMap<String, Object>()).getAttribute().entrySet()) {
			sql.append(", ").append(feld.getKey()).append(feld.getValue() instanceof String ? " VARCHAR(254)" : " BIGINT");
		}
		Statement st = conn().createStatement();
		try {
			st.execute(sql + ")");
		} finally {
			st.close();
		}
	}

	private List<Objekt> lese(LayerID layer) {
		try {
			Statement st = conn().createStatement();
			try {
				return lese(layer, st.executeQuery("SELECT * FROM " + layer.getTabelle()));
			} finally {
				st.close();
			}
		} catch (SQLException e) {
			throw new IllegalStateException("Ebene " + layer + " nicht lesbar: " + e.getMessage(), e);
		}
	}

	private static List<Objekt> lese(LayerID layer, ResultSet rs) throws SQLException {
		List<Objekt> ret = new ArrayList<Objekt>();
		ResultSetMetaData md = rs.getMetaData();
		while (rs.next()) {
			Map<String, Object> werte = new LinkedHashMap<String, Object>();
			Geometry geometrie = null;
			for (int i = 1; i <= md.getColumnCount(); i++) {
				Object wert = rs.getObject(i);
				if (wert instanceof Geometry) {
					geometrie = (Geometry) wert;
				} else {
					werte.put(md.getColumnName(i).toUpperCase(), wert instanceof String ? ((String) wert).trim() : wert);
				}
			}
			Object pk = werte.get("PK");
			ret.add(new Objekt(pk instanceof Number ? ((Number) pk).intValue() : 0, Schluessel.aus(layer, werte), geometrie, werte));
		}
		return ret;
	}

	/** Liest ein Shapefile des Vorbewirtschafters ueber eine Hilfstabelle, sortiert nach dem Feld. */
	private List<Objekt> leseImport(File importDir, LayerID layer, String sortierung) throws IOException, SQLException {
		File shp = new File(importDir, layer.getTabelle() + ".shp");
		if (!shp.exists()) {
			return new ArrayList<Objekt>();
		}
		String hilfstabelle = "IMPORT_" + layer.getTabelle();
		org.h2gis.functions.io.shp.SHPRead.importTable(conn(), shp.getAbsolutePath(), hilfstabelle, null, true);
		Statement st = conn().createStatement();
		try {
			List<Objekt> ret = lese(layer, st.executeQuery("SELECT * FROM " + hilfstabelle));
			ret.sort(Comparator.comparing((Objekt o) -> zahl(o.werte.get(sortierung)), Comparator.nullsLast(Comparator.naturalOrder())));
			st.execute("DROP TABLE " + hilfstabelle);
			return ret;
		} finally {
			st.close();
		}
	}

	private Objekt finde(Schluessel schluessel) {
		if (schluessel == null) {
			return null;
		}
		for (Objekt objekt : lese(schluessel.getLayerID())) {
			if (objekt.schluessel.equals(schluessel)) {
				return objekt;
			}
		}
		return null;
	}

	private Objekt findeId(Schluessel schluessel) {
		for (Objekt objekt : lese(schluessel.getLayerID())) {
			if (objekt.schluessel.getObjectID() != null && objekt.schluessel.getObjectID().equals(schluessel.getObjectID())) {
				return objekt;
			}
		}
		return null;
	}

	/** Der Feldblock bzw. das Landschaftselement, in dem das Objekt liegt. */
	private Objekt eltern(Schluessel schluessel) {
		// Ein Teilschlag wird auf dem ausgewaehlten Schlag gezeichnet, den das Programm vor dem Anlegen waehlt.
		if (schluessel instanceof AUMSchlagSchluessel) {
			for (Schluessel s : _selektion) {
				if (s instanceof GFNSchlagSchluessel && geometrie(finde(s)) != null) {
					return finde(s);
				}
			}
		}
		Object flek = schluessel.getAttribute().get(Schluessel.FLEK);
		if (flek != null && !"".equals(flek)) {
			return finde(new LandschaftselementSchluessel((String) flek));
		}
		Object flik = schluessel.getAttribute().get(Schluessel.FLIK);
		if (flik != null && !"".equals(flik) && !(schluessel instanceof FeldblockSchluessel)) {
			for (Objekt objekt : lese(LayerID.FELDBLOECKE)) {
				if (flik.equals(((FeldblockSchluessel) objekt.schluessel).getFLIK())) {
					return objekt;
				}
			}
		}
		return null;
	}

	private Double flaeche(Schluessel schluessel) {
		Geometry g;
		synchronized (this) {
			g = geometrie(finde(schluessel));
		}
		return g == null ? null : Double.valueOf(g.getArea());
	}

	private static Geometry geometrie(Objekt objekt) {
		return objekt == null || objekt.geometrie == null || objekt.geometrie.isEmpty() ? null : objekt.geometrie;
	}

	private void einfuegen(Schluessel schluessel, Geometry geometrie) {
		einfuegen(schluessel.getLayerID(), schluessel.getAttribute(), geometrie, 0);
	}

	/** @param srid Raumbezug der Geometrie, den die Spalte THE_GEOM der Tabelle verlangt (0: keiner) */
	private void einfuegen(LayerID layer, Map<String, Object> attribute, Geometry geometrie, int srid) {
		String tabelle = layer.getTabelle();
		StringBuilder felder = new StringBuilder();
		StringBuilder platzhalter = new StringBuilder();
		for (String feld : attribute.keySet()) {
			felder.append(", ").append(feld);
			platzhalter.append(", ?");
		}
		List<Object> werte = new ArrayList<Object>();
		Geometry multiPolygon = geometrie == null ? null : GEOMETRY_FACTORY.createMultiPolygon(polygone(geometrie));
		if (multiPolygon != null) {
			multiPolygon.setSRID(srid);
		}
		werte.add(multiPolygon);
		werte.addAll(attribute.values());
		update("INSERT INTO " + tabelle + " (PK, THE_GEOM" + felder + ") VALUES ((SELECT COALESCE(MAX(PK), 0) + 1 FROM " + tabelle + "), ?"
				+ platzhalter + ")", werte.toArray());
	}

	private static final GeometryFactory GEOMETRY_FACTORY = new GeometryFactory();

	private static Polygon[] polygone(Geometry g) {
		List<Polygon> ret = new ArrayList<Polygon>();
		for (int i = 0; i < g.getNumGeometries(); i++) {
			if (g.getGeometryN(i) instanceof Polygon && !g.getGeometryN(i).isEmpty()) {
				ret.add((Polygon) g.getGeometryN(i));
			}
		}
		return ret.toArray(new Polygon[ret.size()]);
	}

	private void update(String sql, Object... werte) {
		try {
			PreparedStatement ps = conn().prepareStatement(sql);
			try {
				for (int i = 0; i < werte.length; i++) {
					ps.setObject(i + 1, werte[i]);
				}
				ps.executeUpdate();
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			throw new IllegalStateException("Grafik-DB: " + e.getMessage(), e);
		}
	}

	/** Die Spalten der Tabelle der Ebene mit dem Raumbezug (SRID), den eine Geometrie-Spalte verlangt, sonst 0. */
	private Map<String, Integer> spalten(LayerID layer) throws SQLException {
		Map<String, Integer> ret = new HashMap<String, Integer>();
		PreparedStatement ps = conn().prepareStatement(
				"SELECT COLUMN_NAME, GEOMETRY_SRID FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = 'PUBLIC' AND TABLE_NAME = ?");
		try {
			ps.setString(1, layer.getTabelle().toUpperCase());
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				ret.put(rs.getString(1).toUpperCase(), rs.getInt(2));
			}
		} finally {
			ps.close();
		}
		return ret;
	}

	private static List<Element> elemente(Node knoten) {
		List<Element> ret = new ArrayList<Element>();
		for (Node kind = knoten.getFirstChild(); kind != null; kind = kind.getNextSibling()) {
			if (kind instanceof Element) {
				ret.add((Element) kind);
			}
		}
		return ret;
	}

	/** MultiPolygon aus den GML-2-Polygonen des Elements: je Polygon erst der aeussere Ring, dann die inneren. */
	private static Geometry gml(Element element) {
		NodeList polygone = element.getElementsByTagNameNS(GML, "Polygon");
		Polygon[] ret = new Polygon[polygone.getLength()];
		for (int i = 0; i < ret.length; i++) {
			NodeList ringe = ((Element) polygone.item(i)).getElementsByTagNameNS(GML, "coordinates");
			LinearRing[] innen = new LinearRing[ringe.getLength() - 1];
			for (int j = 0; j < innen.length; j++) {
				innen[j] = ring(ringe.item(j + 1));
			}
			ret[i] = GEOMETRY_FACTORY.createPolygon(ring(ringe.item(0)), innen);
		}
		return GEOMETRY_FACTORY.createMultiPolygon(ret);
	}

	/** Ring aus GML-2-Koordinaten "x,y x,y ...". */
	private static LinearRing ring(Node koordinaten) {
		String[] punkte = koordinaten.getTextContent().trim().split("\\s+");
		Coordinate[] ret = new Coordinate[punkte.length];
		for (int i = 0; i < punkte.length; i++) {
			String[] xy = punkte[i].split(",");
			ret[i] = new Coordinate(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
		}
		return GEOMETRY_FACTORY.createLinearRing(ret);
	}

	private static Polygon rechteck(Envelope e) {
		return (Polygon) GEOMETRY_FACTORY.toGeometry(e);
	}

	private static Long zahl(Object wert) {
		return wert instanceof Number ? Long.valueOf(((Number) wert).longValue()) : null;
	}

	/** Meldet die Aenderung den Listenern der Ebene des Objekts. */
	private void melde(Schluessel schluessel, String art) {
		GrafikEvent ev = new GrafikEvent(schluessel);
		List<GrafikListener> listener = _listener.get(schluessel.getLayerID());
		for (GrafikListener l : listener == null ? new ArrayList<GrafikListener>() : new ArrayList<GrafikListener>(listener)) {
			if ("created".equals(art)) {
				l.geometryCreated(ev);
			} else if ("edited".equals(art)) {
				l.geometryEdited(ev);
			} else if ("deleted".equals(art)) {
				l.geometryDeleted(ev);
			} else {
				l.editCancelled(ev);
			}
		}
	}
}
