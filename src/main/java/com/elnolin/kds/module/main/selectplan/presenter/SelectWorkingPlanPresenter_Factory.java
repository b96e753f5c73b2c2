/*
 * Supplies the plan-selection presenter to Dagger: each get() draws a ConfigApi from the provider
 * and builds a new presenter with it, and create wraps a provider in a new factory.
 */
package com.elnolin.kds.module.main.selectplan.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectWorkingPlanPresenter_Factory
    implements Factory<SelectWorkingPlanPresenter> {
  private final Provider<ConfigApi> configApiProvider;

  public SelectWorkingPlanPresenter_Factory(Provider<ConfigApi> configApiProvider) {
    this.configApiProvider = configApiProvider;
  }

  @Override
  public SelectWorkingPlanPresenter get() {
    return new SelectWorkingPlanPresenter(configApiProvider.get());
  }

  public static SelectWorkingPlanPresenter_Factory create(
      Provider<ConfigApi> configApiProvider) {
    return new SelectWorkingPlanPresenter_Factory(configApiProvider);
  }
}
