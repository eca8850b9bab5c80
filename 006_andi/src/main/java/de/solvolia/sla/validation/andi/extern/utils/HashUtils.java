/*
 * Builds a readable fingerprint of a file. calcSha1HashCode streams the file through SHA-1,
 * convertToHex turns the 20-byte digest into 40 upper-case hex digits, doLayoutHashCode splits
 * those into eight dash-separated groups of five, and calcQuersumme adds one check digit computed
 * from the raw bytes; main runs that sequence. Open and read failures become
 * SlaXmlImportException.
 */
package de.solvolia.sla.validation.andi.extern.utils;

import de.solvolia.sla.validation.andi.extern.validate.SlaXmlImportException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * <p>
 * Utilities für Hashcodes
 * </p>
 * 
 */
public class HashUtils {

	/**
	 * Gliedert die ersten 40 Zeichen des Hex-Hashcodes in 8 Fünfergruppen,
	 * getrennt durch "-".
	 */
	public static String doLayoutHashCode(String sha1FromFile) {
		// The input needs at least 40 characters, or substring throws
		// StringIndexOutOfBoundsException; characters after the 40th are ignored. A 40-digit hex
		// string yields 47 characters, such as "01234-56789-..." with seven dashes.
		String ret = "";

		for (int i=0; i<8; i++) {
			int start = i * 5;
			ret += sha1FromFile.substring(start, start+5);
			if (i < 7) {
				ret += "-";
			}
		}
		
		return ret;
	}
	
    protected HashUtils() {
        throw new UnsupportedOperationException();
    }

    public static String calcQuersumme(byte[] sha1Hash) {

        long ret = 0;

        for (byte b: sha1Hash) {
        	// Subtracting Byte.MIN_VALUE maps each signed byte to 0..255. For example, bytes 0,
        	// -128 and 127 give 128 + 0 + 255 = 383, so the digit is "3". The sum is never
        	// negative, so the result is always one character from "0" to "9".
        	ret += (b - Byte.MIN_VALUE);
        }

        Long longRet = new Long(ret % 10);

        return longRet.toString();
    }

    
    /**
     * Converts the byte array to HEX string.
     * 
     * @param data
     *            the bytes to convert in a reversible manner.
     * @return the upper-case hex string
     */
    public static String convertToHex(byte[] data) {

        StringBuffer buf = new StringBuffer();

        for (byte element : data) {
        	
        	// The int promotion sign-extends negative bytes, so masking with 0x0F keeps only the
        	// high nibble: -81 (0xAF) gives 0xA. The loop body runs twice, first for this nibble
        	// and then for the low nibble set below, so each byte yields two digits, such as "AF"
        	// after upper-casing.
        	int halfbyte = (element >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                if ((0 <= halfbyte) && (halfbyte <= 9))
                    buf.append((char) ('0' + halfbyte));
                else
                    buf.append((char) ('a' + (halfbyte - 10)));
                
                halfbyte = element & 0x0F;
            } while(two_halfs++ < 1);
        }
        return buf.toString().toUpperCase();
    }
    
	public static byte[] calcSha1HashCode(final File file) 
			throws SlaXmlImportException, IOException {

        MessageDigest md;
		
        try {
            md = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new SlaXmlImportException(
            		"Fehler bei der Erzeugung eines MessageDigest f\u00fcr SHA-1", 
            		SlaXmlImportException.SlaXmlImportExceptionSection.HashCode,
            		SlaXmlImportException.SlaXmlImportExceptionTyp.Fatal,
            		-1, -1, null, 
            		e);
        }
        
		byte[] sha1hash = new byte[40];
		
		FileInputStream fileInputStream = null;
		
		try {
			
			fileInputStream = new FileInputStream(file);
		
			int count = 0;
			byte[] buffer = new byte[8192];
			// Reads until read returns -1 at end of file, feeding only the bytes actually read
			// into the digest.
			while (count != -1) {
				try {
					count = fileInputStream.read(buffer);
				} catch (IOException e) {
		            // A read failure becomes a fatal SlaXmlImportException in the HashCode
		            // section, and the finally block still closes the stream. An IOException from
		            // close itself propagates unchanged.
		            throw new SlaXmlImportException(
		            		"Fehler beim Lesen aus der Datei: " + file.getPath(), 
		            		SlaXmlImportException.SlaXmlImportExceptionSection.HashCode,
		            		SlaXmlImportException.SlaXmlImportExceptionTyp.Fatal,
		            		-1, -1, null, 
		            		e);
				}
			
				if (count != -1) {
					md.update(buffer, 0, count);
				}
			}
		} catch (FileNotFoundException e) {
            throw new SlaXmlImportException(
            		"Fehler beim Zugriff auf die Datei: " + file.getPath(), 
            		SlaXmlImportException.SlaXmlImportExceptionSection.HashCode,
            		SlaXmlImportException.SlaXmlImportExceptionTyp.Fatal,
            		-1, -1, null, 
            		e);
        } finally {
			if (fileInputStream != null) {
				fileInputStream.close();
			}
		}

		sha1hash = md.digest();

		return  sha1hash;
	}
	
	
	public static void main(String[] args) throws SlaXmlImportException, IOException {
		
		// Prints the grouped hex digest of a fixed file, then a dash and the check digit.
		byte[] hashCode = calcSha1HashCode(new File("c:\\boot.ini").getAbsoluteFile());
		
		String hexCode = convertToHex(hashCode);
		
		System.out.println(doLayoutHashCode(hexCode) + "-" + calcQuersumme(hashCode));
		
	}

	
}
