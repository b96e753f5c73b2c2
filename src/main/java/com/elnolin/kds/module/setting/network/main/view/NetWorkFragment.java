/*
 * Network settings page: a left-hand menu built from the current offline state, with up to four
 * routed detail fragments in a right-hand container. initVariables resolves the service and the
 * four fragments, and initViews then builds the menu, loads every fragment and selects the first
 * row. initEvents wires clicks that move the selection and show the matching fragment. The
 * presenter is injected through the setting component in initInject.
 */
package com.elnolin.kds.module.setting.network.main.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.DeviceUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.service.IOfflineService;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.common.MenuItemEntity;
import com.elnolin.kds.lib.widget.board.BoardLayout;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.di.component.DaggerSettingComponent;
import com.elnolin.kds.module.setting.network.main.NetWorkContract;
import com.elnolin.kds.module.setting.network.main.adapter.NetWorkAdapter;
import com.elnolin.kds.module.setting.network.main.presenter.NetWorkPresenter;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

public class NetWorkFragment extends BaseMvpFragment<NetWorkPresenter> implements NetWorkContract.View {

    /**
     * Shared with the adapter, so the selection flags set here are read when rows are rebound.
     */
    private List<MenuItemEntity> netWorkMenuList;
    private NetWorkAdapter netWorkAdapter;
    private BoardLayout blNetWork;

    /**
     * Row indexes map to these fragments in order: mode, device, pos, connect.
     */
    private ISupportFragment mNetWorkModeFragment;
    private ISupportFragment mNetWorkDeviceFragment;
    private ISupportFragment mNetWorkPosFragment;
    private ISupportFragment mNetWorkConnectFragment;

    private IOfflineService offlineService;

    @Override
    public int getContentLayoutID() {
        return R.layout.setting_net_work_fragment;
    }

    @Override
    public void initVariables() {
        // initViews fills this list and reads the service, so this method has to run first.
        this.netWorkMenuList = new ArrayList<>();
        offlineService = KdsServiceManager.getOfflineService();

        mNetWorkModeFragment = (ISupportFragment) RouterHelper.navigation("/setting/network/mode");
        mNetWorkDeviceFragment = (ISupportFragment) RouterHelper.navigation("/setting/network/device");
        mNetWorkPosFragment = (ISupportFragment) RouterHelper.navigation("/setting/network/pos");
        mNetWorkConnectFragment = (ISupportFragment) RouterHelper.navigation("/setting/network/connect");
    }

    @Override
    public void initViews() {
        blNetWork = getRootView().findViewById(R.id.bl_netWork);
        blNetWork.setTitle(getString(R.string.setting_netWork_setting));
        // Offline with a master gives four rows and offline without one gives three. Online mode
        // shows only the mode row.
        if (offlineService.isOffline()) {
            String ip = DeviceUtils.getIP(getActivity());
            // The format string takes the device IP as its argument, so the device row's title
            // includes the address.
            String title = String.format(getString(R.string.setting_net_work_device), ip);
            if (offlineService.hasKDSMaster()) {
                netWorkMenuList.add(new MenuItemEntity(R.drawable.ic_net_mode, getString(R.string.setting_net_work_mode), getString(R.string.setting_offline_mode)));
                netWorkMenuList.add(new MenuItemEntity(R.drawable.ic_device_type, title, getString((KdsServiceManager.getOfflineService().hasKDSMaster()) ? R.string.login_principal_kds : R.string.login_assistant_kds)));
                // The connection status here comes from the master service, while the three-row
                // branch reads the client service instead.
                netWorkMenuList.add(new MenuItemEntity(R.drawable.ic_host, getString(R.string.setting_net_work_pos), getString(KdsServiceManager.getOfflineService().getKDSMasterService().isConnectToServer() ? R.string.setting_connect_suc : R.string.login_no_connect)));
                netWorkMenuList.add(new MenuItemEntity(R.drawable.ic_visiting_status, getString(R.string.setting_net_work_connect)));
            } else {
                netWorkMenuList.add(new MenuItemEntity(R.drawable.ic_net_mode, getString(R.string.setting_net_work_mode), getString(R.string.setting_offline_mode)));
                netWorkMenuList.add(new MenuItemEntity(R.drawable.ic_device_type, title, getString((KdsServiceManager.getOfflineService().hasKDSMaster()) ? R.string.login_principal_kds : R.string.login_assistant_kds)));
                netWorkMenuList.add(new MenuItemEntity(R.drawable.ic_host, getString(R.string.setting_connect_master_kds), getString(KdsServiceManager.getOfflineService().getKDSClientService().isConnectToServer() ? R.string.setting_connect_suc : R.string.login_no_connect)));
            }
        } else {
            netWorkMenuList.add(new MenuItemEntity(R.drawable.ic_net_mode, getString(R.string.setting_net_work_mode), getString(R.string.setting_online_mode)));
        }
        // The adapter is created once and keeps a reference to the same list instance, which is
        // why the list is filled in place.
        if (netWorkAdapter == null) {
            netWorkAdapter = new NetWorkAdapter(mContext, R.layout.board_menu_item, netWorkMenuList);
        }
        blNetWork.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        blNetWork.getRecyclerView().setAdapter(netWorkAdapter);
        // All four fragments are loaded even when fewer rows exist. Index 0 makes the mode
        // fragment the one initially visible.
        loadMultipleRootFragment(R.id.fl_right, 0, mNetWorkModeFragment, mNetWorkDeviceFragment, mNetWorkPosFragment, mNetWorkConnectFragment);
        // Selects the first row to match the fragment shown above; the list always has at least
        // the mode row.
        netWorkMenuList.get(0).setSelected(true);
        netWorkAdapter.notifyItemChanged(0);
    }

    @Override
    public void initEvents() {
        // Assumes initViews has already created the adapter.
        netWorkAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Every row is cleared and rebound before the tapped one is set, so exactly one
                // row ends up selected.
                for (int i = 0; i < netWorkMenuList.size(); i++) {
                    netWorkMenuList.get(i).setSelected(false);
                    netWorkAdapter.notifyItemChanged(i);
                }
                netWorkMenuList.get(position).setSelected(true);
                netWorkAdapter.notifyItemChanged(position);
                // Positions follow the row order built in initViews; for example, tapping row 2 in
                // offline-with-master mode shows the pos fragment. In online mode only case 0 can
                // be reached.
                switch (position) {
                    case 0:
                        showHideFragment(mNetWorkModeFragment);
                        break;
                    case 1:
                        showHideFragment(mNetWorkDeviceFragment);
                        break;
                    case 2:
                        showHideFragment(mNetWorkPosFragment);
                        break;
                    case 3:
                        showHideFragment(mNetWorkConnectFragment);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void initInject() {
        // Builds the setting component on the shared API component and injects this fragment,
        // which supplies its presenter.
        DaggerSettingComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    @Override
    public void initData() {

    }
}
