/*
 * Lists the steps for initializing network mode; startProcess(INITIAL_SUCCESS), value 4, reports
 * success, and the exact match means the later values 5 and 6 never trigger it.
 */
package com.elnolin.kds.lib.core.offline.sdk.callback;

/**
 * 初始化联网过程
 *
 */
public abstract class NetInitCallBack extends InitProcessCallBack {

    public static final int START = 0;
    public static final int GET_MASTER_INFO_IN_SERVER = 1;
    public static final int CHECK_MASTER_UPLOAD = 2;
    public static final int INITIAL_SAVE_NET_INFO = 3;
    public static final int INITIAL_SUCCESS = 4;

    public static final int INITIAL_SHTUDOWN_MASTER = 5; //删除主从同步线程
    public static final int INITIAL_NET_INFO = 6;

    @Override
    public int getInitialSuccessProgress() {
        return INITIAL_SUCCESS;
    }

}
