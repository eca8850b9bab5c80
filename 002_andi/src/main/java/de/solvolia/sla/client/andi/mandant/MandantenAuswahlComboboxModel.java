/*
 * Builds a Swing combo-box model of client directories. Each added directory contributes one
 * display label, and at the same index in a parallel list it stores the working-copy XML file
 * behind that label, or null when the directory could not be read. addMandantenVerzeichnis creates
 * the working copy from the source XML the first time. For records whose land id is "03" it uses
 * an XSLT transformation and then strips four supplementary applications; other records get a
 * plain copy. setSelectedItem records the selected index, and getCurrentMandantenVerzeichnis uses
 * that index to look up the matching file.
 */
package de.solvolia.sla.client.andi.mandant;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Antragsdaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Import;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Registriernummer;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Zusatzantraege;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.utils.XMLUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MandantenAuswahlComboboxModel extends DefaultComboBoxModel<String> {
	
	/**
	 * Parallel to the model's elements: entry i belongs to label i. The pairing holds only while
	 * elements are added through addMandantenVerzeichnis and not through the inherited add, insert
	 * or remove methods.
	 */
	private final List<File> _mandantenVerzeichnisse = new ArrayList<File>();
	
	/**
	 * Index of the selected label, or null when nothing is selected; only setSelectedItem sets it.
	 */
	private Integer _currentIndex;
	
	private final Logger _logger = LoggerFactory.getLogger(getClass());
	
	/**
	 * Does nothing for a path that is not a directory. Otherwise it appends exactly one label: the
	 * client label for a readable working copy, a red error label when reading fails, or a count
	 * message when the directory does not hold exactly one source file. Every branch adds one
	 * matching list entry.
	 */
	public void addMandantenVerzeichnis(final File verzeichnis) {
		
		if(verzeichnis.isDirectory()) {
			
			// // XML-Quelldatei
			final File[] listFiles = verzeichnis.listFiles(new FileFilter() {
				@Override
				public boolean accept(File pathname) {
					// Only the file named after the directory itself counts; for example,
					// directory "B1" accepts "B1.xml" and ignores any other XML file in it.
					return pathname.isFile() && pathname.getName().equals(verzeichnis.getName() + ".xml");
				}
			});

			if(listFiles.length == 1) {
				
				// // XML-Arbeitsdatei
				final File workingCopyOfDataFile = new File(listFiles[0].getPath().replaceAll("\\.xml$", RuntimeUtilsCommon.WORKFILE_SUFFIX));
				
				// An existing working copy is left as it is, so edits made in it survive later
				// calls; it is created only when absent.
				if(!workingCopyOfDataFile.exists()) {
					
					File srcFile = listFiles[0];
					final File destFile = workingCopyOfDataFile;
					// Set to false only when the source parses and has no registration number with
					// land id "03". If unmarshalling throws JAXBException, it stays true and the
					// stylesheet branch below runs.
					boolean isBetriebNds = true;
					
					
					try {
						final JAXBContext newPreInstance = JAXBContext.newInstance(Import.class);
						final Unmarshaller createUnmarshaller = newPreInstance.createUnmarshaller();
						final Import importFile = (Import) createUnmarshaller.unmarshal(listFiles[0]);
						final Antragsdaten antragsdatenAusSchnittstelle = importFile.getAntragsdaten();
						if (antragsdatenAusSchnittstelle.getRegistriernummer() != null && "03".equalsIgnoreCase(antragsdatenAusSchnittstelle.getRegistriernummer().getLandId())) {
							
						} else {
							// Records with any other land id, or with no registration number, take
							// a plain file copy instead of the stylesheet.
							isBetriebNds = false;
							try {
								// // WorkingCopyOfDataFile (analog .xml, aber für die Arbeit mit ANDi)
								RuntimeUtils.copyFile(srcFile, destFile);
							} catch (FileNotFoundException e) {
								_logger.error("[Mandantenauswahl] Die Quell- oder Zieldatei konnte nicht gefunden/erstellt werden!");
								_logger.error("[Mandantenauswahl] Betriebsdaten fehlerhaft <'" + workingCopyOfDataFile.getAbsolutePath() + "'>", e);
							} catch (IOException e) {
								_logger.error("[Mandantenauswahl] Die Quell- oder Zieldatei konnte nicht gefunden/gelesen/erstellt werden!");
								_logger.error("[Mandantenauswahl] Betriebsdaten fehlerhaft <'" + workingCopyOfDataFile.getAbsolutePath() + "'>", e);
							}
						} 
					} catch (JAXBException e) {
						_logger.error("[Mandantenauswahl] Betriebsdaten fehlerhaft <'" + workingCopyOfDataFile.getAbsolutePath() + "'>", e);
					}

					// // Arbeitsdatei wird per Stylesheet aus der Quelldatei erzeugt
					if (isBetriebNds) {
						final File stylesheet = new File(RuntimeUtils.WORK_XSLT);
						// The unmarshalling below reads the file produced here, so it must run
						// after the transformation.
						XMLUtils.transformXmlFile(srcFile, stylesheet, destFile);
							
						// Unerlaubte Zusatzanträge werden aus Arbeitsdatei entfernt:
						try {
							final JAXBContext newInstance = JAXBContext.newInstance(Import.class);
							final Unmarshaller createUnmarshaller = newInstance.createUnmarshaller();
							final Import importFile = (Import)createUnmarshaller.unmarshal(workingCopyOfDataFile);
							final Antragsdaten antragsdatenAusSchnittstelle = importFile.getAntragsdaten();
							boolean hasChanges = false;
							if (isBetriebNds) {
								final WeitereDaten weitereDaten = antragsdatenAusSchnittstelle.getWeitereDaten();
								if(weitereDaten != null) {
									final Zusatzantraege zusatzantraege = weitereDaten.getZusatzantraege();
									// Basispraemie, FreiwilligeErklaerung, Greeningpraemie and
									// Junglandwirt are each set to null if present; any removal
									// sets hasChanges.
									if(zusatzantraege != null) {
										if(zusatzantraege.getBasispraemie() != null) {
											zusatzantraege.setBasispraemie(null);
											hasChanges = true;
										}
										if(zusatzantraege.getFreiwilligeErklaerung() != null) {
											zusatzantraege.setFreiwilligeErklaerung(null);
											hasChanges = true;
										}
										if(zusatzantraege.getGreeningpraemie() != null) {
											zusatzantraege.setGreeningpraemie(null);
											hasChanges = true;
										}
										if(zusatzantraege.getJunglandwirt() != null) {
											zusatzantraege.setJunglandwirt(null);
											hasChanges = true;
										}
									}
								}
								// The file is rewritten only when something was removed; otherwise
								// the transformation output stays as written.
								if(hasChanges) {
									PersistenceManager.instance().saveXmlFile(workingCopyOfDataFile, importFile);
								}
							}
						} catch (JAXBException e) {
							_logger.error("[Mandantenauswahl] Betriebsdaten fehlerhaft <'" + workingCopyOfDataFile.getAbsolutePath() + "'>", e);
						}					
					}
				}
				
				try {
					try {
						final JAXBContext newInstance = JAXBContext.newInstance(Import.class);
						final Unmarshaller createUnmarshaller = newInstance.createUnmarshaller();
						
						// // Auswertungen werden auf der Arbeitsdatei durchgeführt
						final Import importFile = (Import)createUnmarshaller.unmarshal(workingCopyOfDataFile);
						final Antragsdaten antragsdatenAusSchnittstelle = importFile.getAntragsdaten();
						
						// A missing registration number or actor raises a RuntimeException in the
						// lines below, which the outer catch turns into the red error label.
						final Registriernummer registriernummer = antragsdatenAusSchnittstelle.getRegistriernummer();
						final String regNrForShow = registriernummer.getLandId() + RuntimeUtils.getText(registriernummer.getDisplayTextShort());
						
						final AkteurSla akteur = antragsdatenAusSchnittstelle.getAkteurSla();
						String nameForShow = akteur.getName().trim();
						if(RuntimeUtils.getText(akteur.getVorname()).trim().length() > 0) {
							nameForShow = RuntimeUtils.getText(akteur.getVorname()).trim() + " " + nameForShow;
						}
						
						// The label has the shape "[" + land id + short text + "] " + optional
						// first name + name. The first name is prefixed only when it is non-blank
						// after trimming.
						super.addElement("[" + RuntimeUtils.getText(regNrForShow) + "] " + nameForShow);
						// Added right after its label so that both lists keep the same index.
						_mandantenVerzeichnisse.add(workingCopyOfDataFile);
					} catch(JAXBException e) {
						// Swing renders this label as HTML in red. The &nbsp; entities keep it
						// from wrapping.
						super.addElement("<html><font color=\"red\">Betriebsdaten&nbsp;fehlerhaft:&nbsp;" + workingCopyOfDataFile.getName() + "</font></html>");
						// Failed rows still occupy an index, so selecting them makes
						// getCurrentMandantenVerzeichnis return null.
						_mandantenVerzeichnisse.add(null);
						_logger.error("[Mandantenauswahl] Betriebsdaten fehlerhaft <'" + workingCopyOfDataFile.getAbsolutePath() + "'>", e);
					}
				} catch(RuntimeException e) {
					// Any other runtime failure gets the same red label and null entry as a parse
					// error.
					super.addElement("<html><font color=\"red\">Betriebsdaten&nbsp;fehlerhaft:&nbsp;" + workingCopyOfDataFile.getName() + "</font></html>");
					_mandantenVerzeichnisse.add(null);
					_logger.error("[Mandantenauswahl] Betriebsdaten fehlerhaft <'" + workingCopyOfDataFile.getAbsolutePath() + "'>", e);
				}
			} else {
				// Reached for zero matching files or for several; the count appears in the label,
				// e.g. "(Anzahl: 0)".
				super.addElement("Es wurde in: " + verzeichnis.getName() + " nicht genau eine XML-Quelldatei gefunden! (Anzahl: " + listFiles.length + ")");
				_mandantenVerzeichnisse.add(null);
				_logger.error("[Mandantenauswahl] Betriebsdaten fehlerhaft (" + verzeichnis.getName() + "): es wurden " + listFiles.length + " XML-Quelldateien gefunden!");
			}
		}
	}
	
	@Override
	public void setSelectedItem(Object anObject) {
		super.setSelectedItem(anObject);
		if(anObject != null) {
			// getIndexOf returns the first equal element. If two directories yield identical
			// labels, selecting either one resolves to the first one's file.
			_currentIndex = super.getIndexOf(anObject);
		} else {
			_currentIndex = null;
		}
	}
	
	/**
	 * Returns the working-copy file of the selected row, not the directory, or null when nothing
	 * is selected or the row is an error entry.
	 */
	public File getCurrentMandantenVerzeichnis() {
		if(_currentIndex != null) {
			return _mandantenVerzeichnisse.get(_currentIndex);
		}
		return null;
	}
}
