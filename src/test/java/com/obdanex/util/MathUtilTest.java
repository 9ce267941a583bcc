/*
 * Checks MathUtil's initial hash-map sizing and its shared boxed Integer and Long values.
 */
package com.obdanex.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

public class MathUtilTest {
    @Test
    void hmInitialSizeIsFirstPrimeAboveOneAndAHalfTimes() {
        // 10 × 1.5 = 15 and the next prime is 17; 2 × 1.5 = 3 and the next prime above 3 is 5.
        assertEquals(17, MathUtil.hmInitialSize(10));
        assertEquals(5, MathUtil.hmInitialSize(2));
    }

    @Test
    void sharesBoxesFrom0To1023Only() {
        assertSame(MathUtil.getInteger(1023), MathUtil.getInteger(1023));
        assertSame(MathUtil.getLong(7), MathUtil.getLong(7L));
        assertEquals(Long.valueOf(7), MathUtil.getLong(7L));
        // 1024 is just past the shared range, so each call gives a separate object.
        assertNotSame(MathUtil.getInteger(1024), MathUtil.getInteger(1024));
        // Negative values come back equal, but the test does not assert that they are shared.
        assertEquals(Integer.valueOf(-1), MathUtil.getInteger(-1));
        assertNotSame(MathUtil.getLong(5000L), MathUtil.getLong(5000L));
    }
}
