/*
 * Declares the Retrofit POST call that fetches the dish sort list as an RxJava observable of
 * wrapped results.
 */
package com.elnolin.kds.module.swipe.api;

import com.elnolin.kds.library.core.framework.net.api.bean.HttpResult;
import com.elnolin.kds.library.sdk.bean.DishSortDO;

import java.util.List;

import retrofit2.http.POST;

import rx.Observable;

public interface SwipeApi {
    @POST("?method=com.ralsalor.kds.getKindMenuList")
    Observable<HttpResult<List<DishSortDO>>> getGoodSort();
}
