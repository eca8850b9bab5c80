/*
 * Holds eleven optional yes/no answers on the base premium and greening in a JAXB-bound bean. With
 * field access, the XML binding reads and writes the protected fields directly, so the getters and
 * setters serve only Java callers and add no checks. Each value is a Boolean object, which allows
 * three states: true, false, and null for an answer that was never given.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Angaben zur Basisprämie und zum Greening.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Basispraemie implements Serializable {

	/**
	 * Null is distinct from false here. Unboxing a null value into a boolean, as an if condition
	 * does, throws a NullPointerException, so callers should compare with Boolean.TRUE.
	 */
	protected Boolean anforderungErfuellt;
	protected Boolean anforderungErfuelltGesamt;
	protected Boolean anforderungErfuelltFolgendeEinheit;
	/**
	 * The five per-unit flags from Acker to Tier are separate fields. Nothing here derives them
	 * from, or checks them against, the overall or Gesamt flags, so the code that fills them must
	 * keep them consistent.
	 */
	protected Boolean anforderungErfuelltEinheitAcker;
	protected Boolean anforderungErfuelltEinheitDauer;
	protected Boolean anforderungErfuelltEinheitGemuese;
	protected Boolean anforderungErfuelltEinheitGruenland;
	protected Boolean anforderungErfuelltEinheitTier;
	/**
	 * The waiver flag and the two exemption flags are independent in this class; setting one
	 * neither clears nor changes the others.
	 */
	protected Boolean verzichtBefreiungGreening;
	protected Boolean befreiungAnbaudiversizierung;
	protected Boolean befreiungEinzelflaeche;

	public Boolean getAnforderungErfuellt() {
		return anforderungErfuellt;
	}

	public void setAnforderungErfuellt(Boolean value) {
		this.anforderungErfuellt = value;
	}

	public Boolean getAnforderungErfuelltGesamt() {
		return anforderungErfuelltGesamt;
	}

	public void setAnforderungErfuelltGesamt(Boolean value) {
		this.anforderungErfuelltGesamt = value;
	}

	public Boolean getAnforderungErfuelltFolgendeEinheit() {
		return anforderungErfuelltFolgendeEinheit;
	}

	public void setAnforderungErfuelltFolgendeEinheit(Boolean value) {
		this.anforderungErfuelltFolgendeEinheit = value;
	}

	public Boolean getAnforderungErfuelltEinheitAcker() {
		return anforderungErfuelltEinheitAcker;
	}

	public void setAnforderungErfuelltEinheitAcker(Boolean value) {
		this.anforderungErfuelltEinheitAcker = value;
	}

	public Boolean getAnforderungErfuelltEinheitDauer() {
		return anforderungErfuelltEinheitDauer;
	}

	public void setAnforderungErfuelltEinheitDauer(Boolean value) {
		this.anforderungErfuelltEinheitDauer = value;
	}

	public Boolean getAnforderungErfuelltEinheitGemuese() {
		return anforderungErfuelltEinheitGemuese;
	}

	public void setAnforderungErfuelltEinheitGemuese(Boolean value) {
		this.anforderungErfuelltEinheitGemuese = value;
	}

	public Boolean getAnforderungErfuelltEinheitGruenland() {
		return anforderungErfuelltEinheitGruenland;
	}

	public void setAnforderungErfuelltEinheitGruenland(Boolean value) {
		this.anforderungErfuelltEinheitGruenland = value;
	}

	public Boolean getAnforderungErfuelltEinheitTier() {
		return anforderungErfuelltEinheitTier;
	}

	public void setAnforderungErfuelltEinheitTier(Boolean value) {
		this.anforderungErfuelltEinheitTier = value;
	}

	public Boolean getVerzichtBefreiungGreening() {
		return verzichtBefreiungGreening;
	}

	public void setVerzichtBefreiungGreening(Boolean value) {
		this.verzichtBefreiungGreening = value;
	}

	public Boolean getBefreiungAnbaudiversizierung() {
		return befreiungAnbaudiversizierung;
	}

	public void setBefreiungAnbaudiversizierung(Boolean value) {
		this.befreiungAnbaudiversizierung = value;
	}

	public Boolean getBefreiungEinzelflaeche() {
		return befreiungEinzelflaeche;
	}

	public void setBefreiungEinzelflaeche(Boolean value) {
		this.befreiungEinzelflaeche = value;
	}

}
