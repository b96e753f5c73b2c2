/*
 * Shows the plans reported by NetWorkConnectPresenter in a vertical RecyclerView. initVariables
 * creates the backing list and adapter and initViews attaches that adapter, so initVariables must
 * run first. initInject fills mPresenter through the setting component. Each time the fragment
 * becomes visible through a hide/show change it asks the presenter to reload, and getSuc replaces
 * the list contents in place.
 */
package com.elnolin.kds.module.setting.network.connect.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.offline.sdk.bean.MasterKdsPlan;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.di.component.DaggerSettingComponent;
import com.elnolin.kds.module.setting.network.connect.NetWorkConnectContract;
import com.elnolin.kds.module.setting.network.connect.adapter.ClientConnectAdapter;
import com.elnolin.kds.module.setting.network.connect.presenter.NetWorkConnectPresenter;

import java.util.ArrayList;
import java.util.List;

public class NetWorkConnectFragment extends BaseMvpFragment<NetWorkConnectPresenter>
        implements NetWorkConnectContract.View {

    RecyclerView lvClient;
    private ClientConnectAdapter adapter;
    /**
     * The adapter holds this same list instance, so getSuc mutates it rather than assigning a new
     * list, which the adapter would never see.
     */
    private List<MasterKdsPlan> masterKdsPlans;

    @Override
    public int getContentLayoutID() {
        return R.layout.setting_net_work_connect_fragment;
    }

    @Override
    public void initVariables() {
        masterKdsPlans = new ArrayList<>();
        adapter = new ClientConnectAdapter(getActivity(), R.layout.setting_client_status_view_item, masterKdsPlans);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only on the transition to visible; hiding the fragment triggers no request.
        if (!hidden){
            mPresenter.getClients();
        }
    }

    @Override
    public void initViews() {
        lvClient = (RecyclerView) getRootView().findViewById(R.id.lv_client);
        lvClient.setLayoutManager(new LinearLayoutManager(getActivity()));
        lvClient.setAdapter(adapter);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initInject() {
        DaggerSettingComponent
                .builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    @Override
    public void getSuc(List<MasterKdsPlan> masterKdsPlans) {
        // Clear then addAll keeps the shared list instance; with three old plans and two new ones,
        // the list ends with exactly the two new plans before notifyDataSetChanged redraws every
        // row.
        this.masterKdsPlans.clear();
        this.masterKdsPlans.addAll(masterKdsPlans);
        adapter.notifyDataSetChanged();
    }
}
