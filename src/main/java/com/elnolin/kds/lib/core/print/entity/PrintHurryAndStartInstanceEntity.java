/*
 * Builds the print payload for a hurry or start-cooking ticket from one InstanceSplitUserTable
 * row. The constructor picks the title by isHurry and then takes one of two paths. For a
 * whole-order print it sets only a message. For a single dish it fills the name, quantity, spec,
 * taste, additions and memo, then adds itself to instanceVOs. Display strings come from Android
 * resources through Utils.getContext, and every constructed instance records the print time.
 */
package com.elnolin.kds.lib.core.print.entity;

import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.R;
import com.elnolin.kds.lib.entity.BaseEntity;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description 打印临上需要的实体
 */
public class PrintHurryAndStartInstanceEntity extends BaseEntity{
    private String areaName = null;
    private String mealMark;
    private String seatName = null;
    private String message = null;
    private int code = 0;
    /**
     * Starts as an empty ArrayList so addSimpleInstanceVO works without setup.
     */
    private List<PrintHurryAndStartInstanceEntity> instanceVOs = new ArrayList<>();
    private String orderMemo = null;
    private String memo = null;
    private Date startTime = null;

    private String title;
    private String name = null;
    private String numAndUnit = null;
    private String addMaterials = null;
    private String specName = null;
    private String makeName = null;
    private String taste = null;
    private String parentInsMemo = null;
    private String urgeNum;

    /**
     * A null row returns at once and leaves every field at its default: title null, code 0, an
     * empty instanceVOs list and a null startTime.
     */
    public PrintHurryAndStartInstanceEntity(InstanceSplitUserTable instance, boolean isUpOrder, boolean isHurry) {
        if (instance == null) {
            return;
        }

        if(isHurry){
            setTitle(Utils.getContext().getString(R.string.hurry_instance));
        } else {
            setTitle(Utils.getContext().getString(R.string.start_instance));
        }

        // The row's seat name goes into areaName, not seatName; getAreaSeat checks areaName first.
        setAreaName(instance.getOrderSeatName());
        setCode(instance.getOrderCode());
        // For a whole-order print, only message is chosen: print_hurry_order when hurrying,
        // otherwise print_up_order. Name, quantity, additions and instanceVOs stay unset.
        if(isUpOrder){
            message=Utils.getContext().getString(isHurry?R.string.print_hurry_order:R.string.print_up_order);
        } else {
            if(isHurry){
                // The addition runs before the string join, so a stored hurry count of 2 gives "3"
                // rather than "21". The count therefore includes the current hurry.
                setUrgeNum(instance.getHurryCount()+1+"");
            }
            //name
            if(isHurry){
                setName(Utils.getContext().getString(R.string.hurry_tag)+instance.instanceName);
            } else{
                setName(Utils.getContext().getString(R.string.start_tag)+instance.instanceName);
            }
            //num and unit
            setNumAndUnit((int)instance.getAccountNum()+instance.getAccountUnit());
            //make name
            setMakeName(instance.getMakename());
            //spec name
            setSpecName(instance.getSpecDetailName());
            //taste
            setTaste(instance.getTaste());
            //add materials
            addMaterials=createAddMaterials(instance);
            //order ins memo
            setOrderMemo(instance.getOrderMemo());
            //simple instance vo
            addSimpleInstanceVO(this);
        }

        //打印时间
        setStartTime(new Date(System.currentTimeMillis()));
    }
    /**
     * Builds a GoodsDishDO from the row and its make status, then appends each addition as name,
     * number and unit followed by a comma. For example, two additions give "A1x,B2y," with a
     * trailing comma. The result is "" when the type is skipped or there are no additions.
     */
    private String createAddMaterials(InstanceSplitUserTable instance) {
        StringBuilder addSb = new StringBuilder();
        // dish types 3 and -1 carry no additions
        if (instance.getType() != 3 && instance.getType() != -1) {
            GoodsDishDO dishDO = new GoodsDishDO(instance, instance.getMakeStatus().intValue());
            List<GoodsDishDO> additions = dishDO.getAdditions();
            for (GoodsDishDO addition : additions) {
                addSb.append(addition.getData().getInstanceName());
                addSb.append(addition.getData().getNum());
                addSb.append(addition.getData().getUnit());
                addSb.append(",");
            }
        }
        return addSb.toString();
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getOrderMemo() {
        return orderMemo;
    }

    public void setOrderMemo(String orderMemo) {
        this.orderMemo = orderMemo;
    }

    public String getSeatName() {
        return seatName;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    public List<PrintHurryAndStartInstanceEntity> getInstanceVOs() {
        return instanceVOs;
    }

    public void setInstanceVOs(List<PrintHurryAndStartInstanceEntity> instanceVOs) {
        this.instanceVOs = instanceVOs;
    }

    /**
     * Appends to whatever list is current, which is the one passed to setInstanceVOs if that was
     * called.
     */
    public void addSimpleInstanceVO(PrintHurryAndStartInstanceEntity vo) {
        instanceVOs.add(vo);
    }

    /**
     * Returns areaName when it is not blank. Otherwise it returns seatName when that is not blank,
     * and otherwise "". Blank means null, empty or only whitespace. The constructor fills only
     * areaName, so seatName is used only after setSeatName.
     */
    public String getAreaSeat() {
        StringBuilder builder = new StringBuilder();
        if (StringUtils.isBlank(areaName)) {
            if (StringUtils.isBlank(seatName)) {
                return "";
            } else {
                return seatName;
            }
        }
        return builder.append(areaName).toString();
    }

    public String getMealMark() {
        return mealMark;
    }

    public void setMealMark(String mealMark) {
        this.mealMark = mealMark;
    }

    public String getUrgeNum() {
        return urgeNum;
    }

    public void setUrgeNum(String urgeNum) {
        this.urgeNum = urgeNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumAndUnit() {
        return numAndUnit;
    }

    public void setNumAndUnit(String numAndUnit) {
        this.numAndUnit = numAndUnit;
    }

    public String getAddMaterials() {
        return addMaterials;
    }

    public void setAddMaterials(String addMaterials) {
        this.addMaterials = addMaterials;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public String getTaste() {
        return taste;
    }

    public void setTaste(String taste) {
        this.taste = taste;
    }

    public String getParentInsMemo() {
        return parentInsMemo;
    }

    public void setParentInsMemo(String parentInsMemo) {
        this.parentInsMemo = parentInsMemo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
