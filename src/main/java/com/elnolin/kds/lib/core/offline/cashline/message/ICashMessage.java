/*
 * Wire settings for the cash message channel: the port and line delimiter the client uses, the
 * heartbeat line, and the separators that parseMessages applies to each line.
 */
package com.elnolin.kds.lib.core.offline.cashline.message;

public interface ICashMessage {

    int CLOUD_KEY_LOGIN = 1;
    int CLOUD_KEY_LOGIN_RESULT = 2;
    int CLOUD_KEY_HAS_RESERVE = 3;
    int CLOUD_KEY_WAITING_PAY = 4;
    int CLIENT_MONITOR = 11;
    int CLOUD_LOGIN_MONITOR = 12;

    /**
     * Compared against a line after its \r\n has been stripped, so a heartbeat line must consist
     * of exactly these characters.
     */
    String HEART_MSG = "0,";

    int MESSAGE_PORT = 9999;
    String SPLIT = "\r\n";
    //消息类型分隔符
    String MSG_KIND_SPLIT = ";";
    //消息ID分隔符
    String MSG_ID_SPLIT = "|";

    //消息类型ID分隔符
    String MSG_KIND_ID_SPLIT = ",";
    //消息内部分解符
    String MSG_PARSE_ID_SPLIT = "[|]";
    //有消息推送
    int MESSAGE_HAS_MESSAGE = 7;
    //有新的排队提醒
    int MESSAGE_ADD_WAITINGINSTANCE = 8;
    //有需要支付的餐单
    int MESSAGE_HAS_PAY_BILL = 9;
    //有需要支付的预排队
    int MESSAGE_HAS_PRE_WAITINGPAY = 10;
}
