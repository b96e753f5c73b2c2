/*
 * Replaces a null String with an empty string and a null Integer with zero, and returns non-null
 * values unchanged.
 */
package com.elnolin.kds.library.sdk.android.utils;

/**
 * Description：查询数据安全处理
 */
public class SafeGetParamsUtils {

    /**
     * 安全返回 value值
     */
    public static String getString(String target){
        return target == null ? "" : target;
    }

    /**
     * 安全返回 value值
     */
    public static Integer getInteger(Integer integer){
        return integer == null ? new Integer(0) : integer;
    }


}
