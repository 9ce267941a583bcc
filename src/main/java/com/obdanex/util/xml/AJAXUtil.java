/*
 * Builds compact XML reply strings whose root ajax-response holds a VERSION element fixed at 1.0
 * and a STATUS element set to SUCCESS or FAILED. A single template document is assembled lazily
 * from the static elements the first time any builder runs. Each builder then works on a deep
 * clone of that template, so the template never carries a status or payload. Optional payload
 * elements are appended after STATUS, and the result is serialized with XMLUtil's compact
 * outputter.
 */
package com.obdanex.util.xml;

import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

public class AJAXUtil {
    private static final String ROOTNAME = "ajax-response";
    private static final String VERSIONNAME = "VERSION";
    private static final String STATUSNAME = "STATUS";

    private static final String VERSION = "1.0";

    private static final String STATUS_SUCCESS = "SUCCESS";
    private static final String STATUS_FAILED = "FAILED";

    /**
     * volatile lets the double-checked lock in copyAjaxDoc publish the finished template to other
     * threads; the static elements are attached to root only once, inside that lock.
     */
    private static volatile Document ajaxDoc = null;
    private static Element root = new Element(ROOTNAME);
    private static Element version = new Element(VERSIONNAME).setText(VERSION);
    private static Element status = new Element(STATUSNAME);

    private static Document copyAjaxDoc() {
        if (ajaxDoc == null) {
            synchronized (AJAXUtil.class) {
                if (ajaxDoc == null) {
                    root.addContent(version);
                    root.addContent(status);
                    ajaxDoc = new Document(root);
                }
            }
        }

        // The clone is deep, so callers can set STATUS and append children without changing the
        // shared template.
        return (Document)ajaxDoc.clone();
    }

    public static String buildXMLResponse(boolean successful) {
        Document ajaxDocCopy = copyAjaxDoc();
        Element root = ajaxDocCopy.getRootElement();
        root.getChild(STATUSNAME).setText(successful ? STATUS_SUCCESS : STATUS_FAILED);

        return XMLUtil.compactDocumentString(ajaxDocCopy);
    }

    public static String buildXMLResponse(boolean successful, Element element) {
        Document ajaxDocCopy = copyAjaxDoc();
        Element root = ajaxDocCopy.getRootElement();
        root.getChild(STATUSNAME).setText(successful ? STATUS_SUCCESS : STATUS_FAILED);

        // A parentless element is attached directly and so gains the response copy as its parent.
        // An element already attached elsewhere is cloned instead, because JDOM rejects adding an
        // element that has a parent.
        root.addContent(element.getParent() == null ? element : (Element)element.clone());
        return XMLUtil.compactDocumentString(ajaxDocCopy);
    }

    public static String buildXMLResponse(boolean successful, List elements) {
        Document ajaxDocCopy = copyAjaxDoc();
        Element root = ajaxDocCopy.getRootElement();
        root.getChild(STATUSNAME).setText(successful ? STATUS_SUCCESS : STATUS_FAILED);

        for (Iterator itr = elements.iterator(); itr.hasNext();) {
            Element element = (Element)itr.next();
            root.addContent(element.getParent() == null ? element : (Element)element.clone());
        }
        return XMLUtil.compactDocumentString(ajaxDocCopy);
    }
}
