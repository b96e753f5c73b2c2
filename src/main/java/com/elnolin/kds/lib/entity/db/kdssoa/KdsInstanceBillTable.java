/*
 * Holds one dining-instance flow record as a local database row and converts it to and from the
 * KdsInstanceBill business object. transToChef builds a new KdsInstanceBill from this row's
 * getters, and transFromChef copies one back into this row. instanceBillId serves as the primary
 * key through getPrimaryColumnName, getPrimaryValue and setPrimaryValue, and update uses that key
 * to mark an existing row. Versions are carried in lastVer, which isUpdateValid compares against a
 * stored row, and in uploadve, which starts at -1. getSyncName reports a fixed name for syncing.
 */
package com.elnolin.kds.lib.entity.db.kdssoa;

import com.ralsalor.kds.bo.KdsInstanceBill;
import com.elnolin.kds.lib.entity.db.KdsTableUtils;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.dao.KdsInstanceBillTableDao;

/**
 * 就餐实例流水
 */
public class KdsInstanceBillTable extends BaseTable implements BaseChef<KdsInstanceBill, KdsInstanceBillTable>, SyncDo {
    /**
     * The id field is transient, so Java serialization skips it. It is not a constructor parameter
     * and is set only through setId, and it is not the value getPrimaryValue reports, which is
     * instanceBillId.
     */
    public transient Long id;
    /*多版本号*/
    public int uploadve = -1;

    /**
     * Constant returned by getSyncName as the name of this record type; changing it changes the
     * name every caller of getSyncName receives.
     */
    public static final String SYNC_NAME_INSTANCE_BILL = "KdsInstanceBill";

    /**
     * 就餐实例流水Id
     */
    public String instanceBillId;
    /**
     * 餐厅id
     */
    public String entityId;
    /**
     * 就餐实例Id
     */
    public String instanceId;
    /**
     * 记录数量（如转台，转菜等双倍记录某数）
     */
    public int opNum;
    /**
     * 流水类型
     */
    public int opType;
    /**
     * 菜品或规格Id
     */
    public String menuId;
    /**
     * 工艺做法Id
     */
    public String makeId;
    /**
     * 明细Id
     */
    public String specDetailId;
    /**
     * 数量
     */
    public Double num;
    /**
     * 核算数量
     */
    public Double accountNum;
    /**
     * 当前数量
     */
    public Double currentNum;
    /**
     * 当前核算数量
     */
    public Double currentAccountNum;
    /**
     * 厨房id
     */
    public String workerId;
    /**
     * 业务员或服务员Id
     */
    public String opUserId;
    /**
     * 备注
     */
    public String memo;
    /**
     * 区域Id
     */
    public String areaId;
    /**
     * 是否处理 0未处理，1已处理
     */
    public int isDealed;

    /**
     * 菜品出菜状态 0：正常状态，1：已出菜（全出完），3：预出状态（部分菜品预出）
     */
    public int cookStatus;
    /**
     * 出菜时间
     */
    public long cookTime;
    /**
     * 出菜人
     */
    public String cookUser;
    /**
     * 是否是口味标记 0：不是，1是
     */
    public int markStatus;
    /**
     * 标记时间
     */
    public long markTime;
    /**
     * 口味标记的人
     */
    public String markUser;
    /**
     * 0未确认 1已确认
     */
    public int confirmFlag;
    /**
     * kds拉取到本次流水历史的最大版本号
     */
    public int kdsLastVer;

    // 创建时间
    public long createTime;
    // 更新时间
    public long updateTime;
    // 操作时间
    public long opTime;
    // 单条数据是否有效 0:已经被删除 1:有效
    public int isValid;
    // 版本号
    public int lastVer;

    /**
     * Leaves every field at its default: int and long fields are 0, String and Double fields are
     * null, id is null, and uploadve keeps its initializer of -1 rather than 0.
     */
    public KdsInstanceBillTable() {

    }

    /**
     * Copies each argument into the field of the same name; id is not among them. The order mostly
     * follows the field declarations, but uploadve is taken after kdsLastVer instead of first, so
     * positional callers must match this exact order. Many neighbouring parameters share the types
     * int, long, String or Double, so two swapped arguments would still compile and silently land
     * in the wrong fields.
     */
    public KdsInstanceBillTable(String instanceBillId, String entityId, String instanceId, int opNum, int opType, String
            menuId, String makeId, String specDetailId, Double num, Double accountNum, Double currentNum,
                                Double currentAccountNum, String workerId, String opUserId, String memo,
                                String areaId, int isDealed, int cookStatus, long cookTime, String cookUser, int
                                        markStatus, long markTime, String markUser, int confirmFlag, int kdsLastVer, int
                                        uploadve, long createTime,
                                long updateTime,
                                long opTime, int isValid, int lastVer) {
        this.instanceBillId = instanceBillId;
        this.entityId = entityId;
        this.instanceId = instanceId;
        this.opNum = opNum;
        this.opType = opType;
        this.menuId = menuId;
        this.makeId = makeId;
        this.specDetailId = specDetailId;
        this.num = num;
        this.accountNum = accountNum;
        this.currentNum = currentNum;
        this.currentAccountNum = currentAccountNum;
        this.workerId = workerId;
        this.opUserId = opUserId;
        this.memo = memo;
        this.areaId = areaId;
        this.isDealed = isDealed;
        this.cookStatus = cookStatus;
        this.cookTime = cookTime;
        this.cookUser = cookUser;
        this.markStatus = markStatus;
        this.markTime = markTime;
        this.markUser = markUser;
        this.confirmFlag = confirmFlag;
        this.kdsLastVer = kdsLastVer;
        this.uploadve = uploadve;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.opTime = opTime;
        this.isValid = isValid;
        this.lastVer = lastVer;
    }

    /**
     * Plain accessors follow for each business field; they read and write the public fields
     * directly with no checks, so null Strings and null Double quantities are stored as given.
     */
    public String getInstanceBillId() {
        return this.instanceBillId;
    }

    public void setInstanceBillId(String instanceBillId) {
        this.instanceBillId = instanceBillId;
    }


    public String getEntityId() {
        return this.entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getInstanceId() {
        return this.instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public int getOpNum() {
        return this.opNum;
    }

    public void setOpNum(int opNum) {
        this.opNum = opNum;
    }

    public int getOpType() {
        return this.opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public String getMenuId() {
        return this.menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMakeId() {
        return this.makeId;
    }

    public void setMakeId(String makeId) {
        this.makeId = makeId;
    }

    public String getSpecDetailId() {
        return this.specDetailId;
    }

    public void setSpecDetailId(String specDetailId) {
        this.specDetailId = specDetailId;
    }

    public Double getNum() {
        return this.num;
    }

    public void setNum(Double num) {
        this.num = num;
    }

    public Double getAccountNum() {
        return this.accountNum;
    }

    public void setAccountNum(Double accountNum) {
        this.accountNum = accountNum;
    }

    public Double getCurrentNum() {
        return this.currentNum;
    }

    public void setCurrentNum(Double currentNum) {
        this.currentNum = currentNum;
    }

    public Double getCurrentAccountNum() {
        return this.currentAccountNum;
    }

    public void setCurrentAccountNum(Double currentAccountNum) {
        this.currentAccountNum = currentAccountNum;
    }

    public String getWorkerId() {
        return this.workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getOpUserId() {
        return this.opUserId;
    }

    public void setOpUserId(String opUserId) {
        this.opUserId = opUserId;
    }

    public String getMemo() {
        return this.memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getAreaId() {
        return this.areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public int getIsDealed() {
        return this.isDealed;
    }

    public void setIsDealed(int isDealed) {
        this.isDealed = isDealed;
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

    public int getConfirmFlag() {
        return confirmFlag;
    }

    public void setConfirmFlag(int confirmFlag) {
        this.confirmFlag = confirmFlag;
    }

    public int getKdsLastVer() {
        return kdsLastVer;
    }

    public void setKdsLastVer(int kdsLastVer) {
        this.kdsLastVer = kdsLastVer;
    }

    /**
     * Interface accessors over uploadve; a row built by the no-argument constructor reports -1
     * here until a caller sets another value.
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
     * Returns the stored row with only its primary key replaced by this row's instanceBillId. No
     * other field of oldData is touched and this object is not changed, so any new values from
     * this row must be copied onto oldData separately if the caller wants them kept.
     */
    @Override
    public KdsInstanceBillTable update(KdsInstanceBillTable oldData) {
        oldData.setPrimaryValue(getPrimaryValue());
        return oldData;
    }

    /**
     * Passes this row to KdsTableUtils.init and returns the same instance, so the call can be
     * chained; whatever init sets is applied to this object, not to a copy.
     */
    @Override
    public KdsInstanceBillTable insert() {
        KdsTableUtils.init(this);
        return this;
    }

    /**
     * Returns true only when the stored row's lastVer is strictly greater than this row's lastVer:
     * old 5 with this 3 gives true, while old 4 with this 4 gives false, and old 2 with this 6
     * also gives false.
     */
    @Override
    public boolean isUpdateValid(KdsInstanceBillTable oldData) {
        return oldData.getLastVer() > this.getLastVer();
    }

    /**
     * Overload taking a boxed Long; it unboxes on assignment, so passing null throws
     * NullPointerException. The long overload further down is the one marked as the interface
     * method.
     */
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * Builds a fresh KdsInstanceBill on each call and fills it through this row's getters. id and
     * uploadve are not among the values passed, so they stay local to this row.
     */
    @Override
    public KdsInstanceBill transToChef() {
        KdsInstanceBill kdsInstanceBill = new KdsInstanceBill();
        kdsInstanceBill.setInstanceBillId(this.getInstanceBillId());
        kdsInstanceBill.setEntityId(this.getEntityId());
        kdsInstanceBill.setInstanceId(this.getInstanceId());
        kdsInstanceBill.setOpNum(this.getOpNum());
        kdsInstanceBill.setOpType(this.getOpType());
        kdsInstanceBill.setMenuId(this.getMenuId());
        kdsInstanceBill.setMakeId(this.getMakeId());
        kdsInstanceBill.setSpecDetailId(this.getSpecDetailId());
        kdsInstanceBill.setNum(this.getNum());
        kdsInstanceBill.setAccountNum(this.getAccountNum());
        kdsInstanceBill.setCurrentNum(this.getCurrentNum());
        kdsInstanceBill.setCurrentAccountNum(this.getCurrentAccountNum());
        kdsInstanceBill.setWorkerId(this.getWorkerId());
        kdsInstanceBill.setOpUserId(this.getOpUserId());
        kdsInstanceBill.setMemo(this.getMemo());
        kdsInstanceBill.setAreaId(this.getAreaId());
        kdsInstanceBill.setIsDealed(this.getIsDealed());
        kdsInstanceBill.setCookStatus(this.getCookStatus());
        kdsInstanceBill.setCookTime(this.getCookTime());
        kdsInstanceBill.setCookUser(this.getCookUser());
        kdsInstanceBill.setMarkStatus(this.getMarkStatus());
        kdsInstanceBill.setMarkTime(this.getMarkTime());
        kdsInstanceBill.setMarkUser(this.getMarkUser());
        kdsInstanceBill.setConfirmFlag(this.getConfirmFlag());
        kdsInstanceBill.setKdsLastVer(this.getKdsLastVer());
        kdsInstanceBill.setOpTime(this.getOpTime());
        kdsInstanceBill.setIsValid(this.getIsValid());
        kdsInstanceBill.setLastVer(this.getLastVer());
        kdsInstanceBill.setCreateTime(this.getCreateTime());
        kdsInstanceBill.setUpdateTime(this.getOpTime());
        return kdsInstanceBill;
    }

    /**
     * Fills this row from a KdsInstanceBill through its getters. id and uploadve are left as they
     * were, so a row reused for an incoming record keeps its own local id and upload version.
     */
    @Override
    public void transFromChef(KdsInstanceBill kdsInstanceBill) {
        this.setInstanceBillId(kdsInstanceBill.getInstanceBillId());
        this.setEntityId(kdsInstanceBill.getEntityId());
        this.setInstanceId(kdsInstanceBill.getInstanceId());
        this.setOpNum(kdsInstanceBill.getOpNum());
        this.setOpType(kdsInstanceBill.getOpType());
        this.setMenuId(kdsInstanceBill.getMenuId());
        this.setMakeId(kdsInstanceBill.getMakeId());
        this.setSpecDetailId(kdsInstanceBill.getSpecDetailId());
        this.setNum(kdsInstanceBill.getNum());
        this.setAccountNum(kdsInstanceBill.getAccountNum());
        this.setCurrentNum(kdsInstanceBill.getCurrentNum());
        this.setCurrentAccountNum(kdsInstanceBill.getCurrentAccountNum());
        this.setWorkerId(kdsInstanceBill.getWorkerId());
        this.setOpUserId(kdsInstanceBill.getOpUserId());
        this.setMemo(kdsInstanceBill.getMemo());
        this.setAreaId(kdsInstanceBill.getAreaId());
        this.setIsDealed(kdsInstanceBill.getIsDealed());
        this.setCookStatus(kdsInstanceBill.getCookStatus());
        this.setCookTime(kdsInstanceBill.getCookTime());
        this.setCookUser(kdsInstanceBill.getCookUser());
        this.setMarkStatus(kdsInstanceBill.getMarkStatus());
        this.setMarkTime(kdsInstanceBill.getMarkTime());
        this.setMarkUser(kdsInstanceBill.getMarkUser());
        this.setConfirmFlag(kdsInstanceBill.getConfirmFlag());
        this.setKdsLastVer(kdsInstanceBill.getKdsLastVer());
        this.setOpTime(kdsInstanceBill.getOpTime());
        this.setIsValid(kdsInstanceBill.getIsValid());
        this.setLastVer(kdsInstanceBill.getLastVer());
        this.setCreateTime(kdsInstanceBill.getCreateTime());
        this.setOpTime(kdsInstanceBill.getUpdateTime());
    }

    /**
     * Takes the key column name from the generated DAO's InstanceBillId property, so it stays tied
     * to the column the DAO maps. It pairs with getPrimaryValue, which reads the same field.
     */
    @Override
    public String getPrimaryColumnName() {
        return KdsInstanceBillTableDao.Properties.InstanceBillId.columnName;
    }

    /**
     * The key value is instanceBillId itself, so this returns null on a row whose instanceBillId
     * was never set.
     */
    @Override
    public String getPrimaryValue() {
        return this.getInstanceBillId();
    }

    /**
     * Writes through setInstanceBillId; update calls this on the stored row to copy the key
     * across.
     */
    @Override
    public void setPrimaryValue(String value) {
        this.setInstanceBillId(value);
    }

    /**
     * Accessors for the transient id, kept apart from the business key instanceBillId.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    /**
     * createTime, opTime, isValid and lastVer accessors are marked as overrides, so the interfaces
     * or base class rely on them; changing their behaviour affects every caller through those
     * types.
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
     * The updateTime accessors carry no override mark, unlike the neighbouring time and version
     * accessors, so they are this class's own members.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Always returns the same constant for every instance, whatever the row holds.
     */
    @Override
    public String getSyncName() {
        return SYNC_NAME_INSTANCE_BILL;
    }
}
