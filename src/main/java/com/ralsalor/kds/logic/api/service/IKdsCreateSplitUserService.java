/*
 * Declares one operation that takes a bill, an instance, an order and a new-order flag and reports
 * the outcome as a boolean.
 */
package com.ralsalor.kds.logic.api.service;

import com.ralsalor.kds.bo.KdsInstance;
import com.ralsalor.kds.bo.KdsInstanceBill;
import com.ralsalor.kds.bo.KdsOrder;

/**
 * 创建实例分单接口
 */
public interface IKdsCreateSplitUserService
{
    boolean createSplitUserFromMsg(KdsInstanceBill bill, KdsInstance instance, KdsOrder order, boolean isNewOrder);
}
