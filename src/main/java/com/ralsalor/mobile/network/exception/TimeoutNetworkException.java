/*
 * Marks a request that timed out. It keeps only a message and a cause, so getResponse is null.
 */
package com.ralsalor.mobile.network.exception;

/**
 * A request failed because the request timed out.
 */
public class TimeoutNetworkException extends NetworkException {

    public TimeoutNetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
