/*
 * Links the data sync presenter with a view told of success or failure by an int type: 1 is the
 * refresh and 2 is the upload.
 */
package com.elnolin.kds.module.setting.updata;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

public interface UpdataContract {
    interface Presenter extends BasePresenter {

        void upLoad(boolean isLoadSuc);

        void upData();
    }

    interface View extends BaseView {
        void suc(int type);

        void onError(int type, String msg);
    }
}
