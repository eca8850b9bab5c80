/*
 * Writes a two-dimensional array of row values, or a Swing table model, either as
 * semicolon-separated CSV with a leading running-number column or as UTF-8 XML with one element
 * per row and one attribute per enum column. The file and print-stream entry points open the
 * target, delegate to the writer-based overloads and then release the target. Each CSV field is
 * wrapped in double quotes with embedded quotes doubled, and a null cell is written as the text
 * null in both formats.
 */
package de.solvolia.sla.client.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;

import javax.swing.table.AbstractTableModel;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class ExportUtils {

  private ExportUtils() {
    //private constructor
  }

  private static final String QUOTE = "\"";

  public static final String CSV_COL_SEPERATOR = ";";

  /**
   * Closes one quoted field and opens the next, so a row reads "1";"a";"b" once the leading quote
   * and the closing quote plus line separator are added.
   */
  private static final String CSV_COL_SEPERATOR_QUOTE = QUOTE + CSV_COL_SEPERATOR + QUOTE;

  public static final String CSV_LINE_SEPERATOR = System.getProperty("line.separator");

  public static final String CSV_LINE_SEPERATOR_QUOTE = QUOTE + CSV_LINE_SEPERATOR ;

  public static void outputAsCsv(Object[][] data, String dir, String outputFilename, Enum<?>[] columns)
      throws IOException {

    // The target is dir/outputFilename.csv and is overwritten, not appended; FileWriter encodes
    // with the platform default charset, unlike the UTF-8 XML export.
    BufferedWriter bw = new BufferedWriter(new FileWriter(dir + File.separator + outputFilename + ".csv", false));
    try {
      outputAsCsv(data, columns, bw);
    } finally {
      bw.close();
    }
  }

  /**
   * Rows are numbered from lfdNrStart + 1 because the counter is incremented before it is written;
   * with lfdNrStart 0 and two rows the first column holds 1 and 2. Header names are written as the
   * model returns them, without quote doubling.
   */
  public static void outputAsCsv(AbstractTableModel dataModel, Writer writer,
      boolean withHeader, int lfdNrStart) throws IOException {
    int lfdNr = lfdNrStart;

    if (withHeader) {
      writer.write(QUOTE);
      writer.write("lfdNr");
      for (int c = 0; c < dataModel.getColumnCount(); c++) {
        writer.write(CSV_COL_SEPERATOR_QUOTE);
        writer.write(dataModel.getColumnName(c));
      }
      writer.write(CSV_LINE_SEPERATOR_QUOTE);
    }

    for (int r = 0; r < dataModel.getRowCount(); r++) {
      writer.write(QUOTE + ++lfdNr);

      for (int c = 0; c < dataModel.getColumnCount(); c++) {
        writer.write(CSV_COL_SEPERATOR_QUOTE);

        final Object value = dataModel.getValueAt(r, c);
        // Doubling each quote keeps the value one CSV field, so say "hi" becomes say ""hi"".
        writer.write(preserveNull(value).replaceAll(QUOTE, QUOTE + QUOTE));
      }

      writer.write(CSV_LINE_SEPERATOR_QUOTE);
    }
  }

  /**
   * Only the header uses columns; each data row writes every cell of its array in order, so the
   * row length decides how many fields the body has.
   */
  public static void outputAsCsv(Object[][] data, Enum<?>[] columns, Writer writer, boolean withHeader, int lfdNrStart)
      throws IOException {

    int lfdNr = lfdNrStart;

    if (withHeader) {
      writer.write(QUOTE);
      writer.write("lfdNr");

      for (Enum<?> column : columns) {
        writer.write(CSV_COL_SEPERATOR_QUOTE);
        writer.write(column.name());
      }

      writer.write(CSV_LINE_SEPERATOR_QUOTE);
    }

    for (Object[] datarow : data) {

      writer.write(QUOTE + ++lfdNr);

      for (Object cell : datarow) {
        writer.write(CSV_COL_SEPERATOR_QUOTE);
        writer.write(preserveNull(cell).replaceAll(QUOTE, QUOTE + QUOTE));
      }

      writer.write(CSV_LINE_SEPERATOR_QUOTE);
    }
  }

  public static void outputAsCsv(Object[][] data, Enum<?>[] columns, Writer writer)
      throws IOException {
    outputAsCsv(data, columns, writer, true, 0);
  }


  public static void outputAsXml(Object[][] data, String dir, String outputFilename, String rootTag, String rowTag, Enum<?>[] columns)
      throws IOException, XMLStreamException {

    XMLOutputFactory outputFactory = XMLOutputFactory.newInstance();
    // The file is dir/outputFilename.xml; the stream writer is closed before the stream, and the
    // finally block closes the stream even when writing fails.
    FileOutputStream fos = new FileOutputStream(dir + File.separator + outputFilename + ".xml");
    try {
      XMLStreamWriter writer =  outputFactory.createXMLStreamWriter(fos,"UTF-8");

      outputAsXml(data, rootTag, rowTag, columns, writer);

      writer.close();
    } finally {
      fos.close();
    }
  }

  private static void outputAsXml(Object[][] data, String rootTag, String rowTag, Enum<?>[] columns, XMLStreamWriter writer)
      throws XMLStreamException {

    writer.writeStartDocument("UTF-8", "1.0");

    writer.writeStartElement(rootTag);

    for (Object[] datarow : data) {
      writer.writeStartElement(rowTag);

      for (Enum<?> column : columns) {
        // Values are looked up by the enum's ordinal, so column k must sit at index k of every
        // row.
        writer.writeAttribute(column.toString(), getStringByEnum(datarow, column));
      }
      writer.writeEndElement();
    }

    writer.writeEndElement();
    writer.writeEndDocument();
  }

  private static String getStringByEnum(Object[] values, Enum<?> enumeration) {
    return preserveNull(values[enumeration.ordinal()]);
  }

  private static String preserveNull(Object o) {
    return o != null ? o.toString() : "null";
  }

  /**
   * The writer is flushed but not closed, so the caller's stream stays open; an IOException is
   * rethrown unchecked.
   */
  public static void outputAsCsv(Object[][] data, PrintStream printStream, Enum<?>[] columns) {
    try {
      OutputStreamWriter writer = new OutputStreamWriter(printStream);
      outputAsCsv(data, columns, writer);
      writer.flush();
    } catch (IOException ex) {
      throw new RuntimeException(ex.getMessage(), ex);
    }
  }
}
