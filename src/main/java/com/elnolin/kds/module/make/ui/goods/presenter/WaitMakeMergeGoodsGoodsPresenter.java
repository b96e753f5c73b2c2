/*
 * Follows the same flow as the non-merge wait-make presenter but drives a MergeView: it fetches a
 * page of waiting dishes with getInstanceWaitMake, wraps each one as a category 1 GoodsDish and
 * refreshes the view. Its notice flag uses the same WAIT_MAKE_HAVE_DATA_NOTICE preference key, so
 * arming or disarming it here also affects the other wait-make presenter.
 */
package com.elnolin.kds.module.make.ui.goods.presenter;

import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.utils.SharedPreferences;
import com.elnolin.kds.library.sdk.android.utils.constants.SPConstants;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Dish;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.library.sdk.instanceprovider.bean.PageResult;
import com.elnolin.kds.module.make.ui.goods.contract.GoodsMakeContract;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class WaitMakeMergeGoodsGoodsPresenter implements GoodsMakeContract.WaitMakeMergeGoodsPresenter {
    private GoodsMakeContract.MergeView view;

    public WaitMakeMergeGoodsGoodsPresenter(GoodsMakeContract.MergeView view) {
        this.view = view;
    }

    @Override
    public void requestWaitMakeupDishList(int start, int limit) {
        PageResult<Instance> waitMakeDish = ServiceManager.service(IIntanceProvider.class).getInstanceWaitMake(start, limit);
        List<Instance> childVos = waitMakeDish.getData();
        List<GoodsDish> dishVos = new ArrayList<>();
        for (Instance db : childVos) {
            // This is an unchecked cast: any non-Dish instance returned by the provider throws
            // ClassCastException.
            Dish dishVo = (Dish) db;
            // category 1: waiting to be made
            GoodsDish dishVo1 = new GoodsDish(dishVo, 1);
            dishVos.add(dishVo1);
        }
        view.refreshOrderList(dishVos, waitMakeDish.hasNextPage, start);
    }

    @Override
    public void doInitDataChangeNotice() {
        // Sets the flag to true so that data arriving next is announced.
        SharedPreferences.Default.put(SPConstants.Default.WAIT_MAKE_HAVE_DATA_NOTICE, true);
    }

    @Override
    public void doPlayDataChangeNotice(List wemList) {
        if (EmptyUtils.isEmpty(wemList)) {
            SharedPreferences.Default.put(SPConstants.Default.WAIT_MAKE_HAVE_DATA_NOTICE, true);
        } else {
            // A missing key reads as false, so without a prior arm or an empty list the first data
            // is not announced.
            boolean isMark = SharedPreferences.Default.get(SPConstants.Default.WAIT_MAKE_HAVE_DATA_NOTICE, false);
            if (isMark) {
                // Trace: with the flag true and a list of three dishes, the flag becomes false and
                // playMessage fires. The next non-empty list finds false and stays silent.
                SharedPreferences.Default.put(SPConstants.Default.WAIT_MAKE_HAVE_DATA_NOTICE, false);
                view.playMessage();
            }
        }
    }
}
