/*
 * Wraps the split DAO so that each write call turns a row count into a boolean, and keeps the
 * statistics service in step whenever a split goes through update or insert. Insert first draws a
 * fresh split id from the id service and then writes the row. The lookups pass straight through to
 * the DAO, apart from a guard on a blank bill id. All three collaborators arrive through setters
 * and must be set before use, since no method checks them for null.
 */
package com.ralsalor.kds.logic.service;

import com.ralsalor.kds.bo.KdsInstance;
import com.ralsalor.kds.bo.KdsInstanceSplit;
import com.ralsalor.kds.bo.KdsOrder;
import com.ralsalor.kds.logic.api.common.IKdsIdService;
import com.ralsalor.kds.logic.api.common.IKdsStatisticsService;
import com.ralsalor.kds.logic.api.data.IKdsInstanceSplitDao;
import com.ralsalor.kds.po.KdsChangeOrderPo;
import com.ralsalor.kds.po.KdsSplitPo;

import org.apache.commons.lang3.StringUtils;

/**
 * KDS实例拆分Logic层的Service
 * 
 */
public class KdsLogicInstanceSplitService {

    private IKdsInstanceSplitDao kdsInstanceSplitMapper;
    private IKdsIdService kdsIdService;
    private IKdsStatisticsService kdsStatisticsService;

    public void setKdsInstanceSplitMapper(IKdsInstanceSplitDao kdsInstanceSplitMapper) {
        this.kdsInstanceSplitMapper = kdsInstanceSplitMapper;
    }

    public void setKdsIdService(IKdsIdService kdsIdService) {
        this.kdsIdService = kdsIdService;
    }

    public boolean update(KdsInstanceSplit kdsInstanceSplit) {
        int rowUpdate = kdsInstanceSplitMapper.updateKdsInstanceSplit(kdsInstanceSplit);
        // Statistics are refreshed after the DAO call whatever its row count, so a split that
        // matched no row is still sent to insertOrUpdateSplit.
        kdsStatisticsService.insertOrUpdateSplit(kdsInstanceSplit);
        return rowUpdate > 0 ? true : false;
    }

    public boolean insert(KdsInstanceSplit kdsInstanceSplit) {
        // The id is set on the caller's object before the insert, so the caller sees the new
        // splitId afterwards and the statistics call receives the same id.
        kdsInstanceSplit.setSplitId(kdsIdService.nextId());
        int rowInsert = kdsInstanceSplitMapper.insertKdsInstanceSplit(kdsInstanceSplit);
        kdsStatisticsService.insertOrUpdateSplit(kdsInstanceSplit);
        return rowInsert > 0 ? true : false;
    }

    public KdsInstanceSplit getKdsInstanceSplitByInstanceBillId(String entityId, String instanceBillId) {
        // A null, empty or whitespace-only bill id gives null without querying; for example "  "
        // returns null.
        if (StringUtils.isBlank(instanceBillId)) {
            return null;
        }
        return kdsInstanceSplitMapper.getKdsInstanceSplitByInstanceBillId(entityId, instanceBillId);
    }

    public KdsInstanceSplit getAddSplitByInstance(String entityId, String instanceId) {
        return kdsInstanceSplitMapper.getAddSplitByInstance(entityId, instanceId);
    }

    public boolean updateChangeOrderInfo(KdsChangeOrderPo kdsChangeOrderPo) {
        if (kdsChangeOrderPo == null) {
            return false;
        }
        return kdsInstanceSplitMapper.updateChangeOrderInfo(kdsChangeOrderPo) > 0;
    }

    public boolean updateSplitFromClient(KdsSplitPo po) {
        // A null po counts as success and touches nothing, whereas updateChangeOrderInfo returns
        // false for null.
        if (po == null) {
            return true;
        }
        int row = kdsInstanceSplitMapper.updateSplitFromClient(po);
        return row <= 0 ? false : true;
    }

    public boolean updateInstanceInfo(KdsInstance newInstancePO) {
        return kdsInstanceSplitMapper.updateInstanceInfo(newInstancePO) > 0;
    }

    public boolean updateOrderInfo(KdsOrder newInstancePO) {
        return kdsInstanceSplitMapper.updateOrderInfo(newInstancePO) > 0;
    }

    public void setKdsStatisticsService(IKdsStatisticsService kdsStatisticsService) {
        this.kdsStatisticsService = kdsStatisticsService;
    }

}
