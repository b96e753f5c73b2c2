package com.solvavex.frame.lib.base.di;

import dagger.Module;

/**
 * @Description: app module. It binds nothing yet; the feature components get their objects from
 * ApiComponent.
 */
@Module
public class AppModule {
}
