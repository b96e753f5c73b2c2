/*
 * Base fragment that inflates the subclass's layout, runs a fixed setup sequence once the view
 * exists, defers data loading to the first lazy-init callback, and reports page start and end to
 * two analytics trackers. The order is onAttach (stores the context), then onCreateView
 * (inflates), then onViewCreated (initInject, initVariables, then initViews and initEvents), and
 * later onLazyInitView (initData).
 */
package com.solvavex.frame.lib.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.elnolin.android.apm.base.track.FragmentTrack;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class AbstractBaseFragment extends SupportFragment implements IBaseFragment {

    protected Context mContext;

    private View rootView;

    protected String mTag = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //使用getContentLayoutID();
        if (getContentLayoutID() != 0) {
            // With a null parent the layout's root attributes are not applied from any container,
            // and the view is returned, not attached here; rootView keeps it for getRootView.
            this.rootView = inflater.inflate(getContentLayoutID(), null);
            return rootView;
        }

        // A layout id of zero means the subclass supplies no layout, so rootView stays null.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // mTag is the concrete subclass's simple name, so each screen is reported under its own
        // name; each start here pairs with the end in onPause.
        MobclickAgent.onPageStart(mTag);
        FragmentTrack.onPageStart(mTag);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(mTag);
        FragmentTrack.onPageEnd(mTag);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection runs first so that anything it supplies exists before initVariables and
        // initViewAndEvent read it.
        initInject();

        //初始化变量
        initVariables();

        //初始化View;如果 inflate 了布局，则使用 getRootView 进行 find
        initViewAndEvent();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        //初始化数据;懒加载
        initData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mContext is null until the fragment is attached.
        this.mContext = activity;
    }

    @Override
    public void initViewAndEvent() {
        initViews();
        initEvents();
    }

    /**
     * Returns null when getContentLayoutID is zero or before onCreateView has run.
     */
    protected View getRootView() {
        return this.rootView;
    }

    /** The fragment's view, for the Kotlin screens (androidx Fragment 1.0 has no requireView). */
    public final View requireView() {
        // getView is null before onCreateView returns and after the view is destroyed; this throws
        // IllegalStateException in those windows.
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Called only from onLazyInitView.
     */
    @Override
    public abstract void initData();
}
