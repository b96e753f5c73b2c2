/*
 * Fills the presenter of a HeadChefSummaryFragment: create wraps a Provider, and each
 * injectMembers call takes a presenter from it and passes it to
 * BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.elnolin.kds.module.headchef.summary.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.headchef.summary.presenter.HeadChefSummaryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeadChefSummaryFragment_MembersInjector implements MembersInjector<HeadChefSummaryFragment> {
    private final Provider<HeadChefSummaryPresenter> mPresenterProvider;

    public HeadChefSummaryFragment_MembersInjector(Provider<HeadChefSummaryPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<HeadChefSummaryFragment> create(Provider<HeadChefSummaryPresenter> mPresenterProvider) {
        return new HeadChefSummaryFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(HeadChefSummaryFragment instance) {
        // get() is called on every injection, so whether fragments share one presenter depends on
        // the provider, not on this class.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
