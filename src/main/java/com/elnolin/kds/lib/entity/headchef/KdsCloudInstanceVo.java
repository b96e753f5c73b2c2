/*
 * Holds one dish item's details for display: name, spec, unit, taste, making method, memo,
 * quantities, flags, split ids and times. Every field is private and has one plain getter and
 * setter that copy the value with no check, so the object is a passive carrier whose contents are
 * whatever its builder set. Unset numeric fields read as 0 and unset strings as null.
 */
package com.elnolin.kds.lib.entity.headchef;

/**
 * Description:品项详细类
 */
public class KdsCloudInstanceVo {

    /**
     * Reads 0 when never set; kept as a long like splitId and splitUserId.
     */
    private long parentId;
    private int add;//是否加菜
    private int status;//"状态，0：未终结，1：已终结"
    private int gift;//是否赠菜
    /**
     * Both times are raw longs, with no unit conversion done in this class.
     */
    private long cookTime;
    private long loadTime;
    private int hurryFlag;//是否在催菜清单中，0：不在，1：在
    private int wait;//是否在等菜清单中，0：不在，1：在
    private String orderId;
    private String accountUnit;//记账单位
    private String makeName;//做法，多个做法参数名+数量也写在一起
    private String specDetailName;//规格名
    private String name;//品项名
    private String unit;//单位
    private String comboInstanceName;
    private String comboInstanceTaste;
    private String taste;
    private String memo;
    /**
     * Quantities are doubles so fractional portions can be shown; both start at 0.0.
     */
    private double displayAccountNum;
    private double displayNum;
    /**
     * Split ids are longs that read 0 until their setter is called.
     */
    private long splitId;
    private long splitUserId;
    /**
     * Stored as a plain int, so any value outside the listed 1 to 4 is accepted as is.
     */
    private int type;//品项类型:1:单品;2:套餐;3:套餐组;4:套餐品;

    /**
     * Returns whatever was last set, or 0 if nothing was.
     */
    public long getSplitUserId() {
        return splitUserId;
    }

    public void setSplitUserId(long splitUserId) {
        this.splitUserId = splitUserId;
    }

    public long getSplitId() {
        return splitId;
    }

    public void setSplitId(long splitId) {
        this.splitId = splitId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    /**
     * String fields such as this return null until their setter runs.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getDisplayNum() {
        return displayNum;
    }

    /**
     * Stores the value unchanged; no rounding or range check is applied.
     */
    public void setDisplayNum(double displayNum) {
        this.displayNum = displayNum;
    }

    public double getDisplayAccountNum() {
        return displayAccountNum;
    }

    public void setDisplayAccountNum(double displayAccountNum) {
        this.displayAccountNum = displayAccountNum;
    }

    public String getSpecDetailName() {
        return specDetailName;
    }

    public void setSpecDetailName(String specDetailName) {
        this.specDetailName = specDetailName;
    }

    public String getTaste() {
        return taste;
    }

    public void setTaste(String taste) {
        this.taste = taste;
    }

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    /**
     * Flags like gift, hurryFlag, wait and add are ints, so callers test them against numbers
     * rather than booleans.
     */
    public int getGift() {
        return gift;
    }

    public void setGift(int gift) {
        this.gift = gift;
    }

    public int getHurryFlag() {
        return hurryFlag;
    }

    public void setHurryFlag(int hurryFlag) {
        this.hurryFlag = hurryFlag;
    }

    public int getWait() {
        return wait;
    }

    public void setWait(int wait) {
        this.wait = wait;
    }

    public int getAdd() {
        return add;
    }

    public void setAdd(int add) {
        this.add = add;
    }

    /**
     * An unset load time reads as 0, the same as cook time.
     */
    public long getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public long getCookTime() {
        return cookTime;
    }

    public void setCookTime(long cookTime) {
        this.cookTime = cookTime;
    }

    /**
     * Reads 0 on a fresh object, the unterminated state per the field comment.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAccountUnit() {
        return accountUnit;
    }

    public void setAccountUnit(String accountUnit) {
        this.accountUnit = accountUnit;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    public String getMemo() {
        return memo;
    }

    /**
     * Accepts null or empty text as given.
     */
    public void setMemo(String memo) {
        this.memo = memo;
    }
}
