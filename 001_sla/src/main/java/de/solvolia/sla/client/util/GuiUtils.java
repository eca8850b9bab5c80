package de.solvolia.sla.client.util;

import de.solvolia.sla.client.gui.swing.MessageType;
import de.solvolia.sla.client.gui.swing.components.ImageIconScalable;
import de.solvolia.sla.client.gui.swing.components.ObjectComboBoxModel;
import de.solvolia.sla.client.gui.swing.edit.DataTableModel;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.gui.swing.validationmessagesdialog.ValidationMessagesDialogController;
import de.solvolia.sla.client.gui.swing.validationmessagesdialog.ValidationMessagesDialogEditor;
import de.solvolia.sla.common.params.SlaParameterEnum;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.common.restriction.ButtonSet;
import de.solvolia.sla.common.restriction.policies.DefaultValidationPolicy;
import de.solvolia.sla.common.restriction.restrictions.NotNullRestriction;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * GUI Utilities
 *
 * Hilfsklasse für Gui-Steuerung
 * Steuerung von Gui-Komponenten und deren Inhalte
 * Hilfsmethoden
 *
 */
public class GuiUtils {

    /**
     * Logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(GuiUtils.class);

    /**
     * Konstante keine Angabe.
     */
    public static final String KEINE_ANGABE = " ";

    /**
     * default für icon - pfad.
     */
    public static final String DEFAULT_ICON_PATH = "resources/icons/"; //$NON-NLS-1$

    private GuiUtils() {
    }

    /**
     * Erzeugt ein Icon und wandelt es in ein ImageIconScalable um.
     *
     * @param path
     *            der Entsprechende Pfad relativ zu classLoader.getResource(path)
     * @return das entsprechende Icon
     */
    public static final ImageIconScalable createIcon(final String path) {
        final URL url = GuiUtils.class.getClassLoader().getResource(path);
        if (url != null) {
            // Es wird immer ein scalable Icon erzeugt.
            return new ImageIconScalable(url);
        } else {
            throw new IllegalStateException("Resource: " + path + " not found!"); //$NON-NLS-1$
        }
    }

    /**
     * Liefert ein ComboBoxModel fuer eine ComboBox mit einem vorgegebenen Enum-Typ.
     *
     * @param <T> Der Typ des Enum in der Combobox
     *
     * @param spes
     *            Die zu benutzenden Enum-Elemente.
     * @param cl
     *            Die Klasse der Elemente.
     * @param showFachCode
     *            true, wenn der Fachcode im ComboBoxModel angezeigt werden soll.
     * @param showBezeichnungLang
     *            true, wenn der lange Text im ComboBoxModel angezeigt werden soll.
     * @param showTopEntry wird nicht ausgewertet
     * @return Das ComboBoxModel
     */
    public static <T extends SlaParameterEnum> ObjectComboBoxModel<T> createEnumComboBoxModel(final T[] spes,
            final Class<T> cl, final boolean showFachCode, final boolean showBezeichnungLang, final boolean showTopEntry) {
        final ObjectComboBoxModel<T> result = new ObjectComboBoxModel<>(Arrays.asList(spes), new ObjectFormatter<T>(cl) {
            @Override
            public String format(final T spe) {
                if (showFachCode || showBezeichnungLang) {
                    return (showFachCode ? spe.getFachCode() : "") //$NON-NLS-1$
                            + (showFachCode && showBezeichnungLang ? " - " : "") //$NON-NLS-1$ //$NON-NLS-2$
                            + (showBezeichnungLang ? spe.getBezeichnungLang() : ""); //$NON-NLS-1$
                } else {
                    return spe.toString();
                }
            }
        });
        return result;
    }

    /**
     * Leert beliebige Gui-Elemente.
     *
     * @param gc
     *            Komponenten, die geleert werden sollen.
     */
    public static void clearComponents(final Component... gc) {
        final Set<ButtonSet> buttonSets = new HashSet<>();
        for (final Component component : gc) {
            if (component instanceof JFormattedTextField) {
                ((JFormattedTextField) component).setValue(null);
            }
            if (component instanceof JTextComponent) {
                ((JTextComponent) component).setText(""); //$NON-NLS-1$
            } else if (component instanceof JToggleButton) {
                ((JToggleButton) component).setSelected(false);
            } else if (component instanceof JComboBox) {
                final JComboBox jc = (JComboBox) component;
                final ComboBoxModel model = jc.getModel();
                if (model.getSize() > 0) {
                    if (model instanceof ObjectComboBoxModel) {
                        model.setSelectedItem(null);
                    } else {
                        jc.setSelectedIndex(-1);
                    }
                }
            } else if (component instanceof JCheckBox) {
                final JCheckBox jcb = (JCheckBox) component;
                jcb.setSelected(false);
            } else if (component instanceof JTable) {
                final JTable jc = (JTable) component;
                if (jc.getModel() instanceof DataTableModel) {
                    ((DataTableModel) jc.getModel()).clear();
                    autoResizeTable(jc);
                }
            } else if (component instanceof JList) {
                final JList jl = (JList) component;
                jl.clearSelection();
            } else if (component instanceof ButtonSet) {
                // ButtonSets werden erst nach dem Durchlauf aller Komponenten gecleared.
                buttonSets.add((ButtonSet) component);
            } else if (component instanceof JLabel || component instanceof JButton) {
                // Labels und Buttons übergehen.
            } else if (component instanceof JComponent) {
                LOGGER.debug("Die Klasse: " + component.getClass().getName() //$NON-NLS-1$
                        + " wurde nicht gecleared, sondern nur als Container durchmustert!"); //$NON-NLS-1$
                clearComponents(((JComponent) component).getComponents());
            } else {
                LOGGER.debug("Die Klasse: " + component.getClass().getName() //$NON-NLS-1$
                        + " wurde nicht gecleared!"); //$NON-NLS-1$
            }
        }
        for (final ButtonSet bs : buttonSets) {
            bs.clearSelection();
        }
    }

    /**
     * Enables or disables the given GUI Components.
     *
     * @param enabled true iff the component should be enabled
     * @param components the components to enable/disable
     */
    public static void enableGuiComponents(final boolean enabled, final Component... components) {
        for (final Component component : components) {
            if (component == null) {
                continue;
            }
            if (component instanceof JPanel) {
                enableGuiComponents(enabled, ((JPanel) component).getComponents());
            } else if (component instanceof JScrollPane) {
                final JViewport jvp = ((JScrollPane) component).getViewport();
                if (jvp != null) {
                    enableGuiComponents(enabled, jvp.getView());
                }
            } else if (component instanceof JLabel || component instanceof JTree || component instanceof JTable) {
                continue;
            } else {
                if (component instanceof JTextComponent) {
                    component.setEnabled(true);
                    final JTextComponent td = (JTextComponent) component;
                    td.setEditable(enabled);
                    td.setFocusable(enabled);
                } else {
                    component.setEnabled(enabled);
                }
                if (component instanceof JComponent) {
                    final JComponent tc = (JComponent) component;
                    // Nachdem Enablen oder Disablen den InputVerifier jeder Komponente aufrufen...
                    if (tc.getInputVerifier() != null) {
                        if (tc.getInputVerifier() instanceof AbstractRestriction) {
                            ((AbstractRestriction) tc.getInputVerifier()).setEnabled(enabled);
                        }
                        tc.getInputVerifier().verify(tc);
                    }
                }
            }
        }
    }

    /**
     * Diese Methode gibt in Abhaengigkeit eines bestimmten GUI-Elements die Laenge in Abhaengigkeit der Kantenlaenge einer 'W'in-Font zurück.
     *
     * @param component Das GUI-Element
     * @param amountChar Anzahl von Zeichen, die die Laenge der theoretisch dargestellten Komponente bestimmt.
     * @return Laenge
     */
    public static Dimension getLengthByCharacter(final JComponent component, final int amountChar) {
        return new Dimension(component.getFontMetrics(component.getFont()).charWidth('W') * (amountChar + 1), component.getFont().getSize());
    }

    /**
     * Diese Methode erzeugt ein Set von 2-RadioButtons (mit dem Namen bezeichnung), die fuer ein Pflichtfeld verwendet werden koennen. Ein Pflichtfeld kann nur 'ja' oder 'nein' stehen
     * haben.
     *
     * @param jaBtn JaRadioButton
     * @param neinBtn NeinRadioButton
     * @param bezeichnung Bezeichnung des Feldes
     * @return Pflichtfeld
     */
    public static ButtonSet createJaNeinPflichtfeldButtonSet(final JRadioButton jaBtn, final JRadioButton neinBtn, final String bezeichnung) {
        final ButtonSet b = createJaNeinButtonSet(jaBtn, neinBtn, bezeichnung);
        final NotNullRestriction nnr = new NotNullRestriction(new DefaultValidationPolicy());
        nnr.setComponent(b);
        nnr.setComponentName(bezeichnung);
        b.setInputVerifier(nnr);
        return b;
    }

    /**
     * Diese Methode erzeugt ein Set von 2-RadioButtons (mit dem Namen bezeichnung), die fuer ein Feld verwendet werden koennen. Trotzdem steht zunaechst keiner der beiden Radiobuttons
     * gewählt da.
     *
     * @param jaBtn JaRadioButton
     * @param neinBtn NeinRadioButton
     * @param bezeichnung Bezeichnung des Feldes
     * @return ButtonSet
     */
    public static ButtonSet createJaNeinButtonSet(final JRadioButton jaBtn, final JRadioButton neinBtn, final String bezeichnung) {
        final ButtonSet b = new ButtonSet();
        b.add(jaBtn);
        b.add(neinBtn);
        b.setName(bezeichnung);
        jaBtn.setName(bezeichnung + ": ja"); //$NON-NLS-1$
        neinBtn.setName(bezeichnung + ": nein"); //$NON-NLS-1$
        return b;
    }

    /**
     * Diese Methode setzt die Größe der übergebenen Komponente. Abhängig ist die Größe der übergebenen Komponente von der Kantenlänge des 'W's für den normalen Font.
     *
     * @param minW minW
     * @param prefW prefW
     * @param maxW maxW
     * @param component Komponente, deren Größe zu setzen ist.
     */
    public static void setSize(final JComponent component, final int minW, final int prefW, final int maxW) {
        // W ist das breiteste (und damit dominierende) normale Zeichen.
        // Damit ein Eintrag einer Combobox noch gut buendig aussieht z.B.
        final Dimension maximumSize = new Dimension(component.getFontMetrics(component.getFont()).charWidth('W') * maxW,
                component.getMaximumSize().height);
        final Dimension minimumSize = new Dimension(component.getFontMetrics(component.getFont()).charWidth('W') * minW,
                component.getMinimumSize().height);
        final Dimension preferredSize = new Dimension(component.getFontMetrics(component.getFont()).charWidth('W') * prefW,
                component.getPreferredSize().height);
        component.setMaximumSize(maximumSize);
        component.setPreferredSize(preferredSize);
        component.setMinimumSize(minimumSize);
    }

    /**
     * Setzt die Größe der entsprechenden Kompenente.
     *
     * @param component Swingkomponente
     * @param amountChar Anzahl der characters
     */
    public static void setAllSizes(final JComponent component, final int amountChar) {
        setSize(component, amountChar, amountChar, amountChar);
    }

    /**
     * Stellt eine Platzhalter - Komponente für bspw. Beschriftungen bereit.
     *
     * @return Position - Holder
     */
    public static JLabel getPlaceholder() {
        final JLabel posHolder = new JLabel();
        final Dimension posHolderSize = new Dimension(15, 15);
        posHolder.setMinimumSize(posHolderSize);
        posHolder.setMaximumSize(posHolderSize);
        posHolder.setPreferredSize(posHolderSize);
        return posHolder;
    }

    /**
     * Zeigt eine Java - Exception im GUI an.
     *
     * @param message Fehlermeldung für den Anwender
     * @param throwable die Java - Exception
     */
    public static void showThrowable(final String message, final Throwable throwable) {
        LOGGER.error(message, throwable);
        final StringBuilder sb = new StringBuilder();

        if (message != null) {
            sb.append(message);
            sb.append("\n\n"); //$NON-NLS-1$
        }

        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);

        sb.append(sw.toString());

        showMessage(sb.toString(), MessageType.ERROR);
    }

    /**
     * Zeigt den entsprechenden Dialog mit der Nachricht nach übergebenen MessageType an.
     *
     * @param message Anzuzeigende Nachricht
     * @param messageType Nachrichtentyp, hieraus leitet sich das anzuzeigende Icon ab.
     */
    public static void showMessage(final String message, final MessageType messageType) {
        final MessageType mt = (messageType == null ? MessageType.INFO : messageType);
        final JPanel p = new JPanel();
        final FolderPanelBuilder fpb = new FolderPanelBuilder(p, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
        final JLabel label = new JLabel(mt.getText());
        label.setFont(label.getFont().deriveFont(Font.BOLD,
                label.getFont().getSize2D() * 1.25f));
        label.setText(mt.getText());

        final ImageIconScalable imageIconScalable = mt.getIcon();
        imageIconScalable.setScaledSize(20, 20);
        label.setIcon(imageIconScalable);

        final JTextPane textPane = new JTextPane();
        textPane.setEditable(false);
        if (message.startsWith("<html>")) {
            textPane.setContentType("text/html");
        }
        textPane.setBackground(label.getBackground());
        textPane.setText(message);
        textPane.setCaretPosition(0);
        fpb.addRow(label);
        final JScrollPane jsp = new JScrollPane(textPane, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        fpb.addRow(jsp);

        final EditorDialogGuiController controller = new EditorDialogGuiController<>(mt.getText(), p, null, null);
        controller.getDialogGui().getCancelBtn().setVisible(false);
        controller.getDialogGui().setMinimumSize(new Dimension(300, 150));
        controller.getDialogGui().pack();
        // Bestimmt die Groesse, die der Dialog insgesamt einnehmen soll
        final Dimension maxWindowBounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getSize();
        final Dimension dialogSize = new Dimension(Math.min(controller.getDialogGui().getSize().width, maxWindowBounds.width - 50),
                Math.min(controller.getDialogGui().getSize().height, maxWindowBounds.height - 50));
        final Dimension maxSize = new Dimension(780, 550);
        if (dialogSize.getHeight() > maxSize.getHeight() || dialogSize.getWidth() > maxSize.getWidth()) {
            // Ueberschreitet der Dialog die Obergrenze in mindestens einer Dimension, wird die Obergrenze verwendet
            dialogSize.setSize(maxSize);
        }
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                controller.getDialogGui().getOkBtn().requestFocusInWindow();
            }
        });
        controller.getDialogGui().showDialog(dialogSize);
    }

    /**
     * Zeigt den entsprechenden Dialog mit den übergebenen Validierungsmeldungen an.
     *
     * @param valMessages Anzuzeigende Nachricht
     * @param treeView showing as a tree
     */
    public static void showValidationMessages(final List<AbstractValidator.ValidationMessage> valMessages, final boolean treeView) {
        Collections.sort(valMessages);

        final ValidationMessagesDialogEditor editor = new ValidationMessagesDialogEditor();
        final ValidationMessagesDialogController controller =
                new ValidationMessagesDialogController(editor, valMessages, treeView, "Meldungsfenster");
        controller.getDialogGui().showDialog();
        controller.dispose();
    }

    /**
     * Diese Methode resized automatisch den übergebenen Table.
     *
     * @param table Der automatisch zu resizende JTable
     */
    public static void autoResizeTable(final JTable table) {
        int width = (table.getColumnCount() - 1) * table.getIntercellSpacing().width;
        for (int iCol = 0; iCol < table.getColumnCount(); iCol++) {
            int colWidth = table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, table.getColumnModel().getColumn(iCol).getHeaderValue(), false, false, 0,
                    iCol).getPreferredSize().width;
            for (int iRow = 0; iRow < table.getRowCount(); iRow++) {
                colWidth = Math.max(colWidth, table.getCellRenderer(iRow, iCol).getTableCellRendererComponent(table, table.getValueAt(iRow, iCol), false, false, iRow, iCol)
                        .getPreferredSize().width);
            }
            width += colWidth + 6;
            table.getColumnModel().getColumn(iCol).setPreferredWidth(colWidth + 6);
        }
        final Dimension dim = new Dimension(width, (int) table.getTableHeader().getPreferredSize().getHeight());
        table.getTableHeader().setPreferredSize(dim);
        table.invalidate();
        table.doLayout();
        table.repaint();
    }

    /**
     * Diese Methode ermöglicht es: Für eine bestimmte Komponente ein JScrollPane zu erzeugen, wo die übergebene Komponente drinliegt. Außerdem wird die übergebene Komponente so deskaliert,
     * dass sie in den Bounce der ScrollPane passt.
     *
     * @param component Die Komponente, für die die JScrollpane erzeugt werden soll
     * @return Eine JScrollpane mit der entsprechenden Komponente, wenn die Komponente nicht darstellbar ist.
     */
    public static JScrollPane createScrollPaneForGuiElement(final JComponent component) {
        final JScrollPane jsp = new JScrollPane(component);
        if (component.getMinimumSize() != null) {
            jsp.setMinimumSize(component.getMinimumSize());
        }
        if (component.getPreferredSize() != null) {
            jsp.setPreferredSize(component.getPreferredSize());
        }
        if (component.getMaximumSize() != null) {
            jsp.setMaximumSize(component.getMaximumSize());
        }
        component.setMinimumSize(null);
        component.setMaximumSize(null);
        component.setPreferredSize(null);
        return jsp;
    }
}
