/*
 * Defines the progress steps for a client's initialization; calling startProcess with step 3 makes
 * the base class report initialization success.
 */
package com.elnolin.kds.lib.core.offline.sdk.callback;

/**
 * 客户端
 */
public abstract class ClientInitCallBack extends InitProcessCallBack {
    public static final int START = 0; //开始
    public static final int GET_MASTER_INFO = 1; //获取主机信息
    public static final int LOGIN_MASTER_BY_EMPLOYEE = 2; //登陆主机
    public static final int INITIAL_SUCCESS = 3; //初始化成功

    @Override
    public int getInitialSuccessProgress() {
        return INITIAL_SUCCESS;
    }
}
