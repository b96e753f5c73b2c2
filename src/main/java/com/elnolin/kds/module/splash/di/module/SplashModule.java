/*
 * Dagger module that puts the Context passed to its constructor into the graph, scoped once per
 * activity.
 */
package com.elnolin.kds.module.splash.di.module;

import android.content.Context;

import com.solvavex.frame.lib.base.di.scope.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class SplashModule {
    private Context context;

    public SplashModule(Context context) {
        this.context = context;
    }

    @PerActivity
    @Provides
    Context provideContext() {
        return context;
    }
}
