/*
 * Loads the plans for one plan type from the server and passes them to a PortListContract view.
 * The request runs on the io scheduler and its result returns on the main thread.
 */
package com.elnolin.kds.module.main.setting.presenter;

import com.elnolin.kds.library.core.framework.net.api.HttpResultFun;
import com.elnolin.kds.library.core.framework.net.api.RequestCallback;
import com.elnolin.kds.library.core.framework.net.api.RetrofitService;
import com.elnolin.kds.library.sdk.setting.api.SettingRepository;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;
import com.elnolin.kds.module.main.setting.contract.PortListContract;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PortListPresenter implements PortListContract.Presenter{

    private PortListContract.View view;

    public PortListPresenter(PortListContract.View view){
        this.view =view;
    }

    @Override
    public void portList(int kdsPlanType) {
        view.showProgressDialog();
        RetrofitService.getService(SettingRepository.class).portList(kdsPlanType)
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFun<List<KdsPlanVo>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback<List<KdsPlanVo>>(view) {
                    @Override
                    protected void onSuccess(List<KdsPlanVo> data) {
                        PortListPresenter.this.view.hideProgressDialog();
                        PortListPresenter.this.view.receivePorts(data);
                    }
                });
    }
}
