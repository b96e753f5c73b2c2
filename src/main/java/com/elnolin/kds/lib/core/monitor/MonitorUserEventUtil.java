/*
 * Holds string constants naming login sources and two helpers. Each helper puts one value, the
 * login type or the chosen mode, into a new JSONObject under a fixed key. A JSONException from the
 * put is printed rather than thrown.
 */
package com.elnolin.kds.lib.core.monitor;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorUserEventUtil {
    public static String LOGIN_EVENT_CLIENT = "client";
    public static String LOGIN_EVENT_BOSS = "boss";
    public static String LOGIN_EVENT_MASTER = "master";
    public static String LOGIN_EVENT_WX = "wx";
    public static String LOGIN_EVENT_ZFB = "zfb";
    public static String LOGIN_EVENT_PHONE = "phone";

    public static void phoneLoginEvent(String type) {
        JSONObject properties = new JSONObject();

        try {
            properties.put("type", type);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void chooseModeEvent(int mode) {
        JSONObject properties = new JSONObject();

        try {
            properties.put("mode", mode);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
