/*
 * Carries one order id and a list of instance ids for a hurry request.
 */
package com.elnolin.kds.lib.entity.common;

import com.elnolin.kds.lib.entity.BaseEntity;

import java.util.List;

/**
 * 催菜实体
 */
public class PushHurryInstanceEntity extends BaseEntity {
    public String orderId;
    public List<String> instanceIdList;
}
