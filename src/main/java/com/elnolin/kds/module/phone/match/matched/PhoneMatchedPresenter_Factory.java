/*
 * Stateless factory whose get builds a new PhoneMatchedPresenter on every call; create always
 * returns the one shared factory instance.
 */
package com.elnolin.kds.module.phone.match.matched;

import dagger.internal.Factory;

public final class PhoneMatchedPresenter_Factory implements Factory<PhoneMatchedPresenter> {
    private static final PhoneMatchedPresenter_Factory INSTANCE = new PhoneMatchedPresenter_Factory();

    @Override
    public PhoneMatchedPresenter get() {
        return new PhoneMatchedPresenter();
    }

    public static PhoneMatchedPresenter_Factory create() {
        return INSTANCE;
    }
}
