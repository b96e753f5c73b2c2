/*
 * Holds one default Gson, built eagerly and shared by all callers; Gson instances can be used from
 * several threads.
 */
package com.solvavex.frame.lib.util;

import com.google.gson.Gson;

/**
 * One shared Gson for the whole app.
 */
public final class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static Gson gson() {
        return GSON;
    }
}
