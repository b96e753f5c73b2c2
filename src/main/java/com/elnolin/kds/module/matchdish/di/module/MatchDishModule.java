/*
 * Holds an Android Context given at construction and provides it, in PerFragment scope, to any
 * component that installs this module.
 */
package com.elnolin.kds.module.matchdish.di.module;

import android.content.Context;

import com.solvavex.frame.lib.base.di.scope.PerFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class MatchDishModule {

    private Context context;

    public MatchDishModule(Context context) {
        this.context = context;
    }

    @PerFragment
    @Provides
    Context provideContext() {
        return context;
    }
}
