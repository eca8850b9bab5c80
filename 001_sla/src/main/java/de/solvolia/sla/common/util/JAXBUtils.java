package de.solvolia.sla.common.util;

import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

public class JAXBUtils 
{
  private JAXBUtils() {}


  /**
   * Unmarshall the given String to a Object of the given Type
   *
   * @param <T>
   * @param clazz
   *          The Type of the resulting Object
   * @param xml
   *          The XML representing
   * @param schema
   *          The XML schema used for validation
   * @return the unmarshalled object
   * @throws JAXBException
   * @throws SAXException
   */
  public static <T> T  unmarshall(final Class<T> clazz,
                                               final String xml,
                                               InputStream schema )
                  throws JAXBException, SAXException
  {
    return unmarshall(clazz, xml, schema, true);
  }

  /**
   *
   * @deprecated Marked as deprecated to show, that all usages should be removed and a schemavalidation should be done by all
   *             marshalling.
   *
   * @param clazz
   * @param xml
   * @return the unmarshalled object
   * @throws JAXBException
   */
  @Deprecated
  public static <T> T unmarshallWithoutSchemavalidation(final Class<T> clazz, final String xml)
                  throws JAXBException
  {
    try
    {
      // The schema stream is null and never read, because validate is false.
      return unmarshall(clazz, xml, null, false);
    }
    catch( SAXException e )
    {
      // SAXException can only come from schema creation, which is skipped when validate is false,
      // so it is rethrown unchecked.
      throw new RuntimeException(e);
    }
  }

  /**
   *
   * @param <T>
   * @param clazz
   * @param xml
   * @param schemaStream
   * @param validate whether the XML is validated against the schema
   * @return the unmarshalled object
   * @throws SAXException
   */
  private static <T> T unmarshall(final Class<T> clazz, final String xml, InputStream schemaStream, boolean validate)  throws SAXException, JAXBException
  {
    JAXBContext jaxbContext = JAXBContext.newInstance(clazz);
    final Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
    if( validate )
    {
      SchemaFactory validatorFactory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
      // Throws SAXException if the stream is not a valid XSD. The stream is read but not closed
      // here, so the caller owns it.
      final Schema schema = validatorFactory.newSchema(new StreamSource(schemaStream));
      unmarshaller.setSchema(schema);
    }
    // DTDs and external entities are not resolved
    XMLInputFactory inputFactory = XMLInputFactory.newInstance();
    // Parsing goes through this StAX reader so that these settings apply. Unmarshalling the raw
    // string directly would not use this factory.
    inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
    inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
    XMLStreamReader xmlReader;
    try
    {
      // StAX setup errors are wrapped so callers see only JAXBException.
      xmlReader = inputFactory.createXMLStreamReader(new StringReader(xml));
    }
    catch( XMLStreamException e )
    {
      throw new JAXBException(e);
    }
    // When a schema is set, validation errors surface here as a JAXBException.
    final Object result = unmarshaller.unmarshal(xmlReader);
    // Throws ClassCastException if the root element binds to a type other than clazz.
    return clazz.cast(result);
  }


  /**
   * Creates a marshalled version of the given Object
   *
   * @param obj
   *          The Object which should be marshalled
   * @param schema
   *          The XML schema used for validation
   * @return The marshalled version as xml String
   * @throws JAXBException
   * @throws SAXException
   */
  public static String  marshall(final Object obj,
                                               InputStream schema)
                  throws JAXBException, SAXException
  {
    return marshall(obj, schema,true);
  }
  
  /**
   *
   * @deprecated Marked as deprecated to show, that all usages should be removed and a schemavalidation should be done by all
   *             marshalling.
   * @param obj
   * @return The marshalled version as xml String
   * @throws JAXBException
   */
  @Deprecated
  public static String marshallWithoutSchemavalidation(final Object obj)
                  throws JAXBException
  {
    try
    {
      return marshall(obj, null,false);
    }
    catch( SAXException e )
    {
      throw new RuntimeException(e);
    }

  }

  /**
   *
   * @param obj
   * @param schemaStream the XML schema used for validation
   * @param validate whether the XML is validated against the schema
   * @return The marshalled version as xml String
   * @throws JAXBException
   * @throws SAXException
   */
  private static String marshall(final Object obj,
                               InputStream schemaStream,
                               boolean validate)
                  throws JAXBException, SAXException
  {

    // The context is built from the runtime class, so obj must be non-null and JAXB-bound. A new
    // context is created on every call.
    final JAXBContext context = JAXBContext.newInstance(obj.getClass());
    final Marshaller marshaller = context.createMarshaller();
    if( validate )
    {
      SchemaFactory validatorFactory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
      final Schema schema = validatorFactory.newSchema(new StreamSource(schemaStream));
      marshaller.setSchema(schema);
    }
    StringWriter stringWriter = new StringWriter();
    marshaller.marshal( obj, stringWriter );
    return stringWriter.toString();
  }

  public static InputStream getXsdPath(Class<?> clazz)
  {
    // Resolves a classpath resource by simple class name. For example, class Foo maps to
    // /resources/xsd/Foo.xsd. Returns null if the resource is absent.
    return JAXBUtils.class.getResourceAsStream("/resources/xsd/" + clazz.getSimpleName() + ".xsd");
  }

}
