/*
 * Encrypts and decrypts short strings with Blowfish. encrypt turns the text's bytes into cipher
 * bytes and hex-encodes them with HexUtils, and decrypt reverses both steps. crypt does the cipher
 * work in both directions with the same key built from a constant byte array, so output from
 * encrypt can be read back by decrypt. main offers this from the command line, and hashCodeHex
 * separately returns a hex SHA-256 digest.
 */
package de.solvolia.sla.validation.andi.extern.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Crypt-Klasse: verschluesselt und entschluesselt Daten
 *
 */
public class CryptUtils {

	/**
	 * Verhindert die Bildung von Objekten
	 */
	private CryptUtils() {
		super();
	}

	/**
	 * Main-Methode zum manuellen Aufruf
	 *
	 * @param args
	 *            Programm-Parameter: optional ein Passwort und optional "decrypt"
	 */
	public static void main(final String[] args) {
		String passwd = null;
		// With no argument, the password is read from the console without echo; if there is no
		// console, an IllegalStateException ends the program.
		if (args.length < 1) {
			if (System.console() == null) {
				throw new IllegalStateException(
						"Keine Console gefunden (Achtung der Aufruf in Eclipse wird nicht unterstützt: https://bugs.eclipse.org/bugs/show_bug.cgi?id=122429)");
			} else {
				passwd = new String(System.console().readPassword("%s", "Bitte geben Sie das zu verschluesselnde Passwort ein:"));
			}
		} else if ((args.length > 2) || ("--help".equalsIgnoreCase(args[0])) || ("/?".equalsIgnoreCase(args[0]))) {
			System.out.println("usage: java " + CryptUtils.class.getName() + " <password> [decrypt]");
		} else {
			passwd = args[0];
		}
		if ((passwd == null) || (passwd.trim().length() == 0)) {
			System.out.println("Es wurde kein Passwort uebergeben.");
		} else {
			// A second argument "decrypt", in any letter case, treats the first argument as hex
			// cipher text. Otherwise, including console input, the value is encrypted.
			if ((args.length > 1) && ("decrypt".equalsIgnoreCase(args[1]))) {
				System.out.println(decrypt(passwd));
			} else {
				System.out.println(encrypt(passwd));
			}
		}
	}

	/**
	 * Verschluesselt das uebergebene Passwort
	 *
	 * @param natural
	 *            das zu verschluesselnde, normale (menschenlesbare) Passwort
	 * @return das verschluesselte Passwort (hexadezimal codiert)
	 */
	public static String encrypt(final String natural) {
		// getBytes uses the platform default charset, as does new String in decrypt, so a round
		// trip keeps non-ASCII text only when both run with the same default.
		final byte[] crypted = crypt(natural.getBytes(), Cipher.ENCRYPT_MODE);
		final String hex = HexUtils.toHexString(crypted);
		return hex;
	}

	/**
	 * @param hex
	 *            einen hexadezimal codierten verschluesselten String
	 * @return den entschluesselten String
	 */
	public static String decrypt(final String hex) {
		if (hex == null) {
			throw new IllegalArgumentException("hex must not be null");
		}
		byte[] crypted = HexUtils.hex2byte2(hex);
		crypted = crypt(crypted, Cipher.DECRYPT_MODE);
		return new String(crypted);
	}

	/**
	 * crypt
	 *
	 * @param data
	 *            das zu verschluessende/entschluessende Datenfeld
	 * @param mode
	 *            Verschluesseln / Entschluesseln
	 * @return das verschluesselte oder entschluesselte Datenfeld
	 */
	private static byte[] crypt(final byte[] data, final int mode) {
		final byte[] raw = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
		final SecretKeySpec skeySpec = new SecretKeySpec(raw, "Blowfish");

		// Every checked exception is rethrown wrapped in a RuntimeException. Decrypting a wrong or
		// damaged value can surface as a wrapped BadPaddingException or IllegalBlockSizeException.
		try {
			final Cipher ci = Cipher.getInstance("Blowfish");
			ci.init(mode, skeySpec);
			return ci.doFinal(data);
		} catch (InvalidKeyException e) {
			throw new RuntimeException(e);
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (NoSuchPaddingException e) {
			throw new RuntimeException(e);
		} catch (IllegalBlockSizeException e) {
			throw new RuntimeException(e);
		} catch (BadPaddingException e) {
			throw new RuntimeException(e);
		}
	}

	@Deprecated
	public static String hashCodeHex(final String value) {
		try {
			final MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
			messageDigest.reset();
			// Hashes the UTF-8 bytes, so the result does not depend on the platform charset; a
			// null value throws NullPointerException.
			messageDigest.update(value.getBytes("UTF-8"));
			return HexUtils.toHexString(messageDigest.digest());
		} catch (final NoSuchAlgorithmException e) {
			throw new RuntimeException(e.getMessage(), e);
		} catch (final UnsupportedEncodingException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}
}
