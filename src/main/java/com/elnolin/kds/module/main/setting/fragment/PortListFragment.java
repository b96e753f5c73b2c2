/*
 * Lists the stations for the current setting mode and shows an add button while there is room for
 * more. The mode comes from the hosting SystemSettingActivity. On creation and each time the
 * fragment is shown again, it sets the title and empty-list tip for that mode and asks the
 * presenter for the list. The presenter answers through receivePorts, which reloads the adapter
 * and toggles the add button.
 */
package com.elnolin.kds.module.main.setting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnolin.kds.library.sdk.android.BaseFragment;
import com.elnolin.kds.library.sdk.android.widget.xrecyclerview.XRecyclerView;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.setting.SystemSettingActivity;
import com.elnolin.kds.module.main.setting.adapter.PortListAdapter;
import com.elnolin.kds.module.main.setting.contract.PortListContract;
import com.elnolin.kds.module.main.setting.presenter.PortListPresenter;
import com.elnolin.kds.module.main.setting.widget.SettingFragTitle;

import java.util.ArrayList;
import java.util.List;

public class PortListFragment extends BaseFragment implements PortListContract.View {

    @BindView(R.id.xcvPortList)
    XRecyclerView xcvPortList;
    @BindView(R.id.sft_port_list)
    SettingFragTitle sftPortList;
    @BindView(R.id.rlPlanListEmpty)
    RelativeLayout rlPlanListEmpty;
    @BindView(R.id.tvNoListTip)
    TextView tvNoListTip;
    @BindView(R.id.btn_add_port)
    Button btnAddPort;

    private PortListAdapter adapter;
    private List<KdsPlanVo> planVos = new ArrayList<>();
    private PortListPresenter portListPresenter;
    /**
     * Mode 1 selects one title and tip pair; any other value selects the other.
     */
    private int selectMode;
    private SystemSettingActivity activity;

    public PortListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_port_list_view, null);
        ButterKnife.bind(this, view);
        // The presenter and the activity must be set before initRecycle, which uses both; the cast
        // fails if the host is not a SystemSettingActivity.
        portListPresenter = new PortListPresenter(this);
        //从activity获取模式
        activity = (SystemSettingActivity) getContext();
        initRecycle();
        return view;
    }

    private void initRecycle() {
        //模式 1 配菜，其他 划菜
        selectMode = activity.getCurrentSet();
        if (selectMode == 1) {
            sftPortList.setTitle("配菜档口");
            tvNoListTip.setText("当前暂无配菜档口，请点击下方按钮，进行添加");
        } else {
            sftPortList.setTitle("划菜档口");
            tvNoListTip.setText("当前暂无划菜档口，请点击下方按钮，进行添加");
        }
        adapter = new PortListAdapter(planVos, getContext());
        xcvPortList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The recycler shows rlPlanListEmpty in place of the list when the adapter has no items,
        // which is where the mode-specific tip appears.
        xcvPortList.setEmptyView(rlPlanListEmpty);
        xcvPortList.setAdapter(adapter);
        // The request result arrives later in receivePorts.
        portListPresenter.portList(selectMode);
    }

    @Override
    public void receivePorts(List<KdsPlanVo> retlist) {
        //得到列表数据，刷新列表展示
        adapter.reloadData(retlist);
        //档口数未达上限时显示添加按钮
        if (retlist.size() < 20) {
            // Example: 19 stations keep the add button visible; 20 or more hide it.
            btnAddPort.setVisibility(View.VISIBLE);
        } else {
            btnAddPort.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The activity's mode may have changed while the fragment was hidden, so the title, tip
        // and list are rebuilt from the current mode on every show.
        if (!hidden) {
            selectMode = activity.getCurrentSet();
            if (selectMode == 1) {
                sftPortList.setTitle("配菜档口");
                tvNoListTip.setText("当前暂无配菜档口，请点击下方按钮，进行添加");
            } else {
                sftPortList.setTitle("划菜档口");
                tvNoListTip.setText("当前暂无划菜档口，请点击下方按钮，进行添加");
            }
            portListPresenter.portList(selectMode);
        }

    }
}
