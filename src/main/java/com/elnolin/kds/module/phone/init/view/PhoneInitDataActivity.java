/*
 * Drives the phone app's start-up. It starts the offline net service, loads or creates the shop
 * user configs, checks plan conflicts and working plans, then routes to the next screen and
 * finishes itself. Control goes from initData to checkMode and on to success. Only when logged in
 * does it continue to getSystemAndUser, then one of the two config callbacks, checkWorkingPlan,
 * checkClashSuc, checkHasWorkingPlan and checkHasWorking. Each step is started from the previous
 * view callback. Any reported failure shows the retry button through initFail, and that button
 * restarts the whole chain from initData.
 */
package com.elnolin.kds.module.phone.init.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.elnolin.kds.lib.core.activity.KdsBaseMvpActivity;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.di.component.DaggerPhoneComponent;
import com.elnolin.kds.module.phone.init.PhoneInitDataContract;
import com.elnolin.kds.module.phone.init.presenter.PhoneInitDataPresenter;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PhoneInitDataActivity extends KdsBaseMvpActivity implements IBaseMvpActivity<PhoneInitDataPresenter>,
        PhoneInitDataContract.View {

    @Inject
    PhoneInitDataPresenter mPresenter;
    TextView tvStatusInitPhone;
    Button btnTryAgainInitPhone;

    @Override
    public int getContentLayoutID() {
        return R.layout.phone_init_data_activity;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        tvStatusInitPhone = findViewById(R.id.tvStatusInitPhone);
        btnTryAgainInitPhone = findViewById(R.id.btnTryAgainInitPhone);
        // The retry button stays hidden until a step fails; initFail is the only method that shows
        // it.
        btnTryAgainInitPhone.setVisibility(View.GONE);
    }

    @Override
    public void initEvents() {
        btnTryAgainInitPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts from checkMode, so a retry repeats every step, including those that
                // already succeeded.
                initData();
            }
        });
    }

    @Override
    public void initInject() {
        // Builds a fresh component for each activity instance, so @PerActivity bindings are not
        // shared with other screens.
        DaggerPhoneComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    @Override
    public void initData() {
        mPresenter.checkMode();
    }

    @Override
    public PhoneInitDataPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void getSystemAndUserSuc(List<ConfigEntity> datas) {
        // Stores the server configs and fixes the mode to WORK_TYPE_MAKE before the plans are
        // checked. The LIST_MODE user entry is written only on this path, not after defaults are
        // saved.
        KdsServiceManager.getConfigService().upConfigs(datas);
        KdsServiceManager.getConfigService().setModeType(ConfigConstant.WORK_TYPE_MAKE);
        KdsServiceManager.getConfigService().putUser("LIST_MODE", "2");

        // If the presenter is null, the chain stops here and no retry button appears.
        if (mPresenter != null) {
            mPresenter.checkWorkingPlan();
        }

    }

    @Override
    public void saveSystemAndUserSuc(List<ConfigEntity> datas) {
        KdsServiceManager.getConfigService().upConfigs(datas);
        KdsServiceManager.getConfigService().setModeType(ConfigConstant.WORK_TYPE_MAKE);
        if (mPresenter != null) {
            mPresenter.checkWorkingPlan();
        }
    }

    @Override
    public void initFail() {
        tvStatusInitPhone.setVisibility(View.GONE);
        btnTryAgainInitPhone.setVisibility(View.VISIBLE);
    }

    @Override
    public void checkClashSuc(final List<KdsPlanEntity> datas) {
        // Match-dish data is loaded on a background pool thread. If loading throws, initFail is
        // posted to the UI thread and all routing is skipped.
        MPThreadManager.defaultService().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    KdsServiceManager.getMatchDishService().initData();
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initFail();
                        }
                    });
                    return;
                }
                // Example: two conflicting plans are sent as a JSON array under "data" to the plan
                // question screen. With none, the next step asks the server whether a working plan
                // exists.
                if (EmptyUtils.isNotEmpty(datas)) {
                    HashMap<String, Object> extras = new HashMap<>();
                    extras.put("data", GsonUtils.gson().toJson(datas));
                    RouterHelper.navigation(PhoneInitDataActivity.this, "/phone/plan/question", extras);
                    finish();
                } else {
                    mPresenter.checkHasWorkingPlan();
                }

            }
        });
    }

    @Override
    public void checkHasWorking(Boolean datas) {
        // True opens the main screen and closes this one about 500 ms later. False opens the
        // receive-goods screen with type 4 and closes this one at once.
        if (datas) {
            RouterHelper.navigation(this, "/phone/main", true);
            // finish this screen after a short delay once the main screen is opened
            MPThreadManager.defaultService().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                        PhoneInitDataActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PhoneInitDataActivity.this.finish();
                            }
                        });
                    } catch (InterruptedException e) {
                        // If the sleep is interrupted, finish is never posted and this screen
                        // stays open behind the main screen.
                        e.printStackTrace();
                    }
                }
            });

        } else {
            HashMap<String, Object> extras = new HashMap<>();
            extras.put("type", 4);
            RouterHelper.navigation(this, "/phone/recieve/goods", extras);
            finish();
        }
    }

    @Override
    public void success() {
        // Logged-out users go straight to login and this screen closes. Monitor.initUserInfo runs
        // after the branch in both cases.
        if (KdsServiceManager.getAccountService().isLogin()) {
            if (mPresenter != null) {
                mPresenter.getSystemAndUser();
            }
        } else {
            RouterHelper.navigation("/phone/login");
            finish();
        }
        Monitor.initUserInfo();
    }

    @Override
    public void onError(final Exception e) {
        // Does nothing when the activity is already closing; otherwise the error report and the
        // retry button are posted to the UI thread, whatever thread reported the error.
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onResponseError(e);
                initFail();
            }
        });
    }
}
