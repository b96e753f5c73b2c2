/*
 * Dagger module that hands the Context given to its constructor to classes injected through
 * SettingComponent, kept once per component.
 */
package com.elnolin.kds.module.setting.di.module;

import android.content.Context;

import com.solvavex.frame.lib.base.di.scope.PerFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingModule {
    private Context context;

    public SettingModule(Context context) {
        this.context = context;
    }

    @PerFragment
    @Provides
    public Context provideContext() {
        return context;
    }
}
