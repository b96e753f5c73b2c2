/*
 * Keeps a static concurrent map from string keys to any object, which any thread can read or
 * write; callers cast what get returns.
 */
package com.elnolin.kds.lib.core.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide store of values shared between screens and services (current shop and user ids,
 * the offline choice). Values live in memory only, so they are set again at each start.
 */
public class WarehouseUtils {

    public static final String ENTITY_ID = "ENTITY_ID";
    public static final String USER_ID = "USER_ID";
    public static final String USER_PHONE = "USER_PHONE";
    public static final String CHOOSE_OFFLIE = "CHOOSE_OFFLIE";

    /**
     * ConcurrentHashMap refuses null values, which is why put removes the key instead; a null key
     * throws NullPointerException in both put and get.
     */
    private static final Map<String, Object> sValues = new ConcurrentHashMap<>();

    /**
     * A null value removes the key.
     */
    public static void put(String key, Object value) {
        if (value == null) {
            sValues.remove(key);
        } else {
            sValues.put(key, value);
        }
    }

    /**
     * Null when nothing was stored under the key.
     */
    public static Object get(String key) {
        return sValues.get(key);
    }
}
