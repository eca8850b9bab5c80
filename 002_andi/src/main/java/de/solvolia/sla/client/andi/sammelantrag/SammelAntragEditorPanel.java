/*
 * Builds the whole collective application form as one vertically scrolling column of section
 * editors, with a folder toggle button for each of the eight main pages that jumps the scroll
 * position to that page. The constructor lays everything out once through FolderPanelBuilder, and
 * each createPageXX call adds a folder, then its editor rows, so call order fixes the on-screen
 * order. The folder buttons are kept in a map keyed by page name; setPageFolderReadyState later
 * looks them up there and picks an icon and tooltip from a ready flag and a list of validation
 * messages. The validation checks match messages to a page by comparing trimmed source text with
 * the page's trimmed description.
 */
package de.solvolia.sla.client.andi.sammelantrag;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.sammelantrag.page01.SammelAntragPage01Teil01Editor;
import de.solvolia.sla.client.andi.sammelantrag.page01.SammelAntragPage01Teil02aEditor;
import de.solvolia.sla.client.andi.sammelantrag.page01.SammelAntragPage01Teil02bEditor;
import de.solvolia.sla.client.andi.sammelantrag.page01.SammelAntragPage01Teil03Editor;
import de.solvolia.sla.client.andi.sammelantrag.page01.betriebsstaetten.BetriebsstaettenEditor;
import de.solvolia.sla.client.andi.sammelantrag.page01.mitglieder.MitgliederEditor;
import de.solvolia.sla.client.andi.sammelantrag.page01.vollmacht.VollmachtEditor;
import de.solvolia.sla.client.andi.sammelantrag.page02.SammelAntragPage02Editor;
import de.solvolia.sla.client.andi.sammelantrag.page02.tiere.TiereEditor;
import de.solvolia.sla.client.andi.sammelantrag.page03.SammelAntragPage03Editor;
import de.solvolia.sla.client.andi.sammelantrag.page04.SammelAntragPage04Editor;
import de.solvolia.sla.client.andi.sammelantrag.page05.SammelAntragPage05Editor;
import de.solvolia.sla.client.andi.sammelantrag.page06.SammelAntragPage06Teil01Editor;
import de.solvolia.sla.client.andi.sammelantrag.page06.SammelAntragPage06Teil02Editor;
import de.solvolia.sla.client.andi.sammelantrag.page06.kup.KupEditor;
import de.solvolia.sla.client.andi.sammelantrag.page07.SammelAntragPage07Editor;
import de.solvolia.sla.client.andi.sammelantrag.pageBetrieb.SammelAntragPageBetriebEditor;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.andi.utils.help.JavaHelpUtils;
import de.solvolia.sla.client.gui.swing.components.ImageIconScalable;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.Scrollable;

/**
 * A JScrollPane whose viewport holds the single panel with every page; the most recently
 * constructed instance is also reachable statically.
 */
public class SammelAntragEditorPanel extends JScrollPane {

	/**
	 * Assigned only after initComponents has finished, so getInstance returns null until the first
	 * construction completes, and each new panel replaces the previous one.
	 */
	private static SammelAntragEditorPanel _instance;

	private SammelAntragPage01Teil01Editor _page01Teil01;
	private VollmachtEditor _page01Vollmachten;
	private BetriebsstaettenEditor _page01Betriebsstaetten;
	private SammelAntragPage01Teil02aEditor _page01Teil02;
	private MitgliederEditor _page01Mitglieder;
	private SammelAntragPage01Teil02bEditor _page01Teil02b;
	private SammelAntragPage01Teil03Editor _page01Teil03;
	private SammelAntragPageBetriebEditor _page01Betrieb;
	private SammelAntragPage02Editor _page02Teil01;
	private TiereEditor _page02Tiere;
	private SammelAntragPage03Editor _page03;
	private SammelAntragPage04Editor _page04;
	private SammelAntragPage05Editor _page05;
	private SammelAntragPage06Teil01Editor _page06Teil01;
	private KupEditor _page06Kup;
	private SammelAntragPage06Teil02Editor _page06Teil02;
	private SammelAntragPage07Editor _page07;

	/**
	 * Pixel step per page number used when a folder click scrolls, see createPage.
	 */
	private final int _einrueck = 26;
	/**
	 * One cursor object shared by every folder button.
	 */
	private final Cursor _handCursor = new Cursor(Cursor.HAND_CURSOR);

	/**
	 * Filled by createPage with one entry per page and read by setPageFolderReadyState; a page
	 * missing here yields a null button there.
	 */
	private final Map<GuiPanelNames, JToggleButton> _pageFolders = new HashMap<GuiPanelNames, JToggleButton>();

	/**
	 * Replaced on every createPage call, so after construction it holds only the button made for
	 * the last page.
	 */
	private JButton _toggleHelpView;

	public SammelAntragEditorPanel() {
		super();
		// Runs before _instance is set, so editors created during layout that call getInstance see
		// the previous panel or null.
		initComponents();
		_instance = this;
		setName("SammelAntragEditorPanel");
		setBackground(RuntimeUtils.backgroundColor);
	}

	public static SammelAntragEditorPanel getInstance() {
		return _instance;
	};

	/**
	 * Returns the map itself, so callers see and can change the live set of folder buttons.
	 */
	public Map<GuiPanelNames, JToggleButton> getPageFolders() {
		return _pageFolders;
	}

	/**
	 * Die Ok bzw. Fehler PNG-Bilder werden als Icon dem Button der jeweiligen
	 * Seite mitgegeben.
	 * 
	 * @param readyState  true=vollständig bearbeitet, false=nicht vollständig
	 *                    bearbeitet, null=nicht bearbeitet
	 */
	public void setPageFolderReadyState(GuiPanelNames seite, List<AbstractValidator.ValidationMessage> messageList,
			Boolean readyState, boolean isInitView) {
		// The page must have been registered by createPage, otherwise pageFolder is null and the
		// first setIcon call throws.
		JToggleButton pageFolder = _pageFolders.get(seite);
		// true means complete: the OK icon is shown without looking at the messages.
		if (readyState != null && readyState) {
			pageFolder.setIcon(getOkIcon());
			pageFolder.setToolTipText("Die Bearbeitung ist vollständig!");
		} else {
			// false means incomplete; the result then depends on whether this is the first display
			// and on the messages.
			if (readyState != null && !readyState) {
				// On the first display only hints (ILLEGAL_CONTEXT) for this page still count as
				// complete; anything else shows the not-processed icon. messageList must not be
				// null on this path because the check iterates it.
				if (isInitView) {
					if (checkForMessagesOnlyByPage(seite, messageList)) {
						pageFolder.setIcon(getOkIcon());
						pageFolder.setToolTipText("Die Bearbeitung ist vollständig!");
					} else {
						pageFolder.setIcon(getNichtBearbeitetIcon());
						pageFolder.setToolTipText("Die Bearbeitung ist noch nicht erfolgt oder unvollständig!");
					}
				} else {
					// Later views start from the warning icon and may refine it to error or OK
					// depending on the page's messages.
					if (messageList != null) {
						pageFolder.setIcon(getWarningIcon());
						pageFolder.setToolTipText("Die Bearbeitung ist unvollständig!");
						// Errors take priority: one ILLEGAL_INPUT or VALUE_RANGE message for this
						// page shows the error icon even if hints exist too.
						if (checkMessagesForErrorsByPage(seite, messageList)) {
							pageFolder.setIcon(getErrorIcon());
							pageFolder.setToolTipText("Die Bearbeitung ist fehlerhaft!");
						} else {
							// Without errors, a page whose messages are all hints is shown as OK;
							// a page with, for example, only a warning type or no messages at all
							// keeps the warning icon set above.
							if (checkForMessagesOnlyByPage(seite, messageList)) {
								pageFolder.setIcon(getOkIcon());
								pageFolder.setToolTipText("Die Bearbeitung ist vollständig!");
							}
						}
					} else {
						// No message list at all is treated as incomplete.
						pageFolder.setIcon(getWarningIcon());
						pageFolder.setToolTipText("Die Bearbeitung ist unvollständig!");
					}
				}
			} else {
				// null means not yet processed; the not-processed icon is drawn from the same
				// image as the warning icon, only the tooltip differs.
				pageFolder.setIcon(getNichtBearbeitetIcon());
				pageFolder.setToolTipText("Die Bearbeitung ist noch nicht erfolgt oder unvollständig!");
			}
		}
	}

	/**
	 * &Uuml;ber die Typen ILLEGAL_INPUT oder VALUE_RANGE erkennen wir, dass auf
	 * der jeweiligen Seite zumindest ein Fehler vorhanden ist. Somit k&ouml;nnen
	 * wir das passende Icon dem Sammelantragseiten-Button zuweisen.
	 *
	 * @param seite       Seite, um das passende Icon zu erhalten
	 * @param messageList Liste der vorhandenen Validation-Messages
	 */
	public boolean checkMessagesForErrorsByPage(GuiPanelNames seite,
			List<AbstractValidator.ValidationMessage> messageList) {
		// Empty list or no matching message gives false; messages for other pages are ignored.
		boolean hasErrors = false;
		for (AbstractValidator.ValidationMessage errorMessage : messageList) {
			// Page matching is by text: the message source and the page description are both
			// trimmed before comparing, so leading or trailing blanks do not matter.
			if (errorMessage.getSource().trim().equals(seite.getDescription().trim())) {
				// The first message of either error type ends the scan with true.
				if (errorMessage.getType() == AbstractRestriction.Type.ILLEGAL_INPUT) {
					hasErrors = true;
					break;
				}
				if (errorMessage.getType() == AbstractRestriction.Type.VALUE_RANGE) {
					hasErrors = true;
					break;
				}
			}
		}
		return hasErrors;
	}

	/**
	 * &Uuml;ber den Typ ILLEGAL_CONTEXT erkennen wir, dass auf der jeweiligen
	 * Seite nur noch Hinweise und <b>keine</b> Warnungen oder Fehler mehr
	 * vorhanden sind. Somit k&ouml;nnen wir das passende Icon dem
	 * Sammelantragseiten-Button zuweisen.
	 *
	 * @param messageList Liste der vorhandenen Validation-Messages
	 */
	public boolean checkForMessagesOnlyByPage(GuiPanelNames seite,
			List<AbstractValidator.ValidationMessage> messageList) {
		// hasMessage is the result: true only when this page has at least one ILLEGAL_CONTEXT
		// message and no message of any other type.
		boolean hasMessage = false;
		boolean hasErrors = false;
		// First pass: any message of this page with a type other than ILLEGAL_CONTEXT disqualifies
		// the page. Example: [ILLEGAL_CONTEXT, VALUE_RANGE] gives false, [ILLEGAL_CONTEXT] gives
		// true.
		for (AbstractValidator.ValidationMessage errorMessage : messageList) {
			if (errorMessage.getSource().trim().equals(seite.getDescription().trim())) {
				if (errorMessage.getType() != AbstractRestriction.Type.ILLEGAL_CONTEXT) {
					hasErrors = true;
					break;
				}
			}
		}
		// Second pass runs only without disqualifying messages and requires at least one hint, so
		// a page with no messages at all also returns false.
		if (!hasErrors) {
			for (AbstractValidator.ValidationMessage errorMessage : messageList) {
				if (errorMessage.getSource().trim().equals(seite.getDescription().trim())) {
					if (errorMessage.getType() == AbstractRestriction.Type.ILLEGAL_CONTEXT) {
						hasMessage = true;
						break;
					}
				}
			}
		}
		return hasMessage;
	}

	/**
	 * &Uuml;ber den Typ ILLEGAL_CONTEXT erkennen wir, dass in der gesamten Liste
	 * nur noch Hinweise und <b>keine</b> Warnungen oder Fehler mehr vorhanden
	 * sind.
	 *
	 * @param messageList Liste der vorhandenen Validation-Messages
	 */
	public boolean checkForMessagesOnly(List<AbstractValidator.ValidationMessage> messageList) {
		// Same two-pass rule as checkForMessagesOnlyByPage, but across the whole list regardless
		// of source; an empty list returns false.
		boolean hasMessage = false;
		boolean hasErrors = false;
		// A single non-ILLEGAL_CONTEXT message anywhere in the list makes the result false.
		for (AbstractValidator.ValidationMessage errorMessage : messageList) {
			if (errorMessage.getType() != AbstractRestriction.Type.ILLEGAL_CONTEXT) {
				hasErrors = true;
				break;
			}
		}
		if (!hasErrors) {
			for (AbstractValidator.ValidationMessage errorMessage : messageList) {
				{
					if (errorMessage.getType() == AbstractRestriction.Type.ILLEGAL_CONTEXT) {
						hasMessage = true;
						break;
					}
				}
			}
		}
		return hasMessage;
	}

	/** This method is called from within the constructor to initialize the form. */
	private void initComponents() {
		// Panel placed in the viewport; its Scrollable answers control how the scroll pane sizes
		// and steps through the content.
		class ScrollablePanel extends JPanel implements Scrollable {
			@Override
			public Dimension getPreferredScrollableViewportSize() {
				return null;
			}

			@Override
			public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
				// One block step, for example a page-up or a click in the scrollbar track, moves
				// 50 pixels.
				return 50;
			}

			@Override
			public boolean getScrollableTracksViewportHeight() {
				// false lets the panel keep its own preferred height, so it grows past the
				// viewport and scrolls vertically.
				return false;
			}

			@Override
			public boolean getScrollableTracksViewportWidth() {
				// true forces the panel to the viewport's width, which matches the horizontal
				// scrollbar being switched off below.
				return true;
			}

			@Override
			public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
				// One unit step, for example a scrollbar arrow click, moves 20 pixels.
				return 20;
			}
		}

		ScrollablePanel scrollablePanel = new ScrollablePanel();
		scrollablePanel.setBackground(RuntimeUtils.backgroundColorSA);

		// Single selection is passed to the builder so its folders are handled as a one-of-many
		// group; every folder and row below goes into scrollablePanel.
		FolderPanelBuilder builder = new FolderPanelBuilder(scrollablePanel,
				FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
		// The folders get status icons from createPage instead of the builder's arrow icons.
		builder.setDisplayArrowIcons(false);

		// Order matters: each call adds its folder and rows after the previous page's, and the
		// numbers passed to createPage (1 to 8) follow this order for the scroll targets.
		createPage01(builder);
		createPageBetrieb(builder);
		createPage02(builder);
		createPage03(builder);
		createPage04(builder);
		createPage05(builder);
		createPage06(builder);
		createPage07(builder);

		// The panel is installed only after all rows are added, so it is fully built when it
		// becomes visible.
		setViewportView(scrollablePanel);
		getViewport().setBackground(RuntimeUtils.backgroundColorSA);
		// Grows the pane's current height by 1000 pixels; on a freshly constructed pane that is
		// taken from whatever size it has at this point.
		setSize(new Dimension(getSize().width, getSize().height + 1000));
		// Keeps the vertical scrollbar visible even when the content fits, so the usable width
		// does not jump.
		setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		getVerticalScrollBar().setBlockIncrement(50);
		// Extra wheel handling on the scroll pane; it runs alongside whatever wheel handling the
		// scroll pane's UI installs.
		addMouseWheelListener(new MouseWheelListener() {
			@Override
			public void mouseWheelMoved(MouseWheelEvent e) {
				// Moves by scroll amount times rotation in pixels, for example 3 and 1 gives +3,
				// -1 rotation gives -3; the scrollbar's model clamps the value to its range.
				getVerticalScrollBar()
						.setValue(getVerticalScrollBar().getValue() + e.getScrollAmount() * e.getWheelRotation());
			}
		});
		// The panel already tracks the viewport width, so a horizontal scrollbar is never needed.
		setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	}

	/**
	 * Liefert das PNG f&uuml;r den Status OK
	 *
	 * @return icon
	 */
	private static ImageIconScalable getOkIcon() {
		// Each call creates a new icon object from the image path; nothing is cached here.
		ImageIconScalable imageIconScalable = GuiUtils
				.createIcon(ImageUtils.AndiImages.IMG_STATUS_OK.getImagePath());
		return imageIconScalable;
	}

	/**
	 * Liefert das PNG f&uuml;r den Status Warnung
	 *
	 * @return icon
	 */
	private static ImageIconScalable getWarningIcon() {
		ImageIconScalable imageIconScalable = GuiUtils
				.createIcon(ImageUtils.AndiImages.IMG_ACHTUNG.getImagePath());
		return imageIconScalable;
	}

	/**
	 * Liefert das PNG f&uuml;r den Status Error: nicht OK
	 *
	 * @return icon
	 */
	private static ImageIconScalable getErrorIcon() {
		ImageIconScalable imageIconScalable = GuiUtils
				.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath());
		return imageIconScalable;
	}

	/**
	 * Liefert das PNG f&uuml;r den Status nicht bearbeitet
	 *
	 * @return icon
	 */
	private static ImageIconScalable getNichtBearbeitetIcon() {
		// Uses the same image as getWarningIcon, so not-processed and warning states look alike
		// and are told apart only by their tooltips.
		ImageIconScalable imageIconScalable = GuiUtils
				.createIcon(ImageUtils.AndiImages.IMG_ACHTUNG.getImagePath());
		return imageIconScalable;
	}

	/**
	 * Erzeugt die Hauptseite 1 - Allgemeine Angaben Hier wird jede Seite der
	 * Hauptseite erzeugt
	 */
	private void createPage01(FolderPanelBuilder builder) {
		// Page 1 folder with scroll target 1, i.e. offset 0; the editor rows that follow are added
		// after it in this order.
		createPage(builder, GuiPanelNames.SEITE01, ContextHelpIDs.SEITE01_ALLGEMEINEANGABEN.getText(), 1);
		_page01Teil01 = new SammelAntragPage01Teil01Editor(this);
		_page01Teil01.setBackground(RuntimeUtils.backgroundColorSA);
		// Some editors are added through getView(), others below are added as components
		// themselves.
		builder.addRow(new JComponent[] { _page01Teil01.getView() });

		_page01Teil02 = new SammelAntragPage01Teil02aEditor(this);
		_page01Teil02.setBackground(RuntimeUtils.backgroundColorSA);
		builder.addRow(new JComponent[] { _page01Teil02.getView() });

		// These three editors are stored through their setters and then read back through the
		// getters, so the fields are set before the rows are added.
		setPage01Mitglieder(new MitgliederEditor(this));
		getPage01Mitglieder().setBackground(RuntimeUtils.backgroundColorSA);
		builder.addRow(new JComponent[] { getPage01Mitglieder() });

		_page01Teil02b = new SammelAntragPage01Teil02bEditor(this);
		_page01Teil02b.setBackground(RuntimeUtils.backgroundColorSA);
		builder.addRow(new JComponent[] { _page01Teil02b.getView() });

		setPage01Vollmachten(new VollmachtEditor(this));
		getPage01Vollmachten().setBackground(RuntimeUtils.backgroundColorSA);
		builder.addRow(new JComponent[] { getPage01Vollmachten() });

		_page01Teil03 = new SammelAntragPage01Teil03Editor(this);
		_page01Teil03.setBackground(RuntimeUtils.backgroundColorSA);
		builder.addRow(new JComponent[] { _page01Teil03.getView() });

		setPage01Betriebsstaetten(new BetriebsstaettenEditor(this));
		getPage01Betriebsstaetten().setBackground(RuntimeUtils.backgroundColorSA);
		builder.addRow(new JComponent[] { getPage01Betriebsstaetten() });
	}

	private void createPageBetrieb(FolderPanelBuilder builder) {
		// Gets its own folder with scroll target 2 but reuses the page 1 help text, so both
		// folders open the same help topic.
		createPage(builder, GuiPanelNames.SEITE01BETRIEB, ContextHelpIDs.SEITE01_ALLGEMEINEANGABEN.getText(), 2);
		_page01Betrieb = new SammelAntragPageBetriebEditor(this);
		_page01Betrieb.setBackground(RuntimeUtils.backgroundColorSA);
		builder.addRow(new JComponent[] { _page01Betrieb.getView() });
	}

	/**
	 * Erzeugt die Hauptseite 2 - Tierhaltung Hier wird jede Seite der
	 * Hauptseite erzeugt
	 */
	private void createPage02(FolderPanelBuilder builder) {
		createPage(builder, GuiPanelNames.SEITE02, ContextHelpIDs.SEITE02_TIERHALTUNG.getText(), 3);
		// Unlike most page-1 editors, the page 2 part 1 editor is built without a reference to
		// this panel.
		_page02Teil01 = new SammelAntragPage02Editor();
		_page02Teil01.setBackground(RuntimeUtils.backgroundColorSA);
		builder.addRow(new JComponent[] { _page02Teil01 });
		_page02Tiere = new TiereEditor(this);
		_page02Tiere.setBackground(RuntimeUtils.backgroundColorSA);
		builder.addRow(new JComponent[] { _page02Tiere });
	}

	/**
	 * Erzeugt die Hauptseite 3 Hier wird jede Seite der Hauptseite erzeugt
	 */
	private void createPage03(FolderPanelBuilder builder) {
		createPage(builder, GuiPanelNames.SEITE03, ContextHelpIDs.SEITE03_CROSSCOMPLIANCE.getText(), 4);
		_page03 = new SammelAntragPage03Editor();
		_page03.setBackground(RuntimeUtils.backgroundColorSA);
		builder.addRow(new JComponent[] { _page03 });
	}

	/**
	 * Erzeugt die Hauptseite 4 Hier wird jede Seite der Hauptseite erzeugt
	 */
	private void createPage04(FolderPanelBuilder builder) {
		createPage(builder, GuiPanelNames.SEITE04, ContextHelpIDs.SEITE04_ZUWEISUNGZAHLUNGSANSPRUECHE.getText(), 5);
		_page04 = new SammelAntragPage04Editor();
		_page04.setBackground(RuntimeUtils.backgroundColorSA);
		builder.addRow(new JComponent[] { _page04 });
	}

	/**
	 * Erzeugt die Hauptseite 5 Hier wird jede Seite der Hauptseite erzeugt
	 */
	private void createPage05(FolderPanelBuilder builder) {
		createPage(builder, GuiPanelNames.SEITE05, ContextHelpIDs.SEITE05_BASISPRAEMIE.getText(), 6);
		_page05 = new SammelAntragPage05Editor();
		_page05.setBackground(RuntimeUtils.backgroundColorSA);
		builder.addRow(new JComponent[] { _page05 });
	}

	/**
	 * Erzeugt die Hauptseite 6 Hier wird jede Seite der Hauptseite erzeugt
	 */
	private void createPage06(FolderPanelBuilder builder) {
		createPage(builder, GuiPanelNames.SEITE06, ContextHelpIDs.SEITE06_UMVERTEILUNG.getText(), 7);

		_page06Teil01 = new SammelAntragPage06Teil01Editor();
		_page06Teil01.setBackground(RuntimeUtils.backgroundColorSA);
		builder.addRow(new JComponent[] { _page06Teil01 });

		_page06Kup = new KupEditor(this);
		_page06Kup.setBackground(RuntimeUtils.backgroundColorSA);
		builder.addRow(new JComponent[] { _page06Kup });

		_page06Teil02 = new SammelAntragPage06Teil02Editor();
		_page06Teil02.setBackground(RuntimeUtils.backgroundColorSA);
		builder.addRow(new JComponent[] { _page06Teil02 });
	}

	/**
	 * Erzeugt die Hauptseite 7 Hier wird jede Seite der Hauptseite erzeugt
	 */
	private void createPage07(FolderPanelBuilder builder) {
		createPage(builder, GuiPanelNames.SEITE07, ContextHelpIDs.SEITE07_TEILNAHME_AUM_NEU.getText(), 8);
		_page07 = new SammelAntragPage07Editor(this);
		_page07.setBackground(RuntimeUtils.backgroundColorSA);
		builder.addRow(new JComponent[] { _page07 });
	}

	/**
	 * Erzeugt den Folder f&uuml;r die Seite im Men&uuml;baum
	 */
	private void createPage(FolderPanelBuilder builder, GuiPanelNames sitePanel, String description,
			final int gitternr) {
		// The folder caption is the page description, the same text that validation message
		// sources are compared against.
		JToggleButton folder = builder.addFolder(sitePanel.getDescription());
		// description is the context help text passed by the caller, not the folder caption.
		JavaHelpUtils.bindContextHelp(folder, description);
		folder.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Scrolls to a fixed offset from the page number: gitternr 4 gives (4 - 1) * 26 =
				// 78 pixels, gitternr 1 gives 0, the top.
				getVerticalScrollBar().setValue((gitternr - 1) * _einrueck);
			}
		});
		// Every folder starts in the not-processed state until setPageFolderReadyState updates it.
		folder.setIcon(getNichtBearbeitetIcon());
		folder.setToolTipText("noch nicht bearbeitet!");
		folder.setCursor(_handCursor);
		folder.setBackground(SystemColor.inactiveCaption);
		// A second page with the same name would replace the earlier button in the map.
		_pageFolders.put(sitePanel, folder);
		// A fresh help button is made on every call and overwrites the previous one, so only the
		// one from the last page survives.
		_toggleHelpView = new JButton();
		_toggleHelpView.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_HELP_SMALL.getImagePath()));
		_toggleHelpView.setBackground(RuntimeUtils.backgroundColorSA);
		_toggleHelpView.setToolTipText("Hilfefenster ein-/ausblenden");
	}

	protected SammelAntragPage01Teil01Editor getPage01Teil01() {
		return _page01Teil01;
	}

	protected MitgliederEditor getPage01Mitglieder() {
		return _page01Mitglieder;
	}

	protected void setPage01Mitglieder(MitgliederEditor page01Mitglieder) {
		_page01Mitglieder = page01Mitglieder;
	}

	protected VollmachtEditor getPage01Vollmachten() {
		return _page01Vollmachten;
	}

	protected void setPage01Vollmachten(VollmachtEditor page01Vollmachten) {
		_page01Vollmachten = page01Vollmachten;
	}

	protected BetriebsstaettenEditor getPage01Betriebsstaetten() {
		return _page01Betriebsstaetten;
	}

	protected void setPage01Betriebsstaetten(BetriebsstaettenEditor page01Betriebsstaetten) {
		_page01Betriebsstaetten = page01Betriebsstaetten;
	}

	protected SammelAntragPage01Teil02aEditor getPage01Teil02() {
		return _page01Teil02;
	}

	protected SammelAntragPage01Teil02bEditor getPage01Teil02b() {
		return _page01Teil02b;
	}

	protected SammelAntragPage01Teil03Editor getPage01Teil03() {
		return _page01Teil03;
	}

	protected SammelAntragPageBetriebEditor getPageBetrieb() {
		return _page01Betrieb;
	}

	protected SammelAntragPage02Editor getPage02Teil01() {
		return _page02Teil01;
	}

	protected TiereEditor getPage02Tiere() {
		return _page02Tiere;
	}

	protected SammelAntragPage03Editor getPage03() {
		return _page03;
	}

	protected SammelAntragPage04Editor getPage04() {
		return _page04;
	}

	protected SammelAntragPage05Editor getPage05() {
		return _page05;
	}

	protected SammelAntragPage06Teil01Editor getPage06Teil01() {
		return _page06Teil01;
	}

	protected SammelAntragPage06Teil02Editor getPage06Teil02() {
		return _page06Teil02;
	}

	/**
	 * The only page-editor getter that is public; the others are protected.
	 */
	public KupEditor getPage06Kup() {
		return _page06Kup;
	}

	protected SammelAntragPage07Editor getPage07() {
		return _page07;
	}

	/**
	 * Returns the help button created during the last createPage call.
	 */
	public JButton getToggleHelpView() {
		return _toggleHelpView;
	}

}
