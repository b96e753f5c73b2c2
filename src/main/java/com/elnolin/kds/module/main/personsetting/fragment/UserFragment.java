/*
 * Shows the personal settings menu. onCreateView inflates the layout, binds the item list and two
 * option views, then calls afterViews to apply earlier state. setSelect must run before the view
 * is created for the third item to show as selected. The host's isShow decides whether the work
 * mode and system config views stay visible.
 */
package com.elnolin.kds.module.main.personsetting.fragment;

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
import com.elnolin.kds.module.main.R2;
import com.elnolin.kds.module.main.personsetting.UserActivity;

public class UserFragment extends BaseFragment {
  @BindView(R2.id.items_lay) LinearLayout mItemsLay;
  @BindView(R2.id.work_mode_view) View mWorkModeView;
  @BindView(R2.id.system_config_view) View mSystemConfigView;

  private UserActivity activity;
  /**
   * Read only in afterViews, so setting it after the view exists has no effect until the view is
   * rebuilt.
   */
  private boolean isSelect = false;

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    View contentView =
        inflater.inflate(R.layout.main_frag_blip_dish_setting_my, container, false);
    ButterKnife.bind(this, contentView);
    afterViews();
    return contentView;
  }

  private void afterViews() {
    if (isSelect) mItemsLay.getChildAt(2).setSelected(true);
    // Requires the fragment to be hosted by UserActivity; any other host makes this cast throw.
    activity = (UserActivity) getActivity();
    boolean isShow = activity.isShow();
    if (!isShow){
      mWorkModeView.setVisibility(View.GONE);
      mSystemConfigView.setVisibility(View.GONE);
    }
  }

  public void resetItems() {
    // Null until onCreateView has bound the views, so a call before then does nothing.
    if (mItemsLay != null) {
      int size = mItemsLay.getChildCount();
      for (int i = 0; i < size; i++)
        mItemsLay.getChildAt(i).setSelected(false);
    }
  }

  public void setSelect() {
    isSelect = true;
  }
}
