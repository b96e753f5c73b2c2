/*
 * Formats a Double dish count for display and drops a zero fractional part, so 3.0 becomes "3"
 * while 2.5 stays "2.5".
 */
package com.elnolin.kds.library.sdk.android.utils;

/**
 * Description：
 * 数学运算
 */

public class MathUtils {

    /**
     * <p>功能描述：出品菜品个数、待出品菜品个数格式化</p>
     *
     * @param mathValue 数值
     * @return String 显示数值
     */
    public static String dishCountFormat(Double mathValue) {
        String[] strings = mathValue.toString().split("\\.");
        if (strings.length > 1 && strings[1].equals("00") || strings[1].equals("0")) {
            return strings[0];
        }
        return mathValue.toString();
    }
}
