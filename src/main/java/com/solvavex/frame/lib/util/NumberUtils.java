/*
 * Formats numbers for display with DecimalFormat patterns and string splitting.
 */
package com.solvavex.frame.lib.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class NumberUtils {

    /**
     * At most two decimals, no trailing zeros, no grouping: 10.0 gives 10 and 3.456 gives 3.46.
     */
    private static DecimalFormat df = new DecimalFormat("####.##");

    public static String getMoneyType(String v) {
        if (TextUtils.isEmpty(v)) {
            return "";
        }
        // Groups thousands and keeps up to four decimals, so "1234567.5" gives 1,234,567.5;
        // non-numeric text throws NumberFormatException.
        DecimalFormat format = new DecimalFormat("#,###.####");
        return format.format(Double.parseDouble(v));
    }

    /**
     * 数量显示格式：n.00 或 n.0 则显示 n，否则原样显示
     */
    public static String dishCountFormat(Double b) {
        String[] split = b.toString().split("\\.");
        if (split.length > 1 && "00".equals(split[1]) || "0".equals(split[1])) {
            return split[0];
        }
        return b.toString();
    }

    /**
     * 当前小数格式化方式
     * 只保留小数点后两位
     * 去除末尾无意义的零
     * 去除小数点后为零的情况 ,10.0-->10
     */
    public static String format(Object n) {
        if (n == null) {
            return "-1";
        }
        try {
            // A non-Number argument makes DecimalFormat throw, which is caught and answered with
            // String.valueOf.
            return df.format(n);
        } catch (Exception nfe) {
            nfe.printStackTrace();
        }
        return String.valueOf(n);
    }
}
