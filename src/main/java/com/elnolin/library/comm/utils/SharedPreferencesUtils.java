/*
 * Stores and reads single values in a private SharedPreferences file chosen by name. put picks the
 * editor method from the value's runtime type, and get picks the getter from the default's type,
 * so a key must be read with a default of the type it was written with. Writes go through apply:
 * they are visible in memory at once and reach disk in the background.
 */
package com.elnolin.library.comm.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to a named preferences file; the type follows the value or default given.
 */
public final class SharedPreferencesUtils {

    private SharedPreferencesUtils() {
    }

    /**
     * The file is looked up again on every call; no handle is kept here.
     */
    private static SharedPreferences sp(String fileName) {
        return ContextUtils.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void put(String fileName, String key, Object value) {
        SharedPreferences.Editor editor = sp(fileName).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as Double or Short, is stored as its toString text. A null
            // value puts a null String, which SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object get(String fileName, String key, Object defaultValue) {
        SharedPreferences sp = sp(fileName);
        // Reading a key as a different type than was written throws ClassCastException;
        // put("cfg","n",5) then get("cfg","n",0L) fails because the stored value is an Integer.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null default yields the stored String or null. A Double default yields text, such as
        // "1.5", which matches how put stored it.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(String fileName, String key) {
        sp(fileName).edit().remove(key).apply();
    }

    public static void clear(String fileName) {
        sp(fileName).edit().clear().apply();
    }
}
