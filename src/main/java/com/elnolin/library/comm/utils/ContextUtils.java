/*
 * Returns the object from ServiceManager.platform's getContext, cast to an Android Context.
 */
package com.elnolin.library.comm.utils;

import android.content.Context;

import com.elnolin.kds.library.core.framework.plugin.ServiceManager;

/**
 * The application context, taken from the platform the library was started with.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    public static Context getContext() {
        // Throws ClassCastException if the platform hands back something that is not a Context.
        return (Context) ServiceManager.platform.getContext();
    }
}
