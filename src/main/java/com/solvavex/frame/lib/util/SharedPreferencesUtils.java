/*
 * Wraps SharedPreferences stores keyed by file name, opening the store with MODE_PRIVATE through
 * Utils' context on each call. put picks the typed putter from the value's runtime class, and get
 * picks the typed getter from the default's class. The default must therefore have the type the
 * value was stored with.
 */
package com.solvavex.frame.lib.util;

import android.content.Context;

/**
 * Reads and writes one named preferences store per call. Values are stored by their type (String,
 * Integer, Boolean, Float, Long); anything else is stored as its text.
 */
public final class SharedPreferencesUtils {

    private SharedPreferencesUtils() {
    }

    public static void put(String fileName, String key, Object value) {
        android.content.SharedPreferences.Editor editor = prefs(fileName).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // A null value is stored as the text "null", and a Double such as 1.5 as "1.5".
            editor.putString(key, String.valueOf(value));
        }
        // apply updates memory at once and writes to disk in the background, without reporting
        // failure.
        editor.apply();
    }

    /**
     * The stored value, read with the getter of the default value's type; null for a default of
     * another type.
     */
    public static Object get(String fileName, String key, Object defaultValue) {
        android.content.SharedPreferences sp = prefs(fileName);
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            // A value stored with another type makes the typed getter throw ClassCastException.
            return sp.getLong(key, (Long) defaultValue);
        }
        // This covers a null default, and also Double or other types that put stored as text.
        return null;
    }

    public static void remove(String fileName, String key) {
        prefs(fileName).edit().remove(key).apply();
    }

    public static void clear(String fileName) {
        prefs(fileName).edit().clear().apply();
    }

    private static android.content.SharedPreferences prefs(String fileName) {
        return Utils.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
