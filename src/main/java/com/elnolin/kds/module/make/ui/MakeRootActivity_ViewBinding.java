package com.elnolin.kds.module.make.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.kds.module.make.R;
import com.elnolin.kds.module.make.widget.RootLeftMenu;

/**
 * Wires MakeRootActivity's annotated fields to views in its layout and routes taps on the
 * retry-upload label to onClickTryUploadData. The constructor fills the fields and attaches a
 * debouncing click listener. unbind clears the fields and the listener and may run only once.
 */
public class MakeRootActivity_ViewBinding implements Unbinder {
    private MakeRootActivity target;

    private View tvTryUpUpLoadDataLabelView;

    @UiThread
    public MakeRootActivity_ViewBinding(MakeRootActivity target) {
        // Looks up views from the window's decor view, so the activity's content view must already
        // be set, as onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MakeRootActivity_ViewBinding(final MakeRootActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups fail with an error naming the field if the id is missing from the
        // layout, and the typed ones also fail if the view has the wrong class.
        target.rootLeftMenu = Utils.findRequiredViewAsType(source, R.id.rootLeftMenu, "field 'rootLeftMenu'", RootLeftMenu.class);
        target.flMakeupDishRootContainer = Utils.findRequiredViewAsType(source, R.id.flMakeupDishRootContainer, "field 'flMakeupDishRootContainer'", FrameLayout.class);


        target.viewUpLoadDataLabel = Utils.findRequiredView(source, R.id.viewUpLoadDataLabel, "field 'viewUpLoadDataLabel'");
        target.tvMsgUpLoadDataLabel = Utils.findRequiredViewAsType(source, R.id.tvMsgUpLoadDataLabel, "field 'tvMsgUpLoadDataLabel'", TextView.class);
        // The same view fills the field and receives the click handler, so it is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tvTryUpUpLoadDataLabel, "field 'tvTryUpUpLoadDataLabel' and method 'onClickTryUploadData'");
        target.tvTryUpUpLoadDataLabel = Utils.castView(view, R.id.tvTryUpUpLoadDataLabel, "field 'tvTryUpUpLoadDataLabel'", TextView.class);
        tvTryUpUpLoadDataLabelView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps starts one upload
        // attempt.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.onClickTryUploadData();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MakeRootActivity target = this.target;
        // A second unbind fails here, because the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLeftMenu = null;
        target.flMakeupDishRootContainer = null;

        target.viewUpLoadDataLabel = null;
        target.tvMsgUpLoadDataLabel = null;

        target.tvTryUpUpLoadDataLabel = null;

        // Removing the listener drops the click handler's hold on the activity.
        tvTryUpUpLoadDataLabelView.setOnClickListener(null);
        tvTryUpUpLoadDataLabelView = null;
    }
}
