/*
 * Provides a prime-based size for hash maps, plus boxed Integer and Long values 0 through 1023
 * built once in the static initializer and handed out by the getters; values outside that range
 * get a new object on each call.
 */
package com.obdanex.util;

public class MathUtil {
    /**
     * Trial division by each i while i*i <= N, stopping at the first divisor; N below 4 skips the
     * loop and yields true.
     */
    private static boolean isPrime( long N )
    {
        boolean isPrime = true;
        for (long i = 2L; i * i <= N; i++ ){
            if (isPrime = N % i != 0L)
               continue;
            break;
        }
        return isPrime;
    }

    /**
     * Takes 1.5 times numItems, truncated, then returns the next prime strictly above it: 10 items
     * give 15, then 16 fails and 17 is returned.
     */
    public static int hmInitialSize( int numItems ) {
        long hashMapSize = (long)(numItems * 1.5);
        while (!isPrime(hashMapSize += 1L));  //increment hashMapSize till prime
        return (int) hashMapSize;
    }

    /***********************************************************************
    * Save Integers and Longs in the most frequently used range (0-1023)
    ***********************************************************************/
    private static final int NUM_CACHED_INTEGERS = 1023 + 1;
    private static final int NUM_CACHED_LONGS = 1023 + 1;

    private static Integer[] arrCachedIntegers = new Integer[NUM_CACHED_INTEGERS];
    private static Long[] arrCachedLongs = new Long[NUM_CACHED_LONGS];

    static {
        int i;
        for (i=0; i<NUM_CACHED_INTEGERS; i++) {
            arrCachedIntegers[i] = new Integer(i);
        }

        for (i=0; i<NUM_CACHED_LONGS; i++) {
            arrCachedLongs[i] = new Long(i);
        }

    }

    public static Integer getInteger(int i) {
        return i >= 0 && i < NUM_CACHED_INTEGERS
            ? arrCachedIntegers[i]
            : new Integer(i)
        ;
    }

    public static Long getLong(int i) {
        return i >= 0 && i < NUM_CACHED_LONGS
            ? arrCachedLongs[i]
            : new Long(i)
        ;
    }

    public static Long getLong(long l) {
        return l >= 0 && l < NUM_CACHED_LONGS
            ? arrCachedLongs[(int) l]
            : new Long(l)
        ;
    }
}
