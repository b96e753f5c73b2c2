/*
 * Adapts the logging interface to LogUtils, tagging each line with the calling class's full name,
 * and logs instance bills as JSON at debug level.
 */
package com.elnolin.kds.lib.core.offline.logic.api.common;

import com.ralsalor.kds.bo.KdsInstanceBill;
import com.ralsalor.kds.logic.api.common.IKdsLoggerService;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.LogUtils;

import javax.inject.Inject;

public class KdsLoggerService implements IKdsLoggerService {

    @Inject
    public KdsLoggerService() {
    }

    @Override
    public void error(Class<?> clz, String msg, Throwable e) {
        LogUtils.INSTANCE.e(clz.getName(), msg, e);
    }

    @Override
    public void error(Class<?> clz, String msg) {
        LogUtils.INSTANCE.e(clz.getName(), msg);
    }

    @Override
    public void info(Class<?> clz, String msg) {
        LogUtils.INSTANCE.i(clz.getName(), msg);
    }

    @Override
    public void warn(Class<?> clz, String msg, Throwable e) {
        LogUtils.INSTANCE.w(clz.getName(), msg);
    }

    @Override
    public void delayMsgLog(KdsInstanceBill kdsInstanceBill) {
        // Serialises the whole bill with the shared Gson instance, so large bills give long log
        // lines; the tag is a fixed string rather than a caller's class.
        LogUtils.INSTANCE.d("KdsLoggerService", "instanceBills " + GsonUtils.gson().toJson(kdsInstanceBill));
    }
}
