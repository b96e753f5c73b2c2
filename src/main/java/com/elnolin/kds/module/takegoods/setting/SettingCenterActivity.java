/*
 * Runs a settings hub with three tappable rows: one closes the screen, one logs out, and one opens
 * the pickup display setup screen. Logout resets session and configuration state, closes
 * activities and routes to the login screen.
 */
package com.elnolin.kds.module.takegoods.setting;

import android.view.View;
import android.widget.LinearLayout;

import com.solvavex.frame.lib.base.manager.ActivityManager;
import com.elnolin.kds.lib.core.activity.KdsBaseMvpActivity;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.util.RouterHelper;

import comm.example.strugglefu.moduletakegoods.R;

public class SettingCenterActivity extends KdsBaseMvpActivity {

    /**
     * llBack, llOut and llSet are the three row containers, looked up in initViews and wired in
     * initEvents.
     */
    private LinearLayout llBack;
    private LinearLayout llOut;
    private LinearLayout llSet;

    @Override
    public int getContentLayoutID() {
        return R.layout.take_fragment_setting_center_view;
    }

    @Override
    public void initViews() {
        llBack = findViewById(R.id.ll_online_container);
        llOut = findViewById(R.id.ll_login_out_container);
        llSet = findViewById(R.id.ll_set_container);
    }

    @Override
    public void initEvents() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout resets state before closing anything: login flag off, account info null,
                // mode type 0, then the pick file is cleared, so the login route opened last
                // starts from a logged-out state.
                KdsServiceManager.getAccountService().setIsLogin(false);
                KdsServiceManager.getAccountService().setAccountInfo(null);
                KdsServiceManager.getConfigService().setModeType(0);
                KdsServiceManager.getConfigService().clearPickFile();
                finish();
                ActivityManager.getInstance().finishAllActivity();
                RouterHelper.navigation("/login/main");
            }
        });

        llSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing right after navigating means that leaving the UI setting screen does
                // not return here.
                RouterHelper.navigation("/takegoods/uisetting");
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInject() {

    }

    @Override
    public void initVariables() {
    }

}
