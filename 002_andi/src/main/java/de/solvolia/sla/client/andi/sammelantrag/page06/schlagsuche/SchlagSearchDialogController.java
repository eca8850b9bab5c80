/*
 * Lets the user pick a Schlag from the current application data and returns its number and
 * designation to the caller. The constructor hides the frame's own buttons, fills the list sorted
 * by number, then wires the listeners. Typing in the search field selects the first row that
 * matches. Each selection change copies that row into the detail labels and into
 * _schlagnr/_schlagbez. The Add button, a double click or Enter runs addChangesOrCancel. It
 * refuses numbers already in the KupTableModel and otherwise asks for confirmation before
 * disposing the dialog. The caller then reads isConfirm, getSchlagNr and getBezeichnung; after a
 * cancel the number and designation are null.
 */
package de.solvolia.sla.client.andi.sammelantrag.page06.schlagsuche;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamKulturart;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.sammelantrag.page06.kup.KupTableModel;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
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

/**
 * The generic parameters bind the parent controller to Fachobjekt and to this package's editor
 * panel. The panel is reached through getGui(), the surrounding dialog frame through
 * getDialogGui().
 */
public class SchlagSearchDialogController extends EditorDialogGuiController<Fachobjekt, SchlagSearchDialogEditor>
{
    /**
     * Background Color.
     */
    final private Color         backColor = RuntimeUtils.backgroundColor;

    /**
     * Zwischenspeicher, damit nicht ein aufwändig ermitteltes Objekt verloren
     * geht.
     */
    private String              _schlagnr;

    /**
     * Zwischenspeicher, damit nicht ein aufwändig ermitteltes Objekt verloren
     * geht.
     */
    private String              _schlagbez;

    /**
     * Flag, mit dem sich melden kann, ob bestätigt wurde oder abgebrochen.
     */
    private boolean             _confirm;

    /**
     * Model für diese Kup's
     */
    private KupTableModel       _kupTableModel;

    /**
     * Konstruktor.
     */
    public SchlagSearchDialogController(KupTableModel kupTableModel)
    {
        // Instanziiere den EditorControler (Elternklasse)
        super("Schlagsuche", new SchlagSearchDialogEditor(), Fachobjekt.class, null, new JButton[0]);

        // activate write mode
        setEditActive(true, false);

        // Initialisiere lokales kup-Model
        _kupTableModel = kupTableModel;

        // Initialisiere den Dialog
        initializeGui();

        // Befülle die Auswahlliste mit den Objekten
        fillSchlagList();

        // Erzeuge Listener für Buttons, Liste und Suchfeld
        createListeners();

        // Rückmeldung soll erst einmal nichts beinhalten
        setConfirm(false);
    }

    /**
     * Initialisiere den Dialog, setze den Titel des DIalogs, ...
     */
    public void initializeGui()
    {
        // The frame's own OK and Cancel buttons are hidden and OK is disabled, because the editor
        // panel brings its own Übernehmen and Abbrechen buttons. The button panel gets the
        // editor's background so the two blend.
        getDialogGui().getOkBtn().getParent().setBackground(backColor);
        getDialogGui().getOkBtn().setVisible(false);
        getDialogGui().getOkBtn().setEnabled(false);
        getDialogGui().getCancelBtn().setVisible(false);

        // Minimum and maximum size are both set to 500 x 350.
        getDialogGui().setMinimumSize(new Dimension(500, 350));
        getDialogGui().setMaximumSize(new Dimension(500, 350));
        getDialogGui().setUndecorated(false);

        //Button add disabled because nothing selected.
        getGui().getBtnAdd().setEnabled(false);
        getGui().getSearchList().setEnabled(true);
        getGui().getSearchScrollPane().setEnabled(true);
        getGui().getSearchfield().setEditable(true);

        // The editor is built fresh in the constructor, so the field is normally empty here and
        // the list gets the focus. If the field holds text, that text is selected from index 0 so
        // typing replaces it.
        if (getGui().getSearchfield().getText() != null && getGui().getSearchfield().getText().trim().length() > 0)
        {
            getGui().getSearchfield().setSelectionStart(0);
            getGui().getSearchfield().setSelectionEnd(getGui().getSearchfield().getText().trim().length());
            getGui().getSearchfield().requestFocus();
        }
        else
        {
            getGui().getSearchList().requestFocus();
        }
    }

    /**
     * Erzeuge die Listener der gui-Objekte
     */
    private void createListeners()
    {
        // Cancel clears the returned number and designation before closing. _confirm is not
        // touched here, so callers treat the null number as the sign of a cancel.
        getGui().getBtnCancel().addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Setze Rückladewerte von EditorDialog auf null
                setSchlagNr(null);
                setBezeichnung(null);

                // Schließe Dialog
                getDialogGui().dispose();
            }

        });

        // The Add button, a double click in the list and Enter in the list all take the same path:
        // mark as confirmed, then run addChangesOrCancel.
        getGui().getBtnAdd().addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                setConfirm(true);
                addChangesOrCancel();
            }
        });

        getGui().getSearchList().addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                // Only a double click accepts; single clicks just change the selection through the
                // list itself.
                if (e.getClickCount() == 2)
                {
                    setConfirm(true);
                    addChangesOrCancel();
                }
            }
        });

        // Key-typed events carry no key code. This listener therefore remembers the code from the
        // last press or release, so keyTyped can tell whether Enter was typed.
        getGui().getSearchList().addKeyListener(new KeyListener()
        {
            /**
             * Wird benutzt um nur Enter-Taste zu bearbeiten und
             * nicht andere Keys, damit man in Liste nicht mit
             * den Tasten navigieren kann.
             */
            int _intActKeyCode = 0;

            @Override
            public void keyPressed(KeyEvent e)
            {
                _intActKeyCode = e.getKeyCode();
            }

            @Override
            public void keyReleased(KeyEvent e)
            {
                _intActKeyCode = e.getKeyCode();
            }

            @Override
            public void keyTyped(KeyEvent e)
            {
                if (_intActKeyCode == KeyEvent.VK_ENTER)
                {
                    setConfirm(true);
                    addChangesOrCancel();
                }
                else
                {
                    // Any other typed key has its character replaced by char 0 before the list's
                    // own key handling sees the event.
                    e.setKeyChar((char) 0);
                }
            }
        });

        getGui().getSearchfield().addKeyListener(new KeyAdapter()
        {
            /**
             * Suche den eingegebenen Text.
             *
             * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
             */
             @Override
            public void keyReleased(KeyEvent e)
            {
                // Each key release re-runs the search over the whole field text, so deleting
                // characters also updates the selection.
                searchInList(getGui().getSearchfield().getText(), getGui().getSearchScrollPane(),
                        getGui().getSearchList());
            }
        });
        // Pruefe auf Focus des Suchfeldes.
        getGui().getSearchfield().addFocusListener(new FocusAdapter()
        {
            @Override
            public void focusGained(FocusEvent e)
            {
                // Gaining focus repeats the search, so the list selection matches the field text
                // again after the focus was elsewhere.
                searchInList(getGui().getSearchfield().getText(), getGui().getSearchScrollPane(),
                        getGui().getSearchList());
            }
        });

    }

    /**
     * Modale Meldung wird ausgegeben, ob Änderungen übernommen werden
     * sollen oder nicht.
     */
    void addChangesOrCancel()
    {
        // Nothing happens unless the number label holds a value. When nothing is selected,
        // MyListSelectionListener writes " - ", which trims to "-" and is filtered out here. An
        // empty label before the first selection is filtered out as well.
        if (getGui().getSelectionSchlagNr().getText() != null && getGui().getSelectionSchlagNr().getText().trim().length() > 0
                && !"-".equals(getGui().getSelectionSchlagNr().getText().trim()))
        {

            // The label text is parsed as a Long so the Schlag can be looked up in the KUP model.
            Long newSchlagNr = Long.valueOf(getGui().getSelectionSchlagNr().getText()).longValue();

            // A Schlag already in the KUP model is refused with a message. The dialog stays open
            // and keeps the current selection and stored values.
            if (_kupTableModel.getKupSchlagBySchlagNr(newSchlagNr) != null)
            {
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), "Der Schlag ist in der Liste bereits vorhanden\n"
                        + "und kann nicht verwendet werden!", "Schlag", JOptionPane.INFORMATION_MESSAGE, null);
            }
            else
            {
                //Buttons erzeugen
                Object[] options = { "Bestätigen", "Abbrechen" };
                // showOptionDialog returns the index of the pressed option. So 0 (YES_OPTION)
                // means "Bestätigen", 1 means "Abbrechen", and CLOSED_OPTION (-1) means the window
                // was closed.
                int choice = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), "Möchten Sie den ausgewählten Schlag der Liste hinzufügen?", "Schlag",
                        JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

                //Button "Bestätigen" wurde geklickt
                if( choice == JOptionPane.YES_OPTION)
                {
                    // Confirming only closes the dialog; the selection listener has already stored
                    // the number and designation.
                    getDialogGui().dispose();
                }
                //Button "Abbrechen" oder X wurde geklickt
                else
                {
                    // Setze Rückladewerte von EditorDialog auf null
                    setSchlagNr(null);
                    // _confirm stays true on this path, so only the null number and designation
                    // tell the caller that the choice was cancelled.
                    setBezeichnung(null);

                    // Schließe Dialog
                    getDialogGui().dispose();
                }
            }
        }
    }

    /**
     * Befülle die Auswahlliste mit den Schlägen.
     */
    private void fillSchlagList()
    {
        // Starts as an empty Vector, so the list model is valid even when the application data
        // holds no Schlag list.
        Vector<Schlag> listSchlaege = new Vector<Schlag>();

        // Wenn die Schlaege nicht leer sind, dann die Schlaege holen und in die Liste einfuegen.
        if (PersistenceManager.instance().getCurrentAntragsdaten().getSchlaege() != null
                && PersistenceManager.instance().getCurrentAntragsdaten().getSchlaege().getSchlag() != null)
        {
            // Copying into a new Vector means the sort reorders only the dialog's list, not the
            // list held by the current application data.
            listSchlaege = new Vector<Schlag>(PersistenceManager.instance().getCurrentAntragsdaten().getSchlaege().getSchlag());

            // Sortiere die Schlaglist nach Schlagnr
            Collections.sort(listSchlaege, new Comparator<Schlag>()
            {
                @Override
                public int compare(Schlag compare1, Schlag compare2)
                {
                    // Sorts ascending by the compareTo of the Schlag numbers.
                    return compare1.getSchlagNr().compareTo(compare2.getSchlagNr());
                }
            });
        }

        // The DefaultComboBoxModel serves here as the JList's ListModel and is built directly over
        // the sorted Vector.
        DefaultComboBoxModel<Schlag> boxModel = new DefaultComboBoxModel<Schlag>(listSchlaege);

        getGui().getSearchList().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getGui().getSearchList().setModel(boxModel);
        // The selection listener is registered once, because fillSchlagList runs only from the
        // constructor.
        getGui().getSearchList().addListSelectionListener(new MyListSelectionListener());
        // Each Schlag row shows its FLIK text, number and designation joined by " - ". For
        // example, FLIK "F1", number 12 and a null designation render as "F1 - 12 - n/a".
        // searchInList builds the same kind of string to match against.
        getGui().getSearchList().setCellRenderer(new DefaultListCellRenderer()
        {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus)
            {
                if (value instanceof Schlag)
                {
                    String flik;
                    String schlagnr;
                    String bezeichnung;

                    Schlag entry4show = (Schlag) value;

                    flik = entry4show.getFlikText();
                    schlagnr = entry4show.getSchlagNr().toString();
                    bezeichnung = entry4show.getSchlagBezeichnung();

                    if (bezeichnung == null)
                    {
                        bezeichnung = "n/a";
                    }
                    return super.getListCellRendererComponent(list, flik + " - " + schlagnr + " - " + bezeichnung, index, isSelected, cellHasFocus);
                }
                // Values that are not a Schlag fall back to the default rendering.
                return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            }
        });
    }

    /**
     * Diese Methode wird aufgerufen, um einen vom Benutzer eingegebenen Suchtext
     * in einer Liste zu suchen. Nach der Suche wird die Liste so gescrollt,
     * dass das gesuchte Element sichtbar ist.
     *
     * @param value
     *            der Suchtext
     * @param scrollPane
     *            ScrollPane wo der Suchtext (value) gesucht werden muss.
     * @param table
     *            Tabelle die durchsucht werden muss.
     */
    void searchInList(String value, JScrollPane scrollPane, JList<Schlag> table)
    {
        // The geometry is read once before the loop. maxPosi is the largest viewport offset that
        // still fills the pane. rowHeight is the fixed cell height the editor sets on the list.
        int paneHeight = scrollPane.getHeight();
        int tabHeight = table.getHeight();
        int maxPosi = tabHeight - paneHeight;
        int rowHeight = getGui().getSearchList().getFixedCellHeight();

        // Only surrounding blanks are removed; inner spaces take part in the match.
        String valueForSearch = value.trim();

        // Rows are walked in sorted order. Only the first row whose text contains the search text,
        // ignoring case, gets selected. Rows before it are deselected, and rows after it are not
        // visited.
        for (int rowCounter = 0; rowCounter <= table.getModel().getSize() - 1; rowCounter++)
        {
            Schlag schlagInList = table.getModel().getElementAt(rowCounter);
            String compareWith = schlagInList.getFlikText() + " - " + schlagInList.getSchlagNr() + " - " + schlagInList.getSchlagBezeichnung();

            // An empty search, or one longer than the row text, cannot match, so the row is
            // deselected. With an empty field every row ends up deselected, and the selection
            // listener then resets the detail labels.
            if (valueForSearch.length() > compareWith.length() || valueForSearch.equalsIgnoreCase(""))
            {
                table.removeSelectionInterval(rowCounter, rowCounter);
            }
            else if (compareWith.toUpperCase().contains(valueForSearch.toUpperCase()))
            {
                table.setSelectionInterval(rowCounter, rowCounter);

                // Scrolling happens only when the list is taller than the pane. Example: a
                // 170-pixel pane and 50 rows of 16 pixels give tabHeight 800 and maxPosi 630. A
                // match in row 10 scrolls to 160; a match in row 45 would give 720 and is clamped
                // to 630.
                if (tabHeight > paneHeight)
                {
                    int intPosi = rowCounter * rowHeight;

                    if (intPosi > maxPosi)
                    {
                        intPosi = maxPosi;
                    }

                    Point pntPosi = new Point(0, intPosi);
                    scrollPane.getViewport().setViewPosition(pntPosi);
                }

                // Returning here ends the walk at the first hit.
                return;
            }
            else
            {
                table.removeSelectionInterval(rowCounter, rowCounter);
            }
        }
    }

    /**
     * Zugriffsfunktion auf ein nicht direkt vom Controler verwaltetes
     * Objekt.
     */
    public String getSchlagNr()
    {
        // Holds the number of the last selected Schlag, or null after either cancel path.
        return _schlagnr;
    }

    /**
     * Zugriffsfunktion auf ein nicht direkt vom Controler verwaltetes
     * Objekt.
     */
    public void setSchlagNr(String value)
    {
        _schlagnr = value;
    }

    /**
     * Zugriffsfunktion auf ein nicht direkt vom Controler verwaltetes
     * Objekt.
     */
    public String getBezeichnung()
    {
        return _schlagbez;
    }

    /**
     * Zugriffsfunktion auf ein nicht direkt vom Controler verwaltetes
     * Objekt.
     */
    public void setBezeichnung(String value)
    {
        _schlagbez = value;
    }

    /**
     * Zugriffsfunktion auf ein nicht direkt vom Controler verwaltetes
     * Objekt.
     */
    public boolean isConfirm()
    {
        // Set to true once the user tries to accept by button, double click or Enter. It is not
        // reset when the duplicate check refuses or the confirmation is cancelled.
        return _confirm;
    }

    /**
     * @param confirm the confirm to set
     */
    public void setConfirm(boolean confirm)
    {
        _confirm = confirm;
    }

    /**
     * Copies the list selection into the detail labels and the _schlagnr/_schlagbez fields, and
     * sets whether the Add button is enabled.
     */
    class MyListSelectionListener implements ListSelectionListener
    {
        @Override
        public void valueChanged(ListSelectionEvent evt)
        {
            // Events sent while the selection is still changing are skipped; only the final state
            // is shown.
            if (!evt.getValueIsAdjusting())
            {
                // Der Source ist immer die JList mit Schlaegen
                @SuppressWarnings("unchecked")
                JList<Schlag> list = (JList<Schlag>) evt.getSource();
                // The list allows only one selection, so the loop body runs at most once.
                List<Schlag> selected = list.getSelectedValuesList();

                for (Object sel : selected)
                {
                    if (sel instanceof Schlag)
                    {
                        Schlag schlag2show = (Schlag) sel;
                        getGui().getSelectionSchlagNr().setText(schlag2show.getSchlagNr().toString());

                        getGui().getSelectionBezeichnung().setText(schlag2show.getSchlagBezeichnung());

                        // Kulturcode holen, kommt aus schlag
                        if (schlag2show.getKulturCode() != null)
                        {
                            // A designation longer than 55 characters after trimming is cut to its
                            // first 50 characters plus "...". For example, 60 characters become
                            // 53.
                            String kulturBez = schlag2show.getKulturBezeichnung();
                            if (kulturBez != null)
                            {
                                // nur begrenzte Anzahl von Zeichen oder es wird ein neues Feld erzeugt
                                if (kulturBez.trim().length() > 55)
                                {
                                    kulturBez = (kulturBez.trim().substring(0, 50) + "...");
                                }
                            }
                            else
                            {
                                // If the Schlag has no culture designation, the name is looked up
                                // in the parameter list by culture code.
                                ParamKulturart kulturart = PlausibilityGrafik.getKulturartFromParamList(schlag2show.getKulturCode());
                                if (kulturart.getKulturBez() != null)
                                {
                                    kulturBez = kulturart.getKulturBez();
                                }
                            }
                            getGui().getSelectionKulturcode().setText(schlag2show.getKulturCode() + " - " + kulturBez);
                        }
                        else
                        {
                            getGui().getSelectionKulturcode().setText(" - ");
                        }
                        // These are the values the caller reads after the dialog closes. The
                        // duplicate check reads the label text instead.
                        setSchlagNr(schlag2show.getSchlagNr().toString());
                        setBezeichnung(schlag2show.getSchlagBezeichnung());

                        getGui().getBtnAdd().setEnabled(true);
                    }
                }
                // An empty selection, for example after a search with no match, resets all three
                // labels to " - " and disables Add. addChangesOrCancel treats " - " as nothing
                // selected.
                if (selected.size() == 0)
                {
                    getGui().getSelectionSchlagNr().setText(" - ");
                    getGui().getSelectionBezeichnung().setText(" - ");
                    getGui().getSelectionKulturcode().setText(" - ");
                    getGui().getBtnAdd().setEnabled(false);
                }
            }
        }
    }
}
