/*
 * Runs the printer-settings server calls through ConfigApi. Each call shows loading, registers its
 * subscriber and hides loading in onComplete. getPrintMenus fetches the dish categories for a mode
 * and derives each category's chosen count from the dishes' print flags. It then stores the
 * printing dish IDs in the cache service and gives the list to the view. savePrintMenus sends the
 * printing and non-printing dish IDs for the current account and mode. On success it marks the
 * config status and calls getPrintMenus again, so the screen is refreshed from server state
 * through printMenusSuccess.
 */
package com.elnolin.kds.module.setting.printersetting.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.GsonUtils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.service.ICacheService;
import com.elnolin.kds.lib.entity.common.KdsKindMenuDo;
import com.elnolin.kds.lib.entity.common.KdsMenuVo;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.module.setting.printersetting.SettingPrinterSettingContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class SettingPrinterSettingPresenter extends AbstractBasePresenter<SettingPrinterSettingContract.View> implements SettingPrinterSettingContract.Presenter {

    private ConfigApi mConfigApi;
    private ICacheService mICacheService;


    @Inject
    public SettingPrinterSettingPresenter(ConfigApi configApi) {
        mConfigApi = configApi;
        // Only ConfigApi comes through the constructor; the cache service is taken from the
        // service manager.
        mICacheService = KdsServiceManager.getCacheService();
    }

    @Override
    public void saveConfigs(final String configCode,final List<ConfigEntity> configList) {
        getView().showLoading();
        RalsalorSubscriber subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                // The view gets back the list that was sent, not data from the response.
                getView().saveSuc(configList);
            }

            @Override
            public void onFail(BaseException exception) {
                exception.handleException(exception);
                getView().saveFail(configCode);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        registerRx(subscriber);
        // The whole config list goes to the server as a single JSON string built by Gson.
        mConfigApi.saveUserConfigList(GsonUtils.gson().toJson(configList)).compose(ApiTransfomer.<Boolean>norTransformer()).subscribe(subscriber);
    }

    @Override
    public void getPrintMenus(int modeType) {
        getView().showLoading();
        RalsalorSubscriber subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<KdsKindMenuDo>>>() {
            @Override
            public void onSuccess(ApiResponse<List<KdsKindMenuDo>> data) {
                List<KdsKindMenuDo> kkmds = data.getData();
                // A set, so a dish ID that appears under two categories is stored once.
                Set<String> printMenuIds = new HashSet<>();
                for (KdsKindMenuDo kkmd : kkmds) {
                    List<KdsMenuVo> menuVos = kkmd.getMenuList();
                    // The count restarts for each category. Flags true, false, true give 2, which
                    // KindCategoryAdapter shows as (2/3).
                    int chosenCount = 0;
                    for (KdsMenuVo menu : menuVos) {
                        if (menu.getPrint()) {
                            chosenCount++;
                            printMenuIds.add(menu.getMenuId());
                        }
                    }
                    kkmd.setChosenCount(chosenCount);
                }
                // The cache receives the printing IDs before the view is updated.
                mICacheService.updateMenus(printMenuIds);
                // This is the same list whose chosen counts were just set.
                getView().printMenusSuccess(data.getData());
            }

            @Override
            public void onFail(BaseException exception) {
                // A failed load calls no view method; only the exception handler runs.
                exception.handleException(exception);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        registerRx(subscriber);

        AccountEntity accountEntity = KdsServiceManager.getAccountService().getAccountInfo();
        // The entity and user IDs come from the logged-in account.
        mConfigApi.getKdsPlanMenus(modeType, accountEntity.getEntityId(), accountEntity.getUserId()).compose(ApiTransfomer.<List<KdsKindMenuDo>>norTransformer()).subscribe(subscriber);

    }

    @Override
    public void savePrintMenus(List<KdsKindMenuDo> list) {
        getView().showLoading();
        RalsalorSubscriber subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Object>>() {
            @Override
            public void onSuccess(ApiResponse<Object> data) {
                // The config status is marked before the reload starts.
                KdsServiceManager.getConfigService().upConfigStatus(true);
                // The reload takes its mode type from the config service, the same value sent as
                // kdsType, so the screen shows what was just saved. Note that this calls
                // showLoading again.
                getPrintMenus(KdsServiceManager.getConfigService().getModeType());
            }

            @Override
            public void onFail(BaseException exception) {
                exception.handleException(exception);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        registerRx(subscriber);

        AccountEntity accountEntity = KdsServiceManager.getAccountService().getAccountInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("entityId", accountEntity.getEntityId());
        params.put("userId", accountEntity.getUserId());
        params.put("kdsType", KdsServiceManager.getConfigService().getModeType());
        List<String> printIds = new ArrayList<>();
        List<String> noPrintIds = new ArrayList<>();
        // Each dish goes into exactly one list by its print flag. Dish A flagged and dish B not
        // flagged give printMenuIds [A] and notPrintMenuIds [B].
        for (KdsKindMenuDo kdsKind : list) {
            for (KdsMenuVo kdsMenu : kdsKind.getMenuList()) {
                if (kdsMenu.getPrint()) {
                    printIds.add(kdsMenu.getMenuId());
                } else {
                    noPrintIds.add(kdsMenu.getMenuId());
                }
            }
        }
        params.put("printMenuIds", printIds);
        params.put("notPrintMenuIds", noPrintIds);
        // The map is sent as one JSON string, with the ID lists as arrays.
        mConfigApi.saveKdsPlanMenusPrint(GsonUtils.gson().toJson(params)).compose(ApiTransfomer.<Object>norTransformer()).subscribe(subscriber);
    }
}
