/*
 * Rewrites only requests that carry the Pick-Up header and passes all others through unchanged.
 * For a marked request it drops the marker and appends the shared base parameters to the URL,
 * along with the network type and, when logged in, the entity id. A logged-in account also gets
 * session headers, and form posts get a "sign" field computed over those same parameters plus the
 * original form fields.
 */
package com.elnolin.kds.lib.core.network.interceptor;

import android.os.Build;

import com.ralsalor.sdk.sign.SignGenerator;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.NetworkUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.config.CommonApiParam;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CashSoaInterceptor implements Interceptor {

    /**
     * Built once at class load and shared by initQueryParams and getSignString; each of them
     * copies it into its own map, so requests never change it.
     */
    static final Map<String, String> baseParamMap = new HashMap<>();

    static {
        baseParamMap.put("s_os", "android");
        baseParamMap.put("s_osv", String.valueOf(Build.VERSION.SDK_INT));
        baseParamMap.put("s_apv", CommonApiParam.APV_VALUE);
        baseParamMap.put("s_sc", CommonApiParam.SC_VALUE);
        baseParamMap.put("s_br", Build.MODEL);
        baseParamMap.put("s_did", CommonApiParam.DID_VALUE);
        baseParamMap.put("format", "json");
        baseParamMap.put("app_key", "YOUR_APP_KEY");
        baseParamMap.put("appKey", "YOUR_APP_KEY");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(tranForm(chain.request()));
    }

    public static final String PICK_UP_HEADER_NAME = "Pick-Up";
    /**
     * Full "Name: value" header-line form of the marker, with value "pick"; tranForm checks only
     * that the header is non-empty, so any value triggers the rewrite.
     */
    public static final String PICK_UP_HEADER = PICK_UP_HEADER_NAME + ": pick";

    /**
     * 转换用户信息
     */
    public Request tranForm(Request request) {
        //只处理带有Pick-Up头的请求，没有此header时原样返回
        if (EmptyUtils.isEmpty(request.header(PICK_UP_HEADER_NAME))) {
            return request;
        }

        Request.Builder builder = request.newBuilder();

        //移除头字段
        builder.removeHeader("Pick-Up");

        //处理Url参数
        builder.url(initQueryParams(request));

        //判断头字段入参
        if (KdsServiceManager.getAccountService().isLogin()) {
            // These headers are added only when logged in: sessionId carries the account token,
            // and memberId follows only when it is non-empty.
            builder.addHeader("entity_id", KdsServiceManager.getAccountService().getAccountInfo().getEntityId());
            builder.addHeader("sessionId", KdsServiceManager.getAccountService().getToken());
            if (EmptyUtils.isNotEmpty(KdsServiceManager.getAccountService().getAccountInfo().getMemberId())) {
                //会员信息 存在的时候
                builder.addHeader("memberId", KdsServiceManager.getAccountService().getAccountInfo().getMemberId());
            }
        }

        //处理基本参数
        if (request.body() instanceof FormBody) {
            FormBody.Builder bodyBuilder = new FormBody.Builder();

            FormBody formBody = (FormBody) request.body();
            for (int i = 0; i < formBody.size(); i++) {
                bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
            }
            // The signature is built from the original request's form fields, so "sign" never
            // signs itself; non-form bodies get no signature at all.
            bodyBuilder.addEncoded("sign", getSignString(request));

            FormBody outFormBody = bodyBuilder.build();

            builder.method(request.method(), outFormBody);
        }

        //最终请求
        request = builder.build();

        return request;
    }

    /**
     * Url处理
     */
    private HttpUrl initQueryParams(Request request) {
        Map<String, String> retMap = new HashMap<>();
        retMap.putAll(baseParamMap);
        retMap.put("s_net", String.valueOf(NetworkUtils.getNetworkType()));

        if (KdsServiceManager.getAccountService().isLogin()) {
            retMap.put("s_eid", KdsServiceManager.getAccountService().getAccountInfo().getEntityId());
        }

        HttpUrl.Builder builder = request.url().newBuilder();
        for (String key : retMap.keySet()) {
            // addQueryParameter appends, so a key already in the URL ends up twice, and HashMap
            // iteration gives no fixed parameter order.
            builder.addQueryParameter(key, retMap.get(key));
        }
        return builder.build();
    }

    /**
     * 生成签名
     */
    private String getSignString(Request request) {
        Map<String, String> retMap = new HashMap<>();
        retMap.putAll(baseParamMap);
        retMap.put("s_net", String.valueOf(NetworkUtils.getNetworkType()));

        if (KdsServiceManager.getAccountService().isLogin()) {
            retMap.put("s_eid", KdsServiceManager.getAccountService().getAccountInfo().getEntityId());
        }

        Map<String, String> params = new HashMap<>();
        params.putAll(retMap);
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            for (int i = 0; i < body.size(); i++) {
                // Decoded names and values are used here, while the body copy keeps the encoded
                // forms; a form field named like a base parameter replaces it in the signed map.
                params.put(body.name(i), body.value(i));
            }
        }

        // Signs the base parameters, s_net, s_eid when logged in, and then the form fields; s_net
        // is read again here rather than reused from initQueryParams.
        return SignGenerator.client("YOUR_SIGN_SECRET", params);
    }
}
