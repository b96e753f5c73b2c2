/*
 * Presenter fetches files by numeric type; the view can be told to refresh or to download a video
 * by URL.
 */
package com.elnolin.kds.module.takegoods.main.contract;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

public interface PublicityPlayContract {

    interface View extends BaseView {
        void change();
        void downVideo(String url);
    }

    interface Presenter extends BasePresenter {
        void getFile(int type);
    }
}
