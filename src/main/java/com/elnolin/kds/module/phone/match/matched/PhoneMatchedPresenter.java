/*
 * Loads matched dishes from the match-dish service on a shared background executor and hands them
 * to the view, which moves to the UI thread itself. A reload fetches from the start and passes the
 * view at most one page of 12 rows. Load-more fetches one page and appends it both to
 * mMatchedGoods and to the view. Both loads lock on the presenter, so they don't interleave over
 * mMatchedGoods. Unmatch also runs in the background, while reprint runs on the caller's thread.
 */
package com.elnolin.kds.module.phone.match.matched;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.service.IMatchDishService;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PhoneMatchedPresenter extends AbstractBasePresenter<PhoneMatchedContract.View> implements PhoneMatchedContract.Presenter {
    private List<GoodsDishDO> mMatchedGoods = new ArrayList<>();
    public final Integer mPageSize = 12;
    private IMatchDishService mMatchDishService;

    @Inject
    public PhoneMatchedPresenter() {
        mMatchDishService = KdsServiceManager.getMatchDishService();
    }


    @Override
    public void getMatchedGoods(final Integer pageNumber) {
        MPThreadManager.defaultService().execute(new Runnable() {
            public void run() {
                synchronized (PhoneMatchedPresenter.this) {
                    // Requests 12 × pageNumber rows from 0, e.g. 12 for page 1, then hands the
                    // view a new list of only the first min(12, size) rows.
                    mMatchedGoods = mMatchDishService.getMatchedGoods(0, mPageSize * pageNumber);

                    if (mMatchedGoods.isEmpty()) {
                        getView().reloadMatchedGoods(new ArrayList<GoodsDishDO>(mMatchedGoods));

                    } else {
                        getView().reloadMatchedGoods(new ArrayList<GoodsDishDO>(mMatchedGoods.subList(0, Math.min(mPageSize,mMatchedGoods.size()))));
                    }
                }
            }
        });
    }

    @Override
    public void getMoreMatchedGoods(final Integer pageNumber) {
        MPThreadManager.defaultService().execute(new Runnable() {
            public void run() {
                synchronized (PhoneMatchedPresenter.this) {
                    // The page index is pageNumber - 1, so page 2 asks for (1, 12).
                    List<GoodsDishDO> list = mMatchDishService.getMatchedGoods(pageNumber - 1, mPageSize);
                    mMatchedGoods.addAll(list);
                    getView().loadMore(list);
                }
            }
        });
    }


    @Override
    public void reprint(GoodsDishDO next) {
        mMatchDishService.reprint(next);
    }

    @Override
    public void unMatch(final GoodsDishDO goodsDishDO) {
        goodsDishDO.isSetMealSub();
        MPThreadManager.defaultService().execute(new Runnable() {
            public void run() {
                mMatchDishService.unMatch(goodsDishDO);
            }
        });


    }
}
