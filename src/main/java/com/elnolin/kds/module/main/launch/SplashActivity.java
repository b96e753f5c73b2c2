/*
 * Shows the splash screen, asks its presenter for an update check on creation, and then routes the
 * user onward. The presenter answers by calling either updata, which hands the result to
 * CashUpdateManager and may show an UpgradeDialog, or launch, which picks the next screen from the
 * account and config services. Choosing "next time" in the dialog calls launch through the dialog
 * listener, so declining an upgrade still leads into the app.
 */
package com.elnolin.kds.module.main.launch;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralsalor.mobile.cashupdate.CashUpdateManager;
import com.ralsalor.mobile.cashupdate.bean.CashUpdateInfoDO;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.account.AccountInfo;
import com.elnolin.kds.library.sdk.account.IAccountService;
import com.elnolin.kds.library.sdk.android.TabletActivity;
import com.elnolin.kds.library.sdk.push.IPushService;
import com.elnolin.kds.library.sdk.setting.IConfigService;
import com.elnolin.kds.library.sdk.user.IUserService;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.dialog.UpgradeDialog;
import com.elnolin.kds.module.main.init.InitDataActivity;
import com.elnolin.kds.module.main.login.LoginActivity;
import com.elnolin.kds.module.main.mode.SelectModeActivity;

public class SplashActivity extends TabletActivity implements SplashContract.View, UpgradeDialog.UpgradeDialogListener{

    /**
     * Created in onCreate; the presenter keeps this activity as its view and calls back into it
     * when the check finishes.
     */
    private SplashContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_splash);
        presenter = new SplashPresenter(this);
        // The update check runs before any navigation; launch happens only when the presenter
        // reports back or the dialog is deferred.
        presenter.checkUpdate();
    }

    @Override
    public void launch() {
        // init is called on every launch, and it runs before the login state is read.
        ServiceManager.service(IAccountService.class).init();
        boolean isLogin = ServiceManager.service(IAccountService.class).isLogin();
        // A logged-in user with a mode already chosen goes to InitDataActivity, a logged-in user
        // without one goes to SelectModeActivity, and anyone else goes to LoginActivity.
        if (isLogin) {
            initUserService();
            ServiceManager.service(IPushService.class).inital();
            if (ServiceManager.service(IConfigService.class).isSelectedMode()) {
                intent2ActivityWithFinish(InitDataActivity.class);
            } else {
                intent2ActivityWithFinish(SelectModeActivity.class);
            }
        } else {
            intent2ActivityWithFinish(LoginActivity.class);
        }
    }

    /**
     * Copies the stored account's mobile number into the user service under USER_PHONE, the same
     * key LoginAccountPresenter writes after a fresh login.
     */
    private void initUserService() {
        AccountInfo accountInfo = ServiceManager.service(IAccountService.class).getAccountInfo();
        ServiceManager.service(IUserService.class).put("USER_PHONE", accountInfo.getMobile());
    }

    @Override
    public void updata(CashUpdateInfoDO data) {
        // The forced, normal and not-advised callbacks all open the same UpgradeDialog;
        // CashUpdateManager chooses which callback fires from the data.
        CashUpdateManager.getInstance().handlerUpdate(SplashActivity.this, data, new CashUpdateManager.CashUpdateDialogListener() {
            @Override
            public void showForceUpdateDialog(CashUpdateInfoDO cashUpdateInfoDO) {
                showUpgradeDialog(cashUpdateInfoDO);
            }

            @Override
            public void showUpdateDialog(CashUpdateInfoDO cashUpdateInfoDO) {
                showUpgradeDialog(cashUpdateInfoDO);
            }

            @Override
            public void showNoAdviceUpdateDialog(CashUpdateInfoDO cashUpdateInfoDO) {
                showUpgradeDialog(cashUpdateInfoDO);
            }

            @Override
            public void noUpdate() {

            }
        });
    }

    private void showUpgradeDialog(CashUpdateInfoDO cashUpdateInfoDO) {
        UpgradeDialog dialog = new UpgradeDialog(SplashActivity.this, cashUpdateInfoDO);
        // Registering this activity as the listener is what lets the dialog's next-time choice
        // resume launch.
        dialog.setListener(SplashActivity.this);
        dialog.show();
    }

    @Override
    public void onClickNextTimeUpgrade() {
        launch();
    }
}
