/*
 * Saves a config list to the server and reports success back to the mode screen. It shows a
 * progress dialog and serializes the list to JSON for the save request. The request runs on the IO
 * scheduler and results are observed on the Android main thread. On success it hides the dialog
 * and calls the view back.
 */
package com.elnolin.kds.module.main.mode;

import com.alibaba.fastjson.JSON;
import com.elnolin.kds.library.core.framework.net.api.HttpResultFun;
import com.elnolin.kds.library.core.framework.net.api.RequestCallback;
import com.elnolin.kds.library.core.framework.net.api.RetrofitService;
import com.elnolin.kds.library.sdk.setting.api.SettingRepository;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectModePresenter implements SelectModeContract.Presenter {
    private SelectModeContract.View view;

    public SelectModePresenter(SelectModeContract.View view) {
        this.view = view;
    }

    @Override
    public void saveSystemAndUser(final int modeType, final List<KdsConfig> configs) {
        view.showProgressDialog();
        // The body is the fastjson string of the list. HttpResultFun unwraps the server result
        // before the callback sees it, and only the success path is handled here.
        RetrofitService.getService(SettingRepository.class).saveShopAndUser(JSON.toJSONString(configs))
                .subscribeOn(Schedulers.io()).map(new HttpResultFun<Boolean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback<Boolean>(view) {
                    @Override
                    protected void onSuccess(Boolean result) {
                        // Runs on the main thread because of observeOn, which is required before
                        // touching the dialog and view.
                        SelectModePresenter.this.view.hideProgressDialog();
                        SelectModePresenter.this.view.saveSystemAndUserSuc(modeType, configs);
                    }
                });
    }
}
