/*
 * Holds the string method codes and fixed settings shared by the cash-register sync calls. The
 * method codes fill the m parameter of SYNC_URL, and the other parameters of that URL are named by
 * the QUERY_ constants.
 */
package com.elnolin.kds.lib.core.offline.cashline.constant;

public interface CashServiceConstant {
    String kds_getOrderInfo_by_opTime = "100001";
    String kds_getOrderInfo_by_orderId = "100002";
    String kds_getcash_info = "100003";
    String kds_get_merge_kind_menu_ids = "100004";
    /*主动更新本地餐数据*/
    String sync_update = "2002";
    /*获取sync服务企业ID*/
    String get_entityId = "2003";
    /*根据用户名密码重新更新*/
    String sync_by_username_password = "2004";
    /*获取版本号*/
    String get_version_code = "2005";
    /*重启sync进程*/
    String restart_sync_process = "2006";
    short SYNC_DATA_HTTPD_PORT = 1221;
    /**
     * 方法m，参数uId、key、p（同步密码）
     */
    String SYNC_URL = "%s/.sync?m=%s&uId=%s&key=%s&p=%s";
    String URL_AFTER_FIX = "%.sync";
    /*数据内容*/
    String DATA = "d";
    /**
     * These values match the parameter names written into SYNC_URL, which are key, m, uId and p.
     */
    String QUERY_KEY = "key";
    String QUERY_METHOD = "m";
    String QUERY_UID = "uId";
    String QUERY_SYNC_PWD = "p";
    /*默认服务端口*/
    String DEFAULT_SERVER_PORT = "7070";
    /*默认同步密码*/
    String DEFAULT_SYNC_PASSWORD = "8888";
    /*https端口*/
    String CASH_HTTPS_SERVER_PORT = "7075";
    /*连接状态*/
    String CONNECTION_SUCCESS = "connection_success";
    /*获取订单*/
    String orderPoService_getOrderById = "1301";

    int NOTIFY_STATUS_CALL = 2;
    int NOTIFY_STATUS_TAKEN = 3;

    /**
     * 更新叫号提醒，餐已领取状态
     */
    String instanceService_updateInstanceDrawStatus = "11015";

    String instanceService_getInstanceById = "1115";

    String instanceService_restoreInstanceNotifyStatus = "11019";
}
