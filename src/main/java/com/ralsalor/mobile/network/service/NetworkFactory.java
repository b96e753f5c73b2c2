package com.ralsalor.mobile.network.service;

import com.ralsalor.mobile.network.Network;

/**
 * 有的场景中需要多个{@link com.ralsalor.mobile.network.Network}，为了满足NetworkService
 * 需要{@link com.ralsalor.mobile.network.Network}的接口，通过NetworkFactory的方式进行处理
 */
public interface NetworkFactory {

    /**
     * @param url 请求的url
     * @return 返回不同的Network
     */
    Network getNetwork(String url);
}
