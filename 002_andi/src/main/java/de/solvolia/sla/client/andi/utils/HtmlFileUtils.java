/*
 * Builds an HTML page as a string by repeated appending: each method takes the text built so far,
 * appends one fragment and returns the longer string, so callers pass the result along from call
 * to call in document order. A page starts with makeOpenHtml, continues with div and table
 * fragments, and ends with makeCloseHtml. Each table start must be paired with createHtmlTableEnd
 * and each row start with addTableRowEnd, because no method checks the nesting. Values, alignments
 * and sizes are inserted exactly as given, with no escaping.
 */
package de.solvolia.sla.client.andi.utils;

import de.solvolia.sla.client.andi.RuntimeUtils;

import java.io.File;

public class HtmlFileUtils {

	/**
	 * Öffnen von HTML-Tag, Kopfbereich mit Titel und Stylesheet main.css
	 */
	public static String makeOpenHtml(final String pFileText, final String pTitle) {

		// The stylesheet path is the working directory joined with RuntimeUtils.PATH_ICONS and
		// main.css.
		File mainCssFile = new File(new File("").getAbsolutePath()
				+ File.separator + RuntimeUtils.PATH_ICONS + File.separator
				+ "main.css");

		String htmlBeginn = new String();
		final String DOUBLE_SLASH = File.separator + File.separator;

		htmlBeginn = htmlBeginn + "<!DOCTYPE html>";
		htmlBeginn = htmlBeginn + "<html lang=\"de\" dir=\"ltr\">";
		htmlBeginn = htmlBeginn + "<head>";
		htmlBeginn = htmlBeginn + "<meta charset=\"utf-8\" />";
		htmlBeginn = htmlBeginn + "<title>" + pTitle + "</title>";
		htmlBeginn = htmlBeginn + "<link rel=\"stylesheet\" href=\"file:"
				+ DOUBLE_SLASH + mainCssFile.getAbsolutePath()
				+ "\" media=\"screen\" />";
		htmlBeginn = htmlBeginn + "</head>";
		// Sets the base font of 9px; cells use 1.0em, so they inherit it.
		htmlBeginn = htmlBeginn + "<body style=\"font-size: 9px; line-height: 12px;\">";

		// The head is appended after pFileText, so pFileText is normally empty when a page is
		// opened.
		return pFileText + htmlBeginn;
	}

	public static String makeCloseHtml(final String pFileText) {

		return pFileText + "</body></html>";
	}

	public static String createDiv(final String pFileText, final String pValue) {

		return pFileText + "<div>" + pValue + "</div>";
	}

	public static String createEmptyDiv(final String pFileText) {

		return pFileText
				+ "<div><p style=\"line-height: 5px;\">&nbsp;</p></div>";
	}

	public static String createDivTitle(final String pFileText,
			final String pValue) {

		return pFileText
				+ "<div><p style=\"font-weight: bold; font-size: 14px; text-align: center;\">"
				+ pValue + "</p></div>";
	}

	public static String createDivAlignRight(final String pFileText,
			final String pValue) {

		return pFileText + "<div><p style=\"text-align: right;\">" + pValue
				+ "</p></div>";
	}

	public static String createHtmlTableStart(final String pFileText) {

		// Opens a div around the table; createHtmlTableEnd closes both.
		return pFileText + "<div><table cellpadding=\"0\" cellspacing=\"0\" border=\"0\">";
	}

	public static String createHtmlTableStartWithBorder(final String pFileText) {

		return pFileText + "<div><table cellpadding=\"0\" cellspacing=\"0\" "
				+ "style=\"border: 1px solid #000000; empty-cells: show;\">";
	}

	public static String createHtmlTableEnd(final String pFileText) {

		return pFileText + "</table></div>";
	}

	/**
	 * Beginn einer Tabellenzeile
	 */
	public static String addTableRowStart(final String pFileText) {
		return pFileText + "<tr valign=\"top\">";
	}

	/**
	 * Ende einer Tabellenzeile
	 */
	public static String addTableRowEnd(final String pFileText) {
		return pFileText + "</tr>";
	}

	/**
	 * Tabellenzelle mit Breite und Ausrichtung
	 */
	public static String addTableCol(final String pFileText,
			final String pValue, final String pAlign, final String pSize) {

		// pSize goes into the width attribute as given, so either a percentage such as "50%" or a
		// pixel number such as "120" can be passed.
		return pFileText + "<td width=\"" + pSize + "\" style=\"text-align: "
				+ pAlign + "; font-size: 1.0em;\">" + pValue + "</td>";
	}

	public static String addTableColWithBorder(final String pFileText,
			final String pValue, final String pAlign, final String pSize) {

		// The border is set both as an inline style and as a border attribute.
		return pFileText
				+ "<td width=\""
				+ pSize
				+ "\" style=\"text-align: "
				+ pAlign
				+ "; "
				+ "border: 1px solid #000000; font-size: 1.0em;\" border=\"1\">"
				+ pValue + "</td>";
	}

	/**
	 * Tabellenzelle mit Rahmen über mehrere Spalten
	 */
	public static String addTableColWithBorderColSpan(final String pFileText,
			final String pValue, final int pColSpan, final String pAlign,
			final String pSize) {

		// pColSpan is written as its decimal value, so 3 gives colspan="3"; the row-span variant
		// below does the same with rowspan.
		return pFileText
				+ "<td width=\""
				+ pSize
				+ "\" style=\"text-align: "
				+ pAlign
				+ "; "
				+ "border: 1px solid #000000; font-size: 1.0em;\" colspan=\""
				+ pColSpan + "\" border=\"1\">" + pValue + "</td>";
	}

	/**
	 * Tabellenzelle mit Rahmen über mehrere Zeilen
	 */
	public static String addTableColWithBorderRowSpan(final String pFileText,
			final String pValue, final int pRowSpan, final String pAlign,
			final String pSize) {

		return pFileText
				+ "<td width=\""
				+ pSize
				+ "\" style=\"text-align: "
				+ pAlign
				+ "; "
				+ "border: 1px solid #000000; font-size: 1.0em;\" rowspan=\""
				+ pRowSpan + "\" border=\"1\">" + pValue + "</td>";
	}

}
