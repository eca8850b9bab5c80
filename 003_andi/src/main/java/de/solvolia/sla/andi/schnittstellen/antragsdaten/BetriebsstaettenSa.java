/*
 * Holds the farm's list of business sites. The getter creates an empty list on first use and
 * returns that same live list, so callers add sites through it and never see null.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Die Betriebsstätten des Betriebs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class BetriebsstaettenSa implements Serializable {

	protected List<BetriebsstaetteSa> betriebsstaetteSa;

	public List<BetriebsstaetteSa> getBetriebsstaetteSa() {
		if (betriebsstaetteSa == null) {
			betriebsstaetteSa = new ArrayList<BetriebsstaetteSa>();
		}
		return betriebsstaetteSa;
	}

	public void setBetriebsstaetteSa(List<BetriebsstaetteSa> value) {
		this.betriebsstaetteSa = value;
	}

}
