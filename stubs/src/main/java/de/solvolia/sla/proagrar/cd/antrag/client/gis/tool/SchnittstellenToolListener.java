// Stand-in for the map component's SchnittstellenToolListener (embedded GIS component that can't
// be had): told when an interactive tool (e.g. splitting) has finished.
package de.solvolia.sla.proagrar.cd.antrag.client.gis.tool;

public interface SchnittstellenToolListener {

	void onFinished(boolean success);

	/** Das Werkzeug wurde ein- oder ausgeschaltet. */
	void onChangedActivation(boolean active);
}
