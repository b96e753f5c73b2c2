/*
 * Error codes: 1 to 3 stand for client-side network failures, while 403 and 500 reuse the HTTP
 * status values.
 */
package com.ralsalor.mobile.network.exception;

public interface ExceptionCode {
    /**
     * 网络不可达
     */
    int CODE_NETWORK_NOT_REACH = 1;

    /**
     * 网络连接超时
     */
    int CODE_NETWORK_TIMEOUT = 2;

    /**
     * 网络SSL证书安全验证失败
     */
    int CODE_NETWORK_SSL_FAIL = 3;

    /**
     * 服务器拒绝请求：403
     */
    int CODE_FORBIDDEN = 403;

    /**
     * 服务器错误：500
     */
    int CODE_SERVER_ERROR = 500;
}
