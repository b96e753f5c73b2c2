/*
 * Holds one stored row of a split-user record and converts it to and from the KdsInstanceSplitUser
 * bean. transFromChef fills this row from a bean, and transToChef builds a new bean from the row.
 * The BaseChef methods work on that row: insert passes it to KdsTableUtils.init, update moves its
 * id onto an incoming row, and isUpdateValid accepts an incoming row only when its lastVer is
 * higher. The primary key is the numeric id, handed out as a string by getPrimaryValue and read
 * back by setPrimaryValue, and it is tied to the id column of KdsInstanceSplitUserTableDao.
 * getSyncName and the uploadve accessors provide the SyncDo side.
 */
package com.elnolin.kds.lib.entity.db.kdssoa;

import com.ralsalor.kds.bo.KdsInstanceSplitUser;
import com.elnolin.kds.lib.entity.db.KdsTableUtils;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.dao.KdsInstanceSplitUserTableDao;

/**
 * Most columns are public fields, so they can be read or written directly as well as through the
 * accessors. The fields from orderOrderKind onward are private and can be reached only through
 * their accessors or the full constructor.
 */
public class KdsInstanceSplitUserTable extends BaseTable implements BaseChef<KdsInstanceSplitUser, KdsInstanceSplitUserTable>, SyncDo {

    /**
     * This fixed string is the one value getSyncName returns for every instance, so a change here
     * changes the sync name of all rows of this class.
     */
    public static final String SYNC_NAME_INSTANCE_SPLIT_USER = "KdsInstanceSplitUser";

    /**
     * Starts at -1, the only field with a non-default initial value. A row built with the
     * no-argument constructor or filled by transFromChef keeps -1 until setUploadve runs. Within
     * this class only the full constructor and setUploadve assign it.
     */
    public int uploadve = -1;

    /**
     * Primary key. getPrimaryValue renders it as a decimal string, setPrimaryValue parses it back,
     * and update copies it onto an incoming row.
     */
    public long id;

    public String entityId;

    public int kdsType;

    public long splitId;

    public String userId;

    public String orderId;

    public int type;

    public long parentSplitUserId;

    public int combineLock;

    /**
     * The quantity columns num through markedNum are boxed Double. Each may be null, and unboxing
     * a null one throws NullPointerException, so check before doing arithmetic on them.
     */
    public Double num;

    public Double accountNum;

    public Double displayNum;

    public Double displayAccountNum;

    public Double cookedNum;

    public Double markedNum;

    public int isAdd;

    public int instanceCancelConfirmFlag;

    public int orderCancelConfirmFlag;

    public int timeoutMillis;

    public int confirmFlag;

    public String orderSeatCode;

    public String orderSeatId;

    public String orderSeatName;

    public int orderCode;

    public String orderAreaId;

    public int orderOrderFrom;

    public String orderMealMark;

    public String orderSeatMark;

    public int orderStatus;

    public String orderMemo;

    /**
     * Set by the full constructor and by setOrderIsWait, but carried by neither transToChef nor
     * transFromChef. Its value therefore does not survive a trip through the bean.
     */
    public int orderIsWait;

    public long orderOpenTime;

    public long orderLoadTime;

    public String instanceId;

    public String instanceName;

    public String menuId;

    public String menuSpell;

    public String kindMenuId;

    public int kind;

    public String instanceParentId;

    public String comboInstanceName;

    public String comboInstanceTaste;

    public int comboInstanceCombineFlag;

    public int oldCode;

    public String oldSeatCode;

    public String seatNameSpell;

    public String unit;

    public String accountUnit;

    public int instanceStatus;

    public int changeStatus;

    public String makename;

    public String taste;

    public String specDetailName;

    public int isWait;

    public int hurryFlag;

    public long instanceLoadTime;

    public int cookStatus;

    public long cookTime;

    public String cookUser;

    public int markStatus;

    public long markTime;

    public String markUser;

    public String menuCode;

    public int hasAddition;

    public String instanceBillId;

    /**
     * Has two setters: the overriding setCreateTime(long) and an overload taking Long, which
     * unboxes and so throws on null.
     */
    public long createTime;

    /**
     * Neither conversion reads or writes this field, because the bean's update time is exchanged
     * with opTime instead. It keeps whatever the constructor or setUpdateTime put in it.
     */
    public long updateTime;

    /**
     * Maps to the bean's update time in both directions. For example, opTime 1000 becomes bean
     * updateTime 1000 in transToChef, and a bean updateTime of 2000 becomes opTime 2000 in
     * transFromChef.
     */
    public long opTime;

    public int isValid;

    /**
     * Version counter compared by isUpdateValid. An incoming row counts as a valid update only
     * when its value is strictly larger than this one.
     */
    public int lastVer;

    /**
     * Fields from here on are private. Of these, kdsPlanId, preconditionKdsType, makeStatus and
     * makeTime are boxed, so they may be null.
     */
    private int orderOrderKind;

    private Long kdsPlanId;

    private Integer preconditionKdsType;

    private Integer makeStatus;

    private Long makeTime;

    private String makeUser;

    private long startTime;

    private int gift;

    private int peopleCount;

    private String areaName;

    /**
     * The six strings cookCount through makeFinish are set only by the full constructor and their
     * own setters. transToChef does not pass them on and transFromChef leaves them unchanged.
     */
    private String cookCount;

    private String markCount;

    private String makeCount;

    private String cookFinish;

    private String markFinish;

    private String makeFinish;

    /**
     * Leaves every field at its Java default except uploadve, which stays at -1.
     */
    public KdsInstanceSplitUserTable() {

    }

    /**
     * Assigns each parameter to the field of the same name. The parameter order differs from the
     * field order: uploadve comes after hasAddition instead of first, so positional callers must
     * follow this list and not the declarations.
     */
    public KdsInstanceSplitUserTable(long id, String entityId, int kdsType, long splitId, String userId, String orderId, int type, long parentSplitUserId, int combineLock, Double num, Double accountNum, Double displayNum, Double displayAccountNum, Double cookedNum, Double markedNum, int isAdd, int instanceCancelConfirmFlag, int orderCancelConfirmFlag, int timeoutMillis, int confirmFlag, String orderSeatCode, String orderSeatId, String orderSeatName, int orderCode, String orderAreaId, int orderOrderFrom, String orderMealMark, String orderSeatMark, int orderStatus, String orderMemo, int orderIsWait, long orderOpenTime, long orderLoadTime, String instanceId, String instanceName, String menuId, String menuSpell, String kindMenuId, int kind, String instanceParentId, String comboInstanceName, String comboInstanceTaste, int comboInstanceCombineFlag, int oldCode, String oldSeatCode, String seatNameSpell, String unit, String accountUnit, int instanceStatus, int changeStatus, String makename, String taste, String specDetailName, int isWait, int hurryFlag, long instanceLoadTime, int cookStatus, long cookTime, String cookUser, int markStatus, long markTime, String markUser, String menuCode, int hasAddition, int uploadve, String instanceBillId, long createTime, long updateTime, long opTime, int isValid, int lastVer, int orderOrderKind, Long kdsPlanId, Integer preconditionKdsType, Integer makeStatus, Long makeTime, String makeUser, long startTime, int gift, int peopleCount, String areaName, String cookCount, String markCount, String makeCount, String cookFinish, String markFinish, String makeFinish) {
        this.id = id;
        this.entityId = entityId;
        this.kdsType = kdsType;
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
        this.comboInstanceTaste = comboInstanceTaste;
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
        this.specDetailName = specDetailName;
        this.isWait = isWait;
        this.hurryFlag = hurryFlag;
        this.instanceLoadTime = instanceLoadTime;
        this.cookStatus = cookStatus;
        this.cookTime = cookTime;
        this.cookUser = cookUser;
        this.markStatus = markStatus;
        this.markTime = markTime;
        this.markUser = markUser;
        this.menuCode = menuCode;
        this.hasAddition = hasAddition;
        this.uploadve = uploadve;
        this.instanceBillId = instanceBillId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.opTime = opTime;
        this.isValid = isValid;
        this.lastVer = lastVer;
        this.orderOrderKind = orderOrderKind;
        this.kdsPlanId = kdsPlanId;
        this.preconditionKdsType = preconditionKdsType;
        this.makeStatus = makeStatus;
        this.makeTime = makeTime;
        this.makeUser = makeUser;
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
    }

    /**
     * Returns -1 for a row that neither the full constructor nor setUploadve has given a value.
     */
    @Override
    public int getUploadve() {
        return uploadve;
    }

    @Override
    public void setUploadve(int uploadve) {
        this.uploadve = uploadve;
    }

    /**
     * Copies this row's primary key onto the passed row and returns the passed row, not this one.
     * The caller ends up with the incoming data keyed by the existing id. The argument is changed
     * in place, and a null argument throws NullPointerException.
     */
    @Override
    public KdsInstanceSplitUserTable update(KdsInstanceSplitUserTable table) {
        // The key travels as a string. For example, id 42 becomes "42" through getPrimaryValue and
        // is parsed back to 42 on the target, so an id that started as a long always round-trips.
        table.setPrimaryValue(getPrimaryValue());
        return table;
    }


    /**
     * Hands this row to KdsTableUtils.init and then returns the same instance so the call can be
     * chained. Nothing else in this class runs on insert.
     */
    @Override
    public KdsInstanceSplitUserTable insert() {
        KdsTableUtils.init(this);
        return this;
    }

    /**
     * True only when the incoming row's lastVer is strictly greater than this row's. With a stored
     * lastVer of 3, an incoming 4 passes while an incoming 3 or 2 fails, so a second copy of the
     * same version is rejected. A null argument throws NullPointerException.
     */
    @Override
    public boolean isUpdateValid(KdsInstanceSplitUserTable table) {
        return table.getLastVer() > this.getLastVer();
    }

    /**
     * Overload for a boxed Long; auto-unboxing makes a null argument throw NullPointerException.
     * Java picks this overload only for Long arguments, and a primitive long goes to
     * setCreateTime(long).
     */
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * Builds a new bean on each call and copies the columns one by one through the getters.
     * Reassigning this row's fields afterwards does not change a bean already returned. Not every
     * field is carried: orderIsWait, updateTime, uploadve and the six count and finish strings are
     * left out.
     */
    @Override
    public KdsInstanceSplitUser transToChef() {
        KdsInstanceSplitUser result = new KdsInstanceSplitUser();
        result.setId(this.getId());
        result.setEntityId(this.getEntityId());
        result.setKdsType(this.getKdsType());
        result.setSplitId(this.getSplitId());
        result.setUserId(this.getUserId());
        result.setOrderId(this.getOrderId());
        result.setType(this.getType());
        result.setParentSplitUserId(this.getParentSplitUserId());
        result.setCombineLock(this.getCombineLock());
        result.setNum(this.getNum());
        result.setAccountNum(this.getAccountNum());
        result.setDisplayNum(this.getDisplayNum());
        result.setDisplayAccountNum(this.getDisplayAccountNum());
        result.setCookedNum(this.getCookedNum());
        result.setMarkedNum(this.getMarkedNum());
        result.setIsAdd(this.getIsAdd());
        result.setInstanceCancelConfirmFlag(this.getInstanceCancelConfirmFlag());
        result.setOrderCancelConfirmFlag(this.getOrderCancelConfirmFlag());
        result.setTimeoutMillis(this.getTimeoutMillis());
        result.setConfirmFlag(this.getConfirmFlag());
        result.setOrderSeatCode(this.getOrderSeatCode());
        result.setOrderSeatId(this.getOrderSeatId());
        result.setOrderSeatName(this.getOrderSeatName());
        result.setOrderCode(this.getOrderCode());
        result.setOrderAreaId(this.getOrderAreaId());
        result.setOrderOrderFrom(this.getOrderOrderFrom());
        result.setOrderMealMark(this.getOrderMealMark());
        result.setOrderSeatMark(this.getOrderSeatMark());
        result.setOrderStatus(this.getOrderStatus());
        result.setOrderMemo(this.getOrderMemo());
        result.setOrderOpenTime(this.getOrderOpenTime());
        result.setOrderLoadTime(this.getOrderLoadTime());
        result.setInstanceId(this.getInstanceId());
        result.setInstanceName(this.getInstanceName());
        result.setMenuId(this.getMenuId());
        result.setMenuSpell(this.getMenuSpell());
        result.setKindMenuId(this.getKindMenuId());
        result.setKind(this.getKind());
        result.setInstanceParentId(this.getInstanceParentId());
        result.setComboInstanceName(this.getComboInstanceName());
        result.setComboInstanceTaste(this.getComboInstanceTaste());
        result.setComboInstanceCombineFlag(this.getComboInstanceCombineFlag());
        result.setOldCode(this.getOldCode());
        result.setOldSeatCode(this.getOldSeatCode());
        result.setSeatNameSpell(this.getSeatNameSpell());
        result.setUnit(this.getUnit());
        result.setAccountUnit(this.getAccountUnit());
        result.setInstanceStatus(this.getInstanceStatus());
        result.setChangeStatus(this.getChangeStatus());
        result.setMakename(this.getMakename());
        result.setTaste(this.getTaste());
        result.setSpecDetailName(this.getSpecDetailName());
        result.setIsWait(this.getIsWait());
        result.setHurryFlag(this.getHurryFlag());
        result.setInstanceLoadTime(this.getInstanceLoadTime());
        result.setCookStatus(this.getCookStatus());
        result.setCookTime(this.getCookTime());
        result.setCookUser(this.getCookUser());
        result.setMarkStatus(this.getMarkStatus());
        result.setMarkTime(this.getMarkTime());
        result.setMarkUser(this.getMarkUser());
        result.setMenuCode(this.getMenuCode());
        result.setHasAddition(this.getHasAddition());
        result.setOrderOrderKind(this.getOrderOrderKind());
        result.setInstanceBillId(this.getInstanceBillId());
        result.setIsValid(this.getIsValid());
        result.setLastVer(this.getLastVer());
        result.setCreateTime(this.getCreateTime());
        // The bean's update time takes opTime, not updateTime. This mirrors transFromChef, which
        // writes the bean's update time back into opTime.
        result.setUpdateTime(this.getOpTime());
        result.setMakeStatus(this.getMakeStatus());
        result.setMakeTime(this.getMakeTime());
        result.setMakeUser(this.getMakeUser());
        result.setStartTime(this.getStartTime());
        result.setKdsPlanId(this.getKdsPlanId());
        result.setPreconditionKdsType(this.getPreconditionKdsType());
        result.setGift(this.getGift());
        result.setPeopleCount(this.getPeopleCount());
        result.setAreaName(this.getAreaName());
        return result;
    }

    /**
     * Overwrites this row's columns from the bean, including id, so calling it on a stored row
     * rekeys that row to the bean's id. Fields the bean does not supply here keep their current
     * values: orderIsWait, updateTime, uploadve and the count and finish strings. A null bean
     * throws NullPointerException at the first getter.
     */
    @Override
    public void transFromChef(KdsInstanceSplitUser bean) {
        this.setId(bean.getId());
        this.setEntityId(bean.getEntityId());
        this.setKdsType(bean.getKdsType());
        this.setSplitId(bean.getSplitId());
        this.setUserId(bean.getUserId());
        this.setOrderId(bean.getOrderId());
        this.setType(bean.getType());
        this.setParentSplitUserId(bean.getParentSplitUserId());
        this.setCombineLock(bean.getCombineLock());
        this.setNum(bean.getNum());
        this.setAccountNum(bean.getAccountNum());
        this.setDisplayNum(bean.getDisplayNum());
        this.setDisplayAccountNum(bean.getDisplayAccountNum());
        this.setCookedNum(bean.getCookedNum());
        this.setMarkedNum(bean.getMarkedNum());
        this.setIsAdd(bean.getIsAdd());
        this.setInstanceCancelConfirmFlag(bean.getInstanceCancelConfirmFlag());
        this.setOrderCancelConfirmFlag(bean.getOrderCancelConfirmFlag());
        this.setTimeoutMillis(bean.getTimeoutMillis());
        this.setConfirmFlag(bean.getConfirmFlag());
        this.setOrderSeatCode(bean.getOrderSeatCode());
        this.setOrderSeatId(bean.getOrderSeatId());
        this.setOrderSeatName(bean.getOrderSeatName());
        this.setOrderCode(bean.getOrderCode());
        this.setOrderAreaId(bean.getOrderAreaId());
        this.setOrderOrderFrom(bean.getOrderOrderFrom());
        this.setOrderMealMark(bean.getOrderMealMark());
        this.setOrderSeatMark(bean.getOrderSeatMark());
        this.setOrderStatus(bean.getOrderStatus());
        this.setOrderMemo(bean.getOrderMemo());
        this.setOrderOpenTime(bean.getOrderOpenTime());
        this.setOrderLoadTime(bean.getOrderLoadTime());
        this.setInstanceId(bean.getInstanceId());
        this.setInstanceName(bean.getInstanceName());
        this.setMenuId(bean.getMenuId());
        this.setMenuSpell(bean.getMenuSpell());
        this.setKindMenuId(bean.getKindMenuId());
        this.setKind(bean.getKind());
        this.setInstanceParentId(bean.getInstanceParentId());
        this.setComboInstanceName(bean.getComboInstanceName());
        this.setComboInstanceTaste(bean.getComboInstanceTaste());
        this.setComboInstanceCombineFlag(bean.getComboInstanceCombineFlag());
        this.setOldCode(bean.getOldCode());
        this.setOldSeatCode(bean.getOldSeatCode());
        this.setSeatNameSpell(bean.getSeatNameSpell());
        this.setUnit(bean.getUnit());
        this.setAccountUnit(bean.getAccountUnit());
        this.setInstanceStatus(bean.getInstanceStatus());
        this.setChangeStatus(bean.getChangeStatus());
        this.setMakename(bean.getMakename());
        this.setTaste(bean.getTaste());
        this.setSpecDetailName(bean.getSpecDetailName());
        this.setIsWait(bean.getIsWait());
        this.setHurryFlag(bean.getHurryFlag());
        this.setInstanceLoadTime(bean.getInstanceLoadTime());
        this.setCookStatus(bean.getCookStatus());
        this.setCookTime(bean.getCookTime());
        this.setCookUser(bean.getCookUser());
        this.setMarkStatus(bean.getMarkStatus());
        this.setMarkTime(bean.getMarkTime());
        this.setMarkUser(bean.getMarkUser());
        this.setMenuCode(bean.getMenuCode());
        this.setHasAddition(bean.getHasAddition());
        this.setOrderOrderKind(bean.getOrderOrderKind());
        this.setInstanceBillId(bean.getInstanceBillId());
        this.setIsValid(bean.getIsValid());
        // lastVer is copied unchanged, so the version the bean carries is what isUpdateValid
        // compares against afterwards.
        this.setLastVer(bean.getLastVer());
        this.setCreateTime(bean.getCreateTime());
        // The bean's update time lands in opTime, the reverse of the mapping in transToChef.
        this.setOpTime(bean.getUpdateTime());
        this.setMakeStatus(bean.getMakeStatus());
        this.setMakeTime(bean.getMakeTime());
        this.setMakeUser(bean.getMakeUser());
        this.setStartTime(bean.getStartTime());
        this.setKdsPlanId(bean.getKdsPlanId());
        this.setPreconditionKdsType(bean.getPreconditionKdsType());
        this.setGift(bean.getGift());
        this.setPeopleCount(bean.getPeopleCount());
        this.setAreaName(bean.getAreaName());
    }

    /**
     * Names the id column from the DAO properties, which matches getPrimaryValue reading the id
     * field. The column name and the key field must change together.
     */
    @Override
    public String getPrimaryColumnName() {
        return KdsInstanceSplitUserTableDao.Properties.Id.columnName;
    }

    /**
     * Decimal string of id. A fresh row with id 0 gives "0", and id -5 gives "-5".
     */
    @Override
    public String getPrimaryValue() {
        return String.valueOf(getId());
    }

    /**
     * Parses with Long.parseLong, so the value must be a plain decimal long. "42" sets id 42,
     * while null, "4.2" or a number beyond the long range throws NumberFormatException.
     */
    @Override
    public void setPrimaryValue(String value) {
        setId(Long.parseLong(value));
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    /**
     * The createTime, opTime, isValid and lastVer accessors override inherited declarations. Code
     * that works with the parent types reads these columns through them.
     */
    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public long getOpTime() {
        return opTime;
    }

    @Override
    public void setOpTime(long opTime) {
        this.opTime = opTime;
    }

    @Override
    public int getIsValid() {
        return isValid;
    }

    @Override
    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    @Override
    public int getLastVer() {
        return lastVer;
    }

    @Override
    public void setLastVer(int lastVer) {
        this.lastVer = lastVer;
    }

    /**
     * A plain accessor, not an override. Neither conversion calls it or its setter.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Boxed and null until set; both conversions copy it through the bean's accessors.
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

    public Integer getMakeStatus() {
        return makeStatus;
    }

    public void setMakeStatus(Integer makeStatus) {
        this.makeStatus = makeStatus;
    }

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

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public int getKdsType() {
        return kdsType;
    }

    public void setKdsType(int kdsType) {
        this.kdsType = kdsType;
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

    public Double getNum() {
        return num;
    }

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

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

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

    /**
     * Reads a value that neither conversion fills. After transFromChef on a newly built row it is
     * still 0.
     */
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

    public String getComboInstanceTaste() {
        return comboInstanceTaste;
    }

    public void setComboInstanceTaste(String comboInstanceTaste) {
        this.comboInstanceTaste = comboInstanceTaste;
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

    public int getHasAddition() {
        return hasAddition;
    }

    public void setHasAddition(int hasAddition) {
        this.hasAddition = hasAddition;
    }

    /**
     * Apart from the full constructor, the count and finish accessors from here to setMakeFinish
     * are the only way to reach those private strings, and both conversions skip them.
     */
    public String getCookCount() {
        return cookCount;
    }

    public void setCookCount(String cookCount) {
        this.cookCount = cookCount;
    }

    public String getMarkCount() {
        return markCount;
    }

    public void setMarkCount(String markCount) {
        this.markCount = markCount;
    }

    public String getMakeCount() {
        return makeCount;
    }

    public void setMakeCount(String makeCount) {
        this.makeCount = makeCount;
    }

    public String getCookFinish() {
        return cookFinish;
    }

    public void setCookFinish(String cookFinish) {
        this.cookFinish = cookFinish;
    }

    public String getMarkFinish() {
        return markFinish;
    }

    public void setMarkFinish(String markFinish) {
        this.markFinish = markFinish;
    }

    public String getMakeFinish() {
        return makeFinish;
    }

    public void setMakeFinish(String makeFinish) {
        this.makeFinish = makeFinish;
    }

    /**
     * Returns the shared constant, so every instance reports the same sync name.
     */
    @Override
    public String getSyncName() {
        return SYNC_NAME_INSTANCE_SPLIT_USER;
    }
}
