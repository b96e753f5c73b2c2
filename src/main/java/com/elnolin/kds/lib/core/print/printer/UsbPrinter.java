/*
 * Prints through the USB printer obtained from the CashTerminal instance, submitting the command
 * once per copy. Each submission gets its own PrintCallback, which forwards the device's error
 * code and detail. The caller's callback may therefore run once per copy.
 */
package com.elnolin.kds.lib.core.print.printer;

import com.ralsalor.embed.device.CashTerminal;
import com.ralsalor.embed.device.print.PrintCallback;
import com.ralsalor.embed.device.printer.Printer;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.print.printer.callback.IPrinterCallBack;

public class UsbPrinter extends AbstractPrinter {

    @Override
    public synchronized void print(byte[] cmd, int frequency, final IPrinterCallBack printerCallBack) {
        Printer printer = CashTerminal.getInstance(Utils.getContext()).getPrinter();
        try {
            // With no printer available, ERROR_USB_NULL is reported and nothing is sent.
            if (printer == null) {
                if (printerCallBack != null)
                    printerCallBack.onResult(IPrinterCallBack.ERROR_USB_NULL, "");
            } else {
                for (int n = 0; n < frequency; n++) {
                    printer.printUsb(cmd, new PrintCallback() {
                        @Override
                        public void onResult(int errorCode, String detailInfo) {
                            if (printerCallBack != null)
                                printerCallBack.onResult(errorCode, detailInfo);
                        }
                    });
                }
            }

        } catch (Exception e) {
            // An exception while submitting a copy is reported as UNKWON.
            if (printerCallBack != null)
                printerCallBack.onResult(IPrinterCallBack.UNKWON, "");
        }
    }
}
