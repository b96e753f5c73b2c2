/*
 * Loads the user's config list for a given type. It shows a progress dialog and calls
 * getUserConfigs on an io thread. The response passes through HttpResultFun, and on the main
 * thread the dialog is hidden and the list goes to UserConfigs.
 */
package com.elnolin.kds.module.main.personsetting.presenter;

import com.elnolin.kds.library.core.framework.net.api.HttpResultFun;
import com.elnolin.kds.library.core.framework.net.api.RequestCallback;
import com.elnolin.kds.library.core.framework.net.api.RetrofitService;
import com.elnolin.kds.library.sdk.setting.api.SettingRepository;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;
import com.elnolin.kds.module.main.personsetting.contract.UserContract;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserPresenter implements UserContract.Presenter {

  private UserContract.View view;

  public UserPresenter(UserContract.View view) {
    this.view = view;
  }

  @Override public void getUserConfigs(int type) {
    view.showProgressDialog();
    RetrofitService.getService(SettingRepository.class)
        .getUserConfigs(type)
        .subscribeOn(Schedulers.io())
        .map(new HttpResultFun<List<KdsConfig>>())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RequestCallback<List<KdsConfig>>(view) {

          // Only success is overridden here, so any other outcome goes to RequestCallback's own
          // handling.
          @Override protected void onSuccess(List<KdsConfig> data) {
            UserPresenter.this.view.hideProgressDialog();
            UserPresenter.this.view.UserConfigs(data);
          }
        });
  }
}
