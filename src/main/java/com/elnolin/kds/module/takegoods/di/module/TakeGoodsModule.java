/*
 * Holds the Context given at construction and provides it, under PerFragment scope, to components
 * that include this module.
 */
package com.elnolin.kds.module.takegoods.di.module;

import android.content.Context;

import com.solvavex.frame.lib.base.di.scope.PerFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class TakeGoodsModule {

    private Context context;

    public TakeGoodsModule(Context context) {
        this.context = context;
    }

    @PerFragment
    @Provides
    Context provideContext() {
        return context;
    }
}
