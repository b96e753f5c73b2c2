/*
 * Builds request signatures by joining sorted parameters with a secret and hashing the result with
 * MD5Util.
 */
package com.ralsalor.sdk.sign;

import com.ralsalor.sdk.util.MD5Util;

import java.util.Arrays;
import java.util.Map;

/**
 * Request signatures.
 */
public final class SignGenerator {

    /**
     * The client signature: keys sorted, each non-null value appended as key + value ("sign"
     * itself left out), then the secret; the MD5 of that text in lowercase hex.
     */
    public static String client(String secret, Map<String, String> params) {
        String[] keys = params.keySet().toArray(new String[0]);
        // For example, {b=2, a=1, sign=x} with secret "s" gives the text "a1b2s". Keys sort in
        // String order, so uppercase keys come before lowercase ones.
        Arrays.sort(keys);
        StringBuilder plain = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            if (!"sign".equals(key) && value != null) {
                plain.append(key).append(value);
            }
        }
        return MD5Util.encode(plain.append(secret).toString());
    }
}
