/*
 * Compares two strings for equality: two nulls are equal, and a null never equals a non-null
 * string.
 */
package com.elnolin.library.comm.utils;

/**
 * Null-safe string helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
