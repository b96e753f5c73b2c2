/*
 * Builds PhoneEditMatchPlanPresenter instances for Dagger injection. Each get() call takes a
 * ConfigApi from the stored provider and constructs a new presenter, so nothing is cached here.
 * The static create method is a shortcut for the constructor.
 */
package com.elnolin.kds.module.phone.system.editplan.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneEditMatchPlanPresenter_Factory implements Factory<PhoneEditMatchPlanPresenter> {
  private final Provider<ConfigApi> mConfigApiProvider;

  public PhoneEditMatchPlanPresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {  
    this.mConfigApiProvider = mConfigApiProvider;
  }

  @Override
  public PhoneEditMatchPlanPresenter get() {  
    return new PhoneEditMatchPlanPresenter(mConfigApiProvider.get());
  }

  public static PhoneEditMatchPlanPresenter_Factory create(Provider<ConfigApi> mConfigApiProvider) {  
    return new PhoneEditMatchPlanPresenter_Factory(mConfigApiProvider);
  }
}
