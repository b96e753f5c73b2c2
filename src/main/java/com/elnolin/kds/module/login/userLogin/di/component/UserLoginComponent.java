/*
 * Declares the per-activity injector for UserLoginActivity, drawing the login API from
 * ApiComponent and extra bindings from UserLoginModule.
 */
package com.elnolin.kds.module.login.userLogin.di.component;

import com.solvavex.frame.lib.base.di.scope.PerActivity;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.login.userLogin.UserLoginActivity;
import com.elnolin.kds.module.login.userLogin.di.module.UserLoginModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApiComponent.class, modules = {UserLoginModule.class})
public interface UserLoginComponent {
    //注入目标实例(UserLoginActivity)
    void inject(UserLoginActivity activity);
}
