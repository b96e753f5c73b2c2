/*
 * Performs the ButterKnife binding for RootLeftMenu. The constructor finds each required view in
 * source, casts it into the menu's package-visible fields and installs DebouncingOnClickListener
 * handlers that forward to the menu's annotated methods. The four clickable views are kept in
 * fields so that unbind can detach their listeners. unbind then nulls the menu's fields and may be
 * called only once.
 */
package com.elnolin.kds.module.swipe.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.kds.library.sdk.android.widget.NetWorkStatusView;
import com.elnolin.kds.module.swipe.R;

public class RootLeftMenu_ViewBinding implements Unbinder {
    private RootLeftMenu target;

    private View view2131689713;
    private View view2131689714;
    private View view2131689715;
    private View view2131689716;

    @UiThread
    public RootLeftMenu_ViewBinding(RootLeftMenu target) {
        // Passing target as the source means every view is looked up inside the menu itself.
        this(target, target);
    }

    @UiThread
    public RootLeftMenu_ViewBinding(final RootLeftMenu target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, using the description text, if the id is missing. A layout
        // without any of these ids therefore fails at bind time instead of failing later on a null
        // field.
        view = Utils.findRequiredView(source, R.id.tvUserName, "field 'tvUserName' and method 'onViewClickedUserName'");
        target.tvUserName = Utils.castView(view, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        view2131689713 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. The
        // same pattern repeats for the other three entries.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickedUserName(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvWaitBlip, "field 'tvWaitBlip' and method 'onViewClickedWaitBlip'");
        target.tvWaitBlip = Utils.castView(view, R.id.tvWaitBlip, "field 'tvWaitBlip'", TextView.class);
        view2131689714 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickedWaitBlip(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOrderBliped, "field 'tvOrderBliped' and method 'onViewClickedOrderBliped'");
        target.tvOrderBliped = Utils.castView(view, R.id.tvOrderBliped, "field 'tvOrderBliped'", TextView.class);
        view2131689715 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickedOrderBliped(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSetting, "field 'tvSetting' and method 'onViewClicked'");
        target.tvSetting = Utils.castView(view, R.id.tvSetting, "field 'tvSetting'", TextView.class);
        view2131689716 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // netWorkStatusView has no click handler, so no extra view field is needed to detach it
        // later.
        target.netWorkStatusView = Utils.findRequiredViewAsType(source, R.id.netWorkStatusView, "field 'netWorkStatusView'", NetWorkStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RootLeftMenu target = this.target;
        // A second unbind throws IllegalStateException because target was already cleared by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUserName = null;
        target.tvWaitBlip = null;
        target.tvOrderBliped = null;
        target.tvSetting = null;
        target.netWorkStatusView = null;

        // The listeners are removed so that the views no longer hold the anonymous handlers that
        // reference the menu.
        view2131689713.setOnClickListener(null);
        view2131689713 = null;
        view2131689714.setOnClickListener(null);
        view2131689714 = null;
        view2131689715.setOnClickListener(null);
        view2131689715 = null;
        view2131689716.setOnClickListener(null);
        view2131689716 = null;
    }
}
