/*
 * Declares a View and Presenter pair for the goods display setting; neither adds anything to
 * BaseView or BasePresenter.
 */
package com.elnolin.kds.module.setting.goodsshowstyle;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

/**
 * 设置-商品显示方式
 */
public interface SettingGoodsModeContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter {
    }
}
