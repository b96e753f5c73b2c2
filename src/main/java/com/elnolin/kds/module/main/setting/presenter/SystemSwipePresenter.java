/*
 * Posts a list of swipe configs to the server as JSON for a SystemSwipeContract view. It reports
 * success with the sent list or failure with the caller's key.
 */
package com.elnolin.kds.module.main.setting.presenter;

import com.alibaba.fastjson.JSON;
import com.elnolin.kds.library.core.framework.net.api.HttpResultFun;
import com.elnolin.kds.library.core.framework.net.api.RequestCallback;
import com.elnolin.kds.library.core.framework.net.api.RetrofitService;
import com.elnolin.kds.library.sdk.setting.api.SettingRepository;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;
import com.elnolin.kds.module.main.setting.contract.SystemSwipeContract;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SystemSwipePresenter implements SystemSwipeContract.Presenter {
    private SystemSwipeContract.View view;

    public SystemSwipePresenter(SystemSwipeContract.View view) {
        this.view = view;
    }
    @Override
    public void saveConfig(List<KdsConfig> configs, String key) {

        RetrofitService.getService(SettingRepository.class).saveSystemConfigs(JSON.toJSONString(configs))
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFun<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback<Boolean>(view) {
                    @Override
                    protected void onSuccess(Boolean data) {
                        SystemSwipePresenter.this.view.saveSuc(configs);
                    }

                    @Override
                    protected void onFailure(Throwable error) {
                        super.onFailure(error);
                        // The key handed in by the caller, such as "SORT_SETTING_MARK", lets
                        // saveFail revert just that switch.
                        SystemSwipePresenter.this.view.saveFail(key);
                    }
                });
    }
}
