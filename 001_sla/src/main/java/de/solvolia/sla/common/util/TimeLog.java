/*
 * Measures elapsed time of named timers, in milliseconds by default or in nanoseconds when
 * constructed with useNano. start stores the current clock value under the name and pushes the
 * name on a stack of open timers. Every stop variant removes both entries and returns or formats
 * the difference, so each stop needs an earlier start of the same name. The stack lets the
 * LastStarted methods stop the most recently started open timer. tearDown stops and logs every
 * timer still open, then clears both structures.
 */
package de.solvolia.sla.common.util;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;

public class TimeLog {

	private final Logger _logger;

	private final Map<String, Long> _timeLogs = new ConcurrentHashMap<String, Long>();
	/**
	 * Open timer names in start order; a name started twice appears twice here, while the map
	 * keeps only its later start time.
	 */
	private final Stack<String> _offeneTimer = new Stack<String>();

	private final boolean _useNano;

	public TimeLog(final Logger logger) {
		this(logger, false);
	}

	public TimeLog(final Logger logger, final boolean useNano) {
		_logger = logger;
		_useNano = useNano;
	}

	public long start(final String name) {
		long result;
		if (_useNano) {
			result = System.nanoTime();
		} else {
			result = System.currentTimeMillis();
		}
		_timeLogs.put(name, result);
		_offeneTimer.push(name);
		return result;
	}

	public void clear() {
		_timeLogs.clear();
		_offeneTimer.clear();
	}

	public void startWithReflect(final String name) {
		start(name);
		_logger.info(name + " started");
	}

	public long stopLastStarted() {
		// peek throws EmptyStackException when no timer is open.
		return stop(_offeneTimer.peek());
	}

	/**
	 * Stop und Zeitänderung seit start
	 *
	 * @param name
	 * @return diff seit start Aufruf
	 */
	public long stop(final String name) {
		final long startTime = _timeLogs.remove(name);
		// Removes the most recent open entry of the stopped name.
		_offeneTimer.removeElementAt(_offeneTimer.lastIndexOf(name));
		long result;
		if (_useNano) {
			result = System.nanoTime() - startTime;
		} else {
			result = System.currentTimeMillis() - startTime;
		}
		return result;
	}

	public String stopFormatted(final String name) {
		final long duration = stop(name);
		String result = null;
		if (_useNano) {
			// Integer division truncates, e.g. 1,999,999 ns shows as 1999µs 1ms.
			result = name + " Duration: " + duration + "ns " + duration / 1000 + "µs " + duration / 1000000 + "ms";
		} else {
			result = name + " Duration: " + duration + "ms";
		}
		return result;
	}

	/**
	 * stop und mit operationCount formatiert
	 *
	 * @param name
	 * @param operationCount
	 */
	public String stopFormatted(final String name, final long operationCount) {
		long duration = stop(name);
		if (_useNano) {
			// Converts to milliseconds because formatTimeLogEntry labels durations as ms, e.g.
			// 2,500,000 ns becomes 2.
			duration = duration / 1000000;
		}
		return formatTimeLogEntry(name, operationCount, duration);
	}

	public String stopLastStartedFormatted(final long operationCount) {
		final String name = _offeneTimer.peek();
		return stopFormatted(name, operationCount);
	}

	/**
	 * Formatiert einen TimeLog Eintrag mit der Duration für N Operation<br>
	 * durationPerOP und operationsPerSeconds wird automatisch berechnet
	 *
	 * @param name
	 * @param operationCount
	 * @param duration
	 */
	public String formatTimeLogEntry(final String name, final long operationCount, final long duration) {
		final String result;
		final BigDecimal dDuration = new BigDecimal(duration).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal dOperationCount;
		// A count of zero is divided as one to avoid division by zero, while the original count is
		// still printed.
		if (operationCount == 0) {
			dOperationCount = BigDecimal.ONE.setScale(2, BigDecimal.ROUND_HALF_UP);
		} else {
			dOperationCount = new BigDecimal(operationCount).setScale(2, BigDecimal.ROUND_HALF_UP);
		}
		final BigDecimal durationPerOP = dDuration.divide(dOperationCount, 2, BigDecimal.ROUND_HALF_UP);
		result = name + " OperationCount: " + operationCount + " (Overall Duration: " + duration + " ms)"
				+ " (Duration per OP: " + durationPerOP + " ms)"
				+ " "
				+ (durationPerOP.longValue() > 0 ? "(OP per Second: "
						+ new BigDecimal(1000).divide(durationPerOP, 0, BigDecimal.ROUND_HALF_UP) + ")" : "");
		return result;
	}

	/**
	 * Loggt alle bisher vergessenen Timer und wirft dies mit Debuginformationen ins Log<br>
	 * Timer werden im Anschluss auch gelöscht
	 */
	public void tearDown() {
		// The concurrent map's key set tolerates removal by stop during iteration.
		for (final String name : _timeLogs.keySet()) {
			_logger.info("TimeLog.tearDown --> " + stopFormatted(name));
		}
		clear();
	}

	public String stopLastStartedFormattedWithReflect(final long operationCount) {
		final String message = stopLastStartedFormatted(operationCount);
		if (_logger != null) {
			_logger.info(message);
		}
		return message;
	}
}
