/*
 * Builds a print-ready tree of kitchen ticket lines from an order or dish instance, copying
 * display fields (title, order code, seat, memo, spec, add-ons) out of the instance data when it
 * is constructed. Each constructor first runs data() to fill the fields, then sets percent from a
 * split record where one applies, then formats the quantity with getUnit(), which reads percent,
 * and finally wraps the handled, non-retreat-marked subs through children(). The map-based
 * constructors pass one id-to-split-record map down the whole tree and include only subs whose id
 * appears in it. Order nodes leave instance null and take seat code and memo from their included
 * subs.
 */
package com.elnolin.kds.library.core.bussiness.printer.bean;

import android.support.annotation.Keep;

import com.elnolin.kds.library.core.R;
import com.elnolin.kds.library.core.bussiness.instanceprovider.api.bean.KdsSplitPo;
import com.elnolin.kds.library.core.bussiness.instanceprovider.dao.KdsInstanceSplitUser;
import com.elnolin.kds.library.core.bussiness.instanceprovider.dao.KdsOrderUser;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.KdsResult;
import com.elnolin.kds.library.core.framework.monitor.logger.FLog;
import com.elnolin.kds.library.core.framework.monitor.utils.KdsDateUtils;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.utils.MathUtils;
import com.elnolin.kds.library.sdk.android.utils.OrderUtils;
import com.elnolin.kds.library.sdk.instanceprovider.WorkSetting;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Dish;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description：口水单打印时的实例
 */
@Keep
public class PrintInstance {

    private String orderSeatCode;//就餐方式
    private String orderMealMark;//取餐标记
    private String startTime;//票据开始时间
    private String addMaterials;//加料
    private String parentMemo;//所属套餐名
    private String orderCode;
    private String orderMemo;//备注
    private int type;
    private String wname;//菜品名字
    private String numAndUnit;//菜品数量和单位
    private String specDetailName;//规格
    private String orderFrom;//就餐方式 堂食，外带 。。。。，有可能桌号
    private String makeName;//做法
    private String taste;//口味
    private String title;//口水单的Title：取餐单、出品单；堂食、外送打印出来不同；
    /**
     * Set only for non-order nodes; getUnit, getInstanceName and the two add-on methods all read
     * it, so they only work on dish nodes.
     */
    private Dish instance;
    private String[] addMaterialsArray;
    /**
     * Share of the dish's display quantity that is printed: 1.0 unless a split record gives
     * handled/display, e.g. handled 2 of display 4 gives 0.5.
     */
    private Double percent = 1.0;
    private static final NumberFormat nf = new DecimalFormat("##.##");
    /**
     * Wrapped subs, filled by children() only after this node's own fields are set.
     */
    private List<PrintInstance> children = new ArrayList<>();


    /**
     * Wraps the whole handled subtree with every quantity printed at full share and no filtering
     * by split records.
     */
    public PrintInstance(Instance topInstance) {
        data(topInstance);
        percent = 1.0;
        if (topInstance instanceof Dish)
            numAndUnit = getUnit();
        children(topInstance);
    }

    public PrintInstance(Instance topInstance, KdsResult kdsResult) {
        // Indexes the split records by instance id; if two records share an id, the later one in
        // the list wins.
        HashMap<Long, KdsSplitPo> set = new HashMap<Long, KdsSplitPo>();
        for (KdsSplitPo po : kdsResult.getList()) {
            set.put(po.getId(), po);
        }
        data(topInstance);
        // Order nodes have no split record of their own and keep percent at 1.0.
        if (!topInstance.isOrder()) {
            KdsSplitPo po = set.get(topInstance.getId());
            if (po != null) {
                // Skipping a zero display quantity avoids dividing by zero; percent then stays at
                // 1.0.
                if (instance.getData().getDisplayNum() != 0) {
                    //取餐单
                    if (po.getKdsType() == WorkSetting.WORK_MODE_MAKE) {
                        percent = po.getHandledNum() / instance.getData().getDisplayNum();
                    } else {
                        //口水单
                        percent = po.getHandledNum() / instance.getData().getDisplayNum();
                    }
                }
            } else {
                // A dish without a split record is only logged and prints at full quantity.
                FLog.e("printer", "not find " + topInstance);
            }
        }
        // Must come after percent is set, because getUnit scales the display quantity by it.
        if (topInstance instanceof Dish)
            numAndUnit = getUnit();
        children(topInstance, set);
    }

    /**
     * Recursion target of the split-aware build; when reached from children(..., set), the sub's
     * id is already known to be a key of the map, so po is found.
     */
    public PrintInstance(Instance topInstance, HashMap<Long, KdsSplitPo> set) {
        data(topInstance);
        if (!topInstance.isOrder()) {
            KdsSplitPo po = set.get(topInstance.getId());
            if (instance.getData().getDisplayNum() != 0) {
                //取餐单
                if (po.getKdsType() == WorkSetting.WORK_MODE_MAKE) {
                    percent = po.getHandledNum() / instance.getData().getDisplayNum();
                } else {
                    //口水单
                    percent = po.getHandledNum() / instance.getData().getDisplayNum();
                }
            }
        }
        if (topInstance instanceof Dish)
            numAndUnit = getUnit();
        children(topInstance, set);
    }

    /**
     * Only orders and set meals get wrapped subs. For an order, each included sub overwrites
     * orderSeatCode and orderMemo, so the last one in getSubs order decides what is printed.
     */
    private void children(Instance topInstance) {
        if (topInstance.isOrder() || topInstance.isSetMeal()) {
            List<Instance> subs = topInstance.getSubs(Instance.STATUS_HANDLED);
            for (Instance sub : subs) {
                if (!sub.isRetreatMarked()) {
                    children.add(new PrintInstance(sub));
                    if (topInstance.isOrder()) {
                        orderSeatCode = ((Dish) sub).getData().getOrderSeatCode();
                        orderMemo = ((Dish) sub).getData().getOrderMemo();
                    }
                }
            }
        }
    }

    private void children(Instance topInstance, HashMap<Long, KdsSplitPo> set) {
        if (topInstance.isOrder() || topInstance.isSetMeal()) {
            List<Instance> subs = topInstance.getSubs(Instance.STATUS_HANDLED);
            for (Instance sub : subs) {
                // Subs with no split record are left out of the printout entirely, unlike in the
                // map-less variant.
                if (!sub.isRetreatMarked() && set.containsKey(sub.getId())) {
                    children.add(new PrintInstance(sub, set));
                    if (topInstance.isOrder()) {
                        orderSeatCode = ((Dish) sub).getData().getOrderSeatCode();
                        orderMemo = ((Dish) sub).getData().getOrderMemo();
                    }
                }
            }
        }
    }


    /**
     * Branches on node kind: orders copy order-level fields from KdsOrderUser and leave the dish
     * fields null, while everything else is cast to Dish and copies its dish fields. In both
     * branches the title is the draw-bill string when the kds type is WORK_MODE_SWIPE and the
     * get-bill string otherwise, and startTime is taken from the current time at construction.
     */
    private void data(Instance topInstance) {
        if (topInstance.isOrder()) {
            KdsOrderUser order = (KdsOrderUser) topInstance.getData();
            String tmp = OrderUtils.getOrderFrom(order.getOrderFrom(), order.getOrderSeatMark());
            orderFrom = tmp;
            type = topInstance.getType();
            orderCode = String.valueOf(order.orderCode);
            orderMealMark = order.orderMealMark;
            if (order.getKdsType() == WorkSetting.WORK_MODE_SWIPE) {
                title = ServiceManager.platform.getString(R.string.drawbill);
            } else {
                title = ServiceManager.platform.getString(R.string.getbill);
            }
        } else {
            instance = (Dish) topInstance;
            wname = getInstanceName();
            orderMemo = instance.getData().orderMemo;
            String tmp = OrderUtils.getOrderFrom(instance.getData().getOrderOrderFrom(), instance.getData().getOrderSeatMark());
            orderFrom = tmp;
            specDetailName = instance.getData().specDetailName;
            makeName = instance.getData().makename;
            taste = instance.getData().taste;
            type = instance.getType();
            orderCode = String.valueOf(instance.getData().orderCode);
            orderMealMark = instance.getData().orderMealMark;
            orderSeatCode = instance.getData().orderSeatCode;
            parentMemo = instance.getData().getComboInstanceName();
            if (instance.getData().getKdsType() == WorkSetting.WORK_MODE_SWIPE) {
                title = ServiceManager.platform.getString(R.string.drawbill);
            } else {
                title = ServiceManager.platform.getString(R.string.getbill);
            }
            // Add-ons are read once here, so later changes to the instance's subs do not show in
            // this object.
            addMaterials = getAddMaterials();
            addMaterialsArray = getAddMaterialArray();
        }
        startTime = KdsDateUtils.curTimePrint();
    }

    public int getType() {
        return type;
    }

    public Dish getInstance() {
        return instance;
    }

    public String getOrderMemo() {
        return orderMemo;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public String getNumAndUnit() {
        return numAndUnit;
    }

    public void setNumAndUnit(String numAndUnit) {
        this.numAndUnit = numAndUnit;
    }

    public String getSpecDetailName() {
        return specDetailName;
    }

    public String getMakeName() {
        return makeName;
    }

    public String getTaste() {
        return taste;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderMealMark() {
        return orderMealMark;
    }

    public String getOrderSeatCode() {
        return orderSeatCode;
    }

    public String[] getAddMaterialsArray() {
        return addMaterialsArray;
    }

    public String getParentMemo() {
        return parentMemo;
    }

    public String getTitle() {
        return title;
    }


    public String getStartTime() {
        return startTime;
    }

    public String getWname() {
        return wname;
    }

    public List<PrintInstance> getChildren() {
        return children;
    }

    /**
     * Builds the quantity text, or "" when num or unit is null. When both account fields are
     * present and the account unit differs from the unit, the account amount and unit follow after
     * a slash. Set-meal subs print the raw num; other dishes print displayNum times percent, e.g.
     * display 4 at percent 0.5 prints 2.0 formatted by dishCountFormat, then the unit.
     */
    public String getUnit() {
        String data = "";
        if (instance.isSetMealSub()) {
            //如果该套餐项账务数量和账务单位都不为空，并且账务单位不等于外卖单位则显示账务数量(账务单位)
            if (instance.getData().getNum() != null && instance.getData().getUnit() != null &&
                    instance.getData().getAccountUnit() != null && instance.getData().getAccountNum() != null &&
                    !instance.getData().getAccountUnit().equals(instance.getData().getUnit())) {

                data = MathUtils.dishCountFormat(instance.getData().getNum()) + "" +
                        instance.getData().getUnit() + "/" +
                        MathUtils.dishCountFormat(instance.getData().getAccountNum()) + "" +
                        instance.getData().getAccountUnit();
            } else if (instance.getData().getNum() != null && instance.getData().getUnit() != null) {
                //套餐数量
                data = MathUtils.dishCountFormat(instance.getData().getNum()) + "" + instance.getData().getUnit();
            }
        } else {
            //如果该菜品账务数量和账务单位都不为空，并且账务单位不等于外卖单位则显示账务数量(账务单位)
            if (instance.getData().getNum() != null && instance.getData().getUnit() != null &&
                    instance.getData().getAccountUnit() != null && instance.getData().getAccountNum() != null &&
                    !instance.getData().getAccountUnit().equals(instance.getData().getUnit())) {
                data = MathUtils.dishCountFormat(instance.getData().getDisplayNum() * percent) + "" +
                        instance.getData().getUnit() + "/" +
                        MathUtils.dishCountFormat(instance.getData().getAccountNum()) + "" +
                        instance.getData().getAccountUnit();
            } else if (instance.getData().getNum() != null && instance.getData().getUnit() != null) {
                data = MathUtils.dishCountFormat(instance.getData().getDisplayNum() * percent) + "" +
                        instance.getData().getUnit();
            }
        }
        return data;
    }

    /**
     * Adds "(待)" when isWait is 1 and then "(加)" when isAdd is 1, in that order, so a waiting
     * added dish reads "(待)(加)" followed by its name.
     */
    public String getInstanceName() {
        StringBuilder builder = new StringBuilder();
        if (1 == instance.getData().getIsWait()) {
            builder.append("(待)");
            if (instance.getData().getIsAdd() == 1) {
                builder.append("(加)");
            }
        } else {
            if (instance.getData().getIsAdd() == 1) {
                builder.append("(加)");
            } else {
                builder.append("");
            }
        }
        builder.append(instance.getData().getInstanceName());
        return builder.toString();
    }

    /**
     * Appends name, num and unit of each handled sub, each followed by a comma, so a non-empty
     * result ends with a comma; set meals and orders give "".
     */
    public String getAddMaterials() {
        StringBuilder builder = new StringBuilder();
        if (!instance.isSetMeal() && !instance.isOrder()) {
            List<Instance> adds = instance.getSubs(Instance.STATUS_HANDLED);
            for (Instance addIns : adds) {
                builder.append(((Dish) addIns).getData().getInstanceName()).append(((Dish) addIns).getData().getNum()).append(((Dish) addIns).getData().getUnit()).append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Holds the same entries as getAddMaterials without the commas, one per slot; it returns an
     * empty array rather than null when there are none.
     */
    public String[] getAddMaterialArray() {
        List<String> array = new ArrayList<>();
        if (!instance.isSetMeal() && !instance.isOrder()) {
            List<Instance> adds = instance.getSubs(Instance.STATUS_HANDLED);
            for (Instance addIns : adds) {
                array.add(((Dish) addIns).getData().getInstanceName() + ((Dish) addIns).getData().getNum() + ((Dish) addIns).getData().getUnit());
            }
        }
        String[] result;
        if (array.size() > 0) {
            result = new String[array.size()];
            for (int i = 0; i < array.size(); i++) {
                result[i] = array.get(i);
            }
        } else {
            result = new String[0];
        }
        return result;
    }
}
