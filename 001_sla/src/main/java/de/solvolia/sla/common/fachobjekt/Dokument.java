/*
 * Serializable data holder for a document's metadata, with no logic of its own. It is filled
 * either by the full constructor or by the no-argument constructor followed by setters. The
 * document type is kept out of JAXB XML, so only Java serialization and direct access carry it.
 */
package de.solvolia.sla.common.fachobjekt;

import de.solvolia.sla.common.params.textlieferanten.DokumentDateiTyp;

import java.io.Serializable;
import java.util.Date;

import javax.xml.bind.annotation.XmlTransient;

public class  Dokument implements Serializable {
	private int _jahr;
	private String _regNr;
	private Date _erstellDatum;
	private String _erstellerName;
	private DokumentDateiTyp _dokumentDateiTyp;
	private String _fileName;
	private DokumentTyp _dokumentTyp;
	private long _datenId;

	/**
	 * The argument order differs from the field order: anId comes first and becomes the data id,
	 * and dokumentTyp comes before erstellerName. An int passed as anId widens silently to long.
	 */
	public Dokument(long anId, int jahr, String regNr, Date erstellDatum, DokumentTyp dokumentTyp, String erstellerName,
			DokumentDateiTyp dokumentDateiTyp, String fileName) {
		super();
		_jahr = jahr;
		_regNr = regNr;
		_erstellDatum = erstellDatum;
		_dokumentTyp = dokumentTyp;
		_erstellerName = erstellerName;
		_dokumentDateiTyp = dokumentDateiTyp;
		_fileName = fileName;
		_datenId = anId;
	}

	/**
	 * Leaves every field at its default, null or 0, so the setters must supply the values.
	 */
	public Dokument() {
	}

	public int getJahr() {
		return _jahr;
	}

	public String getRegNr() {
		return _regNr;
	}

	public Date getErstellDatum() {
		return _erstellDatum;
	}

	public String getErstellerName() {
		return _erstellerName;
	}

	public DokumentDateiTyp getDokumentDateiTyp() {
		return _dokumentDateiTyp;
	}


	public String getFileName() {
		return _fileName;
	}

	public long getDatenId() {
		return _datenId;
	}

 	@XmlTransient
 	public DokumentTyp getDokumentTyp() {
		return _dokumentTyp;
	}

	public void setJahr(int jahr) {
		_jahr = jahr;
	}

	public void setRegNr(String regNr) {
		_regNr = regNr;
	}

	public void setErstellDatum(Date erstellDatum) {
		_erstellDatum = erstellDatum;
	}

	public void setErstellerName(String erstellerName) {
		_erstellerName = erstellerName;
	}

	public void setDokumentDateiTyp(DokumentDateiTyp dokumentDateiTyp) {
		_dokumentDateiTyp = dokumentDateiTyp;
	}

	public void setFileName(String fileName) {
		_fileName = fileName;
	}

	public void setDokumentTyp(DokumentTyp dokumentTyp) {
		_dokumentTyp = dokumentTyp;
	}

	public void setDatenId(long datenId) {
		_datenId = datenId;
	}

	
}
