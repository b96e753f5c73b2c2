/*
 * Saves a list of system configs to the server for a SystemMakeContract view and reports the
 * outcome back. The list is sent as JSON, and the caller's code string is kept for the failure
 * callback.
 */
package com.elnolin.kds.module.main.setting.presenter;

import com.alibaba.fastjson.JSON;
import com.elnolin.kds.library.core.framework.net.api.HttpResultFun;
import com.elnolin.kds.library.core.framework.net.api.RequestCallback;
import com.elnolin.kds.library.core.framework.net.api.RetrofitService;
import com.elnolin.kds.library.sdk.setting.api.SettingRepository;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;
import com.elnolin.kds.module.main.setting.contract.SystemMakeContract;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SystemMakePresenter implements SystemMakeContract.Presenter {

    private SystemMakeContract.View view;

    public SystemMakePresenter(SystemMakeContract.View view) {
        this.view = view;

    }

    @Override
    public void saveConfigs(List<KdsConfig> strConfigs, String code) {
        view.showProgressDialog();
        RetrofitService.getService(SettingRepository.class).saveSystemConfigs(JSON.toJSONString(strConfigs))
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFun<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback<Boolean>(view) {

                    @Override
                    protected void onSuccess(Boolean data) {
                        SystemMakePresenter.this.view.hideProgressDialog();
                        SystemMakePresenter.this.view.sucConfig(strConfigs);

                    }

                    // Runs RequestCallback's own failure handling first, then returns code to
                    // failConfig so the view knows which setting failed.
                    @Override
                    protected void onFailure(Throwable error) {
                        super.onFailure(error);
                        SystemMakePresenter.this.view.failConfig(code);
                    }
                });
    }
}
