/*
 * Wraps a request model and its network so a transport can read per-request settings and copy the
 * request into a RequestBuilder. The getters pass values straight through from the model or the
 * network. parseTo does the copy: it calls init first, then adds headers, url parameters and
 * parameters, and adds a raw body last.
 */
package com.ralsalor.mobile.network;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Reads a {@link RequestModel} together with the settings of its {@link Network} for a transport.
 */
final class RequestParser {

    private final RequestModel model;
    private final Network network;

    RequestParser(RequestModel model, Network network) {
        this.model = model;
        this.network = network;
    }

    RequestModel getRequestModel() {
        return model;
    }

    boolean isGzipEncoding() {
        // Compared without regard to case, so "GZIP" counts too. parseTo leaves this header out of
        // the copied headers, so the encoding is reported only through this method.
        return "gzip".equalsIgnoreCase(model.header("Content-Encoding"));
    }

    long getConnectTimeoutMillis() {
        return network.connectTimeoutMillis;
    }

    long getReadTimeoutMillis() {
        return network.readTimeoutMillis;
    }

    Type getResponseType() {
        return model.responseType();
    }

    Converter getConverter() {
        return network.converter;
    }

    /**
     * Hands the request over: a GET sends its form parameters as url parameters, a POST sends
     * them as form fields unless it carries a raw body.
     */
    void parseTo(RequestBuilder<?> builder) {
        // The method name is compared exactly, so only "POST" counts. hasBody needs both a POST
        // and isPostBody: a GET whose model says isPostBody still sends no body.
        boolean post = "POST".equals(model.method());
        boolean hasBody = post && model.isPostBody();
        // A null base url is passed on as an empty string.
        builder.init(model.method(), model.baseUrl() == null ? "" : model.baseUrl(), model.relativeUrl(),
                hasBody, post && !hasBody, false, model.tag());
        for (Map.Entry<String, String> e : model.headers().entrySet()) {
            if (!"Content-Encoding".equalsIgnoreCase(e.getKey())) {
                builder.addHeader(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, String> e : model.getUrlParameters().entrySet()) {
            builder.addQueryParam(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : model.getParameters().entrySet()) {
            // On a POST, parameters always become form fields, whether or not a raw body is also
            // set.
            if (post) {
                builder.addFormField(e.getKey(), e.getValue());
            } else {
                builder.addQueryParam(e.getKey(), e.getValue());
            }
        }
        if (hasBody) {
            builder.setBodyData(model.postContent(), model.contentType());
        }
    }
}
