/*
 * Shared parameter names and fixed values for signed API requests. The last three fields are
 * filled when the class is first initialised: the app version name, the MD5Utils encoding of the
 * device id read through Utils.getContext(), and the screen size as height*width. The application
 * context must therefore be available before one of those three is first read. For a 1920 by 1080
 * screen, SC_VALUE is "1920*1080".
 */
package com.elnolin.kds.lib.core.network.config;

import com.solvavex.frame.lib.util.AppUtils;
import com.solvavex.frame.lib.util.DeviceUtils;
import com.solvavex.frame.lib.util.ScreenUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.util.MD5Utils;

/**
 * description 通用网络请求参数
 */
public class CommonApiParam {
    /***********公有参数值**************/
    public static final String API_VERSION_VALUE = "1.0";
    /**
     * Value for the sign_method key; pairs with SIGN_METHOD below.
     */
    public static final String SIGN_METHOD_VALUE = "md5";
    public static final String S_OS_VALUE = "android";
    public static final String FORMAT_VALUE = "json";


    /**
     * 通用公有参数常量
     */
    public static final String APP_KEY = "app_key";
    public static final String METHOD = "method";
    public static final String API_VERSION = "v";
    public static final String  LNG= "lang";
    public static final String  ENV= "env";
    public static final String SIGN = "sign";
    public static final String TIME_STAMP = "timestamp";
    public static final String FORMAT = "format";
    public static final String SIGN_METHOD = "sign_method";
    public static final String TOKEN = "token";
    public static final String S_OS = "s_os";
    public static final String S_UID = "s_uid";
    public static final String S_BR = "s_br";
    public static final String S_EID = "s_eid";
    public static final String S_DID = "s_did";
    public static final String S_OSV = "s_osv";
    public static final String S_APV = "s_apv";
    public static final String S_SC = "s_sc";
    public static final String S_NET = "s_net";
    /**
     * SOS is the capitalised "Android", while S_OS_VALUE is the lowercase "android"; any
     * case-sensitive comparison treats them as different strings.
     */
    public static final String SOS = "Android";



    public static final String APP_SIGN_KEY = "YOUR_APP_SIGN_KEY";

    public static final String KEY_VALUE = "YOUR_APP_KEY";

    // 应用版本名
    public static final String APV_VALUE = AppUtils.getAppVersionName();
    // 设备id的MD5值
    public static final String DID_VALUE = MD5Utils.encode(DeviceUtils.getDeviceId(Utils.getContext()));
    // 屏幕像素，格式：高*宽
    public static final String SC_VALUE = ScreenUtils.getScreenHeight() + "*" + ScreenUtils.getScreenWidth();
}
