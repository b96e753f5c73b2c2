/*
 * Lets the user pick which plans a screen receives, limited to the plans listed in the configured
 * user plan string. A ShowRecieveEvent of type 1 carries a screen status and a pipe-separated id
 * string, and these set planStrList and the title. The presenter fetches plans, then getSuccess
 * filters them and drops selections that are no longer listed. The adapter reads and changes
 * planStrList through isContain and editSelectStatus. Pressing back posts a ShowRecieveEvent built
 * from the status, the number 2 and the joined selection, then empties the list.
 */
package com.elnolin.kds.module.setting.screen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.offline.sdk.event.ShowRecieveEvent;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.di.component.DaggerSettingComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingScreenReceiveFragment extends BaseMvpFragment<SettingScreenRecievePresenter>
        implements SettingScreenRecieveContract.View, SettingScreenAdapter.FragmentLin {
    /**
     * Status values matched in showScreen to pick the title string; any other status leaves the
     * title unchanged.
     */
    private static final String SCREEN_ONE = "SCREEN_ONE";
    private static final String SCREEN_TWO = "SCREEN_TWO";
    private static final String SCREEN_THREE = "SCREEN_THEER";
    private static final String SCREEN_FOUR = "SCREEN_FOUR";
    private RecyclerView mList;
    private TextView tvTitle;
    private View btnBack;
    private SettingScreenAdapter settingScreenAdapter;
    /**
     * Raw pipe-separated id string from the last type 1 event.
     */
    private String mPlanStr;
    /**
     * Status from the last type 1 event, sent back unchanged when leaving.
     */
    private String mStatus;
    /**
     * Selected plan ids as strings, shared with the adapter through isContain and
     * editSelectStatus; getSuccess replaces the list rather than changing it in place.
     */
    private List<String> planStrList;


    @Override
    public int getContentLayoutID() {
        return R.layout.setting_screen_recieve_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded so a second onCreate on the same instance does not register twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initVariables() {
        planStrList = new ArrayList<>();
        // Passes itself as the FragmentLin host, so the adapter reads and edits planStrList
        // directly.
        settingScreenAdapter = new SettingScreenAdapter(getActivity(), R.layout.setting_screen_receive_view_item, this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the plan list each time the fragment becomes visible again.
        if (!hidden) {
            mPresenter.getKdsPlanList();
        }
    }

    @Override
    public void initViews() {
        tvTitle = getRootView().findViewById(R.id.tv_title);
        mList = getRootView().findViewById(R.id.rv_receive_goods);
        btnBack = getRootView().findViewById(R.id.iv_back_screen);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mList.setAdapter(settingScreenAdapter);
    }

    @Override
    public void initEvents() {

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is joined before the clear below; clearing first would send an
                // empty string.
                EventBus.getDefault().post(new ShowRecieveEvent(mStatus, 2, getPlanStr()));
                planStrList.clear();
            }
        });
    }

    /**
     * Joins with "|" and no trailing separator, e.g. ["3","7","12"] gives "3|7|12"; an empty list
     * gives "".
     */
    private String getPlanStr() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < planStrList.size(); i++) {
            stringBuilder.append(planStrList.get(i));
            if (i != planStrList.size() - 1) {
                stringBuilder.append("|");
            }
        }

        return stringBuilder.toString().trim();
    }

    @Override
    public void initInject() {
        DaggerSettingComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    @Override
    public void initData() {
        mPresenter.getKdsPlanList();
    }

    @Override
    public void getSuccess(List<KdsPlanEntity> list) {
        // Only plans also listed in the configured user plan string are shown.
        List<KdsPlanEntity> KdsPlanEntityList = distributePlan(list);

        // Drops selected ids whose plans are not in the filtered list, e.g. selection [3, 9] with
        // plans 3 and 5 shown becomes [3]; the new order follows the plan list, not the old
        // selection.
        List<String> tempPlanStrList = new ArrayList<>();
        for (int i = 0; i < KdsPlanEntityList.size(); i++) {
            if (planStrList.contains(String.valueOf(KdsPlanEntityList.get(i).getKdsPlanId()))) {
                tempPlanStrList.add(String.valueOf(KdsPlanEntityList.get(i).getKdsPlanId()));
            }
        }
        planStrList = tempPlanStrList;

        // Rebinds so every row consults the pruned selection.
        settingScreenAdapter.reLoadData(KdsPlanEntityList);
    }

    /**
     * 分发主方案
     *
     * @param list
     */
    private List<KdsPlanEntity> distributePlan(List<KdsPlanEntity> list) {
        List<KdsPlanEntity> KdsPlanEntityList = new ArrayList<>();
        // An empty input or an empty configured string yields an empty list, so no rows are shown.
        if (EmptyUtils.isNotEmpty(list)) {
            //存在主方案分发.拿到主方案id数组 用 | 切割, 和当前的id做对比
            String planListUser = KdsServiceManager.getConfigService().getPlanListUser();
            if (EmptyUtils.isNotEmpty(planListUser)) {
                // Matching is by exact string, e.g. config "3|7" and plan id 7 compares "7" with
                // "7"; input order is kept, and the break adds each plan at most once.
                String[] planIds = planListUser.split("\\|");
                for (KdsPlanEntity kdsPlan : list) {
                    String currPlanId = String.valueOf(kdsPlan.getKdsPlanId());
                    for (String id : planIds) {
                        if (id.equals(currPlanId)) {
                            KdsPlanEntityList.add(kdsPlan);
                            break;
                        }
                    }
                }
            }
        }

        return KdsPlanEntityList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showScreen(ShowRecieveEvent event) {
        // Only type 1 events are handled here.
        if (event.type == 1) {
            mPlanStr = event.planStr;
            // The selection is replaced, not merged; a null planStr leaves it empty, while an
            // empty string splits into one empty id.
            planStrList.clear();
            if (mPlanStr != null) {
                String[] planStr = mPlanStr.split("\\|");
                for (int i = 0; i < planStr.length; i++) {
                    planStrList.add(planStr[i]);
                }
            }
            mStatus = event.status;
            switch (event.status) {
                case SCREEN_ONE:
                    setTitle(getString(R.string.setting_screen_one));
                    break;
                case SCREEN_TWO:
                    setTitle(getString(R.string.setting_screen_two));
                    break;
                case SCREEN_THREE:
                    setTitle(getString(R.string.setting_screen_three));
                    break;
                case SCREEN_FOUR:
                    setTitle(getString(R.string.setting_screen_four));
                    break;

                default:
                    break;
            }
        }
    }

    public void setTitle(String id) {
        // The screen name fills the format string's placeholder; tvTitle is only set in initViews,
        // so this needs the views to exist.
        tvTitle.setText(String.format(getString(R.string.setting_screen_recieve_plan), id));
    }

    @Override
    public boolean isContain(String planId) {
        return planStrList.contains(planId);
    }

    @Override
    public void editSelectStatus(boolean isSelect, String planId) {
        if (isSelect) {
            // Keeps ids unique, so the remove below, which drops only the first match, clears an
            // id completely.
            if (!planStrList.contains(planId)) {
                planStrList.add(planId);
            }
        } else {
            planStrList.remove(planId);
        }
    }
}
