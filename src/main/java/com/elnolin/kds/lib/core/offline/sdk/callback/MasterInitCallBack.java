/*
 * Lists the progress steps for the master device's initialization. They cover reading cashier
 * information, logging in to headquarters, fetching and downloading the configuration, instance
 * and order lists, and syncing and saving data. Only startProcess(INITIAL_SUCCESS), value 16,
 * triggers success handling, because the base class matches the step exactly. The larger values 17
 * to 20 therefore never trigger it, even when they are reported after success.
 */
package com.elnolin.kds.lib.core.offline.sdk.callback;

/**
 * 主机
 */
public abstract class MasterInitCallBack extends InitProcessCallBack {

    public static final int START = 0; //开始
    public static final int GET_CASH_INFO = 1; //获取收银信息
    public static final int LOGIN_SERVER_BY_EMPLOYEE = 2; //使用员工帐号登陆总部
    public static final int GET_MASTER_INFO_IN_SERVER = 3; //获取主机对应门店分配
    public static final int GET_KDS_CONFIG_LIST_PATH = 4; //获取配置列表
    public static final int GET_KDS_INSTANCE_LIST_PATH = 5; //获取实例列表
    public static final int CLEAR_KDS_TMP_DIR = 6; //清空Tmp目录
    public static final int DOWNLOAD_KDS_CONFIG_LIST_DOWNLOAD = 7; //下载config列表
    public static final int DOWNLOAD_KDS_INSTANCE_LIST_DOWNLOAD = 8; //下载实例列表

    public static final int SYNC_MERGED_KINDMIND_FROM_CASH = 9; //同步合并品类信息
    public static final int SYNC_DATA_FROM_CASH = 10;  //同步数据
    public static final int SAVE_KDS_CONFIG_FILE = 11;  //保存kds config 文件
    public static final int SAVE_SYNC_DATA_FROM_CASH = 12; //保存数据
    public static final int SAVE_ORDER_DATA_FROM_CASH = 13    ; //保存数据
    public static final int SAVE_SYNC_MERGED_KINDMIND_FROM_CASH = 14; //保存合并品类信息

    public static final int INITIAL_SAVE_MASTER_INFO = 15; //初始化的时候，保存客户端数据
    /**
     * Changing this number changes which startProcess call reports success, because
     * getInitialSuccessProgress returns it and InitProcessCallBack compares steps for equality.
     */
    public static final int INITIAL_SUCCESS = 16; //初始化成功
    public static final int MASTER_SERVER_INITIAL = 17;
    public static final int SYNC_ORDER_DATA_FROM_CASH = 18; //同步订单数据

    public static final int GET_KDS_ORDER_LIST_PATH = 19; //获取订单列表
    public static final int DOWNLOAD_KDS_ORDER_LIST_DOWNLOAD = 20; //下载订单列表


    @Override
    protected int getInitialSuccessProgress() {
        return INITIAL_SUCCESS;
    }

}
