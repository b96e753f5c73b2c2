/*
 * Fetches the system configs for a mode and hands them to the view. getConfigs shows a progress
 * dialog, runs the Retrofit request on the io scheduler, unwraps the response with HttpResultFun
 * and delivers it on the main thread. There onSuccess hides the dialog and calls receiveConfigs.
 * Other outcomes go to RequestCallback, which also holds the view.
 */
package com.elnolin.kds.module.main.setting;

import com.elnolin.kds.library.core.framework.net.api.HttpResultFun;
import com.elnolin.kds.library.core.framework.net.api.RequestCallback;
import com.elnolin.kds.library.core.framework.net.api.RetrofitService;
import com.elnolin.kds.library.sdk.setting.api.SettingRepository;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe: 系统设置 p
 */
public class SystemSettingPresenter implements SystemSettingContract.Presenter {
    private SystemSettingContract.View view;

    public SystemSettingPresenter(SystemSettingContract.View view) {
        this.view = view;
    }

    @Override
    public void getConfigs(int mode) {
        view.showProgressDialog();
        // mode goes straight into the request; the activity passes 1 for make and 2 for swipe.
        RetrofitService.getService(SettingRepository.class)
                .getSystemConfigs(mode)
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFun<List<KdsConfig>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback<List<KdsConfig>>(view) {
                    @Override
                    protected void onSuccess(List<KdsConfig> data) {
                        SystemSettingPresenter.this.view.hideProgressDialog();
                        SystemSettingPresenter.this.view.receiveConfigs(data);
                    }
                });
    }
}
