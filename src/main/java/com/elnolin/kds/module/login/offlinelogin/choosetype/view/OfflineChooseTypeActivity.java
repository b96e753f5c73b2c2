/*
 * Lets the device choose how to log in: back to online login, or into offline mode as a principal
 * or an assistant KDS. initVariables must run before initEvents, because it looks up the three
 * container views that initEvents attaches click handlers to. Each handler checks the offline
 * service state and network availability. It then routes through RouterHelper, or shows a toast
 * and stays on this screen.
 */
package com.elnolin.kds.module.login.offlinelogin.choosetype.view;

import android.view.View;
import android.widget.LinearLayout;

import com.solvavex.frame.lib.util.NetworkUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.elnolin.kds.lib.core.activity.KdsBaseMvpActivity;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.module.login.R;
import com.elnolin.kds.module.login.di.component.DaggerLoginComponent;
import com.elnolin.kds.module.login.offlinelogin.OfflineLoginContract;

import java.util.HashMap;
import java.util.Map;

public class OfflineChooseTypeActivity extends KdsBaseMvpActivity implements OfflineLoginContract.View{

    private LinearLayout llOnlineCon;
    private LinearLayout llPrincipalKDSCon,llAssistantKDSCon;


    @Override
    public void initVariables() {
        isLoginView = true;
        llOnlineCon = findViewById(R.id.ll_online_container);
        llPrincipalKDSCon = findViewById(R.id.ll_home_mode_container);
        llAssistantKDSCon = findViewById(R.id.ll_visiting_mode_container);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initEvents() {
        llOnlineCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In offline mode with a master present, the switch to online is refused with a
                // toast. Otherwise the KDS client service is shut down before leaving. Outside
                // offline mode it navigates directly. Both leaving paths finish this activity.
                if(KdsServiceManager.getOfflineService().isOffline()){
                    if(KdsServiceManager.getOfflineService().hasKDSMaster()){
                        ToastUtils.showShortSafeInfo(R.string.login_net_mode_chg);
                        return;
                    }
                    KdsServiceManager.getOfflineService().getKDSClientService().shutDown();
                    RouterHelper.navigation("/login/main");
                    finish();
                }else{
                    RouterHelper.navigation("/login/main");
                    finish();
                }
            }
        });

        llPrincipalKDSCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Principal mode needs an available network. The route receives type 1, view 1 and
                // intent 2, and this activity is not finished here.
                if (NetworkUtils.isNetWorkAvailable(OfflineChooseTypeActivity.this)) {
                    Map<String,Object> map = new HashMap<>();
                    map.put("type",1);
                    map.put("view",1);
                    map.put("intent",2);
                    RouterHelper.navigation(OfflineChooseTypeActivity.this,"/login/offline",map);
                }else{
                    ToastUtils.showShortSafeError(R.string.login_now_net_error_try);
                }
            }
        });

        llAssistantKDSCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assistant mode is refused whenever a master is present. This check comes before
                // the network check, so with a master and no network the user sees the master
                // message. The route differs from principal mode only in type 2 and view 2.
                if(KdsServiceManager.getOfflineService().hasKDSMaster()){
                    ToastUtils.showShortSafeInfo(R.string.login_master_no_check_client);
                    return;
                }
                if (NetworkUtils.isNetWorkAvailable(OfflineChooseTypeActivity.this)) {
                    Map<String,Object> map = new HashMap<>();
                    map.put("type",2);
                    map.put("view",2);
                    map.put("intent",2);
                    RouterHelper.navigation(OfflineChooseTypeActivity.this,"/login/offline",map);
                }else{
                    ToastUtils.showShortSafeError(R.string.login_now_net_error_try);
                }
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void initInject() {
        // Builds the login Dagger component on top of the shared API component from ApiDI, then
        // injects this activity.
        DaggerLoginComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.login_offline_choose_type_activity;
    }

}
