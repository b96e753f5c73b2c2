/*
 * Loads returned goods on a worker thread and passes them to the view in pages of 15. A reload
 * copies every returned item from the match-dish service into a cached list and sends the first
 * page. Later pages are cut from that cache, not fetched again. Both jobs lock the presenter, so
 * no page is cut while the cache is being refilled.
 */
package com.elnolin.kds.module.phone.match.returned;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.service.IMatchDishService;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.event.PhoneGoodsCountChangeEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PhoneReturnedPresenter extends AbstractBasePresenter<PhoneReturnedContract.View>
        implements PhoneReturnedContract.Presenter {

    /**
     * Holds the result of the last reload; getMoreReturnedGoods reads only this, so paging sees
     * just the items present at that reload.
     */
    private List<GoodsDishDO> returnedGoods = new ArrayList<>();
    private final Integer mPageSize = 15;

    private IMatchDishService mMatchDishService;

    @Inject
    public PhoneReturnedPresenter() {
        mMatchDishService = KdsServiceManager.getMatchDishService();
    }

    @Override
    public void getReturnedGoods() {
        MPThreadManager.defaultService().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (PhoneReturnedPresenter.this) {
                    returnedGoods.clear();
                    returnedGoods.addAll(mMatchDishService.getReturnedGoods());
                    if (returnedGoods.isEmpty()) {
                        getView().reloadReturnedGoods(new ArrayList<GoodsDishDO>(returnedGoods));
                    } else {
                        // Fewer than 15 items sends them all, e.g. 7 items gives subList(0, 7);
                        // the copy keeps the view off the cached list.
                        getView().reloadReturnedGoods(new ArrayList<GoodsDishDO>(returnedGoods.subList(0,
                                Math.min(mPageSize, returnedGoods.size()))));
                    }
                }
                // Posted after every reload, including an empty one, and outside the lock.
                EventBus.getDefault().post(new PhoneGoodsCountChangeEvent());
            }
        });
    }

    @Override
    public void getMoreReturnedGoods(final Integer pageNumber) {
        MPThreadManager.defaultService().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (PhoneReturnedPresenter.this) {
                    // A page that starts past the end, e.g. page 4 of 40 items starts at 45, which
                    // is at least 40, so an empty page tells the view there is no more.
                    if ((pageNumber - 1) * mPageSize >= returnedGoods.size()) {
                        getView().loadMore(new ArrayList<GoodsDishDO>());
                        return;
                    }
                    // For example, page 3 of 40 items covers 30 to 40, which is 10 items. A copy is
                    // sent, since the view reads it after this lock is released.
                    List<GoodsDishDO> subList = new ArrayList<GoodsDishDO>(returnedGoods.subList((pageNumber - 1) * mPageSize,
                            Math.min(pageNumber * mPageSize, returnedGoods.size())));
                    getView().loadMore(subList);
                }
            }
        });
    }
}
