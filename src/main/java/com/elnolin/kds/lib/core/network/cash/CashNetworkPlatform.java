/*
 * Abstract base for INetworkPlatform adapters on the cash channel. Each getter returns an empty
 * string unless a subclass overrides it. getApiParamMap returns a new empty HashMap on every call,
 * so entries a caller adds to it do not carry over to later calls.
 */
package com.elnolin.kds.lib.core.network.cash;

import com.elnolin.cashdesk.network.INetworkPlatform;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc ：杭州项目网络底层通道参数适配
 */
public abstract class CashNetworkPlatform implements INetworkPlatform {

    /**
     * Key and secret constants for local use; getKey and getAppSecret here return empty strings,
     * not these values.
     */
    public static final String LOCAL_KEY_VALUE = "YOUR_LOCAL_APP_KEY";
    public static final String LOCAL_SECRET_VALUE = "YOUR_LOCAL_APP_SECRET";

    @Override
    public String getDnsSecret() {
        return "";
    }

    @Override
    public String getGatewayApi() {
        return "";
    }

    @Override
    public String getGatewaySecret() {
        return "";
    }

    @Override
    public String getServerIp() {
        return "";
    }

    @Override
    public String getServerPort() {
        return "";
    }

    @Override
    public String getEvn() {
        return "";
    }

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public String getAppSecret() {
        return "";
    }

    @Override
    public String getSessionId() {
        return "";
    }

    @Override
    public String getOpUserId() {
        return "";
    }

    @Override
    public Map<String, String> getApiParamMap() {
        return new HashMap<>();
    }

}
