/*
 * Shows a screen that switches the device between local (offline) and network mode. Icons follow
 * the offline service's real state on resume and whenever the fragment is shown again. Tapping the
 * other mode's row opens a confirmation dialog; confirming flips isLocal and asks the presenter to
 * initialize. On success the fragment clears the account, routes to the login screen for the
 * chosen mode and finishes the activity. On failure onError picks a dialog or toast from the
 * exception type and resets the icons to the real mode.
 */
package com.elnolin.kds.module.setting.network.networkmode.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.exception.TokenExpiredException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;
import com.elnolin.kds.lib.core.offline.sdk.init.exception.KDSInitException;
import com.elnolin.kds.lib.core.service.IOfflineService;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.di.component.DaggerSettingComponent;
import com.elnolin.kds.module.setting.network.networkmode.NetWorkModeCotract;
import com.elnolin.kds.module.setting.network.networkmode.presenter.NetWorkModePresenter;

import java.util.HashMap;
import java.util.Map;

public class NetWorkModeFragment extends BaseMvpFragment<NetWorkModePresenter> implements NetWorkModeCotract.View {
    private ImageView ivLocal;
    private ImageView ivNet;
    private LinearLayout llLocalCon;
    private LinearLayout llNetCon;
    /**
     * Mode the screen displays, true meaning local. It is re-read from the offline service on
     * resume, on reshow, after a dialog cancel and after an error, and flipped only when the
     * dialog is confirmed.
     */
    private boolean isLocal;
    /**
     * Token-expired dialog, kept so that showTokenError does not open a second one while it is
     * showing.
     */
    private MPAlertDialog mDialog;
    /**
     * Confirmation dialog built once in initViews and shared by both rows' click handlers.
     */
    private MPAlertDialog mpAlertDialog;
    private IOfflineService offlineService;

    @Override
    public int getContentLayoutID() {
        return R.layout.setting_net_work_mode_fragment;
    }

    @Override
    public void initVariables() {
        offlineService = KdsServiceManager.getOfflineService();
    }

    @Override
    public void initViews() {
        ivLocal = getRootView().findViewById(R.id.iv_local_mode);
        ivNet = getRootView().findViewById(R.id.iv_net_mode);
        llLocalCon = getRootView().findViewById(R.id.ll_local_container);
        llNetCon = getRootView().findViewById(R.id.ll_net_container);

        // Both icons are reset to unselected first, so the branch below leaves only the current
        // mode's image marked.
        initModeIcon();
        // The dialog's message is fixed here from the offline state at view creation, not at the
        // time of each tap.
        initDialog();

        if (offlineService.isOffline()) {
            ivLocal.setImageResource(R.drawable.ic_select);
        } else {
            ivNet.setImageResource(R.drawable.ic_select);
        }
        llLocalCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While offline with no master a tap does nothing. Otherwise the dialog opens only
                // if the screen shows network mode and it is not already open.
                if (KdsServiceManager.getOfflineService().isOffline() && !KdsServiceManager.getOfflineService().hasKDSMaster()) {
                    return;
                }
                if (!isLocal && !mpAlertDialog.isShowing()) {
                    mpAlertDialog.show();
                }
            }
        });
        llNetCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching from local to network needs a master; without one a toast replaces the
                // dialog. A tap while network mode is already shown does nothing.
                if (isLocal) {
                    if (!KdsServiceManager.getOfflineService().hasKDSMaster()) {
                        ToastUtils.showShortSafeInfo(R.string.setting_check_mode_please_master);
                        return;
                    }
                    if (!mpAlertDialog.isShowing()) {
                        mpAlertDialog.show();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume, so the icons match the service even if the mode changed while
        // the screen was away.
        isLocal = KdsServiceManager.getOfflineService().isOffline();
        setMode(isLocal);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {//不是隐藏的情况下
            // A fragment shown again through hide/show gets no onResume, so the mode is refreshed
            // here as well.
            isLocal = KdsServiceManager.getOfflineService().isOffline();
            setMode(isLocal);
        }
    }

    private void initModeIcon() {
        ivLocal.setImageResource(R.drawable.ic_unselected);
        ivNet.setImageResource(R.drawable.ic_unselected);

    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvents() {

    }

    private void init() {
        // Passes the isLocal value already flipped on confirm, so the presenter gets the target
        // mode, not the previous one.
        mPresenter.init(isLocal);
    }


    /**
     * Marks the mode through the icons' backgrounds; the parameter shadows the field, so callers
     * pass the value explicitly.
     */
    private void setMode(boolean isLocal) {
        if (isLocal) {
            ivLocal.setBackgroundResource(R.drawable.ic_select);
            ivNet.setBackgroundResource(R.drawable.ic_unselected);
        } else {
            ivLocal.setBackgroundResource(R.drawable.ic_unselected);
            ivNet.setBackgroundResource(R.drawable.ic_select);
        }
    }

    private void initDialog() {
        // Position 0, the single item in the array, performs the switch. Any other position
        // dismisses the dialog and restores the icons to the service's real mode.
        mpAlertDialog = new MPAlertDialog(getActivity(), getString(R.string.tip), getString(KdsServiceManager.getOfflineService().isOffline() ? R.string.setting_net_des : R.string.setting_net_ins), getString(R.string.cancel), new String[]{getString(R.string.confirm)}, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position != 0) {
                    mpAlertDialog.dismiss();
                    isLocal = KdsServiceManager.getOfflineService().isOffline();
                    setMode(isLocal);
                } else {
                    mpAlertDialog.dismiss();
                    // Example: if network is shown (isLocal false), confirming sets isLocal to
                    // true and marks local. init then asks the presenter for the local path, which
                    // calls initSuc at once.
                    isLocal = !isLocal;
                    setMode(isLocal);
                    init();
                }
            }
        });
    }

    @Override
    public void initInject() {
        // The setting component needs the shared API component from ApiDI before it can inject the
        // presenter.
        DaggerSettingComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    @Override
    public void initSuc() {
        // isLocal is the target picked in the dialog, so local goes to the offline type choice
        // route and network to the main login route.
        if (isLocal) {
            RouterHelper.navigation("/login/offline/choose/type");
        } else {
            RouterHelper.navigation("/login/main");
        }
        KdsServiceManager.getAccountService().setAccountInfo(null);
        getActivity().finish();
    }

    @Override
    public void onError(final Exception e) {
        // runOnUiThread keeps the dialog and icon work on the main thread, whichever thread
        // reports the error.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A wrapped token expiry takes priority over the error code. Other
                // KDSInitException codes choose a conflict dialog or a toast, and any other
                // exception shows its message as a toast.
                if (e instanceof KDSInitException) {
                    if (((KDSInitException) e).getException() instanceof TokenExpiredException) {
                        showTokenError();
                    } else {
                        switch (((KDSInitException) e).getError()) {
                            case CURRENT_NET_EXPIRED_MASTER:
                                showNetError(getString(R.string.login_other_decvice_choose_local));
                                break;
                            case CURRENT_MASTER_EXPIRED_NET:
                                showNetError(getString(R.string.login_other_device_choose_net));
                                break;
                            case CURRENT_MASTER_EXPIRED:
                                showMaterChage(e);
                                break;
                            default:
                                ToastUtils.showShortSafeError(e.getMessage());
                                break;
                        }
                    }
                } else {
                    ToastUtils.showShortSafeError(e.getMessage());
                }
                // Whatever the error, the icons return to the service's actual mode, undoing the
                // flip made on confirm.
                isLocal =KdsServiceManager.getOfflineService().isOffline();
                setMode(isLocal);
            }
        });
    }

    private void showTokenError() {
        // Returns early while the previous token dialog is still visible.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        mDialog = new MPAlertDialog(getActivity(), getString(com.elnolin.kds.lib.core.R.string.tip), getString(R.string.setting_token_expired), null, new String[]{getString(com.elnolin.kds.lib.core.R.string.i_know)}, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Acknowledging clears the account, then routes to the offline login with fixed
                // params if offline, or to the main login if not, and finishes the activity.
                KdsServiceManager.getAccountService().setAccountInfo(null);
                if (KdsServiceManager.getOfflineService().isOffline()) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("view", 3);
                    params.put("type", 1);
                    params.put("intent", 1);
                    RouterHelper.navigation(getActivity(), "/login/offline", params);
                } else {
                    RouterHelper.navigation("/login/main");
                }
                getActivity().finish();
            }
        });
        // Not cancelable, so the user must press the single button and leave the screen.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    private void showMaterChage(Throwable e) {
        // Expects the exception's data to be the conflicting KDSDevice; its IP fills the message
        // only when this device has no master.
        KDSDevice device = (KDSDevice) ((KDSInitException) e).getData();
        MPAlertDialog mpAlertDialog = new MPAlertDialog(getActivity(), getString(R.string.tip), KdsServiceManager.getOfflineService().hasKDSMaster() ? getString(R.string.login_have_other_login_master) : String.format(getString(R.string.login_other_device_master), device.getIp()), null, new String[]{getString(R.string.i_know)}, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Shuts down the master service if this device holds one, otherwise the client. It
                // then opens the offline login without finishing the activity.
                if (KdsServiceManager.getOfflineService().hasKDSMaster()) {
                    KdsServiceManager.getOfflineService().getKDSMasterService().shutDown();
                } else {
                    KdsServiceManager.getOfflineService().getKDSClientService().shutDown();
                }
                Map<String, Object> params = new HashMap<>();
                params.put("view", 2);
                params.put("type", 2);
                params.put("intent", 1);
                params.put("startType", 2);
                RouterHelper.navigation(getActivity(), "/login/offline", params);
            }
        });
        mpAlertDialog.show();
    }

    private void showNetError(String msg) {
        MPAlertDialog mpAlertDialog = new MPAlertDialog(getActivity(), getString(R.string.tip), msg, null, new String[]{getString(R.string.i_know)}, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Stops the service that matches the current mode: master or client when offline,
                // the network service otherwise. It then returns to the main login.
                IOfflineService service = KdsServiceManager.getOfflineService();
                if (service.isOffline()) {
                    if (service.hasKDSMaster()) {
                        service.getKDSMasterService().shutDown();
                    } else {
                        service.getKDSClientService().shutDown();
                    }
                } else {
                    service.getKDSNetService().shutDown();
                }
                RouterHelper.navigation("/login/main");
                getActivity().finish();
            }
        });
        mpAlertDialog.show();
    }
}
