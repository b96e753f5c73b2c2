/*
 * Steps an activity implements to set up its layout, variables, views, data, events and injection.
 */
package com.solvavex.frame.lib.base.activity;

public interface IBaseActivity {


    int getContentLayoutID();

    void initVariables();

    void initViews();

    void initData();

    void initEvents();

    void initViewAndEvent();

    void initInject();
}
