/*
 * Binds TaocanDialog's annotated fields to views found under a source view and wires its two click
 * handlers. Every lookup is required: a missing id or a wrong view type throws while the binding
 * is built. Clicks go through DebouncingOnClickListener, which drops rapid repeat clicks. unbind
 * nulls every field, detaches both listeners and may only be called once.
 */
package com.elnolin.kds.module.make.ui.goods.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.kds.library.sdk.android.widget.AccountUnitView;
import com.elnolin.kds.module.make.R;

public class TaocanDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target means the binding has already been released.
     */
    private TaocanDialog target;

    /**
     * Kept so that unbind can remove the cancel icon's click listener.
     */
    private View view2131689784;
    /**
     * Kept so that unbind can remove the background's click listener.
     */
    private View view2131689639;

    @UiThread
    public TaocanDialog_ViewBinding(TaocanDialog target) {
        // Uses the dialog window's decor view as the search root, so the content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaocanDialog_ViewBinding(final TaocanDialog target, View source) {
        this.target = target;

        View view;
        target.tvDishName = Utils.findRequiredViewAsType(source, R.id.tvDishName, "field 'tvDishName'", TextView.class);
        target.tvTaocanTag = Utils.findRequiredViewAsType(source, R.id.tvTaocanTag, "field 'tvTaocanTag'", TextView.class);
        target.tvTaocanChildDishName = Utils.findRequiredViewAsType(source, R.id.tvTaocanChildDishName, "field 'tvTaocanChildDishName'", TextView.class);
        target.llTaocanName = Utils.findRequiredViewAsType(source, R.id.llTaocanName, "field 'llTaocanName'", LinearLayout.class);
        target.auCountUnit = Utils.findRequiredViewAsType(source, R.id.auCountUnit, "field 'auCountUnit'", AccountUnitView.class);
        target.ivDishInfo = Utils.findRequiredViewAsType(source, R.id.ivDishInfo, "field 'ivDishInfo'", ImageView.class);
        target.tvTableNumber = Utils.findRequiredViewAsType(source, R.id.tvTableNumber, "field 'tvTableNumber'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
        target.ivDishInfoExt = Utils.findRequiredViewAsType(source, R.id.ivDishInfoExt, "field 'ivDishInfoExt'", ImageView.class);
        // The view is found once, then cast for the field and reused as the click target.
        view = Utils.findRequiredView(source, R.id.ivCancel, "field 'ivCancel' and method 'dismissTancanDialog'");
        target.ivCancel = Utils.castView(view, R.id.ivCancel, "field 'ivCancel'", ImageView.class);
        view2131689784 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismissTancanDialog();
            }
        });
        // The background view both fills llBkg and triggers doChangeOrderStateToPrepared, which
        // confirms the dish.
        view = Utils.findRequiredView(source, R.id.llBkg, "field 'llBkg' and method 'doChangeOrderStateToPrepared'");
        target.llBkg = Utils.castView(view, R.id.llBkg, "field 'llBkg'", LinearLayout.class);
        view2131689639 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doChangeOrderStateToPrepared();
            }
        });
        target.tvDishInfo = Utils.findRequiredViewAsType(source, R.id.tvDishInfo, "field 'tvDishInfo'", TextView.class);
        target.rcyChild = Utils.findRequiredViewAsType(source, R.id.rcyChild, "field 'rcyChild'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaocanDialog target = this.target;
        // A second unbind throws here instead of failing later on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so that the check above rejects any later call.
        this.target = null;

        target.tvDishName = null;
        target.tvTaocanTag = null;
        target.tvTaocanChildDishName = null;
        target.llTaocanName = null;
        target.auCountUnit = null;
        target.ivDishInfo = null;
        target.tvTableNumber = null;
        target.tvOrderTime = null;
        target.ivDishInfoExt = null;
        target.ivCancel = null;
        target.llBkg = null;
        target.tvDishInfo = null;
        target.rcyChild = null;

        // Listeners are removed as well as references, so the views no longer call back into the
        // released dialog.
        view2131689784.setOnClickListener(null);
        view2131689784 = null;
        view2131689639.setOnClickListener(null);
        view2131689639 = null;
    }
}
