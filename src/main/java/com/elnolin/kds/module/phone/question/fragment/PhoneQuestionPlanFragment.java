/*
 * Lets the user choose which conflicting plans the device works on. initVariables parses the
 * "data" argument, a JSON array of KdsPlanEntity, into planVos. initViews shows that same list
 * through WorkingPlanAdapter. The confirm button passes the list to the presenter once at least
 * one plan has a non-zero workStatus. On success the fragment opens the phone main screen and
 * finishes its host activity. The presenter is attached in initInject and detached in
 * onDestroyView.
 */
package com.elnolin.kds.module.phone.question.fragment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.module.main.selectplan.adapter.WorkingPlanAdapter;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.di.component.DaggerPhoneComponent;

import java.util.List;

import javax.inject.Inject;

/**
 * Plan-conflict page: lists the conflicting plans from the "data" argument (JSON) with a checkbox
 * each; on confirm the checked ones are sent and the main screen opens.
 */
public class PhoneQuestionPlanFragment extends BaseMvpFragment<PhoneQuestionPlanPresenter> implements PhoneQuestionPlanContract.View {

    /**
     * This fragment's own presenter; it is attached here, not by the base class.
     */
    @Inject
    PhoneQuestionPlanPresenter mPresenter;

    private RecyclerView rvList;
    private Button btnStartWorking;
    /**
     * The same list instance goes to the adapter and, later, to the presenter, so the workStatus
     * values read at confirm time are the ones held by the displayed rows' entities.
     */
    private List<KdsPlanEntity> planVos;

    @Override
    public int getContentLayoutID() {
        return R.layout.phone_question_plan_fragment;
    }

    @Override
    public void initVariables() {
        // The anonymous TypeToken subclass keeps the generic type List<KdsPlanEntity>, so Gson
        // builds KdsPlanEntity objects rather than maps.
        planVos = GsonUtils.gson().fromJson(getArguments().getString("data"), new TypeToken<List<KdsPlanEntity>>() {
        }.getType());
    }

    @Override
    public void initViews() {
        rvList = getRootView().findViewById(R.id.rcv_plan_list);
        btnStartWorking = getRootView().findViewById(R.id.btn_start_working);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(new WorkingPlanAdapter(getActivity(), R.layout.main_item_working_plan_view, planVos));
    }

    @Override
    public void initEvents() {
        btnStartWorking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one plan must stay checked.
                for (KdsPlanEntity entity : planVos) {
                    // A workStatus of 0 means unchecked. The first non-zero entry is enough to
                    // send, and the presenter filters the list again itself.
                    if (entity.getWorkStatus() != 0) {
                        mPresenter.confirmKdsPlanWorking(planVos);
                        return;
                    }
                }
                // Also reached when the list is empty.
                ToastUtils.showShortSafeError(R.string.main_please_select_make_plan);
            }
        });
    }

    @Override
    public void initInject() {
        DaggerPhoneComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
        // The fragment attaches the presenter itself, right after injection fills the field, so
        // callbacks from the request reach this view.
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching clears the view, so getView() returns null and the presenter's null checks
        // skip UI calls after the view is gone.
        mPresenter.detachView();
    }

    @Override
    public void confirmKdsPlanWorkingSuc() {
        RouterHelper.navigation("/phone/main");
        // Finishing the host activity removes the conflict page, so Back from the main screen does
        // not return to it.
        getActivity().finish();
    }
}
