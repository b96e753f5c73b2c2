/*
 * Backs plan selection with three server calls. Each one shows a progress dialog, runs on an io
 * thread, passes through HttpResultFun and reports to the view on the main thread. requestPlans
 * loads the plans for a type and trims the caller's selected ids to those still returned.
 * savePlans stores configs as a fastjson string. checkPermission forwards the server's Boolean to
 * pass. On success the view is called before the dialog is hidden.
 */
package com.elnolin.kds.module.main.personsetting.presenter;

import com.alibaba.fastjson.JSON;
import com.elnolin.kds.library.core.framework.net.api.HttpResultFun;
import com.elnolin.kds.library.core.framework.net.api.RequestCallback;
import com.elnolin.kds.library.core.framework.net.api.RetrofitService;
import com.elnolin.kds.library.sdk.setting.api.SettingRepository;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;
import com.elnolin.kds.module.main.personsetting.contract.SelectPlanContract;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectPlanPresenter implements SelectPlanContract.Presenter {

  private SelectPlanContract.View view;

  public SelectPlanPresenter(SelectPlanContract.View view) {
    this.view = view;
  }

  /**
   * planIds is changed in place, so after success the caller's own list holds the trimmed ids.
   */
  @Override public void requestPlans(int type, final List<String> planIds) {
    view.showProgressDialog();
    RetrofitService.getService(SettingRepository.class)
        .portList(type)
        .subscribeOn(Schedulers.io())
        .map(new HttpResultFun<List<KdsPlanVo>>())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RequestCallback<List<KdsPlanVo>>(view) {

          @Override protected void onSuccess(List<KdsPlanVo> data) {
            // An empty result leaves no selection valid, so every id is dropped.
            if (EmptyUtils.isEmpty(data)) {
              planIds.clear();
            } else {
              // Ids are compared as strings made by String.valueOf. For example, returned plans 3
              // and 5 against selected ["3","7"] leave ["3"].
              List<String> ids = new ArrayList<>();
              for (KdsPlanVo vo : data) {
                ids.add(String.valueOf(vo.getKdsPlanId()));
              }
              // Removals are collected first because removing from planIds inside the for-each
              // loop would throw ConcurrentModificationException. removeAll then also drops every
              // duplicate of a stale id.
              List<String> deleteIds = new ArrayList<>();
              for (String id : planIds) {
                if (!ids.contains(id)) deleteIds.add(id);
              }
              planIds.removeAll(deleteIds);
            }
            SelectPlanPresenter.this.view.sucPlans(data, planIds);
            SelectPlanPresenter.this.view.hideProgressDialog();
          }
        });
  }

  /**
   * code is not sent; it returns to saveFail only if the save fails.
   */
  @Override public void savePlans(final List<KdsConfig> configs, final String code) {
    view.showProgressDialog();
    RetrofitService.getService(SettingRepository.class)
        .saveUserConfigs(JSON.toJSONString(configs))
        .subscribeOn(Schedulers.io())
        .map(new HttpResultFun<Boolean>())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RequestCallback<Boolean>(view) {
          @Override protected void onSuccess(Boolean data) {
            SelectPlanPresenter.this.view.saveSuc(configs);
            SelectPlanPresenter.this.view.hideProgressDialog();
          }

          @Override protected void onFailure(Throwable error) {
            super.onFailure(error);
            SelectPlanPresenter.this.view.saveFail(code);
          }
        });
  }

  @Override public void checkPermission() {
    view.showProgressDialog();
    RetrofitService.getService(SettingRepository.class)
        .checkPermission()
        .subscribeOn(Schedulers.io())
        .map(new HttpResultFun<Boolean>())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RequestCallback<Boolean>(view) {

          @Override protected void onSuccess(Boolean data) {
            SelectPlanPresenter.this.view.pass(data);
            SelectPlanPresenter.this.view.hideProgressDialog();
          }
        });
  }
}
