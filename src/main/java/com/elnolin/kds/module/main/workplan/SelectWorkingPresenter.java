/*
 * Runs the two network calls behind the working-plan screen and reports back to its view. Each
 * call shows a progress dialog, runs the request on the io scheduler, passes the response through
 * HttpResultFun, and delivers onSuccess on the Android main thread, where the dialog is hidden
 * before the view is called. The view reference is fixed at construction.
 */
package com.elnolin.kds.module.main.workplan;

import com.alibaba.fastjson.JSON;
import com.elnolin.kds.library.core.framework.net.api.HttpResultFun;
import com.elnolin.kds.library.core.framework.net.api.RequestCallback;
import com.elnolin.kds.library.core.framework.net.api.RetrofitService;
import com.elnolin.kds.library.sdk.setting.api.SettingRepository;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectWorkingPresenter implements SelectWorkingContract.Presenter {

    private SelectWorkingContract.View view;

    public SelectWorkingPresenter(SelectWorkingContract.View view) {
        this.view = view;
    }

    @Override
    public void confirmWorking(List<KdsPlanVo> data) {
        view.showProgressDialog();
        // Only plans with a nonzero work status are sent, as string ids; for example ids 3 (status
        // 1) and 5 (status 0) give the JSON text ["3"].
        List<String> ids = new ArrayList<>();
        for (KdsPlanVo vo : data) {
            if (vo.getWorkStatus() != 0) {
                ids.add(String.valueOf(vo.getKdsPlanId()));
            }
        }
        RetrofitService.getService(SettingRepository.class)
                .savePlanWorking(JSON.toJSONString(ids))
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFun<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback<Boolean>(view) {
                    @Override
                    protected void onSuccess(Boolean result) {
                        // Progress is hidden before confirm, because confirm routes away and
                        // finishes the activity.
                        SelectWorkingPresenter.this.view.hideProgressDialog();
                        SelectWorkingPresenter.this.view.confirm();
                    }
                });
    }

    @Override
    public void checkPermission() {
        view.showProgressDialog();
        RetrofitService.getService(SettingRepository.class)
                .checkPermission()
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFun<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback<Boolean>(view) {
                    @Override
                    protected void onSuccess(Boolean result) {
                        SelectWorkingPresenter.this.view.hideProgressDialog();
                        // The server's Boolean is passed on unchanged; checkSuc decides what it
                        // means.
                        SelectWorkingPresenter.this.view.checkSuc(result);
                    }
                });
    }
}
