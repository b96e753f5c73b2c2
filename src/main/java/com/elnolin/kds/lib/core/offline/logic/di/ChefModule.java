/*
 * Supplies the Context given to its constructor as a fragment-scoped binding for ChefComponet,
 * returning the same stored reference on every call.
 */
package com.elnolin.kds.lib.core.offline.logic.di;

import android.content.Context;

import com.solvavex.frame.lib.base.di.scope.PerFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class ChefModule {

    private Context context;

    public ChefModule(Context context) {
        this.context = context;
    }

    @PerFragment
    @Provides
    Context provideContext() {
        return context;
    }

}
