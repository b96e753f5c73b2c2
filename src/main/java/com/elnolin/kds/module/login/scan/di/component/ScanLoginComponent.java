/*
 * Declares the per-activity scan login component, which takes its bindings from ApiComponent and
 * ScanLoginModule and has one inject method that fills ScanLoginActivity's injected presenter
 * field.
 */
package com.elnolin.kds.module.login.scan.di.component;

import com.solvavex.frame.lib.base.di.scope.PerActivity;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.login.scan.ScanLoginActivity;
import com.elnolin.kds.module.login.scan.di.module.ScanLoginModule;

import dagger.Component;

/**
 * @Desc 扫码登陆 component
 */
@PerActivity
@Component(modules = {ScanLoginModule.class}, dependencies = {ApiComponent.class})
public interface ScanLoginComponent {

    void inject(ScanLoginActivity activity);
}
