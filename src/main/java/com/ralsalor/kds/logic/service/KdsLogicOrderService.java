/*
 * Reads and stores kitchen orders. When an order is absent locally it falls back to the external
 * data service and saves what it fetches, so a later lookup of the same order finds the stored
 * copy. Before an insert, an order with a seat id gets seat and area names and a positive load
 * time filled in from the external service. Each insert also reports to the statistics service.
 */
package com.ralsalor.kds.logic.service;

import com.ralsalor.kds.bo.KdsOrder;
import com.ralsalor.kds.logic.api.common.IKdsLoggerService;
import com.ralsalor.kds.logic.api.common.IKdsStatisticsService;
import com.ralsalor.kds.logic.api.data.IKdsExternalDataService;
import com.ralsalor.kds.logic.api.data.IKdsOrderDao;
import com.ralsalor.kds.po.KdsAreaPo;
import com.ralsalor.kds.po.KdsSeatPo;
import com.ralsalor.kds.util.KdsUtil;

import org.apache.commons.lang3.StringUtils;

public class KdsLogicOrderService {

    private IKdsOrderDao kdsOrderMapper;
    private IKdsExternalDataService kdsExternalDataService;
    private IKdsLoggerService kdsLoggerService;
    private IKdsStatisticsService kdsStatisticsService;

    public void setKdsStatisticsService(IKdsStatisticsService kdsStatisticsService) {
        this.kdsStatisticsService = kdsStatisticsService;
    }

    public void setKdsLoggerService(IKdsLoggerService kdsLoggerService) {
        this.kdsLoggerService = kdsLoggerService;
    }

    public void setKdsOrderMapper(IKdsOrderDao kdsOrderMapper) {
        this.kdsOrderMapper = kdsOrderMapper;
    }

    public void setKdsExternalDataService(IKdsExternalDataService kdsExternalDataService) {
        this.kdsExternalDataService = kdsExternalDataService;
    }

    /**
     * Checks the local table first; on a miss the order is fetched externally and, if found,
     * inserted before being returned, so null means neither source has it.
     */
    public KdsOrder getKdsOrderById(String entityId, String orderId) {
        KdsOrder order = kdsOrderMapper.selectKdsOrderByOrderIdAndEntityId(entityId, orderId);
        if (order != null) {
            return order;
        } else {
            return getOrderFromOrderCenter(entityId, orderId);
        }
    }

    /**
     * Local lookup only, with no external fallback and no insert.
     */
    public KdsOrder selectKdsOrderById(String entityId, String orderId) {
        return kdsOrderMapper.selectKdsOrderByOrderIdAndEntityId(entityId, orderId);
    }

    /**
     * 从外部接口获取订单数据
     */
    private KdsOrder getOrderFromOrderCenter(String entityId, String orderId) {
        KdsOrder order = kdsExternalDataService.queryOrder(entityId, orderId);
        if (order == null) {
            return null;
        } else {
            insertKdsOrder(order);
            return order;
        }
    }

    public int insertKdsOrder(KdsOrder kdsOrder) {
        // Passes no seat, so the seat is fetched by id if the order has one.
        return insertKdsOrder(kdsOrder, null);
    }

    public int insertKdsOrder(KdsOrder kdsOrder, KdsSeatPo seatPo) {
        // Name and load-time enrichment runs only when the order has a non-blank seat id; orders
        // without one are stored as given.
        if (StringUtils.isNotBlank(kdsOrder.getSeatId())) {
            // A seat supplied by the caller skips the external seat query. A seat that can't be
            // found leaves the seat name empty, and a missing area likewise leaves the area name
            // empty.
            if (seatPo == null) {
                seatPo = kdsExternalDataService.querySeatById(kdsOrder.getEntityId(), kdsOrder.getSeatId());
            }
            kdsOrder.setSeatName(seatPo == null ? "" : seatPo.getName());

            KdsAreaPo areaPo = kdsExternalDataService.queryAreaById(kdsOrder.getEntityId(), kdsOrder.getAreaId());
            kdsOrder.setAreaName(areaPo != null ? areaPo.getName() : "");

            // A non-positive load time is taken from the order center's copy when that copy has a
            // positive one. Otherwise the miss is logged as an error and the current time in
            // milliseconds is used.
            if (kdsOrder.getLoadTime() <= 0) {
                KdsOrder centerQueryOrder = kdsExternalDataService.queryOrder(kdsOrder.getEntityId(), kdsOrder.getOrderId());
                if (centerQueryOrder != null && centerQueryOrder.getLoadTime() > 0) {
                    kdsOrder.setLoadTime(centerQueryOrder.getLoadTime());
                } else {
                    kdsLoggerService.error(this.getClass(),
                            KdsUtil.getLogJson("订单中心无法获取到loadTime", "entityId", kdsOrder.getEntityId(), "orderId", kdsOrder.getOrderId()));
                    kdsOrder.setLoadTime(System.currentTimeMillis());
                }
            }
            if (kdsOrder.getLoadTime() <= 0) {
                kdsOrder.setLoadTime(System.currentTimeMillis());
            }
        }
        int rowInsert = kdsOrderMapper.insertKdsOrder(kdsOrder);

        // The order count is reported whatever the insert row count, and that row count is
        // returned unchanged.
        kdsStatisticsService.insertOrderCount(kdsOrder);
        return rowInsert;
    }

}
