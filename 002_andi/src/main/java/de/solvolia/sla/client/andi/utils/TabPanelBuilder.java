/*
 * Lets callers queue tabs and rows of components in order, then turns the queue into a JTabbedPane
 * in build. Each row is added to the GroupLayout of the most recent tab whose panel was empty,
 * stacked top to bottom in one left-aligned column. A row that comes before any tab, or after a
 * tab whose component already has children, throws IllegalStateException, and so does a row with
 * more than one component. Once built, a change listener shows only the selected tab's component,
 * and a custom tabbed-pane UI restyles the tab borders.
 */
package de.solvolia.sla.client.andi.utils;

import de.solvolia.sla.client.andi.RuntimeUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Baut ein JTabbedPane aus Tabs und Zeilen, die Tabs werden per GroupLayout befuellt.
 *
 */
public class TabPanelBuilder
{
    final Logger _logger = LoggerFactory.getLogger(getClass());

    /**
     * The type tag lets build switch on the kind of card and then cast it to the matching class.
     */
    private interface JobCard
    {
        JobCardType getType();
    }

    private enum JobCardType
    {
        Tab,
        Row
    }

    /**
     * Holds a tab name and the component that becomes the content of the tab.
     */
    private class TabJobCard implements JobCard
    {
        private final String _tabName;
        private final JComponent _tabComponent;

        @Override
        public JobCardType getType()
        {
            return JobCardType.Tab;
        }

        /**
         * Starts with a new, empty JPanel, so build gives it a GroupLayout and later rows can be
         * added to it.
         */
        public TabJobCard(String tabName)
        {
            _tabName = tabName;
            _tabComponent = new JPanel();
        }

        /**
         * If the supplied component already has children, build leaves it untouched and rejects
         * any rows queued after it.
         */
        public TabJobCard(String tabName, JComponent tabComponent)
        {
            _tabName = tabName;
            _tabComponent = tabComponent;
        }

        public String getTabName()
        {
            return _tabName;
        }

        public JComponent getTabComponent()
        {
            return _tabComponent;
        }
    }

    private class RowJobCard implements JobCard
    {
        private final JComponent[] _components;

        @Override
        public JobCardType getType()
        {
            return JobCardType.Row;
        }

        /**
         * Stores the varargs array reference as it is; the length of the array is only checked
         * later, in build.
         */
        public RowJobCard(JComponent... components)
        {
            _components = components;
        }

        public JComponent[] getComponents()
        {
            return _components;
        }
    }


    /**
     * FIFO order preserves the order in which calls were made, which build relies on to attach
     * each row to the tab before it. build iterates without removing anything, so the cards stay
     * queued.
     */
    private final Queue<JobCard> _jobCards = new LinkedBlockingQueue<>();

    /**
     * Add a new tab
     *
     * @param tabName
     *            name of the tab
     */
    public void addTab(String tabName)
    {
        // Only queues the card; nothing is validated until build.
        _jobCards.add(new TabJobCard(tabName));
    }

    /**
     * Add a new tab
     *
     * @param tabName
     *            name of the tab
     * @param tabComponent
     *            content of the tab
     */
    public void addTab(String tabName, JComponent tabComponent)
    {
        _jobCards.add(new TabJobCard(tabName, tabComponent));
    }

    /**
     * Add a new row of components
     *
     * @param components
     *            components of the row
     */
    public void addRow(JComponent... components)
    {
        // Calling it with no components is accepted and adds nothing to the tab in build.
        _jobCards.add(new RowJobCard(components));
    }

    /**
     * Builds the jtabbedpane
     *
     * @return the built tabbed pane
     */
    public JComponent build()
    {
        final JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.setFont(RuntimeUtils.zeichensatz);
        tabbedPane.setBackground(RuntimeUtils.backgroundColor);

        // After a selection only the selected tab component is visible
        tabbedPane.addChangeListener(new ChangeListener()
        {
            @Override
            public void stateChanged(ChangeEvent e)
            {
                // Sets each tab component's visibility from the selected index. For example,
                // selecting index 2 of 4 tabs hides indices 0, 1 and 3 and shows 2.
                for(int i = 0; i < tabbedPane.getTabCount(); i++)
                {
                    Component tabComponentAt = tabbedPane.getComponentAt(i);
                    if(tabComponentAt != null)
                    {
                        tabComponentAt.setVisible(i == tabbedPane.getSelectedIndex());
                    }
                }
            }
        });

        // Groups of the current tab's GroupLayout. While they are null, any Row card causes an
        // exception.
        GroupLayout.SequentialGroup groupTopDown = null;
        GroupLayout.ParallelGroup groupLeftRight = null;

        for(JobCard jobCard : _jobCards)
        {
            switch (jobCard.getType())
            {
                case Tab:
                    {
                        final TabJobCard tabJobCard = (TabJobCard) jobCard;

                        final JComponent panel = tabJobCard.getTabComponent();

                        panel.setBackground(RuntimeUtils.backgroundColor);

                        // existing components will be untouched
                        if(panel.getComponents().length == 0)
                        {
                            // set new GroupLayout
                            GroupLayout groupLayout = new GroupLayout(panel);
                            panel.setLayout(groupLayout);
                            // The sequential group stacks rows vertically and the parallel group
                            // aligns them in one horizontal column. GroupLayout needs both, with
                            // every component added to each.
                            groupTopDown = groupLayout.createSequentialGroup();
                            groupLeftRight = groupLayout.createParallelGroup();
                            groupLayout.setHorizontalGroup(groupLeftRight);
                            groupLayout.setVerticalGroup(groupTopDown);
                        }
                        else
                        {
                            // Clearing the groups makes rows that follow a pre-filled tab fail,
                            // instead of silently landing in the previous empty tab.
                            groupTopDown = null;
                            groupLeftRight = null;
                        }

                        // add to tabbedpane
                        tabbedPane.addTab(tabJobCard.getTabName()
                              , null
                              , panel, "<html>Übersicht der Daten zur <b>" + tabJobCard.getTabName() + "</b></html>");
                    }
                    break;
                case Row:
                {
                    RowJobCard rowJobCard = (RowJobCard) jobCard;

                    // Only rows of zero or one component are supported; two or more throw.
                    if(rowJobCard.getComponents().length > 1)
                    {
                        throw new IllegalStateException("Das innere Layout mit Spalten und Zeilen ist noch nicht implementiert!");
                    }

                    if(groupTopDown == null || groupLeftRight == null)
                    {
                        throw new IllegalStateException("Bitte definieren Sie als erstes einen leeren Tab!");
                    }

                    for(JComponent component : rowJobCard.getComponents())
                    {
                        // Null entries in a row are skipped instead of being added to the layout.
                        if(component != null)
                        {
                            groupTopDown.addComponent(component);
                            groupLeftRight.addComponent(component);
                        }
                    }
                }
                break;
            }
        }

        // override UI
        SettingsTabbedPaneUI uiTab = new SettingsTabbedPaneUI();
        // setUI installs the look-and-feel defaults for these color and gap fields, so the
        // overrides must run after it or they would be overwritten.
        tabbedPane.setUI(uiTab);
        uiTab.overrideContentOfUI();

        return tabbedPane;
    }

    /**
     * A subclass that exposes the protected color and gap fields of BasicTabbedPaneUI so that
     * build can restyle them.
     */
    class SettingsTabbedPaneUI extends BasicTabbedPaneUI
    {
        public void overrideContentOfUI()
        {
            darkShadow = Color.LIGHT_GRAY;
            shadow = RuntimeUtils.backgroundColor;
            lightHighlight = Color.LIGHT_GRAY;
            textIconGap = 5;
        }
    }

    /**
     * Demo that builds tabs holding rows, repeats tab titles (which JTabbedPane accepts) and adds
     * 30 extra empty tabs. It runs on the event dispatch thread through invokeLater.
     */
    public static void main(String[] args)
    {
        Runnable program = new Runnable()
        {
            @Override
            public void run()
            {
                final JDialog dialog = new JDialog();
                dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                dialog.setTitle("TabPanelBuilder Demo ...");
                dialog.setSize(new Dimension(1024, 768));

                TabPanelBuilder builder = new TabPanelBuilder();
                builder.addTab("Tab 1");
                builder.addRow(new JLabel("1 Hallo Welt"));
                builder.addRow(new JLabel("1.1 Am Tag"));

                builder.addTab("Tab 2");
                builder.addRow(new JButton("press me"));

                builder.addTab("Tab 3");
                builder.addRow(new JButton("press me"));

                builder.addTab("Tab 4");
                builder.addTab("Tab 2");
                builder.addTab("Tab 1");

                for(int i = 0; i < 30; i++)
                {
                    builder.addTab("Page"+i);
                }

                dialog.add(builder.build(), BorderLayout.CENTER);
                dialog.setVisible(true);
            }
        };

        SwingUtilities.invokeLater(program);
    }
}
