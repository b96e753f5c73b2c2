/*
 * Applies an incoming instance change message to the stored KDS data. processKdsInstanceMsg loads
 * the stored instance and drops messages that are not newer. It then takes the locks the change
 * needs, detects a move to another order and any flip of the wait flag, and updates start time and
 * wait statistics. Finally it hands off to the V2 or V1 path, chosen per entity by configuration.
 * Both paths write the instance first; V2 then publishes the users to notify in
 * KdsLogicThreadLocalService.notifyUsers, while V1, under order locks, copies order-change and
 * post data into the split tables. A false return marks a failed lock, lookup or write.
 */
package com.ralsalor.kds.logic.service;

import com.ralsalor.kds.bo.KdsInstance;
import com.ralsalor.kds.bo.KdsOrder;
import com.ralsalor.kds.constant.KdsCacheConstant;
import com.ralsalor.kds.logic.api.common.IKdsLockService;
import com.ralsalor.kds.logic.api.common.IKdsLoggerService;
import com.ralsalor.kds.logic.api.common.IKdsStatisticsService;
import com.ralsalor.kds.logic.api.data.IKdsSplitStatusDao;
import com.ralsalor.kds.po.KdsChangeOrderPo;
import com.ralsalor.kds.util.KdsUtil;

import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class KdsLogicProcessInstanceMsg {
    private IKdsLockService kdsLockService;
    private IKdsLoggerService kdsLoggerService;
    private KdsLogicConfigService kdsLogicConfigService;
    private KdsLogicInstanceService kdsLogicInstanceService;
    private KdsLogicInstanceSplitService kdsLogicInstanceSplitService;
    private KdsLogicInstanceSplitUserService kdsLogicInstanceSplitUserService;
    private KdsLogicOrderService kdsLogicOrderService;
    /**
     * Used only on the V2 path, to move split status rows to the instance's new order id.
     */
    private IKdsSplitStatusDao kdsSplitStatusMapper;
    private IKdsStatisticsService kdsStatisticsService;

    public void setKdsLoggerService(IKdsLoggerService kdsLoggerService) {
        this.kdsLoggerService = kdsLoggerService;
    }

    public void setKdsLogicInstanceService(KdsLogicInstanceService kdsLogicInstanceService) {
        this.kdsLogicInstanceService = kdsLogicInstanceService;
    }

    public void setKdsLogicInstanceSplitService(KdsLogicInstanceSplitService kdsLogicInstanceSplitService) {
        this.kdsLogicInstanceSplitService = kdsLogicInstanceSplitService;
    }

    public void setKdsLogicInstanceSplitUserService(KdsLogicInstanceSplitUserService kdsLogicInstanceSplitUserService) {
        this.kdsLogicInstanceSplitUserService = kdsLogicInstanceSplitUserService;
    }

    public void setKdsLogicOrderService(KdsLogicOrderService kdsLogicOrderService) {
        this.kdsLogicOrderService = kdsLogicOrderService;
    }

    public void setKdsStatisticsService(IKdsStatisticsService kdsStatisticsService) {
        this.kdsStatisticsService = kdsStatisticsService;
    }

    public void setKdsLogicConfigService(KdsLogicConfigService kdsLogicConfigService) {
        this.kdsLogicConfigService = kdsLogicConfigService;
    }

    public void setKdsLockService(IKdsLockService kdsLockService) {
        this.kdsLockService = kdsLockService;
    }

    public void setKdsSplitStatusMapper(IKdsSplitStatusDao kdsSplitStatusMapper) {
        this.kdsSplitStatusMapper = kdsSplitStatusMapper;
    }

    /**
     * Returns true when the message is applied or is stale, and false when a lock, the new-order
     * lookup or the write fails. With checkOrder false, po stays null even if the order id
     * differs.
     */
    public boolean processKdsInstanceMsg(KdsInstance kdsInstance, boolean checkOrder) {
        String entityId = kdsInstance.getEntityId();
        String instanceId = kdsInstance.getInstanceId();

        KdsInstance dbKdsInstance = kdsLogicInstanceService.selectKdsInstanceById(entityId, instanceId);

        // 缓存紧急标志
        if (dbKdsInstance != null) {
            // When a stored row exists, the message's hurry flag is replaced by the stored one, so
            // a change message cannot alter it.
            kdsInstance.setHurryFlag(dbKdsInstance.getHurryFlag());
        }

        // 数据库里有比变更更新的数据
        if (!(dbKdsInstance == null || dbKdsInstance.getModifyTime() < kdsInstance.getModifyTime())) {
            return true;
        }

        // Combo main instances are serialized per parent instance; if the key is already held, the
        // message fails with false instead of waiting.
        if (KdsUtil.isComboMain(kdsInstance)) {
            String key = KdsCacheConstant.getParentInstanceLockKey(entityId, instanceId);
            if (!kdsLockService.setnx(key, 5, key)) {
                return false;
            }
        }

        // instance的orderId发生变化, 该线程需要改单
        KdsChangeOrderPo po = null;
        if (checkOrder) {
            // An order move is recognized only when the stored order id is non-blank, so a stored
            // blank id followed by a new id is handled as a plain update.
            if (dbKdsInstance != null && StringUtils.isNotBlank(dbKdsInstance.getOrderId())
                    && !StringUtils.equals(dbKdsInstance.getOrderId(), kdsInstance.getOrderId())) {
                KdsOrder kdsOrder = kdsLogicOrderService.getKdsOrderById(entityId, kdsInstance.getOrderId());
                // The new order must exist to build the change record; otherwise nothing is
                // written and false is returned.
                if (kdsOrder == null) {
                    kdsLoggerService.error(getClass(), KdsUtil.getLogJson("收到分单Instance消息，无法获取Order", "entityId", kdsInstance.getEntityId(), "instanceId", kdsInstance.getInstanceId(), "newOrderId", kdsInstance.getOrderId()));
                    return false;
                }
                po = new KdsChangeOrderPo(kdsInstance.getInstanceId(), kdsInstance.getEntityId(), kdsOrder, dbKdsInstance.getOrderId());
                // The old code and seat code are kept on the incoming instance, while the change
                // record holds both the stored and the incoming instance.
                kdsInstance.setOldCode(dbKdsInstance.getCode());
                kdsInstance.setOldSeatCode(dbKdsInstance.getSeatCode());
                po.setOldInstance(dbKdsInstance);
                po.setInstance(kdsInstance);
            }
        }

        boolean cancelChefModel = false;
        boolean addChefModel = false;

        if (dbKdsInstance != null) {
            // Start time is kept from the stored row unless the wait flag flips below.
            kdsInstance.setStartTime(dbKdsInstance.getStartTime());
            // isWait going from 1 to 0 sets cancelChefModel, and from 0 to 1 sets addChefModel.
            // The two are exclusive; no change, or any other values, leaves both false.
            cancelChefModel = dbKdsInstance.getIsWait() == 1 && kdsInstance.getIsWait() == 0;
            addChefModel = dbKdsInstance.getIsWait() == 0 && kdsInstance.getIsWait() == 1;

            if (cancelChefModel || addChefModel) {
                // The lock key uses the incoming order id. A failed spin returns false before any
                // start time or statistic is changed.
                String key = KdsCacheConstant.getUpInstanceLockKey(kdsInstance.getEntityId(), kdsInstance.getOrderId());
                if (!kdsLockService.setnxSpin(key, 5, key, 5, 20)) {
                    return false;
                }
            }
        }

        if (dbKdsInstance != null) {
            if (cancelChefModel) {
                long currentTime = System.currentTimeMillis();
                // Leaving the wait state restarts the timer at the current time, and that same
                // time is passed to the wait count update with true.
                kdsInstance.setStartTime(currentTime);
                kdsStatisticsService.chefModeNotifyNotWait(entityId, kdsInstance.getOrderId());
                kdsStatisticsService.updateWaitCount(entityId, kdsInstance.getOrderId(), true, kdsInstance.getNum(), currentTime, kdsInstance.getInstanceId());
            }

            if (addChefModel) {
                // Entering the wait state clears start time to 0 and updates the wait count with
                // false and a time of 0.
                kdsInstance.setStartTime(0L);
                kdsStatisticsService.updateWaitCount(entityId, kdsInstance.getOrderId(), false, kdsInstance.getNum(), 0L, kdsInstance.getInstanceId());
            }
        }

        // The per-entity setting chooses the path. po goes to both paths, and V1 also receives
        // checkOrder because it gates its lock step on it.
        if (kdsLogicConfigService.useMultiPlanVersion(kdsInstance.getEntityId())) {
            return processInstanceMsgV2(kdsInstance, po);
        }

        return processInstanceMsgV1(kdsInstance, checkOrder, po);
    }

    /**
     * Writes the instance, then moves statistics and split status rows to the new order when po is
     * set, and publishes the users to notify. A negative insert result returns false before any of
     * these steps.
     */
    private boolean processInstanceMsgV2(KdsInstance kdsInstance, KdsChangeOrderPo po) {
        // 更新APP端数据
        int ret = kdsLogicInstanceService.insertKdsInstance(kdsInstance);

        if (ret < 0) {
            return false;
        }

        if (po != null) {
            kdsStatisticsService.changeOrder(po);
            kdsSplitStatusMapper.updateOrderIdByInstanceId(kdsInstance.getEntityId(), kdsInstance.getInstanceId(), kdsInstance.getOrderId());
        }
        // 变更要发送给哪些平板
        Set<String> notifyUserIds = kdsLogicInstanceSplitUserService.unConfirmByInstanceId(kdsInstance.getEntityId(), kdsInstance.getInstanceId());
        // The set is left on the current thread for a later reader and replaces any value set
        // earlier on the same thread.
        KdsLogicThreadLocalService.notifyUsers.set(notifyUserIds);

        return true;
    }

    /**
     * An order change or an insert result of 2 triggers follow-up work under order locks; any
     * other non-negative result returns true right after the write.
     */
    private boolean processInstanceMsgV1(KdsInstance kdsInstance, boolean checkOrder, KdsChangeOrderPo po) {
        // 更新APP端数据
        int ret = kdsLogicInstanceService.insertKdsInstance(kdsInstance);

        if (ret < 0) {
            return false;
        }

        if (checkOrder) {
            if (po != null || ret == 2) {
                // 在更新App端数据成功后,对order加锁, 保证当order发生变化时,
                // 该操作在修改App端数据完毕后进行,保证先变更order, 后变更instance
                if (!kdsLockService.orderLock(kdsInstance.getEntityId(), kdsInstance.getOrderId(), true)) {
                    kdsLoggerService.error(getClass(), KdsUtil.getLogJson("获取instanceLock失败", "entityId", kdsInstance.getEntityId(), "orderId", kdsInstance.getOrderId(), "instanceId", kdsInstance.getInstanceId(), "instanceStatus", kdsInstance.getStatus(), "instanceKind", kdsInstance.getKind()));
                    return false;
                }

                // 变更split表中的orderId、code、seatCode属性,保证不需要加锁的改单流程发送给正确的distributeId
                if (po != null) {
                    if (!kdsLockService.orderLock(kdsInstance.getEntityId(), po.getOldOrderId(), true)) {
                        kdsLoggerService.error(getClass(), KdsUtil.getLogJson("分单获取OldOrderLock失败", "entityId", kdsInstance.getEntityId(), "orderId", kdsInstance.getOrderId(), "oldOrderId", po.getOldOrderId(), "instanceId", kdsInstance.getInstanceId(), "instanceStatus", kdsInstance.getStatus(), "instanceKind", kdsInstance.getKind()));
                        return false;
                    }
                    // Split, split-user and statistics data are changed only after both order
                    // locks are held.
                    kdsLogicInstanceSplitService.updateChangeOrderInfo(po);
                    kdsLogicInstanceSplitUserService.updateChangeOrderInfo(po);
                    kdsStatisticsService.changeOrder(po);
                }

                // 若为发单流程，需将KdsInstance对应的post属性变更到instanceSplit中
                if (ret == 2) {
                    kdsLogicInstanceSplitService.updateInstanceInfo(kdsInstance);
                    kdsLogicInstanceSplitUserService.updateInstanceInfo(kdsInstance);
                }
            }
        }

        // With checkOrder false, all split updates are skipped, even when the insert returned 2.
        return true;
    }

}
