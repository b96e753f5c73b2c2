/*
 * Saves the print settings. The config list is turned into a JSON string with fastjson and sent
 * through saveUserConfigs on an io thread, with a progress dialog shown meanwhile. Results arrive
 * on the main thread. Success hides the dialog and returns the same list and the caller's type to
 * saveSuc. Failure runs the base handling, then passes the caller's code to fail.
 */
package com.elnolin.kds.module.main.personsetting.presenter;

import com.alibaba.fastjson.JSON;
import com.elnolin.kds.library.core.framework.net.api.HttpResultFun;
import com.elnolin.kds.library.core.framework.net.api.RequestCallback;
import com.elnolin.kds.library.core.framework.net.api.RetrofitService;
import com.elnolin.kds.library.sdk.setting.api.SettingRepository;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;
import com.elnolin.kds.module.main.personsetting.contract.PrintConfigContract;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrintConfigPresenter implements PrintConfigContract.Presenter {

  private PrintConfigContract.View view;

  public PrintConfigPresenter(PrintConfigContract.View view) {
    this.view = view;
  }

  @Override
  public void saveConfigs(final List<KdsConfig> kdsConfigs, final int type, final String code) {
    view.showProgressDialog();
    RetrofitService.getService(SettingRepository.class)
        .saveUserConfigs(JSON.toJSONString(kdsConfigs))
        .subscribeOn(Schedulers.io())
        .map(new HttpResultFun<Boolean>())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RequestCallback<Boolean>(view) {
          @Override
          protected void onSuccess(Boolean data) {
            PrintConfigPresenter.this.view.hideProgressDialog();
            PrintConfigPresenter.this.view.saveSuc(kdsConfigs, type);
          }

          @Override
          protected void onFailure(Throwable error) {
            super.onFailure(error);
            PrintConfigPresenter.this.view.fail(code);
          }
        });
  }
}
