/*
 * Comparison helpers for ordering instance indexes.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.provider;

/**
 * Helpers for the instance indexes.
 */
public final class Utils {

    private Utils() {
    }

    public static final class CompareUtils {

        private CompareUtils() {
        }

        /** Ascending order of two longs: negative, zero or positive. */
        public static int compare(long a, long b) {
            // Long.compare avoids the overflow of a - b: compare(Long.MIN_VALUE, 1) is negative,
            // while the subtraction wraps to a positive value.
            return Long.compare(a, b);
        }
    }
}
