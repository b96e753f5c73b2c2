/*
 * Dagger module that keeps the Context passed to its constructor and provides it, scoped
 * PerActivity, to components that include the module.
 */
package com.elnolin.kds.module.main.di.module;

import android.content.Context;

import com.solvavex.frame.lib.base.di.scope.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {
    private Context context;

    public MainModule(Context context) {
        this.context = context;
    }

    @PerActivity
    @Provides
    Context provideContext() {
        return this.context;
    }
}
