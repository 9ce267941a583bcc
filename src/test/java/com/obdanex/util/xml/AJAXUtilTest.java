/*
 * Checks the XML text of AJAXUtil.buildXMLResponse for a failure status, a single element, a list
 * of elements and a bare success. The first responses are built by eight threads at once, and each
 * must match the single-threaded result.
 */
package com.obdanex.util.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.jdom.Element;
import org.junit.jupiter.api.Test;

public class AJAXUtilTest {
    /**
     * Every response starts with this: a declaration ended by CRLF, then the ajax-response root
     * and its VERSION child.
     */
    private static final String HEAD =
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n<ajax-response><VERSION>1.0</VERSION>";

    @Test
    void buildsStatusResponseAloneWithElementAndWithList() throws Exception {
        // Several threads build the first response at once.
        ExecutorService pool = Executors.newFixedThreadPool(8);
        // Holds all eight tasks until each has arrived, so their first calls overlap as closely as
        // possible.
        CyclicBarrier start = new CyclicBarrier(8);
        List futures = new ArrayList();
        for (int i = 0; i < 8; i++) {
            // The lambda returns a value and await throws a checked exception, so submit takes it
            // as a Callable.
            futures.add(pool.submit(() -> { start.await(); return AJAXUtil.buildXMLResponse(false); }));
        }
        for (int i = 0; i < 8; i++) {
            // get rethrows a task's failure, so an exception in any thread fails the test here.
            assertEquals(HEAD + "<STATUS>FAILED</STATUS></ajax-response>\r\n", ((Future)futures.get(i)).get());
        }
        pool.shutdown();

        assertEquals(HEAD + "<STATUS>FAILED</STATUS></ajax-response>\r\n", AJAXUtil.buildXMLResponse(false));

        Element parent = new Element("p").addContent(new Element("a").setText("1"));
        // An element that is still attached to a parent appears in the response as <a>1</a>.
        assertEquals(HEAD + "<STATUS>SUCCESS</STATUS><a>1</a></ajax-response>\r\n",
            AJAXUtil.buildXMLResponse(true, parent.getChild("a")));

        // An element with no content is written as "<b />".
        assertEquals(HEAD + "<STATUS>SUCCESS</STATUS><b /><c>x</c></ajax-response>\r\n",
            AJAXUtil.buildXMLResponse(true, Arrays.asList(new Element("b"), new Element("c").setText("x"))));
        assertEquals(HEAD + "<STATUS>SUCCESS</STATUS></ajax-response>\r\n", AJAXUtil.buildXMLResponse(true));
    }
}
