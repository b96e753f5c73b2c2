/*
 * Fills the dependency fields of a ChefSoaService through Dagger's MembersInjector contract.
 * Twenty-two Providers are handed in once, through the constructor or the static create factory,
 * and kept in final fields. Each injectMembers call then asks every Provider for a value and
 * passes it to the matching static inject method, which assigns one field on the target. Whether
 * repeated calls yield shared or fresh objects depends on how each binding is provided. The static
 * setters assign fields directly, so every target field must be visible from this package.
 */
package com.elnolin.kds.lib.core.offline.logic;

import com.elnolin.kds.lib.core.network.api.LocalMasterServerApi;
import com.elnolin.kds.lib.core.offline.base.http.service.KdsSessionService;
import com.elnolin.kds.lib.core.offline.base.http.service.KdsUserService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsCacheService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLockService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsNotifyService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanDao;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicConfigService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicCreateSplitUserService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicExchangeService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicInstanceBillService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicInstanceService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicInstanceSplitService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicInstanceSplitUserService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicOrderService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicParentService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicPlanService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicProcessBillMsg;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicProcessInstanceMsg;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicProcessOrderMsg;
import com.elnolin.kds.lib.core.offline.logic.service.KdsUserActionService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state except the Providers, so one injector can serve any number of ChefSoaService
 * instances; nothing is cached between calls.
 */
public final class ChefSoaService_MembersInjector implements MembersInjector<ChefSoaService> {
  /**
   * Each Provider field is resolved lazily: get() is not called until injectMembers runs, so
   * building the injector does not create any dependency.
   */
  private final Provider<LocalMasterServerApi> mLocalMasterServerApiProvider;

  private final Provider<KdsPlanDao> kdsPlanDaoProvider;

  private final Provider<KdsInstanceDao> kdsInstanceDaoProvider;

  private final Provider<ChefKdsLogicConfigService> configServiceProvider;

  private final Provider<ChefKdsLogicExchangeService> exchangeServiceProvider;

  private final Provider<ChefKdsLogicInstanceBillService> instanceBillServiceProvider;

  private final Provider<ChefKdsLogicInstanceService> instanceServiceProvider;

  private final Provider<ChefKdsLogicInstanceSplitService> instanceSplitServiceProvider;

  private final Provider<ChefKdsLogicInstanceSplitUserService> instanceSplitUserServiceProvider;

  private final Provider<ChefKdsLogicOrderService> orderServiceProvider;

  private final Provider<ChefKdsLogicParentService> parentServiceProvider;

  private final Provider<ChefKdsLogicPlanService> planServiceProvider;

  private final Provider<ChefKdsLogicProcessBillMsg> processBillMsgProvider;

  private final Provider<ChefKdsLogicProcessInstanceMsg> processInstanceMsgProvider;

  private final Provider<ChefKdsLogicProcessOrderMsg> processOrderMsgProvider;

  private final Provider<ChefKdsLogicCreateSplitUserService> createSplitUserServiceProvider;

  private final Provider<KdsUserService> kdsUserServiceProvider;

  private final Provider<KdsCacheService> cacheServiceProvider;

  private final Provider<KdsLockService> lockServiceProvider;

  private final Provider<KdsNotifyService> kdsNotifyServiceProvider;

  private final Provider<KdsUserActionService> userActionServiceProvider;

  private final Provider<KdsSessionService> sessionServiceProvider;

  /**
   * Stores the Providers without calling them or checking them for null; a null Provider only
   * fails later, inside injectMembers, when its get() is called.
   */
  public ChefSoaService_MembersInjector(
      Provider<LocalMasterServerApi> mLocalMasterServerApiProvider,
      Provider<KdsPlanDao> kdsPlanDaoProvider,
      Provider<KdsInstanceDao> kdsInstanceDaoProvider,
      Provider<ChefKdsLogicConfigService> configServiceProvider,
      Provider<ChefKdsLogicExchangeService> exchangeServiceProvider,
      Provider<ChefKdsLogicInstanceBillService> instanceBillServiceProvider,
      Provider<ChefKdsLogicInstanceService> instanceServiceProvider,
      Provider<ChefKdsLogicInstanceSplitService> instanceSplitServiceProvider,
      Provider<ChefKdsLogicInstanceSplitUserService> instanceSplitUserServiceProvider,
      Provider<ChefKdsLogicOrderService> orderServiceProvider,
      Provider<ChefKdsLogicParentService> parentServiceProvider,
      Provider<ChefKdsLogicPlanService> planServiceProvider,
      Provider<ChefKdsLogicProcessBillMsg> processBillMsgProvider,
      Provider<ChefKdsLogicProcessInstanceMsg> processInstanceMsgProvider,
      Provider<ChefKdsLogicProcessOrderMsg> processOrderMsgProvider,
      Provider<ChefKdsLogicCreateSplitUserService> createSplitUserServiceProvider,
      Provider<KdsUserService> kdsUserServiceProvider,
      Provider<KdsCacheService> cacheServiceProvider,
      Provider<KdsLockService> lockServiceProvider,
      Provider<KdsNotifyService> kdsNotifyServiceProvider,
      Provider<KdsUserActionService> userActionServiceProvider,
      Provider<KdsSessionService> sessionServiceProvider) {
    // Parameter order matches field order, which is also the order create forwards its arguments
    // in, so swapping two Providers of different types would not compile but swapping the call
    // sites elsewhere must keep this order.
    this.mLocalMasterServerApiProvider = mLocalMasterServerApiProvider;
    this.kdsPlanDaoProvider = kdsPlanDaoProvider;
    this.kdsInstanceDaoProvider = kdsInstanceDaoProvider;
    this.configServiceProvider = configServiceProvider;
    this.exchangeServiceProvider = exchangeServiceProvider;
    this.instanceBillServiceProvider = instanceBillServiceProvider;
    this.instanceServiceProvider = instanceServiceProvider;
    this.instanceSplitServiceProvider = instanceSplitServiceProvider;
    this.instanceSplitUserServiceProvider = instanceSplitUserServiceProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.parentServiceProvider = parentServiceProvider;
    this.planServiceProvider = planServiceProvider;
    this.processBillMsgProvider = processBillMsgProvider;
    this.processInstanceMsgProvider = processInstanceMsgProvider;
    this.processOrderMsgProvider = processOrderMsgProvider;
    this.createSplitUserServiceProvider = createSplitUserServiceProvider;
    this.kdsUserServiceProvider = kdsUserServiceProvider;
    this.cacheServiceProvider = cacheServiceProvider;
    this.lockServiceProvider = lockServiceProvider;
    this.kdsNotifyServiceProvider = kdsNotifyServiceProvider;
    this.userActionServiceProvider = userActionServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  /**
   * Static factory that returns the injector typed as MembersInjector, so callers depend on the
   * interface rather than on this concrete class; it adds nothing beyond forwarding all twenty-two
   * Providers to the constructor.
   */
  public static MembersInjector<ChefSoaService> create(
      Provider<LocalMasterServerApi> mLocalMasterServerApiProvider,
      Provider<KdsPlanDao> kdsPlanDaoProvider,
      Provider<KdsInstanceDao> kdsInstanceDaoProvider,
      Provider<ChefKdsLogicConfigService> configServiceProvider,
      Provider<ChefKdsLogicExchangeService> exchangeServiceProvider,
      Provider<ChefKdsLogicInstanceBillService> instanceBillServiceProvider,
      Provider<ChefKdsLogicInstanceService> instanceServiceProvider,
      Provider<ChefKdsLogicInstanceSplitService> instanceSplitServiceProvider,
      Provider<ChefKdsLogicInstanceSplitUserService> instanceSplitUserServiceProvider,
      Provider<ChefKdsLogicOrderService> orderServiceProvider,
      Provider<ChefKdsLogicParentService> parentServiceProvider,
      Provider<ChefKdsLogicPlanService> planServiceProvider,
      Provider<ChefKdsLogicProcessBillMsg> processBillMsgProvider,
      Provider<ChefKdsLogicProcessInstanceMsg> processInstanceMsgProvider,
      Provider<ChefKdsLogicProcessOrderMsg> processOrderMsgProvider,
      Provider<ChefKdsLogicCreateSplitUserService> createSplitUserServiceProvider,
      Provider<KdsUserService> kdsUserServiceProvider,
      Provider<KdsCacheService> cacheServiceProvider,
      Provider<KdsLockService> lockServiceProvider,
      Provider<KdsNotifyService> kdsNotifyServiceProvider,
      Provider<KdsUserActionService> userActionServiceProvider,
      Provider<KdsSessionService> sessionServiceProvider) {
    return new ChefSoaService_MembersInjector(mLocalMasterServerApiProvider, kdsPlanDaoProvider, kdsInstanceDaoProvider, configServiceProvider, exchangeServiceProvider, instanceBillServiceProvider, instanceServiceProvider, instanceSplitServiceProvider, instanceSplitUserServiceProvider, orderServiceProvider, parentServiceProvider, planServiceProvider, processBillMsgProvider, processInstanceMsgProvider, processOrderMsgProvider, createSplitUserServiceProvider, kdsUserServiceProvider, cacheServiceProvider, lockServiceProvider, kdsNotifyServiceProvider, userActionServiceProvider, sessionServiceProvider);
  }

  /**
   * Resolves and assigns dependencies one at a time, in field order; if any Provider throws, the
   * fields before it are already set and those after it stay untouched, leaving the instance
   * partly filled.
   */
  @Override
  public void injectMembers(ChefSoaService instance) {
    // The value from get() goes straight into the field, with no null check, so a Provider that
    // returns null leaves that field null.
    injectMLocalMasterServerApi(instance, mLocalMasterServerApiProvider.get());
    injectKdsPlanDao(instance, kdsPlanDaoProvider.get());
    // Both data access objects are set early, before the logic services, but nothing here reads
    // them; assignment order only matters if a Provider itself has side effects.
    injectKdsInstanceDao(instance, kdsInstanceDaoProvider.get());
    injectConfigService(instance, configServiceProvider.get());
    injectExchangeService(instance, exchangeServiceProvider.get());
    injectInstanceBillService(instance, instanceBillServiceProvider.get());
    injectInstanceService(instance, instanceServiceProvider.get());
    injectInstanceSplitService(instance, instanceSplitServiceProvider.get());
    injectInstanceSplitUserService(instance, instanceSplitUserServiceProvider.get());
    injectOrderService(instance, orderServiceProvider.get());
    injectParentService(instance, parentServiceProvider.get());
    injectPlanService(instance, planServiceProvider.get());
    // The three message-processing dependencies are injected next to each other, each drawn from
    // its own Provider.
    injectProcessBillMsg(instance, processBillMsgProvider.get());
    injectProcessInstanceMsg(instance, processInstanceMsgProvider.get());
    injectProcessOrderMsg(instance, processOrderMsgProvider.get());
    // Split-user creation is a dependency of its own here, separate from the instance split-user
    // service assigned a few steps earlier.
    injectCreateSplitUserService(instance, createSplitUserServiceProvider.get());
    injectKdsUserService(instance, kdsUserServiceProvider.get());
    injectCacheService(instance, cacheServiceProvider.get());
    injectLockService(instance, lockServiceProvider.get());
    injectKdsNotifyService(instance, kdsNotifyServiceProvider.get());
    injectUserActionService(instance, userActionServiceProvider.get());
    injectSessionService(instance, sessionServiceProvider.get());
  }

  /**
   * Each static inject method is public so a single field can be set on its own, for example when
   * injectMembers is bypassed; it overwrites whatever value the field held before.
   */
  public static void injectMLocalMasterServerApi(ChefSoaService instance,
      LocalMasterServerApi mLocalMasterServerApi) {
    // A plain field write with no synchronization, so it is only seen by other threads once
    // something else publishes the instance.
    instance.mLocalMasterServerApi = mLocalMasterServerApi;
  }

  /**
   * Sets only the plan data access object; the other fields are not touched.
   */
  public static void injectKdsPlanDao(ChefSoaService instance, KdsPlanDao kdsPlanDao) {
    instance.kdsPlanDao = kdsPlanDao;
  }

  public static void injectKdsInstanceDao(ChefSoaService instance, KdsInstanceDao kdsInstanceDao) {
    instance.kdsInstanceDao = kdsInstanceDao;
  }

  /**
   * Takes the target first and the value second, the same argument order as every other inject
   * method in this class.
   */
  public static void injectConfigService(ChefSoaService instance,
      ChefKdsLogicConfigService configService) {
    instance.configService = configService;
  }

  public static void injectExchangeService(ChefSoaService instance,
      ChefKdsLogicExchangeService exchangeService) {
    instance.exchangeService = exchangeService;
  }

  public static void injectInstanceBillService(ChefSoaService instance,
      ChefKdsLogicInstanceBillService instanceBillService) {
    instance.instanceBillService = instanceBillService;
  }

  public static void injectInstanceService(ChefSoaService instance,
      ChefKdsLogicInstanceService instanceService) {
    instance.instanceService = instanceService;
  }

  public static void injectInstanceSplitService(ChefSoaService instance,
      ChefKdsLogicInstanceSplitService instanceSplitService) {
    instance.instanceSplitService = instanceSplitService;
  }

  public static void injectInstanceSplitUserService(ChefSoaService instance,
      ChefKdsLogicInstanceSplitUserService instanceSplitUserService) {
    instance.instanceSplitUserService = instanceSplitUserService;
  }

  /**
   * Accepts null and stores it as given; nothing here validates the service.
   */
  public static void injectOrderService(ChefSoaService instance,
      ChefKdsLogicOrderService orderService) {
    instance.orderService = orderService;
  }

  public static void injectParentService(ChefSoaService instance,
      ChefKdsLogicParentService parentService) {
    instance.parentService = parentService;
  }

  public static void injectPlanService(ChefSoaService instance,
      ChefKdsLogicPlanService planService) {
    instance.planService = planService;
  }

  public static void injectProcessBillMsg(ChefSoaService instance,
      ChefKdsLogicProcessBillMsg processBillMsg) {
    instance.processBillMsg = processBillMsg;
  }

  public static void injectProcessInstanceMsg(ChefSoaService instance,
      ChefKdsLogicProcessInstanceMsg processInstanceMsg) {
    instance.processInstanceMsg = processInstanceMsg;
  }

  public static void injectProcessOrderMsg(ChefSoaService instance,
      ChefKdsLogicProcessOrderMsg processOrderMsg) {
    instance.processOrderMsg = processOrderMsg;
  }

  public static void injectCreateSplitUserService(ChefSoaService instance,
      ChefKdsLogicCreateSplitUserService createSplitUserService) {
    instance.createSplitUserService = createSplitUserService;
  }

  /**
   * The user service and the session service come from a different package than the logic
   * services, yet they are injected the same way.
   */
  public static void injectKdsUserService(ChefSoaService instance, KdsUserService kdsUserService) {
    instance.kdsUserService = kdsUserService;
  }

  public static void injectCacheService(ChefSoaService instance, KdsCacheService cacheService) {
    instance.cacheService = cacheService;
  }

  /**
   * Assigns the lock service as it is; this method takes no lock and does not coordinate with
   * concurrent injection.
   */
  public static void injectLockService(ChefSoaService instance, KdsLockService lockService) {
    instance.lockService = lockService;
  }

  public static void injectKdsNotifyService(ChefSoaService instance,
      KdsNotifyService kdsNotifyService) {
    instance.kdsNotifyService = kdsNotifyService;
  }

  /**
   * Overwrites the user action field with no check against its previous value, so calling it twice
   * keeps only the last service.
   */
  public static void injectUserActionService(ChefSoaService instance,
      KdsUserActionService userActionService) {
    instance.userActionService = userActionService;
  }

  /**
   * Last of the twenty-two setters; injectMembers calls it after all the others.
   */
  public static void injectSessionService(ChefSoaService instance,
      KdsSessionService sessionService) {
    instance.sessionService = sessionService;
  }
}
