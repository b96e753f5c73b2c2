/*
 * Sends the settings-permission request for the swipe root view and hands the Boolean answer back
 * through checkResult.
 */
package com.elnolin.kds.module.swipe.ui;

import com.elnolin.kds.library.core.framework.net.api.HttpResultFun;
import com.elnolin.kds.library.core.framework.net.api.RequestCallback;
import com.elnolin.kds.library.core.framework.net.api.RetrofitService;
import com.elnolin.kds.library.sdk.setting.api.SettingRepository;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SwipeRootPresenter implements SwipeRootContract.Presenter {
    private SwipeRootContract.View view;

    public SwipeRootPresenter(SwipeRootContract.View view) {
        this.view = view;
    }

    /**
     * 补菜页权限验证
     */
    @Override
    public void checkPermission() {
        // The progress dialog shows before the request is sent, and onSuccess hides it before
        // passing the result on.
        view.showProgressDialog();
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the view is called on the UI thread.
        RetrofitService.getService(SettingRepository.class)
                .checkPermission()
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFun<Boolean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback<Boolean>(view) {
                    @Override
                    protected void onSuccess(Boolean hasOperation) {
                        view.hideProgressDialog();
                        view.checkResult(hasOperation);
                    }
                });
    }
}
