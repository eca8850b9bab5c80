/*
 * Loads classpath images as scalable icons for the splash window.
 */
package de.solvolia.sla.update.andi.main;

import de.solvolia.sla.client.gui.swing.components.ImageIconScalable;
import de.solvolia.sla.client.util.GuiUtils;

import java.net.URL;

public class Utils {

    public static final ImageIconScalable createIcon(final String iconResourcePath) {
        // The path is resolved by the class loader of GuiUtils, so it is taken relative to the
        // classpath root.
        final URL resource = GuiUtils.class.getClassLoader().getResource(iconResourcePath);
        if (resource != null) {
            return new ImageIconScalable(resource);
        } else {
            throw new IllegalStateException("Resource: " + iconResourcePath + " not found!");
        }
    }
}
