package com.solvavex.frame.lib.base.di;

import dagger.Component;

import javax.inject.Singleton;

/**
 * @Description: app component
 */
@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {
}
