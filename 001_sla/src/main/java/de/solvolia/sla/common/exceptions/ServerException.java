/*
 * Wraps another throwable as a technical exception by copying its message, localized message,
 * class name and stack trace, while the cause is passed separately. toString prints the wrapped
 * class name instead of ServerException, so the output reads like the original exception.
 */
package de.solvolia.sla.common.exceptions;

/**
 * Verpackt eine Exception: Klassenname, Meldung und Stacktrace
 * der verpackten Exception werden übernommen.
 * 
 */
public class ServerException extends TechnischeException {

    /**
     * The constructor always overwrites this default with the wrapped exception's class name.
     */
    private String _className = getClass().getName();
    private final String _localizedMessage;
    
	public ServerException(Throwable exception, Throwable cause) {
		// A null exception argument throws a NullPointerException here, before anything is copied.
		super(exception.getMessage(), cause);
        _className = exception.getClass().getName();
        _localizedMessage = exception.getLocalizedMessage();
        setStackTrace(exception.getStackTrace());
	}
    
    @Override
	public String getLocalizedMessage() {
        // Falls back to getMessage when the wrapped exception had no localized message.
        if (_localizedMessage != null) {
            return _localizedMessage;
        }
        return getMessage();
    }
    
    @Override
	public String toString() {
        StringBuilder builder = new StringBuilder(_className);
        String localizedMessage = getLocalizedMessage();
        if (localizedMessage != null) {
            builder.append(": ").append(localizedMessage);
        }
        return builder.toString();
    }

}
