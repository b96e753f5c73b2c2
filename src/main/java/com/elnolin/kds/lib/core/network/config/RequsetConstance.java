/*
 * Another set of request parameter names and values for the KDS API. It overlaps CommonApiParam
 * for the common keys and adds network-type codes, language codes, a separate signing key for the
 * cash API and a camel-case appKey name.
 */
package com.elnolin.kds.lib.core.network.config;

/**
 * KDS 请求参数 .
 */
public class RequsetConstance {


    /***********公有参数值**************/
    public final static String API_VERSION_VALUE = "1.0";
    public final static String SIGN_METHOD_VALUE = "md5";
    public final static String S_OS_VALUE = "android";
    public final static String FORMAT_VALUE = "json";
    /**
     * Candidate values for the s_net key, one string per connection type named in each constant.
     */
    public final static String S_NET_VALUE_LINE = "1";
    public final static String S_NET_VALUE_WIFI = "2";
    public final static String S_NET_VALUE_3G = "3";
    public final static String KEY_VALUE = "YOUR_APP_KEY";
    /**
     * Same text as ApiConstant.KDS_API_METHOD_PREFIX; KDS_HTTP_METHOD_PREFIX below drops the
     * ?method= part and keeps only com.ralsalor.kds. with its trailing dot.
     */
    public final static String API_QUERY_METHOD_PREFIX = "?method=com.ralsalor.kds.";
    public final static String KDS_API_PATH = "com.ralsalor.kds";
    public final static String APP_SIGN_KEY = "YOUR_APP_SIGN_KEY";

    /**
     * @desc 杭州项目的网络请求密钥
     */
    public final static String APP_SIGN_KEY_FOR_CAHS_API = "YOUR_CASH_API_SIGN_KEY";

    /**
     * Locale codes in language_REGION form, used as values for the lang key.
     */
    public static final String LANG_ZN = "zh_CN";
    public static final String LANG_TW = "zh_TW";
    public static final String LANG_US = "en_US";




    /****************公有参数Key***********************/
    //s_os/s_uid/s_br/s_eid/s_did/s_osv/s_apv/s_sc/s_net

    public final static String APP_KEY = "app_key";
    public final static String METHOD = "method";
    public final static String API_VERSION = "v";
    public final static String LANG = "lang";
    public final static String ENV = "env";
    public final static String SIGN = "sign";
    public final static String TIME_STAMP = "timestamp";
    public final static String FORMAT = "format";
    public final static String SIGN_METHOD = "sign_method";
    public final static String TOKEN = "token";

    /**
     * Keys from s_eid to s_net are the same strings as the matching constants in CommonApiParam.
     */
    public final static String S_EID = "s_eid";
    public final static String S_DID = "s_did";
    public final static String S_OS = "s_os";
    public final static String S_UID = "s_uid";
    public final static String S_BR = "s_br";
    public final static String S_OSV = "s_osv";
    public final static String S_APV = "s_apv";
    public final static String S_SC = "s_sc";
    public final static String S_NET = "s_net";



    /**新版KDS Http 请求**/
    /**
     * KDS请求的名称 片段
     */
    public final static String KDS_HTTP_METHOD_PREFIX = "com.ralsalor.kds.";


    /**
     * Camel-case appKey, a different name from APP_KEY's app_key.
     */
    public final static String AppKEY = "appKey";
}
