/*
 * Shows a login web page in a WebView and turns the token that page passes back through a
 * JavaScript bridge into a native login. initData picks the label and page URL from the "type"
 * intent extra, and onResume loads that URL each time the screen resumes. The WebViewClient
 * records the URL of each page as it starts loading, so the bridge accepts a token only while that
 * page's scheme, host and port match the server root. An accepted token is stored on the account
 * service and handed to the injected presenter, and the ScanLoginContract.View callbacks then
 * route to shop selection or the offline screen and finish this one.
 */
package com.elnolin.kds.module.login.scan;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.elnolin.kds.lib.core.activity.KdsBaseMvpActivity;
import com.elnolin.kds.lib.core.config.AppEnv;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.core.util.WarehouseUtils;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.module.login.R;
import com.elnolin.kds.module.login.scan.di.component.DaggerScanLoginComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ScanLoginActivity extends KdsBaseMvpActivity implements IBaseMvpActivity<ScanCodePresenter>, ScanLoginContract.View {

    /**
     * Bound in initViews; initEvents and initData dereference these views, so they stay null until
     * it has run. wvCodeLogin is set back to null in onDestroy.
     */
    WebView wvCodeLogin;
    TextView tvCodeAddress;
    TextView tvBack;
    LinearLayout llOff;

    /**
     * Chosen in initData and loaded both in onResume and in needShop, which restarts the login
     * flow.
     */
    private String url;

    /**
     * Written on the UI thread in onPageStarted and read in JsInterface.scanLogin, which the
     * WebView calls on a background thread, so volatile makes the latest page URL visible there.
     */
    private volatile String currentPageUrl;

    /**
     * Values 1 and 2 choose the bindPhone page; any other value, including the default 0 when the
     * extra is absent, chooses the login page.
     */
    private int type;

    @Inject
    ScanCodePresenter presenter;

    @Override
    public ScanCodePresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.login_activity_scan_view;
    }

    @Override
    public void initViews() {
        wvCodeLogin = findViewById(R.id.wv_code_login);
        tvCodeAddress = findViewById(R.id.tv_code_address);
        tvBack = findViewById(R.id.tv_back_phone);
        llOff = findViewById(R.id.ll_off_online);
    }

    @Override
    public void initEvents() {
        // Each exit opens its route and finishes, so this screen does not stay on the back stack.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterHelper.navigation("/login/main");
                finish();
            }
        });
        llOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterHelper.navigation("/login/offline/choose/type");
                finish();
            }
        });
        // Every link is loaded in this same WebView and true is returned, so no outside browser
        // opens and onPageStarted records the new URL.
        wvCodeLogin.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded first so that a token sent from the new page is checked against this
                // page rather than the previous one.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoading();
                    }
                });
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }
        });
        // Page scripts reach JsInterface under the name "tdfWebBridge", for example
        // tdfWebBridge.scanLogin(token).
        wvCodeLogin.addJavascriptInterface(new JsInterface(), "tdfWebBridge");
    }

    @Override
    public void initInject() {
        DaggerScanLoginComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            tvCodeAddress.setText(R.string.login_use_apily);
            // Types 1 and 2 build the same URL and differ only in the label shown.
            url = AppEnv.getNewInstance().getBossServerRoot() + "hercules/page/bindPhone.html#/scan-page?show_type=2&biz_app_key=YOUR_BIZ_APP_KEY&s_os=android&callback_type=2";
        } else if (type == 2) {
            tvCodeAddress.setText(R.string.login_use_wx);
            url = AppEnv.getNewInstance().getBossServerRoot() + "hercules/page/bindPhone.html#/scan-page?show_type=2&biz_app_key=YOUR_BIZ_APP_KEY&s_os=android&callback_type=2";
        } else {
            tvCodeAddress.setText(R.string.login_use_d_manger);
            url = AppEnv.getNewInstance().getBossServerRoot() + "hercules/page/login.html#/index?show_type=2&biz_app_key=YOUR_BIZ_APP_KEY&s_os=android&callback_type=2";
        }
        WebSettings webSettings = wvCodeLogin.getSettings();
        // JavaScript must be on for the page to call the bridge; DOM storage and databases are
        // enabled for the page's own scripts.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);      //自动多开window
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);   //不用缓存，总是去服务器请求数据
        webSettings.setDomStorageEnabled(true);       //打开本地缓存提供JS调用
        webSettings.setDatabaseEnabled(true);         //启用数据库存储API
        webSettings.setAppCacheEnabled(true);         //使用缓存机制
        webSettings.setAllowFileAccess(true);         //允许访问文件
        webSettings.setSavePassword(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        wvCodeLogin.onResume();
        // Loading here rather than in initData restarts the page each time the screen returns to
        // the foreground, and the CHOOSE_OFFLIE flag is reset to false on every resume.
        wvCodeLogin.loadUrl(url);
        WarehouseUtils.put(WarehouseUtils.CHOOSE_OFFLIE, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        wvCodeLogin.onPause();
    }

    @Override
    protected void onDestroy() {
        if (wvCodeLogin != null) {
            // The content is blanked and the history cleared, and the view is then detached from
            // its parent before destroy, so the WebView ends with no page and no parent.
            wvCodeLogin.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wvCodeLogin.clearHistory();
            ((ViewGroup) wvCodeLogin.getParent()).removeView(wvCodeLogin);
            wvCodeLogin.destroy();
            wvCodeLogin = null;
        }
        super.onDestroy();
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void doLoginSuccess() {
        // The push service is initialised before leaving; the offline route then gets view 4, type
        // 4 and intent 5, the same extras as the non-1 branch of loginSuccess.
        KdsServiceManager.getPushService().init(this);
        Map<String, Object> map = new HashMap<>();
        map.put("view", 4);
        map.put("type", 4);
        map.put("intent", 5);
        RouterHelper.navigation(this, "/login/offline", map);
        finish();
    }

    @Override
    public void selectWorkShop(List<ShopEntity> normal, List<ShopEntity> lose) {
        Map<String, Object> tmpMap = new HashMap<>();
        // Both lists are serialised to JSON strings so they can travel as route extras.
        tmpMap.put("normal", GsonUtils.gson().toJson(normal));
        tmpMap.put("lose", GsonUtils.gson().toJson(lose));
        RouterHelper.navigation(this, "/main/selectshop", tmpMap);
        finish();
    }

    @Override
    public void needShop() {
        ToastUtils.showShortSafeInfo(getString(R.string.no_use_shop));
        // After the toast, reloading url starts the scan login again on this screen.
        wvCodeLogin.loadUrl(url);
    }

    @Override
    public void loginSuccess(int loginType, List<ShopEntity> normal, List<ShopEntity> lose) {
        // A loginType of 1 opens shop selection with both lists; any other value opens the offline
        // route without initialising the push service. Either way the screen finishes.
        if (loginType == 1) {
            Map<String, Object> tmpMap = new HashMap<>();
            tmpMap.put("normal", GsonUtils.gson().toJson(normal));
            tmpMap.put("lose", GsonUtils.gson().toJson(lose));
            RouterHelper.navigation(this, "/main/selectshop", tmpMap);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("view", 4);
            map.put("type", 4);
            map.put("intent", 5);
            RouterHelper.navigation(this, "/login/offline", map);
        }
        finish();
    }

    private boolean isBossServerPage(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri root = Uri.parse(AppEnv.getNewInstance().getBossServerRoot());
        return page.getHost() != null
                && page.getHost().equalsIgnoreCase(root.getHost())
                && TextUtils.equals(page.getScheme(), root.getScheme())
                && page.getPort() == root.getPort();
    }

    /**
     * Holds the method that page JavaScript calls, which runs on a WebView background thread
     * rather than the UI thread.
     */
    private class JsInterface {

        @JavascriptInterface
        public void scanLogin(String accessToken) {
            // A token from a page off the server root is dropped without any message.
            if (!isBossServerPage(currentPageUrl)) {
                return;
            }
            AccountEntity accountEntity = new AccountEntity();
            accountEntity.setToken(accessToken);
            // The token is saved on the account service before presenter.login receives the same
            // value.
            KdsServiceManager.getAccountService().setAccountInfo(accountEntity);
            presenter.login(accessToken);
        }
    }
}
