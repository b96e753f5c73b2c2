package com.elnolin.kds.library.sdk.printer;

/**
 * Reports one Bluetooth connect attempt through start, success and error.
 */
public interface PrinterConnectCall {

    /***
     * 蓝牙连接生命周期：开始
     */
    void start();

    /***
     * 蓝牙成功状态
     */
    void success();

    /***
     * 蓝牙错误状态
     *
     * @param t 参数类型保持未知
     */
    void error(Object t);

}
