/*
 * Loads data for the clean goods search screen: all goods as category records, and balance records
 * for a chosen list of ids. Each call builds a subscriber that forwards results to the view, and
 * takes the entity id from the offline master server when offline or from the account otherwise.
 * It then registers the subscriber and starts the API request.
 */
package com.elnolin.kds.module.setting.cleangoods.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.GsonUtils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.CleanGoodsApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.clean.CategoryMenuVo;
import com.elnolin.kds.lib.entity.clean.MenuBalanceVo;
import com.elnolin.kds.module.setting.cleangoods.contract.CleanGoodsSearchContract;

import java.util.List;

import javax.inject.Inject;

public class CleanGoodsSearchPresenter extends AbstractBasePresenter<CleanGoodsSearchContract.View>
        implements CleanGoodsSearchContract.Presenter {
    CleanGoodsApi cleanGoodsApi;

    @Inject
    public CleanGoodsSearchPresenter(CleanGoodsApi cleanGoodsApi) {
        this.cleanGoodsApi = cleanGoodsApi;
    }

    /**
     * Shows the loading indicator before the request and hides it on completion. Failures are left
     * to the exception's own handling, and the view gets no failure callback.
     */
    @Override
    public void getAllGoods() {
        getView().showLoading();
        RalsalorSubscriber<ApiResponse<List<CategoryMenuVo>>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<CategoryMenuVo>>>() {
            @Override
            public void onSuccess(ApiResponse<List<CategoryMenuVo>> response) {
                getView().getAllSuc(response.getData());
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
        String entityId = KdsServiceManager.getOfflineService().isOffline() ?
                KdsServiceManager.getOfflineService().getKDSMasterService().getServer().getEntityId() : KdsServiceManager.getAccountService().getAccountInfo().getEntityId();
        registerRx(subscriber);
        cleanGoodsApi.getAllGoods(entityId).compose(ApiTransfomer.norTransformer()).subscribe(subscriber);


    }


    /**
     * Sends the ids as one JSON array string and hands the same list back with the results so the
     * view can pair them. No loading indicator is shown for this lookup.
     */
    @Override
    public void getMenuBlanceList(final List<String> oIds) {
        RalsalorSubscriber<ApiResponse<List<MenuBalanceVo>>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<MenuBalanceVo>>>() {
            @Override
            public void onSuccess(ApiResponse<List<MenuBalanceVo>> response) {
                getView().getMenuBlanceListSuc(oIds,response.getData());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFail(BaseException e) {

            }
        });
        String entityId = KdsServiceManager.getOfflineService().isOffline() ?
                KdsServiceManager.getOfflineService().getKDSMasterService().getServer().getEntityId() : KdsServiceManager.getAccountService().getAccountInfo().getEntityId();
        registerRx(subscriber);
        cleanGoodsApi.getMenuBalanceList(entityId,GsonUtils.gson().toJson(oIds)).compose(ApiTransfomer.norTransformer()).subscribe(subscriber);

    }

}
