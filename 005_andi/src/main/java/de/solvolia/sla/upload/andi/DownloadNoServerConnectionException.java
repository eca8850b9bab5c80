/*
 * Checked exception for an unreachable Apache server; it wraps the cause with a fixed German
 * message asking the user to retry later or call the hotline.
 */
package de.solvolia.sla.upload.andi;

public class DownloadNoServerConnectionException extends Exception {

    public DownloadNoServerConnectionException(Throwable fehler) {
        super("Apache Server Verbindung: " +
                "Es ist keine Verbindung zum Apache Server verfügbar! Bitte versuchen Sie es in ein paar Minuten noch einmal. Sollte das Problem weiterhin bestehen, wenden Sie sich bitte an die Hotline.", fehler);
    }
}
