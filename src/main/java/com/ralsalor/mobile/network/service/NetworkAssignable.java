package com.ralsalor.mobile.network.service;

/**
 * The $$Impl classes loaded by NetworkService.create must implement this, because create casts to
 * it.
 */
public interface NetworkAssignable {

    /**
     * 在创建对应的API实例的时候，将NetworkService注入进去
     *
     * @param service {@link NetworkService}
     */
    void setNetworkService(NetworkService service);

}
