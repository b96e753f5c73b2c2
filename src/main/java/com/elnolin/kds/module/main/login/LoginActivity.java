/*
 * Hosts the login screen, which can be reached by the /main/login route, and fills its container
 * with a LoginAccountFragment on creation.
 */
package com.elnolin.kds.module.main.login;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elnolin.kds.library.sdk.android.TabletActivity;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.login.fragment.LoginAccountFragment;
import com.elnolin.library.comm.utils.FragmentUtils;

@Route(path = "/main/login")
public class LoginActivity extends TabletActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_login);
        initFragment();
    }

    /**
     * FragmentUtils is tied to flLoginContainer, and the fragment is added before show looks it up
     * by class.
     */
    private void initFragment() {
        FragmentUtils fragmentUtils = new FragmentUtils(this, R.id.flLoginContainer);
        fragmentUtils.add(new LoginAccountFragment());
        fragmentUtils.show(LoginAccountFragment.class);
    }

}
