/*
 * Declares the Dagger component that hands out one accessor per network API interface, each backed
 * by ApiModule under the PerGlobalApi scope, with AppComponent as a declared dependency. Other
 * components, such as the one built by DaggerDataSyncServiceComponent, take an ApiComponent and
 * pull their API instances through these methods.
 */
package com.elnolin.kds.lib.core.network.di.component;

import com.solvavex.frame.lib.base.di.AppComponent;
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
import com.elnolin.kds.lib.core.network.di.module.ApiModule;
import com.elnolin.kds.lib.core.network.di.scope.PerGlobalApi;

import dagger.Component;

/**
 * 全局的api接口管理
 */
@PerGlobalApi
@Component(dependencies = AppComponent.class, modules = ApiModule.class)
public interface ApiComponent {

    AppApi appApi();

    ConfigApi configApi();

    LoginApi loginApi();

    SwipeDishApi swipeDishApi();

    MatchDishApi matchDishApi();

    DataSyncApi dataSyncApi();

    LocalMasterApi localMasterApi();

    LocalMasterServerApi localMasterServerApi();

    TakeGoodsApi takeGoodsApi();

    /**
     * This accessor is named differently from the others, but implementers and callers must use
     * getCleanApi exactly to obtain the CleanGoodsApi.
     */
    CleanGoodsApi getCleanApi();

    PhoneApi phoneApi();

    HeadChefApi headChefApi();

}
