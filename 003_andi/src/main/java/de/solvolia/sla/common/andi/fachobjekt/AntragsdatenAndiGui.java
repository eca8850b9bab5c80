/*
 * Serializable data holder extending FachobjektKopfsatz that gathers typed parts of the
 * Antragsdaten interface model (Absender, Registriernummer, AkteurSla, WeitereDaten,
 * BetriebsstaettenSa, Schlaege, Betriebsspiegel, Antragsabgabe) plus two int values. Each part is
 * stored and returned unchanged by a plain getter and setter pair with no validation or copying,
 * so object fields stay null until set and the int fields start at 0.
 */
package de.solvolia.sla.common.andi.fachobjekt;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Antragsabgabe;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Antragsdaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Betriebsspiegel;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.BetriebsstaettenSa;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Registriernummer;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlaege;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.common.fachobjekt.FachobjektKopfsatz;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Serializable is declared here, so every object field type referenced below must also be
 * serializable for Java serialization of an instance to succeed.
 */
public class AntragsdatenAndiGui extends FachobjektKopfsatz implements Serializable {
	/**
	 * Uses the nested Absender type of Antragsdaten rather than a standalone class.
	 */
	private Antragsdaten.Absender absender;
	private Registriernummer registriernummer;
	private AkteurSla akteurSla;
	private WeitereDaten weitereDaten;
	private BetriebsstaettenSa betriebsstaettenSa;
	private Schlaege schlaege;
	/**
	 * Primitive, so an unset value reads as 0 and cannot be told apart from an explicit 0.
	 */
	private int antragsjahr;
	private int anredeId;
	private Betriebsspiegel betriebsspiegel;
	private Antragsabgabe antragsabgabe;
	
	
	/**
	 * Sorgt dafür, dass die Id nicht XML serialisiert wird. 
	 * */
	@Override
	@XmlTransient
	public long getId() {
		// Returns the constant 0 instead of delegating to the superclass, so reading the id
		// through this type never yields a stored value.
		return 0;
	}
	
	public Antragsdaten.Absender getAbsender() {
		return absender;
	}

	public Registriernummer getRegistriernummer() {
		return registriernummer;
	}

	public AkteurSla getAkteurSla() {
		return akteurSla;
	}

	public WeitereDaten getWeitereDaten() {
		return weitereDaten;
	}

	public BetriebsstaettenSa getBetriebsstaettenSa() {
		return betriebsstaettenSa;
	}

	public Schlaege getSchlaege() {
		return schlaege;
	}

	public int getAntragsjahr() {
		return antragsjahr;
	}

	public int getAnredeId() {
		return anredeId;
	}

	public Betriebsspiegel getBetriebsspiegel() {
		return betriebsspiegel;
	}

	public Antragsabgabe getAntragsabgabe() {
		return antragsabgabe;
	}

	public void setAbsender(final Antragsdaten.Absender absender) {
		this.absender = absender;
	}

	public void setRegistriernummer(final Registriernummer registriernummer) {
		this.registriernummer = registriernummer;
	}

	public void setAkteurSla(AkteurSla akteurSla) {
		this.akteurSla = akteurSla;
	}

	public void setWeitereDaten(final WeitereDaten weitereDaten) {
		this.weitereDaten = weitereDaten;
	}

	public void setBetriebsstaettenSa(final BetriebsstaettenSa betriebsstaettenSa) {
		this.betriebsstaettenSa = betriebsstaettenSa;
	}

	public void setSchlaege(final Schlaege schlaege) {
		this.schlaege = schlaege;
	}

	public void setAntragsjahr(final int antragsjahr) {
		this.antragsjahr = antragsjahr;
	}

	public void setAnredeId(final int anredeId) {
		this.anredeId = anredeId;
	}

	public void setBetriebsspiegel(final Betriebsspiegel betriebsspiegel) {
		this.betriebsspiegel = betriebsspiegel;
	}

	public void setAntragsabgabe(final Antragsabgabe antragsabgabe) {
		this.antragsabgabe = antragsabgabe;
	}
	
	
}
