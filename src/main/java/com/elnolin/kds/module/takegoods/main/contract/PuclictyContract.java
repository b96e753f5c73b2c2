/*
 * Presenter exposes a no-argument load call; the view exposes a no-argument success callback,
 * getSuc.
 */
package com.elnolin.kds.module.takegoods.main.contract;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

public interface PuclictyContract {

    interface View extends BaseView {

        void getSuc();
    }

    interface Presenter extends BasePresenter {

        void getPuclicty();

    }
}
