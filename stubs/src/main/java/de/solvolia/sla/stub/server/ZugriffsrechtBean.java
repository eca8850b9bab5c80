/*
 * Stand-in for the server's ZugriffsrechtBean: the rights of the signed-in user are the list
 * "rechte" of the stand-in's settings.
 */
package de.solvolia.sla.stub.server;

import de.solvolia.sla.common.remote.ZugriffsrechtBeanRemote;
import de.solvolia.sla.common.util.UserUtils;

import java.util.Arrays;

import javax.ejb.EJBAccessException;

public class ZugriffsrechtBean implements ZugriffsrechtBeanRemote {

    @Override
    public boolean isRightAllowed(final String right) {
        return Arrays.asList(StandinServer.einstellungen().getProperty("rechte", "").split("\\s*,\\s*")).contains(right);
    }

    /**
     * Ohne angemeldeten Benutzer wird der Zugriff verweigert.
     */
    @Override
    public void authentificationOK() {
        if (UserUtils.getNormalizedUserName() == null) {
            throw new EJBAccessException("Kein Benutzer angemeldet");
        }
    }
}
