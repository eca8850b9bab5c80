/*
 * Lays out the info view as four titled sections: roundtrip, JPA-QL query with roundtrip, JPA-QL
 * query alone, and CPU throughput. Each section holds label and text field pairs, and the form
 * ends with a spacer row and the run button. Every component is created lazily by its getter and
 * cached in a field. The constructor calls each getter once to place the component. Later callers
 * such as InfoApplicationMaster and LaufzeitmessungWorker therefore get the very instances shown
 * on screen and can write measurement text into them.
 */
package de.solvolia.sla.client.applications.info;

import de.solvolia.sla.client.util.FolderPanelBuilder;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class InfoDPPanel extends JPanel {
    /**
     * Each field stays null until its getter first runs, and the constructor calls every getter,
     * so none is null once construction is complete.
     */
    private JTextField _roundtripTimeMaxJTextField;
    private JTextField _queryTimeWithRoundtripMaxJTextField;
    private JTextField _queryTimeWithRoundtrip80PercentAvgJTextField;
    private JLabel _queryTimeMinJLabel;
    private JLabel _cpuPointsJLabel;
    private JLabel _queryTime80PercentAvgJLabel;
    private JLabel _roundtripTimeMaxJLabel;
    private JLabel _queryTimeWithRoundtripMinJLabel;
    private JTextField _queryTimeMaxJTextField;
    private JTextField _roundtripTime80ProzentAvgJTextField;
    private JLabel _roundtripTimeMinJLabel;
    private JLabel _queryTimeWithRoundtrip80PercentAvgJLabel;
    private JTextField _cpuPointsJTextField;
    private JButton _runJButton;
    private JTextField _queryTime80PercentAvgJTextField;
    private JTextField _queryTimeMinJTextField;
    private JTextField _queryTimeWithRoundtripMinJTextField;
    private JLabel _queryTimeMaxJLabel;
    private JTextField _roundtripTimeMinJTextField;
    private JLabel _roundtripTime80ProzentAvgJLabel;
    private JLabel _queryTimeWithRoundtripMaxJLabel;

    /**
     * Creates a new <code>InfoDPPanel</code> instance with the measurement rows.
     */
    public InfoDPPanel() {
        super();
        // The builder adds rows in call order, so the order of the calls below is the
        // top-to-bottom order of the form.
        FolderPanelBuilder builder = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        builder.addSeparator("Dauer eines Roundtrips (µs)");
        // Every measurement row uses the same pattern of minimum, 80% average and maximum, each as
        // a label followed by its field.
        builder.addRow(getRoundtripTimeMinJLabel(), getRoundtripTimeMinJTextField(), getRoundtripTime80ProzentAvgJLabel(),
                getRoundtripTime80ProzentAvgJTextField(), getRoundtripTimeMaxJLabel(), getRoundtripTimeMaxJTextField());

        builder.addSeparator("Dauer einer JPA-QL Query incl. Roundtrip (µs)");
        builder.addRow(getQueryTimeWithRoundtripMinJLabel(), getQueryTimeWithRoundtripMinJTextField(),
                getQueryTimeWithRoundtrip80PercentAvgJLabel(), getQueryTimeWithRoundtrip80PercentAvgJTextField(),
                getQueryTimeWithRoundtripMaxJLabel(), getQueryTimeWithRoundtripMaxJTextField());

        builder.addSeparator("Dauer einer JPA-QL Query (µs)");
        builder.addRow(getQueryTimeMinJLabel(), getQueryTimeMinJTextField(), getQueryTime80PercentAvgJLabel(),
                getQueryTime80PercentAvgJTextField(), getQueryTimeMaxJLabel(), getQueryTimeMaxJTextField());

        builder.addSeparator("CPU Performance (Iterationen/s)");
        // The two empty labels fill the first pair slot, which puts the throughput pair in the
        // second slot, where the 80% average pairs sit in the rows above.
        builder.addRow(new JLabel(), new JLabel(), getCpuPointsJLabel(), getCpuPointsJTextField());

        // The empty label only adds a blank row between the results and the button.
        builder.addRow(new JLabel());
        builder.addRow(true, getRunJButton());
    }

    /**
     * Shows the largest of the 100 roundtrip samples, in microseconds. The component name is
     * shared with the other two maximum fields, so it does not identify this field uniquely,
     * unlike the label names.
     */
    public JTextField getRoundtripTimeMaxJTextField() {
        if (_roundtripTimeMaxJTextField == null) {
            _roundtripTimeMaxJTextField = new JTextField();
            _roundtripTimeMaxJTextField.setName("Maximalwert");
        }
        return _roundtripTimeMaxJTextField;
    }

    public JTextField getQueryTimeWithRoundtripMaxJTextField() {
        if (_queryTimeWithRoundtripMaxJTextField == null) {
            _queryTimeWithRoundtripMaxJTextField = new JTextField();
            _queryTimeWithRoundtripMaxJTextField.setName("Maximalwert");
        }
        return _queryTimeWithRoundtripMaxJTextField;
    }

    /**
     * Receives the trimmed mean of the client-timed JPA select calls, which include the network
     * roundtrip.
     */
    public JTextField getQueryTimeWithRoundtrip80PercentAvgJTextField() {
        if (_queryTimeWithRoundtrip80PercentAvgJTextField == null) {
            _queryTimeWithRoundtrip80PercentAvgJTextField = new JTextField();
            _queryTimeWithRoundtrip80PercentAvgJTextField.setName("80% Durchschnitt");
        }
        return _queryTimeWithRoundtrip80PercentAvgJTextField;
    }

    /**
     * Label and text field getters differ: labels get a unique component name plus visible text,
     * while text fields only get a name that repeats their caption.
     */
    public JLabel getQueryTimeMinJLabel() {
        if (_queryTimeMinJLabel == null) {
            _queryTimeMinJLabel = new JLabel();
            _queryTimeMinJLabel.setName("QueryTimeMinJLabel");
            _queryTimeMinJLabel.setText("Minimalwert:");
        }
        return _queryTimeMinJLabel;
    }

    /**
     * Labels the single throughput figure, the only row without minimum and maximum values.
     */
    public JLabel getCpuPointsJLabel() {
        if (_cpuPointsJLabel == null) {
            _cpuPointsJLabel = new JLabel();
            _cpuPointsJLabel.setName("CpuPointsJLabel");
            _cpuPointsJLabel.setText("Durchsatz:");
        }
        return _cpuPointsJLabel;
    }

    public JLabel getQueryTime80PercentAvgJLabel() {
        if (_queryTime80PercentAvgJLabel == null) {
            _queryTime80PercentAvgJLabel = new JLabel();
            _queryTime80PercentAvgJLabel.setName("QueryTime80PercentAvgJLabel");
            _queryTime80PercentAvgJLabel.setText("80% Durchschnitt:");
        }
        return _queryTime80PercentAvgJLabel;
    }

    public JLabel getRoundtripTimeMaxJLabel() {
        if (_roundtripTimeMaxJLabel == null) {
            _roundtripTimeMaxJLabel = new JLabel();
            _roundtripTimeMaxJLabel.setName("RoundtripTimeMaxJLabel");
            _roundtripTimeMaxJLabel.setText("Maximalwert:");
        }
        return _roundtripTimeMaxJLabel;
    }

    public JLabel getQueryTimeWithRoundtripMinJLabel() {
        if (_queryTimeWithRoundtripMinJLabel == null) {
            _queryTimeWithRoundtripMinJLabel = new JLabel();
            _queryTimeWithRoundtripMinJLabel.setName("QueryTimeWithRoundtripMinJLabel");
            _queryTimeWithRoundtripMinJLabel.setText("Minimalwert:");
        }
        return _queryTimeWithRoundtripMinJLabel;
    }

    /**
     * Holds the slowest of the 100 durations that the server itself reports for an empty JPA
     * select.
     */
    public JTextField getQueryTimeMaxJTextField() {
        if (_queryTimeMaxJTextField == null) {
            _queryTimeMaxJTextField = new JTextField();
            _queryTimeMaxJTextField.setName("Maximalwert");
        }
        return _queryTimeMaxJTextField;
    }

    /**
     * Shows the mean of the middle 80 of the 100 sorted roundtrip samples, so one unusually slow
     * or fast call barely moves it.
     */
    public JTextField getRoundtripTime80ProzentAvgJTextField() {
        if (_roundtripTime80ProzentAvgJTextField == null) {
            _roundtripTime80ProzentAvgJTextField = new JTextField();
            _roundtripTime80ProzentAvgJTextField.setName("80% Durchschnitt");
        }
        return _roundtripTime80ProzentAvgJTextField;
    }

    public JLabel getRoundtripTimeMinJLabel() {
        if (_roundtripTimeMinJLabel == null) {
            _roundtripTimeMinJLabel = new JLabel();
            _roundtripTimeMinJLabel.setName("RoundtripTimeMinJLabel");
            _roundtripTimeMinJLabel.setText("Minimalwert:");
        }
        return _roundtripTimeMinJLabel;
    }

    public JLabel getQueryTimeWithRoundtrip80PercentAvgJLabel() {
        if (_queryTimeWithRoundtrip80PercentAvgJLabel == null) {
            _queryTimeWithRoundtrip80PercentAvgJLabel = new JLabel();
            _queryTimeWithRoundtrip80PercentAvgJLabel.setName("QueryTimeWithRoundtrip80PercentAvgJLabel");
            _queryTimeWithRoundtrip80PercentAvgJLabel.setText("80% Durchschnitt:");
        }
        return _queryTimeWithRoundtrip80PercentAvgJLabel;
    }

    /**
     * Receives the raw value of the server's timeCPU call, formatted with digit grouping but
     * without the microsecond scaling applied to the other fields.
     */
    public JTextField getCpuPointsJTextField() {
        if (_cpuPointsJTextField == null) {
            _cpuPointsJTextField = new JTextField();
            _cpuPointsJTextField.setName("Durchsatz");
        }
        return _cpuPointsJTextField;
    }

    /**
     * InfoApplicationMaster attaches the listener to this button, so every press starts a new
     * measurement run with a new worker.
     */
    public JButton getRunJButton() {
        if (_runJButton == null) {
            _runJButton = new JButton();
            _runJButton.setName("RunJButton");
            _runJButton.setText("Messung neu starten");
        }
        return _runJButton;
    }

    /**
     * Filled from the server-reported select durations. Unlike the fields in the section above,
     * this value leaves out the network transfer.
     */
    public JTextField getQueryTime80PercentAvgJTextField() {
        if (_queryTime80PercentAvgJTextField == null) {
            _queryTime80PercentAvgJTextField = new JTextField();
            _queryTime80PercentAvgJTextField.setName("80% Durchschnitt");
        }
        return _queryTime80PercentAvgJTextField;
    }

    /**
     * Like every result field, it first shows the running placeholder and is then either
     * overwritten with the result or cleared when the run fails or is cancelled.
     */
    public JTextField getQueryTimeMinJTextField() {
        if (_queryTimeMinJTextField == null) {
            _queryTimeMinJTextField = new JTextField();
            _queryTimeMinJTextField.setName("Minimalwert");
        }
        return _queryTimeMinJTextField;
    }

    public JTextField getQueryTimeWithRoundtripMinJTextField() {
        if (_queryTimeWithRoundtripMinJTextField == null) {
            _queryTimeWithRoundtripMinJTextField = new JTextField();
            _queryTimeWithRoundtripMinJTextField.setName("Minimalwert");
        }
        return _queryTimeWithRoundtripMinJTextField;
    }

    public JLabel getQueryTimeMaxJLabel() {
        if (_queryTimeMaxJLabel == null) {
            _queryTimeMaxJLabel = new JLabel();
            _queryTimeMaxJLabel.setName("QueryTimeMaxJLabel");
            _queryTimeMaxJLabel.setText("Maximalwert:");
        }
        return _queryTimeMaxJLabel;
    }

    /**
     * Holds the fastest of the 100 empty remote calls, timed on the client with System.nanoTime.
     */
    public JTextField getRoundtripTimeMinJTextField() {
        if (_roundtripTimeMinJTextField == null) {
            _roundtripTimeMinJTextField = new JTextField();
            _roundtripTimeMinJTextField.setName("Minimalwert");
        }
        return _roundtripTimeMinJTextField;
    }

    public JLabel getRoundtripTime80ProzentAvgJLabel() {
        if (_roundtripTime80ProzentAvgJLabel == null) {
            _roundtripTime80ProzentAvgJLabel = new JLabel();
            _roundtripTime80ProzentAvgJLabel.setName("RoundtripTime80ProzentAvgJLabel");
            _roundtripTime80ProzentAvgJLabel.setText("80% Durchschnitt:");
        }
        return _roundtripTime80ProzentAvgJLabel;
    }

    public JLabel getQueryTimeWithRoundtripMaxJLabel() {
        if (_queryTimeWithRoundtripMaxJLabel == null) {
            _queryTimeWithRoundtripMaxJLabel = new JLabel();
            _queryTimeWithRoundtripMaxJLabel.setName("QueryTimeWithRoundtripMaxJLabel");
            _queryTimeWithRoundtripMaxJLabel.setText("Maximalwert:");
        }
        return _queryTimeWithRoundtripMaxJLabel;
    }
}
