/*
 * Stand-in for the sign-in at the directory server (LDAP) that the client's JAAS configuration
 * names: it accepts the user and password of the stand-in's settings and refuses all others.
 */
package de.solvolia.sla.stub.server;

import java.io.IOException;
import java.util.Map;
import java.util.Properties;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class BenutzerLoginModule implements LoginModule {

    private CallbackHandler _callbackHandler;

    @Override
    public void initialize(final Subject subject, final CallbackHandler callbackHandler, final Map<String, ?> sharedState,
            final Map<String, ?> options) {
        _callbackHandler = callbackHandler;
    }

    @Override
    public boolean login() throws LoginException {
        final NameCallback name = new NameCallback("Benutzername");
        final PasswordCallback passwort = new PasswordCallback("Passwort", false);
        try {
            _callbackHandler.handle(new Callback[] {name, passwort});
        } catch (IOException | UnsupportedCallbackException e) {
            throw new LoginException(e.getMessage());
        }
        final Properties einstellungen = StandinServer.einstellungen();
        if (!einstellungen.getProperty("benutzer").equalsIgnoreCase(name.getName())
                || passwort.getPassword() == null
                || !einstellungen.getProperty("passwort").equals(new String(passwort.getPassword()))) {
            throw new FailedLoginException("Benutzername oder Passwort falsch");
        }
        return true;
    }

    @Override
    public boolean commit() {
        // Commit adds no Principal to the Subject, which initialize does not keep. Under the JAAS
        // LoginModule contract, commit is where a module associates its Principals with the
        // Subject, so here the Subject stays empty.
        return true;
    }

    @Override
    public boolean abort() {
        return true;
    }

    @Override
    public boolean logout() {
        return true;
    }
}
