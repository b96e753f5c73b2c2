/*
 * Runs the settings permission request for the root screen: it shows progress, calls the setting
 * API off the main thread, unwraps the response, and on the main thread hides progress and hands
 * the Boolean to the view.
 */
package com.elnolin.kds.module.make.ui;

import com.elnolin.kds.library.core.framework.net.api.HttpResultFun;
import com.elnolin.kds.library.core.framework.net.api.RequestCallback;
import com.elnolin.kds.library.core.framework.net.api.RetrofitService;
import com.elnolin.kds.library.sdk.setting.api.SettingRepository;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MakeRootPresenter implements MakeRootContract.Presenter{
    private MakeRootContract.View view;
    public MakeRootPresenter(MakeRootContract.View view) {
        this.view=view;
    }
    @Override
    public void requestPreparedDishList(int shopId, int deptId) {

    }

    @Override
    public void checkPermission() {
        view.showProgressDialog();
        // Work is subscribed on the io scheduler and results are observed on the main thread, so
        // onSuccess can touch the dialog and start activities.
        RetrofitService.getService(SettingRepository.class).checkPermission()
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFun<Boolean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback<Boolean>(view) {
                    @Override
                    protected void onSuccess(Boolean result) {
                        // Progress is hidden only on this success path; other outcomes are left to
                        // RequestCallback.
                        view.hideProgressDialog();
                        view.checkSuc(result);
                    }
                });
    }
}
