/*
 * Passes the text straight to MD5Util.encode and returns its result unchanged.
 */
package com.elnolin.kds.lib.core.util;

import com.ralsalor.sdk.util.MD5Util;

/**
 * MD5 of a text as 32 lowercase hex digits (passwords, device ids, signatures, file names).
 */
public final class MD5Utils {

    public static String encode(String text) {
        return MD5Util.encode(text);
    }
}
