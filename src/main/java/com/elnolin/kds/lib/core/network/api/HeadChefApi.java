/*
 * Declares the head-chef and configuration calls as methods that return RxJava Observables of
 * ApiResponse, each with a Javadoc naming the remote method it maps to. HeadChefApi$$Impl supplies
 * the bodies and turns every call into a POST through the injected NetworkService. Any change here
 * to a method, its parameter list or its return type therefore has to be matched there. Parameter
 * names on the interface, such as param or kdsConfigList, are not the keys sent on the wire; the
 * implementation chooses those.
 */
package com.elnolin.kds.lib.core.network.api;

import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.headchef.ChefCountVo;
import com.elnolin.kds.lib.entity.headchef.ChefOrderDisplayScope;
import com.elnolin.kds.lib.entity.headchef.ChefOrderVO;
import com.elnolin.kds.lib.entity.headchef.OrderDailyVo;
import com.elnolin.kds.lib.entity.headchef.OrderInstanceProcessDetailVO;
import com.elnolin.kds.lib.entity.headchef.TimeoutInstanceVO;
import com.elnolin.kds.lib.entity.headchef.TodayOrderCountVo;
import com.elnolin.kds.lib.entity.login.ConfigEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * The methods fall into these groups: chef mode login and logout; counts and order statistics;
 * order display scope read and save; a config value lookup by code list; and shop and user config
 * lists, read by an int type and saved from a string. Only queryConfigValueListByCodeList takes
 * two arguments; loginChefMode, logoutChefMode, getChefCount, getTimeoutInstances and
 * getTodayOrderCount take none.
 */
public interface HeadChefApi {

    /**
     * POST com.ralsalor.kds.loginChefMode
     */
    Observable<ApiResponse<Boolean>> loginChefMode();

    /**
     * POST com.ralsalor.kds.logoutChefMode
     */
    Observable<ApiResponse<Boolean>> logoutChefMode();

    /**
     * POST com.ralsalor.kds.getChefCount
     */
    Observable<ApiResponse<List<ChefCountVo>>> getChefCount();

    /**
     * POST com.ralsalor.chef.IKdsStatisticsV2Service.getTimeoutInstances
     */
    Observable<ApiResponse<List<TimeoutInstanceVO>>> getTimeoutInstances();


    /**
     * POST com.ralsalor.turtle.queryConfigValueListByCodeList
     */
    Observable<ApiResponse<Map<String, String>>> queryConfigValueListByCodeList(String shopId,
                                                                                String param);

    /**
     * POST com.ralsalor.kds.IKdsStatisticsV2Service.getOrderDisplayScope
     */
    Observable<ApiResponse<List<ChefOrderDisplayScope>>> getOrderDisplayScope(String param);

    /**
     * POST com.ralsalor.kds.IKdsStatisticsV2Service.getChefOrderList
     */
    Observable<ApiResponse<List<ChefOrderVO>>> getChefOrderList(String param);

    /**
     * POST com.ralsalor.kds.IKdsStatisticsV2Service.getOrderInstanceProcessDetail
     */
    Observable<ApiResponse<OrderInstanceProcessDetailVO>> getOrderInstanceProcessDetail(String param);

    /**
     * POST com.ralsalor.kds.IKdsStatisticsV2Service.saveOrderDisplayScope
     */
    Observable<ApiResponse<Object>> saveOrderDisplayScope(String param);

    /**
     * POST com.ralsalor.kds.getTodayOrderCount
     */
    Observable<ApiResponse<TodayOrderCountVo>> getTodayOrderCount();

    /**
     * POST com.ralsalor.kds.getLastDaysOrderCount
     */
    Observable<ApiResponse<List<OrderDailyVo>>> getLastDaysOrderCount(int days);

    /**
     * POST com.ralsalor.kds.saveUserConfigList
     * 保存用户配置
     *
     * @param kdsConfigList 用户配置项
     */
    Observable<ApiResponse<Boolean>> saveUserConfigList(String kdsConfigList);

    /**
     * POST com.ralsalor.kds.saveShopConfigList
     * 保存店铺配置
     *
     * @param kdsConfigList 店铺配置
     */
    Observable<ApiResponse<Boolean>> saveShopConfigList(String kdsConfigList);

    /**
     * POST com.ralsalor.kds.getShopConfigList
     * 获取店铺配置
     *
     * @param type 配置类型
     */
    Observable<ApiResponse<List<ConfigEntity>>> getShopConfigList(int type);

    /**
     * POST com.ralsalor.kds.getUserConfigList
     * 获取用户配置
     *
     * @param type 配置类型
     */
    Observable<ApiResponse<List<ConfigEntity>>> getUserConfigList(int type);

}
