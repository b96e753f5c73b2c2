/*
 * Turns a kitchen-display order (OrderDishDO) or dish (GoodsDishDO) into a tree of print-ready
 * values: titles, names, quantity-and-unit strings, seat, memo, scan code and waiter. Most
 * constructors first settle percent, the share of the displayed quantity to print. initData then
 * fills the instance's own fields. Except for the constructor that takes an explicit dish list,
 * initChild then builds child entities through recursive constructor calls into children and the
 * flat instanceGetBills list. initUser runs at the end of both steps and copies base fields into
 * alias fields, so its second run picks up the seat code and memo that initChild overwrites for
 * orders. Quantities come from a KdsHandleResult split list keyed by id, from the dish's cooked or
 * marked counts, or in full for retreat prints; countPrintCount can later turn display quantities
 * into whole print counts.
 */
package com.elnolin.kds.lib.core.print.entity;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.NumberUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.R;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.BaseEntity;
import com.elnolin.kds.lib.entity.common.AbstractInstanceHandler;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.InstanceStatus;
import com.elnolin.kds.lib.entity.common.KdsHandleResult;
import com.elnolin.kds.lib.entity.common.KdsSplitPo;
import com.elnolin.kds.lib.entity.common.OrderDishDO;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PrintInstanceEntity extends BaseEntity {
    /**
     * Copied from the instance's getType(); countPrintCount compares it with the order and
     * set-meal type constants to choose how print counts are derived.
     */
    private int type;
    /**
     * Whole number to print, written only by countPrintCount or its setter; it stays 0 otherwise.
     */
    private int printCount;
    /**
     * Raw quantity of the dish, set only for GoodsDishDO instances and never scaled by percent.
     */
    private Double num;
    /**
     * Display quantity multiplied by percent, set in createDisplayNumAndUnit, so it stays null for
     * an entity built from an order.
     */
    private Double displayNum;
    private GoodsDishDO instance;
    private String orderFrom;
    private String accountAndUnit;
    private String numAndUnit;
    private String displayNumAndUnit;
    private String specDetailName;
    private String makeName;
    private String taste;
    private String orderCode;
    private String orderMealMark;
    private String orderSeatCode;
    private String[] addMaterialsArray;
    private String areaSeat;
    private String mealMark;
    private String title;
    /**
     * HH:mm text of startTime, produced in initUser.
     */
    private String startTimeo;
    private Date startTime;
    private String wname;
    private String name;
    /**
     * Share of the dish's display quantity this print covers; shown quantities are the display
     * quantity times percent. It stays 1 when no split applies, and initData forces it back to 1
     * for retreat prints.
     */
    private Double percent = 1d;
    /**
     * One entity per matching sub of an order or set meal; transient, so Java serialization skips
     * it.
     */
    private transient List<PrintInstanceEntity> children = new ArrayList<>();
    public String getWaiter2() {
        return waiter2;
    }

    public void setWaiter2(String waiter2) {
        this.waiter2 = waiter2;
    }

    /**
     * Defaults to a dash and changes only through its setter.
     */
    private String printPrice = "-";
    /**
     * Counts the set-meal subs that initChild(boolean) adds to instanceGetBills while flattening
     * an order.
     */
    private int isChild;
    /**
     * Flat list of lines to print: the plain dishes of an order, each set meal expanded into its
     * subs, or this entity itself for a single dish.
     */
    private List<PrintInstanceEntity> instanceGetBills = new ArrayList<>();
    /**
     * Holds this entity alone, and only when initChild(boolean) handles a plain dish.
     */
    private List<PrintInstanceEntity> instanceVOs = new ArrayList<>();
    /**
     * For an order, each matching sub overwrites this in initChild, so the last one wins.
     */
    private String orderMemo;
    private String specName;
    /**
     * Set from dish data only; an order entity keeps 0.
     */
    private int peopleCount = 0;
    /**
     * Mirrors waiter2 after initUser; both become empty strings, not null, when no user name is
     * found.
     */
    private String waiter = "";
    private String waiter2;
    /**
     * Set to 1 in initUser when a scan code exists; otherwise left null.
     */
    private Short printCode;
    private String scanCode;
    private String bCode;
    private String seatName;
    private String orderSource;
    private String memo;
    private String code;
    private String addMaterials;
    private static final NumberFormat nf = new DecimalFormat("##.##");
    private String parentMenuName;
    private String parentMemo;
    private String boxName;
    /**
     * Set true by the constructor that takes an order with an explicit dish list; otherwise false
     * unless its setter is used.
     */
    private boolean disableShouyin;

    public boolean isDisableShouyin() {
        return disableShouyin;
    }

    public void setDisableShouyin(boolean disableShouyin) {
        this.disableShouyin = disableShouyin;
    }

    public Double getNum() {
        return num;
    }

    public void setNum(Double num) {
        this.num = num;
    }

    public int getPrintCount() {
        return printCount;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    public Double getDisplayNum() {
        return displayNum;
    }

    public void setDisplayNum(Double displayNum) {
        this.displayNum = displayNum;
    }

    /**
     * Builds a print entity scoped to a KdsHandleResult. Each split record is indexed by id, and
     * for a dish, the split's handled quantity divided by the dish's display quantity becomes
     * percent. For example, 3 handled of 6 displayed gives 0.5, so a display quantity of 6 prints
     * as 3. The map is passed down so that initChild keeps only subs whose ids appear in the
     * result.
     */
    public PrintInstanceEntity(AbstractInstanceHandler abstractInstance, KdsHandleResult kdsHandleResult) {
        HashMap<Long, KdsSplitPo> stringKdsSplitPoHashMap = new HashMap<>();
        // A later record with the same id replaces an earlier one in the map.
        for (KdsSplitPo po : kdsHandleResult.getList()) {
            stringKdsSplitPoHashMap.put(po.getId(), po);
        }
        // An order gets no split percent of its own; each of its subs gets one when built in
        // initChild.
        if (!(abstractInstance instanceof OrderDishDO)) {
            GoodsDishDO dishInstance = (GoodsDishDO) abstractInstance;
            KdsSplitPo splitPo = stringKdsSplitPoHashMap.get(dishInstance.getId());
            // A missing split or a zero display quantity leaves percent at 1, which also avoids
            // dividing by zero.
            if (splitPo != null && dishInstance.getDisplayNum() != 0) {
                if (splitPo.getKdsType() == 1) {
                    percent = splitPo.getHandledNum() / dishInstance.getDisplayNum();
                } else {
                    percent = splitPo.getHandledNum() / dishInstance.getDisplayNum();
                }
            }
        }
        initData(abstractInstance, false);
        initChild(abstractInstance, stringKdsSplitPoHashMap);
    }

    /**
     * Ids of split records to print as retreated. It is filled only by the three-argument
     * constructor with a non-null result and the retreat flag, and it is read by isMatched. Child
     * entities are built without it, so their own sub filtering falls back to retreat marks alone.
     */
    HashMap<Long, KdsSplitPo> retreatSet;

    /**
     * With a result, only the retreat case uses it, to limit which subs isMatched accepts, and
     * percent stays 1. Without a result, a dish's percent is its cooked count over its display
     * count when its kdsType is 1, and its marked count over its display count otherwise.
     */
    public PrintInstanceEntity(AbstractInstanceHandler instance, boolean isRetreat, KdsHandleResult kdsHandleResult) {
        if (kdsHandleResult != null) {
            if (isRetreat) {
                if (retreatSet == null) {
                    retreatSet = new HashMap<>();
                } else {
                    retreatSet.clear();
                }
                // Same id-keyed indexing as the split map; duplicate ids keep the last record.
                for (KdsSplitPo po : kdsHandleResult.getList()) {
                    retreatSet.put(po.getId(), po);
                }
            }
        } else {
            if (!(instance instanceof OrderDishDO)) {
                GoodsDishDO dishInstance = (GoodsDishDO) instance;
                if (dishInstance.getDisplayNum() != 0) {
                    if (dishInstance.getKdsType() == 1) {
                        percent = dishInstance.getData().getCookedNum() / dishInstance.getDisplayNum();
                    } else {
                        percent = dishInstance.getData().getMarkedNum() / dishInstance.getDisplayNum();
                    }
                }
            }
        }
        initData(instance, isRetreat);
        initChild(instance, isRetreat);
    }

    /**
     * Builds each sub in the split path. Every caller creates it only after checking that the map
     * holds the sub's id, so the lookup finds a record.
     */
    private PrintInstanceEntity(GoodsDishDO instance, HashMap<Long, KdsSplitPo> stringKdsSplitPoHashMap) {
        KdsSplitPo splitPo = stringKdsSplitPoHashMap.get(instance.getId());
        if (instance.getDisplayNum() != 0) {
            if (splitPo.getKdsType() == 1) {
                percent = splitPo.getHandledNum() / instance.getDisplayNum();
            } else {
                percent = splitPo.getHandledNum() / instance.getDisplayNum();
            }
        }
        initData(instance, false);
        initChild(instance, stringKdsSplitPoHashMap);
    }

    /**
     * Builds an order entity from an explicit list of dishes. Each dish becomes a child built for
     * a normal print, with percent taken from its cooked or marked counts. initChild is not
     * called, so instanceGetBills stays empty and the order's seat code and memo are not taken
     * from the dishes. The box name is the first non-null cupboard box name among the GoodsDishDO
     * entries; other instance types are skipped.
     */
    public PrintInstanceEntity(OrderDishDO orderDishInstance, List<? extends AbstractInstanceHandler> goodsDishDOS) {
        initData(orderDishInstance, false);
        String boxName = null;
        for (AbstractInstanceHandler goodsDishDO : goodsDishDOS) {
            children.add(new PrintInstanceEntity(goodsDishDO, false));
            if (boxName == null && goodsDishDO instanceof GoodsDishDO) {
                boxName = ((GoodsDishDO)goodsDishDO).getData().getCupboardBoxName();
            }
        }
        this.boxName = boxName;
        disableShouyin = true;
    }

    /**
     * Retreat or normal print without a split result; it delegates with a null result, so a dish's
     * percent comes from its own counts.
     */
    public PrintInstanceEntity(AbstractInstanceHandler instance, boolean isRetreat) {
        this(instance, isRetreat, null);
    }

    /**
     * Fills display fields from the instance. An order supplies only its source, type, order code,
     * meal mark and title. A dish supplies names, memo, spec, taste, seat code, combo info, box
     * name, scan code, add-ons and scaled quantities.
     */
    private void initData(AbstractInstanceHandler instance, boolean isRetreat) {
        if (isRetreat) {
            // Retreat prints always show the full quantity, overriding any percent the constructor
            // computed; this must run before getUnit and createDisplayNumAndUnit read percent.
            this.percent = 1d;
        }

        if (instance instanceof GoodsDishDO) {
            // this.instance must be assigned before getUnit, which reads it.
            this.instance = (GoodsDishDO) instance;
            this.numAndUnit = getUnit();
            this.num = this.instance.getNum();
        }

        if (instance instanceof OrderDishDO) {
            OrderDishDO orderDishInstance = (OrderDishDO) instance;
            this.orderFrom = OrderUtils.getOrderFrom(orderDishInstance);
            this.type = orderDishInstance.getType();
            this.orderCode = String.valueOf(orderDishInstance.getOrderCode());
            this.orderMealMark = orderDishInstance.getOrderMealMark();
            // The retreat title takes priority. Otherwise kdsType 1 and 2 each select their own
            // title, and any other value, 0 included, uses the made title.
            if (isRetreat) {
                this.title = Utils.getContext().getString(R.string.retreat);
            } else if (orderDishInstance.getKdsType() == 1) {
                this.title = Utils.getContext().getString(R.string.matched_print);
            } else if (orderDishInstance.getKdsType() == 2) {
                this.title = Utils.getContext().getString(R.string.swiped_print);
            } else {
                this.title = Utils.getContext().getString(R.string.maked_print);
            }
        } else if (instance instanceof GoodsDishDO) {
            this.wname = this.instance.getName();
            this.name = this.instance.getName();
            // A waiting dish gets the (待) prefix on both names, but only when the config enables
            // printing the wait state.
            if(KdsServiceManager.getConfigService().isPrintWait() && this.instance.getIsWait() == 1) {
                this.wname = "(待)" + this.instance.getName();
                this.name = "(待)" + this.instance.getName();
            }
            this.orderMemo = this.instance.getOrderMemo();
            this.orderFrom = OrderUtils.getOrderFrom(this.instance);
            this.specDetailName = this.instance.getData().getSpecDetailName();
            this.makeName = this.instance.getData().getMakename();
            this.taste = this.instance.getData().getTaste();
            this.type = this.instance.getType();
            this.orderCode = String.valueOf(this.instance.getData().getOrderCode());
            this.orderMealMark = this.instance.getData().getOrderMealMark();
            // A dish takes its seat code from OrderUtils; an order fills its seat code later from
            // its subs in initChild.
            this.orderSeatCode = OrderUtils.getCode(this.instance);
            this.parentMemo = this.instance.getData().getComboInstanceTaste();
            this.parentMenuName = this.instance.getData().getComboInstanceName();
            this.boxName = this.instance.getData().getCupboardBoxName();
            // The bill id must be at least 32 characters, or substring throws. Characters 16 to 31
            // are read as 16 hex digits forming an unsigned value, so a value above
            // 7fffffffffffffff still prints as a positive number. For example, "00000000000000ff"
            // yields "255".
            scanCode = EmptyUtils.isNotEmpty(this.instance.getData().getInstanceBillId()) ? getScanCode(this.instance.getData().getInstanceBillId().substring(16, 32)) : "";
            // Same title rule as for orders, using the dish's kdsType.
            if (isRetreat) {
                this.title = Utils.getContext().getString(R.string.retreat);
            } else if (this.instance.getKdsType() == 1) {
                this.title = Utils.getContext().getString(R.string.matched_print);
            } else if (this.instance.getKdsType() == 2) {
                this.title = Utils.getContext().getString(R.string.swiped_print);
            } else {
                this.title = Utils.getContext().getString(R.string.maked_print);
            }
            // Add-ons are built only for a dish that is neither a set meal nor an order; see
            // createAddMaterials.
            this.addMaterials = createAddMaterials();
            this.addMaterialsArray = getAddMaterialArray();
            // Sets displayNum, displayNumAndUnit and accountAndUnit, all scaled by the same
            // percent used for numAndUnit.
            createDisplayNumAndUnit();
        }
        // The timestamp marks when this entity was built, not when the order was placed.
        this.startTime = new Date(System.currentTimeMillis());
        // First run of initUser; initChild runs it again after it may have changed orderSeatCode
        // and orderMemo.
        initUser();
    }

    /**
     * Copies base fields into the alias fields that print layouts read, and resolves the seat
     * label and waiter. A second run only recomputes these from the current fields.
     */
    private void initUser() {
        // A new SimpleDateFormat is made on each call and formats in the device's default time
        // zone.
        this.startTimeo = new SimpleDateFormat("HH:mm").format(this.startTime);
        this.orderSource = this.orderFrom;
        this.code = this.orderCode;
        this.bCode = this.scanCode;
        this.memo = this.orderMemo;
        this.specName = this.specDetailName;
        this.mealMark = this.orderMealMark;
        // Only dish entities set this.instance. For example, area "Hall" and seat "A3" give
        // "Hall-A3", and with no area name the label is just "A3"; an order entity gets the bare
        // seat code and no people count.
        if(EmptyUtils.isNotEmpty(this.instance)) {
            this.peopleCount = this.instance.getData().getPeopleCount();
            if(EmptyUtils.isNotEmpty(this.instance.getData().getAreaName())) {
                this.areaSeat = this.instance.getData().getAreaName() + "-" + this.orderSeatCode;
            } else {
                this.areaSeat = this.orderSeatCode;
            }
        }else{
            this.areaSeat = this.orderSeatCode;
        }
        this.seatName = this.areaSeat;
        // printCode stays null when the scan code is empty, for example when the config checks in
        // getScanCode fail.
        if(EmptyUtils.isNotEmpty(this.scanCode)) {
            this.printCode = 1;
        }
        // If the account lookup throws, waiter2 keeps its previous value; the null check below
        // then turns a missing name into empty strings in both waiter fields.
        try {
            this.waiter2 = KdsServiceManager.getAccountService().getAccountInfo().getUserName();
            this.waiter = this.waiter2;
        }catch(Exception e){

        }
        if(this.waiter2 == null){
            this.waiter2 = "";
            this.waiter = "";
        }
    }

    /**
     * Converts the given hex text to its decimal form, but only when code printing is enabled and
     * isMakeMode or isManuFMode is true; otherwise it returns an empty string. Non-hex input makes
     * BigInteger throw NumberFormatException.
     */
    private String getScanCode(String s) {
        String back = "";
        if(KdsServiceManager.getConfigService().isPrintCode(true)&& (KdsServiceManager.getConfigService().isMakeMode() || KdsServiceManager.getConfigService().isManuFMode())){
            back  += new BigInteger( s, 16 ).toString() ;
        }
        return back;
    }

    /**
     * Returns one string per addition: its instance name, number and unit joined with no
     * separator. Set meals and orders get none, and then the result is an empty array, never null.
     */
    private String[] getAddMaterialArray() {
        List<String> listArrayString = new ArrayList<>();
        if (!this.instance.isSetMeal() && !this.instance.isOrder()) {
            List<GoodsDishDO> materials = this.instance.getAdditions();
            for (GoodsDishDO d : materials) {
                listArrayString.add(new StringBuilder().append(d.getData().getInstanceName())
                        .append(d.getData().getNum()).append(d.getData().getUnit()).toString());
            }
        }
        if (listArrayString.size() > 0) {
            String[] arrays = new String[listArrayString.size()];
            for (int i = 0; i < listArrayString.size(); i++) {
                arrays[i] = listArrayString.get(i);
            }
            return arrays;
        } else {
            return new String[0];
        }

    }

    /**
     * Joins the same additions as getAddMaterialArray into one string, each followed by a comma,
     * so a non-empty result ends with a trailing comma; it returns an empty string when there are
     * none.
     */
    private String createAddMaterials() {
        StringBuilder materialsBuilder = new StringBuilder();
        if (!this.instance.isSetMeal() && !this.instance.isOrder()) {
            List<GoodsDishDO> materials = this.instance.getAdditions();
            for (GoodsDishDO d : materials) {
                materialsBuilder.append(d.getData().getInstanceName())
                        .append(d.getData().getNum()).append(d.getData().getUnit()).append(",");
            }
        }
        return materialsBuilder.toString();
    }

    /**
     * orderSource, code, bCode, memo, specName, mealMark and seatName are aliases copied in
     * initUser; their setters change only the alias, and a later initUser run overwrites them.
     */
    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getParentMenuName() {
        return parentMenuName;
    }

    public void setParentMenuName(String parentMenuName) {
        this.parentMenuName = parentMenuName;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public List<PrintInstanceEntity> getInstanceGetBills() {
        return instanceGetBills;
    }

    public void setInstanceGetBills(List<PrintInstanceEntity> instanceGetBills) {
        this.instanceGetBills = instanceGetBills;
    }

    public Short getPrintCode() {
        return printCode;
    }

    public void setPrintCode(Short printCode) {
        this.printCode = printCode;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public String getbCode() {
        return bCode;
    }

    public void setbCode(String bCode) {
        this.bCode = bCode;
    }

    public String getAreaSeat() {
        return areaSeat;
    }

    public void setAreaSeat(String areaSeat) {
        this.areaSeat = areaSeat;
    }

    public String getMealMark() {
        return mealMark;
    }

    public void setMealMark(String mealMark) {
        this.mealMark = mealMark;
    }

    public String getWaiter() {
        return waiter;
    }

    public void setWaiter(String waiter) {
        this.waiter = waiter;
    }

    /**
     * Builds child entities for an order or set meal, filtered by isMatched. The first pass fills
     * children with one entity per matching sub. The second pass calls getSubs again and builds
     * separate objects, which it adds to instanceGetBills as a flat list.
     */
    private void initChild(AbstractInstanceHandler instance, boolean isRetreat) {
        boolean isOrder = instance instanceof OrderDishDO;
        if (isOrder || instance.isSetMeal()) {
            List<GoodsDishDO> datas = this.getSubs(instance, isRetreat);
            for (GoodsDishDO dishInstance : datas) {
                if (isMatched(dishInstance, isRetreat)) {
                    children.add(new PrintInstanceEntity(dishInstance, isRetreat));
                    // For an order, each matching sub overwrites orderSeatCode and orderMemo, so
                    // the last matching sub wins; the initUser call at the end copies them into
                    // areaSeat, seatName and memo.
                    if (isOrder) {
                        this.orderSeatCode = OrderUtils.getCode(dishInstance);
                        this.orderMemo = dishInstance.getData().getOrderMemo();
                    }
                }
            }
        }
        // Used only by the set-meal branch below; orders track the first sub per set meal with
        // isSubFirst.
        boolean isFirst = true;
        if (isOrder) {
            List<GoodsDishDO> datas = this.getSubs(instance, isRetreat);
            for (GoodsDishDO data : datas) {
                if (isMatched(data, isRetreat)) {
                    if (!data.isSetMeal()) {
                        instanceGetBills.add(new PrintInstanceEntity(data, isRetreat));
                    } else {

                        // A set meal inside an order is flattened into its matching subs instead
                        // of printing as one line.
                        List<GoodsDishDO> subs = getSubs(data, isRetreat);
                        boolean isSubFirst = true;
                        for (GoodsDishDO sub : subs) {
                            if (isMatched(sub, isRetreat)) {
                                PrintInstanceEntity pie = new PrintInstanceEntity(sub, isRetreat);
                                // Only the first matching sub of each set meal keeps the combo
                                // name, so the name prints once as a header; subs A, B and C get
                                // the combo name, null and null.
                                pie.setParentMenuName(sub.getComboInstanceName());
                                if (!isSubFirst) {
                                    pie.setParentMenuName(null);
                                }

                                instanceGetBills.add(pie);
                                isChild++;
                                isSubFirst = false;
                            }
                        }
                    }
                    // Same last-wins rule as the first pass, applied to every matching entry, set
                    // meal or not.
                    this.orderSeatCode = OrderUtils.getCode(data);
                    this.orderMemo = data.getData().getOrderMemo();
                }
            }
        } else if (instance.isSetMeal()) {
            List<GoodsDishDO> datas = getSubs(instance, isRetreat);
            for (GoodsDishDO data : datas) {
                if (isMatched(data, isRetreat)) {
                    PrintInstanceEntity pie = new PrintInstanceEntity(data, isRetreat);
                    pie.setParentMenuName(data.getComboInstanceName());
                    if (!isFirst) {
                        pie.setParentMenuName(null);
                    }
                    instanceGetBills.add(pie);
                    isFirst = false;
                }
            }
        } else {
            // A plain dish prints as itself, so both lists hold a reference to this entity.
            instanceGetBills.add(this);
            instanceVOs.add(this);
        }

        // Recopies the alias fields after the seat code and memo may have changed.
        initUser();
    }

    /**
     * Decides whether a sub belongs in this print. For a retreat print, a sub qualifies only when
     * it is retreat-marked or has a retreated child; if retreatSet exists, its id must also be in
     * that set. For a normal print, every sub qualifies except retreat-marked ones.
     */
    private boolean isMatched(GoodsDishDO dishInstance, boolean isRetreat) {
        boolean isMatched = true;
        if (isRetreat) {
            if (retreatSet != null) {
                if ((dishInstance.isRetreatMarked() || dishInstance.hasChildRetreated()) && retreatSet.containsKey(dishInstance.getId())) {
                    isMatched = true;
                } else {
                    isMatched = false;
                }
            } else if (dishInstance.isRetreatMarked() || dishInstance.hasChildRetreated()) {
                isMatched = true;
            } else {
                isMatched = false;
            }
        } else {
            if (dishInstance.isRetreatMarked()) {
                isMatched = false;
            }
        }
        return isMatched;
    }

    /**
     * Split-result version of initChild, with the same two passes and flattening. Here subs always
     * come from getSubs(2) and qualify only when they are not retreat-marked and their id is a key
     * of the split map. A plain dish adds itself to instanceGetBills but not to instanceVOs, and
     * isChild is not counted.
     */
    private void initChild(AbstractInstanceHandler instance, HashMap<Long, KdsSplitPo> stringKdsSplitPoHashMap) {
        boolean isOrder = instance instanceof OrderDishDO;
        if (isOrder || instance.isSetMeal()) {
            List<GoodsDishDO> datas = (List<GoodsDishDO>) instance.getSubs(2);
            for (GoodsDishDO dishInstance : datas) {
                if (!dishInstance.isRetreatMarked() && stringKdsSplitPoHashMap.containsKey(dishInstance.getId())) {
                    children.add(new PrintInstanceEntity(dishInstance, stringKdsSplitPoHashMap));
                    if (isOrder) {
                        this.orderSeatCode = OrderUtils.getCode(dishInstance);
                        this.orderMemo = dishInstance.getData().getOrderMemo();
                    }
                }
            }
        }
        boolean isFirst = true;
        if (isOrder) {
            List<GoodsDishDO> datas = (List<GoodsDishDO>) instance.getSubs(2);
            for (GoodsDishDO data : datas) {
                if (!data.isRetreatMarked() && stringKdsSplitPoHashMap.containsKey(data.getId())) {
                    if (!data.isSetMeal()) {
                        instanceGetBills.add(new PrintInstanceEntity(data, stringKdsSplitPoHashMap));
                    } else {
                        List<GoodsDishDO> subs = data.getSubs(2);
                        boolean isSubFirst = true;
                        for (GoodsDishDO sub : subs) {
                            if (!sub.isRetreatMarked() && stringKdsSplitPoHashMap.containsKey(sub.getId())) {
                                PrintInstanceEntity pie = new PrintInstanceEntity(sub, stringKdsSplitPoHashMap);
                                pie.setParentMenuName(sub.getComboInstanceName());
                                if (!isSubFirst) {
                                    pie.setParentMenuName(null);
                                }
                                instanceGetBills.add(pie);
                                isSubFirst = false;
                            }
                        }
                    }
                    this.orderSeatCode = OrderUtils.getCode(data);
                    this.orderMemo = data.getData().getOrderMemo();
                }
            }
        } else if (instance.isSetMeal()) {
            List<GoodsDishDO> datas = (List<GoodsDishDO>) instance.getSubs(2);
            for (GoodsDishDO data : datas) {
                if (!data.isRetreatMarked() && stringKdsSplitPoHashMap.containsKey(data.getId())) {
                    PrintInstanceEntity pie = new PrintInstanceEntity(data, stringKdsSplitPoHashMap);
                    pie.setParentMenuName(data.getComboInstanceName());
                    if (!isFirst) {
                        pie.setParentMenuName(null);
                    }
                    instanceGetBills.add(pie);
                    isFirst = false;
                }
            }
        } else {
            instanceGetBills.add(this);
        }
        initUser();
    }

    /**
     * An order gives its retreat subs for a retreat print and getSubs(2) otherwise. A dish gives
     * all its subs, except that a retreat print of a dish whose retreatPrintFlag is 0 drops subs
     * whose flag is 1; subs with flags 0, 1 and 2 keep the first and last.
     */
    private List<GoodsDishDO> getSubs(AbstractInstanceHandler instance, boolean isRetreat) {
        List<GoodsDishDO> subs;
        if (instance instanceof OrderDishDO) {
            if (isRetreat) {
                subs = ((OrderDishDO) instance).getRetreatSubs();
            } else {
                subs = ((OrderDishDO) instance).getSubs(2);
            }
        } else {
            GoodsDishDO gDish = (GoodsDishDO) instance;
            subs = gDish.getSubs();
            if (isRetreat && gDish.getData().getRetreatPrintFlag() == 0) {
                List<GoodsDishDO> temps = new ArrayList<>();
                for (GoodsDishDO g : subs) {
                    if (g.getData().getRetreatPrintFlag() != 1) {
                        temps.add(g);
                    }
                }
                subs = temps;
            }
        }
        return subs;
    }

    /**
     * Builds numAndUnit. When an account unit exists and differs from the unit, and both
     * quantities are non-zero, the text is the formatted quantity and unit, a slash, then the
     * formatted account quantity and account unit. With only a quantity and unit it is the
     * quantity and unit; otherwise it is empty. Set-meal subs show their raw num, while other
     * dishes show the display quantity times percent, so only other dishes reflect a split or
     * partial print.
     */
    private String getUnit() {
        String s = "";
        if (this.instance.isSetMealSub()) {
            if (this.instance.getData().getNum() != 0 && this.instance.getData().getUnit() != null
                    && this.instance.getData().getAccountUnit() != null
                    && this.instance.getData().getAccountNum() != 0.0
                    && !this.instance.getData().getAccountUnit().equals(this.instance.getData().getUnit())) {
                s = NumberUtils.dishCountFormat(this.instance.getData().getNum()) + this.instance.getData().getUnit() + "/"
                        + NumberUtils.dishCountFormat(this.instance.getData().getAccountNum())
                        + this.instance.getData().getAccountUnit();
            } else if (this.instance.getData().getNum() != 0 && this.instance.getData().getUnit() != null) {
                s = NumberUtils.dishCountFormat(this.instance.getData().getNum()) + this.instance.getData().getUnit();
            }
        } else {
            if (this.instance.getData().getNum() != 0.0 && this.instance.getData().getUnit() != null
                    && this.instance.getData().getAccountUnit() != null
                    && this.instance.getData().getAccountNum() != 0.0
                    && !this.instance.getData().getAccountUnit().equals(this.instance.getData().getUnit())) {
                s = NumberUtils.dishCountFormat(this.instance.getData().getDisplayNum() * percent)
                        + this.instance.getData().getUnit() + "/"
                        + NumberUtils.dishCountFormat(this.instance.getData().getAccountNum())
                        + this.instance.getData().getAccountUnit();
            } else if (this.instance.getData().getNum() != 0.0 && this.instance.getData().getUnit() != null) {
                s = NumberUtils.dishCountFormat(this.instance.getData().getDisplayNum() * percent)
                        + this.instance.getData().getUnit();
            }
        }
        return s;
    }

    /**
     * Uses the same unit rules as the non-set-meal branch of getUnit, always with display quantity
     * times percent. displayNumAndUnit stays null when the quantity is 0 or the unit is null.
     * displayNum is always set, for example a display quantity of 4 with percent 0.5 gives 2.0,
     * and accountAndUnit is set only when an account unit exists.
     */
    private void createDisplayNumAndUnit() {
        if (this.instance.getData().getNum() != 0.0 && this.instance.getData().getUnit() != null
                && this.instance.getData().getAccountUnit() != null
                && this.instance.getData().getAccountNum() != 0.0
                && !this.instance.getData().getAccountUnit().equals(this.instance.getData().getUnit())) {
            this.displayNumAndUnit = NumberUtils.dishCountFormat(this.instance.getData().getDisplayNum() * percent)
                    + this.instance.getData().getUnit() + "/"
                    + NumberUtils.dishCountFormat(this.instance.getData().getAccountNum())
                    + this.instance.getData().getAccountUnit();
        } else if (this.instance.getData().getNum() != 0.0 && this.instance.getData().getUnit() != null) {
            this.displayNumAndUnit = NumberUtils.dishCountFormat(this.instance.getData().getDisplayNum() * percent)
                    + this.instance.getData().getUnit();
        }
        this.displayNum = this.instance.getData().getDisplayNum() * percent;
        if (this.instance.getData().getAccountUnit() != null) {
            this.accountAndUnit = NumberUtils.dishCountFormat(this.instance.getData().getAccountNum())
                    + this.instance.getData().getAccountUnit();
        }
    }

    public int getType() {
        return type;
    }

    public GoodsDishDO getInstance() {
        return instance;
    }

    public String getOrderMemo() {
        return orderMemo;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public String getAccountAndUnit() {
        return null;
    }

    public String getNumAndUnit() {
        return numAndUnit;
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

    public String getDisplayNumAndUnit() {
        return displayNumAndUnit;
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

    public void setParentMemo(String parentMemo) {
        this.parentMemo = parentMemo;
    }

    public String getTitle() {
        return title;
    }

    public String getStartTimeo() {
        return startTimeo;
    }

    public Date getStartTime() {
        return startTime;
    }

    public String getWname() {
        return wname;
    }

    public Double getPercent() {
        return percent;
    }

    /**
     * Returns the live list, so changes by the caller affect this entity.
     */
    public List<PrintInstanceEntity> getChildren() {
        return children;
    }

    public String getAddMaterials() {
        return addMaterials;
    }

    public String getScanCode() {
        return scanCode;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    /**
     * For orders and set meals, each line's print count is this entity's display quantity times
     * the line's, truncated to int: 2 and 1.5 give 3, and 2 and 1.4 give 2, since 2.8 is
     * truncated. Other entities use their own display quantity truncated. getDisplayNum() is
     * unboxed here, so it needs the value set by createDisplayNumAndUnit or the setter.
     */
    public void countPrintCount() {
        if (getType() == AbstractInstanceHandler.TYPE_ORDER || getType() == InstanceStatus.SETMEAL) {
            if (EmptyUtils.isNotEmpty(instanceGetBills)) {
                for (PrintInstanceEntity data : instanceGetBills) {
                    data.setPrintCount((int) (getDisplayNum() * data.getDisplayNum()));
                }
            }
        } else {
            setPrintCount(getDisplayNum().intValue());
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PrintInstanceEntity> getInstanceVOs() {
        return instanceVOs;
    }

    public void setInstanceVOs(List<PrintInstanceEntity> instanceVOs) {
        this.instanceVOs = instanceVOs;
    }

    public int getIsChild() {
        return isChild;
    }

    public void setIsChild(int isChild) {
        this.isChild = isChild;
    }

    public String getPrintPrice() {
        return printPrice;
    }

    public void setPrintPrice(String printPrice) {
        this.printPrice = printPrice;
    }

    public String getSeatName() {
        return seatName;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    /**
     * Returns the identity form, the class name and hex hash code, instead of listing the fields.
     */
    @Override
    public String toString() {
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }
}
