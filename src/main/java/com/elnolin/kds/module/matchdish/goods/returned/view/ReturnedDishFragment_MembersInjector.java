/*
 * Supplies the fragment's presenter by taking one from the provider and assigning it through the
 * base fragment's injection helper on each injectMembers call.
 */
package com.elnolin.kds.module.matchdish.goods.returned.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.matchdish.goods.returned.presenter.ReturnedDishPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReturnedDishFragment_MembersInjector implements MembersInjector<ReturnedDishFragment> {
    /**
     * The presenter source, held as given; each injection calls get() on it once.
     */
    private final Provider<ReturnedDishPresenter> mPresenterProvider;

    public ReturnedDishFragment_MembersInjector(
            Provider<ReturnedDishPresenter> mPresenterProvider) {

        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ReturnedDishFragment> create(
            Provider<ReturnedDishPresenter> mPresenterProvider) {
        return new ReturnedDishFragment_MembersInjector(
                mPresenterProvider);
    }

    @Override
    public void injectMembers(ReturnedDishFragment instance) {
        // The injected instance must be in place before initData, which calls getReturnedGoods on
        // it.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
