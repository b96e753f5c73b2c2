/*
 * Stores an incoming dish bill, then spreads it over split rows and per-user split rows so that
 * each user with a bound plan gets the dish. createSplitUserFromMsg inserts the bill, works out
 * the menu and seat used to look up bound plans grouped by plan type, and updates order
 * statistics. It then follows an entity config into either the split-status path (addDishV2,
 * modifyDishV2, refundDishV2) or the instance-split path (addDish, modifyDish, refundDish). Modify
 * and refund bills use up existing rows in an order that puts unfinished ones first, and they fail
 * when no rows exist yet. Merge, combo and addition rows hang under parent rows that are found or
 * created under locks. The users to notify are left in a thread-local set.
 */
package com.ralsalor.kds.logic.service;

import com.ralsalor.kds.bo.KdsConfig;
import com.ralsalor.kds.bo.KdsInstance;
import com.ralsalor.kds.bo.KdsInstanceBill;
import com.ralsalor.kds.bo.KdsInstanceSplit;
import com.ralsalor.kds.bo.KdsInstanceSplitUser;
import com.ralsalor.kds.bo.KdsOrder;
import com.ralsalor.kds.bo.KdsPlan;
import com.ralsalor.kds.bo.KdsSplitStatus;
import com.ralsalor.kds.bo.KdsSplitUser;
import com.ralsalor.kds.enums.CombineLock;
import com.ralsalor.kds.enums.InstanceStatus;
import com.ralsalor.kds.enums.IsAdd;
import com.ralsalor.kds.enums.MarkCookStatus;
import com.ralsalor.kds.enums.SplitType;
import com.ralsalor.kds.logic.api.common.IKdsIdService;
import com.ralsalor.kds.logic.api.common.IKdsLockService;
import com.ralsalor.kds.logic.api.common.IKdsLoggerService;
import com.ralsalor.kds.logic.api.common.IKdsStatisticsService;
import com.ralsalor.kds.logic.api.data.IKdsExternalDataService;
import com.ralsalor.kds.logic.api.data.IKdsInstanceSplitDao;
import com.ralsalor.kds.logic.api.data.IKdsInstanceSplitUserDao;
import com.ralsalor.kds.logic.api.data.IKdsSplitStatusDao;
import com.ralsalor.kds.logic.api.data.IKdsSplitUserDao;
import com.ralsalor.kds.logic.api.service.IKdsParentService;
import com.ralsalor.kds.po.KdsMenuPo;
import com.ralsalor.kds.util.KdsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * @Description 用于收到点菜，加菜，退菜消息时候给用户分配菜的处理
 */
public class KdsLogicCreateSplitUserService {
    
    /**
     * Retry count handed to the lock service's spin lock when the per-menu, per-user merge lock is
     * taken. The same value is written into the error log when that lock is not obtained.
     */
    private static final int LOCK_RETRY_LIMIT = 4;
    
    private IKdsLoggerService kdsLoggerService;
    
    
    private KdsLogicInstanceBillService kdsLogicInstanceBillService;
    
    private KdsLogicInstanceSplitService kdsLogicInstanceSplitService;
    
    private KdsLogicInstanceService kdsLogicInstanceService;
    
    private KdsLogicInstanceSplitUserService kdsLogicInstanceSplitUserService;
    
    
    private KdsLogicConfigService kdsLogicConfigService;
    
    /**
     * Data access for the instance-split-user rows of the instance-split path.
     * createSplitUserForSplit inserts through it, and it is also used to look up existing addition
     * and combo parent rows.
     */
    private IKdsInstanceSplitUserDao kdsInstanceSplitUserMapper;
    
    /**
     * Read in getComboParent only, to find the combo main split that a new combo parent row is
     * built from.
     */
    private IKdsInstanceSplitDao kdsInstanceSplitMapper;
    
    /**
     * Supplies the bound plans for an entity, menu, seat and order kind. They are grouped by plan
     * type, and every split-user creation step loops over them.
     */
    private KdsLogicPlanService kdsLogicPlanService;
    
    private IKdsIdService kdsIdService;
    
    private KdsLogicOrderService kdsLogicOrderService;
    
    /**
     * Split-status rows of the V2 path. They are read to find existing and parent splits, and
     * written through insertOrUpdateSplitStatus.
     */
    private IKdsSplitStatusDao kdsSplitStatusMapper;
    
    /**
     * Split-user rows of the V2 path. createSplitUserV2 and getParent write one per plan, and
     * parent lookups for additions and combos read them.
     */
    private IKdsSplitUserDao kdsSplitUserMapper;
    
    /**
     * Provides the setnx locks that serialise the creation of merge and combo parent rows for one
     * user.
     */
    private IKdsLockService kdsLockService;
    
    /**
     * Finds or creates merge parents and combo parents, and decides per user whether the newer
     * merge setting applies.
     */
    private IKdsParentService kdsParentService;
    
    /**
     * Receives order-wide counts from createSplitUserFromMsg, and a per-row update with every V2
     * split-status write.
     */
    private IKdsStatisticsService kdsStatisticsService;
    
    private IKdsExternalDataService kdsExternalDataService;
    
    /**
     * @param bill
     * @param instance
     * @param order
     * @param needSplitUser 是否需要生成splitUser
     * @return
     */
    public boolean createSplitUserFromMsg(KdsInstanceBill bill, KdsInstance instance, KdsOrder order,
            boolean needSplitUser) {
    
    
        // The current quantities start equal to the ordered ones. The legacy modify and refund
        // methods later subtract from currentNum and currentAccountNum on this stored bill, so
        // both must be set before the insert.
        bill.setCurrentNum(bill.getNum());
        bill.setCurrentAccountNum(bill.getAccountNum());
        
        // A failed bill insert stops everything: no statistics are touched, no split is made, and
        // false goes back to the caller.
        if (!kdsLogicInstanceBillService.insert(bill)) {
            return false;
        }
        
        String menuId = instance.getMenuId();
        String entityId = instance.getEntityId();
        String partnerId = order.getSeatId();
        // An addition is bound to plans through its parent's menu. The parent instance is fetched
        // from the external data service, and its menu id replaces the addition's own.
        if (KdsUtil.KIND_ADDITION == instance.getKind()) {
            String parentId = instance.getParentId();
            
            KdsInstance parentInstance = kdsExternalDataService.getInstance(entityId, parentId);
            menuId = parentInstance.getMenuId();
        }
        // Self-kind dishes look up their plans under menu id "0" rather than under any real menu.
        if (KdsUtil.KIND_SELF == instance.getKind()) {
            menuId = "0";
        }
        // A blank seat id falls back to "0" before the plan lookup.
        partnerId = StringUtils.isBlank(partnerId) ? "0" : partnerId;
        // The result is keyed by plan type. The rest of the class reads keys 1, 2 and 4, and
        // countPlusOne maps them to the cook, mark and make counts of a split-status row.
        Map<Integer, Set<KdsPlan>> bindPlan = kdsLogicPlanService
                .getBindPlan(entityId, menuId, partnerId, order.getOrderKind());
        KdsInstance orderFirstInstance = null;
        // The order's first instance is what isAdd compares against to decide whether this bill
        // counts as an added dish. It is loaded once and passed to both the statistics update and
        // the add paths.
        orderFirstInstance = kdsLogicInstanceService
                .selectOrderFirstInstance(instance.getEntityId(), instance.getOrderId());
        // Order-wide statistics are updated only when at least one plan of type 2 is bound. For
        // combo sub dishes the parent instance is loaded from this service's own instance store
        // and passed along; for other dishes it stays null.
        if (CollectionUtils.isNotEmpty(bindPlan.get(2))) {
        
        
            KdsInstance parentInstance = null;
            if (KdsUtil.isComboSub(instance)) {
                parentInstance = kdsLogicInstanceService.getKdsInstanceById(instance.getEntityId(), instance.getParentId());
            }
            kdsStatisticsService.updateOrderAllCount(order, instance, parentInstance, bill, orderFirstInstance);
        }
        // With needSplitUser false, the bill is stored and counted, but no split or split-user
        // rows are made, and the result is true.
        if (!needSplitUser) {
            return true;
        } else {
            // The per-entity config picks the split-status path (the V2 methods) or the
            // instance-split path. Both dispatch on the bill's operation number in the same three
            // cases.
            boolean useMultiPlanVersion = kdsLogicConfigService.useMultiPlanVersion(entityId);
            if (useMultiPlanVersion) {
                if (KdsUtil.ADD_DISH == bill.getOpNum()) {
                    return addDishV2(bill, instance, order, orderFirstInstance, bindPlan,  menuId);
                } else if (KdsUtil.MODIFY_DISH == bill.getOpNum()) {
                    // 修改菜做数量
                    return modifyDishV2(bill, instance);
                } else if (KdsUtil.REFUND_DISH == bill.getOpNum()) {
                    return refundDishV2(bill, instance, order, bindPlan,  menuId);
                }
            } else {
                if (KdsUtil.ADD_DISH == bill.getOpNum()) {
                    return addDish(bill, instance, order, orderFirstInstance, bindPlan, menuId);
                } else if (KdsUtil.MODIFY_DISH == bill.getOpNum()) {
                    // 修改菜做数量
                    return modifyDish(bill);
                } else if (KdsUtil.REFUND_DISH == bill.getOpNum()) {
                    return refundDish(bill, instance, order, bindPlan,  menuId);
                }
            }
        }
    
        // Reached when the operation number is none of add, modify or refund. The bill stays
        // stored and success is still reported.
        return true;
    }
    
    /**
     * Fills the fields shared by every legacy split: the split type derived from the instance, the
     * add flag from isAdd, the order's status, and the timeout from getTimeoutMinutes. addDish
     * overwrites the split type afterwards in every branch it takes.
     */
    private void setCommon(KdsInstanceSplit split, KdsInstance instance, KdsOrder order,
            KdsInstanceBill bill, KdsInstance orderFirstInstance) {
        split.setSplitType(KdsUtil.getSplitType(instance).getType());
        split.setIsAdd(isAdd(instance, bill, orderFirstInstance));
        split.setOrderStatus(order.getStatus());
        split.setTimeoutMillis(
                getTimeoutMinutes(instance.getEntityId(), instance.getMenuId(), instance.getKind(), instance));
        
    }
    
    /**
     * Sets a child split's real num and account num from the bill and the parent's figures through
     * KdsUtil.calSonNum. The display figures are left to the caller: addDish sets them for combo
     * subs only.
     */
    private void buildSonNum(KdsInstanceSplit split, KdsInstanceBill bill, double parentNum, double parentAccountNum) {
        double num = KdsUtil.calSonNum(bill.getNum(), parentNum);
        
        double accountNum = KdsUtil.calSonNum(bill.getAccountNum(), parentAccountNum);
        split.setNum(num);
        split.setAccountNum(accountNum);
    }
    
    /**
     * 生成splitStatus,splitUser,刷新各种状态
     * @param bill
     * @param instance
     * @param order
     * @param orderFirstInstance
     * @param bindPlan
     * @param menuId
     * @return
     */
    private boolean addDishV2(KdsInstanceBill bill, KdsInstance instance, KdsOrder order,
            KdsInstance orderFirstInstance, Map<Integer, Set<KdsPlan>> bindPlan, String menuId) {
        
        // The new split-status row gets a fresh id. Its type, add flag and timeout are taken the
        // same way setCommon does for legacy splits.
        KdsSplitStatus split = KdsUtil.convert(bill, order);
        split.setId(kdsIdService.nextId());
        split.setInsType(KdsUtil.getSplitType(instance).getType());
        int isAdd = isAdd(instance, bill, orderFirstInstance);
        split.setIsAdd(isAdd);
        split.setTimeoutMillis(
                getTimeoutMinutes(instance.getEntityId(), instance.getMenuId(), instance.getKind(), instance));
        
        KdsSplitStatus parent = null;
        // Combo sub dishes, and additions that have a parent id, need the parent's split-status
        // row. Without it the error is logged and false is returned, so the parent's bill has to
        // be processed before its children.
        if ((KdsUtil.isComboSub(instance) || KdsUtil.isAddition(instance)) && StringUtils
                .isNotBlank(instance.getParentId())) {
            parent = kdsSplitStatusMapper.getSplitByInstanceIdLimitOne(instance.getEntityId(), instance.getParentId());
            if (parent == null) {
                kdsLoggerService.error(getClass(),
                        KdsUtil.getLogJson("获取套餐主菜split失败", "entityId", bill.getEntityId(),
                                "instanceId", bill.getInstanceId(), "instanceBillId",
                                bill.getInstanceBillId()));
                return false;
                
            }
        }
        if (KdsUtil.isComboMain(instance)) {
        
        }
        if (KdsUtil.isComboSub(instance)) {
            // A combine flag of 1 keeps the sub dish typed as a combo sub. Any other value makes
            // it a normal split, but buildSon still links it to the parent row.
            if (instance.getComboInstanceCombineFlag() == 1) {
                split.setInsType(SplitType.COMBO_SUB_SPLIT.getType());
            } else {
                split.setInsType(SplitType.NORMAL_SPLIT.getType());
        
            }
            buildSon(split, parent, bill);
        }
        if (KdsUtil.isNormal(instance)) {
        
        }
        // Additions with a parent id get the child quantities and the parent link. Additions
        // without one keep the bill's figures as converted and the type from getSplitType.
        if (KdsUtil.isAddition(instance) && !StringUtils.isBlank(instance.getParentId())) {
            buildSon(split, parent, bill);
        }
        if (KdsUtil.isSelf(instance)) {
        
        }
        
        // The split-status row is not written here. bindToUser first creates the split-user rows,
        // which raise its counts, and then saves the row with those counts.
        return bindToUser(bill, instance, order, split, bindPlan,  menuId);
        
    }
    
    /**
     * Every V2 split-status write goes through here, so the statistics service always gets the
     * same row that was just written to the table.
     */
    private void insertOrUpdateSplitStatus(KdsSplitStatus split, KdsInstance instance) {
        kdsSplitStatusMapper.insertOrUpdate(split);
        kdsStatisticsService.insertOrUpdateSplitV2(split,instance);
    }
    
    /**
     * Applies a quantity-change bill to the display account numbers of split-status rows. The
     * split-user service then resets confirmation for every touched split id and returns the users
     * to notify.
     */
    private boolean modifyDishV2(KdsInstanceBill bill, KdsInstance instance) {
        List<KdsSplitStatus> splitList = getSplitListAndSort(bill.getEntityId(), bill.getInstanceId());
        // With no split rows for the instance yet, the change has nowhere to go. It is logged and
        // false is returned.
        if (CollectionUtils.isEmpty(splitList)) {
            kdsLoggerService.error(getClass(),
                    KdsUtil.getLogJson("收到修改菜bill消息，点菜bill消息还没收到", "entityId", bill.getEntityId(),
                            "instanceId", bill.getInstanceId(), "instanceBillId", bill.getInstanceBillId()));
            return false;
        }
        List<Long> idList = new ArrayList<>();
        // Op type 1 adds the bill's account number to the first split of the sorted list only.
        // Example: a display account number of 2 and a bill of 1 give 3. A negative bill figure
        // would lower it instead.
        if (bill.getOpType() == (1)) {
            
            KdsSplitStatus split = splitList.get(0);
            double userChangeNum = bill.getAccountNum();
            
            KdsUtil.updateDisplayAccountNum(split,
                    KdsUtil.add(Double.valueOf(split.getDisAccNum()), Double.valueOf(userChangeNum)));
            
            insertOrUpdateSplitStatus(split, instance);
            idList.add(split.getId());
        }
        //整单
        if (bill.getOpType() == (2)) {
            //需要计算的数量
            double totalChangeAccNum = bill.getAccountNum();
            // Display account numbers are reduced split by split until the bill amount is used up.
            // Example: change 3 over display account numbers 2 and 2 takes 2 from the first and 1
            // from the second. Each step is capped at the display account number left on the split.
            for (KdsSplitStatus split : splitList) {
                //已经算够了
                if (totalChangeAccNum <= 0) {
                    break;
                }
                // Every split reached before the change is used up is collected for the
                // confirmation reset, even when its share of the change comes out as zero.
                idList.add(split.getId());
                
                double needChange = 0d;
                if (totalChangeAccNum >= split.getDisAccNum()) {
                    needChange = split.getDisAccNum();
                } else {
                    needChange = totalChangeAccNum;
                }
                
                KdsUtil.updateDisplayAccountNum(split,
                        KdsUtil.subtract(Double.valueOf(split.getDisAccNum()), Double.valueOf(needChange)));
                
                insertOrUpdateSplitStatus(split, instance);
                totalChangeAccNum = KdsUtil.subtract(totalChangeAccNum, needChange);
                
                
            }
            
        }
        //刷新状态数据
        Set<String> stringSet = kdsLogicInstanceSplitUserService.unConfirmBySplitIdList(bill.getEntityId(), idList, null);
        // The returned users replace any set already held in the thread-local. The caller reads
        // them from there to refresh the screens.
        KdsLogicThreadLocalService.notifyUsers.set(stringSet);
        return true;
        
    }
    
    /**
     * Makes three passes over the same DAO result: splits with cookFinish <= 0, then those with 0
     * < cookFinish < cookCount, then those with cookFinish > 0 and cookFinish >= cookCount. Each
     * row lands in exactly one group, and the DAO order is kept inside each group. Example:
     * finish/count pairs 1/2, 0/2 and 2/2 come back as 0/2, 1/2, 2/2.
     */
    public List<KdsSplitStatus> getSplitListAndSort(String entityId, String instanceId) {
        List<KdsSplitStatus> dbSplitList = kdsSplitStatusMapper.getSplitByInstanceId(entityId, instanceId);
        List<KdsSplitStatus> splitList = new ArrayList<>();
        
        //优先没有任何完成的
        for (KdsSplitStatus split : dbSplitList) {
            if (split.getCookFinish() <= 0) {
                splitList.add(split);
            }
        }
        //其次是部分完成
        for (KdsSplitStatus split : dbSplitList) {
            if (split.getCookFinish() > 0 && (split.getCookFinish() < split.getCookCount())) {
                splitList.add(split);
            }
        }
        //最后是全部完成
        for (KdsSplitStatus split : dbSplitList) {
            if ((split.getCookFinish() > 0) && (split.getCookFinish() >= split.getCookCount())) {
                splitList.add(split);
            }
        }
        return splitList;
    }
    
    /**
     * 按顺序扣减splitStatus的显示数量
     * 如果被退的数量大于或等于某条split的显示数量，则该条split变成退菜的；
     * 否则扣减该条split的显示数量，剩下的数量继续扣减下一条split
     * @param bill
     * @param instance
     * @param order
     * @param bindPlan
     * @param menuId
     */
    private boolean refundDishV2(KdsInstanceBill bill, KdsInstance instance, KdsOrder order,
            Map<Integer, Set<KdsPlan>> bindPlan, String menuId) {
        // A partial refund arrives under its own instance id and carries the original one in
        // originId. When originId is set, the splits are looked up under the original.
        String id = StringUtils.isNotBlank(instance.getOriginId()) ? instance.getOriginId() : instance.getInstanceId();
        List<KdsSplitStatus> splitList = getSplitListAndSort(bill.getEntityId(), id);
        if (CollectionUtils.isEmpty(splitList)) {
            kdsLoggerService.error(getClass(),
                    KdsUtil.getLogJson("收到退菜bill消息，点菜bill消息还没收到", "entityId", bill.getEntityId(),
                            "instanceId", bill.getInstanceId(), "instanceBillId", bill.getInstanceBillId()));
            
            return false;
        }
        
        double needChangeNum = bill.getNum();
        double needChangeAccountNum = bill.getAccountNum();
        List<Long> idList = new ArrayList<>();
        for (KdsSplitStatus kdsSplit : splitList) {
            // Rows already marked REFUND are passed over, as are rows whose real num is zero or
            // less. Neither kind takes any of the refund or gets its users reset.
            if (kdsSplit.getInstanceStatus() == InstanceStatus.REFUND.getStatus()) {
                continue;
            }
            //退完拉倒
            if (needChangeNum <= 0) {
                break;
            }
            if (kdsSplit.getNum() <= 0) {
                continue;
            }
            idList.add(kdsSplit.getId());
            double splitChange = 0d;
            // Each split gives up at most its display num and, separately, at most its display
            // account number. The two amounts are capped independently of each other.
            if (needChangeNum >= kdsSplit.getDisNum()) {
                //全退
                splitChange = kdsSplit.getDisNum();
                
            } else {
                //部分退
                splitChange = needChangeNum;
                
            }
            double actualRefundAccountNum = 0d;
            if (needChangeAccountNum >= kdsSplit.getDisAccNum()) {
                //全退
                actualRefundAccountNum = kdsSplit.getDisAccNum();
                
            } else {
                //部分退
                actualRefundAccountNum = needChangeAccountNum;
            }
            // When the whole display num goes, the split row itself becomes the refund. It is
            // marked REFUND and repointed at the refund bill and instance, and no new row is made.
            // Example: display num 2 with a refund of 2 leaves 0, so the row flips.
            if (KdsUtil.subtract(Double.valueOf(kdsSplit.getDisNum()), Double.valueOf(splitChange)) == 0) {
                kdsSplit.setInstanceStatus(InstanceStatus.REFUND.getStatus());
                kdsSplit.setBillId(bill.getInstanceBillId());
                kdsSplit.setInsId(instance.getInstanceId());
                
                
            } else {
                // A partial refund needs originId. Without it the error is logged and true is
                // returned at once: later splits are not touched, this split is not saved, and no
                // users are reset or notified.
                if (StringUtils.isBlank(instance.getOriginId())) {
                    kdsLoggerService.error(getClass(),
                            KdsUtil.getLogJson("部分退菜bill消息的instanceId不对", "entityId", bill.getEntityId(),
                                    "instanceId", bill.getInstanceId(), "instanceBillId", bill.getInstanceBillId()));
                    return true;
                }
                double remainingNum = KdsUtil.subtract(kdsSplit.getDisNum(), splitChange);
                double remainingAccountNum = KdsUtil.subtract(kdsSplit.getDisAccNum(), actualRefundAccountNum);
                // For a combo sub whose parent instance has refund bills, the remaining figures
                // are set directly on the row. Otherwise, like every other kind, they go through
                // KdsUtil.updateDisplayNum and updateDisplayAccountNum.
                if (KdsUtil.isComboSub(instance)) {
                    List<KdsInstanceBill> addDishBills = kdsLogicInstanceBillService.getBillsByInstanceIdAndOpNum(instance.getEntityId(), instance.getParentId(), KdsUtil.REFUND_DISH);
                    if (CollectionUtils.isNotEmpty(addDishBills)) {
                        kdsSplit.setDisNum(remainingNum);
                        kdsSplit.setDisAccNum(remainingAccountNum);
                    } else {
                        KdsUtil.updateDisplayNum(kdsSplit, remainingNum);
                        KdsUtil.updateDisplayAccountNum(kdsSplit, remainingAccountNum);
                    }
                } else {
                    KdsUtil.updateDisplayNum(kdsSplit, remainingNum);
                    KdsUtil.updateDisplayAccountNum(kdsSplit, remainingAccountNum);
                }
                
                // The refunded part is stored as a REFUND row of its own, counting only what this
                // split gave up and keeping the split's type and parent.
                KdsSplitStatus split = KdsUtil.convert(bill, order);
                // The refund row keeps the source split's type and parent link. Its display
                // figures count only what this split gave up.
                split.setId(kdsIdService.nextId());
                split.setInsType(kdsSplit.getInsType());
                split.setParentId(kdsSplit.getParentId());
                split.setInstanceStatus(InstanceStatus.REFUND.getStatus());
                KdsUtil.updateDisplayNum(split, splitChange);
                KdsUtil.updateDisplayAccountNum(split, actualRefundAccountNum);
                insertOrUpdateSplitStatus(split, instance);
            }
            // The outstanding refund shrinks by what this split gave. The split is saved in both
            // the full and the partial case. Example: refunding 3 over display nums 2 and 2 flips
            // the first row to REFUND, leaves 1 on the second and adds a REFUND row of 1.
            needChangeNum = KdsUtil.subtract(needChangeNum, splitChange);
            needChangeAccountNum = KdsUtil.subtract(needChangeAccountNum, actualRefundAccountNum);
            insertOrUpdateSplitStatus(kdsSplit, instance);
            
        }
        // Only the splits collected in idList get their users' confirmation reset. A newly made
        // refund row is not among them.
        Set<String> stringSet = kdsLogicInstanceSplitUserService.unConfirmBySplitIdList(bill.getEntityId(), idList, null);
        KdsLogicThreadLocalService.notifyUsers.set(stringSet);
        return true;
    }
    
    /**
     * The child's real num and account num come from KdsUtil.calSonNum over the bill and parent
     * figures. The display num and display account number keep the bill's own figures. parent must
     * be non-null, which addDishV2 checks before calling.
     */
    private void buildSon(KdsSplitStatus split, KdsSplitStatus parent, KdsInstanceBill bill) {
        double num = KdsUtil.calSonNum(bill.getNum(), parent.getNum());
        
        double accountNum = KdsUtil.calSonNum(bill.getAccountNum(), parent.getAccNum());
        split.setNum(num);
        split.setAccNum(accountNum);
        split.setDisNum(bill.getNum());
        split.setDisAccNum(bill.getAccountNum());
        split.setParentId(parent.getId());
    }
    
    /**
     * Legacy add: converts the bill into an instance split, picks the split type and parent link
     * from the instance kind, then inserts it together with its split-user rows. Every branch sets
     * the combine lock to LOCK. When no kind check matches, nothing is inserted and true is
     * returned.
     */
    private boolean addDish(KdsInstanceBill bill, KdsInstance instance, KdsOrder order,
            KdsInstance orderFirstInstance, Map<Integer, Set<KdsPlan>> bindPlan, String menuId) {
        KdsInstanceSplit split = KdsUtil.convert(bill, instance);
        
        setCommon(split, instance, order, bill, orderFirstInstance);
        
        // A combo main has no parent. It is inserted as COMBO_MAIN_SPLIT so that its sub dishes
        // and getComboParent can find it later.
        if (KdsUtil.isComboMain(instance)) {
            split.setSplitType(SplitType.COMBO_MAIN_SPLIT.getType());
            split.setCombineLock(CombineLock.LOCK.getLock());
            return insertSplitAndCreateSplitUser(split, instance, order, bindPlan,  menuId);
        }
        // A combo sub needs its parent combo's add split. When that split is missing, the error is
        // logged and false is returned, so no orphan sub is stored.
        if (KdsUtil.isComboSub(instance)) {
            KdsInstanceSplit parent = kdsLogicInstanceSplitService
                    .getAddSplitByInstance(instance.getEntityId(), instance.getParentId());
            if (parent == null) {
                kdsLoggerService.error(getClass(),
                        KdsUtil.getLogJson("获取套餐主菜split失败", "entityId", bill.getEntityId(),
                                "instanceId", bill.getInstanceId(), "instanceBillId",
                                bill.getInstanceBillId()));
                return false;
            }
            buildSonNum(split, bill, parent.getNum(), parent.getAccountNum());
            KdsInstance kdsInstance = kdsLogicInstanceService
                    .getKdsInstanceById(instance.getEntityId(), instance.getParentId());
            if (kdsInstance != null) {
                // The combo's taste is copied from the parent instance when that instance can be
                // loaded. Otherwise it is left as converted.
                split.setComboInstanceTaste(kdsInstance.getTaste());
            }
            split.setParentSplitId(parent.getSplitId());
            if (instance.getComboInstanceCombineFlag() == 1) {
                split.setSplitType(SplitType.COMBO_SUB_SPLIT.getType());
            } else {
                split.setSplitType(SplitType.NORMAL_SPLIT.getType());
            }
            split.setCombineLock(CombineLock.LOCK.getLock());
            // The display figures start at the bill's own numbers, while num and accountNum hold
            // the calSonNum results from buildSonNum.
            split.setDisplayAccountNum(bill.getAccountNum());
            split.setDisplayNum(bill.getNum());
            return insertSplitAndCreateSplitUser(split, instance, order, bindPlan,  menuId);
        }
        if (KdsUtil.isNormal(instance)) {
            split.setSplitType(SplitType.NORMAL_SPLIT.getType());
            split.setCombineLock(CombineLock.LOCK.getLock());
            return insertSplitAndCreateSplitUser(split, instance, order, bindPlan,  menuId);
        }
        if (KdsUtil.isAddition(instance)) {
            // An addition with a blank parent id is logged as an error but still inserted, as a
            // normal split.
            if (StringUtils.isBlank(instance.getParentId())) {
                kdsLoggerService.error(getClass(),
                        KdsUtil.getLogJson("加料菜parentId为空", "entityId", bill.getEntityId(),
                                "instanceId", bill.getInstanceId(), "instanceBillId",
                                bill.getInstanceBillId()));
                split.setSplitType(SplitType.NORMAL_SPLIT.getType());
                split.setCombineLock(CombineLock.LOCK.getLock());
                return insertSplitAndCreateSplitUser(split, instance, order, bindPlan,  menuId);
            } else {
                // An addition with a parent needs the parent's add split. Without it false is
                // returned; with it the child quantities come from buildSonNum and the type is
                // ADDITION_SPLIT.
                KdsInstanceSplit parent = kdsLogicInstanceSplitService
                        .getAddSplitByInstance(instance.getEntityId(), instance.getParentId());
                if (parent == null) {
                    kdsLoggerService.error(getClass(),
                            KdsUtil.getLogJson("获取加料主菜split失败", "entityId", bill.getEntityId(),
                                    "instanceId", bill.getInstanceId(), "instanceBillId",
                                    bill.getInstanceBillId()));
                    return false;
                }
                buildSonNum(split, bill, parent.getNum(), parent.getAccountNum());
                split.setParentSplitId(parent.getSplitId());
                split.setSplitType(SplitType.ADDITION_SPLIT.getType());
                split.setCombineLock(CombineLock.LOCK.getLock());
                return insertSplitAndCreateSplitUser(split, instance, order, bindPlan,  menuId);
            }
        }
        if (KdsUtil.isSelf(instance)) {
            split.setSplitType(SplitType.NORMAL_SPLIT.getType());
            split.setCombineLock(CombineLock.LOCK.getLock());
            return insertSplitAndCreateSplitUser(split, instance, order, bindPlan,  menuId);
        }
        return true;
        
    }
    
    /**
     * 修改菜做数量
     * @param bill
     */
    private boolean modifyDish(KdsInstanceBill bill) {
        // The instance's add-dish bills, ordered suspended first, then uncooked, then cooked.
        List<KdsInstanceBill> billList = getSortAddDishBills(bill.getEntityId(), bill.getInstanceId());
        if (CollectionUtils.isEmpty(billList)) {
            kdsLoggerService.error(getClass(),
                    KdsUtil.getLogJson("收到修改菜bill消息，点菜bill消息还没收到", "entityId", bill.getEntityId(),
                            "instanceId", bill.getInstanceId(), "instanceBillId", bill.getInstanceBillId()));
            return false;
        }
        
        // Op type 1 raises the current account number of the first sorted bill and the display
        // account number of that bill's split by the bill's account number, then refreshes the
        // split's users. A missing split is logged, but the bill update stays.
        if (bill.getOpType() == (1)) {
            //记录当前点菜单
            KdsInstanceBill targetBill = billList.get(0);
            double userChangeNum = bill.getAccountNum();
            targetBill.setCurrentAccountNum(KdsUtil.add(userChangeNum, targetBill.getCurrentAccountNum()));
            kdsLogicInstanceBillService.update(targetBill);
            KdsInstanceSplit targetSplit = kdsLogicInstanceSplitService
                    .getKdsInstanceSplitByInstanceBillId(targetBill.getEntityId(),
                            targetBill.getInstanceBillId());
            if (targetSplit == null) {
                kdsLoggerService.error(getClass(),
                        KdsUtil.getLogJson("获取加菜split失败", "entityId", targetBill.getEntityId(),
                                "instanceId", targetBill.getInstanceId(), "instanceBillId",
                                targetBill.getInstanceBillId()));
            } else {
                KdsUtil.updateDisplayAccountNum(targetSplit, KdsUtil
                        .add(targetSplit.getDisplayAccountNum(), Double.valueOf(userChangeNum)));
                
                kdsLogicInstanceSplitService.update(targetSplit);
                //根据split刷新splitUser
                kdsLogicInstanceSplitUserService.updateSplitUserFromSplit(targetSplit);
            }
        }
        //整单
        if (bill.getOpType() == (2)) {
            //需要计算的数量
            double totalChangeAccNum = bill.getAccountNum();
            // Op type 2 takes the change from the bills in order, each capped at its current
            // account number, and skips bills with nothing left. Example: a change of 3 over
            // current account numbers 2 and 2 takes 2 from the first bill and 1 from the second.
            for (KdsInstanceBill targetBill : billList) {
                //已经算够了
                if (totalChangeAccNum <= 0) {
                    break;
                }
                if (targetBill.getCurrentAccountNum() <= 0) {
                    continue;
                }
                
                double needChange = 0d;
                if (totalChangeAccNum >= targetBill.getCurrentAccountNum()) {
                    needChange = targetBill.getCurrentAccountNum();
                } else {
                    needChange = totalChangeAccNum;
                }
                
                //更新bill的数量
                changeBillNum(0d, needChange, targetBill);
                
                KdsInstanceSplit targetSplit = kdsLogicInstanceSplitService
                        .getKdsInstanceSplitByInstanceBillId(targetBill.getEntityId(),
                                targetBill.getInstanceBillId());
                if (targetSplit == null) {
                    kdsLoggerService.error(getClass(),
                            KdsUtil.getLogJson("获取加菜split失败", "entityId", targetBill.getEntityId(),
                                    "instanceId", targetBill.getInstanceId(), "instanceBillId",
                                    targetBill.getInstanceBillId()));
                } else {
                    KdsUtil.updateDisplayAccountNum(targetSplit, KdsUtil
                            .subtract(targetSplit.getDisplayAccountNum(), Double.valueOf(needChange)));
                    
                    kdsLogicInstanceSplitService.update(targetSplit);
                    //根据split刷新splitUser
                    kdsLogicInstanceSplitUserService.updateSplitUserFromSplit(targetSplit);
                }
                totalChangeAccNum = KdsUtil.subtract(totalChangeAccNum, needChange);
            }
        }
        return true;
    }
    
    /**
     * 对加菜进行排序，返回的list按暂停、未做、已做的顺序排列
     * @param entityId
     * @param originId
     * @return
     */
    private List<KdsInstanceBill> getSortAddDishBills(String entityId, String originId) {
        // Bills whose cook status is none of SUSPEND, UNCOOK or COOKED are left out of the
        // returned list.
        List<KdsInstanceBill> addDishBill = kdsLogicInstanceBillService.getAddDishBill(entityId, originId);
        List<KdsInstanceBill> billList = new ArrayList<>();
        //优先暂停的
        for (KdsInstanceBill bill : addDishBill) {
            if (bill.getCookStatus() == MarkCookStatus.SUSPEND.getStatus()) {
                billList.add(bill);
            }
        }
        for (KdsInstanceBill bill : addDishBill) {
            if (bill.getCookStatus() == MarkCookStatus.UNCOOK.getStatus()) {
                billList.add(bill);
            }
        }
        //最后是已做的
        for (KdsInstanceBill bill : addDishBill) {
            if (bill.getCookStatus() == (MarkCookStatus.COOKED.getStatus())) {
                billList.add(bill);
            }
        }
        return billList;
    }
    
    private boolean refundDish(KdsInstanceBill bill, KdsInstance instance, KdsOrder order,
            Map<Integer, Set<KdsPlan>> bindPlan, String menuId) {
        // As in refundDishV2, a partial refund is matched to the bills of its original instance
        // when originId is set.
        String id = StringUtils.isNotBlank(instance.getOriginId()) ? instance.getOriginId() : instance.getInstanceId();
        List<KdsInstanceBill> billList = getSortAddDishBills(bill.getEntityId(), id);
        if (CollectionUtils.isEmpty(billList)) {
            kdsLoggerService.error(getClass(),
                    KdsUtil.getLogJson("收到退菜bill消息，点菜bill消息还没收到", "entityId", bill.getEntityId(),
                            "instanceId", bill.getInstanceId(), "instanceBillId", bill.getInstanceBillId()));
            
            return false;
        }
        
        double needChangeNum = bill.getNum();
        double needChangeAccountNum = bill.getAccountNum();
        for (KdsInstanceBill addDishBill : billList) {
            //退完拉倒
            if (needChangeNum <= 0) {
                break;
            }
            // Bills already emptied are skipped. Each remaining bill gives up at most its current
            // num and, separately, at most its current account number.
            if (addDishBill.getCurrentNum() <= 0) {
                continue;
            }
            
            double needChange = 0d;
            if (needChangeNum >= addDishBill.getCurrentNum()) {
                needChange = addDishBill.getCurrentNum();
            } else {
                needChange = needChangeNum;
            }
            double needChangeAccount = 0d;
            if (needChangeAccountNum >= addDishBill.getCurrentAccountNum()) {
                needChangeAccount = addDishBill.getCurrentAccountNum();
            } else {
                needChangeAccount = needChangeAccountNum;
            }
            
            //更新bill的数量
            changeBillNum(needChange, needChangeAccount, addDishBill);
            
            //更新或者新建对应的split
            changeSplitNum(needChange, needChangeAccount, bill, instance, order, addDishBill, bindPlan, menuId);
            // The outstanding refund shrinks by what this bill gave. Example: refunding 3 over
            // bills with current num 2 and 2 takes 2, then 1, and the loop stops at 0.
            needChangeNum = KdsUtil.subtract(needChangeNum, needChange);
            needChangeAccountNum = KdsUtil.subtract(needChangeAccountNum, needChangeAccount);
        }
        return true;
    }
    
    /**
     * Subtracts the given amounts from the bill's current num and current account number, then
     * saves the bill. Callers cap the amounts at the current values, and passing 0 leaves that
     * figure unchanged.
     */
    private void changeBillNum(double needChange, double needChangeAccount, KdsInstanceBill addDishBill) {
        //更新bill的数量
        addDishBill.setCurrentNum(KdsUtil.subtract(addDishBill.getCurrentNum(), needChange));
        addDishBill.setCurrentAccountNum(KdsUtil.subtract(addDishBill.getCurrentAccountNum(), needChangeAccount));
        kdsLogicInstanceBillService.update(addDishBill);
        
    }
    
    /**
     * 修改split数量，部分退菜时生成退菜split，并刷新splitUser
     * @param needChange
     * @param accountNum
     * @param refundBill
     * @param instance
     * @param order
     * @param addDishBill
     * @param bindPlan
     * @param menuId
     */
    private void changeSplitNum(double needChange, double accountNum, KdsInstanceBill refundBill,
            KdsInstance instance, KdsOrder order, KdsInstanceBill addDishBill, Map<Integer, Set<KdsPlan>> bindPlan,
            String menuId) {
        KdsInstanceSplit targetSplit = kdsLogicInstanceSplitService
                .getKdsInstanceSplitByInstanceBillId(addDishBill.getEntityId(),
                        addDishBill.getInstanceBillId());
        // A missing split is logged and skipped. The caller has already reduced the bill, so only
        // the split side stays unchanged.
        if (targetSplit == null) {
            kdsLoggerService.error(getClass(),
                    KdsUtil.getLogJson("获取加菜split失败", "entityId", addDishBill.getEntityId(),
                            "instanceId", addDishBill.getInstanceId(), "instanceBillId",
                            addDishBill.getInstanceBillId()));
            return;
        }
        // A full refund of the split's display num turns the split itself into the refund row. Its
        // status becomes REFUND and it is repointed at the refund bill and instance.
        if (KdsUtil.subtract(targetSplit.getDisplayNum(), Double.valueOf(needChange)) == 0) {
            targetSplit.setInstanceStatus(InstanceStatus.REFUND.getStatus());
            targetSplit.setInstanceBillId(refundBill.getInstanceBillId());
            targetSplit.setInstanceId(refundBill.getInstanceId());
        } else {
            // Partial refunds need originId. Without it the method returns before anything on the
            // split changes, including the final update and the split-user refresh.
            if (StringUtils.isBlank(instance.getOriginId())) {
                kdsLoggerService.error(getClass(),
                        KdsUtil.getLogJson("部分退菜bill消息的instanceId不对", "entityId", refundBill.getEntityId(),
                                "instanceId", refundBill.getInstanceId(), "instanceBillId", refundBill.getInstanceBillId()));
                return;
            }
            double remainingNum = KdsUtil.subtract(targetSplit.getDisplayNum(), needChange);
            double remainingAccountNum = KdsUtil.subtract(targetSplit.getDisplayAccountNum(), accountNum);
            List<KdsInstanceBill> addDishBills = null;
            if (KdsUtil.isComboSub(instance)) {
                addDishBills = kdsLogicInstanceBillService.getBillsByInstanceIdAndOpNum(instance.getEntityId(), instance.getParentId(), KdsUtil.REFUND_DISH);
                if (CollectionUtils.isNotEmpty(addDishBills)) {
                    targetSplit.setDisplayNum(remainingNum);
                    targetSplit.setDisplayAccountNum(remainingAccountNum);
                } else {
                    KdsUtil.updateDisplayNum(targetSplit, remainingNum);
                    KdsUtil.updateDisplayAccountNum(targetSplit, remainingAccountNum);
                }
            } else {
                KdsUtil.updateDisplayNum(targetSplit, remainingNum);// 更新显示的数量
                KdsUtil.updateDisplayAccountNum(targetSplit, remainingAccountNum);
            }
            
            // The refund split is a new row. It carries only the refunded display figures and
            // copies the cook, mark and order state of the split it came from.
            KdsInstanceSplit refundSplit = KdsUtil.convert(refundBill, instance);
            refundSplit.setInstanceStatus(InstanceStatus.REFUND.getStatus());
            
            refundSplit.setDisplayNum(needChange);
            refundSplit.setDisplayAccountNum(accountNum);
            KdsInstance initStatusInstance = kdsLogicInstanceService
                    .getKdsInstanceById(instance.getEntityId(), instance.getOriginId());
            // The kind check uses the original instance. For combo subs, the refund's real num
            // comes from calSonNum over the parent's first refund bill when one was found, and
            // over its first add bill otherwise. Additions and other kinds keep the raw refunded
            // amounts.
            if (KdsUtil.isComboSub(initStatusInstance)) {
                double num = 0; // 退菜实际数目
                double accountChangeNum = 0d;
                if (CollectionUtils.isNotEmpty(addDishBills)) {
                    KdsInstanceBill parentBill = addDishBills.get(0);
                    num = KdsUtil.calSonNum(needChange, parentBill.getNum());
                    accountChangeNum = KdsUtil.calSonNum(accountNum, parentBill.getAccountNum());
                } else { // 套餐主菜没有退菜记录时取主菜的点菜记录
                    KdsInstanceBill parentBill = kdsLogicInstanceBillService.getBillsByInstanceIdAndOpNum(instance.getEntityId(), instance.getParentId(), KdsUtil.ADD_DISH).get(0);
                    num = KdsUtil.calSonNum(needChange, parentBill.getNum());
                    accountChangeNum = KdsUtil.calSonNum(accountNum, parentBill.getAccountNum());
                }
                refundSplit.setNum(num); // 退菜实际数目
                refundSplit.setAccountNum(accountChangeNum);
            } else if (KdsUtil.isAddition(initStatusInstance)) {
                refundSplit.setNum(needChange);
                refundSplit.setAccountNum(accountNum);
            } else {
                refundSplit.setNum(needChange);
                refundSplit.setAccountNum(accountNum);
            }
            // The type follows the source split: a combo sub keeps its parent split id, a combo
            // main stays combo main, and anything else becomes normal.
            if (targetSplit.getSplitType() == SplitType.COMBO_SUB_SPLIT.getType()) {
                refundSplit.setSplitType(SplitType.COMBO_SUB_SPLIT.getType());
                refundSplit.setParentSplitId(targetSplit.getParentSplitId());
                
            } else if (targetSplit.getSplitType() == SplitType.COMBO_MAIN_SPLIT.getType()) {
                refundSplit.setSplitType(SplitType.COMBO_MAIN_SPLIT.getType());
            } else {
                refundSplit.setSplitType(SplitType.NORMAL_SPLIT.getType());
            }
            refundSplit.setCombineLock(CombineLock.LOCK.getLock());
            refundSplit.setCookTime(targetSplit.getCookTime());
            refundSplit.setCookStatus(targetSplit.getCookStatus());
            refundSplit.setCookUser(targetSplit.getCookUser());
            refundSplit.setMarkTime(targetSplit.getMarkTime());
            refundSplit.setMarkStatus(targetSplit.getMarkStatus());
            refundSplit.setMarkUser(targetSplit.getMarkUser());
            refundSplit.setOrderStatus(targetSplit.getOrderStatus());
            // The refund split is inserted and receives split-user rows of its own for every bound
            // plan. The reduced source split is updated and refreshed afterwards.
            insertSplitAndCreateSplitUser(refundSplit, instance, order, bindPlan,  menuId);
        }
        //更新split的数量
        kdsLogicInstanceSplitService.update(targetSplit);
        //根据split刷新splitUser
        kdsLogicInstanceSplitUserService.updateSplitUserFromSplit(targetSplit);
    }
    
    /**
     * 点菜时间比订单第一个菜的时间晚一分钟以上算加菜
     * @return
     */
    private int isAdd(KdsInstance instance, KdsInstanceBill bill, KdsInstance orderFirstInstance) {
        
        // With no first instance for the order, the dish is never counted as an add.
        if (orderFirstInstance == null) {
            return IsAdd.NOT_ADD.getValue();
        }
        long billLoadTime = bill.getOpTime();
        long instanceLoadTime = orderFirstInstance.getLoadTime();
        // Both times must be positive, and the bill must come more than 60,000 ms after the first
        // instance's load time. Example: load time 1,000,000 with op time 1,060,000 differs by
        // exactly 60,000 and gives NOT_ADD; op time 1,060,001 gives ADD.
        if (billLoadTime > 0
                && instanceLoadTime > 0
                && (billLoadTime - instanceLoadTime) > (60 * 1000)) {
            return IsAdd.ADD.getValue();
        } else {
            return IsAdd.NOT_ADD.getValue();
        }
        
    }
    
    /**
     * 获取超时时间，单位是毫秒
     * @param entityId
     * @param menuId
     * @param kind
     * @param instance
     * @return
     */
    private int getTimeoutMinutes(String entityId, String menuId, int kind, KdsInstance instance) {
        // Only normal and self kinds get a timeout. Every other kind returns 0 without reading any
        // config.
        if (KdsUtil.KIND_NORMAL != kind && KdsUtil.KIND_SELF != kind) {
            return 0;
        }
        int result = 0;
        try {
            KdsConfig timeoutMarkConfig = kdsLogicConfigService
                    .getEntityConfigByCode(entityId, 1, "TIMEOUT_MARK_FLAG");
            // A missing TIMEOUT_MARK_FLAG config, or the value "0", leaves the result at 0.
            if (timeoutMarkConfig != null && !StringUtils.equals("0", timeoutMarkConfig.getVal())) {
                KdsConfig timeoutConditionConfig = kdsLogicConfigService
                        .getEntityConfigByCode(entityId, 1, "TIMEOUT_CONDITION");
                if (null == timeoutConditionConfig) {
                    return 0;
                }
                KdsConfig timeoutTimeConfig = kdsLogicConfigService
                        .getEntityConfigByCode(entityId, 1, "TIMEOUT_TIME");
                // A missing TIMEOUT_TIME config or a non-numeric value throws here. The catch
                // below turns that into 0.
                int timeout = Integer.parseInt(timeoutTimeConfig.getVal());
                
                // Condition "1" reads the configured value as minutes: 15 gives 15 * 60 * 1000 =
                // 900,000. Other conditions scale the menu's consume value, for normal kinds with
                // a menu id other than "0" only: consume 10 and value 100 give 10 * 60 * 100 * 10
                // = 600,000.
                if ("1".equals(timeoutConditionConfig.getVal())) {
                    result = timeout * 60 * 1000;
                } else {
                    if (!StringUtils.equals("0", menuId)) {
                        if (kind == KdsUtil.KIND_NORMAL) {
                            KdsMenuPo dicMenu = kdsExternalDataService.getMenuById(entityId, menuId);
                            if (dicMenu != null) {
                                result = dicMenu.getConsume() * 60 * timeout * 10;
                                
                            }
                        }
                    }
                }
            }
            
        } catch (Exception e) {
            // Any failure while reading the config is logged with the instance id and yields no
            // timeout.
            kdsLoggerService.error(getClass(),
                    KdsUtil.getLogJson("getTimeoutMinutes异常", "entityId", entityId, "config",
                            instance.getInstanceId()), e);
            return 0;
        }
        return result;
    }
    
    /**
     * 生成split,生成splitUser,刷新各种状态
     * @param split
     * @param instance
     * @param order
     * @param bindPlan
     * @param menuId
     * @return
     */
    private boolean insertSplitAndCreateSplitUser(KdsInstanceSplit split, KdsInstance instance, KdsOrder order,
            Map<Integer, Set<KdsPlan>> bindPlan, String menuId) {
        // Split-user rows are made only after the split insert succeeds. A failed insert returns
        // false with no split-user rows.
        boolean result = kdsLogicInstanceSplitService.insert(split);
        if (result) {
            return createSplitUserForSplit(split, instance, order, bindPlan,  menuId);
        }
        return result;
        
    }
    
    /**
     * Additions, and normal-kind dishes with combine flag 1, count as children. createSplitUserV2
     * skips its per-user dedup for them.
     */
    private boolean isSon(KdsInstance instance) {
        return KdsUtil.KIND_ADDITION == instance.getKind()
                || (KdsUtil.KIND_NORMAL == instance.getKind() && instance.getComboInstanceCombineFlag() == 1);
    }
    
    /**
     * 生成splitUser数据，生成splitstatus，刷新相关统计数据，刷新ui
     * @param bill
     * @param instance
     * @param order
     * @param split
     * @param bindPlan
     * @param menuId
     * @return
     */
    private boolean bindToUser(KdsInstanceBill bill, KdsInstance instance, KdsOrder order, KdsSplitStatus split,
            Map<Integer, Set<KdsPlan>> bindPlan, String menuId) {
        //需要通知的用户
        Set<String> result = new HashSet<>();
        String entityId = bill.getEntityId();
        KdsSplitStatus parent = null;
        // Any instance with a parent id needs the parent's split-status row. Without it false is
        // returned before any split-user row is written.
        if (StringUtils.isNotBlank(instance.getParentId())) {
            parent = kdsSplitStatusMapper.getSplitByInstanceIdLimitOne(entityId, instance.getParentId());
            if (parent == null) {
                return false;
            }
        }
        // Each plan-type group is handled in turn. A failure in one group returns false at once,
        // but the rows written by earlier groups stay in place.
        for (Map.Entry<Integer, Set<KdsPlan>> plans : bindPlan.entrySet()) {
            
            if (!createSplitUserV2(result, entityId, menuId, plans.getValue(), split, parent, bill, instance)) {
                return false;
                
            }
            
        }
        // The split-status row is saved only after all groups, so the cook, mark and make counts
        // raised by countPlusOne are stored together with it.
        insertOrUpdateSplitStatus(split, instance);
        //刷新ui所需要的数据
        KdsLogicThreadLocalService.notifyUsers.set(result);
        return true;
    
    }
    
    /**
     * Plan type 1 raises cookCount, type 2 raises markCount and type 4 raises makeCount. Any other
     * type changes nothing.
     */
    private void countPlusOne(KdsSplitStatus splitStatus, int kdsType) {
        if (kdsType == 1) {
            splitStatus.setCookCount(splitStatus.getCookCount() + 1);
            
        }
        if (kdsType == 2) {
            splitStatus.setMarkCount(splitStatus.getMarkCount() + 1);
        }
        if (kdsType == 4) {
            splitStatus.setMakeCount(splitStatus.getMakeCount() + 1);
        }
        
    }
    
    /**
     * result 用户id的集合
     * @param result
     * @param entityId
     * @param menuId
     * @param plans 某个kds类型下的所有做法
     * @param splitStatus
     * @param parent
     * @return
     */
    private boolean createSplitUserV2(Set<String> result, String entityId, String menuId, Set<KdsPlan> plans,
            KdsSplitStatus splitStatus, KdsSplitStatus parent, KdsInstanceBill bill, KdsInstance instance) {
        // userCount acts as a per-group set of user ids. For plan types other than 2 on non-child
        // dishes, a second plan for the same user is skipped, so that user gets one row. Example:
        // two type-1 plans for one user make one row, while two type-2 plans make two.
        Map<String, String> userCount = new HashMap<>();
        for (KdsPlan plan : plans) {
            String userId = plan.getUserId();
            //类型2和子菜不按用户去重
            if (plan.getType() != 2 && !isSon(instance)) {
                if (userCount.containsKey(userId)) {
                    continue;
                } else {
                    userCount.put(userId, userId);
                }
            }
            KdsSplitUser userInstance = createSplitUser(splitStatus, instance);
            // Type-1 plans for normal dishes with status 2 and combine flag 0, whose user has
            // merging switched on in theEntityIsCombine, are merged. The row goes under the latest
            // merge parent the parent service returns for the op time, using a per-menu, per-user
            // spin lock key.
            if (plan.getType() == 1 && theEntityIsCombine(entityId, userId) && KdsUtil.KIND_NORMAL == instance.getKind()
                    && instance.getStatus() == 2 && instance.getComboInstanceCombineFlag() == 0) {
                String key = "kds_lock_key:" + menuId + "_" + plan.getUserId();
                boolean lock = kdsLockService.setnxSpin(key, 30, key, LOCK_RETRY_LIMIT, 30);
                if (!lock) {
                    kdsLoggerService.error(getClass(),
                            KdsUtil.getLogJson("合并菜获取锁失败", "entityId", entityId, "menuId",
                                    menuId, "userId", plan.getUserId(), "retryCount",
                                    LOCK_RETRY_LIMIT));
                    
                }
                //合单
                long bizTime = bill.getOpTime();
                
                KdsSplitUser lastCombineParent = kdsParentService.getLastCombineParentV2(entityId, menuId, plan.getUserId(), bizTime, plan.getKdsPlanId(), userInstance, plan.getType());
                userInstance.setInsType(SplitType.MERGE_SUB_SPLIT.getType());
                userInstance.setComboLock(CombineLock.LOCK.getLock());
                userInstance.setParentId(lastCombineParent.getId());
                
            } else if (KdsUtil.KIND_NORMAL == instance.getKind() && instance.getComboInstanceCombineFlag() == 1) {
                //套餐
                KdsSplitUser combineSplitUser = getParent(entityId, plan, parent);
                if (combineSplitUser == null) {
                    return false;
                }
                if (plan.getType() != 2 && combineSplitUser.getPlanId() != (plan.getKdsPlanId()) && StringUtils
                        .equals(combineSplitUser.getUserId(), plan.getUserId())) {
                    
                    continue;
                }
                userInstance.setInsType(SplitType.COMBO_SUB_SPLIT.getType());
                userInstance.setComboLock(CombineLock.LOCK.getLock());
                userInstance.setParentId(combineSplitUser.getId());
            } else if (KdsUtil.KIND_ADDITION == instance.getKind()) {
                //加料单
                KdsSplitUser parentAdditionSplitUser = kdsSplitUserMapper
                        .getParentSplitUserByParentSplitId(entityId, plan.getUserId(), parent.getId(),
                                plan.getType());
                if (parentAdditionSplitUser == null) {
                    continue;
                }
                userInstance.setInsType(SplitType.ADDITION_SPLIT.getType());
                userInstance.setParentId(parentAdditionSplitUser.getId());
            } else {
                //普通
                userInstance.setInsType(SplitType.NORMAL_SPLIT.getType());
                
            }
            
            // Each row written raises the matching count on the split-status row and adds the user
            // to the notify set.
            userInstance.setPlanId(plan.getKdsPlanId());
            userInstance.setUserId(plan.getUserId());
            userInstance.setKdsType(plan.getType());
            userInstance.setPreKdsType(plan.getPreconditionKdsType());
            kdsSplitUserMapper.insertOrUpdate(userInstance);
            countPlusOne(splitStatus, plan.getType());
            result.add(plan.getUserId());
            
            
        }
        return true;
    }
    
    /**
     * Builds a V2 split-user row from the split-status row with a fresh id and the combo lock set
     * to LOCK. The caller fills in the user, plan and type.
     */
    private KdsSplitUser createSplitUser(KdsSplitStatus split, KdsInstance instance) {
        KdsSplitUser kdsSplitUser = KdsUtil.convert(split, instance);
        kdsSplitUser.setId(kdsIdService.nextId());
        kdsSplitUser.setComboLock(CombineLock.LOCK.getLock());
        return kdsSplitUser;
    
    }
    
    /**
     * Legacy split-user creation: runs the cook, mark and make plan sets (keys 1, 2 and 4) in that
     * order and makes one row per plan, with no per-user dedup. Merge, combo and addition parents
     * are chosen much as in createSplitUserV2.
     */
    private boolean createSplitUserForSplit(KdsInstanceSplit split, KdsInstance instance, KdsOrder order,
            Map<Integer, Set<KdsPlan>> bindPlan, String menuId) {
        String entityId = split.getEntityId();
        String partnerId = order.getSeatId();
        Set<String> result = new HashSet<>();
        Set<KdsPlan> cookPlanSet = bindPlan.get(1);
        Set<KdsPlan> markPlanSet = bindPlan.get(2);
        Set<KdsPlan> makePlanSet = bindPlan.get(4);
        String key = null;
        boolean lock = false;
        try {
            
            for (KdsPlan cookPlan : cookPlanSet) {
                // The merge parent is chosen by the split's load time, not the bill's op time used
                // on the V2 path.
                long bizTime = split.getLoadTime();
                boolean combine = theEntityIsCombine(entityId, cookPlan.getUserId());
                KdsInstanceSplitUser userInstance = makeSplitUser(1, split, instance, order, cookPlan.getUserId(),
                        CombineLock.UNLOCK.getLock());
                // Merging is considered for cook plans only. It applies to normal-kind dishes with
                // status 2 and combine flag 0, when theEntityIsCombine is on for the plan's user.
                if (combine && KdsUtil.KIND_NORMAL == instance.getKind()
                        && instance.getStatus() == 2 && instance.getComboInstanceCombineFlag() == 0) {
                    key = "kds_lock_key:" + menuId + "_" + cookPlan.getUserId();
                    lock = kdsLockService.setnxSpin(key, 30, key, LOCK_RETRY_LIMIT, 30);
                    if (!lock) {
                        kdsLoggerService.error(getClass(),
                                KdsUtil.getLogJson("合并菜获取锁失败", "entityId", entityId, "menuId",
                                        menuId, "retryCount", LOCK_RETRY_LIMIT));
                        
                    }
                    //合单
                    KdsInstanceSplitUser lastCombineParent = kdsParentService
                            .getLastCombineParent(entityId, menuId, cookPlan.getUserId(), bizTime, userInstance,
                                    cookPlan.getKdsPlanId());
                    
                    userInstance.setType(SplitType.MERGE_SUB_SPLIT.getType());
                    userInstance.setCombineLock(CombineLock.LOCK.getLock());
                    userInstance.setParentSplitUserId(lastCombineParent.getId());
                    
                } else if (KdsUtil.KIND_NORMAL == instance.getKind()
                        && instance.getComboInstanceCombineFlag() == 1) {
                    String parentInstanceId = instance.getParentId();
                    KdsInstanceSplitUser combineParentUserInstance = getComboParent(entityId,
                            cookPlan.getUserId(), parentInstanceId, 1);
                    // A combo sub with no parent row for this user and type makes the whole call
                    // return false. Rows already inserted stay, and the notify set is not
                    // published.
                    if (combineParentUserInstance == null) {
                        return false;
                    }
                    userInstance.setType(SplitType.COMBO_SUB_SPLIT.getType());
                    userInstance.setCombineLock(CombineLock.LOCK.getLock());
                    userInstance.setParentSplitUserId(combineParentUserInstance.getId());
                } else if (KdsUtil.KIND_ADDITION == instance.getKind()) {
                    userInstance.setType(SplitType.ADDITION_SPLIT.getType());
                    KdsInstanceSplitUser parentUserInstance = kdsInstanceSplitUserMapper
                            .getParentSplitUserForAddition(entityId, cookPlan.getUserId(),
                                    instance.getParentId(), 1);
                    // An addition skips users who have no row of the same type for the parent
                    // instance.
                    if (parentUserInstance == null) {
                        continue;
                    }
                    userInstance.setParentSplitUserId(parentUserInstance.getId());
                } else {
                    userInstance.setType(SplitType.NORMAL_SPLIT.getType());
                    
                }
                userInstance.setKdsPlanId(cookPlan.getKdsPlanId());
                userInstance.setPreconditionKdsType(cookPlan.getPreconditionKdsType());
                kdsInstanceSplitUserMapper.insertKdsInstanceSplitUser(userInstance);
                result.add(cookPlan.getUserId());
                
            }
            
            // Mark and make plans never merge. They only attach to combo or addition parents, or
            // else stay normal.
            for (KdsPlan markPlan : markPlanSet) {
                
                KdsInstanceSplitUser userInstance = makeSplitUser(2, split, instance, order, markPlan.getUserId(),
                        CombineLock.UNLOCK.getLock());
                if (KdsUtil.KIND_NORMAL == instance.getKind()
                        && instance.getComboInstanceCombineFlag() == 1) {
                    String parentInstanceId = instance.getParentId();
                    KdsInstanceSplitUser parentUserInstance = getComboParent(entityId,
                            markPlan.getUserId(), parentInstanceId, 2);
                    if (parentUserInstance == null) {
                        return false;
                    }
                    userInstance.setType(SplitType.COMBO_SUB_SPLIT.getType());
                    userInstance.setCombineLock(CombineLock.LOCK.getLock());
                    userInstance.setParentSplitUserId(parentUserInstance.getId());
                } else if (KdsUtil.KIND_ADDITION == instance.getKind()) {
                    KdsInstanceSplitUser parentUserInstance = kdsInstanceSplitUserMapper
                            .getParentSplitUserForAddition(entityId, markPlan.getUserId(),
                                    instance.getParentId(), 2);
                    if (parentUserInstance == null) {
                        continue;
                    }
                    userInstance.setType(SplitType.ADDITION_SPLIT.getType());
                    userInstance.setParentSplitUserId(parentUserInstance.getId());
                } else {
                    userInstance.setType(SplitType.NORMAL_SPLIT.getType());
                }
                userInstance.setKdsPlanId(markPlan.getKdsPlanId());
                userInstance.setPreconditionKdsType(markPlan.getPreconditionKdsType());
                
                kdsInstanceSplitUserMapper.insertKdsInstanceSplitUser(userInstance);
                result.add(markPlan.getUserId());
            }
            
            for (KdsPlan makePlan : makePlanSet) {
                KdsInstanceSplitUser userInstance = makeSplitUser(4, split, instance, order, makePlan.getUserId(),
                        CombineLock.UNLOCK.getLock());
                if (KdsUtil.KIND_NORMAL == instance.getKind()
                        && instance.getComboInstanceCombineFlag() == 1) {
                    String parentInstanceId = instance.getParentId();
                    KdsInstanceSplitUser parentUserInstance = getComboParent(entityId,
                            makePlan.getUserId(), parentInstanceId, 4);
                    if (parentUserInstance == null) {
                        return false;
                    }
                    userInstance.setType(SplitType.COMBO_SUB_SPLIT.getType());
                    userInstance.setCombineLock(CombineLock.LOCK.getLock());
                    userInstance.setParentSplitUserId(parentUserInstance.getId());
                } else if (KdsUtil.KIND_ADDITION == instance.getKind()) {
                    KdsInstanceSplitUser parentUserInstance = kdsInstanceSplitUserMapper
                            .getParentSplitUserForAddition(entityId, makePlan.getUserId(),
                                    instance.getParentId(), 4);
                    if (parentUserInstance == null) {
                        continue;
                    }
                    userInstance.setType(SplitType.ADDITION_SPLIT.getType());
                    userInstance.setParentSplitUserId(parentUserInstance.getId());
                } else {
                    userInstance.setType(SplitType.NORMAL_SPLIT.getType());
                }
                userInstance.setKdsPlanId(makePlan.getKdsPlanId());
                userInstance.setPreconditionKdsType(makePlan.getPreconditionKdsType());
                
                kdsInstanceSplitUserMapper.insertKdsInstanceSplitUser(userInstance);
                result.add(makePlan.getUserId());
            }
            
            // The notify set is published only when all three loops finish. An early false leaves
            // the thread-local as it was.
            KdsLogicThreadLocalService.notifyUsers.set(result);
            return true;
            
            
        } finally {
            // key and lock hold the latest merge lock attempt. The finally block releases that key
            // when it was taken, on return and on exception alike.
            if (lock) {
                kdsLockService.unlock(key);
            }
        }
    }
    
    private boolean theEntityIsCombine(String entityId, String userId) {
        
        // When the newer merge setting applies to this user, merging is on if the user's LIST_MODE
        // config is "3". Otherwise it is on if the entity's COMBINE_FLAG config is "1". A missing
        // config means no merging.
        boolean useHtKdsMerge = kdsParentService.useNewMergeSetting(entityId, userId);
        
        if (useHtKdsMerge) {
            KdsConfig kdsConfig = kdsLogicConfigService
                    .getConfigByCode(entityId, userId, 1, "LIST_MODE");
            return kdsConfig != null && StringUtils.equals("3", kdsConfig.getVal());
        } else {
            KdsConfig kdsConfig = kdsLogicConfigService
                    .getEntityConfigByCode(entityId, 1, "COMBINE_FLAG");
            return kdsConfig != null && StringUtils.equals("1", kdsConfig.getVal());
        }
        
    }
    
    private KdsSplitUser getParent(String entityId, KdsPlan plan, KdsSplitStatus splitStatus) {
        // Returns this user's split-user row for the parent split and plan type when it already
        // exists.
        KdsSplitUser parent = kdsSplitUserMapper.getParentSplitUserByParentSplitId(entityId, plan.getUserId(),
                splitStatus.getId(), plan.getType());
        if (parent != null) {
            return parent;
        }
        String s = "kds_parent_split_lock_e_%s_u_%s_i_%s_t_%s";
        String key = String.format(s, entityId, plan.getUserId(), splitStatus.getId(), plan.getType());
        // Only the caller that wins this setnx, keyed by entity, user, split id and type with
        // expiry 60, creates the parent row. A caller that loses gets null, and createSplitUserV2
        // then returns false.
        boolean lock = kdsLockService.setnx(key, 60, String.valueOf(splitStatus.getId()));
        if (!lock) {
            // 获取不到锁则返回null
            return null;
        }
        // The parent row is built from the parent split's own instance and tagged with the plan's
        // user, type and plan id.
        KdsInstance instance = kdsLogicInstanceService.getKdsInstanceById(entityId, splitStatus.getInsId());
        parent = createSplitUser(splitStatus, instance);
        
        parent.setUserId(plan.getUserId());
        parent.setKdsType(plan.getType());
        parent.setPlanId(plan.getKdsPlanId());
        parent.setComboLock(CombineLock.LOCK.getLock());
        kdsSplitUserMapper.insertOrUpdate(parent);
        return parent;
    }
    
    /**
     * 获取或者生成套餐主菜的数据，考虑到主菜分单是根据做法来的，子菜则不区分，所以这里获取parentUser的时候，
     * 传入userId
     * @param entityId
     * @param userId
     * @param comboInstanceId
     * @param kdsType
     * @return
     */
    private KdsInstanceSplitUser getComboParent(String entityId, String userId, String comboInstanceId, int kdsType) {
        // An existing parent row for this user, combo instance and type is returned directly,
        // without taking a lock.
        KdsInstanceSplitUser combineParentUserInstance = kdsInstanceSplitUserMapper
                .getParentSplitUserForCombo(entityId, userId, comboInstanceId, kdsType);
        if (combineParentUserInstance != null) {
            return combineParentUserInstance;
        }
        String s = "kds_parent_instance_user_lock_e_%s_u_%s_i_%s";
        String key = String.format(s, entityId, userId, comboInstanceId);
        // The lock key is made from the entity, user and combo instance only. A caller that does
        // not get it returns null, and the legacy creation loop then fails.
        boolean lock = kdsLockService.setnx(key, 60, comboInstanceId);
        if (!lock) {
            return null;
        }
        try {
            // Creation needs the combo's COMBO_MAIN_SPLIT. The row is built with the combine lock
            // set to LOCK and stored through the parent service, whose result is returned. Any
            // exception is logged and gives null, and the lock is released in finally in every
            // case.
            KdsInstanceSplit parentSplit = kdsInstanceSplitMapper
                    .getParentSplitByInstanceId(entityId, comboInstanceId, SplitType.COMBO_MAIN_SPLIT.getType());
            if (parentSplit == null) {
                kdsLoggerService.error(getClass(),
                        KdsUtil.getLogJson("获取套餐主菜split记录失败", "entityId", entityId, "userId",
                                userId, "comboInstanceId", comboInstanceId));
                return null;
            }
            KdsInstance instance = kdsLogicInstanceService.getKdsInstanceById(entityId, comboInstanceId);
            KdsOrder order = kdsLogicOrderService.getKdsOrderById(entityId, parentSplit.getOrderId());
            int lockType = CombineLock.LOCK.getLock();
            KdsInstanceSplitUser splitUser = makeSplitUser(kdsType, parentSplit, instance, order,
                    userId, lockType);
            return kdsParentService.insertComboParent(splitUser);
            
        } catch (Exception e) {
            kdsLoggerService.error(getClass(),
                    KdsUtil.getLogJson("生成splitUser套餐主菜记录失败", "entityId", entityId, "userId",
                            userId, "comboInstanceId", comboInstanceId, "kdsType", kdsType));
            return null;
        } finally {
            kdsLockService.unlock(key);
        }
    }
    
    private KdsInstanceSplitUser makeSplitUser(int type, KdsInstanceSplit split, KdsInstance instance, KdsOrder order,
            String userId, int combineLock) {
        // Wraps KdsUtil.makeSplitUser and then assigns a fresh id from the id service.
        KdsInstanceSplitUser userInstance = KdsUtil.makeSplitUser(type, split, instance, order, userId, combineLock);
        userInstance.setId(kdsIdService.nextId());
        return userInstance;
    }
    
    /**
     * Collaborators arrive only through these setters, because the class constructs none of them
     * itself. Any path that reaches an unset one fails with a null reference.
     */
    public void setKdsLoggerService(IKdsLoggerService kdsLoggerService) {
        this.kdsLoggerService = kdsLoggerService;
    }
    
    public void setKdsLogicInstanceBillService(KdsLogicInstanceBillService kdsLogicInstanceBillService) {
        this.kdsLogicInstanceBillService = kdsLogicInstanceBillService;
    }
    
    public void setKdsLogicInstanceSplitService(KdsLogicInstanceSplitService kdsLogicInstanceSplitService) {
        this.kdsLogicInstanceSplitService = kdsLogicInstanceSplitService;
    }
    
    public void setKdsLogicInstanceService(KdsLogicInstanceService kdsLogicInstanceService) {
        this.kdsLogicInstanceService = kdsLogicInstanceService;
    }
    
    public void setKdsLogicInstanceSplitUserService(
            KdsLogicInstanceSplitUserService kdsLogicInstanceSplitUserService) {
        this.kdsLogicInstanceSplitUserService = kdsLogicInstanceSplitUserService;
    }
    
    public void setKdsLogicConfigService(KdsLogicConfigService kdsLogicConfigService) {
        this.kdsLogicConfigService = kdsLogicConfigService;
    }
    
    public void setKdsInstanceSplitUserMapper(IKdsInstanceSplitUserDao kdsInstanceSplitUserMapper) {
        this.kdsInstanceSplitUserMapper = kdsInstanceSplitUserMapper;
    }
    
    public void setKdsInstanceSplitMapper(IKdsInstanceSplitDao kdsInstanceSplitMapper) {
        this.kdsInstanceSplitMapper = kdsInstanceSplitMapper;
    }
    
    public void setKdsLogicPlanService(
            KdsLogicPlanService kdsLogicPlanService) {
        this.kdsLogicPlanService = kdsLogicPlanService;
    }
    
    public void setKdsIdService(IKdsIdService kdsIdService) {
        this.kdsIdService = kdsIdService;
    }
    
    public void setKdsLogicOrderService(KdsLogicOrderService kdsLogicOrderService) {
        this.kdsLogicOrderService = kdsLogicOrderService;
    }
    
    public void setKdsLockService(IKdsLockService kdsLockService) {
        this.kdsLockService = kdsLockService;
    }
    
    public void setKdsParentService(IKdsParentService kdsParentService) {
        this.kdsParentService = kdsParentService;
    }
    
    public void setKdsExternalDataService(IKdsExternalDataService kdsExternalDataService) {
        this.kdsExternalDataService = kdsExternalDataService;
    }
    
    
    public void setKdsStatisticsService(IKdsStatisticsService kdsStatisticsService) {
        this.kdsStatisticsService = kdsStatisticsService;
    }
    
    public void setKdsSplitStatusMapper(IKdsSplitStatusDao kdsSplitStatusMapper) {
        this.kdsSplitStatusMapper = kdsSplitStatusMapper;
    }
    
    public void setKdsSplitUserMapper(IKdsSplitUserDao kdsSplitUserMapper) {
        this.kdsSplitUserMapper = kdsSplitUserMapper;
    }
    
    private Set<String> getUpdateUserByOrderId(String entityId, String orderId) {
        return null;
    }
    
    Set<String> getUpdateUserByInstanceId(String entityId, String instanceId) {
        return null;
    }
    
}
