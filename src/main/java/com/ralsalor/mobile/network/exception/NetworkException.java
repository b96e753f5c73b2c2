/*
 * Base type for failed requests; because it is an IOException it can be thrown wherever I/O
 * failures are declared. Only the four-argument constructor sets the response, so getResponse
 * returns null after the other three.
 */
package com.ralsalor.mobile.network.exception;

import java.io.IOException;

/**
 * A failed request. {@link #getResponse()} holds the HTTP status and body when the server answered.
 */
public class NetworkException extends IOException {

    private NetworkResponse response;

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(IOException cause) {
        super(cause);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }

    public NetworkException(String message, Throwable cause, NetworkResponse response) {
        super(message, cause);
        this.response = response;
    }

    public NetworkResponse getResponse() {
        return response;
    }
}
