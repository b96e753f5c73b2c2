/*
 * Abstract USB printer that holds the identity a device was found with (id, name, vendor and
 * product ids, serial number, type, permission flag) and a context for broadcasts. Subclasses
 * supply the synchronous printUsb(byte[]), and the other printUsb forms wrap it, treating a code
 * of zero or more as success. One wrapper runs it on AsyncExecutor and reports to a callback.
 * Another runs it off the main thread and broadcasts the outcome under a caller-given action. open
 * and close do nothing.
 */
package com.ralsalor.embed.device.printer;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ralsalor.embed.device.AsyncExecutor;
import com.ralsalor.embed.device.Device;
import com.ralsalor.embed.device.print.PrintCallback;

import java.io.IOException;

public abstract class Printer extends Device {

    /**
     * Intent extra keys shared with RalsalorPrinter's broadcasts.
     */
    static final String DATA_POS = "data.pos";
    static final String DATA_TYPE = "data.type";
    static final String DATA_CALLBACK_ACTION = "data.callback.action";
    static final String DATA_TOTALPAY_ID = "data.totalpay.id";
    static final String DATA_SUCCESS = "success";
    public static final String DATA_MESSAGE = "msg";

    /**
     * 设备id
     */
    protected int id;

    /**
     * 设备名
     */
    protected String name;
    /**
     * 供应商Id
     */
    protected int vid;
    /**
     * 产品Id
     */
    protected int pid;
    /**
     * 设备序列号
     */
    protected String serialNumber;
    /**
     * 打印器类型
     */
    protected int type;
    /**
     * 是否是内置的打印服务
     */
    protected boolean embed;

    /**
     * RalsalorPrinter checks this before any transfer. When it is false, RalsalorPrinter returns -100
     * without touching the device.
     */
    protected boolean permissionGranted;
    protected int transType;
    protected Context context;


    public Printer(Context context) {
        this.context = context;
    }

    /**
     * 打印
     */
    public abstract int printUsb(byte[] contents);

    /**
     * The default ignores timeout; subclasses that can honor it override this.
     */
    public int printUsb(byte[] contents, int timeout) {
        return printUsb(contents);
    }


    /**
     * Any exception from the print becomes code -1. The callback may be null and is called from
     * the executor task, with "OK" for codes of zero or more and "Failed" otherwise.
     */
    public void printUsb(byte[] contents, PrintCallback printCallback) {
        final byte[] content = contents;
        final PrintCallback callback = printCallback;
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                try {
                    code = Printer.this.printUsb(content);
                } catch (Exception e) {
                    e.printStackTrace();
                    code = -1;
                }
                String message = code >= 0 ? "OK" : "Failed";
                if (callback != null) {
                    callback.onResult(code, message);
                }
            }
        });
    }


    /**
     * 打印发票
     *
     * @param contents
     * @param type
     * @param payId
     * @param payEventType
     */
    @Deprecated
    void printUsb(final byte[] contents,final int type,final String payId,final String payEventType) {
        // On the main thread the print is handed to AsyncExecutor; on any other thread it runs
        // inline, so the caller blocks until the broadcast is sent.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            AsyncExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    int code;
                    try {
                        code = Printer.this.printUsb(contents);
                    } catch (Exception e) {
                        e.printStackTrace();
                        code = -1;
                    }
                    // When payEventType is null, no broadcast is sent and the result is dropped.
                    if(payEventType != null){
                        sendPrintResultBroadcast(payId,payEventType,type,code >= 0);
                    }
                }
            });

        } else {
            int code;
            try {
                code = printUsb(contents);
            } catch (Exception e) {
                e.printStackTrace();
                code = -1;
            }
            if(payEventType != null){
                sendPrintResultBroadcast(payId,payEventType,type,code >= 0);
            }
        }

    }

    @Deprecated
    public void printInvoice(byte[] contents,String payId,String payEventType){
        // Passes type 0; RalsalorPrinter overrides both this method and the four-argument
        // printUsb.
        printUsb(contents,0,payId,payEventType);
    }



    /**
     * 检查标记类型
     */
    void checkType(boolean init) {
    }

    @Override
    protected void open() throws IOException {

    }

    @Override
    protected void close() {

    }

    @Override
    public String toString() {
        return "Printer[mId=" + id + ",mName=" + name + ",mVendorId=" + vid + ",mProductId=" + pid + ",mSerialNumber=" + serialNumber + "]";

    }

    /**
     * 根据供应商Id和产品Id返回建议值
     */
    public int getProviderAdvice() {
        int result;
        // Only the vendor id decides, except for vendor 0x4b8, where product 0x0202 gives 5 and
        // any other product gives 0. For example, vid 0x67b gives 1, and an unlisted vendor gives
        // 0.
        switch (vid) {
            case 0x483:
            case 0x471:
            case 0x67b:
            case 0x1fc9:
                result = 1;
                break;
            case 0x4b8:
                if (pid == 0x0202) {
                    result = 5;
                } else {
                    result = 0;
                }
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }


    /**
     * The event type becomes the intent action, and the pay id, type and success flag go in as
     * extras. With a null context nothing is sent and no error is raised.
     */
    protected void sendPrintResultBroadcast(String payId, String mEventType, int type, boolean success ){
        Intent intent = new Intent(mEventType);
        intent.putExtra(DATA_SUCCESS,success);
        intent.putExtra(DATA_TOTALPAY_ID,payId);
        intent.putExtra(DATA_TYPE,type);
        if(context != null){
            context.sendBroadcast(intent);
        }
    }

    public int getVid() {
        return vid;
    }

    public int getPid() {
        return pid;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getName() {
        return name;
    }

    public boolean isEmbed() {
        return embed;
    }

    public boolean isPermissionGranted() {
        return permissionGranted;
    }

    public int getTransType() {
        return transType;
    }
}
