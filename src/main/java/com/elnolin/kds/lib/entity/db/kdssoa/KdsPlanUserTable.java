/*
 * Keeps one user assignment of a KDS plan as a greenDAO row, with the user's and role's ids and
 * names, and converts it to and from the KdsPlanUser business object. The plan id and the type are
 * boxed Long and Integer values and pass through the conversions unchanged. update ignores its
 * argument's data: it only stamps this row's opTime and bumps its lastVer. isUpdateValid compares
 * lastVer to tell whether a stored copy is newer. The conversions use updateTime for the business
 * object's update time and leave opTime to local edits.
 */
package com.elnolin.kds.lib.entity.db.kdssoa;

import com.ralsalor.kds.bo.KdsPlanUser;
import com.elnolin.kds.lib.entity.db.KdsTableUtils;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.dao.KdsPlanUserTableDao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

/**
 * With active set to false, greenDAO generates no session-bound methods, so rows go through the
 * DAO for every read and write.
 */
@Entity(active = false)
public class KdsPlanUserTable extends BaseTable implements BaseChef<KdsPlanUser, KdsPlanUserTable>, SyncDo {


    public static final String SYNC_NAME_PLAN_USER = "KdsPlanUser";

    /**
     * Starts at -1 on rows built with the no-argument constructor, until setUploadve or a direct
     * assignment sets it.
     */
    @NotNull
    public int uploadve = -1;

    @NotNull
    public long createTime;

    @NotNull
    public long updateTime;

    @NotNull
    public long opTime;

    @NotNull
    public int isValid;

    @NotNull
    public int lastVer;

    /**
     * The parameter order differs from the other plan tables: the sync and time columns come first
     * and id is seventh, so positional callers must match this exact order.
     */
    public KdsPlanUserTable(int uploadve, long createTime, long updateTime, long opTime, int isValid, int lastVer, long id, String entityId, Long kdsPlanId, Integer type, String userId, String userName, String roleId, String roleName) {
        this.uploadve = uploadve;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.opTime = opTime;
        this.isValid = isValid;
        this.lastVer = lastVer;
        this.id = id;
        this.entityId = entityId;
        this.kdsPlanId = kdsPlanId;
        this.type = type;
        this.userId = userId;
        this.userName = userName;
        this.roleId = roleId;
        this.roleName = roleName;
    }

    public KdsPlanUserTable() {
    }

    /**
     * Copies every column except uploadve and opTime. Here the business object's update time comes
     * from updateTime, not from opTime.
     */
    @Override
    public KdsPlanUser transToChef() {
        KdsPlanUser kdsPlanUser = new KdsPlanUser();
        kdsPlanUser.setId(getId());
        kdsPlanUser.setRoleId(getRoleId());
        kdsPlanUser.setRoleName(getRoleName());
        kdsPlanUser.setUserName(getUserName());
        kdsPlanUser.setKdsPlanId(getKdsPlanId());
        kdsPlanUser.setEntityId(getEntityId());
        kdsPlanUser.setType(getType());
        kdsPlanUser.setUserId(getUserId());
        kdsPlanUser.setIsValid(getIsValid());
        kdsPlanUser.setLastVer(getLastVer());
        kdsPlanUser.setCreateTime(getCreateTime());
        kdsPlanUser.setUpdateTime(getUpdateTime());
        return kdsPlanUser;
    }

    /**
     * Reverses transToChef: updateTime is taken from the business object, while opTime and
     * uploadve keep their current values.
     */
    @Override
    public void transFromChef(KdsPlanUser tmpData) {
        this.setId(tmpData.getId());
        this.setRoleId(tmpData.getRoleId());
        this.setRoleName(tmpData.getRoleName());
        this.setUserName(tmpData.getUserName());
        this.setKdsPlanId(tmpData.getKdsPlanId());
        this.setEntityId(tmpData.getEntityId());
        this.setType(tmpData.getType());
        this.setUserId(tmpData.getUserId());
        this.setIsValid(tmpData.getIsValid());
        this.setLastVer(tmpData.getLastVer());
        this.setCreateTime(tmpData.getCreateTime());
        this.setUpdateTime(tmpData.getUpdateTime());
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

    /**
     * The argument is not read at all. This row only gets the current time in milliseconds as
     * opTime and its lastVer raised by one, for example from 2 to 3, and is then returned. Changed
     * user or role values must be set on this row separately.
     */
    @Override
    public KdsPlanUserTable update(KdsPlanUserTable shopInfoDo) {
        setOpTime(System.currentTimeMillis());
        setLastVer(getLastVer() + 1);
        return this;
    }

    @Override
    public KdsPlanUserTable insert() {
        KdsTableUtils.init(this);
        return this;
    }

    /**
     * Returns true only if the stored row's lastVer is strictly greater than this one's. Equal
     * versions give false.
     */
    @Override
    public boolean isUpdateValid(KdsPlanUserTable dbData) {
        return dbData.getLastVer() > getLastVer();
    }

    @Override
    public int getUploadve() {
        return uploadve;
    }

    @Override
    public void setUploadve(int uploadVersion) {
        this.uploadve = uploadVersion;
    }

    @Override
    public String getSyncName() {
        return SYNC_NAME_PLAN_USER;
    }

    @Override
    public String getPrimaryColumnName() {
        return KdsPlanUserTableDao.Properties.Id.columnName;
    }

    @Override
    public String getPrimaryValue() {
        return String.valueOf(this.getId());
    }

    /**
     * Long.valueOf throws NumberFormatException on a null or non-numeric string. The parsed value
     * is unboxed into the primitive id.
     */
    @Override
    public void setPrimaryValue(String id) {
        this.setId(Long.valueOf(id));
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Unlike the plan and seat tables, the key is private here, so outside code reads it only
     * through getId and the primary-value methods.
     */
    @Id
    private long id;

    @NotNull
    private String entityId;

    /**
     * The field is boxed, so Java allows null here even though the column is marked NotNull. A
     * fresh instance returns null from getKdsPlanId until a value is set.
     */
    @NotNull
    private Long kdsPlanId;

    /**
     * The field is boxed like kdsPlanId, so it is null on a fresh instance until setType or the
     * full constructor assigns it.
     */
    @NotNull
    private Integer type;

    @NotNull
    private String userId;

    @NotNull
    private String userName;

    @NotNull
    private String roleId;

    @NotNull
    private String roleName;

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

    public Long getKdsPlanId() {
        return kdsPlanId;
    }

    public void setKdsPlanId(Long kdsPlanId) {
        this.kdsPlanId = kdsPlanId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
