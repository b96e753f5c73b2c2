/*
 * Decorates cash-api requests in the RequestModel chain, marked by a non-empty Pick-Up header, and
 * shares its url parsing with RequestGlobalApiInterceptor through queryOf. intercept builds one
 * ordered parameter map that both becomes the url parameters and seeds the sign. The sign
 * therefore always covers exactly the base parameters sent on the url plus the form parameters.
 */
package com.elnolin.kds.lib.core.network.requestinterceptor;

import android.os.Build;
import android.text.TextUtils;

import com.ralsalor.mobile.network.RequestInterceptor;
import com.ralsalor.mobile.network.RequestModel;
import com.ralsalor.sdk.sign.SignGenerator;
import com.solvavex.frame.lib.util.NetworkUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.config.CommonApiParam;
import com.elnolin.kds.lib.core.service.IAccountService;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Rewrites only requests with a Pick-Up header, the cash-api calls (as the okhttp CashSoaInterceptor
 * does): it removes that header, adds the base parameters to the url, the session headers when
 * logged in, and for form posts a "sign" parameter over the base and form parameters.
 */
public class RequestCashSoaInterceptor implements RequestInterceptor {

    public static final String PICK_UP_HEADER_NAME = "Pick-Up";
    static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

    @Override
    public RequestModel intercept(RequestModel model) {
        // A missing or empty Pick-Up header returns the very same model, without removing or
        // adding anything.
        if (TextUtils.isEmpty(model.header(PICK_UP_HEADER_NAME))) {
            return model;
        }
        IAccountService accountService = KdsServiceManager.getAccountService();
        RequestModel.Builder builder = model.newBuilder().removeHeader(PICK_UP_HEADER_NAME);
        // Insertion order is kept so the url parameters are added in this order.
        Map<String, String> base = new LinkedHashMap<>();
        base.put("s_os", "android");
        base.put("s_osv", String.valueOf(Build.VERSION.SDK_INT));
        base.put("s_apv", CommonApiParam.APV_VALUE);
        base.put("s_sc", CommonApiParam.SC_VALUE);
        base.put("s_br", Build.MODEL);
        base.put("s_did", CommonApiParam.DID_VALUE);
        base.put("format", "json");
        // The same key value goes out under both spellings.
        base.put("app_key", CommonApiParam.KEY_VALUE);
        base.put("appKey", CommonApiParam.KEY_VALUE);
        base.put("s_net", String.valueOf(NetworkUtils.getNetworkType()));
        // When logged in, the entity id goes out both as the s_eid parameter and as a header, and
        // memberId is sent only when it is non-empty. Logged-out calls carry none of these.
        if (accountService.isLogin()) {
            base.put("s_eid", accountService.getAccountInfo().getEntityId());
            builder.addHeader("entity_id", accountService.getAccountInfo().getEntityId());
            builder.addHeader("sessionId", accountService.getToken());
            if (!TextUtils.isEmpty(accountService.getAccountInfo().getMemberId())) {
                builder.addHeader("memberId", accountService.getAccountInfo().getMemberId());
            }
        }
        builder.addUrlParameters(base);
        // Only form posts are signed; a GET or a POST with a raw body gets the url parameters but
        // no sign.
        if ("POST".equals(model.method()) && !model.isPostBody()) {
            // A HashMap copy: a form parameter with the same name as a base parameter overwrites
            // it in the signed set, while the url keeps the base value. Query parameters already
            // in the request url are not signed.
            Map<String, String> params = new HashMap<>(base);
            params.putAll(model.getParameters());
            builder.addParameter("sign", SignGenerator.client(SIGN_SECRET, params));
        }
        return builder.build();
    }

    /** The decoded query parameters of a url (first value of each name); empty if none. */
    static Map<String, String> queryOf(String url) {
        // HttpUrl decodes percent escapes, so "a=%20" yields a single space. A null or unparsable
        // url gives an empty map. The map is new and writable, which RequestGlobalApiInterceptor
        // relies on when it adds entries to it.
        Map<String, String> map = new LinkedHashMap<>();
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl != null) {
            for (String name : httpUrl.queryParameterNames()) {
                map.put(name, httpUrl.queryParameter(name));
            }
        }
        return map;
    }
}
