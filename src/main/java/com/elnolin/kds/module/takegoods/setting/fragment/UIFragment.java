/*
 * A fragment with a layout id of 0 and no-op lifecycle hooks, so as shown it inflates nothing and
 * sets up no views, data or events.
 */
package com.elnolin.kds.module.takegoods.setting.fragment;

import com.solvavex.frame.lib.base.fragment.AbstractBaseFragment;

public class UIFragment extends AbstractBaseFragment {


    @Override
    public int getContentLayoutID() {
        return 0;
    }

    @Override
    public void initInject() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initEvents() {

    }
}
