/*
 * Measures server response times off the event dispatch thread and writes them into the info
 * panel. doInBackground runs four series in a fixed order: 100 empty remote calls and 100 empty
 * JPA selects, both timed on the client, then one CPU throughput figure, then 100 select durations
 * reported by the server. Each series is sorted and reduced to its minimum, maximum and trimmed
 * mean, which are stored in fields. done() then formats those fields on the event thread, or
 * clears the panel when the run was cancelled or failed. The remote bean is looked up once and
 * reused for every call.
 */
package de.solvolia.sla.client.applications.info;

import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.client.util.RemoteUtil;
import de.solvolia.sla.common.exceptions.TechnischeException;
import de.solvolia.sla.common.remote.InfoBeanRemote;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

public final class LaufzeitmessungWorker extends SwingWorker<Boolean, Integer> {
    private final InfoDPPanel _gui;
    private InfoBeanRemote _infoBeanRemote;
    /**
     * The pattern groups digits in threes and shows no decimals. The grouping character follows
     * the default locale.
     */
    private final DecimalFormat _decimalFormat = new DecimalFormat("#,###,##0");
    private long _timeEmptyRoundtrip;
    private long _timeEmptyJpaSelectWithRoundtrip;
    private long _timeCPU;
    private long _timeEmptyJPASelect;
    private long _timeEmptyRoundtripMin;
    private long _timeEmptyRoundtripMax;
    private long _timeEmptyJpaSelectWithRoundtripMin;
    private long _timeEmptyJpaSelectWithRoundtripMax;
    private long _timeEmptyJPASelectMin;
    private long _timeEmptyJPASelectMax;

    LaufzeitmessungWorker(InfoDPPanel gui) {
        _gui = gui;

    }

    /**
     * The bean is looked up on first use and cached for all later calls. A lookup failure is
     * rethrown as a RuntimeException, which SwingWorker hands to done() as an ExecutionException.
     */
    private InfoBeanRemote getInfoBeanRemote() {
        if (_infoBeanRemote == null) {
        	try {
        		RemoteUtil<InfoBeanRemote> remoteBean = new RemoteUtil<>();
				_infoBeanRemote = remoteBean.getBeanAccess("InfoBean");
			} catch (TechnischeException e) {
				throw new RuntimeException("Fehler bei Zugriff auf den Systemzustand", e);
			}
        }
        return _infoBeanRemote;
    }

    @Override
    protected Boolean doInBackground() {
        timeEmptyRoundtripHundertTimes();

        timeEmptyJpaSelectWithRoundtripHundertTimes();

        _timeCPU = getInfoBeanRemote().timeCPU();

        timeEmptyJPASelectHundertTimes();

        return true;
    }

    private void timeEmptyRoundtripHundertTimes() {
        long[] data = new long[100];
        for (int i = 0; i < data.length; i++) {
            data[i] = timeEmptyRoundtrip();
        }
        // Sorting is needed because the minimum and maximum are read from the ends of the array
        // and the trimmed mean assumes sorted order.
        Arrays.sort(data);
        _timeEmptyRoundtripMin = data[0];
        _timeEmptyRoundtripMax = data[data.length - 1];
        _timeEmptyRoundtrip = calc80PercentAvg(data);
    }

    private void timeEmptyJPASelectHundertTimes() {
        long[] data = new long[100];
        for (int i = 0; i < data.length; i++) {

            // This value comes back from the server rather than being timed here, so it leaves out
            // the network roundtrip.
            data[i] = getInfoBeanRemote().timeEmptyJPASelect();
        }
        Arrays.sort(data);
        _timeEmptyJPASelectMin = data[0];
        _timeEmptyJPASelectMax = data[data.length - 1];
        _timeEmptyJPASelect = calc80PercentAvg(data);
    }

    private void timeEmptyJpaSelectWithRoundtripHundertTimes() {
        long[] data = new long[100];
        for (int i = 0; i < data.length; i++) {
            data[i] = timeEmptyJpaSelect();
        }
        Arrays.sort(data);
        _timeEmptyJpaSelectWithRoundtripMin = data[0];
        _timeEmptyJpaSelectWithRoundtripMax = data[data.length - 1];
        _timeEmptyJpaSelectWithRoundtrip = calc80PercentAvg(data);
    }

    // Average of the sorted values without the lowest and highest 10 percent
    private long calc80PercentAvg(long[] data) {
        // For 100 values, 10% is 10, so the loop sums indices 10 to 89 (80 values) and divides by
        // 80 using truncating integer division. For fewer than 10 values the share truncates to 0
        // and every value is averaged.
        Double value10percent = new Double(data.length * 0.1);
        System.out.println("value10percent: " + value10percent.intValue());
        long summe = 0;
        for (int k = value10percent.intValue(); k < data.length - value10percent.intValue(); k++) {
            summe += data[k];
        }
        return summe / (data.length - value10percent.intValue() * 2);
    }

    @Override
    protected void done() {
        // Runs on the event dispatch thread after doInBackground has finished. A cancelled or
        // failed run clears the panel instead of leaving the placeholders; a failure is shown.
        if (!isCancelled()) {
            try {
                get();
            } catch (InterruptedException | ExecutionException e) {
                GuiUtils.clearComponents(_gui);
                GuiUtils.showThrowable("Fehler bei den Laufzeitmessungen", e);
                return;
            }
            // Reaching this point means get() returned normally, so doInBackground filled every
            // measurement field.
            _gui.getRoundtripTime80ProzentAvgJTextField().setText(format(_timeEmptyRoundtrip));
            _gui.getRoundtripTimeMinJTextField().setText(format(_timeEmptyRoundtripMin));
            _gui.getRoundtripTimeMaxJTextField().setText(format(_timeEmptyRoundtripMax));
            _gui.getQueryTimeWithRoundtrip80PercentAvgJTextField().setText(format(_timeEmptyJpaSelectWithRoundtrip));
            _gui.getQueryTimeWithRoundtripMinJTextField().setText(format(_timeEmptyJpaSelectWithRoundtripMin));
            _gui.getQueryTimeWithRoundtripMaxJTextField().setText(format(_timeEmptyJpaSelectWithRoundtripMax));
            _gui.getCpuPointsJTextField().setText(_decimalFormat.format(_timeCPU));
            _gui.getQueryTime80PercentAvgJTextField().setText(format(_timeEmptyJPASelect));
            _gui.getQueryTimeMinJTextField().setText(format(_timeEmptyJPASelectMin));
            _gui.getQueryTimeMaxJTextField().setText(format(_timeEmptyJPASelectMax));
        } else {
            GuiUtils.clearComponents(_gui);
        }
    }

    private String format(long l) {
        // Converts nanoseconds to microseconds by truncating. For example, 1,234,999 ns becomes
        // 1234 and is shown as "1,234" under an English locale.
        return _decimalFormat.format(l / 1000);
    }

    private long timeEmptyJpaSelect() {
        // The wall-clock time covers the whole remote call, including network transfer and the
        // server's work.
        long start = System.nanoTime();
        getInfoBeanRemote().doEmptyJPASelect();
        return System.nanoTime() - start;
    }

    private long timeEmptyRoundtrip() {
        long start = System.nanoTime();
        getInfoBeanRemote().doEmptyRoundtrip();
        return System.nanoTime() - start;
    }

}
