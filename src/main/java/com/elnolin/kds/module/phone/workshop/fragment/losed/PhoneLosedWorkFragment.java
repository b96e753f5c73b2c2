/*
 * Shows a one-column list of shops that arrives as a JSON string argument, with
 * PhoneWorkShopLoseAdapter drawing each row. initVariables reads the argument and builds the
 * adapter. initViews attaches that adapter to the RecyclerView. initInject supplies the presenter,
 * and initData parses the JSON and reloads the adapter. initData depends on initVariables having
 * already set norStr, norList and the adapter. The injected presenter is never called from this
 * fragment.
 */
package com.elnolin.kds.module.phone.workshop.fragment.losed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.di.component.DaggerPhoneComponent;
import com.elnolin.kds.module.phone.workshop.adapter.PhoneWorkShopLoseAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhoneLosedWorkFragment extends BaseMvpFragment<PhoneLosedWorkPresenter> implements PhoneLosedWorkContract.View {

    private RecyclerView rlLosedShop;
    PhoneWorkShopLoseAdapter shopLoseAdapter;

    private List<ShopEntity> norList;
    private String norStr;

    @Override
    public int getContentLayoutID() {
        return R.layout.phone_losed_work_fragment;
    }

    @Override
    public void initVariables() {
        norList = new ArrayList<>();
        shopLoseAdapter = new PhoneWorkShopLoseAdapter(getActivity(), R.layout.phone_work_shop_lose_shop_item);
        // The "los" argument holds a JSON array of ShopEntity objects. It is only stored here and
        // is parsed later in initData.
        norStr = getArguments().getString("los");
    }

    @Override
    public void initViews() {
        rlLosedShop = getRootView().findViewById(R.id.rcv_losed_shop);
        // A GridLayoutManager with a span count of 1 lays the rows out as a single vertical
        // column.
        rlLosedShop.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        rlLosedShop.setAdapter(shopLoseAdapter);
    }

    @Override
    public void initInject() {
        // Builds the phone module's Dagger component from the shared API component and injects
        // this fragment, which sets the base class's presenter.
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
        // fastjson maps each array element to a ShopEntity. Clearing the list first stops a
        // repeated initData call from duplicating rows.
        norList.addAll(JSONArray.parseArray(norStr, ShopEntity.class));
        shopLoseAdapter.reLoadData(norList);
        // notifyDataSetChanged redraws every visible row after the reload.
        shopLoseAdapter.notifyDataSetChanged();
    }
}
