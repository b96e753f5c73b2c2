/*
 * Inflates the user-center layout and binds its head image, phone, name and sex views into fields.
 */
package com.elnolin.kds.module.main.personsetting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnolin.kds.library.sdk.android.BaseFragment;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.R2;

public class UserInfoFragment extends BaseFragment {
  @BindView(R2.id.imv_head) ImageView mImvHead;
  @BindView(R2.id.tv_phone) TextView mTvPhone;
  @BindView(R2.id.tv_name) TextView mTvName;
  @BindView(R2.id.tv_sex) TextView mTvSex;

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    View contentView =
        inflater.inflate(R.layout.main_frag_blip_dish_setting_user_center, container, false);
    // Binding must come first so the four fields are set before afterViews runs and before the
    // view is returned.
    ButterKnife.bind(this, contentView);
    afterViews();
    return contentView;
  }

  private void afterViews() {

  }

  public void initUserInfo(String accountInfo) {
  }
}
