/*
 * Writes a versionsinfo.txt into an update folder and starts the online-services server with that
 * folder. It then prepares settings in a temporary folder and starts the GUI application manager.
 * Finally it asks MandantenApplicationMaster for the program info and polls the page shown until
 * the update name appears. The test needs a display and is skipped when none is available.
 */
package de.solvolia.sla.client.andi.mandant;

import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.settings.SettingsUtility;
import de.solvolia.sla.common.andi.utils.urlmanager.OnlineDiensteStandIn;
import de.solvolia.sla.stub.online.OnlineDiensteServer;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Properties;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Die Betriebsauswahl zeigt die Versionsinformationen, die der Stand-in der Online-Dienste aus
 * seinem Update-Ordner als Nachrichtenseite liefert.
 */
public class VersionsinformationenTest {

	@Rule
	public TemporaryFolder _ordner = new TemporaryFolder();

	private OnlineDiensteServer _server;

	/**
	 * The server starts only after the headless check, so it is still null when the test was
	 * skipped.
	 */
	@After
	public void stoppeDienst() {
		if (_server != null) {
			_server.stop();
		}
	}

	@Test
	public void betriebsauswahlZeigtDieNachrichtenseite() throws Exception {
		assumeFalse("braucht einen Bildschirm", GraphicsEnvironment.isHeadless());
		final File update = _ordner.newFolder("update");
		// The second line is the text that the page is later searched for.
		Files.write(new File(update, "versionsinfo.txt").toPath(), "ANDI 2018\nandi_update_2018_05\n".getBytes(StandardCharsets.UTF_8));
		final Properties einstellungen = new Properties();
		// The "update" setting points the server at the folder holding versionsinfo.txt.
		einstellungen.setProperty("update", update.getPath());
		_server = OnlineDiensteStandIn.starte(einstellungen);
		// The settings path must be set before checkSettingsFile and loadSettingsFile run, in that
		// order.
		System.setProperty(RuntimeUtilsCommon.ANDI_SETTINGS_PATH, _ordner.newFolder("settings").getPath());
		SettingsUtility.checkSettingsFile();
		SettingsUtility.loadSettingsFile();
		SLAGuiApplicationManager.getInstance().start(new ArrayList<>(), null, SLAGuiApplicationManager.getInstance().getDefaultMenustructure());

		final MandantenApplicationMaster betriebsauswahl = new MandantenApplicationMaster();
		// The page fills in later, so the loop below polls its text instead of reading it once.
		betriebsauswahl.checkForProginfo(true);
		// At most 300 rounds of 100 ms, about 30 seconds.
		for (int i = 0; i < 300 && !betriebsauswahl.getGui().getShowSite().getText().contains("andi_update_2018_05"); i++) {
			Thread.sleep(100);
		}
		// The page text is the failure message, so a failed run shows what arrived instead.
		assertTrue(betriebsauswahl.getGui().getShowSite().getText(),
				betriebsauswahl.getGui().getShowSite().getText().contains("andi_update_2018_05"));
	}
}
