/*
 * Prints through the shared UsbPrint instance using this printer's id, and uses broadcasts for
 * work handled elsewhere: pay and invoice prints go out only as broadcasts carrying the raw bytes.
 * The plain print falls back to a broadcast when UsbPrint reports missing permission. On one
 * device model it counts failures per printer id and requests a printer reset. checkType queries a
 * vid 4070 printer to set type.
 */
package com.ralsalor.embed.device.printer;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.util.SparseIntArray;

import com.ralsalor.embed.device.print.UsbPrint;

public class RalsalorPrinter extends Printer {

    private static final String ACTION_USB_PRINT = "action.usb.print";
    private static final String ACTION_INVOICE_PRINT = "action.invoice.print";
    private static final String ACTION_BACK_USB_PRINT = "action.cash.back.usb.print";
    private static final int TYPE_COMMON = 0;
    private static final int TYPE_SPRT58 = 1;
    /**
     * Consecutive failure counts keyed by printer id; a missing key reads as 0.
     */
    private SparseIntArray printFailedArray = new SparseIntArray(2);

    public RalsalorPrinter(Context context) {
        super(context);
    }

    @Override
    public int printUsb(byte[] contents) {
        int code;
        if (permissionGranted) {
            UsbPrint printer = UsbPrint.getInstance(context);
            code = printer.doPrint(contents, id, 0);
            // -100 here means UsbPrint found the device without system permission, so the raw
            // bytes are rebroadcast under the print action for another receiver to handle.
            if (code == -100){
                Intent intent = new Intent(ACTION_USB_PRINT);
                intent.putExtra(DATA_POS,contents);
                context.sendBroadcast(intent);
            }
        } else {
            Log.w("Printer", "Device = " + getId() + ", no permission for print.");
            code = -100;
        }
        if("rk3399_ewh_p15".equals(Build.MODEL)){//此机型连续两次打印失败时请求重置打印机
            // Any nonzero code counts, including -100. The first failure stores 1, a second in a
            // row sends the reset broadcast and clears the entry, and a success also clears it.
            int failedCount = printFailedArray.get(id);
            if(code != 0){
                if(failedCount > 0){
                    Intent intent = new Intent("action.force.reset.printer");
                    context.sendBroadcast(intent);
                    printFailedArray.delete(id);
                }else{
                    printFailedArray.put(id,failedCount+1);
                }
            }else if(failedCount > 0){
                printFailedArray.delete(id);
            }
        }
        return code;
    }

    @Override
    public int printUsb(byte[] contents, int timeout) {
        // This overload skips the permission-fallback broadcast and the failure counting done by
        // printUsb(byte[]).
        return permissionGranted ? UsbPrint.getInstance(context).doPrint(contents, id, timeout) : -100;
    }

    @Override
    public void printUsb(final byte[] contents,int type,String payId,String payEventType){
        // Replaces the base behavior: nothing is printed here and no result is awaited, and the
        // callback action is put even when null.
        Intent intent = new Intent(ACTION_USB_PRINT);
        intent.putExtra(DATA_POS,contents);
        intent.putExtra(DATA_CALLBACK_ACTION,payEventType);
        intent.putExtra(DATA_TOTALPAY_ID,payId);
        intent.putExtra(DATA_TYPE,type);
        context.sendBroadcast(intent);
    }

    @Override
    public void printInvoice(byte[] contents, String payId, String payEventType) {
        Intent intent = new Intent(ACTION_INVOICE_PRINT);
        intent.putExtra(DATA_POS,contents);
        // Unlike the pay print, no type extra is added, and a null event type is left out.
        if(payEventType != null){
            intent.putExtra(DATA_CALLBACK_ACTION,payEventType);
        }
        intent.putExtra(DATA_TOTALPAY_ID,payId);
        context.sendBroadcast(intent);
    }

    @Override
    void checkType(boolean init) {
        // 向打印机发送查询指令，按应答确定打印机类型
		if (init && this.vid == 4070) {
			// Runs only when init is true and vid is 4070; otherwise type keeps its current value.
			UsbPrint printer = UsbPrint.getInstance(context);
			byte[] command = new byte[]{0x1F,0x1B,0x1A,0x01,0x01,0x02};
			byte[] resp = printer.sendCmd(this.id,command);
			// Type 2 only for a reply starting 0xFF 0xFF 0xFF 0xF0; an empty reply from sendCmd or
			// any other bytes give 1.
			if (resp.length >= 4 && resp[0] == (byte)0xFF && resp[1] == (byte)0xFF && resp[2] == (byte)0xFF && resp[3] == (byte)0xF0){
				type = 2;
			} else {
				type = 1;
			}
        }
    }
}
