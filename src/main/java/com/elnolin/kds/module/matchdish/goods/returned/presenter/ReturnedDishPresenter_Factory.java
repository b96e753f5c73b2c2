/*
 * Shares one stateless factory instance, and each get() builds a new presenter through its
 * no-argument constructor.
 */
package com.elnolin.kds.module.matchdish.goods.returned.presenter;

import dagger.internal.Factory;

public final class ReturnedDishPresenter_Factory implements Factory<ReturnedDishPresenter> {
	private static final ReturnedDishPresenter_Factory INSTANCE = new ReturnedDishPresenter_Factory();

	@Override
	public ReturnedDishPresenter get() {
		return new ReturnedDishPresenter();
	}

	public static ReturnedDishPresenter_Factory create() {
		return INSTANCE;
	}
}
