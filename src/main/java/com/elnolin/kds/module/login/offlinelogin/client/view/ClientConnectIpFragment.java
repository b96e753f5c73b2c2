/*
 * Lets the user type a master device's IP address by hand and connect to it as a client. The field
 * is prefilled from the address saved in shared preferences under HISTORY_KDS_IP. The confirm
 * button checks the text and passes it to the presenter. The presenter answers through LoginSuc or
 * showCheckShopTip, and both hand the server to the hosting OfflineLoginActivity through
 * clientConnect. Cancel goes back to the activity's search view.
 */
package com.elnolin.kds.module.login.offlinelogin.client.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.AppUtils;
import com.solvavex.frame.lib.util.SPUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.ValidateUtil;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.offline.sdk.bean.MasterServer;
import com.elnolin.kds.lib.core.offline.sdk.bean.Server;
import com.elnolin.kds.module.login.R;
import com.elnolin.kds.module.login.di.component.DaggerLoginComponent;
import com.elnolin.kds.module.login.offlinelogin.client.ClientConnectIpContract;
import com.elnolin.kds.module.login.offlinelogin.client.presenter.ClientConnectIpPresenter;
import com.elnolin.kds.module.login.offlinelogin.view.OfflineLoginActivity;

public class ClientConnectIpFragment extends BaseMvpFragment<ClientConnectIpPresenter> implements ClientConnectIpContract.View {

    /**
     * Preference key for the last master IP that led to a successful connection; it is read in
     * initViews and written in LoginSuc.
     */
    public static final String HISTORY_KDS_IP = "HISTORY_KDS_IP";
    private EditText etMasterIp;
    private View btnCancel;
    private View btnConfirm;
    /**
     * The host activity is cast once in initVariables, and the cast throws ClassCastException
     * under any other activity. The cancel, result and visibility handlers all use it.
     */
    private OfflineLoginActivity activity;


    @Override
    public int getContentLayoutID() {
        return R.layout.login_offline_assistant_connect_ip_fragment;
    }

    @Override
    public void initVariables() {
        activity = (OfflineLoginActivity) getActivity();
        activity.isLoginView = true;
    }

    @Override
    public void initViews() {
        etMasterIp = (EditText) getRootView().findViewById(R.id.et_master_ip);
        btnCancel = getRootView().findViewById(R.id.btn_cancel_connect_visiting);
        btnConfirm = getRootView().findViewById(R.id.btn_confirm_connect_visiting);
        TextView tvVersion = (TextView) getRootView().findViewById(R.id.login_tv_version_code);
        tvVersion.setText(String.format("V%s", AppUtils.getAppVersionName()));

        // The stored value defaults to an empty string, so on a first run the field stays blank;
        // the null check also covers a stored null.
        String ip = (String) SPUtils.get(getContext(), HISTORY_KDS_IP, "");
        if (null != ip && !ip.equals("")) {
            etMasterIp.setText(ip);
        }

    }

    @Override
    public void initEvents() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showClientSearchView();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ip = etMasterIp.getText().toString();
                // Only text that passes the IP check reaches the presenter; anything else shows a
                // toast and the user stays on this screen.
                if (ValidateUtil.isValidIP(ip)) {
                    mPresenter.connectMaster(ip);
                } else {
                    ToastUtils.showShortSafeError(R.string.login_please_input_right_ip);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInject() {
        DaggerLoginComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build().inject(this);
    }

    @Override
    public void LoginSuc(Server server) {
        // The address is saved only after a successful connection, so an unreachable IP never
        // replaces the remembered one. The field is read again here, so it stores whatever the
        // text holds at this moment.
        SPUtils.put(getContext(), HISTORY_KDS_IP, etMasterIp.getText().toString());
        // The third argument is 1 when the server reports itself initialised and 2 otherwise; on
        // this screen the second argument is 2 in every call.
        activity.clientConnect(server, 2, server.isInitialed() ? 1 : 2);
    }

    @Override
    public void showCheckShopTip(final MasterServer masterServer) {
        // Asks the user to confirm connecting to the master of the named shop, putting the shop
        // name into the formatted message.
        new MPAlertDialog(getActivity(),
                getString(R.string.tip),
                String.format(getString(R.string.login_connect_client_change), masterServer.getShopName()),
                getString(R.string.cancel),
                new String[]{getString(R.string.confirm)},
                null,
                MPAlertDialog.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position 0 is the only entry of the items array, the confirm label;
                        // choosing it marks the master for forced initialisation and connects with
                        // 2 and 3.
                        if (position == 0) {
                            masterServer.setForceInital(true);
                            activity.clientConnect(masterServer, 2, 3);
                        }
                    }
                }).show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs when the fragment is shown again after being hidden, so the activity's flag is
        // set on every reappearance and not only in initVariables.
        if (!hidden) {
            activity.isLoginView = true;
        }
    }
}
