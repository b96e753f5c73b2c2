/*
 * Holds the Context passed in at construction and hands that same instance to Dagger as the
 * Context binding, scoped per activity.
 */
package com.elnolin.kds.module.login.scan.di.module;

import android.content.Context;

import com.solvavex.frame.lib.base.di.scope.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ScanLoginModule {

    /**
     * Set once by the constructor; every request for Context in this scope returns this reference.
     */
    private Context mContext;

    public ScanLoginModule(Context context) {
        mContext = context;
    }

    @PerActivity
    @Provides
    Context provideContext() {
        return mContext;
    }
}
