/*
 * Marshals and unmarshals ProductConnectorDto types through JAXBUtils, always with schema
 * validation. When no schema stream is passed in, it is loaded from the classpath as
 * /resources/xsd/ followed by the simple class name and .xsd.
 */
package de.solvolia.sla.common.util;

import de.solvolia.sla.common.fachobjekt.productconnector.ProductConnectorDto;

import java.io.InputStream;

import javax.xml.bind.JAXBException;

import org.xml.sax.SAXException;

public class ProductConnectorJAXBUtils {

	private ProductConnectorJAXBUtils() {
	}

	/**
	 * The schema is chosen by the runtime class of dto, so a subclass is validated against its own
	 * XSD.
	 */
	public static <T extends ProductConnectorDto> String marshall(final T dto) throws JAXBException, SAXException {
		return marshall(dto, JAXBUtils.getXsdPath(dto.getClass()));
	}

	public static <T extends ProductConnectorDto> String marshall(final T dto, InputStream xmlSchema)
			throws JAXBException, SAXException {
		return JAXBUtils.marshall(dto, xmlSchema);
	}

	public static <T extends ProductConnectorDto> T unmarshall(final Class<T> clazz, final String xml)
			throws JAXBException, SAXException {
		// Here the schema is chosen from clazz, the type the XML is expected to hold.
		return unmarshall(clazz, xml, JAXBUtils.getXsdPath(clazz));
	}

	public static <T extends ProductConnectorDto> T unmarshall(final Class<T> clazz, final String xml, InputStream xmlSchema)
			throws JAXBException, SAXException {
		return JAXBUtils.unmarshall(clazz, xml, xmlSchema);
	}

}
