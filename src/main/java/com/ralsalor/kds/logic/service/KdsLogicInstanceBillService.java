/*
 * Wraps IKdsInstanceBillDao for instance bills: lookups pass straight through, while insert,
 * update and delete return true only when the DAO reports a count above 0.
 */
package com.ralsalor.kds.logic.service;

import com.ralsalor.kds.bo.KdsInstanceBill;
import com.ralsalor.kds.logic.api.data.IKdsInstanceBillDao;
import com.ralsalor.kds.util.KdsUtil;

import java.util.List;

public class KdsLogicInstanceBillService
{
    private IKdsInstanceBillDao kdsInstanceBillMapper;

    public void setKdsInstanceBillMapper(IKdsInstanceBillDao kdsInstanceBillMapper)
    {
        this.kdsInstanceBillMapper = kdsInstanceBillMapper;
    }

    /**
     * A count of 0 gives false; exceptions from the DAO are not caught here.
     */
    public boolean insert(KdsInstanceBill kdsInstanceBill)
    {
        return kdsInstanceBillMapper.insertKdsInstanceBill(kdsInstanceBill) > 0;
    }

    public boolean update(KdsInstanceBill kdsInstanceBill)
    {
        return kdsInstanceBillMapper.updateKdsInstanceBill(kdsInstanceBill) > 0;
    }

    public KdsInstanceBill getKdsInstanceBillById(String entityId, String billId)
    {
        return kdsInstanceBillMapper.getKdsInstanceBillById(entityId, billId);
    }

    /**
     * Add-dish bills are the instance's bills whose opNum is KdsUtil.ADD_DISH, read with the same
     * query as getBillsByInstanceIdAndOpNum.
     */
    public List<KdsInstanceBill> getAddDishBill(String entityId, String instanceId)
    {
        return kdsInstanceBillMapper
                .getBillsByInstanceIdAndOpNum(entityId, instanceId, KdsUtil.ADD_DISH);
    }

    public boolean delKdsInstanceBill(String entityId, String billId)
    {
        return kdsInstanceBillMapper.delKdsInstanceBill(entityId, billId) > 0;
    }

    public List<KdsInstanceBill> getBillsByInstanceIdAndOpNum(String entityId, String bizInstanceId, int opNum)
    {
        return kdsInstanceBillMapper.getBillsByInstanceIdAndOpNum(entityId, bizInstanceId, opNum);
    }
}
