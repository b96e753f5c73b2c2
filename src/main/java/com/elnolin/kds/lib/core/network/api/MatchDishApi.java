/*
 * Declares one call that fetches the MenuSortBean list for an entity id.
 */
package com.elnolin.kds.lib.core.network.api;

import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.common.MenuSortBean;

import io.reactivex.Observable;

import java.util.List;

public interface MatchDishApi {
    Observable<ApiResponse<List<MenuSortBean>>> getMenuSort(
            String entityId);
}
