/*
 * Dagger members injector for BindingMemerActivity. injectMembers takes a BindingMemberPresenter
 * from the provider and passes it to the static injectPresenter. That method writes the activity's
 * presenter field directly, which it can do because the field has no access modifier and this
 * class is in the same package.
 */
package com.elnolin.kds.module.phone.login.view;

import com.elnolin.kds.module.phone.login.presenter.BindingMemberPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindingMemerActivity_MembersInjector implements MembersInjector<BindingMemerActivity> {
  private final Provider<BindingMemberPresenter> presenterProvider;

  public BindingMemerActivity_MembersInjector(Provider<BindingMemberPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BindingMemerActivity> create(
      Provider<BindingMemberPresenter> presenterProvider) {
    return new BindingMemerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BindingMemerActivity instance) {
    // Each injection asks the provider for a presenter. Whether that is a new instance depends on
    // how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BindingMemerActivity instance,
      BindingMemberPresenter presenter) {
    instance.presenter = presenter;
  }
}
