/*
 * Mutable mock answer whose package-private fields DefaultDispatcher reads directly. The code
 * defaults to 200, and both setters return this so calls can be chained.
 */
package com.ralsalor.mobile.network.mock;

/**
 * The answer {@link HttpMock} gives for one url: a status code and a body object that the
 * dispatcher's converter turns into the response body.
 */
public class MockResponse {

    int code = 200;
    Object body;

    public MockResponse setCode(int code) {
        this.code = code;
        return this;
    }

    public MockResponse setBody(Object body) {
        this.body = body;
        return this;
    }
}
