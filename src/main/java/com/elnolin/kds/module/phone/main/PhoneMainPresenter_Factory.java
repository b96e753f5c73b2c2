/*
 * Builds a new PhoneMainPresenter on every get call, and create always returns the one shared,
 * stateless factory instance.
 */
package com.elnolin.kds.module.phone.main;

import dagger.internal.Factory;

public final class PhoneMainPresenter_Factory implements Factory<PhoneMainPresenter> {
    private static final PhoneMainPresenter_Factory INSTANCE = new PhoneMainPresenter_Factory();

    @Override
    public PhoneMainPresenter get() {
        return new PhoneMainPresenter();
    }

    public static PhoneMainPresenter_Factory create() {
        return INSTANCE;
    }
}
