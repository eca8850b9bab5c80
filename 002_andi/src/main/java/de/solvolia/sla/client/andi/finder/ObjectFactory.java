package de.solvolia.sla.client.andi.finder;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
	
	private final static QName _FeatureCollection_QNAME = new QName("", "FeatureCollection");
	private final static QName _FeatureMember_QNAME = new QName("", "featureMember");

	public ObjectFactory() {
		super();
	}
	
	/**
	 * Creates a new instance of an Unmarshaller.
	 * 
	 * @return a correctly configured Unmarshaller
	 */
	public Unmarshaller createUnmarshaller() {
		// Each call builds a new JAXBContext rooted at FeatureCollection, so only classes
		// reachable from it are known.
		try {
			JAXBContext jc = JAXBContext.newInstance(FeatureCollection.class);
			return jc.createUnmarshaller();
		}
		catch (JAXBException e) {
			// The checked JAXBException is rethrown unchecked, with the original as cause.
			throw new RuntimeException(e.getMessage(), e);
		}
	}
        
	/**
	 * Create an instance of {@link JAXBElement }{@code<}{@link FeatureCollection }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "gml", name = "FeatureCollection")
	public JAXBElement<FeatureCollection> createFeatureCollection(FeatureCollection value) {
		return new JAXBElement<FeatureCollection>(_FeatureCollection_QNAME, FeatureCollection.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code<}{@link FeatureMember }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "gml", name = "featureMember")
	public JAXBElement<FeatureMember> createFeatureMember(FeatureMember value) {
		return new JAXBElement<FeatureMember>(_FeatureMember_QNAME, FeatureMember.class, null, value);
	}

}
