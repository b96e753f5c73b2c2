/*
 * Saves the sort type settings. The config list is turned into a string with fastjson and sent
 * through saveUserConfigs, with a progress dialog shown while the request runs on an io thread. On
 * the main thread, success hides the dialog and returns the same list to SucConfig. Failure runs
 * the base handling first, then gives the caller's code to failConfig.
 */
package com.elnolin.kds.module.main.personsetting.presenter;

import com.alibaba.fastjson.JSON;
import com.elnolin.kds.library.core.framework.net.api.HttpResultFun;
import com.elnolin.kds.library.core.framework.net.api.RequestCallback;
import com.elnolin.kds.library.core.framework.net.api.RetrofitService;
import com.elnolin.kds.library.sdk.setting.api.SettingRepository;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;
import com.elnolin.kds.module.main.personsetting.contract.SortTypeContract;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SortTypePresenter implements SortTypeContract.Presenter {

  private SortTypeContract.View view;

  public SortTypePresenter(SortTypeContract.View view) {
    this.view = view;
  }

  /**
   * vos and code are final because the anonymous callback reads them after this method has
   * returned.
   */
  @Override public void saveConfig(final List<KdsConfig> vos, final String code) {
    view.showProgressDialog();
    RetrofitService.getService(SettingRepository.class)
        .saveUserConfigs(JSON.toJSONString(vos))
        .subscribeOn(Schedulers.io())
        .map(new HttpResultFun<Boolean>())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RequestCallback<Boolean>(view) {
          @Override protected void onSuccess(Boolean data) {
            SortTypePresenter.this.view.hideProgressDialog();
            SortTypePresenter.this.view.SucConfig(vos);
          }

          @Override protected void onFailure(Throwable error) {
            super.onFailure(error);
            SortTypePresenter.this.view.failConfig(code);
          }
        });
  }
}
