/*
 * Declares the view and presenter pair for loading all goods as category records and for looking
 * up balance records for a chosen list of ids.
 */
package com.elnolin.kds.module.setting.cleangoods.contract;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.clean.CategoryMenuVo;
import com.elnolin.kds.lib.entity.clean.MenuBalanceVo;

import java.util.List;

public interface CleanGoodsSearchContract {


    interface View extends BaseView {

        void getAllSuc(List<CategoryMenuVo> result);

        /**
         * oIds is the same list given to getMenuBlanceList, returned with the results so the view
         * can match them to its request.
         */
        void getMenuBlanceListSuc(List<String> oIds, List<MenuBalanceVo> result);

    }

    interface Presenter extends BasePresenter{
        void getAllGoods();

        void getMenuBlanceList(List<String> oId);
    }
}
