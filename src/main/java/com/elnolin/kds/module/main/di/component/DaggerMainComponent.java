/*
 * Implements MainComponent with Dagger. A Builder collects the required ApiComponent, and build
 * passes the Builder to the constructor, which stores that component. The inject calls for the
 * main, init-data, working-plan and mode activities each create a fresh presenter from the stored
 * component's APIs. The presenter is then set on the activity through that activity's members
 * injector. Presenters are never cached, so injecting the same activity twice gives it two
 * separate presenter instances.
 */
package com.elnolin.kds.module.main.di.component;

import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.main.di.module.MainModule;
import com.elnolin.kds.module.main.initdata.presenter.InitDataPresenter;
import com.elnolin.kds.module.main.initdata.view.InitDataActivity;
import com.elnolin.kds.module.main.initdata.view.InitDataActivity_MembersInjector;
import com.elnolin.kds.module.main.presenter.MainPresenter;
import com.elnolin.kds.module.main.selectmode.presenter.SelectModePresenter;
import com.elnolin.kds.module.main.selectmode.view.SelectModeActivity;
import com.elnolin.kds.module.main.selectmode.view.SelectModeActivity_MembersInjector;
import com.elnolin.kds.module.main.selectplan.presenter.SelectWorkingPlanPresenter;
import com.elnolin.kds.module.main.selectplan.view.SelectWorkingPlanActivity;
import com.elnolin.kds.module.main.selectplan.view.SelectWorkingPlanActivity_MembersInjector;
import com.elnolin.kds.module.main.selectshop.view.SelectShopActivity;
import com.elnolin.kds.module.main.view.MainActivity;
import com.elnolin.kds.module.main.view.MainActivity_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerMainComponent implements MainComponent {
    /**
     * Set once in initialize from the builder, and read by every presenter factory below.
     * Builder.build guarantees it is non-null before any inject call can run.
     */
    private ApiComponent api;


    /**
     * Private, so instances come only from Builder.build, after its null check on the
     * ApiComponent.
     */
    private DaggerMainComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(SelectWorkingPlanActivity activity) {
        injectSelectWorkingPlanActivity(activity);
    }

    @Override
    public void inject(SelectShopActivity activity) {

    }

    @Override
    public void inject(MainActivity activity) {
        injectMainActivity(activity);
    }

    @Override
    public void inject(InitDataActivity activity) {
        injectInitDataActivity(activity);
    }

    @Override
    public void inject(SelectModeActivity activity) {
        injectSelectModeActivity(activity);
    }


    /**
     * Returns a new presenter on each call. checkNotNull turns a null appApi or configApi from the
     * ApiComponent into a NullPointerException with this message, rather than a presenter holding
     * null.
     */
    private MainPresenter getMainPresenter() {
        return new MainPresenter(
                Preconditions.checkNotNull(api.appApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(api.configApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Same pattern with three services: a null from any of them fails injection of
     * InitDataActivity before the presenter is constructed.
     */
    private InitDataPresenter getInitDataPresenter() {
        return new InitDataPresenter(
                Preconditions.checkNotNull(api.configApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(api.takeGoodsApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(api.loginApi(), "Cannot return null from a non-@Nullable component method"));
    }

    @SuppressWarnings("unchecked")
    private SelectWorkingPlanPresenter getSelectWorkingPlanPresenter() {
        return new SelectWorkingPlanPresenter(
                Preconditions.checkNotNull(api.configApi(), "Cannot return null from a non-@Nullable component method"));
    }

    @SuppressWarnings("unchecked")
    private SelectModePresenter getSelectModePresenter() {
        return new SelectModePresenter(
                Preconditions.checkNotNull(api.loginApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(api.configApi(), "Cannot return null from a non-@Nullable component method"));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.api = builder.apiComponent;
    }


    /**
     * The returned instance is the activity passed in, and inject(MainActivity) discards it.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
        MainActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
        return instance;
    }

    private InitDataActivity injectInitDataActivity(InitDataActivity instance) {
        InitDataActivity_MembersInjector.injectMPresenter(instance, getInitDataPresenter());
        return instance;
    }

    private SelectWorkingPlanActivity injectSelectWorkingPlanActivity(SelectWorkingPlanActivity instance) {
        SelectWorkingPlanActivity_MembersInjector.injectMPresenter(instance, getSelectWorkingPlanPresenter());
        return instance;
    }

    /**
     * Unlike the other three injectors, this one sets the presenter through injectModePresenter on
     * the mode activity's members injector.
     */
    private SelectModeActivity injectSelectModeActivity(SelectModeActivity instance) {
        SelectModeActivity_MembersInjector.injectModePresenter(instance, getSelectModePresenter());
        return instance;
    }


    /**
     * The only state the Builder keeps is apiComponent, and build refuses to run until it has been
     * supplied.
     */
    public static final class Builder {
        private ApiComponent apiComponent;

        private Builder() {
        }

        @SuppressWarnings("unchecked")
        @Deprecated
        public Builder mainModule(MainModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder apiComponent(ApiComponent api) {
            // Null is rejected here at once with a NullPointerException, so the missing dependency
            // surfaces at the call that passed it.
            this.apiComponent = Preconditions.checkNotNull(api);
            return this;
        }

        public MainComponent build() {
            // Example: builder().build() without apiComponent(...) throws IllegalStateException
            // whose message is ApiComponent's canonical class name followed by " must be set".
            if (apiComponent == null) {
                throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMainComponent(this);
        }

    }
}
