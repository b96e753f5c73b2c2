/*
 * Mutable static holders for build and environment settings: ids, server and MISSILE values,
 * version info, MQTT client, broker and topic, debug flag and crash key. They hold Java defaults
 * until assigned.
 */
package com.elnolin.kds.library.core.bussiness.system;

public class KBuildConfig {
    public static String APPLICATION_ID;
    public static String SERVER_ROOT;
    public static short MISSILE_PORT;
    public static String MISSILE_SECRET;
    public static String MISSILE_KEY;
    public static String MISSILE_API;


    public static String VERSION_NAME;
    public static int VERSION_CODE;
    public static String FLAVOR;
    public static String BUILD_TYPE;
    public static String BUILD_ENV;
    public static String BUILD_ENV_LOGIN;

    public static String MQTT_CID;
    public static String MQTT_BROKER;

    public static String MQTT_TOPIC;


    public static boolean DEBUG;

    public static String CRASH_APPKEY;
}
