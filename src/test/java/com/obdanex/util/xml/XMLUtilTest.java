/*
 * Checks XMLUtil's shared SAX builder, its element searches and its compact and pretty serializers
 * for strings and files. parse builds documents through getSaxBuilder, so the entity test covers
 * the same builder the other tests use.
 */
package com.obdanex.util.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class XMLUtilTest {
    @TempDir
    File tmp;

    private static Document parse(String xml) throws Exception {
        return XMLUtil.getSaxBuilder().build(new StringReader(xml));
    }

    @Test
    void parsesAndFindsElementNamed() throws Exception {
        Document doc = parse("<r><a><b n=\"deep\"/></a><b n=\"direct\"/></r>");
        // The direct child b is returned even though the nested b comes first in document order.
        assertEquals("direct", XMLUtil.findElementNamed(doc, "b").getAttributeValue("n"));
        assertEquals("deep", XMLUtil.findElementNamed(doc.getRootElement().getChild("a"), "b").getAttributeValue("n"));
        // The root itself counts as a match.
        assertSame(doc.getRootElement(), XMLUtil.findElementNamed(doc, "r"));
        assertNull(XMLUtil.findElementNamed(doc, "none"));
    }

    @Test
    void sharedBuilderExpandsInternalButNotExternalEntities() throws Exception {
        File secret = new File(tmp, "secret.txt");
        Files.write(secret.toPath(), "secret".getBytes("UTF-8"));
        // Declares one external entity pointing at a temporary file and one internal entity.
        Document doc = parse("<!DOCTYPE r [<!ENTITY e SYSTEM \"" + secret.toURI()
            + "\"><!ENTITY i \"inner\">]><r>&e;&i;</r>");
        // The text is "inner" alone: the internal entity is expanded and the external one
        // contributes nothing.
        assertEquals("inner", doc.getRootElement().getText());
    }

    @Test
    void findsElementWithAttributeValue() throws Exception {
        Document doc = parse("<r id=\"x\"><a><b id=\"y\"/></a><b id=\"z\"/></r>");
        assertSame(doc.getRootElement(), XMLUtil.findElementWithAttributeValue(doc, "id", "x"));
        // A match nested below the root is found, and its parent is a.
        assertEquals("a", XMLUtil.findElementWithAttributeValue(doc, "id", "y").getParentElement().getName());
        // The search can also start from an element instead of the document.
        assertEquals("z", XMLUtil.findElementWithAttributeValue(doc.getRootElement(), "id", "z").getAttributeValue("id"));
        assertNull(XMLUtil.findElementWithAttributeValue(doc, "id", "w"));
    }

    @Test
    void writesCompactAndPrettyText() throws Exception {
        Document doc = parse("<r>\n  <a>1</a>\n</r>");
        Element a = doc.getRootElement().getChild("a");
        // Compact output drops the whitespace-only text between elements and ends each line with
        // CRLF.
        String compact = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n<r><a>1</a></r>\r\n";
        // Pretty output puts each element on its own line, indents by two spaces, and ends with an
        // extra blank line.
        String pretty = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n<r>\r\n  <a>1</a>\r\n</r>\r\n\r\n";
        assertEquals(compact, XMLUtil.compactDocumentString(doc));
        assertEquals(pretty, XMLUtil.prettyDocumentString(doc));
        assertEquals("<a>1</a>", XMLUtil.compactElementString(a));
        // Element strings carry no declaration, and a single leaf element prints the same in both
        // styles.
        assertEquals("<a>1</a>", XMLUtil.prettyElementString(a));

        File compactFile = new File(tmp, "c.xml");
        File prettyFile = new File(tmp, "p.xml");
        XMLUtil.writeCompactXMLFile(compactFile.getPath(), doc);
        XMLUtil.writePrettyXMLFile(prettyFile.getPath(), doc);
        // The files must hold exactly the same text as the string forms when read as UTF-8.
        assertEquals(compact, new String(Files.readAllBytes(compactFile.toPath()), "UTF-8"));
        assertEquals(pretty, new String(Files.readAllBytes(prettyFile.toPath()), "UTF-8"));
    }
}
