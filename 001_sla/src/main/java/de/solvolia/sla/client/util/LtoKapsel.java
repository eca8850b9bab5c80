/*
 * Runs a subclass's `doBackgroundTask` in a `SwingWorker` handed to
 * `ControllerUtils.executeActionLTO` as a read action titled `actionTitle`, with the application
 * main frame as parent. `done()` calls `get()` so that an exception from the background task
 * surfaces. Success then calls the `fehlerfrei` hook, and failure calls `mitFehler` and shows the
 * error. Creating an instance is what starts the action.
 */
package de.solvolia.sla.client.util;

import de.solvolia.sla.client.gui.swing.DataActionType;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;

import javax.swing.SwingWorker;

public abstract class LtoKapsel
{
   public LtoKapsel(String actionTitle)
    {
        ControllerUtils.executeActionLTO(new SwingWorker<Boolean, Integer>()
        {
            @Override
            protected Boolean doInBackground() throws Exception
            {
                doBackgroundTask();
                return true;
            }

            @Override
            protected void done()
            {
                // `fehlerfrei` is also inside the try, so an exception it throws is treated like a
                // failed task: `mitFehler` runs and the error is shown.
                try
                {
                    get();
                    fehlerfrei();
                }
                catch (Exception e)
                {
                    mitFehler();
                    GuiUtils.showThrowable("Fehler beim " + actionTitle, e);
                }
            }
        }, DataActionType.Lesen, actionTitle, true, SLAGuiApplicationManager.getInstance().getAppMainFrame());
    }

    protected abstract void doBackgroundTask() throws Exception;

    protected void mitFehler()
    {
    };

    protected void fehlerfrei()
    {
    };

};
