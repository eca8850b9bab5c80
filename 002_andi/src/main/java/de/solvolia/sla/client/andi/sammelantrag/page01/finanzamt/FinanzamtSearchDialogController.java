/*
 * Drives a dialog for picking one ParamFinanzamt entry from the parameter list held by
 * PersistenceManager. The constructor prefills the search field and fills and sorts the list, then
 * wires listeners. Typing in the search field selects the first matching entry, and the list's
 * selection listener copies that entry's number and short name into the labels and into _faNummer
 * and _faBezeichnung. Confirming by button, double click or Enter sets _confirm and goes through
 * addChangesOrCancel, which may ask before closing; the cancel button clears the chosen values.
 * Callers read getFaNummer, getFaBezeichnung and isConfirm once the dialog is closed.
 */
package de.solvolia.sla.client.andi.sammelantrag.page01.finanzamt;

import de.solvolia.sla.andi.schnittstellen.params.ParamFinanzamt;
import de.solvolia.sla.andi.schnittstellen.params.ParameterFA;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class FinanzamtSearchDialogController extends EditorDialogGuiController<Fachobjekt, FinanzamtSearchDialogEditor>
{

    /**
     * Background for the panel that holds the dialog's standard OK button.
     */
    private final Color backColor = RuntimeUtils.backgroundColor;
    /**
     * Die Finanzamt nummer
     */
    private Short _faNummer;
    /**
     * Die Bezeichnung des Fianzamts
     */
    private String _faBezeichnung;
    /**
     * wird immer dann auf true gesetzte, wenn das Finanzamt bestätigt wird,
     * somit kann der auf diesem Feld arbeitende Code die Änderungen
     * übernehmen/an das Model / Gui weitergeben
     */
    private boolean _confirm;

    /**
     * Search text passed in by the caller; it prefills the search field and is what
     * addChangesOrCancel compares the chosen number against.
     */
    private String _preSelection;

    /**
     * Constructor
     *
     * @param preSelection Der vorbelegte Suchtext
     */
    public FinanzamtSearchDialogController(String preSelection) {
        super("Finanzamtsuche", new FinanzamtSearchDialogEditor(), Fachobjekt.class, null, new JButton[0]);

        setEditActive(true, false);

        // Stored before initializeGui because that method copies it into the search field and
        // picks the initial focus from it.
        _preSelection = preSelection;
        initializeGui();
        fillFaList();
        createListeners();
        // _confirm starts false and becomes true only through the add button, a double click or
        // Enter.
        setConfirm(false);
    }

    public void initializeGui() {

        // The dialog's standard OK and Cancel buttons are hidden; the editor's own add and cancel
        // buttons take their place.
        getDialogGui().getOkBtn().getParent().setBackground(backColor);
        getDialogGui().getOkBtn().setVisible(false);
        getDialogGui().getOkBtn().setEnabled(false);
        getDialogGui().getCancelBtn().setVisible(false);
        getDialogGui().setMinimumSize(new Dimension(460, 350));
        getDialogGui().setMaximumSize(new Dimension(460, 350));

        getDialogGui().setUndecorated(false);

        // Adding stays disabled until the selection listener sees a selected entry.
        getGui().getBtnAdd().setEnabled(false);
        getGui().getFaList().setEnabled(true);
        getGui().getFaScrollPane().setEnabled(true);

        getGui().getFaSearchfield().setEditable(true);
        getGui().getFaSearchfield().setText(_preSelection);
        if (getGui().getFaSearchfield().getText() != null &&
            getGui().getFaSearchfield().getText().trim().length() > 0) {
            // The selection spans as many characters as the trimmed text has, e.g. "2301  "
            // selects "2301", so new typing replaces the prefilled search.
            getGui().getFaSearchfield().setSelectionStart(0);
            getGui().getFaSearchfield().setSelectionEnd(
                getGui().getFaSearchfield().getText().trim().length());

            getGui().getFaSearchfield().requestFocus();
        } else {
            // Without prefilled text, keyboard focus starts in the list.
            getGui().getFaList().requestFocus();
        }

        getGui().getFaSelectionNummer().setEnabled(true);
        getGui().getFaSelectionBezeichnung().setEnabled(true);
    }

    private void createListeners() {
        getGui().getBtnCancel().addActionListener(new ActionListener()
        {
            // Clears the chosen number and name so that callers see null; _confirm is not touched.
            public void actionPerformed(ActionEvent e) {
                setFaNummer(null);
                setFaBezeichnung(null);
                getDialogGui().dispose();
            }
        });

        getGui().getBtnAdd().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e) {
                setConfirm(true);
                addChangesOrCancel();
            }
        });

        getGui().getFaList().addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    setConfirm(true);
                    addChangesOrCancel();
                }
            }
        });

        // Key codes are recorded in keyPressed because KEY_TYPED events carry VK_UNDEFINED as
        // their key code. keyTyped then confirms when the last recorded key was Enter, and blanks
        // the character of any other key.
        getGui().getFaList().addKeyListener(new KeyListener()
        {
            int _intActKeyCode = 0;

            public void keyTyped(KeyEvent e) {
                if (_intActKeyCode == KeyEvent.VK_ENTER) {
                    setConfirm(true);
                    addChangesOrCancel();
                } else {
                    e.setKeyChar('\0');
                }
            }

            public void keyPressed(KeyEvent e) {
                _intActKeyCode = e.getKeyCode();
            }

            public void keyReleased(KeyEvent e) {
                _intActKeyCode = e.getKeyCode();
            }
        });

        // Each released key reruns the search with the full field text, so the list selection
        // follows the typing.
        getGui().getFaSearchfield().addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent e) {
                searchInList(getGui().getFaSearchfield().getText(),
                             getGui().getFaScrollPane(),
                             getGui().getFaList());
            }
        });

        // Gaining focus also runs the search, so a prefilled text selects its entry as soon as the
        // field has focus.
        getGui().getFaSearchfield().addFocusListener(new FocusAdapter()
        {
            @Override
            public void focusGained(FocusEvent e) {
                searchInList(getGui().getFaSearchfield().getText(),
                             getGui().getFaScrollPane(),
                             getGui().getFaList());
            }
        });

    }

    void addChangesOrCancel() {

        boolean hasChanges = false;

        // Compares the caller's search text with the number label, trimmed and ignoring case; e.g.
        // preselection "2301" with selected number 2301 counts as unchanged, and the dialog closes
        // without a question.
        hasChanges = !_preSelection.equalsIgnoreCase(getGui().getFaSelectionNummer
            ().getText().trim());

        if (hasChanges) { // hat sich was geändert?
            Object[] options = { "Bestätigen", "Abbrechen" };
            int choice;
            // showOptionDialog returns the index of the chosen option, so "Bestätigen" at index 0
            // equals YES_OPTION; "Abbrechen" (1) and closing the question (CLOSED_OPTION, -1) both
            // take the discard branch.
            choice = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                 TexteAllgemein.SOLLEN_AENDERUNGEN_AN_FINANZAMTNUMMER_ODER_NAME_DES_FINANZAMTES_UEBERNOMMEN_WERDEN.getText(),
                    "Finanzamt", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
            if (choice == JOptionPane.YES_OPTION) {// Änderungen übernehmen
                getDialogGui().dispose();
            } else { // Änderungen verwerfen
                // Discarding clears the values while _confirm is already true, so a discarded
                // change appears to callers as confirm true with a null number.
                setFaNummer(null);
                setFaBezeichnung(null);
                getDialogGui().dispose();
            }

        } else { // nicht zuvor das ursprünglich angezeigte
            // Finanzamt verändert

            getDialogGui().dispose();
        }
    }

    /**
     * befüllt die Finanzamt-Liste
     */
    private void fillFaList() {

        // The entries are copied into a Vector, so sorting does not reorder the list held by
        // PersistenceManager.
        ParameterFA _parameter = PersistenceManager.instance().getParameterFA();
        // Sortieren
        Vector<ParamFinanzamt> paramFA = new Vector<ParamFinanzamt>(_parameter.getParamFinanzamtListe().getParamFinanzamt());

        Collections.sort(paramFA, new Comparator<ParamFinanzamt>()
        {
            public int compare(ParamFinanzamt compare1, ParamFinanzamt compare2) {
                // Sorted ascending by the Short office number.
                return compare1.getFaNummer().compareTo(compare2.getFaNummer());
            }
        });

        // DefaultComboBoxModel also implements ListModel, which lets it serve as the JList model.
        DefaultComboBoxModel<ParamFinanzamt> boxModel = new DefaultComboBoxModel<ParamFinanzamt>(paramFA);
        // Single selection means the selection listener's loop sees at most one entry.
        getGui().getFaList().setSelectionMode(ListSelectionModel
            .SINGLE_SELECTION);
        getGui().getFaList().setModel(boxModel);
        getGui().getFaList().addListSelectionListener(new FinanzamtSearchDialogController.MyListSelectionListener());
        getGui().getFaList().setCellRenderer(new DefaultListCellRenderer()
        {

            public Component getListCellRendererComponent(JList<?> list,
                                                          Object value,
                                                          int index,
                                                          boolean isSelected,
                                                          boolean cellHasFocus) {
                if (value instanceof ParamFinanzamt) {
                    ParamFinanzamt entry4show = (ParamFinanzamt) value;
                    // Entries are shown as "number - short name". The search below matches
                    // String.valueOf(element), which gives this same text.
                    return super.getListCellRendererComponent(list,
                                                              entry4show.getFaNummer() + " - " +
                                                              entry4show.getFaBezKurz(), index, isSelected, cellHasFocus);
                }
                return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            }
        });

    }

    /**
     * Selects the first entry whose String.valueOf text contains the trimmed search text, ignoring
     * case, and scrolls to it. Entries before the match are deselected, and blank search text
     * deselects every row.
     */
    void searchInList(String value, JScrollPane scrollPane, JList<?> table) {
        int paneHeight = scrollPane.getHeight();
        int tabHeight = table.getHeight();
        // Largest view offset: the amount by which the list is taller than the visible pane.
        int maxPosi = tabHeight - paneHeight;
        // Row height comes from the dialog's own list, not from the list parameter, and the
        // scrolling assumes every row has this fixed height.
        int rowHeight = getGui().getFaList().getFixedCellHeight();
        String valueForSearch = value.trim();
        for (int rowCounter = 0; rowCounter <= (table.getModel().getSize() - 1); rowCounter++) {
            String compareWith = String.valueOf(table.getModel().getElementAt(rowCounter)).toString();
            // Search text longer than the entry text cannot be contained in it, so that row is
            // deselected without comparing.
            if (valueForSearch.length() <= compareWith.length() && !valueForSearch.equalsIgnoreCase("")) {
                if (compareWith.toUpperCase().contains(valueForSearch.toUpperCase())) {
                    table.setSelectionInterval(rowCounter, rowCounter);
                    // scrolling
                    if (tabHeight > paneHeight) {
                        // Target offset is row times row height, clamped to maxPosi; e.g. row
                        // height 16, list 800 and pane 300 give maxPosi 500, so row 30 scrolls to
                        // 480 and row 40 is clamped to 500.
                        int intPosi = rowCounter * rowHeight;
                        if (intPosi > maxPosi) {
                            intPosi = maxPosi;
                        }
                        Point pntPosi = new Point(0, intPosi);
                        scrollPane.getViewport().setViewPosition(pntPosi);
                    }
                    break;
                } else {
                    table.removeSelectionInterval(rowCounter, rowCounter);
                }
            } else {
                table.removeSelectionInterval(rowCounter, rowCounter);
            }
        }
    }

    /**
     * Übernimmt das in der Liste ausgewählte Finanzamt
     */
    class MyListSelectionListener implements ListSelectionListener
    {
        public void valueChanged(ListSelectionEvent evt) {
            // Acts only on the final event of a selection change and ignores the intermediate ones
            // fired while the selection is still adjusting.
            if (!evt.getValueIsAdjusting()) {
                JList<ParamFinanzamt> list = (JList) evt.getSource();
                // Alle selektierten Objekte lesen
                List<ParamFinanzamt> selected = list.getSelectedValuesList();
                // Copies the selected entry into both the display labels and the fields read by
                // callers, then enables the add button.
                for (Object sel : selected) {
                    if (sel instanceof ParamFinanzamt) {
                        ParamFinanzamt finanzamt = (ParamFinanzamt) sel;
                        getGui()
                            .getFaSelectionNummer().setText(finanzamt.getFaNummer()
                                                                    .toString());
                        getGui()
                            .getFaSelectionBezeichnung().setText(finanzamt.getFaBezKurz());
                        setFaNummer(finanzamt.getFaNummer());
                        setFaBezeichnung(finanzamt.getFaBezKurz());
                        getGui().getBtnAdd()
                                                                .setEnabled(true);
                    }
                }
                // With nothing selected, the labels show " - " and adding is disabled; _faNummer
                // and _faBezeichnung keep their last values.
                if (selected.size() == 0) {
                    getGui().getFaSelectionNummer().setText(" - ");
                    getGui().getFaSelectionBezeichnung().setText(" - ");
                    getGui().getBtnAdd().setEnabled(false);
                }
            }

        }
    }

    // -------------------------------------------------------------------------
    // ---------------------GETTER---SETTER-------------------------------------
    // -------------------------------------------------------------------------

    public Short getFaNummer() {
        return _faNummer;
    }

    public void setFaNummer(Short faNummer) {
        this._faNummer = faNummer;
    }

    public String getFaBezeichnung() {
        return _faBezeichnung;
    }

    public void setFaBezeichnung(String faBezeichnung) {
        this._faBezeichnung = faBezeichnung;
    }

    public boolean isConfirm() {
        return _confirm;
    }

    /**
     * Set to true by the add button, a double click or Enter, always before addChangesOrCancel
     * runs.
     */
    public void setConfirm(boolean confirm) {
        this._confirm = confirm;
    }

}
