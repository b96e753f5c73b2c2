package com.elnolin.kds.library.sdk.printer;

import android.content.Context;

import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.KdsResult;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;

/**
 * Every method is void. Printer outcomes arrive only through the callbacks passed in.
 */
public interface IPrintService {
    /**
     * 连接蓝牙打印机
     *
     * @param callback 蓝牙连接的回调监听
     */
    void connectBLE(Context context, PrinterConnectCall callback);

    /**
     * 打印
     *
     * @param instance    Work或者Order
     * @param kdsResult   当前活动状态
     * @param printerCallback 成功，失败，返回
     */
    void print(Instance instance, KdsResult kdsResult, PrinterCallback printerCallback);

    /**
     * Takes no instance. The result is reported only through printerCallback.
     */
    void printTest(final PrinterCallback printerCallback);


    /**
     * 重打
     *
     * @param instance        Work或者Order
     * @param printerCallback 打印结果回调
     */
    void reprint(Instance instance, PrinterCallback printerCallback);
}
