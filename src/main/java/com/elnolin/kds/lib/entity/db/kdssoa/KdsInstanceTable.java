/*
 * Maps one kitchen-display instance row between local database storage and the KdsInstance
 * business object. transToChef and transFromChef copy fields across in each direction, swapping
 * opTime and the business object's updateTime. update merges a newer incoming row into this one
 * only when the incoming lastVer is strictly higher, and isUpdateValid applies the same test.
 * instanceId, not the numeric id, is exposed as the primary value and column for the shared
 * base-table contract, and getSyncName gives the fixed name under which these rows are
 * synchronised.
 */
package com.elnolin.kds.lib.entity.db.kdssoa;

import com.ralsalor.kds.bo.KdsInstance;
import com.elnolin.kds.lib.entity.db.KdsTableUtils;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.dao.KdsInstanceTableDao;

/**
 * Public bookkeeping fields (uploadve, createTime, opTime, isValid, lastVer) sit beside private
 * business fields reached through accessors; the bookkeeping fields are also read and written
 * through the overridden base-table accessors further down.
 */
public class KdsInstanceTable extends BaseTable implements BaseChef<KdsInstance, KdsInstanceTable>, SyncDo {


    /**
     * Being transient, id is skipped by Java serialization, and neither constructor nor either
     * conversion method sets it, so it stays null until setId or the storage layer fills it.
     */
    public transient Long id;

    /**
     * Starts at -1 rather than the int default 0, so a row built with the no-arg constructor
     * carries -1 until setUploadve or the full constructor sets it.
     */
    public int uploadve = -1;
    public long createTime;
    public long opTime;
    public int isValid;
    /**
     * Row version compared by update and isUpdateValid; a higher value wins, and equal values
     * count as no change.
     */
    public int lastVer;

    /**
     * Serves as the primary value through getPrimaryValue and setPrimaryValue, so changing it
     * changes which row this object refers to.
     */
    private String instanceId;
    private String orderId;
    private String instanceName;
    private String menuId;
    private String menuSpell;
    private String menuCode;
    private String kindMenuId;
    private int kind;//分类标识
    private String parentId;//父指令ID
    private String comboInstanceName;//套餐指令名称
    private int comboInstanceCombineFlag;//套餐内是否要求合并
    private String entityId;//KdsEntity的ID
    private int code;
    private int oldCode;
    private String seatCode;
    private String oldSeatCode;
    private String seatName;
    private String seatNameSpell;
    /**
     * Boxed Double, so it may be null; every copy here passes it through without unboxing, so null
     * survives the round trip.
     */
    private Double num;
    private String unit;
    private Double accountNum;
    private String accountUnit;
    private int status;
    private int changeStatus;
    private String makename;
    private String taste;
    private String specDetailName;
    private int isWait;
    private int hurryFlag;
    private long loadTime;
    private long modifyTime;
    private String originId;
    private int hasAddition;//是否有加料标识
    private int kdsLastVer;
    /**
     * Neither conversion method reads or writes this field: the business object's updateTime is
     * mapped to opTime instead, so this value is kept only through the constructor and its own
     * accessors.
     */
    private long updateTime;//指令修改时间
    private long startTime;
    private int gift;
    private int serveFlag;
    private String serveUser;
    private long serveTime;

    /**
     * Leaves uploadve at -1, numeric fields at zero and reference fields, including id and num, at
     * null.
     */
    public KdsInstanceTable() {
    }

    /**
     * Assigns every field except id in declaration order; a caller passing arguments positionally
     * must keep that same order, since many neighbouring parameters share a type and a swap would
     * still compile.
     */
    public KdsInstanceTable(int uploadve, long createTime, long opTime, int isValid, int lastVer, String instanceId, String orderId, String instanceName, String menuId, String menuSpell, String menuCode, String kindMenuId, int kind, String parentId, String comboInstanceName, int comboInstanceCombineFlag, String entityId, int code, int oldCode, String seatCode, String oldSeatCode, String seatName, String seatNameSpell, Double num, String unit, Double accountNum, String accountUnit, int status, int changeStatus, String makename, String taste, String specDetailName, int isWait, int hurryFlag, long loadTime, long modifyTime, String originId, int hasAddition, int kdsLastVer, long updateTime, long startTime, int gift, int serveFlag, String serveUser, long serveTime) {
        this.uploadve = uploadve;
        this.createTime = createTime;
        this.opTime = opTime;
        this.isValid = isValid;
        this.lastVer = lastVer;
        this.instanceId = instanceId;
        this.orderId = orderId;
        this.instanceName = instanceName;
        this.menuId = menuId;
        this.menuSpell = menuSpell;
        this.menuCode = menuCode;
        this.kindMenuId = kindMenuId;
        this.kind = kind;
        this.parentId = parentId;
        this.comboInstanceName = comboInstanceName;
        this.comboInstanceCombineFlag = comboInstanceCombineFlag;
        this.entityId = entityId;
        this.code = code;
        this.oldCode = oldCode;
        this.seatCode = seatCode;
        this.oldSeatCode = oldSeatCode;
        this.seatName = seatName;
        this.seatNameSpell = seatNameSpell;
        this.num = num;
        this.unit = unit;
        this.accountNum = accountNum;
        this.accountUnit = accountUnit;
        this.status = status;
        this.changeStatus = changeStatus;
        this.makename = makename;
        this.taste = taste;
        this.specDetailName = specDetailName;
        this.isWait = isWait;
        this.hurryFlag = hurryFlag;
        this.loadTime = loadTime;
        this.modifyTime = modifyTime;
        this.originId = originId;
        this.hasAddition = hasAddition;
        this.kdsLastVer = kdsLastVer;
        this.updateTime = updateTime;
        this.startTime = startTime;
        this.gift = gift;
        this.serveFlag = serveFlag;
        this.serveUser = serveUser;
        this.serveTime = serveTime;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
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

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getOldCode() {
        return oldCode;
    }

    public void setOldCode(int oldCode) {
        this.oldCode = oldCode;
    }

    public String getSeatCode() {
        return seatCode;
    }

    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }

    public String getOldSeatCode() {
        return oldSeatCode;
    }

    public void setOldSeatCode(String oldSeatCode) {
        this.oldSeatCode = oldSeatCode;
    }

    public String getSeatName() {
        return seatName;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    public String getSeatNameSpell() {
        return seatNameSpell;
    }

    public void setSeatNameSpell(String seatNameSpell) {
        this.seatNameSpell = seatNameSpell;
    }

    public Double getNum() {
        return num;
    }

    public void setNum(Double num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Double getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(Double accountNum) {
        this.accountNum = accountNum;
    }

    public String getAccountUnit() {
        return accountUnit;
    }

    public void setAccountUnit(String accountUnit) {
        this.accountUnit = accountUnit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public long getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public int getHasAddition() {
        return hasAddition;
    }

    public void setHasAddition(int hasAddition) {
        this.hasAddition = hasAddition;
    }

    public int getKdsLastVer() {
        return kdsLastVer;
    }

    public void setKdsLastVer(int kdsLastVer) {
        this.kdsLastVer = kdsLastVer;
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

    public void setServeTime(long serveTime) {
        this.serveTime = serveTime;
    }

    /**
     * Part of the sync contract, backed directly by the public uploadve field, so direct field
     * writes and this setter affect the same value.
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
     * Overload taking a boxed Long; the value is unboxed on assignment, so a null argument throws
     * NullPointerException, while a primitive long argument resolves to the long overload below
     * instead.
     */
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * Version-gated merge: returns this unchanged when its lastVer is already greater than or
     * equal to the incoming one, otherwise copies a chosen set of fields in place and returns
     * this.
     */
    @Override
    public KdsInstanceTable update(KdsInstanceTable kdsInstanceTable) {
        // Example: stored lastVer 5 with incoming 5 returns at once and nothing changes; incoming
        // 6 passes and the copy below runs, ending with lastVer 6.
        if (this.getLastVer() >= kdsInstanceTable.getLastVer()) {
            return this;
        }

        // Copies display, seat, quantity, status and serving data, but leaves instanceId, menuId,
        // menuSpell, menuCode, kindMenuId, entityId, seatCode, originId, hasAddition, kdsLastVer,
        // createTime, isValid, uploadve and updateTime as they were in this row.
        this.setInstanceName(kdsInstanceTable.getInstanceName());
        this.setKind(kdsInstanceTable.getKind());
        this.setParentId(kdsInstanceTable.getParentId());
        this.setComboInstanceName(kdsInstanceTable.getComboInstanceName());
        this.setComboInstanceCombineFlag(kdsInstanceTable.getComboInstanceCombineFlag());
        this.setOrderId(kdsInstanceTable.getOrderId());
        this.setCode(kdsInstanceTable.getCode());
        this.setOldCode(kdsInstanceTable.getOldCode());
        this.setOldSeatCode(kdsInstanceTable.getOldSeatCode());
        this.setSeatName(kdsInstanceTable.getSeatName());
        this.setSeatNameSpell(kdsInstanceTable.getSeatNameSpell());
        this.setNum(kdsInstanceTable.getNum());
        this.setUnit(kdsInstanceTable.getUnit());
        this.setAccountNum(kdsInstanceTable.getAccountNum());
        this.setAccountUnit(kdsInstanceTable.getAccountUnit());
        this.setStatus(kdsInstanceTable.getStatus());
        this.setChangeStatus(kdsInstanceTable.getChangeStatus());
        this.setMakename(kdsInstanceTable.getMakename());
        this.setTaste(kdsInstanceTable.getTaste());
        this.setTaste(kdsInstanceTable.getTaste());
        this.setSpecDetailName(kdsInstanceTable.getSpecDetailName());
        this.setIsWait(kdsInstanceTable.getIsWait());
        this.setHurryFlag(kdsInstanceTable.getHurryFlag());
        this.setLoadTime(kdsInstanceTable.getLoadTime());
        this.setModifyTime(kdsInstanceTable.getModifyTime());

        // lastVer is taken over here, so a second call with the same incoming row stops at the
        // guard and changes nothing.
        this.setOpTime(kdsInstanceTable.getOpTime());
        this.setLastVer(kdsInstanceTable.getLastVer());
        this.setStartTime(kdsInstanceTable.getStartTime());
        this.setGift(kdsInstanceTable.getGift());
        this.setServeFlag(kdsInstanceTable.getServeFlag());
        this.setServeUser(kdsInstanceTable.getServeUser());
        this.setServeTime(kdsInstanceTable.getServeTime());

        return this;
    }

    /**
     * Hands this row to KdsTableUtils.init before insertion and returns the same object so calls
     * can be chained.
     */
    @Override
    public KdsInstanceTable insert() {
        KdsTableUtils.init(this);
        return this;
    }

    /**
     * Uses the same strict comparison as the guard in update, so whenever this returns true,
     * update will apply the incoming fields; equal versions give false.
     */
    @Override
    public boolean isUpdateValid(KdsInstanceTable kdsInstanceTable) {
        return kdsInstanceTable.getLastVer() > this.getLastVer();
    }

    /**
     * Builds a new KdsInstance on every call and copies every business field plus isValid, lastVer
     * and createTime; id, uploadve and this row's own updateTime are not carried over.
     */
    @Override
    public KdsInstance transToChef() {
        KdsInstance kdsInstance = new KdsInstance();
        kdsInstance.setInstanceId(this.getInstanceId());
        kdsInstance.setOrderId(this.getOrderId());
        kdsInstance.setInstanceName(this.getInstanceName());
        kdsInstance.setMenuId(this.getMenuId());
        kdsInstance.setMenuSpell(this.getMenuSpell());
        kdsInstance.setMenuCode(this.getMenuCode());
        kdsInstance.setKindMenuId(this.getKindMenuId());
        kdsInstance.setKind(this.getKind());
        kdsInstance.setParentId(this.getParentId());
        kdsInstance.setComboInstanceName(this.getComboInstanceName());
        kdsInstance.setComboInstanceCombineFlag(this.getComboInstanceCombineFlag());
        kdsInstance.setEntityId(this.getEntityId());
        kdsInstance.setCode(this.getCode());
        kdsInstance.setOldCode(this.getOldCode());
        kdsInstance.setSeatCode(this.getSeatCode());
        kdsInstance.setOldSeatCode(this.getOldSeatCode());
        kdsInstance.setSeatName(this.getSeatName());
        kdsInstance.setSeatNameSpell(this.getSeatNameSpell());
        kdsInstance.setNum(this.getNum());
        kdsInstance.setUnit(this.getUnit());
        kdsInstance.setAccountNum(this.getAccountNum());
        kdsInstance.setAccountUnit(this.getAccountUnit());
        kdsInstance.setStatus(this.getStatus());
        kdsInstance.setChangeStatus(this.getChangeStatus());
        kdsInstance.setMakename(this.getMakename());
        kdsInstance.setTaste(this.getTaste());
        kdsInstance.setSpecDetailName(this.getSpecDetailName());
        kdsInstance.setIsWait(this.getIsWait());
        kdsInstance.setHurryFlag(this.getHurryFlag());
        kdsInstance.setLoadTime(this.getLoadTime());
        kdsInstance.setModifyTime(this.getModifyTime());
        kdsInstance.setKdsLastVer(this.getKdsLastVer());
        kdsInstance.setOriginId(this.getOriginId());
        kdsInstance.setHasAddition(this.getHasAddition());
        kdsInstance.setIsValid(this.getIsValid());
        kdsInstance.setLastVer(this.getLastVer());
        kdsInstance.setCreateTime(this.getCreateTime());
        // The business object's updateTime is filled from opTime, the matching reverse of the
        // mapping in transFromChef.
        kdsInstance.setUpdateTime(this.getOpTime());
        kdsInstance.setStartTime(this.getStartTime());
        kdsInstance.setGift(this.getGift());
        kdsInstance.setServeFlag(this.getServeFlag());
        kdsInstance.setServeUser(this.getServeUser());
        kdsInstance.setServeTime(this.getServeTime());

        return kdsInstance;
    }

    /**
     * Overwrites this row from the business object with no version check, unlike update, so an
     * older KdsInstance replaces newer data, including instanceId and lastVer; id and uploadve
     * keep their current values.
     */
    @Override
    public void transFromChef(KdsInstance kdsInstance) {
        this.setInstanceId(kdsInstance.getInstanceId());
        this.setOrderId(kdsInstance.getOrderId());
        this.setInstanceName(kdsInstance.getInstanceName());
        this.setMenuId(kdsInstance.getMenuId());
        this.setMenuSpell(kdsInstance.getMenuSpell());
        this.setMenuCode(kdsInstance.getMenuCode());
        this.setKindMenuId(kdsInstance.getKindMenuId());
        this.setKind(kdsInstance.getKind());
        this.setParentId(kdsInstance.getParentId());
        this.setComboInstanceName(kdsInstance.getComboInstanceName());
        this.setComboInstanceCombineFlag(kdsInstance.getComboInstanceCombineFlag());
        this.setEntityId(kdsInstance.getEntityId());
        this.setCode(kdsInstance.getCode());
        this.setOldCode(kdsInstance.getOldCode());
        this.setSeatCode(kdsInstance.getSeatCode());
        this.setOldSeatCode(kdsInstance.getOldSeatCode());
        this.setSeatName(kdsInstance.getSeatName());
        this.setSeatNameSpell(kdsInstance.getSeatNameSpell());
        this.setNum(kdsInstance.getNum());
        this.setUnit(kdsInstance.getUnit());
        this.setAccountNum(kdsInstance.getAccountNum());
        this.setAccountUnit(kdsInstance.getAccountUnit());
        this.setStatus(kdsInstance.getStatus());
        this.setChangeStatus(kdsInstance.getChangeStatus());
        this.setMakename(kdsInstance.getMakename());
        this.setTaste(kdsInstance.getTaste());
        this.setSpecDetailName(kdsInstance.getSpecDetailName());
        this.setIsWait(kdsInstance.getIsWait());
        this.setHurryFlag(kdsInstance.getHurryFlag());
        this.setLoadTime(kdsInstance.getLoadTime());
        this.setModifyTime(kdsInstance.getModifyTime());
        this.setKdsLastVer(kdsInstance.getKdsLastVer());
        this.setOriginId(kdsInstance.getOriginId());
        this.setHasAddition(kdsInstance.getHasAddition());
        this.setIsValid(kdsInstance.getIsValid());
        this.setLastVer(kdsInstance.getLastVer());
        // Resolves to whichever setCreateTime overload matches the getter's return type; if that
        // is a null Long, the boxed overload throws on unboxing.
        this.setCreateTime(kdsInstance.getCreateTime());
        // Inverse of the transToChef mapping: the business updateTime becomes this row's opTime,
        // leaving the local updateTime field untouched.
        this.setOpTime(kdsInstance.getUpdateTime());
        this.setStartTime(kdsInstance.getStartTime());
        this.setGift(kdsInstance.getGift());
        this.setServeFlag(kdsInstance.getServeFlag());
        this.setServeUser(kdsInstance.getServeUser());
        this.setServeTime(kdsInstance.getServeTime());
    }

    /**
     * Takes the column name from the DAO's generated property for instanceId, so a change to that
     * column's mapping reaches the base-table code without edits here.
     */
    @Override
    public String getPrimaryColumnName() {
        return KdsInstanceTableDao.Properties.InstanceId.columnName;
    }

    /**
     * Returns instanceId, which can be null on a row built with the no-arg constructor until it is
     * set or copied in by transFromChef.
     */
    @Override
    public String getPrimaryValue() {
        return this.getInstanceId();
    }

    /**
     * Writes straight through to instanceId; there is no separate key field, so this and
     * setInstanceId are interchangeable.
     */
    @Override
    public void setPrimaryValue(String value) {
        this.setInstanceId(value);
    }

    /**
     * Accessors for the transient numeric id; nothing else in this class reads or writes it.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Base-table overrides backed by the public fields, so code that writes createTime, opTime,
     * isValid or lastVer directly sees the same values as these accessors.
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

    /**
     * Read by both update and isUpdateValid on each side of the comparison, so it must be kept in
     * step with any change that should win over older copies.
     */
    @Override
    public int getLastVer() {
        return lastVer;
    }

    @Override
    public void setLastVer(int lastVer) {
        this.lastVer = lastVer;
    }

    /**
     * Plain accessors for the local updateTime; the conversion methods use opTime for the business
     * object's update time instead.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * gift is copied by update and both conversion methods like the other status-style int fields.
     */
    public int getGift() {
        return gift;
    }

    public void setGift(int gift) {
        this.gift = gift;
    }

    /**
     * Fixed sync name shared by every row of this type; getSyncName returns it.
     */
    public static final String SYNC_NAME_INSTANCE = "KdsInstance";

    /**
     * Returns the same constant for every instance, so sync code keyed by this name treats all
     * rows of this class as one group.
     */
    @Override
    public String getSyncName() {
        return SYNC_NAME_INSTANCE;
    }
}
