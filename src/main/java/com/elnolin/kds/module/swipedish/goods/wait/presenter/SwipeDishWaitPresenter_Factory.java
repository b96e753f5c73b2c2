/*
 * Dagger factory that builds SwipeDishWaitPresenter from a SwipeDishApi provider; create wraps the
 * provider, and each get call constructs a presenter with the API the provider returns at that
 * moment.
 */
package com.elnolin.kds.module.swipedish.goods.wait.presenter;

import com.elnolin.kds.lib.core.network.api.SwipeDishApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwipeDishWaitPresenter_Factory implements Factory<SwipeDishWaitPresenter> {
	private final Provider<SwipeDishApi> swipeDishApiProvider;

	public SwipeDishWaitPresenter_Factory(Provider<SwipeDishApi> swipeDishApiProvider) {
		this.swipeDishApiProvider = swipeDishApiProvider;
	}

	@Override
	public SwipeDishWaitPresenter get() {
		// A new presenter is returned on every call; nothing here caches it.
		return new SwipeDishWaitPresenter(swipeDishApiProvider.get());
	}

	public static SwipeDishWaitPresenter_Factory create(Provider<SwipeDishApi> swipeDishApiProvider) {
		return new SwipeDishWaitPresenter_Factory(swipeDishApiProvider);
	}
}
