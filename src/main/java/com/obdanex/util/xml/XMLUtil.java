/*
 * Shared JDOM helpers: one parser configured in a static block against external entities, and two
 * reusable outputters (compact and pretty) that serialize documents or elements to strings or to
 * UTF-8 files. Recursive searches locate the first element matching a name or an attribute value.
 * The Document overloads start at the root element and delegate to the Element versions. Those
 * test the starting element itself before handing its descendants to private recursive helpers.
 * All members are static, so every caller shares the same builder and outputter instances.
 */
package com.obdanex.util.xml;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.util.Iterator;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * An XML helper utility.
 *
 */
public class XMLUtil {
    /**
     * Declared before the static block, so it already exists when that block configures it.
     */
    private static final SAXBuilder saxBuilder = new SAXBuilder();

    static {
        // Keep the shared builder from resolving external entities
        saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // JDOM sets external-general-entities again on each parser it makes, so external entities
        // are also resolved to empty text; internal entities still expand
        saxBuilder.setEntityResolver(new EntityResolver() {
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
    }

    private static final XMLOutputter compactXMLOutputter = new XMLOutputter(Format.getCompactFormat());
    private static final XMLOutputter prettyXMLOutputter = new XMLOutputter(Format.getPrettyFormat());

    /**
     * Returns the shared instance, so settings a caller changes on it apply to every later parse
     * through it.
     */
    public static SAXBuilder getSaxBuilder() {
        return saxBuilder;
    }

    /**
     * Checks the direct children first via getChild, and only if none matches descends into each
     * child in document order, stopping at the first hit; returns null if the subtree has no
     * match. For root children [x, b], where x also contains a b, the direct b is returned.
     */
    private static Element findChildElementNamed(Element element, String elementName) {
        Element foundElement = element.getChild(elementName);

        if (foundElement == null) {
            for (Iterator itr = element.getChildren().iterator(); foundElement == null && itr.hasNext();) {
                foundElement = findChildElementNamed((Element)itr.next(), elementName);
            }
        }
        return foundElement;
    }

    /**
     * @param element The current element where the recursive search begins (:INPUT)
     * @param elementName The name of the element to search for
     *
     * @return Element The element named <code>elementName</code>
     */
    public static Element findElementNamed(Element element, String elementName) {
        return element.getName().equals(elementName) ? element : findChildElementNamed(element, elementName);
    }

    public static Element findElementNamed(Document document, String elementName) {
        return findElementNamed(document.getRootElement(), elementName);
    }

    /**
     * Unlike the name search, this is a plain depth-first walk: each child is tested, then its
     * whole subtree is searched before the next sibling. With children [x, y], where a grandchild
     * under x and y both match, the grandchild is returned. Values are compared with equals, so
     * case and whitespace must match exactly; null means no match.
     */
    private static Element findChildElementWithAttributeValue(Element element,
                                                                String attributeName,
                                                                String attributeValue)
    {
        Element foundElement = null;

        for (Iterator itr = element.getChildren().iterator(); foundElement == null && itr.hasNext();) {
            Element e = (Element)itr.next();
            Attribute attr = e.getAttribute(attributeName);
            foundElement = attr != null && attr.getValue().equals(attributeValue)
                            ? e
                            : findChildElementWithAttributeValue(e, attributeName, attributeValue);
        }
        return foundElement;
    }

    /**
     * @param element The current element where the recursive search begins (:INPUT)
     * @param attributeName
     * @param attributeValue
     *
     * @return Element The element that contains the <code>attribute</code> with value <code>attributeValue</code>.
     */
    public static Element findElementWithAttributeValue(Element element, String attributeName, String attributeValue) {
        // The start element itself is tested first, so a match on it wins over any descendant.
        Attribute attribute = element.getAttribute(attributeName);
        return
            attribute != null && attribute.getValue().equals(attributeValue)
                ? element
                : findChildElementWithAttributeValue(element, attributeName, attributeValue);
    }

    public static Element findElementWithAttributeValue(Document document, String attributeName, String attributeValue) {
        return findElementWithAttributeValue(document.getRootElement(), attributeName, attributeValue);
    }

    /**
     * Callers receive the shared outputter, so a format change made through it affects every
     * method here that serializes.
     */
    public static XMLOutputter getCompactXMLOutputter() {
        return compactXMLOutputter;
    }

    public static XMLOutputter getPrettyXMLOutputter() {
        return prettyXMLOutputter;
    }

    public static void writeCompactXMLFile(String outputXMLFilename, Document document) {
        BufferedWriter bufferedWriter = null;

        try {
            try {
                // The writer is opened inside the inner try so that the finally can close whatever
                // was created; an exception thrown by close is caught by the outer handler as
                // well.
                bufferedWriter = new BufferedWriter(
                                     new OutputStreamWriter(
                                         new FileOutputStream(outputXMLFilename),
                                             "UTF-8"
                                     )
                                 );
                compactXMLOutputter.output(document, bufferedWriter);
                bufferedWriter.flush();
            } finally {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
            }
        } catch (IOException ioe) {
            // write failures are ignored
        }
    }

    public static void writePrettyXMLFile(String outputXMLFilename, Document document) {
        BufferedWriter bufferedWriter = null;

        try {
            try {
                // Same pattern as the compact writer, differing only in the outputter used.
                bufferedWriter = new BufferedWriter(
                                     new OutputStreamWriter(
                                         new FileOutputStream(outputXMLFilename),
                                             "UTF-8"
                                     )
                                 );
                prettyXMLOutputter.output(document, bufferedWriter);
                bufferedWriter.flush();
            } finally {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
            }
        } catch (IOException ioe) {
            // write failures are ignored
        }
    }

    /**
     * Compact format normalizes whitespace and adds no indentation, which keeps the response
     * strings built by AJAXUtil short.
     */
    public static String compactDocumentString(Document document) {
        return compactXMLOutputter.outputString(document);
    }

    public static String compactElementString(Element element) {
        return compactXMLOutputter.outputString(element);
    }

    public static String prettyDocumentString(Document document) {
        return prettyXMLOutputter.outputString(document);
    }

    public static String prettyElementString(Element element) {
        return prettyXMLOutputter.outputString(element);
    }
}
