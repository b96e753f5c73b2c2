/*
 * Calls the app and config endpoints for the main screen and turns results into view calls or a
 * stored preference. getMonitorStatus reads the APP_MANAGER dictionary and stores the enableUpload
 * flag. saveUserConfigList uploads configs as JSON and reacts only to failures. checkShopStatus
 * checks the SINGLE_KDS open status, and for a head chef it chains into checkHeadChefStatus, which
 * checks KDS_CHEF_MODE and shows the smaller of the two remaining-day counts. Only
 * saveUserConfigList registers its subscriber through registerRx.
 */
package com.elnolin.kds.module.main.presenter;

import android.text.TextUtils;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.SharedPreferences;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.network.api.AppApi;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.common.ManagerDicSystem;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.login.ShopOpenStatusEntity;
import com.elnolin.kds.module.main.MainContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MainPresenter extends AbstractBasePresenter<MainContract.View> implements MainContract.Presenter {

    AppApi mAppApi;

    ConfigApi mConfigApi;

    @Inject
    public MainPresenter(AppApi mAppApi, ConfigApi configApi) {
        this.mAppApi = mAppApi;
        this.mConfigApi = configApi;
    }

    /**
     * Returns silently on a null or empty response, and failures are ignored. The search stops at
     * the first entry named enableUpload, even when its value is empty.
     */
    public void getMonitorStatus() {
        Map<String, String> param = new HashMap<>();
        param.put("dicCode", "APP_MANAGER");
        mAppApi.getMonitorStatus(param).compose(ApiTransfomer.<ApiResponse<List<ManagerDicSystem>>>norTransformer()).subscribe(new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<ManagerDicSystem>>>() {
            @Override
            public void onSuccess(ApiResponse<List<ManagerDicSystem>> data) {
                if (data == null || data.getData() == null || data.getData().isEmpty()) {
                    return;
                }
                for (ManagerDicSystem system : data.getData()) {
                    if (TextUtils.equals(system.name, "enableUpload")) {
                        String val = system.val;
                        if (!TextUtils.isEmpty(val)) {
                            try {
                                // Only an integer value of 1 stores true. For example, "1" stores
                                // true, "0" or "2" stores false, and "abc" throws, so nothing is
                                // written.
                                SharedPreferences.Default.put("ENABLE_UPLOAD", Integer.parseInt(val) == 1);
                            } catch (Exception e) {
                                // do nothing
                            }
                        }
                        break;
                    }
                }
            }

            @Override
            public void onFail(BaseException e) {
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    @Override
    public void saveUserConfigList(List<ConfigEntity> configEntityList) {

        RalsalorSubscriber subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Boolean>>() {

            @Override
            public void onSuccess(ApiResponse<Boolean> data) {

            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });
        registerRx(subscriber);
        mAppApi.saveUserConfigList(GsonUtils.gson().toJson(configEntityList))
                .compose(ApiTransfomer.norTransformer()).subscribe(subscriber);
    }

    @Override
    public void checkShopStatus(final String account, final boolean isHeadChef) {
        RalsalorSubscriber<ApiResponse<ShopOpenStatusEntity>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<ShopOpenStatusEntity>>() {

            @Override
            public void onSuccess(ApiResponse<ShopOpenStatusEntity> data) {
                if (data.getData().open) {
                    if (getView() == null) {
                        return;
                    }
                    if (data.getData().expireTime > 0) {
                        // Milliseconds left divided by 86,400,000 and truncated toward zero. For
                        // example, 2.5 days left gives 2, half a day past expiry gives 0, and 1.5
                        // days past gives -1.
                        final int lastDays = (int) ((data.getData().expireTime - System.currentTimeMillis()) / (24 * 60 * 60 * 1000L));
                        if (isHeadChef) {
                            checkHeadChefStatus(account, lastDays);
                        } else {
                            getView().showLastDays(lastDays);
                        }
                    } else if (isHeadChef) {
                        // Integer.MAX_VALUE stands for "no shop limit", so the later Math.min
                        // always picks the chef-mode day count.
                        checkHeadChefStatus(account, Integer.MAX_VALUE);
                    }
                } else {
                    getView().showNotOpenTips();
                }
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });
        mConfigApi.checkShopOpenStatus(account, "SINGLE_KDS").compose(ApiTransfomer.<ApiResponse<ShopOpenStatusEntity>>norTransformer())
                .subscribe(subscriber);
    }

    /**
     * When the chef mode is open with an expiry time, the smaller day count is shown; for example,
     * shop 30 and chef 10 shows 10. When it is open with no expiry, no view call is made. When it
     * is closed, the head-chef tips are shown.
     */
    public void checkHeadChefStatus(String account, final int shopLastDays) {
        RalsalorSubscriber<ApiResponse<ShopOpenStatusEntity>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<ShopOpenStatusEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ShopOpenStatusEntity> data) {
                if (data.getData().open) {
                    if (data.getData().expireTime > 0) {
                        final int lastDays = (int) ((data.getData().expireTime - System.currentTimeMillis()) / (24 * 60 * 60 * 1000L));
                        getView().showLastDays(Math.min(lastDays, shopLastDays));
                    }
                } else {
                    getView().showNotOpenHeadChefTips();
                }
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
            }

            @Override
            public void onComplete() {
            }
        });
        mConfigApi.checkShopOpenStatus(account, "KDS_CHEF_MODE").compose(ApiTransfomer.<ApiResponse<ShopOpenStatusEntity>>norTransformer())
                .subscribe(subscriber);
    }
}
