package com.elnolin.kds.lib.entity.db.kdssoa;

import com.ralsalor.kds.bo.KdsInstanceSplit;
import com.google.gson.annotations.SerializedName;
import com.elnolin.kds.lib.entity.db.KdsTableUtils;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.dao.KdsInstanceSplitTableDao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class KdsInstanceSplitTable extends BaseTable implements BaseChef<KdsInstanceSplit, KdsInstanceSplitTable>, SyncDo {

    public static final String SYNC_NAME_INSTANCE_SPLIT = "KdsInstanceSplit";


    @Id
    @SerializedName("splitId")
    public long id;
    public int uploadve = -1;

    /**
     * 品牌id
     */
    public String entityId;
    /**
     * 菜品单ID
     */
    public String instanceBillId;
    /**
     * 菜品id
     */
    public String instanceId;
    /**
     * 订单号
     */
    public String orderId;
    /**
     * 拆菜类型
     */
    public int splitType;
    /**
     * 拆菜父级 ID
     */
    public long parentSplitId;
    /**
     * 合单锁
     */
    public int combineLock;
    /**
     * 菜品名
     */
    public String instanceName;
    /**
     * 菜品 id
     */
    public String menuId;
    /**
     * 菜品数量
     */
    public Double num;
    /**
     * 结账数量
     */
    public Double accountNum;
    /**
     * 业务需要显示的数量
     */
    public Double displayNum;
    /**
     * 业务需要显示的结账数量
     */
    public Double displayAccountNum;
    /**
     * 制作中数量
     */
    public Double cookedNum;
    /**
     * 已标记数量
     */
    public Double markedNum;
    /**
     * 是否加菜
     */
    public int isAdd;
    /**
     * 出品状态
     */
    public int cookStatus;
    /**
     * 出品时间
     */
    public long cookTime;
    /**
     * 出品人
     */
    public String cookUser;
    /**
     * 会签状态
     */
    public int markStatus;
    /**
     * 会签时间
     */
    public long markTime;
    /**
     * 会签人
     */
    public String markUser;
    /**
     * 订单状态
     */
    public int orderStatus;
    /**
     * 制作状态
     */
    public int instanceStatus;
    /**
     * 菜品单拒单标志
     */
    public int instanceCancelConfirmFlag;
    /**
     * 订单拒单标志
     */
    public int orderCancelConfirmFlag;
    /**
     * 超时毫秒数
     */
    public int timeoutMillis;
    /**
     * 加载时间
     */
    public long loadTime;
    /**
     * 可合数量
     */
    public int combineNum;

    /**
     * 组合菜品要求
     */
    public String comboInstanceTaste;

    public long createTime;

    public long updateTime;

    public long opTime;

    public int isValid;

    public int lastVer;

    /**
     * 制作标记
     */
    private Integer makeStatus;
    /**
     * 制作时间
     */
    private Long makeTime;
    /**
     * 制作人
     */
    private String makeUser;
    /**
     * 套餐子菜是否可以合并显示
     */
    private int comboInstanceCombineFlag;

    /**
     * 排队标识
     */
    private int isWait;
    private long startTime;


    @Generated(hash = 1704942665)
    public KdsInstanceSplitTable() {
    }

    @Generated(hash = 44537444)
    public KdsInstanceSplitTable(long id, String entityId, String instanceBillId,
            String instanceId, String orderId, int splitType, long parentSplitId,
            int combineLock, String instanceName, String menuId, Double num,
            Double accountNum, Double displayNum, Double displayAccountNum,
            Double cookedNum, Double markedNum, int isAdd, int cookStatus,
            long cookTime, String cookUser, int markStatus, long markTime,
            String markUser, int orderStatus, int instanceStatus,
            int instanceCancelConfirmFlag, int orderCancelConfirmFlag,
            int timeoutMillis, long loadTime, int combineNum,
            String comboInstanceTaste, int uploadve, long createTime,
            long updateTime, long opTime, int isValid, int lastVer,
            Integer makeStatus, Long makeTime, String makeUser,
            int comboInstanceCombineFlag, int isWait, long startTime) {
        this.id = id;
        this.entityId = entityId;
        this.instanceBillId = instanceBillId;
        this.instanceId = instanceId;
        this.orderId = orderId;
        this.splitType = splitType;
        this.parentSplitId = parentSplitId;
        this.combineLock = combineLock;
        this.instanceName = instanceName;
        this.menuId = menuId;
        this.num = num;
        this.accountNum = accountNum;
        this.displayNum = displayNum;
        this.displayAccountNum = displayAccountNum;
        this.cookedNum = cookedNum;
        this.markedNum = markedNum;
        this.isAdd = isAdd;
        this.cookStatus = cookStatus;
        this.cookTime = cookTime;
        this.cookUser = cookUser;
        this.markStatus = markStatus;
        this.markTime = markTime;
        this.markUser = markUser;
        this.orderStatus = orderStatus;
        this.instanceStatus = instanceStatus;
        this.instanceCancelConfirmFlag = instanceCancelConfirmFlag;
        this.orderCancelConfirmFlag = orderCancelConfirmFlag;
        this.timeoutMillis = timeoutMillis;
        this.loadTime = loadTime;
        this.combineNum = combineNum;
        this.comboInstanceTaste = comboInstanceTaste;
        this.uploadve = uploadve;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.opTime = opTime;
        this.isValid = isValid;
        this.lastVer = lastVer;
        this.makeStatus = makeStatus;
        this.makeTime = makeTime;
        this.makeUser = makeUser;
        this.comboInstanceCombineFlag = comboInstanceCombineFlag;
        this.isWait = isWait;
        this.startTime = startTime;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getInstanceBillId() {
        return instanceBillId;
    }

    public void setInstanceBillId(String instanceBillId) {
        this.instanceBillId = instanceBillId;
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

    public int getSplitType() {
        return splitType;
    }

    public void setSplitType(int splitType) {
        this.splitType = splitType;
    }

    public long getParentSplitId() {
        return parentSplitId;
    }

    public void setParentSplitId(long parentSplitId) {
        this.parentSplitId = parentSplitId;
    }

    public int getCombineLock() {
        return combineLock;
    }

    public void setCombineLock(int combineLock) {
        this.combineLock = combineLock;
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

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getInstanceStatus() {
        return instanceStatus;
    }

    public void setInstanceStatus(int instanceStatus) {
        this.instanceStatus = instanceStatus;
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

    public long getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public int getCombineNum() {
        return combineNum;
    }

    public void setCombineNum(int combineNum) {
        this.combineNum = combineNum;
    }

    public String getComboInstanceTaste() {
        return comboInstanceTaste;
    }

    public void setComboInstanceTaste(String comboInstanceTaste) {
        this.comboInstanceTaste = comboInstanceTaste;
    }

    @Override
    public KdsInstanceSplitTable update(KdsInstanceSplitTable o) {
        o.setPrimaryValue(this.getPrimaryValue());
        return o;
    }

    @Override
    public KdsInstanceSplitTable insert() {
        KdsTableUtils.init(this);
        return this;
    }

    @Override
    public boolean isUpdateValid(KdsInstanceSplitTable table) {
        // only a newer version may overwrite this row
        return table.getLastVer() > this.getLastVer();
    }

    @Override
    public KdsInstanceSplit transToChef() {
        KdsInstanceSplit target = new KdsInstanceSplit();
        target.setSplitId(this.getId());
        target.setEntityId(this.getEntityId());
        target.setInstanceBillId(this.getInstanceBillId());
        target.setInstanceId(this.getInstanceId());
        target.setOrderId(this.getOrderId());
        target.setSplitType(this.getSplitType());
        target.setParentSplitId(this.getParentSplitId());
        target.setCombineLock(this.getCombineLock());
        target.setInstanceName(this.getInstanceName());
        target.setMenuId(this.getMenuId());
        target.setNum(this.getNum());
        target.setAccountNum(this.getAccountNum());
        target.setDisplayNum(this.getDisplayNum());
        target.setDisplayAccountNum(this.getDisplayAccountNum());
        target.setCookedNum(this.getCookedNum());
        target.setMarkedNum(this.getMarkedNum());
        target.setIsAdd(this.getIsAdd());
        target.setCookStatus(this.getCookStatus());
        target.setCookTime(this.getCookTime());
        target.setCookUser(this.getCookUser());
        target.setMarkStatus(this.getMarkStatus());
        target.setMarkTime(this.getMarkTime());
        target.setMarkUser(this.getMarkUser());
        target.setOrderStatus(this.getOrderStatus());
        target.setInstanceStatus(this.getInstanceStatus());
        target.setInstanceCancelConfirmFlag(this.getInstanceCancelConfirmFlag());
        target.setOrderCancelConfirmFlag(this.getOrderCancelConfirmFlag());
        target.setTimeoutMillis(this.getTimeoutMillis());
        target.setLoadTime(this.getLoadTime());
        target.setCombineNum(this.getCombineNum());
        target.setComboInstanceTaste(this.getComboInstanceTaste());

        target.setIsValid(this.getIsValid());
        target.setLastVer(this.getLastVer());
        target.setCreateTime(this.getCreateTime());
        target.setUpdateTime(this.getOpTime());
        target.setMakeStatus(getMakeStatus());
        target.setMakeTime(getMakeTime());
        target.setMakeUser(getMakeUser());

        return target;
    }

    @Override
    public void transFromChef(KdsInstanceSplit source) {
        this.setId(source.getSplitId());

        this.setEntityId(source.getEntityId());
        this.setInstanceBillId(source.getInstanceBillId());
        this.setInstanceId(source.getInstanceId());
        this.setOrderId(source.getOrderId());
        this.setSplitType(source.getSplitType());
        this.setParentSplitId(source.getParentSplitId());
        this.setCombineLock(source.getCombineLock());
        this.setInstanceName(source.getInstanceName());
        this.setMenuId(source.getMenuId());
        this.setNum(source.getNum());
        this.setAccountNum(source.getAccountNum());
        this.setDisplayNum(source.getDisplayNum());
        this.setDisplayAccountNum(source.getDisplayAccountNum());
        this.setCookedNum(source.getCookedNum());
        this.setMarkedNum(source.getMarkedNum());
        this.setIsAdd(source.getIsAdd());
        this.setCookStatus(source.getCookStatus());
        this.setCookTime(source.getCookTime());
        this.setCookUser(source.getCookUser());
        this.setMarkStatus(source.getMarkStatus());
        this.setMarkTime(source.getMarkTime());
        this.setMarkUser(source.getMarkUser());
        this.setOrderStatus(source.getOrderStatus());
        this.setInstanceStatus(source.getInstanceStatus());
        this.setInstanceCancelConfirmFlag(source.getInstanceCancelConfirmFlag());
        this.setOrderCancelConfirmFlag(source.getOrderCancelConfirmFlag());
        this.setTimeoutMillis(source.getTimeoutMillis());
        this.setLoadTime(source.getLoadTime());
        this.setCombineNum(source.getCombineNum());
        this.setComboInstanceTaste(source.getComboInstanceTaste());

        this.setIsValid(source.getIsValid());
        this.setLastVer(source.getLastVer());
        this.setCreateTime(source.getCreateTime());
        this.setOpTime(source.getUpdateTime());
        this.setMakeStatus(source.getMakeStatus());
        this.setMakeTime(source.getMakeTime());
        this.setMakeUser(source.getMakeUser());
    }

    @Override
    public String getPrimaryColumnName() {
        return KdsInstanceSplitTableDao.Properties.Id.columnName;
    }

    @Override
    public String getPrimaryValue() {
        return String.valueOf(this.getId());
    }

    @Override
    public void setPrimaryValue(String value) {
        this.setId(Long.valueOf(value));
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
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

    public Integer getMakeStatus() {
        return this.makeStatus;
    }

    public void setMakeStatus(Integer makeStatus) {
        this.makeStatus = makeStatus;
    }

    public Long getMakeTime() {
        return this.makeTime;
    }

    public void setMakeTime(Long makeTime) {
        this.makeTime = makeTime;
    }

    public String getMakeUser() {
        return this.makeUser;
    }

    public void setMakeUser(String makeUser) {
        this.makeUser = makeUser;
    }

    public int getComboInstanceCombineFlag() {
        return this.comboInstanceCombineFlag;
    }

    public void setComboInstanceCombineFlag(int comboInstanceCombineFlag) {
        this.comboInstanceCombineFlag = comboInstanceCombineFlag;
    }

    public int getIsWait() {
        return this.isWait;
    }

    public void setIsWait(int isWait) {
        this.isWait = isWait;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String getSyncName() {
        return SYNC_NAME_INSTANCE_SPLIT;
    }

}
