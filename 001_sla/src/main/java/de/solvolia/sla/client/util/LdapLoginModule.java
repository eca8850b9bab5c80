package de.solvolia.sla.client.util;

import java.io.IOException;
import java.net.ConnectException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * Simple universal class to login.
 *
 * This LdapLoginModule is a kind of wrapper around the internal LdapLoginModule of the Java-Runtime. It offers more control than the original Ldap-Login-Module.
 *
 */
public class LdapLoginModule implements LoginModule {
    /**
     * Default LDAP port, when no port is configured.
     */
    private static final int DEF_LDAP_PORT = 389;

    /**
     * Korrespondiert mit o.g. Element der Konfigurationsdatei.
     */
    private static final String OPTION_IGNORE_NO_PASSWORD_EXCEPTION = "ignoreNoPasswordException"; //$NON-NLS-1$

    /**
     * Optionales Element, welches die zurueckgelieferte Exeption-Nachricht bestimmt, wenn das Passwort leer ist.
     */
    private static final String OPTION_NO_PASSWORD_EXCEPTION_MESSAGE = "noPasswordExceptionMessage"; //$NON-NLS-1$

    /**
     * Default-Exeption-Nachricht, wenn {@link #OPTION_NO_PASSWORD_EXCEPTION_MESSAGE} nicht option konfiguriert wurde.
     */
    private static final String DEF_NO_PASSWORD_EXCEPTION_MESSAGE = "No password was supplied"; //$NON-NLS-1$

    /**
     * LoginModule Class to be used, when java-runtime contains LdapLoginModule.
     */
    private final LoginModule _impl;

    /**
     * Flag bestimmt, ob die Exception bei fehlendem Passwort ignoriert wird.
     */
    private boolean _ignoreNoPasswordException;

    /**
     * Entspricht dem Wert der Optional - Konfiguration aus {@link #OPTION_NO_PASSWORD_EXCEPTION_MESSAGE}.
     */
    private String _noPasswordExceptionMessage;
    /**
     * The server address once configured.
     */
    private String _serverAddress;

    /**
     * Constructor of LdapLoginModule.
     *
     * @throws Exception LoginModule Class not found
     */
    public LdapLoginModule() throws Exception {
        LoginModule loginModule = null;
        final Class loginModuleClass = Class.forName("com.sun.security.auth.module.LdapLoginModule");
        loginModule = (LoginModule) loginModuleClass.newInstance();
        _impl = loginModule;
    }

    /**
     * Initialize this <code>LoginModule</code>.
     * <p>
     * @see javax.security.auth.spi.LoginModule#initialize(javax.security.auth.Subject, javax.security.auth.callback.CallbackHandler, java.util.Map, java.util.Map)
     */
    @Override
    public void initialize(final Subject subject, final CallbackHandler callbackHandler, final Map<String, ?> sharedState, final Map<String, ?> options) {
        _impl.initialize(subject, callbackHandler, sharedState, options);
        if ("true".equals((String) options.get(OPTION_IGNORE_NO_PASSWORD_EXCEPTION))) { //$NON-NLS-1$
            _ignoreNoPasswordException = true;
            _noPasswordExceptionMessage = (String) options.get(OPTION_NO_PASSWORD_EXCEPTION_MESSAGE);
            if (_noPasswordExceptionMessage == null || _noPasswordExceptionMessage.length() == 0) {
                _noPasswordExceptionMessage = DEF_NO_PASSWORD_EXCEPTION_MESSAGE;
            }
        }
        final String url = (String) options.get("userProvider"); //$NON-NLS-1$
        if (url != null) {
            _serverAddress = url.substring(0, url.lastIndexOf("/")); //$NON-NLS-1$
            // Das Protokoll-Praefix entfernen, damit nur Host und ggf. Port bleiben.
            _serverAddress = _serverAddress.substring(_serverAddress.indexOf("://") + "://".length()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Authenticate the a user.
     * <p>
     * @see javax.security.auth.spi.LoginModule#login()
     */
    @Override
    public boolean login() throws LoginException {
        final String[] host = _serverAddress == null ? new String[0] : _serverAddress.split(":"); //$NON-NLS-1$
        final String hostname = host.length > 0 ? host[0] : null;
        try {
            int port = DEF_LDAP_PORT;
            if (host.length > 1) {
                final String portVal = host[1];
                if (portVal != null && portVal.length() > 0) {
                    port = Integer.valueOf(portVal);
                }
            }
            // Prueft, ob der LDAP Server erreichbar ist.
            if (hostname != null) {
                new Socket(hostname, port).close();
            }
            return _impl.login();
        } catch (final FailedLoginException e) {
            if (_ignoreNoPasswordException && e.getMessage().equals(_noPasswordExceptionMessage)) {
                // Ein fehlendes Passwort wird laut Konfiguration ignoriert.
                return true;
            }
            throw e;
        } catch (final UnknownHostException uhe) {
            throw new FailedLoginException("Der LDAP Server: " + uhe.getMessage() + " ist unbekannt");
        } catch (final ConnectException ce) {
            throw new FailedLoginException("Der LDAP Server: " + hostname + " l\u00e4uft nicht (" + ce.getMessage() + ")");
        } catch (final IOException ioe) {
            throw new FailedLoginException(ioe.getMessage());
        }
    }

    /**
     * Bestaetigung des erfolgreichen Log-in.
     * <p>
     * @see javax.security.auth.spi.LoginModule#commit()
     */
    @Override
    public boolean commit() throws LoginException {
        return _impl.commit();
    }

    /**
     * Rollback des Log-ins, falls fehlgeschlagen.
     * <p>
     * @see javax.security.auth.spi.LoginModule#abort()
     */
    @Override
    public boolean abort() throws LoginException {
        return _impl.abort();
    }

    /**
     * Ausloggen des Benutzers.
     * <p>
     * @see javax.security.auth.spi.LoginModule#logout()
     */
    @Override
    public boolean logout() throws LoginException {
        return _impl.logout();
    }
}
