/*
 * Shows the network connection settings screen in one of two modes. When the offline service has a
 * KDS master, the device connects to a POS host by IP and password; otherwise it connects as a
 * client to a master KDS, either by a typed IP or from a search list. Clicks validate the input
 * and call the injected presenter, whose callbacks redraw the mode and connection status from the
 * services. An identity-change result opens a confirm dialog that routes to the offline login
 * screen with the server serialized, then closes the current activity.
 */
package com.elnolin.kds.module.setting.network.pos.view;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.ValidateUtil;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;
import com.elnolin.kds.lib.core.offline.sdk.bean.Server;
import com.elnolin.kds.lib.core.service.impl.ClientService;
import com.elnolin.kds.lib.core.service.impl.MasterService;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.di.component.DaggerSettingComponent;
import com.elnolin.kds.module.setting.network.pos.NetWorkPosContract;
import com.elnolin.kds.module.setting.network.pos.adapter.SearchIpAdapter;
import com.elnolin.kds.module.setting.network.pos.presenter.NetWorkPosPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetWorkPosFragment extends BaseMvpFragment<NetWorkPosPresenter> implements NetWorkPosContract.View, View.OnClickListener {

    private EditText etIpM;
    private EditText etIpC;
    private EditText etPasswordM;
    private TextView tvConnetM;
    private TextView tvConnetC;
    private TextView tvIpTitle;
    private TextView tvSearch;
    private ImageView ivShow;
    private RecyclerView lvSearch;
    /**
     * This is the backing list given to the adapter. searchSuc refills it in place and notifies
     * the adapter instead of replacing it.
     */
    private List<KDSDevice> kdsDevices;
    private SearchIpAdapter adapter;
    private TextView tvCon;
    private ImageView ivCon;
    private TextView tvTitle;

    private LinearLayout llMaster;
    private LinearLayout llClient;
    /**
     * A row click connects to the device at that position in the adapter's data. Long clicks
     * return false, so they are not consumed.
     */
    private MultiItemTypeAdapter.OnItemClickListener multiItemTypeAdapter = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            mPresenter.deviceConnect(adapter.getDatas().get(position));
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };


    @Override
    public int getContentLayoutID() {
        return R.layout.setting_net_work_pos_fragment;
    }

    /**
     * Creates the list and the adapter that initViews attaches, so this has to run before
     * initViews.
     */
    @Override
    public void initVariables() {
        kdsDevices = new ArrayList<>();
        adapter = new SearchIpAdapter(getActivity(), R.layout.layout_client_search_ip_item, kdsDevices);
    }

    @Override
    public void initViews() {
        ivCon = getRootView().findViewById(R.id.iv_connect);
        ivShow = getRootView().findViewById(R.id.ivShowPassword);
        tvTitle = getRootView().findViewById(R.id.tv_title);
        tvCon = getRootView().findViewById(R.id.tv_connect);
        tvConnetM = getRootView().findViewById(R.id.tv_connect_master);
        tvConnetC = getRootView().findViewById(R.id.tv_connect_client);
        tvSearch = getRootView().findViewById(R.id.tv_search_device);
        tvIpTitle = getRootView().findViewById(R.id.tv_ip_title);
        lvSearch = getRootView().findViewById(R.id.lv_search_device_container);
        etIpM = getRootView().findViewById(R.id.et_ip_master);
        etPasswordM = getRootView().findViewById(R.id.et_password_master);
        etIpC = getRootView().findViewById(R.id.et_input_ip);
        llMaster = getRootView().findViewById(R.id.ll_master_connect_container);
        llClient = getRootView().findViewById(R.id.ll_client_connect_container);
        // Both containers start hidden; onHiddenChanged or a connect result shows the one that
        // fits the current mode.
        llMaster.setVisibility(View.GONE);
        llClient.setVisibility(View.GONE);
        lvSearch.setLayoutManager(new LinearLayoutManager(getActivity()));
        lvSearch.setAdapter(adapter);
        adapter.setOnItemClickListener(multiItemTypeAdapter);
    }

    @Override
    public void initData() {

    }

    /**
     * Each time the fragment becomes visible, the mode is read again from the offline service, so
     * a change made elsewhere is picked up. Hiding the fragment does nothing here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            boolean hasMaster = KdsServiceManager.getOfflineService().hasKDSMaster();
            if (hasMaster) {
                setMasterView();
            } else {
                setClientView();
            }

        }
    }

    /**
     * Client mode fills the IP field with the current server's IP, or leaves it empty when the
     * client service has no server yet. It then shows the live connection state.
     */
    private void setClientView() {
        tvTitle.setText(getString(R.string.setting_connect_master_kds));
        tvIpTitle.setText(R.string.setting_kds_ip);
        llMaster.setVisibility(View.GONE);
        llClient.setVisibility(View.VISIBLE);
        ClientService clientService = KdsServiceManager.getOfflineService().getKDSClientService();
        boolean connect = clientService.isConnectToServer();
        etIpC.setText(clientService.getServer() == null ? "" : clientService.getServer().getIp());
        setConnectStatus(connect);
    }

    /**
     * Master mode hides the search results and clears the password every time, so the password
     * must be typed again. It expects the master service to already hold a server, because the
     * server's IP is read without a check.
     */
    private void setMasterView() {
        tvTitle.setText(getString(R.string.setting_net_work_pos));
        tvIpTitle.setText(R.string.setting_2dfire_pos_ip);
        llMaster.setVisibility(View.VISIBLE);
        llClient.setVisibility(View.GONE);
        lvSearch.setVisibility(View.GONE);
        MasterService service = KdsServiceManager.getOfflineService().getKDSMasterService();
        boolean connect = service.isConnectToServer();
        etIpM.setText(service.getServer().getIp());
        etPasswordM.setText("");
        setConnectStatus(connect);
    }


    /**
     * When connected, the success text shows in blue. Otherwise the failure text depends on the
     * mode: the POS failure text in master mode and the master failure text in client mode.
     */
    private void setConnectStatus(boolean isConnect) {
        if (isConnect) {
            tvCon.setText(R.string.setting_connect_suc);
            tvCon.setTextColor(getResources().getColor(R.color.connect_blue));
            ivCon.setBackgroundResource(R.drawable.ic_connect_success);
        } else {
            boolean hasMaster = KdsServiceManager.getOfflineService().hasKDSMaster();
            tvCon.setText(getString(hasMaster ? R.string.setting_connect_pos_fail : R.string.setting_connect_master_fail));
            ivCon.setBackgroundResource(R.drawable.ic_connect_fail);
            tvCon.setTextColor(getResources().getColor(R.color.btn_selected_bg_color));
        }

    }

    @Override
    public void initEvents() {
        ivShow.setOnClickListener(this);
        tvConnetM.setOnClickListener(this);
        tvConnetC.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
    }


    /**
     * Builds the setting component with the shared API component and injects this fragment, which
     * sets mPresenter. Every click handler relies on mPresenter being set.
     */
    @Override
    public void initInject() {
        DaggerSettingComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }


    /**
     * Both connect buttons reject an IP that fails ValidateUtil.isValidIP with a toast before
     * anything is sent. The master button also requires a non-empty password.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_connect_master) {
            String ip = etIpM.getText().toString();
            if (!ValidateUtil.isValidIP(ip)) {
                ToastUtils.showShortSafeError(R.string.login_please_input_right_ip);
                return;
            }
            if (EmptyUtils.isNotEmpty(etPasswordM.getText().toString())) {
                mPresenter.startConnect(ip, etPasswordM.getText().toString());
            } else {
                ToastUtils.showShortSafeError(R.string.login_synch_password_no_empty);
            }
        } else if (id == R.id.tv_search_device) {
            mPresenter.searchDevice();
        } else if (id == R.id.tv_connect_client) {
            String ip = etIpC.getText().toString();
            if (!ValidateUtil.isValidIP(ip)) {
                ToastUtils.showShortSafeError(R.string.login_please_input_right_ip);
                return;
            }
            mPresenter.connectMaster(ip);
        } else if (id == R.id.ivShowPassword) {
            // The eye icon's selected state tracks visibility. Tapping it while selected masks the
            // password again, and tapping it while unselected shows the password as plain text.
            if (ivShow.isSelected()) {
                etPasswordM.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ivShow.setSelected(false);
            } else {
                etPasswordM.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ivShow.setSelected(true);
            }
        }
    }


    /**
     * Shows a success toast, then redraws the current mode so the status reflects the service
     * state.
     */
    @Override
    public void connectSuc() {
        ToastUtils.showShortSafeSuc(R.string.setting_connect_suc);
        boolean hasMaster = KdsServiceManager.getOfflineService().hasKDSMaster();
        if (hasMaster) {
            setMasterView();
        } else {
            setClientView();
        }
    }

    /**
     * Failure shows no message. Redrawing reads the connection state again, which brings up the
     * failure text and icon.
     */
    @Override
    public void connectFail() {
        boolean hasMaster = KdsServiceManager.getOfflineService().hasKDSMaster();
        if (hasMaster) {
            setMasterView();
        } else {
            setClientView();
        }
    }

    /**
     * Asks whether to re-initialise against the changed server. Type 1 picks the master-change
     * message and any other value picks the client-change message, and both are filled with the
     * server's shop name.
     */
    @Override
    public void LoginSuc(final Server server, final int type) {
        MPAlertDialog alertDialog = new MPAlertDialog(getActivity(),
                getString(R.string.tip),
                type == 1 ? String.format(getString(R.string.login_connect_master_change), server.getShopName()) : String.format(getString(R.string.login_connect_client_change), server.getShopName()),
                getString(R.string.cancel), new String[]{getString(R.string.confirm)}, null,
                MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Index 0 is the single confirm item in the items array.
                if (position == 0) {
                    // The force flag is set before serializing, so the JSON passed to the login
                    // route carries it.
                    server.setForceInital(true);
                    Map<String, Object> params = new HashMap<>();
                    params.put("view", 5);
                    // type is 1 in master mode and 2 in client mode, and the mode is read again
                    // when the user confirms.
                    params.put("type", KdsServiceManager.getOfflineService().hasKDSMaster() ? 1 : 2);
                    params.put("server", GsonUtils.gson().toJson(server));
                    params.put("intent", 4);
                    params.put("startType", 3);
                    RouterHelper.navigation(getActivity(), "/login/offline", params);
                    // Finishing the activity after starting the login route closes this settings
                    // screen.
                    getActivity().finish();
                }
            }
        });
        alertDialog.show();
    }

    @Override
    public void searchFail() {

    }


    /**
     * Posts the update to the UI thread, and skips it when the fragment has no activity. A
     * non-empty result replaces the list contents and shows the list. An empty result hides the
     * list and leaves the previous entries in kdsDevices.
     */
    @Override
    public void searchSuc(final List<KDSDevice> list) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (EmptyUtils.isNotEmpty(list)) {
                        lvSearch.setVisibility(View.VISIBLE);
                        kdsDevices.clear();
                        kdsDevices.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        lvSearch.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
