/*
 * Lists the swipe-work-type stall plans and lets the user open one or add a new one. When the
 * fragment becomes visible it refreshes the guide text and asks the presenter for plans.
 * getKdsPlanListSuc then copies them into the list the adapter shares and toggles the list, the
 * tip and the add button. The add button first runs the permission check. When the check passes,
 * or when a row is tapped, the presenter fetches plan detail, and getPortSuc posts it on EventBus
 * as an EditStallEvent.
 */
package com.elnolin.kds.module.setting.swipestall.view;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.Utils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.offline.sdk.event.EditStallEvent;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.di.component.DaggerSettingComponent;
import com.elnolin.kds.module.setting.matchstall.adapter.SettingMatchStallAdapter;
import com.elnolin.kds.module.setting.swipestall.SettingSwipeStallContract;
import com.elnolin.kds.module.setting.swipestall.presenter.SettingSwipeStallPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingSwipeStallFragment extends BaseMvpFragment<SettingSwipeStallPresenter>
        implements SettingSwipeStallContract.View {
    private RecyclerView mList;
    private View btnAdd;
    private SettingMatchStallAdapter adapter;
    /**
     * This is the same list object given to the adapter in initViews. It is refilled in place
     * rather than reassigned, so the adapter keeps seeing current plans.
     */
    private List<KdsPlanEntity> kdsPlanEntities;
    private View topLine;
    private View bottomLine;
    private TextView tvTip;
    private TextView tvInfo;


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Plans are reloaded every time the fragment is shown again. The guide text formats the
        // swipe-stall name into the shared setting_guide template.
        if (!hidden) {
            tvTip.setText(String.format(Utils.getContext().getResources().getString(R.string.setting_guide)
                    , Utils.getContext().getResources().getString(R.string.setting_swipe_stall)));
            mPresenter.getKdsPlanList();
        }
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.setting_swipestall_fragment;
    }

    @Override
    public void initVariables() {
        // initViews hands this list to the adapter, so it has to exist by then.
        kdsPlanEntities = new ArrayList<>();
    }

    @Override
    public void initViews() {
        mList = getRootView().findViewById(R.id.lv_port_list);
        btnAdd = getRootView().findViewById(R.id.btn_add_port);
        adapter = new SettingMatchStallAdapter(getContext(), R.layout.setting_stall_list_view_item, kdsPlanEntities);
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mList.setAdapter(adapter);
        tvTip = getRootView().findViewById(R.id.tv_tip);
        topLine = getRootView().findViewById(R.id.view_tip_top);
        bottomLine = getRootView().findViewById(R.id.view_tip_bottom);
        tvInfo = getRootView().findViewById(R.id.tv_info);
        String tip = getString(R.string.setting_recieve_goods_match_tip);
        SpannableString spannableString = new SpannableString(getString(R.string.setting_recieve_goods_match_tip));
        float density = getResources().getDisplayMetrics().density;

        // The first 10 characters are drawn at 18dp and the rest at 16dp. Density converts dp to
        // pixels: at density 2.0 that gives 36px and 32px, floored to whole pixels.
        spannableString.setSpan(new AbsoluteSizeSpan((int) Math.floor(18 * density)), 0, 10,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new AbsoluteSizeSpan((int) Math.floor(16 * density)), 10, tip.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInfo.setText(spannableString);

    }

    @Override
    public void initEvents() {
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.checkPermission();
            }
        });

        adapter.setOnItemClickListener(onItemClickListener);
    }

    private MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            // position indexes kdsPlanEntities directly; this matches the adapter's rows because
            // the adapter was built on this same list.
            KdsPlanEntity kdsPlanEntity = kdsPlanEntities.get(position);
            // Same type value 2 as the add path, but the tapped plan's real id is sent instead of
            // 0.
            mPresenter.getPortDetail(kdsPlanEntity.getKdsPlanId(), 2);
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    @Override
    public void initData() {

    }

    @Override
    public void initInject() {
        DaggerSettingComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    @Override
    public void getKdsPlanListSuc(List<KdsPlanEntity> kdsPlanEntities) {
        // The parameter shadows the field and is a different list. Clearing and then calling
        // addAll swaps the contents while the adapter keeps its reference.
        this.kdsPlanEntities.clear();

        this.kdsPlanEntities.addAll(kdsPlanEntities);

        // With at least one plan, the list shows and the tip hides; the add button stays only
        // below 20 plans (19 keeps it, 20 hides it). With no plans, the list hides and the tip and
        // add button show.
        if (EmptyUtils.isNotEmpty(kdsPlanEntities)) {
            mList.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
            if (kdsPlanEntities.size() < 20) {
                btnAdd.setVisibility(View.VISIBLE);
            } else {
                btnAdd.setVisibility(View.GONE);
            }
        } else {
            mList.setVisibility(View.GONE);
            btnAdd.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
        }
        // Runs after either branch so the adapter redraws from the refilled list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void checkShopConfigSuc(Boolean hasPermission) {
        // When the check passes, detail is requested with id 0. Otherwise an alert explains the
        // missing permission.
        if (hasPermission) {
            mPresenter.getPortDetail(0L, 2);
        } else {
            showNoPermissionDialog();
        }
    }

    private void showNoPermissionDialog() {
        // The click handler is empty, so pressing the button triggers no further action here.
        MPAlertDialog mpAlertDialog = new MPAlertDialog(getActivity()
                , getString(R.string.tip), getString(R.string.setting_no_permission)
                , getString(R.string.i_know), null, null
                , MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {

            }
        });
        mpAlertDialog.show();
    }

    @Override
    public String getEntityId() {
        // Read from the account service on every call rather than cached, so the permission check
        // uses the current account.
        return KdsServiceManager.getAccountService().getAccountInfo().getEntityId();
    }

    @Override
    public String getUserId() {
        return KdsServiceManager.getAccountService().getAccountInfo().getUserId();
    }

    @Override
    public void getPortSuc(KdsPlanEntity data) {
        // WORK_TYPE_SWIPE matches the work type used to load the list. data is the detail for id 0
        // or for a tapped row, and 2 and 1 are passed as given.
        EventBus.getDefault().post(new EditStallEvent(2, 1, ConfigConstant.WORK_TYPE_SWIPE, data));
    }
}
