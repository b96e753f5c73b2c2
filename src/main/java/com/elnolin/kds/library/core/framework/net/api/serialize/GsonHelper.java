/*
 * Holds one default-configured Gson built at class load; builderGson returns that same instance
 * every time, and Gson allows sharing it across threads.
 */
package com.elnolin.kds.library.core.framework.net.api.serialize;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The shared Gson used for local JSON (cache, push bodies, uploads).
 */
public final class GsonHelper {

    private static final Gson GSON = new GsonBuilder().create();

    private GsonHelper() {
    }

    public static Gson builderGson() {
        return GSON;
    }
}
