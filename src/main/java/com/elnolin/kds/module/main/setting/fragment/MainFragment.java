/*
 * Inflates a container of mode-setting items and marks one of them selected. setSelect stores a
 * one-based position, and setView applies it when the view is created. resetItems clears the
 * selected state of every child.
 */
package com.elnolin.kds.module.main.setting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnolin.kds.library.sdk.android.BaseFragment;
import com.elnolin.kds.module.main.R;

public class MainFragment extends BaseFragment {
    @BindView(R.id.ll_mode_setting_container)
    LinearLayout llModeSettingContainer;
    /**
     * One-based position of the item to select; -1 means none has been set.
     */
    private int current = -1;

    public MainFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_main_view, null);
        ButterKnife.bind(this, view);
        setView();
        return view;
    }

    private void setView() {
        // With the default of -1 the index is -2, and getChildAt returns null for out-of-range
        // indexes, so nothing is selected; setSelect(2) selects the second child.
        View v = llModeSettingContainer.getChildAt(current - 1);
        if (v != null) {
            v.setSelected(true);
        }
    }

    /**
     * Only clears selections, and is skipped when the view has not been bound yet.
     */
    public void resetItems() {
        if (llModeSettingContainer != null) {
            for (int i = 0, size = llModeSettingContainer.getChildCount(); i < size; i++) {
                View w = llModeSettingContainer.getChildAt(i);
                w.setSelected(false);
            }
        }
    }

    public void setSelect(int i) {
        current = i;
    }
}
