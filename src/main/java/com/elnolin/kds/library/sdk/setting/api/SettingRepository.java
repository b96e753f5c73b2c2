/*
 * Declares the Retrofit HTTP API for Kds settings. It covers plans, their kind-menu conflicts,
 * confirming working plans, and user, shop and combined configuration lists. Each method is a POST
 * whose path is SETTING_ROOT plus a remote method name. Each returns an RxJava Observable of
 * HttpResult, and with Retrofit's adapter no request is sent until a caller subscribes. The save
 * calls take their list or plan as one already-encoded string field, so the caller does the
 * encoding.
 */
package com.elnolin.kds.library.sdk.setting.api;

import com.elnolin.kds.library.core.framework.net.api.bean.HttpResult;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsKindMenuVo;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface SettingRepository {

    /**
     * Every endpoint path is this prefix with a method name appended, so all calls share one base
     * path and differ only in the method query value.
     */
    String SETTING_ROOT = "?method=com.ralsalor.kds.";

    /**
     * 获取默认方案以及方案列表
     */
    @FormUrlEncoded
    @POST(SETTING_ROOT + "getKdsPlanList")
    Observable<HttpResult<List<KdsPlanVo>>> portList(@Field("type") int dataSrouce);

    /**
     * Posts to the same remote method, with the same single field, as getPlanDetail, so both
     * return the same plan data.
     */
    @FormUrlEncoded
    @POST(SETTING_ROOT + "getKdsPlanDetail")
    Observable<HttpResult<KdsPlanVo>> getUserPlan(@Field("kds_plan_id") long kdsPlanId);

    @FormUrlEncoded
    @POST(SETTING_ROOT + "getKdsPlanWithConflict")
    Observable<HttpResult<KdsPlanVo>> getPlan(@Field("kds_plan_id") long kdsPlanId, @Field("type") int type);

    /**
     * Unlike the other plan calls, this one sends the plan id as a String.
     */
    @FormUrlEncoded
    @POST(SETTING_ROOT + "getKdsPlanKindMenuListWithConflict")
    Observable<HttpResult<List<KdsKindMenuVo>>> getMenuStatus(@Field("kds_plan_id") String kdsPlanId, @Field("type") int type);

    /**
     * 保存方案
     */
    @FormUrlEncoded
    @POST(SETTING_ROOT + "saveKdsPlan")
    Observable<HttpResult<Object>> savePlan(@Field("kds_plan_vo") String planVo);

    /**
     * 校验冲突的方案
     */
    @FormUrlEncoded
    @POST(SETTING_ROOT + "checkKdsPlanConflict")
    Observable<HttpResult<List<KdsPlanVo>>> checkWorkingPlan(@Field("type") int type);

    @FormUrlEncoded
    @POST(SETTING_ROOT + "getKdsPlanDetail")
    Observable<HttpResult<KdsPlanVo>> getPlanDetail(@Field("kds_plan_id") long kdsPlanId);

    /**
     * The caller must encode the whole id list into this one string field; the Boolean carries the
     * server's answer.
     */
    @FormUrlEncoded
    @POST(SETTING_ROOT + "confirmKdsPlanWorking")
    Observable<HttpResult<Boolean>> savePlanWorking(@Field("kds_plan_id_list") String list);

    @FormUrlEncoded
    @POST(SETTING_ROOT + "deleteKdsPlan")
    Observable<HttpResult<Object>> deletePlan(@Field("kds_plan_id") long plan_id);

    @FormUrlEncoded
    @POST(SETTING_ROOT + "getUserConfigList")
    Observable<HttpResult<List<KdsConfig>>> getUserConfigs(@Field("type") int i);

    @FormUrlEncoded
    @POST(SETTING_ROOT + "saveUserConfigList")
    Observable<HttpResult<Boolean>> saveUserConfigs(@Field("kds_config_list") String list);

    @FormUrlEncoded
    @POST(SETTING_ROOT + "checkHasWorkingKdsPlan")
    Observable<HttpResult<Boolean>> checkHaveWorking(@Field("type") int i);

    @FormUrlEncoded
    @POST(SETTING_ROOT + "getShopConfigList")
    Observable<HttpResult<List<KdsConfig>>> getSystemConfigs(@Field("type") int i);

    @FormUrlEncoded
    @POST(SETTING_ROOT + "saveShopConfigList")
    Observable<HttpResult<Boolean>> saveSystemConfigs(@Field("kds_config_list") String list);

    @POST(SETTING_ROOT + "checkShopConfigPermission")
    Observable<HttpResult<Boolean>> checkPermission();

    @FormUrlEncoded
    @POST(SETTING_ROOT + "getShopUserConfigList")
    Observable<HttpResult<List<KdsConfig>>> getShopAndUser(@Field("type") int i);

    @FormUrlEncoded
    @POST(SETTING_ROOT + "saveShopUserConfigList")
    Observable<HttpResult<Boolean>> saveShopAndUser(@Field("kds_config_list") String list);

}
