/*
 * Loads the parameter HardLogoffAbortInterval through the master's bean and shows it in the GUI.
 * It then changes the value field to 5, reads the parameter back from the GUI and merges it.
 * Finally it checks the stored value through SteuerungsparameterUtils.
 */
package de.solvolia.sla.client.applications.parameterverwaltung;

import static org.junit.Assert.assertEquals;

import de.solvolia.sla.client.util.SteuerungsparameterUtils;
import de.solvolia.sla.common.exceptions.TechnischeException;
import de.solvolia.sla.common.fachobjekt.SteuerungsParameter;
import de.solvolia.sla.common.params.SlaJavaSteuerungsparameter;
import de.solvolia.sla.common.remote.KopfsatzBeanRemote;

import org.junit.Test;

/**
 * Bearbeiten und Speichern eines Steuerungsparameters gegen den Stand-in-Server.
 */
public class SteuerungsparameterApplicationMasterTest {

    /** Reicht die Bean des Masters heraus. */
    private static class Master extends SteuerungsparameterApplicationMaster {
        /**
         * Reading and saving both go through this one bean, so the test sees exactly the data the
         * master works on.
         */
        KopfsatzBeanRemote<SteuerungsParameter> bean() throws TechnischeException {
            return getKopfsatzBeanRemote();
        }
    }

    @Test
    public void geaenderterWertWirdGespeichert() throws Exception {
        final Master master = new Master();
        SteuerungsParameter parameter = null;
        // If several entries have the key, the last one wins; if none does, parameter stays null.
        for (final SteuerungsParameter p : master.bean().readAll(SteuerungsParameter.class)) {
            if ("HardLogoffAbortInterval".equals(p.getKey())) {
                parameter = p;
            }
        }
        master.putDataToGui(parameter);
        master.getGui().getValueTxt().setText("5");
        // readDataFromGui copies the edited "5" into the parameter before merge saves it.
        master.bean().merge(master.readDataFromGui(parameter));
        // The value is read back under AutoLogoffHardLogoffAbortInterval, so the test passes only
        // if that enum names the parameter just saved.
        assertEquals(Integer.valueOf(5),
                SteuerungsparameterUtils.readSteuerungsparameter(SlaJavaSteuerungsparameter.AutoLogoffHardLogoffAbortInterval, 1));
    }
}
