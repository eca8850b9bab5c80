package de.solvolia.sla.common.andi.fachobjekt.flaechenexport;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Klasse für den XML-Flächenexport
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "_flikDeni", "_flikDe", "_teilschlaege", "_leTeilschlaege" })
@XmlRootElement(name = "schlag")
public class FlExpSchlag implements Serializable
{
	/** Liste mit Teilschlägen unter diesem Schlag */
	@XmlElement(name = "teilschlaege")
	protected FlExpTeilschlaege _teilschlaege;

	/** Liste mit Landschaftselementen */
	@XmlElement(name = "le_teilschlaege")
	protected FlExpLeTeilschlaege _leTeilschlaege;

	/** FLIK (DENI) zum Schlag */
	@XmlElement(name = "flik_deni")
	protected FlExpFlikDeni _flikDeni;

	/** FLIK (DE) zum Schlag */
	@XmlElement(name = "flik_de")
	protected FlExpFlikDe _flikDe;

	/** Objekt-ID des Schlags */
	@XmlAttribute(name = "object_id_schlag")
	@XmlSchemaType(name = "unsignedInt")
	private Long objectIdSchlag;

	/** Schlagnummer */
	@XmlAttribute(name = "schlag_nr", required = true)
	@XmlSchemaType(name = "unsignedInt")
	protected Long _schlagNr;

	/** für den Antrag gemeldete Größe */
	@XmlAttribute(name = "beantragte_flaeche", required = true)
	protected BigDecimal _schlagGroesse;

	/** Schlagbezeichnung */
	@XmlAttribute(name = "schlag_bezeichnung")
	protected String _schlagBezeichnung;

	/** im Antrag laufende Nummer */
	@XmlAttribute(name = "lfd_nr", required = true)
	@XmlSchemaType(name = "unsignedInt")
	protected Long _lfdNr;

	/** Kulturcode des Schlags */
	@XmlAttribute(name = "kultur_code")
	protected Short _kulturCode;

	/** Kulturbezeichnung */
	@XmlAttribute(name = "kultur_bezeichnung", required = true)
	protected String _kulturBezeichnung;
	
	@XmlAttribute(name = "gruenland_art")
	protected String _gruenlandArt;
	
	@XmlAttribute(name = "schlag_groesse_vorjahr")
	protected BigDecimal _schlagGroesseVorjahr;
	
	@XmlAttribute(name = "kultur_code_vorjahr")
	protected String _kulturCodeVorjahr;


	/**
	 * @return the teilschlaege
	 */
	public FlExpTeilschlaege getUmweltschlaege( )
	{
		// teilschlaege is declared first but written after flik_deni and flik_de, because
		// propOrder, not field order, fixes the element sequence.
		return this._teilschlaege;
	}


	/**
	 * @param umweltschlag the teilschlaege to set
	 */
	public void setUmweltschlaege( FlExpTeilschlaege umweltschlag )
	{
		// Accepts null, in which case the teilschlaege element is left out.
		this._teilschlaege = umweltschlag;
	}


	/**
	 * @return the leTeilschlaege
	 */
	public FlExpLeTeilschlaege getLeTeilschlaege( )
	{
		return this._leTeilschlaege;
	}


	/**
	 * @param schlaege the leTeilschlaege to set
	 */
	public void setLeTeilschlaege( FlExpLeTeilschlaege schlaege )
	{
		this._leTeilschlaege = schlaege;
	}


	/**
	 * @return the _flikDeni
	 */
	public FlExpFlikDeni getFlikDeni( )
	{
		return _flikDeni;
	}


	/**
	 * @param value the _flikDeni to set
	 */
	public void setFlikDeni( FlExpFlikDeni value )
	{
		this._flikDeni = value;
	}


	/**
	 * @return the _flikDe
	 */
	public FlExpFlikDe getFlikDe( )
	{
		return _flikDe;
	}


	/**
	 * @param value the _flikDe to set
	 */
	public void setFlikDe( FlExpFlikDe value )
	{
		this._flikDe = value;
	}


	/**
	 * @return the objectIdSchlag
	 */
	public Long getObjectIdSchlag( )
	{
		// This field is private but still mapped, since access type FIELD binds fields regardless
		// of visibility.
		return objectIdSchlag;
	}


	/**
	 * @param objectIdSchlag the objectIdSchlag to set
	 */
	public void setObjectIdSchlag( Long objectIdSchlag )
	{
		this.objectIdSchlag = objectIdSchlag;
	}


	/**
	 * @return the _schlagNr
	 */
	public Long getSchlagNr( )
	{
		// Required attribute. The unsignedInt range of 0 to 4294967295 is not checked here.
		return _schlagNr;
	}


	/**
	 * @param value the _schlagNr to set
	 */
	public void setSchlagNr( Long value )
	{
		this._schlagNr = value;
	}


	/**
	 * @return the _schlagGroesse
	 */
	public BigDecimal getSchlagGroesse( )
	{
		// Mapped to the XML attribute "beantragte_flaeche", not to a name containing "groesse".
		return _schlagGroesse;
	}


	/**
	 * @param value the _schlagGroesse to set
	 */
	public void setSchlagGroesse( BigDecimal value )
	{
		this._schlagGroesse = value;
	}


	/**
	 * @return the _schlagBezeichnung
	 */
	public String getSchlagBezeichnung( )
	{
		return _schlagBezeichnung;
	}


	/**
	 * @param value the _schlagBezeichnung to set
	 */
	public void setSchlagBezeichnung( String value )
	{
		this._schlagBezeichnung = value;
	}


	/**
	 * @return the _lfdNr
	 */
	public Long getLfdNr( )
	{
		// Required attribute. A null is simply omitted unless the output is validated.
		return _lfdNr;
	}


	/**
	 * @param value the _lfdNr to set
	 */
	public void setLfdNr( Long value )
	{
		this._lfdNr = value;
	}


	/**
	 * @return the _kulturCode
	 */
	public Short getKulturCode( )
	{
		// This is a Short, while the previous year's code is a String, so comparing the two needs
		// a conversion first.
		return _kulturCode;
	}


	/**
	 * @param value the _kulturCode to set
	 */
	public void setKulturCode( Short value )
	{
		this._kulturCode = value;
	}


	/**
	 * @return the _kulturBezeichnung
	 */
	public String getKulturBezeichnung( )
	{
		// Required in the schema, even though kultur_code itself is optional.
		return _kulturBezeichnung;
	}


	/**
	 * @param value the _kulturBezeichnung to set
	 */
	public void setKulturBezeichnung( String value )
	{
		this._kulturBezeichnung = value;
	}


	// Optional, and written only when set, like every non-required attribute here.
	public BigDecimal getSchlagGroesseVorjahr( )
	{
		return _schlagGroesseVorjahr;
	}


	public void setSchlagGroesseVorjahr( BigDecimal schlagGroesseVorjahr )
	{
		this._schlagGroesseVorjahr = schlagGroesseVorjahr;
	}


	public String getKulturCodeVorjahr( )
	{
		return _kulturCodeVorjahr;
	}


	public void setKulturCodeVorjahr( String kulturCodeVorjahr )
	{
		this._kulturCodeVorjahr = kulturCodeVorjahr;
	}
	public String getGruenlandArt( )
	{
		return _gruenlandArt;
	}


	public void setGruenlandArt( String gruenlandArt )
	{
		this._gruenlandArt = gruenlandArt;
	}
	
	
	/** Text des FLIK, bevorzugt DE vor DENI */
	public String getFlikText( )
	{
		// If both FLIKs are set, the DE one wins and DENI is ignored.
		if (_flikDe != null) return _flikDe.toString();
		if (_flikDeni != null) return _flikDeni.toString();
		// Null when the Schlag has neither FLIK, so callers must handle it.
		return null;		
	}

}
