/*
 * Callback for print results: onResult gets SUCCESS (0) or one of the negative error codes, plus
 * an untyped payload.
 */
package com.elnolin.kds.library.sdk.printer;

public interface PrinterCallback {
    //通用错误
    int SUCCESS = 0;
    int ERROR = -10000;
    int ERROR_IP = -10001;
    int ERROR_CONNECT_TIME_OUT = -10002;
    int ERROR_IO_EXCEPTION = -10003;
    int ERROR_USB_NULL = -10004;
    //未知错误
    int UNKWON = -20000;

    void onResult(int errCode, Object t);
}
