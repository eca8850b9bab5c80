package de.solvolia.sla.validation.andi.extern.utils;

/**
 * Hexadezimale Darstellung von Byte-Feldern
 *
 */
public final class HexUtils {

	/**
	 * Verhindert die Bildung von Objekten
	 */
	private HexUtils() {
		super();
	}

	/**
	 * @param bytes
	 *            das Datenfeld
	 * @return je Byte zwei hexadezimale Ziffern (Kleinbuchstaben)
	 */
	public static String toHexString(final byte[] bytes) {
		final StringBuilder hex = new StringBuilder(bytes.length * 2);
		for (final byte b : bytes) {
			hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
		}
		return hex.toString();
	}

	/**
	 * @param hex
	 *            je Byte zwei hexadezimale Ziffern
	 * @return das Datenfeld
	 */
	public static byte[] hex2byte2(final String hex) {
		if (hex.length() % 2 != 0) {
			throw new IllegalArgumentException("Ungerade Anzahl hexadezimaler Ziffern: " + hex);
		}
		final byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
