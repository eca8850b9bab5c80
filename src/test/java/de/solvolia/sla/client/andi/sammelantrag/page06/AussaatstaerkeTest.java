/*
 * Switches the default locale to US, whose decimal separator is a point, and types "12,5" as
 * sowing rate on the hemp page. The controller reads the page into new data, and the test expects
 * 12.5. The old locale is restored in finally.
 */
package de.solvolia.sla.client.andi.sammelantrag.page06;

import static org.junit.Assert.assertEquals;

import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.Test;

/**
 * Seite 6, Hanf: die Aussaatstärke wird mit Dezimalkomma eingegeben und gespeichert, auch wenn
 * die Standardsprache des Rechners den Punkt als Dezimaltrenner hat.
 */
public class AussaatstaerkeTest {

	@Test
	public void aussaatstaerkeMitKommaWirdAlsDezimalzahlGespeichert() {
		// Locale.setDefault affects the whole JVM, so the saved value is put back even when the
		// assertion fails.
		final Locale standard = Locale.getDefault();
		Locale.setDefault(Locale.US);
		try {
			final SammelAntragPage06Teil01Editor seite = new SammelAntragPage06Teil01Editor();
			final SammelAntragPage06Teil01EditorDPController controller = new SammelAntragPage06Teil01EditorDPController(seite, null);
			// Hemp is chosen before the rate is typed, as a user would do on the page.
			seite.getHanfJa().setSelected(true);
			seite.getAussaatstaerke().setText("12,5");

			final AntragsdatenAndiGui daten = controller.readDataFromGui(new AntragsdatenAndiGui());

			assertEquals(new BigDecimal("12.5"), daten.getWeitereDaten().getZusatzantraege().getHanf().getAussaatstaerke());
		} finally {
			Locale.setDefault(standard);
		}
	}
}
