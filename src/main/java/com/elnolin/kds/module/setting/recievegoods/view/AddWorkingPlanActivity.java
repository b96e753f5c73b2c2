/*
 * Lets the user pick which plans to work with in the current mode before starting work. initData
 * asks the presenter for plans, and the presenter answers through getPlanSuc with the plans and
 * the user's selected ids. Each checkbox toggle from the adapter edits planIds and saves the
 * KDS_PLAN_LIST config at once. A failed save rebuilds planIds from the stored config. The start
 * button confirms the selection, and adding a plan first goes through a permission check.
 * finishSearchPort swaps the list for an embedded edit fragment, and back() swaps it back and
 * reloads.
 */
package com.elnolin.kds.module.setting.recievegoods.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.solvavex.frame.lib.util.CommonStringUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.Utils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.activity.KdsBaseMvpActivity;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.common.PlanDetailEntity;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.di.component.DaggerSettingComponent;
import com.elnolin.kds.module.setting.editstall.view.SettingEditStallFragment;
import com.elnolin.kds.module.setting.recievegoods.AddWorkingPlanContract;
import com.elnolin.kds.module.setting.recievegoods.adapter.SelectPlanAdapter;
import com.elnolin.kds.module.setting.recievegoods.presenter.AddWorkingPlanPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * description: 选择工作方案页
 */
public class AddWorkingPlanActivity extends KdsBaseMvpActivity implements IBaseMvpActivity<AddWorkingPlanPresenter>, AddWorkingPlanContract.View, SelectPlanAdapter.SelectPlanListener, SettingEditStallFragment.BackListener {


    /**
     * Package-private rather than private so AddWorkingPlanActivity_MembersInjector can assign it
     * directly.
     */
    @Inject
    AddWorkingPlanPresenter mPresenter;
    private Button btnStart;
    private SelectPlanAdapter mAdapter;
    private RecyclerView mRcvStall;
    private LinearLayout llNoMakeContainer;
    private LinearLayout rlRecieveCon;
    private TextView tvTip;
    /**
     * Working selection of plan ids. The adapter reads it through isContain, selectStatusChange
     * edits it, getPlanSuc replaces it, and saveConfigFail rebuilds it.
     */
    private List<String> planIds = new ArrayList<>();
    private Button btnAddPort;
    private SettingEditStallFragment settingEditStallFragment;
    private FrameLayout flAddCon;
    private View tvBack;
    /**
     * Mode read once here and used for loading plans, the saved config type and the edit fragment.
     * confirmWorkSuc and the empty-state text read the mode again from the config service instead.
     */
    private int currentMode;

    @Override
    public void initVariables() {
        // Created up front because initViews registers this activity as its back listener, and
        // finishSearchPort reuses this same instance.
        settingEditStallFragment = new SettingEditStallFragment();
        mAdapter = new SelectPlanAdapter(this, R.layout.setting_receive_goods_view_item);
        // The adapter calls back selectStatusChange, isContain and getPlanDetail on this activity.
        mAdapter.setListener(this);
        currentMode = KdsServiceManager.getConfigService().getModeType();
    }

    @Override
    public void initViews() {
        mRcvStall = findViewById(R.id.rcv_receive_goods);
        llNoMakeContainer = findViewById(R.id.ll_no_make_container);
        rlRecieveCon = findViewById(R.id.ll_receive_container);
        btnAddPort = findViewById(R.id.btn_add_port);
        btnStart = findViewById(R.id.btn_start);
        tvBack = findViewById(R.id.tv_back_empty_plan);
        flAddCon = findViewById(R.id.fl_add_container);
        // Uses the adapter built in initVariables, so that method must run before this one.
        mRcvStall.setAdapter(mAdapter);
        mRcvStall.setLayoutManager(new LinearLayoutManager(this));
        settingEditStallFragment.setListener(this);
        tvTip = findViewById(R.id.tv_tip);
    }

    @Override
    public void initEvents() {
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no plan selected, the user gets the "select at least one" dialog instead of
                // a confirm request.
                if (EmptyUtils.isEmpty(planIds)) {//没选打单方案，需要先选中一个
                    showNeedSelectDialog();
                } else {
                    mPresenter.confirmWork(planIds);
                }
            }
        });
        btnAddPort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding a plan is refused with a toast while offline without a master device.
                // Otherwise the presenter's permission check answers through checkPermissionSuc.
                if (KdsServiceManager.getOfflineService().isOffline() && !KdsServiceManager.getOfflineService().hasKDSMaster()) {
                    ToastUtils.showShortSafeError(R.string.setting_add_plan_in_master);
                } else {
                    mPresenter.checkPermission();
                }
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back to mode selection and finishes this screen so it does not stay under
                // the new one.
                RouterHelper.navigation("/main/selectmode");
                finish();
            }
        });
    }

    /**
     * description: 提示至少需要选择一个方案
     */
    private void showNeedSelectDialog() {
        // The tip wording depends on whether the device is in swipe mode.
        String tip = KdsServiceManager.getConfigService().isSwipeMode() ? getString(R.string.setting_selelct_one_swipe_stall_at_least) : getString(R.string.setting_selelct_one_match_stall_at_least);
        MPAlertDialog mpAlertDialog = new MPAlertDialog(this, getString(R.string.tip), tip, getString(R.string.i_know)
                , null, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {

            }
        });
        mpAlertDialog.show();
    }

    @Override
    public void initInject() {
        DaggerSettingComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build()
                .inject(this);
    }

    @Override
    public void initData() {
        // Results arrive in getPlanSuc.
        mPresenter.getPlans(currentMode);
    }

    @Override
    public AddWorkingPlanPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.setting_add_workplan_activity;
    }

    @Override
    public void confirmWorkSuc() {
        // In manufacture mode, user infos are loaded first and getMakeSuc does the navigation.
        // Every other mode goes straight to the main screen.
        if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {
            mPresenter.initUserInfos();
        } else {
            RouterHelper.navigation("/app/main");
            finish();
        }
    }

    /**
     * Presenter callback after getPlanDetail. The adapter keeps the filtered list for display and
     * the full list separately, so later detail requests still work from the whole set.
     */
    @Override
    public void showPlanDetail(ArrayList<PlanDetailEntity> showDetails, List<PlanDetailEntity> allDetails) {
        if (EmptyUtils.isNotEmpty(showDetails)) {
            btnStart.setVisibility(View.VISIBLE);
            mRcvStall.setVisibility(View.VISIBLE);
            mAdapter.setShowVos(showDetails);
            mAdapter.setAllVos(allDetails);
            llNoMakeContainer.setVisibility(View.GONE);
        } else {
            btnStart.setVisibility(View.GONE);
            mRcvStall.setVisibility(View.GONE);
            btnAddPort.setVisibility(View.VISIBLE);
            llNoMakeContainer.setVisibility(View.VISIBLE);
            // Picks the mode label inserted into the setting_guide format. For example,
            // WORK_TYPE_SWIPE yields setting_swipe_stall, and any mode other than MAKE or SWIPE
            // falls back to setting_make_stall.
            String mode;
            int modeType = KdsServiceManager.getConfigService().getModeType();
            if (modeType == ConfigConstant.WORK_TYPE_MAKE) {
                mode = Utils.getContext().getResources().getString(R.string.setting_match_stall);
            } else if (modeType == ConfigConstant.WORK_TYPE_SWIPE) {
                mode = Utils.getContext().getResources().getString(R.string.setting_swipe_stall);
            } else {
                mode = Utils.getContext().getResources().getString(R.string.setting_make_stall);
            }
            tvTip.setText(String.format(Utils.getContext().getResources().getString(R.string.setting_guide)
                    , mode));
        }
    }

    @Override
    public void saveConfigSuc(List<ConfigEntity> configEntities) {
        // Persists the configs returned by a successful save into the local config service.
        KdsServiceManager.getConfigService().upConfigs(configEntities);
    }

    @Override
    public void saveConfigFail() {
        // Rollback after a failed save: the selection is rebuilt from the stored plan list. The
        // pipe is escaped because split takes a regex, so "a|b" becomes [a, b]. An empty stored
        // string leaves planIds empty.
        planIds.clear();
        String planListUsers = KdsServiceManager.getConfigService().getPlanListUser();
        String[] planIdsTemp = planListUsers.split("\\|");

        if (EmptyUtils.isNotEmpty(planListUsers)) {
            planIds.addAll(Arrays.asList(planIdsTemp));
        }
        // Redraws the rows so each checkbox asks isContain again against the restored selection.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void checkPermissionSuc() {
        // Shows the no-permission dialog.
        showNoPermissionDialog();
    }

    /**
     * description: 显示没有操作权限
     */
    private void showNoPermissionDialog() {
        MPAlertDialog mpAlertDialog = new MPAlertDialog(this, getString(R.string.tip), getString(R.string.setting_no_permission)
                , getString(R.string.i_know)
                , null, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {

            }
        });
        mpAlertDialog.show();
    }

    @Override
    public void getPlanSuc(List<PlanDetailEntity> netPlans, List<String> mPlans) {
        // The presenter's selected-id list becomes the working selection.
        planIds = mPlans;
        if (EmptyUtils.isNotEmpty(netPlans)) {
            btnStart.setVisibility(View.VISIBLE);
            mRcvStall.setVisibility(View.VISIBLE);
            llNoMakeContainer.setVisibility(View.GONE);
            // With plans present, the add button is hidden, and both the shown and the full lists
            // are set to the same plans.
            btnAddPort.setVisibility(View.GONE);
            mAdapter.setShowVos(netPlans);
            mAdapter.setAllVos(netPlans);
        } else {
            btnStart.setVisibility(View.GONE);
            mRcvStall.setVisibility(View.GONE);
            btnAddPort.setVisibility(View.VISIBLE);
            llNoMakeContainer.setVisibility(View.VISIBLE);
            String mode;
            int modeType = KdsServiceManager.getConfigService().getModeType();
            if (modeType == ConfigConstant.WORK_TYPE_MAKE) {
                mode = Utils.getContext().getResources().getString(R.string.setting_match_stall);
            } else if (modeType == ConfigConstant.WORK_TYPE_SWIPE) {
                mode = Utils.getContext().getResources().getString(R.string.setting_swipe_stall);
            } else {
                mode = Utils.getContext().getResources().getString(R.string.setting_make_stall);
            }
            tvTip.setText(String.format(Utils.getContext().getResources().getString(R.string.setting_guide)
                    , mode));
        }
    }

    @Override
    public void finishSearchPort(KdsPlanEntity kdsPlanEntity) {
        // Hides the plan list, shows the fragment container, loads the edit fragment, then passes
        // it the found plan and the mode.
        rlRecieveCon.setVisibility(View.GONE);
        flAddCon.setVisibility(View.VISIBLE);
        loadRootFragment(R.id.fl_add_container, settingEditStallFragment);
        settingEditStallFragment.setView(kdsPlanEntity, currentMode);
    }

    @Override
    public void getMakeSuc() {
        RouterHelper.navigation("/app/main");
        finish();
    }

    @Override
    public void selectStatusChange(boolean isSelect, String planId) {
        // The contains check prevents duplicate ids. Deselecting removes the id.
        if (isSelect) {
            if (!planIds.contains(planId))
                planIds.add(planId);
        } else {
            planIds.remove(planId);
        }
        // Every toggle saves immediately as one KDS_PLAN_LIST config entry for this account and
        // mode. Success goes to saveConfigSuc and failure to saveConfigFail.
        String val = CommonStringUtils.parsePantryIds(planIds);
        List<ConfigEntity> configBeanList = new ArrayList<>();
        ConfigEntity configBean = new ConfigEntity();
        AccountEntity accountInfo = KdsServiceManager.getAccountService().getAccountInfo();
        configBean.setEntityId(accountInfo.getEntityId());
        configBean.setUserId(accountInfo.getUserId());
        configBean.setType(currentMode);
        configBean.setCode("KDS_PLAN_LIST");
        configBean.setVal(val);
        configBeanList.add(configBean);
        mPresenter.saveConfig(configBeanList);
    }

    @Override
    public boolean isContain(String planId) {
        // Returns false when the selection or the id is empty.
        if (EmptyUtils.isNotEmpty(planIds) && EmptyUtils.isNotEmpty(planId)) {
            return planIds.contains(planId);
        }
        return false;
    }

    @Override
    public void getPlanDetail(String planId, int type) {
        // Passes the adapter's full and shown lists so the presenter can compute a new shown list,
        // which comes back through showPlanDetail.
        mPresenter.getPlanDetail(planId, mAdapter.getAllVos(), mAdapter.getShowVos(), type);
    }

    @Override
    public void back() {
        // Back from the edit fragment restores the list view and reloads plans so a newly added
        // plan appears.
        rlRecieveCon.setVisibility(View.VISIBLE);
        flAddCon.setVisibility(View.GONE);
        mPresenter.getPlans(currentMode);
    }
}
