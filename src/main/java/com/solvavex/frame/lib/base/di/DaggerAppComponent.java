/*
 * Component with no bindings: builder and create both return a new instance that holds no state,
 * and the builder's appModule only checks its argument for null and then ignores it.
 */
package com.solvavex.frame.lib.base.di;

import dagger.internal.Preconditions;

public final class DaggerAppComponent implements AppComponent {
  private DaggerAppComponent(Builder builder) {}

  public static Builder builder() {
    return new Builder();
  }

  public static AppComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private Builder() {}

    public AppComponent build() {
      return new DaggerAppComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      // Throws for a null module even though the module is not kept.
      Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
