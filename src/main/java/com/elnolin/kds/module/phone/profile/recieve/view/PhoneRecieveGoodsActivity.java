/*
 * Lists the plans fetched by the presenter and keeps the user's chosen plan ids in one list that
 * the adapter reads and changes through callbacks. The selection is saved as a KDS_PLAN_LIST
 * config entry. In the normal mode the Save button appears after a change, and a successful save
 * updates the local config and moves on. When the intent extra "type" is 4, every toggle is saved
 * at once and the Start Work button confirms the selection. In that mode, back also resets the app
 * to the shop-selection screen. Presenter results come back asynchronously through the view
 * contract methods.
 */
package com.elnolin.kds.module.phone.profile.recieve.view;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.activity.BaseMvpActivity;
import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.solvavex.frame.lib.base.manager.ActivityManager;
import com.solvavex.frame.lib.util.CommonStringUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.service.IAccountService;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.common.PlanDetailEntity;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.lib.widget.NavigationBar;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.di.component.DaggerPhoneComponent;
import com.elnolin.kds.module.phone.profile.recieve.PhoneRecieveGoodsContract;
import com.elnolin.kds.module.phone.profile.recieve.adapter.PhoneRecieveGoodsAdapter;
import com.elnolin.kds.module.phone.profile.recieve.presenter.PhoneRecieveGoodsPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Acts as the presenter's view and as the adapter's callback, so adapter row events come back here
 * before any network call.
 */
public class PhoneRecieveGoodsActivity extends BaseMvpActivity implements IBaseMvpActivity<PhoneRecieveGoodsPresenter>, PhoneRecieveGoodsContract.View, PhoneRecieveGoodsAdapter.FragmentLin {


    private IAccountService accountService;
    private NavigationBar navigationBar;
    private View llNoMatchCon;
    private RecyclerView mList;
    private View btnAdd;
    private View btnSave;
    private Button btnStartWork;
    private PhoneRecieveGoodsAdapter recieveGoodsAdapter;
    @Inject
    PhoneRecieveGoodsPresenter mPresenter;
    /**
     * Ids of the currently selected plans, filled from the presenter, from adapter toggles and
     * from saveFail; the adapter checks membership through isContain.
     */
    private List<String> planIds;
    /**
     * Screen mode from the launching intent; 4 turns on immediate saving, Start Work and the
     * shop-reset back behaviour, and any other value uses the Save-button flow.
     */
    private int type;

    @Override
    public int getContentLayoutID() {
        return R.layout.phone_recieve_goods_activity;
    }

    @Override
    public void initVariables() {
        // A missing extra gives 0, which means the normal save flow.
        type = getIntent().getIntExtra("type", 0);
        accountService = KdsServiceManager.getAccountService();
        planIds = new ArrayList<>();
        // The adapter must exist before initViews attaches it to the RecyclerView.
        recieveGoodsAdapter = new PhoneRecieveGoodsAdapter(PhoneRecieveGoodsActivity.this, R.layout.phone_receive_goods_view_item, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The plan list is refetched on every resume, so returning from the plan edit screen shows
        // current data; nothing is fetched until the presenter has been injected.
        if (mPresenter != null) {
            mPresenter.getKdsPlanlist();
        }
    }

    @Override
    public void initViews() {
        navigationBar = (NavigationBar) findViewById(R.id.nb_recieve_goods);
        navigationBar.setCenterTitle(getString(R.string.setting_my_receive_goods));
        navigationBar.setLeftTitleWithIcon("", R.drawable.common_icon_left);
        llNoMatchCon = findViewById(R.id.ll_no_make_container);
        mList = (RecyclerView) findViewById(R.id.rv_receive_goods);
        btnAdd = findViewById(R.id.btn_add_port);
        btnSave = findViewById(R.id.btn_save_port);
        btnStartWork = (Button) findViewById(R.id.btn_start_working);
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mList.setAdapter(recieveGoodsAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvents() {
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result arrives in checkShopConfigSuc, which either opens the add flow or
                // shows the no-permission dialog.
                mPresenter.checkPermission();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saveFail later reads the stored value back by splitting it on "|", so this
                // serialized form and that parsing must stay compatible.
                String planIdsVal = CommonStringUtils.parsePantryIds(planIds);
                List<ConfigEntity> list = new ArrayList<>();
                ConfigEntity entity = new ConfigEntity();
                AccountEntity accountInfo = accountService.getAccountInfo();
                entity.setEntityId(accountInfo.getEntityId());
                entity.setUserId(accountInfo.getUserId());
                entity.setType(getWorkType());
                entity.setCode("KDS_PLAN_LIST");
                entity.setVal(planIdsVal);
                list.add(entity);
                mPresenter.saveConfigs(list);
            }
        });

        btnStartWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Work cannot start with nothing selected; the dialog only informs the user and
                // nothing is sent.
                if (EmptyUtils.isEmpty(planIds)) {
                    //弹出dialog引导用户选择档口
                    showNeedSelectDialog();
                    return;
                }
                mPresenter.confirmWork(planIds);

            }
        });
        navigationBar.setNavgationBarCallback(new NavigationBar.INavgationBarCallback() {
            @Override
            public void onLeftButtonClick() {
                // In mode 4 the whole back stack is cleared and shop selection is opened with path
                // 3, so back cannot return to an earlier screen of this flow.
                if (type == 4) {
                    finish();
                    ActivityManager.getInstance().finishAllActivity();
                    Map<String, Object> map = new HashMap<>();
                    map.put("path", 3);
                    RouterHelper.navigation(PhoneRecieveGoodsActivity.this, "/phone/selectshop", map);
                } else {
                    finish();
                }
            }

            @Override
            public void onRightButtonClick() {

            }
        });
    }


    private void showNeedSelectDialog() {
        // The dialog has a single acknowledge button, and its click handler does nothing beyond
        // closing.
        new MPAlertDialog(PhoneRecieveGoodsActivity.this, getString(R.string.tip), getString(R.string.setting_selelct_one_match_stall_at_least), getString(R.string.i_know), null, null,
                MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {

            }
        }).show();
    }

    @Override
    public void initInject() {
        // Builds the Dagger component and fills mPresenter; until this runs, presenter calls would
        // hit null.
        DaggerPhoneComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    @Override
    public PhoneRecieveGoodsPresenter getPresenter() {
        return mPresenter;
    }


    @Override
    public void selectPlan(List<PlanDetailEntity> rs, List<String> planIdList) {
        // Replaces the local selection with the list from the server so it matches what is stored.
        planIds.clear();
        planIds.addAll(planIdList);
        if (EmptyUtils.isNotEmpty(rs)) {
            mList.setVisibility(View.VISIBLE);
            llNoMatchCon.setVisibility(View.GONE);
            btnAdd.setVisibility(View.GONE);
            // Start Work is offered only in mode 4 and only when at least one plan exists.
            if (type == 4) {
                btnStartWork.setVisibility(View.VISIBLE);
            } else {
                btnStartWork.setVisibility(View.GONE);
            }
            // Both adapter lists are the same list here; setPlanDetail can later set them to
            // different lists.
            recieveGoodsAdapter.setShowVos(rs);
            recieveGoodsAdapter.setAllVos(rs);
        } else {
            btnAdd.setVisibility(View.VISIBLE);
            mList.setVisibility(View.GONE);
            llNoMatchCon.setVisibility(View.VISIBLE);
            btnStartWork.setVisibility(View.GONE);
        }
        // Save is hidden because the selection now equals the stored one, and editSelectStatus
        // shows it again after a change.
        btnSave.setVisibility(View.GONE);
    }

    @Override
    public void setPlanDetail(ArrayList<PlanDetailEntity> showVos, List<PlanDetailEntity> allVo) {
        // Unlike selectPlan, the empty branch here leaves the Start Work button's visibility
        // unchanged.
        if (EmptyUtils.isNotEmpty(showVos)) {
            mList.setVisibility(View.VISIBLE);
            recieveGoodsAdapter.setShowVos(showVos);
            recieveGoodsAdapter.setAllVos(allVo);
        } else {
            mList.setVisibility(View.GONE);
            btnAdd.setVisibility(View.VISIBLE);
            llNoMatchCon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void checkShopConfigSuc(boolean isEnable) {
        // When the shop allows it, the presenter loads a new plan, which comes back in getPortSuc.
        if (isEnable) {
            mPresenter.getAddPlan();
        } else {
            showNoPermissionDialog();
        }
    }

    private void showNoPermissionDialog() {
        new MPAlertDialog(PhoneRecieveGoodsActivity.this, getString(R.string.tip), getString(R.string.setting_no_permission), getString(R.string.i_know), null, null,
                MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {

            }
        }).show();
    }

    @Override
    public String getEntityId() {
        AccountEntity accountInfo = accountService.getAccountInfo();
        return accountInfo.getEntityId();
    }

    @Override
    public String getUserId_2() {
        AccountEntity accountInfo = accountService.getAccountInfo();
        return accountInfo.getUserId();
    }

    @Override
    public void saveConfigSuccess(List<ConfigEntity> configEntities) {
        // In mode 4 a successful save does nothing further here, because each toggle saves on its
        // own and leaving happens through Start Work.
        if (type != 4) {
            KdsServiceManager.getConfigService().upConfigs(configEntities);
            RouterHelper.navigation("/phone/initData");
            finish();
        }

    }

    @Override
    public void editSelectStatus(boolean isSelect, String planId) {
        if (isSelect) {
            // The contains check keeps a plan id from being added twice when the same row is
            // selected again.
            if (!planIds.contains(planId)) {
                planIds.add(planId);
            }
        } else {
            planIds.remove(planId);
        }
        // Mode 4 stores every toggle at once, so the stored config always follows the on-screen
        // selection; other modes wait for the Save button.
        if (type == 4) {
            //开始工作这里，直接保存下数据
            btnStartWork.setVisibility(View.VISIBLE);
            btnSave.setVisibility(View.GONE);
            // 保存选中的状态
            String planIdsVal = CommonStringUtils.parsePantryIds(planIds);
            List<ConfigEntity> list = new ArrayList<>();
            ConfigEntity entity = new ConfigEntity();
            // This local variable hides the field of the same name but gets its value from the
            // same service manager call.
            IAccountService accountService = KdsServiceManager.getAccountService();
            AccountEntity accountInfo = accountService.getAccountInfo();
            entity.setEntityId(accountInfo.getEntityId());
            entity.setUserId(accountInfo.getUserId());
            // Same value that getWorkType returns, so both save paths write the same config type.
            entity.setType(ConfigConstant.WORK_TYPE_MAKE);
            entity.setCode("KDS_PLAN_LIST");
            entity.setVal(planIdsVal);
            list.add(entity);
            mPresenter.saveConfigs(list);
        } else {
            btnSave.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void getPlanDetail(String planId, int pos) {
        // Hands the adapter's current lists and the row position to the presenter, which answers
        // through setPlanDetail.
        mPresenter.getPlanDetail(planId, recieveGoodsAdapter.getAllVos(), recieveGoodsAdapter.getShowVos(), pos);
    }

    @Override
    public boolean isContain(String planId) {
        // An empty selection or an empty id always counts as not selected.
        if (EmptyUtils.isNotEmpty(planIds) && EmptyUtils.isNotEmpty(planId)) {
            return planIds.contains(planId);
        }
        return false;
    }

    @Override
    public void saveFail() {
        // Rolls the selection back to the last stored value. For example, "a|b" becomes ["a","b"].
        // An empty stored string yields one empty id, which isContain never matches.
        planIds.clear();
        String planlistVal = KdsServiceManager.getConfigService().getPlanListUser();
        String[] ids = planlistVal.split("\\|");
        for (String planId : ids) {
            planIds.add(planId);
        }
        recieveGoodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void getPortSuc(KdsPlanEntity entity) {
        Map<String, Object> map = new HashMap<>();
        // The plan travels to the edit screen as JSON, with type 4 passed along.
        map.put("data", GsonUtils.gson().toJson(entity));
        map.put("type", 4);
        RouterHelper.navigation(this, "/phone/edit/match/plan", map);
    }

    @Override
    public void confirmWorkSuc() {
        // After work is confirmed, the main screen opens and this screen is removed from the
        // stack.
        RouterHelper.navigation("/phone/main");
        finish();
    }

    @Override
    public int getWorkType() {
        // Fixed for this screen, so every save from the Save button uses the make work type.
        return ConfigConstant.WORK_TYPE_MAKE;
    }
}
