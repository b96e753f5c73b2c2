/*
 * Shows a fixed layout with one button that opens the shop selection route, and holds no data of
 * its own. The button is looked up in initViews and wired in initEvents, so views must be bound
 * before events are set. initInject builds the phone DI component on the shared API component and
 * injects the presenter before use.
 */
package com.elnolin.kds.module.phone.question.fragment;

import android.view.View;
import android.widget.Button;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.di.component.DaggerPhoneComponent;

import java.util.HashMap;
import java.util.Map;

public class PhoneShopEmptyFragment extends BaseMvpFragment<PhoneShopEmptyPresenter> implements PhoneShopEmptyContract.View {

    Button btnSelectShop;

    @Override
    public int getContentLayoutID() {
        return R.layout.phone_shop_empty_fragment;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        btnSelectShop = getRootView().findViewById(R.id.btn_select_shop);

    }

    @Override
    public void initEvents() {
        btnSelectShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route receives a single extra, status set to 1.
                Map<String, Object> map = new HashMap<>();
                map.put("status", 1);
                RouterHelper.navigation(getActivity(), "/phone/selectshop", map);
            }
        });
    }

    @Override
    public void initInject() {
        DaggerPhoneComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    @Override
    public void initData() {

    }
}
