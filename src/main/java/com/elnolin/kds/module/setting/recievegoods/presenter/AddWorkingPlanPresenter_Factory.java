/*
 * Dagger factory for AddWorkingPlanPresenter: create wraps a ConfigApi provider, and each get call
 * takes a ConfigApi from that provider and constructs a new presenter with it.
 */
package com.elnolin.kds.module.setting.recievegoods.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddWorkingPlanPresenter_Factory implements Factory<AddWorkingPlanPresenter> {
  private final Provider<ConfigApi> configApiProvider;

  public AddWorkingPlanPresenter_Factory(Provider<ConfigApi> configApiProvider) {
    this.configApiProvider = configApiProvider;
  }

  @Override
  public AddWorkingPlanPresenter get() {
    return new AddWorkingPlanPresenter(configApiProvider.get());
  }

  public static AddWorkingPlanPresenter_Factory create(Provider<ConfigApi> configApiProvider) {
    return new AddWorkingPlanPresenter_Factory(configApiProvider);
  }
}
