/*
 * Turns objects into UTF-8 JSON bytes with one shared Gson instance. Gson instances may be used
 * from several threads at once.
 */
package com.ralsalor.mobile.util;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/**
 * JSON writing shared by the network converters.
 */
public final class JsonMapper {

    private static final Gson GSON = new Gson();

    /** The object as UTF-8 JSON; null gives null. */
    public static byte[] toJsonBytes(Object value) {
        return value == null ? null : GSON.toJson(value).getBytes(StandardCharsets.UTF_8);
    }
}
