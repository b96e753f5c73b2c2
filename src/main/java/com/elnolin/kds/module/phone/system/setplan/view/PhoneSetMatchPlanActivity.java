/*
 * Lists the shop's plans for one work type, make or swipe, taken from the currentType intent
 * extra, and lets the user open or add a plan. Each onResume runs a permission check in request
 * mode 1, and a granted result loads the plan list. The add button runs the same check in mode 2,
 * and a granted result fetches a plan with id 0. Tapping a row fetches that plan's detail. Every
 * detail result goes to the edit route as JSON. A denied or failed check in mode 1 can return the
 * user to the main route.
 */
package com.elnolin.kds.module.phone.system.setplan.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.activity.BaseMvpActivity;
import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.NetworkUtils;
import com.solvavex.frame.lib.util.Utils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.lib.widget.NavigationBar;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.di.component.DaggerPhoneComponent;
import com.elnolin.kds.module.phone.system.setplan.PhoneSetMatchPlanContract;
import com.elnolin.kds.module.phone.system.setplan.adapter.PhoneSetMatchPlanAdapter;
import com.elnolin.kds.module.phone.system.setplan.presenter.PhoneSetMatchPlanPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PhoneSetMatchPlanActivity extends BaseMvpActivity implements IBaseMvpActivity<PhoneSetMatchPlanPresenter>, PhoneSetMatchPlanContract.View {

    private Button btnAddPlan;
    private NavigationBar navigationBar;
    private TextView tvMatchAndSwipe;
    /**
     * The plan list is cleared and refilled in place rather than reassigned. Row clicks index into
     * it by adapter position.
     */
    private List<KdsPlanEntity> kdsPlanEntities;
    private PhoneSetMatchPlanAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Work type from the intent, or 0 when the extra is missing. Views compare it with
     * ConfigConstant.WORK_TYPE_MAKE and WORK_TYPE_SWIPE.
     */
    private int currentType;
    private TextView tvNoMatchPlan;

    @Inject
    PhoneSetMatchPlanPresenter mPresenter;

    @Override
    public int getContentLayoutID() {
        return R.layout.phone_edit_plan_activity;
    }

    @Override
    public void initVariables() {
        currentType = getIntent().getIntExtra("currentType", 0);

        kdsPlanEntities = new ArrayList<>();

        adapter = new PhoneSetMatchPlanAdapter(this, R.layout.phone_set_match_plan_item, kdsPlanEntities);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The null guard skips the check when injection has not set the presenter yet. Mode 1
        // means a granted result reloads the list, so the list is refreshed each time the screen
        // resumes.
        if (mPresenter != null) {
            mPresenter.checkShopConfigPermission(1);
        }
    }

    @Override
    public void initViews() {
        tvNoMatchPlan = (TextView) findViewById(R.id.tv_no_match_plan);

        navigationBar = (NavigationBar) findViewById(R.id.nb_edit_plan);


        // A work type that matches neither constant leaves the title and the tip text unchanged.
        if (currentType == ConfigConstant.WORK_TYPE_MAKE) {
            navigationBar.setCenterTitle(getString(R.string.phone_set_match_plan));
        } else if (currentType == ConfigConstant.WORK_TYPE_SWIPE) {
            navigationBar.setCenterTitle(getString(R.string.phone_set_swipe_plan));
        }

        tvMatchAndSwipe = (TextView) findViewById(R.id.tv_match_and_swipe_tip);

        if (currentType == ConfigConstant.WORK_TYPE_MAKE) {
            tvMatchAndSwipe.setText(R.string.setting_recieve_goods_match_tip);
        } else if (currentType == ConfigConstant.WORK_TYPE_SWIPE) {
            tvMatchAndSwipe.setText(R.string.setting_recieve_goods_swip_tip);
        }

        navigationBar.setLeftTitleWithIcon("", R.drawable.common_icon_left);

        recyclerView = (RecyclerView) findViewById(R.id.rcv_receive_goods);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);


        btnAddPlan = (Button) findViewById(R.id.btn_add_match_plan);


        // Unlike the title and the tip, any type other than WORK_TYPE_MAKE gets the swipe label
        // here.
        if (currentType == ConfigConstant.WORK_TYPE_MAKE) {
            btnAddPlan.setText(R.string.phone_add_match_plan);
        } else {
            btnAddPlan.setText(R.string.phone_add_swipe_plan);
        }


    }

    @Override
    public void initEvents() {

        btnAddPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.checkShopConfigPermission(2);
                }
            }
        });


        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // The position indexes kdsPlanEntities directly, so this list must stay in the
                // same order as the rows the adapter shows.
                KdsPlanEntity kdsPlanEntity = kdsPlanEntities.get(position);

                // Opening an existing plan goes straight to the detail request, with no permission
                // check, unlike adding a plan.
                mPresenter.getPortDetail(kdsPlanEntity.getKdsPlanId(), currentType);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        navigationBar.setNavgationBarCallback(new NavigationBar.INavgationBarCallback() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onRightButtonClick() {

            }
        });
    }


    @Override
    public void initData() {

    }

    //注入
    @Override
    public void initInject() {
        // Builds the phone component on top of the shared API component from ApiDI. mPresenter
        // stays null until this step runs.
        DaggerPhoneComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    //获得 Presenter 实例
    @Override
    public PhoneSetMatchPlanPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void getKdsPlanListSuc(List<KdsPlanEntity> kdsPlanEntities) {

        // The parameter shadows the field, so this. is needed. Clearing and then adding all
        // entries keeps the same list object the adapter was built with.
        this.kdsPlanEntities.clear();

        this.kdsPlanEntities.addAll(kdsPlanEntities);

        // Empty-state text is set only for the two known work types. For any other value the label
        // becomes visible and keeps its current text.
        if (EmptyUtils.isNotEmpty(kdsPlanEntities)) {
            tvNoMatchPlan.setVisibility(View.GONE);
        } else {
            tvNoMatchPlan.setVisibility(View.VISIBLE);

            if (currentType == ConfigConstant.WORK_TYPE_MAKE) {
                tvNoMatchPlan.setText(R.string.phone_no_match_plan);
            } else if (currentType == ConfigConstant.WORK_TYPE_SWIPE) {
                tvNoMatchPlan.setText(R.string.phone_no_swipe_plan);
            }

        }

        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();

        // The height is 42 dp per row for up to 5 rows: for example, 3 rows give 126 dp and 0 rows
        // give 0. From 6 rows on it stays at 210 dp (5 × 42), and the extra rows scroll inside the
        // list.
        if (this.kdsPlanEntities.size() > 5) {
            layoutParams.height = DensityUtil.dp2px(210.0F); // 高度改为固定

        } else {
            layoutParams.height = DensityUtil.dp2px(this.kdsPlanEntities.size() * 42);
        }

        adapter.notifyDataSetChanged();


    }

    /**
     * The currentType parameter is the request mode and shadows the field, so this.currentType is
     * the work type passed onward. Any mode other than 1 takes the add-plan branch.
     */
    @Override
    public void checkShopConfigSuc(Boolean code, int currentType) {

        if (currentType == 1) {
            if (code) {
                mPresenter.getKdsPlanList(this.currentType);
            } else {
                showNoPermissionDialog(currentType);
            }
        } else {
            if (code) {
                // 新增方案：以 0 作为方案 id 获取详情
                mPresenter.getPortDetail(0L, this.currentType);
            } else {
                showNoPermissionDialog(currentType);
            }
        }

    }

    /**
     * The click handler only acts in mode 1, where it routes to /phone/main and closes this
     * screen. In mode 2 it does nothing more, and the user stays on the list.
     */
    private void showNoPermissionDialog(final int currentType) {
        new MPAlertDialog(this, getString(R.string.tip), getString(R.string.setting_no_permission), getString(R.string.i_know), null, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int index) {
                if (currentType == 1) {
                    RouterHelper.navigation("/phone/main");
                    finish();
                }

            }
        }).show();
    }

    @Override
    public void CheckShopConfigFail(int currentType) {
        showFailPermissionDialog(currentType);
    }

    /**
     * Shown when the permission request itself fails. It uses the same mode-1 exit as the denial
     * dialog.
     */
    private void showFailPermissionDialog(final int currentType) {

        MPAlertDialog alertDialog = new MPAlertDialog(this, getString(R.string.tip), getString(R.string.setting_fail_permission), getString(R.string.i_know), null, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int index) {
                if (currentType == 1) {
                    RouterHelper.navigation("/phone/main");
                    finish();
                }

            }
        });

        // The dialog is shown only when the network is reachable. If the device is offline nothing
        // appears, and even in mode 1 the user stays on this screen.
        if (NetworkUtils.isNetWorkAvailable(Utils.getContext()) && !alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    @Override
    public String getEntityId() {
        // Read from the account service on each permission check, so the current account is used.
        return KdsServiceManager.getAccountService().getAccountInfo().getEntityId();
    }

    @Override
    public String getUserId_2() {
        return KdsServiceManager.getAccountService().getAccountInfo().getUserId();
    }

    @Override
    public void getPortSuc(KdsPlanEntity data, int currentType) {

        // The plan is sent as a JSON string under "data". Both callers pass this.currentType, so
        // "type" carries the work type rather than the request mode.
        Map<String, Object> bundle = new HashMap<>();
        bundle.put("data", GsonUtils.gson().toJson(data));
        bundle.put("type", currentType);
        RouterHelper.navigation(this, "/phone/edit/match/plan", bundle);
    }
}
