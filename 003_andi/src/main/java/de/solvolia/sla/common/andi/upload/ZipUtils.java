/*
 * Builds ZIP archives from files and directory trees, and unpacks them again. The createZip
 * variants and createLoggingZip open a ZipOutputStream and write an empty marker entry named after
 * markAs. They then add files, with appendFilesToZip walking directories recursively and filtering
 * names. For H2 .mv.db files it may substitute a backup copy obtained through
 * getGrafikDbBackupFile. expandZip extracts entries below a target directory, and main runs it
 * from the command line. Open streams live in static fields shared by every method, and each
 * finally block closes them through closeQuietly.
 */
package de.solvolia.sla.common.andi.upload;

import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.utils.IOUtils;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.db.h2db.H2DBController;

import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZipUtils {
	private static Logger _logger = LoggerFactory.getLogger(ZipUtils.class);
	/**
	 * These stream fields are static and shared across all methods and callers, so a finally block
	 * closes whatever instance the field holds at that moment. Nested calls reassign them:
	 * recursive appendFilesToZip reuses inputStream, and getGrafikDbBackupFile reuses inputFile,
	 * fileOutputStream and iStream.
	 */
	private static ZipOutputStream zipOutputStream;
	private static FileInputStream inputStream;
	private static FileInputStream inputStreamSource;
	private static ZipFile inputFile;
	private static FileOutputStream fileOutputStream;
	private static InputStream iStream;

	private ZipUtils() {
	}

	/**
	 * requiredFileNames is mutated: appendFilesToZip removes each entry name it writes. It must
	 * use the same separators as the entry names, for example "dir\\a.txt" on Windows. Names still
	 * left after the archive is closed raise an IllegalStateException, but the written archive is
	 * kept.
	 */
	public static void createZip(File archivName, File relativeTo, String markAs, Set<String> requiredFileNames,
			File... filesToZip) {
		try {
			zipOutputStream = new ZipOutputStream(new FileOutputStream(archivName, false));
			zipOutputStream.setComment(markAs);
			addVersionFile(markAs, zipOutputStream);
			appendFilesToZip(true, relativeTo, zipOutputStream, requiredFileNames, filesToZip);
			zipOutputStream.close();
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e.getMessage(), e);
		} catch (IOException e) {
			throw new RuntimeException(e.getMessage(), e);
		} finally {
			closeQuietly(zipOutputStream);
		}

		// This check runs after the finally block, so the archive is already complete on disk when
		// the exception is thrown.
		if (requiredFileNames.size() > 0)
			throw new IllegalStateException("Erforderliche Dateien wurden nicht gefunden" + requiredFileNames);
	}

	/**
	 * Files in listToAdd are added without the name filters and directory recursion of
	 * appendFilesToZip, and they are not counted against requiredFileNames. A file already added
	 * through filesToZip gives a duplicate entry name, which ZipOutputStream rejects with a
	 * ZipException, rethrown here as a RuntimeException.
	 */
	public static void createZip(File archivName, File relativeTo, String markAs, Set<String> requiredFileNames,
			LinkedHashSet<File> listToAdd, File... filesToZip) {
		try {
			zipOutputStream = new ZipOutputStream(new FileOutputStream(archivName, false));
			zipOutputStream.setComment(markAs);
			addVersionFile(markAs, zipOutputStream);
			appendFilesToZip(true, relativeTo, zipOutputStream, requiredFileNames, filesToZip);

			if (listToAdd != null && listToAdd.size() > 0) {
				for (File fileToAdd : listToAdd) {
					if (fileToAdd != null) {
						// The entry name is the path below relativeTo. For example, relativeTo /w
						// and file /w/x/y.txt give "/x/y.txt" and then "x/y.txt".
						String entryName = deleteLeadingSlash(
								fileToAdd.getAbsolutePath().substring(relativeTo.getAbsolutePath().length()));
						ZipEntry entry = new ZipEntry(entryName);
						zipOutputStream.putNextEntry(entry);
						inputStream = new FileInputStream(fileToAdd);
						IOUtils.copyStreamToStream(inputStream, zipOutputStream);
						inputStream.close();
						zipOutputStream.closeEntry();
					}
				}
			}
			zipOutputStream.close();
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e.getMessage(), e);
		} catch (IOException e) {
			throw new RuntimeException(e.getMessage(), e);
		} finally {
			closeQuietly(inputStream);
			closeQuietly(zipOutputStream);
		}

		if (requiredFileNames.size() > 0)
			throw new IllegalStateException(
					"[Zipfile erstellen] Erforderliche Dateien wurden nicht gefunden" + requiredFileNames);
	}

	/**
	 * Opens an entry such as "v1.txt" for markAs "v1" and writes no bytes. The next putNextEntry
	 * or close ends it, so the archive holds an empty file whose name carries the mark.
	 */
	private static void addVersionFile(String markAs, ZipOutputStream outputStream) throws IOException {
		File fileVersion = new File(markAs + ".txt");
		ZipEntry entryVersion = new ZipEntry(fileVersion.getName());
		outputStream.putNextEntry(entryVersion);
	}

	/**
	 * Each file becomes an entry named only by its file name, taken relative to its own parent, so
	 * files with equal names in different directories clash. sourceFile and the graphics data
	 * directory are added only when workFile exists.
	 */
	public static void createLoggingZip(File archivName, LinkedHashSet<File> listWithFiles, File workFile, File pFile,
			File sourceFile, String markAs) {
		try {
			FileOutputStream fileOut = new FileOutputStream(archivName, false);
			zipOutputStream = new ZipOutputStream(fileOut);
			zipOutputStream.setComment(markAs);
			addVersionFile(markAs, zipOutputStream);

			if (listWithFiles != null && listWithFiles.size() > 0) {
				for (File fileToAdd : listWithFiles) {
					if (fileToAdd != null) {
						// Stripping the parent path leaves "/name" or "\\name", and
						// deleteLeadingSlash reduces that to "name".
						String entryName = deleteLeadingSlash(fileToAdd.getAbsolutePath()
								.substring(fileToAdd.getParentFile().getAbsolutePath().length()));
						ZipEntry entry = new ZipEntry(entryName);
						zipOutputStream.putNextEntry(entry);
						try {
							inputStream = new FileInputStream(fileToAdd);
							IOUtils.copyStreamToStream(inputStream, zipOutputStream);
							inputStream.close();
							zipOutputStream.closeEntry();
						} catch (FileNotFoundException e) {
							_logger.warn("[Fehlerbericht senden] Datei " + entryName
									+ " konnte nicht zum Zipfile hinzugef\u00fcgt werden!");
						}
					}
				}
			}

			if (workFile != null && workFile.exists()) {
				String entryName = deleteLeadingSlash(
						workFile.getAbsolutePath().substring(workFile.getParentFile().getAbsolutePath().length()));

				ZipEntry entry = new ZipEntry(entryName);
				zipOutputStream.putNextEntry(entry);

				inputStream = new FileInputStream(workFile);
				IOUtils.copyStreamToStream(inputStream, zipOutputStream);
				inputStream.close();
				zipOutputStream.closeEntry();

				if (sourceFile != null && sourceFile.exists()) {
					String entryNameSource = deleteLeadingSlash(sourceFile.getAbsolutePath()
							.substring(sourceFile.getParentFile().getAbsolutePath().length()));

					ZipEntry entrySource = new ZipEntry(entryNameSource);
					zipOutputStream.putNextEntry(entrySource);

					inputStreamSource = new FileInputStream(sourceFile);
					IOUtils.copyStreamToStream(inputStreamSource, zipOutputStream);
					inputStreamSource.close();
					zipOutputStream.closeEntry();
				}

				// The graphics data directory next to workFile is added with isAbgabe false, so
				// the name filter also drops the four directories allowed only for isAbgabe. It
				// gets a fresh empty required set, so nothing there can fail the requirement
				// check.
				File fileRefData = new File(workFile.getParent() + RuntimeUtilsCommon.GRAFIKDATEN_PATH);
				if (fileRefData.exists())
					appendFilesToZip(false, workFile.getParentFile(), zipOutputStream, new HashSet<String>(), fileRefData);
			}

			if (pFile != null && pFile.exists()) {
				String entryName = deleteLeadingSlash(
						pFile.getAbsolutePath().substring(pFile.getParentFile().getAbsolutePath().length()));

				ZipEntry entry = new ZipEntry(entryName);
				zipOutputStream.putNextEntry(entry);

				inputStream = new FileInputStream(pFile);
				IOUtils.copyStreamToStream(inputStream, zipOutputStream);
				inputStream.close();
				zipOutputStream.closeEntry();
			}
			zipOutputStream.close();

		} catch (FileNotFoundException e) {
			throw new RuntimeException(e.getMessage(), e);
		} catch (IOException e) {
			throw new RuntimeException(e.getMessage(), e);
		} finally {
			closeQuietly(inputStream);
			closeQuietly(inputStreamSource);
			closeQuietly(zipOutputStream);
		}
	}

	private static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				_logger.warn("Fehler: " + e.getMessage());
			}
		}
	}

	/**
	 * Removes exactly one leading "/" or platform separator. For example, "\\a\\b" becomes "a\\b"
	 * on Windows and "/a/b" becomes "a/b" everywhere.
	 */
	private static String deleteLeadingSlash(String orig) {
		if ((orig.startsWith("/") || orig.startsWith(File.separator))) {
			return orig.substring(1, orig.length());
		} else {
			return orig;
		}
	}

	/**
	 * Recurses through directories. Hidden entries, ".svn" and names rejected by isValidDirForZip
	 * are skipped, and every kept file is written under its path relative to relativeTo. Per-file
	 * failures inside the inner try are logged and skipped. A file outside relativeTo and an
	 * unreadable directory throw instead.
	 */
	private static void appendFilesToZip(boolean isAbgabe, File relativeTo, ZipOutputStream zipStream,
			Set<String> requiredFileNames, File... filesToZip) throws IOException, FileNotFoundException {

		for (File fileToZip : filesToZip) {
			if (fileToZip.isFile()) {
				// This check sits outside the try, so the IllegalArgumentException propagates to
				// the caller rather than being logged.
				if (!fileToZip.getAbsolutePath().substring(0, relativeTo.getAbsolutePath().length())
						.equals(relativeTo.getAbsolutePath()))
					throw new IllegalArgumentException("Alle Dateien des Archives müssen unterhalb von relativeTo ("
							+ relativeTo.getAbsolutePath() + ") liegen.");

				try {
					String entryName = deleteLeadingSlash(
							fileToZip.getAbsolutePath().substring(relativeTo.getAbsolutePath().length()));

					// H2 lock and trace files and the temporary backup directory are matched
					// anywhere in the relative path and are never archived.
					if (entryName.contains(".lck") || entryName.contains(".lock.db") || entryName.contains("grafikdbbackup")
							|| entryName.contains("trace.db")) {
					} else {
						if (entryName.contains(".mv.db")) {
							// an open H2 database is added via a backup copy instead of the locked file
							H2DBController dbController = PlausibilityGrafik.getDbController();
							if (dbController == null) {
								ZipEntry entry = new ZipEntry(entryName);
								zipStream.putNextEntry(entry);

								inputStream = new FileInputStream(fileToZip);
								IOUtils.copyStreamToStream(inputStream, zipStream);

								inputStream.close();
								zipStream.closeEntry();

								requiredFileNames.remove(entryName);
							} else {
								// When a database controller exists, the database is copied from a
								// backup made by the controller rather than read from the file
								// itself.
								File backupdb = getGrafikDbBackupFile(fileToZip.getParent());
								if (backupdb != null) {
									String entryName2 = deleteLeadingSlash(
											backupdb.getAbsolutePath().substring(relativeTo.getAbsolutePath().length()));
									// Removing the backup directory segment places the entry where
									// the original would sit. For example,
									// "g/grafikdbbackup/x.mv.db" becomes "g/x.mv.db".
									entryName2 = entryName2.replace(File.separator + "grafikdbbackup", "");
									ZipEntry entry = new ZipEntry(entryName2);
									zipStream.putNextEntry(entry);

									inputStream = new FileInputStream(backupdb);
									IOUtils.copyStreamToStream(inputStream, zipStream);

									inputStream.close();
									zipStream.closeEntry();
									// The original file's entry name is removed from the required
									// set, not entryName2.
									requiredFileNames.remove(entryName);
								} else {
									_logger.warn(
											"[Zipfile erstellen] Datei " + entryName + " konnte nicht zum Zipfile hinzugef\u00fcgt werden!");
								}
							}
						} else {
							ZipEntry entry = new ZipEntry(entryName);
							zipStream.putNextEntry(entry);

							inputStream = new FileInputStream(fileToZip);
							IOUtils.copyStreamToStream(inputStream, zipStream);

							inputStream.close();
							zipStream.closeEntry();

							requiredFileNames.remove(entryName);
						}
					}
				} catch (Exception e) {
					_logger.error("Fehler: " + e.getMessage());
					_logger.warn("[Zipfile erstellen] Datei " + fileToZip.getName()
							+ " konnte nicht zum Zipfile hinzugef\u00fcgt werden.");
				}
			} else {
				// listFiles returns null both for a path that is not a directory and on an I/O
				// error. A path that does not exist therefore reaches the IllegalStateException
				// below.
				File[] filesInDir = fileToZip.listFiles(new FileFilter() {
					@Override
					public boolean accept(File pathname) {
						return !pathname.isHidden() && !pathname.getName().equalsIgnoreCase(".svn");
					}
				});

				if (filesInDir == null)
					throw new IllegalStateException("[Zipfile erstellen] Es wurden in: " + fileToZip.getAbsolutePath()
							+ " keine Dateien gefunden!");

				for (File file : filesInDir) {
					if (isValidDirForZip(file.getName(), isAbgabe)) {
						appendFilesToZip(isAbgabe, relativeTo, zipStream, requiredFileNames, file);
					}
				}
			}
		}
	}

	/**
	 * The check runs on every child name, files included, and is case-insensitive. rasterbilder,
	 * flurstuecke, gkv_werte and grafikdbbackup are always excluded, while feldbloecke, inseln,
	 * landschaftselemente and antragsgeometrien are excluded only when isAbgabe is false.
	 */
	private static boolean isValidDirForZip(String filename, boolean isAbgabe) {
		if (filename.equalsIgnoreCase("rasterbilder")) {
			return false;
		}
		if (filename.equalsIgnoreCase("feldbloecke") && !isAbgabe) {
			return false;
		}
		if (filename.equalsIgnoreCase("inseln") && !isAbgabe) {
			return false;
		}
		if (filename.equalsIgnoreCase("landschaftselemente") && !isAbgabe) {
			return false;
		}
		if (filename.equalsIgnoreCase("antragsgeometrien") && !isAbgabe) {
			return false;
		}
		if (filename.equalsIgnoreCase("flurstuecke")) {
			return false;
		}
		if (filename.equalsIgnoreCase("gkv_werte")) {
			return false;
		}
		if (filename.equalsIgnoreCase("grafikdbbackup")) {
			return false;
		}

		return true;
	}

	/**
	 * Returns the paths of the extracted files in archive order. Directory entries are created but
	 * not listed. Backslashes in entry names become the platform separator, so archives built on
	 * Windows unpack into subdirectories.
	 */
	public static List<String> expandZip(File zipFile, File targetDir) {
		try {
			inputFile = new ZipFile(zipFile);
			List<String> extractedFiles = new ArrayList<String>();
			ZipEntry entry = null;
			Enumeration<? extends ZipEntry> e = inputFile.entries();

			String targetPath = targetDir.getCanonicalPath();
			// The trailing separator stops a sibling such as /t2 from matching target /t.
			String targetPrefix = targetPath.endsWith(File.separator) ? targetPath : targetPath + File.separator;

			while (e.hasMoreElements()) {
				entry = e.nextElement();
				File dest = new File(targetDir, entry.getName().replace('\\', File.separatorChar));

				// entries pointing outside the target directory are skipped
				String destPath = dest.getCanonicalPath();
				// For example, with target /t, the entry "../x" resolves to /x, which neither
				// equals /t nor starts with "/t/", so it is skipped.
				if (!destPath.equals(targetPath) && !destPath.startsWith(targetPrefix)) {
					_logger.warn("[Zipfile entpacken] Eintrag " + entry.getName()
							+ " liegt au\u00dferhalb des Zielverzeichnisses und wird \u00fcbersprungen.");
					continue;
				}

				if (entry.isDirectory())
					dest.mkdirs();
				else {
					extractedFiles.add(dest.getPath());
					// Parent directories are created for each file, because archives need not
					// contain separate directory entries.
					dest.getParentFile().mkdirs();

					fileOutputStream = new FileOutputStream(dest);

					iStream = inputFile.getInputStream(entry);
					IOUtils.copyStreamToStream(iStream, fileOutputStream);

					iStream.close();
					fileOutputStream.close();
				}
			}
			inputFile.close();

			return extractedFiles;
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e.getMessage(), e);
		} catch (IOException e) {
			throw new RuntimeException(e.getMessage(), e);
		} finally {
			closeQuietly(iStream);
			closeQuietly(fileOutputStream);
			closeQuietly(inputFile);
		}
	}

	/**
	 * A wrong argument count only logs usage and returns. The target directory may be missing,
	 * since expandZip creates directories as it writes.
	 */
	public static void main(String[] args) {
		if (args.length != 2) {
			_logger.error("Error: wrong number of arguments (required: 2, found: " + args.length + ")");
			_logger.error("\tusage: java -jar ZipUtil.jar <ZipFile> <DestDir>");
		} else {
			File zipFile = new File(args[0]);
			if (!zipFile.exists())
				throw new IllegalStateException("Die Quelldatei: " + zipFile.getAbsolutePath() + " extistiert nicht!");
			if (!zipFile.isFile())
				throw new IllegalArgumentException(
						"Die Quelldatei: " + zipFile.getAbsolutePath() + " ist keine Datei!");

			File destDir = new File(args[1]);
			if (destDir.exists() && !destDir.isDirectory())
				throw new IllegalStateException(
						"Das Zielverzeichnis: " + destDir.getAbsolutePath() + " ist kein Verzeichnis!");

			expandZip(zipFile, destDir);
		}
	}

	/**
	 * Has the H2 controller back up the database into a zip inside a grafikdbbackup subdirectory
	 * of sourcePath. It extracts that zip there and returns the last extracted file, or null if
	 * the zip has no entries. Every failure is logged and yields null, including a missing
	 * controller and the RuntimeExceptions thrown by the inner catch blocks, because the outer
	 * catch for Exception encloses them.
	 */
	public static File getGrafikDbBackupFile(String sourcePath) {
		H2DBController controller = PlausibilityGrafik.getDbController();

		File tempBackup = new File(sourcePath + File.separator + "grafikdbbackup");
		if (!tempBackup.exists()) {
			tempBackup.mkdir();
		}
		File backupdbzip = new File(tempBackup + File.separator + "grafikbackup" + ".zip");
		backupdbzip.deleteOnExit();
		tempBackup.deleteOnExit();

		try {
			controller.backupTo(backupdbzip, true);

			if (backupdbzip.exists()) {
				try {
					inputFile = new ZipFile(backupdbzip);
					File extractedFile = null;
					ZipEntry entry = null;
					Enumeration<? extends ZipEntry> e = inputFile.entries();

					while (e.hasMoreElements()) {
						entry = e.nextElement();
						// Entries are written directly into tempBackup without creating
						// subdirectories, so only flat entry names can be extracted.
						extractedFile = new File(tempBackup, entry.getName().replace('\\', File.separatorChar));

						fileOutputStream = new FileOutputStream(extractedFile);

						iStream = inputFile.getInputStream(entry);
						IOUtils.copyStreamToStream(iStream, fileOutputStream);

						iStream.close();
						fileOutputStream.close();
					}
					inputFile.close();

					return extractedFile;
				} catch (FileNotFoundException e) {
					throw new RuntimeException(e.getMessage(), e);
				} catch (IOException e) {
					throw new RuntimeException(e.getMessage(), e);
				} finally {
					closeQuietly(iStream);
					closeQuietly(fileOutputStream);
					closeQuietly(inputFile);
				}
			} else {
				return null;
			}
		} catch (IOException e) {
			_logger.error("Fehler: " + e.getMessage());
		} catch (SQLException e) {
			_logger.error("Fehler: " + e.getMessage());
		} catch (Exception e) {
			_logger.error("Fehler: " + e.getMessage());
		}
		return null;
	}

}
