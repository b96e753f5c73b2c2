package com.imin.library;

/**
 * Stand-in for the iMin system properties: this terminal has no vendor serial number.
 */
public class SystemPropManager {

    public static String getSn() {
        return null;
    }
}
