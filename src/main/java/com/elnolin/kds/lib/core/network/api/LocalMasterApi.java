/*
 * Declares the two calls made to a host given by ip: fetching its MasterAppInfo and logging in for
 * an AccountEntity. LocalMasterApi$$Impl carries that ip as a header rather than in the URL.
 */
package com.elnolin.kds.lib.core.network.api;

import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.offline.sdk.bean.MasterAppInfo;
import com.elnolin.kds.lib.entity.login.AccountEntity;

import io.reactivex.Observable;

public interface LocalMasterApi {

    /**
     * POST com.ralsalor.kds.getMasterInfo
     */
    Observable<ApiResponse<MasterAppInfo>> getMasterInfo(String ip,
                                                         String param);

    /**
     * POST com.ralsalor.kds.loginMaster
     */
    Observable<ApiResponse<AccountEntity>> loginMaster(String ip,
                                                       String shopId,
                                                       String userName,
                                                       String password);
}
