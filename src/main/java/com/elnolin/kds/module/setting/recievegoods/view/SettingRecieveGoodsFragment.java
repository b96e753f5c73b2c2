/*
 * Settings page for choosing which plans this device receives in the current mode. Toggles here
 * only edit the local planIds and reveal the save button. Tapping save writes the KDS_PLAN_LIST
 * config; on success it updates local config and posts NeedInitDataEvent, and on failure saveFail
 * restores the stored selection. Plans reload whenever the fragment becomes visible. The presenter
 * reports back through selectPlan, setPlanDetail, saveFail, getPortSuc and checkShopConfigSuc.
 */
package com.elnolin.kds.module.setting.recievegoods.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.CommonStringUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.Utils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.offline.sdk.event.EditStallEvent;
import com.elnolin.kds.lib.core.service.IAccountService;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.common.PlanDetailEntity;
import com.elnolin.kds.lib.entity.event.NeedInitDataEvent;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.di.component.DaggerSettingComponent;
import com.elnolin.kds.module.setting.recievegoods.SettingRecieveGoodsContract;
import com.elnolin.kds.module.setting.recievegoods.adapter.SettingRecieveGoodsAdapter;
import com.elnolin.kds.module.setting.recievegoods.presenter.SettingRecieveGoodsPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置->接收打单
 *
 */
public class SettingRecieveGoodsFragment extends BaseMvpFragment<SettingRecieveGoodsPresenter> implements SettingRecieveGoodsContract.View, SettingRecieveGoodsAdapter.FragmentLin {

    /**
     * Created once in initVariables. selectPlan and saveFail clear and refill it rather than
     * replacing the list.
     */
    private List<String> planIds;
    private IAccountService accountService;
    private TextView tvModeTip;
    private View llNoMatchCon;
    private RecyclerView mList;
    private View btnAdd;
    private View btnSave;
    private SettingRecieveGoodsAdapter settingRecieveGoodsAdapter;

    @Override
    public int getContentLayoutID() {
        return R.layout.setting_recievegoods_fragment;
    }

    @Override
    public void initVariables() {
        // Cached account service. The save action, getEntityId and getUserId read account info
        // from it on every call.
        accountService = KdsServiceManager.getAccountService();
        planIds = new ArrayList<>();
        // Passes this fragment as the adapter's FragmentLin, so the adapter calls back isContain,
        // editSelectStatus, getPlanDetail and getWorkType.
        settingRecieveGoodsAdapter = new SettingRecieveGoodsAdapter(getActivity(), R.layout.setting_receive_goods_view_item, this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads plans each time the fragment is shown. The null check covers a call that comes
        // before the presenter is set.
        if (!hidden) {//不隐藏状态刷新数据
            if (mPresenter != null) {
                mPresenter.getKdsPlanlist();
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        tvModeTip = getRootView().findViewById(R.id.tv_tip);
        llNoMatchCon = getRootView().findViewById(R.id.ll_no_make_container);
        mList = getRootView().findViewById(R.id.rv_receive_goods);
        btnAdd = getRootView().findViewById(R.id.btn_add_port);
        btnSave = getRootView().findViewById(R.id.btn_save_port);
        //初始化列表
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mList.setAdapter(settingRecieveGoodsAdapter);
    }

    @Override
    public void initEvents() {
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same offline rule as the activity: adding a plan needs a master device,
                // otherwise the permission check runs.
                if (KdsServiceManager.getOfflineService().isOffline() && !KdsServiceManager.getOfflineService().hasKDSMaster()) {
                    ToastUtils.showShortSafeError(R.string.setting_add_plan_in_master);
                } else {
                    mPresenter.checkPermission();
                }
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds one config entry from the current selection, account and mode. Success
                // returns through saveConfigSuccess and failure through saveFail.
                String val = CommonStringUtils.parsePantryIds(planIds);
                List<ConfigEntity> configBeanList = new ArrayList<>();
                ConfigEntity configBean = new ConfigEntity();
                AccountEntity accountInfo = accountService.getAccountInfo();
                configBean.setEntityId(accountInfo.getEntityId());
                configBean.setUserId(accountInfo.getUserId());
                configBean.setType(getWorkType());
                configBean.setCode("KDS_PLAN_LIST");
                configBean.setVal(val);
                configBeanList.add(configBean);
                mPresenter.saveConfigs(configBeanList);
            }
        });
    }

    @Override
    public void initInject() {
        DaggerSettingComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    @Override
    public void getPlanDetail(String planId, int type) {
        // Hands the presenter the adapter's full and shown lists, and the result comes back in
        // setPlanDetail.
        mPresenter.getPlanDetail(planId, settingRecieveGoodsAdapter.getAllVos(), settingRecieveGoodsAdapter.getShowVos(), type);
    }

    @Override
    public int getWorkType() {
        // Read fresh from the config service on each call, not cached.
        return KdsServiceManager.getConfigService().getModeType();
    }

    @Override
    public void selectPlan(List<PlanDetailEntity> netPlans, List<String> mPlans) {
        // Replaces the contents with the presenter's selection while keeping the same list object.
        planIds.clear();
        planIds.addAll(mPlans);
        if (EmptyUtils.isNotEmpty(netPlans)) {
            mList.setVisibility(View.VISIBLE);
            llNoMatchCon.setVisibility(View.GONE);
            btnAdd.setVisibility(View.GONE);
            settingRecieveGoodsAdapter.setShowVos(netPlans);
            settingRecieveGoodsAdapter.setAllVos(netPlans);
        } else {
            btnAdd.setVisibility(View.VISIBLE);
            mList.setVisibility(View.GONE);
            llNoMatchCon.setVisibility(View.VISIBLE);
            String mode;
            int workType = getWorkType();
            // Chooses the label for the setting_guide text, for example WORK_TYPE_MAKE gives
            // setting_match_stall. Any mode other than MAKE or SWIPE uses setting_make_stall.
            if (workType == ConfigConstant.WORK_TYPE_MAKE) {
                mode = Utils.getContext().getResources().getString(R.string.setting_match_stall);
            } else if (workType == ConfigConstant.WORK_TYPE_SWIPE) {
                mode = Utils.getContext().getResources().getString(R.string.setting_swipe_stall);
            } else {
                mode = Utils.getContext().getResources().getString(R.string.setting_make_stall);
            }
            tvModeTip.setText(String.format(Utils.getContext().getResources().getString(R.string.setting_guide)
                    , mode));
        }
        // After a reload the selection matches what was loaded, so save stays hidden until
        // editSelectStatus shows it again.
        btnSave.setVisibility(View.GONE);
    }

    /**
     * description: 设置打单显示状态
     */
    @Override
    public void setPlanDetail(ArrayList<PlanDetailEntity> showDetail, List<PlanDetailEntity> allDetail) {
        // Unlike selectPlan, this leaves the save button as it is.
        if (EmptyUtils.isNotEmpty(showDetail)) {
            mList.setVisibility(View.VISIBLE);
            llNoMatchCon.setVisibility(View.GONE);
            btnAdd.setVisibility(View.GONE);
            settingRecieveGoodsAdapter.setShowVos(showDetail);
            settingRecieveGoodsAdapter.setAllVos(allDetail);
        } else {
            mList.setVisibility(View.GONE);
            btnAdd.setVisibility(View.VISIBLE);
            llNoMatchCon.setVisibility(View.VISIBLE);
            String mode;
            int workType = getWorkType();
            if (workType == ConfigConstant.WORK_TYPE_MAKE) {
                mode = Utils.getContext().getResources().getString(R.string.setting_match_stall);
            } else if (workType == ConfigConstant.WORK_TYPE_SWIPE) {
                mode = Utils.getContext().getResources().getString(R.string.setting_swipe_stall);
            } else {
                mode = Utils.getContext().getResources().getString(R.string.setting_make_stall);
            }
            tvModeTip.setText(String.format(Utils.getContext().getResources().getString(R.string.setting_guide)
                    , mode));
        }
    }

    @Override
    public void checkShopConfigSuc() {
        // Shows the no-permission dialog.
        showNoPermissionDialog();
    }

    /**
     * description: 显示没有操作权限
     */
    private void showNoPermissionDialog() {
        MPAlertDialog mpAlertDialog = new MPAlertDialog(getActivity(), getString(R.string.tip), getString(R.string.setting_no_permission)
                , getString(R.string.i_know)
                , null, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {

            }
        });
        mpAlertDialog.show();
    }

    @Override
    public String getEntityId() {
        return accountService.getAccountInfo().getEntityId();
    }

    @Override
    public String getUserId() {
        return accountService.getAccountInfo().getUserId();
    }

    @Override
    public void saveConfigSuccess(List<ConfigEntity> configEntities) {
        // Stores the saved configs locally, then posts NeedInitDataEvent for EventBus subscribers.
        KdsServiceManager.getConfigService().upConfigs(configEntities);
        EventBus.getDefault().post(new NeedInitDataEvent());
    }

    @Override
    public boolean isContain(String planId) {
        if (EmptyUtils.isNotEmpty(planIds) && EmptyUtils.isNotEmpty(planId)) {
            return planIds.contains(planId);
        }
        return false;
    }

    @Override
    public void saveFail() {
        // Restores the selection from the stored plan list, split on the escaped pipe, for example
        // "a|b" into [a, b]. The adapter is then redrawn so rows query isContain again.
        planIds.clear();
        String planListUsers = KdsServiceManager.getConfigService().getPlanListUser();
        String[] planIdsTemp = planListUsers.split("\\|");
        for (String planId : planIdsTemp) {
            planIds.add(planId);
        }
        settingRecieveGoodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void getPortSuc(KdsPlanEntity kdsPlanEntity) {
        // Passes the fetched plan and the current mode to EditStallEvent subscribers. The two
        // leading constants are passed as they stand.
        EventBus.getDefault().post(new EditStallEvent(2, 1, KdsServiceManager.getConfigService().getModeType(), kdsPlanEntity));
    }

    @Override
    public void editSelectStatus(boolean isSelect, String planId) {
        // Any toggle shows the save button, and nothing is saved until it is tapped. Duplicate ids
        // are skipped.
        btnSave.setVisibility(View.VISIBLE);
        if (isSelect) {
            if (!planIds.contains(planId))
                planIds.add(planId);
        } else {
            planIds.remove(planId);
        }
    }
}
