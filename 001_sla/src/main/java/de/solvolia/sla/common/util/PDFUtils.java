/*
 * Produces PDF-related output. erzeugeXML serializes a Dokument DTO to indented XML bytes via
 * JAXB, and the two concat methods merge PDFs with iText's PdfCopy, one writing to a file and one
 * returning bytes. Both merges follow the same steps for each source in turn: import its pages in
 * order, shift its bookmarks by the pages already copied and collect them into one outline, and
 * copy its form fields when it has any. The output page size is taken from the first page of the
 * first source.
 */
package de.solvolia.sla.common.util;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PRAcroForm;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.SimpleBookmark;

import de.solvolia.sla.common.exceptions.SLAException;
import de.solvolia.sla.common.exceptions.TechnischeException;
import de.solvolia.sla.common.fachobjekt.Dokument;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

public class PDFUtils
{
  private PDFUtils(){};
  

/**
 * <p>Erzeugt eine XML-Repr&auml;sentation eines Dokuments-DTO.
 * <p>Benutzt die JAXB-Bindings zur XML-Serialisierung.
 * 
 * @return Die XML in Bytearray-Form
 */
public static <T extends Dokument> byte[] erzeugeXML( T dokument, Class<T> typ ) throws SLAException
{	
	try
    {
  	ByteArrayOutputStream xmlStream  = new ByteArrayOutputStream( );
  	// Serialisierung in XML
  	JAXBContext jaxbContext = JAXBContext.newInstance( typ );
  	// The context is built from typ, not from the runtime class of dokument.
  	final Marshaller marshaller = jaxbContext.createMarshaller( );
  	// Formatted output makes the resulting XML indented and line-broken.
  	marshaller.setProperty( Marshaller.JAXB_FORMATTED_OUTPUT, true );
  	marshaller.marshal( dokument, xmlStream );

  	return xmlStream.toByteArray( );
    }
	catch (Exception e)
    {
      // Any failure, whether from JAXB or elsewhere, becomes a TechnischeException that carries
      // the cause.
      throw new TechnischeException("Fehler bei der Bescheiderzeugung", e);
    }
}
	  
  /**
   * The last argument is the destination path and every earlier one is a source, so
   * concat("a.pdf", "b.pdf", "out.pdf") writes a followed by b into out.pdf; with exactly two
   * arguments a single source is copied.
   */
  public static void concat(final String... files) {
    if (files.length < 2) {
      throw new IllegalArgumentException("arguments: file1 [file2 ...] destfile");
    }

    FileOutputStream out = null;
    try {
      String destfile;
      int pageOffset = 0;
      ArrayList master = new ArrayList();

      destfile = files[files.length - 1];

      Document document = new Document();
      out = new FileOutputStream(destfile);
      PdfCopy writer = new PdfCopy(document, out);

      for (int f = 0; f < files.length - 1; ++f) {
        PdfReader reader = new PdfReader(files[f]);
        reader.consolidateNamedDestinations();

        int n = reader.getNumberOfPages();
        List bookmarks = SimpleBookmark.getBookmark(reader);
        if (bookmarks != null) {
          // Example: if earlier sources had 3 pages, a bookmark to page 1 here is moved to page 4;
          // the first source needs no shift.
          if (pageOffset != 0) {
            SimpleBookmark.shiftPageNumbers(bookmarks, pageOffset, null);
          }
          master.addAll(bookmarks);
        }
        pageOffset += n;

        // The page size can only be read once the first reader exists, so the document is opened
        // here rather than before the loop.
        if (f == 0) {
          document.setPageSize(reader.getPageSizeWithRotation(1));
          document.open();
        }

        // i is raised before it is used, so pages 1 to n are imported, matching iText's 1-based
        // page numbers.
        for (int i = 0; i < n;) {
          ++i;
          PdfImportedPage page = writer.getImportedPage(reader, i);
          writer.addPage(page);
        }
        PRAcroForm form = reader.getAcroForm();
        if (form != null) {
          writer.copyAcroForm(reader);
        }
      }
      if (!master.isEmpty()) {
        // The merged outline is set once, after all pages are in place, and only when some source
        // had bookmarks.
        writer.setOutlines(master);
      }

      document.close();
    } catch (Exception e) {
      throw new RuntimeException("Fehler bei der Aneinanderreihung der Pdf's", e);
    } finally {
      // The stream is closed even after a failure; an error while closing is ignored.
      if (out != null) {
        try {
          out.close();
        } catch (IOException ignored) {
          // already closed or not closable
        }
      }
    }
  }


	/**
	 * Fuegt die uebergebenen Pdf-Dokumente zu einem zusammen.
	 * 
	 * @param dokumente
	 * @return ein zusammengefuegtes Pdf-Dokument als byte[]
	 */
	public static byte[] concat(final byte[]... dokumente) {

		if (dokumente.length < 2) {
			throw new IllegalArgumentException("Es müssen mindestens zwei Dokumente zum Verbinden vorhanden sein.");
		}

		try {
			ArrayList master = new ArrayList();
			int pageOffset = 0;
			Document document = null;
			PdfCopy writer = null;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();


			// The first document is read here only to size and open the output, and is read again
			// as i = 0 in the loop.
			PdfReader reader = new PdfReader(dokumente[0]);
			document = new Document(reader.getPageSizeWithRotation(1));
			writer = new PdfCopy(document, baos);
			document.open();

			for (int i = 0; i < dokumente.length; i++) {
				reader = new PdfReader(dokumente[i]);
				reader.consolidateNamedDestinations();

				// we retrieve the total number of pages
				int n = reader.getNumberOfPages();
				List bookmarks = SimpleBookmark.getBookmark(reader);
				if (bookmarks != null) {
					if (pageOffset != 0)
						SimpleBookmark.shiftPageNumbers(bookmarks, pageOffset, null);
					master.addAll(bookmarks);
				}
				pageOffset += n;

				// we copy the pages from the file we retrieved
				for (int page = 1; page <= reader.getNumberOfPages(); page++) {
					writer.addPage(writer.getImportedPage(reader, page));
				}
				PRAcroForm form = reader.getAcroForm();
				if (form != null)
					writer.copyAcroForm(reader);
			}
			if (!master.isEmpty())
				writer.setOutlines(master);
			document.close();
			// The bytes are taken only after document.close() has finished writing the PDF.
			return baos.toByteArray();

		} catch (Exception e) {
			throw new RuntimeException("Fehler bei der Aneinanderreihung der Pdf's", e);
		}
	}
}
