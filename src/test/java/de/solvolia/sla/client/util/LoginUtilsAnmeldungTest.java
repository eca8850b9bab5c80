package de.solvolia.sla.client.util;

import static org.junit.Assert.assertEquals;

import de.solvolia.sla.common.util.UserUtils;

import javax.security.auth.login.FailedLoginException;

import org.jboss.security.auth.callback.UsernamePasswordHandler;
import org.jboss.security.client.SecurityClient;
import org.jboss.security.client.SecurityClientFactory;
import org.junit.Test;

/**
 * Die Anmeldung, wie LoginUtils sie ausführt, mit config/security-client.conf.
 */
public class LoginUtilsAnmeldungTest {

    private static void anmelden(final String passwort) throws Exception {
        System.setProperty("java.security.auth.login.config", "config/security-client.conf");
        final SecurityClient client = SecurityClientFactory.getSecurityClient();
        client.setJAAS("sla", new UsernamePasswordHandler("demo@SLA", passwort));
        client.setVmwideAssociation(true);
        client.login();
    }

    @Test(expected = FailedLoginException.class)
    public void falschesPasswortWirdAbgewiesen() throws Exception {
        anmelden("falsch");
    }

    @Test
    public void angemeldeterBenutzerIstBekannt() throws Exception {
        anmelden("demo");
        assertEquals("demo@sla", UserUtils.getNormalizedUserName());
    }
}
