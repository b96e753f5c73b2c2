/*
 * Holds a Context given at construction and provides it, scoped per activity, to the graph.
 */
package com.elnolin.kds.module.login.userLogin.di.module;

import android.content.Context;

import com.solvavex.frame.lib.base.di.scope.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class UserLoginModule {

    private Context context;

    public UserLoginModule(Context context) {
        this.context = context;
    }

    @PerActivity
    @Provides
    Context provideContext() {
        // Returns the constructor's Context unchanged, including null.
        return context;
    }

}
