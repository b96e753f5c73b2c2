/*
 * Shows the mode-choice screen, storing the chosen mode number in the config service and opening
 * InitDataActivity. Each resume resets the stored mode to 0 and shows the current user name.
 * Tapping one of the two tiles stores 1 or 2, then replaces this screen with InitDataActivity. The
 * presenter's save callback first passes the returned configs to the config service and then takes
 * the same route. Tapping the user name opens the user page through the router.
 */
package com.elnolin.kds.module.main.mode;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.TabletActivity;
import com.elnolin.kds.library.sdk.setting.IConfigService;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;
import com.elnolin.kds.library.sdk.user.IUserService;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.R2;
import com.elnolin.kds.module.main.init.InitDataActivity;

import java.util.List;

public class SelectModeActivity extends TabletActivity implements SelectModeContract.View {
    @BindView(R2.id.tvUserName)
    TextView tvUserName;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.llMakeDish)
    LinearLayout llMakeDish;
    @BindView(R2.id.llBlipDish)
    LinearLayout llBlipDish;
    @BindView(R2.id.flSelectModeContainer)
    LinearLayout flSelectModeContainer;

    /**
     * Created in onCreate with this activity as its view, so callbacks such as
     * saveSystemAndUserSuc come back here.
     */
    SelectModeContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_select_mode);
        // Must run after setContentView, because binding looks the annotated views up in the
        // inflated layout.
        ButterKnife.bind(this);
        presenter = new SelectModePresenter(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        tvUserName.setText(ServiceManager.service(IUserService.class).getUserName());
        // Resets the stored mode to 0 on every resume, so returning to this screen clears any
        // earlier choice until a tile is tapped again.
        ServiceManager.service(IConfigService.class).setModeType(0);
    }

    @Override
    public void saveSystemAndUserSuc(int modeType, List<KdsConfig> configs) {
        // Configs are handed to the config service before selectMode, which finishes this activity
        // and starts InitDataActivity.
        ServiceManager.service(IConfigService.class).upConfigs(configs);
        selectMode(modeType);
        hideProgressDialog();
    }

    /**
     * Shared by both tiles and the save callback: it stores the mode, then starts InitDataActivity
     * and finishes this one, so back navigation does not return here.
     */
    private void selectMode(int modeType) {
        ServiceManager.service(IConfigService.class).setModeType(modeType);
        intent2ActivityWithFinish(InitDataActivity.class);
    }

    @OnClick(R2.id.llMakeDish)
    public void onViewClickedMakeDish(View view) {
        selectMode(1);
    }

    @OnClick(R2.id.llBlipDish)
    public void onViewClickedBlipDish(View view) {
        selectMode(2);
    }

    @OnClick(R2.id.tvUserName)
    public void onViewClicked() {
        Log.i("dev", "select个人");
        // Opens the "/user/userroot" route with isShow set to false.
        ARouter.getInstance().build("/user/userroot").withBoolean("isShow", false).navigation();
    }
}
