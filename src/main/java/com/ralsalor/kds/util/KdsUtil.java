/*
 * Static helpers for KDS dish records: BigDecimal arithmetic on nullable doubles, predicates that
 * classify a KdsInstance by kind code and parentId, and conversions that copy KdsInstance,
 * KdsInstanceBill and KdsOrder data into split rows and per-user split rows. convert(bill,
 * instance) starts from convert(instance), which resets progress through splitDefault, then
 * overlays the bill's quantities and statuses; makeSplitUser flattens a split, its instance and
 * its order into one row. The updateDisplay* pairs keep a real quantity proportional to its
 * display quantity when the display value changes. getLogJson formats key/value pairs as a titled
 * JSON log line through JsonUtil.
 */
package com.ralsalor.kds.util;

import com.ralsalor.kds.bo.KdsInstance;
import com.ralsalor.kds.bo.KdsInstanceBill;
import com.ralsalor.kds.bo.KdsInstanceSplit;
import com.ralsalor.kds.bo.KdsInstanceSplitUser;
import com.ralsalor.kds.bo.KdsOrder;
import com.ralsalor.kds.bo.KdsSplitStatus;
import com.ralsalor.kds.bo.KdsSplitUser;
import com.ralsalor.kds.enums.MarkCookStatus;
import com.ralsalor.kds.enums.SplitType;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 菜品信息的常用方法
 *
 */
public class KdsUtil {

    /**
     * Kind codes compared with KdsInstance.getKind(): 2 and 4 mark a combo main when parentId is
     * blank, 1 and 3 mark a combo sub when parentId is set, and 5 marks an addition; isNormal and
     * isSelf test 1 and 3 on their own.
     */
    public static final int KIND_NORMAL = 1;
    public static final int KIND_SUIT = 2;
    public static final int KIND_SELF = 3;
    public static final int KIND_SELF_SUIT = 4;
    public static final int KIND_ADDITION = 5;

    public static final int STATUS_NORMAL = 2;
    public static final int STATUS_CANCEL = 3;
    public static final int STATUS_SPLIT = 8;
    public static int ADD_DISH = 1;
    public static int MODIFY_DISH = 2;
    public static int REFUND_DISH = 4;

    public static final int STATUS_WAIT_SEND = 1; // 待上菜

    /**
     * 加
     *
     * @param sum
     * @param addends
     * @return
     */
    public static double add(Double sum, Double addends) {
        // Null operands count as 0, so add(null, 2.5) gives 2.5. No rounding is applied, and the
        // exact sum is turned back into the nearest double, so the result matches plain double
        // addition of the two values.
        if (sum == null) {
            sum = 0d;
        }
        if (addends == null) {
            addends = 0d;
        }

        return new BigDecimal(sum).add(new BigDecimal(addends)).doubleValue();
    }

    /**
     * 减
     *
     * @param subtrahend
     * @param reduction
     * @return
     */
    public static double subtract(Double subtrahend, Double reduction) {
        // Nulls count as 0, then the difference is rounded half-up to 2 places: subtract(5.0,
        // null) gives 5.0 and subtract(1.0, 0.333) gives 0.67.
        if (subtrahend == null) {
            subtrahend = 0d;
        }
        if (reduction == null) {
            reduction = 0d;
        }

        return round(new BigDecimal(subtrahend).subtract(new BigDecimal(reduction)), 2).doubleValue();
    }

    /**
     * 除
     *
     * @param number
     * @param sonNum
     * @return
     */
    public static double calSonNum(double number, double sonNum) {
        // The quotient keeps 2 places, half-up: calSonNum(10, 3) gives 3.33 and calSonNum(2, 3)
        // gives 0.67. A sonNum of 0 makes BigDecimal.divide throw ArithmeticException.
        return new BigDecimal(number).divide(new BigDecimal(sonNum), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 四舍五入
     *
     * @param value
     * @param scale
     * @return
     */
    public static BigDecimal round(BigDecimal value, int scale) {
        // Dividing by 1 at the given scale rounds half-up. From a string-built value, 2.345 at
        // scale 2 gives 2.35; a value built with new BigDecimal(double) is rounded from its exact
        // binary expansion.
        return value.divide(new BigDecimal("1"), scale, BigDecimal.ROUND_HALF_UP);
    }

    public static long secondToMillisecond(Integer second) {
        // Null, 0 and negative seconds all give 0; 5 gives 5000.
        if (second != null && second > 0) {
            return new BigDecimal(second.toString()).multiply(new BigDecimal("1000")).longValue();
        } else {
            return 0;
        }
    }

    /**
     * 是否是套餐主
     *
     * @param instance
     * @return
     */
    public static boolean isComboMain(KdsInstance instance) {
        // A combo main has no parent and a combo kind, 2 or 4.
        return StringUtils.isBlank(instance.getParentId()) && (KdsUtil.KIND_SUIT == instance.getKind() || KdsUtil.KIND_SELF_SUIT == instance.getKind());
    }

    /**
     * 是否为套餐子
     *
     * @param instance
     * @return
     */
    public static boolean isComboSub(KdsInstance instance) {
        // The reverse of isComboMain: parentId is set and the kind is 1 or 3. A kind-2 or kind-4
        // row that has a parent matches neither predicate.
        return StringUtils.isNotBlank(instance.getParentId()) && (KIND_NORMAL == instance.getKind() || KdsUtil.KIND_SELF == instance.getKind());
    }

    /**
     * 是否是普通菜
     *
     * @param instance
     * @return
     */
    public static boolean isNormal(KdsInstance instance) {
        return KdsUtil.KIND_NORMAL == instance.getKind();
    }

    /**
     * 是否是加菜
     *
     * @param instance
     * @return
     */
    public static boolean isAddition(KdsInstance instance) {
        return KIND_ADDITION == instance.getKind();
    }

    /**
     * 是否是自选菜
     *
     * @param instance
     * @return
     */
    public static boolean isSelf(KdsInstance instance) {
        return KdsUtil.KIND_SELF == instance.getKind();
    }

    /**
     * @param instance
     * @return
     */
    public static SplitType getSplitType(KdsInstance instance) {
        // 套餐主
        if (isComboMain(instance)) {
            // The order of the checks decides overlapping cases, and a combo main wins before any
            // other test.
            return SplitType.COMBO_MAIN_SPLIT;
        }

        // 套餐子，合并标记为1
        if (isComboSub(instance) && 1 == instance.getComboInstanceCombineFlag()) {
            // Only a combo sub with combine flag 1 gets its own split type. Any other flag falls
            // through, and since sub kinds are 1 or 3 the addition test fails, so the row ends as
            // NORMAL_SPLIT.
            return SplitType.COMBO_SUB_SPLIT;
        }

        // 加菜
        if (isAddition(instance)) {
            return SplitType.ADDITION_SPLIT;
        }

        // Kind-1 and kind-3 rows without a parent, and combo subs not flagged for combining, land
        // here.
        return SplitType.NORMAL_SPLIT;

    }

    /**
     * Keeps the displayNum/num ratio when displayNum changes. Example: displayNum 2, num 4 gives
     * ratio 0.50, and newNum 3 gives num 6.00. Only the new num is rounded to 2 places, so
     * displayNum 1, num 3 and newNum 2 give num 6.
     */
    public static void updateDisplayNum(KdsInstanceSplit kdsInstanceSplit, double newNum) {

        // displayNum为0，默认displayNum和num是一样的，则displayNum和num都要更新
        if (kdsInstanceSplit.getDisplayNum() == null || kdsInstanceSplit.getDisplayNum() <= 0
                || kdsInstanceSplit.getNum() == null || kdsInstanceSplit.getNum() <= 0
                || (double) kdsInstanceSplit.getDisplayNum() == (double) kdsInstanceSplit.getNum()) {

            // Null, non-positive or equal quantities mean no ratio is known, so num simply takes
            // newNum: with displayNum 2 and num 2, newNum 5 gives num 5.
            kdsInstanceSplit.setNum(newNum);
        } else {
            // 更新num，需要计算num/displayNum
            BigDecimal difference = new BigDecimal(kdsInstanceSplit.getNum()).multiply(new BigDecimal(newNum));
            kdsInstanceSplit.setNum(difference.divide(new BigDecimal(kdsInstanceSplit.getDisplayNum()), 2, BigDecimal.ROUND_HALF_UP).doubleValue());
        }

        // displayNum is written last because the ratio branch above divides by the old value.
        kdsInstanceSplit.setDisplayNum(newNum);
    }

    /**
     * Same rule as the KdsInstanceSplit overload but for the disNum/num pair and without null
     * checks: disNum 4, num 2 and newNum 6 give num 2*6/4 = 3.00.
     */
    public static void updateDisplayNum(KdsSplitStatus kds, double newNum) {

        // displayNum为0，默认displayNum和num是一样的，则displayNum和num都要更新
        if (kds.getDisNum() <= 0 || kds.getNum() <= 0 || kds.getDisNum() == kds.getNum()) {

            // This branch is also taken when either value is 0 or below, so a 0 disNum never
            // reaches the divide.
            kds.setNum(newNum);
        } else {
            // DisNum不为0，按disNum与num的比例计算新的num
            BigDecimal difference = new BigDecimal(String.valueOf(kds.getNum())).multiply(new BigDecimal(String.valueOf(newNum)));
            // String.valueOf feeds the decimal text of the doubles. The KdsInstanceSplit overload
            // uses new BigDecimal(double) instead, so a result near a .xx5 boundary can round
            // differently between the two.
            kds.setNum(difference.divide(new BigDecimal(String.valueOf(kds.getDisNum())), 2, BigDecimal.ROUND_HALF_UP).doubleValue());
        }

        // Written after num for the same reason as in the other overload: the divide reads the old
        // disNum.
        kds.setDisNum(newNum);
    }

    /**
     * Applies the same proportional rule to accountNum and displayAccountNum: displayAccountNum 2,
     * accountNum 1.5 and newAccountNum 3 give accountNum 1.5*3/2 = 2.25. Null, non-positive or
     * equal values make accountNum take the new value directly.
     */
    public static void updateDisplayAccountNum(KdsInstanceSplit kdsInstanceSplit, double newAccountNum) {
        // accountNum为0，默认displayAccountNum和accountNum是一样的，则displayAccountNum和accountNum都要更新
        if (kdsInstanceSplit.getDisplayAccountNum() == null || kdsInstanceSplit.getDisplayAccountNum() <= 0
                || kdsInstanceSplit.getAccountNum() == null || kdsInstanceSplit.getAccountNum() <= 0
                || (double) kdsInstanceSplit.getDisplayAccountNum() == (double) kdsInstanceSplit.getAccountNum()) {

            kdsInstanceSplit.setAccountNum(newAccountNum);
        } else {
            // 更新accountNum，需要计算accountNum/displayAccountNum
            BigDecimal difference = new BigDecimal(kdsInstanceSplit.getAccountNum()).multiply(new BigDecimal(newAccountNum));
            kdsInstanceSplit.setAccountNum(difference.divide(new BigDecimal(kdsInstanceSplit.getDisplayAccountNum()), 2, BigDecimal.ROUND_HALF_UP).doubleValue());
        }
        // Updated last, since the divide above uses the previous displayAccountNum.
        kdsInstanceSplit.setDisplayAccountNum(newAccountNum);
    }

    /**
     * Account-quantity twin of the KdsSplitStatus overload, also passing values through
     * String.valueOf: disAccNum 3, accNum 1 and newDisAccNum 1 give accNum 1*1/3 = 0.33.
     */
    public static void updateDisplayAccountNum(KdsSplitStatus kds, double newDisAccNum) {

        // disAccNum为0，默认disAccNum和accNum是一样的，则disAccNum和accNum都要更新
        if (kds.getDisAccNum() <= 0 || kds.getAccNum() <= 0 || kds.getDisAccNum() == kds.getAccNum()) {

            kds.setAccNum(newDisAccNum);
        } else {
            // DisAccNum不为0，按disAccNum与accNum的比例计算新的accNum
            BigDecimal difference = new BigDecimal(String.valueOf(kds.getAccNum())).multiply(new BigDecimal(String.valueOf(newDisAccNum)));
            kds.setAccNum(difference.divide(new BigDecimal(String.valueOf(kds.getDisAccNum())), 2, BigDecimal.ROUND_HALF_UP).doubleValue());
        }

        kds.setDisAccNum(newDisAccNum);
    }

    /**
     * Either argument null gives null. Otherwise it starts from convert(kdsInstance), which fills
     * the instance fields and resets progress, then overlays the bill's id, quantities, statuses
     * and op time.
     */
    public static KdsInstanceSplit convert(KdsInstanceBill kdsInstanceBill, KdsInstance kdsInstance) {
        if (kdsInstance == null || kdsInstanceBill == null) {
            return null;
        }

        KdsInstanceSplit kdsInstanceSplit = KdsUtil.convert(kdsInstance);

        kdsInstanceSplit.setInstanceBillId(kdsInstanceBill.getInstanceBillId());
        kdsInstanceSplit.setNum(kdsInstanceBill.getNum());
        kdsInstanceSplit.setAccountNum(kdsInstanceBill.getAccountNum());
        // Display quantities start equal to the real ones, so a later updateDisplayNum or
        // updateDisplayAccountNum on this split takes the direct branch until they diverge.
        kdsInstanceSplit.setDisplayNum(kdsInstanceBill.getNum());
        kdsInstanceSplit.setDisplayAccountNum(kdsInstanceBill.getAccountNum());
        // These overwrite the UNCOOK and UNMARK defaults set by splitDefault, while make status
        // keeps its default.
        kdsInstanceSplit.setCookStatus(kdsInstanceBill.getCookStatus());
        kdsInstanceSplit.setMarkStatus(kdsInstanceBill.getMarkStatus());
        kdsInstanceSplit.setLoadTime(kdsInstanceBill.getOpTime());

        return kdsInstanceSplit;
    }

    /**
     * There is no null guard here, unlike the KdsInstance overload: a null bill or order throws
     * NullPointerException at its first getter. Only the identity, quantity and load-time fields
     * of a fresh KdsSplitStatus are filled.
     */
    public static KdsSplitStatus convert(KdsInstanceBill kdsInstanceBill, KdsOrder kdsOrder) {
        KdsSplitStatus splitStatus = new KdsSplitStatus();

        splitStatus.setEntityId(kdsInstanceBill.getEntityId());
        splitStatus.setInsId(kdsInstanceBill.getInstanceId());
        splitStatus.setOrderId(kdsOrder.getOrderId());
        splitStatus.setBillId(kdsInstanceBill.getInstanceBillId());
        splitStatus.setNum(kdsInstanceBill.getNum());
        splitStatus.setAccNum(kdsInstanceBill.getAccountNum());
        // disNum and disAccNum start equal to num and accNum, which the KdsSplitStatus update
        // overloads treat as having no ratio.
        splitStatus.setDisNum(kdsInstanceBill.getNum());
        splitStatus.setDisAccNum(kdsInstanceBill.getAccountNum());
        splitStatus.setLoadTime(kdsInstanceBill.getOpTime());

        return splitStatus;
    }

    /**
     * Seeds a per-user split from a saved split status: splitId takes the status id, and the combo
     * flag and menu come from the instance. userId, kdsType and planId are not set here.
     */
    public static KdsSplitUser convert(KdsSplitStatus splitStatus, KdsInstance kdsInstance) {
        KdsSplitUser splitUser = new KdsSplitUser();
        splitUser.setInsType(splitStatus.getInsType());
        splitUser.setEntityId(splitStatus.getEntityId());
        splitUser.setSplitId(splitStatus.getId());
        splitUser.setComboFlag(kdsInstance.getComboInstanceCombineFlag());
        splitUser.setMenuId(kdsInstance.getMenuId());

        return splitUser;
    }

    /**
     * Null gives null. Builds a fresh split carrying the instance's identity and status, with
     * every progress field reset by splitDefault.
     */
    public static KdsInstanceSplit convert(KdsInstance kdsInstance) {

        if (kdsInstance == null) {
            return null;
        }

        KdsInstanceSplit kdsInstanceSplit = new KdsInstanceSplit();

        kdsInstanceSplit.setEntityId(kdsInstance.getEntityId());
        // convert(bill, instance) replaces this empty id with the bill's id.
        kdsInstanceSplit.setInstanceBillId("");// 拆单台账id置空
        kdsInstanceSplit.setInstanceId(kdsInstance.getInstanceId());
        kdsInstanceSplit.setOrderId(kdsInstance.getOrderId());
        kdsInstanceSplit.setInstanceName(kdsInstance.getInstanceName());
        kdsInstanceSplit.setMenuId(kdsInstance.getMenuId());
        kdsInstanceSplit.setInstanceStatus(kdsInstance.getStatus());
        kdsInstanceSplit.setIsValid(1);
        KdsUtil.splitDefault(kdsInstanceSplit);

        return kdsInstanceSplit;
    }

    /**
     * Copies only splitId, entityId, kdsType, userId, menuId and planId into a new object; fields
     * such as insType and comboFlag are not copied.
     */
    public static KdsSplitUser convert(KdsSplitUser splitUser) {

        KdsSplitUser newSplitUser = new KdsSplitUser();

        newSplitUser.setSplitId(splitUser.getSplitId());
        newSplitUser.setEntityId(splitUser.getEntityId());
        newSplitUser.setKdsType(splitUser.getKdsType());
        newSplitUser.setUserId(splitUser.getUserId());
        newSplitUser.setMenuId(splitUser.getMenuId());
        newSplitUser.setPlanId(splitUser.getPlanId());

        return newSplitUser;
    }

    /**
     * Puts a split in its starting state: cooked and marked counts are 0, the cook, mark and make
     * statuses hold their UN* values with time 0 and an empty user, both cancel-confirm flags are
     * 0, lastVer is 0 and isValid is 1.
     */
    private static void splitDefault(KdsInstanceSplit kdsInstanceSplit) {
        kdsInstanceSplit.setCookedNum(0d);
        kdsInstanceSplit.setMarkedNum(0d);
        kdsInstanceSplit.setCookStatus(MarkCookStatus.UNCOOK.getStatus());
        kdsInstanceSplit.setCookTime(0L);
        kdsInstanceSplit.setCookUser("");
        kdsInstanceSplit.setMarkStatus(MarkCookStatus.UNMARK.getStatus());
        kdsInstanceSplit.setMarkTime(0L);
        kdsInstanceSplit.setMarkUser("");
        kdsInstanceSplit.setMakeStatus(MarkCookStatus.UNMAKE.getStatus());
        kdsInstanceSplit.setMakeTime(0L);
        kdsInstanceSplit.setMakeUser("");
        kdsInstanceSplit.setInstanceCancelConfirmFlag(0);
        kdsInstanceSplit.setOrderCancelConfirmFlag(0);
        kdsInstanceSplit.setLastVer(0);
        kdsInstanceSplit.setIsValid(1);
    }

    /**
     * Flattens one split, its instance and its order into a single row for the given kdsType.
     * kdsInstance is read first, so a null instance throws before anything is built; a null split
     * or order throws at its first getter. The plandId argument is stored as the row's userId, and
     * comboFlag becomes combineLock.
     */
    public static KdsInstanceSplitUser makeSplitUser(int kdsType, KdsInstanceSplit kdsInstanceSplit, KdsInstance kdsInstance, KdsOrder kdsOrder, String plandId, int comboFlag) {

        String entityId = kdsInstance.getEntityId();
        KdsInstanceSplitUser kdsInstanceSplitUser = new KdsInstanceSplitUser();

        // KdsInstanceSplit
        kdsInstanceSplitUser.setEntityId(entityId);
        kdsInstanceSplitUser.setKdsType(kdsType);
        kdsInstanceSplitUser.setSplitId(kdsInstanceSplit.getSplitId()); // KdsInstanceSplit
        kdsInstanceSplitUser.setUserId(plandId);
        kdsInstanceSplitUser.setInstanceBillId(kdsInstanceSplit.getInstanceBillId()); // KDS统计台账
        kdsInstanceSplitUser.setOrderId(kdsOrder.getOrderId()); // KDS订单
        kdsInstanceSplitUser.setType(kdsInstanceSplit.getSplitType()); // KdsInstanceSplit
        kdsInstanceSplitUser.setParentSplitUserId(0L);
        kdsInstanceSplitUser.setCombineLock(comboFlag);
        kdsInstanceSplitUser.setNum(kdsInstanceSplit.getNum());
        kdsInstanceSplitUser.setAccountNum(kdsInstanceSplit.getAccountNum());
        kdsInstanceSplitUser.setDisplayNum(kdsInstanceSplit.getDisplayNum());
        kdsInstanceSplitUser.setDisplayAccountNum(kdsInstanceSplit.getDisplayAccountNum());
        // Counters start at 0 whatever the split's cookedNum and markedNum hold, while the cook,
        // mark and make statuses below are copied from the split.
        kdsInstanceSplitUser.setCookedNum(0d);
        kdsInstanceSplitUser.setMarkedNum(0d);
        kdsInstanceSplitUser.setIsAdd(kdsInstanceSplit.getIsAdd());
        kdsInstanceSplitUser.setInstanceCancelConfirmFlag(0);
        kdsInstanceSplitUser.setOrderCancelConfirmFlag(0);
        kdsInstanceSplitUser.setTimeoutMillis(kdsInstanceSplit.getTimeoutMillis());
        kdsInstanceSplitUser.setConfirmFlag(0);

        //Order
        kdsInstanceSplitUser.setOrderSeatCode(kdsOrder.getSeatCode());
        kdsInstanceSplitUser.setOrderSeatId(kdsOrder.getSeatId());
        kdsInstanceSplitUser.setOrderSeatName(kdsOrder.getSeatName());
        kdsInstanceSplitUser.setOrderCode(kdsOrder.getCode());
        kdsInstanceSplitUser.setOrderAreaId(kdsOrder.getAreaId());
        kdsInstanceSplitUser.setOrderOrderFrom(kdsOrder.getOrderFrom());
        kdsInstanceSplitUser.setOrderOrderKind(kdsOrder.getOrderKind());
        kdsInstanceSplitUser.setOrderMealMark(kdsOrder.getMealMark());
        kdsInstanceSplitUser.setOrderSeatMark(kdsOrder.getSeatMark());
        kdsInstanceSplitUser.setOrderStatus(kdsOrder.getStatus());
        kdsInstanceSplitUser.setOrderMemo(kdsOrder.getMemo());
        kdsInstanceSplitUser.setOrderIsWait(kdsOrder.getIsWait());
        kdsInstanceSplitUser.setOrderOpenTime(kdsOrder.getOpenTime());
        kdsInstanceSplitUser.setOrderLoadTime(kdsOrder.getLoadTime());

        // KDS加工台账 Instance
        kdsInstanceSplitUser.setInstanceId(kdsInstance.getInstanceId());
        kdsInstanceSplitUser.setInstanceName(kdsInstance.getInstanceName());
        kdsInstanceSplitUser.setMenuId(kdsInstance.getMenuId());
        kdsInstanceSplitUser.setMenuSpell(kdsInstance.getMenuSpell());
        kdsInstanceSplitUser.setKindMenuId(kdsInstance.getKindMenuId());
        kdsInstanceSplitUser.setKind(kdsInstance.getKind());
        kdsInstanceSplitUser.setInstanceParentId(kdsInstance.getParentId());
        kdsInstanceSplitUser.setComboInstanceName(kdsInstance.getComboInstanceName());
        kdsInstanceSplitUser.setComboInstanceCombineFlag(kdsInstance.getComboInstanceCombineFlag());
        kdsInstanceSplitUser.setOldCode(kdsInstance.getOldCode());
        kdsInstanceSplitUser.setOldSeatCode(kdsInstance.getOldSeatCode());
        kdsInstanceSplitUser.setSeatNameSpell(kdsInstance.getSeatNameSpell());

        kdsInstanceSplitUser.setUnit(kdsInstance.getUnit());
        kdsInstanceSplitUser.setAccountUnit(kdsInstance.getAccountUnit());
        // Instance status and instance load time come from the split, not the instance, so a split
        // built by convert(bill, instance) passes the bill's opTime through here.
        kdsInstanceSplitUser.setInstanceStatus(kdsInstanceSplit.getInstanceStatus());
        kdsInstanceSplitUser.setChangeStatus(kdsInstance.getChangeStatus());
        kdsInstanceSplitUser.setMakename(kdsInstance.getMakename());
        kdsInstanceSplitUser.setTaste(kdsInstance.getTaste());
        kdsInstanceSplitUser.setSpecDetailName(kdsInstance.getSpecDetailName());
        kdsInstanceSplitUser.setIsWait(kdsInstance.getIsWait());
        kdsInstanceSplitUser.setHurryFlag(kdsInstance.getHurryFlag());
        kdsInstanceSplitUser.setInstanceLoadTime(kdsInstanceSplit.getLoadTime());
        kdsInstanceSplitUser.setCookStatus(kdsInstanceSplit.getCookStatus());
        kdsInstanceSplitUser.setCookTime(kdsInstanceSplit.getCookTime());
        kdsInstanceSplitUser.setCookUser(kdsInstanceSplit.getCookUser());
        kdsInstanceSplitUser.setMarkStatus(kdsInstanceSplit.getMarkStatus());
        kdsInstanceSplitUser.setMarkTime(kdsInstanceSplit.getMarkTime());
        kdsInstanceSplitUser.setMarkUser(kdsInstanceSplit.getMarkUser());
        kdsInstanceSplitUser.setMenuCode(kdsInstance.getMenuCode());

        kdsInstanceSplitUser.setIsValid(1);
        kdsInstanceSplitUser.setLastVer(0);
        kdsInstanceSplitUser.setComboInstanceTaste(kdsInstanceSplit.getComboInstanceTaste());
        kdsInstanceSplitUser.setHasAddition(kdsInstance.getHasAddition());
        kdsInstanceSplitUser.setMakeStatus(kdsInstanceSplit.getMakeStatus());
        kdsInstanceSplitUser.setMakeUser(kdsInstanceSplit.getMakeUser());
        kdsInstanceSplitUser.setMakeTime(kdsInstanceSplit.getMakeTime());
        kdsInstanceSplitUser.setPeopleCount(kdsOrder.getPeopleCount());
        kdsInstanceSplitUser.setAreaName(kdsOrder.getAreaName());

        // 赠送标记
        kdsInstanceSplitUser.setGift(kdsInstance.getGift());
        return kdsInstanceSplitUser;
    }

    /**
     * After a leading logTitle entry, args are read as alternating key/value pairs:
     * getLogJson("pickup", "orderId", "a1", "num", 2) gives
     * [pickup]:json:{"logTitle":"pickup","orderId":"a1","num":2}. A key equal to "logTitle"
     * replaces the title entry in the map.
     */
    public static String getLogJson(String logTitle, Object... args) {
        try {
            String json = "";
            if (args != null && args.length > 0) {
                Map<String, Object> logMap = new LinkedHashMap<>();
                logMap.put("logTitle", logTitle);
                for (int i = 0, length = args.length; i < length; i += 2) {
                    // An odd number of args sends args[i + 1] out of bounds, and a null key throws
                    // on toString; both cases land in the catch below.
                    logMap.put(args[i].toString(), args[i + 1]);
                }

                json = getLogJsonFromMap(logTitle, logMap);
            } else {
                // With no args the map stays empty, so the title is not repeated inside the JSON
                // and the result is [pickup]:json:{}.
                json = getLogJsonFromMap(logTitle, new LinkedHashMap<String, Object>());
            }
            return json;
        } catch (Exception e) {
            // Any failure, including a serialization error from JsonUtil, falls back to the bare
            // title.
            return logTitle;
        }
    }

    /**
     * 通过map根据日志格式生成结果
     *
     * @param logTitle
     * @param logMap
     * @return
     * @throws Exception
     */
    private static String getLogJsonFromMap(String logTitle, Map<String, Object> logMap) throws Exception {
        // The layout is [title]:json: followed by the map as JSON, or {} for a null or empty map.
        // Values go through the shared Jackson mapper, so they must be serializable by it.
        StringBuilder logJsonBuilder = new StringBuilder();
        logJsonBuilder.append("[").append(logTitle).append("]:");
        logJsonBuilder.append("json:");
        if (logMap == null || logMap.isEmpty()) {
            logJsonBuilder.append("{}");
        } else {
            logJsonBuilder.append(JsonUtil.beanToJson(logMap));
        }

        return logJsonBuilder.toString();
    }

    /**
     * 正则匹配返回指定分组
     *
     * @param source
     * @param regexStr
     * @param group
     * @return 分组
     */
    public static String getOneGroupByRegex(String source, String regexStr, int group) {
        // A blank source or pattern, or a negative group, gives null before any compiling.
        if (StringUtils.isBlank(source) || StringUtils.isBlank(regexStr) || group < 0) {
            return null;
        }

        Pattern pattern = Pattern.compile(regexStr);
        Matcher matcher = pattern.matcher(source);

        // find() takes the first match anywhere in source: "T12-T34" with T(\d+) gives "12" for
        // group 1 and "T12" for group 0. A group number above the pattern's count throws
        // IndexOutOfBoundsException, and no match gives null.
        if (matcher.find()) {
            return matcher.group(group);
        }

        return null;
    }
}
