/*
 * Carries one batch into BatchSwipeDialog.setData: the order code, the total quantity and the dish
 * entries.
 */
package com.elnolin.kds.module.swipedish.order.wait.view;

import com.elnolin.kds.lib.entity.common.GoodsDishDO;

import java.util.List;

public class BatchVo {
    public String orderCode;

    public double totalCount;

    public List<GoodsDishDO> data;
}
