/*
 * Builds ready-to-use ChefKdsLogicOrderService objects and holds one provider per dependency. Each
 * get() call constructs a fresh instance, pulls a value from every provider and passes it through
 * the matching static helper of ChefKdsLogicOrderService_MembersInjector. The constructor must run
 * first because the helpers act on the new instance. The four setters then run in a fixed order:
 * logger, order data access, external data, statistics.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsStatisticsService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsExternalDataService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsOrderDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChefKdsLogicOrderService_Factory implements Factory<ChefKdsLogicOrderService> {

	/**
	 * Providers are kept rather than their values, so every get() asks them again; whether that
	 * yields a shared object depends on how each provider is bound.
	 */
	private final Provider<KdsLoggerService> kdsLoggerServiceProvider;
	
	private final Provider<KdsOrderDao> kdsOrderMapperProvider;
	
	private final Provider<KdsExternalDataService> kdsExternalDataServiceProvider;
	
	private final Provider<KdsStatisticsService> kdsStatisticsServiceProvider;

	public ChefKdsLogicOrderService_Factory(
			Provider<KdsLoggerService> kdsLoggerServiceProvider,
			Provider<KdsOrderDao> kdsOrderMapperProvider,
			Provider<KdsExternalDataService> kdsExternalDataServiceProvider,
			Provider<KdsStatisticsService> kdsStatisticsServiceProvider) { 
		this.kdsLoggerServiceProvider = kdsLoggerServiceProvider;
		this.kdsOrderMapperProvider = kdsOrderMapperProvider;
		this.kdsExternalDataServiceProvider = kdsExternalDataServiceProvider;
		this.kdsStatisticsServiceProvider = kdsStatisticsServiceProvider;
	}

	  @Override
	  public ChefKdsLogicOrderService get() {
		ChefKdsLogicOrderService instance = new ChefKdsLogicOrderService();
	    ChefKdsLogicOrderService_MembersInjector.injectSetKdsLoggerService(instance, kdsLoggerServiceProvider.get());
	    ChefKdsLogicOrderService_MembersInjector.injectSetKdsOrderMapper(instance, kdsOrderMapperProvider.get());
	    ChefKdsLogicOrderService_MembersInjector.injectSetKdsExternalDataService(instance, kdsExternalDataServiceProvider.get());
	    ChefKdsLogicOrderService_MembersInjector.injectSetKdsStatisticsService(instance, kdsStatisticsServiceProvider.get());
	    return instance;
	  }

	  /**
	   * Only wraps the four providers in a new factory; no provider is queried until get() runs.
	   */
	  public static ChefKdsLogicOrderService_Factory create(
			  Provider<KdsLoggerService> kdsLoggerServiceProvider,
			  Provider<KdsOrderDao> kdsOrderMapperProvider,
			  Provider<KdsExternalDataService> kdsExternalDataServiceProvider,
			  Provider<KdsStatisticsService> kdsStatisticsServiceProvider) {
	    return new ChefKdsLogicOrderService_Factory(kdsLoggerServiceProvider, kdsOrderMapperProvider, kdsExternalDataServiceProvider, kdsStatisticsServiceProvider);
	  }
	  
	  /**
	   * Returns a bare instance with none of the four setters called, so a caller using it must
	   * perform member injection itself before the service needs its dependencies.
	   */
	  public static ChefKdsLogicOrderService newChefKdsLogicOrderService() {
	    return new ChefKdsLogicOrderService();
	  }
}
