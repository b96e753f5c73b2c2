/*
 * Application-wide lifecycle callbacks that set up and tear down each activity implementing
 * IBaseActivity, leaving other activities untouched apart from a log line on creation. On creation
 * the activity gets its content view from its layout id, is injected, initialises its variables,
 * has its presenter attached if it is an MVP activity, and is registered with ActivityManager.
 * Every start calls initData, and destruction detaches the presenter and passes the activity to
 * ActivityManager.finishActivity.
 */
package com.solvavex.frame.lib.base.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.solvavex.frame.lib.base.BaseView;
import com.solvavex.frame.lib.base.activity.IBaseActivity;
import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.solvavex.frame.lib.util.LogUtils;

/**
 * @Description: manager
 */
public class ActivityLifecycleManager implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Logged for every created activity, including ones that are not IBaseActivity.
        LogUtils.INSTANCE.d(ActivityLifecycleManager.class.getSimpleName(), "onActivityCreated");

        boolean isBase = activity instanceof IBaseActivity;
        boolean isMvpBase = activity instanceof IBaseMvpActivity;

        if(isBase){
            IBaseActivity baseActivity = (IBaseActivity)activity;

            // Unlike the fragment, there is no zero check, so the activity must return a real
            // layout id or inflation throws.
            activity.setContentView(LayoutInflater.from(activity).inflate(baseActivity.getContentLayoutID(),null));

            ((IBaseActivity) activity).initInject();
            ((IBaseActivity) activity).initVariables();

            // Attaching after initInject lets an injected presenter exist; the BaseView cast
            // requires the activity to implement BaseView as well, or it throws
            // ClassCastException.
            if(isMvpBase){
                IBaseMvpActivity iBaseMvpActivity = (IBaseMvpActivity)activity;
                BaseView baseView = (BaseView)activity;
                if(iBaseMvpActivity.getPresenter() != null){
                    iBaseMvpActivity.getPresenter().attachView(baseView);
                }
            }

            if(isMvpBase){
                IBaseMvpActivity mvpBaseActivity = (IBaseMvpActivity)activity;
            }

            // Only IBaseActivity instances are registered, matching the finishActivity call on
            // destroy.
            ActivityManager.getInstance().addActivity(activity);
        }

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // This runs on every start, including a return from the background, so initData can run
        // many times, unlike the fragment's single lazy call.
        if (activity instanceof IBaseActivity) {
            ((IBaseActivity) activity).initData();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if(activity instanceof IBaseMvpActivity) {
            IBaseMvpActivity mvpBaseActivity = (IBaseMvpActivity)activity;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        //表示为base
        if (activity instanceof IBaseActivity) {

            //mvp 生命周期
            if(activity instanceof IBaseMvpActivity){
                //释放
                IBaseMvpActivity mvpBaseActivity = (IBaseMvpActivity)activity;
                // Skipped when the activity has no presenter, mirroring the attach step.
                if(mvpBaseActivity.getPresenter() != null){
                    mvpBaseActivity.getPresenter().detachView();
                }
            }

            ActivityManager.getInstance().finishActivity(activity);
        }
    }


    /**
     * Pause, resume and state saving need no handling here; the callback interface requires these
     * methods.
     */
    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

}
