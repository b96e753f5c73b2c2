/*
 * Handles one incoming bill message for a dish instance. It takes a named lock per entity and
 * bill, skips bills already stored locally, and loads the instance and its order, failing if
 * either is missing. For modify messages it also requires the parent dish to already have splits,
 * and for modify or refund operations it takes an order lock. After these checks it hands
 * everything to the split-user creation service. All locks are released in a finally block, and
 * any exception is logged and turned into false.
 */
package com.ralsalor.kds.logic.service;

import com.ralsalor.kds.bo.KdsInstance;
import com.ralsalor.kds.bo.KdsInstanceBill;
import com.ralsalor.kds.bo.KdsOrder;
import com.ralsalor.kds.logic.api.common.IKdsLockService;
import com.ralsalor.kds.logic.api.common.IKdsLoggerService;
import com.ralsalor.kds.logic.api.data.IKdsSplitStatusDao;
import com.ralsalor.kds.logic.api.service.IKdsCreateSplitUserService;
import com.ralsalor.kds.util.KdsUtil;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/***
 * 处理bill消息
 */
public class KdsLogicProcessBillMsg {

    private IKdsLoggerService kdsLoggerService;
    private IKdsCreateSplitUserService kdsCreateSplitUserService;
    private IKdsLockService kdsLockService;
    private KdsLogicInstanceService kdsLogicInstanceService;
    private KdsLogicInstanceSplitService kdsLogicInstanceSplitService;
    private KdsLogicInstanceBillService kdsLogicInstanceBillService;
    private KdsLogicOrderService kdsLogicOrderService;
    private KdsLogicConfigService kdsLogicConfigService;
    private IKdsSplitStatusDao kdsSplitStatusMapper;

    public void setKdsLoggerService(IKdsLoggerService kdsLoggerService) {
        this.kdsLoggerService = kdsLoggerService;
    }

    public void setKdsCreateSplitUserService(IKdsCreateSplitUserService kdsCreateSplitUserService) {
        this.kdsCreateSplitUserService = kdsCreateSplitUserService;
    }

    public void setKdsLockService(IKdsLockService kdsLockService) {
        this.kdsLockService = kdsLockService;
    }

    public void setKdsLogicInstanceService(KdsLogicInstanceService kdsLogicInstanceService) {
        this.kdsLogicInstanceService = kdsLogicInstanceService;
    }

    public void setKdsLogicInstanceSplitService(KdsLogicInstanceSplitService kdsLogicInstanceSplitService) {
        this.kdsLogicInstanceSplitService = kdsLogicInstanceSplitService;
    }

    public void setKdsLogicInstanceBillService(KdsLogicInstanceBillService kdsLogicInstanceBillService) {
        this.kdsLogicInstanceBillService = kdsLogicInstanceBillService;
    }

    public void setKdsLogicOrderService(KdsLogicOrderService kdsLogicOrderService) {
        this.kdsLogicOrderService = kdsLogicOrderService;
    }

    public void setKdsLogicConfigService(KdsLogicConfigService kdsLogicConfigService) {
        this.kdsLogicConfigService = kdsLogicConfigService;
    }

    public void setKdsSplitStatusMapper(IKdsSplitStatusDao kdsSplitStatusMapper) {
        this.kdsSplitStatusMapper = kdsSplitStatusMapper;
    }

    public boolean processInstanceBill(KdsInstanceBill instanceBill, boolean isModify) {
        // The key combines entity id and bill id, so only messages for the same bill in the same
        // entity contend for it.
        String lockKey = String.format("kds_process_bill_msg_e_%s_b_%s", instanceBill.getEntityId(), instanceBill.getInstanceBillId());
        try {
            //加锁
            if (!kdsLockService.setnx(lockKey, 60, instanceBill.getInstanceBillId())) {
                return false;
            }
            //幂等操作  之前已经执行过
            KdsInstanceBill localInstanceBill = kdsLogicInstanceBillService.getKdsInstanceBillById(instanceBill
                    .getEntityId(), instanceBill.getInstanceBillId());
            // A bill that is already stored counts as done: the method returns true so a
            // redelivered message is not reprocessed.
            if (localInstanceBill != null) {
                return true;
            }
            kdsLoggerService.delayMsgLog(instanceBill);
            //获取菜品实例
            KdsInstance instance = kdsLogicInstanceService.getKdsInstanceById(instanceBill.getEntityId(), instanceBill
                    .getInstanceId(), true,true) ;
            if (instance == null) {
                kdsLoggerService.error(this.getClass(), KdsUtil.getLogJson("收到bill消息，无法获取instance", "entityId", instanceBill
                        .getEntityId(), "instanceId", instanceBill.getInstanceId(), "instanceBillId", instanceBill.getInstanceBillId()));
                return false;
            }
            //获取订单
            KdsOrder kdsOrder = kdsLogicOrderService.getKdsOrderById(instance.getEntityId(), instance.getOrderId());
            if (kdsOrder == null) {
                kdsLoggerService.error(this.getClass(), KdsUtil.getLogJson("收到bill消息，无法获取Order", "entityId", instance
                        .getEntityId(), "instanceId", instance.getInstanceId(), "instanceBillId", instanceBill.getInstanceBillId()));
                return false;
            }
            //进行校验是否允许执行
            if (isModify) {
                //判断父菜单是否执行完成
                String parentId = instance.getParentId();
                if (StringUtils.isNotBlank(parentId)) {
                    if (!checkParent(instance.getEntityId(), parentId)) {
                        kdsLoggerService.error(this.getClass(), KdsUtil.getLogJson("父菜单还未处理", "entityId", instance
                                .getEntityId(), "kdsInstanceParentId", parentId));
                        return false;
                    }
                }
                int opNum = instanceBill.getOpNum();
                // Only MODIFY_DISH and REFUND_DISH operations take the order lock, keyed by entity
                // and bill id. Failing to get it aborts with false.
                if (KdsUtil.MODIFY_DISH == opNum || KdsUtil.REFUND_DISH == opNum) {
                    if (!kdsLockService.orderLock(instance.getEntityId(), instanceBill.getInstanceBillId(), false)) {
                        kdsLoggerService.error(this.getClass(), KdsUtil.getLogJson("获取OrderLock失败", "entityId", instance
                                .getEntityId(), "orderId", instance.getOrderId(), "instanceBillId", instanceBill.getInstanceBillId(), "opNum", opNum));
                        return false;
                    }
                }
            }
            // The result of split creation becomes this method's result. So false can mean lock
            // contention, missing instance or order, an unprocessed parent, or a creation failure.
            return kdsCreateSplitUserService.createSplitUserFromMsg(instanceBill, instance, kdsOrder, isModify);
        } catch (Exception e) {
            kdsLoggerService.error(this.getClass(), KdsUtil.getLogJson("处理bill消息失败", "entityId", instanceBill.getEntityId(), "instanceId", instanceBill.getInstanceId(), "instanceBillId", instanceBill.getInstanceBillId()), e);
        } finally {
            // unlockAll runs on every exit path, including the early returns above, so the bill
            // lock and any order lock are released.
            kdsLockService.unlockAll();
        }
        return false;
    }

    /***
     * 检测父菜单是否执行完成
     */
    private boolean checkParent(String entityId, String parentInstanceId) {
        // With multi-plan versions enabled, the parent counts as processed once any split status
        // rows exist for it. Otherwise it must have an add split.
        if(kdsLogicConfigService.useMultiPlanVersion(entityId)) {
            return CollectionUtils.isNotEmpty(kdsSplitStatusMapper.getSplitByInstanceId(entityId, parentInstanceId));
        }else{
            return this.kdsLogicInstanceSplitService.getAddSplitByInstance(entityId, parentInstanceId) != null;
        }
    }

}
