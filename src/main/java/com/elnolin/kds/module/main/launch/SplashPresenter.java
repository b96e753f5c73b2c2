/*
 * Builds the update-check request and sends it through DownloadRepository on the IO scheduler. The
 * unwrapped result is delivered on the main thread. Each outcome ends in a view call: updata when
 * there is an update to show, and launch otherwise, including when the request fails.
 */
package com.elnolin.kds.module.main.launch;

import com.ralsalor.mobile.cashupdate.bean.CashUpdateInfoDO;
import com.elnolin.kds.library.core.framework.net.api.HttpResultFun;
import com.elnolin.kds.library.core.framework.net.api.RequestCallback;
import com.elnolin.kds.library.core.framework.net.api.RetrofitService;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.account.IAccountService;
import com.elnolin.kds.module.main.launch.api.DownloadRepository;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashPresenter implements SplashContract.Presenter {

    private SplashContract.View view;

    public SplashPresenter(SplashContract.View view){
        this.view = view;
    }

    @Override
    public void checkUpdate() {
        Map<String, Object> params = new HashMap<>();
        // entity_id is sent only when an account is logged in; without one, the request carries
        // just app_code and version.
        if (ServiceManager.service(IAccountService.class).isLogin()) {
            params.put("entity_id", ServiceManager.service(IAccountService.class).getAccountInfo().getEntityId());
        }
        params.put("app_code", 1012);
        params.put("version", 1200);
        // HttpResultFun turns each HttpResult into its CashUpdateInfoDO before the callback sees
        // it.
        RetrofitService.getService(DownloadRepository.class).requestUpdate(params)
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFun<>())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestCallback<CashUpdateInfoDO>(view) {

            @Override
            protected void onSuccess(CashUpdateInfoDO data) {

                if (data != null) {
                    // A property of 4 skips the dialog and launches directly, as does a null body;
                    // any other value goes to updata.
                    if (data.getProperty() == 4) {
                        SplashPresenter.this.view.launch();
                    } else {
                        SplashPresenter.this.view.updata(data);
                    }
                } else {
                    SplashPresenter.this.view.launch();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // After the base callback's own failure handling, launch still runs, so a network
                // error does not leave the user on the splash screen.
                super.onFailure(error);
                SplashPresenter.this.view.launch();
            }
        });
    }

    @Override
    public boolean checkLogin() {
        return ServiceManager.service(IAccountService.class).isLogin();
    }
}
