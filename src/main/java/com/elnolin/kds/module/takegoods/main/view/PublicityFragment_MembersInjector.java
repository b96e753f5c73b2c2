/*
 * Dagger members injector for PublicityFragment. On each call, injectMembers takes one presenter
 * from the provider and passes it to BaseMvpFragment_MembersInjector.injectMPresenter for that
 * instance. create only wraps the constructor.
 */
package com.elnolin.kds.module.takegoods.main.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.takegoods.main.presenter.PublictyPrensenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublicityFragment_MembersInjector
    implements MembersInjector<PublicityFragment> {
  private final Provider<PublictyPrensenter> mPresenterProvider;

  public PublicityFragment_MembersInjector(Provider<PublictyPrensenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PublicityFragment> create(Provider<PublictyPrensenter> mPresenterProvider) {
    return new PublicityFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PublicityFragment instance) {
    // The provider is queried on every call, so each injected fragment gets whatever instance the
    // provider returns at that moment.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
