/*
 * Read-only view over a RawResponse that ResponseModel exposes: every accessor forwards to the
 * wrapped raw response, adding only an empty-map default for missing headers. With OkHttpCall as
 * transport the body is already consumed when this is built, so body content is reachable only
 * through rawData and bytes, the latter filled only for unsuccessful responses.
 */
package com.ralsalor.mobile.network;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The HTTP details of a {@link ResponseModel}. Kept in a non-generic class so that they keep their
 * types on a raw ResponseModel.
 */
abstract class HttpResponse {

    final RawResponse raw;

    HttpResponse(RawResponse raw) {
        this.raw = raw;
    }

    public int httpStatusCode() {
        return raw.code();
    }

    public String httpStatusMessage() {
        return raw.message();
    }

    public boolean isSuccessful() {
        return raw.isSuccessful();
    }

    public String header(String name) {
        return raw.header(name);
    }

    public Map<String, List<String>> headers() {
        Map<String, List<String>> headers = raw.headers();
        // OkRawResponse never returns null here; the guard covers other RawResponse
        // implementations, so callers need no null check.
        return headers == null ? Collections.<String, List<String>>emptyMap() : headers;
    }

    public String url() {
        return raw.url();
    }

    public long sentRequestAtMillis() {
        return raw.sentRequestAtMillis();
    }

    public long receivedResponseAtMillis() {
        return raw.receivedResponseAtMillis();
    }

    /** The body text, when the transport kept it (debug mode). */
    public String rawData() {
        return raw.strings();
    }

    /** The error body of an unsuccessful response. */
    public byte[] bytes() {
        return raw.bytes();
    }
}
