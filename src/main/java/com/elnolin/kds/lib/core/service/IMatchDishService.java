/*
 * Matching contract exposed as an ARouter IProvider, built in parallel to IManuFDishService. It
 * updates merged and per-screen dishes, counts and lists dishes by state, and pages through
 * waiting and matched dishes. It matches, force-matches, marks and reprints dishes, and sums goods
 * per menu ID.
 */
package com.elnolin.kds.lib.core.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elnolin.kds.lib.entity.common.AbstractInstanceHandler;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.GoodsSumVo;
import com.elnolin.kds.lib.entity.common.KdsHandleResult;
import com.elnolin.kds.lib.entity.common.MatchMergeGoodsDishDO;

import java.util.List;
import java.util.Map;

public interface IMatchDishService extends IProvider {
    void initData();

    void updateMergeDish(GoodsDishDO goodsDishDO);

    void updateMergeDishs(List<GoodsDishDO> dishList);

    void updateScreenDish(GoodsDishDO goodsDishDO);

    void updateScreenDishs(List<GoodsDishDO> dishList);

    int getPhoneMatchedGoods();

    int getPhoneReturnedGoods();

    int getWaitMatchCount();

    /**
     * Screen dishes are looked up by a String plan ID here, while doScreenMatch takes a String
     * screen ID.
     */
    List<GoodsDishDO> getWaitMatchScreenDish(String planId);

    List<GoodsDishDO> getMatchedGoods();

    List<GoodsDishDO> getReturnedGoods();

    /**
     * Paged reads take an offset and a limit, so with a limit of 20 a caller asks for offsets 0,
     * 20 and 40 to walk the list.
     */
    List<GoodsDishDO> getNormalDish4WaitMatchByOffset(int offset, int limit);

    List<GoodsDishDO> getNormalWaitStartByOffset(int offset, int limit);

    /**
     * Takes finishOffset and finishMax to page through matched dishes, unlike the unpaged overload
     * above.
     */
    List<GoodsDishDO> getMatchedGoods(int finishOffset, int finishMax);

    List<GoodsDishDO> getScanDishs(String barcode);

    void unMatch(GoodsDishDO goodsDishDO);

    void doScreenMatch(String screenId, GoodsDishDO goodsDishDO);

    void doMatch(GoodsDishDO goodsDishDO);

    void doForceMatch(GoodsDishDO goodsDishDO);

    /**
     * The only action in this interface that returns a KdsHandleResult; doUnMark and the match
     * methods return void.
     */
    KdsHandleResult doMark(GoodsDishDO goodsDishDO);

    void doUnMark(GoodsDishDO goodsDishDO);

    List<MatchMergeGoodsDishDO> getMergeMainDish4WaitMatch();

    List<GoodsDishDO> getMergeMainDishSubs(MatchMergeGoodsDishDO MatchMergeGoodsDishDO);

    /**
     * Keyed by menu ID String, with a GoodsSumVo for each key.
     */
    Map<String, GoodsSumVo> getSumByMenuId();

    void reprint(AbstractInstanceHandler instanceHandlers);

    void reprintRetreat(AbstractInstanceHandler instanceHandler);

}
