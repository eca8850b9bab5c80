package de.solvolia.sla.client.util;

import de.solvolia.sla.common.params.SlaJavaSteuerungsparameter;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import org.jboss.security.client.SecurityClient;

/**
 * Führt automatisch die Abmeldung durch.
 * 
 */
public class AutoLogoutAction extends AbstractAction {

	private final String _securityDomain;
	private final SecurityClient _client;

	/**
	 * Konstruktor.
	 * 
	 * @param name
	 *            Name
	 * @param securityDomain
	 *            JBOSS-SecurityDomain
	 * @param client
	 *            SecurityClient für den Reauthentifizierung
	 */
	public AutoLogoutAction(final String name, final String securityDomain, final SecurityClient client) {
		super(name);

		_securityDomain = securityDomain;
		_client = client;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// The control parameter chooses between re-login and forced exit. When the parameter is
		// not set, re-login is allowed.
		if (SteuerungsparameterUtils.readSteuerungsparameter(SlaJavaSteuerungsparameter.AutoLogoffReLoginAllowed,
				Boolean.valueOf(true))) {
			// Die Reanmeldung ist zulässig
			_client.logout();

			// Schlägt die erneute Anmeldung fehl, wird das Programm beendet
			while (LoginUtils.doLogin(null, _securityDomain, null, null, null) == null) {
				// A failed re-login (null result) ends the process with -1, so the loop body runs
				// at most once.
				System.exit(-1);
			}

		} else {
			// Die Reanmeldung ist seitens der Applikation nicht zulässig, nur noch Abmeldung möglich

			final InactivityListener listener = new InactivityListener(new AbstractAction() {

				@Override
				public void actionPerformed(final ActionEvent e1) {
					_client.logout();
					System.exit(-1);
				}

			}, SteuerungsparameterUtils.readSteuerungsparameter(SlaJavaSteuerungsparameter.AutoLogoffHardLogoffAbortInterval,
					Integer.valueOf(1))
					.intValue());
			// The listener is started before the modal dialog blocks this call. It fires the
			// logout-and-exit action after the configured interval (default 1) unless the user
			// confirms the dialog first, which stops it.
			listener.start();

			JOptionPane.showMessageDialog(null,
					"Bitte bestätigen Sie diesen Dialog um das automatische Programmende zu unterbrechen ...",
					"Automatische Programmende bei Inaktivität ...", JOptionPane.WARNING_MESSAGE);
			listener.stop();
		}
	}

}
