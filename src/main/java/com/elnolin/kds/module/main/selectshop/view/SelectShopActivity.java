/*
 * Host screen that reads its launch extras and shows a routed workshop fragment as its root
 * content. initViews reads "from" (FROM_LOGIN when missing) and the optional "normal" and "lose"
 * strings. It copies them into a map under the keys "from", "nor" and "lo" and asks the router for
 * "/setting/workshop" with that map. Injection goes through the main Dagger component, built on
 * the shared API component.
 */
package com.elnolin.kds.module.main.selectshop.view;

import android.content.Intent;

import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.activity.KdsBaseMvpActivity;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.di.component.DaggerMainComponent;
import com.elnolin.kds.module.main.selectshop.SelectShopContract;
import com.elnolin.kds.module.main.selectshop.presenter.SelectShopPresenter;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.ISupportFragment;

public class SelectShopActivity extends KdsBaseMvpActivity implements IBaseMvpActivity<SelectShopPresenter>, SelectShopContract.View {


    /**
     * Used for the "from" extra when the launching intent does not carry one.
     */
    private static final int FROM_LOGIN = 1;
    /**
     * Null until the first initViews routes to the fragment; later calls reuse this instance
     * instead of routing again.
     */
    private ISupportFragment mSelectWorkShopFragment;

    @Override
    public int getContentLayoutID() {
        return R.layout.main_select_shop_activity;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        Intent intent = getIntent();

        int from = intent.getIntExtra("from", FROM_LOGIN);

        String nor = intent.getStringExtra("normal");

        String lo = intent.getStringExtra("lose");


        if (mSelectWorkShopFragment == null) {
            Map<String, Object> map = new HashMap<>();
            map.put("from", from);
            // Empty or missing extras are left out of the map, so the fragment gets no key at all
            // rather than a null or blank value.
            if (EmptyUtils.isNotEmpty(nor)) {
                map.put("nor", nor);
            }

            if (EmptyUtils.isNotEmpty(lo)) {
                map.put("lo", lo);
            }

            mSelectWorkShopFragment = (ISupportFragment) RouterHelper.navigation(this, "/setting/workshop", map);

            loadRootFragment(R.id.select_shop_con, mSelectWorkShopFragment, false, true);
        } else {
            // On later calls the cached fragment is swapped back in, so the extras read in this
            // call are not passed on again.
            replaceFragment(mSelectWorkShopFragment, false);
        }

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initInject() {
        DaggerMainComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public SelectShopPresenter getPresenter() {
        return null;
    }

}
