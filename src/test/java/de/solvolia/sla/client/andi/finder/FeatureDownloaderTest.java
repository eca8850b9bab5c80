/*
 * Starts a local online-services server before each test and stops it afterwards. The test
 * downloads the features for a FLIK pattern with FeatureDownloader into a temporary file. It then
 * unmarshals that file with ObjectFactory and checks the identifiers of the hits and, for the
 * first hit, its box and point.
 */
package de.solvolia.sla.client.andi.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.solvolia.sla.common.andi.utils.urlmanager.OnlineDiensteStandIn;
import de.solvolia.sla.stub.online.OnlineDiensteServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Referenzflächen finden: Suche nach FLIK beim Stand-in der Online-Dienste, der die Feldblöcke
 * seines Shapefiles (config/online-stub/feldbloecke.shp) durchsucht.
 */
public class FeatureDownloaderTest {

	/**
	 * JUnit creates a fresh directory for each test and deletes it afterwards, so feature.xml
	 * never carries over between runs.
	 */
	@Rule
	public TemporaryFolder _ordner = new TemporaryFolder();

	private OnlineDiensteServer _server;

	@Before
	public void starteDienst() throws Exception {
		// Empty Properties start the server with its defaults; stoppeDienst must stop it so the
		// next test can start its own.
		_server = OnlineDiensteStandIn.starte(new Properties());
	}

	@After
	public void stoppeDienst() {
		_server.stop();
	}

	@Test
	public void flikMitPlatzhalterFindetDieFeldbloecke() throws Exception {
		File ergebnis = new File(_ordner.getRoot(), "feature.xml");
		// download reports success with true; the pattern ending in "?*" is expected to match the
		// three blocks numbered 0001 to 0003.
		assertTrue(new FeatureDownloader(false).download("DENILI18123400?*", ergebnis));

		FeatureCollection treffer = (FeatureCollection) new ObjectFactory().createUnmarshaller().unmarshal(ergebnis);
		List<String> fliks = new ArrayList<String>();
		for (FeatureMember member : treffer.getFeatureMemberMap()) {
			fliks.add(member.getRefPoints().getIdentifier());
		}
		// Comparing the list's toString checks both which blocks were found and their order.
		assertEquals("[DENILI1812340001, DENILI1812340002, DENILI1812340003]", fliks.toString());
		RefPoints erster = treffer.getFeatureMemberMap().get(0).getRefPoints();
		assertEquals("550000.0 550200.0 5800000.0 5800150.0", erster.getBbox());
		// The expected point is the centre of the expected box: (550000 + 550200) / 2 = 550100 and
		// (5800000 + 5800150) / 2 = 5800075.
		assertEquals("550100.0 5800075.0", erster.getGeom().getPoint().getPos());
	}
}
