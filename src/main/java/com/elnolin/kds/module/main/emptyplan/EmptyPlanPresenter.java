/*
 * Runs the server permission check for the empty-plan screen on an IO thread and hands the result
 * back on the main thread.
 */
package com.elnolin.kds.module.main.emptyplan;

import com.elnolin.kds.library.core.framework.net.api.HttpResultFun;
import com.elnolin.kds.library.core.framework.net.api.RequestCallback;
import com.elnolin.kds.library.core.framework.net.api.RetrofitService;
import com.elnolin.kds.library.sdk.setting.api.SettingRepository;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EmptyPlanPresenter implements EmptyPlanContract.Presenter {
    private EmptyPlanContract.View view;

    public EmptyPlanPresenter(EmptyPlanContract.View view) {
        this.view = view;
    }

    @Override
    public void checkPermission() {
        // The progress dialog is shown before the request and hidden in onSuccess, just before the
        // result goes to checkSuc; failures are left to RequestCallback's own handling.
        view.showProgressDialog();
        RetrofitService.getService(SettingRepository.class).checkPermission()
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFun())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback<Boolean>(view) {
                    @Override
                    protected void onSuccess(Boolean result) {
                        view.hideProgressDialog();
                        view.checkSuc(result);
                    }
                });
    }
}
