/*
 * Checks the server for a hot-fix patch and downloads one, reporting both outcomes through a
 * PatchInfoCallBack. init must run first: it injects the AppApi and ConfigApi fields through the
 * Dagger component, and both methods depend on them. getCashPatchInfoDO answers asynchronously
 * through its subscriber. downLoadPatch calls its callback only after the download call returns or
 * throws.
 */
package com.elnolin.kds.lib.core.service.impl;

import android.content.Context;

import com.solvavex.frame.lib.util.AppUtils;
import com.solvavex.frame.lib.util.ConvertUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.network.api.AppApi;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.di.component.DaggerDataSyncServiceComponent;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.service.ICashPatchService;
import com.elnolin.kds.lib.core.service.PatchInfoCallBack;
import com.elnolin.kds.lib.entity.common.CashPatchInfoDO;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CashPatchServiceImpl implements ICashPatchService {

    @Inject
    protected AppApi mAppApi;

    @Inject
    protected ConfigApi mConfigApi;

    /**
     * Sent as app_code in every patch check.
     */
    public static final int APP_CODE = 1018;

    @Override
    public void init(Context context) {
        // Both API fields stay null until this injection runs.
        DaggerDataSyncServiceComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent()).build()
                .inject(this);
    }

    @Override
    public void getCashPatchInfoDO(final PatchInfoCallBack callBack) {
        Map<String, Object> parmaMap = new HashMap<>();
        String entityId = KdsServiceManager.getAccountService().getAccountInfo().getEntityId();
        // entity_id is sent only when the account has one; app_code and version are always sent.
        if (EmptyUtils.isNotEmpty(entityId)) {
            parmaMap.put("entity_id", entityId);
        }
        parmaMap.put("app_code", APP_CODE);
        // Sends the app version code as a string, with "0" as the conversion default.
        parmaMap.put("version", ConvertUtils.toString(AppUtils.getAppVersionCode(), "0"));
        mAppApi.checkHotFix(parmaMap).subscribe(new
                                                        RalsalorSubscriber<>(new ApiCallback<ApiResponse<CashPatchInfoDO>>() {
                                                            @Override
                                                            public void onSuccess(ApiResponse<CashPatchInfoDO> response) {
                                                                if (null != callBack) {
                                                                    callBack.onGetCashPatchInfo(response.getData());
                                                                }
                                                            }

                                                            @Override
                                                            public void onFail(BaseException e) {
                                                                if (null != callBack) {
                                                                    // A failed check reaches the callback as null info,
                                                                    // which a caller cannot tell apart from a success
                                                                    // with no data. The failure is also reported to
                                                                    // Monitor with its cause attached.
                                                                    callBack.onGetCashPatchInfo(null);
                                                                }
                                                                Monitor.postCatchException(new Throwable("getCashPatchInfoDO fail", e));
                                                            }

                                                            @Override
                                                            public void onComplete() {

                                                            }
                                                        }));
    }

    @Override
    public void downLoadPatch(String fullPath, String savePath, PatchInfoCallBack callBack) {
        // An empty URL or save path ends early with false when a callback is given.
        if ((EmptyUtils.isEmpty(fullPath) || EmptyUtils.isEmpty(savePath)) && null != callBack) {
            callBack.onDownLoadPatch(false);
            return;
        }
        File saveFile = new File(savePath);
        try {
            // Passes fullPath as both of the first two arguments and writes to saveFile. Success
            // is assumed once data() returns without throwing.
            mConfigApi.downloadFile(fullPath, fullPath, saveFile).request().data();
            if (null != callBack) {
                callBack.onDownLoadPatch(true);
            }
        } catch (Exception e) {
            // Any exception is turned into a false result instead of propagating to the caller.
            e.printStackTrace();
            if (null != callBack) {
                callBack.onDownLoadPatch(false);
            }
        }
    }
}
