/*
 * Deprecated signer that adds one "sign" request parameter to signable requests, preferring a
 * gateway signature and falling back to one computed by SignGenerator.client from the cash secret.
 * Without either, the request passes through unchanged.
 */
package com.ralsalor.mobile.network.service;

import com.ralsalor.mobile.network.RequestInterceptor;
import com.ralsalor.mobile.network.RequestModel;
import com.ralsalor.sdk.sign.SignGenerator;

import java.util.HashMap;
import java.util.Map;

/**
 * 已经废弃，请使用{@link AbstractSignInterceptor}
 */
@Deprecated
public class DefaultSignInterceptor implements RequestInterceptor {

    private String cashSignSecret;

    public DefaultSignInterceptor(String cashSignSecret) {
        this.cashSignSecret = cashSignSecret;
    }

    @Override
    public RequestModel intercept(RequestModel model) {
        if (!model.isSignable()) {
            return model;
        }
        String cashSign = cashSignature(model);
        String gatewaySign = gatewaySignature(model);
        // The gateway signature, when non-null, takes precedence; the cash one is used only when
        // it is null.
        if (gatewaySign != null) {
            return model.newBuilder().addParameter("sign", gatewaySign).build();
        } else if (cashSign != null) {
            return model.newBuilder().addParameter("sign", cashSign).build();
        } else {
            return model;
        }
    }

    private String cashSignature(RequestModel model) {
        // A null secret disables this signature.
        if (cashSignSecret == null) {
            return null;
        }
        Map<String, String> urlParams = model.getUrlParameters();
        Map<String, String> bodyParams = model.getParameters();
        Map<String, String> requestSignParams = new HashMap<>();
        if (urlParams != null) {
            requestSignParams.putAll(urlParams);
        }
        if (bodyParams != null) {
            // Body parameters are put after URL parameters, so on a shared key the body value is
            // signed.
            requestSignParams.putAll(bodyParams);
        }
        return SignGenerator.client(cashSignSecret, requestSignParams);
    }

    private String gatewaySignature(RequestModel model) {
        return null;
    }
}
