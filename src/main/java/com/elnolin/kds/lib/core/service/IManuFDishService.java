/*
 * Dish workflow contract over GoodsDishDO, exposed as an ARouter IProvider. It initialises data
 * and updates single, listed and merged dishes. It also lists dishes by stage or by barcode,
 * applies and reverses the action with doManuF and unManuF, and reprints an
 * AbstractInstanceHandler either normally or as a retreat.
 */
package com.elnolin.kds.lib.core.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elnolin.kds.lib.entity.common.AbstractInstanceHandler;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.MatchMergeGoodsDishDO;

import java.util.List;

public interface IManuFDishService extends IProvider {
    void initData();

    void updateManuFDish(GoodsDishDO goodsDishDO);

    /**
     * 更新合并菜（含拆分）
     *
     * @param dishList
     */
    void updateMergeManuFDishs(List<GoodsDishDO> dishList);

    void updateManuFDishs(List<GoodsDishDO> dishList);

    int getWaitManuFCount();

    List<GoodsDishDO> getWaitStartGoods();

    List<GoodsDishDO> getWaitManuFGoods();

    List<GoodsDishDO> getManuFedGoods();

    List<GoodsDishDO> getReturnedGoods();

    /**
     * This overload takes an int screen ID and a finishMax cap; the no-argument overload above
     * takes no limit.
     */
    List<GoodsDishDO> getManuFedGoods(int screenId, int finishMax);

    List<GoodsDishDO> getScanDishs(String barcode);

    void unManuF(GoodsDishDO goodsDishDO);

    /**
     * Takes an operator string as well as the dish, whereas unManuF takes only the dish.
     */
    void doManuF(GoodsDishDO goodsDishDO, String operator);

    /**
     * Merged main dishes come back as MatchMergeGoodsDishDO, and their sub-dishes are fetched one
     * main dish at a time with getMergeMainDishSubs.
     */
    List<MatchMergeGoodsDishDO> getMergeMainDish4WaitMake();

    List<GoodsDishDO> getMergeMainDishSubs(MatchMergeGoodsDishDO MatchMergeGoodsDishDO);

    void reprint(AbstractInstanceHandler instanceHandlers);

    void reprintRetreat(AbstractInstanceHandler instanceHandler);
}
