/*
 * Declares the gateway calls for menu balances: paging and listing balances, clearing them,
 * updating one, setting one value across many, and loading all goods by category;
 * CleanGoodsApi$$Impl implements them.
 */
package com.elnolin.kds.lib.core.network.api;

import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.clean.CategoryMenuVo;
import com.elnolin.kds.lib.entity.clean.MenuBalanceVo;

import io.reactivex.Observable;

import java.util.List;

public interface CleanGoodsApi {
    Observable<ApiResponse<List<MenuBalanceVo>>> getCleanGoodsList(String entityId, int pageSize, int pageIndex);

    /**
     * menuIdList is a single string, not a list, in this call and in getMenuBalanceList and
     * batchClean.
     */
    Observable<ApiResponse<Integer>> clearCleanGoods(String entityId, String menuIdList, String opUserId);

    Observable<ApiResponse<Integer>> upGoodsBalance(String entityId, String menuId, Double num, String opUserId);

    Observable<ApiResponse<List<CategoryMenuVo>>> getAllGoods(String entityId);

    Observable<ApiResponse<List<MenuBalanceVo>>> getMenuBalanceList(String entityId, String menuIdList);

    Observable<ApiResponse<Integer>> batchClean(String entityId, String menuIdList, Double num, String opUserId);
}
