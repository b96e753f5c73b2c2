/*
 * Declares the MVP pair for the swipe-dish main screen. The presenter loads user configs and
 * checks a clean-code permission, and the view supplies entity, user and work-mode values and
 * receives each result or failure.
 */
package com.elnolin.kds.module.swipedish.main;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.ConfigEntity;

import java.util.List;

public interface SwipeDishContract {

    interface View extends BaseView {
        String getEntityId();

        String getUserId();

        int getWorkMode();

        void getUserConfigListSuccess(List<ConfigEntity> list);

        void getCleanCodePermissionSuc(Boolean enable);

        void getCleanCodePermissionFail();
    }

    interface Presenter extends BasePresenter {

        void getUserConfigList();

        void checkCleanCodePermission();
    }
}
