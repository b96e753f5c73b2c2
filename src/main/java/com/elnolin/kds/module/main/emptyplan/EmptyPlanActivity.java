/*
 * Shows the screen for a user who has no working plan and offers three ways out: switching user,
 * opening system settings, or setting up a plan. The tip text depends on the configured mode, and
 * the user name comes from the user service. A settings tap goes through EmptyPlanPresenter, which
 * asks the server for permission and calls back checkSuc. That callback either opens
 * SystemSettingActivity or shows a tip dialog.
 */
package com.elnolin.kds.module.main.emptyplan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.TabletActivity;
import com.elnolin.kds.library.sdk.setting.IConfigService;
import com.elnolin.kds.library.sdk.user.IUserService;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.R2;
import com.elnolin.kds.module.main.setting.SystemSettingActivity;
import com.elnolin.library.comm.utils.NetWorkUtils;

import es.dmoral.toasty.Toasty;

import zhangphil.iosdialog.widget.AlertDialog;

public class EmptyPlanActivity extends TabletActivity implements EmptyPlanContract.View {

    @BindView(R2.id.tvUserName)
    TextView tvUserName;
    @BindView(R2.id.tvSetting)
    TextView tvSetting;
    @BindView(R2.id.btn_set_plan)
    Button btnSetPlan;
    @BindView(R2.id.tv_no_select_tip)
    TextView tvNoSelectTip;

    private EmptyPlanPresenter planPresenter;
      /**
       * Created on the first denied permission check and reused for every later denial.
       */
      private AlertDialog   tipDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_empty_plan_view);
        ButterKnife.bind(this);
        planPresenter = new EmptyPlanPresenter(this);
        // Make mode gets the make-plan tip; every other mode value falls through to the swipe-plan
        // tip.
        if (ServiceManager.service(IConfigService.class).getModeType() == IConfigService.WORK_TYPE_MAKE) {
            tvNoSelectTip.setText(R.string.main_no_select_make_plan);
        } else {
            tvNoSelectTip.setText(R.string.main_no_select_swipe_plan);
        }
        tvUserName.setText(ServiceManager.service(IUserService.class).getUserName());
    }

    /**
     * The annotation needs constant ids, so it takes R2 ids, while the body compares the clicked
     * view's id against R ids, the values views carry at run time.
     */
    @OnClick({R2.id.tvUserName, R2.id.tvSetting, R2.id.btn_set_plan})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvUserName) {
            // Both the user-name tap and the plan button finish this screen after routing; the
            // plan button also sets isIntent, so the user screen receives a second flag.
            ARouter.getInstance().build("/user/userroot").withBoolean("isShow", true).navigation();
            finish();
        } else if (id == R.id.tvSetting) {
            planPresenter.checkPermission();
        } else if (id == R.id.btn_set_plan) {
            // With no network the screen stays open and only an error toast appears; nothing is
            // routed.
            if (!NetWorkUtils.isNetWorkAvailable(this)) {
                Toasty.error(this, getString(R.string.main_network_error),
                        Toast.LENGTH_SHORT).show();
            } else {
                ARouter.getInstance().build("/user/userroot").withBoolean("isShow", true).withBoolean("isIntent", true).navigation();
                finish();
            }
        }
    }

    @Override
    public void checkSuc(Boolean result) {
        // True opens system settings through the inherited intent2Activity; false shows the
        // no-permission tip.
        if (result) {
            intent2Activity(SystemSettingActivity.class);
        } else {
            showTip();
        }
    }

    private void showTip() {
        if (tipDialog == null) {
            tipDialog = new AlertDialog(this);
            tipDialog.setTitle(getString(R.string.main_tip));
            tipDialog.setMsg(getString(R.string.main_no_system_permission));
            tipDialog.setPositiveButton(getString(R.string.i_know));
        }
        tipDialog.show();
        tipDialog.setCancelable(false);
    }
}
