/*
 * Shows data-sync progress inside the offline login activity and reacts to the result. On start,
 * and again on retry, it shows the in-progress panel and asks the presenter to init with the host
 * activity's current server, type and startType. The presenter answers through the view callbacks.
 * Each callback runs its UI work on the main thread and is dropped when the fragment has no
 * activity. A failure swaps to the failure panel, where back hands control to the activity's
 * backToUp and retry runs init again. Success starts the offline service, routes to mode selection
 * or the main init page, then finishes the activity.
 */
package com.elnolin.kds.module.login.offlinelogin.syncdata.view;

import android.view.View;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.module.login.R;
import com.elnolin.kds.module.login.di.component.DaggerLoginComponent;
import com.elnolin.kds.module.login.offlinelogin.syncdata.SyncDataContract;
import com.elnolin.kds.module.login.offlinelogin.syncdata.presenter.SyncDataPresenter;
import com.elnolin.kds.module.login.offlinelogin.view.OfflineLoginActivity;

public class SyncDataFragment extends BaseMvpFragment<SyncDataPresenter> implements SyncDataContract.View {
    private View llInitCon;
    private View llFailCon;
    private View btnBack;
    private View btnRetry;
    private View syncProgressBar;
    /**
     * Host activity, cast in initVariables; every click handler and presenter callback reads its
     * server, type and startType or calls its step methods.
     */
    private OfflineLoginActivity activity;


    @Override
    public int getContentLayoutID() {
        return R.layout.login_sync_data_fragment;
    }

    @Override
    public void initVariables() {
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        activity = (OfflineLoginActivity) getActivity();
    }

    @Override
    public void initViews() {
        // All views come from the inflated root, so initEvents and initData must run after this.
        syncProgressBar = getRootView().findViewById(R.id.sync_progressBar);
        llInitCon = getRootView().findViewById(R.id.ll_init_container);
        llFailCon = getRootView().findViewById(R.id.ll_fail_container);
        btnBack = getRootView().findViewById(R.id.tv_back_init);
        btnRetry = getRootView().findViewById(R.id.btn_try_init);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void initEvents() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.backToUp();
            }
        });
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panels are reset before the new attempt, so the failure panel stays hidden
                // until the next onError.
                llInitCon.setVisibility(View.VISIBLE);
                llFailCon.setVisibility(View.GONE);
                mPresenter.init(activity.getCurrentServer(), activity.getType(), activity.getStartType());
            }
        });
    }

    @Override
    public void initInject() {
        // Builds the login component on top of the shared API component; the injection is what
        // fills mPresenter, which initData and retry use.
        DaggerLoginComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    @Override
    public void initData() {
        llInitCon.setVisibility(View.VISIBLE);
        llFailCon.setVisibility(View.GONE);
        // Same init call as retry, so a first attempt and a retried one send the presenter
        // identical arguments read fresh from the activity.
        mPresenter.init(activity.getCurrentServer(), activity.getType(), activity.getStartType());
    }

    @Override
    public void forceLogin() {

    }

    @Override
    public void onError(final Exception e) {
        // A null activity means the fragment is detached, so the result is ignored instead of
        // touching views.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The activity reports the error first; only then does the fragment switch to
                    // the failure panel with its back and retry buttons.
                    activity.onResponseError(e);
                    llInitCon.setVisibility(View.GONE);
                    llFailCon.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void success() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The offline service is initialised before routing, so the next page finds it
                    // ready.
                    KdsServiceManager.getOfflineService().init(getActivity());
                    if (KdsServiceManager.getConfigService().isNeedSelectMode()) {
                        RouterHelper.navigation("/main/selectmode");
                    } else {
                        // Outside head-chef mode the client service, if one exists, is told to
                        // choose its mode before the main init page opens; head-chef mode skips
                        // this.
                        if (KdsServiceManager.getConfigService().getModeType() != ConfigConstant.WORK_TYPE_HEADCHEF) {
                            if (KdsServiceManager.getOfflineService().getKDSClientService() != null) {
                                KdsServiceManager.getOfflineService().getKDSClientService().chooseMode();
                            }
                        }
                        RouterHelper.navigation("/main/init");
                    }
                    // Checked again because the runnable runs later than the outer check and
                    // navigation may have detached the fragment.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
    }

    @Override
    public void noLogin() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The presenter found no login, so the activity switches to local account
                    // login with the client service's server.
                    activity.startSucLogin();
                }
            });
        }
    }

    @Override
    public void showPasswordErrorTip(int type) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    (new MPAlertDialog(getActivity(),
                            getString(R.string.tip),
                            getString(R.string.login_sync_password_err), null,
                            new String[]{getString(R.string.i_know)}, null,
                            MPAlertDialog.Style.Alert,
                            new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    // Position 0 is the dialog's only button, so any press of it
                                    // applies.
                                    if (position == 0) {
                                        // Sends the user back to the master IP page: view 1
                                        // (MASTER_CONNECT_IP_VIEW), type 1 (MASTER_TYPE),
                                        // startType 2.
                                        activity.infoChange(1, 1, 2);
                                    }
                                }
                            }
                    )).show();
                }
            });
        }
    }

    @Override
    public void showShopChange(final int type) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    (new MPAlertDialog(getActivity(),
                            getString(R.string.tip),
                            getString(R.string.login_master_shop_change), null,
                            new String[]{getString(R.string.i_know)}, null,
                            MPAlertDialog.Style.Alert,
                            new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    if (position == 0) {
                                        // The same number is passed as view and type. For example,
                                        // type 2 gives CLIENT_SEARCH_VIEW with CLIENT_TYPE and
                                        // shows the client search page, while 1 shows the master
                                        // page.
                                        activity.infoChange(type, type, 3);
                                    }
                                }
                            }
                    )).show();
                }
            });
        }
    }
}
