/*
 * Decorates every request without a Pick-Up header with gateway headers and signed url parameters,
 * steered per request by control headers that the caller sets (env, token, Request-Token,
 * Domain-Name, Base-Param). intercept reads every decision from the incoming model and writes only
 * to the builder. systemParams builds the parameter map and sign hashes it. Request-Token and
 * Base-Param are always removed from the built model.
 */
package com.elnolin.kds.lib.core.network.requestinterceptor;

import android.os.Build;
import android.text.TextUtils;

import com.ralsalor.mobile.network.RequestInterceptor;
import com.ralsalor.mobile.network.RequestModel;
import com.solvavex.frame.lib.util.NetworkUtils;
import com.elnolin.kds.lib.core.config.AppConstant;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.config.CommonApiParam;
import com.elnolin.kds.lib.core.service.IAccountService;
import com.elnolin.kds.lib.core.service.IOfflineService;
import com.elnolin.kds.lib.core.util.ChangeLanguageUtils;
import com.elnolin.kds.lib.core.util.MD5Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The gateway's common request parts (as the okhttp GlobalApiInterceptor does): the env header, the
 * token, the language, and the system parameters with timestamp and md5 signature as url
 * parameters ("Base-Param: None" leaves the parameters out). Requests with a Pick-Up header are
 * left to {@link RequestCashSoaInterceptor}.
 */
public class RequestGlobalApiInterceptor implements RequestInterceptor {

    static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

    @Override
    public RequestModel intercept(RequestModel model) {
        if (!TextUtils.isEmpty(model.header(RequestCashSoaInterceptor.PICK_UP_HEADER_NAME))) {
            return model;
        }
        RequestModel.Builder builder = model.newBuilder();
        // An absent env header gets the app's environment, the value "login" maps to the login
        // environment, and any other value removes the header entirely.
        if (TextUtils.isEmpty(model.header("env"))) {
            builder.addHeader("env", AppConstant.getAppEnv().getEnv());
        } else if ("login".equals(model.header("env"))) {
            builder.addHeader("env", AppConstant.getAppEnv().getEnvLogin());
        } else {
            builder.removeHeader("env");
        }
        IAccountService accountService = KdsServiceManager.getAccountService();
        // A token the caller set is kept as is. Only otherwise is one looked up, and an empty
        // result adds no header.
        if (TextUtils.isEmpty(model.header("token"))) {
            String token = null;
            IOfflineService offlineService = KdsServiceManager.getOfflineService();
            if (offlineService.isOffline()) {
                // Offline only cloud calls carry a token, unless Request-Token says otherwise.
                boolean addToken = "cloudServer".equals(model.header("Domain-Name"));
                // Any non-empty Request-Token overrides the domain rule: "None" turns the token
                // off and every other value turns it on. So a non-cloud call with Request-Token
                // "yes" still gets a token.
                if (!TextUtils.isEmpty(model.header("Request-Token"))) {
                    addToken = !"None".equals(model.header("Request-Token"));
                }
                if (addToken) {
                    // The master's token is used only when a master exists, has a server, and that
                    // server is logged in; otherwise the device account's token is used.
                    if (offlineService.hasKDSMaster() && offlineService.getKDSMasterService().getServer() != null
                            && offlineService.getKDSMasterService().getServer().isLogin()) {
                        token = offlineService.getKDSMasterService().getServer().getAccountInfo().getToken();
                    } else {
                        token = accountService.getToken();
                    }
                }
            } else {
                token = accountService.getToken();
            }
            if (!TextUtils.isEmpty(token)) {
                builder.addHeader("token", token);
            }
        }
        builder.removeHeader("Request-Token");
        // Always added, joining the language and the country with an underscore.
        builder.addHeader("lang", ChangeLanguageUtils.getLocalLanguage() + "_" + ChangeLanguageUtils.getCountryStr());
        // Only the exact value "None" skips the parameters; an absent, empty or other value still
        // adds them.
        if (!"None".equals(model.header("Base-Param"))) {
            builder.addUrlParameters(systemParams(model, accountService));
        }
        builder.removeHeader("Base-Param");
        return builder.build();
    }

    /**
     * System parameters plus timestamp and sign. A GET signs every url parameter, other methods
     * sign the non-empty form parameters and the "method" url parameter.
     */
    private Map<String, String> systemParams(RequestModel model, IAccountService accountService) {
        // Ordered, since this map becomes the url parameters; the sign is appended last.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("s_os", "android");
        map.put("s_osv", String.valueOf(Build.VERSION.SDK_INT));
        map.put("s_apv", CommonApiParam.APV_VALUE);
        map.put("s_net", String.valueOf(NetworkUtils.getNetworkType()));
        map.put("s_sc", CommonApiParam.SC_VALUE);
        map.put("s_br", Build.MODEL);
        map.put("s_did", CommonApiParam.DID_VALUE);
        map.put("format", "json");
        map.put("app_key", CommonApiParam.KEY_VALUE);
        map.put("sign_method", "md5");
        map.put("v", "1.0");
        // Seconds, by integer division: 1234567 ms gives "1234".
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        if (accountService.isLogin()) {
            String entityId = accountService.getAccountInfo().getEntityId();
            // A logged-in account with no entity id still sends s_eid, as an empty string.
            map.put("s_eid", TextUtils.isEmpty(entityId) ? "" : entityId);
        }
        // A separate HashMap holds what is signed, so request parameters can join the signed set
        // without being added to the url.
        Map<String, String> params = new HashMap<>(map);
        Map<String, String> urlParams = RequestCashSoaInterceptor.queryOf(model.url());
        // For GET, form parameters go in first and url parameters after, so a url value wins over
        // a form value of the same name. The url set merges the query already in the url with the
        // builder's url parameters, and the latter win.
        if ("GET".equals(model.method())) {
            params.putAll(model.getParameters());
            urlParams.putAll(model.getUrlParameters());
            params.putAll(urlParams);
        } else {
            // For other methods, empty form values are left out of the signed set.
            for (Map.Entry<String, String> e : model.getParameters().entrySet()) {
                if (!TextUtils.isEmpty(e.getValue())) {
                    params.put(e.getKey(), e.getValue());
                }
            }
            urlParams.putAll(model.getUrlParameters());
            // Only the "method" url parameter is signed here. When there is none, the value is
            // null and sign skips it.
            params.put("method", urlParams.get("method"));
        }
        // Computed from the copy and put only afterwards, so the sign never covers itself.
        map.put("sign", sign(params, SIGN_SECRET));
        return map;
    }

    /**
     * Keys sorted, key + value of each non-null value ("sign" left out), then the secret; the
     * lowercase md5 of that text.
     */
    static String sign(Map<String, String> params, String secretKey) {
        // Arrays.sort orders Strings by UTF-16 code units, so "Z" sorts before "a". With {b=2,
        // a=1, sign=x} the hashed text is "a1b2" followed by the secret.
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            // Null values are skipped but empty ones are not, so an empty s_eid contributes just
            // its key.
            if (!"sign".equals(key) && value != null) {
                sb.append(key).append(value);
            }
        }
        return MD5Utils.encode(sb.append(secretKey).toString()).toLowerCase();
    }
}
