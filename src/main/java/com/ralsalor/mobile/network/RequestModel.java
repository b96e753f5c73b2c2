/*
 * Immutable description of one HTTP request, made through Builder or PostBuilder and read by
 * RequestParser and interceptors. build copies the builder's maps into insertion-ordered,
 * unmodifiable maps, so later builder changes don't reach a built model and headers keep their
 * added order. To alter a model, newBuilder copies every field into a new builder, keeping a
 * POST's PostBuilder type, and build then makes a separate model. Null parameter values are
 * dropped when added, and each name maps to one value, so adding a name twice keeps the last
 * value.
 */
package com.ralsalor.mobile.network;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An immutable request: method, base url plus relative url, headers (one value per name), url
 * parameters, form parameters or a raw post body, and the type the response is read into.
 */
public final class RequestModel {

    private final String method;
    private final String baseUrl;
    private final String relativeUrl;
    private final Map<String, String> headers;
    private final Map<String, String> urlParameters;
    private final Map<String, String> parameters;
    private final byte[] postContent;
    private final String contentType;
    private final Type responseType;
    private final Object tag;

    private RequestModel(Builder builder) {
        method = builder.method;
        baseUrl = builder.baseUrl;
        relativeUrl = builder.relativeUrl;
        // LinkedHashMap keeps insertion order, and the unmodifiable wrapper makes the returned
        // maps read-only for interceptors.
        headers = Collections.unmodifiableMap(new LinkedHashMap<>(builder.headers));
        urlParameters = Collections.unmodifiableMap(new LinkedHashMap<>(builder.urlParameters));
        parameters = Collections.unmodifiableMap(new LinkedHashMap<>(builder.parameters));
        postContent = builder.postContent;
        contentType = builder.contentType;
        responseType = builder.responseType;
        tag = builder.tag;
    }

    public static Builder get(String url) {
        // The whole url goes into baseUrl; relativeUrl stays null, and url() reads it as empty.
        return new Builder("GET", url, null);
    }

    public static Builder get(String baseUrl, String relativeUrl) {
        return new Builder("GET", baseUrl, relativeUrl);
    }

    public static PostBuilder post(String url) {
        return new PostBuilder(url);
    }

    public static PostBuilder post(String baseUrl, String relativeUrl) {
        return new PostBuilder(baseUrl, relativeUrl);
    }

    public String method() {
        return method;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public String relativeUrl() {
        return relativeUrl;
    }

    /** Base url plus relative url (one slash between them), without the url parameters. */
    public String url() {
        String base = baseUrl == null ? "" : baseUrl, relative = relativeUrl == null ? "" : relativeUrl;
        return base.endsWith("/") && relative.startsWith("/") ? base + relative.substring(1) : base + relative;
    }

    public String header(String name) {
        return headers.get(name);
    }

    public Map<String, String> headers() {
        return headers;
    }

    public Map<String, String> getUrlParameters() {
        return urlParameters;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public byte[] postContent() {
        return postContent;
    }

    public String contentType() {
        return contentType;
    }

    public Type responseType() {
        return responseType;
    }

    public Object tag() {
        return tag;
    }

    public boolean isSignable() {
        // Always true for every model.
        return true;
    }

    /** True when the request carries a raw body instead of form parameters. */
    public boolean isPostBody() {
        // Calling postContent with null content leaves this false, so the request counts as
        // form-based.
        return postContent != null;
    }

    public Builder newBuilder() {
        // A POST model gets a PostBuilder back, so callers can cast it to set a new raw body; the
        // method itself cannot be changed through a builder.
        Builder builder = "POST".equals(method) ? new PostBuilder(baseUrl, relativeUrl) : new Builder(method, baseUrl, relativeUrl);
        // The entries are copied into the builder's own maps, so editing the builder leaves this
        // model untouched.
        builder.headers.putAll(headers);
        builder.urlParameters.putAll(urlParameters);
        builder.parameters.putAll(parameters);
        builder.postContent = postContent;
        builder.contentType = contentType;
        builder.responseType = responseType;
        builder.tag = tag;
        return builder;
    }

    public static class Builder {
        final String method;
        String baseUrl;
        String relativeUrl;
        final Map<String, String> headers = new LinkedHashMap<>();
        final Map<String, String> urlParameters = new LinkedHashMap<>();
        final Map<String, String> parameters = new LinkedHashMap<>();
        byte[] postContent;
        String contentType;
        Type responseType;
        Object tag;

        Builder(String method, String baseUrl, String relativeUrl) {
            this.method = method;
            this.baseUrl = baseUrl;
            this.relativeUrl = relativeUrl;
        }

        public Builder url(String baseUrl, String relativeUrl) {
            this.baseUrl = baseUrl;
            this.relativeUrl = relativeUrl;
            return this;
        }

        public Builder addHeader(String name, String value) {
            // One value per name: a second addHeader with the same name replaces the first.
            headers.put(name, value);
            return this;
        }

        public Builder addHeaders(Map<String, String> headers) {
            // A null map is ignored.
            if (headers != null) {
                this.headers.putAll(headers);
            }
            return this;
        }

        public Builder removeHeader(String name) {
            headers.remove(name);
            return this;
        }

        /** A null value adds nothing. */
        public Builder addUrlParameter(String name, Object value) {
            if (value != null) {
                // Values become strings through String.valueOf; for example,
                // addUrlParameter("page", 2) stores "2". A null value leaves an existing entry of
                // that name in place, and removeUrlParameter drops it.
                urlParameters.put(name, String.valueOf(value));
            }
            return this;
        }

        public Builder addUrlParameters(Map<String, ?> params) {
            if (params != null) {
                for (Map.Entry<String, ?> e : params.entrySet()) {
                    addUrlParameter(e.getKey(), e.getValue());
                }
            }
            return this;
        }

        public Builder removeUrlParameter(String name) {
            urlParameters.remove(name);
            return this;
        }

        /** A null value adds nothing. */
        public Builder addParameter(String name, Object value) {
            if (value != null) {
                // The same rules as addUrlParameter apply to form parameters.
                parameters.put(name, String.valueOf(value));
            }
            return this;
        }

        public Builder addParameters(Map<String, ?> params) {
            if (params != null) {
                for (Map.Entry<String, ?> e : params.entrySet()) {
                    addParameter(e.getKey(), e.getValue());
                }
            }
            return this;
        }

        public Builder removeParameter(String name) {
            parameters.remove(name);
            return this;
        }

        public Builder responseType(Type type) {
            this.responseType = type;
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public RequestModel build() {
            // Each build makes a new model from the current state, so one builder can produce
            // several independent models.
            return new RequestModel(this);
        }
    }

    public static class PostBuilder extends Builder {

        public PostBuilder(String url) {
            super("POST", url, null);
        }

        public PostBuilder(String baseUrl, String relativeUrl) {
            super("POST", baseUrl, relativeUrl);
        }

        /** Sends the text as the whole body with the given media type, instead of form fields. */
        public PostBuilder postContent(String content, String mediaType) {
            // The content is encoded as UTF-8; null content clears any body, making isPostBody
            // false, and the media type is stored either way. This returns PostBuilder, but the
            // inherited methods return Builder, so call it before them in a chain.
            this.postContent = content == null ? null : content.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            this.contentType = mediaType;
            return this;
        }
    }
}
