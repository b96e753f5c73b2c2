/*
 * Carries the decoded body of a response next to the HTTP details, which the HttpResponse
 * superclass builds from the raw response.
 */
package com.ralsalor.mobile.network;

/**
 * The outcome of a request: the decoded body (on success) and the HTTP details.
 */
public final class ResponseModel<T> extends HttpResponse {

    private final T data;

    private ResponseModel(T data, RawResponse raw) {
        super(raw);
        this.data = data;
    }

    static <T> ResponseModel<T> success(T data, RawResponse raw) {
        return new ResponseModel<>(data, raw);
    }

    static <T> ResponseModel<T> success(RawResponse raw) {
        return new ResponseModel<>(null, raw);
    }

    /**
     * Builds the same object as success(raw), with null data, so nothing in this class marks the
     * outcome.
     */
    static <T> ResponseModel<T> error(RawResponse raw) {
        return new ResponseModel<>(null, raw);
    }

    public T data() {
        return data;
    }

}
