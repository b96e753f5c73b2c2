/*
 * Passes the text straight to the SDK's MD5Util.encode and returns that result unchanged.
 */
package com.elnolin.library.comm.utils;

import com.ralsalor.sdk.util.MD5Util;

/**
 * MD5 digest of a text as 32 lowercase hex digits.
 */
public final class MD5Utils {

    private MD5Utils() {
    }

    public static String encode(String text) {
        return MD5Util.encode(text);
    }
}
