/*
 * Connects PrintConfigFragment to its layout. The constructor finds each view by id in the
 * inflated source, casts it to the field's type, assigns it to the fragment, and wires the save
 * button to onViewClicked. unbind clears those fields and the listener, and it can run only once
 * per binding.
 */
package com.elnolin.kds.module.main.personsetting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.kds.module.main.R;
import com.elnolin.library.comm.widget.SwitchButton;

public class PrintConfigFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which also marks the binding as cleared.
     */
    private PrintConfigFragment target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View viewBtnPrintSave;

    @UiThread
    public PrintConfigFragment_ViewBinding(final PrintConfigFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, with a message built from its description string, if the id is
        // missing from the layout or, for the typed lookups, if the view has a different type. A
        // layout lacking any of these views therefore cannot bind.
        target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switchBtn_print, "field 'mSwitchButton'", SwitchButton.class);
        target.mPrintRadioGroup = Utils.findRequiredViewAsType(source, R.id.rgp_print_connect_type, "field 'mPrintRadioGroup'", RadioGroup.class);
        target.mIpRadioBtn = Utils.findRequiredViewAsType(source, R.id.rbtn_ip, "field 'mIpRadioBtn'", RadioButton.class);
        target.mUsbRadioBtn = Utils.findRequiredViewAsType(source, R.id.rbtn_usb, "field 'mUsbRadioBtn'", RadioButton.class);
        target.mViewPrintConnectType = Utils.findRequiredView(source, R.id.view_print_connect_type, "field 'mViewPrintConnectType'");
        target.mViewPrintIp = Utils.findRequiredView(source, R.id.view_print_ip, "field 'mViewPrintIp'");
        target.mViewCharNum = Utils.findRequiredView(source, R.id.view_char_num, "field 'mViewCharNum'");
        target.mViewCopyNum = Utils.findRequiredView(source, R.id.view_copy_num, "field 'mViewCopyNum'");
        target.mTvCharNum = Utils.findRequiredViewAsType(source, R.id.tv_print_char_value, "field 'mTvCharNum'", TextView.class);
        target.mTvCopyNum = Utils.findRequiredViewAsType(source, R.id.tv_copy_num_value, "field 'mTvCopyNum'", TextView.class);
        target.mIpInputView = Utils.findRequiredViewAsType(source, R.id.edit_ip, "field 'mIpInputView'", EditText.class);
        target.mBtnPrintTest = Utils.findRequiredViewAsType(source, R.id.btn_print_test, "field 'mBtnPrintTest'", Button.class);
        target.tvCheckPrintTitle = Utils.findRequiredViewAsType(source, R.id.tv_check_print_title, "field 'tvCheckPrintTitle'", TextView.class);
        target.tvPrintCheckTip = Utils.findRequiredViewAsType(source, R.id.tv_print_check_tip, "field 'tvPrintCheckTip'", TextView.class);
        // The save button's lookup is split in two, so the same view is both cast into the field
        // and given the click listener.
        view = Utils.findRequiredView(source, R.id.btn_print_save, "field 'btnPrintSave' and method 'onViewClicked'");
        target.btnPrintSave = Utils.castView(view, R.id.btn_print_save, "field 'btnPrintSave'", Button.class);
        viewBtnPrintSave = view;
        // DebouncingOnClickListener drops taps that follow one another too quickly, so a quick
        // double tap does not start two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws, because target is null after the first.
        PrintConfigFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwitchButton = null;
        target.mPrintRadioGroup = null;
        target.mIpRadioBtn = null;
        target.mUsbRadioBtn = null;
        target.mViewPrintConnectType = null;
        target.mViewPrintIp = null;
        target.mViewCharNum = null;
        target.mViewCopyNum = null;
        target.mTvCharNum = null;
        target.mTvCopyNum = null;
        target.mIpInputView = null;
        target.mBtnPrintTest = null;
        target.tvCheckPrintTitle = null;
        target.tvPrintCheckTip = null;
        target.btnPrintSave = null;

        // Removes the listener so the button no longer calls into the fragment after unbinding.
        viewBtnPrintSave.setOnClickListener(null);
        viewBtnPrintSave = null;
    }
}
