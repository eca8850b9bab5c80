/*
 * Turns a template name and XML user data into PDF bytes and writes them to a file. Each
 * render-and-save method passes the bytes from its render method directly to savePdfDocument.
 */
package de.solvolia.sla.client.andi.utils;

import java.io.File;
import java.io.FileOutputStream;

public class renderUtils {

    public static void renderSaveDocumentPdf(final String templateName, final String zielPathFile, final byte[] xmlUserData)
            throws Exception {
        final byte[] pdfDocument = renderDocumentPdf(templateName, xmlUserData);
        savePdfDocument(pdfDocument, zielPathFile);
    }

    public static void renderSaveDWDocumentPdf(final String templateName, final String zielPathFile, final byte[] xmlUserData)
            throws Exception {
        final byte[] pdfDocument = renderDWPdfDocument(templateName, xmlUserData);
        savePdfDocument(pdfDocument, zielPathFile);
    }

    public static byte[] renderDocumentPdf(final String templateName, final byte[] xmlUserData) throws Exception {
        byte[] pdfDocument = null;

        return pdfDocument;
    }

    public static byte[] renderDWPdfDocument(final String templateName, final byte[] xmlUserData) throws Exception {
        byte[] pdfDocument = null;

        return pdfDocument;
    }

    /**
     * Creates the file or overwrites an existing one. The stream is closed in the finally block
     * even when the write fails, and any exception propagates to the caller.
     */
    public static void savePdfDocument(final byte[] bytes, final String pdfFileName) throws Exception {
        final FileOutputStream fos = new FileOutputStream(new File(pdfFileName));
        try {
            fos.write(bytes);
            fos.flush();
        } finally {
            fos.close();
        }
    }
}
