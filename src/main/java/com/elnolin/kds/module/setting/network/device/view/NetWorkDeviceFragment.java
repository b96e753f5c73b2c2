/*
 * Shows whether this device works as master or client in offline mode and lets the user switch.
 * initVariables fetches the offline service, and initViews needs it to look up the views and, only
 * when offline, style them through masterMode or clilentMode depending on whether a KDS master
 * exists. initEvents then wires the two containers. Tapping the master row asks for confirmation
 * and, on confirm, routes to the offline login screen and finishes the activity. Tapping the
 * client row only shows a toast when a master is present.
 */
package com.elnolin.kds.module.setting.network.device.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.service.IOfflineService;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.di.component.DaggerSettingComponent;
import com.elnolin.kds.module.setting.network.device.NetWorkDeviceContract;
import com.elnolin.kds.module.setting.network.device.presenter.NetWorkDevicePresenter;

import java.util.HashMap;
import java.util.Map;

public class NetWorkDeviceFragment extends BaseMvpFragment<NetWorkDevicePresenter>
        implements NetWorkDeviceContract.View {
    /**
     * Set once in initVariables and read by initViews; the client click handler instead asks
     * KdsServiceManager again at tap time.
     */
    private IOfflineService offlineService;
    private LinearLayout llMasterCon;
    private View ivMaster;
    private TextView tvMaster;
    private TextView tvSelectMaster;
    private LinearLayout llClientCon;
    private View ivClient;
    private TextView tvClient;
    private TextView tvSelectClient;
    private MPAlertDialog mpAlertDialog;

    @Override
    public int getContentLayoutID() {
        return R.layout.setting_net_work_device_fragment;
    }

    @Override
    public void initVariables() {
        offlineService = KdsServiceManager.getOfflineService();
    }

    @Override
    public void initViews() {
        llMasterCon = (LinearLayout) getRootView().findViewById(R.id.ll_master_container);
        ivMaster = getRootView().findViewById(R.id.iv_setting_master_mode);
        tvMaster = (TextView) getRootView().findViewById(R.id.tv_setting_master_mode);
        tvSelectMaster = (TextView) getRootView().findViewById(R.id.tv_select_master);
        llClientCon = (LinearLayout) getRootView().findViewById(R.id.ll_client_container);
        ivClient = getRootView().findViewById(R.id.iv_client);
        tvClient = (TextView) getRootView().findViewById(R.id.tv_client);
        tvSelectClient = (TextView) getRootView().findViewById(R.id.tv_select_client);
        // When not offline, neither mode method runs, so both containers keep the enabled state,
        // colours and visibility given by the layout.
        if (offlineService.isOffline()) {
            if (offlineService.hasKDSMaster()) {
                masterMode();
            } else {
                clilentMode();
            }
        }
    }

    /**
     * Marks master as the active mode: the master row is disabled, and a disabled Android view
     * does not deliver clicks, while the client row stays tappable. Blue text and the visible
     * select label highlight the master choice.
     */
    private void masterMode() {
        llMasterCon.setEnabled(false);
        llClientCon.setEnabled(true);
        ivMaster.setEnabled(false);
        ivClient.setEnabled(true);
        tvMaster.setTextColor(getActivity().getResources().getColor(R.color.common_button_blue));
        tvClient.setTextColor(getActivity().getResources().getColor(R.color.common_gray));
        tvSelectMaster.setVisibility(View.VISIBLE);
        tvSelectClient.setVisibility(View.GONE);
    }

    /**
     * Mirrors masterMode with every enabled flag, colour and visibility swapped, so exactly one of
     * the two rows is tappable and highlighted.
     */
    private void clilentMode() {
        llMasterCon.setEnabled(true);
        llClientCon.setEnabled(false);
        ivMaster.setEnabled(true);
        ivClient.setEnabled(false);
        tvMaster.setTextColor(getActivity().getResources().getColor(R.color.common_gray));
        tvClient.setTextColor(getActivity().getResources().getColor(R.color.common_button_blue));
        tvSelectMaster.setVisibility(View.GONE);
        tvSelectClient.setVisibility(View.VISIBLE);
    }

    @Override
    public void initEvents() {
        // Reached only while this row is enabled, which is client mode or the layout default when
        // not offline.
        llMasterCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTip();
            }
        });
        llClientCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The master state is checked at tap time. With a master present, the user is only
                // told by toast that master cannot change to client. With none, the tap does
                // nothing.
                if (KdsServiceManager.getOfflineService().hasKDSMaster()) {
                    ToastUtils.showShortSafeInfo(R.string.setting_tip_master_no_chg_client);
                }
            }
        });
    }

    private void showTip() {
        // A new dialog is built on every tap and stored in mpAlertDialog, replacing any earlier
        // reference.
        mpAlertDialog = new MPAlertDialog(getActivity(),getString(R.string.tip)
                ,getString(R.string.setting_chg_master_tip)
                ,getString(R.string.cancel)
                ,new String[]{getString(R.string.confirm)}
                ,null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // The items array holds a single confirm label, so position 0 is the only item
                // choice that triggers the switch.
                if (position == 0){
                    // open the offline login screen to switch this device's mode
                    Map<String,Object> map = new HashMap<>();
                    map.put("view",1);
                    map.put("type",1);
                    map.put("back",2);
                    map.put("intent",2);
                    RouterHelper.navigation(getActivity(),
                            "/login/offline", map);

                    // Finishing the hosting activity right after navigating removes the settings
                    // screen, so going back from the login screen does not return here.
                    getActivity().finish();
                }
            }
        });
        mpAlertDialog.show();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInject() {
        DaggerSettingComponent
                .builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }


}
