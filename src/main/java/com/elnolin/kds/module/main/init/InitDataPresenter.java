/*
 * Issues the four server requests of the start-up chain for InitDataActivity. Each request is
 * built from SettingRepository, runs on an IO thread, passes through HttpResultFun and delivers on
 * the main thread. On success it calls the matching view method; on failure RequestCallback
 * handles the error first and then view.initFail is called. The mode type is captured as a final
 * parameter so each callback can hand it back to the view.
 */
package com.elnolin.kds.module.main.init;

import com.alibaba.fastjson.JSON;
import com.elnolin.kds.library.core.framework.net.api.HttpResultFun;
import com.elnolin.kds.library.core.framework.net.api.RequestCallback;
import com.elnolin.kds.library.core.framework.net.api.RetrofitService;
import com.elnolin.kds.library.sdk.setting.api.SettingRepository;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InitDataPresenter implements InitDataContract.Presenter {
    private InitDataContract.View view;

    public InitDataPresenter(InitDataContract.View view) {
        this.view = view;
    }


    @Override
    public void checkWorkingPlanStatus(final int type) {
        RetrofitService.getService(SettingRepository.class).checkWorkingPlan(type)
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFun())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback<List<KdsPlanVo>>(view) {
                    @Override
                    protected void onSuccess(List<KdsPlanVo> data) {
                        view.getPlans(data, type);
                    }

                    @Override
                    protected void onFailure(Throwable error) {
                        super.onFailure(error);
                        view.initFail();
                    }
                });
    }

    @Override
    public void getSystemAndUser(final int modelType) {
        // The dialog is hidden in onSuccess before getSystemAndUserSuc, which may start the next
        // request and show it again.
        view.showProgressDialog();
        RetrofitService.getService(SettingRepository.class).getShopAndUser(modelType)
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFun())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback<List<KdsConfig>>(view) {
                    @Override
                    protected void onSuccess(List<KdsConfig> data) {
                        view.hideProgressDialog();
                        view.getSystemAndUserSuc(modelType, data);
                    }

                    @Override
                    protected void onFailure(Throwable error) {
                        super.onFailure(error);
                        view.initFail();
                    }
                });
    }

    @Override
    public void saveSystemAndUser(final int modelType, final List<KdsConfig> kdsConfigs) {
        view.showProgressDialog();
        RetrofitService.getService(SettingRepository.class).saveShopAndUser(JSON.toJSONString(kdsConfigs))
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFun())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback<Boolean>(view) {
                    @Override
                    protected void onSuccess(Boolean result) {
                        view.hideProgressDialog();
                        view.saveSystemAndUserSuc(modelType, kdsConfigs);
                    }

                    @Override
                    protected void onFailure(Throwable error) {
                        super.onFailure(error);
                        view.initFail();
                    }
                });
    }

    @Override
    public void checkHaveWorkingPlan(final int type) {
        view.showProgressDialog();
        RetrofitService.getService(SettingRepository.class).checkHaveWorking(type)
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFun())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback<Boolean>(view) {
                    @Override
                    protected void onSuccess(Boolean result) {
                        view.hideProgressDialog();
                        view.checkHavePlanSuc(result,type);
                    }

                    @Override
                    protected void onFailure(Throwable error) {
                        super.onFailure(error);
                        view.initFail();
                    }
                });
    }
}
