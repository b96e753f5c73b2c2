/*
 * Implements DataSyncServiceComponent by injecting API fields into two service implementations,
 * taking every API from an ApiComponent that the Builder requires. DataSyncServiceImpl receives
 * DataSyncApi and ConfigApi, and CashPatchServiceImpl receives AppApi and ConfigApi. Each inject
 * call asks the ApiComponent again at that moment rather than holding its own copies.
 */
package com.elnolin.kds.lib.core.network.di.component;

import com.elnolin.kds.lib.core.network.di.module.DataSyncModule;
import com.elnolin.kds.lib.core.service.impl.CashPatchServiceImpl;
import com.elnolin.kds.lib.core.service.impl.CashPatchServiceImpl_MembersInjector;
import com.elnolin.kds.lib.core.service.impl.DataSyncServiceImpl;
import com.elnolin.kds.lib.core.service.impl.DataSyncServiceImpl_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerDataSyncServiceComponent implements DataSyncServiceComponent {
    /**
     * This is the only state: it is set once from the builder and read on every injection.
     */
    private ApiComponent apiComponent;

    private DaggerDataSyncServiceComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.apiComponent = builder.apiComponent;
    }

    @Override
    public void inject(DataSyncServiceImpl dataSyncServiceImpl) {
        injectDataSyncServiceImpl(dataSyncServiceImpl);
    }

    @Override
    public void inject(CashPatchServiceImpl cashPatchServiceImpl) {
        injectCashPatchServiceImpl(cashPatchServiceImpl);
    }

    /**
     * Each API is fetched from apiComponent at injection time and passed through checkNotNull,
     * which throws a NullPointerException with this message if the accessor returned null, before
     * the field is set on the instance.
     */
    private DataSyncServiceImpl injectDataSyncServiceImpl(DataSyncServiceImpl instance) {
        DataSyncServiceImpl_MembersInjector.injectMDataSyncApi(
                instance,
                Preconditions.checkNotNull(
                        apiComponent.dataSyncApi(),
                        "Cannot return null from a non-@Nullable component method"));

        // ConfigApi comes from the same accessor as in injectCashPatchServiceImpl, so with a
        // DaggerApiComponent both services share one cached ConfigApi.
        DataSyncServiceImpl_MembersInjector.injectMConfigApi(
                instance,
                Preconditions.checkNotNull(
                        apiComponent.configApi(),
                        "Cannot return null from a non-@Nullable component method"));

        // inject ignores this return value; the fields are set on the caller's own object.
        return instance;
    }

    private CashPatchServiceImpl injectCashPatchServiceImpl(CashPatchServiceImpl instance) {
        CashPatchServiceImpl_MembersInjector.injectMAppApi(
                instance,
                Preconditions.checkNotNull(
                        apiComponent.appApi(),
                        "Cannot return null from a non-@Nullable component method"));

        CashPatchServiceImpl_MembersInjector.injectMConfigApi(
                instance,
                Preconditions.checkNotNull(
                        apiComponent.configApi(),
                        "Cannot return null from a non-@Nullable component method"));

        return instance;
    }

    public static final class Builder {
        private ApiComponent apiComponent;

        private Builder() {
        }

        public DataSyncServiceComponent build() {
            // build fails with an IllegalStateException when no ApiComponent was set, since every
            // injection reads from it.
            if (apiComponent == null) {
                throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDataSyncServiceComponent(this);
        }

        /**
         * @deprecated the module instance is not used; it is only checked for null
         */
        @Deprecated
        public Builder dataSyncModule(DataSyncModule dataSyncModule) {
            Preconditions.checkNotNull(dataSyncModule);
            return this;
        }

        /**
         * Null is rejected at once with a NullPointerException; a later call replaces the stored
         * component.
         */
        public Builder apiComponent(ApiComponent apiComponent) {
            this.apiComponent = Preconditions.checkNotNull(apiComponent);
            return this;
        }
    }
}
