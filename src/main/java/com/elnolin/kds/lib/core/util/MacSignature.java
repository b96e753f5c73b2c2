/*
 * Computes an HMAC-SHA1 of text, keyed with key, with both encoded as UTF-8. The 20-byte digest is
 * returned as padded Base64 text, which is always 28 characters. A null text or key throws
 * NullPointerException from getBytes.
 */
package com.elnolin.kds.lib.core.util;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class MacSignature {

    public static String macSignature(String text, String key) throws InvalidKeyException, NoSuchAlgorithmException {
        Charset charSet = Charset.forName("UTF-8");
        final String HMAC_SHA1_ALGORITHM = "HmacSHA1";
        Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
        SecretKeySpec secret = new SecretKeySpec(key.getBytes(charSet), HMAC_SHA1_ALGORITHM);
        mac.init(secret);
        byte[] digest = mac.doFinal(text.getBytes(charSet));
        return new String(Base64.encodeBase64(digest), charSet);
    }

}
