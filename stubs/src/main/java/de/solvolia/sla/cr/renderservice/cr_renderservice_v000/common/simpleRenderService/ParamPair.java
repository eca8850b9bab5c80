/*
 * Stand-in für den Parameter des Crystal-Reports-Druckdienstes (ParamPair des Render-Service).
 * Der Druckdienst selbst wird nicht nachgebaut; siehe CRExporter.
 */
package de.solvolia.sla.cr.renderservice.cr_renderservice_v000.common.simpleRenderService;

import java.io.Serializable;

/**
 * Ein Name/Wert-Paar, das beim Rendern an die Druckvorlage übergeben wird (z. B. "Blanko").
 */
public class ParamPair implements Serializable {

	private final String _name;
	private final String _value;

	public ParamPair(String name, String value) {
		_name = name;
		_value = value;
	}

	public String getName() {
		return _name;
	}

	public String getValue() {
		return _value;
	}
}
