/*
 * Empty MVP contract for the feedback host screen; it only ties its View and Presenter to the base
 * types.
 */
package com.elnolin.kds.module.phone.question;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

/**
 * The feedback screen only hosts fragments, so neither side adds methods.
 */
public interface PhoneQuestionContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter {
    }
}
