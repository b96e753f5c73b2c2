/*
 * Fills a PublicityPlayFragment with its presenter. create wraps a presenter provider, and each
 * injectMembers call takes a presenter from that provider and passes it, with the fragment, to
 * BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.elnolin.kds.module.takegoods.main.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.takegoods.main.presenter.PublicityPlayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublicityPlayFragment_MembersInjector implements MembersInjector<PublicityPlayFragment> {
  private final Provider<PublicityPlayPresenter> mPresenterProvider;

  public PublicityPlayFragment_MembersInjector(Provider<PublicityPlayPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PublicityPlayFragment> create(
      Provider<PublicityPlayPresenter> mPresenterProvider) {
    return new PublicityPlayFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PublicityPlayFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
