/*
 * Collects the query keys, header names and fixed values that RequestSignInterceptor combines into
 * each signed request: system parameters go into the URL, while env, token and lang travel as
 * headers.
 */
package com.elnolin.kds.library.core.framework.net.api.constance;

public class RequsetConstance {

    /**
     * API_METHOD_PREFIX is built from this, e.g. "?method=com.ralsalor.kds." + "foo" gives
     * "?method=com.ralsalor.kds.foo".
     */
    public static final String KDS_API_PATH = "com.ralsalor.kds";

    //  业务常量----------start
    public static final String API_METHOD_PREFIX = "?method="+KDS_API_PATH+".";
    /**
     * Sent as the v query parameter through the interceptor's shared system parameter map.
     */
    public static final String API_VERSION_VALUE = "1.0";

    public static final String METHOD = "method";
    public static final String API_VERSION = "v";
    public static final String SIGN_METHOD = "sign_method";
    public static final String APP_KEY = "app_key";
    public static final String FORMAT = "format";

    //签名密钥
    public static final String APP_SIGN_KEY = "YOUR_APP_SIGN_KEY";
    /**
     * Sent as app_key and, like the other system parameters, included in the signature input.
     */
    public static final String KEY_VALUE = "200020";
    public static final String SIGN_METHOD_VALUE = "md5";
    public static final String FORMAT_VALUE = "json";

    /**
     * The sign key is the one name that sign() skips when building the signature input, so the
     * sign value never signs itself.
     */
    public static final String SIGN = "sign";
    public static final String TIME_STAMP = "timestamp";
    public static final String TOKEN = "token";
    public static final String ENV = "env";

    /**
     * Sent as a header; the interceptor attaches LANG_ZN to every request it handles.
     */
    public static final String LANG = "lang";
    public static final String LANG_US = "en_US";
    public static final String LANG_ZN = "zh_CN";
    public static final String LANG_TW = "zh_TW";


    //s请求参数
    public static final String S_OS = "s_os";
    public static final String S_OSV = "s_osv";
    public static final String S_APV = "s_apv";
    public static final String S_NET = "s_net";
    public static final String S_SC = "s_sc";
    public static final String S_BR = "s_br";
    public static final String S_DID = "s_did";
    public static final String S_EID = "s_eid";
    public static final String S_UID = "s_uid";



    //网络类型
    public static final String S_NET_VALUE_LINE = "1";
    public static final String S_NET_VALUE_WIFI = "2";
    public static final String S_NET_VALUE_3G = "3";

    public static final String S_OS_VALUE = "android";

    //  业务常量----------end
}
