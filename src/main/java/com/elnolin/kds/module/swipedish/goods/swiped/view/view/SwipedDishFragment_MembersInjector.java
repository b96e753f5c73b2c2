/*
 * Dagger members injector for SwipedDishFragment: on each injectMembers call it takes a presenter
 * from the provider and stores it in the fragment through the base MVP fragment's injector, so the
 * fragment's presenter field is set by the base class's injection routine.
 */
package com.elnolin.kds.module.swipedish.goods.swiped.view.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.swipedish.goods.swiped.presenter.SwipedDishPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwipedDishFragment_MembersInjector implements MembersInjector<SwipedDishFragment> {
    private final Provider<SwipedDishPresenter> mPresenterProvider;

    public SwipedDishFragment_MembersInjector(Provider<SwipedDishPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SwipedDishFragment> create(Provider<SwipedDishPresenter> mPresenterProvider) {
        return new SwipedDishFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SwipedDishFragment instance) {
        // A new get() call is made for each injected fragment, so whether fragments share a
        // presenter depends on the provider's scope.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
