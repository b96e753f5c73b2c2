package com.elnolin.android.apm;

import java.util.Map;

/**
 * Stand-in for the Nezha custom-data log: entries go to android.util.Log, nothing is uploaded.
 */
public class LogManager {

    public static final LogManager INSTANCE = new LogManager();

    public void add(Map<String, String> extra) {
        android.util.Log.d("Nezha", String.valueOf(extra));
    }
}
