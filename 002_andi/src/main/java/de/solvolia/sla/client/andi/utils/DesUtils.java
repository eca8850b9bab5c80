package de.solvolia.sla.client.andi.utils;

import de.solvolia.sla.common.andi.utils.IOUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DesUtils {

    private static final Logger _logger = LoggerFactory.getLogger(DesUtils.class);

    // file stream zum Lesen der Quelldatei
    private static FileInputStream fileInputStream;

    // gepackter und verschlüsselter Stream, der in die Zieldatei schreibt
    private static OutputStream zippedCipherOutputStream;

    private static CipherInputStream cipherInputStream;
    private static GZIPInputStream zipInputStream;
    private static FileOutputStream fileOutputStream;

    private DesUtils() {
        // nicht instanziierbar
    }

    public static class IllegalPasswordException extends IllegalStateException {
        public IllegalPasswordException(final String pMsg, Throwable pThrowable) {
            super(pMsg, pThrowable);
        }
    }

    /**
     * <code>encryptFile</code> schreibt die Daten des Streams in
     * <code>srcFile</code> verschlüsselt in den Stream
     * <code>zippedCipherOutputStream</code>, wodurch wiederum die Daten in
     * <code>destFile</code> geschrieben werden.
     *
     * @param srcFile Quell-Datei für die Verschlüsselung
     * @param destFile verschlüsselte Ziel-Datei
     * @param keySeit Datum im Format "dd.MM.yyyy", String wird für den
     * Schlüssel auf "ddMMyyyy" gekürzt auf 8 Stellen
     * @param keyRegNr Registriernummer für den Schlüssel, die ersten beiden
     * Zeichen werden abgeschnitten
     */
    public static synchronized void encryptFile(File srcFile, File destFile, String keySeit, String keyRegNr) {

        // Quelldatei zum Einlesen öffnen
        try {
            fileInputStream = new FileInputStream(srcFile);
        } catch (FileNotFoundException e) {
            throw new IllegalStateException("Quelldatei: " + srcFile.getPath() + " nicht gefunden!", e);
        }

        // Zieldatei zum Schreiben öffnen
        OutputStream outputStream;
        try {
            outputStream = new FileOutputStream(destFile, false);
        } catch (FileNotFoundException e) {
            try {
                fileInputStream.close();
            } catch (IOException e1) {
                throw new RuntimeException(e1.getMessage(), e1);
            }
            throw new IllegalStateException("Zieldatei: " + destFile.getPath() + " nicht gefunden!", e);
        }
        try {

            // Daten-Formatierer erzeugen
            DateFormat dfTxt = new SimpleDateFormat("dd.MM.yyyy");
            DateFormat dfZahl = new SimpleDateFormat("ddMMyyyy");

            // Datumsstring "dd.MM.yyyy" umwandeln in "ddMMyyyy"
            Date datum = dfTxt.parse(keySeit);
            String keyAnsatz = dfZahl.format(datum);

            // Registriernummer kürzen und anhängen
            keyAnsatz = keyAnsatz + keyRegNr.substring(2);

            final SecretKeySpec secret = new SecretKeySpec(keyAnsatz.getBytes("UTF-8"), "AES");

            // Stream definieren, Verschlüsselung setzen
            final Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, secret);
            zippedCipherOutputStream = new GZIPOutputStream(new CipherOutputStream(outputStream, cipher));

            // Dateien zippen und verschlüsseln
            IOUtils.copyStreamToStream(fileInputStream, zippedCipherOutputStream);

            // Streams schliessen
            zippedCipherOutputStream.close();
            fileInputStream.close();
        } catch (Exception e) {
            throw new IllegalStateException("Allgemeiner Fehler bei der Dateiverschlüsselung", e);
        } finally {
            closeQuietly(fileInputStream);
            closeQuietly(outputStream);
        }
    }

    private static void closeQuietly(final Closeable pCloseable) {
        if (pCloseable != null) {
            try {
                pCloseable.close();
            } catch (IOException e) {
                _logger.warn("Stream konnte nicht geschlossen werden", e);
            }
        }
    }

    /**
     * <code>decryptFile</code> entschlüsselt und entpackt <code>srcFile</code>
     * nach <code>destFile</code>.
     *
     * @param srcFile Quell-Datei für die Entschlüsselung
     * @param destFile entschlüsselte Ziel-Datei
     * @param keySeit Datum im Format "dd.MM.yyyy", String wird für den
     * Schlüssel auf "ddMMyyyy" gekürzt auf 8 Stellen
     * @param keyRegNr Registriernummer für den Schlüssel, die ersten beiden
     * Zeichen werden abgeschnitten
     */
    public static synchronized void decryptFile(File srcFile, File destFile, String keySeit, String keyRegNr) {
        try {

            // Daten-Formatierer erzeugen
            final DateFormat dfTxt = new SimpleDateFormat("dd.MM.yyyy");
            final DateFormat dfZahl = new SimpleDateFormat("ddMMyyyy");

            // Datumsstring "dd.MM.yyyy" umwandeln in "ddMMyyyy"
            final Date datum = dfTxt.parse(keySeit);
            String keyAnsatz = dfZahl.format(datum);

            // Registriernummer kürzen und anhängen
            keyAnsatz = keyAnsatz + keyRegNr.substring(2);

            final SecretKeySpec secret = new SecretKeySpec(keyAnsatz.getBytes("UTF-8"), "AES");

            // Stream definieren, Entschlüsselung setzen
            final Cipher cipher = Cipher.getInstance("AES");
            fileInputStream = new FileInputStream(srcFile);
            cipher.init(Cipher.DECRYPT_MODE, secret);
            cipherInputStream = new CipherInputStream(fileInputStream, cipher);
            zipInputStream = new GZIPInputStream(cipherInputStream);
            fileOutputStream = new FileOutputStream(destFile);

            // Dateien entschlüsseln und entpacken
            IOUtils.copyStreamToStream(zipInputStream, fileOutputStream);

            // Streams schliessen
            zipInputStream.close();
            fileOutputStream.close();
        } catch (final IOException e) {
            if ("Not in GZIP format".equalsIgnoreCase(e.getMessage())) {
                throw new IllegalPasswordException("Allg. Fehler bei der Entschlüsselung der Datei: "
                        + srcFile.getAbsolutePath(), e);
            } else {
                throw new IllegalStateException("Allg. Fehler bei der Entschlüsselung der Datei: "
                        + srcFile.getAbsolutePath(), e);
            }
        } catch (final InvalidKeyException e) {
            final String msg = e.getMessage() == null ? "" : e.getMessage().toLowerCase(Locale.ROOT);
            if (msg.contains("wrong key size") || msg.contains("invalid aes key length")) {
                throw new IllegalPasswordException("Allg. Fehler bei der Entschlüsselung der Datei: "
                        + srcFile.getAbsolutePath(), e);
            } else {
                throw new IllegalStateException("Allg. Fehler bei der Entschlüsselung der Datei: "
                        + srcFile.getAbsolutePath(), e);
            }
        } catch (final Exception e) {
            throw new IllegalStateException("Allg. Fehler bei der Entschlüsselung der Datei: "
                    + srcFile.getAbsolutePath(), e);
        } finally {
            closeQuietly(fileInputStream);
            closeQuietly(fileOutputStream);
        }
    }

    /**
     * main
     * 
     * @param args "<Quelldatei>, <Zieldatei>, <Schlüssel-Datum>, <Schlüssel-Nummer>"
     */
    public static void main(final String[] args) {
        if (args.length != 4) {
            _logger.warn("Error: wrong number of arguments (required: 4, found: " + args.length + ")");
            _logger.warn(" usage: java -jar EncryptUtil.jar <Quelldatei> <Zieldatei> <PasswortTeil1> <PasswortTeil2>");
        } else {
            encryptFile(new File(args[0]), new File(args[1]), args[2], args[3]);
        }
    }

}
