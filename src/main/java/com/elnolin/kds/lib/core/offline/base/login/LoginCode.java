package com.elnolin.kds.lib.core.offline.base.login;

/**
 * Three independent code groups whose numbers repeat across groups, so compare a value only within
 * its own group. The INTENT values are not declared in numeric order.
 */
public class LoginCode {
    // begin 开始类型
    /**
     * 登录>登录>点击后进入的首页类型
     */
    public static final int START_TYPE_LOGIN = 1;
    /**
     * 从注销广播进入到登录的类型
     */
    public static final int START_TYPE_UNLOGIN = 2;

    /**
     * 从应用初始化进入到设置界面
     */
    public static final int START_TYPE_INIT = 3;
    // end 开始类型

    // begin intent 类型
    /**
     * 登录页面或者设置页面的intent
     */
    public static final int INTENT_LOGOUT = 1;
    /**
     * 启动页
     */
    public static final int INTENT_SPLASH = 3;
    /**
     * 重连页面
     */
    public static final int INTENT_RECONNECT = 4;
    /**
     * 选择连接的账号
     */
    public static final int INTNET_CHOOSE_DEVICE = 2;
    /**
     * 网络登录
     */
    public static final int INTENT_NET = 5;
    // end intent 类型

    // begin界面类型
    /**
     * 主机通过IP连接界面
     */
    public static final int VIEW_MASTER_CONNECT_IP = 1;
    /**
     * 客机搜索界面
     */
    public static final int VIEW_CLIENT_SEARCH = 2;

    /**
     * 本地账号登录界面
     */
    public static final int VIEW_LOCAL_ACCOUNT_LOGIN = 3;

    /**
     * 同步数据界面
     */
    public static final int VIEW_SYNC_DATA = 4;
    /**
     * 网络登录界面
     */
    public static final int VIEW_NET_LOGIN = 5;

    /**
     * 客户机搜索连接发布机界面
     */
    public static final int VIEW_CLIENT_CONNECT_IP = 6;

    // end界面类型

    public static final int TYPE_MASTER = 1;//主机
    public static final int TYPE_CLIENT = 2;//客机
    public static final int TYPE_MASTER_CLIENT = 3;//主从机器
    public static final int TYPE_NET = 4;

}
