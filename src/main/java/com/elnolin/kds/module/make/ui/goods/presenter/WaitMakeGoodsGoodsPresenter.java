/*
 * Serves the wait-make screen: requestWaitMakeupDishList pulls a page of waiting dishes, tags each
 * one with category 1 and refreshes the view. The notice methods share a boolean stored in default
 * shared preferences under WAIT_MAKE_HAVE_DATA_NOTICE. The flag therefore outlives this presenter,
 * and the merge presenter uses the same key.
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

public class WaitMakeGoodsGoodsPresenter implements GoodsMakeContract.WaitMakeGoodsPresenter {
    private GoodsMakeContract.View view;

    public WaitMakeGoodsGoodsPresenter(GoodsMakeContract.View view) {
        this.view = view;
    }

    @Override
    public void requestWaitMakeupDishList(int start, int limit) {
        PageResult<Instance> waitMakeDish = ServiceManager.service(IIntanceProvider.class).getInstanceWaitMake(start, limit);
        List<Instance> childVos = waitMakeDish.getData();
        List<GoodsDish> dishVos = new ArrayList<>();
        for (Instance db : childVos) {
            Dish dishVo = (Dish) db;
            // category 1: waiting to be made
            GoodsDish dishVo1 = new GoodsDish(dishVo, 1);
            dishVos.add(dishVo1);
        }
        view.refreshOrderList(dishVos, waitMakeDish.hasNextPage, start);
    }

    @Override
    public void doInitDataChangeNotice() {
        // Arms the notice so the next non-empty list plays the sound; without this, the missing
        // key reads as false and the first data stays silent.
        SharedPreferences.Default.put(SPConstants.Default.WAIT_MAKE_HAVE_DATA_NOTICE, true);
    }

    @Override
    public void doPlayDataChangeNotice(List wemList) {
        // An empty list re-arms the flag, and a non-empty list plays once and then disarms it.
        // Example: the sequence [], [a], [a,b], [], [c] plays on [a] and on [c] only.
        if (EmptyUtils.isEmpty(wemList)) {
            SharedPreferences.Default.put(SPConstants.Default.WAIT_MAKE_HAVE_DATA_NOTICE, true);
        } else {
            boolean isMark = SharedPreferences.Default.get(SPConstants.Default.WAIT_MAKE_HAVE_DATA_NOTICE, false);
            if (isMark) {
                // The flag is cleared before playMessage, so further refreshes that still hold
                // data do not replay until an empty list re-arms it.
                SharedPreferences.Default.put(SPConstants.Default.WAIT_MAKE_HAVE_DATA_NOTICE, false);
                view.playMessage();
            }
        }
    }
}
