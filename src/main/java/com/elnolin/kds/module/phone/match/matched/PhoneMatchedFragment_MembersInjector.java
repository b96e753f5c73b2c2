/*
 * Supplies a PhoneMatchedFragment with its presenter. Each injectMembers call takes a presenter
 * from the provider given at construction and stores it through the base fragment's injector.
 */
package com.elnolin.kds.module.phone.match.matched;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneMatchedFragment_MembersInjector implements MembersInjector<PhoneMatchedFragment> {
    private final Provider<PhoneMatchedPresenter> mPresenterProvider;

    public PhoneMatchedFragment_MembersInjector(Provider<PhoneMatchedPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory that does the same as calling the constructor.
     */
    public static MembersInjector<PhoneMatchedFragment> create(
            Provider<PhoneMatchedPresenter> mPresenterProvider) {
        return new PhoneMatchedFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PhoneMatchedFragment instance) {
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
