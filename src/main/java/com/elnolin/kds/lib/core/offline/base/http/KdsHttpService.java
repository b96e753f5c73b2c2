/*
 * Declares the routes of the offline HTTP server, one method per call, each taking the request
 * context and returning the finished response. The IgnoreSession and IgnoreEntityId marks on these
 * declarations are the ones KdsHttpRouter reads, because it builds its map from this interface.
 * Marking only the implementation has no effect on the router's checks.
 */
package com.elnolin.kds.lib.core.offline.base.http;

import com.elnolin.kds.lib.core.offline.base.http.bean.IgnoreEntityId;
import com.elnolin.kds.lib.core.offline.base.http.bean.IgnoreSession;
import com.elnolin.kds.lib.core.offline.base.http.bean.KdsHttpContext;

import fi.iki.elonen.NanoHTTPD;

/**
 * Every method here that returns Response and takes one KdsHttpContext becomes a route named
 * "com.ralsalor.kds." plus the method name. Adding a method here exposes it over HTTP.
 */
public interface KdsHttpService {

    /**
     * Unmarked routes need a non-empty entity_id equal to the master's and a session that passes
     * the router's check.
     */
    public NanoHTTPD.Response getUserConfigList(KdsHttpContext context);

    public NanoHTTPD.Response saveUserConfigList(KdsHttpContext context);

    public NanoHTTPD.Response getShopConfigList(KdsHttpContext context);

    public NanoHTTPD.Response saveShopConfigList(KdsHttpContext context);

    public NanoHTTPD.Response getShopUserConfigList(KdsHttpContext context);

    public NanoHTTPD.Response saveShopUserConfigList(KdsHttpContext context);

    public NanoHTTPD.Response getKdsPlanList(KdsHttpContext context);

    public NanoHTTPD.Response getKdsPlanDetail(KdsHttpContext context);

    public NanoHTTPD.Response getKdsPlanKindMenuListWithConflict(KdsHttpContext context);

    public NanoHTTPD.Response saveKdsPlan(KdsHttpContext context);

    public NanoHTTPD.Response deleteKdsPlan(KdsHttpContext context);

    public NanoHTTPD.Response checkKdsPlanConflict(KdsHttpContext context);

    public NanoHTTPD.Response confirmKdsPlanWorking(KdsHttpContext context);

    public NanoHTTPD.Response getKdsPlanWithConflict(KdsHttpContext context);

    public NanoHTTPD.Response getInstanceSplitList(KdsHttpContext context);

    public NanoHTTPD.Response updateInstanceSplitList(KdsHttpContext context);

    public NanoHTTPD.Response confirmGetInstanceSplitList(KdsHttpContext context);

    public NanoHTTPD.Response getKindMenuList(KdsHttpContext context);

    public NanoHTTPD.Response checkShopConfigPermission(KdsHttpContext context);

    public NanoHTTPD.Response checkHasWorkingKdsPlan(KdsHttpContext context);

    public NanoHTTPD.Response getAllConfigList(KdsHttpContext context);

    public NanoHTTPD.Response saveAllConfigList(KdsHttpContext context);

    /**
     * Skips only the session check; the entity_id must still match the master's.
     */
    @IgnoreSession
    public NanoHTTPD.Response loginMaster(KdsHttpContext context);

    /**
     * Routes with both marks pass the router's entity and session checks unconditionally, but
     * parameter validation still applies.
     */
    @IgnoreEntityId
    @IgnoreSession
    public NanoHTTPD.Response getMasterInfo(KdsHttpContext context);

    @IgnoreEntityId
    @IgnoreSession
    public NanoHTTPD.Response checkOk(KdsHttpContext context);

    public NanoHTTPD.Response sendCallingNotifyMessage(KdsHttpContext context);

    public NanoHTTPD.Response getKdsPlanUserInfo(KdsHttpContext context);

    /**
     * Marked here, though the implementation's override carries no marks; this declaration is the
     * one the router sees.
     */
    @IgnoreEntityId
    @IgnoreSession
    public NanoHTTPD.Response getUsingShopTemplate(KdsHttpContext context);

    @IgnoreEntityId
    @IgnoreSession
    public NanoHTTPD.Response getLabelPrinterSetting(KdsHttpContext context);
}
