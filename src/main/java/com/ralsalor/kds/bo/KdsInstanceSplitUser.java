/*
 * Holds one split-portion row for the kitchen display: the split and user it belongs to, a
 * snapshot of order attributes in the order-prefixed fields, dish details, quantities, and cook,
 * mark, make and serve progress. It is a plain data holder whose only behaviour beyond field
 * access is the copy constructor, which duplicates most fields from another instance and resets
 * the bill id. Quantities are nullable Double objects, while most flags, statuses and times are
 * primitives that start at 0. Several accessors expose primitive fields through boxed types, so
 * passing null to those setters fails on unboxing.
 */
package com.ralsalor.kds.bo;

import com.ralsalor.kds.bo.base.KdsBaseBo;

/**
 * 菜品拆份表
 */

public class KdsInstanceSplitUser extends KdsBaseBo {

    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    private long id;

    // 实体id
    private String entityId;

    // 厨打类型
    private int kdsType;

    // 拆份主表ID
    private long splitId;

    // 制作用户
    private String userId;

    // 电子账单ID
    private String instanceBillId;

    // 订单ID
    private String orderId;

    // 类型
    private int type;

    // 父拆份用戶id
    private long parentSplitUserId;

    // 配菜标记
    private int combineLock;

    // 数量
    private Double num;
    // 库存数量
    private Double accountNum;

    // 显示的数量
    private Double displayNum;
    // 显示库存数量
    private Double displayAccountNum;
    // 已煮数量
    private Double cookedNum;
    // 已沾数量
    private Double markedNum;
    // 是否加菜
    private int isAdd;

    /**
     * Both cancel-confirm flags are plain ints whose setters have no range check, so any int is
     * stored; they start at 0.
     */
    private int instanceCancelConfirmFlag;
    private int orderCancelConfirmFlag;
    // 超时时长(毫秒)，从 split 拷来，不是时间戳
    private int timeoutMillis;
    // 是否要确认
    private int confirmFlag;

    // 下单状态
    private String orderSeatCode;
    /**
     * The order-prefixed fields parallel the seat, code, area, source, kind, mark, status, memo,
     * wait and time fields of KdsOrder, but nothing in this class fills them from a KdsOrder.
     * Whoever builds the row must set each one, and unlike KdsOrder the string setters here store
     * null as given.
     */
    private String orderSeatId;
    private String orderSeatName;
    private int orderCode;
    private String orderAreaId;
    private int orderOrderFrom;
    private int orderOrderKind;
    private String orderMealMark;
    private String orderSeatMark;
    private int orderStatus;
    private String orderMemo;
    private int orderIsWait;
    /**
     * Open and load times are primitive longs, so an unset time reads as 0 rather than null, and
     * callers cannot tell an unset time from a stored 0.
     */
    private long orderOpenTime;
    private long orderLoadTime;

    // 菜品信息
    private String instanceId;
    private String instanceName;
    private String menuId;
    private String menuSpell;
    private String kindMenuId;
    private int kind;
    /**
     * instanceParentId and the three combo fields each have their own setter and none is derived
     * from another, so a row for a combo item needs each one set explicitly.
     */
    private String instanceParentId;
    private String comboInstanceName;
    private String comboInstanceTaste;
    private int comboInstanceCombineFlag;

    /**
     * oldCode and oldSeatCode sit beside orderCode and orderSeatCode, so a row can carry both the
     * old and the current value at once; setOldSeatCode here stores null, whereas
     * KdsOrder.setOldSeatCode ignores null and keeps its empty-string default.
     */
    private int oldCode;
    private String oldSeatCode;

    /**
     * seatNameSpell starts as null here, while KdsOrder gives its field of the same name an
     * empty-string start value.
     */
    private String seatNameSpell;

    private String unit;
    private String accountUnit;
    /**
     * instanceStatus and changeStatus are free ints; no accessor limits them to a set of allowed
     * values.
     */
    private int instanceStatus;
    private int changeStatus;
    private String makename;
    private String taste;
    private String specDetailName;
    private int isWait;
    private int hurryFlag;
    private long instanceLoadTime;

    /**
     * Cook progress is spread over cookStatus, cookTime and cookUser here and the cookedNum
     * quantity above; setting one does not update the others, so callers must keep them
     * consistent. The mark fields below follow the same pattern with markedNum.
     */
    private int cookStatus;
    private long cookTime;
    private String cookUser;

    private int markStatus;
    private long markTime;
    private String markUser;

    // 物料
    private String menuCode;

    /**
     * hasAddition is an int flag separate from isAdd; each is stored exactly as given by its own
     * setter.
     */
    private int hasAddition;

    /**
     * The only numeric id held as a Long object, so it can be null and getCupboardBoxId returns
     * null until it is set.
     */
    private Long cupboardBoxId; // 柜台id

    private String cupboardBoxName; // 柜台名称

    /**
     * Stored as a primitive but exposed through a Long getter and setter: the getter boxes the
     * value and never returns null, while setKdsPlanId(null) throws NullPointerException on
     * unboxing.
     */
    private long kdsPlanId;

    /**
     * preconditionKdsType, makeStatus and makeTime follow the same primitive-field, boxed-accessor
     * pattern as kdsPlanId.
     */
    private int preconditionKdsType;

    private int makeStatus;

    private long makeTime;

    /**
     * makeUser starts as an empty string on a no-argument instance instead of null, but
     * setMakeUser and the copy constructor can still put null here.
     */
    private String makeUser = "";

    private long startTime; // 开始时间

    /**
     * gift and peopleCount are plain ints copied by the copy constructor; this peopleCount belongs
     * to the row and is set separately from KdsOrder's field of the same name.
     */
    private int gift;

    private int peopleCount;

    /**
     * areaName starts as an empty string like makeUser; setAreaName here stores null if passed,
     * unlike KdsOrder.setAreaName, which ignores null.
     */
    private String areaName = "";

    /**
     * The three counts and three finish markers below are not assigned by the copy constructor, so
     * a copy starts with all six at 0 whatever the source held.
     */
    private int cookCount; // 煮菜单品数量

    private int markCount; // 沾菜单品数量

    private int makeCount; // 制作菜品数量

    private int cookFinish; // 煮菜已完成

    private int markFinish; // 沾菜已完成

    private int makeFinish; // 已完成制作

    /**
     * The serve fields are likewise left out of the copy constructor: a copy has serveFlag 0,
     * serveUser null and serveTime 0.
     */
    private int serveFlag;

    private String serveUser;

    private long serveTime;

    /**
     * Leaves every int and long at 0 and every Double and String at null, except makeUser and
     * areaName, which hold empty strings.
     */
    public KdsInstanceSplitUser() {

    }

    /**
     * Builds a field-by-field copy of splitUser, and a null splitUser throws NullPointerException
     * at the first access. Strings and Doubles are copied as references; both types are immutable,
     * so a later setter on either object replaces its own reference and leaves the other object
     * untouched.
     */
    public KdsInstanceSplitUser(KdsInstanceSplitUser splitUser) {
        // The four inherited values are copied through the inherited getters and setters rather
        // than by field access, so the copy keeps the source's values instead of fresh ones.
        this.setIsValid(splitUser.getIsValid());
        this.setLastVer(splitUser.getLastVer());
        this.setCreateTime(splitUser.getCreateTime());
        this.setUpdateTime(splitUser.getUpdateTime());
        id = splitUser.id;
        entityId = splitUser.entityId;
        kdsType = splitUser.kdsType;
        splitId = splitUser.splitId;
        userId = splitUser.userId;
        // The bill id is not copied: every copy starts with an empty string here, so a caller that
        // needs the source's bill id must call setInstanceBillId afterwards.
        instanceBillId = "";
        orderId = splitUser.orderId;
        type = splitUser.type;
        parentSplitUserId = splitUser.parentSplitUserId;
        combineLock = splitUser.combineLock;
        // Quantities are copied as Double references, so a null quantity in the source stays null
        // in the copy.
        num = splitUser.num;
        accountNum = splitUser.accountNum;
        displayNum = splitUser.displayNum;
        displayAccountNum = splitUser.displayAccountNum;
        cookedNum = splitUser.cookedNum;
        markedNum = splitUser.markedNum;
        isAdd = splitUser.isAdd;
        instanceCancelConfirmFlag = splitUser.instanceCancelConfirmFlag;
        orderCancelConfirmFlag = splitUser.orderCancelConfirmFlag;
        timeoutMillis = splitUser.timeoutMillis;
        confirmFlag = splitUser.confirmFlag;
        // 下单状态
        orderSeatCode = splitUser.orderSeatCode;
        orderSeatId = splitUser.orderSeatId;
        orderSeatName = splitUser.orderSeatName;
        orderCode = splitUser.orderCode;
        orderAreaId = splitUser.orderAreaId;
        orderOrderFrom = splitUser.orderOrderFrom;
        orderOrderKind = splitUser.orderOrderKind;
        orderMealMark = splitUser.orderMealMark;
        orderSeatMark = splitUser.orderSeatMark;
        orderStatus = splitUser.orderStatus;
        orderMemo = splitUser.orderMemo;
        orderIsWait = splitUser.orderIsWait;
        orderOpenTime = splitUser.orderOpenTime;
        orderLoadTime = splitUser.orderLoadTime;
        // 菜品信息
        instanceId = splitUser.instanceId;
        instanceName = splitUser.instanceName;
        menuId = splitUser.menuId;
        menuSpell = splitUser.menuSpell;
        kindMenuId = splitUser.kindMenuId;
        kind = splitUser.kind;
        instanceParentId = splitUser.instanceParentId;
        comboInstanceName = splitUser.comboInstanceName;
        comboInstanceTaste = splitUser.comboInstanceTaste;
        comboInstanceCombineFlag = splitUser.comboInstanceCombineFlag;
        oldCode = splitUser.oldCode;
        oldSeatCode = splitUser.oldSeatCode;
        seatNameSpell = splitUser.seatNameSpell;
        unit = splitUser.unit;
        accountUnit = splitUser.accountUnit;
        instanceStatus = splitUser.instanceStatus;
        changeStatus = splitUser.changeStatus;
        makename = splitUser.makename;
        taste = splitUser.taste;
        specDetailName = splitUser.specDetailName;
        isWait = splitUser.isWait;
        hurryFlag = splitUser.hurryFlag;
        instanceLoadTime = splitUser.instanceLoadTime;
        cookStatus = splitUser.cookStatus;
        cookTime = splitUser.cookTime;
        cookUser = splitUser.cookUser;
        markStatus = splitUser.markStatus;
        markTime = splitUser.markTime;
        markUser = splitUser.markUser;
        menuCode = splitUser.menuCode;
        hasAddition = splitUser.hasAddition;
        // 柜台
        cupboardBoxId = splitUser.cupboardBoxId;
        cupboardBoxName = splitUser.cupboardBoxName;
        kdsPlanId = splitUser.kdsPlanId;
        preconditionKdsType = splitUser.preconditionKdsType;
        makeStatus = splitUser.makeStatus;
        makeTime = splitUser.makeTime;
        makeUser = splitUser.makeUser;
        startTime = splitUser.startTime;

        gift = splitUser.gift;

        peopleCount = splitUser.peopleCount;

        // When a field is added to the class, its assignment must be added here too, or every copy
        // silently carries that field's default value.
        areaName = splitUser.areaName;
    }

    // Getter Setter

    public long getId() {
        return id;
    }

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

    /**
     * Returns the boxed quantity, which is null until set; unboxing it into a double without a
     * check throws NullPointerException.
     */
    public Double getNum() {
        return num;
    }

    /**
     * Accepts null, which clears the quantity, and does not check sign or fraction, so values such
     * as 0.5 or -1.0 are stored as given.
     */
    public void setNum(Double num) {
        this.num = num;
    }

    public Double getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(Double accountNum) {
        this.accountNum = accountNum;
    }

    public Double getDisplayNum() {
        return displayNum;
    }

    public void setDisplayNum(Double displayNum) {
        this.displayNum = displayNum;
    }

    public Double getDisplayAccountNum() {
        return displayAccountNum;
    }

    public void setDisplayAccountNum(Double displayAccountNum) {
        this.displayAccountNum = displayAccountNum;
    }

    public Double getCookedNum() {
        return cookedNum;
    }

    public void setCookedNum(Double cookedNum) {
        this.cookedNum = cookedNum;
    }

    public Double getMarkedNum() {
        return markedNum;
    }

    public void setMarkedNum(Double markedNum) {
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

    /**
     * The timeout is an int of milliseconds, so the largest value it can hold is 2,147,483,647 ms,
     * about 24.8 days.
     */
    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    /**
     * Stores any int, including 0 or negative values, without conversion; a timeout in seconds
     * must be multiplied by 1000 first, so 90 s becomes 90000.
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

    public void setCookStatus(int cookStatus) {
        this.cookStatus = cookStatus;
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

    public void setMarkStatus(int markStatus) {
        this.markStatus = markStatus;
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

    public int getKdsType() {
        return kdsType;
    }

    public void setKdsType(int kdsType) {
        this.kdsType = kdsType;
    }

    public String getComboInstanceTaste() {
        return comboInstanceTaste;
    }

    public void setComboInstanceTaste(String comboInstanceTaste) {
        this.comboInstanceTaste = comboInstanceTaste;
    }

    public int getHasAddition() {
        return hasAddition;
    }

    public void setHasAddition(int hasAddition) {
        this.hasAddition = hasAddition;
    }

    public int getOrderOrderKind() {
        return orderOrderKind;
    }

    public void setOrderOrderKind(int orderOrderKind) {
        this.orderOrderKind = orderOrderKind;
    }

    public String getInstanceBillId() {
        return instanceBillId;
    }

    /**
     * This setter is the way to give a copied row a bill id, since the copy constructor sets it to
     * an empty string.
     */
    public void setInstanceBillId(String instanceBillId) {
        this.instanceBillId = instanceBillId;
    }

    /**
     * May return null, unlike every other numeric id getter in this class.
     */
    public Long getCupboardBoxId() {
        return cupboardBoxId;
    }

    public void setCupboardBoxId(Long cupboardBoxId) {
        this.cupboardBoxId = cupboardBoxId;
    }

    public String getCupboardBoxName() {
        return cupboardBoxName;
    }

    public void setCupboardBoxName(String cupboardBoxName) {
        this.cupboardBoxName = cupboardBoxName;
    }

    /**
     * Boxes the primitive field, so it never returns null; an unset plan id comes back as 0L.
     */
    public Long getKdsPlanId() {
        return kdsPlanId;
    }

    /**
     * Unboxes its argument into the primitive field, so passing null throws NullPointerException
     * and the field keeps its old value.
     */
    public void setKdsPlanId(Long kdsPlanId) {
        this.kdsPlanId = kdsPlanId;
    }

    public Integer getPreconditionKdsType() {
        return preconditionKdsType;
    }

    /**
     * Same unboxing rule as setKdsPlanId: a null argument throws NullPointerException.
     */
    public void setPreconditionKdsType(Integer preconditionKdsType) {
        this.preconditionKdsType = preconditionKdsType;
    }

    public Integer getMakeStatus() {
        return makeStatus;
    }

    /**
     * Null throws NullPointerException on unboxing; any int status is accepted.
     */
    public void setMakeStatus(Integer makeStatus) {
        this.makeStatus = makeStatus;
    }

    public Long getMakeTime() {
        return makeTime;
    }

    /**
     * Null throws NullPointerException on unboxing, as with the other boxed setters.
     */
    public void setMakeTime(Long makeTime) {
        this.makeTime = makeTime;
    }

    public String getMakeUser() {
        return makeUser;
    }

    /**
     * Accepts null, which replaces the empty-string start value.
     */
    public void setMakeUser(String makeUser) {
        this.makeUser = makeUser;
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

    /**
     * Stores null if given; compare KdsOrder.setAreaName, which ignores null.
     */
    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getCookCount() {
        return cookCount;
    }

    /**
     * cookCount changes only through this setter; nothing here derives it from cookStatus,
     * cookFinish or cookedNum.
     */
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

    /**
     * Stores the serve time as given; serveFlag and serveUser have separate setters and are not
     * updated with it.
     */
    public void setServeTime(long serveTime) {
        this.serveTime = serveTime;
    }
}
