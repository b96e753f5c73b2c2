/*
 * Printer contract exposed as an ARouter IProvider. It connects through a PrinterConnectCall,
 * sends raw bytes with doPrint, and prints typed jobs such as instances, goods sums, test pages,
 * hurry/start notices and order changes. getCharSet returns a String, and two int constants
 * identify printer types.
 */
package com.elnolin.kds.lib.core.service;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elnolin.kds.lib.core.print.entity.PrintChangeOrderEntity;
import com.elnolin.kds.lib.core.print.entity.PrintHurryAndStartInstanceEntity;
import com.elnolin.kds.lib.core.print.entity.PrintInstanceEntity;
import com.elnolin.kds.lib.core.print.printer.callback.IPrinterCallBack;
import com.elnolin.kds.lib.core.print.printer.callback.PrinterConnectCall;
import com.elnolin.kds.lib.entity.common.AbstractInstanceHandler;
import com.elnolin.kds.lib.entity.common.KdsHandleResult;
import com.elnolin.kds.lib.entity.common.MergeGoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;

import java.util.List;

public interface IPrinterService extends IProvider {
    /**
     * As interface fields these are implicitly public static final; USB is 1 and PORT is 2.
     */
    int PRINTER_TYPE_USB = 1;
    int PRINTER_TYPE_PORT = 2;

    /**
     * 准备连接
     */
    BroadcastReceiver connectBLE(Context context, PrinterConnectCall printerConnectCall);

    /**
     * 打印
     *
     * @param output
     * @param callBack
     */
    void doPrint(final byte[] output, final IPrinterCallBack callBack);

    /**
     * 打印品名数量
     *
     * @param mergeGoodsDishDO
     */
    void printGoodsSum(List<MergeGoodsDishDO> mergeGoodsDishDO);

    /**
     * One of two printInstance overloads: this one takes a PrintInstanceEntity, an isMustPrint
     * flag and a callback, and the other takes a handler and a KdsHandleResult.
     */
    void printInstance(PrintInstanceEntity entity, boolean isMustPrint, IPrinterCallBack callBack);

    void printTest();

    /**
     * Callback overload of printTest; the no-argument version gives the caller no completion hook
     * in its signature.
     */
    void printTest(IPrinterCallBack callBack);

    /**
     * 一键催打 一键起菜 打印
     *
     * @param entity
     */
    void printStartAndHurryInstance(PrintHurryAndStartInstanceEntity entity);

    /**
     * Like printStartAndHurryInstance, this job returns void and takes no callback.
     */
    void printChangeOrder(PrintChangeOrderEntity changeOrder);

    void rePrintInstance(AbstractInstanceHandler abstractInstanceHandler);

    /**
     * The list is typed ? extends AbstractInstanceHandler, so a list of any handler subclass can
     * be passed as it is.
     */
    void rePrintInstances(OrderDishDO orderDish, List<? extends AbstractInstanceHandler> instanceHandlers);

    String getCharSet();

    void printInstance(AbstractInstanceHandler abstractInstanceHandler, KdsHandleResult hanldResult);

    void rePrintRetreatInstance(AbstractInstanceHandler instanceHandler, KdsHandleResult result);
}
