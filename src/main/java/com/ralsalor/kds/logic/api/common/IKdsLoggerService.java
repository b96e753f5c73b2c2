/*
 * Logging contract whose methods take the calling class and a message, some also a throwable;
 * delayMsgLog takes an instance bill.
 */
package com.ralsalor.kds.logic.api.common;

import com.ralsalor.kds.bo.KdsInstanceBill;

/**
 * 厨显日志服务
 *
 */
public interface IKdsLoggerService {

    void info(Class<?> tClass, String error);

    void error(Class<?> tClass, String error);

    void error(Class<?> tClass, String error, Throwable e);

    void warn(Class<?> tClass, String error, Throwable e);

    void delayMsgLog(KdsInstanceBill bill);
}
