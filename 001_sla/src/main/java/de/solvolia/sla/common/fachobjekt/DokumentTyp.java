/*
 * Serializable contract giving a document type's label and template name.
 */
package de.solvolia.sla.common.fachobjekt;

import java.io.Serializable;

public interface DokumentTyp extends Serializable {

	public abstract String getBezeichnung();
	
	public abstract String getTemplateName();

}
