/*
 * Single-method interface whose implementations initialise user information.
 */
package com.elnolin.kds.library.sdk.monitor;

public interface IMonitorService {
    /**
     * 初始化
     */
    void intialUserInfo();
}
