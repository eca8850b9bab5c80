/*
 * Remote EJB contract for sending a ProductConnectorDto. Callers must handle SAXException, an XML
 * parsing error, as well as SLAException.
 */
package de.solvolia.sla.common.remote;

import de.solvolia.sla.common.exceptions.SLAException;
import de.solvolia.sla.common.fachobjekt.productconnector.ProductConnectorDto;

import javax.ejb.Remote;

import org.xml.sax.SAXException;

@Remote
public interface ProductConnectorBeanRemote {

  void putData(ProductConnectorDto dto) throws SLAException, SAXException;

}
