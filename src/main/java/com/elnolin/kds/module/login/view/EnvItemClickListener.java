/*
 * Switches the app to the environment picked in the action sheet and restarts from the splash
 * route. The sheet position maps to an environment name, which is stored in AppEnv and under a
 * preference key. AppConstant is then refreshed, and its server roots are pushed into both the
 * Retrofit URL manager and a newly built NetworkService config. Finally, the login activity held
 * by the outer click listener is finished.
 */
package com.elnolin.kds.module.login.view;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsalor.mobile.network.Network;

import com.ralsalor.mobile.network.service.NetworkConfig;
import com.ralsalor.mobile.network.service.NetworkService;
import com.solvavex.frame.lib.util.SPUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.config.AppConstant;
import com.elnolin.kds.lib.core.config.AppEnv;
import com.elnolin.kds.lib.core.network.requestinterceptor.MonitorLogInterceptor;
import com.elnolin.kds.lib.core.network.requestinterceptor.RequestCashSoaInterceptor;
import com.elnolin.kds.lib.core.network.requestinterceptor.RequestGlobalApiInterceptor;
import com.elnolin.kds.lib.core.network.requestinterceptor.RequestUrlInterceptor;
import com.elnolin.kds.lib.core.network.requestinterceptor.RequestUserInfoInterceptor;
import com.elnolin.kds.lib.core.offline.base.http.RetrofitUrlManager;

import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

class EnvItemClickListener implements OnItemClickListener {
        final EnvClickListener clickListener;

        EnvItemClickListener(EnvClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onItemClick(final Object selected, final int position) {
            final String name;
            // Positions follow the sheet's row order 0, 1, 2; any other position returns before
            // any state is changed.
            switch (position) {
                case 0: {
                    name = "daily";
                    ToastUtils.showShortSafeInfo("切换到日常环境");
                    break;
                }
                case 1: {
                    name = "pre";
                    ToastUtils.showShortSafeInfo("切换到预发环境");
                    break;
                }
                case 2: {
                    name = "release";
                    ToastUtils.showShortSafeInfo("切换到线上环境");
                    break;
                }
                default: {
                    return;
                }
            }
            AppEnv.setSelectedEnv(name);
            SPUtils.put("appEnvSpKey", name);
            // Must run after setSelectedEnv, because every server root read below comes from the
            // refreshed AppConstant environment.
            AppConstant.refreshAppEnv();
            // Remaps the Retrofit domain keys to the new roots; picUpServer takes the cash server
            // root, not the main one.
            RetrofitUrlManager.getInstance().putDomain("cloudServer", AppConstant.getAppEnv().getServerRoot());
            RetrofitUrlManager.getInstance().putDomain("picUpServer", AppConstant.getAppEnv().getCashServerRoot());
            final Network.Builder builder = new Network.Builder().debugMode(false).connectTimeout(30000L).readTimeout(20000L).addNetworkInterceptor(new MonitorLogInterceptor()).hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier()).writeTimeout(20000L);
            // Maps each API name to a host root of the chosen environment; GatewayApi shares the
            // root given to cloudServer above.
            final Map<String, String> urlHostsMatcher = new HashMap<String, String>();
            urlHostsMatcher.put("CashApi", AppConstant.getAppEnv().getCashServerRoot());
            urlHostsMatcher.put("DpushApi", AppConstant.getAppEnv().getBossServerRoot());
            urlHostsMatcher.put("GatewayApi", AppConstant.getAppEnv().getServerRoot());
            // Rebuilds the network service as a whole, so the interceptors, converter and client
            // settings are replaced together with the hosts.
            NetworkService.init(new NetworkConfig.Builder().setDebugMode(false).setUrlHostsMatcher(urlHostsMatcher).setRequestInterceptors(new RequestUserInfoInterceptor(), new RequestGlobalApiInterceptor(), new RequestCashSoaInterceptor(), new RequestUrlInterceptor()).setJsonConverter(new EnvJsonConverter(this)).setNetwork(builder.build()).build());
            // Restarts through the splash route, then finishes so the login screen is not left
            // behind it.
            ARouter.getInstance().build("/splash/main").navigation();
            clickListener.activity.finish();
        }
    }
