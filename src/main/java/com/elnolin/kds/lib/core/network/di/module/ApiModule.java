/*
 * Supplies Dagger with an object for each of twelve network API interfaces, obtaining each one by
 * passing that interface's Class to create on NetworkService.getDefault(). Every provider is
 * scoped @PerGlobalApi, so within a component of that scope Dagger keeps the first object and
 * reuses it. The methods share no state of their own, and their only common dependency is the
 * default NetworkService.
 */
package com.elnolin.kds.lib.core.network.di.module;

import com.ralsalor.mobile.network.service.NetworkService;
import com.elnolin.kds.lib.core.network.api.AppApi;
import com.elnolin.kds.lib.core.network.api.CleanGoodsApi;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.api.DataSyncApi;
import com.elnolin.kds.lib.core.network.api.HeadChefApi;
import com.elnolin.kds.lib.core.network.api.LocalMasterApi;
import com.elnolin.kds.lib.core.network.api.LocalMasterServerApi;
import com.elnolin.kds.lib.core.network.api.LoginApi;
import com.elnolin.kds.lib.core.network.api.MatchDishApi;
import com.elnolin.kds.lib.core.network.api.PhoneApi;
import com.elnolin.kds.lib.core.network.api.SwipeDishApi;
import com.elnolin.kds.lib.core.network.api.TakeGoodsApi;
import com.elnolin.kds.lib.core.network.di.scope.PerGlobalApi;

import dagger.Provides;

/**
 * It has only the implicit no-arg constructor and no fields, so Dagger can construct it itself.
 */
@dagger.Module
public class ApiModule {

    @PerGlobalApi
    @Provides
    AppApi provideAppApi() {
        // The Class token picks which interface the network service builds. The result must not be
        // null, because the matching factory rejects null.
        return NetworkService.getDefault().create(AppApi.class);
    }

    @PerGlobalApi
    @Provides
    LoginApi provideLoginApi() {
        return NetworkService.getDefault().create(LoginApi.class);
    }

    @PerGlobalApi
    @Provides
    ConfigApi provideConfigApi() {
        return NetworkService.getDefault().create(ConfigApi.class);
    }

    @PerGlobalApi
    @Provides
    MatchDishApi provideMatchDishApi() {
        return NetworkService.getDefault().create(MatchDishApi.class);
    }

    @PerGlobalApi
    @Provides
    SwipeDishApi provideSwipeDishApi() {
        return NetworkService.getDefault().create(SwipeDishApi.class);
    }

    @PerGlobalApi
    @Provides
    DataSyncApi provideDataSyncApi() {
        return NetworkService.getDefault().create(DataSyncApi.class);
    }

    @PerGlobalApi
    @Provides
    LocalMasterApi provideLocalMasterApi() {
        return NetworkService.getDefault().create(LocalMasterApi.class);
    }

    @PerGlobalApi
    @Provides
    LocalMasterServerApi provideLocalMasterServerApi() {
        return NetworkService.getDefault().create(LocalMasterServerApi.class);
    }

    @PerGlobalApi
    @Provides
    TakeGoodsApi provideTakeGoodsApi() {
        return NetworkService.getDefault().create(TakeGoodsApi.class);
    }

    @PerGlobalApi
    @Provides
    CleanGoodsApi provideCleanGoodsApi() {
        return NetworkService.getDefault().create(CleanGoodsApi.class);
    }

    @PerGlobalApi
    @Provides
    PhoneApi providePhoneApi() {
        return NetworkService.getDefault().create(PhoneApi.class);
    }

    @PerGlobalApi
    @Provides
    HeadChefApi provideHeadChefApi(){
        return NetworkService.getDefault().create(HeadChefApi.class);
    }
}
