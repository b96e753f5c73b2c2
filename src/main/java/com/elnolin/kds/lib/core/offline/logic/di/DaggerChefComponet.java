/*
 * Builds and wires the object graph that fills the injected members of a ChefSoaService. A caller
 * gets a Builder, supplies the required ApiComponent, builds the component and then calls inject.
 * The constructor runs initialize once, which creates every provider in dependency order.
 * injectChefSoaService then pulls one object from each provider into the service. All provider
 * fields but two wrap their factory in DoubleCheck, so each such object is created on first
 * request and then shared by every consumer of this component instance, including the logic
 * services that depend on one another.
 */
package com.elnolin.kds.lib.core.offline.logic.di;

import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.lib.core.offline.base.http.service.KdsSessionService;
import com.elnolin.kds.lib.core.offline.base.http.service.KdsSessionService_Factory;
import com.elnolin.kds.lib.core.offline.base.http.service.KdsUserService;
import com.elnolin.kds.lib.core.offline.base.http.service.KdsUserService_Factory;
import com.elnolin.kds.lib.core.offline.logic.ChefSoaService;
import com.elnolin.kds.lib.core.offline.logic.ChefSoaService_MembersInjector;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsCacheService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsCacheService_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsIdService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsIdService_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLockService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLockService_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsNotifyService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsNotifyService_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsStatisticsService_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsConfigDao_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsExternalDataService_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceBillDao_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceDao_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceSplitDao_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceSplitUserDao_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsOrderDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsOrderDao_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanDao_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanMenuDao_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanOrderKindDao_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanSeatDao_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanUserDao_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSplitUserDao_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSpliteStatusDao_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.service.KdsCreateSplitUserService_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.service.KdsParentService_Factory;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicConfigService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicConfigService_Factory;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicCreateSplitUserService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicCreateSplitUserService_Factory;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicExchangeService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicExchangeService_Factory;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicInstanceBillService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicInstanceBillService_Factory;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicInstanceService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicInstanceService_Factory;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicInstanceSplitService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicInstanceSplitService_Factory;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicInstanceSplitUserService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicInstanceSplitUserService_Factory;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicOrderService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicOrderService_Factory;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicParentService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicParentService_Factory;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicPlanService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicPlanService_Factory;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicProcessBillMsg;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicProcessBillMsg_Factory;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicProcessInstanceMsg;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicProcessInstanceMsg_Factory;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicProcessOrderMsg;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicProcessOrderMsg_Factory;
import com.elnolin.kds.lib.core.offline.logic.service.KdsUserActionService;
import com.elnolin.kds.lib.core.offline.logic.service.KdsUserActionService_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChefComponet implements ChefComponet {
  /**
   * Kept so that localMasterServerApi() is read from it on every inject call rather than once at
   * construction; it is set from the Builder, which refuses to build without it.
   */
  private ApiComponent apiComponent;

  /**
   * Each Provider field from here on, apart from the two factory-typed ones, holds a DoubleCheck
   * wrapper: the first get() creates the object, and every later get(), from inject or from a
   * service holding the same provider, returns that one instance.
   */
  private Provider<KdsPlanDao> kdsPlanDaoProvider;

  private Provider<KdsInstanceDao> kdsInstanceDaoProvider;

  private Provider<KdsIdService> kdsIdServiceProvider;

  private Provider<KdsNotifyService> kdsNotifyServiceProvider;

  private Provider<KdsCacheService> kdsCacheServiceProvider;

  private Provider<ChefKdsLogicConfigService> chefKdsLogicConfigServiceProvider;

  private Provider<ChefKdsLogicInstanceSplitUserService> chefKdsLogicInstanceSplitUserServiceProvider;

  private Provider<ChefKdsLogicInstanceSplitService> chefKdsLogicInstanceSplitServiceProvider;

  private Provider<ChefKdsLogicPlanService> chefKdsLogicPlanServiceProvider;

  private Provider<KdsOrderDao> kdsOrderDaoProvider;

  private Provider<ChefKdsLogicOrderService> chefKdsLogicOrderServiceProvider;

  private Provider<KdsLockService> kdsLockServiceProvider;

  private Provider<ChefKdsLogicInstanceService> chefKdsLogicInstanceServiceProvider;

  private Provider<ChefKdsLogicExchangeService> chefKdsLogicExchangeServiceProvider;

  private Provider<ChefKdsLogicInstanceBillService> chefKdsLogicInstanceBillServiceProvider;

  private Provider<ChefKdsLogicParentService> chefKdsLogicParentServiceProvider;

  /**
   * Held as the bare factory, without DoubleCheck, so this component adds no caching of its own
   * here; it is built over the shared chefKdsLogicParentServiceProvider and is passed only to
   * ChefKdsLogicCreateSplitUserService.
   */
  private KdsParentService_Factory kdsParentServiceProvider;

  private Provider<ChefKdsLogicCreateSplitUserService> chefKdsLogicCreateSplitUserServiceProvider;

  /**
   * Likewise a bare factory, built over the shared create-split-user provider;
   * ChefKdsLogicProcessBillMsg is its only consumer in this class.
   */
  private KdsCreateSplitUserService_Factory kdsCreateSplitUserServiceProvider;

  private Provider<ChefKdsLogicProcessBillMsg> chefKdsLogicProcessBillMsgProvider;

  private Provider<ChefKdsLogicProcessInstanceMsg> chefKdsLogicProcessInstanceMsgProvider;

  private Provider<ChefKdsLogicProcessOrderMsg> chefKdsLogicProcessOrderMsgProvider;

  private Provider<KdsUserService> kdsUserServiceProvider;

  private Provider<KdsUserActionService> kdsUserActionServiceProvider;

  private Provider<KdsSessionService> kdsSessionServiceProvider;

  /**
   * Private, so the only way to construct a component is Builder.build(), which has already
   * checked that an ApiComponent was supplied; initialize therefore never copies a null
   * apiComponent.
   */
  private DaggerChefComponet(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for callers, used as builder().apiComponent(api).build().inject(service); each
   * call returns a fresh Builder with nothing set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires every provider in dependency order. Each create() call receives the current value of the
   * fields it names, so a provider must be assigned before any later statement passes it on. For
   * example, moving the ChefKdsLogicConfigService assignment below the plan service would hand the
   * plan factory a null provider. DoubleCheck defers creating each wrapped object until its first
   * get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.apiComponent = builder.apiComponent;
    // Leaf providers with no dependencies come first because several later services share them;
    // kdsIdServiceProvider, for instance, goes to the config, split, plan, parent and
    // create-split-user services.
    this.kdsPlanDaoProvider = DoubleCheck.provider(KdsPlanDao_Factory.create());
    this.kdsInstanceDaoProvider = DoubleCheck.provider(KdsInstanceDao_Factory.create());
    this.kdsIdServiceProvider = DoubleCheck.provider(KdsIdService_Factory.create());
    this.kdsNotifyServiceProvider = DoubleCheck.provider(KdsNotifyService_Factory.create());
    this.kdsCacheServiceProvider = DoubleCheck.provider(KdsCacheService_Factory.create());
    // Built early because the plan, exchange, parent and create-split-user services and all three
    // message processors take this same provider. KdsConfigDao_Factory and
    // KdsLoggerService_Factory are passed bare, so they get no caching from this component.
    this.chefKdsLogicConfigServiceProvider =
        DoubleCheck.provider(
            ChefKdsLogicConfigService_Factory.create(
                KdsConfigDao_Factory.create(),
                kdsIdServiceProvider,
                kdsNotifyServiceProvider,
                kdsCacheServiceProvider,
                KdsLoggerService_Factory.create(),
                kdsPlanDaoProvider));
    // Depends only on DAO factories, so its one constraint is to come before its consumers, the
    // exchange, create-split-user and message-processing services.
    this.chefKdsLogicInstanceSplitUserServiceProvider =
        DoubleCheck.provider(
            ChefKdsLogicInstanceSplitUserService_Factory.create(
                KdsInstanceSplitUserDao_Factory.create(),
                KdsSpliteStatusDao_Factory.create(),
                KdsSplitUserDao_Factory.create()));
    this.chefKdsLogicInstanceSplitServiceProvider =
        DoubleCheck.provider(
            ChefKdsLogicInstanceSplitService_Factory.create(
                KdsInstanceSplitDao_Factory.create(),
                kdsIdServiceProvider,
                KdsStatisticsService_Factory.create()));
    // Needs chefKdsLogicConfigServiceProvider from the statement above it, and is itself needed by
    // the exchange and create-split-user services further down.
    this.chefKdsLogicPlanServiceProvider =
        DoubleCheck.provider(
            ChefKdsLogicPlanService_Factory.create(
                kdsIdServiceProvider,
                kdsNotifyServiceProvider,
                KdsLoggerService_Factory.create(),
                kdsPlanDaoProvider,
                chefKdsLogicConfigServiceProvider,
                KdsPlanSeatDao_Factory.create(),
                KdsPlanMenuDao_Factory.create(),
                KdsExternalDataService_Factory.create(),
                KdsPlanOrderKindDao_Factory.create(),
                KdsPlanUserDao_Factory.create()));
    // The order DAO is shared within this component because both the order service and the
    // exchange service receive this provider.
    this.kdsOrderDaoProvider = DoubleCheck.provider(KdsOrderDao_Factory.create());
    this.chefKdsLogicOrderServiceProvider =
        DoubleCheck.provider(
            ChefKdsLogicOrderService_Factory.create(
                KdsLoggerService_Factory.create(),
                kdsOrderDaoProvider,
                KdsExternalDataService_Factory.create(),
                KdsStatisticsService_Factory.create()));
    // The lock service is created once and shared by the instance service, create-split-user, the
    // three message processors and ChefSoaService itself, so each of them gets the same
    // KdsLockService object from this provider.
    this.kdsLockServiceProvider = DoubleCheck.provider(KdsLockService_Factory.create());
    // Takes the order service and lock providers, so both must already be assigned at this point.
    this.chefKdsLogicInstanceServiceProvider =
        DoubleCheck.provider(
            ChefKdsLogicInstanceService_Factory.create(
                KdsLoggerService_Factory.create(),
                kdsInstanceDaoProvider,
                chefKdsLogicOrderServiceProvider,
                KdsExternalDataService_Factory.create(),
                KdsStatisticsService_Factory.create(),
                kdsLockServiceProvider));
    // Comes after every provider it references, namely split-user, split, plan, notify, config,
    // instance, instance DAO and order DAO.
    this.chefKdsLogicExchangeServiceProvider =
        DoubleCheck.provider(
            ChefKdsLogicExchangeService_Factory.create(
                KdsLoggerService_Factory.create(),
                chefKdsLogicInstanceSplitUserServiceProvider,
                chefKdsLogicInstanceSplitServiceProvider,
                chefKdsLogicPlanServiceProvider,
                kdsNotifyServiceProvider,
                chefKdsLogicConfigServiceProvider,
                chefKdsLogicInstanceServiceProvider,
                KdsExternalDataService_Factory.create(),
                KdsInstanceSplitDao_Factory.create(),
                kdsInstanceDaoProvider,
                kdsOrderDaoProvider,
                KdsSpliteStatusDao_Factory.create(),
                KdsSplitUserDao_Factory.create()));
    this.chefKdsLogicInstanceBillServiceProvider =
        DoubleCheck.provider(
            ChefKdsLogicInstanceBillService_Factory.create(KdsInstanceBillDao_Factory.create()));
    // The parent logic reaches create-split-user only through kdsParentServiceProvider, which is
    // built over this DoubleCheck provider on the next statement.
    this.chefKdsLogicParentServiceProvider =
        DoubleCheck.provider(
            ChefKdsLogicParentService_Factory.create(
                KdsLoggerService_Factory.create(),
                KdsInstanceSplitUserDao_Factory.create(),
                kdsIdServiceProvider,
                chefKdsLogicConfigServiceProvider,
                KdsSplitUserDao_Factory.create()));
    this.kdsParentServiceProvider =
        KdsParentService_Factory.create(chefKdsLogicParentServiceProvider);
    // Needs kdsParentServiceProvider together with the bill, split, instance, split-user, config,
    // plan, id, order and lock providers, so it can only be wired after all of them.
    this.chefKdsLogicCreateSplitUserServiceProvider =
        DoubleCheck.provider(
            ChefKdsLogicCreateSplitUserService_Factory.create(
                KdsLoggerService_Factory.create(),
                chefKdsLogicInstanceBillServiceProvider,
                chefKdsLogicInstanceSplitServiceProvider,
                chefKdsLogicInstanceServiceProvider,
                chefKdsLogicInstanceSplitUserServiceProvider,
                chefKdsLogicConfigServiceProvider,
                KdsInstanceSplitUserDao_Factory.create(),
                KdsSpliteStatusDao_Factory.create(),
                KdsSplitUserDao_Factory.create(),
                KdsInstanceSplitDao_Factory.create(),
                chefKdsLogicPlanServiceProvider,
                kdsIdServiceProvider,
                chefKdsLogicOrderServiceProvider,
                kdsLockServiceProvider,
                kdsParentServiceProvider,
                KdsExternalDataService_Factory.create(),
                KdsStatisticsService_Factory.create()));
    // Traced chain: ChefKdsLogicProcessBillMsg gets this factory, which wraps
    // chefKdsLogicCreateSplitUserServiceProvider, which was given kdsParentServiceProvider over
    // chefKdsLogicParentServiceProvider; these four assignments must keep this order.
    this.kdsCreateSplitUserServiceProvider =
        KdsCreateSplitUserService_Factory.create(chefKdsLogicCreateSplitUserServiceProvider);
    // Each of the three message processors takes the same lock, instance, split, order and config
    // providers, so what one processor gets from them is what the others get.
    this.chefKdsLogicProcessBillMsgProvider =
        DoubleCheck.provider(
            ChefKdsLogicProcessBillMsg_Factory.create(
                KdsLoggerService_Factory.create(),
                kdsCreateSplitUserServiceProvider,
                kdsLockServiceProvider,
                chefKdsLogicInstanceServiceProvider,
                chefKdsLogicInstanceSplitServiceProvider,
                chefKdsLogicInstanceBillServiceProvider,
                chefKdsLogicOrderServiceProvider,
                chefKdsLogicConfigServiceProvider,
                KdsSpliteStatusDao_Factory.create()));
    this.chefKdsLogicProcessInstanceMsgProvider =
        DoubleCheck.provider(
            ChefKdsLogicProcessInstanceMsg_Factory.create(
                KdsLoggerService_Factory.create(),
                chefKdsLogicInstanceServiceProvider,
                chefKdsLogicInstanceSplitServiceProvider,
                chefKdsLogicInstanceSplitUserServiceProvider,
                chefKdsLogicOrderServiceProvider,
                kdsLockServiceProvider,
                KdsStatisticsService_Factory.create(),
                chefKdsLogicConfigServiceProvider,
                KdsSpliteStatusDao_Factory.create()));
    this.chefKdsLogicProcessOrderMsgProvider =
        DoubleCheck.provider(
            ChefKdsLogicProcessOrderMsg_Factory.create(
                KdsLoggerService_Factory.create(),
                chefKdsLogicOrderServiceProvider,
                chefKdsLogicInstanceSplitServiceProvider,
                chefKdsLogicInstanceSplitUserServiceProvider,
                chefKdsLogicInstanceServiceProvider,
                kdsLockServiceProvider,
                KdsExternalDataService_Factory.create(),
                chefKdsLogicConfigServiceProvider));
    // These three have no dependencies and are referenced only from injectChefSoaService.
    this.kdsUserServiceProvider = DoubleCheck.provider(KdsUserService_Factory.create());
    this.kdsUserActionServiceProvider = DoubleCheck.provider(KdsUserActionService_Factory.create());
    this.kdsSessionServiceProvider = DoubleCheck.provider(KdsSessionService_Factory.create());
  }

  /**
   * Required by ChefComponet; it delegates and drops the returned reference, because the service
   * is filled in place.
   */
  @Override
  public void inject(ChefSoaService service) {
    injectChefSoaService(service);
  }

  /**
   * Sets each injected member of the given service in a fixed order, starting with the API fetched
   * from apiComponent. If localMasterServerApi() returns null, checkNotNull throws
   * NullPointerException before any other member is set. Each get() below creates its object on
   * first use and reuses it afterwards, so a second ChefSoaService injected by the same component
   * receives the same objects as the first.
   */
  private ChefSoaService injectChefSoaService(ChefSoaService instance) {
    ChefSoaService_MembersInjector.injectMLocalMasterServerApi(
        instance,
        Preconditions.checkNotNull(
            apiComponent.localMasterServerApi(),
            "Cannot return null from a non-@Nullable component method"));
    // The objects pulled here are the same ones any logic service gets from these providers; the
    // config service set next, for example, is also what the plan and exchange services receive
    // from chefKdsLogicConfigServiceProvider.
    ChefSoaService_MembersInjector.injectKdsPlanDao(instance, kdsPlanDaoProvider.get());
    ChefSoaService_MembersInjector.injectKdsInstanceDao(instance, kdsInstanceDaoProvider.get());
    ChefSoaService_MembersInjector.injectConfigService(
        instance, chefKdsLogicConfigServiceProvider.get());
    ChefSoaService_MembersInjector.injectExchangeService(
        instance, chefKdsLogicExchangeServiceProvider.get());
    ChefSoaService_MembersInjector.injectInstanceBillService(
        instance, chefKdsLogicInstanceBillServiceProvider.get());
    ChefSoaService_MembersInjector.injectInstanceService(
        instance, chefKdsLogicInstanceServiceProvider.get());
    ChefSoaService_MembersInjector.injectInstanceSplitService(
        instance, chefKdsLogicInstanceSplitServiceProvider.get());
    ChefSoaService_MembersInjector.injectInstanceSplitUserService(
        instance, chefKdsLogicInstanceSplitUserServiceProvider.get());
    ChefSoaService_MembersInjector.injectOrderService(
        instance, chefKdsLogicOrderServiceProvider.get());
    ChefSoaService_MembersInjector.injectParentService(
        instance, chefKdsLogicParentServiceProvider.get());
    ChefSoaService_MembersInjector.injectPlanService(
        instance, chefKdsLogicPlanServiceProvider.get());
    ChefSoaService_MembersInjector.injectProcessBillMsg(
        instance, chefKdsLogicProcessBillMsgProvider.get());
    ChefSoaService_MembersInjector.injectProcessInstanceMsg(
        instance, chefKdsLogicProcessInstanceMsgProvider.get());
    ChefSoaService_MembersInjector.injectProcessOrderMsg(
        instance, chefKdsLogicProcessOrderMsgProvider.get());
    ChefSoaService_MembersInjector.injectCreateSplitUserService(
        instance, chefKdsLogicCreateSplitUserServiceProvider.get());
    ChefSoaService_MembersInjector.injectKdsUserService(instance, kdsUserServiceProvider.get());
    ChefSoaService_MembersInjector.injectCacheService(instance, kdsCacheServiceProvider.get());
    ChefSoaService_MembersInjector.injectLockService(instance, kdsLockServiceProvider.get());
    ChefSoaService_MembersInjector.injectKdsNotifyService(
        instance, kdsNotifyServiceProvider.get());
    ChefSoaService_MembersInjector.injectUserActionService(
        instance, kdsUserActionServiceProvider.get());
    ChefSoaService_MembersInjector.injectSessionService(instance, kdsSessionServiceProvider.get());
    return instance;
  }

  /**
   * Collects the single required dependency; the private constructor means instances come only
   * through builder().
   */
  public static final class Builder {
    private ApiComponent apiComponent;

    private Builder() {}

    /**
     * Fails fast with an IllegalStateException naming ApiComponent when apiComponent(...) was
     * never called. Each build() creates a new component with its own DoubleCheck instances, not
     * shared with other components.
     */
    public ChefComponet build() {
      if (apiComponent == null) {
        throw new IllegalStateException(
            ApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChefComponet(this);
    }

    @Deprecated
    public Builder chefModule(ChefModule chefModule) {
      Preconditions.checkNotNull(chefModule);
      return this;
    }

    /**
     * Rejects null at once through checkNotNull, which throws NullPointerException; calling it
     * again replaces the earlier value, and it returns this for chaining.
     */
    public Builder apiComponent(ApiComponent apiComponent) {
      this.apiComponent = Preconditions.checkNotNull(apiComponent);
      return this;
    }
  }
}
