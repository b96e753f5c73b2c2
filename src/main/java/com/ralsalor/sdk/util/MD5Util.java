/*
 * Hashes text with MessageDigest's MD5 and writes the 16 digest bytes as hex.
 */
package com.ralsalor.sdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as hex text.
 */
public final class MD5Util {

    /** The MD5 of the UTF-8 bytes of the text, as 32 lowercase hex digits; null gives null. */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // The shift and the masks split each byte into two 4-bit digits and drop Java's
                // sign extension, so byte -1 (0xff) gives "ff".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5; should it be missing anyway, the
            // error is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
