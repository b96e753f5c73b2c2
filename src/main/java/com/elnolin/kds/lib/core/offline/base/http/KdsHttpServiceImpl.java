/*
 * Implements each route by reading named string parameters from KdsHttpContext, converting them to
 * numbers, lists or beans, and passing them to the injected KdsHttpServiceProvider. validResponse
 * then writes the provider's HttpResult as JSON. Parsing failures are not caught here, so they
 * reach KdsHttpRouter wrapped in InvocationTargetException and become a failed JSON result there.
 * The provider is set in the constructor through a Dagger component, so it is in place before any
 * route runs.
 */
package com.elnolin.kds.lib.core.offline.base.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ralsalor.kds.bo.KdsConfig;
import com.ralsalor.kds.vo.KdsPlanVo;
import com.solvavex.frame.lib.util.GsonUtils;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.network.di.component.DaggerOfflineServiceComponent;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.offline.base.http.bean.HttpResult;
import com.elnolin.kds.lib.core.offline.base.http.bean.IgnoreEntityId;
import com.elnolin.kds.lib.core.offline.base.http.bean.IgnoreSession;
import com.elnolin.kds.lib.core.offline.base.http.bean.KdsHttpContext;

import fi.iki.elonen.NanoHTTPD;

import javax.inject.Inject;

import org.apache.commons.lang3.math.NumberUtils;

public class KdsHttpServiceImpl implements KdsHttpService {

    public static final String TAG = "KdsHttpServiceImpl";
    /**
     * Public because KdsHttpServiceImpl_MembersInjector assigns it directly; it stays null until
     * the constructor's inject call.
     */
    @Inject
    public KdsHttpServiceProvider mKdsHttpServiceProvider;

    public KdsHttpServiceImpl() {
        // Injection happens inside the constructor, so each new instance builds its own component
        // from the shared ApiDI api component.
        DaggerOfflineServiceComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    /**
     * Both branches answer with HTTP OK, since the single-argument NanoHTTPD factory defaults to
     * OK with text/html, so only the JSON body from transToApiResponse tells success from failure.
     */
    private NanoHTTPD.Response validResponse(HttpResult result) {
        ApiResponse response = result.transToApiResponse();
        if (result.isSuccess()) {
            return NanoHTTPD.newFixedLengthResponse(GsonUtils.gson().toJson(response));
        }
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "text/html", GsonUtils.gson().toJson(response));
    }

    @Override
    public NanoHTTPD.Response getUserConfigList(KdsHttpContext context) {
        // type is checked by the router only when present; a request without it makes
        // parseInt(null) throw NumberFormatException.
        HttpResult result = mKdsHttpServiceProvider.getUserConfigList(context.getParams("entity_id"), context.getParams("user_id"), Integer.parseInt(context.getParams("type")));
        return validResponse(result);
    }

    @Override
    public NanoHTTPD.Response saveUserConfigList(KdsHttpContext context) {
        // kds_config_list is parsed with fastjson into KdsConfig beans, while the response is
        // written with Gson.
        HttpResult result = mKdsHttpServiceProvider.saveUserConfigList(context.getParams("entity_id"), context.getParams("user_id"), JSONArray.parseArray(context.getParams("kds_config_list"), KdsConfig.class));
        return validResponse(result);
    }

    @Override
    public NanoHTTPD.Response getShopConfigList(KdsHttpContext context) {
        // Integer.valueOf here and parseInt above fail the same way on null or non-numeric text.
        HttpResult result = mKdsHttpServiceProvider.getShopConfigList(context.getParams("entity_id"), context.getParams("user_id"), Integer.valueOf(context.getParams("type")));
        return validResponse(result);
    }

    @Override
    public NanoHTTPD.Response saveShopConfigList(KdsHttpContext context) {
        HttpResult result = mKdsHttpServiceProvider.saveShopConfigList(context.getParams("entity_id"), context.getParams("user_id"), JSONArray.parseArray(context.getParams("kds_config_list"), KdsConfig.class));
        return validResponse(result);
    }

    @Override
    public NanoHTTPD.Response getShopUserConfigList(KdsHttpContext context) {
        HttpResult result = mKdsHttpServiceProvider.getShopUserConfigList(context.getParams("entity_id"), context.getParams("user_id"), Integer.valueOf(context.getParams("type")));
        return validResponse(result);
    }

    @Override
    public NanoHTTPD.Response saveShopUserConfigList(KdsHttpContext context) {
        HttpResult result = mKdsHttpServiceProvider.saveShopUserConfigList(context.getParams("entity_id"), context.getParams("user_id"), JSONArray.parseArray(context.getParams("kds_config_list"), KdsConfig.class));
        return validResponse(result);
    }

    @Override
    public NanoHTTPD.Response getKdsPlanList(KdsHttpContext context) {
        HttpResult result = mKdsHttpServiceProvider.getKdsPlanList(context.getParams("entity_id"), context.getParams("user_id"), Integer.valueOf(context.getParams("type")));
        return validResponse(result);
    }

    @Override
    public NanoHTTPD.Response getKdsPlanDetail(KdsHttpContext context) {
        // Long.valueOf needs a decimal integer; "12a", or a missing kds_plan_id, throws
        // NumberFormatException.
        HttpResult result = mKdsHttpServiceProvider.getKdsPlanDetail(context.getParams("entity_id"), context.getParams("user_id"), Long.valueOf(context.getParams("kds_plan_id")));
        return validResponse(result);
    }

    @Override
    public NanoHTTPD.Response getKdsPlanKindMenuListWithConflict(KdsHttpContext context) {
        // Arguments follow the provider's order: plan id, type, then seat ids as Strings and order
        // ids as Integers.
        HttpResult result = mKdsHttpServiceProvider.getKdsPlanKindMenuListWithConflict(context.getParams("entity_id"), context.getParams("user_id")
                , Long.valueOf(context.getParams("kds_plan_id"))
                , Integer.valueOf(context.getParams("type"))
                , JSONArray.parseArray(context.getParams("seat_id_list"), String.class)
                , JSONArray.parseArray(context.getParams("order_id_list"), Integer.class));
        return validResponse(result);
    }

    @Override
    public NanoHTTPD.Response saveKdsPlan(KdsHttpContext context) {
        // kds_plan_vo is a JSON object string mapped onto KdsPlanVo.
        HttpResult result = mKdsHttpServiceProvider.saveKdsPlan(context.getParams("entity_id"), context.getParams("user_id"), JSON.parseObject(context.getParams("kds_plan_vo"), KdsPlanVo.class));
        return validResponse(result);
    }

    @Override
    public NanoHTTPD.Response deleteKdsPlan(KdsHttpContext context) {
        HttpResult result = mKdsHttpServiceProvider.deleteKdsPlan(context.getParams("entity_id"), context.getParams("user_id"), Long.valueOf(context.getParams("kds_plan_id")));
        return validResponse(result);
    }

    @Override
    public NanoHTTPD.Response checkKdsPlanConflict(KdsHttpContext context) {
        HttpResult result = mKdsHttpServiceProvider.checkKdsPlanConflict(context.getParams("entity_id"), context.getParams("user_id"), Integer.valueOf(context.getParams("type")));
        return validResponse(result);
    }

    @Override
    public NanoHTTPD.Response confirmKdsPlanWorking(KdsHttpContext context) {
        // kds_plan_id_list is a JSON array such as [1,2], read as Long values.
        HttpResult result = mKdsHttpServiceProvider.confirmKdsPlanWorking(context.getParams("entity_id"), context.getParams("user_id"), JSONArray.parseArray(context.getParams("kds_plan_id_list"), Long.class));
        return validResponse(result);
    }

    @Override
    public NanoHTTPD.Response getKdsPlanWithConflict(KdsHttpContext context) {
        // Two numbers are parsed here; if either fails, the call stops before the provider runs.
        HttpResult result = mKdsHttpServiceProvider.getKdsPlanWithConflict(context.getParams("entity_id"), context.getParams("user_id"), Long.valueOf(context.getParams("kds_plan_id")), Integer.valueOf(context.getParams("type")));
        return validResponse(result);
    }

    @Override
    public NanoHTTPD.Response getInstanceSplitList(KdsHttpContext context) {

        // NumberUtils.createLong returns null for a missing last_time instead of throwing, but
        // kds_type, which neither router list names, still throws when absent.
        HttpResult result = mKdsHttpServiceProvider.getInstanceSplitList(context.getParams("entity_id"), context.getParams("user_id"), NumberUtils.createLong(context.getParams("last_time")), Integer.valueOf(context.getParams("kds_type")));
        return validResponse(result);
    }

    @Override
    public NanoHTTPD.Response updateInstanceSplitList(KdsHttpContext context) {
        // split_list_json is passed on as an unparsed string.
        HttpResult result = mKdsHttpServiceProvider.updateInstanceSplitList(context.getParams("entity_id"), context.getParams("user_id"), context.getParams("split_list_json"));
        return validResponse(result);
    }

    @Override
    public NanoHTTPD.Response confirmGetInstanceSplitList(KdsHttpContext context) {
        // split_id_list_json is likewise passed on as an unparsed string.
        HttpResult result = mKdsHttpServiceProvider.confirmGetInstanceSplitList(context.getParams("entity_id"), context.getParams("user_id"), context.getParams("split_id_list_json"));
        return validResponse(result);
    }

    @Override
    public NanoHTTPD.Response getKindMenuList(KdsHttpContext context) {
        HttpResult result = mKdsHttpServiceProvider.getKindMenuList(context.getParams("entity_id"), context.getParams("user_id"));
        return validResponse(result);
    }

    @Override
    public NanoHTTPD.Response checkShopConfigPermission(KdsHttpContext context) {
        HttpResult result = mKdsHttpServiceProvider.checkShopConfigPermission(context.getParams("entity_id"), context.getParams("user_id"));
        return validResponse(result);
    }

    @Override
    public NanoHTTPD.Response checkHasWorkingKdsPlan(KdsHttpContext context) {
        HttpResult result = mKdsHttpServiceProvider.checkHasWorkingKdsPlan(context.getParams("entity_id"), context.getParams("user_id"), Integer.valueOf(context.getParams("type")));
        return validResponse(result);
    }

    @Override
    public NanoHTTPD.Response getAllConfigList(KdsHttpContext context) {
        // Only entity_id is read; user_id is ignored even when sent.
        HttpResult result = mKdsHttpServiceProvider.getAllConfigList(context.getParams("entity_id"));
        return validResponse(result);
    }

    @Override
    public NanoHTTPD.Response saveAllConfigList(KdsHttpContext context) {
        HttpResult result = mKdsHttpServiceProvider.saveAllConfigList(context.getParams("entity_id"), JSONArray.parseArray(context.getParams("kds_config_list"), KdsConfig.class));
        return validResponse(result);
    }

    @Override
    @IgnoreSession
    public NanoHTTPD.Response loginMaster(KdsHttpContext context) {
        // s_did is read but named in neither of the router's lists, so it is not validated before
        // this call.
        HttpResult result = mKdsHttpServiceProvider.loginMaster(context.getParams("entity_id"), context.getParams("user_name"), context.getParams("password"), context.getParams("s_did"));
        return validResponse(result);
    }

    @Override
    @IgnoreEntityId
    @IgnoreSession
    public NanoHTTPD.Response getMasterInfo(KdsHttpContext context) {
        // No request parameter is read; the answer depends only on the provider.
        HttpResult result = mKdsHttpServiceProvider.getMasterInfo();
        return validResponse(result);
    }

    @Override
    @IgnoreEntityId
    @IgnoreSession
    public NanoHTTPD.Response checkOk(KdsHttpContext context) {
        // Answers without calling the provider; because the interface exempts it from the entity
        // and session checks, it succeeds whenever the router can reach it.
        return NanoHTTPD.newFixedLengthResponse(GsonUtils.gson().toJson(""));
    }

    @Override
    public NanoHTTPD.Response sendCallingNotifyMessage(KdsHttpContext context) {
        // Reuses split_list_json, so the router's non-empty rule for that key applies here too.
        HttpResult result = mKdsHttpServiceProvider.sendCallingNotifyMessage(context.getParams("entity_id"), context.getParams("user_id"), context.getParams("split_list_json"));
        return validResponse(result);
    }

    @Override
    public NanoHTTPD.Response getKdsPlanUserInfo(KdsHttpContext context) {
        HttpResult result = mKdsHttpServiceProvider.getKdsPlanUserInfo(context.getParams("entity_id"), context.getParams("user_id"), Integer.valueOf(context.getParams("type")));
        return validResponse(result);
    }

    @Override
    public NanoHTTPD.Response getUsingShopTemplate(KdsHttpContext context) {
        // The exemption from the entity and session checks comes from the interface declaration,
        // since this override carries no marks.
        HttpResult result = mKdsHttpServiceProvider.getUsingShopTemplate();
        return validResponse(result);
    }

    @Override
    public NanoHTTPD.Response getLabelPrinterSetting(KdsHttpContext context) {
        // The route name and the provider method differ: getLabelPrinterSetting delegates to
        // getKdsLableConfig.
        HttpResult result = mKdsHttpServiceProvider.getKdsLableConfig();
        return validResponse(result);
    }
}
