/*
 * Shows a list of validation messages in a dialog table and lets the user jump to the page a
 * message belongs to. The constructor copies and sorts the messages, then dataToGui regroups them
 * into rows: errors (in red) first, then warnings, then all others. Double-clicking a row selects
 * the matching page in the active application. The print button writes the table to an HTML file
 * and opens it. While the dialog is open, a shared flag in RuntimeUtils is kept true and is reset
 * to false on closing.
 */
package de.solvolia.sla.client.andi.validationmessages;

import de.solvolia.sla.client.andi.AndiKopfsatzEditor;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.flaechen.FlaechenApplicationMaster;
import de.solvolia.sla.client.andi.print.crprint.PrinterFunctions;
import de.solvolia.sla.client.andi.sammelantrag.SammelAntragApplicationMaster;
import de.solvolia.sla.client.andi.sammelantrag.SammelAntragEditorPanel;
import de.solvolia.sla.client.andi.utils.HtmlFileUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.common.util.ClassUtils;
import de.solvolia.sla.validation.andi.fachobjekt.validator.SammelantragValidator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class ValidationMessagesDialogController extends
        EditorDialogGuiController<Fachobjekt, ValidationMessagesDialogEditor> {

    /**
     * Decides whether warnings of type ILLEGAL_CONTEXT get a row in the table; read by
     * addToMessageList.
     */
    private boolean _displayContextMessages;
    /**
     * The constructor always overwrites this before initializeGui reads it, so the default only
     * matters to code that runs earlier.
     */
    private boolean _isModal = true;

    /**
     * Colour and font are taken once from RuntimeUtils when the controller is built; later changes
     * there do not reach this dialog.
     */
    private final Color backColor = RuntimeUtils.backgroundColor;
    private final Font zeichensatz = RuntimeUtils.zeichensatz;

    public ValidationMessagesDialogController(ValidationMessagesDialogEditor gui,
            List<AbstractValidator.ValidationMessage> messageList, boolean displayContextMessages, String titel,
            boolean isModal) {

        super(TexteAllgemein.MELDUNGSFENSTER.getText(), gui, null, null, new JButton[] {});

        // The count suffix is added only for a non-empty list, e.g. three messages give "
        // (Meldungen: 3)" and an empty list gives no suffix.
        String anzahlMeldungen = "";

        if (messageList != null && messageList.size() > 0) {
            anzahlMeldungen = " (Meldungen: " + messageList.size() + ")";
        }

        // Both flags must be stored before initializeGui, which reads the modality and applies it
        // to the dialog.
        setModal(isModal);
        setDisplayContextMessages(displayContextMessages);
        initializeGui();

        getGui().getTitelZusatz().setText(titel + anzahlMeldungen);
        // The sorting and the removals in addToErrorList and addToMessageList work on this copy,
        // so the caller's list keeps all its entries.
        List<AbstractValidator.ValidationMessage> messageListForValidation = new ArrayList<AbstractValidator.ValidationMessage>(
                messageList);

        // Messages are ordered through ClassUtils.compareTo, given the sources and then the field
        // names of both messages.
        Collections.sort(messageListForValidation,
                new Comparator<AbstractValidator.ValidationMessage>() {

                    public int compare(AbstractValidator.ValidationMessage o1, AbstractValidator.ValidationMessage o2) {
                        return ClassUtils.compareTo(new Comparable<?>[] { o1.getSource(), o2.getSource(),
                                o1.getFieldName(), o2.getFieldName() });
                    }
                });

        // Runs last, after the listeners exist, so that the resize listener and resizeColumns see
        // the final model.
        dataToGui(messageListForValidation);
    }

    /**
     * Styles the close button, hides the OK button and sets the dialog sizes, then registers the
     * listeners; the constructor calls it once.
     */
    public void initializeGui() {

        getDialogGui().setModal(isModal());

        getDialogGui().getCancelBtn().getParent().setBackground(backColor);
        getDialogGui().getCancelBtn().setBackground(backColor);
        getDialogGui().getCancelBtn().setFont(zeichensatz);
        getDialogGui().getCancelBtn().setText("Fenster schließen");
        getDialogGui().getCancelBtn().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_EXIT.getImagePath()));

        // OK-Button deaktivieren
        getDialogGui().getOkBtn().setEnabled(false);
        // With OK disabled and hidden, the close button is the only action button left.
        getDialogGui().getOkBtn().setVisible(false);

        // The preferred size of 800×600 is what the dialog opens with; the user cannot shrink it
        // below 700×500.
        getDialogGui().setPreferredSize(new Dimension(800, 600));
        getDialogGui().setMinimumSize(new Dimension(700, 500));

        createListeners();
    }

    private void createListeners() {

        // windowClosing is raised only when the user asks the window to close, e.g. with the title
        // bar, so the close button below clears the flag itself.
        getDialogGui().addWindowListener(new WindowAdapter() {

            @Override
            public void windowOpened(WindowEvent e) {
                RuntimeUtils.setMeldungsfensterOpen(true);
            }

            @Override
            public void windowClosing(WindowEvent e) {
                RuntimeUtils.setMeldungsfensterOpen(false);
            }
        });

        getDialogGui().getCancelBtn().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                RuntimeUtils.setMeldungsfensterOpen(false);
            }
        });

        getGui().getTable().addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evClick) {

                // Only a double-click on a selected row leads anywhere; single clicks and clicks
                // that leave no row selected are ignored.
                if (evClick.getClickCount() == 2
                        && (getGui().getTable().getSelectedRow() > -1)) {

                    // Reads the text of view column 1 of the selected row and strips the HTML
                    // wrapping the row builders add, e.g. "<html><b>X</b></html>" becomes "X".
                    String pageName = getGui().getTable()
                            .getValueAt(getGui().getTable().getSelectedRow(), 1)
                            .toString();
                    // replaceAll takes regular expressions, but these tags hold no special
                    // characters, so they are matched literally.
                    pageName = pageName.replaceAll("<html>", "");
                    pageName = pageName.replaceAll("<b>", "");
                    pageName = pageName.replaceAll("</b>", "");
                    pageName = pageName.replaceAll("</html>", "");

                    // Which page set is searched depends on the application that is active at the
                    // time of the click; any other application type leads to no navigation.
                    AndiKopfsatzEditor<?> lastController = (AndiKopfsatzEditor<?>) SLAGuiApplicationManager
                            .getInstance().getActiveApplication();

                    if (lastController instanceof SammelAntragApplicationMaster) {

                        for (GuiPanelNames seitenBezeichner : GuiPanelNames.getAllPanelsSA()) {

                            // A panel matches when its description starts with the page name; the
                            // break makes the first match in panel order win.
                            if (seitenBezeichner.getDescription().indexOf(pageName) == 0) {

                                (SammelAntragEditorPanel.getInstance()).getPageFolders().get(
                                        seitenBezeichner).setSelected(true);

                                // Eintrag unten im Status als bearbeitet Markieren
                                SammelantragValidator.addBearbeiteteSeite(seitenBezeichner);

                                break;
                            }
                        }

                    } else if (lastController instanceof FlaechenApplicationMaster) {

                        for (GuiPanelNames seitenBezeichnerFlaeche : GuiPanelNames.getAllPanelsGrafik()) {

                            if (seitenBezeichnerFlaeche.getDescription().indexOf(pageName) == 0) {

                                // Maps the matched panel to a tab index in the area application;
                                // no panel maps to index 3, and any other panel keeps -1 and
                                // changes nothing.
                                int selectedAnlageIndex = -1;

                                switch (seitenBezeichnerFlaeche) {
                                case ANLAGE01A:
                                    selectedAnlageIndex = 0;
                                    break;
                                case ANLAGE01B:
                                    selectedAnlageIndex = 1;
                                    break;
                                case ANLAGE02:
                                    selectedAnlageIndex = 2;
                                    break;
                                case ANLAGE05:
                                    selectedAnlageIndex = 4;
                                    break;
                                case ANLAGE06:
                                    selectedAnlageIndex = 5;
                                    break;
                                case ANLAGE08:
                                    selectedAnlageIndex = 6;
                                    break;
                                default:
                                    break;
                                }

                                // The tab is switched only for a mapped panel whose index differs
                                // from the tab already selected.
                                if (selectedAnlageIndex > -1
                                        && selectedAnlageIndex != FlaechenApplicationMaster
                                                .getInstance().getGui().getTabPane().getSelectedIndex()) {
                                    FlaechenApplicationMaster.getInstance().getGui()
                                            .getTabPane().setSelectedIndex(selectedAnlageIndex);
                                }

                                break;
                            }
                        }
                    }
                }
            }
        });

        // Row heights depend on the column widths, so they are recomputed each time the table is
        // resized.
        getGui().getTable().addComponentListener(new ComponentAdapter() {

            @Override
            public void componentResized(ComponentEvent e) {
                resizeColumns();
            }

        });

        getGui().getPrintOverview().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                printOverview();
            }
        });
    }

    /**
     * Methode zum Erstellen einer HTML Druckdatei für die Overview Table im Fehlerfenster.
     */
    void printOverview() {

        // The file path is made by appending "Meldungen.html" directly to this directory string,
        // so it has to end with a path separator.
        String zielVerzeichnis = PrinterFunctions.getDefaultPrintDir();

        File htmlDruckFile = null;
        TableModel tabModel = getGui().getTable().getModel();
        int rowsCount = tabModel.getRowCount();
        String fileContent = new String();
        String rowContent = "";
        String colValue = "";

        // Column 0 is left out of the printout; endCol is exclusive, so columns 1 to
        // getColumnCount()-1 are written.
        int startCol = 1;
        int endCol = tabModel.getColumnCount();

        // With no rows in the model, no file is created and nothing is opened.
        if (rowsCount > 0) {

            String title = "Meldungen: " + getGui().getTitelZusatz().getText();

            // HTML Kopf anlegen
            fileContent = HtmlFileUtils.makeOpenHtml(fileContent, title);

            try {
                // The file name is fixed, so each printout replaces the previous one;
                // createNewFile does nothing for an existing file, and the stream below overwrites
                // it.
                htmlDruckFile = new File(zielVerzeichnis + "Meldungen.html");
                htmlDruckFile.createNewFile();

            } catch (IOException ioe) {
                throw new IllegalStateException("Fehler beim Erzeugen der Datei.", ioe);
            }

            fileContent = HtmlFileUtils.createDivTitle(fileContent, title);
            fileContent = HtmlFileUtils.createEmptyDiv(fileContent);

            // Stamps the printout with the current time in the pattern day.month.year -
            // hour:minute.
            String stand = new SimpleDateFormat("dd.MM.yyyy - HH:mm").format(new Date());

            fileContent = HtmlFileUtils.createDiv(fileContent, "Betrieb: " + RuntimeUtilsCommon.getRegNr());
            fileContent = HtmlFileUtils.createDiv(fileContent, "Stand: " + stand);
            fileContent = HtmlFileUtils.createDiv(fileContent, "Ablageort: " + zielVerzeichnis);
            fileContent = HtmlFileUtils.createEmptyDiv(fileContent);
            fileContent = HtmlFileUtils.createHtmlTableStartWithBorder(fileContent);

            // Pro Tabelleneintrag eine Zeile
            for (int rowCount = 0; rowCount < rowsCount; rowCount++) {

                rowContent = "";

                // Kopfzeile nur beim ersten Durchlauf
                if (rowCount == 0) {
                    // The header row is written just once, before the first data row.
                    fileContent = createHtmlTableHeaderRow(tabModel, fileContent, startCol, endCol);
                }

                rowContent = "";

                for (int colCount = startCol; colCount < endCol; colCount++) {

                    // Both branches open the row at startCol, so each row is started exactly once,
                    // whether its first cell holds a value or is null; null cells are printed as
                    // "k. A.".
                    if (tabModel.getValueAt(rowCount, colCount) != null) {

                        // Wert
                        colValue = tabModel.getValueAt(rowCount, colCount).toString();
                        // Zelleninhalt eintragen
                        if (colCount == startCol) {
                            rowContent = HtmlFileUtils.addTableRowStart(rowContent);
                        }
                        rowContent =
                                HtmlFileUtils.addTableColWithBorder(rowContent, colValue, "left", "0");
                    } else {

                        if (colCount == startCol) {
                            rowContent = HtmlFileUtils.addTableRowStart(rowContent);
                        }
                        // k.A. Zelleninhalt eintragen
                        rowContent =
                                HtmlFileUtils.addTableColWithBorder(rowContent, "k. A.", "left", "0");
                    }
                }

                // Zeile abschliessen & anhängen
                rowContent = HtmlFileUtils.addTableRowEnd(rowContent);
                // Rows are appended in model order, so the printout follows the table's model
                // rows.
                fileContent += rowContent;
            }

            // Tabellenabschluss:
            fileContent = HtmlFileUtils.createHtmlTableEnd(fileContent);
            // HTML Abschluss:
            fileContent = HtmlFileUtils.makeCloseHtml(fileContent);

            try {

                // The writer is closed before the file is opened, so the whole UTF-8 content is
                // flushed to disk by then.
                OutputStreamWriter outputStreamWriterUTF8 = new OutputStreamWriter(new FileOutputStream(htmlDruckFile),
                        "UTF-8");
                outputStreamWriterUTF8.write(fileContent);
                outputStreamWriterUTF8.close();

                CommonUtilsCommon.showFileInDefaultEditor(htmlDruckFile);

            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException("Fehler beim Erzeugen einer Datendatei (UnsupportedEncodingException).",
                        e);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException("Fehler beim Erzeugen einer Datendatei (FileNotFoundException).", e);
            } catch (IOException e) {
                throw new IllegalStateException("Fehler beim Erzeugen einer Datendatei (IOException).", e);
            }
        }
    }

    /**
     * Builds one header row from the model's column names for columns startCol to endCol-1 and
     * returns fileContent with the row appended. The HTML and centring tags used in the on-screen
     * headers are removed with plain, non-regex replace.
     */
    private static String createHtmlTableHeaderRow(TableModel tabModel, String fileContent, int startCol, int endCol) {

        String rowContent;

        // Neue Zeile
        rowContent = new String();

        // Tabellenzeile: ab startCol
        for (int colCount = startCol; colCount < endCol; colCount++) {

            String colName = tabModel.getColumnName(colCount);

            // HTML Tags herausfiltern
            colName = colName.replace("<html>", "");
            colName = colName.replace("</html>", "");
            colName = colName.replace("<center>", "");
            colName = colName.replace("</center>", "");

            // Spaltenüberschrift
            if (colCount == startCol) {
                rowContent = HtmlFileUtils.addTableRowStart(rowContent);
            }
            // Überschrift ohne Border
            rowContent = HtmlFileUtils.addTableColWithBorder(rowContent, colName, "center", "0");
        }

        // Zeile abschliessen & anhängen
        rowContent = HtmlFileUtils.addTableRowEnd(rowContent);
        fileContent += rowContent;

        return fileContent;
    }

    /**
     * The table gets its model from the regrouped message list. The column widths must be set
     * before resizeColumns, because it reads the preferred widths.
     */
    private void dataToGui(List<AbstractValidator.ValidationMessage> messageList) {

        // Daten in GUI - Tabelle
        TableModel tableModel = new ValidationMessagesDialogTableModel(fillDialogTableModel(messageList));

        getGui().getTable().setModel(tableModel);

        // Spaltenlayout festlegen
        TableColumnModel columnModel = getGui().getTable().getColumnModel();

        ((JLabel) getGui().getTable().getDefaultRenderer(String.class))
                .setVerticalAlignment(JLabel.TOP);

        setLayout(columnModel);
        resizeColumns();
    }

    /**
     * Widths are set by view position: column 0 is fixed at 25, columns 1 and 2 are at least 150
     * with 180 preferred, column 3 is at least 200 with 300 preferred, and any further columns
     * keep their defaults.
     */
    private static void setLayout(TableColumnModel columnModel) {

        for (int i = 0; i < columnModel.getColumnCount(); i++) {

            TableColumn column = columnModel.getColumn(i);

            switch (i) {
            case 0:
                column.setMinWidth(25);
                column.setMaxWidth(25);
                break;
            case 1:
                column.setMinWidth(150);
                column.setPreferredWidth(180);
                break;
            case 2:
                column.setMinWidth(150);
                column.setPreferredWidth(180);
                break;
            case 3:
                column.setMinWidth(200);
                column.setPreferredWidth(300);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Estimates each row's height from its text. The pixel width of a cell is guessed as the width
     * of 'W' times its character count, divided by the column's preferred width, and multiplied by
     * defaultHeight. The tallest column result becomes the row height, clamped between
     * defaultHeight and 1050.
     */
    void resizeColumns() {

        JTable table = getGui().getTable();
        JTableHeader header = table.getTableHeader();

        // The point size of a plain label's font is used as the height of one text line.
        int defaultHeight = new JLabel().getFont().getSize();

        // Obergrenze für die Zeilenhöhe
        int grenzWertHeight = 1050;

        // Alle Zeilen
        for (int row = 0; row <= getGui().getTable().getRowCount() - 1; row++) {

            Enumeration<?> columns = table.getColumnModel().getColumns();
            int stringWidth = 0;
            int longest = 1;
            int hoehe = 0;

            // Ermittle max. Zeilenhöhe
            while (columns.hasMoreElements()) {

                TableColumn column = (TableColumn) columns.nextElement();
                // The index is looked up by identifier in the header's column model, so it is the
                // current view position; position 0 is skipped below.
                int col = header.getColumnModel().getColumnIndex(column.getIdentifier());

                // Nicht die 0. Spalte
                if (col > 0) {

                    int colWidth = column.getPreferredWidth();
                    String content = getGui().getTable().getValueAt(row, col)
                            .toString().trim();
                    stringWidth = content.length();
                    longest = Math.max(longest, stringWidth);
                    longest = getGui().getFontMetrics(RuntimeUtils.zeichensatz)
                            .charWidth('W') * content.length();
                    // The division is done on integers first, e.g. a 45-character cell with 'W' 10
                    // pixels wide gives 450, and 450 / 180 = 2, so with defaultHeight 12 the
                    // result is 24.
                    int quotient = longest / colWidth * defaultHeight;
                    // Text narrower than the column divides to 0 and is raised to one line height.
                    if (quotient < defaultHeight) {
                        quotient = defaultHeight;
                    }
                    if (quotient > grenzWertHeight) {
                        quotient = grenzWertHeight;
                    }
                    // hoehe starts at 0 for each row, so a column only sets the height when it
                    // needs more than the columns before it.
                    if (quotient > hoehe) {
                        getGui().getTable().setRowHeight(row, quotient);
                        hoehe = quotient;
                    }
                }
            }
        }
    }

    /**
     * Fills the row list in three passes, errors, then warnings, then whatever is left, and the
     * order of the calls sets the order of the rows. The first two passes remove what they take
     * from messageList, so the last pass sees only the rest.
     */
    private List<AbstractValidator.ValidationMessage> fillDialogTableModel(
            List<AbstractValidator.ValidationMessage> messageList) {

        List<AbstractValidator.ValidationMessage> listeFehlerAusgabe =
                new ArrayList<AbstractValidator.ValidationMessage>();

        addToErrorList(messageList, listeFehlerAusgabe);

        addToMessageList(messageList, listeFehlerAusgabe);

        addToUnknowList(messageList, listeFehlerAusgabe);

        // Also reached when every message was a context warning that was dropped; the single
        // placeholder row then asks the user to start the overall error check.
        if (listeFehlerAusgabe.isEmpty()) {
            listeFehlerAusgabe.add(new AbstractValidator.ValidationMessage("<html><b>&nbsp;&nbsp;&gt;&gt;&gt;</b></html>",
                    "<html><b>ANDI</b></html>", AbstractRestriction.Type.NOT_DEFINED,
                    "<html><i>Keine Hinweise oder Fehler,<br>bitte starten Sie die übergreifende Fehlerprüfung!</i></html>"));
        }

        return listeFehlerAusgabe;
    }

    /**
     * Moves each error into the output: field and source in bold, and the trimmed message text in
     * red.
     */
    private static void addToErrorList(List<AbstractValidator.ValidationMessage> messageList,
            List<AbstractValidator.ValidationMessage> listeFehlerAusgabe) {

        for (Iterator<AbstractValidator.ValidationMessage> iterator = messageList.iterator(); iterator.hasNext();) {

            AbstractValidator.ValidationMessage errorMessage = iterator.next();

            if (errorMessage.isError()) {

                iterator.remove();
                // The constructor is given the field name first and the source second, the same
                // order the other row builders use.
                listeFehlerAusgabe.add(new AbstractValidator.ValidationMessage("<html><b>"
                        + errorMessage.getFieldName() + "</b></html>", "<html><b>" + errorMessage.getSource()
                        + "</b></html>", errorMessage.getType(), "<html><font color='red'>"
                        + errorMessage.getMessage().trim() + "</font></html>"));
            }
        }
    }

    /**
     * Moves warnings into the output with the message in plain text; context warnings that are not
     * shown are removed too, so the last pass never adds them.
     */
    private void addToMessageList(List<AbstractValidator.ValidationMessage> messageList,
            List<AbstractValidator.ValidationMessage> listeFehlerAusgabe) {

        for (Iterator<AbstractValidator.ValidationMessage> iterator = messageList.iterator(); iterator.hasNext();) {

            AbstractValidator.ValidationMessage errorMessage = iterator.next();

            // Warnings of type ILLEGAL_CONTEXT get a row only when context messages are to be
            // shown; otherwise they are taken out of the list without one.
            if (errorMessage.isWarning()
                    && (errorMessage.getType() != AbstractRestriction.Type.ILLEGAL_CONTEXT
                            || isDisplayContextMessages())) {

                iterator.remove();
                listeFehlerAusgabe.add(new AbstractValidator.ValidationMessage("<html><b>"
                        + errorMessage.getFieldName() + "</b></html>", "<html><b>" + errorMessage.getSource()
                        + "</b></html>", errorMessage.getType(), "<html>" + errorMessage.getMessage().trim()
                        + "</html>"));
            } else if (errorMessage.isWarning()) {
                iterator.remove();
            }
        }
    }

    /**
     * Adds every message still in the list, that is each one that is neither an error nor a
     * warning, in plain formatting; it removes nothing, so it has to run after the two removing
     * passes.
     */
    private static void addToUnknowList(List<AbstractValidator.ValidationMessage> messageList,
            List<AbstractValidator.ValidationMessage> listeFehlerAusgabe) {

        for (AbstractValidator.ValidationMessage errorMessage : messageList) {

            listeFehlerAusgabe.add(new AbstractValidator.ValidationMessage("<html><b>" + errorMessage.getFieldName()
                    + "</b></html>", "<html><b>" + errorMessage.getSource() + "</b></html>", errorMessage.getType(),
                    "<html>" + errorMessage.getMessage().trim() + "</html>"));
        }
    }

    /**
     * Closes the dialog by disposing the top-level window that holds the editor panel, which has
     * to be a JDialog.
     */
    public void dispose() {
        ((JDialog) SwingUtilities.getRoot(getGui())).dispose();
    }

    /**
     * No business object is shown in this dialog; its data comes through the constructor, so there
     * is nothing to put into the GUI.
     */
    public void putDataToGui(Fachobjekt data) {
    }

    /**
     * Nothing can be edited, so nothing is read back and null is returned.
     */
    public Fachobjekt readDataFromGui(Fachobjekt data) {
        return null;
    }

    /**
     * The messages are already validation results, so this dialog has no validator of its own and
     * returns null.
     */
    public AbstractValidator<Fachobjekt> getValidator() {
        return null;
    }

    private boolean isDisplayContextMessages() {
        return _displayContextMessages;
    }

    private void setDisplayContextMessages(boolean displayContextMessages) {
        _displayContextMessages = displayContextMessages;
    }

    private boolean isModal() {
        return _isModal;
    }

    /**
     * Only sets the stored value; the dialog itself picks it up in initializeGui.
     */
    private void setModal(boolean isModal) {
        _isModal = isModal;
    }
}
