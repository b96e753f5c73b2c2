/*
 * Integer kind codes that appear before the comma in each cash message entry.
 * CashMessageParser.handle compares each entry's kind against a fixed subset of these codes. The
 * order, kitchen, cancel, waiting-message and confirm codes lead to a CashOrderEvent, and
 * MSG_URGE_INSTANCE_TO_LOCAL_KDS leads to an UpdateHurryFlagEvent. Every other code here is parsed
 * but not acted on by the parser. The values must match what the sender writes, because only the
 * number travels on the wire.
 */
package com.elnolin.kds.lib.core.offline.cashline.message;

public interface IMessageKey {

    /**
     * Posts a CashOrderEvent, and is the kind used in the parser's sample format "1,id1|id2". No
     * key 0 is needed, because the client consumes the "0," heartbeat before any line reaches the
     * parser.
     */
    int KEY_ORDER = 1;


    /**
     * From this code on, any kind missing from the condition in handle is dropped after parsing,
     * even when the entry carries ids.
     */
    int KEY_TOTALPAY = 2;

    int KEY_RESERVE_ORDER = 3;


    int KEY_RESERVE = 4;


    int KEY_SEAT = 5;


    int KEY_CLOUDTASK = 6;


    int KEY_ORDEROPERINFO = 7;


    int KEY_MENUBALANCE_HISTORY = 8;


    int KEY_REFRESH = 100;


    int KEY_RESERVE_CHANGE = 111;


    int KEY_TAKEOUT_ORDER_CHANGE = 110;
    // 外卖状态变更消息
    int KEY_TAKEOUT_STATUS_CHANGE = 112;


    int KEY_SYSTEMINFORMS = 222;


    int NEW_SYSTEMINFORMS = 223;


    int KEY_INVOICE = 129;


    int KEY_REPRINT_INVOICE = 130;


    /**
     * Both confirm codes, 131 and the 132 below, post a CashOrderEvent with the entry's ids.
     */
    int KEY_CONFIRM_ORDER_SUCCESS = 131;


    int KEY_CONFIRM_TAKEOUT_ORDER = 132;


    int KEY_CLEAR_ORDERDESK_DATA = 133;


    int KEY_ORDER_ENDPAY = 134;


    int KEY_NEW_TASK = 201;


    int KEY_FINISH_PROCESS = 202;


    int KEY_CLICK_FINISH_PROCESS = 203;


    int KEY_AGREE_ADD_INSTANCE = 204;


    int KEY_NEW_CLOUDTASK = 602;


    int KEY_DEAL_CLOUDTASK = 601;


    int KEY_DEAL_ALL_CLOUDTASK = 603;


    int KEY_CANCEL_INSTANCE = 603;


    int KEY_UPDATE_SEAT = 604;


    int KEY_UPDATE_MENUBALANCE = 605;


    int KEY_REMOVE_CLOUDTASK = 607;


    /**
     * The kitchen bill code 31 and the kitchen message code 32 below both post a CashOrderEvent.
     */
    int KEY_KITCHEN_BILL = 31;


    int KEY_KITCHEN_MESSAGE = 32;


    int KEY_MENUBALANCE = 21;


    int KEY_REFRESH_MENUBALANCE = 22;


    int KEY_CLEAR_MENUBALANCE = 23;


    int KEY_CLEARAll_MENUBALANCE = 24;


    int KEY_CUSTOMER_ORDER = 501;


    int KEY_CLOUD_CASH_CALL = 1206;


    int KEY_RELOAD_MENUBALANCE = 1001;


    int KEY_NET_DISCOUNT = 1003;


    int KEY_SET_MSG_SOUND_TO_SUB_CASH = 1004;


    int KEY_ADD_INSTANCE_SUCCESS = 1000;


    int KEY_AUTOPRINT_RESULT = 893;


    int KEY_NET_CONNECT_STATUS = 127;


    int KEY_PAY = 122;


    int KEY_CANCEL_PAY = 121;


    int KEY_CANCEL_CARD_PAY = 123;


    int KEY_NO_OPERATE = 124;


    int KEY_REFRESH_GLOBALCACHE = 125;


    /**
     * Code 126 is in the order list in handle, so its ids go out in a CashOrderEvent.
     */
    int KEY_WAITINGMESSAGE = 126;


    int KEY_REFRESH_MSGCENTER = 300;


    int KEY_REMOTE_ORDER = 606;


    int KEY_ORDERDESKH_FOOD_VOICE = 456;


    int KEY_GLOBAL_CODE_USED = 301;


    int KEY_CLEAR_RATION_PAY = 211;


    int KEY_REFRESH_UNCONNECT = 210;



    int KEY_REFRESH_FROM_WAITER = 136;



    /**
     * Codes 1228 and the 1229 below both post a CashOrderEvent carrying their ids.
     */
    int MSG_KEY_CANCEL_INSTANCE = 1228;



    int MSG_KEY_KITCHEN = 1229;



    int MSG_INTERSTELLAR_CARD = 1205;



    int KEY_REMOVE_MESSAGE_CACHE = 889;



    int KEY_COMMODITY_UPDATE = 891;



    int KEY_DISABLE_REGISTER_REFRESH = 911;



    int KEY_SCALE_UPDATE = 1200;



    int KEY_REFRESH_SOLDOUT = 888;



    /**
     * Like most codes here, 101 is absent from handle's conditions, so an entry of this kind
     * produces no event.
     */
    int KEY_DISCONNECTED = 101;



    int KEY_MESSAGE_RING = 999;



    int KEY_APPLAY_INVOICE = 890;



    int KEY_INVOICE_CHANGE = 1201;



    int KEY_ADD_INSTANCE_SUCCESS_ORDERDESK = 1002;



    int KEY_PRINTER_STATUS_CHANGED = 51;



    int KEY_QUERY_CLOUDTASKE = 401;



    int KEY_UPDATE_CLOUDTASKE = 402;



    int KEY_RE_PRINT = 52;



    int KEY_CLEAR_PRINT_BILL = 53;



    int KEY_PRINTER_REACHABLE = 54;



    int KEY_PRINTER_UNREACHABLE = 55;



    int KEY_PRINTER_REACHABLE_UNKOWN = 56;



    int KEY_PRINTER_BILL_PRINTEDEVENT = 57;


    // 叫号



    int KEY_CALLFETCHFOOD_ALL_REFRESH = 1208;



    int KEY_CALLFETCHFOOD_ONLY_REFRESH = 1207;



    int KEY_CALLNOFETCHFOOD_ALL_REFRESH = 1210;



    int KEY_CALLNOFETCHFOOD_ONLY_REFRESH = 1209;



    int KEY_CALLFETCHFOOD_ALL_REFRESH_ORDERDESK = 1213;



    int KEY_CALLFETCHFOOD_ONLY_REFRESH_ORDERDESK = 1212;



    int KEY_CALLNOFETCHFOOD_ALL_REFRESH_ORDERDESK = 1216;



    int KEY_CALLNOFETCHFOOD_ONLY_REFRESH_ORDERDESK = 1214;



    int KEY_CALLNOTIFYFOOD_REFRESH = 1215;



    int KEY_CALLNOTIFYFOOD_REFRESH_ORDERDESK = 1211;



    int MSG_USB_PRINTER_ATTACH = 1217;



    int MSG_USB_PRINTER_DETACH = 1218;


    // 设置页和菜品列表/菜品详情页通信

    int KEY_SHOW_MENU_DEATIL = 1219;



    int KEY_HIDE_MENU_DETAIL = 1220;



    int KEY_SHOW_TAKEMEAL_ORDER = 1202;



    int KEY_NOTIFY_SETTING_REFRESH = 910;



    int KEY_SHOW_SEARCH_ORDER = 1203;



    int KEY_THIRD_NET_PAY_CAHRGE_CARD = 1204;


    // set home mode to sub cash


    int KEY_SET_HOME_MODE_TO_SUB_CASH = 1221;


    // set common use to sub cash


    int KEY_SET_COMMON_USE_TO_SUB_CASH = 1222;


    // set hot menu to sub cash


    int KEY_SET_HOT_MENU_TO_SUB_CASH = 1223;


    // key for usb printer grant cancel


    int MSG_USB_PRINTER_GRANT_CANCEL = 1224;



    int KEY_SYSTEM_NOTIFICATION_UNREADCOUNT = 1225;



    int UPLOAD_SEAT = 701;



    int UPLOAD_MENUBALANCE = 702;



    int KEY_REINIT_MESSAGE = 703;



    int KEY_CASHDESK_CHANGE = 704;



    int KEY_OFFLINE = 404;



    int KEY_SERVICE_SEAT = 618;



    int KEY_SYSTEM_UPDATE = 892;



    int KEY_ORDERDESK_FRONT_PRINT_ERROR = 895;



    //下单端 点单机升级数据库


    int KEY_SYSTEM_UPDATE_ORDERPO = 894;



    //下单端开关变化


    int KEY_DUAL_STATUS_REFRESH = 896;



    /**
     * Code 1227 is the only kind that leads to an UpdateHurryFlagEvent; it does not also post a
     * CashOrderEvent.
     */
    int MSG_URGE_INSTANCE_TO_LOCAL_KDS = 1227;
    int KEY_MESSAGE_NETWORK_ERROR = 998;
    int KEY_MESSAGE_NETWORK_NORMAL = 997;
    int KEY_REFRESH_TAKEOUT = 996;

    //refresh order list
    int KEY_REFRESH_ORDER = 137;
    //change menu type
    int KEY_REFRESH_MENU_TYPE = 138;

}
