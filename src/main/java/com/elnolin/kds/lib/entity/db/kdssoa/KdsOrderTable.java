/*
 * Holds one order row as a database entity and converts it both ways with the KdsOrder business
 * object: transFromChef fills the row from a KdsOrder, and transToChef builds a fresh KdsOrder
 * from it. An incoming copy of the same order is merged through update, which checks lastVer and
 * then the modifyTime and opTime stamps before taking the newer fields. isUpdateValid offers a
 * stricter test on lastVer alone. The primary-key methods use orderId rather than the transient
 * id, and getSyncName tags every row with the "KdsOrder" sync name.
 */
package com.elnolin.kds.lib.entity.db.kdssoa;

import com.ralsalor.kds.bo.KdsOrder;
import com.elnolin.kds.lib.entity.db.KdsTableUtils;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.dao.KdsOrderTableDao;

import org.apache.commons.lang3.StringUtils;

/**
 * Most columns are public fields, read both directly and through accessors; orderKind, peopleCount
 * and areaName are private and reachable only through their getters and setters.
 */
public class KdsOrderTable extends BaseTable implements BaseChef<KdsOrder, KdsOrderTable>, SyncDo {
    /**
     * Local row id; transient keeps it out of Java serialization, and neither update nor the
     * KdsOrder conversions read or write it.
     */
    public transient Long id;
    public static final String SYNC_NAME_ORDER = "KdsOrder";


    /**
     * Starts at -1 for instances built with the no-arg constructor; the full constructor
     * overwrites it, while update and the KdsOrder conversions leave it as it is.
     */
    public int uploadve = -1;

    public String orderId;
    public String entityId;
    public String seatCode;
    public String seatId;
    public String seatName;
    public int code;
    public String areaId;
    public int orderFrom;
    public String mealMark;
    public String seatMark;
    public int status;
    public String memo;
    public int isWait;
    public int hurryFlag;
    public long openTime;
    public long loadTime;
    public long modifyTime;
    public long createTime;
    /**
     * The KdsOrder conversions do not use this field, because they map the business object's
     * updateTime to opTime instead, so only the constructor, the setter and update change it.
     */
    public long updateTime;
    public long opTime;
    public int isValid;
    public int lastVer;
    private int orderKind;
    private int peopleCount; // 就餐人数
    private String areaName; // 餐台区域名称

    public KdsOrderTable() {
    }

    /**
     * Sets every column except id, and uploadve takes the given value rather than the -1 default.
     */
    public KdsOrderTable(String orderId, String entityId, String seatCode, String seatId, String seatName, int code, String areaId, int orderFrom, String mealMark, String seatMark, int status, String memo, int isWait, int hurryFlag, long openTime, long loadTime, long modifyTime, int uploadve, long createTime, long updateTime, long opTime, int isValid, int lastVer, int orderKind, int peopleCount, String areaName) {
        this.orderId = orderId;
        this.entityId = entityId;
        this.seatCode = seatCode;
        this.seatId = seatId;
        this.seatName = seatName;
        this.code = code;
        this.areaId = areaId;
        this.orderFrom = orderFrom;
        this.mealMark = mealMark;
        this.seatMark = seatMark;
        this.status = status;
        this.memo = memo;
        this.isWait = isWait;
        this.hurryFlag = hurryFlag;
        this.openTime = openTime;
        this.loadTime = loadTime;
        this.modifyTime = modifyTime;
        this.uploadve = uploadve;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.opTime = opTime;
        this.isValid = isValid;
        this.lastVer = lastVer;
        this.orderKind = orderKind;
        this.peopleCount = peopleCount;
        this.areaName = areaName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getSeatCode() {
        return seatCode;
    }

    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }

    public String getSeatId() {
        return seatId;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    public String getSeatName() {
        return seatName;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public int getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }

    public String getMealMark() {
        return mealMark;
    }

    public void setMealMark(String mealMark) {
        this.mealMark = mealMark;
    }

    public String getSeatMark() {
        return seatMark;
    }

    public void setSeatMark(String seatMark) {
        this.seatMark = seatMark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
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

    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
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

    @Override
    public int getUploadve() {
        return uploadve;
    }

    @Override
    public void setUploadve(int uploadve) {
        this.uploadve = uploadve;
    }

    /**
     * Merges a copy of the same order into this instance in place and returns this in every
     * branch, so callers can keep using the same reference.
     */
    @Override
    public KdsOrderTable update(KdsOrderTable newAttr) {
        // Skips the merge when this lastVer is higher, or when the versions allow it but newAttr
        // is older on both modifyTime and opTime; e.g. with lastVer 3 against 3, modifyTime 100
        // against 200 and opTime 50 against 60, nothing changes, but with an incoming opTime of 70
        // the fields are copied, so one newer stamp is enough.
        if (getLastVer() <= newAttr.getLastVer()) {
            //数据是比较新的
            if (newAttr.getModifyTime() < getModifyTime() && newAttr.getOpTime() < getOpTime()) {
                //数据版本不变
                return KdsOrderTable.this;
            }
        } else {
            return KdsOrderTable.this;
        }
        // orderId, entityId, id and uploadve are never copied, so the row keeps its identity and
        // upload marker while every content and version field takes newAttr's value.
        setSeatCode(newAttr.getSeatCode());
        setSeatId(newAttr.getSeatId());
        setSeatName(newAttr.getSeatName());
        setCode(newAttr.getCode());
        setAreaId(newAttr.getAreaId());
        setOrderFrom(newAttr.getOrderFrom());
        setOrderKind(newAttr.getOrderKind());
        setMealMark(newAttr.getMealMark());
        setSeatMark(newAttr.getSeatMark());
        setStatus(newAttr.getStatus());
        setMemo(newAttr.getMemo());
        setIsWait(newAttr.getIsWait());
        setHurryFlag(newAttr.getHurryFlag());
        setPeopleCount(newAttr.getPeopleCount());
        setAreaName(newAttr.getAreaName());

        setOpenTime(newAttr.getOpenTime());
        setLoadTime(newAttr.getLoadTime());
        setOpTime(newAttr.getOpTime());
        setUpdateTime(newAttr.getUpdateTime());
        setCreateTime(newAttr.getCreateTime());
        setModifyTime(newAttr.getModifyTime());
        setIsValid(newAttr.getIsValid());
        setLastVer(newAttr.getLastVer());
        return KdsOrderTable.this;
    }

    /**
     * Passes this row to KdsTableUtils.init and returns the same instance rather than a copy.
     */
    @Override
    public KdsOrderTable insert() {
        KdsTableUtils.init(KdsOrderTable.this);
        return KdsOrderTable.this;
    }

    /**
     * Requires a strictly higher lastVer, unlike update, which also proceeds on equal versions;
     * e.g. 4 against 4 is false here, yet update may still copy.
     */
    @Override
    public boolean isUpdateValid(KdsOrderTable newKdsOrderTable) {
        return newKdsOrderTable.getLastVer() > KdsOrderTable.this.getLastVer();
    }

    /**
     * Builds a new KdsOrder on each call, so later changes to the result do not reach this row.
     */
    @Override
    public KdsOrder transToChef() {
        KdsOrder order = new KdsOrder();
        order.setOrderId(getOrderId());
        order.setEntityId(getEntityId());
        order.setSeatCode(getSeatCode());
        // A blank seatId (null, empty or whitespace) is sent as "0", so the business object never
        // receives a blank seat id.
        order.setSeatId(StringUtils.isBlank(getSeatId()) ? "0" : getSeatId());
        order.setSeatName(getSeatName());
        order.setCode(getCode());
        order.setAreaId(getAreaId());
        order.setOrderFrom(getOrderFrom());
        order.setMealMark(getMealMark());
        order.setSeatMark(getSeatMark());
        order.setStatus(getStatus());
        order.setMemo(getMemo());
        order.setIsWait(getIsWait());
        order.setHurryFlag(getHurryFlag());
        order.setOpenTime(getOpenTime());
        order.setLoadTime(getLoadTime());
        order.setModifyTime(getModifyTime());
        order.setOrderKind(getOrderKind());
        order.setPeopleCount(getPeopleCount());
        order.setAreaName(getAreaName());
        order.setIsValid(getIsValid());
        order.setLastVer(getLastVer());
        order.setCreateTime(getCreateTime());
        // The business object's updateTime carries this row's opTime, mirroring transFromChef,
        // which stores the incoming updateTime in opTime; the local updateTime field is not sent.
        order.setUpdateTime(getOpTime());
        return order;
    }

    /**
     * Overwrites this row from a KdsOrder, including orderId, while id, uploadve and updateTime
     * keep their current values.
     */
    @Override
    public void transFromChef(KdsOrder chef) {
        setOrderId(chef.getOrderId());
        setEntityId(chef.getEntityId());
        setSeatCode(chef.getSeatCode());
        // Blank seat ids become "0" on the way in as well, so both directions agree on the same
        // value.
        setSeatId(StringUtils.isBlank(chef.getSeatId()) ? "0" : chef.getSeatId());
        setSeatName(chef.getSeatName());
        setCode(chef.getCode());
        setAreaId(chef.getAreaId());
        setOrderFrom(chef.getOrderFrom());
        setMealMark(chef.getMealMark());
        setSeatMark(chef.getSeatMark());
        setStatus(chef.getStatus());
        setMemo(chef.getMemo());
        setIsWait(chef.getIsWait());
        setHurryFlag(chef.getHurryFlag());
        setOpenTime(chef.getOpenTime());
        setLoadTime(chef.getLoadTime());
        setModifyTime(chef.getModifyTime());
        setOrderKind(chef.getOrderKind());
        setPeopleCount(chef.getPeopleCount());
        setAreaName(chef.getAreaName());
        setIsValid(chef.getIsValid());
        setLastVer(chef.getLastVer());
        setCreateTime(chef.getCreateTime());
        setOpTime(chef.getUpdateTime());

    }

    /**
     * The primary-key helpers work on orderId, taking the column name from the KdsOrderTableDao
     * properties, and not on the local id.
     */
    @Override
    public String getPrimaryColumnName() {
        return KdsOrderTableDao.Properties.OrderId.columnName;
    }

    @Override
    public String getPrimaryValue() {
        return getOrderId();
    }

    @Override
    public void setPrimaryValue(String value) {
        setOrderId(value);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getOrderKind() {
        return orderKind;
    }

    public void setOrderKind(int orderKind) {
        this.orderKind = orderKind;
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

    /**
     * Returns the fixed SYNC_NAME_ORDER constant, the same for every instance.
     */
    @Override
    public String getSyncName() {
        return SYNC_NAME_ORDER;
    }
}
