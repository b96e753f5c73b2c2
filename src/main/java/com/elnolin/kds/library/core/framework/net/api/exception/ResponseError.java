/*
 * Unchecked exception carrying an int status beside its message and optional cause; callers read
 * the kind of failure from getStatus.
 */
package com.elnolin.kds.library.core.framework.net.api.exception;

/**
 * A failed request: a network/HTTP/parse fault or a server answer without an error code.
 * status is one of the DefaultConfig error codes.
 */
public class ResponseError extends RuntimeException {

    private final int status;

    public ResponseError(int status, String message) {
        super(message);
        this.status = status;
    }

    public ResponseError(int status, String message, Throwable cause) {
        super(message, cause);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
