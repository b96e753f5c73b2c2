/*
 * Base activity that ties the loading indicator and view setup to the lifecycle. onCreate records
 * the context, lets the superclass chain run, and then builds views and listeners. showLoading and
 * hideLoading share one KProgressHUD that is created lazily, and onDestroy dismisses it if it is
 * still on screen.
 */
package com.solvavex.frame.lib.base.activity;

import android.content.Context;
import android.os.Bundle;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.solvavex.frame.lib.base.BaseView;
import com.solvavex.frame.lib.base.R;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * @Description: base mvp activity. ActivityLifecycleManager sets the content view from
 * getContentLayoutID and runs initInject and initVariables inside super.onCreate, and initData on
 * every start; this class then runs initViews and initEvents.
 */
public abstract class BaseMvpActivity extends SupportActivity implements IBaseActivity, BaseView {

    protected Context mContext;
    protected KProgressHUD mProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the hooks that run inside it can already use mContext.
        mContext = this;
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so the content view is set before initViews looks up its
        // views.
        initViewAndEvent();
    }

    @Override
    public void initViewAndEvent() {
        initViews();
        initEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A dialog still showing when its activity is destroyed leaks its window.
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
    }

    @Override
    public void showLoading() {
        showLoading(getString(R.string.hud_loading));
    }

    @Override
    public void showLoading(String msg) {
        // Created on first use and reused until hideLoading clears it.
        if (mProgressHUD == null) {
            mProgressHUD = KProgressHUD.create(this);
        }
        mProgressHUD.setLabel(msg);
        // The label changes even while the indicator is shown, but show runs only when it is
        // hidden and never on a finishing activity.
        if (!mProgressHUD.isShowing() && !isFinishing()) {
            mProgressHUD.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        // Clearing it makes the next showLoading build a fresh indicator.
        mProgressHUD = null;
    }
}
