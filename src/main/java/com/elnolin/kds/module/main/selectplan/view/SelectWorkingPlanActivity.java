/*
 * Shows the plans passed in the launching intent as a checkable list, with headings chosen by the
 * configured work mode, and confirms the selection through the presenter. The adapter writes each
 * checkbox change into the plan entities, and the start button sends those entities once at least
 * one is selected. After the server accepts them, WORK_TYPE_MANUF mode first fetches and caches
 * users, then the screen routes to the main page and closes.
 */
package com.elnolin.kds.module.main.selectplan.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.activity.KdsBaseMvpActivity;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.di.component.DaggerMainComponent;
import com.elnolin.kds.module.main.selectplan.SelectWorkingPlanContract;
import com.elnolin.kds.module.main.selectplan.adapter.WorkingPlanAdapter;
import com.elnolin.kds.module.main.selectplan.presenter.SelectWorkingPlanPresenter;

import java.util.List;

import javax.inject.Inject;

public class SelectWorkingPlanActivity extends KdsBaseMvpActivity implements SelectWorkingPlanContract.View, IBaseMvpActivity<SelectWorkingPlanPresenter> {

    private RecyclerView rvList;

    private Button btnStartWorking;

    private WorkingPlanAdapter adapter;

    @Inject
    SelectWorkingPlanPresenter mPresenter;

    //当前模式
    private int currentMode;

    /**
     * Parsed from the intent in initVariables and handed to the adapter. The adapter's checkboxes
     * set workStatus on the entities it binds, and checkStatus and the presenter then read that
     * status.
     */
    private List<KdsPlanEntity> planVos;

    private TextView tvSelectPlanTip;

    private TextView tvSelectPlanInfo;

    @Override
    public void initData() {

    }

    @Override
    public int getContentLayoutID() {
        return R.layout.main_select_working_plan_activity;
    }

    @Override
    public void initVariables() {
        // The plans arrive as a JSON array string under the extra key "data".
        String data = getIntent().getStringExtra("data");

        planVos = GsonUtils.gson().fromJson(data, new TypeToken<List<KdsPlanEntity>>() {
        }.getType());

        // With no plans, the screen sends the user to add one; finish() does not return, so the
        // mode and adapter below are still set up.
        if (EmptyUtils.isEmpty(planVos)) {
            RouterHelper.navigation("/setting/addplan");
            finish();
        }

        currentMode = KdsServiceManager.getConfigService().getModeType();
        // initViews reads this adapter and currentMode, so initVariables must run before it.
        adapter = new WorkingPlanAdapter(this, R.layout.main_item_working_plan_view, planVos);
    }

    @Override
    public void initViews() {
        rvList = (RecyclerView) findViewById(R.id.rcv_plan_list);
        btnStartWorking = (Button) findViewById(R.id.btn_start_working);
        tvSelectPlanTip = (TextView) findViewById(R.id.tv_select_plan_tip);
        tvSelectPlanInfo = (TextView) findViewById(R.id.tv_select_plan_info);

        // A mode outside these three leaves the texts that the layout defines.
        if (currentMode == ConfigConstant.WORK_TYPE_MAKE) {
            tvSelectPlanInfo.setText(R.string.main_working_plan_select_make_plan);
            tvSelectPlanTip.setText(R.string.main_working_plan_select_make_plan_tip);
        } else if (currentMode == ConfigConstant.WORK_TYPE_SWIPE) {
            tvSelectPlanInfo.setText(R.string.main_working_plan_select_swipe_plan);
            tvSelectPlanTip.setText(R.string.main_working_plan_select_swipe_plan_tip);
        } else if (currentMode == ConfigConstant.WORK_TYPE_MANUF) {
            tvSelectPlanInfo.setText(R.string.main_working_plan_select_production_plan);
            tvSelectPlanTip.setText(R.string.main_working_plan_select_production_plan_tip);
        }

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }


    private void showSelectTip() {
        // A one-button alert whose click callback does nothing.
        MPAlertDialog dialog = new MPAlertDialog(this,
                getString(R.string.tip),
                getShowTipCon(),
                getString(R.string.i_know),
                null,
                null, MPAlertDialog.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {

                    }
                });
        dialog.show();
    }

    /**
     * Returns true when no plan is selected, meaning every status is 0; an empty list also gives
     * true. E.g. statuses 0, 0 give true, while 0, 2 give false.
     */
    private boolean checkStatus() {
        for (KdsPlanEntity entity : planVos) {
            if (entity.getWorkStatus() != 0) {
                return false;
            }
        }

        return true;
    }

    private String getShowTipCon() {
        if (currentMode == ConfigConstant.WORK_TYPE_MAKE) {
            return getString(R.string.main_please_select_make_plan);
        } else if (currentMode == ConfigConstant.WORK_TYPE_SWIPE) {
            return getString(R.string.main_please_select_swipe_plan);
        } else {
            return getString(R.string.main_please_select_production_plan);
        }
    }

    @Override
    public void initEvents() {
        btnStartWorking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks the request until at least one plan is checked, and shows the tip
                // instead.
                if (EmptyUtils.isEmpty(planVos) || checkStatus()) {
                    showSelectTip();
                    return;
                }
                mPresenter.confirmKdsPlanWorking(planVos);
            }
        });
    }


    @Override
    public void initInject() {
        // Fills mPresenter through the main component built on the shared API component; the click
        // handler in initEvents depends on it.
        DaggerMainComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }


    @Override
    public void confirmKdsPlanWorkingSuc() {
        // Reads the mode from the config service again instead of using currentMode. In
        // WORK_TYPE_MANUF mode, the route waits for getUserInfos to reach getMakeSuc.
        if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {
            mPresenter.getUserInfos();
        } else {
            RouterHelper.navigation("/app/main");
            finish();
        }
    }

    @Override
    public void getMakeSuc() {
        RouterHelper.navigation("/app/main");
        finish();
    }

    @Override
    public SelectWorkingPlanPresenter getPresenter() {
        return mPresenter;
    }


}
