/*
 * Supplies a network channel with its gateway, server address, secrets, session, operator and
 * extra request parameters, each read through a getter that takes no arguments.
 */
package com.elnolin.cashdesk.network;

import java.util.Map;

/**
 * The values a cash-desk network channel needs from its platform.
 */
public interface INetworkPlatform {

    String getDnsSecret();

    String getGatewayApi();

    String getGatewaySecret();

    String getServerIp();

    String getServerPort();

    String getEvn();

    String getKey();

    String getAppSecret();

    String getSessionId();

    String getOpUserId();

    Map<String, String> getApiParamMap();
}
