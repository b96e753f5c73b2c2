/*
 * Presenter requests the pick list for a given code; the view receives not-taken labels, picked
 * labels and the current code's label.
 */
package com.elnolin.kds.module.takegoods.main.contract;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

import java.util.List;

public interface TakeGoodsContract {

    interface View extends BaseView {
        void getSuc(List<String> notTakeCodes, List<String> pickCodes, String currentCodeStr);

    }

    interface Presenter extends BasePresenter {
        void getPickList(String code);

    }
}
