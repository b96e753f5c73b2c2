/*
 * Issues the plan-related settings requests for an AddGoodsContract view: loading a plan, loading
 * menu status for seats, saving a plan and deleting one. Every request uses the same Rx chain: it
 * is subscribed on the io scheduler, mapped through HttpResultFun, observed on the Android main
 * thread and handled by a RequestCallback built with the view. Only the success result is handled
 * here, by handing it to a view callback. No state is kept between calls except the view given at
 * construction.
 */
package com.elnolin.kds.module.main.setting.presenter;

import com.elnolin.kds.library.core.framework.net.api.HttpResultFun;
import com.elnolin.kds.library.core.framework.net.api.RequestCallback;
import com.elnolin.kds.library.core.framework.net.api.RetrofitService;
import com.elnolin.kds.library.sdk.setting.api.SettingRepository;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsKindMenuVo;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;
import com.elnolin.kds.module.main.setting.contract.AddGoodsContract;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddGoodsPresenter implements AddGoodsContract.Presenter {

    private AddGoodsContract.View view;

    public AddGoodsPresenter(AddGoodsContract.View view) {
        this.view = view;
    }

    @Override
    public void searchPort(long kds_plan_id, int version) {
        view.showProgressDialog();
        RetrofitService.getService(SettingRepository.class).getPlan(kds_plan_id, version)
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFun<KdsPlanVo>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback<KdsPlanVo>(view) {
                    @Override
                    protected void onSuccess(KdsPlanVo data) {
                        AddGoodsPresenter.this.view.finishSearchPort(data);
                    }
                });
    }

    @Override
    public void bySeatSearchMenuStatus(String seat_id_list, int version) {

        RetrofitService.getService(SettingRepository.class).getMenuStatus(seat_id_list, version)
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFun<List<KdsKindMenuVo>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback<List<KdsKindMenuVo>>(view) {
                    @Override
                    protected void onSuccess(List<KdsKindMenuVo> data) {
                        AddGoodsPresenter.this.view.setKindMenuStatus(data);
                    }
                });
    }

    @Override
    public void savePlanInfo(String vo) {
        view.showProgressDialog();
        RetrofitService.getService(SettingRepository.class).savePlan(vo)
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFun<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback<Object>(view) {
                    @Override
                    protected void onSuccess(Object data) {
                        AddGoodsPresenter.this.view.hideProgressDialog();
                        AddGoodsPresenter.this.view.finishSave();
                    }
                });
    }

    @Override
    public void deletePlan(long id) {
        view.showProgressDialog();
        RetrofitService.getService(SettingRepository.class).deletePlan(id)
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFun<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback<Object>(view) {
                    @Override
                    protected void onSuccess(Object data) {
                        AddGoodsPresenter.this.view.hideProgressDialog();
                        AddGoodsPresenter.this.view.deleteSuc();
                    }
                });
    }
}
