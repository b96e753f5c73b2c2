/*
 * Empty View and Presenter interfaces that connect the language screen to the base MVP types.
 */
package com.elnolin.kds.module.phone.language;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

public interface PhoneLanguageContract {

    interface View extends BaseView {}

    interface Presenter extends BasePresenter {}
}
