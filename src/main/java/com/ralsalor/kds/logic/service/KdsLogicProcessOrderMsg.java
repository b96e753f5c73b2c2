/*
 * Applies an incoming order message through a V2 or V1 path, chosen per entity. Both paths detect
 * a seat change against the stored order, look up the new seat, and pass it to insertKdsOrder. V2
 * writes the seat fields onto the order itself and publishes the users to notify through
 * KdsLogicThreadLocalService.notifyUsers. V1 builds a seat change record only for formal messages
 * and, under the order lock, pushes order and seat data into the instance and split tables.
 */
package com.ralsalor.kds.logic.service;

import com.ralsalor.kds.bo.KdsOrder;
import com.ralsalor.kds.logic.api.common.IKdsLockService;
import com.ralsalor.kds.logic.api.common.IKdsLoggerService;
import com.ralsalor.kds.logic.api.data.IKdsExternalDataService;
import com.ralsalor.kds.po.KdsChangeSeatPo;
import com.ralsalor.kds.po.KdsSeatPo;
import com.ralsalor.kds.util.KdsUtil;
import com.ralsalor.kds.util.PYUtil;

import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class KdsLogicProcessOrderMsg {
    private IKdsExternalDataService kdsExternalDataService;
    private IKdsLockService kdsLockService;
    private IKdsLoggerService kdsLoggerService;
    private KdsLogicConfigService kdsLogicConfigService;
    private KdsLogicInstanceService kdsLogicInstanceService;
    private KdsLogicInstanceSplitService kdsLogicInstanceSplitService;
    private KdsLogicInstanceSplitUserService kdsLogicInstanceSplitUserService;
    private KdsLogicOrderService kdsLogicOrderService;

    public void setKdsLoggerService(IKdsLoggerService kdsLoggerService) {
        this.kdsLoggerService = kdsLoggerService;
    }

    public void setKdsLogicOrderService(KdsLogicOrderService kdsLogicOrderService) {
        this.kdsLogicOrderService = kdsLogicOrderService;
    }

    public void setKdsLogicInstanceSplitService(KdsLogicInstanceSplitService kdsLogicInstanceSplitService) {
        this.kdsLogicInstanceSplitService = kdsLogicInstanceSplitService;
    }

    public void setKdsLogicInstanceSplitUserService(KdsLogicInstanceSplitUserService kdsLogicInstanceSplitUserService) {
        this.kdsLogicInstanceSplitUserService = kdsLogicInstanceSplitUserService;
    }

    public void setKdsLogicInstanceService(KdsLogicInstanceService kdsLogicInstanceService) {
        this.kdsLogicInstanceService = kdsLogicInstanceService;
    }

    public void setKdsLockService(IKdsLockService kdsLockService) {
        this.kdsLockService = kdsLockService;
    }

    public void setKdsExternalDataService(IKdsExternalDataService kdsExternalDataService) {
        this.kdsExternalDataService = kdsExternalDataService;
    }

    public void setKdsLogicConfigService(KdsLogicConfigService kdsLogicConfigService) {
        this.kdsLogicConfigService = kdsLogicConfigService;
    }

    /**
     * dbKdsOrder is the stored copy supplied by the caller; when it is null, no seat change can be
     * detected. formalMsg affects only V1.
     */
    public boolean processOrderMsg(KdsOrder order, KdsOrder dbKdsOrder, boolean formalMsg) {
        if (kdsLogicConfigService.useMultiPlanVersion(order.getEntityId())) {
            return processV2(order, dbKdsOrder);
        }

        return processV1(order, dbKdsOrder, formalMsg);
    }

    /**
     * Always returns true; the insert result is not checked.
     */
    private boolean processV2(KdsOrder kdsOrder, KdsOrder dbKdsOrder) {
        KdsSeatPo seatPo = null;
        // 桌位发生变动需要更改改单消息
        if (dbKdsOrder != null && !StringUtils.equals(dbKdsOrder.getSeatId(), kdsOrder.getSeatId())) {
            // 若为发单流程, 需要将KdsSeat对应的post属性变更到App端
            seatPo = kdsExternalDataService.querySeatById(kdsOrder.getEntityId(), kdsOrder.getSeatId());
            // If the seat id changed but the new seat cannot be found, the incoming seat fields
            // and old seat code stay as they came, and seatPo stays null for the insert.
            if (seatPo != null) {
                // Here the old seat code is taken from dbKdsOrder, as in V1.
                kdsOrder.setOldSeatCode(dbKdsOrder.getSeatCode());
                kdsOrder.setSeatCode(seatPo.getCode());
                kdsOrder.setSeatName(seatPo.getName());
                // A spelling is computed only for a non-null name; a null name gives a null
                // spelling.
                kdsOrder.setSeatNameSpell(seatPo.getName() == null ? null : PYUtil.getPYString(seatPo.getName()));
            }
        }

        // seatPo is null unless the seat changed and the new seat was found.
        kdsLogicOrderService.insertKdsOrder(kdsOrder, seatPo);

        Set<String> notifyUserIds = kdsLogicInstanceSplitUserService.unConfirmByOrderId(kdsOrder.getEntityId(), kdsOrder.getOrderId());
        // Replaces any set stored earlier on this thread, as the instance path does.
        KdsLogicThreadLocalService.notifyUsers.set(notifyUserIds);

        return true;
    }

    /**
     * Returns false only when the order lock fails; a negative insert result is not treated as a
     * failure here.
     */
    private boolean processV1(KdsOrder kdsOrder, KdsOrder dbKdsOrder, boolean formalMsg) {
        KdsSeatPo seatPo = null;
        KdsChangeSeatPo changeSeatPo = null;
        // 桌位发生变动需要更改改单消息
        if (formalMsg) {
            if (dbKdsOrder != null && !StringUtils.equals(dbKdsOrder.getSeatId(), kdsOrder.getSeatId())) {
                // Created for any seat id change on a formal message, even when the seat lookup
                // finds nothing; in that case its new code, name and spelling stay unset.
                changeSeatPo = new KdsChangeSeatPo();
                changeSeatPo.setEntityId(kdsOrder.getEntityId());
                changeSeatPo.setOrderId(kdsOrder.getOrderId());
                changeSeatPo.setOldSeatCode(dbKdsOrder.getSeatCode());
                changeSeatPo.setSeatId(kdsOrder.getSeatId());
                // 若为发单流程, 需要将KdsSeat对应的post属性变更到App端
                seatPo = kdsExternalDataService.querySeatById(kdsOrder.getEntityId(), kdsOrder.getSeatId());
                if (seatPo != null) {
                    changeSeatPo.setSeatCode(seatPo.getCode());
                    changeSeatPo.setSeatName(seatPo.getName());
                    changeSeatPo.setSeatNameSpell(seatPo.getName() == null ? null : PYUtil.getPYString(seatPo.getName()));
                }
            }
        }

        // 更新APP端数据
        int ret = kdsLogicOrderService.insertKdsOrder(kdsOrder, seatPo);

        // changeSeatPo can be set only for formal messages. A non-formal message with ret 2
        // therefore takes the lock but updates nothing, because both update blocks require
        // formalMsg.
        if (changeSeatPo != null || ret == 2) {
            // 在更新App端数据成功后,对order加锁, 保证当order发生变化时,
            // 该操作在修改App端数据完毕后进行,保证先变更order, 后变更instance
            if (kdsLockService.orderLock(kdsOrder.getEntityId(), kdsOrder.getOrderId(), true)) {
                if (formalMsg) {
                    if (ret == 2) {
                        kdsLogicInstanceSplitService.updateOrderInfo(kdsOrder);
                        kdsLogicInstanceSplitUserService.updateOrderInfo(kdsOrder);
                    }

                    if (changeSeatPo != null) {
                        // The seat change reaches the instance and split-user rows; the split
                        // table is not touched in this branch.
                        kdsLogicInstanceService.updateChangeSeatInfo(changeSeatPo);
                        kdsLogicInstanceSplitUserService.updateChangeSeatInfo(changeSeatPo);
                    }
                }
            } else {
                // The order row is already written when this lock fails.
                kdsLoggerService.error(getClass(), KdsUtil.getLogJson("获取OrderLock失败", "entityId", kdsOrder.getEntityId(), "orderId", kdsOrder.getOrderId()));
                return false;
            }
        }

        return true;
    }

}
