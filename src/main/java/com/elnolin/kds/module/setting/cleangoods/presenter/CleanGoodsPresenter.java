/*
 * Drives the clean goods list screen: it fetches balance records a page at a time, clears records
 * for a list of menu ids, and updates the number stored for one menu. Each request builds a
 * subscriber whose callbacks report to the attached view, registers it with the base presenter,
 * then subscribes it to an API call. The entity and user ids come from the offline master service
 * when the device is offline, or from the logged-in account otherwise. A flag set through
 * loadedAllDatas decides whether a download-all request may hide its loading indicator when it
 * completes.
 */
package com.elnolin.kds.module.setting.cleangoods.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.CleanGoodsApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.service.impl.MasterService;
import com.elnolin.kds.lib.entity.clean.MenuBalanceVo;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.cleangoods.contract.CleanGoodsContract;

import java.util.List;

import javax.inject.Inject;

public class CleanGoodsPresenter extends AbstractBasePresenter<CleanGoodsContract.View>
        implements CleanGoodsContract.Presenter {
    CleanGoodsApi cleanGoodsApi;
    /**
     * Set only by loadedAllDatas and read when a download-all request completes; while it is
     * false, that request leaves its loading indicator shown.
     */
    private boolean isLoadedAllDatas;

    @Inject
    public CleanGoodsPresenter(CleanGoodsApi cleanGoodsApi) {
        this.cleanGoodsApi = cleanGoodsApi;
    }

    /**
     * The all-data loading message wins when isDownAllDatas is set; otherwise the plain indicator
     * appears only if isShowLoading is true. Hiding on completion follows the same order of
     * checks.
     */
    @Override
    public void getCleanGoodsList(int page, boolean isShowLoading,boolean isDownAllDatas) {
        if (isDownAllDatas){
            getView().showLoading(Utils.getContext().getString(R.string.setting_loading_all_datas));
        }else if (isShowLoading) {
            getView().showLoading();
        }
        // On success the page's data goes straight to the view; on failure the view is notified
        // before the exception runs its own handling.
        RalsalorSubscriber<ApiResponse<List<MenuBalanceVo>>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<MenuBalanceVo>>>() {
            @Override
            public void onSuccess(ApiResponse<List<MenuBalanceVo>> response) {
                getView().getGoodsListSuc(response.getData());
            }

            @Override
            public void onFail(BaseException e) {
                getView().getGoodsListFail();
                e.handleException(e);
            }

            @Override
            public void onComplete() {
                // For a download-all request the flag is read at completion, not at the start. For
                // example, with the flag false, completing page 1 hides nothing; after
                // loadedAllDatas(true), the next completion hides the indicator.
                if (isDownAllDatas) {
                    if (isLoadedAllDatas){
                        getView().hideLoading();
                    }
                }else if (isShowLoading) {
                    getView().hideLoading();
                }
            }
        });
        registerRx(subscriber);
        // Offline, the entity id is taken directly from the master service; online, it is taken
        // from the logged-in account.
        String entityId = KdsServiceManager.getOfflineService().isOffline() ?
                KdsServiceManager.getOfflineService().getKDSMasterService().getEntityId() : KdsServiceManager.getAccountService().getAccountInfo().getEntityId();
        // Requests pages of 20 records; page is passed through unchanged, so its numbering follows
        // the API.
        cleanGoodsApi.getCleanGoodsList(entityId, 20, page).compose(ApiTransfomer.norTransformer()).subscribe(subscriber);
    }

    /**
     * Sends the menu ids as one JSON array string, so two ids become an array of two strings,
     * along with the entity and user ids.
     */
    @Override
    public void clearCleanGoods(final List<String> menuIds) {
        // The view receives the server's Integer result as is; failures go only to the exception's
        // own handling.
        RalsalorSubscriber<ApiResponse<Integer>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Integer>>() {
            @Override
            public void onSuccess(ApiResponse<Integer> response) {
                getView().clearSuc(response.getData());
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        registerRx(subscriber);
        // When offline, both ids come from the master service's server record; otherwise both come
        // from the account info. Each branch assigns both values.
        String entityId = null;
        String userId = null;
        if (KdsServiceManager.getOfflineService().isOffline()) {
            MasterService masterService = KdsServiceManager.getOfflineService().getKDSMasterService();
            entityId = masterService.getServer().getEntityId();
            userId = masterService.getServer().getUserId();
        } else {
            entityId = KdsServiceManager.getAccountService().getAccountInfo().getEntityId();
            userId = KdsServiceManager.getAccountService().getAccountInfo().getUserId();
        }

        cleanGoodsApi.clearCleanGoods(entityId,GsonUtils.gson().toJson(menuIds), userId).compose(ApiTransfomer.norTransformer()).subscribe(subscriber);
    }

    /**
     * Updates the number for one menu. Only after the server confirms does it hand position and
     * num back to the view.
     */
    @Override
    public void saveNum(String menuId, final Double num,final int position) {
        RalsalorSubscriber<ApiResponse<Integer>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Integer>>() {
            @Override
            public void onSuccess(ApiResponse<Integer> response) {
                // Only a value equal to 1 that also passes the emptiness check counts as saved.
                // For example, 0 or 2 shows the save-failure toast, and the view is not told.
                if (EmptyUtils.isNotEmpty(response.getData()) && response.getData() == 1) {
                    getView().saveNumSuc(position,num);
                } else {
                    ToastUtils.showShortSafeError(Utils.getContext().getString(R.string.setting_save_fail));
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
        registerRx(subscriber);
        String entityId = null;
        String userId = null;
        if (KdsServiceManager.getOfflineService().isOffline()) {
            MasterService masterService = KdsServiceManager.getOfflineService().getKDSMasterService();
            entityId = masterService.getServer().getEntityId();
            userId = masterService.getServer().getUserId();
        } else {
            entityId = KdsServiceManager.getAccountService().getAccountInfo().getEntityId();
            userId = KdsServiceManager.getAccountService().getAccountInfo().getUserId();
        }
        // num is sent as given, so the view sees the new value only through saveNumSuc after the
        // server confirms it.
        cleanGoodsApi.upGoodsBalance(entityId, menuId, num, userId).compose(ApiTransfomer.norTransformer()).subscribe(subscriber);
    }

    /**
     * Stores the flag that the download-all branch of getCleanGoodsList reads on completion; a
     * change here affects requests that are still in flight.
     */
    @Override
    public void loadedAllDatas(boolean mIsLoadedAllDatas) {
        this.isLoadedAllDatas=mIsLoadedAllDatas;
    }
}
