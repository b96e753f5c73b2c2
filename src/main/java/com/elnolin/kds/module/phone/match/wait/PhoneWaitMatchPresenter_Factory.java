/*
 * Dagger factory that builds a new presenter on every get call; because the presenter takes no
 * dependencies, create returns one shared factory.
 */
package com.elnolin.kds.module.phone.match.wait;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class PhoneWaitMatchPresenter_Factory implements Factory<PhoneWaitMatchPresenter> {

    private static final PhoneWaitMatchPresenter_Factory INSTANCE = new PhoneWaitMatchPresenter_Factory();

    @Override
    public PhoneWaitMatchPresenter get() {
        return new PhoneWaitMatchPresenter();
    }

    public static PhoneWaitMatchPresenter_Factory create() {
        return INSTANCE;
    }
}
