/*
 * Dagger factory for PhoneReturnedPresenter: create returns one shared factory, and each get
 * builds a new presenter through its no-argument constructor.
 */
package com.elnolin.kds.module.phone.match.returned;

import dagger.internal.Factory;

public final class PhoneReturnedPresenter_Factory
    implements Factory<PhoneReturnedPresenter> {
  private static final PhoneReturnedPresenter_Factory INSTANCE = new PhoneReturnedPresenter_Factory();

  @Override
  public PhoneReturnedPresenter get() {
    return new PhoneReturnedPresenter();
  }

  public static PhoneReturnedPresenter_Factory create() {
    return INSTANCE;
  }
}
