/*
 * Lists the shops passed in as a JSON string and lets the user confirm one to start working in. A
 * row's start action calls startWorking with a member id and a shop name, and this shows a
 * confirmation dialog. Confirming passes the id to the presenter, whose login request ends in
 * doLoginSuccess. That callback resets the push and config services, routes to /phone/initData and
 * finishes the host activity. initVariables casts the host to PhoneSelectShopActivity, so the
 * fragment has to be hosted by that activity.
 */
package com.elnolin.kds.module.phone.workshop.fragment.normal;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.login.LoginEntity;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.di.component.DaggerPhoneComponent;
import com.elnolin.kds.module.phone.workshop.adapter.PhoneWorkShopNormalAdapter;
import com.elnolin.kds.module.phone.workshop.view.PhoneSelectShopActivity;

import java.util.ArrayList;
import java.util.List;

public class PhoneNormalWorkFragment extends BaseMvpFragment<PhoneNormalWorkPresenter> implements PhoneNormalWorkContract.View, PhoneWorkShopNormalAdapter.StartWorkingClick {

    private RecyclerView rlAddedShop;
    private PhoneWorkShopNormalAdapter normalAdapter;

    private List<ShopEntity> norList;
    private String norStr;
    /**
     * Mode read from the "mode" argument, defaulting to 0. The adapter reads it back through
     * getMode.
     */
    private int status;

    private PhoneSelectShopActivity activity;

    @Override
    public int getContentLayoutID() {
        return R.layout.phone_normal_work_fragment;
    }

    @Override
    public void initVariables() {
        // startWorking checks this cached activity before it shows a dialog.
        activity = (PhoneSelectShopActivity) getActivity();
        norList = new ArrayList<>();
        normalAdapter = new PhoneWorkShopNormalAdapter(getActivity(), R.layout.phone_work_shop_normal_item, this);
        // The "nor" argument holds a JSON array of ShopEntity objects, which initData parses.
        norStr = getArguments().getString("nor");
        status = getArguments().getInt("mode", 0);
    }

    @Override
    public void initViews() {
        rlAddedShop = getRootView().findViewById(R.id.rcv_added_shop);
        rlAddedShop.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        rlAddedShop.setAdapter(normalAdapter);
    }

    @Override
    public void initInject() {
        DaggerPhoneComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {
        norList.clear();
        // Clearing the list first stops a repeated initData call from adding duplicate rows.
        norList.addAll(JSONArray.parseArray(norStr, ShopEntity.class));
        normalAdapter.reLoadData(norList);
        normalAdapter.notifyDataSetChanged();
    }

    @Override
    public void startWorking(final String memberUserId, String shopName) {
        // No dialog is shown once the host is gone or finishing, because showing a window on a
        // finishing activity can fail.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The shop name is filled into the setting_select_shop format string. The cancel label is
        // passed separately from the array, which holds only the confirm item.
        new MPAlertDialog(getActivity(), getString(R.string.tip),
                String.format(getString(R.string.setting_select_shop), shopName),
                getString(R.string.cancel),
                new String[]{getString(R.string.confirm)},
                null, MPAlertDialog.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Only position 0, the confirm entry, starts the request.
                        if (position == 0) {
                            // memberUserId is final so that the anonymous listener can capture it.
                            mPresenter.startWorking(memberUserId);
                        }
                    }
                }).show();
    }

    @Override
    public int getMode() {
        return status;
    }

    @Override
    public void doLoginSuccess(LoginEntity loginEntity) {
        // By the time this runs, the presenter has already stored the new account and token. Push
        // setup and the config clear happen before the navigation.
        KdsServiceManager.getPushService().init(getActivity());
        KdsServiceManager.getConfigService().clear();
        RouterHelper.navigation("/phone/initData");
        // Finishing the host closes the shop-selection screen once the next route has been opened.
        getActivity().finish();

    }
}
