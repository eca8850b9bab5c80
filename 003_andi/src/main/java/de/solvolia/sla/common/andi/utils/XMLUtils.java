/*
 * Runs an XSLT stylesheet over an XML file and writes the result to destFile as indented UTF-8
 * with an XML declaration. Both input files are decoded as UTF-8 through readers. Every checked
 * exception from configuration, file access or the transformation is wrapped in a RuntimeException
 * with the same message. The finally block closes both input streams on success and on failure.
 */
package de.solvolia.sla.common.andi.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.InputSource;

public final class XMLUtils {

  /**
   * Transformiert eine XML-Datei in eine andere XML-Datei.
   * 
   * @param srcFile (File)
   *              Ausgangsdatei
   * @param stylesheet (File)
   *              Stylefile
   * @param destFile (File)
   *              Zieldatei
   * @throws RuntimeException
   *              Wird ausgelöst, wenn ein Fehler bei der Transformation auftritt.
   */
  public static void transformXmlFile(File srcFile, File stylesheet, File destFile) {
		TransformerFactory transformerFactory;
		FileInputStream stylesheetStream = null;
		FileInputStream srcStream = null;
		try {
			transformerFactory = TransformerFactory.newInstance();

			// This listener rethrows warnings as well as errors, so any problem reported while the
			// factory processes the stylesheet aborts the call.
			transformerFactory.setErrorListener(new ErrorListener() {
				@Override
				public void error(TransformerException exception) throws TransformerException {
					throw exception;
				}

				@Override
				public void fatalError(TransformerException exception) throws TransformerException {
					throw exception;
				}

				@Override
				public void warning(TransformerException exception) throws TransformerException {
					throw exception;
				}
			});

      stylesheetStream = new FileInputStream(stylesheet);
      // Because the input is handed over as characters, an encoding named in the stylesheet's XML
      // declaration does not change how the bytes are decoded.
      InputStreamReader stylesheetReader = new InputStreamReader(stylesheetStream, "UTF-8");

		  InputSource stylesheetInputSource = new InputSource(stylesheetReader);    
      Source xslSource = new SAXSource(stylesheetInputSource);

      // The stylesheet is compiled anew on every call; no Transformer is cached between calls.
      Transformer transformer = transformerFactory.newTransformer(xslSource);
      
		  srcStream = new FileInputStream(srcFile);
		  InputStreamReader srcReader = new InputStreamReader(srcStream, "UTF-8");

		  InputSource srcInputSource = new InputSource(srcReader);    
		  Source source = new SAXSource(srcInputSource);    

  		// If destFile has no parent directory, getParent is null and the bare name resolves
  		// against the working directory.
  		Result result = new StreamResult(new File(destFile.getParent(), destFile.getName()).getPath());
  		 
  		// The output properties must be set before transform runs in order to take effect.
  		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
  		transformer.setOutputProperty(OutputKeys.METHOD, "xml");
  		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
  		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
  		transformer.transform(source, result);
  		 
	    // Closing the readers also closes their file streams. The finally block closes the streams
	    // again to cover the paths where an exception skipped these lines.
	    stylesheetReader.close();
		  srcReader.close();
    } catch (TransformerConfigurationException e) {
    	throw new RuntimeException("Fehler bei der XML Transformation", e);
    } catch (TransformerException e) {
    	throw new RuntimeException("Fehler bei der XML Transformation", e);
    } catch (FileNotFoundException e) {
    	throw new RuntimeException("Fehler bei der XML Transformation", e);
    } catch (UnsupportedEncodingException e) {
    	throw new RuntimeException("Fehler bei der XML Transformation", e);
    } catch (IOException e) {
    	throw new RuntimeException("Fehler bei der XML Transformation", e);
    } finally {
      closeQuietly(stylesheetStream);
      closeQuietly(srcStream);
    }
  }

  /**
   * Errors from close are ignored so they cannot replace an exception already on its way out of
   * the try block.
   */
  private static void closeQuietly(FileInputStream stream) {
    if (stream != null) {
      try {
        stream.close();
      } catch (IOException e) {
        // ignore
      }
    }
  }
}
