/*
 * Checks how Paginate.setSubsetDimensions turns each move into a first and last row (1-based),
 * with a page size of 10.
 */
package com.obdanex.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

public class PaginateTest {
    private static int[] move(int func, int rowStart, int numRecords) {
        int[] dims = new int[2];
        Paginate.setSubsetDimensions(func, dims, rowStart, 10, numRecords);
        return dims;
    }

    @Test
    void setsRowsOfEachMove() {
        assertArrayEquals(new int[] {11, 20}, move(Paginate.FORWARDS, 1, 25));
        // Moving forwards from the last page keeps 21–25, with the end clamped to the 25 records.
        assertArrayEquals(new int[] {21, 25}, move(Paginate.FORWARDS, 21, 25));
        assertArrayEquals(new int[] {1, 10}, move(Paginate.BEGINNING, 21, 25));
        // Moving backwards from row 5 cannot go below row 1.
        assertArrayEquals(new int[] {1, 10}, move(Paginate.BACKWARDS, 5, 25));
        assertArrayEquals(new int[] {11, 20}, move(Paginate.BACKWARDS, 21, 25));
        assertArrayEquals(new int[] {21, 25}, move(Paginate.END, 1, 25));
        // With 30 records, the last page is a full 21–30.
        assertArrayEquals(new int[] {21, 30}, move(Paginate.END, 1, 30));
        assertArrayEquals(new int[] {7, 16}, move(Paginate.ROWSTART, 7, 25));
        // A negative start is clamped to row 1.
        assertArrayEquals(new int[] {1, 10}, move(Paginate.ROWSTART, -3, 25));
    }

    @Test
    void noRecordsGivesZeros() {
        // With no records, both bounds are zero.
        assertArrayEquals(new int[] {0, 0}, move(Paginate.END, 5, 0));
    }
}
