/*
 * A flat, mutable record for one split row of an order item. It holds a copy of the order header
 * (seat, area, code, status, memo, times), the item's menu and description data, and progress for
 * cooking, marking, making, serving and refund. It has no logic. Values arrive through the
 * all-argument constructor, which assigns each parameter to the field of the same name, or one at
 * a time through setters or, for public fields, by direct assignment. No method checks ranges,
 * nulls or consistency between fields, so calling code must keep every rule about these values.
 */
package com.elnolin.kds.lib.entity.db.kds;

import com.elnolin.kds.lib.entity.BaseEntity;

/**
 * description: 每个人一份
 */
public class InstanceSplitUserTable extends BaseEntity {

    /**
     * A static final String set from a literal is a compile-time constant, so Java copies its
     * value into the classes that read it. Changing it means recompiling those classes, not just
     * this one.
     */
    public static final String SYNC_NAME_CONFIG = "KDS_INSTANCE_SPLIT_USER";
    /**
     * This is a primitive long, so it holds 0 after the no-arg constructor. The class has no way
     * to tell an id that was never assigned from a real 0.
     */
    public long id;
    public String entityId;
    public long splitId;
    public String userId;
    public String orderId;
    /**
     * Nothing in this class limits this field to the two values noted. Any int passes through the
     * constructor and setType unchanged.
     */
    public int type;  //1商品级,2可拆分商品
    /**
     * Like id, this starts at 0 under the no-arg constructor. It is only stored, and nothing here
     * checks that it names an existing row.
     */
    public long parentSplitUserId;//主锁标识
    public int combineLock;  //联动锁标识
    /**
     * The six quantity fields here are doubles, so amounts built by arithmetic can differ from the
     * expected value in the last bits. For example, 0.1 + 0.2 gives 0.30000000000000004, not 0.3,
     * so an exact == comparison between, say, cookedNum and num can fail.
     */
    public double num;//商品数量
    public double accountNum;//商品数量
    public double displayNum;//商品实际展示数量
    public double displayAccountNum;//商品账面实际展示数量
    /**
     * No method keeps cookedNum or markedNum at or below num. Each one is set on its own by
     * whoever writes it.
     */
    public double cookedNum;//商品烹饪数量
    public double markedNum;//商品打标数量
    public int isAdd;//是否新加
    public int instanceCancelConfirmFlag;//商品撤单等待kds确认标识
    public int orderCancelConfirmFlag;//订单撤单等待kds确认标识
    /**
     * An int holds at most 2,147,483,647, so the largest timeout this field can store is about
     * 24.8 days (2,147,483,647 / 86,400,000 ms per day). A larger value cast down from long wraps
     * to a negative number.
     */
    public int timeoutMillis;//超时撤单超时时间
    public int confirmFlag;//撤单确认状态
    public String orderSeatCode;//账单桌台号
    public String orderSeatId;//账单座位号
    public String orderSeatName;//账单桌台名
    /**
     * A long cast into this field keeps only its low 32 bits. For example, (int) 2147483648L is
     * stored as -2147483648.
     */
    public int orderCode;//账单流水号 验证 long -> int
    public String orderAreaId;//账单区域id
    public int orderOrderFrom;//账单订单来源
    public String orderMealMark;//账单餐别标记
    public String orderSeatMark;//账单座位号标记
    public int orderStatus;//账单状态
    public String orderMemo;//账单备注
    public int orderIsWait;//账单等叫状态
    /**
     * The order-level times sit beside the item's own instanceLoadTime. Nothing here keeps them in
     * step when the order or the item changes.
     */
    public long orderOpenTime;//账单开台时间
    public long orderLoadTime;//账单下单时间
    public String instanceId;//商品id
    public String instanceName;//商品名称
    public String menuId;//菜谱id
    public String menuSpell;//商品拼音
    public String kindMenuId;//商品菜谱分类id
    public int kind;//商品类型
    public String instanceParentId;//商品parentId
    public String comboInstanceName;//套餐商品名称
    public int comboInstanceCombineFlag;//商品是否是套餐或者加价菜父商品
    public int oldCode;//商品编号
    public String oldSeatCode;//商品座位号
    public String seatNameSpell;//商品座位拼音
    public String unit;//菜谱单位
    public String accountUnit;//商品单位
    /**
     * Any int is accepted here. The listed values are not enforced, and changeStatus is updated
     * separately.
     */
    public int instanceStatus;//商品状态 0等待 1正常 3退菜 4赠送
    public int changeStatus;//商品状态 0:厨房未确认 1:厨房已确认
    public String makename;//商品做法名称(加价菜名称)
    public String taste;//商品口味
    public String comboInstanceTaste;//套餐明细口味
    public String specDetailName;//商品规格
    public int isWait;//商品等叫状态
    /**
     * hurryFlag, hurryCount and hurryTime are separate fields with separate setters. Updating one
     * never touches the others.
     */
    public int hurryFlag;//商品催菜次数 取instance.hurryTimes
    public int hurryCount;
    /**
     * hurryTime is public and also has the accessor pair placed first among the methods. Both
     * routes read and write the same field.
     */
    public long hurryTime;//商品催菜标记
    public long instanceLoadTime;//商品下单时间
    /**
     * Each stage keeps a status, a flag, a time and a user. All four are independent, so setting
     * the status does not stamp the time or the user.
     */
    public int cookStatus;//商品烹饪状态
    public int cookFlag;//商品烹饪标记(当前版本的烹饪就是出品)
    public long cookTime;//烹饪时间
    public String cookUser;//烹饪人
    public int markStatus;//商品打标状态
    public int markFlag;//商品打标标记
    public long markTime;//打标时间
    public String markUser;//打标人
    public String menuCode;//商品menuCode
    /**
     * isValid, lastVer, createTime and updateTime are plain stored values. No setter here bumps
     * lastVer or updateTime when another field changes, so callers must do that themselves.
     */
    public int isValid;
    public int lastVer;
    public long createTime;
    public long updateTime;
    public int kdsType;//0和老接口保持一致 其他的继承kdsPlan的postKdsType以审判状态为主
    /**
     * needUpload and operateVer are stored exactly as given. Nothing in this class raises
     * needUpload when another field is modified.
     */
    public int needUpload;
    public int operateVer;
    public int hasAddition;//有无加价菜与是否展开查看
    /**
     * The explicit 0 equals Java's default for int and only survives the no-arg constructor. The
     * all-argument constructor replaces it with its hasHandled argument, and the same holds for
     * the three flags below.
     */
    public int hasHandled = 0;//厨显控制 无状态持久化 本地修改 default 0
    public int hasSuspend = 0;
    public int hasRetreat = 0;
    public int retreatPrintFlag = 0;//退单打印联动标记  default 0

    /**
     * Nothing in this class computes this value. It holds whatever the constructor or its setter
     * was given, and 0 otherwise.
     */
    public long childrenEarliestInstanceLoadTime;
    public String instanceBillId;
    public int orderOrderKind;
    public int indexInstanceStatus;
    public String cupboardBoxName;
    /**
     * From here on the fields are private, so outside code can reach them only through the
     * accessors. This field is a boxed Long and stays null until something sets it.
     */
    private Long kdsPlanId;//原本kds_plan timePlan 1
    /**
     * This is a boxed Integer and is null after the no-arg constructor. Unboxing it into an int
     * while it is null throws NullPointerException.
     */
    private Integer preconditionKdsType;//原本kds_plan preconditionKdsType 7 13

    /**
     * This field has no initializer, so after the no-arg constructor it holds null rather than a
     * number. A caller that unboxes it must check for null first.
     */
    private Integer makeStatus;//-1制单人撤销 0制单人不确认 1制单人确认 2制作完成 default  0
    /**
     * makeTime is a boxed Long and may be null. makeNum below is a primitive double that starts at
     * 0.0 and can never be null.
     */
    private Long makeTime;//制单时间
    private String makeUser;//制单人
    private double makeNum;//制单商品数量
    /**
     * startTime and gift are primitives that start at 0. Nothing here sets them except the
     * constructor and their setters.
     */
    private long startTime;
    private int gift;//赠菜标记

    /**
     * The three counters are stored independently. Nothing here ties cookCount to cookFinish or to
     * cookedNum, or the mark and make counters to their counterparts.
     */
    private int peopleCount;
    private String areaName;
    private int cookCount;
    private int markCount;
    private int makeCount;

    /**
     * Each finish value is independent of the matching status, flag and count. Setting one leaves
     * all the others unchanged.
     */
    private int cookFinish;
    private int markFinish;

    private int makeFinish;

    /**
     * The 0 initializer matches the int default and is replaced by the all-argument constructor's
     * serveFlag argument. serveUser stays null and serveTime 0 until they are set.
     */
    private int serveFlag = 0; //服务.用户点击了 "上菜" 按钮
    private String serveUser; //服务人
    private long serveTime; // 服务时间
    private String refundInstanceReason;
    /**
     * Unlike most time fields this one is a boxed Long, so null means it was never set. No other
     * setter touches the refund fields.
     */
    private Long refundInstanceTime;
    private String refundUserId;
    private String refundUserName;

    /**
     * Returns the public field as it is, so reading hurryTime directly gives the same value.
     */
    public long getHurryTime() {
        return hurryTime;
    }

    public void setHurryTime(long hurryTime) {
        this.hurryTime = hurryTime;
    }

    /**
     * Leaves every field at its initializer or its Java default (0, 0.0, false or null). Callers
     * fill it in afterwards through setters or the public fields, and the boxed fields stay null
     * until then.
     */
    public InstanceSplitUserTable() {
    }

    /**
     * Parameters are positional and follow field declaration order, and many neighbours share a
     * type (runs of int, long, double and String). Passing two of them in swapped order still
     * compiles and silently stores each value in the other's field. No argument is checked; boxed
     * parameters may be null, but primitive ones cannot be.
     */
    public InstanceSplitUserTable(long id, String entityId, long splitId, String userId,
        String orderId, int type, long parentSplitUserId, int combineLock, double num,
        double accountNum, double displayNum, double displayAccountNum, double cookedNum,
        double markedNum, int isAdd, int instanceCancelConfirmFlag, int orderCancelConfirmFlag,
        int timeoutMillis, int confirmFlag, String orderSeatCode, String orderSeatId,
        String orderSeatName, int orderCode, String orderAreaId, int orderOrderFrom,
        String orderMealMark, String orderSeatMark, int orderStatus, String orderMemo,
        int orderIsWait, long orderOpenTime, long orderLoadTime, String instanceId,
        String instanceName, String menuId, String menuSpell, String kindMenuId, int kind,
        String instanceParentId, String comboInstanceName, int comboInstanceCombineFlag,
        int oldCode, String oldSeatCode, String seatNameSpell, String unit, String accountUnit,
        int instanceStatus, int changeStatus, String makename, String taste,
        String comboInstanceTaste, String specDetailName, int isWait, int hurryFlag,
        int hurryCount, long hurryTime, long instanceLoadTime, int cookStatus, int cookFlag,
        long cookTime, String cookUser, int markStatus, int markFlag, long markTime,
        String markUser, String menuCode, int isValid, int lastVer, long createTime,
        long updateTime, int kdsType, int needUpload, int operateVer, int hasAddition,
        int hasHandled, int hasSuspend, int hasRetreat, int retreatPrintFlag,
        long childrenEarliestInstanceLoadTime, String instanceBillId, int orderOrderKind,
        int indexInstanceStatus, String cupboardBoxName, Long kdsPlanId,
        Integer preconditionKdsType,
        Integer makeStatus,
        Long makeTime,
        String makeUser,
        double makeNum,
        long startTime,
        int gift,
        int peopleCount,
        String areaName,
        int cookCount,
        int markCount,
        int makeCount,
        int cookFinish, int markFinish, int makeFinish, int serveFlag, String serveUser,
        long serveTime, String refundInstanceReason, Long refundInstanceTime, String refundUserId, String refundUserName) {
        // Each assignment copies one parameter into its field with no conversion. Strings and
        // boxed numbers are immutable, so sharing the caller's reference cannot let another holder
        // change the stored value.
        this.id = id;
        this.entityId = entityId;
        this.splitId = splitId;
        this.userId = userId;
        this.orderId = orderId;
        this.type = type;
        this.parentSplitUserId = parentSplitUserId;
        this.combineLock = combineLock;
        this.num = num;
        this.accountNum = accountNum;
        this.displayNum = displayNum;
        this.displayAccountNum = displayAccountNum;
        this.cookedNum = cookedNum;
        this.markedNum = markedNum;
        this.isAdd = isAdd;
        this.instanceCancelConfirmFlag = instanceCancelConfirmFlag;
        this.orderCancelConfirmFlag = orderCancelConfirmFlag;
        this.timeoutMillis = timeoutMillis;
        this.confirmFlag = confirmFlag;
        this.orderSeatCode = orderSeatCode;
        this.orderSeatId = orderSeatId;
        this.orderSeatName = orderSeatName;
        this.orderCode = orderCode;
        this.orderAreaId = orderAreaId;
        this.orderOrderFrom = orderOrderFrom;
        this.orderMealMark = orderMealMark;
        this.orderSeatMark = orderSeatMark;
        this.orderStatus = orderStatus;
        this.orderMemo = orderMemo;
        this.orderIsWait = orderIsWait;
        this.orderOpenTime = orderOpenTime;
        this.orderLoadTime = orderLoadTime;
        this.instanceId = instanceId;
        this.instanceName = instanceName;
        this.menuId = menuId;
        this.menuSpell = menuSpell;
        this.kindMenuId = kindMenuId;
        this.kind = kind;
        this.instanceParentId = instanceParentId;
        this.comboInstanceName = comboInstanceName;
        this.comboInstanceCombineFlag = comboInstanceCombineFlag;
        this.oldCode = oldCode;
        this.oldSeatCode = oldSeatCode;
        this.seatNameSpell = seatNameSpell;
        this.unit = unit;
        this.accountUnit = accountUnit;
        this.instanceStatus = instanceStatus;
        this.changeStatus = changeStatus;
        this.makename = makename;
        this.taste = taste;
        this.comboInstanceTaste = comboInstanceTaste;
        this.specDetailName = specDetailName;
        this.isWait = isWait;
        this.hurryFlag = hurryFlag;
        this.hurryCount = hurryCount;
        this.hurryTime = hurryTime;
        this.instanceLoadTime = instanceLoadTime;
        this.cookStatus = cookStatus;
        this.cookFlag = cookFlag;
        this.cookTime = cookTime;
        this.cookUser = cookUser;
        this.markStatus = markStatus;
        this.markFlag = markFlag;
        this.markTime = markTime;
        this.markUser = markUser;
        this.menuCode = menuCode;
        this.isValid = isValid;
        this.lastVer = lastVer;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.kdsType = kdsType;
        this.needUpload = needUpload;
        this.operateVer = operateVer;
        this.hasAddition = hasAddition;
        // These lines overwrite the 0 initializers, so those defaults apply only to objects built
        // with the no-arg constructor.
        this.hasHandled = hasHandled;
        this.hasSuspend = hasSuspend;
        this.hasRetreat = hasRetreat;
        this.retreatPrintFlag = retreatPrintFlag;
        this.childrenEarliestInstanceLoadTime = childrenEarliestInstanceLoadTime;
        this.instanceBillId = instanceBillId;
        this.orderOrderKind = orderOrderKind;
        this.indexInstanceStatus = indexInstanceStatus;
        this.cupboardBoxName = cupboardBoxName;
        // The boxed arguments (kdsPlanId, preconditionKdsType, makeStatus, makeTime,
        // refundInstanceTime) are stored exactly as passed, including null.
        this.kdsPlanId = kdsPlanId;
        this.preconditionKdsType = preconditionKdsType;
        this.makeStatus = makeStatus;
        this.makeTime = makeTime;
        this.makeUser = makeUser;
        this.makeNum = makeNum;
        this.startTime = startTime;
        this.gift = gift;
        this.peopleCount = peopleCount;
        this.areaName = areaName;
        this.cookCount = cookCount;
        this.markCount = markCount;
        this.makeCount = makeCount;
        this.cookFinish = cookFinish;
        this.markFinish = markFinish;
        this.makeFinish = makeFinish;
        // This assignment overrides serveFlag's initializer in the same way as the flags above.
        this.serveFlag = serveFlag;
        this.serveUser = serveUser;
        this.serveTime = serveTime;
        this.refundInstanceReason = refundInstanceReason;
        this.refundInstanceTime = refundInstanceTime;
        this.refundUserId = refundUserId;
        this.refundUserName = refundUserName;
    }

    public long getId() {
        return id;
    }

    /**
     * Like every setter in this class, this one assigns without validation. Any long, including a
     * negative or an existing id, is stored.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public long getSplitId() {
        return splitId;
    }

    public void setSplitId(long splitId) {
        this.splitId = splitId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getParentSplitUserId() {
        return parentSplitUserId;
    }

    public void setParentSplitUserId(long parentSplitUserId) {
        this.parentSplitUserId = parentSplitUserId;
    }

    public int getCombineLock() {
        return combineLock;
    }

    public void setCombineLock(int combineLock) {
        this.combineLock = combineLock;
    }

    public double getNum() {
        return num;
    }

    /**
     * Negative values, NaN and infinity are all accepted. No setter recomputes the display,
     * account, cooked or marked quantities to match.
     */
    public void setNum(double num) {
        this.num = num;
    }

    public double getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(double accountNum) {
        this.accountNum = accountNum;
    }

    public double getDisplayNum() {
        return displayNum;
    }

    /**
     * displayNum and displayAccountNum are stored apart from num and accountNum. Setting one pair
     * never recomputes the other.
     */
    public void setDisplayNum(double displayNum) {
        this.displayNum = displayNum;
    }

    public double getDisplayAccountNum() {
        return displayAccountNum;
    }

    public void setDisplayAccountNum(double displayAccountNum) {
        this.displayAccountNum = displayAccountNum;
    }

    public double getCookedNum() {
        return cookedNum;
    }

    public void setCookedNum(double cookedNum) {
        this.cookedNum = cookedNum;
    }

    public double getMarkedNum() {
        return markedNum;
    }

    public void setMarkedNum(double markedNum) {
        this.markedNum = markedNum;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }

    public int getInstanceCancelConfirmFlag() {
        return instanceCancelConfirmFlag;
    }

    public void setInstanceCancelConfirmFlag(int instanceCancelConfirmFlag) {
        this.instanceCancelConfirmFlag = instanceCancelConfirmFlag;
    }

    public int getOrderCancelConfirmFlag() {
        return orderCancelConfirmFlag;
    }

    public void setOrderCancelConfirmFlag(int orderCancelConfirmFlag) {
        this.orderCancelConfirmFlag = orderCancelConfirmFlag;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    /**
     * This takes an int, so a caller holding a longer duration in a long must narrow it first,
     * with the wrap-around shown at the field.
     */
    public void setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public int getConfirmFlag() {
        return confirmFlag;
    }

    public void setConfirmFlag(int confirmFlag) {
        this.confirmFlag = confirmFlag;
    }

    public String getOrderSeatCode() {
        return orderSeatCode;
    }

    public void setOrderSeatCode(String orderSeatCode) {
        this.orderSeatCode = orderSeatCode;
    }

    public String getOrderSeatId() {
        return orderSeatId;
    }

    public void setOrderSeatId(String orderSeatId) {
        this.orderSeatId = orderSeatId;
    }

    public String getOrderSeatName() {
        return orderSeatName;
    }

    public void setOrderSeatName(String orderSeatName) {
        this.orderSeatName = orderSeatName;
    }

    public int getOrderCode() {
        return orderCode;
    }

    /**
     * The int parameter has the same range limit as the field, so a larger long code must be cast,
     * and may wrap, before it is passed in.
     */
    public void setOrderCode(int orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderAreaId() {
        return orderAreaId;
    }

    public void setOrderAreaId(String orderAreaId) {
        this.orderAreaId = orderAreaId;
    }

    public int getOrderOrderFrom() {
        return orderOrderFrom;
    }

    public void setOrderOrderFrom(int orderOrderFrom) {
        this.orderOrderFrom = orderOrderFrom;
    }

    public String getOrderMealMark() {
        return orderMealMark;
    }

    public void setOrderMealMark(String orderMealMark) {
        this.orderMealMark = orderMealMark;
    }

    public String getOrderSeatMark() {
        return orderSeatMark;
    }

    public void setOrderSeatMark(String orderSeatMark) {
        this.orderSeatMark = orderSeatMark;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderMemo() {
        return orderMemo;
    }

    public void setOrderMemo(String orderMemo) {
        this.orderMemo = orderMemo;
    }

    public int getOrderIsWait() {
        return orderIsWait;
    }

    public void setOrderIsWait(int orderIsWait) {
        this.orderIsWait = orderIsWait;
    }

    public long getOrderOpenTime() {
        return orderOpenTime;
    }

    public void setOrderOpenTime(long orderOpenTime) {
        this.orderOpenTime = orderOpenTime;
    }

    public long getOrderLoadTime() {
        return orderLoadTime;
    }

    public void setOrderLoadTime(long orderLoadTime) {
        this.orderLoadTime = orderLoadTime;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuSpell() {
        return menuSpell;
    }

    public void setMenuSpell(String menuSpell) {
        this.menuSpell = menuSpell;
    }

    public String getKindMenuId() {
        return kindMenuId;
    }

    public void setKindMenuId(String kindMenuId) {
        this.kindMenuId = kindMenuId;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getInstanceParentId() {
        return instanceParentId;
    }

    public void setInstanceParentId(String instanceParentId) {
        this.instanceParentId = instanceParentId;
    }

    public String getComboInstanceName() {
        return comboInstanceName;
    }

    public void setComboInstanceName(String comboInstanceName) {
        this.comboInstanceName = comboInstanceName;
    }

    public int getComboInstanceCombineFlag() {
        return comboInstanceCombineFlag;
    }

    public void setComboInstanceCombineFlag(int comboInstanceCombineFlag) {
        this.comboInstanceCombineFlag = comboInstanceCombineFlag;
    }

    public int getOldCode() {
        return oldCode;
    }

    public void setOldCode(int oldCode) {
        this.oldCode = oldCode;
    }

    public String getOldSeatCode() {
        return oldSeatCode;
    }

    public void setOldSeatCode(String oldSeatCode) {
        this.oldSeatCode = oldSeatCode;
    }

    public String getSeatNameSpell() {
        return seatNameSpell;
    }

    public void setSeatNameSpell(String seatNameSpell) {
        this.seatNameSpell = seatNameSpell;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getAccountUnit() {
        return accountUnit;
    }

    public void setAccountUnit(String accountUnit) {
        this.accountUnit = accountUnit;
    }

    public int getInstanceStatus() {
        return instanceStatus;
    }

    /**
     * This does not change changeStatus or indexInstanceStatus. Callers that keep them related
     * must update them together.
     */
    public void setInstanceStatus(int instanceStatus) {
        this.instanceStatus = instanceStatus;
    }

    public int getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(int changeStatus) {
        this.changeStatus = changeStatus;
    }

    public String getMakename() {
        return makename;
    }

    public void setMakename(String makename) {
        this.makename = makename;
    }

    public String getTaste() {
        return taste;
    }

    public void setTaste(String taste) {
        this.taste = taste;
    }

    public String getComboInstanceTaste() {
        return comboInstanceTaste;
    }

    public void setComboInstanceTaste(String comboInstanceTaste) {
        this.comboInstanceTaste = comboInstanceTaste;
    }

    public String getSpecDetailName() {
        return specDetailName;
    }

    public void setSpecDetailName(String specDetailName) {
        this.specDetailName = specDetailName;
    }

    public int getIsWait() {
        return isWait;
    }

    public void setIsWait(int isWait) {
        this.isWait = isWait;
    }

    public int getHurryFlag() {
        return hurryFlag;
    }

    /**
     * This does not change hurryCount or hurryTime, which have their own setters.
     */
    public void setHurryFlag(int hurryFlag) {
        this.hurryFlag = hurryFlag;
    }

    public long getInstanceLoadTime() {
        return instanceLoadTime;
    }

    public void setInstanceLoadTime(long instanceLoadTime) {
        this.instanceLoadTime = instanceLoadTime;
    }

    public int getCookStatus() {
        return cookStatus;
    }

    /**
     * This does not stamp cookTime or cookUser, and it does not change cookedNum or cookFinish.
     */
    public void setCookStatus(int cookStatus) {
        this.cookStatus = cookStatus;
    }

    public int getCookFlag() {
        return cookFlag;
    }

    public void setCookFlag(int cookFlag) {
        this.cookFlag = cookFlag;
    }

    public long getCookTime() {
        return cookTime;
    }

    public void setCookTime(long cookTime) {
        this.cookTime = cookTime;
    }

    public String getCookUser() {
        return cookUser;
    }

    public void setCookUser(String cookUser) {
        this.cookUser = cookUser;
    }

    public int getMarkStatus() {
        return markStatus;
    }

    /**
     * Like setCookStatus, this leaves markTime, markUser, markedNum and markFinish as they were.
     */
    public void setMarkStatus(int markStatus) {
        this.markStatus = markStatus;
    }

    public int getMarkFlag() {
        return markFlag;
    }

    public void setMarkFlag(int markFlag) {
        this.markFlag = markFlag;
    }

    public long getMarkTime() {
        return markTime;
    }

    public void setMarkTime(long markTime) {
        this.markTime = markTime;
    }

    public String getMarkUser() {
        return markUser;
    }

    public void setMarkUser(String markUser) {
        this.markUser = markUser;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public int getLastVer() {
        return lastVer;
    }

    public void setLastVer(int lastVer) {
        this.lastVer = lastVer;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Within this class, updateTime changes only here and in the all-argument constructor.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getKdsType() {
        return kdsType;
    }

    /**
     * This does not read or adjust preconditionKdsType or kdsPlanId. Each value is stored
     * independently.
     */
    public void setKdsType(int kdsType) {
        this.kdsType = kdsType;
    }

    public int getNeedUpload() {
        return needUpload;
    }

    public void setNeedUpload(int needUpload) {
        this.needUpload = needUpload;
    }

    public int getOperateVer() {
        return operateVer;
    }

    public void setOperateVer(int operateVer) {
        this.operateVer = operateVer;
    }

    public int getHasAddition() {
        return hasAddition;
    }

    public void setHasAddition(int hasAddition) {
        this.hasAddition = hasAddition;
    }

    public int getHasHandled() {
        return hasHandled;
    }

    /**
     * Once replaced, the 0 initializer is not restored, because no reset method exists here. Only
     * another set call changes the value.
     */
    public void setHasHandled(int hasHandled) {
        this.hasHandled = hasHandled;
    }

    public int getHasSuspend() {
        return hasSuspend;
    }

    public void setHasSuspend(int hasSuspend) {
        this.hasSuspend = hasSuspend;
    }

    public int getHasRetreat() {
        return hasRetreat;
    }

    public void setHasRetreat(int hasRetreat) {
        this.hasRetreat = hasRetreat;
    }

    public int getRetreatPrintFlag() {
        return retreatPrintFlag;
    }

    public void setRetreatPrintFlag(int retreatPrintFlag) {
        this.retreatPrintFlag = retreatPrintFlag;
    }

    public long getChildrenEarliestInstanceLoadTime() {
        return childrenEarliestInstanceLoadTime;
    }

    public void setChildrenEarliestInstanceLoadTime(long childrenEarliestInstanceLoadTime) {
        this.childrenEarliestInstanceLoadTime = childrenEarliestInstanceLoadTime;
    }

    public String getInstanceBillId() {
        return instanceBillId;
    }

    public void setInstanceBillId(String instanceBillId) {
        this.instanceBillId = instanceBillId;
    }

    public int getOrderOrderKind() {
        return orderOrderKind;
    }

    public void setOrderOrderKind(int orderOrderKind) {
        this.orderOrderKind = orderOrderKind;
    }

    public int getIndexInstanceStatus() {
        return indexInstanceStatus;
    }

    public void setIndexInstanceStatus(int indexInstanceStatus) {
        this.indexInstanceStatus = indexInstanceStatus;
    }

    public String getCupboardBoxName() {
        return cupboardBoxName;
    }

    public void setCupboardBoxName(String cupboardBoxName) {
        this.cupboardBoxName = cupboardBoxName;
    }

    /**
     * This may return null. Assigning the result to a long unboxes it and throws
     * NullPointerException in that case.
     */
    public Long getKdsPlanId() {
        return kdsPlanId;
    }

    public void setKdsPlanId(Long kdsPlanId) {
        this.kdsPlanId = kdsPlanId;
    }

    public Integer getPreconditionKdsType() {
        return preconditionKdsType;
    }

    public void setPreconditionKdsType(Integer preconditionKdsType) {
        this.preconditionKdsType = preconditionKdsType;
    }

    /**
     * This returns null for an object built with the no-arg constructor that never had
     * setMakeStatus called. In that case, for example, int s = getMakeStatus(); throws
     * NullPointerException.
     */
    public Integer getMakeStatus() {
        return makeStatus;
    }

    public void setMakeStatus(Integer makeStatus) {
        this.makeStatus = makeStatus;
    }

    /**
     * Like the other boxed getters, this can return null before setMakeTime or the all-argument
     * constructor has supplied a value.
     */
    public Long getMakeTime() {
        return makeTime;
    }

    public void setMakeTime(Long makeTime) {
        this.makeTime = makeTime;
    }

    public String getMakeUser() {
        return makeUser;
    }

    public void setMakeUser(String makeUser) {
        this.makeUser = makeUser;
    }

    public double getMakeNum() {
        return makeNum;
    }

    /**
     * The parameter is a primitive double, so unlike makeTime it can never be null. An unset value
     * reads as 0.0.
     */
    public void setMakeNum(double makeNum) {
        this.makeNum = makeNum;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getGift() {
        return gift;
    }

    public void setGift(int gift) {
        this.gift = gift;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getCookCount() {
        return cookCount;
    }

    public void setCookCount(int cookCount) {
        this.cookCount = cookCount;
    }

    public int getMarkCount() {
        return markCount;
    }

    public void setMarkCount(int markCount) {
        this.markCount = markCount;
    }

    public int getMakeCount() {
        return makeCount;
    }

    public void setMakeCount(int makeCount) {
        this.makeCount = makeCount;
    }

    public int getCookFinish() {
        return cookFinish;
    }

    public void setCookFinish(int cookFinish) {
        this.cookFinish = cookFinish;
    }

    public int getMarkFinish() {
        return markFinish;
    }

    public void setMarkFinish(int markFinish) {
        this.markFinish = markFinish;
    }

    public int getMakeFinish() {
        return makeFinish;
    }

    public void setMakeFinish(int makeFinish) {
        this.makeFinish = makeFinish;
    }

    public int getServeFlag() {
        return serveFlag;
    }

    /**
     * This does not fill serveUser or serveTime. Each serving field needs its own call.
     */
    public void setServeFlag(int serveFlag) {
        this.serveFlag = serveFlag;
    }

    public String getServeUser() {
        return serveUser;
    }

    public void setServeUser(String serveUser) {
        this.serveUser = serveUser;
    }

    public long getServeTime() {
        return serveTime;
    }

    public void setServeTime(long serveTime) {
        this.serveTime = serveTime;
    }

    /**
     * This reads the public hurryCount field declared beside hurryFlag, so direct field access
     * gives the same value.
     */
    public int getHurryCount() {
        return hurryCount;
    }

    public void setHurryCount(int hurryCount) {
        this.hurryCount = hurryCount;
    }

    public String getRefundInstanceReason() {
        return refundInstanceReason;
    }

    public void setRefundInstanceReason(String refundInstanceReason) {
        this.refundInstanceReason = refundInstanceReason;
    }

    /**
     * This can return null, since the field is boxed and has no initializer. Callers must check
     * before unboxing to long.
     */
    public Long getRefundInstanceTime() {
        return refundInstanceTime;
    }

    public void setRefundInstanceTime(Long refundInstanceTime) {
        this.refundInstanceTime = refundInstanceTime;
    }

    public String getRefundUserId() {
        return refundUserId;
    }

    public void setRefundUserId(String refundUserId) {
        this.refundUserId = refundUserId;
    }

    public String getRefundUserName() {
        return refundUserName;
    }

    /**
     * As with every setter in this class, null or any other String is stored without checks, and
     * no other field is touched.
     */
    public void setRefundUserName(String refundUserName) {
        this.refundUserName = refundUserName;
    }
}
