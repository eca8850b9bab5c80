package de.solvolia.sla.update.andi.main;

import javax.swing.JFrame;

/**
 * Rahmenloses Frame als Grundlage für die Dialogfenster des Updates
 */
class FrameForDialog extends JFrame {

    /**
     * @param title Titel des Frames
     */
    public FrameForDialog(final String title) {
        super(title);
        setUndecorated(true);
        setVisible(true);
        setLocationRelativeTo(null);
        setIconImage(Utils.createIcon("resources/icons/iconAndi.png").getImage());
    }
}
