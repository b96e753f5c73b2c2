/*
 * Abstracts the host environment behind a context type R. RequestSignInterceptor reads network
 * type, app version, device id and screen size from it to fill request parameters, and network
 * listeners are registered and removed in pairs.
 */
package com.elnolin.kds.library.core.framework.platform;

/**
 * <p>
 * 描述： 平台配置
 * </p>
 */

public interface Platform<R> {

    /**
     * 获得应用上下文
     */
    R getContext();

    void regiterNetLisenter(NetLisenter lisenter);

    void unRegisterNetLisenter(NetLisenter lisenter);

    /**
     * 现在网络的类型
     */
    String getNetType();

    /**
     * 网络是否可用
     */
    boolean isNetAvaliable();

    /**
     * 获得应用版本号
     */
    String getAppVersion();

    /**
     * 设备id
     */
    String getDeviceID();

    /**
     * 获取屏幕宽高
     */
    String getScreenWH();

    String getString(int stringId);
}
