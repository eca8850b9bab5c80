/*
 * File-system helpers for copying streams, checking writability, deleting and copying directory
 * trees, and loading an HTML help resource into a Swing document. deleteDirRecursiv relies on
 * canWriteDirRecursiv to clear a whole tree before it deletes anything. copyDir uses
 * copyStreamToStream for each file and calls itself for subdirectories, adding up the bytes
 * copied. getHelpFileAsDoc stands apart and reads a classpath resource as UTF-8.
 */
package de.solvolia.sla.common.andi.utils;

import de.solvolia.sla.client.gui.swing.help.HelpUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IOUtils {
	private IOUtils() {
    //Konstruktor ohne Wirkung
  }

  private static final Logger _logger = LoggerFactory.getLogger(IOUtils.class);

  private static FileOutputStream fileOutputStream;

  private static FileInputStream fileInputStream;

  private static InputStream resourceAsStream;

  private static InputStreamReader reader;

  /**
   * Kopiert alle Byte aus einem Inputstream in einen OutputStream
   * 
   * @param inputStream
   * @param outputStream
   * @throws IOException
   */
  public static void copyStreamToStream(InputStream inputStream, OutputStream outputStream)
      throws IOException {
    // Reads in chunks of 8192 bytes until read returns -1. A read of 0 bytes writes nothing and
    // the loop goes on. Neither stream is closed here, so the caller keeps ownership of both.
    byte[] buffer = new byte[8192];
    int bytesReaded = 0;
    while (bytesReaded > -1) {
      bytesReaded = inputStream.read(buffer);
      if (bytesReaded > 0) {
        outputStream.write(buffer, 0, bytesReaded);
      }
    }
  }

  /**
   * Prüft ob ein Objekt oder die enthaltenen Objekte beschreibar sind oder nicht.
   * 
   * @param dir
   * @return Wenn mindestens ein Objekt nicht beschreibar ist gibt liefert die Methode false sonst
   *         true
   */
  public static boolean canWriteDirRecursiv(File dir) {

    // A directory counts as writable only if every child passes the same check recursively,
    // stopping at the first failure, and the directory itself reports canWrite.
    if (dir.isDirectory()) {
      String[] children = dir.list();
      // list returns null when the directory cannot be read, and that is treated as not writable.
      if (children == null) {
        return false;
      }
      for (String element : children) {
        boolean success = canWriteDirRecursiv(new File(dir, element));
        if (!success) {
          return false;
        }
      }

      if (dir.canWrite()) {
        return true;
      }
      
      _logger.warn("[Datei löschen] Datei: " + dir.getAbsolutePath() + " nicht schreibbar!");

      return false;
    }
    // A regular file is tested by opening it in append mode, which leaves existing contents
    // intact, and then trying for an exclusive lock.
    FileOutputStream fileOutputStream = null;
    try {
    	fileOutputStream = new FileOutputStream(dir, true);
    	// tryLock returns null when another program holds a conflicting lock. It throws
    	// OverlappingFileLockException when this JVM already holds an overlapping lock.
    	FileLock lock = fileOutputStream.getChannel().tryLock();
      if (lock != null) {
        lock.release();
        fileOutputStream.close();
        return true;
      } 
      
      _logger.warn("[Datei löschen] Datei: " + dir.getAbsolutePath() + " nicht schreibbar!");
      fileOutputStream.close();
      return false;
      
    } catch (OverlappingFileLockException e) {
    	_logger.warn("[Datei löschen] Datei: " + dir.getAbsolutePath() + " bereits gelockt!");
      return false;
    } catch (FileNotFoundException e) {
      _logger.warn("[Datei löschen] Datei: " + dir.getAbsolutePath() + " nicht schreibbar!");
      return false;
    } catch (IOException e) {
      // Other I/O errors are not reported as "not writable"; they escape as an unchecked
      // exception.
      throw new RuntimeException("Fehler bei der Zugriffsprüfung", e);
    } finally {
      if (fileOutputStream != null) {
        try {
          fileOutputStream.close();
        } catch (IOException e) {
          _logger.warn("[Datei löschen] Datei: " + dir.getAbsolutePath() + " konnte nicht geschlossen werden.");
        }
      }
    }
  }

  /**
   * Löscht ein Verzeichnis inkl. Unterverzeichnisse und Inhalte
   * 
   * @param dir
   * @return Erfolg des Löschvorgangs
   */
  public static boolean deleteDirRecursiv(File dir) {

    // The whole subtree is checked before anything is deleted, so one read-only entry anywhere
    // stops the deletion before the first file is removed.
    if(canWriteDirRecursiv(dir)) {   
      if (dir.isDirectory()) {
        String[] children = dir.list();
        // list is not expected to be null here, because canWriteDirRecursiv has already returned
        // false for directories it could not list.
        for (String element : children) {
          boolean success = deleteDirRecursiv(new File(dir, element));
          if (!success) {
            return false;
          }
        }
      }

      // Children are deleted first because File.delete fails on a directory that is not empty.
      return dir.delete();
    } else {
    	_logger.warn("[Datei löschen] Kein Zugriff auf das Verzeichnis -> Abbruch");
      
      return false;
    }
  }
  
  /**
   * Kopiert den Inhalt eines Verzeichnisses in ein anderes
   *
   * @param srcDir
   *              Ursprungsverzeichnis
   * @param destDir
   *              Zielverzeichnis
   * @param filter
   *              Filter um z.B. nur eine bestimmte Dateiart zu kopieren
   * @param deletetOnExit
   *              Definiert ob die kopierten Dateien beim Beenden der JVM gelöscht
   *              werden sollen
   * @param replaceIfExists
   *              Definiert ob vorhandene Dateien überschrieben werden
   *              sollen
   * @return Anzahl der kopierten Bytes
   */
  public static long copyDir(File srcDir, File destDir, FileFilter filter,
      boolean deletetOnExit, boolean replaceIfExists) {
    File outFile;
    long bytesCopied = 0;

    // The result of mkdirs is not checked, so a destination that cannot be created shows up later
    // as a FileNotFoundException when an output file is opened.
    destDir.mkdirs();

    File files[];

    // The filter is applied at every level. A filter that rejects directories therefore also stops
    // the descent into subdirectories.
    if (filter != null) {
      files = srcDir.listFiles(filter);
    } else {
      files = srcDir.listFiles();
    }

    // listFiles returns null when srcDir is not a directory or cannot be read.
    if(files != null) {
      for (File file : files) {
        if (file.isFile()) {
          FileInputStream fileInputStream = null;
          FileOutputStream fileOutputStream = null;
          try {
            fileInputStream = new FileInputStream(file);
            outFile = new File(destDir.getAbsolutePath() + File.separator
                + file.getName());

            // Existing targets are left alone unless replaceIfExists is set, and skipped files add
            // nothing to the count.
            if (!outFile.exists() || replaceIfExists) {
              if (deletetOnExit) {
                outFile.deleteOnExit();
              }

              fileOutputStream = new FileOutputStream(outFile, false);
              copyStreamToStream(fileInputStream, fileOutputStream);
              // The count uses the source file's length. Example: two copied files of 100 and 250
              // bytes plus a subdirectory holding one 50-byte file give 400.
              bytesCopied += file.length();
            }
          } catch (FileNotFoundException e) {
            throw new RuntimeException("Datei nicht gefunden!", e);
          } catch (IOException e) {
            throw new RuntimeException("Allg. Ein/Ausgabefehler beim Kopieren einer Datei.", e);
          } finally {
            try {
              if (fileInputStream != null) {
                fileInputStream.close();
              }

              if (fileOutputStream != null) {
                fileOutputStream.close();
              }
            } catch (IOException e) {
              throw new RuntimeException("Fehler beim Schließen eines Streams", e);
            }
          }
        } else {
          bytesCopied += copyDir(file, new File(destDir.getAbsolutePath()
              + File.separator + file.getName()), filter, deletetOnExit,
              replaceIfExists);
        }
      }
    } else {
    	_logger.warn("[Datei kopieren] Verzeichnis: " + srcDir.getAbsolutePath() + " beinhaltet keine zum Filter passenden Dateien.");
    }
    
    return bytesCopied;
  }
  
  public static HTMLDocument getHelpFileAsDoc(String resourcePath) {
    HTMLEditorKit kit = new HTMLEditorKit();
    HTMLDocument doc = (HTMLDocument) kit.createDefaultDocument();

    // Dokument synchron laden
    doc.setAsynchronousLoadPriority(-1);
    // The base URL is the resource's folder, so relative links and images resolve. Example:
    // "/help/de/index.html" gives "/help/de/".
    doc.setBase(HelpUtils.class.getResource(resourcePath.substring(0, resourcePath.lastIndexOf("/") + 1)));
    // Stops a charset meta tag in the HTML from overriding the UTF-8 decoding chosen below.
    doc.putProperty("IgnoreCharsetDirective", Boolean.valueOf(true));

    // Returns null for a missing resource. The reader constructor then fails, and the catch block
    // wraps that failure.
    InputStream resourceAsStream = HelpUtils.class.getResourceAsStream(resourcePath);
    InputStreamReader reader = null;

    try {
      reader = new InputStreamReader(resourceAsStream, "UTF-8");
      kit.read(reader, doc, 0);
      reader.close();
      resourceAsStream.close();
    } catch (Exception e) {
      throw new RuntimeException("Fehler beim Laden der Hilfedatei!", e);
    } finally {
      try {
        // Closing the reader also closes the underlying stream. The stream is closed on its own
        // only when the reader was never created.
        if (reader != null) {
          reader.close();
        } else if (resourceAsStream != null) {
          resourceAsStream.close();
        }
      } catch (IOException e) {
        _logger.warn("Fehler beim Schließen der Hilfedatei " + resourcePath);
      }
    }

    return doc;
  }
  

  
}
