/*
 * Builds the display strings for kitchen orders and their dishes: a table or pickup label, a
 * comma-joined line of dish extras, a delivery-source label, a quantity-with-unit text and an
 * elapsed-order-time text. Each method reads only the bean it is given and returns a new string,
 * with an empty string when nothing applies. The two getOrderTableNum overloads share the same
 * source switch but differ in their fallbacks. The OrderDish form prefixes a meal mark and leaves
 * other sources blank, while the GoodsDish form returns the meal mark bare and falls back to the
 * dish code.
 */
package com.elnolin.kds.library.sdk.android.utils;

import com.elnolin.kds.library.core.R;
import com.elnolin.kds.library.sdk.android.utils.constants.Order;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.library.sdk.bean.OrderDish;
import com.elnolin.kds.library.sdk.instanceprovider.constants.BusinessConstants;
import com.elnolin.library.comm.utils.EmptyUtils;
import com.elnolin.library.comm.utils.ResourceUtils;

import java.text.DecimalFormat;

public class OrderUtils {
    public static String getOrderTableNum(OrderDish data) {
        String tableNumStr;
        // The meal mark lives two levels down in the order's nested data, and a non-empty mark
        // wins over any seat or source label.
        String mealMark = data.getData().getData().getOrderMealMark();
        if (EmptyUtils.isNotEmpty(mealMark)) {
            tableNumStr = "牌号：" + mealMark;
        } else {
            tableNumStr = "";
            int orderType = data.getOrderFrom();
            // Cashier sources show the seat through the table_code template, or nothing when there
            // is no seat name. Delivery sources show their platform label plus the seat mark, and
            // any other source stays empty.
            switch (orderType) {
                case Order.Client.SHOUYIN:
                case Order.Client.CLOUD_SHOUYIN:
                    if (EmptyUtils.isNotEmpty(data.getSeatName())) {
                        tableNumStr = String.format(ResourceUtils.getString(R.string.table_code), data.getSeatName());
                    }
                    break;

                case Order.From.BAIDU://百度外卖
                    tableNumStr = "百度外卖 - " + data.getSeatMark();
                    break;
                case Order.From.MEITUAN://美团外卖
                    tableNumStr = "美团外卖 - " + data.getSeatMark();
                    break;
                case Order.From.ELEME://饿了么外卖
                    tableNumStr = "饿了么外卖 - " + data.getSeatMark();
                    break;

                case Order.From.XIAOER_WAIMAI:
                    tableNumStr = "小二外卖";
                    break;
                default:
                    break;
            }
        }
        return tableNumStr;
    }

    /**
     * This dish-level variant uses the same source switch, but a cashier dish without a seat name,
     * or a dish from an unlisted source, is labelled "No." plus its code, so code 12 gives
     * "No.12".
     */
    public static String getOrderTableNum(GoodsDish data) {
        String tableNumStr;
        String mealMark = data.getOrderMealMark();
        if (EmptyUtils.isNotEmpty(mealMark)) {
            // Unlike the order-level overload, the meal mark is returned without a prefix.
            tableNumStr = mealMark;
        } else {
            int orderType = data.getOrderFrom();
            switch (orderType) {
                case Order.Client.SHOUYIN:
                case Order.Client.CLOUD_SHOUYIN:
                    if (EmptyUtils.isNotEmpty(data.getSeatName())) {
                        // Uses the table template rather than the table_code template that the
                        // order-level overload uses.
                        tableNumStr = String.format(ResourceUtils.getString(R.string.table), data.getSeatName());
                    } else if (EmptyUtils.isNotEmpty(data.getCode())) {
                        tableNumStr = "No." + data.getCode();
                    } else {
                        tableNumStr = "";
                    }
                    break;

                case Order.From.BAIDU://百度外卖
                    tableNumStr = "百度外卖 - " + data.getSeatMark();
                    break;
                case Order.From.MEITUAN://美团外卖
                    tableNumStr = "美团外卖 - " + data.getSeatMark();
                    break;
                case Order.From.ELEME://饿了么外卖
                    tableNumStr = "饿了么外卖 - " + data.getSeatMark();
                    break;
                case Order.From.XIAOER_WAIMAI:
                    tableNumStr = "小二外卖";
                    break;
                default:
                    if (EmptyUtils.isNotEmpty(data.getCode())) {
                        tableNumStr = "No." + data.getCode();
                    } else {
                        tableNumStr = "";
                    }
                    break;
            }
        }
        return tableNumStr;
    }

    /**
     * Joins the dish's make name, spec, add-on children, memo, combo taste and taste into one
     * comma-separated line and skips empty parts. Each part is appended with a trailing comma that
     * is trimmed at the end.
     */
    public static String getExtInfo(GoodsDish data) {
        StringBuilder msg = new StringBuilder("");
        if(EmptyUtils.isNotEmpty(data.getMakename())){
            msg.append(data.getMakename());
            msg.append(",");
        }
        if(EmptyUtils.isNotEmpty(data.getSpecDetailName())){
            msg.append(data.getSpecDetailName());
            msg.append(",");
        }
        if (EmptyUtils.isNotEmpty(data.getChilds())) {
            final int size = data.getChilds().size();
            int index = 0;
            while (index < size) {
                GoodsDish accomodation = data.getChilds().get(index);
                // Only children of the add-on kind are listed, each as its instance name followed
                // by the quantity and the fen unit string when a quantity is set; other children
                // are skipped.
                if (accomodation.getKind() == BusinessConstants.DISH_TYPE_JIALIAO) {
                    msg.append(accomodation.getInstanceName());
                    if (accomodation.getNum() != null) {
                        msg.append(accomodation.getNum());
                        msg.append(ResourceUtils.getString(R.string.fen));
                    }
                    msg.append(",");
                }
                index++;
            }
        }
        if (EmptyUtils.isNotEmpty(data.getOrderMemo())) {
            msg.append(data.getOrderMemo());
            msg.append(",");
        }
        if (EmptyUtils.isNotEmpty(data.getComboInstanceTaste())) {
            msg.append(data.getComboInstanceTaste());
            msg.append(",");
        }
        if (EmptyUtils.isNotEmpty(data.getTaste())) {
            msg.append(data.getTaste());
            msg.append(",");
        }
        // Drops the last trailing comma, so "hot,mild," becomes "hot,mild", and an empty builder
        // is left as is.
        if (msg.length() > 1) {
            msg.deleteCharAt(msg.length() - 1);
        }
        return msg.toString();
    }

    /**
     * <p>功能描述：外卖来源描述</p>
     *
     * @return String
     */
    public static String getOrderFrom(int orderFrom, String seatMark) {
        // Unlike getOrderTableNum, the XIAOER_WAIMAI source also gets the seat mark appended here.
        String orderFromStr;
        switch (orderFrom) {
            case Order.From.BAIDU:
                orderFromStr = "百度外卖 - " + seatMark;
                break;
            case Order.From.MEITUAN:
                orderFromStr = "美团外卖 - " + seatMark;
                break;
            case Order.From.ELEME:
                orderFromStr = "饿了么外卖 - " + seatMark;
                break;
            case Order.From.XIAOER_WAIMAI:
                orderFromStr = "小二外卖 - " + seatMark;
                break;
            default:
                orderFromStr = "";
                break;
        }
        return orderFromStr;
    }

    /**
     * 商品数量和单位
     */
    public static String getGoodsAccountAndUnit(GoodsDish data) {
        // The pattern keeps at most two decimals and no trailing zeros, so 2.50 formats as "2.5"
        // and 3.0 as "3".
        DecimalFormat decimalFormat = new DecimalFormat("####.##");
        Double remainNumD = data.getRemainNum();
        String unit = data.getUnit();
        Double count2 = data.getAccountNum();
        String unit2 = data.getAccountUnit();
        StringBuffer accountUnitButter = new StringBuffer();
        if (remainNumD != null) {
            accountUnitButter.append(decimalFormat.format(remainNumD));
        }
        // A second unit is shown only when unit, account number and account unit are all present
        // and the two units differ. For example, remain 2 with unit "box" and account 1.5 "kg"
        // gives "2box/1.5kg"; otherwise the text is just the remaining count and the unit.
        if (EmptyUtils.isAllNotEmpty(unit, count2, unit2) && !unit.equals(unit2)) {
            String count2Str = decimalFormat.format(count2);
            accountUnitButter.append(unit + "/" + count2Str + unit2);
        } else {
            if (EmptyUtils.isNotEmpty(unit)) {
                accountUnitButter.append(unit);
            }
        }
        return accountUnitButter.toString();
    }

    /**
     * 根据第一个菜品的已下单时长获取订单时间
     */
    public static String getOrderTime(OrderDish data) {
        String orderTime = "";
        // The order time comes from the first child dish only, and an order without children
        // yields an empty string.
        if (EmptyUtils.isNotEmpty(data.getChild())) {
            GoodsDish goodsDish = data.getChild().get(0);
            orderTime = "已下单：" + goodsDish.getElapsedTime();
        }
        return orderTime;
    }

}
