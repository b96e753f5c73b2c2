/*
 * Declares the gateway calls for app update and hot-fix checks, a monitor status lookup and saving
 * a config list, each returning an Observable of ApiResponse; AppApi$$Impl implements them.
 */
package com.elnolin.kds.lib.core.network.api;

import com.ralsalor.mobile.cashupdate.bean.CashUpdateInfoDO;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.common.CashPatchInfoDO;
import com.elnolin.kds.lib.entity.common.ManagerDicSystem;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;

public interface AppApi {
    // app检查版本升级
    Observable<ApiResponse<CashUpdateInfoDO>> checkUpdate(Map<String, Object> map);

    // 检查热发补丁
    Observable<ApiResponse<CashPatchInfoDO>> checkHotFix(Map<String, Object> map);

    /**
     * Implemented as a dictionary lookup by code, with the map sent as request parameters.
     */
    Observable<ApiResponse<List<ManagerDicSystem>>> getMonitorStatus(Map<String, String> map);

    /**
     *  保存后台 管理端 配置的 配置列表记录
     */
    Observable<ApiResponse<Boolean>> saveUserConfigList(@Field("kds_config_list") String jsonString);
}
