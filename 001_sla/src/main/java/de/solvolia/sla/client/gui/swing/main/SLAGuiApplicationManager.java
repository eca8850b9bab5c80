/*
 * Runs the main window of the client: it builds the application tree, switches the visible
 * application when the tree selection changes, and routes menu commands. start must run first,
 * because it creates the frame, stores the application list and security client, and registers
 * this object as window and tree-selection listener. After that, valueChanged hides the old
 * application, initializes and activates the new one, and calls recreateMenuActions so that the
 * command-to-listener map fits it. Menu events reach listeners through distributeActionEvent by
 * their action command string. Printing, page setup, help, about and exit are handled here in
 * actionPerformed, and exit always passes through windowClosing.
 */
package de.solvolia.sla.client.gui.swing.main;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.HelpContext;
import de.solvolia.sla.client.gui.swing.DataActionType;
import de.solvolia.sla.client.gui.swing.MenuStructure;
import de.solvolia.sla.client.gui.swing.MessageType;
import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.gui.swing.help.HelpUtils;
import de.solvolia.sla.client.util.ControllerUtils;
import de.solvolia.sla.client.util.DefaultIcons;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;
import de.solvolia.sla.common.params.Environment;
import de.solvolia.sla.common.util.UserUtils;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.InputEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.help.CSH;
import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.jboss.security.client.SecurityClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

/**
 * Shared as one eagerly created instance through getInstance; most other code reaches the frame
 * and the menu registry through it.
 */
public class SLAGuiApplicationManager
    extends WindowAdapter
    implements TreeSelectionListener, ActionListener, MenuManager {
    /**
     * One static printer job serves both page setup and printing, so the page format chosen in
     * setupPrintPage is the one printPage later uses.
     */
    private static final PrinterJob PRINTERJOB = PrinterJob.getPrinterJob();
    /**
     * Stays null until getPageFormat or setupPrintPage first sets it, and is then kept for the
     * rest of the session.
     */
    private PageFormat _pageFormat;
    private static SLAGuiApplicationManager _instance = new SLAGuiApplicationManager();
    private SLAApplicationMainFrame _gui;
    /**
     * Holds only the top-level applications passed to start; windowClosing checks only these for
     * unsaved edits, not their sub-applications.
     */
    private List<AbstractApplicationMaster<?, ?>> _applications;
    /**
     * Set only while valueChanged puts the old selection back, so the selection event that this
     * fires is ignored.
     */
    private boolean _changeSelection= false;
    private final Logger _logger= LoggerFactory.getLogger(getClass());
    private SecurityClient _securityClient;
    /**
     * Keyed by the enum constant's name() because incoming ActionEvents carry that name as their
     * action command string; recreateMenuActions clears it and fills it again.
     */
    private final Map<String, ActionListener> _menuActionListener=new HashMap<String, ActionListener>();
    /**
     * Filled by whoever builds the menus, through getAlleActions; this class only enables or
     * disables the entries.
     */
    private final Map<Enum<?>, Action> _alleActions=new HashMap<Enum<?>, Action>();
    private AbstractApplicationMaster<?, ?> _activeApplication=null;
    private final JMenuBar _searchMenuBar = new JMenuBar();
    private JToolBar _searchToolBar;
    /**
     * Filled through getToolbarObjectRegister; start reads the SearchPageCounter entry from it and
     * casts it to a JLabel.
     */
    private final Map<Enum<?>,Object> _toolbarObjectRegister=new HashMap<Enum<?>, Object>();

    public static SLAGuiApplicationManager getInstance() {
        return _instance;
    }

    /**
     * Each call builds a new tree. Only OnlineHilfe, SeiteEinrichten, Drucken, Ende and About get
     * listeners from this class in recreateMenuActions; the other entries do something only if the
     * active application registers a listener for them.
     */
    public MenuStructure getDefaultMenustructure()
    {
        MenuStructure root=new MenuStructure( null, null, null, null, null, null, DefaultMenuNames.Root);
        MenuStructure programm=new MenuStructure(root, null, KeyEvent.VK_P, null, "Programm", null, DefaultMenuNames.Programm);
        MenuStructure edit=new MenuStructure(root, null, KeyEvent.VK_B, null, "Bearbeiten", null, DefaultMenuNames.Bearbeiten);
        MenuStructure hilfe=new MenuStructure(root, null, KeyEvent.VK_H, null, "Hilfe", null, DefaultMenuNames.Hilfe);

        new MenuStructure(hilfe, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), KeyEvent.VK_O, null, "Online Hilfe", GuiUtils.createIcon(DefaultIcons.IMG_HELP.getBezeichnungLang()), DefaultMenuNames.OnlineHilfe);
        new MenuStructure(hilfe, null, null, null, "Info", null, DefaultMenuNames.About);

        new MenuStructure(programm, null, KeyEvent.VK_I, 10, "Seite einrichten", GuiUtils.createIcon(DefaultIcons.IMG_PAGE_SETUP.getBezeichnungLang()), DefaultMenuNames.SeiteEinrichten);
        new MenuStructure(programm, KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK), KeyEvent.VK_D, null, "Drucken", GuiUtils.createIcon(DefaultIcons.IMG_PRINT.getBezeichnungLang()), DefaultMenuNames.Drucken);
        new MenuStructure(programm, null, null, null, null, null, DefaultMenuNames.Separator);
        new MenuStructure(programm, null, KeyEvent.VK_B, null, "Beenden", null, DefaultMenuNames.Ende);

        new MenuStructure(edit, null, KeyEvent.VK_A, null, "Abbrechen", GuiUtils.createIcon(DefaultIcons.IMG_CANCEL.getBezeichnungLang()), DefaultMenuNames.Cancel);
        new MenuStructure(edit, KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK), KeyEvent.VK_N, null, "Neu anlegen", GuiUtils.createIcon(DefaultIcons.IMG_NEW.getBezeichnungLang()), DefaultMenuNames.New);
        new MenuStructure(edit, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK), KeyEvent.VK_E, null, "Editieren", GuiUtils.createIcon(DefaultIcons.IMG_EDIT.getBezeichnungLang()), DefaultMenuNames.Edit);
        new MenuStructure(edit, KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK), KeyEvent.VK_L, null, "Löschen", GuiUtils.createIcon(DefaultIcons.IMG_DELETE.getBezeichnungLang()), DefaultMenuNames.Delete);
        new MenuStructure(edit, KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK), KeyEvent.VK_U, null, "Neu laden", GuiUtils.createIcon(DefaultIcons.IMG_REFRESH.getBezeichnungLang()), DefaultMenuNames.Refresh);
        new MenuStructure(edit, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK), KeyEvent.VK_S, null, "Speichern", GuiUtils.createIcon(DefaultIcons.IMG_SAVE.getBezeichnungLang()), DefaultMenuNames.Save);
        new MenuStructure(edit, null, KeyEvent.VK_H, null, "Historie", GuiUtils.createIcon(DefaultIcons.IMG_HISTORY.getBezeichnungLang()), DefaultMenuNames.ShowHistory);
        new MenuStructure(edit, KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK), KeyEvent.VK_S, null, "Suchen...", GuiUtils.createIcon(DefaultIcons.IMG_FIND.getBezeichnungLang()), DefaultMenuNames.OpenSearchDialog);

        // These two entries are given a component class instead of text, icon and keys.
        new MenuStructure(edit, DefaultMenuNames.SearchResultComboBox, JComboBox.class);
        new MenuStructure(edit, DefaultMenuNames.SearchResultCounter, JLabel.class);
        return root;
    }

    /**
     * Builds the search menu tree that start inserts into the separate search menu bar and search
     * toolbar.
     */
    public MenuStructure getDefaultSearchMenustructure()
    {
        MenuStructure root=new MenuStructure( null, null, null, null, null, null, DefaultMenuNames.Root);
        MenuStructure suche=new MenuStructure(root, null, KeyEvent.VK_S, null, "Suche", null, DefaultMenuNames.Suchen);
        new MenuStructure(suche, KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK), KeyEvent.VK_S, null, "Suche starten", GuiUtils.createIcon(DefaultIcons.IMG_FIND.getBezeichnungLang()), DefaultMenuNames.Search);
        new MenuStructure(suche, null, KeyEvent.VK_F, null, "Anfang", GuiUtils.createIcon(DefaultIcons.IMG_RESULT_FIRST.getBezeichnungLang()), DefaultMenuNames.SearchJumpFirst);
        new MenuStructure(suche, null, KeyEvent.VK_R, null, "zurück", GuiUtils.createIcon(DefaultIcons.IMG_RESULT_PREVIOUS.getBezeichnungLang()), DefaultMenuNames.SearchJumpPrevious);
        new MenuStructure(suche, DefaultMenuNames.SearchPageCounter, JLabel.class);
        new MenuStructure(suche, null, KeyEvent.VK_T, null, "weiter", GuiUtils.createIcon(DefaultIcons.IMG_RESULT_NEXT.getBezeichnungLang()), DefaultMenuNames.SearchJumpNext);
        new MenuStructure(suche, null, KeyEvent.VK_D, null, "Ende", GuiUtils.createIcon(DefaultIcons.IMG_RESULT_LAST.getBezeichnungLang()), DefaultMenuNames.SearchJumpLast);
        new MenuStructure(suche, null, KeyEvent.VK_C, null, "Groß/Kleinschreibung ignorieren", GuiUtils.createIcon(DefaultIcons.IMG_TEXT_UPPERCASE.getBezeichnungLang()), DefaultMenuNames.SearchToggleCaseSensitive);

        return root;
    }


    /**
     * Must be called once before anything else here; windowClosing, valueChanged and the menu
     * handlers all rely on _gui and _applications set below.
     */
    public void start(ArrayList<AbstractApplicationMaster<?, ?>> applications, SecurityClient securityClient, MenuStructure menuStructure) {
        this._securityClient = securityClient;
        this._gui = new SLAApplicationMainFrame( menuStructure);
        // Empty listeners on the glass pane make it take mouse and other input while it is
        // visible, so the components beneath receive none.
        this._gui.getGlassPane().addMouseListener(new MouseAdapter() { });
        this._gui.getGlassPane().addMouseMotionListener(new MouseMotionAdapter() { });
        this._gui.getGlassPane().addKeyListener(new KeyAdapter() { });
        this._gui.getGlassPane().addFocusListener(new FocusAdapter() { });

        this._applications = applications;

        // The status bar shows version plus environment code, the login time with second
        // precision, and the user name when it is known.
        Environment environment = ClientApplicationContext.instance().getEnvironment();
        this._gui.getReleaseL().setText(ClientApplicationContext.instance().getVersion() + " " + environment.getFachCode());
        this._gui.getLoggedInSinceL().setText(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(new Date()));
        String userName = UserUtils.getNormalizedUserName();

        if (userName != null) {
            this._gui.getUserL().setText(userName);

            // Since && binds tighter than ||, the condition reads right-granted OR (name starts
            // with one of the two prefixes AND a color is configured).
            if (ControllerUtils.isRightAllowed(ClientApplicationContext.instance().getName() + ".StatusleisteEinfärben.lesen") || (userName.startsWith("12") || userName.startsWith("40")) && environment.getStatusbarColor() != null) {
                this._gui.getStatusBar().setBackground(environment.getStatusbarColor());
            }
        }

        this._gui.setTitle(ClientApplicationContext.instance().getDescription());
        // The frame never closes by itself, and windowClosing decides whether to dispose it.
        this._gui.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this._gui.addWindowListener(this);
        // Registered before setModel, so this class also receives any selection change caused by
        // replacing the model.
        this._gui.getApplicationTree().addTreeSelectionListener(this);

        // The root node is a plain String label; only its descendants carry
        // AbstractApplicationMaster objects, which valueChanged casts to.
        DefaultMutableTreeNode model = new DefaultMutableTreeNode("roo");
        createSubModel(model, this._applications);
        this._gui.getApplicationTree().setModel(new DefaultTreeModel(model));
        this._gui.setExtendedState(this._gui.getExtendedState() | Frame.MAXIMIZED_BOTH);
        this._gui.setSize(1024, 768);


        // The search structure declares SearchPageCounter as a JLabel, and the cast in the next
        // line relies on the register holding that label after this insertion.
        getDefaultSearchMenustructure().insertIntoMenuAndToolbar(_searchMenuBar, getSearchToolBar(), this);
        ((JLabel)getToolbarObjectRegister().get(DefaultMenuNames.SearchPageCounter)).setText("0 von 0");

        // No application is active yet, so only the five manager commands are registered, and the
        // loop at the end enables only the actions that have listeners.
        recreateMenuActions();
    }

    /**
     * Builds the tree depth first, in list order. A node is added only if its application needs no
     * right or the current user holds that right.
     */
    private void createSubModel(DefaultMutableTreeNode parentModel, List<AbstractApplicationMaster<?, ?>> subApps) {
        if (subApps != null) {
            Iterator<AbstractApplicationMaster<?, ?>> iterator = subApps.iterator();

            while (iterator.hasNext()) {
                AbstractApplicationMaster<?, ?> master = iterator.next();
                DefaultMutableTreeNode childModel = new DefaultMutableTreeNode(master);
                if (master.getNessecaryRight() != null) {
                    if (ControllerUtils.isRightAllowed(master.getNessecaryRight())) {
                        parentModel.add(childModel);
                    }
                } else {
                    parentModel.add(childModel);
                }

                // Recursion runs even when the child was left out, so the subtree is built under a
                // node that is not in the tree and does not show.
                createSubModel(childModel, master.getSubApplications());
            }

        }
    }

    public SLAApplicationMainFrame getAppMainFrame() {
        return this._gui;
    }

    /**
     * Null until the first tree selection; set by valueChanged.
     */
    public AbstractApplicationMaster<?, ?> getActiveApplication()
    {
        return this._activeApplication;
    }

    /**
     * Stores user and product in the logging MDC each time the window gets focus; MDC is per
     * thread, so log lines written on that thread carry these values, and an empty string stands
     * for no user.
     */
    @Override
    public void windowActivated(WindowEvent e) {
        if (UserUtils.getNormalizedUserName() != null) {
            MDC.put("user", UserUtils.getNormalizedUserName());
        } else {
            MDC.put("user", "");
        }
        MDC.put("product", ClientApplicationContext.instance().getDescription());
    }

    /**
     * Also reached through performExit. The window is disposed only when no checked application is
     * editing, or when the user picks the first option.
     */
    @Override
    public void windowClosing(WindowEvent evt) {
        boolean isInEdit = false;
        Iterator<AbstractApplicationMaster<?, ?>> iterator = this._applications.iterator();

        while (iterator.hasNext()) {
            AbstractApplicationMaster<?, ?> element = iterator.next();
            // Applications marked ApplicationChangeInEdit are skipped here and in valueChanged, so
            // their edit state never blocks closing or switching.
            if (!(element instanceof ApplicationChangeInEdit)) {
                isInEdit |= element.isEditActive();
            }
        }

        if (isInEdit) {
            String[] options = { "Ja, beenden und nicht gespeicherte Änderungen verwerfen", "Nein, abbrechen" };
            int answer = JOptionPane.showOptionDialog(evt.getComponent(), "Die Bearbeitung ist nicht abgeschlossen, möchten Sie trotzdem die Arbeit mit der Anwendung beenden?", "Programm Beenden", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options,
                options[1]);

            // showOptionDialog returns the index of the chosen option or -1 when the dialog is
            // closed; so "Nein" (1) and closing the dialog (-1) both keep the program open, and
            // only 0 goes on.
            if (answer != 0) {
                return;
            }
        }

        // Logout runs before dispose, and only on the path that really closes.
        if (this._securityClient != null) {
            this._securityClient.logout();
        }

        evt.getWindow().dispose();
    }

    /**
     * Deselects first, then selects. For a checked application that is still editing, the old path
     * is selected again and nothing else happens, so the other application is never shown.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void valueChanged(TreeSelectionEvent evt) {
        if (evt.getOldLeadSelectionPath() != null) {
            DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) evt.getOldLeadSelectionPath().getLastPathComponent();
            AbstractApplicationMaster<?, ?> application = (AbstractApplicationMaster<?, ?>) treeNode.getUserObject();

            if (!(application instanceof ApplicationChangeInEdit)) {
                // setSelectionPath below triggers this method again, with the rejected target as
                // old path; the flag makes that nested call return here at once.
                if (this._changeSelection) {
                    return;
                }

                if (application.isEditActive()) {
                    this._changeSelection = true;
                    this._gui.getApplicationTree().setSelectionPath(evt.getOldLeadSelectionPath());
                    this._changeSelection = false;
                    GuiUtils.showMessage("Im Bearbeitungsmodus ist ein Wechsel der Anwendung nicht erlaubt", MessageType.WARN);
                    return;
                }
            }

            // Reached when the old application may be left; its panel is hidden before the new one
            // is set up.
            if (application.getGui() != null) {
                application.getGui().setVisible(false);
            }
        }

        if (evt.getNewLeadSelectionPath() != null) {
            DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) evt.getNewLeadSelectionPath().getLastPathComponent();
            AbstractApplicationMaster<?, ?> application = (AbstractApplicationMaster<?, ?>) treeNode.getUserObject();

            // Initialization is lazy and happens once per application, on its first selection.
            if (!application.isInitialized()) {
                application.initialize();
                this._logger.debug("Application " + application.getDisplayName() + " initialisiert.");
            }

            this._gui.setApplicationView(application);
            _activeApplication = application;

            // The combo box ends up with exactly one item listener, the new application's search
            // context. When the application has no search context, the listeners and model of the
            // previous one stay in place.
            if(application.getSearchContext()!=null)
            {
                for(ItemListener il : getAppMainFrame().getSearchcombobox().getItemListeners())
                {
                    getAppMainFrame().getSearchcombobox().removeItemListener(il);
                }

                getAppMainFrame().getSearchcombobox().addItemListener(application.getSearchContext());
                getAppMainFrame().getSearchcombobox().setModel(application.getSearchContext().getComboBoxModel());
            }

            // Must run after _activeApplication is set, since it asks the active application and
            // its search context to register their listeners.
            recreateMenuActions();
            _activeApplication.setEditActive(_activeApplication.isEditActive(), _activeApplication.isHasData());
            application.activate();
            this._logger.debug("Application " + application.getDisplayName() + " aktiviert.");

            // An application that already holds data reads it again on each activation.
            if (application.getData() != null) {
                application.doAction(DataActionType.Lesen);
            }

            if (application.getGui() != null) {
                application.getGui().setVisible(true);
            }

        }
    }

    @Override
    public void registerMenuActionListener(Enum command, ActionListener listener) {
        _menuActionListener.put(command.name(), listener);
    }

    /**
     * Commands with no registered listener are ignored without a message.
     */
    @Override
    public void distributeActionEvent(ActionEvent event) {
        ActionListener listener = _menuActionListener.get(event.getActionCommand());
        if (listener != null) {
            listener.actionPerformed(event);
        }
    }

    /**
     * Used by activateActionIfRegistered to see whether an action has a listener at all.
     */
    public ActionListener getMenuActionByKey(Enum key) {
        return _menuActionListener.get(key.name());
    }

    /**
     * Receives only the five commands that recreateMenuActions registers with this object as
     * listener.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            // valueOf throws for commands that are not DefaultMenuNames. That exception, and any
            // exception from the branches below, is caught, logged and shown to the user. Constants
            // without a case do nothing.
            DefaultMenuNames enumValue = DefaultMenuNames.valueOf(e.getActionCommand());
            switch (enumValue) {
            // OnlineHilfe is registered only when the help context reports help as available.
            case OnlineHilfe:
                HelpContext helpContext = ClientApplicationContext.instance().getHelpContext();

                // Shows JavaHelp for the event's source when that is configured; otherwise the
                // help file is opened in a modal 800x600 dialog over the main frame.
                if(helpContext.isJavaHelp())
                {
                    CSH.DisplayHelpFromSource helpFromSource = new CSH.DisplayHelpFromSource(helpContext.getHelpBroker());
                    helpFromSource.actionPerformed(e);
                }
                else
                {
                    JDialog helpDialog=new JDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),"Onlinehilfe",true);
                    ScaledTextPane helpPane=new ScaledTextPane();
                    helpPane.setContent(HelpUtils.getHelpFileAsDoc(helpContext.getHelpFileName()));

                    helpDialog.add(new JScrollPane(helpPane), BorderLayout.CENTER);
                    helpDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                    helpDialog.setSize(800,600);
                    helpDialog.setLocationRelativeTo(SLAGuiApplicationManager.getInstance().getAppMainFrame());
                    helpDialog.setVisible(true);
                }
                break;
            case Drucken:
                printPage();
                break;
            case SeiteEinrichten:
                setupPrintPage();
                break;
            case Ende:
                performExit();
                break;
            case About:
                showAboutBox();
                break;
            }
        } catch (Exception exception) {
            // This also catches the RuntimeException that printPage throws when printing fails.
            _logger.warn("Exception verschluckt: "+exception.getMessage());
            GuiUtils.showMessage("Die Aktion konnte nicht ausgeführt werden: " + exception.getMessage(), MessageType.WARN);
        }
    }

    /**
     * Shows AboutBox in the editor dialog with an empty data binding. Only the confirm path stays,
     * since the cancel button is hidden.
     */
    private void showAboutBox()
    {
        EditorDialogGuiController<Fachobjekt, AboutBox> about=new EditorDialogGuiController<Fachobjekt, AboutBox>("Über das Programm", new AboutBox(), Fachobjekt.class, null)
        {
            @Override
            public void putDataToGui(Fachobjekt data) {
            }

            @Override
            public Fachobjekt readDataFromGui(Fachobjekt fachObjekt) {
                return fachObjekt;
            }
        };

        about.getDialogGui().getCancelBtn().setVisible(false);
        about.getDialogGui().showDialog();
    }

    /**
     * Does not close anything directly; it posts WINDOW_CLOSING to the event queue, so the close
     * runs later through windowClosing, with its edit check and logout.
     */
    public static void performExit() {
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(SLAGuiApplicationManager.getInstance().getAppMainFrame(), WindowEvent.WINDOW_CLOSING));
    }

    /**
     * pageDialog gives back the format passed in when the user cancels, so cancelling keeps the
     * previous setting.
     */
    public void setupPrintPage()
    {
        _pageFormat=PRINTERJOB.pageDialog(getPageFormat());
    }

    /**
     * Created lazily from the printer job's default page on first use.
     */
    private synchronized PageFormat getPageFormat()
    {
        if(_pageFormat == null)
        {
            _pageFormat=PRINTERJOB.defaultPage();
        }
        return _pageFormat;
    }

    /**
     * Prints the whole main frame as one page, scaled to fit the printable area of the current
     * page format.
     */
    public void printPage()
    {
        final SLAApplicationMainFrame component=SLAGuiApplicationManager.getInstance().getAppMainFrame();

        Printable printable=new Printable() {

            public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
                // Any page index above 0 answers NO_SUCH_PAGE, which ends the job after one page.
                if(pageIndex > 0) return NO_SUCH_PAGE;

                // Takes the smaller of the two ratios so both sides fit and the aspect ratio is
                // kept. Example: an imageable area of 468x648 and a 1024x768 frame give min(0.457,
                // 0.844) = 0.457.
                double scale = Math.min(pageFormat.getImageableWidth() / component.getWidth(), pageFormat.getImageableHeight() / component.getHeight());
                Graphics2D g2d = (Graphics2D) graphics;
                g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
                g2d.scale(scale, scale);
                // graphics is the same object as g2d, so the translate and scale above apply to
                // this paint.
                component.paint(graphics);

                return PAGE_EXISTS;
            }
        };

        PRINTERJOB.setPrintable(printable, getPageFormat());
        // Nothing prints when the user cancels the print dialog.
        if(PRINTERJOB.printDialog())
        {
            try {
                PRINTERJOB.print();
            } catch (PrinterException e) {
                // Wrapped so that it leaves print, which cannot throw checked exceptions here, and
                // reaches the catch in actionPerformed.
                throw new RuntimeException(e.getMessage(),e);
            }
        }
    }

    /**
     * Returns the live map, not a copy; callers fill it with the actions this class enables.
     */
    @Override
    public Map<Enum<?>, Action> getAlleActions() {
        return _alleActions;
    }

    /**
     * Called at start and on every application switch, so each command keeps only the listener of
     * the current context.
     */
    public void recreateMenuActions() {
        _menuActionListener.clear();

        // Leaving OnlineHilfe unregistered means the loop at the end, if reached, disables its
        // action.
        if (ClientApplicationContext.instance().getHelpContext().isHelpAvailable())
        {
            registerMenuActionListener(DefaultMenuNames.OnlineHilfe, this);
        }
        registerMenuActionListener(DefaultMenuNames.SeiteEinrichten, this);
        registerMenuActionListener(DefaultMenuNames.Drucken, this);
        registerMenuActionListener(DefaultMenuNames.Ende, this);
        registerMenuActionListener(DefaultMenuNames.About, this);

        // The active application and then its search context register after the manager's own
        // commands, so a listener under the same name replaces the manager's.
        if(getActiveApplication()!=null)
        {
            getActiveApplication().registerMenuActions(this);
            if(getActiveApplication().getSearchContext()!=null)
            {
                getActiveApplication().getSearchContext().registerMenuActions(this);
            }
        }

        // Ohne aktive Anwendung nur die Actions mit registriertem Listener freigeben
        if(getActiveApplication() == null)
        {
            for(Entry<Enum<?>, Action> e : getAlleActions().entrySet())
            {
                activateActionIfRegistered(e.getKey(), true);
            }
        }
    }

    /**
     * An action is enabled only when enable is true and a listener is registered under the key's
     * name; keys with no action in the map do nothing.
     */
    public void activateActionIfRegistered(Enum key, boolean enable)
    {
        Action action = getAlleActions().get(key);
        if(action != null)
        {
            action.setEnabled(action != null && enable && getMenuActionByKey(key) !=null);
        }
    }


    public JMenuBar getSearchMenuBar() {
        return _searchMenuBar;
    }

    /**
     * Created lazily without floating. start fills it with the search structure, so later calls
     * return that same filled toolbar.
     */
    public JToolBar getSearchToolBar() {
        if(_searchToolBar==null)
        {
            _searchToolBar = new JToolBar();
            _searchToolBar.setFloatable(false);
        }

        return _searchToolBar;
    }

    /**
     * Returns the live map that menu building fills with components such as the search page
     * counter.
     */
    @Override
    public Map<Enum<?>, Object> getToolbarObjectRegister() {
        return _toolbarObjectRegister;
    }

}
