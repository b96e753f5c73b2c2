/*
 * Checks that a non-null string has the shape of a mobile number.
 */
package com.elnolin.library.comm.utils;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public final class VerifyUtils {

    /**
     * The pattern is anchored at both ends, so the whole text must be 1 followed by exactly ten
     * digits. "13800000000" matches; spaces, a plus sign or a twelfth digit do not.
     */
    private static final Pattern PHONE_NO = Pattern.compile("^1\\d{10}$");

    private VerifyUtils() {
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean verifyPhoneNo(String phone) {
        return phone != null && PHONE_NO.matcher(phone).matches();
    }
}
