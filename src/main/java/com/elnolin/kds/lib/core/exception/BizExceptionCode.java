/*
 * Error code strings that are compared with the code carried by a BaseException; each value is the
 * same text as its constant name.
 */
package com.elnolin.kds.lib.core.exception;

/**
 * Interface fields are implicitly public static final, so these are compile-time constants usable
 * as switch labels, as in ApiException.
 */
public interface BizExceptionCode {
    String UNKNOW_ERROR = "UNKNOW_ERROR";
    String MASTER_ENTITY_NOT_SAME = "MASTER_ENTITY_NOT_SAME";
    String MASTER_ENTITY_NOT_SAME_DESCRIPTION = "MASTER_ENTITY_NOT_SAME_DESCRIPTION";
    String LOGIN_BY_OTHER_DEVICE = "LOGIN_BY_OTHER_DEVICE";
    String LOGIN_PWD_ERROR = "LOGIN_PWD_ERROR";
    String LOGIN_USER_NULL = "LOGIN_USER_NULL";
    String KDS_SYNC_ERROR = "KDS_SYNC_ERROR";
    String KDS_OFFLINE_INIT_ERROR = "KDS_OFFLINE_INIT_ERROR";

    String MASTER_NOT_INITIAL = "MASTER_NOT_INITIAL";

    //CF表示通用错误
    String ERR_PUB200001 = "ERR_PUB200001";
    String ERR_PUB200002 = "ERR_PUB200002";
    String ERR_PUB200003 = "ERR_PUB200003";
    String ERR_CF0001 = "ERR_CF0001";
    String ERR_CF0002 = "ERR_CF0002";
    String ERR_CF0003 = "ERR_CF0003";
    String ERR_CF0004 = "ERR_CF0004";
    String ERR_CF0005 = "ERR_CF0005";
    String ERR_CF0006 = "ERR_CF0006";
    String ERR_CF0007 = "ERR_CF0007";
    String ERR_CF0008 = "ERR_CF0008";
    String ERR_CF0009 = "ERR_CF0009";
    String ERR_CF0010 = "ERR_CF0010";
    String ERR_CF0011 = "ERR_CF0011";
    String ERR_CF0012 = "ERR_CF0012";
    String ERR_CF0013 = "ERR_CF0013";
    String ERR_CF0014 = "ERR_CF0014";
    String ERR_CF0015 = "ERR_CF0015";
    String ERR_CF0016 = "ERR_CF0016";
    String ERR_CF0017 = "ERR_CF0017";
    String ERR_CF0018 = "ERR_CF0018";
    String ERR_CF0019 = "ERR_CF0019";
    String ERR_CF0020 = "ERR_CF0020";
    String ERR_CF0021 = "ERR_CF0021";
    String ERR_CF0022 = "ERR_CF0022";
    String ERR_CF0023 = "ERR_CF0023";
    String ERR_CF0024 = "ERR_CF0024";
    String ERR_CF0025 = "ERR_CF0025";
    String ERR_CF0026 = "ERR_CF0026";
    String ERR_CF0027 = "ERR_CF0027";
    String ERR_CF0028 = "ERR_CF0028";
    String ERR_CF0029 = "ERR_CF0029";
    String ERR_CF0030 = "ERR_CF0030";
    String ERR_CF0031 = "ERR_CF0031";
    String ERR_CF0032 = "ERR_CF0032";
    String ERR_CF0033 = "ERR_CF0033";
    String ERR_CF0034 = "ERR_CF0034";
    String ERR_CF0035 = "ERR_CF0035";
    String ERR_CF0036 = "ERR_CF0036";
    String ERR_CF0037 = "ERR_CF0037";
    String ERR_CF0038 = "ERR_CF0038";
    String ERR_CF0039 = "ERR_CF0039";
    String ERR_CF0040 = "ERR_CF0040";
    String ERR_CF0041 = "ERR_CF0041";
    String ERR_CF0042 = "ERR_CF0042";
    /**
     * In ApiException this code posts a ModeErrorEvent instead of showing a toast.
     */
    String ERR_CF0052 = "ERR_CF0052";


    //OBJECT表示对象空
    String SYSTEM_DEFAULT_ERROR = "SYSTEM_DEFAULT_ERROR";
    String SYSTEM_ERROR_1001 = "SYSTEM_ERROR_1001";
    String SYSTEM_ERROR_DUBBO_1002 = "SYSTEM_ERROR_DUBBO_1002";
    /**
     * SAVE_DATA_1003 and UPDATE_DATA_1003 share a numeric suffix but are different strings, so a
     * switch or an equals test keeps them apart.
     */
    String SAVE_DATA_1003 = "SAVE_DATA_1003";
    String UPDATE_DATA_1003 = "UPDATE_DATA_1003";
    String OBJECT_NULL_1004 = "OBJECT_NULL_1004";
    String FIELD_NULL_1005 = "FIELD_NULL_1005";
    String RECORD_NOT_EXIST_1006 = "RECORD_NOT_EXIST_1006";
    String METHOD_EMPTY_ERRORR = "METHOD_EMPTY_ERRORR";
    String URI_ERRORR = "URI_ERRORR";

    /**
     * Like the codes above, these have no case of their own in ApiException and fall to its
     * default lookup.
     */
    String ERR_REQUEST_NULL = "ERR_REQUEST_NULL";
    String ERR_APPSERVICE_NOT_SUPPORT = "ERR_APPSERVICE_NOT_SUPPORT";
    String ERR_CASH_NOT_SUPPORT = "ERR_CASH_NOT_SUPPORT";
    String ERR_METHOD_NOT_FIND = "ERR_METHOD_NOT_FIND";
}
