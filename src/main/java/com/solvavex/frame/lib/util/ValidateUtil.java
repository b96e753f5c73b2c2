/*
 * Small text checks: an IP address through RegexUtils, a caller-supplied pattern, and signed whole
 * numbers.
 */
package com.solvavex.frame.lib.util;

import java.util.regex.Pattern;

public final class ValidateUtil {

    /**
     * An optional leading sign followed by one or more digits: "-12" and "+7" pass, while "", "+"
     * and "1.0" fail.
     */
    private static final Pattern INTEGER = Pattern.compile("^[-+]?\\d+$");

    private ValidateUtil() {
    }

    public static boolean isValidIP(String ip) {
        return RegexUtils.isIP(ip);
    }

    /**
     * Whether the text matches the given rule; with no rule any text passes.
     */
    public static boolean verifyPhoneNo(String text, String regex) {
        if (EmptyUtils.isEmpty(regex)) {
            return true;
        }
        // Pattern.matches compiles the regex on every call and requires the whole text to match.
        // Null text fails whenever a rule is given.
        return text != null && Pattern.matches(regex, text);
    }

    public static boolean isInteger(String text) {
        return text != null && INTEGER.matcher(text).matches();
    }
}
