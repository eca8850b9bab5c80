package de.solvolia.sla.client.util;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.gui.swing.MessageType;
import de.solvolia.sla.client.gui.swing.components.ImageIconScalable;
import de.solvolia.sla.client.gui.swing.error.ErrorGui;
import de.solvolia.sla.client.gui.swing.error.ErrorGuiDialogController;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.fachobjekt.FachobjektKopfsatz;
import de.solvolia.sla.common.util.UserUtils;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Auslagerung der Methoden zum Fehlerhandling.
 * 
 */
public class ErrorHandlingUtils {
	private static final Logger LOGGER = LoggerFactory.getLogger(ErrorHandlingUtils.class);

	/**
	 * Konstruktor.
	 */
	private ErrorHandlingUtils() {
	}

	/**
	 * Zeigt einen Fehler mit Stacktrace im Gui an.
	 * 
	 * @param text
	 *            Fehlerhinweis
	 * @param ex
	 *            Exception
	 * @return FALSE, wenn der OK-Button verwendet wurde.
	 */
	public static boolean showThrowableError(final String text, final Throwable ex) {
		// Logged before any dialog work, so the error is recorded even when showing it fails.
		LOGGER.error(text, ex);
		final StringBuilder sb = new StringBuilder();
		if (text != null) {
			sb.append(text);
			sb.append("\n\n");
		}
		final StringWriter sw = new StringWriter();
		ex.printStackTrace(new PrintWriter(sw));
		sb.append(sw.toString());

		final String pt = sb.toString();

		// Splits on "\n" only, so a trailing "\r" from the stack trace remains on each line.
		final String[] lines = pt.split("\\n");

		// Nur Stacktrace-Zeilen aus eigenen Paketen übernehmen
		final StringBuilder builder = new StringBuilder();
		for (final String line : lines) {
			// Keeps every non-frame line (such as the message or "Caused by") but only those
			// frames that mention de.solvolia. The unfiltered trace is appended below.
			if (!line.startsWith("\tat") || line.contains("de.solvolia")) {
				builder.append(line + "\n");
			}
		}
		return showErrorMessage(exceptionToMessageString(ex), builder.toString()
				+ "\n\nungefilterter Stacktrace\n------------------------\n" + pt, MessageType.ERROR);
	}

	/**
	 * Zeigt ein Fehlerdialog an.
	 * 
	 * @param text
	 *            Fehlertext
	 * @param pt
	 *            Stacktrace
	 * @param messageType
	 *            Messagetyp
	 * @return FALSE, wenn der OK-Button verwendet wurde.
	 */
	public static boolean showErrorMessage(final String text, final String pt, final MessageType messageType) {

		// A null message type falls back to INFO.
		final MessageType type = messageType == null ? MessageType.INFO : messageType;

		final ErrorGuiDialogController controller = new ErrorGuiDialogController(new ErrorGui());
		controller.initialize();

		final ImageIconScalable iicon = type.getIcon();
		iicon.setScaledSize(20, 20);
		controller.getGui().getTitelJLabel().setIcon(iicon);

		controller.getGui().getTitelJLabel().setText(type.getText());
		controller.setErrorMessage(text);
		// The label renders HTML, so newlines become "<br/>". text must not be null here.
		final String html = "<html>" + text.replaceAll("\n", "<br/>") + "</html>";
		controller.getGui().getErrorMessageJLabel().setText(html);

		controller.getGui().getErrorTimeJLabel().setText(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(new Date()));

		// Produkt
		controller.getGui().getProduktNameJLabel().setText(ClientApplicationContext.instance().getDescription());
		controller.getGui().getProduktVersionJLabel().setText(ClientApplicationContext.instance().getVersion());
		controller.getGui().getProduktStageJLabel().setText(ClientApplicationContext.instance().getEnvironment().getBezeichnungLang());
		controller.getGui().getProduktApplikationJLabel()
				.setText(SLAGuiApplicationManager.getInstance().getActiveApplication().getDisplayName());

		// Assumes the active application's data is a FachobjektKopfsatz or null.
		final FachobjektKopfsatz data = (FachobjektKopfsatz) SLAGuiApplicationManager.getInstance().getActiveApplication()
				.getData();
		if (data != null) {
			controller.getGui().getProduktApplikationDataJLabel()
					.setText(data.getClass().getSimpleName() + " (" + data.getId() + ")");
		} else {
			controller.getGui().getProduktApplikationDataJLabel().setText("ohne Daten");
		}

		// Nutzer
		controller.getGui().getUserJLabel().setText(UserUtils.getNormalizedUserName());
		controller.getGui().getUserClientJLabel().setText(System.getenv("COMPUTERNAME"));

		controller.setErrorStacktrace(pt);

		controller.getDialogGui().setMinimumSize(new Dimension(500, 500));

		controller.getDialogGui().pack();

		// Packed size, clipped to the usable screen area minus 50 px per dimension: a 1200 px high
		// dialog on 1040 usable pixels becomes 990 px high.
		Dimension optimal = new Dimension(Math.min(controller.getDialogGui().getSize().width, GraphicsEnvironment.getLocalGraphicsEnvironment()
				.getMaximumWindowBounds().getSize().width - 50),
				Math.min(controller.getDialogGui().getSize().height, GraphicsEnvironment.getLocalGraphicsEnvironment()
						.getMaximumWindowBounds().getSize().height - 50));

		Dimension max = new Dimension(800, 500); // Maximale Größe
		// If either dimension exceeds its limit, both are replaced by 800 x 500, so 900 x 400
		// becomes 800 x 500.
		if (optimal.getHeight() > max.getHeight() || optimal.getWidth() > max.getWidth()) {
			optimal = max;
		}

		// Deferred with invokeLater so that the focus request is not made before the dialog is
		// shown.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				controller.getDialogGui().getCancelBtn().requestFocusInWindow();
			}

		});

		controller.getDialogGui().showDialog(optimal);
		// true means the dialog was closed some other way than with the OK button.
		if (controller.isOkButtonUsed()) {
			return false;
		}
		return true;
	}

	/**
	 * Transformiert eine Exception in einen Nachrichtenstring.
	 * 
	 * @param ex
	 *            Exception
	 * @return Fehler
	 */
	public static String exceptionToMessageString(final Throwable ex) {
		final StringBuilder sb = new StringBuilder();
		for (final String exMes : exceptionToMessageString(ex, new ArrayList<String>())) {
			sb.append(exMes).append("\n");
		}
		return sb.toString();
	}

	/**
	 * Sammelt die Messages der Exception-Kette, beginnend mit der Rootexception.
	 * 
	 * @param ex
	 *            Exception
	 * @param exList
	 *            Bisherige Messages
	 * @return Liste der Messages
	 */
	public static ArrayList<String> exceptionToMessageString(final Throwable ex, final ArrayList<String> exList) {

		// Recursing first puts the root cause's message first: for A caused by B, B's message
		// comes before A's.
		if (ex.getCause() != null) {
			// Rekursion
			exceptionToMessageString(ex.getCause(), exList);
		}
		// An exception without a message is skipped, unless nothing has been collected yet; then
		// its class name is added.
		if (ex.getMessage() != null) {
			// Füge Message in die Liste hinzu
			exList.add(ex.getMessage());
		} else if (exList.isEmpty()) {
			// Nicht vorhanden, füge zumindest den Klassennamen hinzu
			exList.add(ex.getClass().getSimpleName());
		}

		return exList;
	}
}
