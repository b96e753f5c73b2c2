/*
 * Dagger module that gives the graph the Context passed to its constructor, scoped per fragment.
 */
package com.elnolin.kds.module.swipedish.di.module;

import android.content.Context;

import com.solvavex.frame.lib.base.di.scope.PerFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class SwipeDishModule {
    private Context context;

    public SwipeDishModule(Context context) {
        this.context = context;
    }

    @PerFragment
    @Provides
    Context provideContext() {
        return context;
    }
}
