/*
 * A third wrapper of the same shape, for the taken-over AUM commitments. A null passed to the
 * setter is replaced by an empty list on the next getter call.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Die Förderarten der übernommenen AUM-Verpflichtungen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FoerderartenAumVerpflichtung implements Serializable {

	protected List<FoerderartAum> foerderartAum;

	public List<FoerderartAum> getFoerderartAum() {
		if (foerderartAum == null) {
			foerderartAum = new ArrayList<FoerderartAum>();
		}
		return foerderartAum;
	}

	public void setFoerderartAum(List<FoerderartAum> value) {
		this.foerderartAum = value;
	}

}
