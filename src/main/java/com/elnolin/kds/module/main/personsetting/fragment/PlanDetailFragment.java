/*
 * Shows one plan's kind menus in a list. onCreateView builds the presenter and requests
 * currentPlanId, while setPlanId stores a new id and, once the presenter exists, requests it at
 * once. The presenter answers through SucPlan, which hides the progress dialog, sets the title and
 * gives the kind menus to the adapter. The back control posts BackEvent(1) on EventBus.
 */
package com.elnolin.kds.module.main.personsetting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnolin.kds.library.sdk.android.BaseFragment;
import com.elnolin.kds.library.sdk.android.widget.xrecyclerview.XRecyclerView;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsKindMenuVo;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.R2;
import com.elnolin.kds.module.main.personsetting.adapter.SelectPlanDetailAdapter;
import com.elnolin.kds.module.main.personsetting.contract.PlanDetailContract;
import com.elnolin.kds.module.main.personsetting.event.BackEvent;
import com.elnolin.kds.module.main.personsetting.presenter.PlanDetailPresenter;
import com.elnolin.kds.module.main.setting.widget.SettingFragTitle;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlanDetailFragment extends BaseFragment implements PlanDetailContract.View {
    @BindView(R2.id.sft_plan_title)
    SettingFragTitle sftPlanTitle;
    @BindView(R2.id.rcv_kinds_plan_detail)
    XRecyclerView rcvKindsPlanDetail;
    private SelectPlanDetailAdapter adapter;
    private List<KdsKindMenuVo> kdsKindMenuVos = new LinkedList<>();
    private PlanDetailPresenter presenter;
    /**
     * The id requested when the view is created; it stays 0 unless setPlanId ran before
     * onCreateView.
     */
    private long currentPlanId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_plan_detail_view, null);
        ButterKnife.bind(this, view);
        presenter = new PlanDetailPresenter(this);
        showProgressDialog();
        // Each request opens a progress dialog first, and SucPlan hides it when the plan arrives.
        presenter.RequestPlan(currentPlanId);
        initView();
        return view;
    }

    private void initView() {
        rcvKindsPlanDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SelectPlanDetailAdapter(kdsKindMenuVos, getContext());
        rcvKindsPlanDetail.setAdapter(adapter);
    }

    public void setPlanId(long planId) {
        currentPlanId = planId;
        // Before onCreateView the presenter is null, so the id is only stored here and requested
        // later from onCreateView.
        if (null != presenter) {
            showProgressDialog();
            presenter.RequestPlan(planId);
        }
    }

    @Override
    public void SucPlan(KdsPlanVo planVo) {
        hideProgressDialog();
        sftPlanTitle.setTitle(planVo.getName());
        // Hands the plan's kind menu list to the adapter that initView built over kdsKindMenuVos.
        adapter.reloadData(planVo.getKindMenuList());
    }

    @OnClick(R2.id.fly_back_plan)
    public void onViewClicked() {
        // Type 1 marks a back press from the plan detail screen; the menu list screen posts 2
        // instead.
        EventBus.getDefault().post(new BackEvent(1));
    }
}
