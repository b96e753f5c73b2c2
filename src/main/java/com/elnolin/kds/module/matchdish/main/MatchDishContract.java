/*
 * MVP contract: the presenter checks a permission, and the view receives either the Boolean result
 * or a failure callback.
 */
package com.elnolin.kds.module.matchdish.main;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

public interface MatchDishContract {

    interface View extends BaseView {

        void getCleanCodePermissionFail();

        void getCleanCodePermissionSuc(Boolean result);

    }

    interface Presenter extends BasePresenter {

        void checkCleanCodePermission();

    }

}
