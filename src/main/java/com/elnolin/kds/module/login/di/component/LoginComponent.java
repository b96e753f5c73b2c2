/*
 * Declares which login and offline-login screens can be injected. ApiComponent is the dependency
 * that supplies the network APIs, and LoginModule is listed as a module. Callers build an
 * implementation and then call the inject overload that matches the screen's type. Java picks the
 * overload from the declared type at compile time, so the static type of the argument decides
 * which fields get set.
 */
package com.elnolin.kds.module.login.di.component;

import com.solvavex.frame.lib.base.di.scope.PerActivity;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.login.di.module.LoginModule;
import com.elnolin.kds.module.login.dialog.ForgetPasswordDialog;
import com.elnolin.kds.module.login.offlinelogin.account.view.AccountLoginFragment;
import com.elnolin.kds.module.login.offlinelogin.choosetype.view.OfflineChooseTypeActivity;
import com.elnolin.kds.module.login.offlinelogin.client.view.ClientConnectIpFragment;
import com.elnolin.kds.module.login.offlinelogin.client.view.ClientSearchLoginFragment;
import com.elnolin.kds.module.login.offlinelogin.master.view.MasterConnectIpLoginFragment;
import com.elnolin.kds.module.login.offlinelogin.syncdata.view.SyncDataFragment;
import com.elnolin.kds.module.login.offlinelogin.view.OfflineLoginActivity;
import com.elnolin.kds.module.login.view.LoginActivity;
import com.elnolin.kds.module.login.view.LoginFragment;

import dagger.Component;

/**
 * This scope matches the PerActivity scope on LoginModule's Context provider, and Dagger rejects a
 * scoped binding inside a component with a different scope.
 */
@PerActivity
@Component(
    dependencies = ApiComponent.class,
    modules = {LoginModule.class}
)
public interface LoginComponent {

    void inject(LoginActivity loginActivity);

    void inject(LoginFragment loginFragment);

    void inject(MasterConnectIpLoginFragment masterConnectIpLoginFragment);

    void inject(ClientSearchLoginFragment clientSearchLoginFragment);

    void inject(AccountLoginFragment accountLoginFragment);

    void inject(ClientConnectIpFragment clientConnectIpFragment);

    void inject(SyncDataFragment syncDataFragment);

    void inject(ForgetPasswordDialog forgetPasswordDialog);

    // Declared for both offline activities, though DaggerLoginComponent sets no fields on them.
    void inject(OfflineChooseTypeActivity offlineChooseTypeActivity);

    void inject(OfflineLoginActivity offlineLoginActivity);

}
