/*
 * Turns every outgoing OkHttp request into a signed API call. It sets env, token and lang headers,
 * appends device and app parameters, a timestamp and a sign to the URL, and rebuilds form bodies.
 * The signature covers the appended parameters plus the request's own form fields. For GET it also
 * covers the query parameters; for other methods it covers only the method query value. Device
 * values are captured once at class load, while intercept calls initApiParamMap, which calls sign.
 */
package com.elnolin.kds.library.core.framework.net.api.interceptor;

import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;

import com.elnolin.kds.library.core.bussiness.system.KBuildConfig;
import com.elnolin.kds.library.core.framework.net.api.constance.RequsetConstance;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.account.IAccountService;
import com.elnolin.library.comm.utils.EmptyUtils;
import com.elnolin.library.comm.utils.MD5Utils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Public Param Interceptor for Http  Request.
 */

public class RequestSignInterceptor implements Interceptor {

    /**
     * Filled once when the class loads, so these values are fixed for the process; initApiParamMap
     * overwrites s_net on each request to keep it current.
     */
    private static SimpleArrayMap<String, String> SYSTEM_PARAMS = new ArrayMap<>(10);

    static {
        SYSTEM_PARAMS.put(RequsetConstance.S_OS, RequsetConstance.S_OS_VALUE);
        SYSTEM_PARAMS.put(RequsetConstance.S_OSV, String.valueOf(Build.VERSION.SDK_INT));
        SYSTEM_PARAMS.put(RequsetConstance.S_APV, ServiceManager.platform.getAppVersion());
        SYSTEM_PARAMS.put(RequsetConstance.S_NET, ServiceManager.platform.getNetType());
        SYSTEM_PARAMS.put(RequsetConstance.S_SC, ServiceManager.platform.getScreenWH());
        SYSTEM_PARAMS.put(RequsetConstance.S_BR, Build.MODEL);
        SYSTEM_PARAMS.put(RequsetConstance.S_DID, MD5Utils.encode(ServiceManager.platform.getDeviceID()));
        SYSTEM_PARAMS.put(RequsetConstance.FORMAT, RequsetConstance.FORMAT_VALUE);
        SYSTEM_PARAMS.put(RequsetConstance.APP_KEY, RequsetConstance.KEY_VALUE);
        SYSTEM_PARAMS.put(RequsetConstance.SIGN_METHOD, RequsetConstance.SIGN_METHOD_VALUE);
        SYSTEM_PARAMS.put(RequsetConstance.API_VERSION, RequsetConstance.API_VERSION_VALUE);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();

        // A request without an env header gets the build env and, when logged in, the account
        // token; a request that already carries env is switched to the login env and gets no
        // token.
        if (EmptyUtils.isEmpty(original.header(RequsetConstance.ENV))) {
            builder.addHeader(RequsetConstance.ENV, KBuildConfig.BUILD_ENV);
            if (ServiceManager.service(IAccountService.class).isLogin()) {
                builder.addHeader(RequsetConstance.TOKEN, ServiceManager.service(IAccountService.class).getAccountInfo()
                        .getToken());
            }
        } else {
            // removeHeader must come first because addHeader appends, which would otherwise leave
            // two env headers.
            builder.removeHeader(RequsetConstance.ENV);
            builder.addHeader(RequsetConstance.ENV, KBuildConfig.BUILD_ENV_LOGIN);
        }
        builder.addHeader(RequsetConstance.LANG, RequsetConstance.LANG_ZN);

        //  Add Common Params.
        builder.url(initApiParamMap(original));

        //  Rebuild FormBody.
        if (original.body() instanceof FormBody) {
            // Fields are copied using their already-encoded names and values, so nothing is
            // encoded a second time.
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) original.body();
            for (int i = 0; i < formBody.size(); i++) {
                bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
            }
            builder.method(original.method(), bodyBuilder.build());
        }

        Request request = builder.build();
        return chain.proceed(request);
    }

    /**
     * Returns the original URL with the system parameters, timestamp, optional s_eid and sign
     * appended. The sign is computed over a larger map that also holds the caller's own
     * parameters. Only the system parameters are added to the URL, since the caller's parameters
     * already sit in the URL or body.
     */
    private HttpUrl initApiParamMap(Request originalRequest) {

        //  1.定义 SignMap.
        Map<String, String> tempParamsMap = new ArrayMap<>();  //  未添加 requestBody.
        ArrayMap<String, String> apiSignMap = new ArrayMap<>();
        apiSignMap.putAll(SYSTEM_PARAMS);
        apiSignMap.put(RequsetConstance.S_NET, ServiceManager.platform.getNetType());
        // Timestamp is in whole seconds, e.g. 12345678 ms gives 12345.
        apiSignMap.put(RequsetConstance.TIME_STAMP, String.valueOf(System.currentTimeMillis() / 1000));

        if (ServiceManager.service(IAccountService.class).isLogin()) {
            apiSignMap.put(RequsetConstance.S_EID, ServiceManager.service(IAccountService.class).getAccountInfo().getEntityId());
        }

        //  2.SignMap personal param.
        tempParamsMap.putAll(apiSignMap);

        //  3.RequestParams.
        //  添加POST 请求信息
        if (originalRequest.body() instanceof FormBody) {
            FormBody formBody = (FormBody) originalRequest.body();
            for (int i = 0; i < formBody.size(); i++) {
                // Decoded names and values are used here, so the signature covers plain text
                // rather than the URL-encoded form.
                tempParamsMap.put(formBody.name(i), formBody.value(i));
            }
        }

        //  添加GET 请求信息.
        if (originalRequest.method().equals("GET")) {
            // For a repeated query name, queryParameter returns only the first value, so only that
            // one is signed.
            Set<String> paramNames = originalRequest.url().queryParameterNames();
            Iterator iterator = paramNames.iterator();
            while (iterator.hasNext()) {
                String paramName = (String) iterator.next();
                tempParamsMap.put(paramName, originalRequest.url().queryParameter
                        (paramName));
            }
        } else {
            //这里应该还有一种请求,即POST请求 但是必须将所有参数(包含form 表单和url中的参数)是放在URL中,这里的sign
            //因该和Method也有参与签名
            tempParamsMap.put(RequsetConstance.METHOD, originalRequest.url().queryParameter(RequsetConstance.METHOD));
        }

        //  4.Add Sign To Map.
        apiSignMap.put(RequsetConstance.SIGN, sign(tempParamsMap, RequsetConstance.APP_SIGN_KEY));

        //  5.Add Sign To PostUrl final Request.
        HttpUrl.Builder builder = originalRequest.url()
                .newBuilder();
        // Ordering here does not affect the signature, because sign() computes it from sorted
        // keys.
        for (int i = 0; i < apiSignMap.size(); i++) {
            builder.addQueryParameter(apiSignMap.keyAt(i), apiSignMap.valueAt(i));
        }
        return builder.build();
    }

    /**
     * 方法描述: 签名计算方法
     *
     * @param params 参数列表
     * @return sign
     */
    public String sign(Map<String, String> params, String secret) {
        // Keys are sorted in natural String order, then each key and value are joined without
        // separators, e.g. {b=2, a=1} with secret k gives a1b2k, which is MD5-encoded and
        // lowercased.
        String[] keyArray = params.keySet().toArray(new String[0]);  //  获取所有key
        Arrays.sort(keyArray); //  根据 key 进行排序
        StringBuilder originStr = new StringBuilder();
        for (String key : keyArray) {
            if (key.equals("sign")) {
                continue;
            }
            Object value = params.get(key);
            // A null value drops its key too; the method entry is null when the URL has no method
            // query.
            if (value != null) {
                originStr.append(key).append(value);  //  拼接参数
            }
        }
        originStr.append(secret); //  拼接 secret
        return MD5Utils.encode(originStr.toString()).toLowerCase(); //返回md5加密

    }
}
