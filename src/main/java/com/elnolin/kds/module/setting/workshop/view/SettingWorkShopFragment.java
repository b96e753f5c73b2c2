/*
 * Shows the shops a user can work in as one list and lets the user start working in one of them.
 * The integer "from", read from the arguments, decides several things: whether the back control
 * shows and what it does, whether shops come from JSON arguments or from the presenter, whether a
 * working shop gets focus, and what happens after login or when no shop is found. getShopSuc
 * builds the list with group placeholders. startWorking asks for confirmation, except on TV,
 * before the presenter acts. adapterFocus puts focus back on a row after the list loads or the
 * dialog closes.
 */
package com.elnolin.kds.module.setting.workshop.view;

import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.base.manager.ActivityManager;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.offline.sdk.event.KdsLogoutEvent;
import com.elnolin.kds.lib.core.service.IAccountService;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.common.RouterParamsConstant;
import com.elnolin.kds.lib.entity.login.LoginResultEntity;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.di.component.DaggerSettingComponent;
import com.elnolin.kds.module.setting.workshop.SettingWorkShopContract;
import com.elnolin.kds.module.setting.workshop.adapter.SettingWorkShopNormalAdapter;
import com.elnolin.kds.module.setting.workshop.presenter.SettingWorkShopPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's View and as the adapter's click callback, so a tap on a row arrives in
 * startWorking.
 */
public class SettingWorkShopFragment extends BaseMvpFragment<SettingWorkShopPresenter> implements SettingWorkShopContract.View, SettingWorkShopNormalAdapter.StartWorkingClick {
    private RecyclerView lvNormal;
    /**
     * Entry mode from the arguments, compared against the
     * RouterParamsConstant.SettingWorkShopFragment values; defaults to FROM_PROFILE_FRAGMENT when
     * absent.
     */
    private int from;
    private View tvBack;
    private SettingWorkShopNormalAdapter normalShopAdapter;
    /**
     * JSON array of ShopEntity passed under "nor" ("lo" for the other list); parsed only when from
     * is FROM_LOGIN or FROM_HEAD_CHEF_SETTING.
     */
    private String normalShopsJson;
    private String otherShopsJson;
    private IAccountService mAccountService;
    private String token;
    /**
     * Row to focus in the combined list, counting the leading placeholder row; adapterFocus reads
     * it when its delayed task runs, not when the task is posted.
     */
    private int mCurFocusPosition; //焦点问题
    private MPAlertDialog mStartDialog;

    @Override
    public int getContentLayoutID() {
        return R.layout.setting_myworkshop_fragment;
    }

    @Override
    public void initVariables() {
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle.
        Bundle bundle = getArguments();
        from = bundle.getInt("from", RouterParamsConstant.SettingWorkShopFragment.FROM_PROFILE_FRAGMENT);
        normalShopsJson = bundle.getString("nor");
        otherShopsJson = bundle.getString("lo");
        mAccountService = KdsServiceManager.getAccountService();
        // Requires account info to be set already, because getToken is called on it without a null
        // check.
        token = mAccountService.getAccountInfo().getToken();
        normalShopAdapter = new SettingWorkShopNormalAdapter(getActivity(), R.layout.setting_work_shop_normal_item, this);
    }

    @Override
    public void initViews() {
        lvNormal = getRootView().findViewById(R.id.lv_normal_shop_container);
        lvNormal.setLayoutManager(new LinearLayoutManager(mContext));
        tvBack = getRootView().findViewById(R.id.tv_back);
        lvNormal.setAdapter(normalShopAdapter);
        // Stays hidden until getShopSuc receives at least one normal shop.
        lvNormal.setVisibility(View.GONE);
        // The back control is visible for every entry mode except the profile one, where it keeps
        // its space but is not shown.
        if (from != RouterParamsConstant.SettingWorkShopFragment.FROM_PROFILE_FRAGMENT) {
            tvBack.setVisibility(View.VISIBLE);
        } else {
            tvBack.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initEvents() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Head-chef entries only close the host activity.
                if (from == RouterParamsConstant.SettingWorkShopFragment.FROM_HEAD_CHEF_SETTING || from == RouterParamsConstant.SettingWorkShopFragment.FROM_HEAD_CHEF_MAIN) {
                    getActivity().finish();
                    return;
                }
                // From login: broadcast the logout, drop the login flag, account info and config,
                // then open the login screen. Any other from value makes the click do nothing.
                if (from == RouterParamsConstant.SettingWorkShopFragment.FROM_LOGIN) {
                    //切换登录账号，发出广播退出当前，
                    EventBus.getDefault().post(new KdsLogoutEvent());
                    KdsServiceManager.getAccountService().setIsLogin(false);
                    KdsServiceManager.getAccountService().setAccountInfo(null);
                    KdsServiceManager.getConfigService().clear();
                    RouterHelper.navigation("/login/main");
                }
            }
        });
    }

    @Override
    public void initInject() {
        DaggerSettingComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(SettingWorkShopFragment.this);
    }

    @Override
    public void initData() {
        // Login and head-chef-setting entries reuse the shop lists passed in the arguments; every
        // other mode asks the presenter to load them.
        if (from == RouterParamsConstant.SettingWorkShopFragment.FROM_LOGIN || from == RouterParamsConstant.SettingWorkShopFragment.FROM_HEAD_CHEF_SETTING) {
            getShopSuc(JSONArray.parseArray(normalShopsJson, ShopEntity.class), JSONArray.parseArray(otherShopsJson, ShopEntity.class));
        } else {
            mPresenter.getShop();
        }
    }

    @Override
    public void getShopSuc(List<ShopEntity> normalShops, List<ShopEntity> otherShops) {
        // When there are no normal shops the list is hidden, even if otherShops has entries.
        if (EmptyUtils.isNotEmpty(normalShops)) {
            List<ShopEntity> totalEntities = new ArrayList<>();
            ShopEntity normalTitle = new ShopEntity();
            // A blank entry with status 1024 is placed before the normal shops, and one with -1024
            // before the other shops. Example: normal [A, B] and other [C] give [1024, A, B,
            // -1024, C].
            normalTitle.setStatus(1024);
            totalEntities.add(normalTitle);
            totalEntities.addAll(normalShops);
            if (EmptyUtils.isNotEmpty(otherShops)) {
                ShopEntity loTitle = new ShopEntity();
                loTitle.setStatus(-1024);
                totalEntities.add(loTitle);
                totalEntities.addAll(otherShops);
            }
            normalShopAdapter.reLoadData(totalEntities);
            lvNormal.setVisibility(View.VISIBLE);
            // Outside the profile mode, focus moves to a shop with workStatus 1. The +1 skips the
            // leading placeholder, so B at index 1 becomes row 2. If several shops are working,
            // each posts a task, and every task reads the last position assigned.
            if (from != RouterParamsConstant.SettingWorkShopFragment.FROM_PROFILE_FRAGMENT) {
                for (ShopEntity itemShop : normalShops) {
                    if (itemShop.getWorkStatus() == 1) {
                        mCurFocusPosition = normalShops.indexOf(itemShop) + 1;
                        adapterFocus();
                    }
                }
            }
        } else {
            lvNormal.setVisibility(View.GONE);
        }

    }

    private void adapterFocus() {
        // Delayed by 500 ms so the rows exist before focus is requested.
        lvNormal.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // getChildAt returns null when no child exists at that index; the resulting
                    // NullPointerException is caught, and focus is then left unchanged.
                    lvNormal.getChildAt(mCurFocusPosition).requestFocus();
                    lvNormal.getChildAt(mCurFocusPosition).requestFocusFromTouch();
                } catch (NullPointerException npe) {
                    //Do Nothing
                }
            }
        }, 500);
    }

    @Override
    public void doLoginSuccess(LoginResultEntity loginResultEntity) {
        //启动push
        KdsServiceManager.getPushService().init(getActivity());
        // Config is kept for the head-chef entries and cleared for all others. Then every activity
        // is closed and the offline login route opens with fixed parameters.
        if (from != RouterParamsConstant.SettingWorkShopFragment.FROM_HEAD_CHEF_MAIN && from != RouterParamsConstant.SettingWorkShopFragment.FROM_HEAD_CHEF_SETTING) {
            KdsServiceManager.getConfigService().clear();
        }
        ActivityManager.getInstance().finishAllActivity();
        Map<String, Object> params = new HashMap<>();
        params.put("view", 4);
        params.put("type", 4);
        params.put("intent", 5);
        RouterHelper.navigation(getActivity(), "/login/offline", params);
    }

    @Override
    public void noNormalShops() {
        // From the profile, the user returns to login. From head-chef main, only a toast is shown.
        // Other modes do nothing.
        if (from == RouterParamsConstant.SettingWorkShopFragment.FROM_PROFILE_FRAGMENT) {
            RouterHelper.navigation("/login/main");
            getActivity().finish();
        } else if (from == RouterParamsConstant.SettingWorkShopFragment.FROM_HEAD_CHEF_MAIN) {
            ToastUtils.showShortSafeError(R.string.main_no_working_shop);
        }
    }

    @Override
    public void showNotOpenTips() {
        // Cancelable alert with a single button whose click does nothing.
        MPAlertDialog offlineDialog = new MPAlertDialog(getActivity(), getString(com.elnolin.kds.lib.core.R.string.tip),
                "开始工作失败，您选择的店铺软件已到期，请续费后使用。", null, new String[]{
                getString(com.elnolin.kds.lib.core.R.string.i_know)}, null, MPAlertDialog.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                    }
                });
        offlineDialog.setCancelable(true);
        offlineDialog.show();
    }

    @Override
    public void startWorking(final String memberUserId, String shopName) {
        // On TV the presenter starts work at once; elsewhere a confirmation dialog naming the shop
        // comes first.
        UiModeManager uiModeManager = (UiModeManager) getActivity().getSystemService(Context.UI_MODE_SERVICE);
        // On TV devices start directly without a confirmation dialog
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            mPresenter.startWorking(memberUserId);
            return;
        }
        mStartDialog = new MPAlertDialog(getActivity(), getString(R.string.tip),
                String.format(getString(R.string.setting_select_shop), shopName),
                getString(R.string.cancel), new String[]{getString(R.string.confirm)}, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 0 is the only entry in the button array, the confirm button. Cancel is
                // passed separately and starts nothing.
                if (position == 0) {
                    mPresenter.startWorking(memberUserId);
                }

            }
        });
        // Focus returns to mCurFocusPosition whenever the dialog closes, whether the user
        // confirmed or not.
        mStartDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                adapterFocus();
            }
        });
        mStartDialog.show();
    }

    @Override
    public int getMode() {
        return from;
    }
}
