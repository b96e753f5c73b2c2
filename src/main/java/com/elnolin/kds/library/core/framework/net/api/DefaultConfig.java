/*
 * Shared numeric status and error codes for the network layer.
 */
package com.elnolin.kds.library.core.framework.net.api;

public class DefaultConfig {

    // 用户未授权，原因：多表示为，网关调用，但是没登录
    public static final int HTTP_UNAUTHORIZED = 401;
    public static final int HTTP_JSONPARES_ERROR = 500;
    public static final int HTTP_NOT_HAVE_NETWORK = 600;
    // 网络未联通
    public static final int HTTP_NETWORK_ERROR = 700;
    public static final int HTTP_UNKNOWN_ERROR = 800;

    /**
     * HttpResultFun uses this as the ResponseError code when a failed response carries no error
     * code.
     */
    public static final int SYSTEM_RETURN_ERROR = 0;

    //网络错误
    public static final int NET_NO = -100;
}
