/*
 * Builds an accordion-style form on a JPanel with GroupLayout: each folder is a full-width toggle
 * button, and the rows added after it belong to that folder and start hidden. Because the layout
 * honours visibility, hidden rows take no space, so selecting a button expands its rows and
 * deselecting collapses them. Horizontally, the nth component of every row shares one column
 * group; vertically, buttons, rows and spacer labels stack in call order. In single-selection
 * mode, opening one folder closes the others.
 */
package de.solvolia.sla.client.util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class FolderPanelBuilder implements ItemListener {

  private final static int DEFAULT_VERTICAL_GAP = 3;
  private final static int DEFAULT_HORIZONTAL_GAP = 3;

  private final ListSelection _selectionMode;

  private boolean _displayArrowIcons = true;

  public static enum ListSelection {
    SINGLE_SELECTION,
    MULTI_SELECTION
  }

  private final GroupLayout.ParallelGroup _mainPGrp;
  private final GroupLayout.SequentialGroup _mainSGroup;

  private final GroupLayout.ParallelGroup _fullrowGroup;
  private final GroupLayout.SequentialGroup _content1sGrp;

  /**
   * Column groups by position within a row, shared by all rows and folders; a group is created the
   * first time any row has a component at that index.
   */
  private final Map<Integer, GroupLayout.ParallelGroup> _groups = new Hashtable<>();


  private final GroupLayout _layout;
  /**
   * Components to show or hide per folder, including its spacer labels; a Split is stored as
   * itself, and its setVisible forwards to its parts.
   */
  private final Map<JToggleButton, List<JComponent>> _folderComponents = new HashMap<>();

  /**
   * Folder that later rows are assigned to; null until the first addFolder, so rows added earlier
   * stay always visible.
   */
  private JToggleButton _currentFolder;

  public FolderPanelBuilder(JPanel mainPanel, ListSelection selectionMode) {

    _layout = new GroupLayout(mainPanel);

    _layout.setAutoCreateGaps(false);
    _layout.setAutoCreateContainerGaps(false);
    // Needed for collapsing: invisible components are laid out as if absent.
    _layout.setHonorsVisibility(true);

    mainPanel.setLayout(_layout);

    _mainPGrp = _layout.createParallelGroup(GroupLayout.Alignment.LEADING);
    _layout.setHorizontalGroup(_mainPGrp);

    final GroupLayout.SequentialGroup content1sGrp = _layout.createSequentialGroup();

    _mainPGrp.addGroup(content1sGrp);
    content1sGrp.addGap(DEFAULT_HORIZONTAL_GAP);

    _fullrowGroup = _layout.createParallelGroup(GroupLayout.Alignment.LEADING);
    content1sGrp.addGroup(_fullrowGroup);
    _content1sGrp = _layout.createSequentialGroup();
    _fullrowGroup.addGroup(_content1sGrp);

    _mainSGroup = _layout.createSequentialGroup();
    _layout.setVerticalGroup(_mainSGroup);

    _selectionMode = selectionMode;
  }

  public FolderPanelBuilder() {
    this(new JPanel(), ListSelection.SINGLE_SELECTION);
  }

  public JToggleButton addFolder(final String title) {
    // The button stays enabled whatever argument setEnabled receives.
    final JToggleButton newComponent = new JToggleButton(title) {
      @Override
      public void setEnabled(boolean b) {
        super.setEnabled(true);
      }
    };
    if (_displayArrowIcons) {
      newComponent.setSelectedIcon(GuiUtils.createIcon(DefaultIcons.IMG_FOLDER_OPENED.getBezeichnungLang()));
      newComponent.setIcon(GuiUtils.createIcon(DefaultIcons.IMG_FOLDER_CLOSED.getBezeichnungLang()));
    }
    newComponent.setMaximumSize(new Dimension(Integer.MAX_VALUE, newComponent.getHeight()));
    newComponent.setHorizontalAlignment(SwingConstants.LEADING);
    newComponent.setHorizontalTextPosition(SwingConstants.RIGHT);
    newComponent.setMargin(new Insets(1, 5, 1, 1));
    newComponent.setBorderPainted(false);
    newComponent.addItemListener(this);

    newComponent.setBackground(UIManager.getColor("ScrollBar.thumbShadow"));
    newComponent.setSelected(false);

    _mainPGrp.addComponent(newComponent);
    _mainSGroup.addComponent(newComponent);
    _mainSGroup.addGap(DEFAULT_VERTICAL_GAP);

    _currentFolder = newComponent;

    _folderComponents.put(newComponent, new ArrayList<JComponent>());

    return newComponent;
  }

  public void addRow(final JComponent... components) {
    addRow(false, components);
  }

  public void addNonBaselineRow(final JComponent... components) {
    addRow(false, false, components);
  }

  public void addRow(boolean fullRow, final JComponent... components) {
    addRow(fullRow, true, components);
  }

  /**
   * Rows go to the current folder and start hidden; without a folder a spacer label is stacked
   * first instead. Each row then gets its own vertical group followed by a spacer.
   */
  public void addRow(boolean fullRow, boolean baseLine, final JComponent... components) {

    if (_currentFolder == null) {
      addLineGap();
    } else {
      _folderComponents.get(_currentFolder).addAll(Arrays.asList(components));

      for (final JComponent newComponent : components) {
        newComponent.setVisible(false);
      }
    }

    int idx = 0;
    for (final JComponent newComponent : components) {

      GroupLayout.ParallelGroup grp4line;
      // A full-row component spans the whole content width instead of taking column 0, so only one
      // is allowed; more throw IllegalStateException.
      if (fullRow) {
        if (components.length > 1) {
          throw new IllegalStateException("Im fullRow Modus ist nur ein Element erlaubt");
        }
        grp4line = _fullrowGroup;
      } else {
        // Example: a first row of three components creates columns 0, 1 and 2, each followed by a
        // gap; a later two-component row reuses columns 0 and 1.
        if (!_groups.containsKey(idx)) {
          grp4line = _layout.createParallelGroup(GroupLayout.Alignment.LEADING);
          _content1sGrp.addGroup(grp4line);
          _content1sGrp.addGap(DEFAULT_HORIZONTAL_GAP);
          _groups.put(idx, grp4line);

        } else {
          grp4line = _groups.get(idx);
        }
      }
      // A Split fills one column with its parts placed in sequence, separated by gaps; the Split
      // itself is never added to the layout.
      if (newComponent instanceof Split) {


        final GroupLayout.SequentialGroup subSSgr = _layout.createSequentialGroup();

        boolean first = true;
        for (JComponent comp : ((Split) newComponent).getComponents()) {
          if (!first) {
            subSSgr.addGap(DEFAULT_HORIZONTAL_GAP);
          }
          subSSgr.addComponent(comp);
          first = false;
        }
        grp4line.addGroup(subSSgr);

      } else {
        grp4line.addComponent(newComponent);
      }
      idx++;
    }

    final GroupLayout.ParallelGroup grpHorizontal =
        _layout.createParallelGroup(baseLine ? GroupLayout.Alignment.BASELINE : GroupLayout.Alignment.LEADING);

    _mainSGroup.addGroup(grpHorizontal);

    for (final JComponent component : components) {
      if (component instanceof Split) {
        for (JComponent subComponent : ((Split) component).getComponents()) {
          grpHorizontal.addComponent(subComponent);
        }
      } else {
        grpHorizontal.addComponent(component);
      }
    }

    addLineGap();
  }

  /**
   * Only a non-empty label creates a row: a bold label above the line, capped at 20 pixels high,
   * added as a full row. For a null or empty label the bare separator is returned without being
   * added.
   */
  public JComponent addSeparator(String label) {
    final JSeparator separator = new JSeparator();
    if (label == null || label.isEmpty()) {
      return separator;
    }
    final JPanel res = new JPanel(new BorderLayout());
    res.add(new JLabel("<html><b>" + label), BorderLayout.NORTH);
    res.add(separator, BorderLayout.CENTER);
    res.setMaximumSize(new Dimension(Integer.MAX_VALUE, 20));
    addRow(true, true, res);
    return res;
  }

  /**
   * A 3 by 3 pixel spacer stacked below the current content; inside a folder it is hidden with the
   * folder's rows, so a collapsed folder leaves no extra gap.
   */
  private void addLineGap() {
    final JLabel lbl = new JLabel();
    lbl.setMinimumSize(new Dimension(DEFAULT_HORIZONTAL_GAP, DEFAULT_VERTICAL_GAP));
    lbl.setMaximumSize(new Dimension(DEFAULT_HORIZONTAL_GAP, DEFAULT_VERTICAL_GAP));
    _fullrowGroup.addComponent(lbl);
    if (_currentFolder != null) {
      _folderComponents.get(_currentFolder).add(lbl);
    }
    lbl.setVisible(_currentFolder == null);
    _mainSGroup.addComponent(lbl);
  }

  public void setDisplayArrowIcons(boolean displayArrowIcons) {
    _displayArrowIcons = displayArrowIcons;
  }

  public boolean isDisplayArrowIcons() {
    return _displayArrowIcons;
  }

  /**
   * Allowed only in multi-selection mode, otherwise IllegalStateException. Selecting each button
   * fires itemStateChanged, which shows that folder's components; buttons that are already
   * selected fire no event.
   */
  public void expandAll() {

    if (_selectionMode == ListSelection.SINGLE_SELECTION) {
      throw new IllegalStateException("Im Modus SingleSelection darf nur ein Folder gleichzeitig offen sein.");
    }

    for (Map.Entry<JToggleButton, List<JComponent>> singleEntry : _folderComponents.entrySet()) {
      singleEntry.getKey().setSelected(true);
    }
  }

  /**
   * Groups several components so they occupy one column of a row; getComponents returns the
   * grouped components rather than children of this container, and setVisible passes visibility on
   * to them.
   */
  public static class Split extends JComponent {

    private final JComponent[] _components;

    public Split(JComponent... components) {
      _components = components;
    }

    @Override
    public JComponent[] getComponents() {
      return _components;
    }
    @Override
    public void setVisible(boolean visible) {
      for (JComponent comp : _components) {
        comp.setVisible(visible);
      }
    }
  }

  /**
   * Set while itemStateChanged runs, so the events fired by deselecting other buttons return at
   * once instead of re-entering the loop.
   */
  private boolean _isToggleChange = false;

  @Override
  @SuppressWarnings("unchecked")
  public void itemStateChanged(ItemEvent e) {

    JToggleButton toggleButton = (JToggleButton)e.getSource();

    if (_isToggleChange) {
      return;
    }
    _isToggleChange = true;
    
    for (Map.Entry<JToggleButton, List<JComponent>> singleEntry : _folderComponents.entrySet()) {
      if (toggleButton.equals(singleEntry.getKey())) {
        for (JComponent comp : singleEntry.getValue()) {
          comp.setVisible(toggleButton.isSelected());
        }
      } else {
        // In single-selection mode every other folder is deselected and its components hidden; in
        // multi-selection mode other folders are left untouched.
        if (_selectionMode == ListSelection.SINGLE_SELECTION) {
          singleEntry.getKey().setSelected(false);
          for (JComponent comp : singleEntry.getValue()) {
            comp.setVisible(false);
          }
        }
      }
    }
    
    _isToggleChange = false;
  }
}
