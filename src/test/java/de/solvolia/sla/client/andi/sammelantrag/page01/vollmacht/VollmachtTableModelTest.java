package de.solvolia.sla.client.andi.sammelantrag.page01.vollmacht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.solvolia.sla.andi.schnittstellen.akteur.Vollmacht;
import de.solvolia.sla.andi.schnittstellen.enums.VollmachtLiegtVorBei;
import de.solvolia.sla.client.andi.sammelantrag.page01.vollmacht.VollmachtDPController.Col;

import java.util.Collections;

import org.junit.Test;

/**
 * Seite 1, Vollmachten: die Haken "Vollmacht liegt bei" und "Vollmacht liegt vor" in der Tabelle.
 */
public class VollmachtTableModelTest {

	@Test
	public void hakenVollmachtLiegtBeiLaesstSichEntfernen() {
		final Vollmacht vollmacht = new Vollmacht();
		final VollmachtTableModel tabelle = new VollmachtTableModel(Collections.singletonList(vollmacht));

		tabelle.setValueAt(Boolean.TRUE, 0, Col.VOLLMACHT_YES_NO.getIndex());
		// Ein unveränderter, nicht gesetzter Haken "liegt vor" lässt "liegt bei" stehen.
		tabelle.setValueAt(Boolean.FALSE, 0, Col.VOLLMACHT_EXISTS_YES_NO.getIndex());
		assertEquals(VollmachtLiegtVorBei.VB, vollmacht.getVollmachtLiegtVorBei());

		tabelle.setValueAt(Boolean.FALSE, 0, Col.VOLLMACHT_YES_NO.getIndex());
		assertNull(vollmacht.getVollmachtLiegtVorBei());
	}
}
