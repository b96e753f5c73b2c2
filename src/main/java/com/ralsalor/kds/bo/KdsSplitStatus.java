/*
 * Carries the state of one split-bill instance at a station: identity links (own id, parent id,
 * instance, shop, bill and order ids), quantities stored as doubles, integer cook, mark and make
 * counts with matching status codes, and timing values. All members are plain field accessors with
 * no checks or derived values, so callers keep counts, status codes and quantities consistent
 * themselves. Numeric fields start at 0 and boxName at the empty string until set.
 */
package com.ralsalor.kds.bo;

import com.ralsalor.kds.bo.base.KdsBaseBo;

/**
 * 拆单状态
 *
 **/
public class KdsSplitStatus extends KdsBaseBo {

    /**
     * ID
     */
    private long id;
    /**
     * 父ID
     */
    private long parentId;
    /**
     * 实例ID
     */
    private String insId;
    /**
     * 商铺ID
     */
    private String entityId;
    /**
     * 单据ID
     */
    private String billId;
    /**
     * 单据中查询实体的id
     */
    private String orderId;
    /**
     * 加菜状态
     */
    private int isAdd;
    /**
     * 实例类型
     * 1：菜品
     * 2：套餐
     * 3：基础套餐明细
     * 4：分单合计
     */
    private int insType;
    /**
     * 档口实例数量
     */
    private double num;
    /**
     * 已划菜数量
     */
    private double accNum;
    /**
     * 称重数
     */
    private double disNum;
    /**
     * 称重已划菜数
     */
    private double disAccNum;
    /**
     * 加工数量
     */
    private int cookCount;
    /**
     * 标记完成数量
     */
    private int markCount;
    /**
     * 制作数量
     */
    private int makeCount;
    /**
     * 加工状态
     * 0:分配中
     * 1:未处理
     * 2:加工中
     * 3:提交MES
     * 4:加工完成
     * 5:标记中
     * 6:标记完成
     * 7:称重确认
     * 8:作废
     * 9:挂菜
     */
    private int cookFinish;
    /**
     * 标记状态
     */
    private int markFinish;
    /**
     * 制作状态
     * 0:分配的
     * 1:未处理
     * 2:打印中
     * 4:制作完
     * 5:已上架
     * 6:已转菜
     * 7:已发送
     * 8:已归档
     * 11:等待打印
     * 12:作废
     */
    private int makeFinish;
    /**
     * 单据最长承诺时间
     */
    private int timeoutMillis;
    /**
     * 单据状态码
     */
    private int instanceStatus;
    /**
     * 加入队列的时间
     */
    private long loadTime;
    /**
     * 表位id
     */
    private long boxId;
    /**
     * 表位名称
     */
    private String boxName = "";
    /**
     * 完成(起菜)时间
     */
    private long finishTime;

    /**
     * Primitive ids and numbers default to 0, so an instance that was never filled reports id 0
     * and parentId 0.
     */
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

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getInsId() {
        return insId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public int getInsType() {
        return insType;
    }

    public void setInsType(int insType) {
        this.insType = insType;
    }

    public double getNum() {
        return num;
    }

    /**
     * Quantities are doubles so fractional amounts are kept; the setter stores any value, so
     * keeping accNum within num, for instance at most 2.0 when num is 2.0, rests with the caller.
     */
    public void setNum(double num) {
        this.num = num;
    }

    public double getAccNum() {
        return accNum;
    }

    public void setAccNum(double accNum) {
        this.accNum = accNum;
    }

    public double getDisNum() {
        return disNum;
    }

    /**
     * The pair disNum and disAccNum is kept separate from num and accNum; setting one pair never
     * changes the other.
     */
    public void setDisNum(double disNum) {
        this.disNum = disNum;
    }

    public double getDisAccNum() {
        return disAccNum;
    }

    public void setDisAccNum(double disAccNum) {
        this.disAccNum = disAccNum;
    }

    public int getCookCount() {
        return cookCount;
    }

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

    /**
     * Stores any int; the status codes listed on the field are not checked, so an unlisted code
     * such as 10 is kept as given.
     */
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

    /**
     * Make status is tracked independently of cook and mark status; updating one of the three
     * codes leaves the other two untouched.
     */
    public void setMakeFinish(int makeFinish) {
        this.makeFinish = makeFinish;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    /**
     * Held as an int, so the largest storable value, 2147483647 milliseconds, is about 24.8 days;
     * a larger long would have to be narrowed before this call.
     */
    public void setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public int getInstanceStatus() {
        return instanceStatus;
    }

    public void setInstanceStatus(int instanceStatus) {
        this.instanceStatus = instanceStatus;
    }

    public long getLoadTime() {
        return loadTime;
    }

    /**
     * Raw long value that stays 0 until set; no unit conversion happens here.
     */
    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public long getBoxId() {
        return boxId;
    }

    public void setBoxId(long boxId) {
        this.boxId = boxId;
    }

    public String getBoxName() {
        return boxName;
    }

    /**
     * boxName starts as the empty string, but this setter stores null too, after which getBoxName
     * returns null.
     */
    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }
}
