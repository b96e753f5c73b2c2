/*
 * Defines the contract between the shop-list fragment and its presenter. The view asks to start
 * work for a member, and the presenter reports a successful login back to the view.
 */
package com.elnolin.kds.module.phone.workshop.fragment.normal;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.LoginEntity;

public interface PhoneNormalWorkContract {
    interface Presenter extends BasePresenter {
        void startWorking(String memberId);
    }

    interface View extends BaseView {
        void doLoginSuccess(LoginEntity loginEntity);
    }
}
