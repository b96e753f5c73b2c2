/*
 * Loads dishes waiting to be matched, page by page, and hands them to the view. For each call it
 * picks merge or normal mode from the config service. Loading and matching run on the
 * MPThreadManager background pool, so view callbacks arrive off the main thread. In merge mode a
 * full reload fills a cached, filtered list, and later load-more calls slice that list. In normal
 * mode the service is queried by offset each time.
 */
package com.elnolin.kds.module.phone.match.wait;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.service.IMatchDishService;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.MatchMergeGoodsDishDO;
import com.elnolin.kds.lib.entity.event.PhoneGoodsCountChangeEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PhoneWaitMatchPresenter extends AbstractBasePresenter<PhoneWaitMatchContract.View> implements PhoneWaitMatchContract.Presenter {

    /**
     * Merge-mode cache of main dishes that have sub-dishes. Each merge reload rebuilds it and
     * merge load-more reads it, both while holding the presenter's lock.
     */
    private final List<MatchMergeGoodsDishDO> mMergeDishList = new ArrayList<>();

    /**
     * Page size of 12, used both for reload sizes and for load-more offsets.
     */
    private final Integer pageSize = 12;

    // 是否到开启合并系统状态
    private boolean maybeSwitchToMerge = true;

    private IMatchDishService mMatchDishService = KdsServiceManager.getMatchDishService();

    @Inject
    public PhoneWaitMatchPresenter() {
    }

    @Override
    public void getDish(final Integer pageNumber) {
        if (KdsServiceManager.getConfigService().isMergeSystem()) {
            getMergeDish(pageNumber);
        } else {
            getNormalDish(pageNumber);
        }
        // Posted as soon as the load is queued, before the background task has delivered anything
        // to the view.
        EventBus.getDefault().post(new PhoneGoodsCountChangeEvent());
    }

    private void getNormalDish(final Integer pageNumber) {
        MPThreadManager.defaultService().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    // Marks that a normal load happened, so the next merge load calls initData
                    // before it reads.
                    maybeSwitchToMerge = true;
                    // A reload starts at offset 0 and fetches every page up to pageNumber, so page
                    // 3 asks for 36 dishes.
                    List<GoodsDishDO> goodsDishDOS = mMatchDishService.getNormalDish4WaitMatchByOffset(0, pageNumber * pageSize);
                    getView().reloadMergeDish(MatchMergeGoodsDishDO.transToMergeList(goodsDishDOS, 1));
                }
            }
        });
    }

    private void getMergeDish(final Integer pageNumber) {
        MPThreadManager.defaultService().execute(new Runnable() {
            @Override
            public void run() {
                // Locks the presenter itself, so merge reloads and merge load-more calls do not
                // overlap on the cache and the flag.
                synchronized (PhoneWaitMatchPresenter.this) {
                    // 从非合并系统切换到合并系统需要重新加载数据
                    if (maybeSwitchToMerge) {
                        mMatchDishService.initData();
                        maybeSwitchToMerge = false;
                    }
                    List<MatchMergeGoodsDishDO> phoneMergeGoodsDishDOS = mMatchDishService.getMergeMainDish4WaitMatch();

                    // The cache is rebuilt on each load. The view gets copies, since the main thread
                    // reads them after this lock is released.
                    mMergeDishList.clear();
                    // 剔除没有子菜品的菜品
                    for (MatchMergeGoodsDishDO mmgddo : phoneMergeGoodsDishDOS) {
                        // Only dishes with sub-dishes reach the cache, so the page slices below
                        // count those dishes alone.
                        if (mmgddo.getSubsCount() != 0) {
                            mMergeDishList.add(mmgddo);
                        }
                    }
                    // An empty service result leaves the cache empty, so the empty copy is sent.
                    // Otherwise the first min(pageNumber * 12, cache size) dishes go out; page 2
                    // with 30 cached dishes sends 24.
                    if (phoneMergeGoodsDishDOS.isEmpty()) {
                        getView().reloadMergeDish(new ArrayList<MatchMergeGoodsDishDO>(mMergeDishList));
                    } else {
                        getView().reloadMergeDish(new ArrayList<MatchMergeGoodsDishDO>(mMergeDishList.subList(0, Math.min(pageNumber * pageSize, mMergeDishList.size()))));
                    }
                }
            }
        });
    }

    @Override
    public void getMoreDish(final Integer pageNumber) {
        if (KdsServiceManager.getConfigService().isMergeSystem()) {
            getMoreMergeDish(pageNumber);
        } else {
            getMoreNormalDish(pageNumber);
        }
    }

    private void getMoreNormalDish(final Integer pageNumber) {
        MPThreadManager.defaultService().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    // Load-more fetches a single page by offset, so page 3 asks for 12 dishes
                    // starting at 24.
                    List<GoodsDishDO> goodsDishDOS = mMatchDishService.getNormalDish4WaitMatchByOffset((pageNumber - 1) * pageSize, pageSize);
                    getView().loadMoreMergeDish(MatchMergeGoodsDishDO.transToMergeList(goodsDishDOS, 1));
                }
            }
        });
    }

    private void getMoreMergeDish(final Integer pageNumber) {
        MPThreadManager.defaultService().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (PhoneWaitMatchPresenter.this) {
                    // A page that starts past the end of the last reload's cache yields an empty
                    // list; page 3 (start 24) with 20 cached dishes is one such case.
                    if ((pageNumber - 1) * pageSize >= mMergeDishList.size()) {
                        getView().loadMoreMergeDish(new ArrayList<MatchMergeGoodsDishDO>());
                        return;
                    }
                    // The end is capped at the cache size, so page 2 of 20 cached dishes returns
                    // items 12 to 19.
                    getView().loadMoreMergeDish(new ArrayList<MatchMergeGoodsDishDO>(mMergeDishList.subList((pageNumber - 1) * pageSize, Math.min(pageNumber * pageSize, mMergeDishList.size()))));
                }
            }
        });
    }

    /**
     * Null is ignored; otherwise the match runs on the background pool with no callback to the
     * view.
     */
    @Override
    public void doMatch(final GoodsDishDO goodsDishDO) {
        if (goodsDishDO != null) {
            MPThreadManager.defaultService().execute(new Runnable() {
                @Override
                public void run() {
                    mMatchDishService.doMatch(goodsDishDO);
                }
            });
        }
    }

    @Override
    public void doMatch(final List<GoodsDishDO> goodsDishDOList) {
        if (goodsDishDOList != null) {
            MPThreadManager.defaultService().execute(new Runnable() {
                @Override
                public void run() {
                    for (GoodsDishDO gddo : goodsDishDOList) {
                        mMatchDishService.doMatch(gddo);
                    }
                }
            });
        }
    }
}
