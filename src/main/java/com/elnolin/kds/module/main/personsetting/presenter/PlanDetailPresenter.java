/*
 * Fetches one plan by id for the plan detail view. It shows a progress dialog and requests the
 * plan on an io thread. The response passes through HttpResultFun, and on the main thread the
 * dialog is hidden and the KdsPlanVo goes to SucPlan.
 */
package com.elnolin.kds.module.main.personsetting.presenter;

import com.elnolin.kds.library.core.framework.net.api.HttpResultFun;
import com.elnolin.kds.library.core.framework.net.api.RequestCallback;
import com.elnolin.kds.library.core.framework.net.api.RetrofitService;
import com.elnolin.kds.library.sdk.setting.api.SettingRepository;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;
import com.elnolin.kds.module.main.personsetting.contract.PlanDetailContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlanDetailPresenter implements PlanDetailContract.Presenter {

  private PlanDetailContract.View view;

  public PlanDetailPresenter(PlanDetailContract.View view) {
    this.view = view;
  }

  @Override public void RequestPlan(long planId) {
    view.showProgressDialog();
    RetrofitService.getService(SettingRepository.class)
        .getUserPlan(planId)
        .subscribeOn(Schedulers.io())
        .map(new HttpResultFun<KdsPlanVo>())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RequestCallback<KdsPlanVo>(view) {

          @Override protected void onSuccess(KdsPlanVo data) {
            PlanDetailPresenter.this.view.hideProgressDialog();
            PlanDetailPresenter.this.view.SucPlan(data);
          }
        });
  }
}
