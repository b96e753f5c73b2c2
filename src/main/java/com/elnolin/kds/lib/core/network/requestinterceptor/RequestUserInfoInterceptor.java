/*
 * Appends entity_id and user_id form parameters to gateway requests from whichever account
 * applies: offline, a LAN server chosen by Domain-Name; online, the device account. keepOrAdd runs
 * before any parameter is added. So a non-empty value the caller set blocks the account's value,
 * while an empty one is dropped and replaced.
 */
package com.elnolin.kds.lib.core.network.requestinterceptor;

import android.text.TextUtils;

import com.ralsalor.mobile.network.RequestInterceptor;
import com.ralsalor.mobile.network.RequestModel;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.offline.sdk.bean.Server;
import com.elnolin.kds.lib.core.service.IOfflineService;

/**
 * Adds entity_id and user_id to the request parameters, taken from the account that fits the
 * online or offline state and the Domain-Name header (as the okhttp UserInfoInterceptor does).
 * Requests with a Pick-Up header, login requests (env: login) and "User-Info: None" get none;
 * "User-ID: None" leaves out user_id only. A non-empty entity_id or user_id the caller set is kept.
 */
public class RequestUserInfoInterceptor implements RequestInterceptor {

    @Override
    public RequestModel intercept(RequestModel model) {
        if (!TextUtils.isEmpty(model.header(RequestCashSoaInterceptor.PICK_UP_HEADER_NAME))) {
            return model;
        }
        // The User-Info header is removed before it is checked, so it is absent from every built
        // model, including the early return below.
        RequestModel.Builder builder = model.newBuilder().removeHeader("User-Info");
        if ("login".equals(model.header("env")) || "None".equals(model.header("User-Info"))) {
            return builder.build();
        }
        String userId = null;
        String entityId = null;
        IOfflineService offlineService = KdsServiceManager.getOfflineService();
        if (offlineService.isOffline()) {
            String domainName = model.header("Domain-Name");
            Server server = null;
            // No Domain-Name means the client's server, and cloudServer prefers the master's
            // server when a master exists. Any other domain name leaves both ids null, so nothing
            // is added.
            if (TextUtils.isEmpty(domainName)) {
                server = offlineService.getKDSClientService().getServer();
            } else if ("cloudServer".equals(domainName)) {
                server = offlineService.hasKDSMaster() ? offlineService.getKDSMasterService().getServer()
                        : offlineService.getKDSClientService().getServer();
            }
            // A server that is not logged in gives no ids.
            if (server != null && server.isLogin()) {
                userId = server.getUserId();
                entityId = server.getEntityId();
            }
        } else if (KdsServiceManager.getAccountService().isLogin()) {
            userId = KdsServiceManager.getAccountService().getAccountInfo().getUserId();
            entityId = KdsServiceManager.getAccountService().getAccountInfo().getEntityId();
        }
        // Example: a caller parameter entity_id="" is removed and the account's id is added. A
        // caller parameter entity_id="E1" stays, and keepOrAdd returns null, so no second value is
        // added.
        entityId = keepOrAdd(model, builder, "entity_id", entityId);
        userId = keepOrAdd(model, builder, "user_id", userId);
        if (!TextUtils.isEmpty(entityId)) {
            builder.addParameter("entity_id", entityId);
        }
        if (!TextUtils.isEmpty(userId)) {
            // User-ID "None" skips only user_id; entity_id above is still added.
            if ("None".equals(model.header("User-ID"))) {
                builder.removeHeader("User-ID");
            } else {
                builder.addParameter("user_id", userId);
            }
        }
        return builder.build();
    }

    /**
     * Drops an empty parameter of that name; returns null when the caller set a non-empty one,
     * else the account's value.
     */
    private static String keepOrAdd(RequestModel model, RequestModel.Builder builder, String name, String value) {
        // Checked on the incoming model, so removals go to the builder only. When the name is
        // absent, the account's value is returned as is, which may be null.
        if (!model.getParameters().containsKey(name)) {
            return value;
        }
        if (TextUtils.isEmpty(model.getParameters().get(name))) {
            builder.removeParameter(name);
            return value;
        }
        return null;
    }
}
