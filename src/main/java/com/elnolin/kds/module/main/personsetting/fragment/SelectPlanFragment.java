/*
 * Shows the plans available for the current KDS mode and lets the user tick which ones this device
 * uses, keeping the ticked ids in planIds. The ids are read from the "KDS_PLAN_LIST" config as a
 * "|"-separated string, and the presenter is asked for the plan list. The adapter reports each
 * toggle through selectStatus, which saves the whole id list through the presenter. saveSuc writes
 * the result into the config service, while saveFail and onHiddenChanged rebuild planIds from that
 * saved config. The add button asks the presenter to check permission, and pass either opens
 * system settings or shows a tip dialog.
 */
package com.elnolin.kds.module.main.personsetting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.account.AccountInfo;
import com.elnolin.kds.library.sdk.account.IAccountService;
import com.elnolin.kds.library.sdk.android.BaseFragment;
import com.elnolin.kds.library.sdk.android.widget.TipDialog;
import com.elnolin.kds.library.sdk.android.widget.xrecyclerview.XRecyclerView;
import com.elnolin.kds.library.sdk.setting.IConfigService;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.personsetting.adapter.SelectPlanAdapter;
import com.elnolin.kds.module.main.personsetting.contract.SelectPlanContract;
import com.elnolin.kds.module.main.personsetting.presenter.SelectPlanPresenter;
import com.elnolin.kds.module.main.setting.SystemSettingActivity;
import com.elnolin.kds.module.main.setting.widget.SettingFragTitle;
import com.elnolin.library.comm.utils.CommonStringUtils;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * @description 选择配菜/划菜方案Fragment
 */

public class SelectPlanFragment extends BaseFragment implements SelectPlanContract.View, SelectPlanAdapter.SelectPlanListener {

    @BindView(R.id.sft_title)
    SettingFragTitle sftTitle;         //标题
    @BindView(R.id.rcv_plan_list)
    XRecyclerView rcvPlanList;   //方案列表
    @BindView(R.id.ll_empty_working_plan)
    LinearLayout llEmptyWorkingPlan;  //空白视图
    @BindView(R.id.tv_no_plan_tip)
    TextView tvNoPlanTip;

    private SelectPlanAdapter adapter;
    /**
     * Passed to the adapter at construction; the rows it shows are replaced through
     * adapter.reloadData, not by editing this field.
     */
    private List<KdsPlanVo> kdsPlanVos = new ArrayList<>();
    private SelectPlanPresenter presenter;
    //当前方案ids
    private List<String> planIds = new LinkedList<>();
    //当前模式类型，1为配菜模式
    private int currentMode;
    private TipDialog tipDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_select_plan_view, null);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Runs from onCreateView after ButterKnife.bind, because it writes to the bound title, tip
     * text and list views.
     */
    private void init() {
        //根据当前模式初始化标题和提示
        if (ServiceManager.service(IConfigService.class).isMakeMode()) {
            sftTitle.setTitle("选择配菜档口");
            tvNoPlanTip.setText("当前没有配菜档口，请先点击下方按钮，设置配菜档口，配菜档口的设置需要添加权限，请在“掌柜-员工权限-收银-KDS相关”中添加“系统设置”权限。");

        } else {
            sftTitle.setTitle("选择划菜档口");
            tvNoPlanTip.setText("当前没有划菜档口，请先点击下方按钮，设置划菜档口，划菜档口的设置需要添加权限，请在“掌柜-员工权限-收银-KDS相关”中添加“系统设置”权限。");
        }
        // The stored value is a "|"-joined id string, for example "12|34"; an empty or missing
        // value leaves planIds empty rather than holding one blank id.
        String planIdString = (String) ServiceManager.service(IConfigService.class).getConfig("KDS_PLAN_LIST", "");
        if (EmptyUtils.isNotEmpty(planIdString)) {
            // The separator is escaped because split takes a regular expression in which a bare
            // "|" means alternation. With that escape, "12|34" gives ["12", "34"].
            String[] strings = planIdString.split("\\|");
            for (String s : strings) {
                planIds.add(s);
            }
        }
        presenter = new SelectPlanPresenter(this);
        // The adapter receives this fragment as its listener, which is how selectStatus and
        // isContain are called from the rows.
        adapter = new SelectPlanAdapter(kdsPlanVos, getContext(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvPlanList.setLayoutManager(linearLayoutManager);
        rcvPlanList.setEmptyView(llEmptyWorkingPlan);
        rcvPlanList.setAdapter(adapter);
        // currentMode must be set before requestPlans, which receives it, and before any toggle,
        // because createConfig stamps it on saved configs.
        currentMode = ServiceManager.service(IConfigService.class).getModeType();
        presenter.requestPlans(currentMode, planIds);
    }

    @OnClick(R.id.btn_add_plan)
    public void onViewClicked() {
        presenter.checkPermission();
    }

    @Override
    public void sucPlans(List<KdsPlanVo> planVos, List<String> planIds) {
        // After this call the field holds the list passed in by the presenter, not a copy, so
        // later toggles change that same list.
        this.planIds = planIds;
        adapter.reloadData(planVos);
    }


    @Override
    public void saveSuc(List<KdsConfig> kdsConfigs) {
        // Puts the saved configs into the config service; onHiddenChanged and saveFail later read
        // the id list back from there.
        ServiceManager.service(IConfigService.class).upConfigs(kdsConfigs);
    }

    //异常处理:TAG
    @Override
    public void saveFail(String tag) {
        // Only failures tagged with the key used in selectStatus are handled; other tags are
        // ignored.
        if (tag.equals("KDS_PLAN_LIST")) {
            //保存档口失败，恢复已保存的配置
            hideProgressDialog();
            planIds.clear();
            String planIdString = (String) ServiceManager.service(IConfigService.class).getConfig("KDS_PLAN_LIST", "");
            if (EmptyUtils.isNotEmpty(planIdString)) {
                String[] strings = planIdString.split("\\|");
                for (String s : strings) {
                    planIds.add(s);
                }
            }
            // Redraws the rows so their ticked state follows the restored ids instead of the
            // rejected edit.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void pass(Boolean action) {
        // The presenter calls this with the result of checkPermission: true opens
        // SystemSettingActivity with the "action" extra set, false shows the missing-permission
        // tip.
        if (action) {  //跳转到SystemSettingActivity
            Intent intent = new Intent(getActivity(), SystemSettingActivity.class);
            intent.putExtra("action", true);
            startActivity(intent);
        } else {  //弹出提示框
            showTip();
        }

    }

    /**
     * The dialog is built once and reused on later calls. It is made non-cancelable, so only its
     * confirm button dismisses it.
     */
    private void showTip() {
        if (tipDialog == null) {
            tipDialog = new TipDialog(getActivity());
            tipDialog.setContentText("您没有系统设置的权限！请至“掌柜-员工权限-收银-KDS相关”中添加权限！");
            tipDialog.setConfirmDialogListener(new TipDialog.IConfirmDialogListener() {
                @Override
                public void onPositiveClick(TipDialog dialog) {
                    tipDialog.dismiss();
                }
            });
        }
        tipDialog.show();
        tipDialog.setCancelable(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the ids are re-read from config and the
        // plans are fetched again. currentMode is not re-read here.
        if (!hidden) {
            planIds.clear();
            String planIdString = (String) ServiceManager.service(IConfigService.class).getConfig("KDS_PLAN_LIST", "");
            if (EmptyUtils.isNotEmpty(planIdString)) {
                String[] strings = planIdString.split("\\|");
                for (String s : strings) {
                    planIds.add(s);
                }
            }
            presenter.requestPlans(currentMode, planIds);
        }
    }

    /**
     * The id is compared as a string because planIds holds strings. The contains checks keep the
     * list free of duplicates, so repeated events change nothing: with ["12"], selecting 34 gives
     * ["12","34"], and selecting 12 again leaves it as it is. The complete list is then saved, not
     * just the change.
     */
    @Override
    public void selectStatus(long planId, boolean isSelected) {
        String strId = String.valueOf(planId);
        if (isSelected) {
            if (!planIds.contains(strId)) {
                planIds.add(strId);
            }
        } else {
            if (planIds.contains(strId)) {
                planIds.remove(strId);
            }
        }
        List<KdsConfig> kdsConfigs = new ArrayList<>();
        String planIdString = CommonStringUtils.parsePantryIds(planIds);
        Log.i("kdsSave", planIdString);
        kdsConfigs.add(createConfig("KDS_PLAN_LIST", planIdString));
        // The tag is passed so that saveFail can tell which key failed.
        presenter.savePlans(kdsConfigs,"KDS_PLAN_LIST");
    }

    /**
     * Builds one config entry for the current account, using the entity id and user id from the
     * account service and the cached currentMode as its type.
     */
    private KdsConfig createConfig(String key, String value) {
        KdsConfig config = new KdsConfig();
        AccountInfo info = ServiceManager.service(IAccountService.class).getAccountInfo();
        config.setEntityId(info.getEntityId());
        config.setUserId(info.getUserId());
        config.setType(currentMode);
        config.setCode(key);
        config.setVal(value);
        return config;
    }

    @Override
    public boolean isContain(long planId) {
        // Returns false when no ids are stored; otherwise it matches the plan id against the
        // stored strings.
        if (EmptyUtils.isNotEmpty(planIds) && EmptyUtils.isNotEmpty(planId) && planIds.contains(String.valueOf(planId))) {
            return true;
        }
        return false;
    }
}
