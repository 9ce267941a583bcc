package com.obdanex.util;

/**
 * A set of static (or covenientce) methods for supporting the pagination
 * of a query result set or dataset.
 */
public class Paginate {
    /**
     * Constants for use in method calls signifying the nature of the
     * pagination action. <br/>
     * FORWARDS: move forwards in the dataset by *pageSize* records
     * BEGINNING: start from the beginning of the dataset (row 1)
     * BACKWARDS: move backwards in the dataset by *pageSize* records
     * END: position at the end of the dataset
     * ROWSTART: go to a specific row in the dataset
     */
    public final static int FORWARDS   = 0;
    public final static int BEGINNING  = 1;
    public final static int BACKWARDS  = 2;
    public final static int END        = 3;
    public final static int ROWSTART   = 4;

    /**
     * Given the pagination action *func* and the current row start position
     * *rowStart*, returns a new row start position one of the indices of
     * the supplied *subsetDimensions* two-element integer array. The other
     * index gets the the new end of the subset row positions. Both are
     * one-based, meaning that 1 is subtracted in their actual use with the
     * zero-based java indexing scheme. The array *subsetDimensions* is
     * modified in place so the caller knows to where the row result set
     * should be moved.
     */
    public static void setSubsetDimensions(
        int func,
        int[] subsetDimensions,
        int rowStart,
        int pageSize,
        int numRecords
    ) {
        int start = 0;
        int end = 0;

        // With no records both dimensions are set to 0.
        if (numRecords > 0) {
            // A rowStart below 1 is treated as 1.
            start = Math.max(rowStart, 1);
            // ROWSTART and any unknown func keep the clamped rowStart as the new start.
            switch(func) {
                case FORWARDS:
                    // Moves forward only if the new start is still a row, e.g. start 21, pageSize
                    // 10, 25 records: 31 > 25, so the page stays at 21.
                    if ((start + pageSize) <= numRecords) {
                        start += pageSize;
                    }
                    break;
                case BEGINNING:
                    start = 1;
                    break;
                case BACKWARDS:
                    // Uses the raw rowStart rather than the clamped start, then clamps the result
                    // to 1.
                    start = Math.max(1, rowStart - pageSize);
                    break;
                case END:
                    // pageSize must be positive here. The last page begins after the last full
                    // page: 25 records at 10 per page give remainder 5 and start 21; 30 records
                    // give remainder 0 and also start 21.
                    int remainder = (numRecords % pageSize);
                    start =
                        Math.max(
                            1,
                            numRecords - (remainder == 0 ? pageSize : remainder)
                                + 1
                        );
                    break;
            }
            // end is inclusive and never past numRecords, e.g. start 21, pageSize 10, 25 records
            // -> end 25.
            end = Math.min(start + pageSize - 1 , numRecords);
        }
        subsetDimensions[0] = start;
        subsetDimensions[1] = end;
    }

}
