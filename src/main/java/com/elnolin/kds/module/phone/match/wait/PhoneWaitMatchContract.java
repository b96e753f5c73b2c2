/*
 * Links the wait-match screen to its presenter: the presenter loads merged dish entries by page
 * and takes doMatch requests for one dish or a list of dishes, while the view replaces or extends
 * its merged dish rows.
 */
package com.elnolin.kds.module.phone.match.wait;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.MatchMergeGoodsDishDO;

import java.util.List;

public interface PhoneWaitMatchContract {

    interface Presenter extends BasePresenter {

        void getDish(Integer pageNumber);

        void getMoreDish(Integer pageNumber);

        void doMatch(GoodsDishDO goodsDish);

        void doMatch(List<GoodsDishDO> goodsDishes);

    }

    interface View extends BaseView {

        void reloadMergeDish(List<MatchMergeGoodsDishDO> mergeDishList);

        void loadMoreMergeDish(List<MatchMergeGoodsDishDO> matchMergeGoodsDishDOS);

    }

}
