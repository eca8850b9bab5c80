/*
 * Builds the main application window. A status bar at the bottom shows the user, Dienststelle,
 * login time and release labels. A menu bar and toolbar are filled from a MenuStructure. A
 * horizontal master split puts the application tree on the left and the current application's GUI
 * on the right. When help is available, the left side becomes a vertical split with the tree above
 * a help view, which is either a JHelp bound to the HelpContext's broker or a ScaledTextPane.
 * initComponents must run before setApplicationView, which reads the master split and rebuilds the
 * content pane on every call.
 */
package de.solvolia.sla.client.gui.swing.main;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.HelpContext;
import de.solvolia.sla.client.HelpContextChangeListener;
import de.solvolia.sla.client.gui.swing.MenuStructure;
import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;
import de.solvolia.sla.client.util.DefaultIcons;
import de.solvolia.sla.client.util.GuiUtils;

import java.awt.BorderLayout;
import java.awt.HeadlessException;
import java.awt.SystemColor;
import java.awt.Toolkit;

import javax.help.HelpBroker;
import javax.help.JHelp;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

/**
 * Main-Fenster der Applikation.
 */
public class SLAApplicationMainFrame extends JFrame {

    /**
     * Created by createApplicationStartGui, which is called once from either the help branch or
     * the no-help branch of initComponents.
     */
    private JTree _applicationTree;
    private JLabel _releaseLabel;
    private JLabel _userLabel;
    private JLabel _dienststelleLabel;
    private JLabel _loggedInSinceLabel;
    private JToolBar _statusBar;
    private JSplitPane _masterSplitPane;
    private JSplitPane _applicationHelpSplit;
    private JToolBar _toolBar;
    /**
     * Taken from the toolbar object register after the menu is inserted; if nothing is registered,
     * this is a new combo box that is not placed in any toolbar.
     */
    private JComboBox _searchcombobox=null;
	private JLabel _searchCounter;
	/**
	 * Only created when help is available but is not JavaHelp, so this stays null in the other two
	 * layouts.
	 */
	private ScaledTextPane _scaledTextPane;

    /**
     * Konstruktor der MainForm.
     * Alle zur Applikationen notwendigen Elemente wie die
     * Menubar, ein ApplicationToolbar und die Stateline
     * werden erzeugt. Ein Hauptfenster mit Split Gui
     * wird erzeugt.
     * @throws HeadlessException
     */
    public SLAApplicationMainFrame(MenuStructure structure) throws HeadlessException {
        super();

        setLayout(new BorderLayout());
        initComponents(structure);
        // Passing null shows the default image on the right and also performs the first layout of
        // the frame, because initComponents adds nothing to the content pane itself.
        setApplicationView(null);
    }

    /**
     * Initialisiert die Komponenten des Hauptframes.
     */
    private void initComponents(MenuStructure structure) {
        _userLabel = new JLabel();
        _userLabel.setName("UserJLabel");

        _dienststelleLabel = new JLabel();
        _dienststelleLabel.setName("DienststelleJLabel");

        _loggedInSinceLabel = new JLabel();
        _loggedInSinceLabel.setName("LoggedInSinceJLabel");

        _releaseLabel = new JLabel();
        _releaseLabel.setName("ReleaseJLabel");

        _statusBar = new JToolBar(SwingConstants.HORIZONTAL);
        _statusBar.setName("Statusbar");
        _statusBar.add(Box.createHorizontalGlue());
        _statusBar.add(_userLabel);
        _statusBar.addSeparator();
        _statusBar.add(_dienststelleLabel);
        _statusBar.addSeparator();
        _statusBar.add(_loggedInSinceLabel);
        _statusBar.addSeparator();
        _statusBar.add(_releaseLabel);
        _statusBar.setFloatable(false);

        _masterSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true);
        _masterSplitPane.setName("MasterSplitpane");
        _masterSplitPane.setOneTouchExpandable(true);
        _masterSplitPane.setDividerSize(7);
        // Starts at 300 pixels; setApplicationView reads this value back and restores it each time
        // the right side is replaced.
        _masterSplitPane.setDividerLocation(300);

        HelpContext helpContext = ClientApplicationContext.instance().getHelpContext();
        // Three possible layouts result: a JavaHelp viewer below the tree, a scaled text pane
        // below the tree, or the tree alone.
        if(helpContext.isHelpAvailable()) {
            if(helpContext.isJavaHelp()) {
                final HelpBroker helpBroker = helpContext.getHelpBroker();
                final JHelp help = new JHelp(helpBroker.getHelpSet());
                // Keeps the embedded viewer showing the topic of whichever help id the HelpContext
                // reports; help is final so the anonymous listener can capture it.
                helpContext.addHelpContextChangeListener(new HelpContextChangeListener() {
                    public void helpContextChanged(String helpId) {
                        help.setCurrentID(helpId);
                    }
                });

                // Hides the navigator and toolbar so only the topic content is shown in the help
                // panel.
                help.setNavigatorDisplayed(false);
                help.setToolbarDisplayed(false);

                addHelpComponentToGui(help);
            } else {
                _scaledTextPane = new ScaledTextPane();
                addHelpComponentToGui(new JScrollPane(_scaledTextPane));
            }
        } else {
            // set application tree
            _masterSplitPane.setLeftComponent(createApplicationStartGui());
        }

        _toolBar = new JToolBar();
        _toolBar.setName("MainJToolbar");
        // _toolBar must exist before this point, because getToolBar only returns the field and the
        // menu insertion below fills the same toolbar.
        getToolBar().setFloatable(false);

        final JMenuBar bar = new JMenuBar();
        setJMenuBar(bar);
        
        // If the caller passes no structure, the manager's default menu structure is used instead.
        MenuStructure menuStructure = structure==null ? SLAGuiApplicationManager.getInstance().getDefaultMenustructure() : structure;

        menuStructure.insertIntoMenuAndToolbar(bar, getToolBar(), SLAGuiApplicationManager.getInstance());
        
        // The lookup comes after insertIntoMenuAndToolbar, which is where the register can be
        // filled; an entry that is not a JComboBox makes this cast throw ClassCastException.
        _searchcombobox = (JComboBox)SLAGuiApplicationManager.getInstance().getToolbarObjectRegister().get(DefaultMenuNames.SearchResultComboBox);
        if (_searchcombobox==null){
        	_searchcombobox=new JComboBox();
        }
        // The box stays disabled here; reinitializeLayout later gives it an empty model.
        _searchcombobox.setEnabled(false);
        _searchcombobox.setName("SearchResultJCombobox");
        
        _searchCounter=(JLabel)SLAGuiApplicationManager.getInstance().getToolbarObjectRegister().get(DefaultMenuNames.SearchResultCounter);
        if (_searchCounter==null){
        	_searchCounter=new JLabel();
        }
        _searchCounter.setName("SearchCounterJLabel");
    }

    private void addHelpComponentToGui(JComponent component) {
        _applicationHelpSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true);
        _applicationHelpSplit.setName("ApplicationHelpSplitpane");
        _applicationHelpSplit.setLeftComponent(createApplicationStartGui());
        _applicationHelpSplit.setRightComponent(component);

        _applicationHelpSplit.setOneTouchExpandable(true);
        _applicationHelpSplit.setDividerSize(7);

        // Gives the tree the top third of the screen height, for example 1080 / 3 = 360 pixels,
        // and leaves the rest to the help view.
        _applicationHelpSplit.setDividerLocation(Toolkit.getDefaultToolkit().getScreenSize().height / 3);

        _masterSplitPane.setLeftComponent(_applicationHelpSplit);
    }

    /**
     * Initialisiert die Attribute des Frames neu, um ein neues Applikationsuntermenü anzeigen
     * zu können.
     *
     */
    private void reinitializeLayout() {
        // Clearing first lets repeated calls re-add the status bar, split and toolbar without
        // duplicating them.
        getContentPane().removeAll();
        add(_statusBar, BorderLayout.SOUTH);
        add(_masterSplitPane, BorderLayout.CENTER);
        add(getToolBar(), BorderLayout.NORTH);
        // A fresh empty model and a null counter text drop any search results left over from the
        // previously shown application.
        getSearchcombobox().setModel(new DefaultComboBoxModel());
        getSearchCounter().setText(null);
        
        // Needed after removeAll and add so the rebuilt component hierarchy is laid out again.
        validate();
    }

    /**
     * Setzt eine Applikation in den Cam, wenn null, wird der default in den Cam gesetzt.
     * @param application die zu setzende Applikation
     */
    protected void setApplicationView(AbstractApplicationMaster application) {
        // The divider position is read before the layout is rebuilt and restored at the end, so
        // switching applications keeps the width the user set.
        int dividerLocation = _masterSplitPane.getDividerLocation();

        reinitializeLayout();

        // Both a null application and an application without a GUI fall back to the default image.
        if (application != null && application.getGui() != null) {
            _masterSplitPane.setRightComponent(application.getGui());
        } else {
            _masterSplitPane.setRightComponent(new JLabel(GuiUtils.createIcon(DefaultIcons.IMG_EUROPE.getBezeichnungLang())));
        }

        _masterSplitPane.setDividerLocation(dividerLocation);
    }

    /**
     * Stellt die Hauptelemente der Applikation dar.
     * @return der Applikationsbaum im einem ScrollPane
     */
    public JScrollPane createApplicationStartGui() {
        DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
        // Paints unselected cells in the system control colour; together with setOpaque(false)
        // below, the tree matches the surrounding panel.
        renderer.setBackgroundNonSelectionColor(SystemColor.control);

        _applicationTree = new JTree();
        _applicationTree.setName("ApplicationJTree");
        // Only one node can be selected at a time.
        _applicationTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        _applicationTree.setOpaque(false);
        _applicationTree.setCellRenderer(renderer);
        // The root node is hidden, and handles are shown so the top-level nodes can still be
        // expanded and collapsed.
        _applicationTree.setRootVisible(false);
        _applicationTree.setShowsRootHandles(true);
        _applicationTree.setExpandsSelectedPaths(true);

        // JTree shows cell tooltips only after it is registered with the shared ToolTipManager.
        ToolTipManager.sharedInstance().registerComponent(_applicationTree);

        return new JScrollPane(_applicationTree);
    }

    /**
     * Getter für den Menu-Tree.
     * @return Menu-Tree, der alle Applikationen anzeigt
     */
    public JTree getApplicationTree() {
        return _applicationTree;
    }

    public JLabel getReleaseL() {
        return _releaseLabel;
    }

    public JLabel getDienststelleL() {
        return _dienststelleLabel;
    }

    public JLabel getLoggedInSinceL() {
        return _loggedInSinceLabel;
    }

    public JLabel getUserL() {
        return _userLabel;
    }

    public JToolBar getStatusBar() {
        return _statusBar;
    }

    public JSplitPane getMasterSplitPane() {
        return _masterSplitPane;
    }

    public JSplitPane getApplicationHelpSplit() {
        // Null when help is not available, because only addHelpComponentToGui creates this split.
        return _applicationHelpSplit;
    }

    public JToolBar getToolBar() {
        return _toolBar;
    }

	public JComboBox getSearchcombobox() {
		return _searchcombobox;
	}

	public JLabel getSearchCounter() {
		return _searchCounter;
	}

	public ScaledTextPane getScaledTextPane() {
		return _scaledTextPane;
	}
    
    
}
