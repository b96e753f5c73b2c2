/*
 * Declares the injector for SplashActivity, scoped per activity, with ApiComponent supplying the
 * API dependency; DaggerSplashComponent implements it.
 */
package com.elnolin.kds.module.splash.di.component;

import com.solvavex.frame.lib.base.di.scope.PerActivity;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.splash.di.module.SplashModule;
import com.elnolin.kds.module.splash.view.SplashActivity;

import dagger.Component;

@PerActivity
@Component(modules = SplashModule.class, dependencies = {ApiComponent.class})
public interface SplashComponent {

    void inject(SplashActivity splashActivity);

}
