/*
 * Implements a console for running JPA queries against a remote bean and browsing the results. At
 * startup it wires the listeners, then fills a help list with examples, keywords, functions and
 * entity names, and feeds these words and entity attributes into keyword completion for the query
 * editor. startQuery sends the editor text with a result limit to the remote bean. List results
 * whose first element is an Object[] or a non-Fachobjekt value are shown in a table. Every other
 * result is walked by reflection into a tree. The table model kept in _tabResultTableModel is what
 * the CSV export writes, and the export button is enabled only after a table result.
 */
package de.solvolia.sla.client.applications.jpaconsole;

import de.solvolia.sla.client.gui.swing.MessageType;
import de.solvolia.sla.client.gui.swing.main.NoSaveApplicationMaster;
import de.solvolia.sla.client.util.ExportUtils;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.client.util.IntrospectionUtils;
import de.solvolia.sla.client.util.RemoteUtil;
import de.solvolia.sla.common.exceptions.TechnischeException;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;
import de.solvolia.sla.common.remote.JPAConsoleBeanRemote;
import de.solvolia.sla.common.util.ClassUtils;
import de.solvolia.sla.common.util.DefaultFormats;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.persistence.Entity;
import javax.persistence.Transient;
import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JTree;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.BadLocationException;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Controller und Master der JPAConsole.
 */
public class JPAConsoleApplicationMaster extends NoSaveApplicationMaster<JPAConsolePanel> {

    /**
     * Beispielabfragen.
     */
    private static final String[] EXAMPLES = new String[]{
            "FROM Akteur",
            "Select a FROM Akteur a",
            "Select a.seit, a FROM Akteur a",
            "Select DISTINCT a.seit FROM Akteur a",
            "FROM Akteur a WHERE a.seit = '2008-01-01'",
            " SELECT x FROM Magazine x join fetch x.articles join fetch x.authors WHERE x.title = 'JDJ'"
    };
    /**
     * Hilfreiche Schlüsselwörter und Methoden.
     */
    private static final String[] KEY_WORDS_AND_METHODS = new String[]{
            " AND ",
            " OR ",
            " = ",
            " > ",
            " >= ",
            " < ",
            " <= ",
            " <> ",
            " [NOT] BETWEEN ",
            " [NOT] LIKE ",
            " [NOT] IN {'A', 'B'}",
            " IS [NOT] NULL ",
            " IS [NOT] EMPTY ",
            " [NOT] MEMBER [OF] ",
            " BETWEEN y AND z ",
            " NOT BETWEEN x and y ",
            " '2009-01-25' ", // Date literal
            " CURRENT_DATE ",
            " CURRENT_TIME ",
            " CURRENT_TIMESTAMP ",
            " [NOT] EXISTS (subquery) ",
            " x >= { ALL | ANY | SOME} (subquery) "
    };

    /**
     * Funktionen.
     */
    private static final String[] FUNCTIONS = new String[]{
            " CONCAT(string_primar y, string_primary) ",
            " SUBSTRING(string_primar y, simple_arithmetic_expression, simple_arithmetic_expression) ",
            " TRIM([[ {LEADING | TRAILING | BOTH}] [trim_character] FROM] string_primary) ",
            " LOWER(string_primar y) ",
            " UPPER(string_primar y) ",
            " LENGTH(string_primar y) ",
            " LOCATE(string_primar y, string_primar y[, simple_arithmetic_expression]) ",
            " ABS(simple_arithmetic_expression) ",
            " SQRT(simple_arithmetic_expression) ",
            " MOD(simple_arithmetic_expression, simple_arithmetic_expression) ",
            " SIZE(collection_valued_path_expression)",
            " COALESCE( expression1. expression2, ...) ",
            " CASE attrib WHEN wert THEN ... ELSE ... END "
    };

    /**
     * Created on first use by the synchronized getJpaConsoleBeanRemote and reused for all later
     * queries.
     */
    private JPAConsoleBeanRemote _jpaConsoleBeanRemote;

    /**
     * Set by startQuery only when the result is shown as a table, and null otherwise. The export
     * listener writes this model, and it is only reachable while the export button is enabled.
     */
    private TabResultTableModel _tabResultTableModel;

    /**
     * Konstruktor.
     */
    public JPAConsoleApplicationMaster() {
        // Uses the fixed window title of the console.
        this("JPA-Console");
    }

    /**
     * Konstruktor.
     *
     * @param	title	Titel
     */
    protected JPAConsoleApplicationMaster(final String title) {
        super(new JPAConsolePanel(), title);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initialize() {
        // Listeners are attached before prepareView fills the list and the default limit, and
        // editing is switched on last.
        super.initialize();
        appendListeners();
        prepareView();
        setEditActive(true, false);
    }

    /**
     * Getter für Beispiele.
     *
     * @return	Beispiele
     */
    public static String[] getExamples() {
        // Returns the shared static array itself, so prepareView's in-place sort is visible to
        // every later caller.
        return EXAMPLES;
    }

    /**
     * Getter für Funktionen.
     *
     * @return	String Array von Funktionen.
     */
    public static String[] getFunctions() {
        return FUNCTIONS;
    }

    /**
     * Getter für hilfreichen Schlüsselwörter und Methoden.
     *
     * @return	String Array von Keywords.
     */
    public static String[] getKeyWordsAndMethods() {
        return KEY_WORDS_AND_METHODS;
    }

    /**
     * Bereitet die View vor.
     */
    private void prepareView() {
        // Default result limit shown in the field; startQuery turns an empty field into 0.
        getGui().getMaximalZahlErgebnisse().setText("100");

        // Collects the words offered by completion, each with a trailing space appended; the
        // HashSet drops duplicates such as an attribute name shared by several entities.
        final Set<String> keywords = new HashSet<>();
        final DefaultListModel listModel = new DefaultListModel();
        keywords.add("SELECT ");
        keywords.add("COUNT(*) ");
        keywords.add("FROM ");
        keywords.add("WHERE ");
        keywords.add("AND ");
        keywords.add("OR ");
        keywords.add("GROUP BY ");
        keywords.add("HAVING ");
        keywords.add("ORDER BY ");

        // Section headers are ordinary list entries, so a double-click inserts them into the query
        // like any other entry.
        listModel.addElement("------ Beispiele -----");
        final String[] examples = getExamples();
        // Sorts the static array in place before listing it.
        Arrays.sort(examples);
        for (final String example : examples) {
            listModel.addElement(example);
        }

        listModel.addElement("------ Schlüsselwörter -----");
        final String[] keywordsArray = getKeyWordsAndMethods();
        Arrays.sort(keywordsArray);
        for (final String keyword : keywordsArray) {
            listModel.addElement(keyword);
            keywords.add(keyword + " ");
        }

        listModel.addElement("------ Funktionen -----");
        final String[] functions = getFunctions();
        Arrays.sort(functions);
        for (final String function : functions) {
            listModel.addElement(function);
        }

        listModel.addElement("------ Entitäten -----");
        final TreeSet<String> entities = new TreeSet<>();
        final TreeSet<String> attributes = new TreeSet<>();
        // TreeSets keep entity and attribute names sorted and unique; only entity names go into
        // the visible list, while attributes only feed completion.
        collectEntities(entities, attributes);
        for (final String entitie : entities) {
            listModel.addElement(entitie);
            keywords.add(entitie + " ");
        }
        for (final String attribute : attributes) {
            keywords.add(attribute + " ");
        }

        this.getGui().getMethodeList().setModel(listModel);
        new KeywordCompletionService(this.getGui().getQueryTA(), keywords);
    }

    /**
     * Sammelt die Entitäten und deren Attribute.
     *
     * @param	entities	Entitäten
     * @param	attributes	Attributen
     */
    private void collectEntities(final TreeSet<String> entities, final TreeSet<String> attributes) {
        // Classes are found through this class's own loader under the package prefix passed below.
        final ClassLoader loader = this.getClass().getClassLoader();
        try {
            for (final Class<?> cls : IntrospectionUtils.getClasses(loader, "de.solvolia.sla.common", true)) {
                // Only classes annotated with @Entity count, and their simple names are what JPQL
                // queries use.
                if (cls.getAnnotation(Entity.class) != null) {
                    entities.add(cls.getSimpleName());
                    // getMethods includes inherited public methods, so getClass also yields the
                    // attribute "class". A name starting with "get" loses three letters and one
                    // starting with "is" loses two, and the next letter is lower-cased:
                    // getGueltigAb becomes "gueltigAb" and isAktiv becomes "aktiv".
                    for (final Method method : cls.getMethods()) {
                        if (method.getAnnotation(Transient.class) == null) {
                            if (method.getName().startsWith("get")) {
                                attributes.add(method.getName().substring(3, 4).toLowerCase()
                                        + method.getName().substring(4, method.getName().length()));
                            } else if (method.getName().startsWith("is")) {
                                attributes.add(method.getName().substring(2, 3).toLowerCase()
                                        + method.getName().substring(3, method.getName().length()));
                            }
                        }
                    }
                }
            }
        } catch (final FileNotFoundException e) {
            // Scan failures are rethrown unchecked, so they abort prepareView and with it
            // initialize.
            throw new RuntimeException(e.getMessage(), e);
        } catch (final IOException e) {
            throw new RuntimeException(e.getMessage(), e);
        } catch (final ClassNotFoundException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Fügt Aktion an die GUI Komponenten.
     */
    private void appendListeners() {
        // Ctrl+Enter in the query editor runs the query just like the start button.
        this.getGui().getQueryTA().addKeyListener(
                new KeyAdapter() {
                    @Override
                    public void keyPressed(final KeyEvent e) {
                        if (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_ENTER) {
                            startQuery();
                        }
                    }
                });

        this.getGui().getStartBtn().addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                startQuery();
            }
        });

        this.getGui().getMethodeList().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(final MouseEvent e) {
                super.mouseClicked(e);
                // A double-click inserts the selected list text at the caret position of the query
                // editor.
                if (e.getClickCount() == 2) {
                    final Object selectedValue = getGui().getMethodeList().getSelectedValue();
                    if (selectedValue != null) {
                        try {
                            getGui().getQueryTA().getDocument()
                                    .insertString(getGui().getQueryTA().getCaretPosition(), selectedValue.toString(), null);
                        } catch (final BadLocationException ex) {
                            // An invalid caret position is only logged at trace level, and nothing
                            // is inserted.
                            _logger.trace("BadLocationException verschluckt: " + ex.getMessage());
                        }
                        // Returns focus to the editor so typing can continue after the inserted
                        // text.
                        getGui().getQueryTA().requestFocus();
                    }
                }
            }
        });

        this.getGui().getResultTree().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(final MouseEvent e) {
                super.mouseClicked(e);
                // Only nodes whose user object is a JPAConsoleTreeData, meaning null or simple
                // values, open a message with the plain value text without the HTML label.
                if (e.getClickCount() == 2) {
                    final Object lastSelectedComp = getGui().getResultTree().getLastSelectedPathComponent();
                    if (lastSelectedComp instanceof DefaultMutableTreeNode) {
                        final DefaultMutableTreeNode treeComp = (DefaultMutableTreeNode) lastSelectedComp;
                        if (treeComp.getUserObject() instanceof JPAConsoleTreeData) {
                            GuiUtils.showMessage(((JPAConsoleTreeData) treeComp.getUserObject()).getContent(), MessageType.INFO);
                        }
                    }
                }
            }
        });

        this.getGui().getExportBtn().addActionListener(
                new ActionListener() {
                    // Remembered per listener so the next export dialog preselects the last file.
                    private File _lastFile;

                    public void actionPerformed(final ActionEvent e) {
                        try {
                            final JFileChooser fileChooser = new JFileChooser();
                            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                            fileChooser.setFileFilter(new CsvFileFilter());
                            fileChooser.setSelectedFile(_lastFile);
                            if (fileChooser.showSaveDialog(JPAConsoleApplicationMaster.this.getGui()) == JFileChooser.APPROVE_OPTION) {
                                _lastFile = fileChooser.getSelectedFile();
                                // The extension check ignores case: "result" becomes "result.csv",
                                // while "Result.CSV" is kept as it is.
                                if (!_lastFile.getName().toLowerCase().endsWith(".csv")) {
                                    _lastFile = new File(_lastFile.getAbsolutePath() + ".csv");
                                }
                                // Opens with append false, so an existing file is overwritten, and
                                // finally closes the writer even when the export throws.
                                final FileWriter fileWriter = new FileWriter(_lastFile, false);
                                try {
                                    ExportUtils.outputAsCsv(_tabResultTableModel, fileWriter, true, 0);
                                } finally {
                                    fileWriter.close();
                                }
                            }
                        } catch (final IOException ex) {
                            // Write and dialog I/O errors are reported to the user instead of
                            // propagating.
                            GuiUtils.showThrowable("Fehler beim Export.", ex);
                        }
                    }
                });
    }

    /**
     * Ermittelt Datensaezze fuer GUI Anzeige.
     *
     * @param	node		aktuelle bearbeitetet Node
     * @param	object		aktuelles Objekt
     * @param	objectClass	Klasse vom Objekt
     * @param	objectType	Typ Objekt
     * @param	done		Liste schon bearbeiteter Objekte
     * @param	depth		Verschachtelungstiefe
     * @param	inline		Flag: Datensatz inline anzeigen?
     */
    private void appendRecursive(final DefaultMutableTreeNode node, //
            final Object object, //
            final Class<?> objectClass, //
            final Type objectType, //
            final Set<Object> done, //
            final int depth, //
            final boolean inline) {
        // Hard stop for deep nesting: below depth 1000 only a notice node is added.
        if (depth > 1000) {
            node.add(new DefaultMutableTreeNode("zuviele Datensätze gefunden"));
            return;
        }

        // A null value ends recursion. With a known declared class the node becomes a
        // JPAConsoleTreeData holding "null"; without one, as for null collection elements, only
        // the label is rewritten.
        if (object == null) {
            if (objectClass != null) {
                node.setUserObject(new JPAConsoleTreeData(String.valueOf(object),
                        "<html>" + node.getUserObject().toString() + ": '"
                                + object + "' <font size='-2' color='gray'>("
                                + objectClass.getName() + ")</font></html>"));
            } else {
                node.setUserObject("<html>"
                        + node.getUserObject().toString() + ": '"
                        + object + "'");
            }
            return;
        }

        // nicht initialisierter Lazy-Proxy
        if (!ClassUtils.isHibernateProxyInitialized(object)) {
            node.add(new DefaultMutableTreeNode("nicht aufgelöster Lazy. (zu "
                    + (objectType != null ? objectType : objectClass.getSimpleName()) + ")"));
            return;
        } else if (done.contains(object)) {
            String dsInfo;
            if (object instanceof Fachobjekt) {
                dsInfo = "Zyklus erkannt. (zu "
                        + (objectType != null ? objectType : objectClass.getSimpleName())
                        + " id=" + ((Fachobjekt) object).getId() + ")";
            } else {
                dsInfo = "Zyklus erkannt. (zu "
                        + (objectType != null ? objectType : objectClass.getSimpleName()) + ")";
            }
            // Non-inline calls add a new child node, while inline calls for collection elements
            // extend the element's own "[i]:" label.
            if (!inline) {
                node.add(new DefaultMutableTreeNode(dsInfo));
            } else {
                node.setUserObject(node.getUserObject().toString() + " " + dsInfo);
            }
            return;
        } else {
            // Primitive, String, Date and Number values are leaves. A primitive getter reports
            // int.class or boolean.class as its return type, so it lands here, whereas a getter
            // declared as Boolean falls through to the generic branch.
            final Class<?> objClsNewDepth = objectClass;
            // einfache Typen
            if (objClsNewDepth.isPrimitive()
                    || String.class.isAssignableFrom(objClsNewDepth)
                    || Date.class.isAssignableFrom(objClsNewDepth)
                    || Number.class.isAssignableFrom(objClsNewDepth)) {
                node.setUserObject(new JPAConsoleTreeData(String.valueOf(object),
                        "<html>" + node.getUserObject().toString() + ": '"
                        + object + "' <font size='-2' color='gray'>("
                        + objectClass.getName() + ")</font></html>"));
                return;
            // Array
            } else if (objClsNewDepth.isArray()) {
                // Nur Object[]
                if (Object[].class.isAssignableFrom(objClsNewDepth)) {
                    // Only reference arrays are expanded, and the label shows the size, for
                    // example "String[] [3]". Generic type text is HTML-escaped because the label
                    // is rendered as HTML.
                    final DefaultMutableTreeNode collectionParentNode = new DefaultMutableTreeNode("<html>"
                            + objClsNewDepth.getSimpleName() + " ["
                            + ((Object[]) object).length + "] <font size='-2' color='gray'>("
                            + (objectType != null ? objectType.toString().replace("<", "&lt;").replace(">", "&gt;") : objClsNewDepth.getSimpleName())
                            + ")</font></html>");
                    node.add(collectionParentNode);
                    final Object[] objectArray = (Object[]) object;
                    for (int i = 0; i < objectArray.length; i++) {
                        final Object nCollectionObj = objectArray[i];
                        final DefaultMutableTreeNode childNode = new DefaultMutableTreeNode("[" + i + "]:");
                        collectionParentNode.add(childNode);
                        // Each element is passed with its runtime class, inline true and a copy of
                        // done, so sibling elements do not mark each other as cycles.
                        appendRecursive(childNode, nCollectionObj, (nCollectionObj != null ? nCollectionObj.getClass() : null),
                                null, new HashSet<>(done), depth + 1, true);
                    }
                } else {
                    // Primitive arrays are not expanded and are shown through their toString.
                    node.setUserObject("<html>" + node.getUserObject().toString() + ": '"
                            + object + "' <font size='-2' color='gray'>("
                            + objectClass.getName() + ")</font></html>");
                }
            // Collection
            } else if (Collection.class.isAssignableFrom(objClsNewDepth)) {
                // Collections are expanded like reference arrays; toArray gives the index order
                // used for the "[i]:" labels.
                final DefaultMutableTreeNode collectionParentNode = new DefaultMutableTreeNode("<html>"
                        + objClsNewDepth.getSimpleName() + " ["
                        + ((Collection<?>) object).size() + "] <font size='-2' color='gray'>("
                        + (objectType != null ? objectType.toString().replace("<", "&lt;").replace(">", "&gt;") : objClsNewDepth.getSimpleName())
                        + ")</font></html>");
                node.add(collectionParentNode);
                final Object[] objectArray = ((Collection<?>) object).toArray();
                for (int i = 0; i < objectArray.length; i++) {
                    final Object nCollectionObj = objectArray[i];
                    final DefaultMutableTreeNode childNode = new DefaultMutableTreeNode("[" + i + "]:");
                    collectionParentNode.add(childNode);
                    appendRecursive(childNode, nCollectionObj, (nCollectionObj != null ? nCollectionObj.getClass() : null),
                            null, new HashSet<>(done), depth + 1, true);
                }
            // Enum
            } else if (Enum.class.isAssignableFrom(objClsNewDepth)) {
                // Enum constants are shown as SimpleName.CONSTANT without descending into them.
                node.setUserObject("<html>" + node.getUserObject().toString() + ": "
                        + objClsNewDepth.getSimpleName() + "."
                        + object + "</html>");
            // sonstige Objekte
            } else {
                // fremde Klassen nur per toString anzeigen
                if (!object.getClass().getName().startsWith("de.solvolia.sla")) {
                    // Objects of classes outside the de.solvolia.sla package are only shown
                    // through toString. The package test uses the runtime class, while the label
                    // uses the declared class.
                    if (!inline) {
                        node.add(new DefaultMutableTreeNode(objClsNewDepth.getSimpleName() + " (" + object + ")"));
                    } else {
                        node.setUserObject("<html>"
                                + objClsNewDepth.getSimpleName()
                                + " (" + object + ") "
                                + "<font size='-2' color='gray'>("
                                + objClsNewDepth.getName()
                                + ")</font></html>");
                    }
                    return;
                }
                if (!ClassUtils.isHibernateProxyInitialized(object)) {
                    node.add(new DefaultMutableTreeNode("nicht aufgelöster Lazy. (zu "
                            + (objectType != null ? objectType : objectClass.getSimpleName()) + ")"));
                }

                // The object is marked before its getters are walked, so a back-reference from a
                // child is caught as a cycle. done is shared with those getters, so an object
                // reached through one getter shows as a cycle under a later one.
                done.add(object);
                DefaultMutableTreeNode currentNode;
                // Non-inline objects get their own child node named after the class; inline ones
                // relabel the element node.
                if (!inline) {
                    currentNode = new DefaultMutableTreeNode(objClsNewDepth.getSimpleName());
                    node.add(currentNode);
                } else {
                    currentNode = node;
                    currentNode.setUserObject("<html>" + objClsNewDepth.getSimpleName()
                            + " <font size='-2' color='gray'>(" + objClsNewDepth.getName()
                            + ")</font></html>");
                }

                // Qualifying getters start with "get" or "is", take no arguments, are not getClass
                // and are not @Transient. Each is invoked and recursed with its declared and
                // generic return type. For example, getId returning 5 as a Long gives the leaf
                // "getId: '5' (java.lang.Long)".
                for (final Method method : objClsNewDepth.getMethods()) {
                    try {
                        if ((method.getName().startsWith("get") || method.getName().startsWith("is"))
                                && method.getParameterTypes().length == 0
                                && !method.getName().equals("getClass")
                                && method.getAnnotation(Transient.class) == null) {
                            final DefaultMutableTreeNode leaf = new DefaultMutableTreeNode(method.getName());
                            currentNode.add(leaf);
                            appendRecursive(leaf, method.invoke(object), method.getReturnType(), method.getGenericReturnType(),
                                    done, depth + 1, false);
                        }
                    } catch (final IllegalArgumentException e) {
                        // Reflection failures are rethrown unchecked and end up in startQuery's
                        // catch, which reports them.
                        throw new RuntimeException(e.getMessage(), e);
                    } catch (final IllegalAccessException e) {
                        throw new RuntimeException(e.getMessage(), e);
                    } catch (final InvocationTargetException e) {
                        throw new RuntimeException(e.getMessage(), e);
                    }
                }
            }
        }
    }

    /**
     * Ausfuehrung einer Query.
     */
    @SuppressWarnings("unchecked")
    protected void startQuery() {
        // success decides both whether the tree fallback runs and whether export is enabled
        // afterwards.
        boolean success = false;
        // Clears the old model and views first, so a failing query leaves no stale result or
        // exportable model.
        _tabResultTableModel = null;
        getGui().getResultTable().setModel(new DefaultTableModel());
        getGui().getResultTree().setModel(null);
        try {
            Long maxResults;
            // An empty or null limit becomes 0. Otherwise the text is parsed with the default
            // number format and later narrowed with intValue.
            if (getGui().getMaximalZahlErgebnisse().getText() == null
                    || getGui().getMaximalZahlErgebnisse().getText().trim().isEmpty()) {
                maxResults = 0L;
            } else {
                maxResults = DefaultFormats.parseDefaultNumberFormat(getGui().getMaximalZahlErgebnisse().getText());
            }
            final Object result = getJpaConsoleBeanRemote().executeQuery(getGui().getQueryTA().getText(), maxResults.intValue());
            if (result instanceof List) {
                if (!((List<?>) result).isEmpty()) {
                    // Only the first element is inspected. An Object[] such as a row from "Select
                    // a.seit, a FROM Akteur a" is shown as a multi-column table.
                    if (((List<?>) result).iterator().next() instanceof Object[]) {
                        success = true;
                        _tabResultTableModel = new TabResultTableModel((List<Object[]>) result);
                        getGui().getResultTable().setModel(_tabResultTableModel);
                        GuiUtils.autoResizeTable(getGui().getResultTable());
                        getGui().getResultScrollPane().setViewportView(getGui().getResultTable());
                    } else if (!(((List<?>) result).iterator().next() instanceof Fachobjekt)) {
                        success = true;
                        _tabResultTableModel = new TabResultTableModel((List<?>) result);
                        getGui().getResultTable().setModel(_tabResultTableModel);
                        GuiUtils.autoResizeTable(getGui().getResultTable());
                        getGui().getResultScrollPane().setViewportView(getGui().getResultTable());
                    }
                }
            }
            if (!success) {
                final JTree tree = getGui().getResultTree();
                final DefaultMutableTreeNode root = new DefaultMutableTreeNode("Ergebnisse");
                tree.setModel(new DefaultTreeModel(root));
                // The walk starts at depth 0 with a fresh done set and inline false, so the result
                // hangs under the "Ergebnisse" root.
                appendRecursive(root, result, result.getClass(), null, new HashSet<>(), 0, false);
                // Expands the root so its first level is visible right away.
                tree.expandRow(0);
                getGui().getResultScrollPane().setViewportView(getGui().getResultTree());
            }
        } catch (final Exception e) {
            // Any failure of parsing, the remote call or the tree walk is shown to the user.
            GuiUtils.showThrowable("Fehler bei der Ausführung der Anfrage.", e);
            success = false;
        } finally {
            // Runs on every path, so export stays disabled unless a table result was shown.
            getGui().getExportBtn().setEnabled(success);
        }
    }

    /**
     * Getter für JPAConsoleBeanRemote.
     *
     * @return	JPAConsoleBean
     */
    public synchronized JPAConsoleBeanRemote getJpaConsoleBeanRemote() throws TechnischeException {
        // The bean is looked up by the name "JPAConsoleBean" only once; synchronized keeps
        // concurrent callers from doing the lookup twice.
        if (_jpaConsoleBeanRemote == null) {
            _jpaConsoleBeanRemote = new RemoteUtil<JPAConsoleBeanRemote>().getBeanAccess("JPAConsoleBean");
        }
        return _jpaConsoleBeanRemote;
    }

    /**
     * Chooser filter showing directories and files ending in ".csv". The check is case-sensitive,
     * unlike the extension check when saving.
     */
    protected static final class CsvFileFilter extends FileFilter {
        @Override
        public boolean accept(final File f) {
            return f.isDirectory() || f.getName().endsWith(".csv");
        }

        @Override
        public String getDescription() {
            return "CSV Dateien";
        }
    }

    /**
     * Table view over the query's result list, which it keeps by reference and reads row by row.
     */
    private static class TabResultTableModel extends AbstractTableModel {
        private final List<?> _resultList;

        public TabResultTableModel(final List<?> resultList) {
            _resultList = resultList;
        }

        @Override
        public int getRowCount() {
            return _resultList.size();
        }

        @Override
        public int getColumnCount() {
            // Column count comes from the first row only: an Object[] of length 3 gives 3 columns,
            // a scalar row gives 1, and an empty list gives 0.
            if (getRowCount() > 0) {
                final Object firstObject = _resultList.get(0);
                if (firstObject instanceof Object[]) {
                    return ((Object[]) _resultList.get(0)).length;
                }
                return 1;
            }
            return 0;
        }

        @Override
        public String getColumnName(final int column) {
            // Columns are numbered from zero: "Spalte 0", "Spalte 1" and so on.
            return "Spalte " + column;
        }

        @Override
        public Object getValueAt(final int rowIndex, final int columnIndex) {
            final Object firstObject = _resultList.get(rowIndex);
            if (firstObject instanceof Object[]) {
                // Object[] rows are spread over the columns. Any other row is shown whole in its
                // single column.
                return ((Object[]) _resultList.get(rowIndex))[columnIndex];
            }
            return _resultList.get(rowIndex);
        }
    }
}
