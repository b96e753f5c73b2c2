/*
 * Saves the user config list from the config list screen. The list is turned into a fastjson
 * string and sent through saveUserConfigs on an io thread, with a progress dialog shown meanwhile.
 * Results arrive on the main thread. Success hides the dialog and hands the same list to suc.
 * Failure runs the base handling and then calls fail.
 */
package com.elnolin.kds.module.main.personsetting.presenter;

import com.alibaba.fastjson.JSON;
import com.elnolin.kds.library.core.framework.net.api.HttpResultFun;
import com.elnolin.kds.library.core.framework.net.api.RequestCallback;
import com.elnolin.kds.library.core.framework.net.api.RetrofitService;
import com.elnolin.kds.library.sdk.setting.api.SettingRepository;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;
import com.elnolin.kds.module.main.personsetting.contract.UserConfigListContract;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserConfigListPresenter implements UserConfigListContract.Presenter {

  private UserConfigListContract.View view;

  public UserConfigListPresenter(UserConfigListContract.View view) {
    this.view = view;
  }

  /**
   * The callback captures both parameters. configs returns unchanged to suc, and code is never
   * sent to the server, only passed to fail.
   */
  @Override public void saveConfig(final List<KdsConfig> configs, final String code) {
    view.showProgressDialog();
    RetrofitService.getService(SettingRepository.class)
        .saveUserConfigs(JSON.toJSONString(configs))
        .subscribeOn(Schedulers.io())
        .map(new HttpResultFun<Boolean>())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RequestCallback<Boolean>(view) {
          @Override protected void onSuccess(Boolean data) {
            UserConfigListPresenter.this.view.hideProgressDialog();
            UserConfigListPresenter.this.view.suc(configs);
          }

          @Override protected void onFailure(Throwable error) {
            super.onFailure(error);
            UserConfigListPresenter.this.view.fail(code);
          }
        });
  }
}
