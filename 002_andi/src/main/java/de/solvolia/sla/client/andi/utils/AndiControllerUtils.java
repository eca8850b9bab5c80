package de.solvolia.sla.client.andi.utils;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.gui.swing.DataActionType;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AndiControllerUtils {
	static final Logger _logger = LoggerFactory.getLogger( AndiControllerUtils.class );

	/**
	 * A utility class that only offers static methods; it is never instantiated.
	 */
	private AndiControllerUtils() {
	}
	
	
	/**
	 * Initializes and starts the SwingWorker to perform actions in the background
	 * asynchronously. While the SwingWorker is running, the glassPanes of the given
	 * top-level containers are made visible, so the GUI is locked for the local user.
	 * 
	 * @param <T> a concretion of <i>Serializable</i> for the <b>doInBackground</b>-method
	 * @param longTermOperation the SwingWorker which keeps track of the background-tasks
	 * @param actionType the corresponding actionType; only {@link DataActionType#Suchen}
	 *        enables the cancel button of the progressbar-dialog
	 * @param textToDisplay the text that shall be displayed in the progressbar-dialog in case of
	 *        a long-lasting operation
	 * @param showDialogWithoutInterval an override conditional variable that will reveal the
	 *        progressbar-dialog without any delay    
	 * @param rootPaneContainers a list of top-level containers where the glassPane is set to active
	 */
	public static final <T extends Serializable> void executeActionLTO(final SwingWorker<T, Integer> longTermOperation, 
			                                                           final DataActionType actionType, final String textToDisplay, 
			                                                           final boolean showDialogWithoutInterval,
			                                                           RootPaneContainer... rootPaneContainers) {
		// The containers are locked before the worker starts, so no input slips in between.
		// Passing no containers means nothing is locked.
		for ( RootPaneContainer rootPaneContainer : rootPaneContainers ) {			
			rootPaneContainer.getGlassPane().setVisible( true );
		}
		
		_logger.debug( "[LTO] Start: " + textToDisplay );
		
		// die start-Zeit wird gespeichert
		final long startTime = System.currentTimeMillis();
		
		// ein Dialog wird erstellt, der zunächst unsichtbar bleibt
		final JDialog dialog = generateJDialogToDisplayAfterFiveSeconds( longTermOperation, actionType==DataActionType.Suchen, textToDisplay );
		
		// create a daemon thread which checks for duration
		final Thread t = new Thread( new Runnable() {
			@Override
			public void run() {
				// after ~5 seconds, attempt to display the dialog if the longTermOperation isn't done
				try {
					if ( !showDialogWithoutInterval ) {
						// Operations shorter than 5000 ms never show the dialog. The glass panes
						// still lock the GUI from the start.
						Thread.sleep( 5000 );
					}
					// The operation may finish during the sleep. This check keeps the dialog from
					// appearing after the work is already over.
					if ( !(Thread.currentThread().isInterrupted()) ) {
						// The state is checked again on the event dispatch thread, where the completion
						// listener also runs. The modal dialog blocks there until it is disposed by the
						// cancel button or the completion listener.
						SwingUtilities.invokeLater( new Runnable() {
							@Override
							public void run() {
								if ( !(longTermOperation.isDone()) && !(longTermOperation.isCancelled()) ) {
									dialog.setVisible( true );
								}
							}
						} );
					}
				} catch ( InterruptedException e ) { }
			}
		} );
		// A daemon thread, so a pending delay never keeps the JVM alive.
		t.setDaemon( true );
		t.start();
		
		// addPropertyChangeListener für den SwingWorker, der nach Beendigung der Nebenläufigkeit den Dialog entfernt und die GUI wieder freigibt.
		longTermOperation.addPropertyChangeListener( new PropertyChangeListener() {
			@Override
		    public void propertyChange( PropertyChangeEvent evt ) {
		        if ( evt.getPropertyName() == "state" && evt.getNewValue().equals( SwingWorker.StateValue.DONE ) ) {
		        	// This interrupt ends the sleep early, so a finished operation never shows the
		        	// dialog. The InterruptedException is swallowed, and the thread simply ends.
		        	t.interrupt();
		        	
		        	if ( dialog != null ) {
		        		// Dialog entfernen
		        		dialog.dispose();
		        		// The glass panes are only hidden again once the worker reaches DONE.
		        		// Until then every given container stays locked.
		        		for ( RootPaneContainer rootPaneContainer : rootPaneContainers ) {			
		        			rootPaneContainer.getGlassPane().setVisible( false );
		        		}
		        	}
		        	
		        	String state = "unbekannt";
		        	if ( longTermOperation.isCancelled() ) {
		        		state = "Abgebrochen";
		        	} else if ( !longTermOperation.isDone() ) {
		        		state = "Fehlerhaft beendet";
		        	} else {
		        		try {
		        			longTermOperation.get();
		        			state = "erfolgreich beendet";
		        		} catch ( Exception e ) {
		        			state = "Fehlerhaft beendet";
		        		}
		        	}
					// The duration is measured from before the delay thread starts, so it covers
					// the full run, including any time the dialog was hidden.
					_logger.debug( "[LTO] Ende: " + textToDisplay + " (Status: " + state + ") " + (System.currentTimeMillis() - startTime) + "ms" );        		
		        }
		    }
		} );
		
		// Ausführung des SwingWorkers
		longTermOperation.execute();
	}
	

	/**
	 * Generates the JDialog with a progressbar to symbolize and display progress in case of a long-term action.
	 *  
     * @param longTermOperation the SwingWorker-Instance that will be running in the background
     * @param addCancelActionListener determines whether the localUser should be able to cancel the progress
     * @param textToDisplay the text that will be shown in the progressbar-dialog
     * @return a newly generated JDialog object containing a progressbar
     */
	private static <T extends Serializable> JDialog generateJDialogToDisplayAfterFiveSeconds(final SwingWorker<T, Integer> longTermOperation, 
			                                                                                 boolean addCancelActionListener, final String textToDisplay) {
	    // Generate Dialog:
		final JDialog dialog = new JDialog( SLAGuiApplicationManager.getInstance().getAppMainFrame(), "Bitte warten ...", true );
		// The window close button does nothing. The dialog only goes away through cancel,
		// completion or exiting the application.
		dialog.setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );
		ImageIcon img = GuiUtils.createIcon( ImageUtils.AndiImages.IMG_PROGRAMMICON.getImagePath() );
		dialog.setIconImage( img.getImage() );
		Container contentPane = dialog.getContentPane();
		contentPane.setBackground( RuntimeUtils.backgroundColor );
		contentPane.setLayout( new BoxLayout( contentPane, BoxLayout.Y_AXIS ) );
		
		final JProgressBar progressBar = new JProgressBar();
		progressBar.setString( textToDisplay );
		progressBar.setToolTipText( textToDisplay );
		progressBar.setAlignmentX( Component.CENTER_ALIGNMENT );
		progressBar.setStringPainted( true );
		// An indeterminate bar animates without a percentage. The painted string shows
		// textToDisplay instead.
		progressBar.setIndeterminate( true );
		progressBar.setFont( RuntimeUtils.zeichensatz );
		progressBar.setBorder( BorderFactory.createLineBorder( Color.LIGHT_GRAY,1 ) );
		contentPane.add( progressBar );
		JLabel spacer = new JLabel();
		// The 2×2 label only adds a small vertical gap between the bar and the button in the
		// BoxLayout.
		spacer.setPreferredSize( new Dimension( 2, 2 ) );
		spacer.setMaximumSize(   new Dimension( 2, 2 ) );
		contentPane.add( spacer );

		JButton cancelButton = new JButton( "Abbrechen" );
		cancelButton.setToolTipText( "Vorgang abbrechen" );
		cancelButton.setFont( RuntimeUtils.zeichensatz );
		cancelButton.setBackground( RuntimeUtils.backgroundColor );
		cancelButton.setAlignmentX( Component.CENTER_ALIGNMENT );
		boolean isCancelActive = false;
		if ( addCancelActionListener ) {
			isCancelActive = true;
		}
		// The button is always added but is only clickable for DataActionType.Suchen. Other
		// actions cannot be cancelled from the dialog.
		cancelButton.setEnabled( isCancelActive );
		cancelButton.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed( ActionEvent e ) {
				// cancel(true) interrupts the worker thread. Cancelling also moves the worker to
				// state DONE, so the listener below still releases the glass panes.
				longTermOperation.cancel( true );
				dialog.dispose();
			}
		} );
		contentPane.add( cancelButton );
		
		// Rechter Mausklick auf den Inhalt fragt nach dem Beenden von ANDI:
		contentPane.addMouseListener( new MouseAdapter() {
			@Override
			public void mouseClicked( MouseEvent e ) {
				if ( e.getButton() == MouseEvent.BUTTON3 ) {
					// Abbruch ANDI:
					int res = JOptionPane.showConfirmDialog( SLAGuiApplicationManager.getInstance().getAppMainFrame(), "M\u00f6chten Sie den Vorgang abbrechen und ANDI beenden?" );
					if ( res == JOptionPane.YES_OPTION ) {
						// Exit status -1 ends the whole application immediately, and the
						// background work is abandoned.
						System.exit( -1 );
					}				
				}
			}				
		} );
		
		// Right-clicking on the dialog itself opens this menu, while right-clicking on the content
		// pane asks directly. Both paths can end the application.
		final JPopupMenu jpMenue = new JPopupMenu();
		final JMenuItem mnuCancel = new JMenuItem( "Vorgang abbrechen" );
		mnuCancel.setToolTipText( "Vorgang abbrechen" );
		mnuCancel.setEnabled( true );
		mnuCancel.setIcon( GuiUtils.createIcon( ImageUtils.AndiImages.IMG_ACHTUNG.getImagePath() ) );
		mnuCancel.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed( ActionEvent ae ) {
				int res = JOptionPane.showConfirmDialog( SLAGuiApplicationManager.getInstance().getAppMainFrame(), "Wenn Sie den Vorgang abbrechen und ANDI beenden k\u00f6nnen\nDaten verloren gehen!\nM\u00f6chten Sie ANDI jetzt beenden?" );
				if ( res == JOptionPane.YES_OPTION ) {
					//Ja:
					System.exit( -1 );
				}				
			}
		} );
		jpMenue.add( mnuCancel );
		// Kontextmenü auf rechten Mausklick auf den Dialog:
		dialog.addMouseListener( new MouseAdapter() {
			@Override
			public void mouseClicked( MouseEvent e ) {
				if ( e.getButton() == MouseEvent.BUTTON3 ) {
					jpMenue.show(e.getComponent(), e.getX(), e.getY());					
				}
			}				
		} );

		// Dialog vorbereiten, aber noch nicht anzeigen
		dialog.pack();
		// The width is fixed at 350 px, and the height is taken from pack() so the bar, spacer and
		// button fit.
		dialog.setSize( 350, dialog.getHeight() );
		dialog.setLocationRelativeTo( SLAGuiApplicationManager.getInstance().getAppMainFrame() );
		dialog.setResizable( false );
		// The dialog stays hidden until the delay thread decides to show it.
		dialog.setVisible( false );
		return dialog;
	}

}
