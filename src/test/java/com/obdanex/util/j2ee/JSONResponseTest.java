/*
 * Checks that JSON passes through unchanged when the callback name is missing or blank, and is
 * wrapped as callback(json) otherwise.
 */
package com.obdanex.util.j2ee;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class JSONResponseTest {
    @Test
    void jsonAsGivenOrWrappedInCallback() {
        assertEquals("[1,2]", JSONResponse.buildResponse("[1,2]"));
        assertEquals("{\"a\":1}", JSONResponse.buildResponse(" ", "{\"a\":1}"));
        assertEquals("cb([1,2])", JSONResponse.buildResponse("cb", "[1,2]"));
        assertEquals("cb({\"a\":1})", JSONResponse.buildResponse("cb", "{\"a\":1}"));
    }
}
