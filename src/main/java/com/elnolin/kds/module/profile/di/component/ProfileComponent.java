/*
 * Declares the profile module's injector at @PerFragment scope. It draws ConfigApi from
 * ApiComponent and offers one inject method per target type: four fragments and ListDialog.
 */
package com.elnolin.kds.module.profile.di.component;

import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.lib.widget.iosdialog.ListDialog;
import com.elnolin.kds.module.profile.aboutus.view.ProfileAboutUsFragment;
import com.elnolin.kds.module.profile.di.module.ProfileModule;
import com.elnolin.kds.module.profile.language.view.ProfileLanguageFragment;
import com.elnolin.kds.module.profile.logout.view.ProfileLogoutFragment;
import com.elnolin.kds.module.profile.main.view.ProfileFragment;

import dagger.Component;

/**
 * Because ApiComponent is a dependency, whoever builds this component must supply an ApiComponent
 * instance to its builder.
 */
@PerFragment
@Component(
        dependencies = ApiComponent.class, modules = {
        ProfileModule.class
})
public interface ProfileComponent {

    void inject(ProfileFragment profileFragment);
    void inject(ProfileAboutUsFragment profileAboutUsFragment);
    void inject(ProfileLogoutFragment profileLogoutFragment);
    void inject(ProfileLanguageFragment profileLanguageFragment);
    void inject(ListDialog listDialog);
}
