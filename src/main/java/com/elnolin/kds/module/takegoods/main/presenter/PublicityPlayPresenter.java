/*
 * Fetches the shop's advertising files of a given type for the current account and stores what the
 * display should show in the PickAdvertising preferences. Type 0 is handled as pictures, saved as
 * a JSON list of download URLs; any other type is handled as a video, where only the first file
 * counts and the view is asked to download it when that URL is not already stored. After either
 * path the view is told to change.
 */
package com.elnolin.kds.module.takegoods.main.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.SharedPreferences;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.TakeGoodsApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.CashSubscriber;
import com.elnolin.kds.lib.core.network.entity.CashApiResponse;
import com.elnolin.kds.lib.entity.take.FileResVo;
import com.elnolin.kds.module.takegoods.main.contract.PublicityPlayContract;
import com.elnolin.kds.module.takegoods.utils.StorageUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PublicityPlayPresenter extends AbstractBasePresenter<PublicityPlayContract.View> implements PublicityPlayContract.Presenter {

    TakeGoodsApi takeGoodsApi;

    @Inject
    public PublicityPlayPresenter(TakeGoodsApi takeGoodsApi) {
        this.takeGoodsApi = takeGoodsApi;
    }

    @Override
    public void getFile(final int type) {
        CashSubscriber<CashApiResponse<List<FileResVo>>> cashSubscriber = new CashSubscriber<>(new ApiCallback<CashApiResponse<List<FileResVo>>>() {
            @Override
            public void onSuccess(CashApiResponse<List<FileResVo>> data) {
                if (type == 0) {
                    dealPicture(data.getData());
                } else {
                    dealVideo(data.getData());
                }
                getView().change();
            }

            @Override
            public void onFail(BaseException e) {
                // Failures stay with the exception's own handling; the view is not notified.
                e.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered with the base presenter before the request is subscribed.
        registerRx(cashSubscriber);
        takeGoodsApi.getShopConfig(KdsServiceManager.getAccountService().getAccountInfo().getEntityId(), type)
                .compose(ApiTransfomer.<CashApiResponse<List<FileResVo>>>norTransformer())
                .subscribe(cashSubscriber);
    }

    private void dealPicture(List<FileResVo> fileResVoList) {
        if (EmptyUtils.isNotEmpty(fileResVoList)) {
            List<String> urls = new ArrayList<>();
            for (FileResVo vo : fileResVoList) {
                urls.add(vo.getDownloadUrl());
            }
            // Stores the URLs as a JSON array string, e.g. ["u1","u2"]; an empty list stores an
            // empty string instead.
            SharedPreferences.PickAdvertising.put("PICK_ADVERTISING_PICTURE", GsonUtils.gson().toJson(urls));
        } else {
            SharedPreferences.PickAdvertising.put("PICK_ADVERTISING_PICTURE", "");
        }

    }


    private void dealVideo(List<FileResVo> fileResVoList) {
        String pickurl = KdsServiceManager.getConfigService().getPickVideo();
        if (EmptyUtils.isNotEmpty(fileResVoList)) {
            // Only the first file counts: it qualifies when applyTo is odd and status is 1, e.g.
            // applyTo 3 gives 3 % 2 = 1; a negative odd applyTo gives -1 and does not qualify.
            if (fileResVoList.get(0).getApplyTo() % 2 == 1 && fileResVoList.get(0).getStatus() == 1) {
                // download only when the video is not stored yet
                if (!StorageUtils.isExitVideo(fileResVoList.get(0).getDownloadUrl())) {
                    // The URL is saved before the download is requested, so the stored key names
                    // the video being fetched.
                    SharedPreferences.PickAdvertising.remove("PICK_ADVERTISING_VIDEO");
                    SharedPreferences.PickAdvertising.put("PICK_ADVERTISING_VIDEO", fileResVoList.get(0).getDownloadUrl());
                    getView().downVideo(fileResVoList.get(0).getDownloadUrl());
                }
            } else {
                // A non-qualifying first file clears any stored video URL.
                SharedPreferences.PickAdvertising.remove("PICK_ADVERTISING_VIDEO");
            }
        } else {
            // With no files, the stored video is cleared only when the configured pick video is
            // non-empty.
            if (EmptyUtils.isNotEmpty(pickurl)) {
                SharedPreferences.PickAdvertising.remove("PICK_ADVERTISING_VIDEO");
            }
        }
    }
}
