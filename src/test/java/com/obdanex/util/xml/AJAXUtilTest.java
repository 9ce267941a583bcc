package com.obdanex.util.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.jdom.Element;
import org.junit.jupiter.api.Test;

public class AJAXUtilTest {
    private static final String HEAD =
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n<ajax-response><VERSION>1.0</VERSION>";

    @Test
    void buildsStatusResponseAloneWithElementAndWithList() {
        assertEquals(HEAD + "<STATUS>FAILED</STATUS></ajax-response>\r\n", AJAXUtil.buildXMLResponse(false));

        Element parent = new Element("p").addContent(new Element("a").setText("1"));
        assertEquals(HEAD + "<STATUS>SUCCESS</STATUS><a>1</a></ajax-response>\r\n",
            AJAXUtil.buildXMLResponse(true, parent.getChild("a")));

        assertEquals(HEAD + "<STATUS>SUCCESS</STATUS><b /><c>x</c></ajax-response>\r\n",
            AJAXUtil.buildXMLResponse(true, Arrays.asList(new Element("b"), new Element("c").setText("x"))));
        assertEquals(HEAD + "<STATUS>SUCCESS</STATUS></ajax-response>\r\n", AJAXUtil.buildXMLResponse(true));
    }
}
