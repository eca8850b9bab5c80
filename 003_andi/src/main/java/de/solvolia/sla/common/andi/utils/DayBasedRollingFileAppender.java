package de.solvolia.sla.common.andi.utils;

import ch.qos.logback.core.rolling.RollingFileAppender;

/**
 * Logback appender that passes only every DAYS-th rollover request on to the superclass.
 */
public class DayBasedRollingFileAppender<E> extends RollingFileAppender<E>{

	/** Tage nach dem die Logdateien weitergerollt werden sollen */
	private static final int DAYS = 2;
	
	/** interner Zaehler */
	private int interval;
	
	{
		// Initialisierung
		interval = 0;
	}
	
	@Override
	public void rollover() {
	    /** 
	     * Es wird nur bei jedem DAYS-ten Aufruf tatsaechlich weitergerollt:
	     * Zaehler 0 => rollover(), Zaehler wird 1
	     * Zaehler 1 => kein rollover(), Zaehler wird 2
	     * Zaehler 2 => rollover(), Zaehler wird 1
	     * ...
	     */
	    
	    if (interval % DAYS == 0) {
	    	super.rollover();
	    	// Resetting to 0 before the increment keeps the counter at 1 or 2, so it never grows
	    	// without bound.
	    	interval = 0;
	    }
	    
	    interval++; 
	}
}
