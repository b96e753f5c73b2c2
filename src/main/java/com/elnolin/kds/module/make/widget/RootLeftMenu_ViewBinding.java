/*
 * Connects RootLeftMenu's annotated fields and click methods to the views in its layout. The
 * constructor looks up each view by id, casts it into the target field and attaches a debouncing
 * click listener that forwards to the matching onViewClicked method. unbind reverses all of this.
 * Clickable views are kept in their own fields so that unbind can detach their listeners after the
 * target's fields are nulled.
 */
package com.elnolin.kds.module.make.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.kds.library.sdk.android.widget.NetWorkStatusView;
import com.elnolin.kds.module.make.R;

public class RootLeftMenu_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null means the bindings have been cleared.
     */
    private RootLeftMenu target;

    private View tvUserNameView;
    private View tvWaitPrepareView;
    private View tvOrderHungView;
    private View tvOrderPreparedView;
    private View tvSettingView;

    @UiThread
    public RootLeftMenu_ViewBinding(RootLeftMenu target) {
        // Uses the menu as its own source view, which matches a layout inflated directly into it.
        this(target, target);
    }

    @UiThread
    public RootLeftMenu_ViewBinding(final RootLeftMenu target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the text names the field and
        // method in that error message.
        view = Utils.findRequiredView(source, R.id.tvUserName, "field 'tvUserName' and method 'onViewClickedUser'");
        target.tvUserName = Utils.castView(view, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        tvUserNameView = view;
        // DebouncingOnClickListener drops repeat taps that arrive before it re-enables itself, so
        // a quick double tap calls onViewClickedUser only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedUser(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvWaitPrepare, "field 'tvWaitPrepare' and method 'onViewClickedWaitPrepare'");
        target.tvWaitPrepare = Utils.castView(view, R.id.tvWaitPrepare, "field 'tvWaitPrepare'", TextView.class);
        tvWaitPrepareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedWaitPrepare(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOrderHung, "field 'tvOrderHung' and method 'onViewClickedOrderHung'");
        target.tvOrderHung = Utils.castView(view, R.id.tvOrderHung, "field 'tvOrderHung'", TextView.class);
        tvOrderHungView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedOrderHung(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOrderPrepared, "field 'tvOrderPrepared' and method 'onViewClickedOrderPrepared'");
        target.tvOrderPrepared = Utils.castView(view, R.id.tvOrderPrepared, "field 'tvOrderPrepared'", TextView.class);
        tvOrderPreparedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedOrderPrepared(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSetting, "field 'tvSetting' and method 'onViewClickedSetting'");
        target.tvSetting = Utils.castView(view, R.id.tvSetting, "field 'tvSetting'", TextView.class);
        tvSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedSetting(v);
            }
        });
        // The status view gets no click listener, so it needs no stored view for unbind.
        target.netWorkStatusView = Utils.findRequiredViewAsType(source, R.id.netWorkStatusView, "field 'netWorkStatusView'", NetWorkStatusView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RootLeftMenu target = this.target;
        // A second unbind fails here rather than clearing everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest so that the guard above trips on any later call.
        this.target = null;

        target.tvUserName = null;
        target.tvWaitPrepare = null;
        target.tvOrderHung = null;
        target.tvOrderPrepared = null;
        target.tvSetting = null;
        target.netWorkStatusView = null;

        // Listeners are removed through the stored views because the target's fields are already
        // null; this releases the anonymous listeners, which hold a reference to the target.
        tvUserNameView.setOnClickListener(null);
        tvUserNameView = null;
        tvWaitPrepareView.setOnClickListener(null);
        tvWaitPrepareView = null;
        tvOrderHungView.setOnClickListener(null);
        tvOrderHungView = null;
        tvOrderPreparedView.setOnClickListener(null);
        tvOrderPreparedView = null;
        tvSettingView.setOnClickListener(null);
        tvSettingView = null;
    }
}
