/*
 * Connects the animal table on this page to the application data. putDataToGui installs a fresh
 * TiereTableModel on the Swing event thread and fills it from the WeitereDaten, Cc and Tiere
 * chain, and readDataFromGui writes the counted rows back into that same chain. Both directions
 * share the model field, so a read before any put stores an empty animal list. initialize adds a
 * repaint hook for help scrolling and keyboard navigation between cells, and the constructor binds
 * context help and the default table renderers.
 */
package de.solvolia.sla.client.andi.sammelantrag.page02.tiere;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Cc;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Tier;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Tiere;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.client.andi.GuiControllerWithRestrictionSupport;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.TableUtils;
import de.solvolia.sla.client.andi.utils.help.JavaHelpUtils;
import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

public class TiereDPController extends GuiControllerWithRestrictionSupport<TiereEditor> {

    /**
     * Replaced on every putDataToGui and stays null until the first put has run on the event
     * thread; while it is null, readDataFromGui collects no rows.
     */
    protected TiereTableModel _tiereTableModel;

    public TiereDPController(final TiereEditor gui) {
        super(gui);
        bindContextHelp();
        TableUtils.appendDefaultRendererAndHelpContext(getGui().getTable());
    }

    @Override
    public void initialize() {
        super.initialize();
        final ScaledTextPane scaledTextPane = SLAGuiApplicationManager.getInstance().getAppMainFrame()
                .getScaledTextPane();
        // Table cells can show help context, so when the main frame's help pane scrolls, the table
        // is invalidated and repainted. Each call to initialize registers one more listener.
        scaledTextPane.addHelpContextScrolledListener(new ScaledTextPane().new HelpContextScrolledListener() {
            public void helpContextScrolled() {
                getGui().getTable().invalidate();
                getGui().getTable().repaint();
            }
        });

        setRestrictions();
        createListeners();
    }

    private void setRestrictions() {
    }

    private final void createListeners() {

        getGui().getTable().addKeyListener(new KeyListener() {

            // Holds the last key code seen by pressed or released; keyTyped reads this field
            // because typed events carry no key code of their own.
            int _intActKeyCode = 0;

            public void keyPressed(final KeyEvent ke) {
                _intActKeyCode = ke.getKeyCode();
            }

            public void keyReleased(final KeyEvent ke) {
                _intActKeyCode = ke.getKeyCode();
            }

            public void keyTyped(final KeyEvent ke) {
                // Tab moves to the next column and Shift+Tab to the previous one. Enter is tested
                // in a separate if, so it is checked on its own and also moves to the next column.
                if (ke.isShiftDown() == false && this._intActKeyCode == KeyEvent.VK_TAB)
                    TableUtils.setFocusToNextCol(getGui().getTable(), getGui().getTable().getSelectedColumn(), getGui()
                            .getTable().getSelectedRow());
                else if (this._intActKeyCode == KeyEvent.VK_TAB)
                    TableUtils.setFocusToPrevCol(getGui().getTable(), getGui().getTable().getSelectedColumn(), getGui()
                            .getTable().getSelectedRow());
                if (this._intActKeyCode == KeyEvent.VK_ENTER)
                    TableUtils.setFocusToNextCol(getGui().getTable(), getGui().getTable().getSelectedColumn(), getGui()
                            .getTable().getSelectedRow());
            }
        });
    }

    private void bindContextHelp() {
        JavaHelpUtils.bindContextHelp(getGui(), ContextHelpIDs.SEITE02_TIERHALTUNG
                .getText());
    }

    @Override
    public void putDataToGui(final AntragsdatenAndiGui data) {

        // The work is queued on the Swing event thread, where table models may be changed, so a
        // readDataFromGui right after this call may still see the previous model.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {

                WeitereDaten weitereDaten = data.getWeitereDaten();

                // A new model starts with one empty Tier per animal type before any saved data is
                // applied.
                _tiereTableModel = new TiereTableModel(null);
                _tiereTableModel.setTable(getGui().getTable());
                getGui().getTable().setModel(_tiereTableModel);

                if (weitereDaten != null) {
                    final Cc ccType = weitereDaten.getCc();
                    if (ccType != null && ccType.getTiere() != null) {
                        if (_tiereTableModel == null) {
                            _tiereTableModel = new TiereTableModel(ccType.getTiere().getTier());
                            _tiereTableModel.setTable(getGui().getTable());
                            getGui().getTable().setModel(_tiereTableModel);
                        } else {
                            // setData replaces the rows, matching saved Tier entries to types
                            // through their art id.
                            _tiereTableModel.setData(ccType.getTiere().getTier());
                        }
                    }
                }

                // Layout runs after setModel because installing a new model rebuilds the table's
                // columns and drops any earlier widths.
                modifyGrid();
                layoutGrid();
            }
        });
    }

    void modifyGrid() {
    }

    void layoutGrid() {
        // Widths are fixed because auto resize is off in the editor: the name column gets 250, the
        // four value columns 135 each, and any further column 100.
        getGui().getTable().setRowHeight(20);

        for (int i = 0; i < getGui().getTable().getColumnModel().getColumnCount(); i++) {
            final TableColumn tableColumn = getGui().getTable().getColumnModel().getColumn(i);
            switch (i) {
            case 0:
                tableColumn.setPreferredWidth(250);
                break;

            case 1:
            case 2:
            case 3:
            case 4:
                tableColumn.setPreferredWidth(135);
                break;

            default:
                tableColumn.setPreferredWidth(100);
                break;
            }

        }
    }

    @Override
    public AntragsdatenAndiGui readDataFromGui(final AntragsdatenAndiGui data) {
        // Only updating existing application data is supported, so a null argument fails at once.
        if (data == null)
            throw new IllegalStateException("Neu wird nicht unterstützt!");

        final List<Tier> tierList = new ArrayList<Tier>();

        // Get Tiere
        if (_tiereTableModel != null) {
            for (int i = 0; i < _tiereTableModel.getRowCount(); i++) {
                Tier tier = _tiereTableModel.getRowAt(i);
                // Rows without a head count are dropped even when the manure-producing count is
                // set; a type with count null and NAU count 5 is not stored.
                if (tier.getAnzahlTiere() != null) {
                    tierList.add(tier);
                }
            }
        }

        WeitereDaten weitereDaten = data.getWeitereDaten();
        // Missing levels of WeitereDaten, Cc and Tiere are created, so the collected list always
        // has a place to go.
        if (weitereDaten == null) {
            weitereDaten = new WeitereDaten();
            data.setWeitereDaten(weitereDaten);
        }

        Cc cc = weitereDaten.getCc();
        if (cc == null) {
            cc = new Cc();
            weitereDaten.setCc(cc);
        }

        Tiere tiere = cc.getTiere();
        if (tiere == null) {
            tiere = new Tiere();
            cc.setTiere(tiere);
        }

        if (tiere.getTier() == null)
            tiere.setTier(new ArrayList<Tier>());

        // The existing list is cleared and refilled in place rather than replaced, so anything
        // already holding that list object sees the new rows.
        tiere.getTier().clear();
        tiere.getTier().addAll(tierList);

        return data;
    }

}
