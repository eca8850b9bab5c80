// Stand-in for the map component's ApplicationContext (embedded GIS component that can't be had):
// holds the help context that the map's tools report their topics to.
package de.solvolia.sla.proagrar.cd.antrag.client.flaechen.grafik.context;

import java.util.ArrayList;
import java.util.List;

public final class ApplicationContext {

	private static final ApplicationContext _instance = new ApplicationContext();

	private final HelpContext _helpContext = new HelpContext();

	/** Hilfe-Kontext der Karte mit den Listenern, die einen Themenwechsel erfahren. */
	public static final class HelpContext {

		private final List<HelpContextListener> _listener = new ArrayList<HelpContextListener>();

		public void addListener(HelpContextListener listener) {
			_listener.add(listener);
		}
	}

	private ApplicationContext() {
	}

	public static ApplicationContext getInstance() {
		return _instance;
	}

	public HelpContext getHelpContext() {
		return _helpContext;
	}
}
