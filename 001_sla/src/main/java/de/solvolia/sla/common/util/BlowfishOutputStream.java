/*
 * Encrypts or decrypts a byte stream with Blowfish by wrapping a CipherOutputStream, so bytes
 * written here pass through the cipher before they reach the wrapped stream. codeFile handles
 * whole files: it copies the source in 8 KB chunks through an instance and then closes that
 * instance so the cipher's last block is written, and it can print a percentage as it goes.
 * decodeFile and main are thin entry points to codeFile, and main picks the direction from an
 * optional fourth argument.
 */
package de.solvolia.sla.common.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class BlowfishOutputStream
extends OutputStream {
    /**
     * Holds the cipher state. Every write, flush and close is forwarded here, and only its close
     * finishes the cipher.
     */
    private final CipherOutputStream _cos;

    /**
     * The key is the string's bytes in the platform default charset, so the limit of 16 counts
     * bytes, not characters; a character encoded as two bytes uses up two of them. Checked
     * exceptions from cipher setup are rethrown unchecked.
     */
    public BlowfishOutputStream(OutputStream os, String key, boolean encrypt) {
        if (key.getBytes().length > 16) {
            throw new IllegalArgumentException("Das Passwort darf nicht l\u00e4nger als 16 Zeichen sein.");
        }
        Cipher cipher = null;
        try {
            // Only the algorithm is named, so the mode and padding are the provider's defaults,
            // and decryption must run with the same defaults as encryption.
            cipher = Cipher.getInstance("Blowfish");
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "Blowfish"));
        }
        catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        catch (NoSuchPaddingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        catch (InvalidKeyException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        this._cos = new CipherOutputStream(os, cipher);
    }

    @Override
    public void close() throws IOException {
        this._cos.close();
    }

    @Override
    public void flush() throws IOException {
        this._cos.flush();
    }

    @Override
    public void write(int b2) throws IOException {
        this._cos.write(b2);
    }

    /**
     * Decrypts with no progress output.
     */
    public static void decodeFile(File code, File decode, String password) throws IOException {
        BlowfishOutputStream.codeFile(code, decode, password, false, null);
    }

    /**
     * code is the source and decode the target in both directions; encode true encrypts. The
     * target file is created or truncated before the first byte is read.
     */
    public static void codeFile(File code, File decode, String password, boolean encode, PrintStream simpleProgressPrintStream) throws IOException {
        if (code == null) {
            throw new IllegalArgumentException("Es fehlt die Angabe der Quell-Datei.");
        }
        if (decode == null) {
            throw new IllegalArgumentException("Es fehlt die Angabe der Ziel-Datei.");
        }
        // A password of only blanks is rejected here, but a password with surrounding blanks is
        // used untrimmed as the key.
        if (password == null || password.trim().length() == 0) {
            throw new IllegalArgumentException("Das Passwort zur Ver-/Entschl\u00fcsselung ist nicht vorhanden.");
        }
        FileInputStream fis = new FileInputStream(code);
        BufferedInputStream bis = new BufferedInputStream(fis);
        FileOutputStream fos = new FileOutputStream(decode);
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        BlowfishOutputStream bcos = new BlowfishOutputStream(bos, password, encode);
        byte[] buffer = new byte[8192];
        int readCount = 0;
        long currentFileLength = 0L;
        long maxFileLength = code.length();
        // The percentage is bytes read so far over the source length: after 8192 of 16384 bytes it
        // prints 50%, and the leading carriage return rewrites the same console line. An empty
        // source never enters the loop, so its zero length is never used as a divisor.
        while ((readCount = bis.read(buffer)) != -1) {
            if (simpleProgressPrintStream != null) {
                currentFileLength += (long)readCount;
                simpleProgressPrintStream.print("\r" + 100L * currentFileLength / maxFileLength + "%");
            }
            bcos.write(buffer, 0, readCount);
        }
        // Closing the cipher stream first finishes the cipher and pushes its final block through
        // the buffered stream into the file; without this close the target is incomplete.
        bcos.close();
        bos.close();
        fos.close();
        bis.close();
        fis.close();
    }

    public static void main(String[] args) {
        if (args.length < 3) {
            System.out.println();
            System.out.println("  Programm zur Ver- oder Entschluesselung von Dateien mit Blowfish.");
            System.out.println();
            System.out.println("    usage: java " + BlowfishOutputStream.class.getName() + " <encryptedFile> <decryptedFile> <password> [encode]");
            System.out.println();
            System.out.println("  Beispiel 1: java " + BlowfishOutputStream.class.getName() + " zidAkteure.zip.bfe zidAkteure.zip hugo4711");
            System.out.println();
            System.out.println("            Dies wird die Datei zidAkteure.zip.bfe mit Hilfe des Passworts 'hugo4711' entschluesseln");
            System.out.println("            und die entschluesselten Daten in die Datei zidAkteure.zip schreiben.");
            System.out.println();
            System.out.println("  Beispiel 2: java " + BlowfishOutputStream.class.getName() + " zidAkteure.zip zidAkteure.zip.bfe hugo4711 encode");
            System.out.println();
            System.out.println("            Dies wird die Datei zidAkteure.zip mit Hilfe des Passworts 'hugo4711' verschluesseln");
            System.out.println("            und die verschluesselten Daten in die Datei zidAkteure.zip.bfe schreiben.");
            System.out.println();
            System.out.println("            Die Endung .bfe steht f\u00fcr Blowfish Encoded.");
            return;
        }
        File from = new File(args[0]);
        File to = new File(args[1]);
        String password = args[2];
        // A missing fourth argument, or any value other than exactly "encode", means decrypt.
        boolean encode = args.length > 3 && args[3].equals("encode") ? true : false;
        try {
            BlowfishOutputStream.codeFile(from, to, password, encode, System.out);
        }
        catch (IOException e) {
            // Only I/O failures are caught here; argument errors from codeFile propagate out of
            // main.
            e.printStackTrace();
        }
    }
}
