/*
 * Hands Dagger the Context given to the constructor as a @PerFragment binding that returns the
 * same stored object each time.
 */
package com.elnolin.kds.lib.core.network.di.module;

import android.content.Context;

import com.solvavex.frame.lib.base.di.scope.PerFragment;

import dagger.Provides;

@dagger.Module
public class DataSyncModule {
    private Context context;

    public DataSyncModule(Context context) {
        this.context = context;
    }

    @PerFragment
    @Provides
    Context provideContext() {
        return context;
    }
}
