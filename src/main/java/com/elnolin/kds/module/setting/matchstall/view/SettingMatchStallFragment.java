/*
 * Shows the plan list for one type and reloads it through the presenter whenever the type is set
 * or the fragment is shown again. The title, guide text and header image depend on whether type
 * equals ConfigConstant.WORK_TYPE_MANUF. Loaded plans are copied into kdsPlanEntities, the list
 * the adapter was built on, and then the adapter is notified. Tapping a row fetches that plan's
 * detail. Tapping add first checks permission, then either fetches the detail with id 0 or shows a
 * dialog. Every fetched detail is posted on the default EventBus as an EditStallEvent. initViews
 * needs kdsPlanEntities to be non-null, so initVariables must run before it.
 */
package com.elnolin.kds.module.setting.matchstall.view;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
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
import com.elnolin.kds.module.setting.matchstall.SettingMatchStallContract;
import com.elnolin.kds.module.setting.matchstall.adapter.SettingMatchStallAdapter;
import com.elnolin.kds.module.setting.matchstall.presenter.SettingMatchStallPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingMatchStallFragment extends BaseMvpFragment<SettingMatchStallPresenter> implements SettingMatchStallContract.View {
    /**
     * Passed to the adapter in initViews and refilled in place by getKdsPlanListSuc. The row click
     * handler also indexes into it, so the visible rows and the clicked item come from the same
     * list.
     */
    private List<KdsPlanEntity> kdsPlanEntities;
    private SettingMatchStallAdapter adapter;
    private RecyclerView mList;
    private TextView tvTitle;
    private TextView tvTip;
    private View btnAdd;
    private View topLine;
    private View bottomLine;
    private TextView tvInfo;
    private ImageView ivHead;

    /**
     * 菜品档口类型
     */
    private int type;


    /**
     * The bounds check drops any position outside 0..size-1, including every click while the list
     * is empty. Otherwise it requests the detail of the plan at that position.
     */
    private MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            if (!EmptyUtils.isEmpty(kdsPlanEntities) && position >= 0 && position <= kdsPlanEntities.size() - 1) {
                KdsPlanEntity kdsPlanEntity = kdsPlanEntities.get(position);
                mPresenter.getPortDetail(kdsPlanEntity.getKdsPlanId(), type);
            }
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            // Returning false leaves long presses unconsumed.
            return false;
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again, so each re-show refreshes the texts
        // and reloads the list. Hiding does nothing.
        if (!hidden){
            setView();
        }
    }

    private void setView(){
        // Skipped until initViews has set tvTitle and injection has supplied the presenter. A
        // setType call before then only stores the type, and the list loads on a later setView,
        // for example when the fragment is shown again.
        if (tvTitle != null && mPresenter != null) {
            // For WORK_TYPE_MANUF the title is setting_make_stall, and setting_guide is formatted
            // with that title. Any other type value takes the setting_match_stall branch.
            if (type == ConfigConstant.WORK_TYPE_MANUF) {
                String title = Utils.getContext().getResources().getString(R.string.setting_make_stall);
                tvTitle.setText(title);
                tvTip.setText(String.format(Utils.getContext().getResources().getString(R.string.setting_guide), title));
                ivHead.setBackgroundResource(R.drawable.ic_make_list);
            } else {
                String title = Utils.getContext().getResources().getString(R.string.setting_match_stall);
                tvTitle.setText(title);
                tvTip.setText(String.format(Utils.getContext().getResources().getString(R.string.setting_guide), title));
                ivHead.setBackgroundResource(R.drawable.ic_match_list);
            }
            // Reloads on every call, so each setType or re-show starts a fresh request.
            mPresenter.getKdsPlanList(type);
        }
    }


    @Override
    public int getContentLayoutID() {
        return R.layout.setting_matchstall_fragment;
    }

    @Override
    public void initVariables() {
        kdsPlanEntities = new ArrayList<>();

    }

    @Override
    public void initViews() {
        tvTitle = getRootView().findViewById(R.id.tv_title);
        tvTip = getRootView().findViewById(R.id.tv_tip);
        mList = getRootView().findViewById(R.id.lv_port_list);
        btnAdd = getRootView().findViewById(R.id.btn_add_port);
        adapter = new SettingMatchStallAdapter(getContext(), (R.layout.setting_stall_list_view_item), kdsPlanEntities);
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mList.setAdapter(adapter);
        topLine = getRootView().findViewById(R.id.view_tip_top);
        bottomLine = getRootView().findViewById(R.id.view_tip_bottom);
        tvInfo = getRootView().findViewById(R.id.tv_info);
        ivHead = getRootView().findViewById(R.id.iv_head);
        String text = getString(R.string.setting_recieve_goods_match_tip);
        SpannableString ss = new SpannableString(getString(R.string.setting_recieve_goods_match_tip));
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in pixels: 18 and 16 multiplied by the screen density, then floored. At
        // density 2.0 they are 36 px and 32 px; at 1.5 they are 27 px and 24 px.
        AbsoluteSizeSpan titleSpan = new AbsoluteSizeSpan((int) Math.floor(18 * density));
        AbsoluteSizeSpan contentSpan = new AbsoluteSizeSpan((int) Math.floor(16 * density));
        // The first 10 characters get the larger size and the rest get the smaller one. The tip
        // string must be at least 10 characters long, otherwise setSpan throws an
        // IndexOutOfBoundsException.
        ss.setSpan(titleSpan, 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(contentSpan, 10, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInfo.setText(ss);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvents() {
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding always goes through the permission check, and the answer arrives in
                // checkShopConfigSuc.
                mPresenter.checkPermission();
            }
        });
        adapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void initInject() {
        // Builds the setting component on the shared API component and injects this fragment,
        // which fills mPresenter.
        DaggerSettingComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }


    @Override
    public void getKdsPlanListSuc(List<KdsPlanEntity> kdsPlanEntitiesz) {

        // The list is cleared and refilled instead of reassigned, because the adapter was built on
        // this same list object.
        kdsPlanEntities.clear();
        kdsPlanEntities.addAll(kdsPlanEntitiesz);
        if (EmptyUtils.isNotEmpty(kdsPlanEntitiesz)) {
            mList.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);

            // at most 20 stalls can be added
            if (kdsPlanEntitiesz.size() < 20) {
                // With 19 plans the add button stays visible. At 20 or more plans it is hidden.
                btnAdd.setVisibility(View.VISIBLE);
            } else {
                btnAdd.setVisibility(View.GONE);
            }
        } else {
            // Empty result: the list is hidden, the guide tip and bottom line are shown, and the
            // add button stays available.
            mList.setVisibility(View.GONE);
            btnAdd.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void checkShopConfigSuc(Boolean data) {
        // true leads to a detail request with id 0, whose result reaches getPortSuc the same way a
        // row tap does. false only shows the dialog.
        if (data) {
            mPresenter.getPortDetail(0, type);
        } else {
            showNoPermissionDialog();
        }
    }

    private void showNoPermissionDialog() {
        // Single-button alert whose click listener does nothing; the dialog is only shown.
        MPAlertDialog mpAlertDialog = new MPAlertDialog(getActivity(),
                getString(R.string.tip),
                getString(R.string.setting_no_permission),
                getString(R.string.i_know), null,
                null,
                MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {

            }
        });
        mpAlertDialog.show();
    }

    @Override
    public String getEntityId() {
        // Read from the account service on every call. The presenter calls this when
        // checkPermission runs.
        return KdsServiceManager.getAccountService().getAccountInfo().getEntityId();
    }

    @Override
    public String getUserId() {
        return KdsServiceManager.getAccountService().getAccountInfo().getUserId();
    }

    @Override
    public void getPortSuc(KdsPlanEntity kdsPlanEntity) {
        // Posts the fetched plan together with the current type. The same event is posted both for
        // a tapped row and for a new plan requested with id 0.
        EventBus.getDefault().post(new EditStallEvent(2, 1, type, kdsPlanEntity));
    }

    /**
     * Stores the type and then calls setView, which does nothing but keep the type until the views
     * and presenter exist.
     */
    public void setType(int type){
        this.type = type;
        setView();

    }
}
