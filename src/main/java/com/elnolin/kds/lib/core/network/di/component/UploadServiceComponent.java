/*
 * Declares the single member-injection entry point for UploadServiceImpl, implemented by
 * DaggerUploadServiceComponent on top of an ApiComponent.
 */
package com.elnolin.kds.lib.core.network.di.component;

import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.network.di.module.UploadModule;
import com.elnolin.kds.lib.core.service.impl.UploadServiceImpl;

import dagger.Component;

@PerFragment
@Component(dependencies = ApiComponent.class, modules = UploadModule.class)
public interface UploadServiceComponent {
    void inject(UploadServiceImpl uploadService);
}
