/*
 * Fetches type-5 shop files for the current account and keeps the first file's text in the
 * PickAdvertising preferences under the character key. When files come back, the view is told via
 * getSuc; when none do, the key is removed and the view hears nothing.
 */
package com.elnolin.kds.module.takegoods.main.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.SharedPreferences;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.TakeGoodsApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.CashSubscriber;
import com.elnolin.kds.lib.core.network.entity.CashApiResponse;
import com.elnolin.kds.lib.entity.take.FileResVo;
import com.elnolin.kds.module.takegoods.main.contract.PuclictyContract;

import java.util.List;

import javax.inject.Inject;

public class PublictyPrensenter extends AbstractBasePresenter<PuclictyContract.View> implements PuclictyContract.Presenter {

    private TakeGoodsApi takeGoodsApi;

    @Inject
    public PublictyPrensenter(TakeGoodsApi takeGoodsApi) {
        this.takeGoodsApi = takeGoodsApi;
    }

    @Override
    public void getPuclicty() {
        CashSubscriber<CashApiResponse<List<FileResVo>>> cashSubscriber = new CashSubscriber<>(new ApiCallback<CashApiResponse<List<FileResVo>>>() {
            @Override
            public void onSuccess(CashApiResponse<List<FileResVo>> data) {
                dealFile(data.getData());
            }

            @Override
            public void onFail(BaseException e) {
                // Failures stay with the exception's handling and do not reach the view.
                e.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered with the base presenter before the request is subscribed.
        registerRx(cashSubscriber);
        takeGoodsApi.getShopConfig(KdsServiceManager.getAccountService().getAccountInfo().getEntityId(), 5)
                .compose(ApiTransfomer.<CashApiResponse<List<FileResVo>>>norTransformer())
                .subscribe(cashSubscriber);
    }

    private void dealFile(List<FileResVo> fileResVoList) {
        if (EmptyUtils.isNotEmpty(fileResVoList)) {
            // Only the first file's text is kept; empty text is stored as an empty string rather
            // than removing the key.
            SharedPreferences.PickAdvertising.put("PICK_ADVERTISING_CHARACTER", EmptyUtils.isNotEmpty(fileResVoList.get(0).getText()) ? fileResVoList.get(0).getText() : "");
            getView().getSuc();
        } else {
            SharedPreferences.PickAdvertising.remove("PICK_ADVERTISING_CHARACTER");
        }
    }
}
