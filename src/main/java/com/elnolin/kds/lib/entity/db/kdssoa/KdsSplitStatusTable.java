/*
 * Holds one locally stored split-status row and converts it to and from the KdsSplitStatus
 * business object, so the same data can pass between the database layer and code that works with
 * the business type. transToChef and transFromChef copy the columns one field at a time. update,
 * insert and isUpdateValid give callers the steps for merging an incoming copy: compare versions,
 * then move this row's key onto the copy. The primary key is exposed as a decimal string built
 * from id, and getSyncName labels every row with one fixed name. Operation time read and written
 * through getOpTime and setOpTime shares storage with updateTime.
 */
package com.elnolin.kds.lib.entity.db.kdssoa;

import com.ralsalor.kds.bo.KdsSplitStatus;
import com.elnolin.kds.lib.entity.db.KdsTableUtils;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.dao.KdsSplitStatusTableDao;

public class KdsSplitStatusTable extends BaseTable implements BaseChef<KdsSplitStatus, KdsSplitStatusTable>, SyncDo {
    /**
     * Returned by getSyncName for every row of this class, so the label is shared by all instances
     * rather than stored per row.
     */
    public static final String SYNC_NAME_SPLITE_STATUS = "KdsSplitStatus";

    /**
     * Primary key; getPrimaryValue and setPrimaryValue turn it into and out of its decimal string
     * form, so 42 becomes "42" and "42" becomes 42.
     */
    public long id;

    public String entityId;

    public String billId;

    public String insId;

    public String orderId;

    public long parentId;

    public int insType;

    public double num;

    public double accNum;

    public double disNum;

    public double disAccNum;

    public int cookCount;

    public int markCount;

    public int makeCount;

    public int cookFinish;

    public int markFinish;

    public int makeFinish;

    public int isAdd;

    public int timeoutMillis;

    public int instanceStatus;

    public long loadTime;

    public long boxId;

    /**
     * Starts as an empty string only for rows made with the no-argument constructor; the full
     * constructor and transFromChef store whatever they are given, null included.
     */
    public String boxName = "";

    public long finishTime;

    public long createTime;

    public long updateTime;

    public long opTime;

    public int isValid;

    public int lastVer;

    /**
     * Starts at -1 under the no-argument constructor. Neither transToChef nor transFromChef copies
     * it, so converting from a business object leaves the current value in place.
     */
    public int uploadve = -1;

    public KdsSplitStatusTable() {
    }

    /**
     * Assigns every column directly from its argument, opTime and updateTime as separate values,
     * and so bypasses the field defaults for boxName and uploadve.
     */
    public KdsSplitStatusTable(long id, String entityId, String billId, String insId, String orderId, long parentId, int insType, double num, double accNum, double disNum, double disAccNum, int cookCount, int markCount, int makeCount, int cookFinish, int markFinish, int makeFinish, int isAdd, int timeoutMillis, int instanceStatus, long loadTime, long boxId, String boxName, long finishTime, long createTime, long updateTime, long opTime, int isValid, int lastVer, int uploadve) {
        this.id = id;
        this.entityId = entityId;
        this.billId = billId;
        this.insId = insId;
        this.orderId = orderId;
        this.parentId = parentId;
        this.insType = insType;
        this.num = num;
        this.accNum = accNum;
        this.disNum = disNum;
        this.disAccNum = disAccNum;
        this.cookCount = cookCount;
        this.markCount = markCount;
        this.makeCount = makeCount;
        this.cookFinish = cookFinish;
        this.markFinish = markFinish;
        this.makeFinish = makeFinish;
        this.isAdd = isAdd;
        this.timeoutMillis = timeoutMillis;
        this.instanceStatus = instanceStatus;
        this.loadTime = loadTime;
        this.boxId = boxId;
        this.boxName = boxName;
        this.finishTime = finishTime;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.opTime = opTime;
        this.isValid = isValid;
        this.lastVer = lastVer;
        this.uploadve = uploadve;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEntityId() {
        return this.entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getBillId() {
        return this.billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getInsId() {
        return this.insId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getParentId() {
        return this.parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public int getInsType() {
        return this.insType;
    }

    public void setInsType(int insType) {
        this.insType = insType;
    }

    public double getNum() {
        return this.num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public double getAccNum() {
        return this.accNum;
    }

    public void setAccNum(double accNum) {
        this.accNum = accNum;
    }

    public double getDisNum() {
        return this.disNum;
    }

    public void setDisNum(double disNum) {
        this.disNum = disNum;
    }

    public double getDisAccNum() {
        return this.disAccNum;
    }

    public void setDisAccNum(double disAccNum) {
        this.disAccNum = disAccNum;
    }

    public int getCookCount() {
        return this.cookCount;
    }

    public void setCookCount(int cookCount) {
        this.cookCount = cookCount;
    }

    public int getMarkCount() {
        return this.markCount;
    }

    public void setMarkCount(int markCount) {
        this.markCount = markCount;
    }

    public int getMakeCount() {
        return this.makeCount;
    }

    public void setMakeCount(int makeCount) {
        this.makeCount = makeCount;
    }

    public int getCookFinish() {
        return this.cookFinish;
    }

    public void setCookFinish(int cookFinish) {
        this.cookFinish = cookFinish;
    }

    public int getMarkFinish() {
        return this.markFinish;
    }

    public void setMarkFinish(int markFinish) {
        this.markFinish = markFinish;
    }

    public int getMakeFinish() {
        return this.makeFinish;
    }

    public void setMakeFinish(int makeFinish) {
        this.makeFinish = makeFinish;
    }

    public int getIsAdd() {
        return this.isAdd;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }

    public int getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public void setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public int getInstanceStatus() {
        return this.instanceStatus;
    }

    public void setInstanceStatus(int instanceStatus) {
        this.instanceStatus = instanceStatus;
    }

    public long getLoadTime() {
        return this.loadTime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public long getBoxId() {
        return this.boxId;
    }

    public void setBoxId(long boxId) {
        this.boxId = boxId;
    }

    public String getBoxName() {
        return this.boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public long getFinishTime() {
        return this.finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    /**
     * Builds a fresh KdsSplitStatus from this row's fields. Its update time comes from getOpTime,
     * which reads updateTime, and uploadve is not carried over.
     */
    @Override
    public KdsSplitStatus transToChef() {
        KdsSplitStatus status = new KdsSplitStatus();
        status.setId(getId());
        status.setAccNum(getAccNum());
        status.setBillId(getBillId());
        status.setBoxId(getBoxId());
        status.setBoxName(getBoxName());
        status.setCookCount(getCookCount());
        status.setCookFinish(getCookFinish());
        status.setDisAccNum(getDisAccNum());
        status.setDisNum(getDisNum());
        status.setEntityId(getEntityId());
        status.setFinishTime(getFinishTime());
        status.setInsId(getInsId());
        status.setInstanceStatus(getInstanceStatus());
        status.setInsType(getInsType());
        status.setIsAdd(getIsAdd());
        status.setLoadTime(getLoadTime());
        status.setMakeCount(getMakeCount());
        status.setMakeFinish(getMakeFinish());
        status.setMarkCount(getMarkCount());
        status.setMarkFinish(getMarkFinish());
        status.setNum(getNum());
        status.setOrderId(getOrderId());
        status.setParentId(getParentId());
        status.setTimeoutMillis(getTimeoutMillis());
        status.setCreateTime(getCreateTime());
        status.setIsValid(getIsValid());
        status.setLastVer(getLastVer());
        status.setUpdateTime(getOpTime());
        return status;
    }

    /**
     * Overwrites this row's fields from the business object, id included, so the row takes on the
     * source's identity. A null kdsObject throws NullPointerException at the first getter, after
     * nothing has been changed.
     */
    @Override
    public void transFromChef(KdsSplitStatus kdsObject) {
        setId(kdsObject.getId());
        setAccNum(kdsObject.getAccNum());
        setBillId(kdsObject.getBillId());
        setBoxId(kdsObject.getBoxId());
        setBoxName(kdsObject.getBoxName());
        setCookCount(kdsObject.getCookCount());
        setCookFinish(kdsObject.getCookFinish());
        setCreateTime(kdsObject.getCreateTime());
        setDisAccNum(kdsObject.getDisAccNum());
        setDisNum(kdsObject.getDisNum());
        setEntityId(kdsObject.getEntityId());
        setFinishTime(kdsObject.getFinishTime());
        setInsId(kdsObject.getInsId());
        setInstanceStatus(kdsObject.getInstanceStatus());
        setInsType(kdsObject.getInsType());
        setIsAdd(kdsObject.getIsAdd());
        setLoadTime(kdsObject.getLoadTime());
        setMakeCount(kdsObject.getMakeCount());
        setMakeFinish(kdsObject.getMakeFinish());
        setMarkCount(kdsObject.getMarkCount());
        setMarkFinish(kdsObject.getMarkFinish());
        setNum(kdsObject.getNum());
        setOrderId(kdsObject.getOrderId());
        setParentId(kdsObject.getParentId());
        setTimeoutMillis(kdsObject.getTimeoutMillis());
        setCreateTime(kdsObject.getCreateTime());
        // setOpTime writes updateTime, which keeps the round trip with transToChef symmetric: a
        // status with update time 1000 comes back out of transToChef with update time 1000.
        setOpTime(kdsObject.getUpdateTime());
        setLastVer(kdsObject.getLastVer());
        setIsValid(kdsObject.getIsValid());
    }

    @Override
    public int getIsValid() {
        return this.isValid;
    }

    @Override
    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    @Override
    public int getLastVer() {
        return this.lastVer;
    }

    @Override
    public void setLastVer(int lastVer) {
        this.lastVer = lastVer;
    }

    @Override
    public long getCreateTime() {
        return this.createTime;
    }

    @Override
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    // The op time of this table is kept in the updateTime field.
    @Override
    public long getOpTime() {
        return this.updateTime;
    }

    @Override
    public void setOpTime(long opTime) {
        this.updateTime = opTime;
    }

    /**
     * Gives the incoming row t this row's primary key and returns t itself, so the result carries
     * t's values under the existing row's identity. t is changed in place and is not copied.
     */
    @Override
    public KdsSplitStatusTable update(KdsSplitStatusTable t) {
        t.setPrimaryValue(this.getPrimaryValue());
        return t;
    }

    /**
     * Passes this row to KdsTableUtils.init and then returns the same instance, so callers can
     * chain on the return value or keep using the original reference.
     */
    @Override
    public KdsSplitStatusTable insert() {
        KdsTableUtils.init(this);
        return this;
    }

    /**
     * Accepts t only when its lastVer is strictly greater than this row's. With this row at 5, an
     * incoming 6 passes, while 5 or 4 is rejected, so replaying the same version is not treated as
     * an update.
     */
    @Override
    public boolean isUpdateValid(KdsSplitStatusTable t) {
        return t.getLastVer() > this.getLastVer();
    }

    @Override
    public int getUploadve() {
        return this.uploadve;
    }

    @Override
    public void setUploadve(int uploadve) {
        this.uploadve = uploadve;
    }

    /**
     * The key column name is read from the DAO's Id property, so it follows the DAO's column
     * mapping rather than a string written here.
     */
    @Override
    public String getPrimaryColumnName() {
        return KdsSplitStatusTableDao.Properties.Id.columnName;
    }

    @Override
    public String getPrimaryValue() {
        return String.valueOf(getId());
    }

    /**
     * Parses with Long.valueOf and unboxes into setId. A null or non-numeric value such as "abc",
     * or one outside the long range, throws NumberFormatException and leaves id unchanged.
     */
    @Override
    public void setPrimaryValue(String primaryValue) {
        setId(Long.valueOf(primaryValue));
    }

    @Override
    public String getSyncName() {
        return SYNC_NAME_SPLITE_STATUS;
    }

    /**
     * Reads the same field as getOpTime, so the two getters always return the same value.
     */
    public long getUpdateTime() {
        return this.updateTime;
    }

    /**
     * Writing here also changes what getOpTime returns and what transToChef sends as the update
     * time.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
