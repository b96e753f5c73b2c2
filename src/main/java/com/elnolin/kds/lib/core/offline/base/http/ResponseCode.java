/*
 * Defines the int and string error codes used by the HTTP layer. It also defines ChefResultCode,
 * an enum that pairs each server code string with a message read from Android string resources.
 * The int constants and APiCode are plain numbers to compare against. Callers read ChefResultCode
 * entries through getCode and getMessage, and ErrorCode repeats some code strings as bare
 * constants. Every enum constant calls Utils.getContext().getString(...) while the enum is
 * initialized, so the first use of any constant needs a context that can resolve these resources.
 */
package com.elnolin.kds.lib.core.offline.base.http;

import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.R;

/**
 * Holds only static constants and nested types, so no instance is ever needed.
 */
public class ResponseCode {

    /**
     * 网络错误
     */
    public static final int NET_ERROR = 0x2AF8;

    /**
     * 系统错误码
     */
    public static final int SYSTEM_RETURN_ERROR = 0x0000;

    /**
     * 无网络
     */
    public static final int HTTP_NO_NET = 700;

    /**
     * json解析错误
     */
    public static final int HTTP_JSONPARES_ERROR = 500;


    /**
     * 等于11000，那么接口类型的错误可以单独来验证，但是在写判断的时候注意接口类型的优先
     */
    public static final int API_ERROR = 11000;

    /**
     * 未知错误
     */
    public static final int HTTP_UNKNOWN_ERROR = 800;

    /**
     * Has the same value as API_ERROR, so an int comparison cannot tell the two apart, and a
     * switch cannot list both as case labels.
     */
    public static final int HTTP_STATUS_ERROR = 11000;

    //服务器返回过来的基本的响应码
    public interface APiCode {
        /**
         * Interface fields are implicitly public static final; FAIL and SUCCEED are meant to be
         * compared with the int code carried in a response body.
         */
        int FAIL = -1;//响应失败
        int SUCCEED = 1;//响应成功
    }


    /**
     * Each constant holds a code string and its message, and the messages are resolved once, when
     * the enum class is initialized. A later locale change therefore does not update them. If any
     * single lookup throws, the whole enum fails to initialize (ExceptionInInitializerError, then
     * NoClassDefFoundError on later use).
     */
    public enum ChefResultCode {


        /**
         * The constructor takes the code first and the message second. The code string is what
         * matches a response; the Java name does not. For example, REQUEST_NULL_ERROR.getCode()
         * returns "ERR_REQUEST_NULL".
         */
        REQUEST_NULL_ERROR("ERR_REQUEST_NULL", Utils.getContext().getString(R.string.ERR_REQUEST_NULL)),

        UPDATE_HURRYFLAG_SYSTEM_ERROR("ERR_CF0001", Utils.getContext().getString(R.string.ERR_CF0001)),

        QUERY_ORDER_RECEIPT_SYSTEM_ERROR("ERR_CF0002", Utils.getContext().getString(R.string.ERR_CF0002)),

        QUERY_ORDER_DETAIL_SYSTEM_ERROR("ERR_CF0003", Utils.getContext().getString(R.string.ERR_CF0003)),

        QUERY_MAIN_INSTANCE_SYSTEM_ERROR("ERR_CF0004", Utils.getContext().getString(R.string.ERR_CF0004)),

        UPDATE_CHEF_STATUS_SYSTEM_ERROR("ERR_CF0005", Utils.getContext().getString(R.string.ERR_CF0005)),

        MERGE_ORDER_SYSTEM_ERROR("ERR_CF0006", Utils.getContext().getString(R.string.ERR_CF0006)),

        QUERY_FINISH_COOK_INSTANCE_SYSTEM_ERROR("ERR_CF0007", Utils.getContext().getString(R.string.ERR_CF0007)),

        ENTITY_ID_IS_NULL("ERR_CF0008", Utils.getContext().getString(R.string.ERR_CF0008)),

        MEMBER_ID_IS_NULL("ERR_CF0009", Utils.getContext().getString(R.string.ERR_CF0009)),

        INSTANCE_ID_IS_NULL("ERR_CF0010", Utils.getContext().getString(R.string.ERR_CF0010)),

        HURRY_FLAG_IS_NULL("ERR_CF0011", Utils.getContext().getString(R.string.ERR_CF0011)),

        QUERY_CHEF_CONFIG_SYSTEM_ERROR("ERR_CF0012", Utils.getContext().getString(R.string.ERR_CF0012)),

        CODE_IS_NULL("ERR_CF0013", Utils.getContext().getString(R.string.ERR_CF0013)),

        ORDER_ID_ISNULL("ERR_CF0014", Utils.getContext().getString(R.string.ERR_CF0014)),

        INSTANCE_LIST_ISNULL("ERR_CF0015", Utils.getContext().getString(R.string.ERR_CF0015)),

        OLD_ORDER_ID_ISNULL("ERR_CF0016", Utils.getContext().getString(R.string.ERR_CF0016)),

        NEW_ORDER_ID_ISNULL("ERR_CF0017", Utils.getContext().getString(R.string.ERR_CF0017)),

        SAVE_KDS_PLAN_ERROR("ERR_CF0018", Utils.getContext().getString(R.string.ERR_CF0018)),

        QUERY_KDS_PLAN_SYSTEM_ERROR("ERR_CF0019", Utils.getContext().getString(R.string.ERR_CF0019)),

        GET_KDS_PLAN_KINDMENU_LIST_ERROR("ERR_CF0020", Utils.getContext().getString(R.string.ERR_CF0020)),

        QUERY_KDS_PLAN_DETAIL_SYSTEM_ERROR("ERR_CF0021", Utils.getContext().getString(R.string.ERR_CF0021)),

        DELETE_KDS_PLAN_ERROR("ERR_CF0022", Utils.getContext().getString(R.string.ERR_CF0022)),

        QUERY_SHOP_CONFIG_ERROR("ERR_CF0023", Utils.getContext().getString(R.string.ERR_CF0023)),

        SAVE_SHOP_CONFIG_ERROR("ERR_CF0024", Utils.getContext().getString(R.string.ERR_CF0024)),

        QUERY_USER_CONFIG_ERROR("ERR_CF0025", Utils.getContext().getString(R.string.ERR_CF0025)),

        SAVE_USER_CONFIG_ERROR("ERR_CF0026", Utils.getContext().getString(R.string.ERR_CF0026)),

        CHECK_KDS_PLAN_CONFLICT_ERROR("ERR_CF0027", Utils.getContext().getString(R.string.ERR_CF0027)),

        CONFIRM_KDS_PLAN_WORKING_ERROR("ERR_CF0028", Utils.getContext().getString(R.string.ERR_CF0028)),

        QUERY_SPLIT_LIST_SYSTEM_ERROR("ERR_CF0029", Utils.getContext().getString(R.string.ERR_CF0029)),

        QUERY_SPLIT_LIST_TOO_FREQUENT("ERR_CF0030", Utils.getContext().getString(R.string.ERR_CF0030)),

        CONFIRM_SPLIT_LIST_SYSTEM_ERROR("ERR_CF0031", Utils.getContext().getString(R.string.ERR_CF0031)),

        UPDATE_SPLIT_LIST_SYSTEM_ERROR("ERR_CF0032", Utils.getContext().getString(R.string.ERR_CF0032)),

        /**
         * UPDATE_HURRY_FLAG_SYSTEM_ERROR (ERR_CF0033) and UPDATE_HURRYFLAG_SYSTEM_ERROR
         * (ERR_CF0001) are separate constants, so a lookup by code lands on only one of them.
         */
        UPDATE_HURRY_FLAG_SYSTEM_ERROR("ERR_CF0033", Utils.getContext().getString(R.string.ERR_CF0033)),

        GET_KIND_MENU_LIST_SYSTEM_ERROR("ERR_CF0034", Utils.getContext().getString(R.string.ERR_CF0034)),

        CHECK_SHOP_CONFIG_PERMISSION_SYSTEM_ERROR("ERR_CF0035", Utils.getContext().getString(R.string.ERR_CF0035)),

        CHECK_HAS_WORKING_KDS_PLAN_SYSTEM_ERROR("ERR_CF0036", Utils.getContext().getString(R.string.ERR_CF0036)),

        /**
         * The SAVE_KDS_PLAN_ERROR_* entries (ERR_CF0037 to ERR_CF0040) carry codes separate from
         * SAVE_KDS_PLAN_ERROR (ERR_CF0018), so they have to be matched by exact code, not by name
         * prefix.
         */
        SAVE_KDS_PLAN_ERROR_DUPLICATE_NAME("ERR_CF0037", Utils.getContext().getString(R.string.ERR_CF0037)),

        SAVE_KDS_PLAN_ERROR_EMPTY_MENU_LIST("ERR_CF0038", Utils.getContext().getString(R.string.ERR_CF0038)),

        SAVE_KDS_PLAN_ERROR_EMPTY_NAME("ERR_CF0039", Utils.getContext().getString(R.string.ERR_CF0039)),

        SAVE_KDS_PLAN_ERROR_REACH_MAX_NUM("ERR_CF0040", Utils.getContext().getString(R.string.ERR_CF0040)),

        QUERY_ALL_CONFIG_ERROR("ERR_CF0041", Utils.getContext().getString(R.string.ERR_CF0041)),

        SAVE_ALL_CONFIG_ERROR("ERR_CF0042", Utils.getContext().getString(R.string.ERR_CF0042)),

        METHOD_ERROR("ERR_METHOD_NOT_FIND", Utils.getContext().getString(R.string.ERR_METHOD_NOT_FIND)),

        /**
         * The message comes from the resource named UNKWON, not from one named after the code, so
         * renaming either the constant or the resource means updating this pairing.
         */
        UNKNOW_ERROR("UNKNOW_ERROR", Utils.getContext().getString(R.string.UNKWON)),

        UNSUPPORT_SERVER_SERVICE("ERR_APPSERVICE_NOT_SUPPORT", Utils.getContext().getString(R.string.ERR_APPSERVICE_NOT_SUPPORT)),

        CASH_UNSUPPORT_SERVER_SERVICE("ERR_CASH_NOT_SUPPORT", Utils.getContext().getString(R.string.ERR_CASH_NOT_SUPPORT)),

        /**
         * SAVE_DATA and UPDATE_DATA both end in 1003 but are different strings, so exact matching
         * on getCode() keeps them apart.
         */
        SYSTEM_DEFAULT("SYSTEM_DEFAULT_ERROR", Utils.getContext().getString(R.string.SYSTEM_DEFAULT_ERROR)),
        SYSTEM("SYSTEM_ERROR_1001", Utils.getContext().getString(R.string.SYSTEM_ERROR_1001)),
        DUBBO_REMOTE("SYSTEM_ERROR_DUBBO_1002", Utils.getContext().getString(R.string.SYSTEM_ERROR_DUBBO_1002)),
        SAVE_DATA("SAVE_DATA_1003", Utils.getContext().getString(R.string.SAVE_DATA_1003)),
        UPDATE_DATA("UPDATE_DATA_1003", Utils.getContext().getString(R.string.UPDATE_DATA_1003)),
        OBJECT_NULL("OBJECT_NULL_1004", Utils.getContext().getString(R.string.OBJECT_NULL_1004)),
        FIELD_NULL("FIELD_NULL_1005", Utils.getContext().getString(R.string.FIELD_NULL_1005)),
        RECORD_NOT_EXIST("RECORD_NOT_EXIST_1006", Utils.getContext().getString(R.string.RECORD_NOT_EXIST_1006)),

        LOGIN_USER_NULL("LOGIN_USER_NULL", Utils.getContext().getString(R.string.LOGIN_USER_NULL)),
        LOGIN_PWD_ERROR("LOGIN_PWD_ERROR", Utils.getContext().getString(R.string.LOGIN_PWD_ERROR)),
        LOGIN_BY_OTHER_DEVICE("LOGIN_BY_OTHER_DEVICE", Utils.getContext().getString(R.string.LOGIN_BY_OTHER_DEVICE)),
        URI_ERRORR("URI_ERRORR", Utils.getContext().getString(R.string.URI_ERRORR)),
        METHOD_EMPTY_ERRORR("METHOD_EMPTY_ERRORR", Utils.getContext().getString(R.string.METHOD_EMPTY_ERRORR)),

        /**
         * Its code equals ErrorCode.ERR_PUB200002, so either constant works when comparing a
         * response code string.
         */
        SESSION_INVALID("ERR_PUB200002", Utils.getContext().getString(R.string.ERR_PUB200002)),

        //---------handle status ------------

        MASTER_NOT_INITIAL("MASTER_NOT_INITIAL", Utils.getContext().getString(R.string.MASTER_NOT_INITIAL)),
        /**
         * Reads R.string.ENTITY_NOT_SAME, while the _DESCRIPTION constant below reads
         * R.string.MASTER_ENTITY_NOT_SAME, so the resource names cross over relative to the
         * constant names.
         */
        MASTER_ENTITY_NOT_SAME("MASTER_ENTITY_NOT_SAME", Utils.getContext().getString(R.string.ENTITY_NOT_SAME)),
        MASTER_ENTITY_NOT_SAME_DESCRIPTION("MASTER_ENTITY_NOT_SAME_DESCRIPTION", Utils.getContext().getString(R.string.MASTER_ENTITY_NOT_SAME)),
        /**
         * The semicolon ends the constant list; it is required because fields and a constructor
         * follow.
         */
        ;

        /**
         * Assigned only in the constructor and never changed in this enum, so each constant's code
         * and message are fixed after class initialization.
         */
        private String errorCode;
        private String errorMsg;

        ChefResultCode(String errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }

        /**
         * Returns the code string as stored; compare it with equals, since identity comparison
         * against a string parsed from a response would fail.
         */
        public String getCode() {
            return errorCode;
        }

        public String getMessage() {
            return errorMsg;
        }
    }

    //错误码
    public interface ErrorCode {

        /**
         * Each value equals its own name. Only ERR_PUB200002 and MASTER_ENTITY_NOT_SAME also
         * appear as ChefResultCode codes, on SESSION_INVALID and MASTER_ENTITY_NOT_SAME.
         */
        String ERR_PUB200001 = "ERR_PUB200001";


        String ERR_PUB200002 = "ERR_PUB200002";


        String ERR_PUB200003 = "ERR_PUB200003";


        String ERR_CF0052 = "ERR_CF0052";

        String MASTER_ENTITY_NOT_SAME = "MASTER_ENTITY_NOT_SAME";


    }

}
