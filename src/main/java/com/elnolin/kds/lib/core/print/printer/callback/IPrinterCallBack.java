/*
 * Result codes and the single callback the printers use: 0 is success, -10001 to -10006 name
 * specific failures and -20000 is unknown.
 */
package com.elnolin.kds.lib.core.print.printer.callback;

public interface IPrinterCallBack {
    int SUCCESS = 0;

    int ERROR = -10000;
    int ERROR_IP_NULL = -10001;//ip为空
    int ERROR_CONNECT_TIME_OUT = -10002;//连接超时
    int ERROR_IO_EXCEPTION = -10003;//io异常

    int ERROR_USB_NULL = -10004;//usb为空
    int ERROR_BLUETOOTH_NULL = -10005;//蓝牙配置错误
    int ERROR_BLUETOOTH_SEND_FAIL = -10006;//蓝牙发送失败

    int UNKWON = -20000;//未知错误

    /**
     * obj carries detail text or, for BluetoothPrinter failures, the exception.
     */
    void onResult(int resultCode, Object obj);
}
