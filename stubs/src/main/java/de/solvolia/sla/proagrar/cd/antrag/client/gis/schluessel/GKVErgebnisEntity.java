// Stand-in for the map component's GKVErgebnisEntity (embedded GIS component that can't be had):
// one row of gkv_werte, the area of a field block inside a Gebietskulisse.
package de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel;

import java.math.BigDecimal;

public class GKVErgebnisEntity {

	private final String _flik;
	private final Long _kulisseId;
	private final BigDecimal _flaeche;
	private final Double _prozent;

	public GKVErgebnisEntity(String flik, Long kulisseId, BigDecimal flaeche, Double prozent) {
		_flik = flik;
		_kulisseId = kulisseId;
		_flaeche = flaeche;
		_prozent = prozent;
	}

	public String getFlik() {
		return _flik;
	}

	public Long getKulisseId() {
		return _kulisseId;
	}

	public BigDecimal getFlaeche() {
		return _flaeche;
	}

	/** Anteil des Feldblocks in der Gebietskulisse in Prozent. */
	public Double getProzent() {
		return _prozent;
	}
}
