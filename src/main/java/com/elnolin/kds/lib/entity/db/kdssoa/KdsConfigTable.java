/*
 * Holds one keyed configuration value (code and val, with a type and scoped by userId and
 * entityId) as a versioned, syncable database row. update bumps lastVer, stamps opTime with the
 * current time and takes only the incoming val. isUpdateValid accepts an incoming row only when
 * its lastVer is strictly higher. transToChef and transFromChef convert to and from KdsConfig, and
 * the primary-key methods expose id as a string for generic table code.
 */
package com.elnolin.kds.lib.entity.db.kdssoa;

import com.ralsalor.kds.bo.KdsConfig;
import com.elnolin.kds.lib.entity.db.KdsTableUtils;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.dao.KdsConfigTableDao;

public class KdsConfigTable extends BaseTable implements BaseChef<KdsConfig, KdsConfigTable>, SyncDo {

    /**
     * Returned by getSyncName as this table's sync identifier.
     */
    public static final String SYNC_NAME_CONFIG = "KdsConfig";

    public long id;//id
    public int type;//类型
    public String userId;//员工id
    public String entityId;//实体id
    public String code;//键
    public String val;//值

    /**
     * Defaults to -1, while lastVer defaults to 0.
     */
    public int uploadve = -1;// 上一次上传版本号
    public long createTime;// 创建时间
    public long opTime;// 操作时间
    public int lastVer;// 最终版本号
    public int isValid;// 是否有效 1有效 0无效
    /**
     * updateTime is not read or written by update, transToChef or transFromChef; those methods
     * carry opTime as KdsConfig's update time instead.
     */
    public long updateTime;// 更新时间


    public KdsConfigTable() {
    }

    /**
     * Note that updateTime comes before opTime in the parameters although the fields are declared
     * the other way round; both are long, so swapping them compiles.
     */
    public KdsConfigTable(long id, int type, String userId, String entityId, String code, String val, int uploadve, long createTime, long updateTime, long opTime, int isValid, int lastVer) {
        this.id = id;
        this.type = type;
        this.userId = userId;
        this.entityId = entityId;
        this.code = code;
        this.val = val;
        this.uploadve = uploadve;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.opTime = opTime;
        this.isValid = isValid;
        this.lastVer = lastVer;
    }


    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEntityId() {
        return this.entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVal() {
        return this.val;
    }

    public void setVal(String val) {
        this.val = val;
    }


    @Override
    public KdsConfigTable update(KdsConfigTable t) {
        // Only val is taken from t; e.g. lastVer 4 becomes 5 and opTime becomes now, whatever
        // version t carries.
        setLastVer(getLastVer() + 1);
        setOpTime(System.currentTimeMillis());
        setVal(t.getVal());
        setIsValid(BaseChef.VALID);
        return this;
    }

    @Override
    public KdsConfigTable insert() {
        KdsTableUtils.init(this);
        return this;
    }

    @Override
    public boolean isUpdateValid(KdsConfigTable t) {
        // Strictly greater, so an equal version is rejected: t at 5 against this at 5 returns
        // false.
        return t.getLastVer() > this.getLastVer();
    }

    @Override
    public KdsConfig transToChef() {
        KdsConfig chef =  new KdsConfig();
        chef.setId(getId());
        chef.setType(getType());
        chef.setUserId(getUserId());
        chef.setEntityId(getEntityId());
        chef.setCode(getCode());
        chef.setVal(getVal());
        chef.setIsValid(getIsValid());
        chef.setLastVer(getLastVer());
        // The chef's updateTime is filled from opTime, and transFromChef maps it back to opTime,
        // so a round trip preserves opTime but drops updateTime.
        chef.setUpdateTime(getOpTime());
        chef.setCreateTime(getCreateTime());
        return chef;
    }

    @Override
    public void transFromChef(KdsConfig chef) {
        setId(chef.getId());
        setType(chef.getType());
        setUserId(chef.getUserId());
        setEntityId(chef.getEntityId());
        setCode(chef.getCode());
        setVal(chef.getVal());
        setIsValid(chef.getIsValid());
        setLastVer(chef.getLastVer());
        setOpTime(chef.getUpdateTime());
        setCreateTime(chef.getCreateTime());
    }

    @Override
    public String getPrimaryColumnName() {
        // The column name comes from the generated DAO's Id property, matching the value
        // getPrimaryValue returns.
        return KdsConfigTableDao.Properties.Id.columnName;
    }

    @Override
    public String getPrimaryValue() {
        return String.valueOf(getId());
    }

    @Override
    public void setPrimaryValue(String primaryValue) {
        // Long.valueOf throws NumberFormatException for a null or non-numeric string; the result
        // is unboxed into the long id.
        setId(Long.valueOf(primaryValue));
    }


    @Override
    public int getUploadve() {
        return uploadve;
    }

    @Override
    public void setUploadve(int uploadve) {
        this.uploadve = uploadve;
    }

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
    public int getLastVer() {
        return lastVer;
    }

    @Override
    public void setLastVer(int lastVer) {
        this.lastVer = lastVer;
    }

    @Override
    public int getIsValid() {
        return isValid;
    }

    @Override
    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String getSyncName() {
        return SYNC_NAME_CONFIG;
    }
}
