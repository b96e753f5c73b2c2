/*
 * Receives WeChat SDK callbacks for a sign-in request, passes the auth code to the injected
 * presenter, and then moves on to the next screen or closes. initVariables creates the API handle
 * and hands it the launch intent; onNewIntent does the same for later intents. The SDK then calls
 * onReq or onResp on this activity. A successful auth response sends its code to
 * presenter.WXLogin, which answers through loginSuccess, loginFail or bindPhone. loginSuccess and
 * loginFail finish the activity directly, and bindPhone finishes it once the user picks a dialog
 * button.
 */
package com.elnolin.kds.wxapi;

import android.content.Intent;

import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elnolin.kds.lib.core.activity.KdsBaseMvpActivity;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.di.component.DaggerPhoneComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class WXEntryActivity extends KdsBaseMvpActivity implements IWXAPIEventHandler, IBaseMvpActivity<WXEntryPresenter>, WXEntryContract.View {

    /**
     * Set in initVariables; onNewIntent dereferences it, so initVariables must have run first.
     */
    private IWXAPI iwxapi;

    @Inject
    WXEntryPresenter presenter;

    @Override
    public void initVariables() {
        // Uses the same app id string that the presenter sends with its wxLogin request.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // Dispatches a WeChat message carried by the intent to onReq or onResp on this handler.
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    public void initInject() {
        // Builds the phone component on top of the shared API component and fills the presenter
        // field through the members injector.
        DaggerPhoneComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one and not the launch
        // intent.
        setIntent(intent);
        // handleIntent returns false when the intent carries no WeChat message, and the activity
        // then has nothing to wait for.
        if (!iwxapi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests sent from WeChat are not served here; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Any error code, such as a cancelled or denied authorization, shows a toast and closes
        // without contacting the server.
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            ToastUtils.showShortSafeError(R.string.phone_authentication_fail);
            finish();
            return;
        }
        // The cast assumes this activity only receives SendAuth responses; the code is the
        // one-time value the server exchanges for an account.
        String code = ((SendAuth.Resp) baseResp).code;
        // The activity stays open until the presenter calls one of the view methods.
        presenter.WXLogin(code);
    }


    @Override
    public WXEntryPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void loginSuccess(int status, List<ShopEntity> enabledShops, List<ShopEntity> loseShops, String token) {
        // The presenter passes status 1 with shop lists and the login token, so both lists go to
        // the shop-selection route as JSON strings; status 2 arrives with null lists and goes to
        // initData.
        if (status == 1) {
            Map<String, Object> params = new HashMap<>();
            params.put("normal", GsonUtils.gson().toJson(enabledShops));
            params.put("lose", GsonUtils.gson().toJson(loseShops));
            params.put("status", status);
            params.put("token", token);
            RouterHelper.navigation(this, "/phone/selectshop", params);
        } else {
            RouterHelper.navigation("/phone/initData");
        }
        // Closes this screen in both branches.
        finish();
    }

    @Override
    public void loginFail() {
        finish();
    }

    @Override
    public void bindPhone(final String thirdPartyId, final String thirdPartyType, String agreement) {
        // Skips the dialog when the activity is already closing, since a dialog shown then would
        // have no valid window.
        if (isFinishing()) {
            return;
        }
        // Shows the agreement text with a cancel button and a single agree item.
        new MPAlertDialog(this, getString(R.string.phone_bind_agreenmnet),
                agreement, getString(R.string.cancel),
                new String[]{getString(R.string.phone_agree_bind)},
                null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                // Position 0 is the only item, agree, which opens phone binding with both ids; any
                // other position just closes.
                if (position == 0) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("thirdPartyId", thirdPartyId);
                    params.put("thirdPartyType", thirdPartyType);
                    RouterHelper.navigation(WXEntryActivity.this, "/phone/bind/phone", params);
                    WXEntryActivity.this.finish();
                } else {
                    WXEntryActivity.this.finish();
                }
            }
        }).show();
    }


    @Override
    public void initData() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.phone_wxentry_activity;
    }
}
