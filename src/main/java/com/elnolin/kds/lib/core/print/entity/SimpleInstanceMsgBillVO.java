/*
 * Flattened view of one ordered dish for a printed slip. It can be built empty and filled through
 * setters, or copied from an InstanceSplitUserTable row. getNumAndUnit turns the quantities and
 * units into the quantity text printed for the dish. Quantities are multiplied by parentNum, which
 * starts at 1 and has no setter in this class, and are formatted with at most two decimals.
 * isAddition also has no setter here; when it is set, the quantity text switches to a starred form
 * without a unit.
 */
package com.elnolin.kds.lib.core.print.entity;

import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.R;
import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.commons.lang3.StringUtils;

public class SimpleInstanceMsgBillVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Up to two fraction digits, with trailing zeros dropped and no required integer digit: 3.0
     * gives "3", 1.256 gives "1.26", and 0.5 gives ".5".
     */
    private static final NumberFormat NF = new DecimalFormat("##.##");

    /**
     * 实例id
     */
    private String id;

    /**
     * 菜品备注
     */
    private String memo;

    /**
     * 菜品名称
     */
    private String name;

    /**
     * 制作方案
     */
    private String makeName;

    /**
     * 规格名称
     */
    private String specName;

    /**
     * When this is not blank, getNumAndUnit prints it after the quantity in place of unit.
     */
    private String specDetailName;

    /**
     * 口味
     */
    private String taste;

    /**
     * 份数
     */
    private Double num;

    /**
     * 点单份数
     */
    private Double accountNum;

    /**
     * 下单时间
     */
    private Long createTime;

    /**
     * 单位
     */
    private String unit;

    /**
     * 点单单位
     */
    private String accountUnit;

    /**
     * 菜品的出品部门id
     */
    private String pantryId;

    /**
     * No setter exists for this field, so only the default null is returned unless the field is
     * set reflectively.
     */
    private String parentInsMemo;

    /**
     * 是否为加菜,加菜需要在前面加*
     */
    private boolean isAddition;

    /**
     * 菜品父单份数
     */
    private double parentNum = 1;
    /**
     * 菜品的打印第二语言内容
     */
    private String secondLang;

    /**
     * 菜品的编号
     */
    private String menuCode;

    public SimpleInstanceMsgBillVO() {
    }

    /**
     * A null table leaves every field at its default. id and pantryId are never copied from the
     * table.
     */
    public SimpleInstanceMsgBillVO(InstanceSplitUserTable instanceSplitUserTable) {
        if (instanceSplitUserTable != null) {
            StringBuilder sb = new StringBuilder();
            // The gift prefix comes first and the kind 3 or 4 prefix second. Both can apply, and
            // both go before the instance name.
            if (instanceSplitUserTable.getGift() == 1) {
                sb.append(Utils.getContext().getString(R.string.instance_present));
            }
            if (instanceSplitUserTable.kind == 3 || instanceSplitUserTable.kind == 4) {
                sb.append(Utils.getContext().getString(R.string.instance_self));
            }
            this.name = sb.append(instanceSplitUserTable.instanceName).toString();

            this.accountNum = instanceSplitUserTable.getAccountNum();
            this.createTime = instanceSplitUserTable.getCreateTime();
            this.makeName = instanceSplitUserTable.makename;
            this.num = instanceSplitUserTable.getNum();
            // The table's spec detail name goes into specName, not specDetailName. An object built
            // here therefore uses the unit branches of getNumAndUnit until setSpecDetailName is
            // called.
            this.specName = instanceSplitUserTable.getSpecDetailName();
            this.taste = instanceSplitUserTable.getTaste();
            this.memo = instanceSplitUserTable.orderMemo;
            // orderTime and createTime both receive the table's create time.
            this.orderTime = instanceSplitUserTable.getCreateTime();
            this.unit = instanceSplitUserTable.getUnit();
            this.accountUnit = instanceSplitUserTable.getAccountUnit();
        }
    }

    /**
     * 加料
     */
    private String addMaterials = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getTaste() {
        return taste;
    }

    public void setTaste(String taste) {
        this.taste = taste;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getAccountUnit() {
        return accountUnit;
    }

    public void setAccountUnit(String accountUnit) {
        this.accountUnit = accountUnit;
    }

    public String getPantryId() {
        return pantryId;
    }

    public void setPantryId(String pantryId) {
        this.pantryId = pantryId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getSpecDetailName() {
        return specDetailName;
    }

    public void setSpecDetailName(String specDetailName) {
        this.specDetailName = specDetailName;
    }

    /**
     * True when accountUnit is non-blank and differs from unit, and the comparison is
     * case-sensitive. For example, unit "kg" with accountUnit "box" gives true, and a null unit
     * with accountUnit "box" also gives true.
     */
    public boolean isTwoAccount() {
        return !StringUtils.isBlank(accountUnit) && !accountUnit.equals(unit);
    }

    /**
     * num must be non-null, and accountNum too in the two-unit case, because both are unboxed for
     * the multiplication. For an addition with num 2 and parentNum 1, the result is "*2": the star
     * marks the added dish, and no unit is printed.
     */
    public String getNumAndUnit() {
        if (isAddition) {
            return "*" + NF.format(num * parentNum);
        }
        final StringBuilder numAndUnit = new StringBuilder();
        // Two units: the ordered quantity and its unit, a slash, then the quantity in the stock
        // unit or spec detail name. With accountNum 2 and accountUnit "box", num 1.5 and unit
        // "kg", and parentNum 1, the result is "2box/1.5kg".
        if (isTwoAccount()) {
            if (StringUtils.isNotBlank(specDetailName)) {
                numAndUnit.append(NF.format(accountNum * parentNum))
                        .append(accountUnit).append("/")
                        .append(NF.format(num * parentNum)).append(specDetailName);
            } else {
                numAndUnit.append(NF.format(accountNum * parentNum))
                        .append(accountUnit).append("/")
                        .append(NF.format(num * parentNum)).append(unit);
            }
        } else {
            // One unit: num 3 with unit "kg" gives "3kg". A non-blank specDetailName replaces the
            // unit.
            if (StringUtils.isNotBlank(specDetailName)) {
                numAndUnit.append(NF.format(num * parentNum)).append(specDetailName);
            } else {
                numAndUnit.append(NF.format(num * parentNum)).append(unit);
            }
        }
        return numAndUnit.toString();
    }

    //订单时间
    private Long orderTime;

    public Long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(Long orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * 设置加料，空值不覆盖
     */
    public void setAddMaterials(String addMaterials) {
        // null and "" are ignored, so the field keeps its "" default or the last non-empty value.
        // A whitespace-only string is not empty and does replace it.
        if (!StringUtils.isEmpty(addMaterials)) {
            this.addMaterials = addMaterials;
        }
    }

    /**
     * 获取加料
     */
    public String getAddMaterials() {
        return addMaterials;
    }

    public String getParentInsMemo() {
        return this.parentInsMemo;
    }

    public String getSecondLang() {
        return secondLang;
    }

    public void setSecondLang(String secondLang) {
        this.secondLang = secondLang;
    }

    public String getMenuCode() {
        // Returns "" for null or whitespace-only codes, so callers never get null here.
        return StringUtils.isBlank(this.menuCode) ? "" : this.menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }
}
