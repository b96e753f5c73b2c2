/*
 * Gives the injector one stateless factory whose get builds a new ChefKdsEnvConfig on every call.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import dagger.internal.Factory;

public final class ChefKdsEnvConfig_Factory implements Factory<ChefKdsEnvConfig> {
  /**
   * One shared instance is enough because the factory holds no state.
   */
  private static final ChefKdsEnvConfig_Factory INSTANCE = new ChefKdsEnvConfig_Factory();
  
  @Override
  public ChefKdsEnvConfig get() {
    return new ChefKdsEnvConfig();
  }
  
  public static ChefKdsEnvConfig_Factory create() {
    return INSTANCE;
  }
}
