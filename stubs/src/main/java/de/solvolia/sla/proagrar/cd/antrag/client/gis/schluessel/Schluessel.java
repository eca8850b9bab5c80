// Stand-in for the map component's Schluessel (de.solvolia.sla.proagrar.cd.antrag.client, an
// embedded GIS component that can't be had): the key of a graphic object, a value object over its
// attribute values (the columns of the object's row and shapefile record).
package de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.solvolia.sla.proagrar.cd.antrag.client.gis.LayerID;

/**
 * Schluessel eines Grafikobjekts. Zwei Schluessel sind gleich, wenn Klasse und alle Attributwerte
 * gleich sind; Texte werden getrimmt und null wie "" behandelt.
 */
public abstract class Schluessel {

	public static final String OBJEKT_ID = "OBJEKT_ID";
	public static final String FLIK = "FLIK";
	public static final String FLEK = "FLEK";
	public static final String REGNR = "REGNR";
	public static final String JAHR = "JAHR";
	public static final String SCHLAG_NR = "SCHLAG_NR";
	public static final String TS_BEZ = "TS_BEZ";
	public static final String NR_LE = "NR_LE";
	public static final String FEHLERTYP = "FEHLERTYP";
	public static final String HINWEIS = "HINWEIS";

	private final LayerID _layerID;
	private final Map<String, Object> _attribute = new LinkedHashMap<String, Object>();

	protected Schluessel(LayerID layerID) {
		_layerID = layerID;
	}

	protected final void setze(String name, Long wert) {
		_attribute.put(name, wert);
	}

	protected final void setze(String name, String wert) {
		_attribute.put(name, wert == null ? "" : wert.trim());
	}

	protected final Long zahl(String name) {
		Object wert = _attribute.get(name);
		return wert instanceof Long ? (Long) wert : null;
	}

	protected final String text(String name) {
		return (String) _attribute.get(name);
	}

	public LayerID getLayerID() {
		return _layerID;
	}

	/** Objekt-ID der Skizze, null bei Schluesseln ohne Objekt-ID (Feldbloecke, Landschaftselemente). */
	public Long getObjectID() {
		return zahl(OBJEKT_ID);
	}

	/** Attributwerte nach Feldname, in der Reihenfolge der Felder. */
	public Map<String, Object> getAttribute() {
		return Collections.unmodifiableMap(_attribute);
	}

	public List<String> getFeldnamen() {
		return new ArrayList<String>(_attribute.keySet());
	}

	@Override
	public boolean equals(Object obj) {
		return obj != null && obj.getClass() == getClass() && ((Schluessel) obj)._attribute.equals(_attribute);
	}

	@Override
	public int hashCode() {
		return getClass().hashCode() * 31 + _attribute.hashCode();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + _attribute;
	}

	/** Baut den Schluessel eines Objekts der Ebene aus den Werten seiner Zeile. */
	public static Schluessel aus(LayerID layerID, Map<String, Object> w) {
		switch (layerID) {
		case FELDBLOECKE:
			return new FeldblockSchluessel((String) w.get(FLIK), l(w, JAHR));
		case LANDSCHAFTSELEMENTE:
			return new LandschaftselementSchluessel((String) w.get(FLEK));
		case GFN_SCHLAG:
			return new GFNSchlagSchluessel(l(w, OBJEKT_ID), (String) w.get(FLIK), (String) w.get(REGNR), l(w, JAHR), l(w, SCHLAG_NR));
		case AUM_SCHLAG:
			return new AUMSchlagSchluessel(l(w, OBJEKT_ID), (String) w.get(FLIK), (String) w.get(REGNR), l(w, JAHR), l(w, SCHLAG_NR),
					(String) w.get(TS_BEZ));
		case LANDSCHAFTSELEMENT_TEILSCHLAG:
			return new LandschaftselementTeilschlagSchluessel(l(w, OBJEKT_ID), (String) w.get(REGNR), (String) w.get(FLEK), l(w, JAHR),
					l(w, SCHLAG_NR), l(w, NR_LE), (String) w.get(FLIK));
		case FELDBLOCK_HINWEIS:
			return new FeldblockHinweisSchluessel(l(w, OBJEKT_ID), (String) w.get(FLIK), (String) w.get(REGNR), l(w, JAHR),
					l(w, SCHLAG_NR), (String) w.get(FEHLERTYP), (String) w.get(HINWEIS));
		default:
			return new LandschaftselementHinweisSchluessel(l(w, OBJEKT_ID), (String) w.get(FLEK), (String) w.get(REGNR), l(w, JAHR),
					l(w, SCHLAG_NR), l(w, NR_LE), (String) w.get(FEHLERTYP), (String) w.get(HINWEIS), (String) w.get(FLIK));
		}
	}

	private static Long l(Map<String, Object> w, String name) {
		Object wert = w.get(name);
		return wert instanceof Number ? Long.valueOf(((Number) wert).longValue()) : null;
	}
}
