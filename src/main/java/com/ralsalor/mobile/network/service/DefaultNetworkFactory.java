/*
 * A NetworkFactory that ignores the URL and returns the single Network given at construction, even
 * null.
 */
package com.ralsalor.mobile.network.service;

import com.ralsalor.mobile.network.Network;

final class DefaultNetworkFactory implements NetworkFactory {

    private Network network;

    DefaultNetworkFactory(Network network) {
        this.network = network;
    }

    @Override
    public Network getNetwork(String url) {
        return network;
    }
}
