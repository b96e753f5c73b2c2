/*
 * Supplies the Context given to its constructor as a PerActivity-scoped binding, and keeps that
 * reference for as long as the module exists.
 */
package com.elnolin.kds.module.login.di.module;

import android.content.Context;

import com.solvavex.frame.lib.base.di.scope.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {

    private Context context;

    public LoginModule(Context context) {
        this.context = context;
    }

    @PerActivity
    @Provides
    Context provideContext() {
        return context;
    }

}
