/*
 * Immutable pair of an HTTP status code and the raw body bytes; the array is stored without being
 * copied.
 */
package com.ralsalor.mobile.network.exception;

public class NetworkResponse {
    /**
     * 网络返回的Code
     */
    public final int statusCode;

    /**
     * 网络返回的原始数据
     */
    public final byte[] data;

    public NetworkResponse(int statusCode, byte[] data) {
        this.statusCode = statusCode;
        this.data = data;
    }
}
