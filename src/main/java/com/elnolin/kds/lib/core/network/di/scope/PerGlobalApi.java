package com.elnolin.kds.lib.core.network.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 外部接口服务
 */
@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface PerGlobalApi {
}
