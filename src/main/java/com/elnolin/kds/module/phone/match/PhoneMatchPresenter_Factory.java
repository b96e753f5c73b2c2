/*
 * Creates PhoneMatchPresenter instances. create returns one shared stateless factory, and each get
 * call builds a new presenter with the no-argument constructor.
 */
package com.elnolin.kds.module.phone.match;

import dagger.internal.Factory;

public final class PhoneMatchPresenter_Factory implements Factory<PhoneMatchPresenter> {
  private static final PhoneMatchPresenter_Factory INSTANCE = new PhoneMatchPresenter_Factory();

  @Override
  public PhoneMatchPresenter get() {
    return new PhoneMatchPresenter();
  }

  public static PhoneMatchPresenter_Factory create() {
    return INSTANCE;
  }
}
