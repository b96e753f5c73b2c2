/*
 * Builds the short text labels shown for orders and dishes: an order's code or seat label, a
 * prefix naming where the order came from, a dish's memo line, and its quantity with units. The
 * getCode-style methods check the meal mark first, then branch on order kind and the integer
 * orderFrom code. They take source prefixes from getFrom(int, int), which falls back to
 * getFrom(int) and the shared orderFromMap for codes it does not hard-code. That map is null until
 * setOrderFromMap is called, so lookups made earlier give "" for unlisted codes. Labels come from
 * string resources through Utils.getContext(), and numbers go through the one shared
 * decimalFormat.
 */
package com.elnolin.kds.lib.core.util;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.R;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.MatchMergeGoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;
import com.elnolin.kds.lib.entity.take.PickVo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stateless apart from two static fields shared by every caller, so all methods are static and
 * need no instance.
 */
public class OrderUtils {
    /**
     * Formats quantities with no forced decimals and at most two fraction digits, so 2.0 prints as
     * "2" and 1.256 as "1.26"; every number-and-unit method and getMemo use this one instance.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("####.##");
    /**
     * Extra source names keyed by orderFrom code, read only by getFrom(int), which ignores it
     * while it is null.
     */
    private static Map<Integer, String> orderFromMap;

    /**
     * Stores the caller's map itself rather than a copy, so entries the caller adds or removes
     * later are seen by later lookups.
     */
    public static void setOrderFromMap(Map<Integer, String> orderFromMap) {
        OrderUtils.orderFromMap = orderFromMap;
    }

    /**
     * Picks the order label by priority: meal mark, then for order kinds 4 and 5 a source-prefixed
     * seat mark, then seat name or seat code plus the seat_unit string, and finally "No." plus the
     * order code. For example, kind 4, orderFrom 101 and seat mark "15" give the meituan_takeout
     * label followed by "_15".
     */
    public static String getCode(GoodsDishDO goodsDishDO) {
        String mealMark = goodsDishDO.getOrderMealMark();
        if (EmptyUtils.isNotEmpty(mealMark)) {
            return mealMark;
        }

        int smallOrderKind = goodsDishDO.getOrderKind();
        if (smallOrderKind == 4 || smallOrderKind == 5) {
            // The prefix is computed before the 112 check, but code 112 returns its own format
            // below without using it.
            String from = getFrom(goodsDishDO.getOrderFrom(), smallOrderKind);
            if (goodsDishDO.getOrderFrom() == 112) {
                return Utils.getContext().getString(R.string.xiaoer_takeout) + "No." + goodsDishDO.getOrderCode();
            }
            // getFrom returns "" for unlisted codes whose name is not in the map, and then only
            // the bare seat mark is shown.
            if (EmptyUtils.isNotEmpty(from)) {
                return from + goodsDishDO.getSeatMark();
            }
            return goodsDishDO.getSeatMark();
        }

        // The seat_unit string is appended to the format pattern, so the seat name fills the %s
        // placeholder in front of it.
        if (EmptyUtils.isNotEmpty(goodsDishDO.getSeatName())) {
            return String.format("%s" + Utils.getContext().getString(R.string.seat_unit), goodsDishDO.getSeatName());
        }
        if (EmptyUtils.isNotEmpty(goodsDishDO.getSeatCode())) {
            return String.format("%s" + Utils.getContext().getString(R.string.seat_unit), goodsDishDO.getSeatCode());
        }
        return "No." + goodsDishDO.getOrderCode();
    }

    /**
     * Follows the same priority as the GoodsDishDO version, reading the order fields stored on the
     * split-user row, but has no seat-code step, so an empty seat name goes straight to "No." plus
     * the order code.
     */
    public static String getCode(InstanceSplitUserTable instanceSplitUserTable){
        String mealMark = instanceSplitUserTable.getOrderMealMark();
        if (EmptyUtils.isNotEmpty(mealMark)) {
            return mealMark;
        }

        int smallOrderKind = instanceSplitUserTable.getOrderOrderKind();
        if (smallOrderKind == 4 || smallOrderKind == 5) {
            String from = getFrom(instanceSplitUserTable.getOrderOrderFrom(), smallOrderKind);
            if (instanceSplitUserTable.getOrderOrderFrom() == 112) {
                return Utils.getContext().getString(R.string.xiaoer_takeout) + "No." + instanceSplitUserTable.getOrderCode();
            }
            if (EmptyUtils.isNotEmpty(from)) {
                return from + instanceSplitUserTable.getOrderSeatMark();
            }
            return instanceSplitUserTable.getOrderSeatMark();
        }

        if (EmptyUtils.isNotEmpty(instanceSplitUserTable.getOrderSeatName())) {
            return String.format("%s" + Utils.getContext().getString(R.string.seat_unit), instanceSplitUserTable.getOrderSeatName());
        }
        return "No." + instanceSplitUserTable.getOrderCode();
    }

    /**
     * Same label rules as the GoodsDishDO version, except that there is no seat-code step and the
     * last fallback is the setting_dining_room_without_table string rather than an order number.
     */
    public static String getCode(OrderDishDO orderDishDO) {
        String mealMark = orderDishDO.getOrderMealMark();
        if (EmptyUtils.isNotEmpty(mealMark)) {
            return mealMark;
        }

        int smallOrderKind = orderDishDO.getOrderKind();
        if (smallOrderKind == 4 || smallOrderKind == 5) {
            String from = getFrom(orderDishDO.getOrderFrom(), smallOrderKind);
            if (orderDishDO.getOrderFrom() == 112) {
                return Utils.getContext().getString(R.string.xiaoer_takeout) + "No." + orderDishDO.getOrderCode();
            }
            if (EmptyUtils.isNotEmpty(from)) {
                return from + orderDishDO.getOrderSeatMark();
            }
            return orderDishDO.getOrderSeatMark();
        }

        if (EmptyUtils.isNotEmpty(orderDishDO.getOrderSeatName())) {
            return String.format("%s" + Utils.getContext().getString(R.string.seat_unit), orderDishDO.getOrderSeatName());
        }
        return Utils.getContext().getString(R.string.setting_dining_room_without_table);
    }

    /**
     * Variant used for spoken or played text. For kinds 4 and 5 it appends the number string after
     * the seat mark and uses "No." plus the order code when the seat mark is empty. For other
     * kinds it puts the seat name into the match_seat_format pattern.
     */
    public static String getPlayCode(OrderDishDO orderDishDO) {
        String mealMark = orderDishDO.getOrderMealMark();
        if (EmptyUtils.isNotEmpty(mealMark)) {
            return mealMark;
        }

        int smallOrderKind = orderDishDO.getOrderKind();
        if (smallOrderKind == 4 || smallOrderKind == 5) {
            // Unlike getCode, an empty seat mark here switches to the order-code form instead of
            // returning a bare prefix.
            if (EmptyUtils.isNotEmpty(orderDishDO.getOrderSeatMark())) {
                String from = getFrom(orderDishDO.getOrderFrom(), smallOrderKind);
                if (EmptyUtils.isNotEmpty(from)) {
                    return from + orderDishDO.getOrderSeatMark()
                     + Utils.getContext().getString(R.string.number);
                }
                return orderDishDO.getOrderSeatMark() + Utils.getContext().getString(R.string.number);
            } else {
                return "No." + orderDishDO.getOrderCode();
            }
        }


        if (EmptyUtils.isNotEmpty(orderDishDO.getOrderSeatName())) {
            // match_seat_format is used as the whole format pattern, so it must contain one %s for
            // the seat name.
            return String.format(Utils.getContext().getString(R.string.match_seat_format), orderDishDO.getOrderSeatName());
        }
        return "No." + orderDishDO.getOrderCode();
    }

    /**
     * Returns the meal mark, or the seat name with seat_unit, and otherwise "", without looking at
     * order kind. Callers can therefore test for an empty result to tell that no label is known.
     */
    public static String getCodeWouldEmpty(OrderDishDO orderDishDO){
        String mealMark = orderDishDO.getOrderMealMark();
        if (EmptyUtils.isNotEmpty(mealMark)) {
            return mealMark;
        }
        int orderFrom = orderDishDO.getOrderFrom();

        if (EmptyUtils.isNotEmpty(orderDishDO.getOrderSeatName())) {
            return String.format("%s" + Utils.getContext().getString(R.string.seat_unit), orderDishDO.getOrderSeatName());
        }
        return "";
    }

    /**
     * Shortens the first long source label found in a code to its short form. For example, a
     * getCode result starting with the baidu_takeout label gets the bd_takeout label instead. The
     * labels are checked in a fixed order and only the first one that matches is replaced (all of
     * its occurrences), and a code containing none of them is returned unchanged. code must be
     * non-null, since contains is called on it.
     */
    public static String transform(String code){
        if(code.contains(Utils.getContext().getString(R.string.baidu_takeout))){
            return code.replace(Utils.getContext().getString(R.string.baidu_takeout), Utils.getContext().getString(R.string.bd_takeout));
        }else if(code.contains(Utils.getContext().getString(R.string.meituan_takeout))){
            return code.replace(Utils.getContext().getString(R.string.meituan_takeout), Utils.getContext().getString(R.string.mt_takeout));
        }else if(code.contains(Utils.getContext().getString(R.string.eleme_takeout))){
            return code.replace(Utils.getContext().getString(R.string.eleme_takeout), Utils.getContext().getString(R.string.elm_takeout));
        }else if(code.contains(Utils.getContext().getString(R.string.xiaoer_takeout))){
            return code.replace(Utils.getContext().getString(R.string.xiaoer_takeout), Utils.getContext().getString(R.string.xer_takeout));
        }
        return code;
    }

    /**
     * Maps an orderFrom code to a display prefix for getCode and getPlayCode. Most fixed codes
     * return their resource label followed by "_", while several return the bare label, which then
     * runs straight into the seat mark.
     */
    public static String getFrom(int orderFrom, int smallOrderKind) {
        switch (orderFrom) {
            case 100:
                return Utils.getContext().getString(R.string.baidu_takeout) + "_";
            case 101:
                return Utils.getContext().getString(R.string.meituan_takeout) + "_";
            case 102:
                return Utils.getContext().getString(R.string.eleme_takeout) + "_";
            case 103:
                return Utils.getContext().getString(R.string.dianwoba);
            case 104:
                return Utils.getContext().getString(R.string.dachengxiaoshi);
            case 105:
                return Utils.getContext().getString(R.string.fenggesong);
            case 106:
                return Utils.getContext().getString(R.string.daojiameishi);
            case 107:
                return Utils.getContext().getString(R.string.koubei) + "_";
            case 108:
                return Utils.getContext().getString(R.string.meituansiben);
            case 109:
                return Utils.getContext().getString(R.string.xiaofeixia);
            case 110:
                return Utils.getContext().getString(R.string.jincai);
            case 111:
                return Utils.getContext().getString(R.string.pailequ);
            case 112:
                return Utils.getContext().getString(R.string.xiaoer_takeout);
            case 142:
                return Utils.getContext().getString(R.string.easi) + "_";
            // Code 0 depends on order kind: kind 5 gets the daodiandabao label with no separator,
            // and any other kind gets the easi label plus "_".
            case 0:
                if(smallOrderKind == 5){
                    return Utils.getContext().getString(R.string.daodiandabao);
                }
                return Utils.getContext().getString(R.string.easi) + "_";
            case 143:
                return Utils.getContext().getString(R.string.DoorDash) + "_";
            case 144:
                return Utils.getContext().getString(R.string.Deliveroo) + "_";
            case 145:
                return Utils.getContext().getString(R.string.Foodora) + "_";
            case 146:
                return Utils.getContext().getString(R.string.HelloFresh) + "_";
            case 147:
                return Utils.getContext().getString(R.string.Menulog) + "_";
            case 148:
                return Utils.getContext().getString(R.string.HeyYou) + "_";
            case 149:
                return Utils.getContext().getString(R.string.Chowbus) + "_";
            case 150:
                return Utils.getContext().getString(R.string.DiDiFood) + "_";
            case 151:
                return Utils.getContext().getString(R.string.Zomato) + "_";
            case 163:
                // This source uses a literal string instead of a resource, so it is not translated
                // with the other labels.
                return "抖音_";
            case 126:
                return Utils.getContext().getString(R.string.Ubereats) + "_";
            // Codes with no case here are looked up in the configurable map, and a found name gets
            // the same "_" separator as the fixed labels.
            default:
                String from = getFrom(orderFrom);
                if (EmptyUtils.isNotEmpty(from)) {
                    return from + "_";
                }
                return "";
        }
    }


    /**
     * Joins a dish's make name, spec, additions, taste, combo taste and order memo, in that order,
     * skipping empty parts. Sort mode separates with ", " and writes additions as "name*qty".
     * Display mode separates with "," and writes "name" plus qty plus the setting_fen string. For
     * example, make name "Hot" and taste "Mild" give "Hot,Mild" in display mode.
     */
    public static String getMemo(GoodsDishDO goodsDishDO, boolean isSort) {
        StringBuilder sb = new StringBuilder();
        if (EmptyUtils.isNotEmpty(goodsDishDO.getMakename())) {
            sb.append(goodsDishDO.getMakename());
            sb.append(isSort ? ", " : ",");
        }
        if (EmptyUtils.isNotEmpty(goodsDishDO.getSpecDetailName())) {
            sb.append(goodsDishDO.getSpecDetailName());
            sb.append(isSort ? ", " : ",");
        }
        List<GoodsDishDO> additions = new ArrayList<>();
        // getAdditions is guarded because a failure there is only reported to Monitor. The memo is
        // then built without additions instead of the exception escaping.
        try {
            additions = goodsDishDO.getAdditions();
        }catch (Exception e){
            Monitor.postCatchException(e);
        }
        if (additions != null) {
            for (GoodsDishDO addition : additions) {
                sb.append(addition.getName());
                // An addition with a null num is written by name only, still followed by a
                // separator.
                if (addition.getNum() != null) {
                    sb.append(isSort ? "*" : "")
                            .append(decimalFormat.format(addition.getNum()))
                            .append(isSort ? "" : Utils.getContext().getString(R.string.setting_fen));
                }
                sb.append(isSort ? ", " : ",");
            }
        }
        if (EmptyUtils.isNotEmpty(goodsDishDO.getTaste())) {
            sb.append(goodsDishDO.getTaste());
            sb.append(isSort ? ", " : ",");
        }

		if (EmptyUtils.isNotEmpty(goodsDishDO.getComboInstanceTaste())) {
			sb.append(goodsDishDO.getComboInstanceTaste());
            sb.append(isSort ? ", " : ",");
		}

        if (EmptyUtils.isNotEmpty(goodsDishDO.getOrderMemo())) {
            sb.append(goodsDishDO.getOrderMemo());
            sb.append(isSort ? ", " : ",");
        }
        // Removes the comma of the last separator. In sort mode the separator is two characters,
        // so index length-2 is the comma and the trailing space stays. An empty builder is left as
        // it is.
        if (sb.length() > 1) {
            int i = sb.length();
            sb.deleteCharAt(isSort ? i - 2 : i - 1);
        }

        return sb.toString();
    }

    /**
     * Display-mode memo, with "," separators and quantities followed by the setting_fen unit.
     */
    public static String getMemo(GoodsDishDO goodsDishDO) {
        return getMemo(goodsDishDO, false);
    }

    /**
     * Formats a quantity as "num unit" or "num unit/accountNum accountUnit". A status of -1
     * selects the display counts, and any other status selects the status counts. For example, num
     * 2, unit "box", accountNum 6 and accountUnit "kg" give "2box/6kg". With the same unit for
     * both, the result is just "2box".
     */
    public static String getDisplayNumAndUnit(GoodsDishDO detail) {
        Double num;
        if (detail.getStatus() == -1) {
            num = detail.getDisplayNum();
        } else {
            num = detail.getStatusCount();
        }
        String unit = detail.getUnit();

        Double accountNum;
        if (detail.getStatus() == -1) {
            accountNum = detail.getDisplayAccountNum();
        } else {
            accountNum = detail.getStatusAccountCount();
        }
        String accountUnit = detail.getAccountUnit();

        StringBuffer strBuff = new StringBuffer();
        // A null count leaves out the number, so the result can be the unit alone or "".
        if (null != num) {
            strBuff.append(decimalFormat.format(num));
        }
        // The second unit is shown only when unit, account count and account unit are all present
        // and the two units differ. Otherwise the plain unit is appended if there is one.
        if (EmptyUtils.isAllNotEmpty(unit, accountNum, accountUnit) && !unit.equals(accountUnit)) {
            strBuff.append(unit + "/" + decimalFormat.format(accountNum) + accountUnit);
        } else if (EmptyUtils.isNotEmpty(unit)) {
            strBuff.append(unit);
        }
        return strBuff.toString();
    }

    /**
     * Same format as getDisplayNumAndUnit, but always uses the raw ordered num and accountNum
     * regardless of status.
     */
    public static String getNumAndUnit(GoodsDishDO detail) {
        Double num = detail.getNum();
        String unit = detail.getUnit();

        Double accountNum = detail.getAccountNum();
        String accountUnit = detail.getAccountUnit();

        StringBuffer strBuff = new StringBuffer();

        if (null != num) {
            strBuff.append(decimalFormat.format(num));
        }
        if (EmptyUtils.isAllNotEmpty(unit, accountNum, accountUnit) && !unit.equals(accountUnit)) {
            strBuff.append(unit + "/" + decimalFormat.format(accountNum) + accountUnit);
        } else if (EmptyUtils.isNotEmpty(unit)) {
            strBuff.append(unit);
        }
        return strBuff.toString();
    }

    /**
     * Uses the merged item's counts for argument 1 and takes the units from its wrapped data, with
     * the same unit rules as the other quantity formatters.
     */
    public static String getMergeNumAndUnit(MatchMergeGoodsDishDO detail) {
        Double num = detail.getStatusCount(1);
        Double accountNum = detail.getStatusAccountCount(1);

        String unit = detail.getData().getUnit();
        String accountUnit = detail.getData().getAccountUnit();

        StringBuffer sb = new StringBuffer();
        if (null != num) {
            sb.append(decimalFormat.format(num));
        }
        if (EmptyUtils.isAllNotEmpty(unit, accountNum, accountUnit) && !unit.equals(accountUnit)) {
            sb.append(unit + "/" + decimalFormat.format(accountNum) + accountUnit);
        } else if (EmptyUtils.isNotEmpty(unit)) {
            sb.append(unit);
        }
        return sb.toString();
    }

    /**
     * Always uses the display counts, which matches getDisplayNumAndUnit with status -1.
     */
    public static String getReturnGoodsDisplayNumAndUnit(GoodsDishDO detail){
            Double num = detail.getDisplayNum();
            String unit = detail.getUnit();

            Double accountNum = detail.getDisplayAccountNum();
            String accountUnit = detail.getAccountUnit();

            StringBuffer strBuff = new StringBuffer();
            if (null != num) {
                strBuff.append(decimalFormat.format(num));
            }
            if (EmptyUtils.isAllNotEmpty(unit, accountNum, accountUnit) && !unit.equals(accountUnit)) {
                strBuff.append(unit + "/" + decimalFormat.format(accountNum) + accountUnit);
            } else if (EmptyUtils.isNotEmpty(unit)) {
                strBuff.append(unit);
            }
            return strBuff.toString();
    }

    /**
     * Builds a "source - seat mark" line. Codes 103 to 111 and any code with no case leave the
     * switch and fall back to the configurable map, which joins the name and seat mark with "-"
     * and no spaces. Code 112 returns its label alone, and a code unknown to both the switch and
     * the map gives "".
     */
    public static String getOrderFrom(OrderDishDO orderDishDO) {
       int orderFrom = orderDishDO.getOrderFrom();
        switch (orderFrom) {
            case 100:
                return Utils.getContext().getString(R.string.baidu_takeout) + " - " + orderDishDO.getOrderSeatMark();
            case 101:
                return Utils.getContext().getString(R.string.meituan_takeout) + " - " + orderDishDO.getOrderSeatMark();
            case 102:
                return Utils.getContext().getString(R.string.eleme_takeout)+orderDishDO.getOrderSeatMark();

            case 103:
                break;
            case 104:
                break;
            case 105:
                break;
            case 106:
                break;
            case 107:
                break;
            case 108:
                break;
            case 109:
                break;
            case 110:
                break;
            case 111:
                break;
            case 112:
                return Utils.getContext().getString(R.string.xiaoer_takeout);
            case 142:
                return Utils.getContext().getString(R.string.easi)+" - "+orderDishDO.getData().getOrderSeatMark();
            case 143:
                return Utils.getContext().getString(R.string.DoorDash)+" - "+orderDishDO.getData().getOrderSeatMark();
            case 144:
                return Utils.getContext().getString(R.string.Deliveroo)+" - "+orderDishDO.getData().getOrderSeatMark();
            case 145:
                return Utils.getContext().getString(R.string.Foodora)+" - "+orderDishDO.getData().getOrderSeatMark();
            case 146:
                return Utils.getContext().getString(R.string.HelloFresh)+" - "+orderDishDO.getData().getOrderSeatMark();
            case 147:
                return Utils.getContext().getString(R.string.Menulog)+" - "+orderDishDO.getData().getOrderSeatMark();
            case 148:
                return Utils.getContext().getString(R.string.HeyYou)+" - "+orderDishDO.getData().getOrderSeatMark();
            case 149:
                return Utils.getContext().getString(R.string.Chowbus)+" - "+orderDishDO.getData().getOrderSeatMark();
            case 150:
                return Utils.getContext().getString(R.string.DiDiFood)+" - "+orderDishDO.getData().getOrderSeatMark();
            case 151:
                return Utils.getContext().getString(R.string.Zomato)+" - "+orderDishDO.getData().getOrderSeatMark();
            case 163:
                return "抖音-"+orderDishDO.getData().getOrderSeatMark();
            case 126:
                return Utils.getContext().getString(R.string.Ubereats)+" - "+orderDishDO.getData().getOrderSeatMark();
        }
        // getFrom(int) only consults the map for codes above 99, so code 0 and other small codes
        // end here with "".
        String from = getFrom(orderFrom);
        if (EmptyUtils.isNotEmpty(from)) {
            return from + "-" + orderDishDO.getData().getOrderSeatMark();
        }
        return "";
    }

    /**
     * Same mapping as the OrderDishDO overload, reading every seat mark through getData().
     */
    public static String getOrderFrom(GoodsDishDO orderDishDO) {
        int orderFrom = orderDishDO.getOrderFrom();
        switch (orderFrom) {
            case 100:
                return Utils.getContext().getString(R.string.baidu_takeout) + " - " + orderDishDO.getData().getOrderSeatMark();
            case 101:
                return Utils.getContext().getString(R.string.meituan_takeout) + " - " + orderDishDO.getData().getOrderSeatMark();
            case 102:
                return Utils.getContext().getString(R.string.eleme_takeout) + orderDishDO.getData().getOrderSeatMark();

            case 103:
                break;
            case 104:
                break;
            case 105:
                break;
            case 106:
                break;
            case 107:
                break;
            case 108:
                break;
            case 109:
                break;
            case 110:
                break;
            case 111:
                break;
            case 112:
                return Utils.getContext().getString(R.string.xiaoer_takeout);
            case 142:
                return Utils.getContext().getString(R.string.easi)+" - "+orderDishDO.getData().getOrderSeatMark();
            case 143:
                return Utils.getContext().getString(R.string.DoorDash)+" - "+orderDishDO.getData().getOrderSeatMark();
            case 144:
                return Utils.getContext().getString(R.string.Deliveroo)+" - "+orderDishDO.getData().getOrderSeatMark();
            case 145:
                return Utils.getContext().getString(R.string.Foodora)+" - "+orderDishDO.getData().getOrderSeatMark();
            case 146:
                return Utils.getContext().getString(R.string.HelloFresh)+" - "+orderDishDO.getData().getOrderSeatMark();
            case 147:
                return Utils.getContext().getString(R.string.Menulog)+" - "+orderDishDO.getData().getOrderSeatMark();
            case 148:
                return Utils.getContext().getString(R.string.HeyYou)+" - "+orderDishDO.getData().getOrderSeatMark();
            case 149:
                return Utils.getContext().getString(R.string.Chowbus)+" - "+orderDishDO.getData().getOrderSeatMark();
            case 150:
                return Utils.getContext().getString(R.string.DiDiFood)+" - "+orderDishDO.getData().getOrderSeatMark();
            case 151:
                return Utils.getContext().getString(R.string.Zomato)+" - "+orderDishDO.getData().getOrderSeatMark();
            case 163:
                return "抖音-"+orderDishDO.getData().getOrderSeatMark();
            case 126:
                return Utils.getContext().getString(R.string.Ubereats)+" - "+orderDishDO.getData().getOrderSeatMark();
        }
        String from = getFrom(orderFrom);
        if (EmptyUtils.isNotEmpty(from)) {
            return from + "-" + orderDishDO.getData().getOrderSeatMark();
        }
        return "";
    }

    /**
     * Builds the pickup label for a PickVo, joining source label and seat mark with "-". Codes 103
     * to 106 and 108 to 112 return filter unchanged. orderFrom must be non-null, because switching
     * on the Short unboxes it.
     */
    public static String getFrom(Short orderFrom,int orderKind,String filter,PickVo pickVo) {
        switch (orderFrom) {
            case 100:
                return Utils.getContext().getString(R.string.baidu_takeout) + "-" + pickVo.getSeatMark();
            case 101:
                return Utils.getContext().getString(R.string.meituan_takeout) + "-" + pickVo.getSeatMark();
            case 102:
                return Utils.getContext().getString(R.string.eleme_takeout) + "-" + pickVo.getSeatMark();
            // With order kind 5, code 0 returns the meal mark, or filter when the meal mark is
            // empty. Any other kind has no return here and falls through into the 118 branch, so
            // it gets the seat mark's digits.
            case 0:
                if(orderKind == 5) {
                    if (EmptyUtils.isNotEmpty(pickVo.getMealMark())) {
                        return pickVo.getMealMark();
                    } else {
                        return filter;
                    }
                }
            case 118:
                // keep only the digits of the seat mark
                Pattern pattern = Pattern.compile("[^0-9]");
                Matcher m = pattern.matcher(pickVo.getSeatMark());
                // Every non-digit is removed, so a seat mark like "A-012#" becomes "012", and one
                // without digits becomes "".
                return m.replaceAll("").trim();

            case 103:
                return filter;
            case 104:
                return filter;
            case 105:
                return filter;
            case 106:
                return filter;
            case 107:
                return Utils.getContext().getString(R.string.koubei) + "-" + pickVo.getSeatMark();
            case 108:
                return filter;
            case 109:
                return filter;
            case 110:
                return filter;
            case 111:
                return filter;
            case 112:
                return filter;
            case 142:
                return Utils.getContext().getString(R.string.easi)+"-"+pickVo.getSeatMark();
            case 143:
                return Utils.getContext().getString(R.string.DoorDash)+"-"+pickVo.getSeatMark();
            case 144:
                return Utils.getContext().getString(R.string.Deliveroo)+"-"+pickVo.getSeatMark();
            case 145:
                return Utils.getContext().getString(R.string.Foodora)+"-"+pickVo.getSeatMark();
            case 146:
                return Utils.getContext().getString(R.string.HelloFresh)+"-"+pickVo.getSeatMark();
            case 147:
                return Utils.getContext().getString(R.string.Menulog)+"-"+pickVo.getSeatMark();
            case 148:
                return Utils.getContext().getString(R.string.HeyYou)+"-"+pickVo.getSeatMark();
            case 149:
                return Utils.getContext().getString(R.string.Chowbus)+"-"+pickVo.getSeatMark();
            case 150:
                return Utils.getContext().getString(R.string.DiDiFood)+"-"+pickVo.getSeatMark();
            case 151:
                return Utils.getContext().getString(R.string.Zomato)+"-"+pickVo.getSeatMark();
            case 126:
                return Utils.getContext().getString(R.string.Ubereats)+"-"+pickVo.getSeatMark();
            case 163:
                return "抖音-"+pickVo.getSeatMark();
        }
        // Codes with no case use the map name with "-" and the seat mark, and when no name is
        // found the seat mark is returned alone.
        String from = getFrom(orderFrom);
        if (EmptyUtils.isNotEmpty(from)) {
            return from + "-" + pickVo.getSeatMark();
        }
        return pickVo.getSeatMark();
    }
    /**
     * Returns the configured name for a code only when the code is above 99, the map has been set
     * and it contains the key. Every other case gives "", which callers test to decide whether to
     * add a separator.
     */
    public static String getFrom(int orderFrom) {
        if (orderFrom > 99 && orderFromMap!=null && orderFromMap.containsKey(orderFrom)) {
            return orderFromMap.get(orderFrom);
        }
        return "";
    }
}
