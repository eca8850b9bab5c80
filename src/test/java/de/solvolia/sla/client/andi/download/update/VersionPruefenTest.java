package de.solvolia.sla.client.andi.download.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Unterscheidung einer neueren Programmversion (Updatedatei aus versionsinfo.txt) von der
 * installierten.
 */
public class VersionPruefenTest {

	@Rule
	public TemporaryFolder _updateVerzeichnis = new TemporaryFolder();

	private static final String VERSIONSINFO = "ANDI 2018\n\nandi_update_2018_03\nandi_update_2018_04\n";

	@Test
	public void neuesUpdateWirdErkanntInstalliertesNicht() throws Exception {
		assertTrue(_updateVerzeichnis.newFolder("andi_update_2018_02").isDirectory());
		assertEquals("andi_update_2018_03", UpdateUtils.ermittleNeuesUpdate(new Scanner(VERSIONSINFO), _updateVerzeichnis.getRoot()));

		_updateVerzeichnis.newFolder("andi_update_2018_03");
		assertNull(UpdateUtils.ermittleNeuesUpdate(new Scanner(VERSIONSINFO), _updateVerzeichnis.getRoot()));
	}

	@Test
	public void updatenameMitPfadWirdAbgewiesen() {
		assertNull(UpdateUtils.ermittleNeuesUpdate(new Scanner(".." + File.separator + "andi_update_2018_03"), _updateVerzeichnis.getRoot()));
	}
}
