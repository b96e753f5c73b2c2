/*
 * Builds the object graph that gives UserLoginActivity its presenter. The static builder collects
 * a required ApiComponent, and build() checks it and creates the component. inject() then hands
 * the activity a newly built UserLoginPresenter backed by that component's login API. The
 * ApiComponent is the only shared state: it is copied from the builder once at construction and
 * read on each injection. Calls must go builder(), apiComponent(...), build(), then inject(...).
 */
package com.elnolin.kds.module.login.userLogin.di.component;

import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.login.userLogin.UserLoginActivity;
import com.elnolin.kds.module.login.userLogin.UserLoginActivity_MembersInjector;
import com.elnolin.kds.module.login.userLogin.UserLoginPresenter;
import com.elnolin.kds.module.login.userLogin.di.module.UserLoginModule;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerUserLoginComponent implements UserLoginComponent {
    /**
     * Source of the login API; set once in initialize and never null, because build() refuses to
     * run without it.
     */
    private ApiComponent apiComponent;

    private DaggerUserLoginComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private UserLoginPresenter getUserLoginPresenter() {
        // A new presenter is made on every call, so each injected activity gets its own instance;
        // a null login API throws NullPointerException with this message before the presenter is
        // built.
        return new UserLoginPresenter(Preconditions.checkNotNull(apiComponent.loginApi(), "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(final Builder builder) {
        this.apiComponent = builder.apiComponent;
    }

    @Override
    public void inject(UserLoginActivity activity) {
        injectUserLoginActivity(activity);
    }

    private UserLoginActivity injectUserLoginActivity(UserLoginActivity instance) {
        // Writes the presenter into the activity's injected field.
        UserLoginActivity_MembersInjector.injectPresenter(instance, getUserLoginPresenter());
        return instance;
    }

    public static final class Builder {
        private ApiComponent apiComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming ApiComponent when apiComponent() was never called.
         */
        public UserLoginComponent build() {
            if (this.apiComponent == null) {
                throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerUserLoginComponent(this);
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
         */
        @Deprecated
        public Builder userLoginModule(UserLoginModule userLoginModule) {
            Preconditions.checkNotNull(userLoginModule);
            return this;
        }

        public Builder apiComponent(ApiComponent apiComponent) {
            // Null is rejected here at set time, so the check in build() only catches a setter
            // that was never called.
            this.apiComponent = Preconditions.checkNotNull(apiComponent);
            return this;
        }
    }
}
