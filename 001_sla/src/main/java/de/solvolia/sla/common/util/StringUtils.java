/*
 * Small static string helpers that change the case of the first character or join numbers with a
 * separator.
 */
package de.solvolia.sla.common.util;

import java.util.Collection;

public class StringUtils {

	private StringUtils() {
	}
	
	  /**
	   * null and empty strings are returned unchanged; only the first char changes, so "mÜller"
	   * becomes "MÜller".
	   */
	  public static String firstCharUpper(final String str)
	  {
	    if(str == null ||str.length() == 0){
	      return str;
	    }
	    final StringBuffer sb = new StringBuffer(str.length());
	    sb.append(Character.toUpperCase(str.charAt(0)));
	    if (str.length()>1)
	      sb.append(str.substring(1));
	    return sb.toString();
	  }
	  
	  public static String firstCharLower(final String str)
	  {
	    if(str == null ||str.length() == 0){
	      return str;
	    }
	    final StringBuffer sb = new StringBuffer(str.length());
	    sb.append(Character.toLowerCase(str.charAt(0)));
	    if (str.length()>1)
	      sb.append(str.substring(1));
	    return sb.toString();
	  }

	/**
	 * The separator goes only between elements: [1, 2, 3] with ", " gives "1, 2, 3", an empty
	 * collection gives "", and a null element prints as "null".
	 */
	public static String getKommaListe(final Collection<? extends Number> numbers, final String seperator) {
		StringBuilder bld = new StringBuilder();
		String dann = "";
		for (Number number : numbers) {
			bld.append(dann);
			bld.append(number);
			dann=seperator;
		}
		return bld.toString();
	}

}
