/*
 * Callbacks marking the start, success and failure of a printer connection.
 */
package com.elnolin.kds.lib.core.print.printer.callback;

public interface PrinterConnectCall {
    void start();

    void success();

    void error(Object obj);
}
