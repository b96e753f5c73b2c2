/*
 * Lets the user pick one of two window backgrounds. Tapping either image stores its choice, 1 or
 * 2, under the BACKGROUND_VALUE key, then repaints the hosting activity's content from that stored
 * value.
 */
package com.elnolin.kds.module.profile.background;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvavex.frame.lib.base.fragment.AbstractBaseFragment;
import com.solvavex.frame.lib.util.SharedPreferences;
import com.elnolin.kds.module.profile.R;

public class ProfileBackgroundFragment extends AbstractBaseFragment {

    private ImageView ivOne;
    private ImageView ivTwo;

    @Override
    public int getContentLayoutID() {
        return R.layout.profile_background_fragment;
    }

    @Override
    public void initViews() {
        ivOne = (ImageView) getRootView().findViewById(R.id.iv_one);
        ivTwo = (ImageView) getRootView().findViewById(R.id.iv_two);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInject() {

    }

    @Override
    public void initEvents() {
        // The listeners use ivOne and ivTwo, so initViews must have found both views before this
        // runs, or setOnClickListener fails on null.
        ivOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Background.put("BACKGROUND_VALUE", 1);
                setBackground();
            }
        });

        ivTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Background.put("BACKGROUND_VALUE", 2);
                setBackground();
            }
        });
    }

    @Override
    public void initVariables() {

    }

    private void setBackground() {
        // Reads back the stored choice with a default of 1. A missing key or a stored 1 gives
        // common_bg, and any other value, such as 2, gives common_bg_one.
        if (SharedPreferences.Background.get("BACKGROUND_VALUE", Integer.valueOf(1)).intValue() == 1) {
            // The drawable goes on the first child of android.R.id.content, so the activity's
            // whole layout changes, not just this fragment.
            ViewGroup content = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            content.getChildAt(0).setBackgroundResource(R.drawable.common_bg);
        } else {
            ViewGroup content = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            content.getChildAt(0).setBackgroundResource(R.drawable.common_bg_one);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
