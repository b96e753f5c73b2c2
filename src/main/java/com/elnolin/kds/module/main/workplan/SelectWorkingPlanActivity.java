/*
 * Shows the plan list passed in as a JSON string, lets the user start working with it, and offers
 * exits to the user screen and to system settings. onCreate parses the extra into planVos, which
 * both the adapter and the save request read, so the list on screen is the list submitted. Clicks
 * go to SelectWorkingPresenter, whose callbacks come back through confirm and checkSuc; these
 * route onward and finish this screen. The mode read in initView picks the label wording and the
 * empty-selection message.
 */
package com.elnolin.kds.module.main.workplan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.TabletActivity;
import com.elnolin.kds.library.sdk.android.widget.xrecyclerview.XRecyclerView;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.library.sdk.instanceprovider.WorkSetting;
import com.elnolin.kds.library.sdk.monitor.IMonitorService;
import com.elnolin.kds.library.sdk.push.IPushService;
import com.elnolin.kds.library.sdk.setting.IConfigService;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;
import com.elnolin.kds.library.sdk.user.IUserService;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.R2;
import com.elnolin.kds.module.main.init.WorkingPlanAdapter;
import com.elnolin.kds.module.main.setting.SystemSettingActivity;
import com.elnolin.library.comm.utils.EmptyUtils;
import com.elnolin.library.comm.utils.RouterUtils;

import java.util.List;

import zhangphil.iosdialog.widget.AlertDialog;

@Route(path = "/workingplan/workingplanroot")
public class SelectWorkingPlanActivity extends TabletActivity implements SelectWorkingContract.View {

    @BindView(R2.id.rcv_plan_list)
    XRecyclerView rcvPlanList;
    @BindView(R2.id.btn_start_working)
    Button btnStartWorking;
    @BindView(R2.id.tv_select_plan_tip)
    TextView tvSelectPlanTip;
    @BindView(R2.id.tv_select_plan_info)
    TextView tvSelectPlanInfo;
    @BindView(R2.id.tvUserName)
    TextView tvUserName;
    /**
     * Parsed once from the "data" extra and shared with the adapter; the presenter filters it by
     * work status when saving.
     */
    private List<KdsPlanVo> planVos;
    private WorkingPlanAdapter adapter;
    /**
     * Mode type read in initView and compared with IConfigService.WORK_TYPE_MAKE to choose between
     * the two wordings.
     */
    private int currentMode;
    private SelectWorkingPresenter presenter;
    private AlertDialog tipDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_select_working_view);
        ButterKnife.bind(this);
        String data = getIntent().getStringExtra("data");
        // The extra must be a JSON array of KdsPlanVo objects; this same list instance is handed
        // to the adapter below.
        planVos = JSONArray.parseArray(data, KdsPlanVo.class);
        adapter = new WorkingPlanAdapter(planVos, this);
        rcvPlanList.setPullRefreshEnabled(false);
        rcvPlanList.setLoadingMoreEnabled(false);
        rcvPlanList.setLayoutManager(new LinearLayoutManager(this));
        rcvPlanList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        presenter = new SelectWorkingPresenter(this);
        tvUserName.setText(ServiceManager.service(IUserService.class).getUserName());
        initView();
    }


    private void initView() {
        // Only WORK_TYPE_MAKE gets the first wording; any other mode value falls to the else
        // branch.
        currentMode = ServiceManager.service(IConfigService.class).getModeType();
        if (currentMode == IConfigService.WORK_TYPE_MAKE) {
            tvSelectPlanInfo.setText("选择配菜档口");
            tvSelectPlanTip.setText("检测到您勾选的配菜档口与本店其他用户选择的档口重复，请在下方重新选择，若选择其他用户的档口，点击开始工作后，其他用户将无法再接受该档口的商品。");
        } else {
            tvSelectPlanInfo.setText("选择划菜档口");
            tvSelectPlanTip.setText("检测到您勾选的划菜档口与本店其他用户选择的档口重复，请在下方重新选择，若选择其他用户的档口，点击开始工作后，其他用户将无法再接受该档口的商品。");
        }
    }

    /**
     * An empty plan list only shows a dialog; otherwise the whole list goes to the presenter,
     * which picks out the plans to save.
     */
    @OnClick(R2.id.btn_start_working)
    public void onViewClicked() {
        if (EmptyUtils.isEmpty(planVos)) {
            showSelectTip();
        } else {
            presenter.confirmWorking(planVos);
        }
    }

    private void showSelectTip() {
        tipDialog = new AlertDialog(this);
        tipDialog.setTitle("提示");
        String info;
        if (currentMode == IConfigService.WORK_TYPE_MAKE) {
            info = "请至少选择一个配菜档口！";
        } else {
            info = "请至少选择一个划菜档口！";
        }
        tipDialog.setMsg(info);
        tipDialog.setPositiveButton("我知道了");
        tipDialog.show();
        tipDialog.setCancelable(false);
    }

    /**
     * Called by the presenter after the plan save succeeds. Services are initialised before
     * routing; isMakeMode chooses the make or swipe route, and finish keeps back navigation from
     * returning here.
     */
    @Override
    public void confirm() {
        initService();
        if (ServiceManager.service(IConfigService.class).isMakeMode()) {
            RouterUtils.toView("/make/makeroot");
            finish();
        } else {
            RouterUtils.toView("/swipe/swiperoot");
            finish();
        }
    }


    /**
     * Initialises push, then monitor user info, then the instance provider with
     * WorkSetting.obtain().
     */
    private void initService() {
        ServiceManager.service(IPushService.class).inital();
        ServiceManager.service(IMonitorService.class).intialUserInfo();
        ServiceManager.service(IIntanceProvider.class).initial(WorkSetting.obtain());
    }


    /**
     * true opens SystemSettingActivity and finishes this screen; false shows the no-permission
     * dialog.
     */
    @Override
    public void checkSuc(Boolean result) {
        if (result) {
            intent2ActivityWithFinish(SystemSettingActivity.class);
        } else {
            showTip();
        }
    }

    private void showTip() {
        tipDialog = new AlertDialog(this);
        tipDialog.setTitle("提示");
        tipDialog.setMsg("您没有系统设置的权限！请至“掌柜-员工权限-收银-KDS相关”中添加权限！");
        tipDialog.setPositiveButton("我知道了");
        tipDialog.show();
        tipDialog.setCancelable(false);
    }

    /**
     * Serves both the user name and settings labels, told apart by view id. The user name opens
     * the user route with isShow true and closes this screen; settings asks the presenter for a
     * permission check, answered in checkSuc.
     */
    @OnClick({R2.id.tvUserName, R2.id.tvSetting})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tvUserName) {
            ARouter.getInstance().build("/user/userroot").withBoolean("isShow", true).navigation();
            finish();
        } else if (i == R.id.tvSetting) {
            presenter.checkPermission();
        }
    }
}
