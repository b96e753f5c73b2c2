/*
 * Shared timing, QoS, client-ID formats and session settings for the MQTT push connection.
 */
package com.elnolin.kds.lib.core.service.impl;

public class MqttConstants {

    /**
     * Seconds; the checker multiplies this by 1000 for Thread.sleep.
     */
    public static final long SLEEP_TIME = 10;

    public static final int MQTT_QOS_0 = 0;//qos为0，消息发送到broker（agent）后，会立即删除该消息。
    public static final int MQTT_QOS_1 = 1;//Qos为1时，消息发送者也会将消息存入本地数据库，并等待接收者返回ack。发送成功会被立即删除。
    public static final int MQTT_QOS_2 = 2;//Qos级别为2则是为了保证到达率为100%而设立的，整个交互的过程要花费更多的时间，同时也会消耗更多的流量，所以请慎重使用

    /**
     * The first %s is the MQTT cid and the second is the account's entity ID.
     */
    public static final String PICK_UP_DEVICEID_FORMAT = "%s@@@NB_%s_Chef";
    /**
     * Takes three values: cid, device ID and a suffix, so the ID never matches the logged-in form.
     */
    public static final String PICK_UP_DEVICEID_FORMAT_UNLOGIN = "%s@@@%s%s";//与登录后的区分


    public static final String DEVICEID_FORMAT = "%s@@@NB_T8%s";
    public static final String DEVICEID_FORMAT_UNLOGIN = "%s@@@%s%s";
    /**
     * 设置是否清除会话，false表示服务器会保留客户端的连接记录，客户端重连之后能获取到服务器在线时的消息，但这里的消息只保留qos小于等于1的消息
     */
    public static final boolean MQTT_CLEAN_SESSION = false;
}
