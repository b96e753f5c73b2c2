/*
 * Activity contract that also hands out its presenter of type T.
 */
package com.solvavex.frame.lib.base.activity;

import com.solvavex.frame.lib.base.AbstractBasePresenter;

public interface IBaseMvpActivity<T extends AbstractBasePresenter> extends IBaseActivity {

    T getPresenter();
}
