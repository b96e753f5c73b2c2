/*
 * Declares a utility class that has no members.
 */
package com.elnolin.kds.library.sdk.android.utils;

public class TextExchangeUtils {
}
