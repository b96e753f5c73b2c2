/*
 * Holds format strings for MQTT device ids and fixed MQTT settings: three quality-of-service
 * levels, a non-clean session flag and a sleep value.
 */
package com.elnolin.kds.library.core.bussiness.push.mqtt;

public class MqttConstants {

    public static final String DEVICEID_FORMAT = "%s@@@NB_T8%s";

    public static final String DEVICEID_FORMAT_UNLOGIN = "%s@@@%s%s";


    public static final int MQTT_QOS_0 = 0;
    public static final int MQTT_QOS_1 = 1;
    public static final int MQTT_QOS_2 = 2;
    public static final boolean MQTT_CLEAN_SESSION = false;
    public static final long SLEEP_TIME = 5;

}
