/*
 * Dagger module that supplies the Context given to its constructor.
 */
package com.elnolin.kds.module.headchef.di.module

import android.content.Context

import com.solvavex.frame.lib.base.di.scope.PerFragment

import dagger.Module
import dagger.Provides

/**
 * 为后厨模块提供 Context
 */
@Module
open class HeadChefModule(private val context: Context) {

    /**
     * Scoped, so one component reuses this Context.
     */
    @PerFragment
    @Provides
    fun provideContext(): Context = context
}
