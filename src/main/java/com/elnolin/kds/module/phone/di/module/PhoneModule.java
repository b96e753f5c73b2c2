/*
 * Dagger module that hands out the Context given to its constructor as a @PerActivity Context
 * binding, so one component instance always returns that same object.
 */
package com.elnolin.kds.module.phone.di.module;

import android.content.Context;

import com.solvavex.frame.lib.base.di.scope.PerActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Phone依赖注入对象
 */
@Module
public class PhoneModule {
    private Context context;

    public PhoneModule(Context context) {
        this.context = context;
    }

    @PerActivity
    @Provides
    Context provideContext() {
        return context;
    }
}
