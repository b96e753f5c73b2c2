/*
 * Declares the swipe-mode dish service as an ARouter IProvider, so callers look it up through the
 * router rather than construct it. Its operations load, create and update GoodsDishDO records, and
 * query them by waiting, swiped, returned or merged state. They also change a dish's state by
 * swiping, marking or undoing either. doSwiped and doMark return a KdsHandleResult, which is the
 * type addUploadQueue accepts.
 */
package com.elnolin.kds.lib.core.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.KdsHandleResult;
import com.elnolin.kds.lib.entity.common.MergeGoodsDishDO;

import java.util.List;

public interface ISwipeDishService extends IProvider {

    void initData();

    public void doUnMark(GoodsDishDO goodsDish);

    List<MergeGoodsDishDO> getSwipeWaitMergeGoods(String goodType);

    List<GoodsDishDO> getSwipeWaitGoodsInMerge(String goodType);

    void createGoods(List<GoodsDishDO> goods);

    List<GoodsDishDO> getWaitStartGoods(int time, int type);

    List<GoodsDishDO> getWaitGoods();

    void updateGoodsDishs(List<GoodsDishDO> goodsDishs);

    void updateGoodsDish(GoodsDishDO goodsDish);

    List<GoodsDishDO> getSwipedGoods(int time, int type, boolean startCooking);

    /**
     * 获取已退菜列表
     *
     * @return 菜品列表
     */
    List<GoodsDishDO> getReturnedGoods(int time, int type);

    void doUnSwiped(GoodsDishDO goodsDish);

    KdsHandleResult doSwiped(GoodsDishDO goodsDish);

    KdsHandleResult doSwiped(GoodsDishDO goodsDish, int itemProgress);

    KdsHandleResult doMark(GoodsDishDO goodsDish);

    void addUploadQueue(KdsHandleResult handleResult);

    void upGoodsCache(GoodsDishDO dishDO);

    void upOrderModeGoods(List<GoodsDishDO> goods);

    List<GoodsDishDO> getScanDishs(String string);

}
