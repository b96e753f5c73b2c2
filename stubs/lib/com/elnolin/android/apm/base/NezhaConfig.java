package com.elnolin.android.apm.base;

import android.content.Context;

import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the Nezha SDK configuration: the builder keeps nothing.
 */
public class NezhaConfig {

    public static final NezhaConfig INSTANCE = new NezhaConfig();

    public Builder newBuilder() {
        return new Builder();
    }

    public class Builder {
        public Builder setContext(Context context) {
            return this;
        }

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            return this;
        }

        public Builder setShopCode(String shopCode) {
            return this;
        }

        public Builder setEntityId(String entityId) {
            return this;
        }

        public Builder setUserId(String userId) {
            return this;
        }

        public Builder setMobile(String mobile) {
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            return this;
        }

        public Builder enableUpload(boolean enable) {
            return this;
        }

        public Builder uploadExecutors(ExecutorService executor) {
            return this;
        }

        public NezhaConfig build() {
            return NezhaConfig.this;
        }
    }
}
