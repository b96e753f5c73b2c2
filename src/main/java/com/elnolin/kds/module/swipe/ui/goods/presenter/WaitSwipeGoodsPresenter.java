/*
 * Backs the wait-swipe screen. Sort categories are fetched over HTTP on an IO thread and delivered
 * to the view on the main thread. Menu dish pages are loaded synchronously from the instance
 * provider, and searches filter a list the caller already holds. A shared-preferences flag is
 * armed by doInitDataChangeNotice or by an empty list, and is cleared by the first non-empty list,
 * which also makes the view play its message once.
 */
package com.elnolin.kds.module.swipe.ui.goods.presenter;

import com.elnolin.kds.library.core.framework.net.api.HttpResultFun;
import com.elnolin.kds.library.core.framework.net.api.RequestCallback;
import com.elnolin.kds.library.core.framework.net.api.RetrofitService;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.utils.SharedPreferences;
import com.elnolin.kds.library.sdk.android.utils.constants.SPConstants;
import com.elnolin.kds.library.sdk.bean.DishSortDO;
import com.elnolin.kds.library.sdk.bean.MenuDish;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.library.sdk.instanceprovider.bean.MenuInstance;
import com.elnolin.kds.library.sdk.instanceprovider.bean.PageResult;
import com.elnolin.kds.module.swipe.api.SwipeApi;
import com.elnolin.kds.module.swipe.ui.goods.contract.WaitSwipeGoodsContract;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WaitSwipeGoodsPresenter implements WaitSwipeGoodsContract.Presenter {
    private WaitSwipeGoodsContract.View view;

    public WaitSwipeGoodsPresenter(WaitSwipeGoodsContract.View view) {
        this.view = view;
    }

    @Override
    public void getGoodsSort() {
        // The request runs on Schedulers.io(), and the response is mapped through HttpResultFun to
        // the list. observeOn(mainThread) makes onSuccess call the view on the UI thread.
        RetrofitService.getService(SwipeApi.class).getGoodSort()
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFun<List<DishSortDO>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback<List<DishSortDO>>(view) {
                    @Override
                    protected void onSuccess(List<DishSortDO> data) {
                        WaitSwipeGoodsPresenter.this.view.finishRequestLeftSortList(data);
                    }
                });
    }

    @Override
    public void requestDishListByMenu(String menuId, int pageNo, int everyPageSize) {
        // Blocking provider call on the caller's thread, filtered by menuId and paged by pageNo
        // and everyPageSize.
        PageResult<Instance> result = ServiceManager.service(IIntanceProvider.class).getInstanceWaitSwip(pageNo, everyPageSize, menuId);
        List<Instance> instanceList = result.getData();
        List<MenuDish> menuDishList = new ArrayList<>();
        for (Instance instance : instanceList) {
            // Every instance in this page must be a MenuInstance, or the cast throws.
            MenuInstance dish = (MenuInstance) instance;
            MenuDish menuDish = new MenuDish(dish, 1);
            menuDishList.add(menuDish);
        }
        view.refreshRequestDishCountList(menuDishList, result.hasNextPage, pageNo);
    }

    @Override
    public void requestDishListBySearch(String key, List<MenuDish> listData) {
        // An empty key returns the caller's list itself, unfiltered.
        if (EmptyUtils.isNotEmpty(key)) {
            // A HashSet drops dishes that are equal to one already added, so results follow the
            // set's iteration order and not the order of listData.
            HashSet<MenuDish> set = new HashSet<>();
            for (MenuDish menuDish : listData) {
                String dishName = menuDish.getNameSpell();
                // Case-insensitive substring match on the name spelling, so key "Ji" matches
                // spelling "xiaoji"; dishes with an empty spelling never match.
                if (EmptyUtils.isNotEmpty(dishName) && dishName.toLowerCase().contains(key.toLowerCase())) {
                    set.add(menuDish);
                }
            }

            // When nothing matches, the view gets an empty list rather than the original one.
            List<MenuDish> menuDishListSearch = new ArrayList<>();
            if (EmptyUtils.isNotEmpty(set)) {
                Iterator<MenuDish> iterator = set.iterator();
                while (iterator.hasNext()) {
                    MenuDish menuDish = iterator.next();
                    menuDishListSearch.add(menuDish);
                }
            }
            view.finishRequestSearch(menuDishListSearch);

        } else {
            view.finishRequestSearch(listData);
        }
    }

    @Override
    public void doInitDataChangeNotice() {
        // Arms the flag so that the next non-empty list passed to doPlayDataChangeNotice plays the
        // message.
        SharedPreferences.Default.put(SPConstants.Default.WAIT_SWIPE_HAVE_DATA_NOTICE, true);
    }

    @Override
    public void doPlayDataChangeNotice(List data) {
        // An empty list re-arms the flag, so a later transition from empty to non-empty triggers
        // the message again.
        if (EmptyUtils.isEmpty(data)) {
            SharedPreferences.Default.put(SPConstants.Default.WAIT_SWIPE_HAVE_DATA_NOTICE, true);
        } else {
            // Defaults to false when the flag has never been stored, so without arming, data alone
            // never plays the message.
            boolean isMark = SharedPreferences.Default.get(SPConstants.Default.WAIT_SWIPE_HAVE_DATA_NOTICE, false).booleanValue();
            // A cleared flag means the message already played since the last empty list, so
            // repeated non-empty refreshes stay silent.
            if (isMark) {
                //数据不为空且已标记：清除标记并播放提示
                SharedPreferences.Default.put(SPConstants.Default.WAIT_SWIPE_HAVE_DATA_NOTICE, false);
                view.playMessage();
            }
        }
    }
}
