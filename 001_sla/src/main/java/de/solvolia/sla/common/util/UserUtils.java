/*
 * Reads the current user from the JBoss security subject: getUserPrincipals fetches the subject's
 * principals, and getNormalizedUserName picks the first principal of class SimplePrincipal and
 * returns its name trimmed and lowercased, or null with a warning otherwise.
 */
package de.solvolia.sla.common.util;

import java.security.Principal;
import java.util.Set;

import javax.security.auth.Subject;

import org.jboss.security.SecurityAssociation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserUtils {

	private static final Logger LOGGER = LoggerFactory.getLogger(UserUtils.class);

	private UserUtils() {
	}

	/**
	 * @return Username in Kleinbuchstaben oder null
	 */
	public static String getNormalizedUserName() {
		final Set<Principal> userPrincipals = getUserPrincipals();
		if ((userPrincipals != null) && !userPrincipals.isEmpty()) {
			for (final Principal principal : userPrincipals) {
				// The exact class name is compared, so subclasses of SimplePrincipal are skipped.
				if (principal.getClass().getName().equals("org.jboss.security.SimplePrincipal")) {
					if (principal.getName() != null) {
						return principal.getName().trim().toLowerCase();
					} else {
						// The Throwable only records the calling stack in the log; nothing is
						// thrown.
						LOGGER.warn("Principal Name is null", new Throwable("Diagnosestack"));
						return null;
					}
				}
			}
			LOGGER.warn("Principal not found", new Throwable("Diagnosestack"));
			return null;
		}
		LOGGER.warn("Principal is null", new Throwable("Diagnosestack"));
		return null;
	}

	public static Set<Principal> getUserPrincipals() {
		final Subject subject = SecurityAssociation.getSubject();
		if (subject == null) {
			LOGGER.warn("Subject is null");
			return null;
		}
		return subject.getPrincipals();
	}
}
