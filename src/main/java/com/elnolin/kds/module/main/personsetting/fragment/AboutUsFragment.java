/*
 * Shows an about screen: the layout is inflated, ButterKnife binds the version TextView, and
 * afterViews writes a fixed version string into it.
 */
package com.elnolin.kds.module.main.personsetting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnolin.kds.library.sdk.android.BaseFragment;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.R2;

public class AboutUsFragment extends BaseFragment {

    @BindView(R2.id.kds_mine_about_us_version_name)
    TextView mVersionName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attach lets the fragment framework add the returned view to the
        // container itself.
        View contentView = inflater.inflate(R.layout.main_frag_blip_dish_setting_about_us, container, false);
        // Binding must happen before afterViews, or mVersionName is still null when its text is
        // set.
        ButterKnife.bind(this, contentView);
        afterViews();
        return contentView;
    }

    private void afterViews() {
        mVersionName.setText(String.valueOf("1.2.0"));
    }
}
