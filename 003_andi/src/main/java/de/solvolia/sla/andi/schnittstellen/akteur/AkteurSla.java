/*
 * A plain JAXB-bound bean with field access: JAXB reads and writes the fields themselves, so none
 * of the getter or setter code runs during binding. Each field has one getter and one setter that
 * store and return values unchanged, with no validation. The only logic sits in the list getters,
 * which create and keep an empty ArrayList on first access. The nested Registrierungen class wraps
 * the list of Registrierung entries in an extra holder object, which this class never creates
 * itself.
 */
package de.solvolia.sla.andi.schnittstellen.akteur;

import de.solvolia.sla.andi.schnittstellen.enums.Erwerbsumfang;
import de.solvolia.sla.andi.schnittstellen.enums.GegenseitigeVollmacht;
import de.solvolia.sla.andi.schnittstellen.enums.GemeindeArt;
import de.solvolia.sla.andi.schnittstellen.enums.Generation;
import de.solvolia.sla.andi.schnittstellen.enums.Geschlecht;
import de.solvolia.sla.andi.schnittstellen.enums.NurJuristischePerson;
import de.solvolia.sla.andi.schnittstellen.enums.Rechtsform;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Der Antragsteller (Akteur) mit Anschrift, Kommunikationsdaten, Rechtsform und den ihm
 * zugeordneten Bankverbindungen, Mitgliedern, Betriebsleitern, Vollmachten und Registrierungen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AkteurSla implements Serializable {

	/**
	 * The identifier string is stored as given; no format or length check happens here.
	 */
	protected String registriernummer;
	/**
	 * Several values come in pairs of a field and a separate ...Bez string (titel/titelBez,
	 * rechtsform/rechtsformBez, adrNation/adrNationBez, finanzamt/finanzamtBez). The two halves
	 * are set independently, so nothing here keeps them consistent.
	 */
	protected String titel;
	protected String titelBez;
	protected String vorname;
	protected String name;
	/**
	 * Enum-typed fields hold null until they are set; no default constant is assigned.
	 */
	protected Generation generation;
	protected Geschlecht geschlecht;
	protected Rechtsform rechtsform;
	protected String rechtsformBez;
	protected NurJuristischePerson nurJuristischePerson;
	protected GegenseitigeVollmacht gegenseitigeVollmacht;
	protected Erwerbsumfang erwerbsumfang;
	/**
	 * These flags are Boolean wrappers, so each has three states, with null meaning not set.
	 * Callers that unbox a getter result must handle null first.
	 */
	protected Boolean sonstigerLW;
	/**
	 * The Date is stored and returned as the same mutable object, so changing it through a getter
	 * result also changes this actor.
	 */
	protected Date geburtGruendungDatum;
	protected String geburtGruendungOrt;
	/**
	 * This flag sits beside geburtGruendungOrt, but the two fields are independent, so the flag
	 * can be false while a place string is still stored.
	 */
	protected Boolean geburtGruendungOrtVorhanden;
	protected Boolean bewirtschaftungNGO;
	protected GemeindeArt gemeindeArt;
	protected String gemeindeName;
	/**
	 * The main address is split into separate strings; because adrPLZ is a String, leading zeros
	 * are kept.
	 */
	protected String adrStrasse;
	protected String adrHausnr;
	protected String adrZusatz;
	protected String adrPLZ;
	protected String adrOrt;
	protected String adrOrtsteil;
	protected String adrNation;
	protected String adrNationBez;
	/**
	 * In the abwpoa block, abwpoaVorhanden is a flag kept next to the values. Unlike the main
	 * address, this block has a Postfach field and no ...Bez field for its nation.
	 */
	protected Boolean abwpoaVorhanden;
	protected String abwpoaVorname;
	protected String abwpoaName;
	protected String abwpoaStrasse;
	protected String abwpoaHausnr;
	protected String abwpoaZusatz;
	protected String abwpoaPostfach;
	protected String abwpoaPLZ;
	protected String abwpoaOrt;
	protected String abwpoaOrtsteil;
	protected String abwpoaNation;
	/**
	 * The betr... and privat... contact fields are parallel, unvalidated strings. Only the betr
	 * mail has a companion flag, betrEMailNichtVorhanden.
	 */
	protected String betrTelefon;
	protected String betrFax;
	protected String betrHandy;
	protected String betrEMail;
	protected Boolean betrEMailNichtVorhanden;
	protected String privatTelefon;
	protected String privatFax;
	protected String privatHandy;
	protected String privatEMail;
	protected String finanzamt;
	protected String finanzamtBez;
	/**
	 * The child collections start as null; their getters replace null with an empty list.
	 */
	protected List<Bankverbindung> bankverbindung;
	protected List<Beteiligter> beteiligter;
	protected List<Betriebsleiter> betriebsleiter;
	protected List<Vollmacht> vollmacht;
	/**
	 * This is held through an extra wrapper object instead of a direct list, and unlike the lists
	 * above it is never created on demand.
	 */
	protected AkteurSla.Registrierungen registrierungen;

	public String getRegistriernummer() {
		return registriernummer;
	}

	public void setRegistriernummer(String value) {
		this.registriernummer = value;
	}

	public String getTitel() {
		return titel;
	}

	public void setTitel(String value) {
		this.titel = value;
	}

	public String getTitelBez() {
		return titelBez;
	}

	public void setTitelBez(String value) {
		this.titelBez = value;
	}

	public String getVorname() {
		return vorname;
	}

	public void setVorname(String value) {
		this.vorname = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public Generation getGeneration() {
		return generation;
	}

	public void setGeneration(Generation value) {
		this.generation = value;
	}

	public Geschlecht getGeschlecht() {
		return geschlecht;
	}

	public void setGeschlecht(Geschlecht value) {
		this.geschlecht = value;
	}

	public Rechtsform getRechtsform() {
		return rechtsform;
	}

	public void setRechtsform(Rechtsform value) {
		this.rechtsform = value;
	}

	public String getRechtsformBez() {
		return rechtsformBez;
	}

	public void setRechtsformBez(String value) {
		this.rechtsformBez = value;
	}

	public NurJuristischePerson getNurJuristischePerson() {
		return nurJuristischePerson;
	}

	public void setNurJuristischePerson(NurJuristischePerson value) {
		this.nurJuristischePerson = value;
	}

	public GegenseitigeVollmacht getGegenseitigeVollmacht() {
		return gegenseitigeVollmacht;
	}

	public void setGegenseitigeVollmacht(GegenseitigeVollmacht value) {
		this.gegenseitigeVollmacht = value;
	}

	public Erwerbsumfang getErwerbsumfang() {
		return erwerbsumfang;
	}

	public void setErwerbsumfang(Erwerbsumfang value) {
		this.erwerbsumfang = value;
	}

	public Boolean getSonstigerLW() {
		return sonstigerLW;
	}

	public void setSonstigerLW(Boolean value) {
		this.sonstigerLW = value;
	}

	public Date getGeburtGruendungDatum() {
		return geburtGruendungDatum;
	}

	public void setGeburtGruendungDatum(Date value) {
		this.geburtGruendungDatum = value;
	}

	public String getGeburtGruendungOrt() {
		return geburtGruendungOrt;
	}

	public void setGeburtGruendungOrt(String value) {
		this.geburtGruendungOrt = value;
	}

	public Boolean getGeburtGruendungOrtVorhanden() {
		return geburtGruendungOrtVorhanden;
	}

	public void setGeburtGruendungOrtVorhanden(Boolean value) {
		this.geburtGruendungOrtVorhanden = value;
	}

	public Boolean getBewirtschaftungNGO() {
		return bewirtschaftungNGO;
	}

	public void setBewirtschaftungNGO(Boolean value) {
		this.bewirtschaftungNGO = value;
	}

	public GemeindeArt getGemeindeArt() {
		return gemeindeArt;
	}

	public void setGemeindeArt(GemeindeArt value) {
		this.gemeindeArt = value;
	}

	public String getGemeindeName() {
		return gemeindeName;
	}

	public void setGemeindeName(String value) {
		this.gemeindeName = value;
	}

	public String getAdrStrasse() {
		return adrStrasse;
	}

	public void setAdrStrasse(String value) {
		this.adrStrasse = value;
	}

	public String getAdrHausnr() {
		return adrHausnr;
	}

	public void setAdrHausnr(String value) {
		this.adrHausnr = value;
	}

	public String getAdrZusatz() {
		return adrZusatz;
	}

	public void setAdrZusatz(String value) {
		this.adrZusatz = value;
	}

	public String getAdrPLZ() {
		return adrPLZ;
	}

	public void setAdrPLZ(String value) {
		this.adrPLZ = value;
	}

	public String getAdrOrt() {
		return adrOrt;
	}

	public void setAdrOrt(String value) {
		this.adrOrt = value;
	}

	public String getAdrOrtsteil() {
		return adrOrtsteil;
	}

	public void setAdrOrtsteil(String value) {
		this.adrOrtsteil = value;
	}

	public String getAdrNation() {
		return adrNation;
	}

	public void setAdrNation(String value) {
		this.adrNation = value;
	}

	public String getAdrNationBez() {
		return adrNationBez;
	}

	public void setAdrNationBez(String value) {
		this.adrNationBez = value;
	}

	public Boolean getAbwpoaVorhanden() {
		return abwpoaVorhanden;
	}

	public void setAbwpoaVorhanden(Boolean value) {
		this.abwpoaVorhanden = value;
	}

	public String getAbwpoaVorname() {
		return abwpoaVorname;
	}

	public void setAbwpoaVorname(String value) {
		this.abwpoaVorname = value;
	}

	public String getAbwpoaName() {
		return abwpoaName;
	}

	public void setAbwpoaName(String value) {
		this.abwpoaName = value;
	}

	public String getAbwpoaStrasse() {
		return abwpoaStrasse;
	}

	public void setAbwpoaStrasse(String value) {
		this.abwpoaStrasse = value;
	}

	public String getAbwpoaHausnr() {
		return abwpoaHausnr;
	}

	public void setAbwpoaHausnr(String value) {
		this.abwpoaHausnr = value;
	}

	public String getAbwpoaZusatz() {
		return abwpoaZusatz;
	}

	public void setAbwpoaZusatz(String value) {
		this.abwpoaZusatz = value;
	}

	public String getAbwpoaPostfach() {
		return abwpoaPostfach;
	}

	public void setAbwpoaPostfach(String value) {
		this.abwpoaPostfach = value;
	}

	public String getAbwpoaPLZ() {
		return abwpoaPLZ;
	}

	public void setAbwpoaPLZ(String value) {
		this.abwpoaPLZ = value;
	}

	public String getAbwpoaOrt() {
		return abwpoaOrt;
	}

	public void setAbwpoaOrt(String value) {
		this.abwpoaOrt = value;
	}

	public String getAbwpoaOrtsteil() {
		return abwpoaOrtsteil;
	}

	public void setAbwpoaOrtsteil(String value) {
		this.abwpoaOrtsteil = value;
	}

	public String getAbwpoaNation() {
		return abwpoaNation;
	}

	public void setAbwpoaNation(String value) {
		this.abwpoaNation = value;
	}

	public String getBetrTelefon() {
		return betrTelefon;
	}

	public void setBetrTelefon(String value) {
		this.betrTelefon = value;
	}

	public String getBetrFax() {
		return betrFax;
	}

	public void setBetrFax(String value) {
		this.betrFax = value;
	}

	public String getBetrHandy() {
		return betrHandy;
	}

	public void setBetrHandy(String value) {
		this.betrHandy = value;
	}

	public String getBetrEMail() {
		return betrEMail;
	}

	public void setBetrEMail(String value) {
		this.betrEMail = value;
	}

	public Boolean getBetrEMailNichtVorhanden() {
		return betrEMailNichtVorhanden;
	}

	public void setBetrEMailNichtVorhanden(Boolean value) {
		this.betrEMailNichtVorhanden = value;
	}

	public String getPrivatTelefon() {
		return privatTelefon;
	}

	public void setPrivatTelefon(String value) {
		this.privatTelefon = value;
	}

	public String getPrivatFax() {
		return privatFax;
	}

	public void setPrivatFax(String value) {
		this.privatFax = value;
	}

	public String getPrivatHandy() {
		return privatHandy;
	}

	public void setPrivatHandy(String value) {
		this.privatHandy = value;
	}

	public String getPrivatEMail() {
		return privatEMail;
	}

	public void setPrivatEMail(String value) {
		this.privatEMail = value;
	}

	public String getFinanzamt() {
		return finanzamt;
	}

	public void setFinanzamt(String value) {
		this.finanzamt = value;
	}

	public String getFinanzamtBez() {
		return finanzamtBez;
	}

	public void setFinanzamtBez(String value) {
		this.finanzamtBez = value;
	}

	/**
	 * Creates and stores an empty list on the first call, so the result is never null and entries
	 * added to it become part of this actor. For example, getBankverbindung().add(b) on a fresh
	 * object leaves a list of size 1 in the field.
	 */
	public List<Bankverbindung> getBankverbindung() {
		if (bankverbindung == null) {
			bankverbindung = new ArrayList<Bankverbindung>();
		}
		return bankverbindung;
	}

	/**
	 * Replaces the list reference without copying. Passing null is allowed, and the next
	 * getBankverbindung call then creates a new empty list.
	 */
	public void setBankverbindung(List<Bankverbindung> value) {
		this.bankverbindung = value;
	}

	/**
	 * Uses the same lazy creation as getBankverbindung, so it never returns null.
	 */
	public List<Beteiligter> getBeteiligter() {
		if (beteiligter == null) {
			beteiligter = new ArrayList<Beteiligter>();
		}
		return beteiligter;
	}

	public void setBeteiligter(List<Beteiligter> value) {
		this.beteiligter = value;
	}

	/**
	 * Uses lazy creation as above; the returned list is the stored one, not a copy.
	 */
	public List<Betriebsleiter> getBetriebsleiter() {
		if (betriebsleiter == null) {
			betriebsleiter = new ArrayList<Betriebsleiter>();
		}
		return betriebsleiter;
	}

	public void setBetriebsleiter(List<Betriebsleiter> value) {
		this.betriebsleiter = value;
	}

	/**
	 * Uses lazy creation as above; a list set to null becomes a fresh empty list here.
	 */
	public List<Vollmacht> getVollmacht() {
		if (vollmacht == null) {
			vollmacht = new ArrayList<Vollmacht>();
		}
		return vollmacht;
	}

	public void setVollmacht(List<Vollmacht> value) {
		this.vollmacht = value;
	}

	/**
	 * Returns null until setRegistrierungen is called or binding fills the field. Callers must
	 * create and set a Registrierungen before adding entries.
	 */
	public AkteurSla.Registrierungen getRegistrierungen() {
		return registrierungen;
	}

	/**
	 * Stores the holder itself, so later changes to its list are seen through this actor.
	 */
	public void setRegistrierungen(AkteurSla.Registrierungen value) {
		this.registrierungen = value;
	}

	/**
	 * Die Registrierungen des Akteurs.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Registrierungen implements Serializable {

		/**
		 * This field stays null until first access; with field access, JAXB binds it directly.
		 */
		protected List<Registrierung> registrierung;

		/**
		 * Creates and stores an empty list on the first call, so
		 * getRegistrierungen().getRegistrierung().add(r) works once a holder is set.
		 */
		public List<Registrierung> getRegistrierung() {
			if (registrierung == null) {
				registrierung = new ArrayList<Registrierung>();
			}
			return registrierung;
		}

		/**
		 * Replaces the list reference as given; a null value becomes an empty list on the next
		 * getter call.
		 */
		public void setRegistrierung(List<Registrierung> value) {
			this.registrierung = value;
		}
	}

}
