package de.solvolia.sla.common.andi;

import java.io.File;

import org.junit.Test;

/**
 * Eine fehlende Parameterdatei meldet PersistenceManager beim Programmstart als ungültiges Argument.
 */
public class PersistenceManagerParameterFilesTest {

  @Test(expected = IllegalArgumentException.class)
  public void fehlendeParameterdateiWirdGemeldet() {
    PersistenceManager.loadXmlParameterFile(new File(RuntimeUtilsCommon.PFAD_XML_FOLDER + "GibtEsNicht.xml"));
  }
}
