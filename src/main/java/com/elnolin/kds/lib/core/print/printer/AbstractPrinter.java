/*
 * Base for printers that send a byte command repeatedly and report results through a callback.
 */
package com.elnolin.kds.lib.core.print.printer;

import com.elnolin.kds.lib.core.print.printer.callback.IPrinterCallBack;

public abstract class AbstractPrinter {

    public abstract void print(byte[] cmd, int frequency, IPrinterCallBack printerCallBack);
}
