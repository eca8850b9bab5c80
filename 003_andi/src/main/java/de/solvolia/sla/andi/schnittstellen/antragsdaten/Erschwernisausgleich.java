/*
 * Holds three optional hardship-compensation answers plus a back reference to the owning
 * Zusatzantraege. The back reference has only a setter and is skipped by the XML binding, so after
 * a file is read it stays null until code calls setZusatzantraege.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Angaben zum Erschwernisausgleich. Kennt die Zusatzantraege, zu denen er gehört; dieser
 * Rückverweis wird nicht in die XML-Datei geschrieben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Erschwernisausgleich implements Serializable {

	protected Boolean erschwernisausgleichEntschaedigungJn;
	protected Boolean mitteilungErschwLiegtbeiJn;
	protected Boolean erschwernisausgleichEigentumJn;
	/**
	 * Excluded from the XML mapping, so this field is neither written nor read. After each load,
	 * code must set it again wherever it is needed.
	 */
	@XmlTransient
	protected Zusatzantraege zusatzantraege;

	public Boolean getErschwernisausgleichEntschaedigungJn() {
		return erschwernisausgleichEntschaedigungJn;
	}

	public void setErschwernisausgleichEntschaedigungJn(Boolean value) {
		this.erschwernisausgleichEntschaedigungJn = value;
	}

	public Boolean getMitteilungErschwLiegtbeiJn() {
		return mitteilungErschwLiegtbeiJn;
	}

	public void setMitteilungErschwLiegtbeiJn(Boolean value) {
		this.mitteilungErschwLiegtbeiJn = value;
	}

	public Boolean getErschwernisausgleichEigentumJn() {
		return erschwernisausgleichEigentumJn;
	}

	public void setErschwernisausgleichEigentumJn(Boolean value) {
		this.erschwernisausgleichEigentumJn = value;
	}

	public void setZusatzantraege(Zusatzantraege value) {
		this.zusatzantraege = value;
	}

}
