/*
 * Dagger module that returns the Context given to its constructor whenever a per-fragment binding
 * in the graph asks for a Context.
 */
package com.elnolin.kds.module.profile.di.module;

import android.content.Context;

import com.solvavex.frame.lib.base.di.scope.PerFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class ProfileModule {
    private Context context;

    public ProfileModule(Context context) {
        this.context = context;
    }

    @PerFragment
    @Provides
    Context provideContext() {
        return context;
    }
}
