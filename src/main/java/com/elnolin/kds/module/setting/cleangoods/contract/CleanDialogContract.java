/*
 * Declares the view and presenter pair for a dialog that saves a number against a menu id; the
 * presenter takes the number as a Double, while the view receives an Integer result.
 */
package com.elnolin.kds.module.setting.cleangoods.contract;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

public interface CleanDialogContract {
    interface View extends BaseView {
        void save(Integer data);
    }

    interface Presenter extends BasePresenter{
        void saveNum(String menuId, Double num);
    }
}
