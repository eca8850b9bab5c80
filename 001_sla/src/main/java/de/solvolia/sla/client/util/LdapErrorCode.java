package de.solvolia.sla.client.util;

/**
 * This enum contains LDAP error codes which are associated with user readable error messages.
 */
public enum LdapErrorCode {

    /**
     * The user was not found.
     */
    USER_NOT_FOUND("525", "Der Benutzer wurde nicht gefunden."),
    /**
     * The password is not correct.
     */
    INVALID_CREDENTIALS("52e", "Das Passwort ist nicht korrekt."),
    /**
     * Logon is not permitted at this time.
     */
    NOT_PERMITTED_TO_LOGON_AT_THIS_TIME("530", "Eine Anmeldung zu diesem Zeitpunkt ist nicht erlaubt."),
    /**
     * Logon is not permitted at this workstation.
     */
    NOT_PERMITTED_TO_LOGON_AT_THIS_WORKSTATION("531", "Eine Anmeldung an diesem Arbeitsplatz ist nicht zul\u00e4ssig."),
    /**
     * The password has expired.
     */
    PASSWORD_EXPIRED("532", "Das Passwort ist veraltet."),
    /**
     * The account is disabled.
     */
    ACCOUNT_DISABLED("533", "Ihr Account wurde gesperrt."),
    /**
     * The account has expired.
     */
    ACCOUNT_EXPIRED("701", "Ihr Account ist abgelaufen."),
    /**
     * The user must reset the password.
     */
    USER_MUST_RESET_PASSWORD("773", "Der Benutzer muss das Passwort zur\u00fccksetzen."),
    /**
     * The account is locked.
     */
    ACCOUNT_LOCKED("775", "Ihr Account wurde gesperrt.");

    /**
     * Error code.
     */
    private String _errorCode;
    /**
     * Callback text representation.
     */
    private String _message;

    /**
     * Constructor saving error code and message.
     *
     * @param errorCode
     *            LDAP error code
     * @param message
     *            specific error message
     */
    LdapErrorCode(final String errorCode, final String message) {
        _errorCode = errorCode;
        _message = message;
    }

    /**
     * Get the LDAP error code.
     *
     * @return String error code
     */
    public String getErrorCode() {
        return _errorCode;
    }

    /**
     * Get error code enum string message.
     *
     * @return error message.
     */
    public String getMessage() {
        return _message;
    }

    /**
     * Creates enum typ of string.
     *
     * @param errorCode
     *            LDAP error code string
     * @return The enum or null if no enum has the given error code.
     */
    public static LdapErrorCode valueOfErrorCode(final String errorCode) {
        for (final LdapErrorCode constants : values()) {
            if (constants.getErrorCode().equals(errorCode)) {
                return constants;
            }
        }
        return null;
    }

}
