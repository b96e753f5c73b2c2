/*
 * Loads pages of waiting instances the same way the swiped presenter does, tagging each OrderDish
 * with 1. It also manages the stored flag WAIT_SWIPE_HAVE_DATA_NOTICE, which gates the view's
 * sound prompt. doInitDataChangeNotice arms the flag. doPlayDataChangeNotice re-arms it on an
 * empty list; on a non-empty list with the flag armed, it clears the flag and calls playMessage.
 * The prompt therefore plays once per change from empty (or from init) to non-empty, not on every
 * refresh.
 */
package com.elnolin.kds.module.swipe.ui.order.presenter;

import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.utils.SharedPreferences;
import com.elnolin.kds.library.sdk.android.utils.constants.SPConstants;
import com.elnolin.kds.library.sdk.bean.OrderDish;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Order;
import com.elnolin.kds.library.sdk.instanceprovider.bean.PageResult;
import com.elnolin.kds.module.swipe.ui.order.contract.WaitSwipeOrderContract;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class WaitSwipeOrderPresenter implements WaitSwipeOrderContract.Presenter {

    private WaitSwipeOrderContract.View view;

    public WaitSwipeOrderPresenter(WaitSwipeOrderContract.View view) {
        this.view = view;
    }

    @Override
    public void requestWaitBlipOrderList(int currentPage, int pageSize) {
        PageResult<Instance> listPageResult = ServiceManager.service(IIntanceProvider.class).getInstanceWaitSwip(currentPage, pageSize);
        List<Instance> instanceList = listPageResult.getData();
        List<OrderDish> goodsDishList = new ArrayList<>();
        for (Instance order : instanceList) {
            OrderDish goodsDish = new OrderDish((Order) order, 1);
            goodsDishList.add(goodsDish);

        }
        view.refreshOrderList(goodsDishList, listPageResult.hasNextPage, currentPage);
    }

    @Override
    public void doInitDataChangeNotice() {
        // Arming at start makes the first non-empty list the presenter sees play the prompt once.
        SharedPreferences.Default.put(SPConstants.Default.WAIT_SWIPE_HAVE_DATA_NOTICE, true);
    }

    @Override
    public void doPlayDataChangeNotice(List data) {
        // Example: an empty list sets the flag to true. A following list with 2 items reads true,
        // sets false and plays the prompt. Later non-empty lists read false and stay silent until
        // an empty list arrives again.
        if (EmptyUtils.isEmpty(data)) {
            SharedPreferences.Default.put(SPConstants.Default.WAIT_SWIPE_HAVE_DATA_NOTICE, true);
        } else {
            //列表有数据时，若已标记待提醒则播放提示
            boolean isMark = SharedPreferences.Default.get(SPConstants.Default.WAIT_SWIPE_HAVE_DATA_NOTICE, false);
            if (isMark) {
                //有是数据才能播放
                SharedPreferences.Default.put(SPConstants.Default.WAIT_SWIPE_HAVE_DATA_NOTICE, false);
                view.playMessage();
            }

        }

    }

}
