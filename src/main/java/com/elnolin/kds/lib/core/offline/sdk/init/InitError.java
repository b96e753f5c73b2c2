/*
 * Lists the initialization failures, each pairing a code string with a message. Every message
 * except UNKWON's is read from Android string resources through Utils.getContext() when the enum
 * class is first initialized. The context must therefore exist before any constant is touched, and
 * the text is fixed at that moment. Both fields can be overwritten through the setters. Each enum
 * constant is a single shared instance, so such a change is seen by every user of that constant.
 */
package com.elnolin.kds.lib.core.offline.sdk.init;

import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.R;

public enum InitError {
    /**
     * If the resource lookup throws here, the enum's class initialization fails, and Java then
     * refuses any later access to it for the rest of the process.
     */
    CAHS_SERVER_INFO_NULL("CAHS_SERVER_INFO_NULL", Utils.getContext().getString(R.string.CASH_SEVER_NULL)),
    MASTER_SERVER_INFO_NULL("MASTER_SERVER_INFO_NULL", Utils.getContext().getString(R.string.MASTER_SERVER_INFO_NULL)),
    SERVER_IP_INVALID("SERVER_IP_INVALID", Utils.getContext().getString(R.string.SERVER_IP_INVALID)),
    MASTER_LOGIN_USER_NULL("MASTER_LOGIN_USER", Utils.getContext().getString(R.string.MASTER_LOGIN_USER_NULL)),
    MASTER_LOGIN_PWD_NULL("MASTER_LOGIN_PWD", Utils.getContext().getString(R.string.MASTER_LOGIN_PWD_NULL)),
    SYN_PWD_INVALID("SYN_PWD_INVALID", Utils.getContext().getString(R.string.SYN_PWD_INVALID)),
    LOGIN_USERNAME_INVALID("LOGIN_USERNAME_INVALID", Utils.getContext().getString(R.string.LOGIN_USERNAME_INVALID)),
    LOGIN_PWD_INVALID("LOGIN_PWD_INVALID", Utils.getContext().getString(R.string.LOGIN_PWD_INVALID)),
    LOGIN_SERVER_ERROR("LOGIN_SERVER_ERROR", Utils.getContext().getString(R.string.LOGIN_SERVER_ERROR)),
    GET_CONFIG_ERROR("GET_CONFIG_ERROR", Utils.getContext().getString(R.string.GET_CONFIG_ERROR)),
    GET_CONFIG_NULL_ERROR("GET_CONFIG_NULL_ERROR", Utils.getContext().getString(R.string.GET_CONFIG_NULL_ERROR)),
    CONFIG_DOWNLOAD_ERROR("DOWNLOAD_CONFIG_ERROR", Utils.getContext().getString(R.string.DOWNLOAD_CONFIG_ERROR)),
    CONFIG_SAVE_ERROR("CONFIG_SAVE_ERROR", Utils.getContext().getString(R.string.CONFIG_SAVE_ERROR)),
    /**
     * Code strings need not match constant names: this constant carries "GET_CONFIG_ERROR", the
     * same code as GET_CONFIG_ERROR, so the code alone cannot tell the two apart.
     */
    GET_INSTANCE_ERROR("GET_CONFIG_ERROR", Utils.getContext().getString(R.string.GET_INSTANCE_ERROR)),
    GET_INSTANCE_NULL_ERROR("GET_CONFIG_NULL_ERROR", Utils.getContext().getString(R.string.GET_INSTANCE_NULL_ERROR)),


    /**
     * The two order constants reuse the configuration codes and the instance messages, so to a
     * user they read exactly like GET_INSTANCE_ERROR and GET_INSTANCE_NULL_ERROR.
     */
    GET_ORDER_ERROR("GET_CONFIG_ERROR", Utils.getContext().getString(R.string.GET_INSTANCE_ERROR)),
    GET_ORDER_NULL_ERROR("GET_CONFIG_NULL_ERROR", Utils.getContext().getString(R.string.GET_INSTANCE_NULL_ERROR)),
    INSTANCE_DOWNLOAD_ERROR("INSTANCE_DOWNLOAD_ERROR", Utils.getContext().getString(R.string.INSTANCE_DOWNLOAD_ERROR)),

    SAVE_MATER_DATA_ERROR("SAVE_MATER_DATA_ERROR", Utils.getContext().getString(R.string.SAVE_MATER_DATA_ERROR)),
    /**
     * This shares the code "DOWNLOAD_CONFIG_ERROR" with CONFIG_DOWNLOAD_ERROR but has its own
     * message resource.
     */
    GET_CONFIG_DOWNLOAD_ERROR("DOWNLOAD_CONFIG_ERROR", Utils.getContext().getString(R.string.GET_CONFIG_DOWNLOAD_ERROR)),
    GET_CASH_INFO_ERROR("GET_CASH_INFO_ERROR", Utils.getContext().getString(R.string.GET_CASH_INFO_ERROR)),
    CASH_PWD_ERROR("CASH_PWD_ERROR", Utils.getContext().getString(R.string.CASH_PWD_ERROR)),
    NEW_SERVER_ENTITY_ID_NOT_EQUAL("NEW_SERVER_ENTITY_ID_NOT_EQUAL", Utils.getContext().getString(R.string.NEW_SERVER_ENTITY_ID_NOT_EQUAL)),
    SERVER_ENTITY_ID_CHANGEED("SERVER_ENTITY_ID_CHANGEED", Utils.getContext().getString(R.string.SERVER_ENTITY_ID_CHANGEED)),
    SAVE_MASTER_INFO_ERROR("SAVE_MASTER_INFO_ERROR", Utils.getContext().getString(R.string.SAVE_MASTER_INFO_ERROR)),
    /**
     * This shares the code "SERVER_ENTITY_ID_CHANGEED" with SERVER_ENTITY_ID_CHANGEED, but its
     * message comes from a different resource.
     */
    MASTER_SERVER_ENTITY_ID_CHANGEED("SERVER_ENTITY_ID_CHANGEED", Utils.getContext().getString(R.string.MASTER_SERVER_ENTITY_ID_CHANGEED)),

    GET_KDS_MASTER_SERVER_ERROR("GET_KDS_MASTER_SERVER_ERROR", Utils.getContext().getString(R.string.GET_KDS_MASTER_SERVER_ERROR)),

    NET_INTIAL_NO_MASTERE_ERROR("NET_INTIAL_ERRO", Utils.getContext().getString(R.string.NET_INTIAL_NO_MASTERE_ERROR)),
    NET_INTIAL_ERROR_MASTER_NOT_UPLOAD("NET_INTIAL_ERROR_MASTER_NOT_UPLOAD", Utils.getContext().getString(R.string.NET_INTIAL_ERROR_MASTER_NOT_UPLOAD)),
    SAVE_CASH_DATA_ERROR("SAVE_CASH_DATA_ERROR", Utils.getContext().getString(R.string.SAVE_CASH_DATA_ERROR)),
    REATER_WORK_CONTEXT_ERROR("REATER_WORK_CONTEXT_ERROR", Utils.getContext().getString(R.string.REATER_WORK_CONTEXT_ERROR)),
    GET_MASTER_INFO_IN_SERVER("GET_MASTER_INFO_IN_SERVER", Utils.getContext().getString(R.string.GET_MASTER_INFO_IN_SERVER)),

    CURRENT_MASTER_EXPIRED("CURRENT_MASTER_EXPIRED", Utils.getContext().getString(R.string.CURRENT_MASTER_EXPIRED)),
    CURRENT_MASTER_EXPIRED_NET("CURRENT_MASTER_EXPIRED_NET", Utils.getContext().getString(R.string.CURRENT_MASTER_EXPIRED_NET)),
    CURRENT_NET_EXPIRED_MASTER("CURRENT_NET_EXPIRED", Utils.getContext().getString(R.string.CURRENT_NET_EXPIRED_MASTER)),

    NET_GET_MASTER_INFO_ERROR("NET_GET_MASTER_INFO_ERROR", Utils.getContext().getString(R.string.NET_GET_MASTER_INFO_ERROR)),
    SAVE_NET_INFO_ERROR("SAVE_NET_INFO_ERROR", Utils.getContext().getString(R.string.SAVE_NET_INFO_ERROR)),
    SAVE_NET_INFO_TOKEN_ERROR("SAVE_NET_INFO_TOKEN_ERROR", Utils.getContext().getString(R.string.SAVE_NET_INFO_TOKEN_ERROR)),
    GET_NET_INFO_TOKEN_ERROR("GET_NET_INFO_TOKEN_ERROR", Utils.getContext().getString(R.string.GET_NET_INFO_TOKEN_ERROR)),
    GET_MASTER_INFO_IN_SERVER_ERROR("GET_MASTER_INFO_IN_SERVER_ERROR", Utils.getContext().getString(R.string.GET_MASTER_INFO_IN_SERVER_ERROR)),
    /**
     * This is the only constant without a resource lookup, so its message stays empty unless
     * setErrorMsg replaces it.
     */
    UNKWON("UNKWON", ""),
    SYNC_DATA_FROM_CASH_ERROR("SYNC_DATA_FROM_CASH_ERROR", Utils.getContext().getString(R.string.SYNC_DATA_FROM_CASH_ERROR)),

    SYNC_MERGED_KINDMIND_FROM_CASH_ERROR("SYNC_MERGED_KINDMIND_FROM_CASH_ERROR", Utils.getContext().getString(R.string.SYNC_MERGED_KINDMIND_FROM_CASH_ERROR)),
    SAVE_SYNC_DATA_FROM_CASH_ERROR("SAVE_SYNC_DATA_FROM_CASH_ERROR", Utils.getContext().getString(R.string.SAVE_SYNC_DATA_FROM_CASH_ERROR)),
    SAVE_ORDER_DATA_FROM_CASH_ERROR("SAVE_ORDER_DATA_FROM_CASH_ERROR", Utils.getContext().getString(R.string.SAVE_ORDER_DATA_FROM_CASH_ERROR)),
    SAVE_SYNC_MERGED_KINDMIND_FROM_CASH_ERROR("SAVE_SYNC_MERGED_KINDMIND_FROM_CASH_ERROR", Utils.getContext().getString(R.string.SAVE_SYNC_MERGED_KINDMIND_FROM_CASH_ERROR)),
    INITIAL_SAVE_MASTER_INFO_ERROR("INITIAL_SAVE_MASTER_INFO_ERROR", Utils.getContext().getString(R.string.INITIAL_SAVE_MASTER_INFO_ERROR)),
    GET_MASTER_INFO_ERROR("GET_MASTER_INFO_ERROR", Utils.getContext().getString(R.string.GET_MASTER_INFO_ERROR)),
    MASTER_LOGIN_ERROR("MASTER_LOGIN_ERROR", Utils.getContext().getString(R.string.MASTER_LOGIN_ERROR)),


    /**
     * The lone semicolon ends the constant list, so new constants go above it, each followed by a
     * comma.
     */
    ;

    /**
     * These fields are not final, so the setters below replace their values on the shared constant
     * itself.
     */
    private String errorCode;
    private String errorMsg;

    InitError(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /**
     * Several constants return the same code here, so compare the constants themselves when the
     * exact case matters.
     */
    public String getCode() {
        return errorCode;
    }

    public String getMessage() {
        return errorMsg;
    }

    /**
     * The new code holds for every use of this constant until the process ends, since each enum
     * constant exists only once.
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * This has the same process-wide effect as setErrorCode and discards the resource text loaded
     * at class initialization.
     */
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
