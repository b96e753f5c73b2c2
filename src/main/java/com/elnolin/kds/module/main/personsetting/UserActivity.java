package com.elnolin.kds.module.main.personsetting;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elnolin.kds.library.sdk.android.TabletActivity;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.personsetting.fragment.UserFragment;

/**
 * The personal settings screen: the menu (UserFragment) on the left and the chosen setting page
 * on the right. The "isShow" extra tells whether the work mode and system config entries are
 * offered.
 */
@Route(path = "/user/userroot")
public class UserActivity extends TabletActivity {

    private View rightContainer;
    private boolean isShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_main_activity_user);
        isShow = getIntent().getBooleanExtra("isShow", false);
        rightContainer = findViewById(R.id.fl_user_right);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.fl_user_left, new UserFragment()).commit();
        }
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Shows or hides the right-hand page (a View visibility constant).
     */
    public void setRightStatus(int visibility) {
        rightContainer.setVisibility(visibility);
    }
}
