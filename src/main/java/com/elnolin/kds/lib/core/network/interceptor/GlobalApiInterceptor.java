/*
 * Adds common headers and signed query parameters to every request that lacks the Pick-Up header,
 * the marker CashSoaInterceptor acts on. It resolves the env header and picks a token depending on
 * whether the offline service reports offline mode. It also sets a lang header and, unless
 * Base-Param is "None", appends system parameters, a timestamp and an MD5 "sign" to the URL
 * through initApiParamMap and sign. Request-Token is read here and removed before sending.
 */
package com.elnolin.kds.lib.core.network.interceptor;

import android.os.Build;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.NetworkUtils;
import com.elnolin.kds.lib.core.config.AppConstant;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.config.CommonApiParam;
import com.elnolin.kds.lib.core.service.IAccountService;
import com.elnolin.kds.lib.core.service.IOfflineService;
import com.elnolin.kds.lib.core.util.ChangeLanguageUtils;
import com.elnolin.kds.lib.core.util.MD5Utils;
import com.elnolin.kds.lib.entity.login.AccountEntity;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okhttp 拦截器, 全局接口
 * 暂时不支持multiPart 的POST
 */

public class GlobalApiInterceptor implements Interceptor {

    /**
     * Looked up once at class initialization; every request then uses this same account service
     * instance.
     */
    private static IAccountService accountService = KdsServiceManager.getAccountService();

    private static SimpleArrayMap<String, String> SYSTEM_PARAMS = new ArrayMap<>();

    static {
        SYSTEM_PARAMS.put("s_os", "android");
        SYSTEM_PARAMS.put("s_osv", String.valueOf(Build.VERSION.SDK_INT));
        SYSTEM_PARAMS.put("s_apv", CommonApiParam.APV_VALUE);
        // Fixed at class load; initApiParamMap overwrites it with the current network type on each
        // request.
        SYSTEM_PARAMS.put("s_net", String.valueOf(NetworkUtils.getNetworkType()));
        SYSTEM_PARAMS.put("s_sc", CommonApiParam.SC_VALUE);
        SYSTEM_PARAMS.put("s_br", Build.MODEL);
        SYSTEM_PARAMS.put("s_did", CommonApiParam.DID_VALUE);
        SYSTEM_PARAMS.put("format", "json");
        SYSTEM_PARAMS.put("app_key", "YOUR_APP_KEY");
        SYSTEM_PARAMS.put("sign_method", "md5");
        SYSTEM_PARAMS.put("v", "1.0");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //Pick-Up存在时不进行判断处理
        if (EmptyUtils.isNotEmpty(request.header(CashSoaInterceptor.PICK_UP_HEADER_NAME))) {
            return chain.proceed(request);
        }

        Request.Builder builder = request.newBuilder();
        // env 头为空时添加默认环境，为login时替换为登录环境
        if (EmptyUtils.isEmpty(request.header("env"))) {
            builder.addHeader("env", AppConstant.getAppEnv().getEnv());
        } else {
            // Any env header given is removed, and only "login" is replaced (with the login
            // environment), so any other value leaves the request without env.
            builder.removeHeader("env");
            if ("login".equals(request.header("env"))) {
                builder.addHeader("env", AppConstant.getAppEnv().getEnvLogin());
            }
        }
        //离线服务
        IOfflineService offlineService;
        offlineService = KdsServiceManager.getOfflineService();
        // An existing token header is kept as is, and no second token is added.
        if (EmptyUtils.isEmpty(request.header("token"))) {
            boolean isAddToken = true;
            //KDS离线的情况下 token选择
            if (offlineService.isOffline()) {
                // Offline, a token goes only to the cloudServer domain by default; a Request-Token
                // header overrides that, "None" meaning no token and any other non-empty value
                // meaning add one.
                if (EmptyUtils.isNotEmpty(request.header("Domain-Name")) && request.header("Domain-Name").equals("cloudServer")) {
                    isAddToken = true;//调用远程接口时加token
                } else {
                    isAddToken = false;//调用local接口时不加token
                }
                if (EmptyUtils.isNotEmpty(request.header("Request-Token"))) {
                    if ("None".equals(request.header("Request-Token"))) {
                        isAddToken = false;//调用的请求头不加token
                    } else {
                        isAddToken = true;//调用的请求头加token
                    }
                }
                if (isAddToken) {
                    // Prefers the token of a present, logged-in master server and otherwise falls
                    // back to the account service token.
                    if (offlineService.hasKDSMaster() && EmptyUtils.isNotEmpty(offlineService.getKDSMasterService().getServer())
                            && offlineService.getKDSMasterService().getServer().isLogin()) {
                        builder.addHeader("token", offlineService.getKDSMasterService().getServer().getAccountInfo().getToken());
                    } else {
                        builder.addHeader("token", accountService.getToken());
                    }
                }
            } else {
                // Online, the account token is added only when it is non-empty.
                if (EmptyUtils.isNotEmpty(accountService.getToken())) {
                    builder.addHeader("token", accountService.getToken());
                }
            }
        }
        //移除requstToken项
        builder.removeHeader("Request-Token");
        //lang
        builder.addHeader("lang", ChangeLanguageUtils.getLocalLanguage() + "_" + ChangeLanguageUtils.getCountryStr());
        //处理基本参数
        if (EmptyUtils.isEmpty(request.header("Base-Param")) || !"None".equals(request.header("Base-Param"))) {
            // Parameters are added when Base-Param is absent or anything other than "None"; the
            // Base-Param header itself stays on the request.
            builder.url(initApiParamMap(request));
        }
        // Form fields are copied in encoded form into a new body sent with the same method, so
        // their content is unchanged.
        if (request.body() instanceof FormBody) {
            FormBody.Builder bodyBuilder = new FormBody.Builder();

            FormBody formBody = (FormBody) request.body();
            for (int i = 0; i < formBody.size(); i++) {
                //使用encodedName不会将url编码的参数二次解码
                bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
            }
            //处理表单post
            builder.method(request.method(), bodyBuilder.build());
        }
        //最终请求
        request = builder.build();

        return chain.proceed(request);
    }


    /**
     * 基本参数
     *
     * @param request 入参
     */

    private HttpUrl initApiParamMap(Request request) {
        // Holds the parameters that end up in the URL; params below is a copy, extended with
        // request data, that is used only for signing.
        ArrayMap<String, String> map = new ArrayMap<>();
        // 添加系统参数
        map.putAll(SYSTEM_PARAMS);
        //添加网络类型
        map.put("s_net", String.valueOf(NetworkUtils.getNetworkType()));
        //添加时间戳
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));

        if (accountService.isLogin()) {
            AccountEntity accountInfo = accountService.getAccountInfo();
            map.put("s_eid", TextUtils.isEmpty(accountInfo.getEntityId()) ? "" : accountInfo.getEntityId());
        }
        Map<String, String> params = new ArrayMap<>();
        params.putAll(map);
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            for (int i = 0; i < body.size(); i++) {
                // Empty form values are left out of the signature but stay in the body.
                if (EmptyUtils.isNotEmpty(body.value(i))) {
                    params.put(body.name(i), body.value(i));
                }
            }
        }

        // GET signs every URL query parameter; other methods sign only "method" from the URL, and
        // if it is absent, sign skips the null value.
        if ("GET".equals(request.method())) {
            for (String name : request.url().queryParameterNames()) {
                params.put(name, request.url().queryParameter(name));
            }
        } else {
            params.put("method", request.url().queryParameter("method"));
        }
        // sign is put into map after params was copied, so it never signs itself; every map entry,
        // sign included, is then appended to the URL.
        map.put("sign", sign(params, "YOUR_SIGN_SECRET"));

        HttpUrl.Builder builder = request.url().newBuilder();
        for (int i = 0; i < map.size(); i++) {
            builder.addQueryParameter(map.keyAt(i), map.valueAt(i));
        }
        return builder.build();
    }


    /**
     * MD5 签名
     *
     * @param params    参数
     * @param secretKey 签名密钥
     * @return 签名
     */
    public String sign(final Map<String, String> params, final String secretKey) {
        // Sorts the keys, joins key and value with no separators, appends the secret and
        // lowercases the MD5 hex; for example, {b=2, a=1} yields "a1b2" followed by the secret.
        // Any "sign" key and any null value is skipped.
        String[] keyArray = params.keySet().toArray(new String[0]);
        Arrays.sort(keyArray);
        StringBuilder sb = new StringBuilder();
        for (String k : keyArray) {
            if (k.equals("sign")) {
                continue;
            }
            Object value = params.get(k);
            if (value != null) {
                sb.append(k).append(value);
            }
        }
        return MD5Utils.encode(sb.append(secretKey).toString()).toLowerCase();
    }

}
