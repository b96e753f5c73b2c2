/*
 * Declares a view and presenter pair that add no methods of their own, so each side offers only
 * what BaseView and BasePresenter already define.
 */
package com.elnolin.kds.module.setting.cleangoods.contract;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

public interface BatchCleanGoodsContract {

    interface View extends BaseView {


    }

    interface Presenter extends BasePresenter{


    }
}
