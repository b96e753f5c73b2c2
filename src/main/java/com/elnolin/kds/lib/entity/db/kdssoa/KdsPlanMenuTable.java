/*
 * Holds a row pairing a kdsPlanId with a menuId as a database entity and converts it both ways
 * with the KdsPlanMenu business object. The row is keyed by its numeric id, which the
 * primary-value methods expose as a string. update does not modify this instance; it stamps this
 * row's id onto the incoming row and returns that row, so callers must use the returned object.
 * isUpdateValid accepts an incoming row only when its lastVer is strictly higher.
 */
package com.elnolin.kds.lib.entity.db.kdssoa;

import com.ralsalor.kds.bo.KdsPlanMenu;
import com.elnolin.kds.lib.entity.db.KdsTableUtils;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.dao.KdsPlanMenuTableDao;

public class KdsPlanMenuTable extends BaseTable implements BaseChef<KdsPlanMenu, KdsPlanMenuTable>, SyncDo {
    public static final String SYNC_NAME_PLAN_MENU = "KdsPlanMenu";


    private long id;
    private String entityId;
    private long kdsPlanId;
    private int type;
    private String menuId;
    /**
     * Starts at -1 for no-arg construction; apart from the full constructor, only its setter
     * changes it.
     */
    public int uploadve = -1;
    public long createTime;
    /**
     * Neither KdsPlanMenu conversion touches this field, because both map the business object's
     * updateTime to opTime.
     */
    public long updateTime;
    public long opTime;
    public int isValid;
    public int lastVer;

    public KdsPlanMenuTable() {
    }

    public KdsPlanMenuTable(long id, String entityId, long kdsPlanId, int type, String menuId, int uploadve, long createTime, long updateTime, long opTime, int isValid, int lastVer) {
        this.id = id;
        this.entityId = entityId;
        this.kdsPlanId = kdsPlanId;
        this.type = type;
        this.menuId = menuId;
        this.uploadve = uploadve;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.opTime = opTime;
        this.isValid = isValid;
        this.lastVer = lastVer;
    }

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

    public long getKdsPlanId() {
        return kdsPlanId;
    }

    public void setKdsPlanId(long kdsPlanId) {
        this.kdsPlanId = kdsPlanId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    @Override
    public int getUploadve() {
        return uploadve;
    }

    @Override
    public void setUploadve(int uploadve) {
        this.uploadve = uploadve;
    }

    /**
     * Returns newAttr after giving it this row's id, so the incoming content replaces this row
     * under the existing key while this instance stays unchanged.
     */
    @Override
    public KdsPlanMenuTable update(KdsPlanMenuTable newAttr) {
        //TODO 根据需求添加更新策略
        newAttr.setPrimaryValue(getPrimaryValue());
        return newAttr;
    }

    @Override
    public KdsPlanMenuTable insert() {
        KdsTableUtils.init(KdsPlanMenuTable.this);
        return KdsPlanMenuTable.this;
    }

    /**
     * True only for a strictly higher lastVer; e.g. 7 against 6 is true, and 6 against 6 is false.
     */
    @Override
    public boolean isUpdateValid(KdsPlanMenuTable newKdsOrderTable) {
        return newKdsOrderTable.getLastVer() > KdsPlanMenuTable.this.getLastVer();
    }

    @Override
    public KdsPlanMenu transToChef() {
        KdsPlanMenu menu = new KdsPlanMenu();
        menu.setId(getId());
        menu.setEntityId(getEntityId());
        menu.setKdsPlanId(getKdsPlanId());
        menu.setType(getType());
        menu.setMenuId(getMenuId());
        menu.setIsValid(getIsValid());
        menu.setLastVer(getLastVer());
        menu.setCreateTime(getCreateTime());
        menu.setUpdateTime(getOpTime());


        return menu;
    }

    /**
     * Also overwrites id, so the row takes the business object's key, while uploadve and
     * updateTime keep their values.
     */
    @Override
    public void transFromChef(KdsPlanMenu chef) {
        setId(chef.getId());
        setEntityId(chef.getEntityId());
        setKdsPlanId(chef.getKdsPlanId());
        setType(chef.getType());
        setMenuId(chef.getMenuId());
        setIsValid(chef.getIsValid());
        setLastVer(chef.getLastVer());
        setCreateTime(chef.getCreateTime());
        setOpTime(chef.getUpdateTime());


    }

    @Override
    public String getPrimaryColumnName() {
        return KdsPlanMenuTableDao.Properties.Id.columnName;
    }

    @Override
    public String getPrimaryValue() {
        return String.valueOf(getId());
    }

    /**
     * Parses the text with Long.valueOf, so "42" becomes id 42; null or non-numeric text throws
     * NumberFormatException and leaves id unchanged.
     */
    @Override
    public void setPrimaryValue(String value) {
        setId(Long.valueOf(value));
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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String getSyncName() {
        return SYNC_NAME_PLAN_MENU;
    }
}
