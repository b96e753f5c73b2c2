/*
 * Resolves string and colour resource ids against the context from ContextUtils, so callers need
 * no context argument.
 */
package com.elnolin.library.comm.utils;

import android.support.v4.content.ContextCompat;

/**
 * Reads strings and colours of the application resources.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return ContextUtils.getContext().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        // formatArgs fill the string's placeholders by String.format rules.
        return ContextUtils.getContext().getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        // ContextCompat picks the colour lookup that suits the running API level.
        return ContextCompat.getColor(ContextUtils.getContext(), resId);
    }
}
