/*
 * Builds the presenters for the login and offline-login screens from a network ApiComponent and
 * hands them to each view. A Builder must receive an ApiComponent before build(). The component
 * keeps only that reference, and each inject call creates a new presenter from loginApi() and, for
 * the login and account-login presenters, configApi() as well. Nothing is cached, so two
 * injections never share a presenter instance. The two offline activities are accepted but receive
 * nothing.
 */
package com.elnolin.kds.module.login.di.component;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.login.di.module.LoginModule;
import com.elnolin.kds.module.login.dialog.ForgetPasswordDialog;
import com.elnolin.kds.module.login.dialog.ForgetPasswordDialog_MembersInjector;
import com.elnolin.kds.module.login.offlinelogin.account.presenter.AccountLoginPresenter;
import com.elnolin.kds.module.login.offlinelogin.account.view.AccountLoginFragment;
import com.elnolin.kds.module.login.offlinelogin.choosetype.view.OfflineChooseTypeActivity;
import com.elnolin.kds.module.login.offlinelogin.client.presenter.ClientConnectIpPresenter;
import com.elnolin.kds.module.login.offlinelogin.client.presenter.ClientSearchLoginPresenter;
import com.elnolin.kds.module.login.offlinelogin.client.view.ClientConnectIpFragment;
import com.elnolin.kds.module.login.offlinelogin.client.view.ClientSearchLoginFragment;
import com.elnolin.kds.module.login.offlinelogin.master.presenter.MasterConnectIpLoginPresenter;
import com.elnolin.kds.module.login.offlinelogin.master.view.MasterConnectIpLoginFragment;
import com.elnolin.kds.module.login.offlinelogin.syncdata.presenter.SyncDataPresenter;
import com.elnolin.kds.module.login.offlinelogin.syncdata.view.SyncDataFragment;
import com.elnolin.kds.module.login.offlinelogin.view.OfflineLoginActivity;
import com.elnolin.kds.module.login.presenter.LoginPresenter;
import com.elnolin.kds.module.login.view.LoginActivity;
import com.elnolin.kds.module.login.view.LoginActivity_MembersInjector;
import com.elnolin.kds.module.login.view.LoginFragment;

import dagger.internal.Preconditions;

public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Set once in initialize from the Builder, which has already rejected null; each presenter
   * factory reads the APIs from it on demand.
   */
  private ApiComponent apiComponent;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new LoginPresenter on each call, so LoginActivity and LoginFragment get separate
   * instances; checkNotNull fails with the given message if the ApiComponent returns null for
   * either API.
   */
  private LoginPresenter getLoginPresenter() {
    return new LoginPresenter(Preconditions.checkNotNull(apiComponent.loginApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Like the other factories, this asks apiComponent for loginApi on each call instead of holding
   * the API in a field.
   */
  private MasterConnectIpLoginPresenter getMasterConnectIpLoginPresenter() {
    return new MasterConnectIpLoginPresenter(Preconditions.checkNotNull(apiComponent.loginApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private ClientSearchLoginPresenter getClientSearchLoginPresenter() {
    return new ClientSearchLoginPresenter(Preconditions.checkNotNull(apiComponent.loginApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes configApi as well as loginApi, with the same arguments in the same order as
   * getLoginPresenter.
   */
  private AccountLoginPresenter getAccountLoginPresenter() {
    return new AccountLoginPresenter(Preconditions.checkNotNull(apiComponent.loginApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private ClientConnectIpPresenter getClientConnectIpPresenter() {
    return new ClientConnectIpPresenter(Preconditions.checkNotNull(apiComponent.loginApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private SyncDataPresenter getSyncDataPresenter() {
    return new SyncDataPresenter(Preconditions.checkNotNull(apiComponent.loginApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only copies the dependency; no presenter is built until an inject call asks for one.
   */
  private void initialize(Builder builder) {
    this.apiComponent = builder.apiComponent;
  }

  /**
   * Each public inject overload delegates to a private helper that sets the fields and returns the
   * same instance.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(MasterConnectIpLoginFragment masterConnectIpLoginFragment) {
    injectMasterConnectIpLoginFragment(masterConnectIpLoginFragment);
  }

  @Override
  public void inject(ClientSearchLoginFragment clientSearchLoginFragment) {
    injectClientSearchLoginFragment(clientSearchLoginFragment);
  }

  @Override
  public void inject(AccountLoginFragment accountLoginFragment) {
    injectAccountLoginFragment(accountLoginFragment);
  }

  @Override
  public void inject(ClientConnectIpFragment clientConnectIpFragment) {
    injectClientConnectIpFragment(clientConnectIpFragment);
  }

  @Override
  public void inject(SyncDataFragment syncDataFragment) {
    injectSyncDataFragment(syncDataFragment);
  }

  @Override
  public void inject(ForgetPasswordDialog forgetPasswordDialog) {
    injectForgetPasswordDialog(forgetPasswordDialog);
  }

  /**
   * The activity goes through its own injector's injectMPresenter, while the fragments below use
   * the shared BaseMvpFragment injector.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    return instance;
  }

  private LoginFragment injectLoginFragment(LoginFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    return instance;
  }

  private MasterConnectIpLoginFragment injectMasterConnectIpLoginFragment(
      MasterConnectIpLoginFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getMasterConnectIpLoginPresenter());
    return instance;
  }

  private ClientSearchLoginFragment injectClientSearchLoginFragment(
      ClientSearchLoginFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getClientSearchLoginPresenter());
    return instance;
  }

  private AccountLoginFragment injectAccountLoginFragment(AccountLoginFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getAccountLoginPresenter());
    return instance;
  }

  private ClientConnectIpFragment injectClientConnectIpFragment(ClientConnectIpFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getClientConnectIpPresenter());
    return instance;
  }

  private SyncDataFragment injectSyncDataFragment(SyncDataFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getSyncDataPresenter());
    return instance;
  }

  /**
   * The dialog receives the LoginApi itself, not a presenter; it is fetched and null-checked again
   * on each injection.
   */
  private ForgetPasswordDialog injectForgetPasswordDialog(ForgetPasswordDialog instance) {
    ForgetPasswordDialog_MembersInjector.injectMLoginApi(instance, Preconditions.checkNotNull(apiComponent.loginApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Required by LoginComponent, but the body is empty, so this activity gets no fields set.
   */
  @Override
  public void inject(OfflineChooseTypeActivity offlineChooseTypeActivity) {
  }

  @Override
  public void inject(OfflineLoginActivity offlineLoginActivity) {
  }

  /**
   * Collects the one required dependency; each setter returns this so calls can be chained before
   * build().
   */
  public static final class Builder {
    private ApiComponent apiComponent;

    private Builder() {
    }

    public LoginComponent build() {
      // For example, builder().build() with no apiComponent call throws IllegalStateException
      // naming ApiComponent's canonical class name.
      if (apiComponent == null) {
        throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    /**
     * Only checks that the module is non-null and then discards it, so the module's Context is
     * never stored by this component.
     */
    @Deprecated
    public Builder loginModule(LoginModule loginModule) {
      Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder apiComponent(ApiComponent apiComponent) {
      // Rejects null at once, so the check in build() only catches the case where this setter was
      // never called.
      this.apiComponent = Preconditions.checkNotNull(apiComponent);
      return this;
    }
  }
}
