/*
 * Finds master devices on the network and lets the user connect to one as a client. The
 * presenter's searchDevice runs when data first loads, whenever the fragment is shown again, and
 * when the collapsed list is tapped. Results arrive through searchSuc or searchFail, which post to
 * the UI thread and copy them into the list shared with the adapter. After a search that list
 * starts with a placeholder whose IP is "0": tapping it opens the manual IP screen, and tapping a
 * real device asks the presenter to connect. Connection results come back through LoginSuc,
 * LoginFail or showCheckShopTip.
 */
package com.elnolin.kds.module.login.offlinelogin.client.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.AppUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;
import com.elnolin.kds.lib.core.offline.sdk.bean.MasterServer;
import com.elnolin.kds.lib.core.offline.sdk.bean.Server;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.module.login.R;
import com.elnolin.kds.module.login.di.component.DaggerLoginComponent;
import com.elnolin.kds.module.login.offlinelogin.client.ClientSearchLoginContract;
import com.elnolin.kds.module.login.offlinelogin.client.adapter.ClientSearchIpAdapter;
import com.elnolin.kds.module.login.offlinelogin.client.presenter.ClientSearchLoginPresenter;
import com.elnolin.kds.module.login.offlinelogin.view.OfflineLoginActivity;

import java.util.ArrayList;
import java.util.List;

public class ClientSearchLoginFragment extends BaseMvpFragment<ClientSearchLoginPresenter> implements ClientSearchLoginContract.View {

    private ClientSearchIpAdapter clientSearchIpAdapter;
    /**
     * Backing list handed to the adapter in initVariables. It is only changed in place through
     * clear, add and addAll, so the adapter keeps seeing the same instance.
     */
    private List<KDSDevice> kdsDevices;
    private TextView tvConStatus;
    private RecyclerView lvShops;
    private ImageView ivOpenOrClose;
    private Button btnCancel;
    private OfflineLoginActivity activity;
    private View flSearchCon;


    @Override
    public int getContentLayoutID() {
        return R.layout.login_offline_assistant_search_ip_fragment;
    }

    @Override
    public void initVariables() {
        kdsDevices = new ArrayList<>();
        activity = (OfflineLoginActivity) getActivity();
        activity.isLoginView = true;
        // The adapter is built here, so initEvents, which sets its click listener, and initData,
        // which attaches it, need this to have run first.
        clientSearchIpAdapter = new ClientSearchIpAdapter(mContext, R.layout.layout_client_search_ip_item, kdsDevices);


    }

    @Override
    public void initViews() {
        tvConStatus = (TextView) getRootView().findViewById(R.id.tv_connect_status);
        lvShops = (RecyclerView) getRootView().findViewById(R.id.lv_shops);
        ivOpenOrClose = (ImageView) getRootView().findViewById(R.id.iv_open_or_close);
        btnCancel = (Button) getRootView().findViewById(R.id.btn_cancel_search);
        flSearchCon = getRootView().findViewById(R.id.fl_search_container);
        // Hidden until the first search answer arrives. INVISIBLE keeps the list's layout space,
        // so the surrounding views do not shift when it appears.
        lvShops.setVisibility(View.INVISIBLE);
        TextView tvVersion = (TextView) getRootView().findViewById(R.id.login_tv_version_code);
        tvVersion.setText(String.format("V%s", AppUtils.getAppVersionName()));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            activity.isLoginView = true;
            // Each time the fragment comes back into view it searches again instead of showing the
            // old results.
            mPresenter.searchDevice();
        }
    }

    @Override
    public void initEvents() {
        clientSearchIpAdapter.setOnItemClickListener(itemClickListener);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回类型为2时直接退出，否则先跳转到选择类型页面
                if (activity.getBack() == 2) {
                    getActivity().finish();
                } else {
                    RouterHelper.navigation("/login/offline/choose/type");
                    getActivity().finish();
                }
            }
        });

        flSearchCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap collapses a list that is showing. When the list is hidden, the tap starts
                // a new search instead of reshowing old entries, and the list reappears from
                // searchSuc or searchFail.
                if (lvShops.getVisibility() == View.VISIBLE) {
                    lvShops.setVisibility(View.INVISIBLE);
                } else {
                    mPresenter.searchDevice();
                }
            }
        });

        // The arrow icon behaves exactly like the container tap above.
        ivOpenOrClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lvShops.getVisibility() == View.VISIBLE) {
                    lvShops.setVisibility(View.INVISIBLE);
                } else {
                    mPresenter.searchDevice();
                }
            }
        });
    }

    /**
     * Declared as a field initialiser, so it exists before initEvents attaches it to the adapter.
     */
    MultiItemTypeAdapter.OnItemClickListener itemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            KDSDevice kdsDevice = kdsDevices.get(position);
            // The placeholder row opens manual entry. For example, with entries [placeholder,
            // found device], position 0 switches to the IP screen and position 1 connects to the
            // found device.
            if ("0".equals(kdsDevice.getIp())) {
                activity.showClientConnectIpView();
            } else {
                mPresenter.startConnect(kdsDevice);
            }

        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    @Override
    public void initInject() {
        DaggerLoginComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build().inject(this);
    }

    @Override
    public void initData() {
        lvShops.setLayoutManager(new LinearLayoutManager(getActivity()));//这里用线性显示 类似于listview
        lvShops.setAdapter(clientSearchIpAdapter);
        // The first search comes after the adapter is attached, so its results have somewhere to
        // render.
        mPresenter.searchDevice();
    }


    @Override
    public void LoginSuc(Server server) {
        // Uses the same third-argument rule as the manual screen, 1 if initialised and 2
        // otherwise, but passes 1 as the second argument.
        activity.clientConnect(server, 1, server.isInitialed() ? 1 : 2);
    }

    @Override
    public void searchSuc(final List<KDSDevice> kdsDevices) {
        // A null activity means the fragment is detached, so the result is dropped rather than
        // touching views.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The parameter shadows the field, so the field is named through the outer
                    // instance. Clearing first makes each search replace the list: two devices
                    // found give three rows, the placeholder first and then both devices.
                    ClientSearchLoginFragment.this.kdsDevices.clear();
                    KDSDevice kdsDevice = new KDSDevice();
                    kdsDevice.setIp("0");
                    ClientSearchLoginFragment.this.kdsDevices.add(kdsDevice);
                    lvShops.setVisibility(View.VISIBLE);
                    ClientSearchLoginFragment.this.kdsDevices.addAll(kdsDevices);
                    clientSearchIpAdapter.notifyDataSetChanged();
                }
            });

        }


    }

    @Override
    public void LoginFail() {
        // Hides the list and switches the status text's top icon and message to the not-connected
        // state. Unlike the search callbacks, it touches views directly without posting to the UI
        // thread.
        lvShops.setVisibility(View.INVISIBLE);
        tvConStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                R.drawable.ic_connect_fail, 0, 0);
        tvConStatus.setText(R.string.login_no_connect);
    }

    @Override
    public void searchFail() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortSafeError(R.string.login_search_fail);
                    // The list is not cleared and only the placeholder is added, so manual IP
                    // entry stays reachable after a failed search.
                    KDSDevice kdsDevice = new KDSDevice();
                    kdsDevice.setIp("0");
                    ClientSearchLoginFragment.this.kdsDevices.add(kdsDevice);
                    lvShops.setVisibility(View.VISIBLE);
                    clientSearchIpAdapter.notifyDataSetChanged();

                }
            });
        }
    }

    @Override
    public void showCheckShopTip(final MasterServer masterServer) {
        //显示对话框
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
                        // Same confirm handling as the manual screen: the single items entry at
                        // position 0 forces initialisation and connects with 2 and 3.
                        if (position == 0) {
                            masterServer.setForceInital(true);
                            activity.clientConnect(masterServer, 2, 3);
                        }
                    }
                }).show();
    }
}
